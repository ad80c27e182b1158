/*
 * Streams frames from the first back-facing camera through Camera2 and passes each YUV frame's
 * three plane buffers, luma row stride, size and a wall-clock timestamp to the transport-layer
 * callback. startStreaming opens the camera asynchronously. cameraStateCallback.onOpened stores
 * the device and, if streaming is still requested, calls setupCapture; the session's onConfigured
 * then calls createCaptureRequest, which starts a repeating preview request aimed at the
 * ImageReader. Frames arrive in onImageAvailableListener, and cameraCaptureCallback keeps the
 * offset that turns boot-time timestamps into wall-clock milliseconds. isStreaming, closed,
 * openedCamera and cameraRetryCount are shared by caller threads, camera callbacks and retry
 * threads, under the instance lock in some places and the class lock in others.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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

import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Represents a low-level integrated visual camera driver, responsible for providing access to visual frames.
 *
 */
@TargetApi(Build.VERSION_CODES.M)
class IntegratedVisualCameraDriver implements AutoCloseable {
    private final static String TAG = IntegratedVisualCameraDriver.class.getSimpleName();

    /**
     * Target for choosing the auto-exposure range in initCameraInstance: the range whose two ends
     * lie closest in total to this value wins.
     */
    private final static int PREVIEW_TARGET_FPS = 30;
    /**
     * 640x480 is used only when checkIfS60Phone matches; every other model gets 1440x1080.
     */
    private final static int VISUAL_IMAGE_WIDTH_S60 = 640;
    private final static int VISUAL_IMAGE_HEIGHT_S60 = 480;
    private final static int VISUAL_IMAGE_WIDTH_S61 = 1440;
    private final static int VISUAL_IMAGE_HEIGHT_S61 = 1080;

    private final int visualImageWidth;
    private final int visualImageHeight;
    private final int targetFPS;

    /**
     * Receives each frame through onVisualDataReceived and each camera failure through onError.
     */
    private final InternalIntegratedTransportLayerCallback callback;
    /**
     * Ends of the auto-exposure range picked in initCameraInstance and applied in
     * createCaptureRequest; they stay zero until a back camera is found.
     */
    private int minFPS;
    private int maxFPS;

    /**
     * Set in onConfigured; stopStreaming closes it but leaves the reference in place.
     */
    private CameraCaptureSession cameraCaptureSession;

    // State variable
    private int cameraRetryCount = 0;
    /**
     * Volatile because the image listener and the retry threads read it without holding the
     * instance lock.
     */
    private volatile boolean isStreaming;
    /**
     * Set by close and cleared by startStreaming; onOpened reads it under the class lock, so a
     * device that opens after close is released at once.
     */
    private volatile boolean closed;
    /**
     * Built on the context's main looper, so the device, session and image-reader callbacks all
     * run on the main thread.
     */
    private Handler handler;

    // Camera2 variables
    private ImageReader cameraImageReader;
    /**
     * Used to reach the camera service and the main looper, including when a retry thread reopens
     * the camera.
     */
    private Context context;
    /**
     * Non-null from onOpened until close, a disconnect or an error; startStreaming uses it to skip
     * reopening the device.
     */
    private CameraDevice openedCamera;
    private CaptureRequest.Builder requestBuilder;

    // Image queue used by the camera image reader
    private final Queue<Image> imageQueue = new ArrayDeque<>(3);

    // Offset between wall-clock time and the camera frame timestamps, computed from the capture start time
    private long systemTimeOffsetMillis;

    /**
     * Fixes only the frame size and target FPS; no camera is opened until startStreaming.
     */
    public IntegratedVisualCameraDriver(Context context, InternalIntegratedTransportLayerCallback callback) {
        this.context = context;
        this.callback = callback;

        // Example: a Build.MODEL of "s60" upper-cases to "S60" and selects 640x480.
        if (checkIfS60Phone()) {
            visualImageWidth = VISUAL_IMAGE_WIDTH_S60;
            visualImageHeight = VISUAL_IMAGE_HEIGHT_S60;
        } else {
            visualImageWidth = VISUAL_IMAGE_WIDTH_S61;
            visualImageHeight = VISUAL_IMAGE_HEIGHT_S61;
        }

        targetFPS = PREVIEW_TARGET_FPS;

        ThermalLog.d(TAG, "IntegratedVisualCameraDriver created for " + visualImageWidth + "x" + visualImageHeight + " at " + targetFPS + " FPS");
    }

