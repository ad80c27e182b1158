/*
 * Asks for an email and opens either the sign-up or the sign-in screen with it. This screen closes
 * with RESULT_OK once either of those returns RESULT_OK; any other result leaves it open.
 */
package com.evravio.magicplan.ui.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;

public class RegisterOrLogInActivity extends BaseActivity {

    /**
     * Distinct codes let onActivityResult tell the two child screens apart, although both success
     * cases lead to the same outcome.
     */
    private static final int REQUEST_SIGN_IN = 303;
    private static final int REQUEST_SIGN_UP = 304;

    @BindView(R.id.emailField)
    EditText emailField;

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_or_log_in);
        ButterKnife.bind(this);

        initActionBar(R.string.SignUpButton, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other combination, such as a cancel or an unrelated request, keeps this screen open
        // so the user can choose again.
        if ((requestCode == REQUEST_SIGN_IN || requestCode == REQUEST_SIGN_UP)
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.signUpButton)
    void onSignUpClick() {
        // The text is passed as typed, even when empty; getSignUpIntent comes from the base class.
        String email = emailField.getText().toString();

        Intent intent = getSignUpIntent(false);
        intent.putExtra("EXTRA_EMAIL", email);
        startActivityForResult(intent, REQUEST_SIGN_UP);
    }

    @OnClick(R.id.signInButton)
    void onSignInClick() {
        String email = emailField.getText().toString();

        Intent intent = getSignInIntent(false);
        intent.putExtra("EXTRA_EMAIL", email);
        startActivityForResult(intent, REQUEST_SIGN_IN);
    }
}
