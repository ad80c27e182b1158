/*
 * Opens the back camera on its own looper thread, sets its preview size, focus, frame rate range
 * and view layout from ARConfigMgr, and streams preview frames through a preallocated callback
 * buffer. onResume calls CreateCamera, which blocks until the camera thread has opened the camera,
 * then registers for surface events. surfaceCreated fetches the capture manager from the host
 * activity and runs SetupView. Each frame goes to the capture manager (NV21 only) and to the
 * activity before its buffer is requeued. onPause quits the looper and waits on the fragment's
 * monitor while the camera thread stops the preview and releases the camera.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CaptureManager;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.ARSessionMgr;
import com.evravio.magicplan.ui.arcapture.interfaces.ISensorCaptureHost;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.capture.activities.CaptureActivity;
import com.evravio.magicplan.util.Utils;

import java.util.List;

public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = "CameraFragment";
    /**
     * When true, SetupView turns on the video calibration config and reinitialises ARConfigMgr
     * from the device model and the preview view's size before it reads the camera config.
     */
    public boolean calibrationMode = false;
    private Camera mCamera = null;

    /**
     * Bound to the camera thread's looper; stopCamera quits that looper so the thread leaves
     * Looper.loop and releases the camera.
     */
    private Handler mCameraThreadHandler = null;

    // Camera preview
    private SurfaceView cameraPreview = null;
    private int mPreviewSizeWidth;
    private int mPreviewSizeHeight;
    private int mImageFormat;
    /**
     * Buffers handed to the camera, requeued in turn by mVideoFrameCounter % mVideoNbFrames;
     * SetupView makes one, so index 0 is reused for every frame.
     */
    private byte[][] mVideoFrameBuffer;
    private int mVideoNbFrames;
    private int mVideoFrameCounter;
    /**
     * Set true by the camera thread just before its loop and false by stopCamera; onPreviewFrame
     * drops frames while it is false.
     */
    private boolean mCanProcess;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onPreviewFrame checks it for null
     * before use.
     */
    CaptureManager mCaptureMgr;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_camera, container, false);

        // Get the camera surface
        cameraPreview = rootView.findViewById(R.id.surfaceView1);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Needs mCamera opened by CreateCamera and a created surface, so it runs from surfaceCreated;
     * any exception is passed to the host CaptureActivity's manageOnCreateFailure.
     */
    @SuppressLint("NewApi")
    public void SetupView() {

        try {
            Camera.Parameters mParameters;

            if (calibrationMode) {
                Log.d("MagicPlan", "CameraFragment.calibrationMode == true");
                ARSessionMgr.Get().getM_videoCalibrationConfig().setM_isActivated(true);

                // InitConfig runs inside the log call, so the config is reinitialised here, before
                // the camera and display values below are read.
                Log.d("MagicPlan", "ARConfigMgr.InitConfig: " + ARConfigMgr.InitConfig(android.os.Build.MODEL, cameraPreview.getWidth(), cameraPreview.getHeight()));
            }


            mParameters = mCamera.getParameters();

            // The preview size comes from the config rather than from the camera's supported
            // sizes; Camera.setParameters throws on values it rejects, which ends in the catch
            // below.
            mPreviewSizeWidth = (int) ARConfigMgr.Get().getM_cameraConfig().getM_width();
            mPreviewSizeHeight = (int) ARConfigMgr.Get().getM_cameraConfig().getM_height();
            mImageFormat = mParameters.getPreviewFormat();
            mParameters.setPreviewSize(mPreviewSizeWidth, mPreviewSizeHeight);
            // Infinity focus is set only if the config reports autofocus and the device lists
            // FOCUS_MODE_INFINITY; otherwise the default focus mode stays.
            if (ARConfigMgr.Get().getM_cameraConfig().getM_hasAutoFocus() && mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_INFINITY))
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);

            // Camera fps ranges are scaled by 1000, so a configured 30 fps becomes 30000.
            int minFrameRate = ARConfigMgr.Get().getM_cameraConfig().getM_minFrameRate() * 1000;
            int maxFrameRate = ARConfigMgr.Get().getM_cameraConfig().getM_maxFrameRate() * 1000;

            boolean foundFps = false;
            List<int[]> list = mParameters.getSupportedPreviewFpsRange();

            // Only an exact pair matches: a config of 15..30 needs [15000, 30000] in the list, and
            // otherwise the first supported range is used.
            for (int i = 0; i < list.size(); i++) {
                int[] range = list.get(i);
                if (range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] == minFrameRate &&
                        range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] == maxFrameRate) {
                    foundFps = true;
                    break;
                }
            }
            if (foundFps)
                mParameters.setPreviewFpsRange(minFrameRate, maxFrameRate);
            else
                mParameters.setPreviewFpsRange(list.get(0)[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], list.get(0)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);

            // Disable video stabilization when supported
            if (mParameters.isVideoStabilizationSupported())
                mParameters.setVideoStabilization(false);
            mCamera.setParameters(mParameters);


            // Size and offset the preview from the display config
            int width = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewWidth();
            int height = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewHeight();
            int left = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewHOffset();
            int top = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewVOffset();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            // Each side gets a negative margin of half the offset, so a view wider than its parent
            // by 200 gets -100 left and right and reaches equally past both edges.
            lp.setMargins(-(int) (0.5 * left), -(int) (0.5 * top), -(int) (0.5 * left), -(int) (0.5 * top));
            cameraPreview.setLayoutParams(lp);
            cameraPreview.requestLayout();

            //
            // Get video frames
            //
            // Preallocate unique 'pool' of buffers to receive video frames
            mCamera.setPreviewCallbackWithBuffer(this);
            mVideoNbFrames = 1;
            mVideoFrameBuffer = new byte[mVideoNbFrames][];
            // Bytes per frame from the format's bits per pixel; NV21 at 12 bits and 640x480 gives
            // 640*480*12/8 = 460800.
            int bufSize = mPreviewSizeWidth * mPreviewSizeHeight * ImageFormat.getBitsPerPixel(mImageFormat) / 8;
            for (int i = 0; i < mVideoNbFrames; i++) {
                mVideoFrameBuffer[i] = new byte[bufSize];
                // With setPreviewCallbackWithBuffer a frame arrives only if a queued buffer is
                // free, so with one buffer each frame must be requeued before the next can be
                // delivered.
                mCamera.addCallbackBuffer(mVideoFrameBuffer[i]);
            }
            mVideoFrameCounter = 0;

            mCamera.setPreviewDisplay(cameraPreview.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ((CaptureActivity) getActivity()).manageOnCreateFailure(e);
        }
    }


    /**
     * Prints the device model, then logs the supported fps ranges, preview, video and picture
     * sizes, scene modes and preferred video preview size.
     */
    private void dumpCameraSupportedFeatures(Camera.Parameters p) {
        System.out.println(android.os.Build.MODEL);

        java.util.List<int[]> fpsRange = p.getSupportedPreviewFpsRange();
        Utils.Log.d("*** Supported Preview FPS Ranges");
        for (int it[] : fpsRange) {
            Utils.Log.d("\t" + it[0] + ", " + it[1]);
        }

        java.util.List<android.hardware.Camera.Size> sizeRange = p.getSupportedPreviewSizes();
        Utils.Log.d("*** Supported Preview Sizes");
        for (android.hardware.Camera.Size it : sizeRange) {
            Utils.Log.d("\t width:" + it.width + ", height:" + it.height);
        }

        java.util.List<String> sceneModeRange = p.getSupportedSceneModes();
        Utils.Log.d("*** Supported Scene Modes");
        for (String it : sceneModeRange) {
            Utils.Log.d("\t mode:" + it);
        }

        java.util.List<android.hardware.Camera.Size> videoSizes = p.getSupportedVideoSizes();
        Utils.Log.d("*** Supported Video Sizes");
        for (android.hardware.Camera.Size it : videoSizes) {
            Utils.Log.d("\t width:" + it.width + ", height:" + it.height);
        }

        java.util.List<android.hardware.Camera.Size> sizePictureRange = p.getSupportedPictureSizes();
        Utils.Log.d("*** Supported Picture Sizes");
        for (android.hardware.Camera.Size it : sizePictureRange) {
            Utils.Log.d("\t width:" + it.width + ", height:" + it.height);
        }

        android.hardware.Camera.Size prefferedPreviewSize = p.getPreferredPreviewSizeForVideo();
        Utils.Log.d("*** Prefered preview size width:" + prefferedPreviewSize.width + ", height:" + prefferedPreviewSize.height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera synchronously first, so mCamera is already set when surfaceCreated
        // calls SetupView.
        CreateCamera();
        cameraPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The host activity must implement ISensorCaptureHost.
        mCaptureMgr = ((ISensorCaptureHost) getActivity()).getCaptureManager();
        SetupView();
    }

    @SuppressLint("NewApi")
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops frames from reaching the capture manager; the camera itself keeps running until
        // onPause.
        mCaptureMgr = null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // Remove autofocus callback
        try {
            // Exceptions are ignored here, for example when mCamera is null after a failed open.
            mCamera.setAutoFocusMoveCallback(null);
        } catch (Exception e) {
            // ignore
        }

        // Stop camera
        stopCamera();
        super.onPause();
    }


    public void stopCamera() {
        // Cleared first so frames delivered during shutdown are dropped.
        mCanProcess = false;

        synchronized (this) {
            try {
                // Quit while holding the monitor, so the camera thread's notify waits for this wait.
                mCameraThreadHandler.getLooper().quit();
                // Returns once the camera thread notifies after releasing the camera, or, on its
                // error path, after its second loop ends.
                this.wait();
            } catch (InterruptedException e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        // Unregistered so the next onResume adds this callback again without a duplicate.
        cameraPreview.getHolder().removeCallback(this);
    }

    /**
     * Blocks the calling thread until the camera thread signals after Camera.open, whether the
     * open succeeded or threw.
     */
    public void CreateCamera() {

        try {
            Thread cameraThread = new Thread(() -> {
                try {
                    // Gives this thread a looper, so the Handler below binds to it and the camera,
                    // opened on a looper thread, delivers its callbacks here rather than on the UI
                    // thread.
                    Looper.prepare();
                    mCameraThreadHandler = new Handler();

                    // Get Camera for preview
                    mCamera = Camera.open();
                    // Camera.open returns null when there is no back-facing camera; SetupView then
                    // throws on getParameters and reports through manageOnCreateFailure.
                    if (mCamera != null) {
                        // Set auto display orientation
                        mCamera.setDisplayOrientation(Utils.GetCameraDisplayOrientation(getActivity(), Camera.CameraInfo.CAMERA_FACING_BACK));
                    }
                    synchronized (this) {
                        // Wakes CreateCamera's wait.
                        this.notifyAll();
                    }

                    mCanProcess = true;
                    Looper.loop(); // Blocking - Event loop
                    // Runs on this thread only after stopCamera has quit the looper: clear the
                    // callback, stop the preview, release, then notify so stopCamera's wait
                    // returns.
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.release();
                    synchronized (this) {
                        this.notifyAll();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Wake CreateCamera, then keep the looper running so stopCamera's wait is answered too.
                    synchronized (this) {
                        this.notifyAll();
                    }
                    Looper.loop();
                    synchronized (this) {
                        this.notifyAll();
                    }
                }
            });
            // Started while holding the monitor, so the camera thread's notify comes only once the
            // wait below has released it.
            synchronized (this) {
                cameraThread.start();
                // Wait until the camera thread has opened the camera
                this.wait();
            }
        } catch (Exception e) {
            // Reached, for example, when the wait is interrupted; the host must be a
            // CaptureActivity.
            if (MPApplication.isDebug()) {
                e.printStackTrace();
            }
            ((CaptureActivity) getActivity()).manageOnCreateFailure(e);
        }

    } // CreateCamera()


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs on the camera thread.
        if (!mCanProcess)
            return;

        if (getActivity() instanceof CaptureActivity) {
            CaptureActivity act = (CaptureActivity) getActivity();

            // Send camera data to the capture manager
            if (mCaptureMgr != null && mImageFormat == ImageFormat.NV21 && !act.skipImageAnalysis()) {
                long timeStamp = System.nanoTime();
                // Seconds on the System.nanoTime clock, e.g. 5,000,000,000 ns gives 5.0;
                // ImuFragment moves its gyroscope times onto this same clock.
                mCaptureMgr.onUpdateVideoFrame(timeStamp * 1.0e-9, data, mPreviewSizeWidth, mPreviewSizeHeight);
            }
            act.onPreviewCameraFrame(data, mPreviewSizeWidth, mPreviewSizeHeight);
            // The buffer is requeued only when the host is a CaptureActivity.
            camera.addCallbackBuffer(mVideoFrameBuffer[mVideoFrameCounter % mVideoNbFrames]);
            mVideoFrameCounter++;
        }
    }

    public SurfaceView getCameraView() {
        return cameraPreview;
    }

    public Camera getCamera() {
        return mCamera;
    }
}
