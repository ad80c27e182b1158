package com.zentetor.thermalsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;

import org.jetbrains.annotations.Nullable;

/**
 * Listener class which forwards connection status events to the c++ implementation of a
 * {@link ConnectionStatusListener}.
 */
final class CppConnectionStatusListener implements ConnectionStatusListener {

    /**
     * Constructor
     *
     * @param nativeObject A pointer to the c++ object
     */
    private CppConnectionStatusListener(long nativeObject) {
        // Save the instance and track the native instance
        this.mNativeInstance = nativeObject;
    }

    /* NATIVE FUNCTIONS */
    private static native void nativeDelete(long instance);

    private static native void nativeOnDisconnected(long instance, ErrorCode errorCode);

    /**
     * The pointer to the native instance
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private long mNativeInstance;

    /**
     * @see ConnectionStatusListener#onDisconnected(ErrorCode)
     */
    @Override
    public void onDisconnected(@Nullable ErrorCode errorCode) {
        // A listener whose native peer was already released fails here with an exception instead
        // of handing a zero handle to native code.
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling onConnectionStatusChanged");
        }
        // The native call
        nativeOnDisconnected(mNativeInstance, errorCode);
    }

    /**
     * Destroy the native instance pointer
     **/
    @Override
    protected void finalize() {
        // The native peer is released at most once. Zeroing the handle makes a second finalize a
        // no-op, and any later onDisconnected call throws.
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }
}
