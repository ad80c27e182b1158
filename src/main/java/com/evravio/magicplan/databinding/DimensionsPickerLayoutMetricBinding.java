/*
 * Holds references to the unit label and the value input of the dimensions_picker_layout_metric
 * layout. inflate builds the view tree and hands the root to bind, which requires both children
 * and otherwise throws an exception naming the missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evravio.magicplan.R;

public final class DimensionsPickerLayoutMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uunit;

  @NonNull
  public final TextInputEditText uvalue;

  private DimensionsPickerLayoutMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uunit, @NonNull TextInputEditText uvalue) {
    this.rootView = rootView;
    this.uunit = uunit;
    this.uvalue = uvalue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerLayoutMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerLayoutMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the parent's layout params apply;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.dimensions_picker_layout_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerLayoutMetricBinding bind(@NonNull View rootView) {
    int id;
    // uunit is checked before uvalue, so if both are absent the message names uunit.
    missingId: {
      id = R.id.uunit;
      TextView uunit = ViewBindings.findChildViewById(rootView, id);
      if (uunit == null) {
        break missingId;
      }

      id = R.id.uvalue;
      TextInputEditText uvalue = ViewBindings.findChildViewById(rootView, id);
      if (uvalue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a wrong root
      // type shows up as a ClassCastException rather than a missing-id error.
      return new DimensionsPickerLayoutMetricBinding((ConstraintLayout) rootView, uunit, uvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
