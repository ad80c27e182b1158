/*
 * Loads one plan off the UI thread and hands it to MyPlansActivity for editing. Progress is shown
 * before the load starts. After the load, progress is hidden if the result is null; otherwise the
 * plan goes to onPlanReadyToBeEdited. The activity is held weakly, and the result is dropped if
 * the activity is gone or no longer up and running.
 */
package com.evravio.magicplan.ui.plans.tasks;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.ui.plans.activities.MyPlansActivity;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

public class OnEditAsyncTask extends AsyncTask<Void, Void, PlanData> {

    private final WeakReference<MyPlansActivity> activityWeakReference;
    private final String planId;

    public OnEditAsyncTask(MyPlansActivity activity, String planId) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.planId = planId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activityWeakReference.get().showProgress(true);
    }

    @Override
    protected PlanData doInBackground(Void... voids) {

        PlanData planData;
        // Both Exceptions and Errors from loading are logged and turned into a null result, on
        // which onPostExecute only hides the progress.
        try {
            planData = PlanManager.Instance().loadPlan(planId);
        } catch (Exception | Error ex) {
            Logger.logException(ex);
            planData = null;
        }

        return planData;
    }

    @Override
    protected void onPostExecute(@Nullable PlanData planData) {
        super.onPostExecute(planData);

        MyPlansActivity activity = activityWeakReference.get();
        // If the activity is gone or not running, this returns without touching the progress
        // indicator or the loaded plan.
        if (activity == null || !activity.isUpAndRunning()) return;
        if (planData == null) {
            activity.showProgress(false);
            return;
        }

        // On success, progress is not hidden here; the activity receives the plan while progress
        // is still showing.
        activity.onPlanReadyToBeEdited(planData);
    }
}
