package com.zentetor.thermalsdk.live;

/**
 * How well a wireless camera is heard, from barely (DISCOVERABLE) to close by (HIGH).
 */
public enum SignalStrength {
    DISCOVERABLE,
    LOW,
    MEDIUM,
    HIGH
}
