/*
 * Starts a plan sync each time the device goes from offline, or a not yet known state, to online.
 */
package com.evravio.magicplan.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evravio.magicplan.MPEnvironment;

public class ConnectivityReceiver extends BroadcastReceiver {

	/**
	 * Last connectivity state seen, shared across instances; it is null until the first broadcast
	 * and stays true while online, so repeated online broadcasts start no new sync.
	 */
	public static Boolean mOnline;
	public final static String TAG = ConnectivityReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Start a sync only when going from offline (or unknown) to online
		if (MPEnvironment.isOnline(context) && (mOnline == null || !mOnline)) {

			mOnline = true;

			Intent syncIntent = new Intent(context,
					ActivationAndSyncService.class);
			syncIntent.setAction(ActivationAndSyncService.TASK_SYNCPLANS);
			context.startService(syncIntent);

		} else if (!MPEnvironment.isOnline(context)) {
			mOnline = false;
		}
	}
}
