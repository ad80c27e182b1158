package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;

/**
 * Receives the error of a failed camera operation.
 */
public interface OnRemoteError {
    void onRemoteError(ErrorCode errorCode);
}
