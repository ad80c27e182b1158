/*
 * Binds the form_cell_tristate layout: a ConstraintLayout root holding the ImageView
 * mandatoryIcon, the TextViews negativeButton, positiveButton and switchLabel, and a plain
 * separator View. The inflate overloads build the view tree and pass it to bind, which looks up
 * all five children by id before creating the object. No binding is returned with any field null;
 * a missing child ends in an exception instead.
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

import com.evravio.magicplan.R;

public final class FormCellTristateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView switchLabel;

  private FormCellTristateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mandatoryIcon, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull View separator,
      @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.mandatoryIcon = mandatoryIcon;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.separator = separator;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellTristateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellTristateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_tristate, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added after inflation and
    // before its children are resolved.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellTristateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, so if both negativeButton and switchLabel are absent, the
    // exception names negativeButton, the first to fail.
    missingId: {
      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any view class under this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switchLabel;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast still requires a
      // ConstraintLayout.
      return new FormCellTristateBinding((ConstraintLayout) rootView, mandatoryIcon,
          negativeButton, positiveButton, separator, switchLabel);
    }
    // id still holds the last id tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
