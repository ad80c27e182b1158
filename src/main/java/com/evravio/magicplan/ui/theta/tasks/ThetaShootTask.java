/*
 * Opens a session on the camera and requests a capture on a background thread, then hands the
 * captured file to a ThetaLoadPhotoTask for download. A fresh HttpConnector is made on each run
 * and stored in a field. That way the capture listener, the download task and the session-close
 * callable all share one session. Success is never reported by this class; only the download task
 * calls onSuccess. A failed session start or capture, a cancelled run, or an error event reports
 * onError here and queues a session close.
 */
package com.evravio.magicplan.ui.theta.tasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.core.theta.model.Photo;
import com.evravio.magicplan.core.theta.network.HttpConnector;
import com.evravio.magicplan.core.theta.network.HttpEventListener;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * Task that starts a camera session and sends the capture HTTP request
 */
public class ThetaShootTask extends AsyncTask<Void,Void,HttpConnector.ShootResult> {

    /**
     * Held weakly. Once the activity is gone, no download is started and capture errors no longer
     * cancel the task.
     */
    private WeakReference<BaseActivity> activityReference;
    private HttpConnector camera;
    private WeakReference<ITaskCallback<Pair<Photo,String>>> onCompleteCallback;
    private WeakReference<ISimpleTaskCallback<Integer>> photoProgressCallback;

    /**
     * Prepares the task to start sending requests to shoot
     */
    public ThetaShootTask(WeakReference<BaseActivity> activityReference,
                          WeakReference<ITaskCallback<Pair<Photo, String>>> onCompleteCallback,
                          WeakReference<ISimpleTaskCallback<Integer>> photoProgressCallback)
    {
        this.activityReference = activityReference;
        this.onCompleteCallback = onCompleteCallback;
        this.photoProgressCallback = photoProgressCallback;
    }

    @Override
    protected HttpConnector.ShootResult doInBackground(Void... whatever) {
        if (isCancelled()) return null;
        CaptureListener listener = new CaptureListener();
        String THETAIP = "192.168.1.1";
        // The connector is created here rather than in the constructor, so camera stays null until
        // the task actually runs.
        camera = new HttpConnector(THETAIP);
        HttpConnector.ShootResult result = camera.startSession();
        // The capture request is sent only after startSession succeeds; otherwise the start result
        // itself is returned as the failure.
        if (result == HttpConnector.ShootResult.SUCCESS){
            result = camera.takePicture(listener);
        }
        return result;
    }

    @Override
    protected void onPostExecute(HttpConnector.ShootResult shootResult) {
        // A SUCCESS result does nothing here because the photo arrives later through
        // CaptureListener.onCompleted.
        if (shootResult != HttpConnector.ShootResult.SUCCESS) {
            if(onCompleteCallback != null && onCompleteCallback.get() != null) {
                Tasks.call(THREAD_POOL_EXECUTOR, new CloseSessionCallable());
                onCompleteCallback.get().onError(new Exception());
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation, including the cancel(true) from CaptureListener.onError, skips
        // onPostExecute, so the error has to be reported here.
        if(onCompleteCallback != null && onCompleteCallback.get() != null) {
            Tasks.call(THREAD_POOL_EXECUTOR, new CloseSessionCallable());
            onCompleteCallback.get().onError(new Exception());
        }
    }

    /**
     * Listens to the HTTP interactions started with the capture request.
     * One attribute indicates if at least an image was added.
     * ThetaLoadPhotoTask to receive the photo is started once the capture completes with an added image.
     */
    private class CaptureListener implements HttpEventListener{
        /**
         * Set by onObjectChanged. If the capture completes without it, no download starts and this
         * listener calls nothing.
         */
        private boolean ImageAdd = false;
        private String latestCapturedFileId;

        @Override
        public void onObjectChanged(String latestCapturedFileId) {
            ImageAdd = true;
            // Each change overwrites the id, so only the most recently reported file gets
            // downloaded.
            this.latestCapturedFileId = latestCapturedFileId;
        }

        @Override
        public void onCheckStatus(boolean isObjectAdded) {
        }

        @Override
        public void onCompleted() {
            if(ImageAdd && activityReference.get() != null) {
                // AsyncTask.execute must be called on the main thread, so the download task is
                // created and started through runOnUiThread.
                activityReference.get().runOnUiThread(() -> {
                    ThetaLoadPhotoTask downloadTask = new ThetaLoadPhotoTask(camera,
                            latestCapturedFileId,
                            onCompleteCallback,
                            photoProgressCallback);
                    downloadTask.execute();
                });
            }
        }

        @Override
        public void onError(String stackTrace) {
            // Cancelling interrupts the running doInBackground and leads to onCancelled, which
            // reports the error and closes the session.
            if(activityReference.get() != null)
                cancel(true);
        }
    }

    private class CloseSessionCallable implements Callable<Void> {
        @Override
        public Void call() {
            if (camera.getSessionId() != null) {
                camera.closeSession();
            }
            return null;
        }
    }
}
