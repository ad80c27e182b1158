/*
 * Binds the password-change screen's form views and validate button to a ChangePasswordActivity,
 * and clears them again on unbind. The one-argument constructor looks the views up under the
 * window's decor view. The two-argument constructor fills the target's fields, hooks up the
 * button, and keeps the button so unbind can detach its listener. unbind may run only once,
 * because it sets target to null and a second call then throws IllegalStateException.
 */
package com.evravio.magicplan.ui.account.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131362965;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.formLayout = Utils.findRequiredView(source, R.id.formLayout, "field 'formLayout'");
    target.oldPasswordField = Utils.findRequiredViewAsType(source, R.id.oldPasswordField, "field 'oldPasswordField'", EditText.class);
    target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.newPasswordField, "field 'newPasswordField'", EditText.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidateClick'");
    view2131362965 = view;
    // Taps go through doClick, which calls onValidateClick on the target captured by the
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formLayout = null;
    target.oldPasswordField = null;
    target.newPasswordField = null;
    target.loadingLayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the button can
    // no longer call into it.
    view2131362965.setOnClickListener(null);
    view2131362965 = null;
  }
}
