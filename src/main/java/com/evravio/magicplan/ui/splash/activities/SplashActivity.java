/*
 * Shows a loading screen with a message and a progress bar while the app session updates, then
 * sends the user on to the home or onboarding screen. onCreate binds the layout and reads the
 * import extras, starts the transfer service, registers as SessionUpdater's listener, starts the
 * update loop and checks for a dynamic link. The update loop retries SessionUpdater.update every
 * 250 ms until it accepts. Its completion callback installs the sample plans on a thread pool,
 * then startActivity picks the next screen. A Timer on its own thread polls AppLaunch progress
 * every 500 ms; the timer field is guarded by the activity's monitor and is cleared in onDestroy.
 */
package com.evravio.magicplan.ui.splash.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.AppLaunch;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.SessionUpdater;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity;
import com.evravio.magicplan.ui.splash.interfaces.ISplashLoadingListener;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.util.ZipUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class SplashActivity extends BaseActivity implements ISplashLoadingListener {
    public static final String EXTRA_SESSION_UPDATED_ONCE_BEFORE = "EXTRA_SESSION_UPDATED_ONCE_BEFORE";
    public static final boolean DISPLAY_WHATS_NEW_FOR_RELEASE = false;
    private Animator progressAnimator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loadingMessage)
    TextView loadingMessage;
    private Timer timer;
    private ViewGroup mRootView;
    // This boolean is to indicate if the splash activity was started by the ImportActivity
    // Or launcher activity
    private boolean mStartedFromImportActivity = false;
    private boolean mShouldOpenPlan = false;
    private boolean shouldOpenLogin = false;
    private boolean sessionUpdateCompleted = false;
    private String[] loadingMessages;
    /**
     * Runs when the new-device-ID request finishes: preferences are saved only on status 0, but
     * the counter is incremented on success and on failure alike.
     */
    private ISimpleTaskCallback<WebServiceResponse> newDeviceIdWsCallback = (response) -> {
        if (response == null || response.getStatus() != 0) {
            Utils.Log.d("New device ID error " + (response != null ? response.getStatus() : null));
        } else {
            Preferences.save();
        }
        Preferences.setInt(SplashActivity.this, "PREF_DID_SHOW_ON_BOARDING_SCREEN", Preferences.getInt(SplashActivity.this, "PREF_DID_SHOW_ON_BOARDING_SCREEN") + 1);
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isSplashScreen = true;
        super.onCreate(savedInstanceState);

        DisplayInfoUtil.init(this.getApplicationContext());
        // When the base class reports the wrong orientation, nothing is inflated, started or
        // registered.
        if (!hasCorrectOrientationSplashScreen) {
            return;
        }
        loadingMessages = getResources().getStringArray(R.array.splash_loading_messages);
        // Inflates into the window's content view only once; displayLoadingMessage needs the views
        // bound here.
        if (mRootView == null) {
            mRootView = getWindow().getDecorView().findViewById(android.R.id.content);
            inflateLayout();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_IS_FROM_IMPORT_ACTIVITY")) {
            mStartedFromImportActivity = true;
            // Only a flag is kept here; startActivity reads the plan value from the intent again.
            if (getIntent().getExtras().getString("EXTRA_SHOULD_OPEN_PLAN") != null) {
                mShouldOpenPlan = true;
            }
        }
        // A failure to start the service is printed and ignored, so the splash still proceeds.
        try {
            startService(new Intent(getApplicationContext(), TransferService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SessionUpdater.setSplashLoadingListener(this);
        // Starts the session update loop and sets message 1.
        onPlansListed();
        catchDynamicLinks();

        ((MPApplication) getApplication()).initAppLifecycle();
        displayLoadingMessage(0);
        Preferences.setBoolean(this, "PREF_SHOWED_DISABLED_HINT_THIS_SESSION", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTimer();
    }

    private void inflateLayout() {
        View contentView = View.inflate(this, R.layout.activity_splash, mRootView);
        ButterKnife.bind(this, contentView);
    }

    /**
     * index must lie within loadingMessages. Target progress is min(90, 25 * (index + 1)): 0 gives
     * 25, 1 gives 50, 2 gives 75, and 3 gives 100 capped to 90, so this method never fills the
     * bar.
     */
    private void displayLoadingMessage(int index) {
        loadingMessage.setText(loadingMessages[index]);
        int progressValue = Math.min(90, 25 * (index + 1));
        // Ending the running animation first makes it land on its final value, so getProgress
        // below reads that value.
        if (progressAnimator != null) {
            progressAnimator.end();
        }
        // Keeps the bar from moving backward: if message 3 (90) shows before message 2 (75), the
        // text changes but the bar stays at 90.
        progressValue = Math.max(progressBar.getProgress(), progressValue);

        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressValue).setDuration(150);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.start();
        progressAnimator = animation;
    }

    @Override
    protected boolean shouldCheckLoggedInState() {
        return false;
    }

    @Override
    public void showProgress(boolean show) {
    }

    /**
     * Chooses and opens the next screen; runs once the session update and the sample plan install
     * have finished.
     */
    private void startActivity() {
        incrementLaunchCount();

        // The device ID request runs in the background; navigation does not wait for it.
        if (Preferences.getDeviceId().isEmpty()) {
            WebServiceRequest request = Session.newDeviceID();
            new WebServiceWithCallbackTask(newDeviceIdWsCallback).execute(request);
        }
        // Branches are tried in order: an import launch, then a saved email account, then the
        // onboarding flag (which a login dynamic link also sets). Each of these needs a signed-in
        // user; otherwise the SignInMandatory feature picks onboarding or home.
        if (mStartedFromImportActivity && AppState.isSignedIn()) {
            Intent intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
            if (mShouldOpenPlan) {
                // Extras are present here, since mShouldOpenPlan is set only inside the extras
                // check in onCreate.
                intent.putExtra("EXTRA_SHOULD_OPEN_PLAN", getIntent().getExtras().getString("EXTRA_SHOULD_OPEN_PLAN"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            SplashActivity.this.finish();
        } else if (Preferences.getString(this, "EMAIL_ACCOUNT") != null && AppState.isSignedIn()) {
            Preferences.getInt(SplashActivity.this, "PREF_WHATS_NEW_ALREADY_DISPLAYED");
            Preferences.getInt(SplashActivity.this, "current_version");
            // simply go to home screen
            Intent intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
            intent.putExtra("EXTRA_SHOULD_REFRESH_PLANS", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            SplashActivity.this.finish();
        } else if (Preferences.getBoolean(SplashActivity.this, "PREF_ONBOARDING_QUESTIONS_DISPLAYED") && AppState.isSignedIn()) {
            Intent intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
            // shouldOpenLogin is set by the dynamic-link success listener; if that listener has
            // not run yet, it is still false.
            if (shouldOpenLogin) {
                intent.putExtra("EXTRA_SHOULD_OPEN_LOGIN", true);
            } else {
                intent.putExtra("EXTRA_SHOULD_REFRESH_PLANS", true);
            }

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            SplashActivity.this.finish();
        } else {
            if (AppPreferences.isFeatureEnabled("SignInMandatory")) {
                startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, HomeScreenActivity.class));
            }
            SplashActivity.this.finish();
        }
    }

    private void catchDynamicLinks() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }

                    // Matches only the exact cloud URL followed by "/login". Setting the
                    // onboarding flag lets startActivity's third branch apply when the user is
                    // signed in.
                    if (deepLink != null
                            && deepLink.toString().equals(AppPreferences.getCloudUrl() + "/login")) {
                        shouldOpenLogin = true;
                        Preferences.setBoolean(SplashActivity.this, "PREF_ONBOARDING_QUESTIONS_DISPLAYED", true);
                    }
                })
                .addOnFailureListener(this, e -> Logger.logDebug(e.getMessage()));
    }

    @Override
    public void onSymbolManagerInitialized() {
        // Message 3 moves the bar to 90.
        displayLoadingMessage(3);
    }

    private void onPlansListed() {
        displayLoadingMessage(1);
        // Each attempt checks the weak reference first; once it is cleared, the runnable does
        // nothing and stops re-posting itself.
        WeakReference<SplashActivity> activityReference = new WeakReference<>(this);
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activityReference.get() != null) {
                    try {
                        // Same monitor as the synchronized clearTimer, so replacing the timer
                        // cannot interleave with the timer thread clearing it.
                        synchronized (SplashActivity.this) {
                            clearTimer();
                            timer = new Timer();
                            timer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    updateProgressAccordingToSymbolLoading();
                                }
                            }, 0, 500);
                        }
                        // A false return means the update was not accepted; the runnable then
                        // re-posts itself after 250 ms, which also restarts the timer. On
                        // completion, the flag is set, the sample plans are installed on the
                        // AsyncTask pool, and startActivity runs on the main thread when that task
                        // completes, whether it succeeded or failed.
                        boolean symbolsGot = SessionUpdater.update(activityReference.get(), () -> {
                            SplashActivity activity = activityReference.get();
                            if (activity != null) {
                                activity.sessionUpdateCompleted = true;
                                Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new InitSamplePlanCallable(activity.getApplicationContext()))
                                        .addOnCompleteListener(activity, task -> activity.startActivity());
                            }
                        });
                        if (!symbolsGot) {
                            Logger.logDebug("waiting for SessionUpdater...");
                            handler.postDelayed(this, 250);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /** Whether the session update that the splash waits for has completed (the project's Espresso tests wait on it). */
    public boolean isSessionUpdateCompleted() {
        return sessionUpdateCompleted;
    }

    /**
     * Runs on the Timer thread. Once AppLaunch progress passes 0.5, message 2 (75) is posted to
     * the UI thread and the timer is stopped, so this fires at most once per timer.
     */
    @WorkerThread
    private void updateProgressAccordingToSymbolLoading() {
        if (AppLaunch.get().getProgress() > 0.5) {
            runOnUiThread(() -> displayLoadingMessage(2));
            clearTimer();
        }
    }

    /**
     * Can be called repeatedly and from either thread; the field is always null afterward.
     */
    private synchronized void clearTimer() {
        if (timer != null) {
            timer.cancel();
            if (timer != null) {
                timer.purge();
            }
        }
        timer = null;
    }

    /**
     * Incremented on every call to startActivity, before any routing decision.
     */
    private void incrementLaunchCount(){
        Preferences.setInt(SplashActivity.this, "PREF_LAUNCHES_COUNT", Preferences.getInt(SplashActivity.this, "PREF_LAUNCHES_COUNT") + 1);
    }

    /**
     * Unpacks the bundled sample plans into the sample plans directory and registers them with
     * ProjectManagerPrivate, unless an installed copy is found.
     */
    private static class InitSamplePlanCallable implements Callable<Void> {
        private Context context;

        InitSamplePlanCallable(Context context) {
            this.context = context;
        }

        @Override
        public Void call() {
            try {
                File outputFolder = Storage.getSamplePlansDirectory();
                // Unzip is skipped only if some file inside some subfolder has a name containing
                // "Sketch.pdf"; an existing folder without one is reinstalled.
                boolean shouldUnzip = true;
                if (outputFolder.exists()) {
                    for (File file : outputFolder.listFiles()) {
                        for (File subFile : file.listFiles()) {
                            if (subFile.getName().contains("Sketch.pdf")) {
                                shouldUnzip = false;
                            }
                        }
                    }
                } else {
                    shouldUnzip = true;
                }

                if (!outputFolder.exists() || shouldUnzip) {
                    Logger.logDebug("Installing sample plan...");
                    outputFolder.mkdirs();
                    ZipUtil.unzipFromResources(context, R.raw.sampleplans, outputFolder.getAbsolutePath(), false, false);
                    ProjectManagerPrivate.Instance().setSamplePlansDir(outputFolder.getAbsolutePath());
                    ProjectManagerPrivate.Instance().installSamplePlans();
                    Logger.logDebug("Installing sample plan -> done.");
                }
            } catch (Exception e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
            }
            // A Void callable has nothing to return; its completion is the only signal.
            return null;
        }
    }
}
