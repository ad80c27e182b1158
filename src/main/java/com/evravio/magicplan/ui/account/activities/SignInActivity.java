/*
 * Runs the sign-in screen. It fills the email field from the launching intent or from saved
 * preferences. A button click checks the email locally and then sends a sign-in or forgot-password
 * web request through WebServiceWithCallbackTask. While a request runs, showLoading swaps the form
 * for a loading panel. The matching callback field then restores the form or, on a successful
 * sign-in, hands off to onSignInSuccess and may start a background auto-sync. The register button
 * passes the typed email and the introduction flag on to the sign-up screen and closes this one.
 */
package com.evravio.magicplan.ui.account.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.autosync.AutoSyncCallable;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.RegexUtil;
import com.evravio.magicplan.util.UiUtil;

import java.util.Locale;

public class SignInActivity extends SignBaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null before that call and
     * again after the binding's unbind.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must come after setContentView, because binding looks up every @BindView field and
        // @OnClick button in the inflated layout.
        ButterKnife.bind(this);
        initActionBar(R.string.SignIn, true);

        // An EXTRA_EMAIL in the intent, such as the one SignUpActivity adds, wins over the saved
        // account email. Focus moves to the password only when that extra is non-empty, so an
        // empty extra leaves the user on the email field.
        if (getIntent().hasExtra("EXTRA_EMAIL")) {
            String email = getIntent().getStringExtra("EXTRA_EMAIL");
            emailField.setText(getIntent().getStringExtra("EXTRA_EMAIL"));
            if (!TextUtils.isEmpty(email)) {
                passwordField.requestFocus();
            }
        } else {
            // Without the extra, a saved email stored under EMAIL_ACCOUNT prefills the field when
            // one exists.
            if (Preferences.getString(this, "EMAIL_ACCOUNT") !=null){
                emailField.setText(Preferences.getString(this, "EMAIL_ACCOUNT"));
            }
        }

        logEventForMarketing("o8ewbd");
    }

    @OnClick(R.id.signInButton)
    void onSignInClick() {
        // Cleaning runs before the text is read, so signIn and startSignIn both see the cleaned
        // value.
        cleanEmailField();

        closeKeyboard(emailField);
        signIn(emailField.getText().toString(), passwordField.getText().toString());
    }

    @OnClick(R.id.registerButton)
    void onRegisterClick() {
        // Forwarding the introduction flag and any typed email lets the sign-up screen start in
        // the same state; finish makes the two screens swap rather than stack.
        Intent signUpIntent = getSignUpIntent(false);

        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            signUpIntent.putExtra("EXTRA_FROM_INTRODUCTION", true);
        }

        if (emailField.getText().length() > 0) {
            signUpIntent.putExtra("EXTRA_EMAIL", emailField.getText().toString());
        }

        startActivity(signUpIntent);
        finish();
    }

    @OnClick(R.id.forgotPasswordButton)
    void onForgottenPasswordClick() {
        cleanEmailField();

        closeKeyboard(emailField);
        sendForgottenPasswordRequest(emailField.getText().toString());
    }

    private void signIn(String email, String password) {
        if (getIntent().hasExtra("EXTRA_FROM_INTRODUCTION")) {
            logEvent("Onboarding::CompletedSignedIn");
        }

        // An empty or malformed email stops here with a toast and no request; the onboarding event
        // above has already been logged by then.
        if (email.isEmpty() || !RegexUtil.INSTANCE.isEmailValid(email)) {
            UiUtil.toast(this, R.string.InvalidEmail);
            return;
        }

        // The email is already known to be valid at this point, so only an empty password reaches
        // the else branch, which logs a marketing event and sends nothing.
        if (!(TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || !RegexUtil.INSTANCE.isEmailValid(email))) {
            showLoading(getString(R.string.SignInLoadingMessage));
            // The loading panel is shown before startSignIn, which itself only builds and sends
            // the request.
            startSignIn();
        } else {
            logEventForMarketing("pgtpp0");
        }
    }

    private void sendForgottenPasswordRequest(String email) {
        // Only emptiness is checked here, with no format check; the server's answer is shown by
        // forgottenPasswordWsCallback.
        if (!TextUtils.isEmpty(email)) {
            logEvent("Account::ForgotPassword");
            showLoading(null);
            WebServiceRequest request = Session.getForgotPasswordRequest(email);
            new WebServiceWithCallbackTask(forgottenPasswordWsCallback).execute(request);
        } else {
            UiUtil.toast(this, R.string.ForgotPasswordError);
        }
    }

    private void showLoading(@Nullable String message) {
        formLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // A null message blanks the label so text from an earlier request does not stay visible.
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

    // Trims and lowercases the email only when it ends with a space
    private void cleanEmailField() {
        if (emailField.getText().toString().endsWith(" ")) {
            emailField.setText(emailField.getText().toString().trim().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Runs when the sign-in task finishes. A null response is treated as a network failure. On
     * success it hands off to onSignInSuccess and, if AutoSyncEngine allows it, submits an
     * AutoSyncCallable to the shared AsyncTask pool without waiting for it. A failed response
     * passes its message, or "" when that is null, to onSignInError.
     */
    private final ISimpleTaskCallback<WebServiceResponse> signInWsCallback = response -> {
        if (response == null) {
            hideLoading();
            UiUtil.showNetworkError(this);
        } else if (response.isSuccessful()) {
            onSignInSuccess();
            if (AutoSyncEngine.INSTANCE.canStartAutoSync(getApplicationContext())) {
                Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new AutoSyncCallable(getApplicationContext(), null));
            }

        } else {
            String message = response.message;
            onSignInError(message == null ? "" : message);
        }
    };

    /**
     * Hides the loading panel first in every case. Status 0 counts as success and shows the server
     * message; otherwise it shows the server message or, when there is none, the generic network
     * error text.
     */
    private final ISimpleTaskCallback<WebServiceResponse> forgottenPasswordWsCallback = response -> {
        hideLoading();
        if (response != null && response.getStatus() == 0) {
            UiUtil.toast(this, response.message);
        } else {
            String message = response != null ? response.message : null;
            UiUtil.toast(this, message != null ? message : UiUtil.getNetworkErrorMessage(this));
        }
    };

    @Override
    public void onSignInError(String errorMessage) {
        // The base class reports the error first, then the form comes back so the user can retry.
        super.onSignInError(errorMessage);
        hideLoading();
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "AccountSignIn::Show";
    }

    public void startSignIn() {
        // Reads the current field text rather than signIn's arguments, so the fields must still
        // hold the values that were validated.
        WebServiceRequest request = Session.getSigninRequest(emailField.getText().toString(), passwordField.getText().toString());
        new WebServiceWithCallbackTask(signInWsCallback).execute(request);
    }
}
