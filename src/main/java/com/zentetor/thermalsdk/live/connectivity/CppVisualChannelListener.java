/*
 * Forwards visual frame callbacks to a native object identified by a long handle held in
 * mNativeInstance. onVisualDataReceived passes every argument, plus the handle, to
 * nativeOnVisualDataReceived. finalize releases the native object through nativeDelete and clears
 * the handle. The constructor is private, so no Java code outside this class can create instances.
 */
package com.zentetor.thermalsdk.live.connectivity;

import java.nio.ByteBuffer;

final class CppVisualChannelListener implements VisualChannelListener {

    /**
     * Native handle; zero means none is held or it has already been released.
     */
    private long mNativeInstance;

    private CppVisualChannelListener(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    @Override
    public void onVisualDataReceived(int compressionAlgorithm,
                                     int width,
                                     int height,
                                     ByteBuffer data1,
                                     ByteBuffer data2,
                                     ByteBuffer data3,
                                     long frameCounter) {
        // Rejects calls after the handle is cleared so a released handle is never passed to native
        // code.
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling onVisualDataReceived");
        }

        nativeOnVisualDataReceived(
                mNativeInstance,
                compressionAlgorithm,
                width,
                height,
                data1,
                data2,
                data3,
                frameCounter
        );
    }

    @Override
    protected void finalize() {
        // Clearing the handle after deletion means nativeDelete runs at most once per instance.
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    private static native void nativeDelete(long nativeInstance);

    private static native void nativeOnVisualDataReceived(long nativeInstance,
                                                          int compressionAlgorithm,
                                                          int width,
                                                          int height,
                                                          ByteBuffer data1,
                                                          ByteBuffer data2,
                                                          ByteBuffer data3,
                                                          long frameCounter);
}
