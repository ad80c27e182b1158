/*
 * Connects to a Bosch laser over the Bosch library's classic Bluetooth connection. When the device
 * is already listened, toggleActivation disconnects it through LaserManager. Otherwise it closes
 * any old link, checks BLUETOOTH_SCAN on Android 12 and later, cancels discovery and opens a new
 * connection. Once that connection is open, a protocol observer turns sync and EDC messages into
 * LaserReadingEvents, and turnAutoSyncOn sends the sync command for the device model. The
 * protocol, mReady and mInitSyncRequest fields are shared with subclasses. The static name checks
 * match substrings of the lowercased device name.
 */
package com.evravio.magicplan.ui.dimensions.laser.models;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.bosch.mtprotocol.BluetoothConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.MtProtocolImpl;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.util.Utils;

import java.util.Locale;

/**
 * Bosch laser Bluetooth device.
 */
public class BleBoschDevice extends BleDeviceInfo {
    /**
     * Only this class's toggleActivation creates it; disconnect closes it.
     */
    private BluetoothConnection mBoschConnection;
    /**
     * Null until a connection opens and again after destroy; turnAutoSyncOn checks it before
     * sending.
     */
    protected MtProtocol protocol;
    /**
     * Guards turnAutoSyncOn: it is set when the connection opens and by every protocol event, and
     * cleared when the sync command is sent, so a second call sends nothing until another event
     * arrives.
     */
    protected boolean mReady;
    /**
     * When set, the next sync or EDC message is dropped; every handled event clears it.
     */
    protected boolean mInitSyncRequest;

    BleBoschDevice(BluetoothGatt gatt, boolean listened, BleDeviceType type) {
        super(gatt, listened, type);
    }

