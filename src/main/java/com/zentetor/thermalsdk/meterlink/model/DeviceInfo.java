package com.zentetor.thermalsdk.meterlink.model;

/**
 * The meter a {@link SensorPoll} was read from, made by the native meterlink code.
 */
public class DeviceInfo {
}
