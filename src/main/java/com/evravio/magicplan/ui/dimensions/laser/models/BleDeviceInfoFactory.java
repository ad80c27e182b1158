/*
 * Creates the device model subclass that matches a Bluetooth device type and wraps the given GATT
 * connection.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;

import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;

public final class BleDeviceInfoFactory {

    private BleDeviceInfoFactory() {

    }

    public static BleDeviceInfo build(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        switch (type) {
            case Stanley:
                return new BleStanleyDevice(gatt, listened, type);
            case StanleyTLM99:
                return new BleStanleyDeviceTlm99(gatt, listened, type);
            case Disto:
                return new BleDistoDevice(gatt, listened, type);
            case Bosch100C:
            // Bosch100C, Bosch50C and BoschPlr fall through to share BleBoschDevice, while
            // Bosch120C gets its own class.
            case Bosch50C:
            case BoschPlr:
                return new BleBoschDevice(gatt, listened, type);
            case Bosch120C:
                return new BleBosch120cDevice(gatt, listened, type);
        }

        // Any other type, Unknown included, yields an UnknownBleDevice with listened forced to
        // false and the type reset to Unknown.
        return new UnknownBleDevice(gatt, false, BleDeviceType.Unknown);
    }
}
