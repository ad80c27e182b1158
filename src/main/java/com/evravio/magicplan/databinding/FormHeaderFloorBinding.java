/*
 * Binds the form_header_floor layout. Its ConstraintLayout root holds label and value TextViews
 * for doors, perimeter, rooms, surface, volume and windows, a second set of pairs prefixed
 * landSurvey, a Guideline, and two nested ConstraintLayouts. The inflate overloads create the tree
 * and forward it to bind, which resolves twenty-one children by id in declaration order and fails
 * on the first absent one. The root is reachable both through getRoot() and through the
 * symbolFloorLayout field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormHeaderFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label and value views come in pairs: each xxxLabel has a matching xxxValue, resolved right
   * after it in bind.
   */
  @NonNull
  public final TextView floorDoorLabel;

  @NonNull
  public final TextView floorDoorValue;

  @NonNull
  public final TextView floorPerimeterLabel;

  @NonNull
  public final TextView floorPerimeterValue;

  @NonNull
  public final TextView floorRoomLabel;

  @NonNull
  public final TextView floorRoomValue;

  @NonNull
  public final TextView floorSurfaceLabel;

  @NonNull
  public final TextView floorSurfaceValue;

  @NonNull
  public final TextView floorVolumeLabel;

  @NonNull
  public final TextView floorVolumeValue;

  @NonNull
  public final TextView floorWindowLabel;

  @NonNull
  public final TextView floorWindowValue;

  /**
   * Exposed as a ConstraintLayout Guideline, an invisible positioning helper, so its position can
   * be changed at run time through methods such as setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The landSurvey pairs follow the same label/value pattern for three quantities: objects,
   * perimeter and surface.
   */
  @NonNull
  public final TextView landSurveyObjectsLabel;

  @NonNull
  public final TextView landSurveyObjectsValue;

  @NonNull
  public final TextView landSurveyPerimeterLabel;

  @NonNull
  public final TextView landSurveyPerimeterValue;

  @NonNull
  public final TextView landSurveySurfaceLabel;

  @NonNull
  public final TextView landSurveySurfaceValue;

  /**
   * Same object as the private rootView. It is not searched for by id, so it is set even though
   * the child lookups never match the root.
   */
  @NonNull
  public final ConstraintLayout symbolFloorLayout;

  /**
   * symbolFloorLayoutDefault and symbolFloorLayoutLandSurvey are nested layouts below the root,
   * found by id like the text views.
   */
  @NonNull
  public final ConstraintLayout symbolFloorLayoutDefault;

  @NonNull
  public final ConstraintLayout symbolFloorLayoutLandSurvey;

  /**
   * Parameters follow field order. Most are TextViews, so swapping two arguments still compiles;
   * keep this order in step with the return call in bind.
   */
  private FormHeaderFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView floorDoorLabel, @NonNull TextView floorDoorValue,
      @NonNull TextView floorPerimeterLabel, @NonNull TextView floorPerimeterValue,
      @NonNull TextView floorRoomLabel, @NonNull TextView floorRoomValue,
      @NonNull TextView floorSurfaceLabel, @NonNull TextView floorSurfaceValue,
      @NonNull TextView floorVolumeLabel, @NonNull TextView floorVolumeValue,
      @NonNull TextView floorWindowLabel, @NonNull TextView floorWindowValue,
      @NonNull Guideline guideline, @NonNull TextView landSurveyObjectsLabel,
      @NonNull TextView landSurveyObjectsValue, @NonNull TextView landSurveyPerimeterLabel,
      @NonNull TextView landSurveyPerimeterValue, @NonNull TextView landSurveySurfaceLabel,
      @NonNull TextView landSurveySurfaceValue, @NonNull ConstraintLayout symbolFloorLayout,
      @NonNull ConstraintLayout symbolFloorLayoutDefault,
      @NonNull ConstraintLayout symbolFloorLayoutLandSurvey) {
    this.rootView = rootView;
    this.floorDoorLabel = floorDoorLabel;
    this.floorDoorValue = floorDoorValue;
    this.floorPerimeterLabel = floorPerimeterLabel;
    this.floorPerimeterValue = floorPerimeterValue;
    this.floorRoomLabel = floorRoomLabel;
    this.floorRoomValue = floorRoomValue;
    this.floorSurfaceLabel = floorSurfaceLabel;
    this.floorSurfaceValue = floorSurfaceValue;
    this.floorVolumeLabel = floorVolumeLabel;
    this.floorVolumeValue = floorVolumeValue;
    this.floorWindowLabel = floorWindowLabel;
    this.floorWindowValue = floorWindowValue;
    this.guideline = guideline;
    this.landSurveyObjectsLabel = landSurveyObjectsLabel;
    this.landSurveyObjectsValue = landSurveyObjectsValue;
    this.landSurveyPerimeterLabel = landSurveyPerimeterLabel;
    this.landSurveyPerimeterValue = landSurveyPerimeterValue;
    this.landSurveySurfaceLabel = landSurveySurfaceLabel;
    this.landSurveySurfaceValue = landSurveySurfaceValue;
    this.symbolFloorLayout = symbolFloorLayout;
    this.symbolFloorLayoutDefault = symbolFloorLayoutDefault;
    this.symbolFloorLayoutLandSurvey = symbolFloorLayoutLandSurvey;
  }

  /**
   * Returns the same instance as symbolFloorLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params; whoever
    // adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHeaderFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater, so root is always the layout's
    // own top view, not the parent.
    View root = inflater.inflate(R.layout.form_header_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHeaderFloorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block gives one exit for all failures: any null lookup breaks out with id naming
    // that view, skipping the return.
    missingId: {
      id = R.id.floorDoorLabel;
      TextView floorDoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorDoorLabel == null) {
        break missingId;
      }

      id = R.id.floorDoorValue;
      TextView floorDoorValue = ViewBindings.findChildViewById(rootView, id);
      if (floorDoorValue == null) {
        break missingId;
      }

      id = R.id.floorPerimeterLabel;
      TextView floorPerimeterLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorPerimeterLabel == null) {
        break missingId;
      }

      id = R.id.floorPerimeterValue;
      TextView floorPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (floorPerimeterValue == null) {
        break missingId;
      }

      id = R.id.floorRoomLabel;
      TextView floorRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomLabel == null) {
        break missingId;
      }

      id = R.id.floorRoomValue;
      TextView floorRoomValue = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomValue == null) {
        break missingId;
      }

      id = R.id.floorSurfaceLabel;
      TextView floorSurfaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorSurfaceLabel == null) {
        break missingId;
      }

      id = R.id.floorSurfaceValue;
      TextView floorSurfaceValue = ViewBindings.findChildViewById(rootView, id);
      if (floorSurfaceValue == null) {
        break missingId;
      }

      id = R.id.floorVolumeLabel;
      TextView floorVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorVolumeLabel == null) {
        break missingId;
      }

      id = R.id.floorVolumeValue;
      TextView floorVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (floorVolumeValue == null) {
        break missingId;
      }

      id = R.id.floorWindowLabel;
      TextView floorWindowLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorWindowLabel == null) {
        break missingId;
      }

      id = R.id.floorWindowValue;
      TextView floorWindowValue = ViewBindings.findChildViewById(rootView, id);
      if (floorWindowValue == null) {
        break missingId;
      }

      // The guideline is checked between the floor and landSurvey lookups, so a layout missing
      // only the guideline reports the guideline's id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.landSurveyObjectsLabel;
      TextView landSurveyObjectsLabel = ViewBindings.findChildViewById(rootView, id);
      if (landSurveyObjectsLabel == null) {
        break missingId;
      }

      id = R.id.landSurveyObjectsValue;
      TextView landSurveyObjectsValue = ViewBindings.findChildViewById(rootView, id);
      if (landSurveyObjectsValue == null) {
        break missingId;
      }

      id = R.id.landSurveyPerimeterLabel;
      TextView landSurveyPerimeterLabel = ViewBindings.findChildViewById(rootView, id);
      if (landSurveyPerimeterLabel == null) {
        break missingId;
      }

      id = R.id.landSurveyPerimeterValue;
      TextView landSurveyPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (landSurveyPerimeterValue == null) {
        break missingId;
      }

      id = R.id.landSurveySurfaceLabel;
      TextView landSurveySurfaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (landSurveySurfaceLabel == null) {
        break missingId;
      }

      id = R.id.landSurveySurfaceValue;
      TextView landSurveySurfaceValue = ViewBindings.findChildViewById(rootView, id);
      if (landSurveySurfaceValue == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only the root's descendants.
      // A root of another type throws ClassCastException here, after all the text views and the
      // guideline have already been checked.
      ConstraintLayout symbolFloorLayout = (ConstraintLayout) rootView;

      id = R.id.symbolFloorLayoutDefault;
      ConstraintLayout symbolFloorLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (symbolFloorLayoutDefault == null) {
        break missingId;
      }

      id = R.id.symbolFloorLayoutLandSurvey;
      ConstraintLayout symbolFloorLayoutLandSurvey = ViewBindings.findChildViewById(rootView, id);
      if (symbolFloorLayoutLandSurvey == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through symbolFloorLayout, as a field; all
      // twenty-one looked-up views are non-null by this point.
      return new FormHeaderFloorBinding((ConstraintLayout) rootView, floorDoorLabel, floorDoorValue,
          floorPerimeterLabel, floorPerimeterValue, floorRoomLabel, floorRoomValue,
          floorSurfaceLabel, floorSurfaceValue, floorVolumeLabel, floorVolumeValue,
          floorWindowLabel, floorWindowValue, guideline, landSurveyObjectsLabel,
          landSurveyObjectsValue, landSurveyPerimeterLabel, landSurveyPerimeterValue,
          landSurveySurfaceLabel, landSurveySurfaceValue, symbolFloorLayout,
          symbolFloorLayoutDefault, symbolFloorLayoutLandSurvey);
    }
    // Example: if only landSurveySurfaceValue is absent, eighteen lookups pass and the nineteenth
    // breaks, leaving id at R.id.landSurveySurfaceValue for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
