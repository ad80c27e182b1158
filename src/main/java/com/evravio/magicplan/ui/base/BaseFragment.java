/*
 * Base fragment that keeps an activity-result listener across recreation, titles the action bar,
 * tags crash reports and forwards analytics calls. onCreate records whether saved state was
 * present and reads the listener back from the key that onSaveInstanceState writes it under, so a
 * listener set before recreation still gets results afterwards. onActivityResult hands each result
 * to that listener before the framework's own handling. Several methods cast the host to
 * BaseActivity to reach its action bar and progress bar.
 */
package com.evravio.magicplan.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    public static final String EXTRA_FRAGMENT_TITLE = "EXTRA_FRAGMENT_TITLE";
    /**
     * True only when onCreate received a non-null saved-state bundle; exposed through
     * wasRestored().
     */
    boolean mWasRestored = false;

    /**
     * Kept in the saved-state bundle, so the listener and everything it references must be
     * serializable for recreation to succeed.
     */
    protected ActivityResultListener mActivityResultListener;

    /**
     * The fragment is passed into the callback, so a listener does not need to hold one.
     */
    public abstract static class ActivityResultListener implements Serializable {
        private static final long serialVersionUID = 1L;
        public abstract void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mWasRestored = savedInstanceState != null;
        if (savedInstanceState != null) {
            // The key must match the one used in onSaveInstanceState; if no listener was saved,
            // getSerializable yields null and the field stays unset.
            mActivityResultListener = (ActivityResultListener) savedInstanceState.getSerializable("mActivityResultListener");
        }

		super.onCreate(savedInstanceState);
	}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the concrete subclass name, so crash reports show which screen was open.
        FirebaseCrashlytics.getInstance().setCustomKey("screen_name", this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ActionBar bar = (getActivity() != null ? ((BaseActivity) getActivity()).getSupportActionBar() : null);
            if (bar != null) {
                String title = null;

                // A title in the fragment arguments wins; the host activity's intent extras are
                // read only when the arguments gave none.
                if (getArguments() != null) {
                    title = getArguments().getString(EXTRA_FRAGMENT_TITLE);
                }
                if (getActivity().getIntent().getExtras() != null && title == null) {
                    title = getActivity().getIntent().getExtras().getString(EXTRA_FRAGMENT_TITLE);
                }

                // A null or empty title leaves the current action bar title untouched.
                if (title != null && !title.isEmpty()) {
                    bar.setTitle(title);
                }
            }
        }
    }

    /**
     * Disables the menu items and dims their icons while the parent activity shows its progress bar
     */
    @Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
        BaseActivity activity = (BaseActivity) getActivity();
		// Skipped when the menu has no visible items or the fragment is detached.
		if (menu != null && menu.hasVisibleItems() && activity != null) {
			for (int i = 0; i < menu.size(); i++) {
				MenuItem menuItem = menu.getItem(i);
				// Items are disabled while the progress bar is visible and re-enabled once it is
				// hidden, because this runs on every menu preparation.
				menuItem.setEnabled(!activity.isProgressBarVisible());
				if (menuItem.getIcon() != null) {
                    menuItem.getIcon().setAlpha(getResources().getInteger(activity.isProgressBarVisible() ? R.integer.alpha_value_70 : R.integer.alpha_value_100));
				}
			}
		}
	}

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (mActivityResultListener != null) {
            // Saved only when set.
            bundle.putSerializable("mActivityResultListener", mActivityResultListener);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityResultListener != null) {
            // Runs before super, so the listener sees the result before the framework's handling.
            mActivityResultListener.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        mActivityResultListener = activityResultListener;
    }

    /**
     * Shows or hides the progress bar of the parent activity if available
     */
    public void showProgress(boolean show) {
        BaseActivity activity = (BaseActivity) getActivity();
        // A detached fragment does nothing here.
        if (activity != null) {
            activity.showProgress(show);
        }
    }

    /** The activity the fragment is attached to, or null once detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void logEvent(String eventId) {
        Analytics.logEvent(eventId);
    }

    /** The event id followed by key, value pairs. */
    public void logEvent(String... params) {
        Analytics.logEvent(params);
    }

    public void logAdjustEvent(String eventId) {
        // Delegates to the three-argument form, where a null bundle is replaced by an empty one.
        logAdjustEvent(eventId, null, null);
    }

    /**
     * @param params event arguments, may be null
     * @param source the plan (or its id) the event is about
     */
    public void logAdjustEvent(String eventId, Bundle params) {
        logAdjustEvent(eventId, params, null);
    }

    public void logAdjustEvent(String eventId, Bundle params, Object source) {
        // The marketing analytics implementation always receives a non-null bundle.
        Analytics.getMarketingAnalyticsImpl().logEvent(eventId, params != null ? params : new Bundle());
    }

    public boolean wasRestored() {
        return mWasRestored;
    }

    public BaseActivity getParentActivity() {
        // Null once detached; otherwise the host is cast to BaseActivity.
        return (getActivity() != null ? (BaseActivity) getActivity() : null);
    }

    /**
     * Override this to let the current fragment decide whether it may be closed.
     * The default behavior is to allow closing the current fragment
     *
     * @return true to allow the current fragment to be closed
     */
    public boolean canCloseFragment() {
        return true;
    }
}
