package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.WirelessCameraDetails;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the identity of a camera and potential camera details.
 */
public class DiscoveredCamera {

    /**
     * The identity is fixed at construction. The details can be replaced later through
     * applyCameraDetailsFrom.
     */
    @NotNull
    private final Identity identity;
    @Nullable
    private WirelessCameraDetails cameraDetails;

    /**
     * Constructor.
     *
     * @param identity represents the identity of the camera
     */
    public DiscoveredCamera(@NotNull Identity identity) {
        // A camera found without extra information starts with null details.
        this(identity, null);
    }

    /**
     * Constructor.
     *
     * @param identity represents the identity of the camera
     * @param cameraDetails represents a set of additional details about the camera
     */
    public DiscoveredCamera(@NotNull Identity identity, @Nullable WirelessCameraDetails
            cameraDetails) {
        this.identity = identity;
        this.cameraDetails = cameraDetails;
    }

    /**
     * Returns the discovered cameras identity.
     *
     * @return the {@code Identity} of the camera
     */
    public Identity getIdentity() {
        return identity;
    }

    /**
     * Returns the discovered cameras details. The details will depend on what type of {@code
     * Discovery} that found the camera.
     *
     * @return The {@link WirelessCameraDetails} object. It can be {@code null} if no additional
     * information is available.
     */
    public WirelessCameraDetails getCameraDetails() {
        // This may return null, so callers must check before reading any detail.
        return cameraDetails;
    }

    /**
     * Sets the camera details parameter on this object
     *
     * @param cameraDetails the details to set
     */
    public void applyCameraDetailsFrom(WirelessCameraDetails cameraDetails) {
        // The whole reference is replaced; passing null clears details that were known before.
        this.cameraDetails = cameraDetails;
    }
}
