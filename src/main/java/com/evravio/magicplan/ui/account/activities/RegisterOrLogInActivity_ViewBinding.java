/*
 * Wires RegisterOrLogInActivity to its layout. It stores the email field and connects the sign-up
 * and sign-in buttons to onSignUpClick and onSignInClick. Each button view is kept in a field so
 * unbind can detach its listener. unbind clears the target first, so it can run only once.
 */
package com.evravio.magicplan.ui.account.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class RegisterOrLogInActivity_ViewBinding implements Unbinder {
  private RegisterOrLogInActivity target;

  private View view7f0a07a8;

  private View view7f0a07a7;

  @UiThread
  public RegisterOrLogInActivity_ViewBinding(RegisterOrLogInActivity target) {
    // Defaults the search root to the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrLogInActivity_ViewBinding(final RegisterOrLogInActivity target, View source) {
    this.target = target;

    View view;
    target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onSignUpClick'");
    view7f0a07a8 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // opens the child screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInButton, "method 'onSignInClick'");
    view7f0a07a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrLogInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;

    // Detaching the listeners drops the anonymous classes that capture the target activity.
    view7f0a07a8.setOnClickListener(null);
    view7f0a07a8 = null;
    view7f0a07a7.setOnClickListener(null);
    view7f0a07a7 = null;
  }
}
