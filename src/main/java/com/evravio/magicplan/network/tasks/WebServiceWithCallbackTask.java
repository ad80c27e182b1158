package com.evravio.magicplan.network.tasks;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;

import java.lang.ref.WeakReference;

/**
 * A simple implementation of the {@link WebServiceAsyncTask} which returns a {@link WebServiceResponse} instance
 * upon execution.
 */
public class WebServiceWithCallbackTask extends WebServiceAsyncTask {

    /**
     * Held weakly; if the callback is collected before completion, the result is dropped.
     */
    private WeakReference<ISimpleTaskCallback<WebServiceResponse>> callbackReference;

    /**
     * Creates a new instance of {@link WebServiceWithCallbackTask}
     *
     * @param callback The {@link ISimpleTaskCallback} which will receive a reference to the response object
     *                 upon task execution
     */
    public WebServiceWithCallbackTask(ISimpleTaskCallback<WebServiceResponse> callback) {
        this.callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected void onPostExecute(WebServiceResponse result) {
        super.onPostExecute(result);

        if (callbackReference.get() != null) {
            // Called for every outcome, including a null result or a non-zero status; the callback
            // must check the response itself.
            callbackReference.get().onSuccess(result);
        }
    }
}
