package com.zentetor.thermalsdk.live.remote;

/**
 * Receives a value sent by the camera.
 */
public interface OnReceived<T> {
    void onReceived(T value);
}
