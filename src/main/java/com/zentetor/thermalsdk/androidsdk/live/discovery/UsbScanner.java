/*
 * Detects a single FLIR camera attached over USB by looking through Android's USB device list, and
 * reports its arrival and removal to a DiscoveryEventListener. scan() checks the USB host feature,
 * stores the listener and arms discovery; poll() does the real work, at most once per second and
 * only while armed. A found device becomes the one held Identity and is announced once. While it
 * is held, further matches are ignored, and when no FLIR device is listed the Identity is reported
 * lost and cleared. stop() and close() only disarm, leaving the held Identity until the next
 * scan().
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.discovery.CameraScanner;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.utils.Pair;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Discovery of USB attached cameras.
 */
@SuppressWarnings("sdk:unlockInit")
final class UsbScanner implements CameraScanner {

    private static final String TAG = "UsbScanner";

    static final int UNINITIALIZED_FILE_DESCRIPTOR = -1;

    public static final int FLIR_USB_VENDOR_ID = 2507;
    public static final int FLIR_USB_PRODUCT_ID = 6550;

    /**
     * Written by scan() and stop() and read by poll(); volatile so a change made on one thread is
     * seen by a poll on another.
     */
    private volatile boolean discoveryActive;
    private DiscoveryEventListener mDiscoveryListener;
    private final Context uiContext;
    private UsbManager mUsbManager;
    /**
     * The one camera currently reported as found; null means none, so the next match triggers
     * onCameraFound.
     */
    private Identity mIdentity;

    private final int EXPECTED_POLL_TIME_MS = 1000;
    /**
     * Earliest time in milliseconds at which poll() does work again; starting at zero lets the
     * first poll run at once.
     */
    private long nextPollTime = 0;

    /**
     * Constructor for construction from {@link com.zentetor.thermalsdk.live.discovery.ScannerFactory}.
     *
     * @param c Android context.
     */
    public UsbScanner(Context c) {
        uiContext = c;
    }

    @Override
    public void scan(@NotNull DiscoveryEventListener discoveryListener) {
        ThermalLog.d(TAG, ">> scan");
        // Clearing the held camera first means a camera that is still attached is announced again
        // after this scan.
        this.mIdentity = null;
        if (!supportsUsbHost(this.uiContext)) {
            callbackError(UsbScannerErrorCategory.Errc.USB_HOST_UNSUPPORTED, "scan(): USB host feature not supported on this device!");
            // discoveryActive stays false here, so later polls do nothing.
            return;
        }
        this.discoveryActive = true;
        mDiscoveryListener = discoveryListener;
        ThermalLog.d(TAG, "<< scan");
    }

    /**
     * Stop discovery.
     */
    @Override
    public void stop() {
        ThermalLog.d(TAG, ">> stop");
        discoveryActive = false;
        ThermalLog.d(TAG, "<< stop");
    }

    @Override
    public void close() {
        stop();
    }

    /**
     * Look for cameras
     */
    @Override
    public void poll() {

        // Throttle polling to at most once per EXPECTED_POLL_TIME_MS
        final long now = System.currentTimeMillis();

        // Comparing the difference with zero: a poll 400 ms after one at time T computes (T+400)
        // minus (T+1000), which is negative, so it returns without work; a poll at T+1000 or later
        // runs and moves the deadline on by 1000 ms.
        if (now - nextPollTime < 0) {
            return;
        } else {
            nextPollTime = now + EXPECTED_POLL_TIME_MS;
        }
        ThermalLog.d(TAG, ">> poll(): discoveryActive=" + discoveryActive);
        if (discoveryActive) {
            try {
                // Initialize UsbManager and check if USB scan is available, if not callback to listener.
                if (getUsbManager() == null) {
                    callbackError(UsbScannerErrorCategory.Errc.CANT_INIT_SYSTEM_USB_SERVICE, "Can't get Android USB service");
                    // Disarming keeps later polls from repeating the same error every second.
                    stop();
                    return;
                }

                // Look for FLIR device.
                Pair<String, UsbDevice> discovery = findFlirDevice();
                if (discovery != null) {
                    ThermalLog.d(TAG, "poll(): found camera: " + discovery.first);
                    // Only the first match since the last scan or loss is announced; a FLIR device
                    // found while one is held is only logged.
                    if (mIdentity == null) {
                        // Create or update list.
                        createDevice(discovery.second);
                    } else {
                        ThermalLog.d(TAG, "poll(): ignore, because we already have found an Identity: " + mIdentity);
                    }
                } else {
                    // With no FLIR device listed, a held camera is reported lost and cleared, so
                    // plugging it back in leads to a new onCameraFound.
                    if (mIdentity != null) {
                        ThermalLog.d(TAG, "poll(): camera lost: " + mIdentity);
                        mDiscoveryListener.onCameraLost(mIdentity);
                        mIdentity = null;
                    }
                }
                ThermalLog.d(TAG, "<< poll");
            } catch (Exception e) {
                ThermalLog.e(TAG, "Exception when calling poll(): " + e);
            }
        }
    }

