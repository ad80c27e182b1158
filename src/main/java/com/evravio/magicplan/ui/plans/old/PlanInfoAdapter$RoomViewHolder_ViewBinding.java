/*
 * Connects a PlanInfoAdapter.RoomViewHolder to the views of the room statistics layout and can
 * release them once. ButterKnife.bind, called from the holder's base constructor, runs this
 * constructor with the item view. The constructor resolves each id and assigns the view to the
 * like-named holder field. onBindViewHolder later writes the room's name, dimensions, areas,
 * volume and perimeters into those fields. unbind sets target and every field back to null, so the
 * holder stops referencing those views.
 */
package com.evravio.magicplan.ui.plans.old;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PlanInfoAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, and the guard in unbind checks for that null.
   */
  private PlanInfoAdapter.RoomViewHolder target;

  @UiThread
  public PlanInfoAdapter$RoomViewHolder_ViewBinding(PlanInfoAdapter.RoomViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when the id is missing or the view is not a TextView, so a layout lacking any
    // of these ids fails when the holder is created rather than when data is bound.
    target.roomNameValue = Utils.findRequiredViewAsType(source, R.id.roomNameValue, "field 'roomNameValue'", TextView.class);
    target.roomWidthValue = Utils.findRequiredViewAsType(source, R.id.roomWidthValue, "field 'roomWidthValue'", TextView.class);
    target.roomLengthValue = Utils.findRequiredViewAsType(source, R.id.roomLengthValue, "field 'roomLengthValue'", TextView.class);
    // The separator field is declared as a plain View, so this lookup has no type check and
    // accepts any view with this id.
    target.roomDimensionsSeparator = Utils.findRequiredView(source, R.id.roomDimensionsSeparator, "field 'roomDimensionsSeparator'");
    target.roomVolumeValue = Utils.findRequiredViewAsType(source, R.id.roomVolumeValue, "field 'roomVolumeValue'", TextView.class);
    target.roomGroundValue = Utils.findRequiredViewAsType(source, R.id.roomGroundValue, "field 'roomGroundValue'", TextView.class);
    target.roomWallsWithOpeningValue = Utils.findRequiredViewAsType(source, R.id.roomWallsWithOpeningValue, "field 'roomWallsWithOpeningValue'", TextView.class);
    target.roomWallsWithoutOpeningValue = Utils.findRequiredViewAsType(source, R.id.roomWallsWithoutOpeningValue, "field 'roomWallsWithoutOpeningValue'", TextView.class);
    target.roomDoorsValue = Utils.findRequiredViewAsType(source, R.id.roomDoorsValue, "field 'roomDoorsValue'", TextView.class);
    target.roomWindowsValue = Utils.findRequiredViewAsType(source, R.id.roomWindowsValue, "field 'roomWindowsValue'", TextView.class);
    target.roomGroundPerimeterValue = Utils.findRequiredViewAsType(source, R.id.roomGroundPerimeterValue, "field 'roomGroundPerimeterValue'", TextView.class);
    target.roomCeilingPerimeterValue = Utils.findRequiredViewAsType(source, R.id.roomCeilingPerimeterValue, "field 'roomCeilingPerimeterValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanInfoAdapter.RoomViewHolder target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameValue = null;
    target.roomWidthValue = null;
    target.roomLengthValue = null;
    target.roomDimensionsSeparator = null;
    target.roomVolumeValue = null;
    target.roomGroundValue = null;
    target.roomWallsWithOpeningValue = null;
    target.roomWallsWithoutOpeningValue = null;
    target.roomDoorsValue = null;
    target.roomWindowsValue = null;
    target.roomGroundPerimeterValue = null;
    target.roomCeilingPerimeterValue = null;
  }
}
