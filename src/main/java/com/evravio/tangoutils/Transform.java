/*
 * Static helpers that convert poses between Tango's TangoPoseData, Rajawali Matrix4 and Pose
 * forms, read camera intrinsics and IMU-based extrinsics from a Tango instance, and query poses or
 * transform matrices through TangoSupport. Each public getPose_ or getTransform_ method fixes a
 * base frame, target frame and engine pair, then delegates to private getPose or getTransform.
 * Those first run areValidTransformParameters and return null when any code is unknown. Validation
 * maps each integer to a label with a switch whose default returns a shared sentinel string, and
 * the same labels build the log text when an optional trailing Boolean asks for logging.
 */
package com.evravio.tangoutils;

import android.view.Surface;

import com.google.atap.tangoservice.Tango;
import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoCoordinateFramePair;
import com.google.atap.tangoservice.TangoPoseData;
import com.projecttango.tangosupport.TangoSupport;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class Transform {

    ////////////////
    // Constants
    ////////////////

    private static final String TAG = Transform.class.getSimpleName();

    // Transformation matrix : Tango World (Z up) to OpenGL world
    public static final Matrix4 OPENGL_T_TANGO_WORLD = new Matrix4(
            new double[]{
                    1.0,  0.0, 0.0, 0.0,
                    0.0,  0.0, -1.0, 0.0,
                    0.0, 1.0, 0.0, 0.0,
                    0.0,  0.0, 0.0, 1.0
            });

    // Up for Z=up
    public static final Vector3 TANGO_WORLD_UP = new Vector3(0, 0 , 1);

    // "Invalid" string
    private static String sReferenceUnknow = "REFERENCE_UNKNOWN";
    /**
     * Sentinel returned by the default branch of getEngineStringFromInteger; isValidEngine
     * compares by reference, so that branch must return this very object, not an equal string.
     */
    private static String sEngineUnknow = "ENGINE_UNKNOWN";
    /**
     * Sentinel for getDisplayRotationStringFromInteger, compared by reference in isValidRotation
     * in the same way as the engine sentinel.
     */
    private static String sRotationUnknow = "ROTATION_UNKNOWN";

    //////////////////
    // Helpers
    //////////////////

    /**
     * Convert a TangoPose (position + orientation) to a transformation Matrix4.
     */
    public static Matrix4 tangoPoseToMatrix(TangoPoseData tangoPose) {
        // Position
        Vector3 v = new Vector3(tangoPose.translation[0], tangoPose.translation[1], tangoPose.translation[2]);

        // Rotation
        Quaternion q = new Quaternion(tangoPose.rotation[3],  // w
                tangoPose.rotation[0], // x
                tangoPose.rotation[1], // y
                tangoPose.rotation[2]);// z
        // Tango stores rotation as x, y, z, w while this Rajawali constructor takes w first, hence
        // the reordering above. The quaternion is conjugated before going into the matrix, and
        // matrixToPose conjugates again, so a pose passed through both ends up with the same
        // rotation as the Tango input.
        q.conjugate();

        // Set both pos and rot
        Matrix4 m = new Matrix4();
        // Unit scale, so the matrix carries only the rotation and the translation.
        m.setAll(v, new Vector3(1, 1, 1), q);
        return m;
    }

    /**
     * Convert a transform matrix to Tango's TangoPoseData.
     */
    public static TangoPoseData matrixToTangoPose(Matrix4 transform) {
        Vector3 p = transform.getTranslation();
        Quaternion q = new Quaternion();
        // Unlike matrixToPose, the quaternion read from the matrix is not conjugated here; it is
        // written out as is, in Tango's x, y, z, w order.
        q.fromMatrix(transform);

        // Only translation and rotation are filled below; every other field keeps the value the
        // TangoPoseData constructor gives it.
        TangoPoseData tangoPose = new TangoPoseData();

        tangoPose.translation = new double[3];
        tangoPose.translation[0] = p.x;
        tangoPose.translation[1] = p.y;
        tangoPose.translation[2] = p.z;

        tangoPose.rotation = new double[4];
        tangoPose.rotation[0] = q.x;
        tangoPose.rotation[1] = q.y;
        tangoPose.rotation[2] = q.z;
        tangoPose.rotation[3] = q.w;

        return tangoPose;
    }

    /**
     * Convert a transform matrix to a Pose (position + conjugated orientation quaternion).
     */
    public static Pose matrixToPose(Matrix4 m) {
        Vector3 p = m.getTranslation();
        Quaternion q = new Quaternion();
        q.fromMatrix(m);
        // Undoes the conjugation applied in tangoPoseToMatrix.
        q.conjugate();
        return new Pose(p, q);
    }

    /**
     * From device pose to depth camera pose
     */
    public static Pose toDepthCameraOpenGlPose(TangoPoseData devicePose, Extrinsics extrinsics) {
        // Transform from Tango's start of service frame to device frame
        Matrix4 startServiceTdevice = Transform.tangoPoseToMatrix(devicePose);

        // Transform from Tango world frame to OpenGL frame
        Matrix4 openglTDevice = OPENGL_T_TANGO_WORLD.clone().multiply(startServiceTdevice);

        // Transform from device frame to camera frame
        Matrix4 openglCameraPose = openglTDevice.multiply(extrinsics.getDeviceTDepthCamera());
        // The product order is OpenGL-from-Tango, then start-of-service-from-device, then
        // device-from-depth-camera. The constant is column-major, so Tango up (0,0,1) becomes
        // OpenGL (0,1,0), and Tango (0,1,0) becomes (0,0,-1). Rajawali's multiply changes the
        // receiving matrix in place and returns it. The clone keeps the shared constant from being
        // overwritten, and it is also why openglTDevice itself now holds the camera pose.
        return Transform.matrixToPose(openglCameraPose);
    }

    /**
     * [CALLED BY EXTERNAL]
     */
    public static TangoCameraIntrinsics getIntrinsics_ColorCamera(Tango tango)
    {
        // Returns null rather than throwing when no Tango instance is given.
        return (tango != null) ? tango.getCameraIntrinsics(TangoCameraIntrinsics.TANGO_CAMERA_COLOR) : null;
    }

    /**
     * [CALLED BY EXTERNAL]
     */
    public static TangoCameraIntrinsics getIntrinsics_ColorCamera_WithRotation(int rotation)
    {
        // Needs no Tango instance, and the rotation goes to TangoSupport unchecked, unlike the
        // pose queries that run isValidRotation.
        return TangoSupport.getCameraIntrinsicsBasedOnDisplayRotation(TangoCameraIntrinsics.TANGO_CAMERA_COLOR, rotation);
    }

    /**
     * [CALLED BY EXTERNAL]
     */
    public static TangoCameraIntrinsics getIntrinsics_DepthCamera(Tango tango)
    {
        // Same null rule as the color variant, for the depth camera.
        return (tango != null) ? tango.getCameraIntrinsics(TangoCameraIntrinsics.TANGO_CAMERA_DEPTH) : null;
    }

    /**
     * [CALLED BY EXTERNAL]
     */
    public static Extrinsics getExtrinsics(Tango tango)
    {
        // Stays null when tango is null.
        Extrinsics result = null;

        if (tango != null)
        {
            TangoCoordinateFramePair framePair = new TangoCoordinateFramePair();
            framePair.baseFrame = TangoPoseData.COORDINATE_FRAME_IMU;
            framePair.targetFrame = TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR;
            // One frame pair is reused. The base stays IMU while targetFrame is overwritten before
            // each query, so each getPoseAtTime call must come right after its own assignment.
            // Timestamp 0.0 asks Tango for its most recent pose.
            final TangoPoseData imuTrgbPose = tango.getPoseAtTime(0.0, framePair);

            framePair.targetFrame = TangoPoseData.COORDINATE_FRAME_DEVICE;
            final TangoPoseData imuTdevicePose = tango.getPoseAtTime(0.0, framePair);

            framePair.targetFrame = TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH;
            final TangoPoseData imuTdepthPose = tango.getPoseAtTime(0.0, framePair);

            // The constructor takes device, color, depth, an order that differs from the order
            // queried above.
            result = new Extrinsics(imuTdevicePose, imuTrgbPose, imuTdepthPose);
        }
        return result;
    }

    /**
     * [CALLED INTERNALLY]
     *
     * extract the optional boolean parameter
     */
    private static boolean getLoggingOptionalParameter(Object... options)
    {
        boolean result = false;

        // Only the first option is read and any further ones are ignored. No options gives false,
        // a Boolean gives its value, and anything else, null included, throws
        // IllegalArgumentException. For example, (true) yields true and (1) throws, since an
        // Integer is not a Boolean.
        if (options.length > 0)
        {
            final boolean validParameterType = (options[0] instanceof Boolean);

            if (!validParameterType) { throw new IllegalArgumentException("..."); }
            else { result = (boolean)options[0]; }
        }

        return result;
    }

    /**
     * [CALLED INTERNALLY]
     *
     * get the reference label from an integer value
     */
    private static String getReferenceStringFromInteger(int reference)
    {
        String result;

        // Every frame code not listed, negative ones included, falls to the default and returns
        // the sentinel object itself.
        switch (reference)
        {
            case TangoPoseData.COORDINATE_FRAME_GLOBAL_WGS84 : result = "GLOBAL_WGS84"; break;
            case TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION : result = "AREA_DESCRIPTION"; break;
            case TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE : result = "START_OF_SERVICE"; break;
            case TangoPoseData.COORDINATE_FRAME_PREVIOUS_DEVICE_POSE : result = "PREVIOUS_DEVICE_POSE"; break;
            case TangoPoseData.COORDINATE_FRAME_DEVICE : result = "DEVICE"; break;
            case TangoPoseData.COORDINATE_FRAME_IMU : result = "IMU"; break;
            case TangoPoseData.COORDINATE_FRAME_DISPLAY : result = "DISPLAY"; break;
            case TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR : result = "CAMERA_COLOR"; break;
            case TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH : result = "CAMERA_DEPTH"; break;
            case TangoPoseData.COORDINATE_FRAME_CAMERA_FISHEYE : result = "CAMERA_FISHEYE"; break;
            default : result = sReferenceUnknow; break;
        }

        return result;
    }

    /**
     * [CALLED INTERNALLY]
     */
    private static boolean isValidReference(int reference)
    {
        // The != reference comparison works because the default branch returns the very same
        // sReferenceUnknow object, while each listed frame returns a different literal.
        final boolean isValid = (getReferenceStringFromInteger(reference) != sReferenceUnknow);

        // error handling
        if (!isValid) { Logger.logMessage(TAG, "[isValidReference] Invalid reference"); }

        return isValid;
    }

    /**
     * [CALLED INTERNALLY]
     *
     * engine values: 0 = Tango, 1 = OpenGL, 2 = Unity, 3 = Unreal
     */
    private static String getEngineStringFromInteger(int reference)
    {
        String result;

        // These codes match the ones the public wrappers pass: 1 selects OpenGL and 0 selects
        // Tango.
        switch (reference)
        {
            case 0 : result = "TANGO"; break;
            case 1 : result = "OPENGL"; break;
            case 2 : result = "UNITY"; break;
            case 3 : result = "UNREAL"; break;
            default : result = sEngineUnknow; break;
        }

        return result;
    }

    /**
     * [CALLED INTERNALLY]
     */
    private static boolean isValidEngine(int engine)
    {
        // Same identity check against the engine sentinel; any code outside 0 to 3 is logged and
        // rejected.
        final boolean isValid = (getEngineStringFromInteger(engine) != sEngineUnknow);

        // error handling
        if (!isValid) { Logger.logMessage(TAG, "[isValidEngine] Invalid engine"); }

        return isValid;
    }

    /**
     * [CALLED INTERNALLY]
     */
    private static String getDisplayRotationStringFromInteger(int rotation)
    {
        String result;

        // Accepts TangoSupport.ROTATION_IGNORED and the four Surface rotation constants; any other
        // int, such as 4, is unknown.
        switch (rotation)
        {
            case TangoSupport.ROTATION_IGNORED : result = "ROTATION_IGNORED"; break;
            case Surface.ROTATION_0 : result = "ROTATION_0"; break;
            case Surface.ROTATION_90 : result = "ROTATION_90"; break;
            case Surface.ROTATION_180 : result = "ROTATION_180"; break;
            case Surface.ROTATION_270 : result = "ROTATION_270"; break;
            default : result = sRotationUnknow; break;
        }

        return result;
    }

    /**
     * [CALLED INTERNALLY]
     */
    private static boolean isValidRotation(int rotation)
    {
        // Rejects and logs any rotation that the switch above maps to the sentinel.
        final boolean isValid = (getDisplayRotationStringFromInteger(rotation) != sRotationUnknow);

        // error handling
        if (!isValid) { Logger.logMessage(TAG, "[isValidRotation] Invalid rotation"); }

        return isValid;
    }

    /**
     * [CALLED INTERNALLY]
     */
    private static boolean areValidTransformParameters(int baseReference, int targetReference, int baseEngine, int targetEngine, int rotation)
    {
        // The && short-circuits, so checking stops at the first invalid value and only that one is
        // logged. The order is base reference, target reference, base engine, target engine,
        // rotation.
        return isValidReference(baseReference) && isValidReference(targetReference) &&
                isValidEngine(baseEngine) && isValidEngine(targetEngine) && isValidRotation(rotation);
    }

    /**
     * [CALLED INTERNALLY]
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    private static TangoPoseData getPose(double timestamp,
                                         int baseReference, int targetReference,
                                         int baseEngine, int targetEngine, int rotation,
                                         Object... options)
    {
        TangoPoseData result = null;

        // conditions checking
        if(areValidTransformParameters(baseReference, targetReference, baseEngine, targetEngine, rotation))
        {
            // Arguments go to TangoSupport as timestamp, base frame, target frame, base engine,
            // target engine, display rotation.
            result = TangoSupport.getPoseAtTime(timestamp,
                    baseReference,
                    targetReference,
                    baseEngine,
                    targetEngine,
                    rotation);

            // debug info
            if (result != null)
            {
                // Options are read only after a non-null result. A non-Boolean first option throws
                // only in that case and is otherwise never looked at.
                boolean log = getLoggingOptionalParameter(options);
                if (log)
                {
                    final String baseReferenceStr = getReferenceStringFromInteger(baseReference);
                    final String targetReferenceStr = getReferenceStringFromInteger(targetReference);
                    final String baseEngineStr = getEngineStringFromInteger(baseEngine);
                    final String targetEngineStr = getEngineStringFromInteger(targetEngine);
                    final String rotationStr = getDisplayRotationStringFromInteger(rotation);

                    // The label lists the five inputs in call order, for example getPoseAtTime /
                    // AREA_DESCRIPTION / CAMERA_COLOR / OPENGL / OPENGL / ROTATION_90.
                    final String featureLabel = String.format("getPoseAtTime / %s / %s / %s / %s / %s",
                            baseReferenceStr, targetReferenceStr, baseEngineStr, targetEngineStr, rotationStr);

                    Logger.logTangoPoseData(TAG, featureLabel, result);
                }
            }
            else { Logger.logMessage(TAG, "getPose() returned null pose"); }
        }
        else { Logger.logMessage(TAG, "getPose() called with invalid parameters"); }

        // Null means either invalid parameters or no pose from TangoSupport; the logged message
        // tells which.
        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_CameraColor_To_AreaDescription_In_OpenGL(double timestamp, int rotation, Object... options)
    {
        // Both engines are 1, so base and target are both expressed in OpenGL conventions.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR,
                        1, 1, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_CameraColor_To_AreaDescription_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Same frames as the OpenGL variant, but both engines are 0, Tango.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR,
                        0, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_CameraColor_To_AreaDescription_From_Tango_To_OpenGL(double timestamp, int rotation, Object... options)
    {
        // Base engine 1, OpenGL, and target engine 0, Tango.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR,
                        1, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_CameraDepth_To_AreaDescription_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Depth camera as the target frame, with Tango conventions on both sides.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH,
                        0, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_CameraDepth_To_AreaDescription_From_Tango_To_OpenGL(double timestamp, int rotation, Object... options)
    {
        // Depth camera target, base engine OpenGL and target engine Tango.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH,
                        1, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.calculateRelativePose();
     */
    public static TangoPoseData getPose_CameraDepth_To_CameraColor(double cameraDepthTimestamp, double cameraColorTimestamp, Object... options)
    {
        // Unlike getPose, there is no parameter check and no null check. The depth camera at its
        // timestamp relative to the color camera at its own timestamp is logged and returned as
        // TangoSupport gives it. Options are always read here, so a non-Boolean first option
        // always throws.
        final TangoPoseData result =
                TangoSupport.calculateRelativePose(cameraDepthTimestamp, TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH,
                        cameraColorTimestamp, TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR);

        boolean log = getLoggingOptionalParameter(options);
        if (log) { Logger.logTangoPoseData(TAG, "calculateRelativePose / CAMERA_DEPTH / CAMERA_COLOR", result); }

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getPoseAtTime();
     */
    public static TangoPoseData getPose_AreaDescription_To_Device_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Base frame DEVICE and target AREA_DESCRIPTION, Tango conventions on both sides.
        final TangoPoseData result =
                getPose(timestamp, TangoPoseData.COORDINATE_FRAME_DEVICE, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION,
                        0, 0, rotation, options);

        return result;
    }

    /**
     * [CALLED INTERNALLY]
     * [NOTE] calls TangoSupport.getMatrixTransformAtTime();
     */
    private static TangoSupport.TangoMatrixTransformData getTransform(double timestamp,
                                                                     int baseReference, int targetReference,
                                                                     int baseEngine, int targetEngine, int rotation,
                                                                     Object... options)
    {
        TangoSupport.TangoMatrixTransformData result = null;

        // conditions checking
        if(areValidTransformParameters(baseReference, targetReference, baseEngine, targetEngine, rotation))
        {
            // Same validation and argument order as getPose, but TangoSupport returns the result
            // in matrix form.
            result = TangoSupport.getMatrixTransformAtTime(timestamp,
                    baseReference,
                    targetReference,
                    baseEngine,
                    targetEngine,
                    rotation);

            // debug info
            if (result != null)
            {
                boolean log = getLoggingOptionalParameter(options);
                if (log)
                {
                    final String baseReferenceStr = getReferenceStringFromInteger(baseReference);
                    final String targetReferenceStr = getReferenceStringFromInteger(targetReference);
                    final String baseEngineStr = getEngineStringFromInteger(baseEngine);
                    final String targetEngineStr = getEngineStringFromInteger(targetEngine);
                    final String rotationStr = getDisplayRotationStringFromInteger(rotation);

                    final String featureLabel = String.format("getMatrixTransformAtTime / %s / %s / %s / %s / %s",
                            baseReferenceStr, targetReferenceStr, baseEngineStr, targetEngineStr, rotationStr);

                    // Logs the matrix field of the result; reached only when the result is
                    // non-null and logging is requested.
                    Logger.logFloatTableAsMatrix(TAG, featureLabel, result.matrix);
                }
            }
            else { Logger.logMessage(TAG, "getMatrixTransformAtTime() returned null transform"); }
        }
        else { Logger.logMessage(TAG, "getTransform() called with invalid parameters"); }

        // Null on invalid parameters or when TangoSupport returns no transform.
        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getMatrixTransformAtTime();
     */
    public static TangoSupport.TangoMatrixTransformData getTransform_AreaDescription_To_CameraColor_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Base frame CAMERA_COLOR and target AREA_DESCRIPTION, Tango engine on both sides.
        final TangoSupport.TangoMatrixTransformData result = getTransform(timestamp, TangoPoseData.COORDINATE_FRAME_CAMERA_COLOR, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION,
                0, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getMatrixTransformAtTime();
     */
    public static TangoSupport.TangoMatrixTransformData getTransform_AreaDescription_To_CameraDepth_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Base frame CAMERA_DEPTH and target AREA_DESCRIPTION, Tango engine on both sides.
        final TangoSupport.TangoMatrixTransformData result = getTransform(timestamp, TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION,
                0, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getMatrixTransformAtTime();
     */
    public static TangoSupport.TangoMatrixTransformData getTransform_AreaDescription_To_Device_In_Tango(double timestamp, int rotation, Object... options)
    {
        // Base frame DEVICE and target AREA_DESCRIPTION, Tango engine on both sides.
        final TangoSupport.TangoMatrixTransformData result = getTransform(timestamp, TangoPoseData.COORDINATE_FRAME_DEVICE, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION,
                0, 0, rotation, options);

        return result;
    }

    /**
     * [NOTE] calls TangoSupport.getMatrixTransformAtTime();
     */
    public static TangoSupport.TangoMatrixTransformData getTransform_CameraDepth_To_AreaDescription_From_Tango_To_OpenGL(double timestamp, int rotation, Object... options)
    {
        // Base AREA_DESCRIPTION, target CAMERA_DEPTH, base engine OpenGL and target engine Tango.
        // These are the same inputs as
        // getPose_CameraDepth_To_AreaDescription_From_Tango_To_OpenGL, but the result comes back
        // as a matrix.
        final TangoSupport.TangoMatrixTransformData result = getTransform(timestamp, TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_CAMERA_DEPTH,
                1, 0, rotation, options);

        return result;
    }

}
