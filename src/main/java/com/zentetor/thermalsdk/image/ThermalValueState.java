package com.zentetor.thermalsdk.image;

/**
 * State of a measured thermal value.
 */
public enum ThermalValueState {
    OK
}