    /**
     * A second call while already streaming only logs a warning. Resetting closed lets a device
     * that opens after this call be kept.
     */
    public synchronized void startStreaming() {
        if (!isStreaming) {
            ThermalLog.d(TAG, ">> startStreaming()");
            isStreaming = true;
            closed = false;

            // Open the first back-facing camera for visual frames
            if (openedCamera == null) {
                // Opening is asynchronous; capture starts only when onOpened still sees
                // isStreaming set.
                initCameraInstance(context);
            } else {
                // already initialized camera!
                setupCapture();
            }
        } else {
            ThermalLog.w(TAG, "Camera module already started");
        }
    }

    /**
     * Closing the session ends the repeating request, but the device and image reader stay open,
     * so a later startStreaming can go straight to setupCapture.
     */
    public synchronized void stopStreaming() {
        if (isStreaming) {
            ThermalLog.d(TAG, ">> stopStreaming()");
            isStreaming = false;

            // Stop session when stopping visual capture
            if (cameraCaptureSession != null) {
                cameraCaptureSession.close();
            }
        } else {
            ThermalLog.w(TAG, "Camera module already stopped");
        }
    }

    public void sendFileIoData(byte[] data) {
        // Currently unsupported
    }

    public void sendConfigData(byte[] data) {
        // Currently unsupported
    }

    @Override
    public void close() {
        // Teardown takes the class lock, the same lock the device callbacks take, so onOpened
        // either sees closed or has already stored the device that is released here.
        stopStreaming();

        synchronized (IntegratedVisualCameraDriver.class) {
            closed = true;
            if (openedCamera != null) {
                ThermalLog.d(TAG, "Closing camera object");
                //Make sure to free up the camera.
                openedCamera.close();
                openedCamera = null;
            }
            releaseImageReader();
        }
    }

