/*
 * Fills the single progress-bar field of the duplicating-plan row holder: the constructor looks
 * the bar up in the row view by id, checks its class and stores it on the holder, and unbind
 * clears it again.
 */
package com.evravio.magicplan.ui.plans.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PlansAdapter$DuplicatingPlanViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.DuplicatingPlanViewHolder target;

  @UiThread
  public PlansAdapter$DuplicatingPlanViewHolder_ViewBinding(
      PlansAdapter.DuplicatingPlanViewHolder target, View source) {
    this.target = target;

    target.duplicateProgressBar = Utils.findRequiredViewAsType(source, R.id.duplicateProgressBar, "field 'duplicateProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansAdapter.DuplicatingPlanViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duplicateProgressBar = null;
  }
}
