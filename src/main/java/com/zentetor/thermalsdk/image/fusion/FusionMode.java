package com.zentetor.thermalsdk.image.fusion;

/**
 * How the thermal and the visual image are fused.
 */
public enum FusionMode {
    MSX
}
