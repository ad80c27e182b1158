/*
 * Runs account creation. The form collects an email and password, and a consent switch enables the
 * sign-up button. A valid submission sends a sign-up request that also carries three qualification
 * values read from preferences. When sign-up succeeds, onSignUpDone at once sends a sign-in
 * request with the same credentials, and signInWsCallback logs analytics and hands off to
 * onSignInSuccess. Both requests share showLoading and hideLoading. Back navigation and the switch
 * to the sign-in screen depend on whether the intent carries EXTRA_FROM_INTRODUCTION.
 */
package com.evravio.magicplan.ui.account.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.RegexUtil;
import com.evravio.magicplan.util.UiUtil;

import java.util.Locale;

public class SignUpActivity extends SignBaseActivity {
    /**
     * Minimum accepted password length: a 5-character password is rejected with a toast, a
     * 6-character one passes.
     */
    public static final int PASSWORD_MINIMAL_LENGTH = 6;

    @BindView(R.id.formLayout)
    View formLayout;
    @BindView(R.id.emailField)
    EditText emailField;
    @BindView(R.id.passwordField)
    EditText passwordField;
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.loadingMessage)
    TextView loadingMessage;
    @BindView(R.id.signUpUpdates)
    TextView signUpUpdates;
    @BindView(R.id.signUpConsent)
    TextView signUpConsent;
    @BindView(R.id.updatesSwitch)
    Switch updatesSwitch;
    @BindView(R.id.consentSwitch)
    Switch consentSwitch;
    @BindView(R.id.signUpButton)
    TextView signUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initActionBar(R.string.SignUpButton, true);
        // Only a screen opened with the introduction flag gets the close icon in its toolbar.
        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            setToolbarCloseIcon();
        }

        if (getIntent().hasExtra("EXTRA_EMAIL")) {
            emailField.setText(getIntent().getStringExtra("EXTRA_EMAIL"));
        }

        // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the deprecated one-argument
        // fromHtml to render the same two string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            signUpUpdates.setText(Html.fromHtml(getResources().getString(R.string.SignUpKeepMeUpdated), Html.FROM_HTML_MODE_LEGACY));
            signUpConsent.setText(Html.fromHtml(getResources().getString(R.string.SignUpConsent), Html.FROM_HTML_MODE_LEGACY));
        } else {//noinspection deprecation
            signUpUpdates.setText(Html.fromHtml(getResources().getString(R.string.SignUpKeepMeUpdated)));
            //noinspection deprecation
            signUpConsent.setText(Html.fromHtml(getResources().getString(R.string.SignUpConsent)));
        }

        // The sign-up button follows the consent switch. Checked gives the normal background and
        // enables clicks; unchecked swaps in the disabled background and blocks them. The listener
        // fires only on a change, so the button's first state comes from the layout.
        consentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                signUpButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_button_background));
                signUpButton.setEnabled(true);
                signUpButton.setClickable(true);
            } else {
                signUpButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_button_background_disabled));
                signUpButton.setEnabled(false);
                signUpButton.setClickable(false);
            }
        });

        updatesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> { });

        UiUtil.stripUnderlines(signUpUpdates, this);
        UiUtil.stripUnderlines(signUpConsent, this);

        logEventForMarketing("kaq2eo");
    }

    @Override
    public void onBackPressed() {
        // Back from a screen opened by the introduction goes to the home screen only when the
        // remote config boolean named by onboarding_skip_enabled is true. Those intent flags clear
        // the task, so back cannot lead into onboarding again. In every other case normal back
        // navigation applies.
        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION") && FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.onboarding_skip_enabled))) {
            Intent myPlansIntent = new Intent(this, HomeScreenActivity.class);
            myPlansIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myPlansIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.signUpButton)
    void onSignUpClick() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // These two checks only show toasts, so a bad password and a bad email can each show one;
        // whether a request is sent is decided separately below.
        if (password.isEmpty() || password.length() < PASSWORD_MINIMAL_LENGTH) {
            UiUtil.toast(this, R.string.InvalidPassword);
        }

        if (email.isEmpty() || !RegexUtil.INSTANCE.isEmailValid(email)) {
            UiUtil.toast(this, R.string.InvalidEmail);
        }

        // Example: consent on, a valid email and "abc123" (6 chars) reach signUp; the same input
        // with "abc12" (5 chars) does not.
        if (consentSwitch.isChecked() && RegexUtil.INSTANCE.isEmailValid(email)
                && password.length() >= PASSWORD_MINIMAL_LENGTH) {
            signUp(email, password);
        }
    }

    @OnClick(R.id.signInButton)
    void onSignInClick() {
        // Mirrors SignInActivity's register button: it passes the typed email and the introduction
        // flag on, and finish swaps the screens instead of stacking them.
        Intent signInIntent = getSignInIntent(false);

        if (emailField.getText().length() > 0) {
            signInIntent.putExtra("EXTRA_EMAIL", emailField.getText().toString());
        }

        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            signInIntent.putExtra("EXTRA_FROM_INTRODUCTION", true);
        }

        startActivity(signInIntent);
        finish();
    }

    private void signUp(String email, String password) {
        // An empty email or password logs a marketing event and sends nothing.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            logEventForMarketing("n519zf");
            return;
        }

        logEvent("Account::OnSignUp");

        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            logEvent("Account::SignedUpFromOnboarding");
            logEvent("Onboarding::CompletedSignedUp");
        }

        // Created on each call, so the lambda captures this email and password for the follow-up
        // sign-in. It hides the loading panel and then acts only while the activity is not
        // destroyed. Status 0 is success; anything else logs the error events and toasts the
        // server message or, when there is none, the FTPError string.
        signUpWsCallback = response -> {
            hideLoading();
            if (!isDestroyed()) {
                if (response != null && response.getStatus() == 0) {
                    UiUtil.toast(this, response.message);
                    onSignUpDone(email, password);
                } else {
                    logEvent("Account::SignUpError");
                    logEventForMarketing("n519zf");
                    String message = response != null ? response.message : null;

                    UiUtil.toast(this, message != null ? message : getString(R.string.FTPError));
                }
            }
        };

        showLoading(getString(R.string.SignUpLoadingMessage));

        // The three qualification preferences are read at send time and passed to the request as
        // stored.
        WebServiceRequest request = Session.getSignUpRequest(email, password,
                Preferences.getString(this, "PREF_QUALIFICATION_INTENT"),
                Preferences.getString(this, "PREF_QUALIFICATION_USECASE"),
                Preferences.getString(this, "PREF_QUALIFICATION_TEAM"));
        new WebServiceWithCallbackTask(signUpWsCallback).execute(request);
    }

    /**
     * Handles the automatic sign-in after a successful sign-up. On status 0 it logs an extra
     * marketing event only when the current industry is neither personal use nor other. It then
     * logs account creation with the default locale's country and calls onSignInSuccess. A null
     * response restores the form with a network error, and any other failure goes to
     * onSignInError.
     */
    private ISimpleTaskCallback<WebServiceResponse> signInWsCallback = response -> {
        if (response == null) {
            hideLoading();
            UiUtil.showNetworkError(this);
        } else if (response.getStatus() == 0) {

            if (!Industries.Get().getID().equals(Industries.GetPersonalUseID()) &&
                    !Industries.Get().getID().equals(Industries.GetOtherID())) {
                logEventForMarketing("wl9hiz");
            }

            logEventForMarketing("vfgpqv");
            Analytics.logEvent("Account Creation", "Country", Locale.getDefault().getCountry());
            onSignInSuccess();
        } else {
            String message = response.message;
            onSignInError(message == null ? "" : message);
        }
    };

    /**
     * Assigned in signUp just before each request, so it stays null until the first sign-up
     * attempt.
     */
    private ISimpleTaskCallback<WebServiceResponse> signUpWsCallback;

    /**
     * Signs in with the credentials that were just registered; the loading panel is shown again
     * because the sign-up callback has already hidden it.
     */
    private void onSignUpDone(String username, String password) {
        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            logEvent("Account::SignedUpFromOnboarding");
        }
        logEvent("Account::SignedUpSuccess");

        WebServiceRequest request = Session.getSigninRequest(username, password);
        showLoading(getString(R.string.SignInLoadingMessage));
        new WebServiceWithCallbackTask(signInWsCallback).execute(request);
    }

    /**
     * Called before both requests, with the sign-up text first and then the sign-in text; a null
     * message blanks the label.
     */
    private void showLoading(@Nullable String message) {
        formLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        if (message == null) {
            loadingMessage.setText("");
        } else {
            loadingMessage.setText(message);
        }
    }

    private void hideLoading() {
        formLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "AccountSignUp::Show";
    }
}
