/*
 * Binds the views of the activity_add_room_options layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Callers either use an inflate method, which
 * builds the view tree and passes it to bind, or hand an existing tree straight to bind. bind
 * looks up all nineteen child views by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only when every lookup succeeds does it build the object, so
 * a binding never holds a null view. The layout root must be a FrameLayout, because bind casts it
 * to one.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.FillerBottomSheetView;

/**
 * Every field is final and is set once in the private constructor, so the only way to get an
 * instance is through bind or inflate.
 */
public final class ActivityAddRoomOptionsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView captureImageView;

  @NonNull
  public final View captureSeparator;

  @NonNull
  public final TextView captureTitle;

  /**
   * This view's class is defined in this app, but bind fetches it with the same generic lookup
   * used for the platform views.
   */
  @NonNull
  public final FillerBottomSheetView fillerBottomSheet;

  @NonNull
  public final ImageView fillerImageView;

  @NonNull
  public final TextView fillerLabel;

  @NonNull
  public final ConstraintLayout fillerRoom;

  @NonNull
  public final View fillerScrim;

  @NonNull
  public final ConstraintLayout freeForm;

  @NonNull
  public final ImageView freeFormImageView;

  @NonNull
  public final TextView freeFormLabel;

  @NonNull
  public final ConstraintLayout importDraw;

  @NonNull
  public final ImageView importDrawImageView;

  @NonNull
  public final TextView importDrawLabel;

  @NonNull
  public final ConstraintLayout scanWithCamera;

  @NonNull
  public final ConstraintLayout squareRoom;

  @NonNull
  public final ImageView squareRoomImageView;

  @NonNull
  public final TextView squareRoomLabel;

  @NonNull
  public final View squareSeparator;

  /**
   * Private, so an instance exists only after bind has found every view non-null; the arguments
   * follow the field order.
   */
  private ActivityAddRoomOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView captureImageView, @NonNull View captureSeparator,
      @NonNull TextView captureTitle, @NonNull FillerBottomSheetView fillerBottomSheet,
      @NonNull ImageView fillerImageView, @NonNull TextView fillerLabel,
      @NonNull ConstraintLayout fillerRoom, @NonNull View fillerScrim,
      @NonNull ConstraintLayout freeForm, @NonNull ImageView freeFormImageView,
      @NonNull TextView freeFormLabel, @NonNull ConstraintLayout importDraw,
      @NonNull ImageView importDrawImageView, @NonNull TextView importDrawLabel,
      @NonNull ConstraintLayout scanWithCamera, @NonNull ConstraintLayout squareRoom,
      @NonNull ImageView squareRoomImageView, @NonNull TextView squareRoomLabel,
      @NonNull View squareSeparator) {
    this.rootView = rootView;
    this.captureImageView = captureImageView;
    this.captureSeparator = captureSeparator;
    this.captureTitle = captureTitle;
    this.fillerBottomSheet = fillerBottomSheet;
    this.fillerImageView = fillerImageView;
    this.fillerLabel = fillerLabel;
    this.fillerRoom = fillerRoom;
    this.fillerScrim = fillerScrim;
    this.freeForm = freeForm;
    this.freeFormImageView = freeFormImageView;
    this.freeFormLabel = freeFormLabel;
    this.importDraw = importDraw;
    this.importDrawImageView = importDrawImageView;
    this.importDrawLabel = importDrawLabel;
    this.scanWithCamera = scanWithCamera;
    this.squareRoom = squareRoom;
    this.squareRoomImageView = squareRoomImageView;
    this.squareRoomLabel = squareRoomLabel;
    this.squareSeparator = squareSeparator;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout and returns the same root that bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved until
   * the root is attached somewhere.
   */
  @NonNull
  public static ActivityAddRoomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent create layout params for the
    // root, while the attaching itself happens in the explicit step below.
    View root = inflater.inflate(R.layout.activity_add_room_options, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return and goes to the error path below, with id
    // still holding the id that was being looked up.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the earliest
      // is reported; for example, if both fillerRoom and squareRoom are absent, the message names
      // fillerRoom.
      id = R.id.captureImageView;
      ImageView captureImageView = ViewBindings.findChildViewById(rootView, id);
      if (captureImageView == null) {
        break missingId;
      }

      id = R.id.captureSeparator;
      View captureSeparator = ViewBindings.findChildViewById(rootView, id);
      if (captureSeparator == null) {
        break missingId;
      }

      id = R.id.captureTitle;
      TextView captureTitle = ViewBindings.findChildViewById(rootView, id);
      if (captureTitle == null) {
        break missingId;
      }

      id = R.id.fillerBottomSheet;
      // The generic lookup is cast when it is assigned, so a view of another class at this id
      // raises a ClassCastException here instead of reaching the null check.
      FillerBottomSheetView fillerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fillerBottomSheet == null) {
        break missingId;
      }

      id = R.id.fillerImageView;
      ImageView fillerImageView = ViewBindings.findChildViewById(rootView, id);
      if (fillerImageView == null) {
        break missingId;
      }

      id = R.id.fillerLabel;
      TextView fillerLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillerLabel == null) {
        break missingId;
      }

      id = R.id.fillerRoom;
      ConstraintLayout fillerRoom = ViewBindings.findChildViewById(rootView, id);
      if (fillerRoom == null) {
        break missingId;
      }

      id = R.id.fillerScrim;
      View fillerScrim = ViewBindings.findChildViewById(rootView, id);
      if (fillerScrim == null) {
        break missingId;
      }

      id = R.id.freeForm;
      ConstraintLayout freeForm = ViewBindings.findChildViewById(rootView, id);
      if (freeForm == null) {
        break missingId;
      }

      id = R.id.freeFormImageView;
      ImageView freeFormImageView = ViewBindings.findChildViewById(rootView, id);
      if (freeFormImageView == null) {
        break missingId;
      }

      id = R.id.freeFormLabel;
      TextView freeFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeFormLabel == null) {
        break missingId;
      }

      id = R.id.importDraw;
      ConstraintLayout importDraw = ViewBindings.findChildViewById(rootView, id);
      if (importDraw == null) {
        break missingId;
      }

      id = R.id.importDrawImageView;
      ImageView importDrawImageView = ViewBindings.findChildViewById(rootView, id);
      if (importDrawImageView == null) {
        break missingId;
      }

      id = R.id.importDrawLabel;
      TextView importDrawLabel = ViewBindings.findChildViewById(rootView, id);
      if (importDrawLabel == null) {
        break missingId;
      }

      id = R.id.scanWithCamera;
      ConstraintLayout scanWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanWithCamera == null) {
        break missingId;
      }

      id = R.id.squareRoom;
      ConstraintLayout squareRoom = ViewBindings.findChildViewById(rootView, id);
      if (squareRoom == null) {
        break missingId;
      }

      id = R.id.squareRoomImageView;
      ImageView squareRoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareRoomImageView == null) {
        break missingId;
      }

      id = R.id.squareRoomLabel;
      TextView squareRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (squareRoomLabel == null) {
        break missingId;
      }

      id = R.id.squareSeparator;
      View squareSeparator = ViewBindings.findChildViewById(rootView, id);
      if (squareSeparator == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws a
      // ClassCastException unless the layout root is a FrameLayout.
      return new ActivityAddRoomOptionsBinding((FrameLayout) rootView, captureImageView,
          captureSeparator, captureTitle, fillerBottomSheet, fillerImageView, fillerLabel,
          fillerRoom, fillerScrim, freeForm, freeFormImageView, freeFormLabel, importDraw,
          importDrawImageView, importDrawLabel, scanWithCamera, squareRoom, squareRoomImageView,
          squareRoomLabel, squareSeparator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the error names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
