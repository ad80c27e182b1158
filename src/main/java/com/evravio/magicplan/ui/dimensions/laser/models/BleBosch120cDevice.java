/*
 * Connects to a Bosch 120C laser through the Bosch BLE connection rather than the classic
 * Bluetooth connection its parent uses. toggleActivation releases the app's GATT link, opens a
 * BLEConnection and registers this object as its observer. When the connection reports that it is
 * open, onConnectionStateChanged sets up the BLE protocol, passes non-zero readings to the current
 * BluetoothListener, and starts auto-sync through the inherited turnAutoSyncOn. The protocol,
 * mReady and mInitSyncRequest fields are shared with BleBoschDevice.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.bluetooth.BLEConnection;
import com.bosch.mtprotocol.bluetooth.BluetoothConnection;
import com.bosch.mtprotocol.bluetooth.MTBluetoothDevice;
import com.bosch.mtprotocol.bluetooth.MTDeviceParser;
import com.bosch.mtprotocol.glm100C.MtProtocolBLEImpl;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.util.Utils;

/**
 * Bosch 120C Bluetooth device.
 */
public class BleBosch120cDevice extends BleBoschDevice implements MtAsyncConnection.MTAsyncConnectionObserver {

    /**
     * Null until the first toggleActivation; disconnect clears it only when it is a
     * BluetoothConnection.
     */
    private MtAsyncConnection connection;
    private MTBluetoothDevice currentDevice;

    BleBosch120cDevice(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        super(gatt, listened, type);
    }


    @Override
    public void toggleActivation(@Nullable Context context, String address) {
        // With a null context nothing is done and the call returns at once.
        if (context == null) {
            return;
        }
        // An open connection is closed before a new one is attempted.
        if (connection != null && connection.isOpen()) {
            disconnect();
        }

        // state 1: a connection attempt is already in progress
        if (connection != null && connection.getState() == 1) {
            Utils.Log.d("Trying connection: Ignore");
            return;
        }
        // The parser is looked up by address and used only for the display name; it is used
        // without a null check, so the address must be one LaserManager knows.
        final MTDeviceParser deviceParser = LaserManager.INSTANCE.getBoschDeviceFromAddress(address);

        currentDevice = new MTBluetoothDevice(gatt.getDevice(), deviceParser.getDisplayName());
        Utils.Log.d("Trying BLE connection to " + currentDevice.getDisplayName());
        // The GATT link is disconnected and closed before BLEConnection opens its own connection
        // to the same device.
        gatt.disconnect();
        gatt.close();

        connection = new BLEConnection(currentDevice, context);
        // The observer is registered before openConnection, so the change to the open state
        // reaches onConnectionStateChanged.
        connection.addObserver(this);
        connection.openConnection();
    }

    @Override
    protected void disconnect() {
        if (connection != null) {
            connection.closeConnection();
            // The observer is removed while holding a lock on this object, and connection is
            // checked again inside the lock.
            synchronized (this) {
                if (connection != null) {
                    connection.removeObserver(this);
                }
            }

            if (connection instanceof BluetoothConnection) {
                connection = null;
            }
            currentDevice = null;
        }
    }

    @Override
    public void onConnectionStateChanged(MtAsyncConnection mtAsyncConnection) {

        // Only a connection that has become open is handled; any other state change is ignored.
        if (mtAsyncConnection.isOpen()) {
            protocol = new MtProtocolBLEImpl();

            protocol.addObserver(mtProtocolEvent -> {

                // Every protocol event, including a fatal error, sets mReady again, so
                // turnAutoSyncOn can run again.
                mReady = true;
                if (mtProtocolEvent instanceof MtProtocolFatalErrorEvent) {
                    Utils.Log.e("Received MtProtocolFatalErrorEvent");
                    protocol.reset();
                } else if (mtProtocolEvent instanceof MtProtocolReceiveMessageEvent) {
                    MtMessage m = ((MtProtocolReceiveMessageEvent) mtProtocolEvent).getMessage();
                    if (m instanceof SyncInputMessage) {
                        // While mInitSyncRequest is set, the next sync message is dropped instead
                        // of being reported.
                        if (mInitSyncRequest) {
                            mInitSyncRequest = false;
                            return;
                        }
                        SyncInputMessage msg = (SyncInputMessage) m;

                        BluetoothListener listener = BluetoothListener.Companion.getListener();
                        // A result of 0.0 is not reported, and the listener is fetched again for
                        // each message.
                        if (msg.getResult() != 0.0 && listener != null) {
                            listener.onBluetoothEvent(new LaserReadingEvent(msg.getResult()));
                        }
                    } else if (m instanceof EDCInputMessage) {
                        if (mInitSyncRequest) {
                            mInitSyncRequest = false;
                            return;
                        }
                        EDCInputMessage msg = (EDCInputMessage) m;
                        BluetoothListener listener = BluetoothListener.Companion.getListener();
                        if (msg.getResult() != 0.0 && listener != null) {
                            listener.onBluetoothEvent(new LaserReadingEvent(msg.getResult()));
                        }
                    }
                }
                // Any event that gets this far clears the flag, including a fatal error and other
                // message types.
                mInitSyncRequest = false;
            });
            // The timeout is set before initialize binds the protocol to the open connection.
            protocol.setTimeout(5000);
            protocol.initialize(mtAsyncConnection);
            // mReady must be true for turnAutoSyncOn to pass its guard; for the Bosch120C type it
            // sends the EDC sync command and marks the device as listened.
            mReady = true;
            turnAutoSyncOn();
        }
    }
}
