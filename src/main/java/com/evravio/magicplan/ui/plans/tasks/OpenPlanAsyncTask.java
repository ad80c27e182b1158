/*
 * Loads a plan off the main thread, then opens it in PlanManagerActivity. The constructor and
 * onPreExecute tell the plans activity that loading has begun and show progress. doInBackground
 * creates a plan of the given type or takes an existing id, then loads it. onPostExecute reports
 * the loaded id, logs an event for new plans, and starts the manager with the plan. The activity
 * is held weakly, so each step skips UI work once it has been collected.
 */
package com.evravio.magicplan.ui.plans.tasks;

import android.content.Intent;
import android.os.AsyncTask;

import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.ui.plans.activities.MyPlansActivity;
import com.evravio.magicplan.ui.plans.activities.PlanManagerActivity;

import java.lang.ref.WeakReference;

public class OpenPlanAsyncTask extends AsyncTask<Object, Void, Plan> {
    private boolean isNewPlan;
    /**
     * A weak reference lets a destroyed activity be collected while the task is still running.
     */
    private WeakReference<MyPlansActivity> activityWeakReference;

    public OpenPlanAsyncTask(MyPlansActivity activity) {
        this.activityWeakReference = new WeakReference<MyPlansActivity>(activity);
        if (this.activityWeakReference.get() != null) {
            this.activityWeakReference.get().onPlanLoadingStarted();

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().showProgress(true);
        }
    }

    @Override
    protected Plan doInBackground(Object... params) {
        // params[0] is a plan type for a new plan, otherwise the id of an existing plan
        isNewPlan = (Boolean) params[1];
        // params[1] must be a Boolean. For example, execute(type, true) creates a plan and loads
        // it, while execute(id, false) loads that id directly.
        return PlanManager.loadPlan(isNewPlan ? PlanManager.createPlan((Plan.PlanType) params[0]) : (String) params[0]);

    }

    @Override
    protected void onPostExecute(Plan plan) {
        super.onPostExecute(plan);
        if (activityWeakReference.get() != null && plan != null) {
            activityWeakReference.get().onPlanLoaded(plan.getPlanId());
        }

        if (isNewPlan && activityWeakReference.get() != null) {
            // This runs for every new plan, even when loading returned null.
            activityWeakReference.get().logAdjustEvent("dff615", null, plan);
        }

        final MyPlansActivity activity = activityWeakReference.get();
        // If the plan loaded but the activity is not up and running, neither branch runs and the
        // progress indicator is left as it is.
        if (activity != null && activity.isUpAndRunning() && plan != null) {
            final Intent intent = new Intent(activity, PlanManagerActivity.class);
            intent.putExtra("com.evravio.magicplan.plans.myplans.EXTRA_PLAN", plan);

            // Request code 102 identifies this launch when the result comes back to the activity.
            activity.startActivityForResult(intent, 102);
            activity.showProgress(false);
        } else if (activity != null && plan == null) {
            activity.showProgress(false);
        }
    }
}
