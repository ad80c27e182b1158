package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

/**
 * Why a Bluetooth LE operation failed.
 */
enum BleExceptionType {
    BLUETOOTH_TURNED_OFF,
    BLUETOOTH_DISCOVERY_IN_PROGRESS,
    BLUETOOTH_INTERNAL_ERROR,
    BLUETOOTH_NOT_SUPPORTED
}
