package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Finding the plugged-in FLIR ONE of an identity, and hex helpers for the USB driver.
 */
final class ConnectionUtil {

    // The USB ids a FLIR ONE reports, as the USB scanner matches them.
    private static final int FLIR_USB_VENDOR_ID = 2507;
    private static final int FLIR_USB_PRODUCT_ID = 6550;

    private ConnectionUtil() {
    }

    /**
     * True for the identity the USB scanner gives a plugged-in FLIR ONE.
     */
    static boolean isFlirOne(@Nullable Identity identity) {
        return identity != null && identity.communicationInterface == CommunicationInterface.USB
                && identity.cameraType == CameraType.FLIR_ONE;
    }

    /**
     * The attached FLIR ONE whose product name is the identity's device id, or null.
     */
    @Nullable
    static UsbDevice findDevice(Identity identity, Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || !isFlirOne(identity)) {
            return null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == FLIR_USB_VENDOR_ID && device.getProductId() == FLIR_USB_PRODUCT_ID
                    && Objects.equals(String.valueOf(device.getProductName()), identity.deviceId)) {
                return device;
            }
        }
        return null;
    }

    static boolean hasFlirOnePermission(Identity identity, Context context) {
        UsbDevice device = findDevice(identity, context);
        return device != null
                && ((UsbManager) context.getSystemService(Context.USB_SERVICE)).hasPermission(device);
    }

    static String bytesToHex(byte[] bytes) {
        return ThermalLog.bytesToHex(bytes);
    }

    /**
     * "CC01" gives {(byte) 0xCC, 0x01}.
     */
    static byte[] hex2Byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
