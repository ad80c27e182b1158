// Stand-in for Tango's service library (not served): a color camera frame.
package com.google.atap.tangoservice.experimental;

import java.nio.ByteBuffer;

public class TangoImageBuffer {
    public int width;
    public int height;
    public int stride;
    public long frameNumber;
    public double timestamp;
    public int format;
    public ByteBuffer data;

    public TangoImageBuffer() {
    }

    public TangoImageBuffer(int width, int height, int stride, long frameNumber, double timestamp,
                            int format, ByteBuffer data) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.frameNumber = frameNumber;
        this.timestamp = timestamp;
        this.format = format;
        this.data = data;
    }
}
