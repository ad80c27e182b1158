package com.zentetor.thermalsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Identity;

/**
 * A platform transport to a camera that native code drives: it connects, sends configuration
 * and file I/O data, starts and stops frames, and hands what it reads to the channel listeners.
 */
public interface Connector extends AutoCloseable {
    void setOnDisconnected(ConnectionStatusListener connectionStatusListener);

    void setFrameDataReadListener(ChannelListener listener);

    void setConfigurationReadListener(ChannelListener configurationListener);

    void setFileIOReadListener(ChannelListener fileIOListener);

    void setExternalVisualDataReadListener(VisualChannelListener visualChannelListener);

    ErrorCode connect(Identity cameraIdentity);

    void sendFileIO(byte[] data);

    void sendConfigData(byte[] data);

    void startFrame();

    void stopFrame();

    void disconnect();

    @Override
    void close();
}
