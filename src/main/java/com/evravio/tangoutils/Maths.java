/*
 * Geometry helpers for the Tango scene: small vector routines, a projection matrix built from
 * camera intrinsics, frame matrices built from a point and a normal, and plane fits around a
 * touched image point. Plane fits are run in three frames (area description, OpenGL and depth
 * camera) by handing TangoSupport different depth and color poses obtained from Transform.
 * computeWallMeasurement and updateWallMeasurement run all three fits plus a device pose lookup,
 * and either build a WallMeasurement or refresh an existing one only when every step succeeds.
 */
package com.evravio.tangoutils;

import android.opengl.Matrix;
import android.util.Log;

import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoErrorException;
import com.google.atap.tangoservice.TangoException;
import com.google.atap.tangoservice.TangoInvalidException;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.projecttango.tangosupport.TangoSupport;

import org.rajawali3d.math.Matrix4;

public class Maths {
    private static final String TAG = Maths.class.getSimpleName();


    /**
     * Normalizes the first three components in place; the vector must be nonzero, since a zero
     * norm divides zero by zero and fills the components with NaN.
     */
    public static void vectorNormalize(float[] v) {
        final double norm = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        v[0] /= norm;
        v[1] /= norm;
        v[2] /= norm;
    }

    /**
     * Returns v1 x v2, so operand order sets the sign; for example (0,1,0) x (0,0,1) gives
     * (1,0,0).
     */
    public static float[] vectorCrossProduct(float[] v1, float[] v2) {
        final float[] result = {
                v1[1] * v2[2] - v2[1] * v1[2],
                v1[2] * v2[0] - v2[2] * v1[0],
                v1[0] * v2[1] - v2[0] * v1[1]
        };
        return result;
    }


    /**
     * Compute a projection matrix from the camera intrinsics
     */
    public static float[] computeProjectionMatrix_From_CameraIntrinsics(TangoCameraIntrinsics intrinsics) {
        // Near and far clip distances handed to frustumM; the near value also scales the frustum
        // edges computed below.
        final float nearClipPlane = 0.1f;
        final float farClipPlane = 100.0f;

        final double cx = intrinsics.cx;
        final double cy = intrinsics.cy;
        final double width = intrinsics.width;
        final double height = intrinsics.height;
        final double fx = intrinsics.fx;
        final double fy = intrinsics.fy;

        // Dividing by focal length maps pixel distances onto the near plane: with fx = 1000 one
        // pixel spans 0.0001 there.
        final double xscale = nearClipPlane / fx;
        final double yscale = nearClipPlane / fy;
        // The offsets shift the frustum by the distance between the principal point and the image
        // center; y is negated because image rows grow downward while OpenGL y grows upward.
        // Example: height 1080, cy 550 and fy 1000 give yoffset -(10 * 0.0001) = -0.001.
        final double xoffset = (cx - (width / 2.0)) * xscale;
        final double yoffset = -(cy - (height / 2.0)) * yscale;

        float[] m = new float[16];
        // With width 1920, cx 960 and fx 1000, xoffset is 0 and left and right come out as -0.096
        // and 0.096.
        Matrix.frustumM(m, 0,
                (float) (xscale * -width / 2.0 - xoffset),
                (float) (xscale * width / 2.0 - xoffset),
                (float) (yscale * -height / 2.0 - yoffset),
                (float) (yscale * height / 2.0 - yoffset),
                nearClipPlane, farClipPlane);
        return m;
    }

    /**
     * Builds a column-major rigid transform whose z axis is the normal and whose origin is the
     * point; x is perpendicular to both up and the normal, and y completes the right-handed basis.
     * The normal must not be parallel to up, or the first cross product is zero and normalizing it
     * yields NaN.
     */
    public static float[] computeMatrix_From_PointNormalUp(double[] point, double[] normal, float[] up) {
        float[] zAxis = {(float) normal[0], (float) normal[1], (float) normal[2]};
        vectorNormalize(zAxis);
        float[] xAxis = vectorCrossProduct(up, zAxis);
        vectorNormalize(xAxis);
        // The cross product of two orthogonal unit vectors is already unit length, so this
        // normalization only trims rounding.
        float[] yAxis = vectorCrossProduct(zAxis, xAxis);
        vectorNormalize(yAxis);

        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        // Axes go into the columns at offsets 0, 4 and 8 and the point into offset 12. Example:
        // normal (0,0,1) with up (0,1,0) gives x (1,0,0) and y (0,1,0), so the rotation part is
        // the identity.
        m[0] = xAxis[0];
        m[1] = xAxis[1];
        m[2] = xAxis[2];
        m[3] = 0.0f;
        m[4] = yAxis[0];
        m[5] = yAxis[1];
        m[6] = yAxis[2];
        m[7] = 0.0f;
        m[8] = zAxis[0];
        m[9] = zAxis[1];
        m[10] = zAxis[2];
        m[11] = 0.0f;
        m[12] = (float) point[0];
        m[13] = (float) point[1];
        m[14] = (float) point[2];
        m[15] = 1.0f;

        return m;
    }

