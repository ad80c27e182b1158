/*
 * Typed holder for the dimensions_picker_spinner_item_selected layout, whose whole content is one
 * TextView, returned by getRoot.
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

public final class DimensionsPickerSpinnerItemSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DimensionsPickerSpinnerItemSelectedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerSpinnerItemSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerSpinnerItemSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the TextView itself; attaching through the flag
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dimensions_picker_spinner_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerSpinnerItemSelectedBinding bind(@NonNull View rootView) {
    // A null root fails here, with a message naming the parameter, rather than later when the
    // binding is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DimensionsPickerSpinnerItemSelectedBinding((TextView) rootView);
  }
}
