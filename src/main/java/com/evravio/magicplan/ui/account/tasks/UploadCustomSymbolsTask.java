/*
 * Uploads custom symbols on a background thread while moving a bus-driven progress dialog through
 * two steps. onPreExecute shows the dialog and announces the steps. doInBackground reports step
 * one, cancels pending auto-sync uploads, then uploads. onPostExecute reports step two, clears the
 * session user, hides the activity's progress and notifies the callback. Activity, dialog and
 * callback are held weakly and null-checked.
 */
package com.evravio.magicplan.ui.account.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evravio.magicplan.R;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class UploadCustomSymbolsTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<BaseActivity> activityReference;
    private WeakReference<ProgressDialog> progressDialogReference;
    private WeakReference<ISimpleTaskCallback<Void>> callbackWeakReference;

    public UploadCustomSymbolsTask(WeakReference<BaseActivity> activityWeakReference, WeakReference<ProgressDialog> progressDialogWeakReference, ISimpleTaskCallback<Void> callback) {

        activityReference = activityWeakReference;
        progressDialogReference = progressDialogWeakReference;
        callbackWeakReference = new WeakReference<>(callback);
    }

    @Override
    protected void onPreExecute() {
        if (progressDialogReference.get() != null) {
            progressDialogReference.get().show();
        }

        // This step count must match the highest step posted later, which is 2 in onPostExecute.
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // If the activity is gone, the progress label and the upload cancellation are skipped, but
        // the symbol upload below still runs.
        Context context = activityReference.get();
        if (context != null) {
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, context.getResources().getString(R.string.Cloud_UploadSymbols)));
            AutoSyncEngine.INSTANCE.cancelAllUploads(context);
        }

        Session.uploadCustomSymbols();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
        Session.SetUserInstance(null);

        BaseActivity activity = activityReference.get();
        if (activity != null) {
            activity.showProgress(false);
        }

        // onSuccess gets null, the only value a Void result can have.
        if (callbackWeakReference.get() != null) {
            callbackWeakReference.get().onSuccess(null);
        }
    }
}
