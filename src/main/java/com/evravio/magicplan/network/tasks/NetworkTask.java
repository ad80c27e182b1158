/*
 * Runs an HTTP request as an AsyncTask and routes its lifecycle to optional listeners. A timer
 * posted in onPreExecute cancels the task and reports an error if it is still running when time
 * runs out. Progress values double as event codes (start, failure, cancel) that onProgressUpdate
 * dispatches. onPostExecute treats a non-null result as success and null as failure. Subclasses do
 * the work in doInBackground and getSynchronously, sharing the client, entity, offset, totalLength
 * and throwable fields.
 */
package com.evravio.magicplan.network.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.evravio.magicplan.MPApplication;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;

public abstract class NetworkTask extends AsyncTask<HttpRequest, Integer, Object> {

    public static final String TAG = NetworkTask.class.getSimpleName();

    private static final int DEFAULT_TIME_OUT = 10000;

    /**
     * Negative codes travel through publishProgress alongside ordinary progress values, and
     * onProgressUpdate tells them apart only by value.
     */
    static final int ONSTART_CODE = -2;
    private static final int ONFAILURE_CODE = -1;
    private static final int ONCANCEL_CODE = -3;

    protected HttpClient client;
    protected HttpEntity entity;

    protected Throwable throwable;
    protected long offset;

    /**
     * Starts at -1 until a length is set.
     */
    long totalLength = -1L;

    private HttpRequest httpRequest;

    private Handler handler;

    /**
     * Milliseconds, since it is passed to postDelayed; it is read in onPreExecute, so setTimeOut
     * only takes effect if called before the task executes.
     */
    private int mTimeOut = DEFAULT_TIME_OUT;

    private NetworkTaskCallbacks onProcessListener;
    private OnPreExecuteListener onPreExecuteListener;
    private OnProgressListener onProgressListener;
    private OnStartListener onStartListener;
    private OnCancelListener onCancelListener;


    NetworkTask(NetworkTaskCallbacks onProcessListener) {
        super();
        this.onProcessListener = onProcessListener;

        // The no-argument Handler binds to the Looper of the constructing thread, which is where
        // the timeout Runnable later runs.
        this.handler = new Handler();

    }

    public void setTimeOut(final int timeOut) {
        this.mTimeOut = timeOut;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The status check keeps a task that has already finished from being cancelled. A
        // timed-out task reports onError here and also reaches onCancelled, so both callbacks can
        // fire for one timeout.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getStatus() == Status.RUNNING) {
                    cancel(true);
                    if (MPApplication.isDebug()) {
                        Log.v(TAG, "NetworkTask Timeout. Cancelled.");
                    }
                    if (onProcessListener != null) {
                        onProcessListener.onError(new Exception("Cancelled"));
                    }
                }
            }
        }, this.mTimeOut);

        if (this.onPreExecuteListener != null) {
            this.onPreExecuteListener.onPreExecuteListener();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is read.
        int progress = values[0];
        // With no start listener, ONSTART_CODE falls through to the progress listener. For
        // example, -2 is neither -1 nor -3, so onProgress(-2) is called. Likewise ONCANCEL_CODE
        // (-3) reaches onProgress when no cancel listener is set. ONFAILURE_CODE (-1) reaches
        // neither listener.
        if (onStartListener != null && progress == ONSTART_CODE)
            onStartListener.onStart();
        else if (progress != ONFAILURE_CODE) {
            if (progress == ONCANCEL_CODE && onCancelListener != null) {
                onCancelListener.onCancel();
                return;
            }
            if (onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (onCancelListener != null)
            onCancelListener.onCancel();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            if (onProcessListener != null) {
                onProcessListener.onSuccess(result);
            }
        } else {
            // A null result becomes a "Null response" error, replacing any throwable a subclass
            // stored.
            throwable = new Exception("Null response");

            // onProgressUpdate ignores ONFAILURE_CODE, so no progress or start listener hears
            // about this failure.
            publishProgress(ONFAILURE_CODE);
            if (onProcessListener != null) {
                onProcessListener.onError(throwable);
            }
        }
    }

    public NetworkTaskCallbacks getOnProcessListener() {
        return onProcessListener;
    }

    public void setOnProcessListener(NetworkTaskCallbacks onProcessListener) {
        this.onProcessListener = onProcessListener;
    }

    public OnProgressListener getOnProgressListener() {
        return onProgressListener;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public OnStartListener getOnStartListener() {
        return onStartListener;
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /**
     * The int argument is widened into the long field.
     */
    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public HttpClient getClient() {
        return client;
    }

    public void setClient(HttpClient client) {
        this.client = client;
    }

    public interface NetworkTaskCallbacks {
        void onSuccess(Object result);

        void onError(Throwable error);
    }

    public interface OnPreExecuteListener {
        void onPreExecuteListener();
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public abstract Object getSynchronously(HttpRequest request);

}
