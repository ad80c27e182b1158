/*
 * Holds typed references to the views of the activity_plan_info layout, so screen code reads
 * fields instead of searching the view tree. An instance comes from inflate, which inflates that
 * layout, or from bind on a tree that is already inflated. Both paths end in bind, which looks up
 * each required ID under the root in a fixed order and either builds the binding or throws for the
 * first ID that is absent. The root is kept privately and returned by getRoot. Every other view is
 * a public final field, set once in the private constructor and never reassigned.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. The class is final and its constructor private, so bind is the only way to create an
 * instance.
 */
public final class ActivityPlanInfoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout before storing it here, so this is the
   * same object passed to bind or produced by inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null after construction, because bind throws before calling
   * the constructor if any lookup returns null; code reading these fields needs no null checks.
   */
  @NonNull
  public final TextView confroomBathroomLabel;

  @NonNull
  public final TextView confroomBathroomValue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView doorsLabel;

  @NonNull
  public final TextView doorsValue;

  @NonNull
  public final TextView floorName;

  /**
   * This class only finds this list and attaches no adapter or layout manager, so the screen using
   * the binding has to set those before any rows can appear.
   */
  @NonNull
  public final RecyclerView floorRoomRecycler;

  @NonNull
  public final TextView floorsLabel;

  @NonNull
  public final TextView floorsValue;

  @NonNull
  public final TextView groundLabel;

  @NonNull
  public final TextView groundValue;

  /**
   * Guidelines are looked up and held like any other view, even though inside a constraint layout
   * they only position their siblings.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView officeBedroomLabel;

  @NonNull
  public final TextView officeBedroomValue;

  @NonNull
  public final TextView planDoorsAreaValue;

  @NonNull
  public final TextView planDoorsLabel;

  @NonNull
  public final TextView planWallsWithOpeningValue;

  @NonNull
  public final TextView planWallsWithoutOpeningValue;

  @NonNull
  public final TextView planWindowsAreaValue;

  @NonNull
  public final TextView roomsLabel;

  @NonNull
  public final TextView roomsValue;

  @NonNull
  public final View scrim;

  @NonNull
  public final NestedScrollView statisticsScrollView;

  @NonNull
  public final TextView surfaceAboveGradeLivingAreaLabel;

  @NonNull
  public final TextView surfaceAboveGradeLivingAreaValue;

  @NonNull
  public final TextView surfaceBelowGradeLivingAreaLabel;

  @NonNull
  public final TextView surfaceBelowGradeLivingAreaValue;

  @NonNull
  public final TextView surfaceLivingAreaLabel;

  @NonNull
  public final TextView surfaceLivingAreaValue;

  @NonNull
  public final TextView surfaceWithInteriorWallsLabel;

  @NonNull
  public final TextView surfaceWithInteriorWallsValue;

  @NonNull
  public final TextView surfaceWithWallsLabel;

  @NonNull
  public final TextView surfaceWithWallsValue;

  @NonNull
  public final TextView surfaceWithoutWallsLabel;

  @NonNull
  public final TextView surfaceWithoutWallsValue;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView4;

  /**
   * The lookup in bind assigns the found view to this AppCompat Toolbar type, so a different
   * widget class under this ID fails with a ClassCastException rather than producing a null.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final TextView volumeValue;

  @NonNull
  public final TextView wallsWithOpeningLabel;

  @NonNull
  public final TextView wallsWithoutOpeningTextView;

  @NonNull
  public final TextView windowLabel;

  @NonNull
  public final TextView windowValue;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null. Many parameters
   * share the TextView type, so the argument order in bind must match this parameter order
   * exactly; a swap would still compile but wire the wrong view to a field.
   */
  private ActivityPlanInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confroomBathroomLabel, @NonNull TextView confroomBathroomValue,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView doorsLabel,
      @NonNull TextView doorsValue, @NonNull TextView floorName,
      @NonNull RecyclerView floorRoomRecycler, @NonNull TextView floorsLabel,
      @NonNull TextView floorsValue, @NonNull TextView groundLabel, @NonNull TextView groundValue,
      @NonNull Guideline guideline, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView officeBedroomLabel,
      @NonNull TextView officeBedroomValue, @NonNull TextView planDoorsAreaValue,
      @NonNull TextView planDoorsLabel, @NonNull TextView planWallsWithOpeningValue,
      @NonNull TextView planWallsWithoutOpeningValue, @NonNull TextView planWindowsAreaValue,
      @NonNull TextView roomsLabel, @NonNull TextView roomsValue, @NonNull View scrim,
      @NonNull NestedScrollView statisticsScrollView,
      @NonNull TextView surfaceAboveGradeLivingAreaLabel,
      @NonNull TextView surfaceAboveGradeLivingAreaValue,
      @NonNull TextView surfaceBelowGradeLivingAreaLabel,
      @NonNull TextView surfaceBelowGradeLivingAreaValue,
      @NonNull TextView surfaceLivingAreaLabel, @NonNull TextView surfaceLivingAreaValue,
      @NonNull TextView surfaceWithInteriorWallsLabel,
      @NonNull TextView surfaceWithInteriorWallsValue, @NonNull TextView surfaceWithWallsLabel,
      @NonNull TextView surfaceWithWallsValue, @NonNull TextView surfaceWithoutWallsLabel,
      @NonNull TextView surfaceWithoutWallsValue, @NonNull TextView textView,
      @NonNull TextView textView11, @NonNull TextView textView4, @NonNull Toolbar toolbar,
      @NonNull View view, @NonNull View view2, @NonNull View view3,
      @NonNull TextView volumeLabel, @NonNull TextView volumeValue,
      @NonNull TextView wallsWithOpeningLabel, @NonNull TextView wallsWithoutOpeningTextView,
      @NonNull TextView windowLabel, @NonNull TextView windowValue) {
    // These are plain assignments with no checks and no copying; the views stay part of the
    // inflated hierarchy and this object only references them.
    this.rootView = rootView;
    this.confroomBathroomLabel = confroomBathroomLabel;
    this.confroomBathroomValue = confroomBathroomValue;
    this.constraintLayout = constraintLayout;
    this.doorsLabel = doorsLabel;
    this.doorsValue = doorsValue;
    this.floorName = floorName;
    this.floorRoomRecycler = floorRoomRecycler;
    this.floorsLabel = floorsLabel;
    this.floorsValue = floorsValue;
    this.groundLabel = groundLabel;
    this.groundValue = groundValue;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.officeBedroomLabel = officeBedroomLabel;
    this.officeBedroomValue = officeBedroomValue;
    this.planDoorsAreaValue = planDoorsAreaValue;
    this.planDoorsLabel = planDoorsLabel;
    this.planWallsWithOpeningValue = planWallsWithOpeningValue;
    this.planWallsWithoutOpeningValue = planWallsWithoutOpeningValue;
    this.planWindowsAreaValue = planWindowsAreaValue;
    this.roomsLabel = roomsLabel;
    this.roomsValue = roomsValue;
    this.scrim = scrim;
    this.statisticsScrollView = statisticsScrollView;
    this.surfaceAboveGradeLivingAreaLabel = surfaceAboveGradeLivingAreaLabel;
    this.surfaceAboveGradeLivingAreaValue = surfaceAboveGradeLivingAreaValue;
    this.surfaceBelowGradeLivingAreaLabel = surfaceBelowGradeLivingAreaLabel;
    this.surfaceBelowGradeLivingAreaValue = surfaceBelowGradeLivingAreaValue;
    this.surfaceLivingAreaLabel = surfaceLivingAreaLabel;
    this.surfaceLivingAreaValue = surfaceLivingAreaValue;
    this.surfaceWithInteriorWallsLabel = surfaceWithInteriorWallsLabel;
    this.surfaceWithInteriorWallsValue = surfaceWithInteriorWallsValue;
    this.surfaceWithWallsLabel = surfaceWithWallsLabel;
    this.surfaceWithWallsValue = surfaceWithWallsValue;
    this.surfaceWithoutWallsLabel = surfaceWithoutWallsLabel;
    this.surfaceWithoutWallsValue = surfaceWithoutWallsValue;
    this.textView = textView;
    this.textView11 = textView11;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.volumeLabel = volumeLabel;
    this.volumeValue = volumeValue;
    this.wallsWithOpeningLabel = wallsWithOpeningLabel;
    this.wallsWithoutOpeningTextView = wallsWithoutOpeningTextView;
    this.windowLabel = windowLabel;
    this.windowValue = windowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received as its argument, typed as ConstraintLayout; repeated calls
    // give the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and attached to nothing, so the caller
    // must place getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false, even when a parent is given, so the parent only
    // supplies layout parameters during inflation. The returned view is therefore the layout's own
    // top view rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_plan_info, parent, false);
    // Attachment happens by hand after inflation. If attachToParent is true and parent is null,
    // this call throws a NullPointerException, so a caller asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups are left to bind, so a layout missing a required ID throws here after its root
    // may already have been added to the parent.
    return bind(root);
  }

  /**
   * Can be called directly on a view tree inflated elsewhere, as long as its top view is a
   * ConstraintLayout and every required ID is present beneath it.
   */
  @NonNull
  public static ActivityPlanInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block gives failure a single exit. Each failed lookup breaks out with id still
    // holding the ID that was not found, while success returns from inside, so the code after the
    // block runs only on failure.
    missingId: {
      // Each step stores the ID in the shared id variable before its lookup, because the failure
      // path reads that variable to name the missing view. Any lookup added later must keep the
      // same assign-then-find order.
      id = R.id.confroomBathroomLabel;
      // ViewBindings.findChildViewById searches the children of rootView for the ID and returns
      // null when none matches, rather than throwing.
      TextView confroomBathroomLabel = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the earliest in this sequence is reported. For example, if doorsLabel and windowValue
      // were both absent, the error would name doorsLabel.
      if (confroomBathroomLabel == null) {
        break missingId;
      }

      id = R.id.confroomBathroomValue;
      TextView confroomBathroomValue = ViewBindings.findChildViewById(rootView, id);
      if (confroomBathroomValue == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.doorsLabel;
      TextView doorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorsLabel == null) {
        break missingId;
      }

      id = R.id.doorsValue;
      TextView doorsValue = ViewBindings.findChildViewById(rootView, id);
      if (doorsValue == null) {
        break missingId;
      }

      id = R.id.floorName;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      id = R.id.floorRoomRecycler;
      RecyclerView floorRoomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomRecycler == null) {
        break missingId;
      }

      id = R.id.floorsLabel;
      TextView floorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorsLabel == null) {
        break missingId;
      }

      id = R.id.floorsValue;
      TextView floorsValue = ViewBindings.findChildViewById(rootView, id);
      if (floorsValue == null) {
        break missingId;
      }

      id = R.id.groundLabel;
      TextView groundLabel = ViewBindings.findChildViewById(rootView, id);
      if (groundLabel == null) {
        break missingId;
      }

      id = R.id.groundValue;
      TextView groundValue = ViewBindings.findChildViewById(rootView, id);
      if (groundValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.officeBedroomLabel;
      TextView officeBedroomLabel = ViewBindings.findChildViewById(rootView, id);
      if (officeBedroomLabel == null) {
        break missingId;
      }

      id = R.id.officeBedroomValue;
      TextView officeBedroomValue = ViewBindings.findChildViewById(rootView, id);
      if (officeBedroomValue == null) {
        break missingId;
      }

      id = R.id.planDoorsAreaValue;
      TextView planDoorsAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (planDoorsAreaValue == null) {
        break missingId;
      }

      id = R.id.planDoorsLabel;
      TextView planDoorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (planDoorsLabel == null) {
        break missingId;
      }

      id = R.id.planWallsWithOpeningValue;
      TextView planWallsWithOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (planWallsWithOpeningValue == null) {
        break missingId;
      }

      id = R.id.planWallsWithoutOpeningValue;
      TextView planWallsWithoutOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (planWallsWithoutOpeningValue == null) {
        break missingId;
      }

      id = R.id.planWindowsAreaValue;
      TextView planWindowsAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (planWindowsAreaValue == null) {
        break missingId;
      }

      id = R.id.roomsLabel;
      TextView roomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomsLabel == null) {
        break missingId;
      }

      id = R.id.roomsValue;
      TextView roomsValue = ViewBindings.findChildViewById(rootView, id);
      if (roomsValue == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.statisticsScrollView;
      NestedScrollView statisticsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsScrollView == null) {
        break missingId;
      }

      id = R.id.surfaceAboveGradeLivingAreaLabel;
      TextView surfaceAboveGradeLivingAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceAboveGradeLivingAreaLabel == null) {
        break missingId;
      }

      id = R.id.surfaceAboveGradeLivingAreaValue;
      TextView surfaceAboveGradeLivingAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceAboveGradeLivingAreaValue == null) {
        break missingId;
      }

      id = R.id.surfaceBelowGradeLivingAreaLabel;
      TextView surfaceBelowGradeLivingAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceBelowGradeLivingAreaLabel == null) {
        break missingId;
      }

      id = R.id.surfaceBelowGradeLivingAreaValue;
      TextView surfaceBelowGradeLivingAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceBelowGradeLivingAreaValue == null) {
        break missingId;
      }

      id = R.id.surfaceLivingAreaLabel;
      TextView surfaceLivingAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLivingAreaLabel == null) {
        break missingId;
      }

      id = R.id.surfaceLivingAreaValue;
      TextView surfaceLivingAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLivingAreaValue == null) {
        break missingId;
      }

      id = R.id.surfaceWithInteriorWallsLabel;
      TextView surfaceWithInteriorWallsLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithInteriorWallsLabel == null) {
        break missingId;
      }

      id = R.id.surfaceWithInteriorWallsValue;
      TextView surfaceWithInteriorWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithInteriorWallsValue == null) {
        break missingId;
      }

      id = R.id.surfaceWithWallsLabel;
      TextView surfaceWithWallsLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithWallsLabel == null) {
        break missingId;
      }

      id = R.id.surfaceWithWallsValue;
      TextView surfaceWithWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithWallsValue == null) {
        break missingId;
      }

      id = R.id.surfaceWithoutWallsLabel;
      TextView surfaceWithoutWallsLabel = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithoutWallsLabel == null) {
        break missingId;
      }

      id = R.id.surfaceWithoutWallsValue;
      TextView surfaceWithoutWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithoutWallsValue == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.volumeLabel;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = R.id.volumeValue;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      id = R.id.wallsWithOpeningLabel;
      TextView wallsWithOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithOpeningLabel == null) {
        break missingId;
      }

      // This is the one lookup whose resource ID is written in snake case; it still fills the
      // camel-case wallsWithoutOpeningTextView field through the constructor.
      id = R.id.walls_without_opening_text_view;
      TextView wallsWithoutOpeningTextView = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithoutOpeningTextView == null) {
        break missingId;
      }

      id = R.id.windowLabel;
      TextView windowLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowLabel == null) {
        break missingId;
      }

      id = R.id.windowValue;
      TextView windowValue = ViewBindings.findChildViewById(rootView, id);
      if (windowValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast without a check, so a view
      // whose class is not ConstraintLayout fails here with a ClassCastException, after all
      // lookups have already run.
      return new ActivityPlanInfoBinding((ConstraintLayout) rootView, confroomBathroomLabel,
          confroomBathroomValue, constraintLayout, doorsLabel, doorsValue, floorName,
          floorRoomRecycler, floorsLabel, floorsValue, groundLabel, groundValue, guideline,
          guidelineLeft, guidelineRight, officeBedroomLabel, officeBedroomValue,
          planDoorsAreaValue, planDoorsLabel, planWallsWithOpeningValue,
          planWallsWithoutOpeningValue, planWindowsAreaValue, roomsLabel, roomsValue, scrim,
          statisticsScrollView, surfaceAboveGradeLivingAreaLabel,
          surfaceAboveGradeLivingAreaValue, surfaceBelowGradeLivingAreaLabel,
          surfaceBelowGradeLivingAreaValue, surfaceLivingAreaLabel, surfaceLivingAreaValue,
          surfaceWithInteriorWallsLabel, surfaceWithInteriorWallsValue, surfaceWithWallsLabel,
          surfaceWithWallsValue, surfaceWithoutWallsLabel, surfaceWithoutWallsValue, textView,
          textView11, textView4, toolbar, view, view2, view3, volumeLabel, volumeValue,
          wallsWithOpeningLabel, wallsWithoutOpeningTextView, windowLabel, windowValue);
    }
    // Turns the numeric ID left in id into its full resource name so the error names the view.
    // getResourceName throws Resources.NotFoundException if the root's resources do not know that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods either return a fully
    // populated binding or do not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
