/*
 * Starts auto-sync when a broadcast arrives, but only if the device is online and the auto-sync
 * engine allows a run.
 */
package com.evravio.magicplan.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.network.autosync.AutoSyncCallable;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;

public class ConnectivityBroadcastReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (MPEnvironment.isOnline(context)) {
            // start autosync if network connection just returned:
            if (AutoSyncEngine.INSTANCE.canStartAutoSync(context)) {
                // Tasks.call runs the callable on the AsyncTask thread pool, so onReceive returns
                // at once; the returned Task is not kept.
                Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR,
                        new AutoSyncCallable(context, null));
            }
        }
    }
}
