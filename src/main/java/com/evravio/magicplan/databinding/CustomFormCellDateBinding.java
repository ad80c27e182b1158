/*
 * Binds the custom_form_cell_date layout. inflate builds the tree and passes its root to bind,
 * which requires four children (a MaterialButton, a name label, a mandatory icon and a separator)
 * and stores them with the root in final fields. bind either fills every field or throws, so a
 * holder it returns never has a null view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evravio.magicplan.R;

public final class CustomFormCellDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final View separator;

  private CustomFormCellDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button1, @NonNull TextView fieldName,
      @NonNull ImageView mandatoryIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.button1 = button1;
    this.fieldName = fieldName;
    this.mandatoryIcon = mandatoryIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the view joins parent solely through the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.custom_form_cell_date, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellDateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button1;
      // The check order decides which id is reported: with fieldName and separator both missing,
      // the message names fieldName.
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have passed.
      return new CustomFormCellDateBinding((ConstraintLayout) rootView, button1, fieldName,
          mandatoryIcon, separator);
    }
    // The message carries the resolved resource name. The thrown type is NullPointerException even
    // though the cause is a layout that lacks the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
