// Stand-in for Tango's support library (com.projecttango.tangosupport, native, not served). Poses
// come from the Tango stand-in's device, at the time asked; engine 1 (OpenGL) turns a world base frame Y-up and a
// camera target frame to OpenGL's camera axes (y up, z back); a display rotation turns a camera
// target about its axis. fitPlaneModelNearPoint fits a least-squares plane to the cloud points
// seen near the touched color pixel and intersects it with the touch ray.
package com.projecttango.tangosupport;

import com.google.atap.tangoservice.Tango;
import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoCoordinateFramePair;
import com.google.atap.tangoservice.TangoException;
import com.google.atap.tangoservice.TangoInvalidException;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;

import java.util.ArrayList;
import java.util.List;

public class TangoSupport {

    public static final int ROTATION_IGNORED = -1;

    private static final int ENGINE_OPENGL = 1;
    // Half size, as a share of the color image, of the window around the touch whose points are fitted
    private static final double FIT_WINDOW = 0.05;

    public static class TangoMatrixTransformData {
        public float[] matrix = new float[16];
        public int statusCode;
        public double timestamp;
    }

    public static class IntersectionPointPlaneModelPair {
        public double[] intersectionPoint;
        public double[] planeModel;
    }

    private static final Tango DEVICE = new Tango();

    private static boolean isWorld(int frame) {
        return frame == TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION
                || frame == TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE;
    }

    private static boolean isCamera(int frame) {
        return frame == TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR
                || frame == TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH
                || frame == TangoPoseData.COORDINATE_FRAME_CAMERA_FISHEYE;
    }

    // Column-major 4x4 of the pose
    private static double[] toMatrix(double[] t, double[] q) {
        double x = q[0], y = q[1], z = q[2], w = q[3];
        return new double[] {
                1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
                2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
                2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
                t[0], t[1], t[2], 1};
    }

    private static double[] mul(double[] a, double[] b) {
        double[] r = new double[16];
        for (int c = 0; c < 4; c++)
            for (int row = 0; row < 4; row++) {
                double s = 0;
                for (int k = 0; k < 4; k++)
                    s += a[k * 4 + row] * b[c * 4 + k];
                r[c * 4 + row] = s;
            }
        return r;
    }

    private static double[] rotationX180() {
        return new double[] {1, 0, 0, 0, 0, -1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1};
    }

