// Stand-in for the Tango service (com.google.atap.tangoservice.Tango, a device service, not
// served). The device is a Tango tablet at rest: upright at the origin of the area description
// (Z up), facing +Y; the IMU is the device frame; the color and depth cameras sit at the device
// origin and look out of the back (x right, y down, z forward). Its color camera is 1920x1080
// (fx = fy = 1500) and its depth camera 224x172 (fx = fy = 210). There is no camera stream, so
// updateTexture gives no new frame.
// The device moves only as it is told: the poses given to it (its pose in the area description
// at a time) are what it hands out from then on, a query at a time getting the last pose given at
// or before it (time 0: the last one), and they go to the connected listeners as they come; the
// point clouds given to it go to the connected listeners. Until a pose is given, it stands at rest.
package com.google.atap.tangoservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class Tango {

    public interface OnTangoUpdateListener {
        void onPoseAvailable(TangoPoseData pose);

        void onFrameAvailable(int cameraId);

        void onXyzIjAvailable(TangoXyzIjData xyzIj);

        void onPointCloudAvailable(TangoPointCloudData pointCloud);

        void onTangoEvent(TangoEvent event);
    }

    // The device's poses as given (area description to device), in the order given
    private static final List<TangoPoseData> sDevicePoses = new ArrayList<TangoPoseData>();
    private static final List<Tango> sConnected = new ArrayList<Tango>();

    private List<TangoCoordinateFramePair> mFramePairs = new ArrayList<TangoCoordinateFramePair>();
    private OnTangoUpdateListener mListener;
    private boolean mConnected;

    public Tango() {
    }

    // The service binds once the caller's main-thread work is done; onReady then runs on a new
    // thread, as the service's callback does.
    public Tango(Context context, final Runnable onReady) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread(onReady, "Tango service").start();
            }
        });
    }

    public static boolean hasPermission(Context context, String permissionType) {
        return true;
    }

    public static Intent getRequestPermissionIntent(String permissionType) {
        return new Intent("android.intent.action.REQUEST_TANGO_PERMISSION").putExtra("PERMISSIONTYPE", permissionType);
    }

    public TangoConfig getConfig(int configType) {
        return new TangoConfig();
    }

    public void connect(TangoConfig config) {
        synchronized (sConnected) {
            mConnected = true;
            sConnected.add(this);
        }
    }

    public void connectListener(List<TangoCoordinateFramePair> framePairs, OnTangoUpdateListener listener) {
        mFramePairs = new ArrayList<TangoCoordinateFramePair>(framePairs);
        mListener = listener;
    }

    public void disconnect() {
        synchronized (sConnected) {
            mConnected = false;
            sConnected.remove(this);
        }
        mListener = null;
    }

    // No area learning here (no area description file is written); the new description's id
    public String saveAreaDescription() {
        if (!mConnected)
            throw new TangoErrorException("not connected");
        return java.util.UUID.randomUUID().toString();
    }

    private static List<Tango> listening() {
        List<Tango> result = new ArrayList<Tango>();
        synchronized (sConnected) {
            for (Tango tango : sConnected)
                if (tango.mListener != null)
                    result.add(tango);
        }
        return result;
    }

    /** The device is at this pose (area description to device) at pose.timestamp. */
    public static void giveDevicePose(TangoPoseData pose) {
        synchronized (sDevicePoses) {
            sDevicePoses.add(pose);
        }
        for (Tango tango : listening())
            for (TangoCoordinateFramePair pair : tango.mFramePairs)
                if (pair.baseFrame == pose.baseFrame && pair.targetFrame == pose.targetFrame)
                    tango.mListener.onPoseAvailable(pose);
    }

    /** The depth camera sees this point cloud. */
    public static void givePointCloud(TangoPointCloudData pointCloud) {
        for (Tango tango : listening())
            tango.mListener.onPointCloudAvailable(pointCloud);
    }

    /** Forgets the poses given and the connections. */
    public static void reset() {
        synchronized (sDevicePoses) {
            sDevicePoses.clear();
        }
        synchronized (sConnected) {
            sConnected.clear();
        }
    }

    // The last pose given at or before timestamp (0: the last one), or null
    private static TangoPoseData givenDevicePose(double timestamp) {
        TangoPoseData result = null;
        synchronized (sDevicePoses) {
            for (TangoPoseData pose : sDevicePoses)
                if (timestamp == 0 || pose.timestamp <= timestamp)
                    if (result == null || pose.timestamp >= result.timestamp)
                        result = pose;
        }
        return result;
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
        return poseInWorld(frame, 0);
    }

    // With a device pose given, the device-fixed frames ride on it (the cameras a half turn about
    // the device's X axis, at its origin)
    static TangoPoseData poseInWorld(int frame, double timestamp) {
        TangoPoseData device = frame == TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION
                || frame == TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE ? null : givenDevicePose(timestamp);
        if (device != null) {
            TangoPoseData pose = poseInWorld(frame, -1);
            boolean camera = frame == TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR
                    || frame == TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH
                    || frame == TangoPoseData.COORDINATE_FRAME_CAMERA_FISHEYE;
            pose.rotation = camera ? multiply(device.rotation, new double[] {1, 0, 0, 0}) : device.rotation.clone();
            pose.translation = device.translation.clone();
            return pose;
        }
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
        TangoPoseData base = poseInWorld(framePair.baseFrame, timestamp);
        TangoPoseData target = poseInWorld(framePair.targetFrame, timestamp);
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
