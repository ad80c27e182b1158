package com.zentetor.thermalsdk.meterlink.model;

/**
 * SensorMeasureInfo of a meter channel; the values come from the native meterlink code.
 */
public enum SensorMeasureInfo {
}
