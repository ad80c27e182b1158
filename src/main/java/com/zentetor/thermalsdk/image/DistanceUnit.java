package com.zentetor.thermalsdk.image;

/**
 * DistanceUnit of an image; the values come from the native image.
 */
public enum DistanceUnit {
}
