package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.zentetor.thermalsdk.ErrorCode;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The USB transport to a FLIR ONE: open and connect, then send configuration and file I/O data
 * and start or stop the frames, which arrive through the transport layer callback.
 */
interface UsbDriverInterface extends Closeable {

    /**
     * Where the USB connection is, from not initialized to data connected.
     */
    enum UsbConnectionStatus {
        NOT_INIT,
        INITIALIZING,
        INITIALIZED,
        DATA_CONNECTING,
        DATA_CONNECTED,
        DATA_DISCONNECTING,
        DATA_DISCONNECTED,
        BAD_STATE
    }

    @Nullable
    UsbDeviceConnection openConnection(@NotNull Context flirOneUsbContext, @NotNull UsbDevice flirOneUsbDevice);

    ErrorCode connect(@NotNull UsbDevice device, @NotNull FLIRUsbDeviceConnection connection,
                      @NotNull InternalUsbTransportLayerCallback transportLayerHandler);

    ErrorCode startFrames();

    ErrorCode stopFrames();

    ErrorCode sendConfigData(byte[] data);

    ErrorCode sendFileioData(byte[] data);

    UsbConnectionStatus getStatus(String message);

    void setStatus(UsbConnectionStatus usbConnectionStatus);

    @Override
    void close();
}
