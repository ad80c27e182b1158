/*
 * Binds the form_cell_number layout: a ConstraintLayout root holding a nested enableLayout, the
 * fieldName label, the fieldValue input and priceFieldButton. inflate builds the tree, and bind
 * checks the four children one after another. It stops at the first absent one with an exception
 * that names its id. A returned binding therefore always has all four fields set.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, separate from the rootView field, though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout enableLayout;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final EditText fieldValue;

  /**
   * Declared as Button, so the view at priceFieldButton must be a Button or a subclass of it. The
   * assignment from findChildViewById casts it.
   */
  @NonNull
  public final Button priceFieldButton;

  private FormCellNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enableLayout, @NonNull TextView fieldName,
      @NonNull EditText fieldValue, @NonNull Button priceFieldButton) {
    this.rootView = rootView;
    this.enableLayout = enableLayout;
    this.fieldName = fieldName;
    this.fieldValue = fieldValue;
    this.priceFieldButton = priceFieldButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.form_cell_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellNumberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if fieldName and priceFieldButton are both absent, id holds R.id.fieldName when the
    // break happens, so only fieldName is reported. Once that is fixed, binding again reports
    // priceFieldButton.
    missingId: {
      id = R.id.enableLayout;
      ConstraintLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.fieldValue;
      EditText fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      id = R.id.priceFieldButton;
      Button priceFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (priceFieldButton == null) {
        break missingId;
      }

      return new FormCellNumberBinding((ConstraintLayout) rootView, enableLayout, fieldName,
          fieldValue, priceFieldButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
