/*
 * Gives a BleDeviceInfo whose four overridden callbacks have empty bodies, so activation requests
 * and characteristic write, read and change events reach this object and leave no effect.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;

public class UnknownBleDevice extends BleDeviceInfo {
    /**
     * Package-private, so only code in the same package can create one; all three arguments go
     * unchanged to the superclass.
     */
    UnknownBleDevice(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        super(gatt, listened, type);
    }

    /**
     * Does nothing, so the device's activation state is never changed from here.
     */
    @Override
    public void toggleActivation(Context context, String address) {

    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic,
                                      Handler mainHandler) {

    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler mainHandler,
                                     BluetoothGatt gatt) {

    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic,
                                        Handler mainHandler) {

    }
}
