/*
 * Wraps the form_cell_separator layout, which has no children to look up, so bind just stores the
 * given root. The same view fills both rootView and cellLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class FormCellSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as the root. No subtype is required, so any View works here.
   */
  @NonNull
  public final View cellLayout;

  private FormCellSeparatorBinding(@NonNull View rootView, @NonNull View cellLayout) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSeparatorBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups other bindings do. It throws a
    // NullPointerException with the message rootView before anything is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FormCellSeparatorBinding(rootView, rootView);
  }
}
