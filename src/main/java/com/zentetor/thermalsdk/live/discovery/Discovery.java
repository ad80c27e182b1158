package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.live.CommunicationInterface;

import org.jetbrains.annotations.NotNull;

/**
 * Scan interface that allows for scanning/searching for {@link com.zentetor.thermalsdk.live.Camera}s
 * over different mediums/technologies.
 */
interface Discovery {

    /**
     * Scan the network for available cameras.
     * <p>
     * The implementation will inform the listener when a camera has been found via the {@link
     * DiscoveryEventListener#onCameraFound(DiscoveredCamera)} method. If an error occurs during the
     * scan the {@link DiscoveryEventListener#onDiscoveryError(CommunicationInterface, com.zentetor.thermalsdk.ErrorCode)}
     * will be invoked on the {@code listener}.
     * <p>
     * If a camera is found the listener will called with the discovered camera.
     * <p>
     * This method can be called multiple times for the same {@link Discovery} which should mean
     * that a second scan is going to be initiated.
     *
     * @param listener to inform of events from the {@link Discovery}. Must be non-null.
     * @param interfaces to scan for. Must be non-null.
     */
    void scan(@NotNull DiscoveryEventListener listener, @NotNull CommunicationInterface... interfaces);

    /**
     * Is currently scanning on a specified interface.
     *
     * @param iface to check if is scanning or not. Must be non-null.
     *
     * @return true if currently scanning for cameras on the specified interface
     */
    boolean isDiscovering(@NotNull CommunicationInterface iface);

    /**
     * Is currently scanning on any of the interfaces.
     *
     * @return true if currently scanning for cameras on any of the interfaces
     */
    boolean isDiscovering();

    /**
     * Stop the current scan in progress for cameras on the specified interfaces.
     *
     * @param communicationInterfaces to stop scanning on. Must be non-null.
     */
    void stop(@NotNull CommunicationInterface... communicationInterfaces);

    /**
     * Stops all running discoveries.
     */
    void stop();
}
