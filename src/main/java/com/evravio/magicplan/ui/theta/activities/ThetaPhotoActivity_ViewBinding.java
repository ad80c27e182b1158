/*
 * Looks up the loading spinner and the frame layout for ThetaPhotoActivity by id inside a source
 * view and stores them in its fields. unbind clears those fields again and may run only once per
 * binding.
 */
package com.evravio.magicplan.ui.theta.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ThetaPhotoActivity_ViewBinding implements Unbinder {
  private ThetaPhotoActivity target;

  @UiThread
  public ThetaPhotoActivity_ViewBinding(ThetaPhotoActivity target) {
    // With no source given, the search runs over the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThetaPhotoActivity_ViewBinding(ThetaPhotoActivity target, View source) {
    this.target = target;

    // Each view is required: if the id is missing or the view has another type, the lookup fails
    // with a message that names the field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'spinner'", ProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.theta_photo_layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThetaPhotoActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.layout = null;
  }
}
