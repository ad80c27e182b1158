package com.zentetor.thermalsdk.image.fusion;

/**
 * Transformation settings of a {@link Fusion}, made by the native image.
 */
public class Transformation {
}
