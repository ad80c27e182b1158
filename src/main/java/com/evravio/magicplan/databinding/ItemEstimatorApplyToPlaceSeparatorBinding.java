/*
 * Wraps the root of the item_estimator_apply_to_place_separator layout. The layout has no child
 * views with IDs to hold, so the binding keeps only its ConstraintLayout root. Both inflate
 * overloads end in bind, and bind can also wrap a view that was inflated elsewhere.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class ItemEstimatorApplyToPlaceSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemEstimatorApplyToPlaceSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and the root
    // view is returned instead of the parent. The view is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_estimator_apply_to_place_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceSeparatorBinding bind(@NonNull View rootView) {
    // A null root passed from Java fails here with the message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEstimatorApplyToPlaceSeparatorBinding((ConstraintLayout) rootView);
  }
}
