/*
 * Runs cloud plan work on an IntentService worker thread and reports each outcome as a local
 * broadcast carrying a boolean "result" extra. Callers start it through requestTask, passing a
 * TASK_ constant as the intent action. A sync refreshes the session and walks the saved plan
 * directories. For each plan with no id that is marked as credited, it obtains an id and spends a
 * token on it. finalizeSync then zeroes any remaining credit count, refetching plans first in that
 * case, before broadcasting. A token request acts only on the in-memory current plan from
 * SymbolsManager.
 */
package com.evravio.magicplan.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.symbols.SymbolsManager;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Session;

import java.io.File;
import java.util.List;

public class ActivationAndSyncService extends IntentService {
	public static String TAG = ActivationAndSyncService.class.getSimpleName();

	public static final String TASK_SYNCPLANS = "task_getplans";
	public static final String TASK_CONSUME_TOKEN = "task_consume_token";
	public static final String TASK_ACTIVATE_CURRENT_PLAN = "task_activate_current_plan";

	public static final String ACTION_PLANS_SYNCED = "action_plans_synced";
	public static final String ACTION_TOKEN_CONSUMED = "action_consumed_token";
	public static final String ACTION_PLAN_ACTIVATED = "action_plan_activated";

	public static void requestTask(Context contx, String action) {
		Intent intent = new Intent(contx, ActivationAndSyncService.class);
		intent.setAction(action);
		contx.startService(intent);
	}

	public ActivationAndSyncService() {
		// The name passed to IntentService labels its worker thread.
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Actions other than the two handled here are ignored.
		if (intent.getAction().equals(TASK_SYNCPLANS)) {
			syncPlans();
		} else if (intent.getAction().equals(TASK_CONSUME_TOKEN)) {
			// With no current plan the request fails at once with a false result, without any
			// network call.
			if (SymbolsManager.getCurrentPlan() != null) {
				boolean success = consumeToken(SymbolsManager.getCurrentPlan());
				sendActivationBroadcast(ACTION_TOKEN_CONSUMED, success);
			} else {
				sendActivationBroadcast(ACTION_TOKEN_CONSUMED, false);
			}
		}
	}

	/**
	 * Per-run tallies, reset at the start of each syncPlans call.
	 */
	private int succesfullTokenConsumeRequests;
	private int failedTokenConsumeRequests;

	private int creditCountBeforeSync;

	public synchronized void syncPlans() {

		succesfullTokenConsumeRequests = 0;
		failedTokenConsumeRequests = 0;

		creditCountBeforeSync = Session.getCreditCount();
		// With zero credits nothing is synced, and no ACTION_PLANS_SYNCED broadcast is sent.
		if (Session.getCreditCount() == 0) {
			return;
		}

		Session.getPlansTaskSync();

		List<File> plans = Storage.getExisitingPlansDirectories(this);
		for (int i = 0; i < plans.size(); i++) {
			Plan p = Plan.load(plans.get(i));

			boolean isCurrentPlan = false;
			if (SymbolsManager.getCurrentPlan() != null) {
				// Plans are matched to the current one by name only.
				if (SymbolsManager.getCurrentPlan().getName().equals(p.getName())) {
					isCurrentPlan = true;
				}
			}

			// Use the in-memory instance so its state stays in sync
			if (isCurrentPlan) {
				p = SymbolsManager.getCurrentPlan();
			}

			// Only plans that have no server id yet and whose credit status is PMPlanCreditTrue
			// get an id and a token; a plan that already holds an id is skipped.
			if (p.getId().isEmpty() && p.getCreditStatus() == Plan.PMPlanCredit.PMPlanCreditTrue.ordinal()) {
				String newPlanId = Session.generatePlanIdSync(p);
				// If no id comes back, the plan is skipped and neither tally changes.
				if (newPlanId != null) {
					boolean result = Session.consumeTokenSync(p);
					if (result) {
						// The local count drops by one per spent token, e.g. 3 credits become 2.
						int newCreditCount = Session.getCreditCount() - 1;
						Session.setCreditCount(newCreditCount);
						succesfullTokenConsumeRequests++;
					} else {
						failedTokenConsumeRequests++;
					}
				}
			}
		}

		finalizeSync();
	}

	/**
	 * A successful spend is followed by a blocking getplans call, which reloads the session from
	 * the server.
	 */
	private boolean consumeToken(Plan p) {
		boolean result = Session.consumeTokenSync(p);

		if (result == true) {
			Session.getPlansTaskSync();
		}

		return result;
	}

	/**
	 * When credits remain, the broadcast waits for the asynchronous GetPlansTask, whose listener
	 * fires on both success and error; either way the result sent is true.
	 */
	private void finalizeSync() {
		if (Session.getCreditCount() != 0) {
			Session.setCreditCount(0);
			new Session.GetPlansTask(new Session.OnCloudGetPlansListener() {

				@Override
				public void onPlansInfoReceived() {
					sendActivationBroadcast(ACTION_PLANS_SYNCED, true);
				}
			}).execute();
		} else {
			sendActivationBroadcast(ACTION_PLANS_SYNCED, true);
		}
	}

	public void sendActivationBroadcast(String action, boolean result) {
		Intent i = new Intent();
		i.setAction(action);
		i.putExtra("result", result);
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}
}
