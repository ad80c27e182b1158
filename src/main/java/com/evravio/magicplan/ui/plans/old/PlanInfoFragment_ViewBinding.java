/*
 * Connects PlanInfoFragment's view fields to the views in its inflated layout and later detaches
 * them, implementing ButterKnife's Unbinder. The constructor looks up each id under the source
 * view and assigns it to the matching field. unbind clears the stored target and nulls those same
 * fields. The target reference is the only state: it is set once in the constructor and cleared by
 * unbind, which makes a second unbind fail.
 */
package com.evravio.magicplan.ui.plans.old;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PlanInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; null after unbind, which marks this binding as already
   * released.
   */
  private PlanInfoFragment target;

  /**
   * Must run on the main thread, since it reads the view hierarchy passed in as source.
   */
  @UiThread
  public PlanInfoFragment_ViewBinding(PlanInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.surfaceWithWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithWallsValue, "field 'surfaceWithWallsValue'", TextView.class);
    target.surfaceWithoutWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithoutWallsValue, "field 'surfaceWithoutWallsValue'", TextView.class);
    target.surfaceWithInteriorWallsValue = Utils.findRequiredViewAsType(source, R.id.surfaceWithInteriorWallsValue, "field 'surfaceWithInteriorWallsValue'", TextView.class);
    target.surfaceAboveGradeLivingAreaLabel = Utils.findRequiredViewAsType(source, R.id.surfaceAboveGradeLivingAreaLabel, "field 'surfaceAboveGradeLivingAreaLabel'", TextView.class);
    target.surfaceAboveGradeLivingAreaValue = Utils.findRequiredViewAsType(source, R.id.surfaceAboveGradeLivingAreaValue, "field 'surfaceAboveGradeLivingAreaValue'", TextView.class);
    target.surfaceBelowGradeLivingAreaLabel = Utils.findRequiredViewAsType(source, R.id.surfaceBelowGradeLivingAreaLabel, "field 'surfaceBelowGradeLivingAreaLabel'", TextView.class);
    target.surfaceBelowGradeLivingAreaValue = Utils.findRequiredViewAsType(source, R.id.surfaceBelowGradeLivingAreaValue, "field 'surfaceBelowGradeLivingAreaValue'", TextView.class);
    target.surfaceLivingAreaLabel = Utils.findRequiredViewAsType(source, R.id.surfaceLivingAreaLabel, "field 'surfaceLivingAreaLabel'", TextView.class);
    target.surfaceLivingAreaValue = Utils.findRequiredViewAsType(source, R.id.surfaceLivingAreaValue, "field 'surfaceLivingAreaValue'", TextView.class);
    target.volumeValue = Utils.findRequiredViewAsType(source, R.id.volumeValue, "field 'volumeValue'", TextView.class);
    target.groundValue = Utils.findRequiredViewAsType(source, R.id.groundValue, "field 'groundValue'", TextView.class);
    target.floorsLabel = Utils.findRequiredViewAsType(source, R.id.floorsLabel, "field 'floorsLabel'", TextView.class);
    target.floorsValue = Utils.findRequiredViewAsType(source, R.id.floorsValue, "field 'floorsValue'", TextView.class);
    target.roomsLabel = Utils.findRequiredViewAsType(source, R.id.roomsLabel, "field 'roomsLabel'", TextView.class);
    target.roomsValue = Utils.findRequiredViewAsType(source, R.id.roomsValue, "field 'roomsValue'", TextView.class);
    target.officeBedroomLabel = Utils.findRequiredViewAsType(source, R.id.officeBedroomLabel, "field 'officeBedroomLabel'", TextView.class);
    target.officeBedroomValue = Utils.findRequiredViewAsType(source, R.id.officeBedroomValue, "field 'officeBedroomValue'", TextView.class);
    target.confroomBathroomValue = Utils.findRequiredViewAsType(source, R.id.confroomBathroomValue, "field 'confroomBathroomValue'", TextView.class);
    target.confroomBathroomLabel = Utils.findRequiredViewAsType(source, R.id.confroomBathroomLabel, "field 'confroomBathroomLabel'", TextView.class);
    target.windowLabel = Utils.findRequiredViewAsType(source, R.id.windowLabel, "field 'windowLabel'", TextView.class);
    target.windowValue = Utils.findRequiredViewAsType(source, R.id.windowValue, "field 'windowValue'", TextView.class);
    target.doorsLabel = Utils.findRequiredViewAsType(source, R.id.doorsLabel, "field 'doorsLabel'", TextView.class);
    target.doorsValue = Utils.findRequiredViewAsType(source, R.id.doorsValue, "field 'doorsValue'", TextView.class);
    target.planWallsWithOpeningValue = Utils.findRequiredViewAsType(source, R.id.planWallsWithOpeningValue, "field 'planWallsWithOpeningValue'", TextView.class);
    target.planWallsWithoutOpeningValue = Utils.findRequiredViewAsType(source, R.id.planWallsWithoutOpeningValue, "field 'planWallsWithoutOpeningValue'", TextView.class);
    target.planDoorsAreaValue = Utils.findRequiredViewAsType(source, R.id.planDoorsAreaValue, "field 'planDoorsAreaValue'", TextView.class);
    target.planWindowsAreaValue = Utils.findRequiredViewAsType(source, R.id.planWindowsAreaValue, "field 'planWindowsAreaValue'", TextView.class);
    // Unlike the fields above, these two are looked up as RecyclerView and NestedScrollView. The
    // statisticsScrollView id fills the field named nestedScroll.
    target.floorRoomRecycler = Utils.findRequiredViewAsType(source, R.id.floorRoomRecycler, "field 'floorRoomRecycler'", RecyclerView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.statisticsScrollView, "field 'nestedScroll'", NestedScrollView.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then the field is cleared, so any later call finds null
    // and throws.
    PlanInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the fragment keeps no reference to destroyed
    // views. Any use of them after onDestroyView sees null.
    target.surfaceWithWallsValue = null;
    target.surfaceWithoutWallsValue = null;
    target.surfaceWithInteriorWallsValue = null;
    target.surfaceAboveGradeLivingAreaLabel = null;
    target.surfaceAboveGradeLivingAreaValue = null;
    target.surfaceBelowGradeLivingAreaLabel = null;
    target.surfaceBelowGradeLivingAreaValue = null;
    target.surfaceLivingAreaLabel = null;
    target.surfaceLivingAreaValue = null;
    target.volumeValue = null;
    target.groundValue = null;
    target.floorsLabel = null;
    target.floorsValue = null;
    target.roomsLabel = null;
    target.roomsValue = null;
    target.officeBedroomLabel = null;
    target.officeBedroomValue = null;
    target.confroomBathroomValue = null;
    target.confroomBathroomLabel = null;
    target.windowLabel = null;
    target.windowValue = null;
    target.doorsLabel = null;
    target.doorsValue = null;
    target.planWallsWithOpeningValue = null;
    target.planWallsWithoutOpeningValue = null;
    target.planDoorsAreaValue = null;
    target.planWindowsAreaValue = null;
    // The RecyclerView reference is dropped as well, together with the adapter it holds from
    // setPlan.
    target.floorRoomRecycler = null;
    target.nestedScroll = null;
  }
}
