/*
 * Sign-in screen with email and password fields, a sign-in button and a forgot-password link. Each
 * click builds a request through Session, shows the activity's progress indicator and starts a
 * WebServiceWithCallbackTask. Its callback hides the progress and either passes the result to
 * onSignInSuccess or onSignInError or shows an alert dialog. Running tasks are kept in fields so
 * onPause can cancel them. The email is forced to lowercase as it is typed and is prefilled from
 * the saved account email.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.Preferences;

import java.util.Locale;

public class AccountSignInFragment extends AccountBaseFragment implements View.OnClickListener {

    private ViewGroup signInButton;
    private TextView forgotPassword;
    private EditText emailEdit, passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which sets the title and the up arrow.
        setHasOptionsMenu(true);
    }

    /**
     * Each field holds the most recently started task of its kind, so a repeated click replaces
     * the reference, and only that latest task can be cancelled on pause.
     */
    private WebServiceWithCallbackTask signInTask, forgotPasswordTask;
    
    @Override
    public void onPause()
    {
    	// Cancel all tasks on pause
    	if (signInTask != null && signInTask.getStatus() == AsyncTask.Status.RUNNING) {
    		signInTask.cancel(true);
    	}
    	
    	if (forgotPasswordTask != null && forgotPasswordTask.getStatus() == AsyncTask.Status.RUNNING) {
    		forgotPasswordTask.cancel(true);
    	}
    	
    	super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Set title
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.SignIn);
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_account_signin, container, false);

        emailEdit = (EditText) viewGroup.findViewById(R.id.email_edit_text);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String lower = s.toString().toLowerCase(Locale.ROOT);
                if (!s.toString().equals(lower)) {
                    s.clear();
                    s.append(lower);
                }
            }
        });

        // Prefills the email saved under "EMAIL_ACCOUNT". Without a saved value the field keeps
        // its layout default.
        if (Preferences.getString(getActivity(), "EMAIL_ACCOUNT") != null) {
            emailEdit.setText(Preferences.getString(getActivity(), "EMAIL_ACCOUNT"));
        }
        passwordEdit = (EditText) viewGroup.findViewById(R.id.password_edit_text);

        signInButton = viewGroup.findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this);

        forgotPassword = viewGroup.findViewById(R.id.forgot_password_text_view);
        forgotPassword.setOnClickListener(this);

        return viewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("AccountSignIn::Show");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the email field and the keyboard is requested on every resume, not only on
        // the first show.
        emailEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(emailEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View v) {
        if (emailEdit.getText().toString().endsWith(" ")) {
            emailEdit.setText(emailEdit.getText().toString().substring(0, emailEdit.getText().length() - 1));
        }
        if (v == signInButton) {
            signIn(emailEdit.getText().toString(), passwordEdit.getText().toString());
        } else if (v == forgotPassword) {
            String email = emailEdit.getText().toString();
            // An empty email shows the ForgotPasswordError dialog instead of sending a request.
            if (!email.isEmpty()) {
                forgotPassword(email);
            } else {
                AlertDialogFragment newFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.ForgotPasswordError));
                newFragment.setArguments(args);
                newFragment.show(getActivity().getSupportFragmentManager(), null);
            }
        }
        // The keyboard is hidden after any click, whether a request started or a dialog was shown.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
    }

    /**
     * The parameter receives the text of the email field.
     */
    public void forgotPassword(String name) {
        WebServiceRequest forgotPasswordRequest = Session.getForgotPasswordRequest(name);
        getParentActivity().showProgress(true);
        this.forgotPasswordTask = new WebServiceWithCallbackTask(forgottenPasswordWsCallback);
        forgotPasswordTask.execute(forgotPasswordRequest);
    }

    public void signIn(String email, String password) {
        WebServiceRequest signinRequest = Session.getSigninRequest(email, password);
        getParentActivity().showProgress(true);
        this.signInTask = new WebServiceWithCallbackTask(signInWsCallback);
        this.signInTask.execute(signinRequest);
    }

    /**
     * The getActivity check skips all UI work once the fragment is detached. A null response shows
     * the generic FTPError text. Status 0 counts as success, and any other status passes the
     * server message, or "" when it is missing, to onSignInError.
     */
    private ISimpleTaskCallback<WebServiceResponse> signInWsCallback = response -> {
        if (getActivity() != null) {
            getParentActivity().showProgress(false);
            if (response == null) {
                AlertDialogFragment newFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.FTPError));
                newFragment.setArguments(args);
                newFragment.show(getActivity().getSupportFragmentManager(), null);
            } else {
                if (response.status == 0) {
                    onSignInSuccess();
                } else {
                    onSignInError(response.message != null ? response.message : "");
                }
            }
        }
    };

    /**
     * On status 0 the dialog shows the server message as is, even if it is null. On failure it
     * shows the server message when there is one, and FTPError otherwise.
     */
    private ISimpleTaskCallback<WebServiceResponse> forgottenPasswordWsCallback = response -> {
        if (getActivity() != null) {
            getParentActivity().showProgress(false);
            if (response != null && response.getStatus() == 0) {
                AlertDialogFragment newFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", response.message);
                newFragment.setArguments(args);
                newFragment.show(getActivity().getSupportFragmentManager(), null);
            } else {
                AlertDialogFragment newFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", response != null && response.message != null ? response.message : getString(R.string.FTPError));
                newFragment.setArguments(args);
                newFragment.show(getActivity().getSupportFragmentManager(), null);
            }
        }
    };
}
