package com.zentetor.thermalsdk.live.connectivity;

/**
 * Receives the data read on one channel of a connection.
 */
public interface ChannelListener {
    void onDataReceived(byte[] data);
}
