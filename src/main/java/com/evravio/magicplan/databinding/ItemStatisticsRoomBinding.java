/*
 * Binds the item_statistics_room layout to typed references, following the same inflate-then-bind
 * path as the floor item. Both inflate methods end in bind, which resolves each child by id in a
 * fixed order and calls the private constructor only when every lookup succeeded. A missing view
 * instead ends in a NullPointerException that carries the readable resource name of the first id
 * not found. After construction, the object only holds these final references and returns the root
 * through getRoot.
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

public final class ItemStatisticsRoomBinding implements ViewBinding {
  /**
   * Private root reference. Callers reach it through getRoot, which always returns this same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ceilingTextView;

  /**
   * A ConstraintLayout nested in the root. Views placed inside it are still found by bind, because
   * the lookups search the full tree below the root.
   */
  @NonNull
  public final ConstraintLayout childGroup;

  @NonNull
  public final TextView doorsTextView;

  @NonNull
  public final TextView groundPerimeterTextView;

  @NonNull
  public final TextView groundTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView roomCeilingPerimeterValue;

  /**
   * roomDimensionsSeparator, view7 and view8 are typed as plain View, so bind accepts any view
   * type carrying these ids.
   */
  @NonNull
  public final View roomDimensionsSeparator;

  @NonNull
  public final TextView roomDoorsValue;

  @NonNull
  public final TextView roomGroundPerimeterValue;

  @NonNull
  public final TextView roomGroundValue;

  @NonNull
  public final TextView roomLengthLabel;

  @NonNull
  public final TextView roomLengthValue;

  @NonNull
  public final TextView roomNameValue;

  @NonNull
  public final TextView roomVolumeValue;

  @NonNull
  public final TextView roomWallsWithOpeningValue;

  @NonNull
  public final TextView roomWallsWithoutOpeningValue;

  @NonNull
  public final TextView roomWidthLabel;

  @NonNull
  public final TextView roomWidthValue;

  @NonNull
  public final TextView roomWindowsValue;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final TextView wallsWithOpeningTextView;

  @NonNull
  public final TextView wallsWithoutOpeningTextView;

  @NonNull
  public final TextView windowsTextView;

  /**
   * Only bind calls this constructor, and only after each argument has been found non-null. The
   * constructor adds no checks of its own, so any new field must also get its own lookup in bind.
   */
  private ItemStatisticsRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ceilingTextView, @NonNull ConstraintLayout childGroup,
      @NonNull TextView doorsTextView, @NonNull TextView groundPerimeterTextView,
      @NonNull TextView groundTextView, @NonNull Guideline guideline,
      @NonNull TextView roomCeilingPerimeterValue, @NonNull View roomDimensionsSeparator,
      @NonNull TextView roomDoorsValue, @NonNull TextView roomGroundPerimeterValue,
      @NonNull TextView roomGroundValue, @NonNull TextView roomLengthLabel,
      @NonNull TextView roomLengthValue, @NonNull TextView roomNameValue,
      @NonNull TextView roomVolumeValue, @NonNull TextView roomWallsWithOpeningValue,
      @NonNull TextView roomWallsWithoutOpeningValue, @NonNull TextView roomWidthLabel,
      @NonNull TextView roomWidthValue, @NonNull TextView roomWindowsValue,
      @NonNull TextView textView10, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull View view7, @NonNull View view8, @NonNull TextView wallsWithOpeningTextView,
      @NonNull TextView wallsWithoutOpeningTextView, @NonNull TextView windowsTextView) {
    this.rootView = rootView;
    this.ceilingTextView = ceilingTextView;
    this.childGroup = childGroup;
    this.doorsTextView = doorsTextView;
    this.groundPerimeterTextView = groundPerimeterTextView;
    this.groundTextView = groundTextView;
    this.guideline = guideline;
    this.roomCeilingPerimeterValue = roomCeilingPerimeterValue;
    this.roomDimensionsSeparator = roomDimensionsSeparator;
    this.roomDoorsValue = roomDoorsValue;
    this.roomGroundPerimeterValue = roomGroundPerimeterValue;
    this.roomGroundValue = roomGroundValue;
    this.roomLengthLabel = roomLengthLabel;
    this.roomLengthValue = roomLengthValue;
    this.roomNameValue = roomNameValue;
    this.roomVolumeValue = roomVolumeValue;
    this.roomWallsWithOpeningValue = roomWallsWithOpeningValue;
    this.roomWallsWithoutOpeningValue = roomWallsWithoutOpeningValue;
    this.roomWidthLabel = roomWidthLabel;
    this.roomWidthValue = roomWidthValue;
    this.roomWindowsValue = roomWindowsValue;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view7 = view7;
    this.view8 = view8;
    this.wallsWithOpeningTextView = wallsWithOpeningTextView;
    this.wallsWithoutOpeningTextView = wallsWithoutOpeningTextView;
    this.windowsTextView = windowsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed in at construction; it is the same view that inflate adds to parent
    // when asked to attach.
    return rootView;
  }

  @NonNull
  public static ItemStatisticsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root gets no LayoutParams derived from a container, and the caller must
    // attach it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent, which is what bind must receive. parent is still passed so that the root's layout_
    // attributes become LayoutParams that fit it.
    View root = inflater.inflate(R.layout.item_statistics_room, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind checks its children, so a missing-view exception can
    // leave the root already attached.
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labelled block, leaving id set to the lookup that
    // failed. Falling out of the block is impossible since it ends in return, so the lines after
    // it form the failure path.
    missingId: {
      id = R.id.ceiling_text_view;
      TextView ceilingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ceilingTextView == null) {
        break missingId;
      }

      id = R.id.childGroup;
      ConstraintLayout childGroup = ViewBindings.findChildViewById(rootView, id);
      if (childGroup == null) {
        break missingId;
      }

      id = R.id.doors_text_view;
      TextView doorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (doorsTextView == null) {
        break missingId;
      }

      id = R.id.ground_perimeter_text_view;
      TextView groundPerimeterTextView = ViewBindings.findChildViewById(rootView, id);
      if (groundPerimeterTextView == null) {
        break missingId;
      }

      id = R.id.ground_text_view;
      TextView groundTextView = ViewBindings.findChildViewById(rootView, id);
      if (groundTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The generic findChildViewById casts at this assignment. If a view with this id exists but
      // is not a Guideline, a ClassCastException is thrown rather than the NullPointerException
      // below.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.roomCeilingPerimeterValue;
      TextView roomCeilingPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (roomCeilingPerimeterValue == null) {
        break missingId;
      }

      id = R.id.roomDimensionsSeparator;
      View roomDimensionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (roomDimensionsSeparator == null) {
        break missingId;
      }

      id = R.id.roomDoorsValue;
      TextView roomDoorsValue = ViewBindings.findChildViewById(rootView, id);
      if (roomDoorsValue == null) {
        break missingId;
      }

      id = R.id.roomGroundPerimeterValue;
      TextView roomGroundPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (roomGroundPerimeterValue == null) {
        break missingId;
      }

      id = R.id.roomGroundValue;
      TextView roomGroundValue = ViewBindings.findChildViewById(rootView, id);
      if (roomGroundValue == null) {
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

      id = R.id.roomNameValue;
      TextView roomNameValue = ViewBindings.findChildViewById(rootView, id);
      if (roomNameValue == null) {
        break missingId;
      }

      id = R.id.roomVolumeValue;
      TextView roomVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (roomVolumeValue == null) {
        break missingId;
      }

      id = R.id.roomWallsWithOpeningValue;
      TextView roomWallsWithOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (roomWallsWithOpeningValue == null) {
        break missingId;
      }

      id = R.id.roomWallsWithoutOpeningValue;
      TextView roomWallsWithoutOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (roomWallsWithoutOpeningValue == null) {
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

      id = R.id.roomWindowsValue;
      TextView roomWindowsValue = ViewBindings.findChildViewById(rootView, id);
      if (roomWindowsValue == null) {
        break missingId;
      }

      // Lookups follow the field names in sorted string order, so textView10 is checked before
      // textView8, because character 1 sorts before 8. This order decides which id is reported
      // when more than one is missing.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.walls_with_opening_text_view;
      TextView wallsWithOpeningTextView = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithOpeningTextView == null) {
        break missingId;
      }

      id = R.id.walls_without_opening_text_view;
      TextView wallsWithoutOpeningTextView = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithoutOpeningTextView == null) {
        break missingId;
      }

      id = R.id.windows_text_view;
      TextView windowsTextView = ViewBindings.findChildViewById(rootView, id);
      if (windowsTextView == null) {
        break missingId;
      }

      // Runs only after all 28 lookups found a view, so every field is non-null. A root of another
      // type throws ClassCastException here, outside the missing-id reporting.
      return new ItemStatisticsRoomBinding((ConstraintLayout) rootView, ceilingTextView, childGroup,
          doorsTextView, groundPerimeterTextView, groundTextView, guideline,
          roomCeilingPerimeterValue, roomDimensionsSeparator, roomDoorsValue,
          roomGroundPerimeterValue, roomGroundValue, roomLengthLabel, roomLengthValue,
          roomNameValue, roomVolumeValue, roomWallsWithOpeningValue, roomWallsWithoutOpeningValue,
          roomWidthLabel, roomWidthValue, roomWindowsValue, textView10, textView8, textView9,
          view7, view8, wallsWithOpeningTextView, wallsWithoutOpeningTextView, windowsTextView);
    }
    // The resource name gives a readable message. For example, a missing roomNameValue produces
    // com.evravio.magicplan:id/roomNameValue instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first in lookup order is reported. For example, if
    // ceilingTextView and windowsTextView are both missing, the message names only
    // ceilingTextView, because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
