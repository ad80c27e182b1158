package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.content.Context;

import com.zentetor.thermalsdk.androidsdk.live.discovery.PermissionHandler;
import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.meterlink.AbstractMeterlinkDevice;
import com.zentetor.thermalsdk.meterlink.FlirBluetoothAdapter;
import com.zentetor.thermalsdk.meterlink.FlirBluetoothDevice;
import com.zentetor.thermalsdk.meterlink.MeterlinkException;
import com.zentetor.thermalsdk.meterlink.OnMeterlinkDiscoveryEventListener;

/**
 * This is main class to discover and communicate with Meterlink devices.
 * <p>
 * Usage :
 * <code>
 * AppContext myAppContext = this;
 * OnMeterlinkDiscoveryEventListener myDeviceDiscoveryEventListener = this;
 * MeterlinkManager meterlinkManager = new MeterlinkManager(myAppContext , myDeviceDiscoveryEventListener, myBluetoothAdapter);
 * </code>
 * </p>
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public final class MeterlinkManager {
    private static final String TAG = "MeterlinkManager";
    // Matched as pairs against getMajorDeviceClass and getDeviceClass in isFlirDevice.
    private static final int BLUETOOTH_FLIR_SUBCLASS_ALTERNATIVE = 0x1F00;
    private static final int BLUETOOTH_FLIR_CLASS_ALTERNATIVE = 0x1F00;
    private static final int BLUETOOTH_FLIR_SUBCLASS = 0x1050;
    private static final int BLUETOOTH_FLIR_CLASS = 0x1000;
    // Standard Bluetooth Client Characteristic Configuration descriptor UUID.
    static final String METERLINK_CHARACTERISTIC_DESCRIPTOR_UUID_STRING = "00002902-0000-1000-8000-00805f9b34fb";
    static final String METERLINK_CHARACTERISTIC_UUID_STRING = "E9A8B8C1-B91E-10A1-5241-C4D951378343";
    static final String METERLINK_SERVICE_UUID_STRING = "D813BF66-5E61-188C-3D47-2487320A8B6E";
    private OnMeterlinkDiscoveryEventListener mOnMeterlinkDiscoveryEventListener, mInternalOnMeterlinkDiscoveryEventListener;
    private DiscoveryWorkerClassicBluetooth mDiscoveryWorkerClassicBluetooth;
    private DiscoveryWorkerBluetoothLe mDiscoveryWorkerBluetoothLe;
    private OnMeterlinkDiscoveryEventListener mBleWorkerListener, mClassicWorkerListener;
    private FlirBluetoothAdapter mBluetoothAdapter;
    private DiscoveryMode mDiscoveryMode;
    private Context mContext;
    // AUTO mode only: 0 while BLE runs, 1 while classic runs. The second finish ends the whole
    // run.
    private int mFinishedDiscoveryCount;

    /**
     * Constructor.
     *
     * @param context                         Application context.
     * @param listener                        Listener for discovery results.
     * @param flirBluetoothAdapter Bluetooth adapter of the device.
     */
    public MeterlinkManager(Context context, OnMeterlinkDiscoveryEventListener listener, FlirBluetoothAdapter flirBluetoothAdapter) {
        mOnMeterlinkDiscoveryEventListener = listener;
        mBluetoothAdapter = flirBluetoothAdapter;
        mDiscoveryMode = DiscoveryMode.AUTO;
        mContext = context;
        // Only the first manager's context is kept by the store; later managers reuse it.
        StoreManagerAndroid.init(context);
    }

    /**
     * Starts discovery of Meterlink Bluetooth devices.
     */
    public void startDiscovery() {
        ThermalLog.d(TAG, "startDiscovery()");
        PermissionHandler.checkBluetoothPermissions(mContext);
        switch (mDiscoveryMode) {
            case AUTO:
                // Reset so each AUTO run starts again at the BLE step.
                mFinishedDiscoveryCount = 0;
                // Created once and reused. The workers keep whichever listener they were built
                // with.
                if (mInternalOnMeterlinkDiscoveryEventListener == null) {
                    mInternalOnMeterlinkDiscoveryEventListener = new OnMeterlinkDiscoveryEventListener() {
                        @Override
                        public void onMeterlinkDeviceFound(AbstractMeterlinkDevice meterlinkDevice) {
                            mOnMeterlinkDiscoveryEventListener.onMeterlinkDeviceFound(meterlinkDevice);
                        }

                        @Override
                        public void onMeterlinkDiscoveryStarted() {
                            // Only the BLE phase's start is passed on, so the client sees one
                            // start for the whole AUTO run.
                            if (mFinishedDiscoveryCount == 0) {
                                mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryStarted();
                            }
                        }

                        @Override
                        public void onMeterlinkDiscoveryFinished() {
                            // The first finish (BLE) chains classic discovery with the same
                            // internal listener. The second finish is reported to the client.
                            mFinishedDiscoveryCount++;
                            if (mFinishedDiscoveryCount == 1) {
                                startClassicBtDiscovery(mInternalOnMeterlinkDiscoveryEventListener);
                            } else {
                                mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryFinished();
                            }
                        }

                        @Override
                        public void onMeterlinkDiscoveryError(MeterlinkException meterlinkException) {
                            mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryError(meterlinkException);
                        }
                    };
                }
                startBleDiscovery(mInternalOnMeterlinkDiscoveryEventListener);
                break;
            case BLE:
                startBleDiscovery(mOnMeterlinkDiscoveryEventListener);
                break;
            case CLASSIC:
                startClassicBtDiscovery(mOnMeterlinkDiscoveryEventListener);
                break;
        }
    }

    /**
     * Stops discovery of Meterlink Bluetooth devices.
     * This will stop all running discovery workers.
     */
    public void stopDiscovery() {
        ThermalLog.d(TAG, "stopDiscovery()");
        if (mDiscoveryWorkerBluetoothLe != null) {
            mDiscoveryWorkerBluetoothLe.stopDiscovery();
        }
        if (mDiscoveryWorkerClassicBluetooth != null) {
            mDiscoveryWorkerClassicBluetooth.stopDiscovery();
        }
    }

    /**
     * Set discovery mode to AUTO, BLE or CLASSIC discovery.
     * AUTO starts BLE and after that starts CLASSIC discovery and after that ends.
     * Discovery must not be in progress when calling this method.
     *
     * @param discoveryMode Discovery mode.
     */
    public void setDiscoveryMode(DiscoveryMode discoveryMode) {
        // Mode changes are refused with IllegalStateException while either worker is running.
        if (isDiscovering()) {
            throw new IllegalStateException("Can't set discovery mode while discovery is in progress!");
        }
        mDiscoveryMode = discoveryMode;
    }

    /**
     * Get current discovery mode.
     *
     * @return DiscoveryMode.
     */
    public DiscoveryMode getDiscoveryMode() {
        return mDiscoveryMode;
    }

    /**
     * Returns true if some of discovery workers are discovering.
     *
     * @return True if discovery is in progress, otherwise false.
     */
    public boolean isDiscovering() {
        // && binds tighter than ||, so each worker is null-checked before it is asked.
        return mDiscoveryWorkerBluetoothLe != null && mDiscoveryWorkerBluetoothLe.isDiscovering() || mDiscoveryWorkerClassicBluetooth != null && mDiscoveryWorkerClassicBluetooth.isDiscovering();
    }

    /**
     * Returns true if bluetooth is enabled.
     *
     * @return True if enabled, otherwise false.
     */
    public boolean isBluetoothEnabled() {
        return mBluetoothAdapter.isEnabled();
    }

    // Returns false for null. A device matches only on one of the listed major-class and class
    // pairs.
    static boolean isFlirDevice(FlirBluetoothDevice device) {
        if (device != null) {
            int bluetoothDeviceClass = device.getMajorDeviceClass();
            int subClass = device.getDeviceClass();
            ThermalLog.d(TAG, "isFlirDevice(): Name=" + device.getName() + " Class=" + bluetoothDeviceClass + " : " + subClass);
            return ((bluetoothDeviceClass == BLUETOOTH_FLIR_CLASS_ALTERNATIVE) && (subClass == BLUETOOTH_FLIR_SUBCLASS_ALTERNATIVE)) ||
                    ((bluetoothDeviceClass == BLUETOOTH_FLIR_CLASS) && (subClass == BLUETOOTH_FLIR_SUBCLASS)) ||
                    ((bluetoothDeviceClass == BLUETOOTH_FLIR_CLASS_ALTERNATIVE) && (subClass == BLUETOOTH_FLIR_CLASS_ALTERNATIVE));
        } else {
            ThermalLog.w(TAG, "isFlirDevice(): device == null");
            return false;
        }
    }

    private void startBleDiscovery(OnMeterlinkDiscoveryEventListener onMeterlinkDiscoveryEventListener) {
        // A worker is built with the listener passed in. A later call with a different listener
        // builds a new worker for it.
        if (mDiscoveryWorkerBluetoothLe == null || mBleWorkerListener != onMeterlinkDiscoveryEventListener) {
            mDiscoveryWorkerBluetoothLe = new DiscoveryWorkerBluetoothLe(mContext, onMeterlinkDiscoveryEventListener, mBluetoothAdapter);
            mBleWorkerListener = onMeterlinkDiscoveryEventListener;
        }
        mDiscoveryWorkerBluetoothLe.startDiscovery();
    }

    private void startClassicBtDiscovery(OnMeterlinkDiscoveryEventListener onMeterlinkDiscoveryEventListener) {
        if (mDiscoveryWorkerClassicBluetooth == null || mClassicWorkerListener != onMeterlinkDiscoveryEventListener) {
            mDiscoveryWorkerClassicBluetooth = new DiscoveryWorkerClassicBluetooth(mContext, onMeterlinkDiscoveryEventListener, mBluetoothAdapter);
            mClassicWorkerListener = onMeterlinkDiscoveryEventListener;
        }
        mDiscoveryWorkerClassicBluetooth.startDiscovery();
    }

    public enum DiscoveryMode {
        /**
         * Auto mode will first start BLE discovery and after that classic bluetooth discovery.
         */
        AUTO,
        /**
         * BLE only discovery mode.
         */
        BLE,
        /**
         * Classic bluetooth only discovery mode.
         */
        CLASSIC
    }
}
