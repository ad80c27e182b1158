package com.zentetor.thermalsdk.live.discovery;

/**
 * Scans one kind of interface for cameras.
 */
public interface CameraScanner extends AutoCloseable {
    void scan(DiscoveryEventListener listener);

    void stop();

    void poll();

    @Override
    void close();
}
