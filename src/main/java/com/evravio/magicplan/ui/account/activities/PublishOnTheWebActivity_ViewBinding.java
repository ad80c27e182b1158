/*
 * Binds the four views PublishOnTheWebActivity reads into its fields, looking them up under the
 * given root, and clears them again on unbind. By default the root is the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, so the layout must
 * contain all four ids.
 */
package com.evravio.magicplan.ui.account.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PublishOnTheWebActivity_ViewBinding implements Unbinder {
  private PublishOnTheWebActivity target;

  @UiThread
  public PublishOnTheWebActivity_ViewBinding(PublishOnTheWebActivity target) {
    // Defaults the search root to the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishOnTheWebActivity_ViewBinding(PublishOnTheWebActivity target, View source) {
    this.target = target;

    target.planAccessibleText = Utils.findRequiredViewAsType(source, R.id.planAccessibleText, "field 'planAccessibleText'", TextView.class);
    target.textViewUrl = Utils.findRequiredViewAsType(source, R.id.textViewUrl, "field 'textViewUrl'", TextView.class);
    target.previewButton = Utils.findRequiredViewAsType(source, R.id.previewButton, "field 'previewButton'", Button.class);
    target.copyUrlButton = Utils.findRequiredViewAsType(source, R.id.copyUrlButton, "field 'copyUrlButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishOnTheWebActivity target = this.target;
    // unbind works once only; target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planAccessibleText = null;
    target.textViewUrl = null;
    target.previewButton = null;
    target.copyUrlButton = null;
  }
}
