/*
 * Looks up FloorPickerActivity's view fields by id under a root view and routes clicks on the plan
 * label to onPlanLabelClick, while unbind clears those fields and the listener. The one-argument
 * constructor searches the activity's decor view, so the layout must already be set, which
 * onCreate ensures by calling setContentView before ButterKnife.bind.
 */
package com.evravio.magicplan.ui.common.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FloorPickerActivity_ViewBinding implements Unbinder {
  private FloorPickerActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View planLabelView;

  @UiThread
  public FloorPickerActivity_ViewBinding(FloorPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorPickerActivity_ViewBinding(final FloorPickerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.floorPickerRecycler = Utils.findRequiredViewAsType(source, R.id.floorPickerRecycler, "field 'floorPickerRecycler'", RecyclerView.class);
    target.planPickerLayout = Utils.findRequiredViewAsType(source, R.id.planPickerLayout, "field 'planPickerLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.planLabel, "field 'planLabel' and method 'onPlanLabelClick'");
    target.planLabel = Utils.castView(view, R.id.planLabel, "field 'planLabel'", TextView.class);
    planLabelView = view;
    // The debouncing listener ignores a second tap in quick succession, so a double tap opens the
    // plan picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanLabelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPickerActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floorPickerRecycler = null;
    target.planPickerLayout = null;
    target.planLabel = null;

    planLabelView.setOnClickListener(null);
    planLabelView = null;
  }
}
