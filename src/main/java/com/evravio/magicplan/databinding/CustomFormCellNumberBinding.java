/*
 * Binds the views of the custom_form_cell_number layout: a name label, an editable value, a
 * mandatory icon and a separator. It also exposes the layout's root a second time as enableLayout.
 * inflate creates the tree and hands it to bind, which casts the root and then resolves four
 * children by id in a fixed order. The resulting holder is immutable; a missing child makes bind
 * throw, naming that child's id.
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

public final class CustomFormCellNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns: bind fills it from the root view itself, not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout enableLayout;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final EditText fieldValue;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final View separator;

  /**
   * Private; bind passes the root twice, once as rootView and once as enableLayout.
   */
  private CustomFormCellNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enableLayout, @NonNull TextView fieldName,
      @NonNull EditText fieldValue, @NonNull ImageView mandatoryIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.enableLayout = enableLayout;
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
  public static CustomFormCellNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, the inflater would return the parent, and bind would
    // then cast and search the wrong view.
    View root = inflater.inflate(R.layout.custom_form_cell_number, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present. It also means enableLayout can never
      // be a separate child.
      ConstraintLayout enableLayout = (ConstraintLayout) rootView;

      // id is updated ahead of each lookup so that a break leaves it naming the failed view. The
      // order fieldName, fieldValue, mandatoryIcon, separator decides which one is reported first.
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

      return new CustomFormCellNumberBinding((ConstraintLayout) rootView, enableLayout, fieldName,
          fieldValue, mandatoryIcon, separator);
    }
    // Uses the full resource name in the message; for example, with mandatoryIcon absent it ends
    // in ":id/mandatoryIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
