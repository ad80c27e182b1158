/*
 * Connects to a Meterlink device over an RFCOMM socket for the Serial Port service, then runs a
 * background thread that reads the socket in chunks of up to 64 bytes. Each chunk goes to the
 * native frame parser and, if one is set, to the raw-packet listener. connect blocks until the
 * socket connects or fails, reports the result to the listener, and starts the reader thread only
 * on success. disconnect only sets a flag; the reader thread does the closing, native cleanup and
 * disconnected callback. Only the wrapped device is written to a Parcel.
 */
package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.meterlink.AbstractMeterlinkDevice;
import com.zentetor.thermalsdk.meterlink.FlirBluetoothDevice;
import com.zentetor.thermalsdk.meterlink.MeterlinkException;
import com.zentetor.thermalsdk.meterlink.MeterlinkExceptionType;
import com.zentetor.thermalsdk.meterlink.OnMeterlinkTransferEventListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * Responsible for managing connection and data transfer with a Meterlink device over Bluetooth classic connection.
 */
public class MeterlinkDeviceClassicBluetooth extends AbstractMeterlinkDevice implements Parcelable {
    private static final String TAG = MeterlinkDeviceClassicBluetooth.class.getSimpleName();

    private final static UUID SP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Well-known UUID for Serial Port protocol.

    private BluetoothSocket mSocket;

    /**
     * Volatile because disconnect sets it on the caller's thread while the reader thread reads it
     * after each pass.
     */
    private volatile boolean mDisconnect;

    MeterlinkDeviceClassicBluetooth(FlirBluetoothDevice device) {
        super(device, StoreManagerAndroid.getInstance());
    }

