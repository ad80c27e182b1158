/*
 * Verbose-level logging helpers for vectors, quaternions, poses and 4x4 matrices, each block
 * preceded by a blank line and the caller's message. Poses are turned into matrices through
 * Transform and matrices into float arrays, so every matrix path ends in logFloatTableAsMatrix.
 * logTangoTransforms requests a series of transforms at the color and depth timestamps for
 * inspection.
 */
package com.evravio.tangoutils;

import android.util.Log;
import android.view.Surface;

import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class Logger {
    private static final String TAG = Logger.class.getSimpleName();

    /**
     * Each helper's TAG parameter hides the class's own TAG field, so output is tagged with the
     * caller's tag.
     */
    public static void logMessage(String TAG, String msg) {
        Log.v(TAG, "");
        Log.v(TAG, msg);
    }

    public static void logVector3(String TAG, String msg, Vector3 vector) {
        Log.v(TAG, "");
        Log.v(TAG, msg);
        Log.v(TAG, String.format("[ %f, %f, %f ]", vector.x, vector.y, vector.z));
    }

    public static void logQuaternion(String TAG, String msg, Quaternion q) {
        Log.v(TAG, "");
        Log.v(TAG, msg);
        Log.v(TAG, String.format("[ %f, %f, %f - %f]", q.x, q.y, q.z, q.w));
    }

    public static void logTangoPoseData(String TAG, String msg, TangoPoseData pose) {
        Matrix4 poseMatrix = Transform.tangoPoseToMatrix(pose);
        Logger.logMatrix(TAG, msg, poseMatrix);
    }

    public static void logMatrix(String TAG, String msg, Matrix4 matrix) {
        float[] matrixFloat = matrix.getFloatValues();
        logFloatTableAsMatrix(TAG, msg, matrixFloat);
    }

    /**
     * Expects at least 16 elements in column-major order, as OpenGL and Rajawali store them, and
     * prints them as rows: row r takes indices r, r+4, r+8 and r+12. So a translation at indices
     * 12, 13 and 14 appears as the last column of the first three rows.
     */
    public static void logFloatTableAsMatrix(String TAG, String msg, float[] tableMatrix) {
        Log.v(TAG, "");
        Log.v(TAG, msg);
        Log.v(TAG, "[");
        Log.v(TAG, String.format("[ %f, %f, %f, %f]", tableMatrix[0], tableMatrix[4], tableMatrix[8], tableMatrix[12]));
        Log.v(TAG, String.format("[ %f, %f, %f, %f]", tableMatrix[1], tableMatrix[5], tableMatrix[9], tableMatrix[13]));
        Log.v(TAG, String.format("[ %f, %f, %f, %f]", tableMatrix[2], tableMatrix[6], tableMatrix[10], tableMatrix[14]));
        Log.v(TAG, String.format("[ %f, %f, %f, %f]", tableMatrix[3], tableMatrix[7], tableMatrix[11], tableMatrix[15]));
        Log.v(TAG, "]");
    }

    /*
     * Log Transformations
     */
    public static void logTangoTransforms(final TangoPointCloudData pointCloudManager,
                                          final TangoImageBuffer imageBuffer,
                                          double rgbTimestamp,
                                          int colorCameraDisplayRotation) {
        // Nothing is logged unless both the point cloud and the image buffer are present.
        if (pointCloudManager == null || imageBuffer == null) {
            return;
        }


        // Return values are discarded; every call passes true as its final argument.
        Transform.getPose_CameraColor_To_AreaDescription_In_OpenGL(rgbTimestamp, colorCameraDisplayRotation, true);
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, colorCameraDisplayRotation, true);

        // The same color transform is requested with -1 and then with each of the four Surface
        // rotations, so results can be compared across display rotations.
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, -1, true);
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, Surface.ROTATION_0, true);
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, Surface.ROTATION_90, true);
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, Surface.ROTATION_180, true);
        Transform.getTransform_AreaDescription_To_CameraColor_In_Tango(imageBuffer.timestamp, Surface.ROTATION_270, true);

        // Depth-side transforms use the point cloud's own timestamp rather than the image's.
        Transform.getTransform_AreaDescription_To_CameraDepth_In_Tango(pointCloudManager.timestamp, colorCameraDisplayRotation, true);
        Transform.getTransform_AreaDescription_To_Device_In_Tango(pointCloudManager.timestamp, colorCameraDisplayRotation, true);
        Transform.getTransform_CameraDepth_To_AreaDescription_From_Tango_To_OpenGL(pointCloudManager.timestamp, colorCameraDisplayRotation, true);
    }
}
