/*
 * Downloads one captured image from the camera on a background thread, reporting percentage
 * progress as bytes arrive. On the UI thread it then turns the bytes into a Photo with the yaw,
 * pitch and roll that came with them. The HttpConnector passed in already holds the open session.
 * However the download ends, closing that session is queued on the thread pool before the
 * completion callback hears of success or error. Both callbacks are held weakly, so when the
 * completion callback has been cleared the result is dropped and the session close is not queued
 * either.
 */
package com.evravio.magicplan.ui.theta.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.core.theta.model.Photo;
import com.evravio.magicplan.core.theta.network.HttpConnector;
import com.evravio.magicplan.core.theta.network.HttpDownloadListener;
import com.evravio.magicplan.core.theta.network.ImageData;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * Task that receives the captured photos using HTTP.
 * It's intended to keep the HttpConnector state inside.
 */
public class ThetaLoadPhotoTask extends AsyncTask<Void, Object, ImageData> {

    /**
     * Identifier of the captured file on the camera; it is handed back with the photo so the
     * caller can tell which capture it belongs to.
     */
    private String fileId;
    private HttpConnector camera;

    private WeakReference<ITaskCallback<Pair<Photo,String>>> onCompleteCallback;

    private WeakReference<ISimpleTaskCallback<Integer>> photoProgressCallback;

    /**
     * Total size from onTotalSize. It stays 0 until the camera reports it, and while it is 0 no
     * progress is sent, which also avoids dividing by zero.
     */
    private long fileSize;
    /**
     * Running byte count that is never reset, so each download needs a fresh task.
     */
    private long receivedDataSize = 0;

    ThetaLoadPhotoTask(HttpConnector camera,
                       String fileId,
                       WeakReference<ITaskCallback<Pair<Photo,String>>> onCompleteCallback,
                       WeakReference<ISimpleTaskCallback<Integer>> photoProgressCallback){
        this.fileId = fileId;
        this.camera = camera;
        this.onCompleteCallback = onCompleteCallback;
        this.photoProgressCallback = photoProgressCallback;
    }

    @Override
    protected ImageData doInBackground(Void... voids) {
        try {
            return camera.getImage(fileId, new HttpDownloadListener() {
                @Override
                public void onTotalSize(long sizeInBytes) {
                    ThetaLoadPhotoTask.this.fileSize = sizeInBytes;
                }

                @Override
                public void onDataReceived(int sizeInBytes) {
                    ThetaLoadPhotoTask.this.receivedDataSize += sizeInBytes;
                    if (ThetaLoadPhotoTask.this.fileSize != 0) {
                        // Example: with 500,000 of 2,000,000 bytes received, 500,000 * 100 /
                        // 2,000,000 gives 25. The multiply happens in long arithmetic before the
                        // cast, so large files do not overflow.
                        int progress = (int) (ThetaLoadPhotoTask.this.receivedDataSize * 100 / ThetaLoadPhotoTask.this.fileSize);

                        if (ThetaLoadPhotoTask.this.photoProgressCallback != null
                                && ThetaLoadPhotoTask.this.photoProgressCallback.get() != null) {
                            ThetaLoadPhotoTask.this.photoProgressCallback.get().onSuccess(progress);
                        }
                    }
                }
            });
        } catch (Throwable t){
            Log.getStackTraceString(t);
            // Any failure, including errors thrown by the connector, becomes a null result, which
            // onPostExecute reports through onError.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ImageData data) {
        if (data != null) {
            byte[] bytes = data.getRawData();
            // A result without raw bytes is reported like a missing result: the error callback
            // runs and the session close is scheduled.
            if (bytes == null) {
                onPostExecute(null);
                return;
            }
            // BitmapFactory returns null when the bytes cannot be decoded; the Photo is still
            // built and reported as a success in that case.
            Bitmap theta360Bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            Double yaw = data.getYaw();
            Double pitch = data.getPitch();
            Double roll = data.getRoll();

            Photo photo = new Photo(theta360Bmp, yaw, pitch, roll);

            if(onCompleteCallback != null && onCompleteCallback.get() != null) {
                // The close runs off the UI thread and is not awaited, so the callback below may
                // run before the session is actually closed.
                Tasks.call(THREAD_POOL_EXECUTOR, new CloseSessionCallable());
                onCompleteCallback.get().onSuccess(new Pair<>(photo, fileId));
            }
        } else {
            if(onCompleteCallback != null && onCompleteCallback.get() != null) {
                Tasks.call(THREAD_POOL_EXECUTOR, new CloseSessionCallable());
                onCompleteCallback.get().onError(new Exception());
            }
        }
    }

    /**
     * Closes the camera session only when a session id is present, so it does nothing if no
     * session is open.
     */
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
