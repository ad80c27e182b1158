/*
 * Binds the item_estimator_filter layout, holding a filterChecked ConstraintLayout and a
 * filterName TextView beneath a ConstraintLayout root. bind finds filterChecked first and
 * filterName second. It returns a binding only when both exist, and otherwise throws with the
 * resource name of the missing ID. Both inflate overloads end in bind.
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

import com.evravio.magicplan.R;

public final class ItemEstimatorFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with ID filterChecked must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout filterChecked;

  @NonNull
  public final TextView filterName;

  private ItemEstimatorFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterChecked, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterChecked = filterChecked;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and no parent, the inflated root gets no layout parameters from a
    // parent.
    View root = inflater.inflate(R.layout.item_estimator_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing filterChecked breaks out before filterName is searched, so only one missing ID
      // is ever reported.
      id = R.id.filterChecked;
      ConstraintLayout filterChecked = ViewBindings.findChildViewById(rootView, id);
      if (filterChecked == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // Both children were found, so the binding is built with the root cast to ConstraintLayout.
      return new ItemEstimatorFilterBinding((ConstraintLayout) rootView, filterChecked, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
