package com.zentetor.thermalsdk.image;

/**
 * ZoomSettings of an image, made by the native image.
 */
public class ZoomSettings {
}
