/*
 * Carries the message of a failed Bluetooth LE operation together with its BleExceptionType, so
 * callers can branch on why it failed.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

/**
 * A failed Bluetooth LE operation.
 */
final class BleException extends Exception {

    final BleExceptionType type;

    BleException(BleExceptionType type, String message) {
        super(message);
        this.type = type;
    }
}
