package com.zentetor.thermalsdk.image;

/**
 * FlirOneType of an image; the values come from the native image.
 */
public enum FlirOneType {
}
