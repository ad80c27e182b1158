/*
 * Reports sign-in success or an error reason, and requests to navigate home.
 */
package com.evravio.magicplan.ui.account.interfaces;

import android.view.View;

public interface SignInCallbacks
{
    void onHomeRequested(View v);

    void onSignInSuccess();

    void onSignInError(String errorReason);
}
