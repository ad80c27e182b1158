package com.zentetor.thermalsdk.image;

/**
 * ColorDistributionSettings of an image, made by the native image.
 */
public class ColorDistributionSettings {
}
