/*
 * Forwards each call unchanged to the one UsbDeviceConnection it was built with, and get() returns
 * that connection itself.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

/**
 * The open USB connection to a FLIR ONE, as the driver uses it.
 */
class FLIRUsbDeviceConnection {

    private final UsbDeviceConnection connection;

    FLIRUsbDeviceConnection(UsbDeviceConnection connection) {
        this.connection = connection;
    }

    UsbDeviceConnection get() {
        return connection;
    }

    boolean claimInterface(UsbInterface usbInterface, boolean force) {
        return connection.claimInterface(usbInterface, force);
    }

    boolean releaseInterface(UsbInterface usbInterface) {
        return connection.releaseInterface(usbInterface);
    }

    /**
     * Blocks until a previously queued UsbRequest completes, then returns that request; Android
     * returns null on error.
     */
    UsbRequest requestWait() {
        return connection.requestWait();
    }

    /**
     * Android returns the number of bytes transferred, or a negative value on failure. The timeout
     * is in milliseconds, and 0 waits without limit.
     */
    int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        return connection.bulkTransfer(endpoint, buffer, offset, length, timeout);
    }

    int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        return connection.controlTransfer(requestType, request, value, index, buffer, length, timeout);
    }

    void close() {
        connection.close();
    }
}
