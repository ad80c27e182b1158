/*
 * Adapts a Leica SDK Device to the app's BleDeviceInfo model, so that the laser reports through
 * SDK callbacks instead of raw GATT characteristic events. toggleActivation registers this object
 * as the device's data and error listener and then connects. Distances arriving in
 * onAsyncDataReceived are forwarded as LaserReadingEvent. Errors clear the shared listened flag
 * and announce a disconnected LaserStatusEvent. Every event goes to the BluetoothListener
 * currently held by BluetoothListener.Companion, and nothing is sent while it is null.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import ch.leica.sdk.Devices.Device;
import ch.leica.sdk.ErrorHandling.ErrorObject;
import ch.leica.sdk.Listeners.ErrorListener;
import ch.leica.sdk.Listeners.ReceivedDataListener;
import ch.leica.sdk.commands.ReceivedBleDataPacket;
import ch.leica.sdk.commands.ReceivedData;
import ch.leica.sdk.commands.ReceivedYetiDataPacket;

import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent;
import com.evravio.magicplan.util.Logger;

public class BleDistoXDevice extends BleDeviceInfo implements ReceivedDataListener, ErrorListener {

    /**
     * The SDK device that owns the connection; connecting, name lookup and listener registration
     * all go through it.
     */
    private final Device device;

    public BleDistoXDevice(Device device, boolean usable, final BleDeviceType type) {
        // No BluetoothGatt is given to the base class, because the SDK manages the link itself.
        super(null, usable, type);
        this.device = device;
    }

    @Override
    public void toggleActivation(@Nullable final Context context, final String macAdress) {
        // Set before connect() so that an onError raised during connect can clear it and suppress
        // the connected status below.
        listened = true;
        // Both listeners are registered before connect(), so data or errors produced while
        // connecting are delivered here.
        device.setReceiveDataListener(this);
        device.setErrorListener(this);
        device.connect();
        BluetoothListener listener = BluetoothListener.Companion.getListener();
        // An error that connect() already reported (onError) has cleared listened; it is not
        // followed by a connected status.
        if(listener != null && listened){
            listener.onBluetoothEvent(new LaserStatusEvent(true));
        }
    }

    @Override
    public void onAsyncDataReceived(ReceivedData receivedData) {
        try {
            // Two packet kinds carry a distance: BLE packets tagged DS_DISTANCE and Yeti packets
            // tagged IMU_BASIC_MEASUREMENTS; any other packet type or tag is ignored.
            if (receivedData.dataPacket instanceof ReceivedBleDataPacket) {
                ReceivedBleDataPacket receivedBleDataPacket = (ReceivedBleDataPacket) receivedData.dataPacket;

                if (receivedBleDataPacket.dataId.equals("DS_DISTANCE")) {
                    // The SDK's distance value is passed unchanged into the LaserReadingEvent,
                    // with no unit conversion here.
                    float meter = receivedBleDataPacket.getDistance();
                    BluetoothListener listener = BluetoothListener.Companion.getListener();
                    if(listener != null){
                        listener.onBluetoothEvent(new LaserReadingEvent(meter));
                    }
                }
            } else if (receivedData.dataPacket instanceof ReceivedYetiDataPacket) {
                ReceivedYetiDataPacket receivedYetiDataPacket = (ReceivedYetiDataPacket) receivedData.dataPacket;
                if (receivedYetiDataPacket.dataId.equals("IMU_BASIC_MEASUREMENTS")) {
                    float meter = receivedYetiDataPacket.getBasicMeasurements().getDistance();
                    BluetoothListener listener = BluetoothListener.Companion.getListener();
                    if(listener != null){
                        listener.onBluetoothEvent(new LaserReadingEvent(meter));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading a packet is logged and dropped, so one bad packet does
            // not stop later readings from being handled.
            Logger.logException(e);
        }
    }

    @Override
    public String getDeviceName() {
        return device.getDeviceName();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler) {
        // Not required for this type of connection.
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, Handler handler) {
        // Not required for this type of connection.
    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler handler, BluetoothGatt gatt) {
        // Not required for this type of connection.
    }

    @Override
    public boolean canConnect() {
        return true;
    }

    @Override
    public void onError(ErrorObject errorObject, Device device) {
        Logger.logDebug("Error with X4: " + errorObject.getErrorMessage());
        // Clearing listened marks the device inactive, which toggleActivation checks right after
        // connect() returns.
        listened = false;
        BluetoothListener listener = BluetoothListener.Companion.getListener();
        if(listener != null){
            listener.onBluetoothEvent(new LaserStatusEvent(false));
        }
    }
}
