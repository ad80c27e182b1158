/*
 * Connects to a Bluetooth LE meter over GATT and feeds every payload it receives to a native frame
 * parser. connect either reuses the existing BluetoothGatt or creates one. On connection it
 * requests an MTU, and a successful MTU change leads to the meterlink service, either already
 * known or found by service discovery. handleBleGattService turns on notifications for the data
 * characteristic and queues every characteristic for reading. Reads then run one at a time from
 * mPendingReads, each completion starting the next. Notifications and read results both go to
 * parseFrame and the optional raw packet listener. disconnect closes and drops the gatt, so the
 * next connect builds a new one.
 */
package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.meterlink.AbstractMeterlinkDevice;
import com.zentetor.thermalsdk.meterlink.FlirBluetoothDevice;
import com.zentetor.thermalsdk.meterlink.MeterlinkBleTransferType;
import com.zentetor.thermalsdk.meterlink.MeterlinkException;
import com.zentetor.thermalsdk.meterlink.MeterlinkExceptionType;
import com.zentetor.thermalsdk.meterlink.OnMeterlinkTransferEventListener;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class MeterlinkDeviceBluetoothLe extends AbstractMeterlinkDevice implements Parcelable
{
    private static final String TAG = MeterlinkDeviceBluetoothLe.class.getSimpleName();

    /**
     * The value passed to requestMtu when the link comes up.
     */
    private static final int BLE_MTU_CHUNK_SIZE = 67;

    /**
     * Null until the first connect and reset to null by disconnect; while it is non-null, connect
     * reconnects it instead of creating a new one.
     */
    private BluetoothGatt mBluetoothGatt;
    private Context mContext;
    /**
     * Filled by handleBleGattService and drained by readNextCharacteristic, so at most one read is
     * started per completion callback.
     */
    private final Queue<BluetoothGattCharacteristic> mPendingReads = new ArrayDeque<>();

    MeterlinkDeviceBluetoothLe(FlirBluetoothDevice flirBluetoothDevice, Context context)
    {
        // The base class gets the store from the StoreManagerAndroid singleton, so every instance
        // shares it.
        super(flirBluetoothDevice, StoreManagerAndroid.getInstance());
        mContext = context;
    }

    @Override
    public void connect(OnMeterlinkTransferEventListener onMeterlinkTransferEventListener)
    {
        super.connect(onMeterlinkTransferEventListener);

        if (mBluetoothGatt != null)
        {
            ThermalLog.d(TAG, "connect(): reuse existing connection.");
            // A known BluetoothGatt is reconnected with the same callback as before, so none of
            // the setup below is repeated.
            mBluetoothGatt.connect();
        }
        else
        {
            ThermalLog.d(TAG, "connect(): create new connection.");

            // The wrapped device must hold an Android BluetoothDevice for this cast; autoConnect
            // false asks for a direct connection attempt.
            mBluetoothGatt = ((BluetoothDevice) mDevice.getDevice()).connectGatt(
                    mContext, false, new BluetoothGattCallback()
                    {
                        @Override
                        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
                        {
                            // Only newState picks the branch; status is logged and not checked.
                            ThermalLog.d(TAG, "onConnectionStateChange(): Status: " + status);

                            switch (newState)
                            {
                                case BluetoothProfile.STATE_CONNECTED:
                                    ThermalLog.d(TAG, "STATE_CONNECTED");
                                    // Setup continues in onMtuChanged; service lookup does not
                                    // start until the MTU request completes.
                                    boolean mtuRequested = mBluetoothGatt.requestMtu(BLE_MTU_CHUNK_SIZE);
                                    ThermalLog.d(TAG, "Requesting MTU: " + mtuRequested);
                                    if (!mtuRequested)
                                    {
                                        mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.BLE_SERVICE_ERROR,
                                                "Could not request desired MTU size."));
                                    }
                                    // Connected is reported only if the MTU request was accepted.
                                    mIsConnecting = false;
                                    mIsConnected = true;
                                    if (mtuRequested)
                                    {
                                        mOnMeterlinkTransferEventListener.onMeterlinkConnected(MeterlinkDeviceBluetoothLe.this);
                                    }
                                    break;

                                case BluetoothProfile.STATE_DISCONNECTED:
                                    ThermalLog.d(TAG, "STATE_DISCONNECTED");
                                    // The gatt is kept here, so a later connect takes the reuse
                                    // path above.
                                    mIsConnected = false;
                                    mIsConnecting = false;
                                    mOnMeterlinkTransferEventListener.onMeterlinkDisconnected(MeterlinkDeviceBluetoothLe.this);
                                    break;

                                // Transitional states such as connecting or disconnecting are
                                // ignored.
                                default:
                                    ThermalLog.d(TAG, "STATE_OTHER");
                                    break;
                            }
                        }

                        @Override
                        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
                        {
                            super.onMtuChanged(gatt, mtu, status);
                            ThermalLog.d(TAG, "onMtuChanged(): mtu: "  + mtu + ", status: "  + status);
                            // A failed MTU change reports an error and stops setup, so no service
                            // lookup or reads follow.
                            if (status == BluetoothGatt.GATT_SUCCESS)
                            {
                                //Check if service already discovered. If not the case, start discovery.
                                BluetoothGattService meterlinkService = gatt.getService(UUID.fromString(MeterlinkManager.METERLINK_SERVICE_UUID_STRING));
                                // On a reused connection the service may already be cached, which
                                // skips discovery and goes straight to the characteristics.
                                if (meterlinkService != null)
                                {
                                    ThermalLog.d(TAG, "Meterlink service already available: " + meterlinkService.toString());
                                    handleBleGattService(meterlinkService);
                                }
                                else
                                {
                                    ThermalLog.d(TAG, "No Meterlink service available, starting services discovery...");
                                    // Setup continues in onServicesDiscovered once discovery
                                    // completes.
                                    gatt.discoverServices();
                                }
                            }
                            else
                            {
                                mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.BLE_SERVICE_ERROR,
                                        "Could not request desired MTU size."));
                            }
                        }

                        @Override
                        public void onServicesDiscovered(BluetoothGatt gatt, int status)
                        {
                            ThermalLog.d(TAG, "onServicesDiscovered(): status: " + status);

                            if (status == BluetoothGatt.GATT_SUCCESS)
                            {
                                // The list is used only for the logged count; the service is
                                // looked up by UUID below.
                                List<BluetoothGattService> services = gatt.getServices();
                                ThermalLog.d(TAG, "onServicesDiscovered(): found services: " + services.size());

                                BluetoothGattService meterlinkService = gatt.getService(UUID.fromString(MeterlinkManager.METERLINK_SERVICE_UUID_STRING));
                                if (meterlinkService != null)
                                {
                                    ThermalLog.d(TAG, "Found Meterlink service: " + meterlinkService.toString());

                                    handleBleGattService(meterlinkService);
                                }
                                else
                                {
                                    mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.BLE_SERVICE_ERROR,
                                            "Could not find requested GATT Service."));
                                }
                            }
                            else
                            {
                                mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.BLE_SERVICE_ERROR,
                                        "Could not find requested GATT Service."));
                            }
                        }

                        @Override
                        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
                        {
                            // Read results from other characteristics are not parsed, but the
                            // queue still advances below.
                            if (characteristic.getUuid().toString().equalsIgnoreCase(MeterlinkManager.METERLINK_CHARACTERISTIC_UUID_STRING))
                            {
                                ThermalLog.d(TAG, "onCharacteristicRead -> parseFrame() in native layer");

                                byte[] receivedPayload = characteristic.getValue();
                                ThermalLog.d(TAG, ThermalLog.bytesToHex(receivedPayload));

                                // The length is passed together with the array, so the native
                                // parser gets the whole value as one frame.
                                parseFrame(mNativeObjectReference, receivedPayload, receivedPayload.length);
                                if (mMeterlinkRawPacketListener != null)
                                {
                                    mMeterlinkRawPacketListener.onPacketReceived(receivedPayload);
                                }
                            }
                            // This is called for every read completion, whatever its status or
                            // UUID, so the chain keeps going after a failed or ignored read.
                            readNextCharacteristic();
                        }

                        @Override
                        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
                        {
                            // The descriptor write completion, whatever its status, starts the
                            // first read that handleBleGattService held back while the write was
                            // pending.
                            readNextCharacteristic();
                        }

                        @Override
                        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic)
                        {
                            super.onCharacteristicChanged(gatt, characteristic);
                            // Notifications carry the streamed data; unlike reads, they report the
                            // transfer type first and do not touch the read queue.
                            if (characteristic.getUuid().toString().equalsIgnoreCase(MeterlinkManager.METERLINK_CHARACTERISTIC_UUID_STRING))
                            {
                                ThermalLog.d(TAG, "onCharacteristicChanged -> parseFrame() in native layer");

                                byte[] receivedPayload = characteristic.getValue();
                                ThermalLog.d(TAG, ThermalLog.bytesToHex(receivedPayload));

                                // The transfer type is taken from the raw payload before it is
                                // parsed.
                                mOnMeterlinkTransferEventListener.onBleTransferInProgress(
                                        MeterlinkBleTransferType.getTransferType(receivedPayload));

                                parseFrame(mNativeObjectReference, receivedPayload, receivedPayload.length);
                                if (mMeterlinkRawPacketListener != null)
                                {
                                    mMeterlinkRawPacketListener.onPacketReceived(receivedPayload);
                                }
                            }
                        }
                    });
        }


    }

    private void handleBleGattService(BluetoothGattService meterlinkService)
    {
        ThermalLog.d(TAG, "handleBleGattService(): " + meterlinkService.getUuid());
        List<BluetoothGattCharacteristic> characteristics = meterlinkService.getCharacteristics();
        if (characteristics != null)
        {
            ThermalLog.d(TAG, "found Characteristics: " + characteristics.size());
            // Clearing drops reads left over from an earlier setup, so each pass over the service
            // starts with a fresh queue.
            mPendingReads.clear();
            // This becomes true only if a descriptor write was accepted; the first read then waits
            // for onDescriptorWrite.
            boolean writing = false;

            //Read all characteristics
            for (BluetoothGattCharacteristic characteristic : characteristics)
            {
                //If BLE transfer mode -> data notifications are enabled
                if (characteristic.getUuid().toString().equalsIgnoreCase(MeterlinkManager.METERLINK_CHARACTERISTIC_UUID_STRING))
                {
                    int flag = characteristic.getProperties();
                    // The characteristic advertises notify support when the PROPERTY_NOTIFY bit is
                    // set in its property mask.
                    boolean isNotificationEnabled = ((flag & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0);
                    if (isNotificationEnabled)
                    {
                        ThermalLog.d(TAG, "Registering for notifications");
                        // This only turns on local delivery of notifications; the descriptor write
                        // below asks the remote device to send them.
                        mBluetoothGatt.setCharacteristicNotification(characteristic, true);

                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                                UUID.fromString(MeterlinkManager.METERLINK_CHARACTERISTIC_DESCRIPTOR_UUID_STRING));
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        writing = mBluetoothGatt.writeDescriptor(descriptor);
                    }
                }

                // Every characteristic is queued, including the data characteristic.
                mPendingReads.add(characteristic);
            }
            // Example: with 3 characteristics where the data one supports notify and the write is
            // accepted, the queue holds 3 and reading starts from onDescriptorWrite; if the write
            // is refused, reading starts here.
            if (!writing)
            {
                readNextCharacteristic();
            }
        }
        else
        {
            ThermalLog.d(TAG, "Could not read GATT Service Characteristics.");

            mOnMeterlinkTransferEventListener.onConnectionError(new MeterlinkException(MeterlinkExceptionType.BLE_SERVICE_ERROR,
                    "Could not read GATT Service Characteristics."));
        }
    }


    private void readNextCharacteristic()
    {
        BluetoothGattCharacteristic next;
        // Each poll removes one entry. A read the gatt refuses is skipped, the loop returns after
        // the first accepted read, and it ends when the queue is empty.
        while ((next = mPendingReads.poll()) != null && mBluetoothGatt != null)
        {
            if (mBluetoothGatt.readCharacteristic(next))
            {
                return;
            }
        }
    }

    @Override
    public void disconnect()
    {
        ThermalLog.d(TAG, "disconnect()");

        if (mBluetoothGatt != null)
        {
            // The client is disconnected and then closed, and the field is cleared so the next
            // connect creates a fresh connection.
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }

        // The flags are cleared here directly; no disconnected event is sent to the listener from
        // this method.
        mIsConnected = false;
        mIsConnecting = false;
    }

    public MeterlinkDeviceBluetoothLe(Parcel in)
    {
        // The wrapped device is rebuilt from the parcel, matching what writeToParcel writes.
        super((FlirBluetoothDevice) in.readParcelable(FlirBluetoothDevice.class.getClassLoader()), StoreManagerAndroid.getInstance());
    }

    @Override
    public int describeContents()
    {
        // Zero marks the parcel contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the wrapped device is written; the parcel constructor reads it back in the same
        // order.
        dest.writeParcelable((Parcelable) mDevice, flags);
    }

    @Override
    public boolean isBleDevice()
    {
        // This lets callers tell this device apart from the classic Bluetooth one.
        return true;
    }

    /**
     * Parcelable uses this to rebuild instances and arrays of instances from a parcel.
     */
    public static final Creator CREATOR = new Creator()
    {
        @Override
        public MeterlinkDeviceBluetoothLe createFromParcel(Parcel in)
        {
            return new MeterlinkDeviceBluetoothLe(in);
        }

        @Override
        public MeterlinkDeviceBluetoothLe[] newArray(int size)
        {
            return new MeterlinkDeviceBluetoothLe[size];
        }
    };
}
