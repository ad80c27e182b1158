/*
 * Uploads custom symbols off the main thread, but only when a stored property flags the symbol
 * file as modified and the context is still reachable. It then posts a progress-text event on the
 * default EventBus and uploads only if the device is online. onPostExecute reports success to the
 * callback whether or not anything was uploaded.
 */
package com.evravio.magicplan.ui.symbols.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Properties;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link AsyncTask} that uploads custom symbols to the server
 */
public class UploadSymbolsTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held weakly so a pending task does not keep the caller or its context alive; each is checked
     * for null when read.
     */
    private WeakReference<ISimpleTaskCallback<Void>> callbackReference;
    private WeakReference<Context> contextReference;

    public UploadSymbolsTask(Context context, ISimpleTaskCallback<Void> callback) {
        super();
        contextReference = new WeakReference<>(context);
        callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextReference.get();

        if (Properties.Get().getBoolean("CustomSymbols.FileWasModified", false) && context != null) {
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, context.getResources().getString(R.string.Cloud_UploadSymbols)));
            // Offline, the progress text is still posted but no upload happens.
            if (MPEnvironment.isOnline(context)) {
                Session.uploadCustomSymbols();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (callbackReference.get() != null) {
            callbackReference.get().onSuccess(null);
        }
    }
}
