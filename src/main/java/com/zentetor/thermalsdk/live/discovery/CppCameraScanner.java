package com.zentetor.thermalsdk.live.discovery;

import org.jetbrains.annotations.NotNull;

/**
 * Scanner class that hides the process of discovering cameras from the user. This is a wrapper around the
 * specific c++ scanner on the correct platform.
 */
final class CppCameraScanner implements CameraScanner {

    /**
     * Constructor
     *
     * @param nativeObject A pointer to the c++ scanner object
     */
    private CppCameraScanner(long nativeObject) {
        // The scanner owns the native object from here on. close or finalize deletes it.
        mNativeInstance = nativeObject;
    }

    /* NATIVE FUNCTIONS */
    private static native void nativeScan(long instance, DiscoveryEventListener listener);

    private static native void nativeStop(long instance);

    private static native void nativeDelete(long instance);

    private static native void nativePoll(long instance);

    /**
     * The pointer to the native scanner
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private long mNativeInstance;

    /** @see CameraScanner#scan(DiscoveryEventListener) */
    @Override
    public void scan(@NotNull DiscoveryEventListener listener) {
        // Each operation checks the handle, so any use after close throws in Java instead of
        // passing zero to native code.
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when starting the scan");
        }
        nativeScan(mNativeInstance, listener);
    }

    /** @see CameraScanner#stop() */
    @Override
    public void stop() {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when stopping the scan");
        }
        nativeStop(mNativeInstance);
    }

    /**
     * @see CameraScanner#poll()
     */
    @Override
    public void poll() {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling poll");
        }
        nativePoll(mNativeInstance);
    }

    /**
     * Destroy the native scanner pointer
     **/
    @Override
    protected void finalize() {
        // Finalization delegates to close. After an explicit close the handle is zero, so garbage
        // collection does not delete it a second time.
        close();
    }

    /**
     * @see CameraScanner#close()
     */
    @Override
    public void close() {
        // Zeroing after delete makes repeated close calls a no-op.
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }
}
