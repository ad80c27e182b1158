/*
 * Wraps the dimensions_picker_spinner_fraction_item layout, whose root is a lone TextView, and
 * gives callers a typed handle to it; there are no children to bind.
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

public final class DimensionsPickerSpinnerFractionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DimensionsPickerSpinnerFractionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching follows only if
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.dimensions_picker_spinner_fraction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerSpinnerFractionItemBinding bind(@NonNull View rootView) {
    // A null root is rejected by name before the cast, which throws ClassCastException for any
    // root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DimensionsPickerSpinnerFractionItemBinding((TextView) rootView);
  }
}
