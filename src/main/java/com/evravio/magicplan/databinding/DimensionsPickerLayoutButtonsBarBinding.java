/*
 * Holds typed references to the views of the dimensions_picker_layout_buttons_bar layout, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when every one is found. The first id that cannot be found stops binding with a
 * NullPointerException naming that id, so a returned instance never holds a null field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DimensionsPickerLayoutButtonsBarBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; bind also stores it as buttonsBar, so both
   * fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsBar;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final ImageView laserIcon;

  @NonNull
  public final TextView laserLabel;

  @NonNull
  public final ConstraintLayout laserLayout;

  @NonNull
  public final View laserStateIcon;

  @NonNull
  public final TextView settings;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final ImageView unlockIcon;

  @NonNull
  public final ConstraintLayout unlockLayout;

  /**
   * Private, so instances come only from bind, and only after every view has passed its null
   * check.
   */
  private DimensionsPickerLayoutButtonsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsBar, @NonNull ImageView deleteButton,
      @NonNull ConstraintLayout deleteLayout, @NonNull ImageView laserIcon,
      @NonNull TextView laserLabel, @NonNull ConstraintLayout laserLayout,
      @NonNull View laserStateIcon, @NonNull TextView settings, @NonNull ImageView settingsIcon,
      @NonNull ConstraintLayout unitLayout, @NonNull TextView unlockButton,
      @NonNull ImageView unlockIcon, @NonNull ConstraintLayout unlockLayout) {
    this.rootView = rootView;
    this.buttonsBar = buttonsBar;
    this.deleteButton = deleteButton;
    this.deleteLayout = deleteLayout;
    this.laserIcon = laserIcon;
    this.laserLabel = laserLabel;
    this.laserLayout = laserLayout;
    this.laserStateIcon = laserStateIcon;
    this.settings = settings;
    this.settingsIcon = settingsIcon;
    this.unitLayout = unitLayout;
    this.unlockButton = unlockButton;
    this.unlockIcon = unlockIcon;
    this.unlockLayout = unlockLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static DimensionsPickerLayoutButtonsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerLayoutButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can use the parent to build
    // the root's layout params while attaching stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.dimensions_picker_layout_buttons_bar, parent, false);
    // If attachToParent is true with a null parent, this fails, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerLayoutButtonsBarBinding bind(@NonNull View rootView) {
    // The root is itself the buttons bar; the cast throws ClassCastException if the layout's root
    // is not a ConstraintLayout.
    ConstraintLayout buttonsBar = (ConstraintLayout) rootView;
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // view. For example, if deleteButton is found but deleteLayout is not, the message ends with
    // deleteLayout's resource name and the ten later lookups never run.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      ConstraintLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.laserIcon;
      ImageView laserIcon = ViewBindings.findChildViewById(rootView, id);
      if (laserIcon == null) {
        break missingId;
      }

      id = R.id.laserLabel;
      TextView laserLabel = ViewBindings.findChildViewById(rootView, id);
      if (laserLabel == null) {
        break missingId;
      }

      id = R.id.laserLayout;
      ConstraintLayout laserLayout = ViewBindings.findChildViewById(rootView, id);
      if (laserLayout == null) {
        break missingId;
      }

      id = R.id.laserStateIcon;
      View laserStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (laserStateIcon == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.unitLayout;
      ConstraintLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.unlockIcon;
      ImageView unlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockIcon == null) {
        break missingId;
      }

      id = R.id.unlockLayout;
      ConstraintLayout unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new DimensionsPickerLayoutButtonsBarBinding((ConstraintLayout) rootView, buttonsBar,
          deleteButton, deleteLayout, laserIcon, laserLabel, laserLayout, laserStateIcon, settings,
          settingsIcon, unitLayout, unlockButton, unlockIcon, unlockLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // label and this local can share the name missingId because labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
