/*
 * Callbacks for an account screen's host: sign-in, sign-up, password change and navigating home.
 */
package com.evravio.magicplan.ui.account.interfaces;

import android.view.View;

public interface AccountCallbacks
{
    void onSignInRequested(View v);

    void onSignUpRequested(View v);

    void onChangePasswordRequested(View v);

    void onHome();

    void onHomeRequested(View v);
}
