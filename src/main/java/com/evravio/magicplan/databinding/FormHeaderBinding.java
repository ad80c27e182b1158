/*
 * Binds the views of the form_header layout to typed, non-null fields so callers reach each child
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an existing root straight to bind. bind searches for
 * every child id in a fixed order and stops at the first absent one, throwing an exception that
 * names it. Only when all are present does it call the private constructor, which stores each view
 * once. The root must be a ConstraintLayout, and it is exposed both through getRoot and through
 * the headerLayout field.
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
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class FormHeaderBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot; bind fills it by casting the view it
   * receives, so it is the same object as headerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and marked non-null because bind returns a binding only
   * after each lookup has succeeded, so there is no instance with a field left unset.
   */
  @NonNull
  public final ConstraintLayout defaultHeaderContainer;

  /**
   * bind only checks that a view with this id exists and assigns it through a generic lookup, so a
   * view of another class under this id surfaces as a ClassCastException at the assignment rather
   * than as the missing-view exception.
   */
  @NonNull
  public final SymbolViewLayout defaultSymbolImage;

  @NonNull
  public final TextView defaultSymbolTitle;

  /**
   * Fields with the floor prefix come in label and value pairs, one TextView for each side, for
   * doors, perimeter, rooms, surface, volume and windows; nothing in this class writes their text.
   */
  @NonNull
  public final TextView floorDoorLabel;

  @NonNull
  public final TextView floorDoorValue;

  /**
   * Two separate containers carry the floor prefix; bind looks each up by its own id and records
   * no nesting between them, so finding one says nothing about the other.
   */
  @NonNull
  public final ConstraintLayout floorHeaderContainer;

  @NonNull
  public final ConstraintLayout floorHeaderStatisticsContainer;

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
   * The three Guideline fields are looked up and held like every other child, so removing one from
   * the layout makes bind fail even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineFloorHeader;

  @NonNull
  public final Guideline guidelinePlan;

  @NonNull
  public final SymbolViewLayout headerImage;

  @NonNull
  public final SymbolViewLayout headerImageBig;

  /**
   * Unlike the other containers, headerLayout is not searched for: bind takes it from a cast of
   * the root, so it is the root view itself and reading it is the same as calling getRoot.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView headerTitle;

  /**
   * The land survey group holds three label and value pairs: objects, perimeter and surface.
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
   * Fields with the plan prefix pair a label with a value for doors, floors, perimeter, surface,
   * volume and windows, with planHeaderContainer placed among them in name order.
   */
  @NonNull
  public final TextView planDoorLabel;

  @NonNull
  public final TextView planDoorValue;

  @NonNull
  public final TextView planFloorLabel;

  @NonNull
  public final TextView planFloorValue;

  @NonNull
  public final ConstraintLayout planHeaderContainer;

  @NonNull
  public final TextView planPerimeterLabel;

  @NonNull
  public final TextView planPerimeterValue;

  @NonNull
  public final TextView planSurfaceLabel;

  @NonNull
  public final TextView planSurfaceValue;

  @NonNull
  public final TextView planVolumeLabel;

  @NonNull
  public final TextView planVolumeValue;

  @NonNull
  public final TextView planWindowLabel;

  @NonNull
  public final TextView planWindowValue;

  /**
   * The room group pairs labels and values for doors, length, objects, surface, width and windows;
   * roomHeaderContainer sits among them because fields follow the alphabetical order of their ids.
   */
  @NonNull
  public final TextView roomDoorLabel;

  @NonNull
  public final TextView roomDoorValue;

  @NonNull
  public final ConstraintLayout roomHeaderContainer;

  @NonNull
  public final TextView roomLengthLabel;

  @NonNull
  public final TextView roomLengthValue;

  @NonNull
  public final TextView roomObjectLabel;

  @NonNull
  public final TextView roomObjectValue;

  @NonNull
  public final TextView roomSurfaceLabel;

  @NonNull
  public final TextView roomSurfaceValue;

  @NonNull
  public final TextView roomWidthLabel;

  @NonNull
  public final TextView roomWidthValue;

  @NonNull
  public final TextView roomWindowLabel;

  @NonNull
  public final TextView roomWindowValue;

  /**
   * A lone TextView with no paired value field.
   */
  @NonNull
  public final TextView seeMoreStatistics;

  /**
   * Looked up by its own id and placed here by name order, apart from the land survey label and
   * value fields.
   */
  @NonNull
  public final ConstraintLayout symbolFloorLayoutLandSurvey;

  /**
   * The task group, a link view, a description and its container, closes the list; these are also
   * the last lookups in bind, so a layout lacking them fails only after every earlier view was
   * found.
   */
  @NonNull
  public final TextView taskAmazonLink;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final ConstraintLayout taskHeaderContainer;

  /**
   * Private so that instances come only from bind, which has found every argument; the parameter
   * order mirrors the field order and must match the argument list built in bind exactly, since
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private FormHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultHeaderContainer,
      @NonNull SymbolViewLayout defaultSymbolImage, @NonNull TextView defaultSymbolTitle,
      @NonNull TextView floorDoorLabel, @NonNull TextView floorDoorValue,
      @NonNull ConstraintLayout floorHeaderContainer,
      @NonNull ConstraintLayout floorHeaderStatisticsContainer,
      @NonNull TextView floorPerimeterLabel, @NonNull TextView floorPerimeterValue,
      @NonNull TextView floorRoomLabel, @NonNull TextView floorRoomValue,
      @NonNull TextView floorSurfaceLabel, @NonNull TextView floorSurfaceValue,
      @NonNull TextView floorVolumeLabel, @NonNull TextView floorVolumeValue,
      @NonNull TextView floorWindowLabel, @NonNull TextView floorWindowValue,
      @NonNull Guideline guideline, @NonNull Guideline guidelineFloorHeader,
      @NonNull Guideline guidelinePlan, @NonNull SymbolViewLayout headerImage,
      @NonNull SymbolViewLayout headerImageBig, @NonNull ConstraintLayout headerLayout,
      @NonNull View headerSeparator, @NonNull TextView headerTitle,
      @NonNull TextView landSurveyObjectsLabel, @NonNull TextView landSurveyObjectsValue,
      @NonNull TextView landSurveyPerimeterLabel, @NonNull TextView landSurveyPerimeterValue,
      @NonNull TextView landSurveySurfaceLabel, @NonNull TextView landSurveySurfaceValue,
      @NonNull TextView planDoorLabel, @NonNull TextView planDoorValue,
      @NonNull TextView planFloorLabel, @NonNull TextView planFloorValue,
      @NonNull ConstraintLayout planHeaderContainer, @NonNull TextView planPerimeterLabel,
      @NonNull TextView planPerimeterValue, @NonNull TextView planSurfaceLabel,
      @NonNull TextView planSurfaceValue, @NonNull TextView planVolumeLabel,
      @NonNull TextView planVolumeValue, @NonNull TextView planWindowLabel,
      @NonNull TextView planWindowValue, @NonNull TextView roomDoorLabel,
      @NonNull TextView roomDoorValue, @NonNull ConstraintLayout roomHeaderContainer,
      @NonNull TextView roomLengthLabel, @NonNull TextView roomLengthValue,
      @NonNull TextView roomObjectLabel, @NonNull TextView roomObjectValue,
      @NonNull TextView roomSurfaceLabel, @NonNull TextView roomSurfaceValue,
      @NonNull TextView roomWidthLabel, @NonNull TextView roomWidthValue,
      @NonNull TextView roomWindowLabel, @NonNull TextView roomWindowValue,
      @NonNull TextView seeMoreStatistics, @NonNull ConstraintLayout symbolFloorLayoutLandSurvey,
      @NonNull TextView taskAmazonLink, @NonNull TextView taskDescription,
      @NonNull ConstraintLayout taskHeaderContainer) {
    // Plain assignments with no checks: the non-null guarantee rests on bind having rejected any
    // missing view before this constructor runs.
    this.rootView = rootView;
    this.defaultHeaderContainer = defaultHeaderContainer;
    this.defaultSymbolImage = defaultSymbolImage;
    this.defaultSymbolTitle = defaultSymbolTitle;
    this.floorDoorLabel = floorDoorLabel;
    this.floorDoorValue = floorDoorValue;
    this.floorHeaderContainer = floorHeaderContainer;
    this.floorHeaderStatisticsContainer = floorHeaderStatisticsContainer;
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
    this.guidelineFloorHeader = guidelineFloorHeader;
    this.guidelinePlan = guidelinePlan;
    this.headerImage = headerImage;
    this.headerImageBig = headerImageBig;
    this.headerLayout = headerLayout;
    this.headerSeparator = headerSeparator;
    this.headerTitle = headerTitle;
    this.landSurveyObjectsLabel = landSurveyObjectsLabel;
    this.landSurveyObjectsValue = landSurveyObjectsValue;
    this.landSurveyPerimeterLabel = landSurveyPerimeterLabel;
    this.landSurveyPerimeterValue = landSurveyPerimeterValue;
    this.landSurveySurfaceLabel = landSurveySurfaceLabel;
    this.landSurveySurfaceValue = landSurveySurfaceValue;
    this.planDoorLabel = planDoorLabel;
    this.planDoorValue = planDoorValue;
    this.planFloorLabel = planFloorLabel;
    this.planFloorValue = planFloorValue;
    this.planHeaderContainer = planHeaderContainer;
    this.planPerimeterLabel = planPerimeterLabel;
    this.planPerimeterValue = planPerimeterValue;
    this.planSurfaceLabel = planSurfaceLabel;
    this.planSurfaceValue = planSurfaceValue;
    this.planVolumeLabel = planVolumeLabel;
    this.planVolumeValue = planVolumeValue;
    this.planWindowLabel = planWindowLabel;
    this.planWindowValue = planWindowValue;
    this.roomDoorLabel = roomDoorLabel;
    this.roomDoorValue = roomDoorValue;
    this.roomHeaderContainer = roomHeaderContainer;
    this.roomLengthLabel = roomLengthLabel;
    this.roomLengthValue = roomLengthValue;
    this.roomObjectLabel = roomObjectLabel;
    this.roomObjectValue = roomObjectValue;
    this.roomSurfaceLabel = roomSurfaceLabel;
    this.roomSurfaceValue = roomSurfaceValue;
    this.roomWidthLabel = roomWidthLabel;
    this.roomWidthValue = roomWidthValue;
    this.roomWindowLabel = roomWindowLabel;
    this.roomWindowValue = roomWindowValue;
    this.seeMoreStatistics = seeMoreStatistics;
    this.symbolFloorLayoutLandSurvey = symbolFloorLayoutLandSurvey;
    this.taskAmazonLink = taskAmazonLink;
    this.taskDescription = taskDescription;
    this.taskHeaderContainer = taskHeaderContainer;
  }

  /**
   * Returns the stored root, the view that was inflated or passed to bind, which is the one to
   * place in a view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the layout's root
   * gets no layout params derived from a parent.
   */
  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static FormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from the parent
    // while still returning the inflated root itself; with true it would return parent instead,
    // and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.form_header, parent, false);
    // Attaching by hand after inflation keeps the inflated root in hand for bind while giving the
    // same attached result.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks a required id, and by then the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root holding every id listed below; a root of another ViewGroup
   * class that passes the earlier lookups fails with ClassCastException at the headerLayout cast
   * instead of the missing-view exception.
   */
  @NonNull
  public static FormHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing child can be reported by name.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks out to the code after the
    // block, and the only other exit is the return at its end, so reaching the code after the
    // block means id holds the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of id names and only the first absent one is reported,
      // so a layout missing several children shows just the earliest, and supplying it may reveal
      // the next.
      id = R.id.defaultHeaderContainer;
      ConstraintLayout defaultHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      // Breaking leaves id at this value, which the message after the block then names.
      if (defaultHeaderContainer == null) {
        break missingId;
      }

      id = R.id.defaultSymbolImage;
      SymbolViewLayout defaultSymbolImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultSymbolImage == null) {
        break missingId;
      }

      id = R.id.defaultSymbolTitle;
      TextView defaultSymbolTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultSymbolTitle == null) {
        break missingId;
      }

      id = R.id.floorDoorLabel;
      TextView floorDoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorDoorLabel == null) {
        break missingId;
      }

      // Worked case: if the layout has every child but floorDoorValue, the first four lookups
      // succeed, id is set to R.id.floorDoorValue, the lookup returns null, the break skips all
      // later lookups, and the message names that id.
      id = R.id.floorDoorValue;
      TextView floorDoorValue = ViewBindings.findChildViewById(rootView, id);
      if (floorDoorValue == null) {
        break missingId;
      }

      id = R.id.floorHeaderContainer;
      ConstraintLayout floorHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorHeaderContainer == null) {
        break missingId;
      }

      id = R.id.floorHeaderStatisticsContainer;
      ConstraintLayout floorHeaderStatisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorHeaderStatisticsContainer == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineFloorHeader;
      Guideline guidelineFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFloorHeader == null) {
        break missingId;
      }

      id = R.id.guidelinePlan;
      Guideline guidelinePlan = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlan == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SymbolViewLayout headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerImageBig;
      SymbolViewLayout headerImageBig = ViewBindings.findChildViewById(rootView, id);
      if (headerImageBig == null) {
        break missingId;
      }

      // No lookup and no id update: the root is cast rather than searched, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the earlier lookups have already
      // passed.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      // From here the lookups resume in name order; id is reassigned before each, so the value
      // left from headerImageBig is overwritten before it could be reported.
      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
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

      // The plan group begins here; each of these ids, like every other, is required, so a layout
      // that drops any plan view cannot be bound by this class.
      id = R.id.planDoorLabel;
      TextView planDoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (planDoorLabel == null) {
        break missingId;
      }

      id = R.id.planDoorValue;
      TextView planDoorValue = ViewBindings.findChildViewById(rootView, id);
      if (planDoorValue == null) {
        break missingId;
      }

      id = R.id.planFloorLabel;
      TextView planFloorLabel = ViewBindings.findChildViewById(rootView, id);
      if (planFloorLabel == null) {
        break missingId;
      }

      id = R.id.planFloorValue;
      TextView planFloorValue = ViewBindings.findChildViewById(rootView, id);
      if (planFloorValue == null) {
        break missingId;
      }

      id = R.id.planHeaderContainer;
      ConstraintLayout planHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (planHeaderContainer == null) {
        break missingId;
      }

      id = R.id.planPerimeterLabel;
      TextView planPerimeterLabel = ViewBindings.findChildViewById(rootView, id);
      if (planPerimeterLabel == null) {
        break missingId;
      }

      id = R.id.planPerimeterValue;
      TextView planPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (planPerimeterValue == null) {
        break missingId;
      }

      id = R.id.planSurfaceLabel;
      TextView planSurfaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (planSurfaceLabel == null) {
        break missingId;
      }

      id = R.id.planSurfaceValue;
      TextView planSurfaceValue = ViewBindings.findChildViewById(rootView, id);
      if (planSurfaceValue == null) {
        break missingId;
      }

      id = R.id.planVolumeLabel;
      TextView planVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (planVolumeLabel == null) {
        break missingId;
      }

      id = R.id.planVolumeValue;
      TextView planVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (planVolumeValue == null) {
        break missingId;
      }

      id = R.id.planWindowLabel;
      TextView planWindowLabel = ViewBindings.findChildViewById(rootView, id);
      if (planWindowLabel == null) {
        break missingId;
      }

      id = R.id.planWindowValue;
      TextView planWindowValue = ViewBindings.findChildViewById(rootView, id);
      if (planWindowValue == null) {
        break missingId;
      }

      id = R.id.roomDoorLabel;
      TextView roomDoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorLabel == null) {
        break missingId;
      }

      id = R.id.roomDoorValue;
      TextView roomDoorValue = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorValue == null) {
        break missingId;
      }

      id = R.id.roomHeaderContainer;
      ConstraintLayout roomHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomHeaderContainer == null) {
        break missingId;
      }

      id = R.id.roomLengthLabel;
      TextView roomLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLengthLabel == null) {
        break missingId;
      }

      id = R.id.roomLengthValue;
      TextView roomLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (roomLengthValue == null) {
        break missingId;
      }

      id = R.id.roomObjectLabel;
      TextView roomObjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomObjectLabel == null) {
        break missingId;
      }

      id = R.id.roomObjectValue;
      TextView roomObjectValue = ViewBindings.findChildViewById(rootView, id);
      if (roomObjectValue == null) {
        break missingId;
      }

      id = R.id.roomSurfaceLabel;
      TextView roomSurfaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomSurfaceLabel == null) {
        break missingId;
      }

      id = R.id.roomSurfaceValue;
      TextView roomSurfaceValue = ViewBindings.findChildViewById(rootView, id);
      if (roomSurfaceValue == null) {
        break missingId;
      }

      id = R.id.roomWidthLabel;
      TextView roomWidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomWidthLabel == null) {
        break missingId;
      }

      id = R.id.roomWidthValue;
      TextView roomWidthValue = ViewBindings.findChildViewById(rootView, id);
      if (roomWidthValue == null) {
        break missingId;
      }

      id = R.id.roomWindowLabel;
      TextView roomWindowLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomWindowLabel == null) {
        break missingId;
      }

      id = R.id.roomWindowValue;
      TextView roomWindowValue = ViewBindings.findChildViewById(rootView, id);
      if (roomWindowValue == null) {
        break missingId;
      }

      id = R.id.seeMoreStatistics;
      TextView seeMoreStatistics = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreStatistics == null) {
        break missingId;
      }

      id = R.id.symbolFloorLayoutLandSurvey;
      ConstraintLayout symbolFloorLayoutLandSurvey = ViewBindings.findChildViewById(rootView, id);
      if (symbolFloorLayoutLandSurvey == null) {
        break missingId;
      }

      id = R.id.taskAmazonLink;
      TextView taskAmazonLink = ViewBindings.findChildViewById(rootView, id);
      if (taskAmazonLink == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every looked-up child was found.
      id = R.id.taskHeaderContainer;
      ConstraintLayout taskHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskHeaderContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, and headerLayout already
      // holds the same reference, so both fields point to one view; the arguments must stay in
      // constructor order.
      return new FormHeaderBinding((ConstraintLayout) rootView, defaultHeaderContainer,
          defaultSymbolImage, defaultSymbolTitle, floorDoorLabel, floorDoorValue,
          floorHeaderContainer, floorHeaderStatisticsContainer, floorPerimeterLabel,
          floorPerimeterValue, floorRoomLabel, floorRoomValue, floorSurfaceLabel,
          floorSurfaceValue, floorVolumeLabel, floorVolumeValue, floorWindowLabel,
          floorWindowValue, guideline, guidelineFloorHeader, guidelinePlan, headerImage,
          headerImageBig, headerLayout, headerSeparator, headerTitle, landSurveyObjectsLabel,
          landSurveyObjectsValue, landSurveyPerimeterLabel, landSurveyPerimeterValue,
          landSurveySurfaceLabel, landSurveySurfaceValue, planDoorLabel, planDoorValue,
          planFloorLabel, planFloorValue, planHeaderContainer, planPerimeterLabel,
          planPerimeterValue, planSurfaceLabel, planSurfaceValue, planVolumeLabel, planVolumeValue,
          planWindowLabel, planWindowValue, roomDoorLabel, roomDoorValue, roomHeaderContainer,
          roomLengthLabel, roomLengthValue, roomObjectLabel, roomObjectValue, roomSurfaceLabel,
          roomSurfaceValue, roomWidthLabel, roomWidthValue, roomWindowLabel, roomWindowValue,
          seeMoreStatistics, symbolFloorLayoutLandSurvey, taskAmazonLink, taskDescription,
          taskHeaderContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, ending in id/floorDoorValue in the worked case, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view with the resource name in its message, and
    // no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
