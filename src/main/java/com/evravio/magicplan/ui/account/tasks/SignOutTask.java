/*
 * Signs the user out as a background task, reporting progress over the default EventBus.
 * onPreExecute shows the dialog and announces two steps. doInBackground posts step one, cancels
 * auto-sync uploads and calls Session.uploadCustomSymbols. onPostExecute posts step two, clears
 * the session user and hides the activity's progress. The activity and dialog are held weakly, so
 * each is null-checked before use.
 */
package com.evravio.magicplan.ui.account.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evravio.magicplan.R;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SignOutTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<BaseActivity> activityReference;
    private WeakReference<ProgressDialog> progressDialogReference;

    public SignOutTask(WeakReference<BaseActivity> activityReference, WeakReference<ProgressDialog> progressDialogReference) {
        this.activityReference = activityReference;
        this.progressDialogReference = progressDialogReference;
    }

    @Override
    protected void onPreExecute() {
        // Matches the two UpdateProgressEvent posts below: step 1 in doInBackground and step 2 in
        // onPostExecute.
        int stepsCount = 2;
        if (progressDialogReference.get() != null) {
            progressDialogReference.get().show();
        }
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(stepsCount));
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = activityReference.get();
        // The label and the upload cancel need a Context, so both are skipped if the activity has
        // already been collected.
        if (context != null) {
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, context.getResources().getString(R.string.Cloud_UploadSymbols)));
            AutoSyncEngine.INSTANCE.cancelAllUploads(context);
        }
        // Runs whether or not the activity is still alive, since it takes no Context.
        Session.uploadCustomSymbols();
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
        // Done on the UI thread only after the background work has returned.
        Session.SetUserInstance(null);
        BaseActivity activity = activityReference.get();
        if (activity != null) {
            activity.showProgress(false);
        }
    }
}
