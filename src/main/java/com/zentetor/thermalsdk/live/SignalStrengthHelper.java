package com.zentetor.thermalsdk.live;

/**
 * Estimates from a Bluetooth LE advertisement how far away its camera is. txPower is the power
 * heard at 1 m; free-space loss gives distance = 10 ^ ((txPower - rssi) / 20).
 */
public final class SignalStrengthHelper {

    private SignalStrengthHelper() {
    }

    public static double calculateApproximateDistance(int rssi, Integer txPower) {
        if (txPower == null || rssi == 0) {
            return -1;
        }
        return Math.pow(10, (txPower - rssi) / 20.0);
    }

    // Within 1 m HIGH, within 3 m MEDIUM, within 10 m LOW, else (or unknown) DISCOVERABLE
    public static SignalStrength calculateBleSignalStrength(int rssi, Integer txPower) {
        double distance = calculateApproximateDistance(rssi, txPower);
        if (distance < 0 || distance > 10) {
            return SignalStrength.DISCOVERABLE;
        }
        if (distance <= 1) {
            return SignalStrength.HIGH;
        }
        return distance <= 3 ? SignalStrength.MEDIUM : SignalStrength.LOW;
    }
}
