package com.zentetor.thermalsdk.live.streaming;

import com.zentetor.thermalsdk.live.remote.OnReceived;
import com.zentetor.thermalsdk.live.remote.OnRemoteError;

import org.jetbrains.annotations.NotNull;

/**
 * A stream of frames from a connected camera. Native code creates the streams of a camera.
 */
public final class Stream {

    /**
     * The pointer to the native instance
     */
    private final long mNativeInstance;

    private Stream(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    public boolean isThermal() {
        return nativeIsThermal(mNativeInstance);
    }

    public boolean isStreaming() {
        return nativeIsStreaming(mNativeInstance);
    }

    /**
     * Starts the stream: onFrame is called for each new frame, onError if streaming fails.
     */
    public void start(@NotNull OnReceived<Void> onFrame, @NotNull OnRemoteError onError) {
        nativeStart(mNativeInstance, onFrame, onError);
    }

    public void stop() {
        nativeStop(mNativeInstance);
    }

    /* NATIVE FUNCTIONS */
    private static native boolean nativeIsThermal(long instance);

    private static native boolean nativeIsStreaming(long instance);

    private static native void nativeStart(long instance, OnReceived<Void> onFrame,
                                           OnRemoteError onError);

    private static native void nativeStop(long instance);
}
