package com.evravio.tangoutils;

import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.projecttango.tangosupport.TangoSupport;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

/**
 * A plane measured where the user touched the color image: the same plane fitted in the area
 * description (Tango), OpenGL and depth camera frames, with the device pose and the inputs it came
 * from, so that Maths.updateWallMeasurement can fit it again.
 */
public class WallMeasurement {

    // A plane is horizontal when its normal is within 20 degrees of the vertical
    private static final double HORIZONTAL_COS = Math.cos(Math.toRadians(20));

    private final double mPointCloudTimeStamp;
    private final TangoPointCloudData mPointCloud;
    private final double mRgbTimeStamp;
    private final float mTouchU;
    private final float mTouchV;
    private final int mDeviceOrientation;
    private final Extrinsics mExtrinsics;

    private TangoPoseData mDeviceTadf;
    private TangoSupport.IntersectionPointPlaneModelPair mPlaneInAdf;
    private TangoSupport.IntersectionPointPlaneModelPair mPlaneInOpenGL;
    private TangoSupport.IntersectionPointPlaneModelPair mPlaneInDepth;

    public WallMeasurement(double pointCloudTimeStamp, TangoPointCloudData pointCloud, double rgbTimeStamp,
                           float touchU, float touchV, int deviceOrientation, Extrinsics extrinsics,
                           TangoPoseData deviceTadf,
                           TangoSupport.IntersectionPointPlaneModelPair planeInAdf,
                           TangoSupport.IntersectionPointPlaneModelPair planeInOpenGL,
                           TangoSupport.IntersectionPointPlaneModelPair planeInDepth) {
        mPointCloudTimeStamp = pointCloudTimeStamp;
        mPointCloud = pointCloud;
        mRgbTimeStamp = rgbTimeStamp;
        mTouchU = touchU;
        mTouchV = touchV;
        mDeviceOrientation = deviceOrientation;
        mExtrinsics = extrinsics;
        update(deviceTadf, planeInAdf, planeInOpenGL, planeInDepth);
    }

    public void update(TangoPoseData deviceTadf,
                       TangoSupport.IntersectionPointPlaneModelPair planeInAdf,
                       TangoSupport.IntersectionPointPlaneModelPair planeInOpenGL,
                       TangoSupport.IntersectionPointPlaneModelPair planeInDepth) {
        mDeviceTadf = deviceTadf;
        mPlaneInAdf = planeInAdf;
        mPlaneInOpenGL = planeInOpenGL;
        mPlaneInDepth = planeInDepth;
    }

    public TangoPointCloudData getPointCloud() { return mPointCloud; }

    public double getPointCloudTimeStamp() { return mPointCloudTimeStamp; }

    public double getRgbTimeStamp() { return mRgbTimeStamp; }

    public float getTouchU() { return mTouchU; }

    public float getTouchV() { return mTouchV; }

    public int getDeviceOrientation() { return mDeviceOrientation; }

    public Extrinsics getExtrinsics() { return mExtrinsics; }

    /**
     * The device pose in the area description. deviceTadf comes from Transform.matrixToTangoPose,
     * which leaves Rajawali's conjugated rotation: its rotation is already the device's orientation
     * in the area description, and only its translation (the area description's origin seen from
     * the device) is turned round, to -R t.
     */
    public TangoPoseData getDevicePoseInAdf() {
        final double[] q = mDeviceTadf.rotation;
        final double[] t = mDeviceTadf.translation;
        final double x = q[0], y = q[1], z = q[2], w = q[3];
        final double[] r = {
                1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w),
                2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w),
                2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y)};
        TangoPoseData pose = new TangoPoseData();
        pose.rotation = new double[]{x, y, z, w};
        pose.translation = new double[]{
                -(r[0] * t[0] + r[1] * t[1] + r[2] * t[2]),
                -(r[3] * t[0] + r[4] * t[1] + r[5] * t[2]),
                -(r[6] * t[0] + r[7] * t[1] + r[8] * t[2])};
        pose.timestamp = mPointCloudTimeStamp;
        pose.baseFrame = TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION;
        pose.targetFrame = TangoPoseData.COORDINATE_FRAME_DEVICE;
        pose.statusCode = mDeviceTadf.statusCode;
        return pose;
    }

    private static Vector3 point(TangoSupport.IntersectionPointPlaneModelPair plane) {
        return new Vector3(plane.intersectionPoint[0], plane.intersectionPoint[1], plane.intersectionPoint[2]);
    }

    private static double[] normal(TangoSupport.IntersectionPointPlaneModelPair plane) {
        return new double[]{plane.planeModel[0], plane.planeModel[1], plane.planeModel[2]};
    }

    private static Quaternion orientation(float[] planeTransform) {
        Quaternion q = new Quaternion();
        q.fromMatrix(new Matrix4(planeTransform));
        return q;
    }

    public Vector3 getWallPositionInAdf() { return point(mPlaneInAdf); }

    public Quaternion getWallOrientationInAdf() {
        return orientation(Maths.computeMatrix_Plane_In_Adf(mPlaneInAdf.intersectionPoint, normal(mPlaneInAdf)));
    }

    public Vector3 getWallPositionInOpenGL() { return point(mPlaneInOpenGL); }

    public Vector3 getWallNormalInOpenGL() {
        final double[] n = normal(mPlaneInOpenGL);
        return new Vector3(n[0], n[1], n[2]);
    }

    // The plane model's d: the plane's distance from the OpenGL origin along its normal
    public double getWallScalarInOpenGL() { return mPlaneInOpenGL.planeModel[3]; }

    public Quaternion getWallOrientationInOpenGL() { return orientation(getPlaneTransformInOpenGL()); }

    public float[] getPlaneTransformInOpenGL() {
        return Maths.computeMatrix_Plane_In_OpenGL(mPlaneInOpenGL.intersectionPoint, normal(mPlaneInOpenGL));
    }

    public double[] getPointInDepth() { return mPlaneInDepth.intersectionPoint.clone(); }

    /** The plane model in the depth camera: its unit normal a, b, c, then d (a x + b y + c z + d = 0). */
    public double[] getNormalInDepth() { return mPlaneInDepth.planeModel.clone(); }

    // OpenGL is Y up: a horizontal plane's normal is near +Y (floor, seen from above) or -Y (ceiling)
    public boolean isHorizontal() { return isParallelToFloor() || isParallelToCeiling(); }

    public boolean isParallelToFloor() { return mPlaneInOpenGL.planeModel[1] >= HORIZONTAL_COS; }

    public boolean isParallelToCeiling() { return mPlaneInOpenGL.planeModel[1] <= -HORIZONTAL_COS; }
}
