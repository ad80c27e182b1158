package com.zentetor.thermalsdk.live;

import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener;
import com.zentetor.thermalsdk.live.streaming.Stream;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A camera found by discovery: connect to it by its {@link Identity}, then read its streams.
 */
public final class Camera {

    private static final String TAG = "Camera";

    /**
     * The pointer to the native instance
     */
    private long mNativeInstance = nativeCreate();

    /**
     * Connects to the camera. The listener is told when the camera is disconnected later.
     *
     * @throws IOException if the camera can not be connected.
     */
    public void connect(@NotNull Identity identity, @NotNull ConnectionStatusListener listener,
                        @NotNull ConnectParameters parameters) throws IOException {
        ThermalLog.d(TAG, "connect: " + identity);
        nativeConnect(mNativeInstance, identity, listener, parameters);
    }

    public boolean isConnected() {
        return nativeIsConnected(mNativeInstance);
    }

    /**
     * The streams the connected camera offers; empty when not connected.
     */
    public List<Stream> getStreams() {
        return Arrays.asList(nativeGetStreams(mNativeInstance));
    }

    public void disconnect() {
        ThermalLog.d(TAG, "disconnect");
        nativeDisconnect(mNativeInstance);
    }

    /**
     * Destroy the native instance pointer
     **/
    @Override
    protected void finalize() {
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    /* NATIVE FUNCTIONS */
    private static native long nativeCreate();

    private static native void nativeDelete(long instance);

    private static native void nativeConnect(long instance, Identity identity,
                                             ConnectionStatusListener listener,
                                             ConnectParameters parameters) throws IOException;

    private static native boolean nativeIsConnected(long instance);

    private static native Stream[] nativeGetStreams(long instance);

    private static native void nativeDisconnect(long instance);
}
