package com.zentetor.thermalsdk.image;

/**
 * ColorDistribution of an image; the values come from the native image.
 */
public enum ColorDistribution {
}
