/*
 * Binds the dimensions_picker_fragment_imperial layout: a ConstraintLayout root holding three
 * NumberPickers named feet, fraction and inches. The inflate overloads inflate it and pass the
 * root to bind, which finds the pickers by ID in that order. bind returns a holder only when all
 * three exist and otherwise throws NullPointerException naming the first missing ID.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DimensionsPickerFragmentImperialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker feetPicker;

  @NonNull
  public final NumberPicker fractionPicker;

  @NonNull
  public final NumberPicker inchesPicker;

  /**
   * Reachable only from bind, so all three pickers are known to be present.
   */
  private DimensionsPickerFragmentImperialBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker feetPicker, @NonNull NumberPicker fractionPicker,
      @NonNull NumberPicker inchesPicker) {
    this.rootView = rootView;
    this.feetPicker = feetPicker;
    this.fractionPicker = fractionPicker;
    this.inchesPicker = inchesPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerFragmentImperialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerFragmentImperialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters until the explicit addView
    // below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dimensions_picker_fragment_imperial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerFragmentImperialBinding bind(@NonNull View rootView) {
    int id;
    // If, say, only inchesPicker is absent, the first two lookups pass and the third breaks with
    // id set to R.id.inchesPicker.
    missingId: {
      id = R.id.feetPicker;
      NumberPicker feetPicker = ViewBindings.findChildViewById(rootView, id);
      if (feetPicker == null) {
        break missingId;
      }

      id = R.id.fractionPicker;
      NumberPicker fractionPicker = ViewBindings.findChildViewById(rootView, id);
      if (fractionPicker == null) {
        break missingId;
      }

      id = R.id.inchesPicker;
      NumberPicker inchesPicker = ViewBindings.findChildViewById(rootView, id);
      if (inchesPicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so any other root type throws
      // ClassCastException.
      return new DimensionsPickerFragmentImperialBinding((ConstraintLayout) rootView, feetPicker,
          fractionPicker, inchesPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
