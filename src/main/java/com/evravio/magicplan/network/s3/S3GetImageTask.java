/*
 * Downloads an S3 object through the parent task's retry loop and decodes it into a Bitmap bounded
 * by the requested maximum size. Like its parent, it returns either a result or an Exception from
 * the background step, and onPostExecute sends that value to onSuccess or onError.
 */
package com.evravio.magicplan.network.s3;

import android.graphics.Bitmap;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.ByteArrayWrapper;

import io.sentry.android.core.SentryLogcatAdapter;

public class S3GetImageTask extends S3GetObjectTask {
    public static final String TAG = "S3GetImageTask";
    private int maxHeight;
    private int maxWidth;

    public S3GetImageTask(int maxWidth, int maxHeight, S3CallBack callBack) {
        super(callBack);
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
        // The parent constructor has already stored the callback.
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(String... objectName) {

        ByteArrayWrapper wrapper;

        try {
            Object result = super.doInBackground(objectName);
            if (result instanceof Exception) {
                // The parent returns its last failure instead of throwing it. Rethrowing sends it
                // through the same logging path as a cast failure.
                throw (Exception) result;
            }
            wrapper = (ByteArrayWrapper) result;
        } catch (Exception e) {
            if (MPApplication.isDebug()) {
                SentryLogcatAdapter.e(TAG, "Could not get: " + objectName[0]);
            }
            // Only the first argument, the bucket, is logged, and only in debug builds.
            return e;
        }

        // A decode failure returns an exception, which reaches onError.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromByteArray(wrapper.bytes, maxWidth, maxHeight);
        if (bitmap == null) {
            return new Exception("Unable to decode image");
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object object) {
        // Any value that is not a Bitmap is treated as an Exception, including the decode failure
        // created above.
        if (object instanceof Bitmap) {
            callBack.onSuccess(object);
        } else {
            callBack.onError((Exception) object);
        }
    }
}