    /**
     * Recreates the image reader on every call, then opens the first camera whose LENS_FACING is
     * back. If no back camera exists, nothing is opened and no error is sent.
     */
    @SuppressLint("MissingPermission")
    private void initCameraInstance(Context context) {
        try {
            // A new handler is made on each call, and every retry also goes through here.
            handler = new Handler(context.getMainLooper());

            // Images queued from the previous reader are closed before that reader is replaced.
            releaseImageReader();
            // Frame grabber — YUV_420_888 for Camera2 API
            cameraImageReader = ImageReader.newInstance(visualImageWidth, visualImageHeight, ImageFormat.YUV_420_888, 3);
            cameraImageReader.setOnImageAvailableListener(onImageAvailableListener, handler);

            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = manager.getCameraIdList();
            for (String camId : cameraIds) {
                ThermalLog.d(TAG, "Found visual camera: " + camId);
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(camId);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    // Check FPS ranges
                    int bestFPSMin = 0;
                    int bestFPSMax = 0;
                    int bestFPSMargin = 0;

                    Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    for (Range<Integer> r : fpsRanges) {
                        ThermalLog.d(TAG, "Found FPS range: " + r.getLower() + "," + r.getUpper());
                        int fpsMin = r.getLower();
                        int fpsMax = r.getUpper();
                        // With a target of 30: [15,30] scores 15, [24,60] scores 36, and [30,30]
                        // scores 0 and ends the search.
                        int margin = Math.abs(fpsMin - targetFPS) + Math.abs(fpsMax - targetFPS);
                        // The all-zero check accepts the first range outright. After that, a range
                        // wins only with a strictly smaller margin, so a tie keeps the earlier
                        // range.
                        if ((bestFPSMin == 0 && bestFPSMax == 0) || margin < bestFPSMargin) {
                            ThermalLog.d(TAG, r.getLower() + "," + r.getUpper() + " is best so far");
                            bestFPSMin = fpsMin;
                            bestFPSMax = fpsMax;
                            bestFPSMargin = margin;
                        }

                        if (margin == 0) {
                            ThermalLog.d(TAG, r.getLower() + "," + r.getUpper() + " is perfect");
                            break;
                        }
                    }
                    this.minFPS = bestFPSMin;
                    this.maxFPS = bestFPSMax;

                    // The result arrives through cameraStateCallback on the handler thread.
                    manager.openCamera(camId, cameraStateCallback, handler);
                    // Only the first back-facing camera is tried.
                    break;
                }
            }
        } catch (CameraAccessException e) {
            ThermalLog.e(TAG, "Unable to initialize camera: " + e.getMessage());
            callback.onError(IntegratedCameraErrorCategory.createErrorCode(IntegratedCameraErrorCategory.Errc.CANT_ACCESS_VISUAL_CAMERA));
        }
    }

    /**
     * Needs openedCamera and cameraImageReader to be set; the reader's surface is the session's
     * only output.
     */
    private void setupCapture() {
        List<Surface> surfaces = new LinkedList<>();
        surfaces.add(cameraImageReader.getSurface());

        try {
            openedCamera.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    // The session is stored before createCaptureRequest, which uses it to start
                    // the repeating request.
                    cameraCaptureSession = captureSession;
                    ThermalLog.d(TAG, "Creating capture request");
                    createCaptureRequest();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    ThermalLog.e(TAG, "onConfigureFailed(): failed to create capture session");

                    // Takes the class lock, the same one close and the device callbacks use for
                    // openedCamera.
                    synchronized (IntegratedVisualCameraDriver.class) {
                        if (openedCamera != null) {
                            openedCamera.close();
                            openedCamera = null;
                        }
                    }

                    callback.onError(IntegratedCameraErrorCategory.createErrorCode(IntegratedCameraErrorCategory.Errc.CANT_ACCESS_VISUAL_CAMERA));
                }
            }, handler);
        } catch (Exception e) {
            ThermalLog.e(TAG, "Unable to create capture session camera: " + e.getMessage());
            // Any exception while creating the session is reported as the same error code as a
            // failed configuration.
            callback.onError(IntegratedCameraErrorCategory.createErrorCode(IntegratedCameraErrorCategory.Errc.CANT_ACCESS_VISUAL_CAMERA));
        }
    }

    /**
     * Called from onConfigured on the handler thread; it uses the FPS range chosen when the camera
     * was opened.
     */
    private synchronized void createCaptureRequest() {
        try {
            requestBuilder = openedCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(cameraImageReader.getSurface());

            // Autofocus and FPS range
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(minFPS, maxFPS));

            // Not used, but may as well be explicit
            requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);

            // Start repeated preview request
            ThermalLog.d(TAG, "Starting repeated frame capture");
            // A null handler makes the capture callback run on the calling thread's looper, here
            // the main looper because onConfigured runs there.
            cameraCaptureSession.setRepeatingRequest(requestBuilder.build(), cameraCaptureCallback, null);
        } catch (CameraAccessException e) {
            ThermalLog.e(TAG, "Unable to setup capture request camera: " + e.getMessage());
            callback.onError(IntegratedCameraErrorCategory.createErrorCode(IntegratedCameraErrorCategory.Errc.CANT_ACCESS_VISUAL_CAMERA));
        }
    }

    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            ThermalLog.d(TAG, "Found camera, opened it for streaming");

            // If stopStreaming ran before the device opened, the camera stays open with no session
            // until close(). A camera that opens after close() is released at once.
            synchronized (IntegratedVisualCameraDriver.class) {
                if (closed) {
                    camera.close();
                    return;
                }
                // Remember opened camera for later release
                openedCamera = camera;

                // Start capturing if streaming was already requested
                if (IntegratedVisualCameraDriver.this.isStreaming) {
                    // This runs inside the class lock, so a concurrent close waits until the
                    // session request has been issued.
                    setupCapture();
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            ThermalLog.w(TAG, "Camera device disconnected");

            synchronized(IntegratedVisualCameraDriver.class) {
                // Retries run on a new thread after 600 ms, at most 9 times. The counter is shared
                // with onError; past the limit streaming stops and the counter is reset, as in
                // onError.
                camera.close();
                openedCamera = null;

                // A disconnect after stopStreaming just releases the device, with no retry.
                if (IntegratedVisualCameraDriver.this.isStreaming) {
                    // retry
                    if (cameraRetryCount++ < CAMERA_MAX_RETRIES) {
                        // The retry thread waits CAMERA_RETRY_DELAY, then takes the instance lock
                        // that startStreaming and stopStreaming also use, so a stop made during
                        // the wait prevents the reopen.
                        Thread t = new Thread(() -> {
                            try {
                                Thread.sleep(CAMERA_RETRY_DELAY);
                                synchronized (IntegratedVisualCameraDriver.this) {
                                    if (isStreaming) {
                                        initCameraInstance(IntegratedVisualCameraDriver.this.context);
                                    }
                                }
                            } catch (InterruptedException e) {
                                // ignore
                            }
                        });

                        t.start();
                    } else {
                        // Once the limit is passed the driver stays stopped; a later
                        // startStreaming begins again with a zero counter.
                        IntegratedVisualCameraDriver.this.isStreaming = false;
                        IntegratedVisualCameraDriver.this.cameraRetryCount = 0;
                    }
                }
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            ThermalLog.e(TAG, "Camera error: " + error);

            synchronized(IntegratedVisualCameraDriver.class) {
                // Gives up on ERROR_CAMERA_DISABLED or once the shared counter passes 9. The
                // counter is not bumped again by the retry check below.
                if (error == CameraDevice.StateCallback.ERROR_CAMERA_DISABLED || ++IntegratedVisualCameraDriver.this.cameraRetryCount > CAMERA_MAX_RETRIES ) {
                    // Give up, stop the visual camera. Perhaps Device Policy disabled access to camera.
                    IntegratedVisualCameraDriver.this.isStreaming = false;
                    IntegratedVisualCameraDriver.this.cameraRetryCount = 0;
                }

                camera.close();
                openedCamera = null;

                // isStreaming may have just been cleared above, and in that case no retry is
                // scheduled.
                if (IntegratedVisualCameraDriver.this.isStreaming) {
                    // retry
                    if (cameraRetryCount <= CAMERA_MAX_RETRIES) {
                        // Here the delay applies only to ERROR_CAMERA_IN_USE; every other error
                        // reopens the camera right away.
                        Thread t = new Thread(() -> {
                            try {
                                if (error == CameraDevice.StateCallback.ERROR_CAMERA_IN_USE) {
                                    Thread.sleep(CAMERA_RETRY_DELAY);
                                }

                                if (isStreaming) {
                                    initCameraInstance(IntegratedVisualCameraDriver.this.context);
                                }
                            } catch (InterruptedException e) {
                                // ignore
                            }
                        });

                        t.start();
                    }
                }
            }
        }
    };

    private final CameraCaptureSession.CaptureCallback cameraCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            // The timestamp is in nanoseconds. Example: a wall clock of 10,000 ms and a timestamp
            // of 4,000,000,000 ns (4,000 ms) give an offset of 6,000 ms.
            super.onCaptureStarted(session, request, timestamp, frameNumber);

            // Timestamps reported here will be CLOCK_BOOTTIME and monotonically increasing.
            systemTimeOffsetMillis = System.currentTimeMillis() - (timestamp / 1000000);
        }
    };

    private final ImageReader.OnImageAvailableListener onImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            if (isStreaming) {
                // acquireLatestImage skips older pending frames, so under load only the newest one
                // is queued.
                Image frameData = reader.acquireLatestImage();
                if (frameData == null) {
                    return;
                }

                // Queue image
                imageQueue.add(frameData);
                // Trace with frames A, B, C, D: A and then B each deliver A and keep it open; C
                // polls A, delivers it and closes it; D polls B and closes it. From the third
                // frame on, each call delivers the image two behind the newest.
                Image currentImage = imageQueue.size() == 3 ? imageQueue.poll() : imageQueue.peek();

                // YUV_420_888 gives three planes. Only the first plane's row stride is passed,
                // together with all three buffers and the timestamp, which is the frame time in
                // milliseconds plus systemTimeOffsetMillis.
                Image.Plane[] planes = currentImage.getPlanes();

                //Compute timestamp by offsetting the boottime timestamp with the last captured one
                long timestampMillis = (currentImage.getTimestamp() / 1000000) + systemTimeOffsetMillis;

                // Send visual frame to user
                callback.onVisualDataReceived(currentImage.getWidth(), currentImage.getHeight(), planes[0].getRowStride(), planes[0].getBuffer(), planes[1].getBuffer(), planes[2].getBuffer(), timestampMillis);

                // Close unused image
                if (imageQueue.peek() != currentImage) {
                    // An image that is still queued stays open until a later poll here or
                    // releaseImageReader closes it.
                    currentImage.close();
                }
            } else {
                ThermalLog.d(TAG, "Frame captured but streaming is inactive");
            }
        }
    };

    /**
     * Matches Build.MODEL against "S60" exactly, ignoring case.
     */
    private static boolean checkIfS60Phone() {
        String phoneModel = Build.MODEL;

        phoneModel = phoneModel.toUpperCase();
        if (phoneModel.equals("S60")) {
            return true;
        }

        return false;
    }

    /**
     * Closing the queued images first returns their buffers before the reader itself is closed.
     * Called both before a new reader is created and from close.
     */
    private void releaseImageReader() {
        Image image;
        while ((image = imageQueue.poll()) != null) {
            image.close();
        }
        if (cameraImageReader != null) {
            cameraImageReader.close();
            cameraImageReader = null;
        }
    }

    /**
     * One budget shared by onDisconnected and onError through cameraRetryCount.
     */
    static private final int CAMERA_MAX_RETRIES = 9;
    /**
     * Passed to Thread.sleep in the retry threads.
     */
    static private final int CAMERA_RETRY_DELAY = 600; // in ms
}
