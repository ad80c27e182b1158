/*
 * Sends a web service request through the base class and, when it finishes with status 0, hands
 * the export configuration item given at construction back to the callback. Other statuses become
 * an Exception carrying the response message, and a null response an Exception with an empty one.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.models.ExportConfigItem;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.lang.ref.WeakReference;

public class NewPlanTask extends WebServiceAsyncTaskForBaseActivity {

    private WeakReference<ITaskCallback<ExportConfigItem>> taskCallbackReference;
    /**
     * The item is also held weakly, so onSuccess may receive null if nothing else kept it
     * reachable while the request ran.
     */
    private WeakReference<ExportConfigItem> exportConfigItemRef;

    public NewPlanTask(BaseActivity baseActivity, ITaskCallback<ExportConfigItem> callback, ExportConfigItem exportConfigItem) {
        super(baseActivity);
        taskCallbackReference = new WeakReference<>(callback);
        this.exportConfigItemRef = new WeakReference<>(exportConfigItem);
    }

    @Override
    protected void onPostExecute(WebServiceResponse response) {
        super.onPostExecute(response);
        ITaskCallback<ExportConfigItem> callback = taskCallbackReference.get();
        if (callback == null)
            return;

        if (response != null && response.getStatus() == 0) {
            callback.onSuccess(exportConfigItemRef.get());
        } else {
            callback.onError(new Exception(response == null ? "" : response.message));
        }
    }
}
