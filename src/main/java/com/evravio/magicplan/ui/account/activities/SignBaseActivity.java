/*
 * Shared base for the sign-in and sign-up screens that reacts to the outcome of an authentication
 * attempt. On success it stores the signed-in email and sets the result to OK. It then asks
 * SessionUpdater to update the session from the main thread, retrying every 250 ms until the
 * request is accepted; the lambda handed over routes the user onward and finishes the activity. On
 * error it shows the given message, or a default one. Progress display is a no-op here.
 */
package com.evravio.magicplan.ui.account.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.network.SessionUpdater;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity;
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;

import java.util.HashMap;

public abstract class SignBaseActivity extends BaseActivity {
    public static final String EXTRA_SIGN_UP = "EXTRA_SIGN_UP";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";

    protected void onSignInSuccess() {
        // Reset the last symbols sync time
        Preferences.setLong(this, "symbolsLastUpdateTime", 0L);
        // Stores the signed-in user's email under EMAIL_ACCOUNT; AppState.getUser() must be
        // non-null when this hook is called.
        Preferences.setString(this, "EMAIL_ACCOUNT", AppState.getUser().getEmail());
        // The result is set before finish() runs in the callback, so the caller receives RESULT_OK
        // together with the original intent.
        setResult(RESULT_OK, getIntent());
        // Retry until the session updater accepts the update request
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // When update returns false, the same Runnable is reposted after 250 ms, so it
                // repeats until update returns true; the lambda is the continuation that routes
                // the user and finishes this activity.
                if (!SessionUpdater.update(SignBaseActivity.this, () -> {
                    // Coming from the onboarding: send the user to the HomeScreen with
                    // EXTRA_FROM_INTRODUCTION set to true
                    if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
                        Preferences.getInt(getBaseContext(), "PREF_WHATS_NEW_ALREADY_DISPLAYED");
                        Preferences.getInt(getBaseContext(), "current_version");

                        Intent intent = new Intent(getBaseContext(), HomeScreenActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXTRA_FROM_INTRODUCTION", true);
                        startActivity(intent);
                    } else if (AppPreferences.isFeatureEnabled("SignInMandatory")) {
                        OnboardingQuestionActivity.Companion companion = OnboardingQuestionActivity.Companion;
                        HashMap<String, String> props = new HashMap<>();
                        // Each onboarding answer becomes its string form, or an empty string when
                        // there is none, so all four keys are always present in the event.
                        String marketingIntent = companion.getOnboardingAnswerForIntent(getBaseContext()) != null ? companion.getOnboardingAnswerForIntent(getBaseContext()).toString() : "";
                        String marketingUseCase = companion.getOnboardingAnswerForUseCase(getBaseContext()) != null ? companion.getOnboardingAnswerForUseCase(getBaseContext()).toString() : "";
                        String marketingTeam = companion.getOnboardingAnswerForTeam(getBaseContext()) != null ? companion.getOnboardingAnswerForTeam(getBaseContext()).toString() : "";
                        String industry = companion.getOnboardingAnswerForIndustry(getBaseContext()) != null ? companion.getOnboardingAnswerForIndustry(getBaseContext()).toString() : "";

                        props.put("marketing_intent", marketingIntent);
                        props.put("marketing_use_case", marketingUseCase);
                        props.put("marketing_team", marketingTeam);
                        props.put("industry", industry);
                        // Fixed values tag this event as a registration (register_status 1) rather
                        // than a skipped onboarding (skip_status 0).
                        props.put("skip_status", "0");
                        props.put("register_status", "1");
                        Services.getAnalyticsService().track("Marketing Values Added", props);
                    }
                    // Runs on every path through the callback and closes the sign-in screen after
                    // any redirect.
                    finish();
                })) {
                    Logger.logDebug("waiting for SessionUpdater...");
                    handler.postDelayed(this, 250);
                }
            }
        });
    }

    protected void onSignInError(String errorMessage) {
        String message;
        // Null and empty messages both fall back to the generic LogInError text.
        if (TextUtils.isEmpty(errorMessage)) {
            message = getString(R.string.LogInError);
        } else {
            message = errorMessage;
        }
        // The symbols sync time is cleared on failure as well as on success.
        Preferences.setLong(this, "symbolsLastUpdateTime", 0L);
        UiUtil.toast(this, message);
    }

    protected void onHomeRequested(View target) {
        finish();
    }

    /**
     * Does nothing, so calls to show progress produce no indicator on these screens.
     */
    @Override
    public void showProgress(boolean show) {
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }
}
