/*
 * Reads a Disto laser directly over GATT. toggleActivation asks LaserManager to enable indications
 * on the distance characteristic, or disconnects when the device is already listened.
 * onCharacteristicChanged decodes each distance value and passes it to the current
 * BluetoothListener as a LaserReadingEvent.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserConstants;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Disto Bluetooth device.
 */
public class BleDistoDevice extends BleDeviceInfo {

    BleDistoDevice(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        super(gatt, listened, type);
    }

    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler handler, BluetoothGatt gatt) {

    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler) {
        // Changes on any other characteristic are ignored.
        if (characteristic.getUuid().equals(LaserConstants.DISTO_CHARACTERISTIC_DISTANCE)) {
            // The first four bytes are read as a little-endian float; a shorter value makes
            // ByteBuffer throw BufferUnderflowException.
            float distance = ByteBuffer.wrap(characteristic.getValue()).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            Logger.logDebug("DISTANCE: " + distance);

            BluetoothListener listener = BluetoothListener.Companion.getListener();
            // Unlike the Bosch devices, a distance of zero is passed on too.
            if (listener != null) {
                listener.onBluetoothEvent(new LaserReadingEvent(distance));
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, Handler handler) {

    }

    @Override
    public void toggleActivation(Context context, String address) {
        // When the Disto service is missing, nothing happens, and that includes disconnecting.
        BluetoothGattService service = getGatt().getService(LaserConstants.DISTO_SERVICE);
        if (service != null) {
            if (!isListened()) {
                BluetoothGattCharacteristic c = service.getCharacteristic(LaserConstants.DISTO_CHARACTERISTIC_DISTANCE);
                // The descriptor value turns on indications rather than notifications;
                // LaserManager performs the write.
                LaserManager.INSTANCE.enableNotification(context, getGatt(), c, true, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            } else {
                disconnectDevice(context, address);
            }
        }
    }
}
