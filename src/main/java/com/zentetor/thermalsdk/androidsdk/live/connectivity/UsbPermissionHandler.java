/*
 * Gets USB permission for the FLIR ONE that matches an identity. If the device isn't attached, the
 * listener gets DEVICE_NOT_FOUND. If permission is already held, the grant is reported
 * synchronously. Otherwise a one-shot receiver is registered for a private action, and UsbManager
 * is asked to broadcast the user's answer with it.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.core.content.ContextCompat;

import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.log.ThermalLog;

/**
 * Asks the user for permission to use a plugged-in FLIR ONE, which the app needs before it can
 * connect to the camera over USB.
 */
public class UsbPermissionHandler {

    private static final String TAG = "UsbPermissionHandler";
    /**
     * The request's intent carries this action, and the receiver filters on it.
     */
    private static final String ACTION_USB_PERMISSION = "com.zentetor.thermalsdk.USB_PERMISSION";

    /**
     * Told how a permission request ended.
     */
    public interface UsbPermissionListener {

        enum ErrorType {
            DEVICE_NOT_FOUND
        }

        void permissionGranted(Identity identity);

        void permissionDenied(Identity identity);

        void error(ErrorType errorType, Identity identity);
    }

    public static boolean isFlirOne(Identity identity) {
        return ConnectionUtil.isFlirOne(identity);
    }

    public static boolean hasFlirOnePermission(Identity identity, Context context) {
        return ConnectionUtil.hasFlirOnePermission(identity, context);
    }

    /**
     * Grants at once if the permission is already held; otherwise the system asks the user and
     * the listener gets the answer.
     */
    public void requestFlirOnePermisson(Identity identity, Context context, UsbPermissionListener listener) {
        UsbDevice device = ConnectionUtil.findDevice(identity, context);
        if (device == null) {
            listener.error(UsbPermissionListener.ErrorType.DEVICE_NOT_FOUND, identity);
            return;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager.hasPermission(device)) {
            listener.permissionGranted(identity);
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // The receiver unregisters itself first, so each request's receiver handles a
                // single answer.
                receiverContext.unregisterReceiver(this);
                // An intent without this extra counts as a denial.
                boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                ThermalLog.d(TAG, "USB permission for " + identity + " granted: " + granted);
                if (granted) {
                    listener.permissionGranted(identity);
                } else {
                    listener.permissionDenied(identity);
                }
            }
        };
        // The receiver is registered before requestPermission so it is already listening when the
        // answer arrives. RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_USB_PERMISSION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // setPackage confines the broadcast to this app.
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        // FLAG_MUTABLE lets the system add the grant extra to the intent it sends back.
        usbManager.requestPermission(device,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
    }
}
