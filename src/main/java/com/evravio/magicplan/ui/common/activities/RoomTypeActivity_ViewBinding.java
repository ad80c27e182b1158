/*
 * Looks up the room type screen's views inside a root view, stores them in the activity's fields
 * and attaches click listeners to the floor label and the two tab views that forward to the
 * activity's handlers. Each lookup throws when its view is absent, so the layout must already be
 * in place. unbind reverses this once: it nulls the fields and detaches the three listeners.
 */
package com.evravio.magicplan.ui.common.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class RoomTypeActivity_ViewBinding implements Unbinder {
  private RoomTypeActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the view and remove its
   * listener after target is cleared; the next two fields do the same for the residential and
   * commercial tabs.
   */
  private View view7f0a035e;

  private View view7f0a0880;

  private View view7f0a0870;

  @UiThread
  public RoomTypeActivity_ViewBinding(RoomTypeActivity target) {
    // Binds against the window's decor view, so the lookups below search everything the activity
    // has inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomTypeActivity_ViewBinding(final RoomTypeActivity target, View source) {
    this.target = target;

    View view;
    target.floorPickerLayout = Utils.findRequiredViewAsType(source, R.id.floorPickerLayout, "field 'floorPickerLayout'", ConstraintLayout.class);
    // The description string only appears in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.floorLabel, "field 'floorLabel' and method 'onFloorPickerClick'");
    target.floorLabel = Utils.castView(view, R.id.floorLabel, "field 'floorLabel'", TextView.class);
    view7f0a035e = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onFloorPickerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloorPickerClick();
      }
    });
    target.roomTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.roomTypeRecyclerView, "field 'roomTypeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tabResidential, "field 'tabResidential' and method 'onTabResidentialClick'");
    target.tabResidential = Utils.castView(view, R.id.tabResidential, "field 'tabResidential'", TextView.class);
    view7f0a0880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabResidentialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabCommercial, "field 'tabCommercial' and method 'onTabCommercialClick'");
    target.tabCommercial = Utils.castView(view, R.id.tabCommercial, "field 'tabCommercial'", TextView.class);
    view7f0a0870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabCommercialClick();
      }
    });
    target.roomPickerTabLayout = Utils.findRequiredViewAsType(source, R.id.roomPickerTabLayout, "field 'roomPickerTabLayout'", ConstraintLayout.class);
    target.roomTypeRootLayout = Utils.findRequiredViewAsType(source, R.id.roomTypeRootLayout, "field 'roomTypeRootLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTypeActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floorPickerLayout = null;
    target.floorLabel = null;
    target.roomTypeRecyclerView = null;
    target.tabResidential = null;
    target.tabCommercial = null;
    target.roomPickerTabLayout = null;
    target.roomTypeRootLayout = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference back to it.
    view7f0a035e.setOnClickListener(null);
    view7f0a035e = null;
    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
    view7f0a0870.setOnClickListener(null);
    view7f0a0870 = null;
  }
}