    /**
     * Start connecting to Meterlink device.
     *
     * @param onMeterlinkTransferEventListener Listener that notifies about connection state, it must be invoked from non-UI thread,
     *                                         cause it might block for long.
     */
    @Override
    public void connect(OnMeterlinkTransferEventListener onMeterlinkTransferEventListener) {
        super.connect(onMeterlinkTransferEventListener);
        // Clears a flag left over from an earlier session so the reader loop does not stop after
        // its first read.
        mDisconnect = false;
        try {
            // The cast throws ClassCastException if the wrapped device object is not an Android
            // BluetoothDevice.
            mSocket = ((BluetoothDevice) mDevice.getDevice()).createInsecureRfcommSocketToServiceRecord(SP_UUID);
        } catch (IOException e) {
            ThermalLog.w(TAG, "FLIR: Failed to create BT socket : " + e.getMessage());
            mIsConnecting = false;
            closeConnection();
            onMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.SOCKET_CREATION_ERROR, e.getMessage()));
            return;
        }
        if (mSocket != null) {
            try {
                // Blocks until the link is up or fails, which is why this method must not run on
                // the UI thread.
                mSocket.connect();
            } catch (IOException e2) {
                ThermalLog.w(TAG, "FLIR: Socket connection failed : " + e2.getMessage());
                mIsConnecting = false;
                closeConnection();
                onMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.SOCKET_CONNECTION_ERROR, e2.getMessage()));
                // closeConnection has already closed and nulled mSocket unless its close threw, so
                // this block acts only in that case.
                try {
                    if (mSocket != null) {
                        mSocket.close();
                        mSocket = null;
                    }
                } catch (IOException e1) {
                    ThermalLog.w(TAG, "Cannot close socket " + e1.getMessage());
                }
                return;
            }
            // The flags are set before onMeterlinkConnected so the listener sees a connected
            // device. The reader thread starts only after that callback returns.
            mIsConnected = true;
            mIsConnecting = false;
            onMeterlinkTransferEventListener.onMeterlinkConnected(MeterlinkDeviceClassicBluetooth.this);
            startSocketDataTransfer();
        } else {
            mIsConnecting = false;
            closeConnection();
            onMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.SOCKET_CREATION_ERROR, "Cannot read data from NULL socket"));
        }
    }

    /**
     * Disconnects from Meterlink device.
     */
    @Override
    public void disconnect() {
        // The socket is not closed here. A read that is blocked keeps the connection open until
        // data arrives or the read fails, and then the loop ends.
        mDisconnect = true;
    }

    private void startSocketDataTransfer() {
        new Thread(() -> {
            do {
                // A new array on each pass. The raw-packet listener gets a copy trimmed to the
                // bytes read. Only the first numberOfBytes entries hold data.
                byte[] buffer = new byte[64];
                int numberOfBytes;
                if (mSocket != null) {
                    try {
                        // read returns -1 at end of stream, so numberOfBytes can be -1 as well as
                        // 0 to 64.
                        numberOfBytes = mSocket.getInputStream().read(buffer);
                        ThermalLog.d(TAG, "Sending frame to native layer. (" + numberOfBytes + " bytes)");
                        // Logs all 64 bytes, including the unused tail beyond numberOfBytes.
                        ThermalLog.d(TAG, ThermalLog.bytesToHex(buffer));
                        AbstractMeterlinkDevice.parseFrame(mNativeObjectReference, buffer, numberOfBytes);
                        try {
                            // Pauses 50 ms after each frame. An interrupt only cuts the pause
                            // short.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            // ignore
                        }
                        if (mMeterlinkRawPacketListener != null) {
                            // Math.max turns a -1 count into 0. A read of 20 bytes gives a 20-byte
                            // array, and a read of -1 gives an empty one.
                            mMeterlinkRawPacketListener.onPacketReceived(Arrays.copyOf(buffer, Math.max(0, numberOfBytes)));
                        }
                    } catch (IOException e) {
                        ThermalLog.w(TAG, "Cannot read data : " + e.getMessage());
                        // After this error the loop still ends in cleanup and
                        // onMeterlinkDisconnected, so the listener gets both callbacks.
                        mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.SOCKET_READ_ERROR, e.getMessage()));
                        break;
                    }
                } else {
                    ThermalLog.w(TAG, "Cannot read data from NULL socket");
                    mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.SOCKET_READ_ERROR, "Cannot read data from NULL socket"));
                    break;
                }
            } while (!mDisconnect);

            // Runs however the loop ended: a disconnect request, a read error or a null socket.
            closeConnection();

            mIsConnected = false;
            mIsConnecting = false;

            mOnMeterlinkTransferEventListener.onMeterlinkDisconnected(MeterlinkDeviceClassicBluetooth.this);
        }).start();
    }

    /**
     * Zeroing mNativeObjectReference after cleanup stops a later call from freeing the native
     * object a second time. If close throws, mSocket stays set.
     */
    private void closeConnection() {
        if (mSocket != null) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException e) {
                ThermalLog.w(TAG, "Cannot close socket.");
            }
        }
        if (mNativeObjectReference != 0) {
            AbstractMeterlinkDevice.doNativeCleanup(mNativeObjectReference);
        }
        mNativeObjectReference = 0;

    }

    @Override
    public boolean isBleDevice() {
        return false;
    }

    /**
     * Builds an instance with no device and no store, and only registers the listener through the
     * parent's connect.
     */
    private MeterlinkDeviceClassicBluetooth(OnMeterlinkTransferEventListener onMeterlinkTransferEventListener) {
        super(null, null);
        super.connect(onMeterlinkTransferEventListener);
    }

    /**
     * Rebuilds the object from the parcelled device alone. Socket, flags and listeners start
     * empty.
     */
    public MeterlinkDeviceClassicBluetooth(Parcel in) {
        super((FlirBluetoothDevice) in.readParcelable(FlirBluetoothDevice.class.getClassLoader()), StoreManagerAndroid.getInstance());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // mDevice must be Parcelable, or the cast throws ClassCastException.
        parcel.writeParcelable((Parcelable) mDevice, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public MeterlinkDeviceClassicBluetooth createFromParcel(Parcel in) {
            return new MeterlinkDeviceClassicBluetooth(in);
        }

        @Override
        public MeterlinkDeviceClassicBluetooth[] newArray(int size) {
            return new MeterlinkDeviceClassicBluetooth[size];
        }
    };
}
