/*
 * Declares an empty public final class in this package, with no members.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity.integrated;

public final class VisualCameraModule$$ExternalSyntheticApiModelOutline1
{
}
