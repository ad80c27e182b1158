// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): reads a dataset's camera lines and
// flattens a decoded frame.
package com.google.atap.tango.dataset.player;

import android.media.Image;

import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoPoseData;

import java.nio.ByteBuffer;

public class TangoDatasetPlayerUtils {

    private static double[] numbers(String line) {
        String[] parts = line.trim().split("[\\s,]+");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i]);
        }
        return values;
    }

    // width height fx fy cx cy
    public static TangoCameraIntrinsics parseIntrinsics(String line) {
        double[] v = numbers(line);
        TangoCameraIntrinsics intrinsics = new TangoCameraIntrinsics();
        intrinsics.width = (int) v[0];
        intrinsics.height = (int) v[1];
        intrinsics.fx = v[2];
        intrinsics.fy = v[3];
        intrinsics.cx = v[4];
        intrinsics.cy = v[5];
        return intrinsics;
    }

    // tx ty tz qx qy qz qw
    public static TangoPoseData parseExtrinsics(String line) {
        double[] v = numbers(line);
        TangoPoseData pose = new TangoPoseData();
        pose.translation = new double[] {v[0], v[1], v[2]};
        pose.rotation = new double[] {v[3], v[4], v[5], v[6]};
        pose.statusCode = TangoPoseData.POSE_VALID;
        return pose;
    }

    // The planes one after the other
    public static ByteBuffer convertImageToSingleByteBuffer(Image image) {
        int size = 0;
        for (Image.Plane plane : image.getPlanes()) {
            size += plane.getBuffer().remaining();
        }
        ByteBuffer out = ByteBuffer.allocateDirect(size);
        for (Image.Plane plane : image.getPlanes()) {
            out.put(plane.getBuffer().duplicate());
        }
        out.flip();
        return out;
    }
}
