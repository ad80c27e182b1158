package com.zentetor.thermalsdk.image.fusion;

/**
 * ThermalFusion settings of a {@link Fusion}, made by the native image.
 */
public class ThermalFusion {
}
