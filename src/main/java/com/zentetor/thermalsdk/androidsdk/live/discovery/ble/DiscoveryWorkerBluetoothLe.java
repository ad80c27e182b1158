/*
 * Wraps the platform BluetoothLeScanner for one OnBleDiscoveryEventListener given at construction.
 * startDiscovery() checks the adapter, can arm a Timer that calls stopDiscovery() after a given
 * period, sets the scanning flag and starts an unfiltered scan with default settings. Every scan
 * result and failure comes through a single ScanCallback and is forwarded to the listener, which
 * also hears the start, finish and error events. isScanning is set by startDiscovery() and cleared
 * by stopDiscovery() or a scan failure, and isDiscovering() reports it.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BleExceptionType.BLUETOOTH_DISCOVERY_IN_PROGRESS;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BleExceptionType.BLUETOOTH_INTERNAL_ERROR;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BleExceptionType.BLUETOOTH_NOT_SUPPORTED;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BleExceptionType.BLUETOOTH_TURNED_OFF;

final class DiscoveryWorkerBluetoothLe {

    private static final String TAG = "DiscoveryWorkerBluetoothLe";
    private static final long DEFAULT_BLE_SCAN_PERIOD = 0; // Having no timeout and let caller handle how long to discover

    private final OnBleDiscoveryEventListener onBleDiscoveryEventListener;
    /**
     * Fetched once at construction. A null value means the device has no Bluetooth, which
     * startDiscovery() reports as BLUETOOTH_NOT_SUPPORTED.
     */
    private final BluetoothAdapter bluetoothAdapter;

    // Kept so that stopDiscovery() can cancel a pending timed stop
    private Timer discoveryStopTimer;

    /**
     * Set just before the scan is requested and cleared by stopDiscovery() or onScanFailed().
     */
    private boolean isScanning;

    public DiscoveryWorkerBluetoothLe(OnBleDiscoveryEventListener onBleDiscoveryEventListener) {
        this.onBleDiscoveryEventListener = onBleDiscoveryEventListener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void startDiscovery() {
        startDiscovery(DEFAULT_BLE_SCAN_PERIOD);
    }

    @SuppressLint("MissingPermission")
    public void startDiscovery(long bleScanPeriod) {
        ThermalLog.d(TAG, "startDiscovery(): timeout = " + bleScanPeriod);

        if (bluetoothAdapter == null) {
            onBleDiscoveryEventListener.onBleDiscoveryError(new BleException(BLUETOOTH_NOT_SUPPORTED, "Bluetooth is not supported on this device."));
            return;
        }

        if (!isBluetoothEnabled()) {
            onBleDiscoveryEventListener.onBleDiscoveryError(new BleException(BLUETOOTH_TURNED_OFF, "Must enable Bluetooth to discover devices."));
            return;
        }

        if (isDiscovering()) {
            onBleDiscoveryEventListener.onBleDiscoveryError(new BleException(BLUETOOTH_DISCOVERY_IN_PROGRESS, "Unable to start discovery while another is not finished yet."));
            return;
        }

        // A timer left from an earlier run is cancelled so that it can't stop this new scan.
        if (discoveryStopTimer != null) {
            discoveryStopTimer.cancel();
            discoveryStopTimer = null;
        }

        // For example, 10000 schedules stopDiscovery() on the Timer's own thread 10000 ms from
        // now, while 0 or a negative value schedules nothing.
        if (bleScanPeriod > 0) {
            discoveryStopTimer = new Timer();
            discoveryStopTimer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            stopDiscovery();
                        }
                    },
                    bleScanPeriod);
        }

        isScanning = true;
        // The listener is told that the scan started before the platform scan is requested.
        onBleDiscoveryEventListener.onBleDiscoveryStarted();

        // An empty filter list lets every nearby advertisement reach scanCallback; the listener
        // picks out the ones it wants.
        bluetoothAdapter.getBluetoothLeScanner().startScan(new ArrayList<ScanFilter>(), new ScanSettings.Builder().build(), scanCallback);
    }

    @SuppressLint("MissingPermission")
    public void stopDiscovery() {
        ThermalLog.d(TAG, "stopDiscovery()");

        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }

        isScanning = false;

        if (discoveryStopTimer != null) {
            discoveryStopTimer.cancel();
            // cancel ends the timer's thread once no task is running, and purge removes cancelled
            // tasks from its queue.
            discoveryStopTimer.purge();
        }

        onBleDiscoveryEventListener.onBleDiscoveryFinished();
    }

    public boolean isDiscovering() {
        return isScanning;
    }

    @SuppressLint("MissingPermission")
    private boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * A single callback instance, because stopScan must be given the same callback that was passed
     * to startScan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            onBleDiscoveryEventListener.onBleDeviceFound(result.getDevice(), result);
        }

        @Override
        public void onScanFailed(final int errCode) {
            super.onScanFailed(errCode);
            final BleException exception;
            // Each platform error code is mapped to a BleException type. Unknown codes become
            // BLUETOOTH_INTERNAL_ERROR with the code in the message.
            switch (errCode) {
                case SCAN_FAILED_ALREADY_STARTED:
                    exception = new BleException(BLUETOOTH_DISCOVERY_IN_PROGRESS, "Fails to start scan as BLE scan with the same settings is already started by the app.");
                    break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    exception = new BleException(BLUETOOTH_INTERNAL_ERROR, "Fails to start scan as app cannot be registered.");
                    break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    exception = new BleException(BLUETOOTH_NOT_SUPPORTED, "Fails to start power optimized scan as this feature is not supported.");
                    break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    exception = new BleException(BLUETOOTH_INTERNAL_ERROR, "Fails to start scan due an internal error.");
                    break;
                default:
                    exception = new BleException(BLUETOOTH_INTERNAL_ERROR, "Unknown error: " + errCode);
                    break;
            }

            ThermalLog.e(TAG, "onScanFailed(): " + "errCode=" + errCode + ", errMsg=" + exception.getMessage());

            // The flag is cleared before the listener is notified, so isDiscovering() is already
            // false if the listener starts again. onBleDiscoveryFinished is not sent on this path.
            isScanning = false;
            onBleDiscoveryEventListener.onBleDiscoveryError(exception);
        }
    };
}
