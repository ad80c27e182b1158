/*
 * Drives a Stanley laser over raw GATT. toggleActivation either disconnects an active device or
 * writes a fixed command to the distance characteristic. The write callback announces a connected
 * status one second later and starts stanleyPoll, which reads the same characteristic every 500 ms
 * on the main looper while LaserManager still holds the device with a GATT and the service exists.
 * Each read result reaches getDistanceForStanley, which decodes the ASCII reply, sends any
 * distance as a LaserReadingEvent, marks the device listened and refreshes LaserManager's status.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserConstants;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent;
import com.evravio.magicplan.util.Utils;

import java.util.UUID;

public class BleStanleyDevice extends BleDeviceInfo {

    BleStanleyDevice(BluetoothGatt gatt, boolean listened, final BleDeviceType type) {
        super(gatt, listened, type);
    }

    @Override
    public void toggleActivation(final Context context, final String macAdress) {
        // When the device is already active, the same call acts as the off switch.
        if (isListened()) {
            disconnectDevice(context, macAdress);
        } else {
            // If the service is not found, nothing is written, polling never starts and the device
            // stays inactive.
            BluetoothGattService bluetoothGattService = gatt.getService(LaserConstants.STANLEY_SERVICE);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(LaserConstants.STANLEY_CHARACTERISTIC_DISTANCE);
                bluetoothGattCharacteristic.setValue("{1001000011}".getBytes());

                // A no-response write gets no acknowledgement from the device; polling is started
                // from onCharacteristicWrite regardless.
                bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                gatt.writeCharacteristic(bluetoothGattCharacteristic);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler) {

    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, Handler handler) {
        // Only a write to the distance characteristic starts polling; writes to other
        // characteristics are ignored.
        if (characteristic.getUuid().equals(LaserConstants.STANLEY_CHARACTERISTIC_DISTANCE)) {
            BluetoothListener listener = BluetoothListener.Companion.getListener();
            if(listener != null){
                // The status event is delayed by one second on the given handler; the poll below
                // is scheduled separately on the main looper.
                handler.postDelayed(() -> listener.onBluetoothEvent(new LaserStatusEvent(true)), 1000);
            }
            stanleyPoll(gatt.getDevice().getAddress(), LaserConstants.STANLEY_SERVICE, LaserConstants.STANLEY_CHARACTERISTIC_DISTANCE);
        }
    }

    /**
     * Decodes a value read from or notified by the device: the bytes are captured on the calling
     * thread, while decoding and event dispatch run on uiHandler.
     */
    void getDistanceForStanley(final Handler uiHandler, final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {

        final byte[] data = characteristic.getValue();
        final String rawData = new String(data);

        uiHandler.post(() -> {
            Utils.Log.d("RAW DISTANCE: " + rawData);

            // Only replies beginning with this prefix carry a distance; other replies still mark
            // the device listened below.
            if (rawData.startsWith("[10010002")) {

                // distance value is 4-byte hex value.

                byte[] distBytes = new byte[4];
                // The four ASCII hex digits are stored as two pairs in swapped order: characters
                // 11-12 become the high byte and 9-10 the low byte. For example, characters 9 to
                // 12 reading "E803" become "03E8", which parses to 1000.
                System.arraycopy(data, 11, distBytes, 0, 2);
                System.arraycopy(data, 9, distBytes, 2, 2);

                // A reply shorter than 13 bytes makes arraycopy throw, and non-hex characters make
                // parseInt throw NumberFormatException; neither is caught inside this runnable.
                int distInt = Integer.parseInt(new String(distBytes), 16);

                // The parsed integer counts thousandths, so 1000 becomes 1.0.
                float dist = distInt * 0.001f;

                Utils.Log.d("DISTANCE: " + dist);

                BluetoothListener listener = BluetoothListener.Companion.getListener();
                if(listener != null){
                    listener.onBluetoothEvent(new LaserReadingEvent(dist));
                }
            }

            // The device is looked up in LaserManager by address and marked listened even when the
            // reply held no distance.
            BleDeviceInfo info = LaserManager.INSTANCE.getDevices().get(gatt.getDevice().getAddress());
            if (info != null) {
                info.setListened(true);
            }
            LaserManager.INSTANCE.updateStatus();
        });
    }

    /**
     * Each run issues one read and schedules the next 500 ms later; the loop ends only when the
     * device leaves LaserManager's map, its GATT is null or the service is missing.
     */
    protected void stanleyPoll(final String macAdress, final UUID serviceUUID, final UUID characteristicUUID) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            BleDeviceInfo info = LaserManager.INSTANCE.getDevices().get(macAdress);
            // The device is looked up afresh on every run, so removing it from LaserManager stops
            // polling.
            if (info != null && info.getGatt() != null) {
                BluetoothGattService service = info.getGatt().getService(serviceUUID);
                if (service != null) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);

                    // Read value.
                    info.getGatt().readCharacteristic(characteristic);

                    // readCharacteristic does not wait for the value; it arrives later through
                    // onCharacteristicRead.
                    stanleyPoll(macAdress, serviceUUID, characteristicUUID);
                }
            }
        }, 500);
    }

    /**
     * Every read result is handed to the decoder, whichever characteristic it came from.
     */
    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler handler, BluetoothGatt gatt) {
        getDistanceForStanley(handler, gatt, characteristic);
    }
}
