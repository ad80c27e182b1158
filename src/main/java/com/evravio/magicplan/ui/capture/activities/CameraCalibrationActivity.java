/*
 * Runs a camera calibration session on top of the shared capture screen and uploads the resulting
 * report to S3. onCreate switches the native session into calibration mode and lays a 2D overlay
 * over the window. Each preview frame goes to the capture manager, and three calibration steps
 * also upload a JPEG snapshot. Regular onUpdate calls poll for a finished calibration dump. Once a
 * dump arrives, or setup fails, updateCalibration writes one report, uploads it and shows a result
 * dialog that ends the activity.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.ArView2d;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.ARSessionMgr;
import com.evravio.magicplan.network.s3.S3CallBack;
import com.evravio.magicplan.network.s3.S3PutObjectTask;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class CameraCalibrationActivity extends CaptureFrameworkActivity {

    /**
     * Full-window overlay drawn from mCaptureManager's state; onUpdate asks it to redraw.
     */
    ArView2d arView2d;

    /**
     * Set once a report has been started, so updateCalibration builds at most one report per run;
     * onResume clears it.
     */
    private boolean mCalibDone = false;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calibration is switched on and the config initialised for this device model before
        // super.onCreate runs the base setup.
        ARSessionMgr.Get().getM_videoCalibrationConfig().setM_isActivated(true);
        ARConfigMgr.InitConfig(android.os.Build.MODEL, 1, 1);
        super.onCreate(savedInstanceState);

        // mCameraFragment and mCaptureManager are only touched after super.onCreate, which sets up
        // the base capture screen.
        mCameraFragment.calibrationMode = true;
        ARSessionMgr.ActivateCalibration(true);

        // Add 2d overlay
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // The overlay is added to the decor view with MATCH_PARENT in both directions, so it
        // covers the whole window above the capture layout.
        arView2d = new ArView2d(this);
        arView2d.setCaptureManager(mCaptureManager);
        decorView.addView(arView2d, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        // Hide cancel button
        findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    @Override
    public void manageOnCreateFailure(Exception e) {
        // A setup failure skips calibration and goes straight to the report path, which then
        // carries the exception and its stack trace.
        updateCalibration(e);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts calibration from scratch and allows a new report to be
        // produced.
        mCaptureManager.resetCalibration();
        mCalibDone = false;
    }

    @Override
    public void onCancel(View v) {
        // Confirms abandoning the calibration; only OK finishes the activity, and the dialog's
        // cancel leaves the session running.
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setListener(new AlertDialogFragment.Listener() {
            public void onOk() {
                finish();
            }
        });

        Bundle b = new Bundle();
        b.putString("Message", getString(R.string.ARCalibrationAbandon));
        b.putString("OK", getString(R.string.OK));
        b.putString("Cancel", getString(R.string.Cancel));
        fragment.setArguments(b);

        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Polls for a finished calibration on each update, then redraws the overlay from a possibly
     * non-UI thread via postInvalidate.
     */
    protected void onUpdate() {
        updateCalibration(null);
        arView2d.postInvalidate();
    }

    @Override
    protected Bundle getAlertArgumentsForAbandon() {
        Bundle b = new Bundle();
        b.putString("Message", getString(R.string.ARCalibrationAbandon));
        b.putString("OK", getString(R.string.AbandonCapture));
        b.putString("Cancel", getString(R.string.ResumeCapture));
        return b;
    }

    /**
     * Undo has no meaning during calibration, so the native undo callback is ignored.
     */
    @Override
    public void onNativeUndo() {
    }

    @Override
    public void onPreviewCameraFrame(byte[] data, int w, int h) {
        long startTime = System.nanoTime();

        // The counter is read before and after the frame so a snapshot is taken only when this
        // frame moves it. For example, 4 to 5 uploads a snapshot, while further frames that leave
        // it at 5 do not.
        final int prevCounter = mCaptureManager.getCalibrationCounter();
        // nanoTime is converted to seconds, so 2,500,000,000 ns is passed as 2.5.
        mCaptureManager.onUpdateVideoFrame(startTime * 1e-9, data, w, h);
        int newCounter = mCaptureManager.getCalibrationCounter();
        if (newCounter != prevCounter && (newCounter == 1 || newCounter == 5 || newCounter == 15)) {
            // step 1, 5, 15: save snapshot for analysis

            YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, w, h, null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The NV21 frame is compressed over its full w by h area at JPEG quality 80, then
            // decoded into a Bitmap that is written to a cache file.
            yuvimage.compressToJpeg(new Rect(0, 0, w, h), 80, baos);
            byte[] jdata = baos.toByteArray();
            Bitmap calibrationSnapshot = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);

            final File file = Storage.getNewCacheFile();
            try {
                // If writing the snapshot fails, only the stack trace is printed and the upload is
                // still attempted.
                BitmapUtil.saveBitmapToFile(calibrationSnapshot, file, Bitmap.CompressFormat.JPEG);
            } catch (IOException e) {
                e.printStackTrace();
            }

            final String fileName = Build.MODEL + "@" + System.currentTimeMillis() + "@" + newCounter + ".jpg";

            final PutObjectRequest object = new PutObjectRequest("calibration.vendor.example", fileName, file);

            S3CallBack pingS3CallBack = new S3CallBack() {
                @Override
                public void onSuccess(Object result) {
                    // The cache file is deleted whether the upload succeeds or fails.
                    file.delete();
                }

                @Override
                public void onError(Exception e) {
                    file.delete();
                }
            };

            // THREAD_POOL_EXECUTOR lets snapshot uploads run in parallel instead of queuing behind
            // other AsyncTasks.
            new S3PutObjectTask(pingS3CallBack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * Called with null to poll, or with an exception on setup failure. A non-empty dump or any
     * error marks the run done. The report is then built and uploaded on the UI thread, and this
     * method returns without waiting for that work.
     */
    public void updateCalibration(Exception error) {
        if (mCalibDone) {
            return;
        }

        String calibDump = null;

        // If there is an error, or no capture manager, the run is marked done and calibDump stays
        // null.
        if (error == null && mCaptureManager != null) {
            calibDump = mCaptureManager.getCalibrationDump();
            if (calibDump.length() > 0) {
                mCalibDone = true;
                if (MPApplication.isDebug()) {
                    Log.d(TAG, "Calib: " + calibDump);
                }
            }
        } else {
            mCalibDone = true;
        }

        // An empty dump means calibration is still running, so the next onUpdate polls again.
        if (!mCalibDone) {
            return;
        }

        final String newCalibDump = calibDump;
        final Exception newError = error;

        final CountDownLatch uiThreadLatch = new CountDownLatch(1);

        // The report reads view sizes and shows dialogs, so it is built on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (mCaptureManager != null) {
                        File hardwareFile = new File(Storage.getStorage(CameraCalibrationActivity.this), MPApplication.HARDWARE_FILE_NAME);
                        // Saves the AR config for the current window size and device model to the
                        // hardware file in app storage.
                        mCaptureManager.saveArConfig(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight(), android.os.Build.MODEL, hardwareFile.getAbsolutePath());
                    }

                    // createTempFile only reserves a unique name in the cache dir, and the suffix
                    // has no dot; the FileWriter recreates the file after the delete.
                    final File file = File.createTempFile("calib", "xml", getCacheDir());
                    file.delete();
                    FileWriter fw = new FileWriter(file);
                    try {

                    // The report starts with a V2 header and six bare numbers, one per line:
                    // camera view width and height, decor view width and height, and screen width
                    // and height.
                    fw.append("V2\n");
                    fw.append("").append(String.valueOf(mCameraFragment.getCameraView().getWidth())).append("\n");
                    fw.append("").append(String.valueOf(mCameraFragment.getCameraView().getHeight())).append("\n");

                    fw.append("").append(String.valueOf(getWindow().getDecorView().getWidth())).append("\n");
                    fw.append("").append(String.valueOf(getWindow().getDecorView().getHeight())).append("\n");

                    fw.append("").append(String.valueOf(DisplayInfoUtil.getScreenWidth())).append("\n");
                    fw.append("").append(String.valueOf(DisplayInfoUtil.getScreenHeight())).append("\n");

                    // The dump comes next, followed by key=value lines, the flattened camera
                    // parameters and, on error, the exception and its stack frames.
                    fw.append(newCalibDump);

                    fw.append("os=").append(Build.VERSION.RELEASE).append("\n");
                    fw.append("screenWidth=").append(String.valueOf(mCameraFragment.getCameraView().getWidth())).append("\n");
                    fw.append("screenHeight=").append(String.valueOf(mCameraFragment.getCameraView().getHeight())).append("\n");

                    fw.append(mCameraFragment.getCamera().getParameters().flatten());

                    if (newError != null) {
                        fw.append("\n\n");
                        fw.append(newError.toString()).append("\n");
                        StackTraceElement[] stacks = newError.getStackTrace();
                        for (StackTraceElement stack : stacks) {
                            fw.append("    ").append(stack.toString()).append("\n");
                        }
                    }
                    } finally {
                        fw.close();
                    }

                    final CountDownLatch latch;
                    if (newError != null) latch = new CountDownLatch(1);
                    else latch = null;

                    final String fileName = Build.MODEL + "@" + System.currentTimeMillis() + ".xml";

                    final PutObjectRequest object = new PutObjectRequest("calibration.vendor.example", fileName, file);

                    S3CallBack pingS3CallBack = new S3CallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            // The result dialog shows success after a successful upload and failure
                            // after an upload error.
                            showCalibrationResult(getString(R.string.ARCalibrationSuccess), file);
                        }

                        @Override
                        public void onError(Exception e) {
                            if (MPApplication.isDebug()) {
                                e.printStackTrace();
                            }
                            // An upload error is shown as a calibration failure, and the report
                            // file is still deleted.
                            showCalibrationResult(getString(R.string.ARCalibrationFailure), file);
                        }
                    };

                    new S3PutObjectTask(pingS3CallBack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);

                    if (newError != null) {
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // On error the latch opens 7 seconds after the upload starts.
                                    // The UI thread does not wait for it: the result comes
                                    // through the upload's callback.
                                    Thread.sleep(7000);
                                    latch.countDown();
                                } catch (Exception e) {
                                }
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // Any failure while saving, writing or starting the upload shows the failure
                    // dialog with no file to delete.
                    showCalibrationResult(getString(R.string.ARCalibrationFailure), null);
                }
                uiThreadLatch.countDown();
            }
        });

        try {
            uiThreadLatch.countDown();
        } catch (Exception e) {
        }
    }

    private void showCalibrationResult(String msg, final File file) {
        // Callbacks can arrive after the activity is gone, and then nothing is shown.
        if (isDestroyed()) {
            return;
        }
        if (file != null) {
            file.delete();
        }
        AlertDialogFragment fragment = new AlertDialogFragment();
        // OK finishes with RESULT_CANCELED and cancel finishes with RESULT_FIRST_USER, so the
        // caller can tell the two choices apart.
        fragment.setListener(new AlertDialogFragment.Listener() {
            public void onOk() {
                setResult(RESULT_CANCELED);
                finish();
            }

            public void onCancel() {
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });

        Bundle b = new Bundle();
        b.putString("Message", msg);
        b.putString("OK", getString(R.string.OK));
        b.putString("Cancel", getString(R.string.Cancel));
        fragment.setArguments(b);

        fragment.show(getSupportFragmentManager(), null);

    }

    @Override
    protected String getAnalyticsScreenName() {
        // Analytics screen name for the calibration screen.
        return "CaptureCameraCalibration::Show";
    }
}
