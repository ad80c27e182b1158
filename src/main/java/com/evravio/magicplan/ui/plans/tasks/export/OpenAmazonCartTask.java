/*
 * Fetches a cart link for a plan estimate off the main thread and reports it to a weakly held
 * callback. doInBackground builds the URL from the configured cloud URL, the fixed path and the
 * plan identifier in params[0]. It then downloads the body and keeps only its data object, and
 * onPostExecute passes that object's link string on.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import android.net.Uri;
import android.os.AsyncTask;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.util.HttpUtil;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OpenAmazonCartTask extends AsyncTask<String, Void, JSONObject> {

    private WeakReference<ITaskCallback<String>> callbackReference;

    private static final String JSON_KEY_DATA = "data";
    private static final String JSON_KEY_LINK = "link";

    private static final String PLAN_ESTIMATE_AMAZON_URL = "/api/v1/plans/plan-estimate-amazon-link/";

    public OpenAmazonCartTask(ITaskCallback<String> callback) {
        callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // An empty identifier skips the request; the resulting null then ends in onError, as for
        // any failed download or parse.
        if (params[0].isEmpty())
            return null;
        String url = AppPreferences.getCloudUrl() + PLAN_ESTIMATE_AMAZON_URL + params[0];
        try {
            String content = HttpUtil.getContentFromUrl(url);
            return new JSONObject(content).optJSONObject(JSON_KEY_DATA);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        super.onPostExecute(response);

        ITaskCallback<String> callback = callbackReference.get();
        if (callback == null)
            return;

        // optString returns an empty string for a missing key, so a missing link and an empty link
        // both end in onError(null).
        if (response == null || response.optString(JSON_KEY_LINK).isEmpty())
            callback.onError(null);
        else
            callback.onSuccess(response.optString(JSON_KEY_LINK));
    }
}
