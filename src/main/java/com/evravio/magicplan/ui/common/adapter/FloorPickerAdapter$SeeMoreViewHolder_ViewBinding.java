/*
 * Attaches the see-more holder's label field to the TextView with id seeMoreLabel inside the given
 * row view, and clears it on unbind, so each binding is set up once and undone at most once.
 */
package com.evravio.magicplan.ui.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FloorPickerAdapter$SeeMoreViewHolder_ViewBinding implements Unbinder {
  private FloorPickerAdapter.SeeMoreViewHolder target;

  @UiThread
  public FloorPickerAdapter$SeeMoreViewHolder_ViewBinding(
      FloorPickerAdapter.SeeMoreViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the row has no view with this id, or
    // that view is not a TextView.
    target.seeMoreLabel = Utils.findRequiredViewAsType(source, R.id.seeMoreLabel, "field 'seeMoreLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPickerAdapter.SeeMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeMoreLabel = null;
  }
}
