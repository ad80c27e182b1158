/*
 * Starts background S3 image transfers on the AsyncTask thread pool, each created with a maximum
 * width of 800 and height of 600. Results reach the caller through a weakly held callback. On
 * success, the task's result is cast to a Bitmap, then formatted and saved to the given file
 * through BitmapUtil. Only after that save is the caller told of success. Errors from the transfer
 * or from saving go to the same callback, and they are dropped silently if that callback has been
 * collected.
 */
package com.evravio.magicplan.network.s3

import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View

import com.amazonaws.services.s3.model.PutObjectRequest
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.util.BitmapUtil

import java.io.File
import java.lang.ref.WeakReference

object S3ImageLoadingUtils {
    private const val S3_REQUEST_MAX_WIDTH = 800
    private const val S3_REQUEST_MAX_HEIGHT = 600

    fun loadPicture(picture: String, view: View, file: File?,
                    callbackReference: WeakReference<ITaskCallback<Void>?>): S3GetImageTask? {
        // A user must be set. The image key is built from the user's images directory, and a null
        // user throws at user!! when the task is started.
        val user = UserDataContainer.user
        val callBack = object : S3CallBack {
            override fun onError(e: Exception) {
                // Because the caller is only weakly referenced, it may be collected while the
                // download runs; in that case the error is dropped.
                callbackReference.get()?.onError(e)
            }
            override fun onSuccess(result: Any) {
                // The result must be a Bitmap; any other type throws ClassCastException here.
                val picture = result as Bitmap
                BitmapUtil.formatAndSaveBitmapToFile(view, picture, file, object : ITaskCallback<Void> {
                    // Save failures are passed on to the caller's callback.
                    override fun onError(e: Throwable?) {
                        callbackReference.get()?.onError(e)
                    }
                    override fun onSuccess(data: Void?) {
                        callbackReference.get()?.onSuccess(null)
                    }
                })
            }
        }
        val task = S3GetImageTask(S3_REQUEST_MAX_WIDTH, S3_REQUEST_MAX_HEIGHT, callBack)
        // The key in the profile bucket joins the images directory and the picture name with the
        // platform separator. For example, "u/img" and "a.jpg" give "u/img/a.jpg".
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                Defaults.Get().profileBucket.bucket,
                user!!.imagesDir + File.separatorChar + picture)
        // The task is returned already started.
        return task
    }

    fun uploadBitmap(view: View, file: File?, bucket: String,
                     imagePath: String, fullPath: String,
                     callbackReference: WeakReference<ITaskCallback<Void>?>) {
        // The request uploads the file at fullPath under key imagePath in the given bucket.
        val putObjectRequest = PutObjectRequest(bucket, imagePath, File(fullPath))
        putObjectRequest.file = File(fullPath)
        val callBack = object : S3CallBack {
            override fun onError(e: Exception) {
                callbackReference.get()?.onError(e)
            }
            // Upload success is handled as in loadPicture: the result is cast to a Bitmap and
            // saved to the file before the caller is notified.
            override fun onSuccess(result: Any) {
                val picture = result as Bitmap
                BitmapUtil.formatAndSaveBitmapToFile(view, picture,
                    file, object : ITaskCallback<Void> {
                        override fun onError(e: Throwable?) {
                            callbackReference.get()?.onError(e)
                        }
                        override fun onSuccess(data: Void?) {
                            callbackReference.get()?.onSuccess(null)
                        }
                    })
            }
        }
        // Unlike loadPicture, this method does not return the task, so the caller gets no handle
        // to it.
        S3PutImageTask(S3_REQUEST_MAX_WIDTH, S3_REQUEST_MAX_HEIGHT, callBack).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, putObjectRequest)
    }
}
