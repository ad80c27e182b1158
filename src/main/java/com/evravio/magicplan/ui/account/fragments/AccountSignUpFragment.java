/*
 * Sign-up screen with email and password fields, a terms text whose agreement phrase is colored
 * and opens the legal page, and a sign-up button. A successful sign-up shows the server message,
 * and only after that dialog is dismissed does it sign in again with the same credentials. That
 * sign-in success logs an account-creation analytics event with the device country and then calls
 * onSignInSuccess. Every failure shows either the server message or the generic FTPError text.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.IndustrySpinnerView;

import java.util.Locale;

public class AccountSignUpFragment extends AccountBaseFragment {

    private TextInputEditText emailEdit, passwordEdit;
    private ISimpleTaskCallback<WebServiceResponse> signUpWsCallback;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Set title
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.SignUp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow is reported through accountCallbacks.onHomeRequested(null) and still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            accountCallbacks.onHomeRequested(null);
        }
        return super.onOptionsItemSelected(item);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_account_signup, container, false);
        emailEdit = (TextInputEditText) viewGroup.findViewById(R.id.email_edit_text);
        passwordEdit = (TextInputEditText) viewGroup.findViewById(R.id.password_edit_text);
        TextView termAndConditionsTV = viewGroup.findViewById(R.id.terms_and_conditions_text_view);
        // Highlight the agreement link inside the terms text, if present
        String termsAndCondition = (String) termAndConditionsTV.getText();
        String linkText = getResources().getString(R.string.AggreementAcknowledgementLink);
        // With terms "By signing up you agree to the Terms" and link "Terms", startIndex is 31 and
        // the span covers [31, 36). If the link is not found, indexOf returns -1 and the text
        // stays uncolored.
        int startIndex = termsAndCondition.indexOf(linkText);
        if (startIndex>=0) {
            Spannable spannable = new SpannableString(termsAndCondition);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_100));
            // INCLUSIVE_EXCLUSIVE means text typed at the start of the range takes the color and
            // text typed at its end does not.
            spannable.setSpan(colorSpan, startIndex, startIndex + linkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            termAndConditionsTV.setText(spannable);
        }

        TextView signUpLayout = viewGroup.findViewById(R.id.sign_up_layout);
        signUpLayout.setOnClickListener(v -> signup(emailEdit.getText().toString(), passwordEdit.getText().toString()));
        // The whole terms view is clickable, not only the colored phrase. The page opens in
        // whatever app handles ACTION_VIEW.
        termAndConditionsTV.setOnClickListener(v -> {
            String url = "https://www.vendor.example/legal/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        signUpLayout.setOnClickListener(v -> signup(emailEdit.getText().toString(), passwordEdit.getText().toString()));
        IndustrySpinnerView spinnerView = viewGroup.findViewById(R.id.industries_spinner_view);
        return viewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("AccountSignUp::Show");
    }

    /**
     * userName receives the email field text. A new callback is created and stored on each call.
     */
    private void signup(String userName, String password) {
        signUpWsCallback = new ISimpleTaskCallback<WebServiceResponse>() {
            @Override
            public void onSuccess(WebServiceResponse response) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).runOnUiThread(() -> {
                        getParentActivity().showProgress(false);
                        // Sign-in is started from the dialog's onDismiss, so it waits until the
                        // user closes the success message.
                        if (response != null && response.getStatus() == 0) {
                            AlertDialogFragment newFragment = new AlertDialogFragment();
                            newFragment.setListener(new AlertDialogFragment.Listener() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    onSignUpDone(userName, password);
                                }
                            });
                            Bundle args = new Bundle();
                            args.putString("Message", response.message);
                            newFragment.setArguments(args);
                            newFragment.show(getActivity().getSupportFragmentManager(), null);
                        } else {
                            AlertDialogFragment newFragment = new AlertDialogFragment();
                            Bundle args = new Bundle();
                            // The SignUpError event is logged only when the server sent a message.
                            // A null response or a missing message shows FTPError without logging.
                            String message = response != null ? response.message : null;
                            if (message == null) {
                                message = getString(R.string.FTPError);
                            } else {
                                logEvent("Account::SignUpError");
                            }
                            args.putString("Message", message);
                            newFragment.setArguments(args);
                            newFragment.show(getActivity().getSupportFragmentManager(), null);
                        }
                    }, true);
                }
            }
        };
        // Progress is shown before the task starts and hidden in the callback on the UI thread.
        getParentActivity().showProgress(true);
        WebServiceRequest request = Session.getSignUpRequest(userName, password);
        new WebServiceWithCallbackTask(signUpWsCallback).execute(request);
    }

    /**
     * The null check covers the fragment being detached by the time the dialog is dismissed.
     */
    final void onSignUpDone(String email, String password) {
        if (getParentActivity() == null)
            return;
        WebServiceRequest signInRequest = Session.getSigninRequest(email, password);
        getParentActivity().showProgress(true);
        new WebServiceWithCallbackTask(signInWsCallback).execute(signInRequest);
    }

    /**
     * Same outcome handling as the sign-in screen, plus an analytics event with
     * Locale.getDefault().getCountry(), e.g. "US", which can be an empty string when the default
     * locale has no country.
     */
    private ISimpleTaskCallback<WebServiceResponse> signInWsCallback = response -> {
        if (getActivity() != null) {
            getParentActivity().showProgress(false);
            if (response == null) {
                AlertDialogFragment newFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.FTPError));
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(), null);
            } else {
                if (response.status == 0) {
                    Analytics.logEvent(
                            "Account Creation",
                            "Country",
                            Locale.getDefault().getCountry());
                    onSignInSuccess();
                } else {
                    onSignInError(response.message != null ? response.message : "");
                }
            }
        }
    };
}
