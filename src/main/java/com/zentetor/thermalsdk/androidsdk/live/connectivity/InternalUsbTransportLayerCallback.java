package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;

/**
 * Receives what the USB driver reads, by channel, and its errors.
 */
interface InternalUsbTransportLayerCallback {
    void onDataReceived(byte[] data, ProtocolType protocolType);

    void onError(ErrorCode errorCode);
}
