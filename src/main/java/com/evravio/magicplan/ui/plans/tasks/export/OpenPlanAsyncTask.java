/*
 * Creates or loads a plan off the UI thread and opens it in ProjectActivity. The constructor calls
 * onPlanLoadingStarted and onPreExecute shows progress. doInBackground takes the params pair
 * (payload, isNewPlan). onPostExecute reports the loaded plan, logs a marketing event for new
 * plans, and then, while the activity is running, tracks analytics, notifies the paywall and
 * starts the project screen.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import android.content.Intent;
import android.os.AsyncTask;

import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.CoreAnalytics;
import com.evravio.magicplan.core.swig.MapStringString;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanIdWithMeta;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.ui.plans.activities.MyPlansActivity;
import com.evravio.magicplan.ui.plans.activities.ProjectActivity;

import java.lang.ref.WeakReference;

public class OpenPlanAsyncTask extends AsyncTask<Object, Void, PlanData> {
    private WeakReference<MyPlansActivity> activityWeakReference;
    /**
     * Set on the worker thread in doInBackground and read later in onPostExecute to decide whether
     * the marketing event is logged.
     */
    private boolean isNewPlan;

    public OpenPlanAsyncTask(MyPlansActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().onPlanLoadingStarted();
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
    protected PlanData doInBackground(Object... params) {

        // params[1] must be a Boolean. When it is true, params[0] is a PMPlanType: a call like
        // execute(type, true) creates a plan and then loads it by the new id. When it is false,
        // params[0] is a plan id String: execute("abc", false) loads plan "abc".
        isNewPlan = (Boolean) params[1];
        if (isNewPlan) {
            PMPlanType pmPlanType = (PMPlanType) params[0];
            PlanIdWithMeta createPlanData = PlanManager.Instance().createPlan(pmPlanType);
            return PlanManager.Instance().loadPlan(createPlanData.getFirst());
        } else {
            String planId = (String) params[0];
            return PlanManager.Instance().loadPlan(planId);
        }
    }

    @Override
    protected void onPostExecute(PlanData planData) {
        super.onPostExecute(planData);
        // These two notifications run before the isUpAndRunning check, so they happen whenever the
        // activity object still exists. The marketing event is sent even when planData is null.
        if (activityWeakReference.get() != null && planData != null) {
            activityWeakReference.get().onPlanLoaded(planData.getPlanId());
        }
        if (isNewPlan && activityWeakReference.get() != null) {
            activityWeakReference.get().logEventForMarketing("dff615", null, planData);
        }

        MyPlansActivity activity = activityWeakReference.get();
        if (activity == null || !activity.isUpAndRunning()) {
            return;
        }
        if (planData == null) {
            activity.showProgress(false);
            return;
        }

        // The "Project Created" event is tracked with the plan id for every plan opened here,
        // whether isNewPlan is true or false.
        MapStringString properties = new MapStringString();
        properties.put("project_id", planData.getPlanId());
        CoreAnalytics.Track("Project Created", properties);
        Paywall.willOpenPlan(planData.getPlanId());

        // Open the plan in the project screen
        Intent projectIntent = new Intent(activity, ProjectActivity.class);
        projectIntent.putExtra("com.evravio.magicplan.plans.myplans.EXTRA_PLAN", CoreUtils.serializedPlanData(planData));
        // Request code 102 identifies this launch in the activity's onActivityResult. Progress is
        // hidden only after the project screen has been started.
        activity.startActivityForResult(projectIntent, 102);
        activity.showProgress(false);
    }
}
