package com.zentetor.thermalsdk.image.fusion;

/**
 * VisualOnly settings of a {@link Fusion}, made by the native image.
 */
public class VisualOnly {
}
