/*
 * Binds form_cell_button, a FrameLayout root with a TextView named fieldName, to typed final
 * fields. The root is also exposed as cellLayout, so bind needs only one lookup before it builds
 * the binding or throws with that id's name.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cellLayout;

  @NonNull
  public final TextView fieldName;

  private FormCellButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cellLayout,
      @NonNull TextView fieldName) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.fieldName = fieldName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's own
    // root.
    View root = inflater.inflate(R.layout.form_cell_button, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    missingId: {
      // cellLayout is the root itself cast, not a looked-up child, so cellLayout and getRoot()
      // return the same object. A root that is not a FrameLayout throws ClassCastException here,
      // before any lookup.
      FrameLayout cellLayout = (FrameLayout) rootView;

      // This is the only lookup, so a break can only mean that fieldName is missing.
      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      return new FormCellButtonBinding((FrameLayout) rootView, cellLayout, fieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
