/*
 * Wraps an Android BluetoothDevice behind the generic device interface that the meterlink code
 * works with, so other code can read the name, address and class values without touching Android
 * types. Each accessor except getDevice delegates to the wrapped device and throws
 * IllegalStateException when no device was given.
 */
package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.zentetor.thermalsdk.meterlink.FlirBluetoothDevice;

/**
 * Adapter class for Bluetooth Device on Android, used by MeterlinkManager.
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceAndroid implements FlirBluetoothDevice<BluetoothDevice>
{
    /**
     * Set once by the constructor and never checked there, so it may be null; the null checks
     * below turn that case into an exception instead of a NullPointerException.
     */
    private BluetoothDevice mBluetoothDevice;

    public BluetoothDeviceAndroid(BluetoothDevice bluetoothDevice)
    {
        mBluetoothDevice = bluetoothDevice;
    }

    @Override
    public String getName()
    {
        if (mBluetoothDevice != null)
        {
            return mBluetoothDevice.getName();
        }
        throw new IllegalStateException("Bluetooth is null, can't getName");
    }

    @Override
    public String getAddress()
    {
        if (mBluetoothDevice != null)
        {
            return mBluetoothDevice.getAddress();
        }
        throw new IllegalStateException("Bluetooth is null, can't getAddress");
    }

    @Override
    public int getMajorDeviceClass()
    {
        if (mBluetoothDevice != null)
        {
            // Reads through getBluetoothClass(), so the major class comes from the class bits the
            // platform reports for the remote device.
            return mBluetoothDevice.getBluetoothClass().getMajorDeviceClass();
        }
        throw new IllegalStateException("Bluetooth is null, can't getMajorDeviceClass");
    }

    @Override
    public int getDeviceClass()
    {
        if (mBluetoothDevice != null)
        {
            return mBluetoothDevice.getBluetoothClass().getDeviceClass();
        }
        throw new IllegalStateException("Bluetooth is null, can't getDeviceClass");
    }

    @Override
    public BluetoothDevice getDevice()
    {
        // Unlike the other accessors, this one has no null check and returns the raw device, or
        // null when none was given.
        return mBluetoothDevice;
    }
}
