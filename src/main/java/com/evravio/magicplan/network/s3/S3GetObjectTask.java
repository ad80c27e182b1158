/*
 * Downloads one S3 object into memory on a background thread and reports the result through
 * S3CallBack on the main thread. The background step returns either a ByteArrayWrapper or the
 * Exception from the last failed attempt. onPostExecute uses the type of that value to choose
 * between onSuccess and onError.
 */
package com.evravio.magicplan.network.s3;

import android.os.AsyncTask;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.util.ByteArrayWrapper;
import com.evravio.magicplan.util.Utils;

public class S3GetObjectTask extends AsyncTask<String, Integer, Object> {
    protected S3CallBack callBack;

    public S3GetObjectTask(S3CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(String... objectName) {
        // Up to 10 attempts; the last failure is returned as the result
        int attempt = 1;
        while (attempt <= 10) {
            try {
                // The first argument is the bucket name and the second is the object key. The
                // whole content is read into a byte array.
                return new ByteArrayWrapper(Utils.InputStreamToByteArray(S3.getClient().getObject(objectName[0], objectName[1]).getObjectContent()));
            } catch (Exception e) {
                if (MPApplication.isDebug())
                    e.printStackTrace();
                if (attempt >= 10) {
                    return e;
                }
                attempt++;
            }
        }
        // Never reached, because the loop either returns a result or returns the tenth exception.
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        // Anything other than a ByteArrayWrapper is cast to Exception and passed to onError.
        if (object instanceof ByteArrayWrapper) {
            callBack.onSuccess(object);
        } else {
            callBack.onError((Exception) object);
        }
    }
}
