package com.zentetor.thermalsdk.image;

/**
 * AlignmentData of an image, made by the native image.
 */
public class AlignmentData {
}
