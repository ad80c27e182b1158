package com.zentetor.thermalsdk.image;

/**
 * VoiceAnnotation of an image, made by the native image.
 */
public class VoiceAnnotation {
}