    /**
     * The GATT callbacks do nothing, because Bosch readings arrive through the protocol observer.
     */
    @Override
    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, Handler handler, BluetoothGatt gatt) {

    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, Handler handler) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, Handler handler) {

    }

    @Override
    public void toggleActivation(Context context, String address) {
        if (isListened()) {
            disconnectDevice(context, address);
        } else {
            // On Android 12 and later a null context cannot be checked for BLUETOOTH_SCAN, so the
            // call returns before the old connection is closed.
            if (context == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return;
            }
            // On versions below Android 12 a null context still gets here, and there is no
            // permission check.
            disconnect();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Discovery is cancelled before the connection opens, because an ongoing scan slows
            // Bluetooth connections.
            LaserManager.INSTANCE.getBtManager().getAdapter().cancelDiscovery();
            mBoschConnection = new BluetoothConnection(getGatt().getDevice());

            // The observer is registered before openConnection, so the change to the open state is
            // seen.
            mBoschConnection.addObserver(mtAsyncConnection -> {
                if (mtAsyncConnection.isOpen()) {
                    protocol = new MtProtocolImpl();
                    protocol.addObserver(mtProtocolEvent -> {
                        mReady = true;
                        if (mtProtocolEvent instanceof MtProtocolFatalErrorEvent) {
                            Utils.Log.e("Received MtProtocolFatalErrorEvent");
                            // A fatal error resets the protocol; mReady has already been set, so
                            // auto-sync can be requested again.
                            protocol.reset();
                        } else if (mtProtocolEvent instanceof MtProtocolReceiveMessageEvent) {
                            MtMessage m = ((MtProtocolReceiveMessageEvent) mtProtocolEvent).getMessage();
                            if (m instanceof SyncInputMessage) {
                                if (mInitSyncRequest) {
                                    mInitSyncRequest = false;
                                    return;
                                }
                                SyncInputMessage msg = (SyncInputMessage) m;

                                BluetoothListener listener = BluetoothListener.Companion.getListener();
                                // A result of 0.0 is not passed on to the listener.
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
                        mInitSyncRequest = false;
                    });
                    protocol.setTimeout(5000);
                    protocol.initialize(mBoschConnection);
                    mReady = true;
                    // Set after initialize and before the sync command, so the first sync or EDC
                    // message after setup is dropped.
                    mInitSyncRequest = true;
                    turnAutoSyncOn();
                }
            });
            mBoschConnection.openConnection();
        }
    }

    /**
     * Runs only when a protocol exists and mReady is true, and clears mReady first. Bosch100C gets
     * a SyncOutputMessage with sync control 1. Bosch50C, BoschPlr and Bosch120C get an
     * EDCOutputMessage with sync control 1 and dev mode 0. Other types get no message.
     */
    protected void turnAutoSyncOn() {
        if (protocol != null && mReady) {
            //Start the auto sync that will be sent to the listener
            mReady = false;
            if (getType() == BleDeviceType.Bosch100C) {
                SyncOutputMessage message = new SyncOutputMessage();
                message.setSyncControl(1);
                protocol.sendMessage(message);
                Utils.Log.d("Sync started GLM 100...");
            } else if (getType() == BleDeviceType.Bosch50C || getType() == BleDeviceType.BoschPlr || getType() == BleDeviceType.Bosch120C) {
                EDCOutputMessage edcOutputMessage = new EDCOutputMessage();
                edcOutputMessage.setSyncControl(1);
                edcOutputMessage.setDevMode(0);
                protocol.sendMessage(edcOutputMessage);
                Utils.Log.d("Sync started " + getType());
            }
            // The device is marked as listened and the status is updated even for a type that was
            // sent no message.
            setListened(true);
            LaserManager.INSTANCE.updateStatus();

        }
    }

    /**
     * Acts only on the classic connection; the BLE subclass replaces this method.
     */
    protected void disconnect() {
        if (mBoschConnection != null) {
            mBoschConnection.closeConnection();
            destroy();
        }
    }

    /**
     * Sets protocol to null, so a second call does nothing.
     */
    protected void destroy() {
        if (protocol != null) {
            protocol.destroy();
            protocol = null;
        }
    }

    /**
     * Check the GLM100 device name
     *
     * @param device the bluetooth device
     * @return true the device is a valid GLM100 device
     */
    public static boolean validateGLM100Name(BluetoothDevice device) {
        // A device with no name never matches.
        if (device.getName() == null) {
            return false;
        }
        // The lowercased name must contain "bosch", "glm" and "100" anywhere; for example, "Bosch
        // GLM 100 C" becomes "bosch glm 100 c" and matches.
        final String deviceName = device.getName().toLowerCase(Locale.getDefault());

        if (deviceName.contains("bosch") && deviceName.contains("glm") && deviceName.contains("100"))
            return true;

        return false;
    }

    /**
     * Check the GLM50 device name
     *
     * @param device the bluetooth device to check
     * @return true the device is a valid GLM50 device
     */
    public static boolean validateGLM50Name(BluetoothDevice device) {
        if (device.getName() == null) {
            return false;
        }
        // Same substring test with "50"; for example, "Bosch GLM50C" becomes "bosch glm50c" and
        // matches.
        final String deviceName = device.getName().toLowerCase(Locale.getDefault());

        if (deviceName.contains("bosch") &&
                (deviceName.contains("glm") && deviceName.contains("50"))
        )
            return true;

        return false;
    }

    /**
     * Check the PLR 30C / 40C / 50C device name
     *
     * @param device the bluetooth device to check
     * @return true the device is a valid PLR 30C, 40C or 50C device
     */
    public static boolean validatePlrName(BluetoothDevice device) {
        if (device.getName() == null) {
            return false;
        }
        final String deviceName = device.getName().toLowerCase(Locale.getDefault());
        // The model must appear as one piece: "Bosch PLR 50C" matches, while "Bosch PLR 50 C" does
        // not, because "50c" is not in "bosch plr 50 c".
        if (deviceName.contains("bosch") && deviceName.contains("plr") && (deviceName.contains("40c") || deviceName.contains("50c") || deviceName.contains("30c")))
            return true;

        return false;
    }
}
