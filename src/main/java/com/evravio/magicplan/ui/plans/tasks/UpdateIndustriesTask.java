/*
 * Web service task for a BaseActivity whose completion step hides the activity's progress and logs
 * the status of a failed response. The request itself is run by the base class; this class only
 * adds handling after the base onPostExecute, and only while the activity is neither finishing nor
 * destroyed.
 */
package com.evravio.magicplan.ui.plans.tasks;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

public class UpdateIndustriesTask extends WebServiceAsyncTaskForBaseActivity {
    private final WeakReference<BaseActivity> activityWeakReference;

    public UpdateIndustriesTask(BaseActivity activity) {
        super(activity);
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    protected void onPostExecute(WebServiceResponse response) {
        super.onPostExecute(response);

        BaseActivity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.showProgress(false);
        // A null response and a successful one both end quietly; only a non-null, unsuccessful
        // response gets its status logged.
        if (response == null || response.isSuccessful()) {
            return;
        }

        Logger.logDebug("Update Industries Error " + response.getStatus());
    }
}
