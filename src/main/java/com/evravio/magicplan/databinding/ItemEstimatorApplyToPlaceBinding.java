/*
 * Binds the item_estimator_apply_to_place layout: a ConstraintLayout root with a checkbox, a
 * details image, a label and a separator. bind resolves the four children in that order and
 * returns a binding only when all of them exist. Otherwise it throws, naming the first id it could
 * not find.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemEstimatorApplyToPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox placeCheckBox;

  @NonNull
  public final ImageView placeDetails;

  @NonNull
  public final TextView placeLabel;

  /**
   * Held as a plain View, so any view class carrying R.id.separator satisfies bind. The other
   * lookups fail with ClassCastException if the found view is not the declared type.
   */
  @NonNull
  public final View separator;

  private ItemEstimatorApplyToPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox placeCheckBox, @NonNull ImageView placeDetails,
      @NonNull TextView placeLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.placeCheckBox = placeCheckBox;
    this.placeDetails = placeDetails;
    this.placeLabel = placeLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the root take layout params from it without
    // being added. The addView below attaches it only on request, and then the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_estimator_apply_to_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorApplyToPlaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups stop at the first null: if the label is absent, id ends as R.id.placeLabel and the
      // separator is never searched.
      id = R.id.placeCheckBox;
      CheckBox placeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (placeCheckBox == null) {
        break missingId;
      }

      id = R.id.placeDetails;
      ImageView placeDetails = ViewBindings.findChildViewById(rootView, id);
      if (placeDetails == null) {
        break missingId;
      }

      id = R.id.placeLabel;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemEstimatorApplyToPlaceBinding((ConstraintLayout) rootView, placeCheckBox,
          placeDetails, placeLabel, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
