/*
 * Wraps a ConstraintLayout hierarchy built from R.layout.form_header_room and exposes a Guideline
 * plus twelve TextViews. The inflate overloads create the views and pass the root to bind. bind
 * looks up each child in a fixed order and constructs the binding only when all of them are
 * present. The root itself fills two fields, rootView and roomHeaderContainer, so both refer to
 * one object.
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

public final class FormHeaderRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is also passed as roomHeaderContainer, so the two never differ.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView roomDoorLabel;

  @NonNull
  public final TextView roomDoorValue;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, which makes it
   * the same object as getRoot().
   */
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

  private FormHeaderRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView roomDoorLabel, @NonNull TextView roomDoorValue,
      @NonNull ConstraintLayout roomHeaderContainer, @NonNull TextView roomLengthLabel,
      @NonNull TextView roomLengthValue, @NonNull TextView roomObjectLabel,
      @NonNull TextView roomObjectValue, @NonNull TextView roomSurfaceLabel,
      @NonNull TextView roomSurfaceValue, @NonNull TextView roomWidthLabel,
      @NonNull TextView roomWidthValue, @NonNull TextView roomWindowLabel,
      @NonNull TextView roomWindowValue) {
    this.rootView = rootView;
    this.guideline = guideline;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for callers that attach the view themselves; no parent is used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHeaderRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root that bind
    // expects even when parent is given; parent still lets the inflater apply the root's layout
    // params from XML.
    View root = inflater.inflate(R.layout.form_header_room, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHeaderRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so the code after this labeled block reports the lookup
    // that returned null. For example, a missing roomDoorValue stops the search there, and the
    // message names roomDoorValue while roomLengthLabel and later ids stay unchecked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // This cast runs after three lookups but before the rest, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-id path.
      ConstraintLayout roomHeaderContainer = (ConstraintLayout) rootView;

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

      // Reached only when all thirteen lookups returned views; rootView is cast again, and this
      // cannot fail after the earlier cast of the same object.
      return new FormHeaderRoomBinding((ConstraintLayout) rootView, guideline, roomDoorLabel,
          roomDoorValue, roomHeaderContainer, roomLengthLabel, roomLengthValue, roomObjectLabel,
          roomObjectValue, roomSurfaceLabel, roomSurfaceValue, roomWidthLabel, roomWidthValue,
          roomWindowLabel, roomWindowValue);
    }
    // getResourceName turns the numeric id into its name in package:type/entry form, so a missing
    // roomDoorValue yields a message ending in id/roomDoorValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
