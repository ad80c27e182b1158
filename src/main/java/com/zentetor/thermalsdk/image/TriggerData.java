package com.zentetor.thermalsdk.image;

/**
 * TriggerData of an image, made by the native image.
 */
public class TriggerData {
}
