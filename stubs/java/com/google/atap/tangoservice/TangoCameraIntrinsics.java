// Stand-in for Tango's service library (not served): a camera's pinhole intrinsics in pixels.
package com.google.atap.tangoservice;

public class TangoCameraIntrinsics {
    public static final int TANGO_CAMERA_COLOR = 0;
    public static final int TANGO_CAMERA_DEPTH = 3;

    public int cameraId;
    public int width;
    public int height;
    public double fx;
    public double fy;
    public double cx;
    public double cy;
}
