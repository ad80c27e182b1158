package com.evravio.magicplan.network.tasks;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.lang.ref.WeakReference;

/**
 * Extension of {@link WebServiceAsyncTask} to be used in various activities with accent made on managing UI with
 * progress bar and it's state in correspondence with Task.
 * <p/>
 * Requires activity to extend {@link BaseActivity}
 */
public class WebServiceAsyncTaskForBaseActivity extends WebServiceAsyncTask {

    /**
     * Held weakly so a pending task does not keep a closed activity alive; stays null when built
     * with a null activity.
     */
    protected WeakReference<BaseActivity> activityReference;

    /**
     * When true, the progress bar is never shown or hidden.
     */
    private boolean isInBackground = false;
    private WeakReference<ITaskCallback<String>> optionalCallbackReference;

    /**
     * Creates new instance of WebServiceAsyncTaskForBaseActivity. Enables progress bar during request execution.
     *
     * @param activity was activity, to show progress bar on
     */
    public WebServiceAsyncTaskForBaseActivity(BaseActivity activity) {
        if (activity != null) {
            this.activityReference = new WeakReference<>(activity);
        }
    }

    /**
     * Creates new instance of WebServiceAsyncTaskForBaseActivity. Enables progress bar during request execution.
     *
     * @param activity     was activity, to show progress bar on
     * @param callback was object to notify upon task finish if it succeeds or not
     */
    public WebServiceAsyncTaskForBaseActivity(BaseActivity activity, ITaskCallback<String> callback) {
        this(activity);
        // Held weakly: if nothing else references the callback, it can be collected before the
        // task ends and no result is reported.
        optionalCallbackReference = new WeakReference<>(callback);
    }

    /**
     * Creates new instance of WebServiceAsyncTaskForBaseActivity.
     *
     * @param activity     was activity, to show progress bar on
     * @param callback was object to notify upon task finish if it succeeds or not
     * @param background   if task should be executed without progress bar
     */
    public WebServiceAsyncTaskForBaseActivity(BaseActivity activity, ITaskCallback<String> callback, boolean background) {
        this(activity, callback);
        isInBackground = background;
    }

    @Override
    protected void onPreExecute() {
        // Progress is shown only when the activity is still alive and the task is not in
        // background mode.
        if (activityReference != null && activityReference.get() != null && !isInBackground) {
            activityReference.get().showProgress(true);
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(WebServiceResponse response) {
        // Same guard as onPreExecute, so show and hide stay paired.
        if (activityReference != null && activityReference.get() != null && !isInBackground) {
            activityReference.get().showProgress(false);
        }

        super.onPostExecute(response);

        if (optionalCallbackReference != null) {
            ITaskCallback<String> callback = optionalCallbackReference.get();

            if (callback != null) {
                // Status 0 means success; a null message is reported as "".
                if (response != null && response.getStatus() == 0) {
                    String s = response.message;
                    callback.onSuccess(s != null ? s : "");
                } else {
                    // A null response becomes an Exception with an empty message.
                    String s = (response != null ? response.message : "");
                    callback.onError(new Exception(s));
                }
            }
        }
    }
}
