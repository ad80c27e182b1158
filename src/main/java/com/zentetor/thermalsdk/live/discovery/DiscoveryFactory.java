/*
 * Provides one process-wide Discovery backed by a native object whose handle comes from
 * nativeCreate when the instance is built. getInstance creates that instance on its first call and
 * returns the same one afterwards. Every public method first checks that the handle is non-zero
 * and then passes its arguments to a matching native call: scan starts searching the given
 * interfaces and reports to the listener, the isDiscovering pair query scan state, and the stop
 * pair end searches. The handle is released and zeroed only in finalize.
 */
package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton {@link Discovery} for finding cameras on the specified mediums.
 */
public final class DiscoveryFactory implements Discovery {

    /**
     * The two messages are public and are the exact texts of the IllegalArgumentExceptions that
     * scan throws.
     */
    public static final String TAG = "DiscoveryFactory";
    public static final String START_SCAN_NULL_IF_ERROR_MSG = "Not allowed to start a scan " +
            "without at least one interface to scan on";
    public static final String START_SCAN_NULL_LISTENER_ERROR_MSG = "Not allowed to start a scan " +
            "without a listener";

    /**
     * The one and only instance of this class.
     */
    private static DiscoveryFactory mInstance;

    /**
     * The pointer to the native instance
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private long mNativeInstance = nativeCreate();

    /**
     * Retrieve an instance of this class.
     *
     * @return An instance of this class
     */
    public static DiscoveryFactory getInstance() {
        // On first use this builds the instance, and the field initializer runs nativeCreate;
        // later calls return that same object.
        if (mInstance == null) {
            mInstance = new DiscoveryFactory();
        }
        return mInstance;
    }

    /**
     * @see Discovery#scan(DiscoveryEventListener, CommunicationInterface...)
     */
    @Override
    public void scan(@NotNull DiscoveryEventListener listener,
                     @NotNull CommunicationInterface... interfaces) {

        // Arguments are checked before the handle, so a null listener or an empty interface list
        // raises IllegalArgumentException even when the handle is zero.
        if (listener == null) {
            throw new IllegalArgumentException(START_SCAN_NULL_LISTENER_ERROR_MSG);
        }

        // For example, scan(listener) with no interfaces passes an array of length 0 and throws
        // here.
        if (interfaces == null || interfaces.length <= 0) {
            throw new IllegalArgumentException(START_SCAN_NULL_IF_ERROR_MSG);
        }

        // A zero handle is reported as NullPointerException instead of being passed to native
        // code.
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling scan");
        }
        ThermalLog.d(TAG, "Scan on interfaces: " + Arrays.toString(interfaces));

        // The varargs array itself is what native code receives.
        nativeScan(mNativeInstance, listener, interfaces);
    }

    /**
     * @see Discovery#isDiscovering(CommunicationInterface)
     */
    @Override
    public boolean isDiscovering(@NotNull CommunicationInterface iface) {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling " +
                                                   "isDiscovering");
        }
        // Queries a single interface, while the overload below covers all of them.
        return nativeIsScanning(mNativeInstance, iface);
    }

    /**
     * @see Discovery#isDiscovering()
     */
    @Override
    public boolean isDiscovering() {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling " +
                                                   "isDiscovering");
        }
        return nativeIsScanningAnyInterface(mNativeInstance);
    }

    @SuppressWarnings("JavaDoc")
    /*
     * @see Discovery#stop(CommunicationInterface...)
     */
    @Override
    public void stop(@NotNull CommunicationInterface... interfaces) {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling stop");
        }
        // A call to stop() with no arguments resolves to the overload below, not to this varargs
        // method, because Java prefers the fixed-arity match.
        nativeStop(mNativeInstance, interfaces);
    }

    @SuppressWarnings("JavaDoc")
    /*
     * @see Discovery#stop()
     */
    @Override
    public void stop() {
        if (mNativeInstance == 0) {
            throw new NullPointerException("Native instance pointer is null when calling stop");
        }
        nativeStopAll(mNativeInstance);
    }

    /**
     * Destroy the native discoverer pointer.
     **/
    @Override
    protected void finalize() {
        // The handle is zeroed after deletion so that a repeated finalize cannot free it twice.
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    /* NATIVE FUNCTIONS */
    private static native long nativeCreate();

    /**
     * Every native counterpart takes the handle as its first argument.
     */
    private static native void nativeStop(long instance, CommunicationInterface[] interfaces);

    private static native void nativeStopAll(long instance);

    private static native void nativeScan(long instance, DiscoveryEventListener listener,
                                          CommunicationInterface[] interfaces);

    private static native boolean nativeIsScanning(long instance,
                                                   CommunicationInterface communicationInterface);

    private static native boolean nativeIsScanningAnyInterface(long instance);

    private static native void nativeDelete(long instance);
}
