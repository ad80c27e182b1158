/*
 * Stanley variant whose devices push distances by GATT notification instead of being polled.
 * toggleActivation disconnects an active device; otherwise it probes three services in a fixed
 * order (TLM99, TLM99S, TLM165S) and asks LaserManager to enable notifications on the first one
 * found. Each notified value then passes through onCharacteristicChanged to the inherited
 * getDistanceForStanley decoder.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserConstants;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;

import java.util.UUID;

public class BleStanleyDeviceTlm99 extends BleStanleyDevice {

    BleStanleyDeviceTlm99(BluetoothGatt gatt, boolean listened, final BleDeviceType type) {
        super(gatt, listened, type);
    }

    @Override
    public void toggleActivation(final Context context, final String macAdress) {
        if (isListened()) {
            disconnectDevice(context, macAdress);
        } else {
            // The first service found wins and the method returns; if none of the three exists,
            // nothing happens.
            BluetoothGattService bluetoothGattService99 = gatt.getService(LaserConstants.STANLEY_TLM99_SERVICE);
            if (bluetoothGattService99 != null) {
                enableNotification(context, macAdress, bluetoothGattService99, LaserConstants.STANLEY_TLM99_CHARACTERISTIC_DISTANCE);
                return;
            }

            BluetoothGattService bluetoothGattService99S = gatt.getService(LaserConstants.STANLEY_TLM99S_SERVICE);
            if (bluetoothGattService99S != null) {
                enableNotification(context, macAdress, bluetoothGattService99S, LaserConstants.STANLEY_TLM99S_CHARACTERISTIC_DISTANCE);
                return;
            }

            BluetoothGattService bluetoothGattService165S = gatt.getService(LaserConstants.STANLEY_TLM165S_SERVICE);
            if (bluetoothGattService165S != null) {
                enableNotification(context, macAdress, bluetoothGattService165S, LaserConstants.STANLEY_TLM165S_CHARACTERISTIC_DISTANCE);
            }
        }
    }

    /**
     * Passes the characteristic to LaserManager with the standard enable-notification descriptor
     * value; when listened is already set it disconnects instead.
     */
    private void enableNotification(final Context context, final String macAdress, final BluetoothGattService bluetoothGattService99, final UUID stanleyTlm99Characteristic) {
        if (!listened) {
            // registering for notifications
            BluetoothGattCharacteristic characteristic;
            characteristic = bluetoothGattService99.getCharacteristic(stanleyTlm99Characteristic);
            LaserManager.INSTANCE.enableNotification(context, gatt, characteristic, true, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            disconnectDevice(context, macAdress);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler) {
        // The inherited implementation is empty, so all decoding happens in the next call.
        super.onCharacteristicChanged(characteristic, handler);
        // Passes this device's own gatt, whose address getDistanceForStanley uses to find the
        // device in LaserManager.
        getDistanceForStanley(handler, gatt, characteristic);
    }
}
