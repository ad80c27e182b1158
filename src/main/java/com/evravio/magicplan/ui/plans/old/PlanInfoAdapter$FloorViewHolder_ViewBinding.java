/*
 * Wires a PlanInfoAdapter.FloorViewHolder to the text views in its item layout and can later
 * detach them. ButterKnife.bind, called from the holder's base constructor, runs this constructor
 * with the item view. The constructor looks up each id in that view and stores the result in the
 * holder field of the same name, which onBindViewHolder then fills with formatted floor values.
 * unbind reverses this by clearing the holder's fields, and may run only once per binding.
 */
package com.evravio.magicplan.ui.plans.old;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PlanInfoAdapter$FloorViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being wired; unbind sets it to null, and that null is how a second call is detected.
   */
  private PlanInfoAdapter.FloorViewHolder target;

  @UiThread
  public PlanInfoAdapter$FloorViewHolder_ViewBinding(PlanInfoAdapter.FloorViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not a TextView, and
    // the quoted field name appears in that error message.
    target.floorName = Utils.findRequiredViewAsType(source, R.id.floorName, "field 'floorName'", TextView.class);
    target.surfaceWithoutWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithoutWallsValue, "field 'surfaceWithoutWallsValue'", TextView.class);
    target.surfaceWithWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithWallsValue, "field 'surfaceWithWallsValue'", TextView.class);
    target.surfaceWithInteriorWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithInteriorWallsValue, "field 'surfaceWithInteriorWallsValue'", TextView.class);
    target.volumeValue = Utils.findRequiredViewAsType(source, R.id.volumeValue, "field 'volumeValue'", TextView.class);
    target.floorGroundPerimeterValue = Utils.findRequiredViewAsType(source, R.id.floorGroundPerimeterValue, "field 'floorGroundPerimeterValue'", TextView.class);
    target.floorCeilingValue = Utils.findRequiredViewAsType(source, R.id.floorCeilingValue, "field 'floorCeilingValue'", TextView.class);
    target.floorWallsWithOpeningValue = Utils.findRequiredViewAsType(source, R.id.floorWallsWithOpeningValue, "field 'floorWallsWithOpeningValue'", TextView.class);
    target.floorWallsWithoutOpeningValue = Utils.findRequiredViewAsType(source, R.id.floorWallsWithoutOpeningValue, "field 'floorWallsWithoutOpeningValue'", TextView.class);
    target.symbolCategory = Utils.findRequiredViewAsType(source, R.id.symbolCategory, "field 'symbolCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanInfoAdapter.FloorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as spent, so any later call stops at the throw above.
    this.target = null;

    target.floorName = null;
    target.surfaceWithoutWallsValue = null;
    target.surfaceWithWallsValue = null;
    target.surfaceWithInteriorWallsValue = null;
    target.volumeValue = null;
    target.floorGroundPerimeterValue = null;
    target.floorCeilingValue = null;
    target.floorWallsWithOpeningValue = null;
    target.floorWallsWithoutOpeningValue = null;
    target.symbolCategory = null;
  }
}
