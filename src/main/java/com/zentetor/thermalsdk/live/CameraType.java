package com.zentetor.thermalsdk.live;

/**
 * The kind of camera behind an Identity.
 */
public enum CameraType {
    GENERIC,
    FLIR_ONE
}
