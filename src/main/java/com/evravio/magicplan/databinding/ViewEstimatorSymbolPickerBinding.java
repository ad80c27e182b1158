/*
 * Binds the estimator symbol picker layout, a ConstraintLayout root holding one RecyclerView.
 * inflate builds the tree and passes its root to bind. bind has a single required child to check,
 * so the binding is returned only when the RecyclerView is present; otherwise an exception names
 * it.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEstimatorSymbolPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView symbolPickerRecyclerView;

  private ViewEstimatorSymbolPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView symbolPickerRecyclerView) {
    this.rootView = rootView;
    this.symbolPickerRecyclerView = symbolPickerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimatorSymbolPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimatorSymbolPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns the layout root rather than parent. It
    // is added afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_estimator_symbol_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimatorSymbolPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the search so the error path can name it; with one lookup, any
      // failure names the RecyclerView.
      id = R.id.symbolPickerRecyclerView;
      RecyclerView symbolPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolPickerRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a tree not rooted at a ConstraintLayout throws
      // ClassCastException here.
      return new ViewEstimatorSymbolPickerBinding((ConstraintLayout) rootView,
          symbolPickerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
