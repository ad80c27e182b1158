/*
 * Callbacks through which a Bluetooth LE scan reports each device it finds with its scan result,
 * the scan's start and end, and its failures.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * Events of a {@link DiscoveryWorkerBluetoothLe} scan.
 */
interface OnBleDiscoveryEventListener {
    void onBleDeviceFound(BluetoothDevice device, ScanResult result);

    void onBleDiscoveryStarted();

    void onBleDiscoveryFinished();

    /**
     * A failure arrives as a BleException whose type tells the cause.
     */
    void onBleDiscoveryError(BleException bleException);
}
