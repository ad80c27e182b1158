/*
 * Uploads custom symbols off the UI thread while driving a progress dialog through two steps
 * posted on the default EventBus, then leaves the screen. onPreExecute declares two steps.
 * doInBackground posts step 1 with a localized title and then runs the upload. onPostExecute posts
 * step 2 and calls onBackPressed. The activity is held weakly: if it is gone, the upload still
 * runs, but the title and the closing steps are skipped.
 */
package com.evravio.magicplan.ui.edition.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evravio.magicplan.R;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class UploadCustomSymbolsTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<BaseActivity> activityReference;

    public UploadCustomSymbolsTask(WeakReference<BaseActivity> activityReference) {
        this.activityReference = activityReference;
    }

    @Override
    protected void onPreExecute() {
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The context is read on the background thread only to look up the step title; the upload
        // runs even when it is null.
        Context context = activityReference.get();
        if (context != null) {
            String title = context.getResources().getString(R.string.Cloud_UploadSymbols);
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, title));
        }
        Session.uploadCustomSymbols();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        BaseActivity activity = activityReference.get();
        // If the activity has been collected, step 2 is never posted and the screen is not closed.
        if(activity != null) {
            activity.showProgress(false);
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
            activity.onBackPressed();
        }
    }
}
