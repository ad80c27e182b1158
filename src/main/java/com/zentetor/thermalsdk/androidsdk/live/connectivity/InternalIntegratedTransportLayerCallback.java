package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;

import java.nio.ByteBuffer;

/**
 * Receives the phone's visual camera frames (YUV planes) and its errors.
 */
interface InternalIntegratedTransportLayerCallback {
    void onVisualDataReceived(int width, int height, int rowStride, ByteBuffer yPlane, ByteBuffer uPlane,
                              ByteBuffer vPlane, long timestampMillis);

    void onError(ErrorCode errorCode);
}
