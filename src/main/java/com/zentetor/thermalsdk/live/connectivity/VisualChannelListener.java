/*
 * Callback for one received visual frame: a compression code, width and height, three byte
 * buffers, and a frame counter.
 */
package com.zentetor.thermalsdk.live.connectivity;

import java.nio.ByteBuffer;

public interface VisualChannelListener {

  void onVisualDataReceived(int compressionAlgorithm,
                            int width,
                            int height,
                            ByteBuffer data1,
                            ByteBuffer data2,
                            ByteBuffer data3,
                            long frameCounter);
}