    /**
     * Get Android managed UsbManager.
     *
     * @return the UsbManager for the app.
     */
    private UsbManager getUsbManager() {
        // Looked up from the context once and cached; a null result is not cached, so the lookup
        // is tried again on the next poll.
        if (mUsbManager == null) {
            mUsbManager = (UsbManager) uiContext.getSystemService(Context.USB_SERVICE);
        }
        return mUsbManager;
    }

    /**
     * Look for a discovered FLIR device.
     *
     * @return Pair of String key and USB device, or null if no FLIR device was found.
     */
    @SuppressWarnings("sdk:unlockInit")
    @Nullable
    private Pair<String, UsbDevice> findFlirDevice() {
        ThermalLog.d(TAG, "findFlirDevice()");
        // The map is keyed by the system's device name for each attached device.
        Map<String, UsbDevice> deviceList = getUsbManager().getDeviceList();
        ThermalLog.d(TAG, "Found " + deviceList.size() + " USB devices.");

        if (deviceList.isEmpty()) {
            return null;
        }

        // Returns on the first entry whose vendor and product ids both match, in the map's
        // iteration order; non-matching and null devices are only logged.
        for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
            UsbDevice device = entry.getValue();
            if (device != null) {
                // Check if it is a FLIR device.
                if (isFlirDevice(device.getVendorId(), device.getProductId())) {
                    ThermalLog.d(TAG, "Found FLIR device: " + entry.getKey());
                    logUsbDeviceInfo(device);
                    return new Pair<String, UsbDevice>(entry.getKey(), device);
                } else {
                    ThermalLog.d(TAG, "Found UNSUPPORTED device: " + entry.getKey());
                    logUsbDeviceInfo(device);
                }
            } else {
                ThermalLog.d(TAG, "Found NULL device: " + entry.getKey());
            }
        }
        return null;
    }

    /**
     * Create Identity and call onCameraFound(Identity) on discovery listener.
     *
     * @param usbDevice to use when building Identity instance.
     */
    @SuppressWarnings("sdk:unlockInit")
    synchronized void createDevice(@NotNull UsbDevice usbDevice) {

        ThermalLog.d(TAG, "createDevice(): VendorID=" + usbDevice.getVendorId() + ", ProductID=" + usbDevice.getProductId());

        // The product name is the only device-specific value in the Identity, and String.valueOf
        // turns a missing name into the text "null"; the equals check below compares this new
        // Identity with the held one.
        Identity newIdentity = new Identity(CommunicationInterface.USB, CameraType.FLIR_ONE, String.valueOf(usbDevice.getProductName()), null);
        if (mIdentity == null) {
            mIdentity = newIdentity;
            ThermalLog.d(TAG, "New device! onCameraFound(): " + mIdentity.toString());
            mDiscoveryListener.onCameraFound(mIdentity);
        } else {
            if (!newIdentity.equals(mIdentity)) {
                mIdentity = newIdentity;
                ThermalLog.d(TAG, "Replacing previously found device! onCameraFound(): " + mIdentity.toString());
                mDiscoveryListener.onCameraFound(mIdentity);
            } else {
                ThermalLog.d(TAG, "Ignore device! The same device was already found: " + mIdentity.toString());
            }
        }
    }

    /**
     * Check whether USB host is supported on this device.
     *
     * @param context to look up package into.
     * @return true if USB host is supported else false.
     */
    public static boolean supportsUsbHost(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    @SuppressLint("DefaultLocale")
    private void logUsbDeviceInfo(UsbDevice device) {
        StringBuilder text = new StringBuilder();
        text.append(device.getDeviceName());
        text.append(" ");
        // The configuration part is the name of the first USB configuration, or empty when the
        // device reports none.
        text.append(String.format(
                "ManufacturerName=%1$s, VendorId=%2$d, DeviceId=%3$d, ProductId=%4$d UsbConfiguration=%5$s",
                device.getManufacturerName(),
                device.getVendorId(),
                device.getDeviceId(),
                device.getProductId(),
                device.getConfigurationCount() > 0 ? String.valueOf(device.getConfiguration(0).getName()) : ""));
        text.append(" ");
        // UsbDevice.getVersion() exists only from API level 23, so older systems leave the version
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.append(device.getVersion());
        }
        ThermalLog.d(TAG, "logUsbDeviceInfo(): " + text.toString());
    }

    /**
     * Send a callback error to attached listener.
     *
     * @param category error enum value.
     * @param text     optional text describing what went wrong.
     */
    private void callbackError(@NotNull UsbScannerErrorCategory.Errc category, @Nullable final String text) {
        if (text != null) {
            ThermalLog.e(TAG, text);
        }
        // Errors raised before any listener has been stored are only logged.
        if (mDiscoveryListener != null) {
            mDiscoveryListener.onDiscoveryError(CommunicationInterface.USB, UsbScannerErrorCategory.createErrorCode(category));
        }
    }

    @SuppressWarnings("sdk:unlock")
    static boolean isFlirDevice(int vendorId, int productId) {
        // Both ids must match; the same vendor id with a different product id is treated as
        // unsupported.
        return (vendorId == FLIR_USB_VENDOR_ID && productId == FLIR_USB_PRODUCT_ID);
    }
}
