/*
 * Uploads one PutObjectRequest to S3 off the UI thread, retrying up to ten times. The result or
 * the last exception goes to an S3CallBack on the UI thread, with an analytics event for success
 * or error.
 */
package com.evravio.magicplan.network.s3;

import android.os.AsyncTask;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.evravio.magicplan.core.analytics.Analytics;

public class S3PutObjectTask extends AsyncTask<PutObjectRequest, Integer, Object> {

    /**
     * Package-visible so that S3PutImageTask can report through the same callback.
     */
    S3CallBack callBack;

    public S3PutObjectTask(S3CallBack callBack) {
        super();
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(PutObjectRequest... requests) {
        int i = 1;
        PutObjectResult response = null;
        // Perform S3 request
        while (i <= 10) {
            try {
                response = S3.getClient().putObject(requests[0]);
                // A null result or a missing or empty ETag counts as a failed attempt and goes
                // through the retry path.
                if (response == null || response.getETag() == null || response.getETag().isEmpty()) {
                    throw new Exception();
                }
                break;
            } catch (Exception e) {
                if (i < 10) {
                    i++;
                } else {
                    // After the tenth failure the exception becomes the task result, which
                    // onPostExecute sends to onError.
                    return e;
                }
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof PutObjectResult) {
            Analytics.logEvent("S3AddFile", "result", "success");
            callBack.onSuccess(result);
        } else {
            Analytics.logEvent("S3AddFile", "result", "error");
            callBack.onError((Exception) result);
        }
    }
}
