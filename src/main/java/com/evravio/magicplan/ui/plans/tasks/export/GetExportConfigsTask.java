/*
 * Turns the result of an export configuration web service request into a yes-or-no callback. The
 * base class runs the request; onPostExecute lets the base class handle the response first, then
 * reports success only for status 0.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

public class GetExportConfigsTask extends WebServiceAsyncTaskForBaseActivity {
    /**
     * Held weakly so a pending request does not keep the caller alive; if it has been collected,
     * the result is dropped silently.
     */
    private WeakReference<ITaskCallback<Boolean>> callbackReference;

    public GetExportConfigsTask(BaseActivity baseActivity, ITaskCallback<Boolean> callback) {
        super(baseActivity);
        callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected void onPostExecute(WebServiceResponse response) {
        super.onPostExecute(response);

        ITaskCallback<Boolean> callback = callbackReference.get();
        if (callback == null)
            return;

        // A non-zero status is logged before reporting, while a null response goes straight to
        // onError; both pass null instead of an exception.
        if (response != null) {
            if (response.getStatus() == 0)
                callback.onSuccess(true);
            else {
                Logger.logDebug("Get Export Configs Error " + response.getStatus());
                callback.onError(null);
            }
        } else
            callback.onError(null);
    }
}
