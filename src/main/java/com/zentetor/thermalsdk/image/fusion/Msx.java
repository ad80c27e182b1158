package com.zentetor.thermalsdk.image.fusion;

/**
 * Msx settings of a {@link Fusion}, made by the native image.
 */
public class Msx {
}
