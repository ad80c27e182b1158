/*
 * Fetches the body of a URL on a background thread and passes it to a listener as a string, with
 * the activity's progress indicator shown while the request runs. onPreExecute turns progress on.
 * doInBackground runs a blocking GET and keeps the body only for a 2xx status. onPostExecute hands
 * the result to the listener, or null after any other status or any exception, then turns progress
 * off. The activity and the listener are both held weakly, so each callback is skipped if its
 * target has already been collected.
 */
package com.evravio.magicplan.ui.edition.tasks;

import android.os.AsyncTask;

import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.edition.interfaces.IFormSvgRequestListener;

import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpSVGRequestTask extends AsyncTask<String, Void, String> {

    private WeakReference<BaseActivity> activityReference;

    private WeakReference<IFormSvgRequestListener> listener;

    public HttpSVGRequestTask(WeakReference<BaseActivity> activityReference, WeakReference<IFormSvgRequestListener> listener) {
        this.activityReference = activityReference;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(activityReference.get() != null) {
            activityReference.get().showProgress(true);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;

        HttpClient httpClient = new DefaultHttpClient();
        // Only params[0] is used as the request URL; any further parameters are ignored.
        HttpGet get = new HttpGet(params[0]);
        try {
            HttpResponse response = httpClient.execute(get);
            int status = response.getStatusLine().getStatusCode();
            if (status >= 200 && status < 300) {
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toString(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs in finally so the connection manager is released after success, a non-2xx
            // status or an exception alike.
            httpClient.getConnectionManager().shutdown();
        }
        return result;

    }

    @Override
    protected void onPostExecute(String svgRes) {

        if(listener.get() != null)
        {
            // svgRes is null when the status was outside 200–299 or the request threw, so the
            // listener must handle null.
            listener.get().onSvgLoaded(svgRes);
        }
        if(activityReference.get() != null) {
            activityReference.get().showProgress(false);
        }

    }
}
