/*
 * Registers with the shared ScannerFactory a supplier for each discovery interface this Android
 * layer handles: USB, network and Bluetooth always, and the integrated camera only when the device
 * is a Cat phone at registration time. The suppliers capture the given context. The USB, Bluetooth
 * and integrated suppliers build a new scanner on each call, while the network supplier returns
 * the single shared WifiScanner instance.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.content.Context;

import com.zentetor.thermalsdk.androidsdk.ThermalSdkAndroid;
import com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothScanner;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.discovery.ScannerFactory;

/**
 * Handles FLIR product registrations
 */
final class ScannerFactoryAndroidHelper {

    /**
     * Register discovery for scanners
     */
    static void registerAndroidScanners(Context context) {
        // USB
        ScannerFactory.getInstance().register(CommunicationInterface.USB, () -> new UsbScanner(context));
        // WI-FI
        ScannerFactory.getInstance().register(CommunicationInterface.NETWORK, () -> WifiScanner.getInstance(context));
        // BLUETOOTH
        ScannerFactory.getInstance().register(CommunicationInterface.BLUETOOTH, () -> new BluetoothScanner(context));
        // Integrated camera, only for Cat phones
        if (ThermalSdkAndroid.isCatPhone()) {
            ScannerFactory.getInstance().register(CommunicationInterface.INTEGRATED, () -> new IntegratedScanner());
        }
    }
}
