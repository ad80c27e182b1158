/*
 * Holds one paired capture of a color frame and a depth point cloud, each with its timestamp,
 * camera intrinsics, pose matrix and a file path. The constructor deep-copies the image buffer and
 * the point cloud through Memory, so the capture keeps its own data whatever later happens to the
 * inputs. Position and orientation are derived from each matrix and are refreshed together through
 * the update methods. Paths start empty until the setters fill them.
 */
package com.evravio.tangoutils;

import android.util.Log;

import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class CaptureInfo {
    private final String TAG = CaptureInfo.class.getSimpleName();

    int _androidRotation;

    double _rgbTimeStamp;
    TangoCameraIntrinsics _rgbIntrinsics;
    Matrix4 _rgbM;
    Vector3 _rgbT;
    Quaternion _rgbQ;
    String _rgbPath;
    TangoImageBuffer _rgbBuffer;

    double _dmTimeStamp;
    TangoCameraIntrinsics _dmIntrinsics;
    Matrix4 _dmM;
    Vector3 _dmT;
    Quaternion _dmQ;
    String _dmPath;
    TangoPointCloudData _dmPointCloud;


    /**
     * Intrinsics and the transform matrices are kept by reference, not copied; only the image
     * buffer and the point cloud are duplicated. The transforms, the image buffer and the point
     * cloud must be non-null because they are dereferenced here.
     */
    public CaptureInfo(int androidRotation,
                       double rgbTimeStamp, TangoCameraIntrinsics rgbIntrinsics, Matrix4 rgbTransform, TangoImageBuffer img_buffer,
                       double dmTimestamp, TangoCameraIntrinsics dmIntrinsics, Matrix4 dmTransform, TangoPointCloudData pointcloud) {

        _androidRotation = androidRotation;

        _rgbTimeStamp = rgbTimeStamp;
        _rgbIntrinsics = rgbIntrinsics;

        updateRGBTransform(rgbTransform);
        _rgbPath = "";
        _rgbBuffer = Memory.copyImageBuffer(img_buffer);

        _dmTimeStamp = dmTimestamp;
        _dmIntrinsics = dmIntrinsics;

        updateDMTransform(dmTransform);
        _dmPath = "";
        _dmPointCloud = Memory.copyPointCloudData(pointcloud);
    }


    public int getAndroidRotation() {
        return _androidRotation;
    }

    public double getRgbTimeStamp() {
        return _rgbTimeStamp;
    }

    public TangoCameraIntrinsics getRgbIntrinsics() {
        return _rgbIntrinsics;
    }

    public Matrix4 getRgbTransform() {
        return _rgbM;
    }

    public Vector3 getRgbPosition() {
        return _rgbT;
    }

    public Quaternion getRgbOrientation() {
        return _rgbQ;
    }

    public String getRgbPath() {
        return _rgbPath;
    }

    public void setRgbPath(String path) {
        _rgbPath = path;
    }

    public TangoImageBuffer getRgbImage() {
        return _rgbBuffer;
    }

    public double getDmTimeStamp() {
        return _dmTimeStamp;
    }

    public TangoCameraIntrinsics getDmIntrinsics() {
        return _dmIntrinsics;
    }

    public Matrix4 getDmTransform() {
        return _dmM;
    }

    public Vector3 getDmPosition() {
        return _dmT;
    }

    public Quaternion getDmOrientation() {
        return _dmQ;
    }

    public String getDmPath() {
        return _dmPath;
    }

    public void setDmPath(String path) {
        _dmPath = path;
    }

    public TangoPointCloudData getDmPointCloud() {
        return _dmPointCloud;
    }


    /**
     * Keeps _rgbT and _rgbQ consistent with _rgbM by deriving both from the new matrix; setting
     * _rgbM any other way would leave them stale. The matrix object itself is stored, so later
     * changes to it show through getRgbTransform but not through the derived position and
     * orientation.
     */
    public void updateRGBTransform(Matrix4 rgbTransform) {
        _rgbM = rgbTransform;
        _rgbT = _rgbM.getTranslation();
        _rgbQ = new Quaternion().fromMatrix(_rgbM);
    }

    /**
     * Same derivation as updateRGBTransform, for the depth pose.
     */
    public void updateDMTransform(Matrix4 dmTransform) {
        _dmM = dmTransform;
        _dmT = _dmM.getTranslation();
        _dmQ = new Quaternion().fromMatrix(_dmM);
    }

    /**
     * Logs only the two poses, each as matrix, translation and quaternion; timestamps, intrinsics,
     * paths and buffers are not printed.
     */
    public void log() {
        Log.v(TAG, "------------   CaptureInfo   ------------");
        Logger.logMatrix(TAG, "_rgbM = ", _rgbM);
        Logger.logVector3(TAG, "_rgbT = ", _rgbT);
        Logger.logQuaternion(TAG, "_rgbQ = ", _rgbQ);

        Logger.logMatrix(TAG, "_dmM = ", _dmM);
        Logger.logVector3(TAG, "_dmT = ", _dmT);
        Logger.logQuaternion(TAG, "_dmQ = ", _dmQ);
        Log.v(TAG, "------------   CaptureInfo   ------------");
    }
}
