package com.zentetor.thermalsdk.image;

/**
 * ImageStatistics of an image, made by the native image.
 */
public class ImageStatistics {
}
