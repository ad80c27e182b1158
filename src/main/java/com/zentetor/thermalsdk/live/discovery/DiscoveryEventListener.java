package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;

/**
 * What a scan reports: cameras found and lost, errors, and the end of the scan on an interface.
 */
public interface DiscoveryEventListener {
    void onCameraFound(DiscoveredCamera discoveredCamera);

    /**
     * A camera found by a scanner that knows only its identity.
     */
    default void onCameraFound(Identity identity) {
        onCameraFound(new DiscoveredCamera(identity));
    }

    void onDiscoveryError(CommunicationInterface communicationInterface, ErrorCode errorCode);

    default void onCameraLost(Identity identity) {
    }

    default void onDiscoveryFinished(CommunicationInterface communicationInterface) {
    }
}
