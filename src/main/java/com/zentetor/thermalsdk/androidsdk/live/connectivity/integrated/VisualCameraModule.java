/*
 * Streams fixed-size YUV_420_888 frames from a back-facing camera through the camera2 API to a
 * delegate, stamping each frame with wall-clock milliseconds. startStreaming calls initCam to pick
 * a camera and FPS range and request an open; onOpened stores the device and calls setupCapture,
 * and that session's onConfigured calls createCaptureRequest, which starts the repeating request.
 * Frames arrive on a main-looper handler and go to a single-thread executor, which hands them to
 * the delegate and closes them. All mutable state is guarded by the lock on
 * VisualCameraModule.class, which every instance shares. Disconnects and errors reopen the camera
 * after a delay, and close() releases the device, reader and executor.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity.integrated;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class VisualCameraModule implements AutoCloseable {
    static final String LOG_TAG = "VisualCameraModule";

    // Vendor capture key, only defined on S62 devices running Android Q or newer
    static private CaptureRequest.Key<Integer> S62_SPECIAL_KEY;

    static {
        // Each use of the key checks it for null first, so on any other device or version the
        // vendor setting is skipped.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.MODEL.contains("S62")) {
            S62_SPECIAL_KEY = new CaptureRequest.Key<>("org.codeaurora.qcamera3.flir.enable", int.class);
        }
    }

    /**
     * Kept even while no session exists, so a request built later by createCaptureRequest still
     * applies the last torch choice.
     */
    private volatile boolean mTorchEnabled;
    /**
     * Volatile because retry threads and the frame executor read it outside the class lock.
     */
    private volatile boolean mStreaming;
    /**
     * Checked in onOpened so that a camera whose open was still pending when close() ran is
     * released at once.
     */
    private boolean mClosed;

    /**
     * onError reopens the camera until the count passes this limit, so the tenth counted error (10
     * > 9) stops streaming; the delay is in milliseconds.
     */
    static final int CAMERA_MAX_RETRIES = 9;
    static final int CAMERA_RETRY_DELAY = 600;
    /**
     * Only onError changes this count: it goes up once per counted error and goes back to zero
     * when the limit is passed or the camera is disabled.
     */
    private int mCameraRetryCount = 0;

    /**
     * Called on the frame executor thread, and the Image is closed as soon as the call returns, so
     * the delegate must not keep it.
     */
    public interface Delegate {
        void receivedVisualFrameWithTimestamp(Image frame, long timeMs);
    }

    private final Delegate mDelegate;
    private final Context mContext;
    private int mMinFPS;
    private int mMaxFPS;
    CameraDevice mOpenCamera;
    private final int mVisWidth;
    private final int mVisHeight;
    private final int mTargetFPS;
    /**
     * Wall-clock milliseconds minus sensor milliseconds, refreshed at every capture start and
     * added to each frame's timestamp.
     */
    private long mSystemTimeOffsetMillis;
    /**
     * Bound to the main looper and recreated on every initCam call; camera, session and reader
     * callbacks run on it.
     */
    private Handler mHandler;
    /**
     * -1 means no preference; a non-negative id is tried first in initCam, before the scan of all
     * cameras.
     */
    private int requiredCameraId = -1;

    ImageReader mCameraImageReader;
    CameraCaptureSession mCameraCaptureSession;
    private CaptureRequest.Builder mRequestBuilder;

    /**
     * FAILED tells initCam to try the next camera; SUCCESS and PERMISSION_NOT_GRANTED both end the
     * search.
     */
    private enum InitResult {
        SUCCESS, PERMISSION_NOT_GRANTED, FAILED
    }

    /**
     * Only stores settings: width and height size the ImageReader, and targetFPS picks the
     * auto-exposure range; no camera is opened until startStreaming.
     */
    public VisualCameraModule(Delegate delegate, Context context, int width, int height, int targetFPS) {
        mDelegate = delegate;
        mContext = context;
        mVisWidth = width;
        mVisHeight = height;
        mTargetFPS = targetFPS;
    }


    /**
     * Read only by initCam, so it takes effect the next time the camera is opened.
     */
    public void setCameraId(int requiredCameraId) {
        this.requiredCameraId = requiredCameraId;
    }

    /**
     * Does nothing while already streaming. With no open device it renews an executor that close()
     * shut down and opens the camera asynchronously, and failure clears mStreaming. With a device
     * still open after stopStreaming, only a new capture session is built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startStreaming() {
        synchronized (VisualCameraModule.class) {
            if (!mStreaming) {
                mStreaming = true;
                mClosed = false;
                if (mOpenCamera == null) {
                    if (frameExecutor.isShutdown()) {
                        frameExecutor = Executors.newSingleThreadExecutor();
                    }
                    initCam(mContext);
                } else {
                    setupCapture();
                }
            }
        }
    }

    /**
     * On the S62 device a last repeating request turns the vendor key off first; the session is
     * closed in finally even if that request throws. The device and reader stay open so
     * startStreaming can reuse them.
     */
    public void stopStreaming() {
        synchronized (VisualCameraModule.class) {
            if (mStreaming) {
                mStreaming = false;
                if (mCameraCaptureSession != null) {
                    try {
                        if (S62_SPECIAL_KEY != null) {
                            mRequestBuilder.set(S62_SPECIAL_KEY, 0);
                            mCameraCaptureSession.setRepeatingRequest(mRequestBuilder.build(), mCaptureCallback, mHandler);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        mCameraCaptureSession.close();
                    }
                }
            }
        }
    }

    /**
     * Setting mClosed makes a pending onOpened release its camera, and shutting down the executor
     * makes onImageAvailable drop frames that are still queued.
     */
    @Override
    public void close() {
        synchronized (VisualCameraModule.class) {
            mStreaming = false;
            mClosed = true;
            if (mOpenCamera != null) {
                mOpenCamera.close();
                mOpenCamera = null;
            }
            if (mCameraImageReader != null) {
                mCameraImageReader.close();
            }
            frameExecutor.shutdown();
        }
    }

    /**
     * Always stores the flag; a running session gets its repeating request rebuilt right away with
     * the new flash mode.
     */
    public void setTorchMode(boolean torchOn) {
        synchronized (VisualCameraModule.class) {
            mTorchEnabled = torchOn;
            if (null == mRequestBuilder || null == mCameraCaptureSession || mOpenCamera == null) {
                return;
            }
            mRequestBuilder.set(CaptureRequest.FLASH_MODE, torchOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            try {
                mCameraCaptureSession.setRepeatingRequest(mRequestBuilder.build(), mCaptureCallback, mHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            synchronized (VisualCameraModule.class) {
                if (mClosed) {
                    camera.close();
                    return;
                }
                mOpenCamera = camera;
                // The device is kept either way, but capture only starts if streaming is still
                // wanted.
                if (mStreaming) {
                    setupCapture();
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onDisconnected(CameraDevice camera) {
            synchronized (VisualCameraModule.class) {
                camera.close();
                mOpenCamera = null;
                if (mStreaming) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(CAMERA_RETRY_DELAY);
                            if (mStreaming) {
                                initCam(mContext);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onError(CameraDevice camera, int error) {
            synchronized (VisualCameraModule.class) {
                if (CameraDevice.StateCallback.ERROR_CAMERA_DISABLED == error
                        || ++mCameraRetryCount > CAMERA_MAX_RETRIES) {
                    mStreaming = false;
                    mCameraRetryCount = 0;
                }
                camera.close();
                mOpenCamera = null;
                if (mStreaming) {
                    new Thread(() -> {
                        try {
                            if (CameraDevice.StateCallback.ERROR_CAMERA_IN_USE == error) {
                                Thread.sleep(CAMERA_RETRY_DELAY);
                            }
                            if (mStreaming) {
                                initCam(mContext);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }
        }
    };

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
            // Sensor timestamps are in nanoseconds, so dividing by 1,000,000 gives ms; for
            // example, a wall clock of 1,000,500 ms and a timestamp of 400,000,000 ns give an
            // offset of 1,000,100.
            mSystemTimeOffsetMillis = System.currentTimeMillis() - timestamp / 1000000;
        }
    };

    /**
     * One thread keeps delegate calls in frame order; startStreaming replaces it once close() has
     * shut it down.
     */
    ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            synchronized (VisualCameraModule.class) {
                // After close() the executor is shut down; a frame still queued is dropped.
                if (frameExecutor.isShutdown()) {
                    return;
                }
                frameExecutor.execute(() -> {
                    // acquireLatestImage drops older buffered frames and may return null when an
                    // earlier task already took the newest one.
                    Image frame = mCameraImageReader.acquireLatestImage();
                    if (frame != null) {
                        if (mStreaming && mDelegate != null) {
                            mDelegate.receivedVisualFrameWithTimestamp(frame, frame.getTimestamp() / 1000000 + mSystemTimeOffsetMillis);
                        }
                        // Closed even when not streaming, because the reader holds only two images
                        // and would stop delivering if they were kept.
                        frame.close();
                    }
                });
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    private InitResult initCamWithId(CameraManager cameraManager, String camId) throws CameraAccessException {
        CameraCharacteristics camChars = cameraManager.getCameraCharacteristics(camId);
        if (null == camChars) {
            return InitResult.FAILED;
        }

        final int lensFacing = camChars.get(CameraCharacteristics.LENS_FACING);
        boolean isBack = lensFacing == CameraCharacteristics.LENS_FACING_BACK;

        if (isBack) {
            // Pick the FPS range whose midpoint is closest to the target FPS
            Range<Integer>[] fpsRanges = camChars.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            int lowerFpsRange = 0, upperFpsRange = 0, lastFpsDiff = 0;
            for (Range<Integer> r : fpsRanges) {
                // Example with target 30 and ranges [15,15], [15,30], [30,30]: the midpoints are
                // 15, 22 (45/2 in integer division) and 30, the gaps 15, 8 and 0, so [30,30] wins
                // and the loop breaks. On a tie the earlier range is kept.
                int lower = r.getLower(), upper = r.getUpper(), fpsDiff = Math.abs((lower + upper) / 2 - mTargetFPS);
                // The all-zero pair means nothing is chosen yet, so the first range is always
                // taken.
                if ((lowerFpsRange == 0 && upperFpsRange == 0) || lastFpsDiff > fpsDiff) {
                    lowerFpsRange = lower;
                    upperFpsRange = upper;
                    lastFpsDiff = fpsDiff;
                }
                if (lastFpsDiff == 0) {
                    break;
                }
            }
            mMinFPS = lowerFpsRange;
            mMaxFPS = upperFpsRange;

            // Checked after the FPS range is stored; a missing permission ends the search in
            // initCam and clears mStreaming.
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return InitResult.PERMISSION_NOT_GRANTED;
            }
            cameraManager.openCamera(camId, mStateCallback, mHandler);
            return InitResult.SUCCESS;
        } else {
            return InitResult.FAILED;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCam(Context context) {

        try {
            mHandler = new Handler(context.getMainLooper());
            if (mCameraImageReader != null) {
                mCameraImageReader.close();
            }
            mCameraImageReader = ImageReader.newInstance(mVisWidth, mVisHeight, ImageFormat.YUV_420_888, 2);
            mCameraImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mHandler);
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            if (requiredCameraId >= 0) {
                // Camera ids are strings; an id that is absent or not back-facing falls through to
                // the full scan.
                String camId = "" + requiredCameraId;
                InitResult result = Arrays.asList(cameraManager.getCameraIdList()).contains(camId) ? initCamWithId(cameraManager, camId) : InitResult.FAILED;
                if (result != InitResult.FAILED) {
                    if (result == InitResult.PERMISSION_NOT_GRANTED) {
                        mStreaming = false;
                    }
                    return;
                }
            }

            for (String camId : cameraManager.getCameraIdList()) {
                InitResult result = initCamWithId(cameraManager, camId);
                if (result != InitResult.FAILED) {
                    if (result == InitResult.PERMISSION_NOT_GRANTED) {
                        mStreaming = false;
                    }
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            mStreaming = false;
        }
    }

    /**
     * The ImageReader surface is the only output. Session setup is asynchronous: onConfigured
     * stores the session and builds the request, and a failed setup closes and drops the device.
     */
    private void setupCapture() {
        List<Surface> outputSurfaces = new LinkedList<>();
        outputSurfaces.add(mCameraImageReader.getSurface());

        try {
            mOpenCamera.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    mCameraCaptureSession = session;
                    createCaptureRequest();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    synchronized (VisualCameraModule.class) {
                        if (mOpenCamera != null) {
                            mOpenCamera.close();
                            mOpenCamera = null;
                        }
                    }
                }
            }, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void createCaptureRequest() {
        try {
            synchronized (VisualCameraModule.class) {
                mRequestBuilder = mOpenCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                mRequestBuilder.addTarget(mCameraImageReader.getSurface());
                mRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                mRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(mMinFPS, mMaxFPS));
                mRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);
                mRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);

                CameraCharacteristics camChars = ((CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(mOpenCamera.getId());

                int[] availableNoiseReduction = camChars.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
                // The int array is boxed into a List so that contains can test for the FAST mode.
                if (availableNoiseReduction != null && Arrays.stream(availableNoiseReduction).boxed().collect(Collectors.toList()).contains(CaptureRequest.NOISE_REDUCTION_MODE_FAST)) {
                    mRequestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_FAST);
                }

                int[] availableEdgeMode = camChars.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
                if (availableEdgeMode != null && Arrays.stream(availableEdgeMode).boxed().collect(Collectors.toList()).contains(CaptureRequest.EDGE_MODE_FAST)) {
                    mRequestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_FAST);
                }

                if (S62_SPECIAL_KEY != null) {
                    try {
                        // Failure to set the vendor key is only logged, and the request still goes
                        // out without it.
                        mRequestBuilder.set(S62_SPECIAL_KEY, 1);
                    } catch (IllegalArgumentException iae) {
                        ThermalLog.w(LOG_TAG, S62_SPECIAL_KEY.getName() + " not available");
                    }
                }

                mRequestBuilder.set(CaptureRequest.FLASH_MODE, mTorchEnabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                mCameraCaptureSession.setRepeatingRequest(mRequestBuilder.build(), mCaptureCallback, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
