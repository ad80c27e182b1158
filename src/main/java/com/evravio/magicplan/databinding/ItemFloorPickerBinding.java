/*
 * Binds the floor-picker row layout to typed fields: a text label and a radio button under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves each child once so
 * callers hold direct references instead of repeating view lookups.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemFloorPickerBinding implements ViewBinding {
  /**
   * Root of the inflated row. getRoot returns it, and bind obtains it by casting the view it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemLabel;

  @NonNull
  public final RadioButton listItemRadioButton;

  private ItemFloorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemLabel, @NonNull RadioButton listItemRadioButton) {
    this.rootView = rootView;
    this.listItemLabel = listItemLabel;
    this.listItemRadioButton = listItemRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row root rather than the parent;
    // parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_floor_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the child that
    // was not found.
    missingId: {
      id = R.id.listItemLabel;
      TextView listItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemLabel == null) {
        break missingId;
      }

      id = R.id.listItemRadioButton;
      RadioButton listItemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemRadioButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemFloorPickerBinding((ConstraintLayout) rootView, listItemLabel,
          listItemRadioButton);
    }
    // Reached only through a break; the full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
