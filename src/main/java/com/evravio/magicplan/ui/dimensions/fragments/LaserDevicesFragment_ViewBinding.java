/*
 * Connects LaserDevicesFragment to its layout: it looks up the scan and device views and routes
 * clicks on the compatible-lasers text to onHelpClick. The constructor sets the fragment's fields,
 * and unbind clears them and the click listener.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class LaserDevicesFragment_ViewBinding implements Unbinder {
  private LaserDevicesFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view7f0a0150;

  @UiThread
  public LaserDevicesFragment_ViewBinding(final LaserDevicesFragment target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is missing from the layout, so
    // the fragment's fields are never left unset by a bad layout.
    target.scanLayout = Utils.findRequiredView(source, R.id.scanLayout, "field 'scanLayout'");
    target.devicesLayout = Utils.findRequiredViewAsType(source, R.id.devicesLayout, "field 'devicesLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.compatible_lasers_text_view, "method 'onHelpClick'");
    view7f0a0150 = view;
    // The debouncing listener drops clicks that arrive too close together, so the help page cannot
    // be opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaserDevicesFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLayout = null;
    target.devicesLayout = null;

    view7f0a0150.setOnClickListener(null);
    view7f0a0150 = null;
  }
}