    private static double[] rotationZ(double degrees) {
        double c = Math.cos(Math.toRadians(degrees)), s = Math.sin(Math.toRadians(degrees));
        return new double[] {c, s, 0, 0, -s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }

    // base_T_target in the engines' conventions
    private static double[] transform(double timestamp, int baseFrame, int targetFrame, int baseEngine, int targetEngine, int rotation) {
        TangoPoseData pose = DEVICE.getPoseAtTime(timestamp, new TangoCoordinateFramePair(baseFrame, targetFrame));
        double[] m = toMatrix(pose.translation, pose.rotation);
        if (baseEngine == ENGINE_OPENGL && isWorld(baseFrame)) {
            // Tango world (Z up) to OpenGL world (Y up)
            m = mul(new double[] {1, 0, 0, 0, 0, 0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 1}, m);
        }
        if (targetEngine == ENGINE_OPENGL && isCamera(targetFrame)) {
            m = mul(m, rotationX180());
        }
        if (rotation != ROTATION_IGNORED && isCamera(targetFrame)) {
            m = mul(m, rotationZ(-90.0 * rotation));
        }
        return m;
    }

    private static TangoPoseData toPose(double[] m, double timestamp, int baseFrame, int targetFrame) {
        TangoPoseData pose = new TangoPoseData();
        pose.translation = new double[] {m[12], m[13], m[14]};
        double trace = m[0] + m[5] + m[10];
        double x, y, z, w;
        if (trace > 0) {
            double s = Math.sqrt(trace + 1) * 2;
            w = s / 4; x = (m[6] - m[9]) / s; y = (m[8] - m[2]) / s; z = (m[1] - m[4]) / s;
        } else if (m[0] > m[5] && m[0] > m[10]) {
            double s = Math.sqrt(1 + m[0] - m[5] - m[10]) * 2;
            w = (m[6] - m[9]) / s; x = s / 4; y = (m[4] + m[1]) / s; z = (m[8] + m[2]) / s;
        } else if (m[5] > m[10]) {
            double s = Math.sqrt(1 + m[5] - m[0] - m[10]) * 2;
            w = (m[8] - m[2]) / s; x = (m[4] + m[1]) / s; y = s / 4; z = (m[9] + m[6]) / s;
        } else {
            double s = Math.sqrt(1 + m[10] - m[0] - m[5]) * 2;
            w = (m[1] - m[4]) / s; x = (m[8] + m[2]) / s; y = (m[9] + m[6]) / s; z = s / 4;
        }
        pose.rotation = new double[] {x, y, z, w};
        pose.timestamp = timestamp;
        pose.baseFrame = baseFrame;
        pose.targetFrame = targetFrame;
        // Every pose is marked valid in this stub, whatever status the device's pose had, while
        // the library returns an invalid status when it cannot give the transform; so callers'
        // status checks always pass here.
        pose.statusCode = TangoPoseData.POSE_VALID;
        return pose;
    }

    public static TangoPoseData getPoseAtTime(double timestamp, int baseFrame, int targetFrame,
                                              int baseEngine, int targetEngine, int rotation) {
        return toPose(transform(timestamp, baseFrame, targetFrame, baseEngine, targetEngine, rotation), timestamp, baseFrame, targetFrame);
    }

    public static TangoMatrixTransformData getMatrixTransformAtTime(double timestamp, int baseFrame, int targetFrame,
                                                                    int baseEngine, int targetEngine, int rotation) {
        double[] m = transform(timestamp, baseFrame, targetFrame, baseEngine, targetEngine, rotation);
        TangoMatrixTransformData result = new TangoMatrixTransformData();
        for (int i = 0; i < 16; i++)
            result.matrix[i] = (float) m[i];
        result.timestamp = timestamp;
        // Always valid in this stub as well, unlike the library, which reports an invalid status
        // code when the transform is not available at that time.
        result.statusCode = TangoPoseData.POSE_VALID;
        return result;
    }

    public static TangoPoseData calculateRelativePose(double baseTimestamp, int baseFrame,
                                                      double targetTimestamp, int targetFrame) {
        // base at its time to the area description, then the area description to target at its time
        double[] adfTbase = transform(baseTimestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, baseFrame, 0, 0, ROTATION_IGNORED);
        double[] adfTtarget = transform(targetTimestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, targetFrame, 0, 0, ROTATION_IGNORED);
        return toPose(mul(invertRigid(adfTbase), adfTtarget), targetTimestamp, baseFrame, targetFrame);
    }

    // The inverse of a rotation and translation: the rotation transposed, the translation turned back
    private static double[] invertRigid(double[] m) {
        double[] r = {m[0], m[4], m[8], 0, m[1], m[5], m[9], 0, m[2], m[6], m[10], 0, 0, 0, 0, 1};
        r[12] = -(r[0] * m[12] + r[4] * m[13] + r[8] * m[14]);
        r[13] = -(r[1] * m[12] + r[5] * m[13] + r[9] * m[14]);
        r[14] = -(r[2] * m[12] + r[6] * m[13] + r[10] * m[14]);
        return r;
    }

    // The library's native side needs no set-up here
    public static void initialize() {
    }

    public static TangoCameraIntrinsics getCameraIntrinsicsBasedOnDisplayRotation(int cameraId, int rotation) {
        TangoCameraIntrinsics in = DEVICE.getCameraIntrinsics(cameraId);
        TangoCameraIntrinsics out = DEVICE.getCameraIntrinsics(cameraId);
        if (rotation == 1 || rotation == 3) {
            out.width = in.height;
            out.height = in.width;
            out.fx = in.fy;
            out.fy = in.fx;
        }
        if (rotation == 1) {
            out.cx = in.height - in.cy;
            out.cy = in.cx;
        } else if (rotation == 2) {
            out.cx = in.width - in.cx;
            out.cy = in.height - in.cy;
        } else if (rotation == 3) {
            out.cx = in.cy;
            out.cy = in.width - in.cx;
        }
        return out;
    }

    // The four (u, v) corners move round by one corner per quarter turn
    public static float[] getVideoOverlayUVBasedOnDisplayRotation(float[] uv, int rotation) {
        float[] out = new float[uv.length];
        int shift = rotation == ROTATION_IGNORED ? 0 : 2 * rotation;
        for (int i = 0; i < uv.length; i++)
            out[i] = uv[(i + shift) % uv.length];
        return out;
    }

    private static double[] apply(double[] m, double x, double y, double z) {
        return new double[] {m[0] * x + m[4] * y + m[8] * z + m[12],
                m[1] * x + m[5] * y + m[9] * z + m[13],
                m[2] * x + m[6] * y + m[10] * z + m[14]};
    }

    /**
     * Depth and color poses are given in the output frame, the color camera with Tango's camera
     * axes. (u, v) is the touch in the color image, each in [0, 1]. The plane model is a, b, c, d
     * (a x + b y + c z + d = 0) in the output frame, its unit normal towards the color camera.
     */
    public static IntersectionPointPlaneModelPair fitPlaneModelNearPoint(
            TangoPointCloudData pointCloud, double[] depthTranslation, double[] depthRotation,
            float u, float v, int rotation, double[] colorTranslation, double[] colorRotation) {
        TangoCameraIntrinsics color = DEVICE.getCameraIntrinsics(TangoCameraIntrinsics.TANGO_CAMERA_COLOR);
        double[] outTdepth = toMatrix(depthTranslation, depthRotation);
        double[] outTcolor = toMatrix(colorTranslation, colorRotation);
        double[] colorRot = {outTcolor[0], outTcolor[1], outTcolor[2], outTcolor[4], outTcolor[5], outTcolor[6],
                outTcolor[8], outTcolor[9], outTcolor[10]};

        List<double[]> near = new ArrayList<double[]>();
        for (int i = 0; i < pointCloud.numPoints; i++) {
            double[] p = apply(outTdepth, pointCloud.points.get(4 * i), pointCloud.points.get(4 * i + 1),
                    pointCloud.points.get(4 * i + 2));
            // Into the color camera: its rotation transposed times (p - origin)
            double dx = p[0] - colorTranslation[0], dy = p[1] - colorTranslation[1], dz = p[2] - colorTranslation[2];
            double cx = colorRot[0] * dx + colorRot[1] * dy + colorRot[2] * dz;
            double cy = colorRot[3] * dx + colorRot[4] * dy + colorRot[5] * dz;
            double cz = colorRot[6] * dx + colorRot[7] * dy + colorRot[8] * dz;
            if (cz <= 0)
                continue;
            double pu = (color.fx * cx / cz + color.cx) / color.width;
            double pv = (color.fy * cy / cz + color.cy) / color.height;
            if (Math.abs(pu - u) <= FIT_WINDOW && Math.abs(pv - v) <= FIT_WINDOW)
                near.add(p);
        }
        if (near.size() < 3)
            throw new TangoException("not enough points near the touch to fit a plane");

        double[] centroid = new double[3];
        for (double[] p : near)
            for (int k = 0; k < 3; k++)
                centroid[k] += p[k] / near.size();
        double[][] cov = new double[3][3];
        for (double[] p : near)
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 3; c++)
                    cov[r][c] += (p[r] - centroid[r]) * (p[c] - centroid[c]);
        double[] normal = smallestEigenvector(cov);
        double[] toCamera = {colorTranslation[0] - centroid[0], colorTranslation[1] - centroid[1],
                colorTranslation[2] - centroid[2]};
        if (normal[0] * toCamera[0] + normal[1] * toCamera[1] + normal[2] * toCamera[2] < 0)
            for (int k = 0; k < 3; k++)
                normal[k] = -normal[k];
        double d = -(normal[0] * centroid[0] + normal[1] * centroid[1] + normal[2] * centroid[2]);

        // The touch ray, from the color camera through (u, v)
        double rx = (u * color.width - color.cx) / color.fx;
        double ry = (v * color.height - color.cy) / color.fy;
        double[] dir = {colorRot[0] * rx + colorRot[3] * ry + colorRot[6],
                colorRot[1] * rx + colorRot[4] * ry + colorRot[7],
                colorRot[2] * rx + colorRot[5] * ry + colorRot[8]};
        double denom = normal[0] * dir[0] + normal[1] * dir[1] + normal[2] * dir[2];
        if (Math.abs(denom) < 1e-9)
            throw new TangoInvalidException("the touch ray runs along the plane");
        double s = -(normal[0] * colorTranslation[0] + normal[1] * colorTranslation[1]
                + normal[2] * colorTranslation[2] + d) / denom;

        IntersectionPointPlaneModelPair result = new IntersectionPointPlaneModelPair();
        result.intersectionPoint = new double[] {colorTranslation[0] + s * dir[0],
                colorTranslation[1] + s * dir[1], colorTranslation[2] + s * dir[2]};
        result.planeModel = new double[] {normal[0], normal[1], normal[2], d};
        return result;
    }

