/*
 * Reacts to sign-in results for account screens. On success it clears a stored update time and
 * saves the email, then retries a session update every 250 ms until the updater accepts it. When
 * the update finishes, it shows a confirmation dialog whose dismissal asks the host to go home. On
 * error it logs an event and shows the message in a dialog. Both paths stop early when detached or
 * when the activity is not up and running.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.SessionUpdater;
import com.evravio.magicplan.ui.account.interfaces.AccountCallbacks;
import com.evravio.magicplan.ui.account.interfaces.SignInCallbacks;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;

public abstract class AccountBaseFragment extends BaseFragment implements SignInCallbacks
{
  protected AccountCallbacks accountCallbacks;

  @Override
  public void onAttach(Context activity)
  {
    super.onAttach(activity);
    // A host that does not implement AccountCallbacks leaves the field null, since the cast
    // exception is ignored.
    try
    {
      accountCallbacks = (AccountCallbacks) activity;
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    // The item is still passed to super, so the return value comes from the base class.
    if (menuItem.getItemId() == android.R.id.home)
    {
      accountCallbacks.onHomeRequested(null);
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this, the home item would not reach onOptionsItemSelected.
    setHasOptionsMenu(true);
  }

  @Override
  public void onSignInSuccess()
  {
    if (getLifecycleActivity() == null)
    {
      return;
    }
    Preferences.setLong(getLifecycleActivity(), "symbolsLastUpdateTime", 0);
    Preferences.setString(getLifecycleActivity(), "EMAIL_ACCOUNT",Preferences.getEmail());
    // The preferences above are written even when the activity is not running; only the UI work
    // below is skipped.
    if (!((BaseActivity)getLifecycleActivity()).isUpAndRunning())
    {
      return;
    }
    getLifecycleActivity().setResult(Activity.RESULT_OK);
    // The handler uses the calling thread's looper, so each attempt runs on a later pass of that
    // loop.
    final Handler handler = new Handler();
    handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        showProgress(false);
        // When update returns false, the runnable reposts itself and shows progress; the next
        // attempt clears it first.
        if (!SessionUpdater.update((BaseActivity)getLifecycleActivity(), new SessionUpdater.Listener()
        {
          @Override
          public void onUpdateDone()
          {
            // If the activity went away during the update, navigation still happens but without
            // the dialog.
            if (getLifecycleActivity() != null && ((BaseActivity)getLifecycleActivity()).isUpAndRunning())
            {
              Analytics.setUserProperty("UserIsLogged", Boolean.toString(Session.isLogged()));
              AlertDialogFragment fragment = new AlertDialogFragment();
              fragment.setListener(new AlertDialogFragment.Listener()
              {
                @Override
                public void onDismiss()
                {
                  super.onDismiss();
                  accountCallbacks.onHomeRequested(null);
                }
              });
              Bundle bundle = new Bundle();
              bundle.putString("Message", getString(R.string.SignInOK));
              fragment.setArguments(bundle);
              fragment.show(getFragmentManager(), null);
            }
            else
            {
              accountCallbacks.onHomeRequested(null);
            }
          }
        }))
        {
          // The updater is busy: retry shortly
          Logger.logDebug("waiting for SessionUpdater...");
          showProgress(true);
          handler.postDelayed(this, 250);
        }
      }
    });
  }



  @Override
  public void onSignInError(String errorMessage)
  {
    if (getLifecycleActivity() == null)
    {
      return;
    }
    // Unlike success, the error path records an event and sets no activity result.
    logEvent("Account::SignInError");
    Preferences.setLong(getLifecycleActivity(), "symbolsLastUpdateTime", 0);
    if (!((BaseActivity)getLifecycleActivity()).isUpAndRunning())
    {
      return;
    }
    AlertDialogFragment fragment = new AlertDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("Message", errorMessage);
    fragment.setArguments(bundle);
    fragment.show(getFragmentManager(), null);
  }

  /**
   * Empty by default so subclasses may override it.
   */
  @Override
  public void onHomeRequested(View view){}
}
