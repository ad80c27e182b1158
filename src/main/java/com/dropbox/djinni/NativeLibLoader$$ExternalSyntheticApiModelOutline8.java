/*
 * Declares an empty final class that stores nothing and runs no code.
 */
package com.dropbox.djinni;

public final class NativeLibLoader$$ExternalSyntheticApiModelOutline8 {
}
