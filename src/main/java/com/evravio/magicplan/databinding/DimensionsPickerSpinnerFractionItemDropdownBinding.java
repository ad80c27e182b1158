/*
 * Gives a typed handle to the single TextView that makes up the
 * dimensions_picker_spinner_fraction_item_dropdown layout; bind just checks the root for null and
 * casts it.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class DimensionsPickerSpinnerFractionItemDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DimensionsPickerSpinnerFractionItemDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so there are no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the inflated TextView as the returned root,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.dimensions_picker_spinner_fraction_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemDropdownBinding bind(@NonNull View rootView) {
    // Fails at once, naming the parameter, when called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DimensionsPickerSpinnerFractionItemDropdownBinding((TextView) rootView);
  }
}
