// Stand-in for the Tango service (com.google.atap.tangoservice.Tango, a device service, not
// served). The device is a Tango tablet at rest: upright at the origin of the area description
// (Z up), facing +Y; the IMU is the device frame; the color and depth cameras sit at the device
// origin and look out of the back (x right, y down, z forward). Its color camera is 1920x1080
// (fx = fy = 1500) and its depth camera 224x172 (fx = fy = 210). There is no camera stream, so
// updateTexture gives no new frame.
package com.google.atap.tangoservice;

public class Tango {

    public Tango() {
    }

    public TangoCameraIntrinsics getCameraIntrinsics(int cameraId) {
        return intrinsics(cameraId);
    }

    public static TangoCameraIntrinsics intrinsics(int cameraId) {
        TangoCameraIntrinsics result = new TangoCameraIntrinsics();
        result.cameraId = cameraId;
        if (cameraId == TangoCameraIntrinsics.TANGO_CAMERA_DEPTH) {
            result.width = 224;
            result.height = 172;
            result.fx = result.fy = 210;
        } else {
            result.width = 1920;
            result.height = 1080;
            result.fx = result.fy = 1500;
        }
        result.cx = result.width / 2.0;
        result.cy = result.height / 2.0;
        return result;
    }

    // Pose of frame in the area description (and start of service) frame, Tango conventions
    public static TangoPoseData poseInWorld(int frame) {
        TangoPoseData pose = new TangoPoseData();
        double s = Math.sqrt(0.5);
        switch (frame) {
            case TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION:
            case TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE:
                pose.rotation = new double[] {0, 0, 0, 1};
                break;
            case TangoPoseData.COORDINATE_FRAME_DEVICE:
            case TangoPoseData.COORDINATE_FRAME_IMU:
            case TangoPoseData.COORDINATE_FRAME_DISPLAY:
                // +90° about X: device y (up) to world Z, device z (back) to world -Y
                pose.rotation = new double[] {s, 0, 0, s};
                break;
            case TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR:
            case TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH:
            case TangoPoseData.COORDINATE_FRAME_CAMERA_FISHEYE:
                // -90° about X: camera z (forward) to world +Y, camera y (down) to world -Z
                pose.rotation = new double[] {-s, 0, 0, s};
                break;
            default:
                throw new TangoInvalidException("no pose for frame " + frame);
        }
        pose.baseFrame = TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION;
        pose.targetFrame = frame;
        pose.statusCode = TangoPoseData.POSE_VALID;
        return pose;
    }

    public TangoPoseData getPoseAtTime(double timestamp, TangoCoordinateFramePair framePair) {
        TangoPoseData base = poseInWorld(framePair.baseFrame);
        TangoPoseData target = poseInWorld(framePair.targetFrame);
        double[] baseInv = conjugate(base.rotation);
        TangoPoseData pose = new TangoPoseData();
        pose.rotation = multiply(baseInv, target.rotation);
        double[] dt = {target.translation[0] - base.translation[0], target.translation[1] - base.translation[1],
                target.translation[2] - base.translation[2]};
        pose.translation = rotate(baseInv, dt);
        pose.timestamp = timestamp;
        pose.baseFrame = framePair.baseFrame;
        pose.targetFrame = framePair.targetFrame;
        pose.statusCode = TangoPoseData.POSE_VALID;
        return pose;
    }

    public void connectTextureId(int cameraId, int textureId) {
    }

    public double updateTexture(int cameraId) {
        throw new TangoInvalidException("no camera frame");
    }

    // Quaternions as x, y, z, w
    static double[] conjugate(double[] q) {
        return new double[] {-q[0], -q[1], -q[2], q[3]};
    }

    static double[] multiply(double[] a, double[] b) {
        return new double[] {
                a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
    }

    static double[] rotate(double[] q, double[] v) {
        double[] p = multiply(multiply(q, new double[] {v[0], v[1], v[2], 0}), conjugate(q));
        return new double[] {p[0], p[1], p[2]};
    }
}
