package com.zentetor.thermalsdk.image.fusion;

/**
 * Blending settings of a {@link Fusion}, made by the native image.
 */
public class Blending {
}