    // Jacobi rotations on a symmetric 3x3; the eigenvector of the smallest eigenvalue
    private static double[] smallestEigenvector(double[][] a) {
        double[][] v = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        for (int sweep = 0; sweep < 50; sweep++) {
            for (int p = 0; p < 2; p++)
                for (int q = p + 1; q < 3; q++) {
                    if (Math.abs(a[p][q]) < 1e-15)
                        continue;
                    double theta = (a[q][q] - a[p][p]) / (2 * a[p][q]);
                    double t = Math.signum(theta) / (Math.abs(theta) + Math.sqrt(theta * theta + 1));
                    if (theta == 0)
                        t = 1;
                    double c = 1 / Math.sqrt(t * t + 1), s = t * c;
                    for (int k = 0; k < 3; k++) {
                        double akp = a[k][p], akq = a[k][q];
                        a[k][p] = c * akp - s * akq;
                        a[k][q] = s * akp + c * akq;
                    }
                    for (int k = 0; k < 3; k++) {
                        double apk = a[p][k], aqk = a[q][k];
                        a[p][k] = c * apk - s * aqk;
                        a[q][k] = s * apk + c * aqk;
                    }
                    for (int k = 0; k < 3; k++) {
                        double vkp = v[k][p], vkq = v[k][q];
                        v[k][p] = c * vkp - s * vkq;
                        v[k][q] = s * vkp + c * vkq;
                    }
                }
        }
        int min = 0;
        for (int i = 1; i < 3; i++)
            if (a[i][i] < a[min][min])
                min = i;
        double[] n = {v[0][min], v[1][min], v[2][min]};
        double len = Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        return new double[] {n[0] / len, n[1] / len, n[2] / len};
    }
}
