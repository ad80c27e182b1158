/*
 * Runs the session refresh in a fixed chain: symbol manager initialization, then the native
 * session update on a thread-pool thread, then a project refresh and the caller's listener. Static
 * flags allow one refresh at a time. Calls that arrive while one is running are counted and let
 * through after a limit.
 */
package com.evravio.magicplan.network;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.extensions.swig.SymbolManagerUtils;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.splash.interfaces.ISplashLoadingListener;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

public class SessionUpdater {

	private static final long MAX_UPDATES_COUNT = 120; // number of update() calls while busy before a call is allowed through
	public static final long CHECK_DELAY = 250;

	private static Listener sListener;
	private static boolean sUpdating; //true if waiting for the updater to be done
	private static boolean sSessionInitialInitDone;
	private static String sSessionEmail = "";

	private static int currentUpdateTicking;

	private static WeakReference<BaseActivity> contextReference;
	private static WeakReference<ISplashLoadingListener> splashLoadingListener;

    public interface Listener {
        void onUpdateDone();
    }

    /**
     * While a refresh runs, this returns false, except on the 120th such call, which resets the
     * count and returns true without starting a new refresh. Otherwise it stores the context and
     * listener, starts the chain and returns true.
     */
    public static synchronized boolean update(BaseActivity context, Listener listener) {

        if (sUpdating) {
            if (++currentUpdateTicking >= MAX_UPDATES_COUNT) {
                currentUpdateTicking = 0;
                return true;
            } else {
                return false;
            }
        }

        Logger.logDebug("SessionUpdater.update()...");
        sUpdating = true;
        contextReference = new WeakReference<>(context);
        sListener = listener;

        initSymbolManagerAndContinue();
        currentUpdateTicking = 0;

        return true;
    }

	private static void initSymbolManagerAndContinue() {
		if (contextReference.get() != null) {
			contextReference.get().showProgress(true);
			SymbolManagerUtils.initialize(contextReference, SessionUpdater::onSymbolManagerInitialized);
		}
	}

	private static void onSymbolManagerInitialized() {

		if (splashLoadingListener != null && splashLoadingListener.get() != null) {
			splashLoadingListener.get().onSymbolManagerInitialized();
		}

		// Session.update runs on the thread pool. The completion listener is not tied to the
		// activity, so it runs even if the activity stops or is gone.
		Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
			sSessionInitialInitDone = true;
			sSessionEmail = AppState.getUser().getEmail();

			Session.update();
			return null;
		}).addOnCompleteListener(task1 -> onSessionUpdated());
		// Progress is hidden once the task is queued, before the update finishes. onSessionUpdated
		// hides it again when the update completes.
		if (contextReference.get() != null) {
			contextReference.get().showProgress(false);
		}
	}

	private static void onSessionUpdated() {
		if (contextReference.get() != null) {
			contextReference.get().showProgress(false);
		}
		ProjectManagerPrivate.Instance().refresh();

		if (sListener != null) {
			sListener.onUpdateDone();
		}
		Logger.logDebug("SessionUpdater.update() done");
		// Cleared last, so a new update() call can start a refresh only after the listener has
		// run.
		sUpdating = false;
	}

	public static void setSplashLoadingListener(ISplashLoadingListener loadingListener) {
		splashLoadingListener = new WeakReference<>(loadingListener);
	}
}
