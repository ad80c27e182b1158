package com.zentetor.thermalsdk.meterlink.model;

/**
 * SensorQuantity of a meter channel; the values come from the native meterlink code.
 */
public enum SensorQuantity {
}
