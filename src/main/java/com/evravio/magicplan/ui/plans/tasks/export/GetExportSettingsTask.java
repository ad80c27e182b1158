/*
 * Reports the outcome of an export settings web service request to a weakly held callback, after
 * the base class has handled the response. Status 0 means success; any other status, or a null
 * response, becomes an error.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.lang.ref.WeakReference;

public class GetExportSettingsTask extends WebServiceAsyncTaskForBaseActivity {
    private WeakReference<ITaskCallback<Boolean>> callbackReference;


    public GetExportSettingsTask(BaseActivity baseActivity, ITaskCallback<Boolean> callback) {
        super(baseActivity);
        callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected void onPostExecute(WebServiceResponse response) {
        super.onPostExecute(response);

        ITaskCallback<Boolean> callback = callbackReference.get();
        if (callback == null)
            return;

        if (response != null && response.getStatus() == 0) {
            callback.onSuccess(true);
        } else {
            // A null response still yields an Exception, with an empty message, so onError always
            // receives an exception object here.
            String message = response == null ? "" : response.message;
            callback.onError(new Exception(message));
        }
    }

}
