// Stand-in for Tango's service library (not served): a depth camera point cloud, numPoints
// points as x, y, z, confidence in the depth camera frame (metres).
package com.google.atap.tangoservice;

import java.nio.FloatBuffer;

public class TangoPointCloudData {
    public double timestamp;
    public int numPoints;
    public FloatBuffer points;
}
