/*
 * Binds form_cell_address, a ConstraintLayout root with one TextView, to a typed final field. The
 * XML id field_description_text_view appears in Java as the camel-case fieldDescriptionTextView,
 * so a search of the layout for the Java name will not find the view.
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

public final class FormCellAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldDescriptionTextView;

  private FormCellAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldDescriptionTextView) {
    this.rootView = rootView;
    this.fieldDescriptionTextView = fieldDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.form_cell_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // With a single lookup, the error message can only ever name field_description_text_view.
    missingId: {
      id = R.id.field_description_text_view;
      TextView fieldDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fieldDescriptionTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view message.
      return new FormCellAddressBinding((ConstraintLayout) rootView, fieldDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
