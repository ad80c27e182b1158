/*
 * Binds the custom_form_cell_distance layout. inflate builds the tree, and bind finds the distance
 * button, name label, mandatory icon and separator under the root. One exposed field,
 * distanceLayout, is the root itself rather than a child found by id, so getRoot and
 * distanceLayout return the same object. bind either returns a holder with every field set or
 * throws.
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

import com.google.android.material.button.MaterialButton;
import com.evravio.magicplan.R;

public final class CustomFormCellDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton distanceButton;

  /**
   * Holds the same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout distanceLayout;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final View separator;

  private CustomFormCellDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton distanceButton, @NonNull ConstraintLayout distanceLayout,
      @NonNull TextView fieldName, @NonNull ImageView mandatoryIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.distanceButton = distanceButton;
    this.distanceLayout = distanceLayout;
    this.fieldName = fieldName;
    this.mandatoryIcon = mandatoryIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the view is added to it by the explicit branch below.
    View root = inflater.inflate(R.layout.custom_form_cell_distance, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellDistanceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.distanceButton;
      MaterialButton distanceButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceButton == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this entry never raises the missing-view error. A
      // root that is not a ConstraintLayout throws ClassCastException here, before fieldName,
      // mandatoryIcon and separator are checked.
      ConstraintLayout distanceLayout = (ConstraintLayout) rootView;

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // distanceLayout goes in twice: once as the root and once as the named field.
      return new CustomFormCellDistanceBinding(distanceLayout, distanceButton, distanceLayout,
          fieldName, mandatoryIcon, separator);
    }
    // Reached only through a break; id still holds the first id that was not found, e.g.
    // R.id.fieldName if both fieldName and separator are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
