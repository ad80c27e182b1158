/*
 * Abstract base for Bluetooth laser devices. It holds the GATT link, a listened flag and the
 * device type. Subclasses supply the GATT callbacks and toggleActivation. enableLaser toggles only
 * a device that is not yet listened, and disconnectDevice hands the work to LaserManager.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;

/**
 * Base class of the Bluetooth laser devices.
 */
public abstract class BleDeviceInfo {

    /**
     * Package-private, so subclasses use it directly.
     */
    BluetoothGatt gatt;

    /**
     * Subclasses change it through setListened; enableLaser and the subclasses' toggleActivation
     * read it to choose between connecting and disconnecting.
     */
    boolean listened;

    private BleDeviceType type;

    public BleDeviceInfo(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        this.gatt = gatt;
        this.listened = listened;
        this.type = type;
    }

    /**
     * Returns true when a toggle was started and false when the device was already listened; true
     * does not mean the connection succeeded.
     */
    public boolean enableLaser(@Nullable Context context, String address) {
        if (!this.isListened()) {
            toggleActivation(context, address);
            return true;
        }
        return false;
    }

    /**
     * Only checks that a GATT link is present.
     */
    public boolean canConnect() {
        return gatt != null;
    }

    void disconnectDevice(Context context, String address) {
        LaserManager.INSTANCE.disconnectDevice(context, this, address);
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public abstract void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler handler, BluetoothGatt gatt);

    public abstract void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler);

    public abstract void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, Handler handler);

    public abstract void toggleActivation(@Nullable Context context, String address);

    public BleDeviceType getType() {
        return type;
    }

    /**
     * The base form returns an empty string.
     */
    public String getDeviceName(){
        return "";
    }
}
