package com.zentetor.thermalsdk.image;

/**
 * RotationAngle of an image; the values come from the native image.
 */
public enum RotationAngle {
}
