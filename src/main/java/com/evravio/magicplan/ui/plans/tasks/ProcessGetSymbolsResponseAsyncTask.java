/*
 * Processes a symbols response in two phases. The worker thread passes the first argument to
 * Session.processGetSymbolsResponseAsync. The UI thread then passes the same string to
 * processGetSymbolsResponseMainThread, but only while the weakly held activity still exists and is
 * up and running.
 */
package com.evravio.magicplan.ui.plans.tasks;

import android.os.AsyncTask;

import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public class ProcessGetSymbolsResponseAsyncTask extends AsyncTask<String, Void, String> {
    private final WeakReference<BaseActivity> activityWeakReference;

    public ProcessGetSymbolsResponseAsyncTask(BaseActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    protected String doInBackground(String... strings) {
        Session.processGetSymbolsResponseAsync(strings[0]);
        // Returning the input unchanged is how the response string reaches onPostExecute for the
        // main-thread phase.
        return strings[0];
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        BaseActivity activity = activityWeakReference.get();
        if (activity == null || !activity.isUpAndRunning()) return;
        Session.processGetSymbolsResponseMainThread(response);
    }
}
