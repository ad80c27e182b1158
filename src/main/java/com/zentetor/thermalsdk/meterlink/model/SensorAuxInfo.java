package com.zentetor.thermalsdk.meterlink.model;

/**
 * SensorAuxInfo of a meter channel; the values come from the native meterlink code.
 */
public enum SensorAuxInfo {
}
