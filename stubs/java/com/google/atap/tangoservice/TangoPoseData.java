// Stand-in for Tango's service library (com.google.atap.tangoservice, not served): a pose of a
// target frame in a base frame; translation in metres, rotation as a quaternion x, y, z, w.
package com.google.atap.tangoservice;

public class TangoPoseData {
    public static final int COORDINATE_FRAME_GLOBAL_WGS84 = 0;
    public static final int COORDINATE_FRAME_AREA_DESCRIPTION = 1;
    public static final int COORDINATE_FRAME_START_OF_SERVICE = 2;
    public static final int COORDINATE_FRAME_PREVIOUS_DEVICE_POSE = 3;
    public static final int COORDINATE_FRAME_DEVICE = 4;
    public static final int COORDINATE_FRAME_IMU = 5;
    public static final int COORDINATE_FRAME_DISPLAY = 6;
    public static final int COORDINATE_FRAME_CAMERA_COLOR = 7;
    public static final int COORDINATE_FRAME_CAMERA_DEPTH = 8;
    public static final int COORDINATE_FRAME_CAMERA_FISHEYE = 9;

    public static final int POSE_INITIALIZING = 0;
    public static final int POSE_VALID = 1;
    public static final int POSE_INVALID = 2;

    public double timestamp;
    public double[] translation = new double[3];
    public double[] rotation = {0, 0, 0, 1};
    public int statusCode = POSE_INVALID;
    public int baseFrame;
    public int targetFrame;

    public float[] getTranslationAsFloats() {
        return new float[] {(float) translation[0], (float) translation[1], (float) translation[2]};
    }

    public float[] getRotationAsFloats() {
        return new float[] {(float) rotation[0], (float) rotation[1], (float) rotation[2], (float) rotation[3]};
    }
}
