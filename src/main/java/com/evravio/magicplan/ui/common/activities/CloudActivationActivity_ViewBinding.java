/*
 * Binds CloudActivationActivity's two button fields to views found under the given root, or under
 * the window's decor view by default. unbind clears both fields and nulls the target, so a second
 * call throws IllegalStateException.
 */
package com.evravio.magicplan.ui.common.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class CloudActivationActivity_ViewBinding implements Unbinder {
  private CloudActivationActivity target;

  @UiThread
  public CloudActivationActivity_ViewBinding(CloudActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudActivationActivity_ViewBinding(CloudActivationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view found is not a ViewGroup,
    // so a layout mismatch fails at bind time rather than on first click.
    target.enableCloudButton = Utils.findRequiredViewAsType(source, R.id.enableCloudButton, "field 'enableCloudButton'", ViewGroup.class);
    target.blockCloudButton = Utils.findRequiredViewAsType(source, R.id.blockCloudButton, "field 'blockCloudButton'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableCloudButton = null;
    target.blockCloudButton = null;
  }
}
