/*
 * Gives typed access to the views of the activity_laser_devices layout, rooted in a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind resolves
 * nine children by id, in a fixed order, and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id that could not be found.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityLaserDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView compatibleLasersTextView;

  @NonNull
  public final LinearLayout devicesLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * A second ConstraintLayout, found among the root's descendants, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityLaserDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView compatibleLasersTextView, @NonNull LinearLayout devicesLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ProgressBar progressBar2, @NonNull ConstraintLayout scanLayout,
      @NonNull View scrim, @NonNull TextView textView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.compatibleLasersTextView = compatibleLasersTextView;
    this.devicesLayout = devicesLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.progressBar2 = progressBar2;
    this.scanLayout = scanLayout;
    this.scrim = scrim;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaserDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaserDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so that the root view is returned; it is then
    // added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_laser_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaserDevicesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Lookup order decides which id is reported: with both scrim and toolbar missing, the error
    // names scrim because it is checked first.
    missingId: {
      id = R.id.compatible_lasers_text_view;
      TextView compatibleLasersTextView = ViewBindings.findChildViewById(rootView, id);
      if (compatibleLasersTextView == null) {
        break missingId;
      }

      id = R.id.devicesLayout;
      LinearLayout devicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (devicesLayout == null) {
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

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups passed; the root cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ActivityLaserDevicesBinding((ConstraintLayout) rootView, compatibleLasersTextView,
          devicesLayout, guidelineLeft, guidelineRight, progressBar2, scanLayout, scrim, textView2,
          toolbar);
    }
    // Builds the error from the resource name of the id stored by the last lookup that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
