/*
 * Sets the room-type holder's roomLabel field to the TextView with id roomLabel in its row view,
 * and keeps the holder only until unbind.
 */
package com.evravio.magicplan.ui.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class RoomTypeAdapter$RoomTypeViewHolder_ViewBinding implements Unbinder {
  private RoomTypeAdapter.RoomTypeViewHolder target;

  @UiThread
  public RoomTypeAdapter$RoomTypeViewHolder_ViewBinding(
      RoomTypeAdapter.RoomTypeViewHolder target, View source) {
    this.target = target;

    target.roomLabel = Utils.findRequiredViewAsType(source, R.id.roomLabel, "field 'roomLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTypeAdapter.RoomTypeViewHolder target = this.target;
    // Because target is nulled before the field is cleared, a second unbind call throws here
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomLabel = null;
  }
}
