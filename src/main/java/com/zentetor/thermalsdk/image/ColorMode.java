package com.zentetor.thermalsdk.image;

/**
 * ColorMode of an image; the values come from the native image.
 */
public enum ColorMode {
}
