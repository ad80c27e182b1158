/*
 * Fills a floor picker row holder's label and radio button from the row's inflated view, and
 * clears both fields again in unbind, which may run only once.
 */
package com.evravio.magicplan.ui.common.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FloorPickerAdapter$FloorTypeViewHolder_ViewBinding implements Unbinder {
  private FloorPickerAdapter.FloorTypeViewHolder target;

  @UiThread
  public FloorPickerAdapter$FloorTypeViewHolder_ViewBinding(
      FloorPickerAdapter.FloorTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row layout, naming the holder field in
    // the message.
    target.floorLabel = Utils.findRequiredViewAsType(source, R.id.listItemLabel, "field 'floorLabel'", TextView.class);
    target.floorSelectedRadioButton = Utils.findRequiredViewAsType(source, R.id.listItemRadioButton, "field 'floorSelectedRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPickerAdapter.FloorTypeViewHolder target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floorLabel = null;
    target.floorSelectedRadioButton = null;
  }
}
