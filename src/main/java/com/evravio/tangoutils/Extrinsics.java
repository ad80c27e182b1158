/*
 * Builds the fixed transforms between the IMU, the device body and the color and depth cameras
 * from three poses given relative to the IMU. The device-to-camera matrices are computed once in
 * the constructor by inverting the IMU-to-device matrix and chaining it with each IMU-to-camera
 * matrix. The getters hand back the stored matrices.
 */
package com.evravio.tangoutils;

import com.google.atap.tangoservice.TangoPoseData;

import org.rajawali3d.math.Matrix4;

public class Extrinsics {
    private static final String TAG = Extrinsics.class.getSimpleName();

    private Matrix4 mImuTDevice = null;
    private Matrix4 mImuTColorCamera = null;
    private Matrix4 mImuTDepthCamera = null;
    private Matrix4 mDeviceTColorCamera = null;
    private Matrix4 mDeviceTDepthCamera = null;




    public Extrinsics(TangoPoseData imuTDevicePose, TangoPoseData imuTColorCameraPose, TangoPoseData imuTDepthCameraPose) {

        Matrix4 deviceTImu = Transform.tangoPoseToMatrix(imuTDevicePose).inverse();
        Matrix4 imuTColorCamera = Transform.tangoPoseToMatrix(imuTColorCameraPose);
        Matrix4 imuTDepthCamera = Transform.tangoPoseToMatrix(imuTDepthCameraPose);

        // Rajawali's multiply changes the matrix it is called on, so deviceTImu is cloned here to
        // keep it intact for the color chain on the next line, which is free to consume it.
        mDeviceTDepthCamera = deviceTImu.clone().multiply(imuTDepthCamera);
        mDeviceTColorCamera = deviceTImu.multiply(imuTColorCamera);
        // Fresh conversions, so the stored IMU matrices are separate objects from those used in
        // the products above.
        mImuTDevice = Transform.tangoPoseToMatrix(imuTDevicePose);
        mImuTColorCamera = Transform.tangoPoseToMatrix(imuTColorCameraPose);
        mImuTDepthCamera = Transform.tangoPoseToMatrix(imuTDepthCameraPose);
    }

    public Matrix4 getImuTDevice() {
        return mImuTDevice;
    }

    public Matrix4 getImuTColorCamera() {
        return mImuTColorCamera;
    }

    public Matrix4 getImuTDepthCamera() {
        return mImuTDepthCamera;
    }

    public Matrix4 getDeviceTColorCamera() {
        return mDeviceTColorCamera;
    }

    public Matrix4 getDeviceTDepthCamera() {
        return mDeviceTDepthCamera;
    }
}
