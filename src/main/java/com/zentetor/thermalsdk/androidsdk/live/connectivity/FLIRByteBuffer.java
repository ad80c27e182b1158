package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import java.nio.ByteBuffer;

/**
 * The buffer a USB read request fills.
 */
final class FLIRByteBuffer {

    private final ByteBuffer buffer;

    private FLIRByteBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    static FLIRByteBuffer allocate(int capacity) {
        return new FLIRByteBuffer(ByteBuffer.allocateDirect(capacity));
    }

    /**
     * The buffer to queue a read request with.
     */
    ByteBuffer get() {
        return buffer;
    }

    void clear() {
        buffer.clear();
    }

    /**
     * A copy of what the completed read put in the buffer: the bytes before its position.
     */
    byte[] getData() {
        ByteBuffer read = buffer.duplicate();
        read.flip();
        byte[] data = new byte[read.remaining()];
        read.get(data);
        return data;
    }
}
