/*
 * Loads the image at a path into a Bitmap on a background thread and inserts it into the device's
 * MediaStore image collection, using the file name as both title and description. Glide is tried
 * first, and if it throws for any reason the file is decoded directly through BitmapUtil. On the
 * main thread, onPostExecute either shows a toast or passes the inserted image's URI string to a
 * callback, depending on which constructor built the task. The context and callback are held
 * through weak references, so a collected context means nothing is inserted or reported.
 * galleryImagePath is written in doInBackground and read in onPostExecute, which AsyncTask runs
 * afterwards.
 */
package com.evravio.magicplan.ui.common.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.UiUtil;

import java.lang.ref.WeakReference;

public class ExportBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    private String path;
    private String fileName;

    private final WeakReference<ISimpleTaskCallback<String>> callbackReference;

    private WeakReference<Context> contextReference;
    private String galleryImagePath;
    private int successMessage;

    public ExportBitmapTask(WeakReference<Context> contextReference, String path, String fileName,
                            @StringRes int successMessage) {
        this.contextReference = contextReference;
        this.path = path;
        this.fileName = fileName;
        this.successMessage = successMessage;
        // Toast mode: with no callback, a zero successMessage makes the task report nothing at
        // all.
        this.callbackReference = null;
    }

    public ExportBitmapTask(WeakReference<Context> contextReference, String path, String fileName,
                            WeakReference<ISimpleTaskCallback<String>> callbackReference) {
        this.contextReference = contextReference;
        this.path = path;
        this.fileName = fileName;
        // Callback mode: successMessage stays 0, which steers onPostExecute to the callback
        // branch.
        this.callbackReference = callbackReference;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(contextReference.get())
                    .asBitmap()
                    .load(path)
                    .submit()
                    .get();

        } catch (Exception e) {
            bitmap = BitmapUtil.decodeBestPossibleBitmapFromFile(path);
        }

        // Reads the reference again after the load, because the context may have been collected
        // while the load ran; a missing context skips the insert and leaves galleryImagePath null.
        Context context = contextReference.get();
        if (context != null) {
            // insertImage returns the new image's URI as a string, or null when the insert fails.
            galleryImagePath = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bitmap, fileName, fileName);
        } else {
            return null;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The context is checked again, because the activity may be gone by the time the task
        // finishes.
        Context context = contextReference.get();
        if (context != null) {
            // A nonzero message means toast only. The toast or the callback fires only when the
            // insert returned a path.
            if (successMessage != 0) {
                if (galleryImagePath != null) {
                    UiUtil.toast(context, successMessage);
                }
            } else if (callbackReference != null && callbackReference.get() != null) {
                if (galleryImagePath != null) {
                    callbackReference.get().onSuccess(galleryImagePath);
                }
            }
        }
    }
}
