/*
 * Deletes several S3 objects in one request off the UI thread and reports the outcome through an
 * S3CallBack. doInBackground returns either the DeleteObjectsResult or the exception it caught.
 * onPostExecute then runs on the UI thread and chooses onSuccess or onError by the result's type.
 */
package com.evravio.magicplan.network.s3;

import android.os.AsyncTask;

import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;

import java.util.ArrayList;
import java.util.List;

public class S3DeleteObjectTask extends AsyncTask<String, Integer, Object> {

    private S3CallBack callBack;

    public S3DeleteObjectTask(S3CallBack callBack) {
        super();
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(String... keys) {
        // The first argument is the bucket and the rest are object keys, e.g. execute(bucket, "a",
        // "b") deletes two objects. At least the bucket argument must be passed.
        DeleteObjectsRequest deleteRequest = new DeleteObjectsRequest(keys[0]);
        List<DeleteObjectsRequest.KeyVersion> keysList = new ArrayList<DeleteObjectsRequest.KeyVersion>();
        int keysIndex = 1;
        while (keysIndex < keys.length)
        {
            keysList.add(new DeleteObjectsRequest.KeyVersion(keys[keysIndex]));
            keysIndex += 1;
        }
        deleteRequest.setKeys(keysList);
        try {
            return S3.getClient().deleteObjects(deleteRequest);
        } catch (Exception e) {
            // The exception becomes the task result so that onPostExecute can route it to onError.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof DeleteObjectsResult) {
            callBack.onSuccess(result);
        } else {
            callBack.onError((Exception) result);
        }
    }
}