    /**
     * Passing the area-description up direction makes the plane's x axis horizontal in that frame.
     */
    public static float[] computeMatrix_Plane_In_Adf(double[] pointInAdf, double[] normalInAdf) {
        // Up is taken as +Z; the fourth element is never read.
        final float[] gravity = {0.0f, 0.0f, 1.0f, 0.0f};
        final float[] adfTplane = computeMatrix_From_PointNormalUp(pointInAdf, normalInAdf, gravity);
        return adfTplane;
    }


    /**
     * Same construction for OpenGL coordinates, where up is +Y instead.
     */
    public static float[] computeMatrix_Plane_In_OpenGL(double[] pointInOpenGL, double[] normalInOpenGL) {
        final float[] gravity = {0.0f, 1.0f, 0.0f, 0.0f};
        final float[] openglTplane = computeMatrix_From_PointNormalUp(pointInOpenGL, normalInOpenGL, gravity);
        return openglTplane;
    }

    /**
     * Both poses are taken in the area-description frame, each at its own sensor timestamp, so the
     * fitted point and plane come back in that frame.
     */
    public static TangoSupport.IntersectionPointPlaneModelPair computePlane_From_Point_In_Adf(final TangoPointCloudData pointCloud,
                                                                                              final float u, final float v,
                                                                                              final double rgbTimestamp, final int rotation) {

        final TangoPoseData adfTdepth = Transform.getPose_CameraDepth_To_AreaDescription_In_Tango(pointCloud.timestamp, rotation);
        final TangoPoseData adfTcolor = Transform.getPose_CameraColor_To_AreaDescription_In_Tango(rgbTimestamp, rotation);

        return TangoSupport.fitPlaneModelNearPoint(pointCloud,
                adfTdepth.translation, adfTdepth.rotation,
                u, v, rotation,
                adfTcolor.translation, adfTcolor.rotation);
    }

    /**
     * Same fit with both poses in OpenGL world coordinates, so the result comes back in that
     * frame.
     */
    public static TangoSupport.IntersectionPointPlaneModelPair computePlane_From_Point_In_OpenGL(final TangoPointCloudData pointCloud,
                                                                                                 final float u, final float v,
                                                                                                 final double rgbTimestamp, final int rotation) {

        final TangoPoseData openglTdepth = Transform.getPose_CameraDepth_To_AreaDescription_From_Tango_To_OpenGL(pointCloud.timestamp, rotation);
        final TangoPoseData openglTcolor = Transform.getPose_CameraColor_To_AreaDescription_From_Tango_To_OpenGL(rgbTimestamp, rotation);

        return TangoSupport.fitPlaneModelNearPoint(pointCloud,
                openglTdepth.translation, openglTdepth.rotation,
                u, v, rotation,
                openglTcolor.translation, openglTcolor.rotation);
    }

    public static TangoSupport.IntersectionPointPlaneModelPair computePlane_From_Point_In_CameraDepth(final TangoPointCloudData pointCloud,
                                                                                                      final float u, final float v,
                                                                                                      final double rgbTimestamp, final int rotation) {

        // The depth pose is the identity (quaternion stored with w last), so the fit is expressed
        // in the depth camera's own frame.
        final double[] identityTranslation = {0.0, 0.0, 0.0};
        final double[] identityRotation = {0.0, 0.0, 0.0, 1.0};


        // The color pose is then needed only relative to the depth camera, between the two
        // timestamps.
        final TangoPoseData depthTcolor = Transform.getPose_CameraDepth_To_CameraColor(pointCloud.timestamp, rgbTimestamp);

        return TangoSupport.fitPlaneModelNearPoint(pointCloud,
                identityTranslation, identityRotation,
                u, v, rotation,
                depthTcolor.translation, depthTcolor.rotation);
    }


