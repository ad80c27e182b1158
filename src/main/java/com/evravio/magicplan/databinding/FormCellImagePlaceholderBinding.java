/*
 * Wraps the form_cell_image_placeholder layout, whose ConstraintLayout root is the only view
 * exposed. getRoot and placeholderLayout return the same object. bind does no child lookups, so
 * the missing-view error used by sibling bindings cannot arise here.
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

public final class FormCellImagePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; assigned from the root cast, never looked up by id.
   */
  @NonNull
  public final ConstraintLayout placeholderLayout;

  private FormCellImagePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholderLayout) {
    this.rootView = rootView;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellImagePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellImagePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; attaching, if asked, happens via addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.form_cell_image_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellImagePlaceholderBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose @NonNull
    // views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    ConstraintLayout placeholderLayout = (ConstraintLayout) rootView;

    return new FormCellImagePlaceholderBinding((ConstraintLayout) rootView, placeholderLayout);
  }
}
