/*
 * Wraps the form_cell_link layout in typed references. The inflate methods build the view tree and
 * hand it to bind. bind checks that the fieldName child exists and returns an object holding the
 * root and that child. The root is also used as cellLayout, so both fields point at the same
 * LinearLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final TextView fieldName;

  private FormCellLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellLayout,
      @NonNull TextView fieldName) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.fieldName = fieldName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and returning parent, so root is
    // the layout's own top view. It is added by hand below. Because addView is called on parent
    // directly, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.form_cell_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellLinkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as cellLayout, so it must be a LinearLayout. Otherwise this cast
      // throws ClassCastException before any child is checked.
      LinearLayout cellLayout = (LinearLayout) rootView;

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      return new FormCellLinkBinding((LinearLayout) rootView, cellLayout, fieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
