package com.zentetor.thermalsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;

import org.jetbrains.annotations.Nullable;

/**
 * Told when a connected camera is disconnected.
 */
public interface ConnectionStatusListener {
    void onDisconnected(@Nullable ErrorCode errorCode);
}
