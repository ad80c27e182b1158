package com.zentetor.thermalsdk.image;

/**
 * Unit of a temperature value.
 */
public enum TemperatureUnit {
    CELSIUS,
    FAHRENHEIT,
    KELVIN
}
