/*
 * Wraps the dimensions_picker_layout_setting_spinner_item layout, whose root is a single TextView
 * with no child views to look up, so binding only checks and casts the root.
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

public final class DimensionsPickerLayoutSettingSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DimensionsPickerLayoutSettingSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerLayoutSettingSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerLayoutSettingSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with a null parent would fail at addView, so attachToParent requires a parent.
    View root = inflater.inflate(R.layout.dimensions_picker_layout_setting_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerLayoutSettingSpinnerItemBinding bind(@NonNull View rootView) {
    // This check keeps a null root from reaching the cast; the cast itself throws
    // ClassCastException when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DimensionsPickerLayoutSettingSpinnerItemBinding((TextView) rootView);
  }
}
