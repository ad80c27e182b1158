/*
 * Runs a single HTTP request, either in the background through doInBackground or synchronously
 * through getSynchronously, and returns the whole response body as a string. Both paths share
 * fetchData, which fills the inherited entity, totalLength and offset fields so progress can be
 * reported. It publishes ONSTART_CODE before reading and 100 when done. On any exception it stores
 * the exception in throwable and returns null.
 */
package com.evravio.magicplan.network.tasks;

import android.util.Log;

import com.evravio.magicplan.MPApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkStringTask extends NetworkTask {

    /**
     * When no client is passed in, a DefaultHttpClient is created on the first fetch and kept for
     * later calls on this task.
     */
    private HttpClient client;

    public NetworkStringTask(NetworkTaskCallbacks callbacks) {
        super(callbacks);
        this.client = null;
    }

    public NetworkStringTask(NetworkTaskCallbacks callbacks, HttpClient client) {
        super(callbacks);
        this.client = client;
    }

    @Override
    protected Object doInBackground(HttpRequest... requests) {
        // Only the first request is used; any further requests in the array are ignored.
        return fetchData(requests[0]);
    }

    private Object fetchData(HttpRequest request) {
        StringBuilder response  = new StringBuilder();
        BufferedReader reader = null;
        if(this.client == null) {
            client = new DefaultHttpClient();
        }

        try {
            // The request must be an HttpUriRequest. Otherwise the cast throws, which is caught
            // and gives a null result.
            HttpResponse httpResponse = client.execute((HttpUriRequest) request);
            if (MPApplication.isDebug()) Log.v(TAG, "request: " + request.getRequestLine());
            entity = httpResponse.getEntity();

            totalLength = entity.getContentLength();

            reader = new BufferedReader(new InputStreamReader(entity.getContent()));
            publishProgress(ONSTART_CODE);
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are rebuilt as "\n", and one is added after the last line even if
                // the body had none. offset counts characters while totalLength is the entity's
                // byte length, or -1 when it is unknown, so the two can differ.
                response.append(line).append("\n");
                offset = offset + line.length() + 1;
            }
            publishProgress(100);
            reader.close();
        } catch (Exception e) {
            throwable = e;
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return response.toString();
    }

    @Override
    public Object getSynchronously(HttpRequest request) {
        return fetchData(request);
    }
}
