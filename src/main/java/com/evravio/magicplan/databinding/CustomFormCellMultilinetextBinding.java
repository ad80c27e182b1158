/*
 * Binds the views of the custom_form_cell_multilinetext layout: a label, an editable value, a
 * mandatory icon and a separator. The inflate overloads create the tree and delegate to bind,
 * which resolves each child by id once. bind returns an immutable holder or throws naming the
 * first absent id. Callers use the public fields directly instead of calling findViewById again.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class CustomFormCellMultilinetextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final EditText fieldValue;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final View separator;

  /**
   * Reached only through bind, after all four children have been found non-null.
   */
  private CustomFormCellMultilinetextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldName, @NonNull EditText fieldValue, @NonNull ImageView mandatoryIcon,
      @NonNull View separator) {
    this.rootView = rootView;
    this.fieldName = fieldName;
    this.fieldValue = fieldValue;
    this.mandatoryIcon = mandatoryIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellMultilinetextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellMultilinetextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: passing true would make inflate return the parent, not
    // this layout's root. Attaching is done separately below, so bind always receives the inflated
    // view.
    View root = inflater.inflate(R.layout.custom_form_cell_multilinetext, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns whatever type the target variable declares, so if the layout gives
   * fieldValue a view that is not an EditText, a ClassCastException is thrown here instead of the
   * missing-view message.
   */
  @NonNull
  public static CustomFormCellMultilinetextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so that a break leaves id naming the view
      // that failed.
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

      return new CustomFormCellMultilinetextBinding((ConstraintLayout) rootView, fieldName,
          fieldValue, mandatoryIcon, separator);
    }
    // Builds the error text from the full resource name; with fieldName absent, the message ends
    // in ":id/fieldName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
