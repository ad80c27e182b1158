package com.zentetor.thermalsdk.image.fusion;

/**
 * PictureInPicture settings of a {@link Fusion}, made by the native image.
 */
public class PictureInPicture {
}
