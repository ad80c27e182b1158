package com.evravio.magicplan.sonyaddon;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * The live camera picture behind the add-on's intro: opens the back camera, turns its picture to
 * the display's rotation and shows it on the surface it is added to, until released.
 */
@SuppressWarnings("deprecation")
public class CameraTask implements SurfaceHolder.Callback {

    private Camera mCamera;
    private SurfaceHolder mHolder;

    /**
     * Opens the camera, turned for a display rotated by the given degrees (0, 90, 180 or 270).
     */
    public void setup(int displayRotation) {
        if (Camera.getNumberOfCameras() == 0) {
            // No camera on this device: the intro shows without its picture
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // The camera is held by another app: the intro shows without its picture
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        mCamera.setDisplayOrientation((info.orientation - displayRotation + 360) % 360);
        if (mHolder != null) {
            startPreview();
        }
    }

    /**
     * Stops the picture and hands the camera back.
     */
    public void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mHolder != null) {
            mHolder.removeCallback(this);
            mHolder = null;
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (java.io.IOException e) {
            // The surface went away meanwhile: nothing to show on
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        mHolder = null;
    }
}
