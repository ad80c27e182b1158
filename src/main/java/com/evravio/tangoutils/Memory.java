/*
 * Deep-copies Tango image buffers and point clouds into newly allocated direct buffers, leaving
 * both the copy and the source positioned at the start for reading.
 */
package com.evravio.tangoutils;

import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Memory {
    private static final String TAG = Memory.class.getSimpleName();


    public static TangoImageBuffer copyImageBuffer(final TangoImageBuffer input) {
        // Copy input data
        final ByteBuffer clone = ByteBuffer.allocateDirect(input.data.capacity());
        ((Buffer) input.data).rewind();
        // Copies from position 0 up to the source's limit; the source is rewound again afterwards
        // so its readers are not left at the end.
        clone.put(input.data);

        // Flip to make it readable
        ((Buffer) input.data).rewind();
        ((Buffer) clone).flip();

        // After the flip the clone's limit equals the bytes copied; the metadata fields are passed
        // over as they are.
        return new TangoImageBuffer(input.width, input.height, input.stride, input.frameNumber,
                input.timestamp, input.format, clone);
    }

    public static TangoPointCloudData copyPointCloudData(final TangoPointCloudData pointCloud) {
        final TangoPointCloudData pointCloudCopy = new TangoPointCloudData();
        // capacity counts floats, so the byte size is capacity * 4; native order gives the float
        // view the platform's byte layout.
        pointCloudCopy.points = ByteBuffer.allocateDirect(pointCloud.points.capacity()*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        pointCloudCopy.numPoints = pointCloud.numPoints;
        pointCloudCopy.timestamp = pointCloud.timestamp;

        // Copy input data
        ((Buffer) pointCloud.points).rewind();
        pointCloudCopy.points.put(pointCloud.points);

        // Rewind to make it readable
        ((Buffer) pointCloudCopy.points).rewind();
        ((Buffer) pointCloud.points).rewind();

        return pointCloudCopy;

    }


}