    /**
     *
     * @param deviceExtrinsics: device extrinsics
     * @param pointCloud: point cloud
     * @param u: intersection u
     * @param v: intersection v
     * @param rgbTimestamp: color frame timestamp
     * @param displayRotation: color camera display rotation
     * @return the wall measurement, or null if it could not be computed
     */
    public static WallMeasurement computeWallMeasurement(final Extrinsics deviceExtrinsics,
                                                              final TangoPointCloudData pointCloud,
                                                              final float u, final float v,
                                                              final double rgbTimestamp, int displayRotation) {

        // A null point cloud, a failed fit or a missing device pose each end in a null return.
        if (pointCloud != null) {

            // A TangoException from any of the three fits skips the remaining steps and is only
            // logged.
            try {

                // compute plane in adf coordinate system
                final TangoSupport.IntersectionPointPlaneModelPair planeModelInAdf = Maths.computePlane_From_Point_In_Adf(pointCloud,
                        u, v, rgbTimestamp, displayRotation);

                final TangoSupport.IntersectionPointPlaneModelPair planeModelInOpenGL = Maths.computePlane_From_Point_In_OpenGL(pointCloud,
                        u, v, rgbTimestamp, displayRotation);


                final TangoSupport.IntersectionPointPlaneModelPair planeModelInDepth = Maths.computePlane_From_Point_In_CameraDepth(pointCloud,
                        u, v, rgbTimestamp, displayRotation);


                // Stays null if the pose lookup throws, which then yields null without the
                // fit-failure log.
                TangoPoseData deviceTadf = null;

                try {
                    final TangoSupport.TangoMatrixTransformData adfTdeviceTransform =
                            Transform.getTransform_AreaDescription_To_Device_In_Tango(pointCloud.timestamp, displayRotation);

                    // The library matrix is wrapped in a Rajawali Matrix4 so it can be converted
                    // back to a pose.
                    deviceTadf = Transform.matrixToTangoPose(new Matrix4(adfTdeviceTransform.matrix));
                } catch (TangoInvalidException | TangoErrorException e) {}


                if (deviceTadf != null) {
                    return new WallMeasurement(pointCloud.timestamp, pointCloud, rgbTimestamp, u, v, displayRotation, deviceExtrinsics, deviceTadf, planeModelInAdf, planeModelInOpenGL, planeModelInDepth);
                }

            } catch (TangoException e) {
                Log.d(TAG, "[computeWallMeasurement] Failed to fit plane");
            }

        }

        return null;
    }


    /**
     *
     * @param wallMeasurement : wall measurement whose planes and device pose are recomputed
     */
    public static void updateWallMeasurement(final WallMeasurement wallMeasurement) {

        // A null measurement is ignored. Fits are redone from the inputs stored in the
        // measurement, with its device orientation as the display rotation.
        if (wallMeasurement != null) {

            try {

                // compute plane in adf coordinate system
                final TangoSupport.IntersectionPointPlaneModelPair planeModelInAdf = Maths.computePlane_From_Point_In_Adf(wallMeasurement.getPointCloud(),
                        wallMeasurement.getTouchU(), wallMeasurement.getTouchV(), wallMeasurement.getRgbTimeStamp(), wallMeasurement.getDeviceOrientation());

                final TangoSupport.IntersectionPointPlaneModelPair planeModelInOpenGL = Maths.computePlane_From_Point_In_OpenGL(wallMeasurement.getPointCloud(),
                        wallMeasurement.getTouchU(), wallMeasurement.getTouchV(), wallMeasurement.getRgbTimeStamp(), wallMeasurement.getDeviceOrientation());


                final TangoSupport.IntersectionPointPlaneModelPair planeModelInDepth = Maths.computePlane_From_Point_In_CameraDepth(wallMeasurement.getPointCloud(),
                        wallMeasurement.getTouchU(), wallMeasurement.getTouchV(), wallMeasurement.getRgbTimeStamp(), wallMeasurement.getDeviceOrientation());


                TangoPoseData deviceTadf = null;

                try {
                    final TangoSupport.TangoMatrixTransformData adfTdeviceTransform =
                            Transform.getTransform_AreaDescription_To_Device_In_Tango(wallMeasurement.getPointCloudTimeStamp(),
                                    wallMeasurement.getDeviceOrientation());

                    deviceTadf = Transform.matrixToTangoPose(new Matrix4(adfTdeviceTransform.matrix));
                } catch (TangoInvalidException | TangoErrorException e) {}


                // The measurement is changed only when every fit and the pose lookup succeed;
                // otherwise it keeps its previous planes and pose.
                if (deviceTadf != null) {
                    wallMeasurement.update(deviceTadf, planeModelInAdf, planeModelInOpenGL, planeModelInDepth);
                }

            } catch (TangoException e) {
                Log.d(TAG, "[computeWallMeasurement] Failed to fit plane");
            }

        }

    }

}
