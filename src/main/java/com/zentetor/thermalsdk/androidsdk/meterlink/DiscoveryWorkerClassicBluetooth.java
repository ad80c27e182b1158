/*
 * Runs a classic Bluetooth inquiry through the Android adapter and reports the results to a
 * discovery listener. startDiscovery checks that the adapter is on and idle, registers a broadcast
 * receiver, then starts the inquiry. The receiver forwards found devices that pass the manager's
 * filter, plus the started and finished events, and unregisters itself on finish. stopDiscovery
 * unregisters and cancels. The mIsBtReceiverRegistered flag is shared by both paths so registering
 * and unregistering stay paired.
 */
package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.meterlink.FlirBluetoothAdapter;
import com.zentetor.thermalsdk.meterlink.MeterlinkException;
import com.zentetor.thermalsdk.meterlink.MeterlinkExceptionType;
import com.zentetor.thermalsdk.meterlink.OnMeterlinkDiscoveryEventListener;

final class DiscoveryWorkerClassicBluetooth
{
    private static final String TAG = "DiscoveryWorkerClassicBluetooth";

    private final Context mContext;

    private final BluetoothAdapter mBluetoothAdapter;

    private boolean mIsBtReceiverRegistered;

    private final OnMeterlinkDiscoveryEventListener mOnMeterlinkDiscoveryEventListener;

    DiscoveryWorkerClassicBluetooth(
            Context context,
            OnMeterlinkDiscoveryEventListener onMeterlinkDiscoveryEventListener,
            FlirBluetoothAdapter bluetoothAdapter
                                   )
    {
        mContext = context;
        mOnMeterlinkDiscoveryEventListener = onMeterlinkDiscoveryEventListener;
        // The adapter wrapper must hold an Android BluetoothAdapter, or this cast throws
        // ClassCastException.
        this.mBluetoothAdapter = (BluetoothAdapter) bluetoothAdapter.getAdapter();
    }

    void startDiscovery()
    {
        ThermalLog.d(TAG, "startDiscovery()");

        // Each refusal is reported through the listener's error callback rather than thrown, and
        // returns before the receiver is registered.
        if (!isBluetoothEnabled())
        {
            mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryError(new MeterlinkException(MeterlinkExceptionType.BLUETOOTH_TURNED_OFF,
                    "Must enable Bluetooth to discover devices."));
            return;
        }

        if (isDiscovering())
        {
            mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryError(new MeterlinkException(MeterlinkExceptionType.BLUETOOTH_DISCOVERY_IN_PROGRESS,
                    "Unable to start discovery while another is not finished yet."));
            return;
        }

        // The receiver is registered before the inquiry starts so the started broadcast that
        // follows has a listener.
        registerBluetoothReceiver();
        if (!mBluetoothAdapter.startDiscovery())
        {
            // If the adapter refuses to start, the receiver is removed again so it does not stay
            // registered with no inquiry running.
            unregisterBluetoothReceiver();
            mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryError(new MeterlinkException(MeterlinkExceptionType.BLUETOOTH_INTERNAL_ERROR,
                    "Unable to start discovery - internal BluetoothAdapter error."));
        }
    }

    void stopDiscovery()
    {
        ThermalLog.d(TAG, "stopDiscovery()");

        try
        {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so that case is ignored here.
            unregisterBluetoothReceiver();
        }
        catch (IllegalArgumentException e)
        {
            //Swallow
        }

        // The receiver is already gone at this point, so the finished broadcast would not reach
        // it; the finished event is therefore reported directly, and only when an inquiry was
        // actually running.
        if (isBluetoothEnabled() && isDiscovering())
        {
            final boolean cancelSuccess = mBluetoothAdapter.cancelDiscovery();
            ThermalLog.d(TAG, "cancelDiscovery() successful=" + cancelSuccess);
            mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryFinished();
        }
    }

    boolean isDiscovering()
    {
        return mBluetoothAdapter.isDiscovering();
    }

    private boolean isBluetoothEnabled()
    {
        return mBluetoothAdapter.isEnabled();
    }

    private void registerBluetoothReceiver()
    {
        // The flag keeps a second call from registering the same receiver twice.
        if (!mIsBtReceiverRegistered)
        {
            ThermalLog.d(TAG, "registerBluetoothReceiver()");
            IntentFilter btFilter = new IntentFilter();
            btFilter.addAction(BluetoothDevice.ACTION_FOUND);
            btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            mContext.registerReceiver(mBtReceiver, btFilter);
            mIsBtReceiverRegistered = true;
        }
    }

    private void unregisterBluetoothReceiver()
    {
        // The flag makes this a no-op when the receiver is not registered, so the finish broadcast
        // and stopDiscovery can both call it.
        if (mIsBtReceiverRegistered)
        {
            ThermalLog.d(TAG, "unregisterBluetoothReceiver()");
            mContext.unregisterReceiver(mBtReceiver);
            mIsBtReceiverRegistered = false;
        }
    }

    private final BroadcastReceiver mBtReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            ThermalLog.d(TAG, "Received BT action: " + action);

            if (BluetoothDevice.ACTION_FOUND.equals(action))
            {
                // Two wrappers are built around the same device: one for the filter check and one
                // stored in the reported device.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //Filter FLIR devices
                if (MeterlinkManager.isFlirDevice(new BluetoothDeviceAndroid(device)))
                {
                    mOnMeterlinkDiscoveryEventListener.onMeterlinkDeviceFound(new MeterlinkDeviceClassicBluetooth(new BluetoothDeviceAndroid(device)));
                }
            }
            else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action))
            {
                mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryStarted();
            }
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
            {
                // Unregistering on finish means a later startDiscovery registers afresh, and no
                // further found events arrive after the finished event.
                unregisterBluetoothReceiver();
                mOnMeterlinkDiscoveryEventListener.onMeterlinkDiscoveryFinished();
            }
        }
    };
}
