package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.WirelessCameraDetails;

/**
 * Listener class which receives the events from the c++ implementation of a {@link Discovery}.
 */
final class CppDiscoveryEventListener implements DiscoveryEventListener {

    /**
     * Constructor
     *
     * @param nativeObject A pointer to the c++ object
     */
    private CppDiscoveryEventListener(long nativeObject) {
        // Save the instance and track the native instance
        this.mNativeInstance = nativeObject;
    }

    /* NATIVE FUNCTIONS */
    private static native void nativeDelete(long instance);

    /**
     * Each callback only forwards its event to the native peer. Apart from the handle, the Java
     * object holds no state.
     */
    private static native void nativeOnCameraFound(long instance, Identity identity,
                                                   WirelessCameraDetails cameraDetails);

    private static native void nativeOnDiscoveryError(long instance,
                                                      CommunicationInterface communicationInterface,
                                                      ErrorCode errorCode);

    private static native void nativeOnCameraLost(long instance, Identity identity);

    private static native void nativeOnDiscoveryFinished(long instance,
                                                         CommunicationInterface
                                                                 communicationInterface);

    /**
     * The pointer to the native instance
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private long mNativeInstance;

    /**
     * @see DiscoveryEventListener#onCameraFound(DiscoveredCamera)
     */
    @Override
    public void onCameraFound(DiscoveredCamera discoveredCamera) {
        // discoveredCamera must be non-null. Its details may be null, which DiscoveredCamera
        // allows, and are passed on as they are.
        nativeOnCameraFound(mNativeInstance,
                            discoveredCamera.getIdentity(),
                            discoveredCamera.getCameraDetails());
    }

    /**
     * @see DiscoveryEventListener#onDiscoveryError(CommunicationInterface, ErrorCode)
     */
    @Override
    public void onDiscoveryError(CommunicationInterface iface, ErrorCode error) {
        nativeOnDiscoveryError(mNativeInstance, iface, error);
    }

    /**
     * @see DiscoveryEventListener#onCameraLost(Identity)
     */
    @Override
    public void onCameraLost(Identity cameraIdentity) {
        nativeOnCameraLost(mNativeInstance, cameraIdentity);
    }

    /**
     * @see DiscoveryEventListener#onDiscoveryFinished(CommunicationInterface)
     */
    @Override
    public void onDiscoveryFinished(CommunicationInterface iface) {
        nativeOnDiscoveryFinished(mNativeInstance, iface);
    }

    /**
     * Destroy the native instance pointer
     **/
    @SuppressWarnings("deprecation") // Suppress to call destructor
    @Override
    protected void finalize() {
        // The native peer is deleted once when the object is collected. Zeroing the handle guards
        // against a second finalize.
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }
}
