/*
 * Binds the custom_form_cell_color layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up seven required children by id and stores them with the root in
 * final fields. The private constructor sets each field once, and only bind calls it. A layout
 * that lacks any of these ids, or whose root is not a ConstraintLayout, makes bind throw instead
 * of returning a partly filled holder.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class CustomFormCellColorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out by getRoot with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button colorPickerButton;

  @NonNull
  public final TextView colorPickerLabel;

  @NonNull
  public final Button currentColorButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final Button resetColorButton;

  @NonNull
  public final View separator;

  private CustomFormCellColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button colorPickerButton, @NonNull TextView colorPickerLabel,
      @NonNull Button currentColorButton, @NonNull Guideline guideline,
      @NonNull ImageView mandatoryIcon, @NonNull Button resetColorButton,
      @NonNull View separator) {
    this.rootView = rootView;
    this.colorPickerButton = colorPickerButton;
    this.colorPickerLabel = colorPickerLabel;
    this.currentColorButton = currentColorButton;
    this.guideline = guideline;
    this.mandatoryIcon = mandatoryIcon;
    this.resetColorButton = resetColorButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still lets it build LayoutParams that
    // suit that container; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.custom_form_cell_color, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CustomFormCellColorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.colorPickerButton;
      // Lookups run in alphabetical order of id name and stop at the first gap: if mandatoryIcon
      // and separator are both absent, only mandatoryIcon is reported.
      Button colorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton == null) {
        break missingId;
      }

      id = R.id.colorPickerLabel;
      TextView colorPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLabel == null) {
        break missingId;
      }

      id = R.id.currentColorButton;
      Button currentColorButton = ViewBindings.findChildViewById(rootView, id);
      if (currentColorButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.resetColorButton;
      Button resetColorButton = ViewBindings.findChildViewById(rootView, id);
      if (resetColorButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root of the wrong type throws
      // ClassCastException only when every id is present.
      return new CustomFormCellColorBinding((ConstraintLayout) rootView, colorPickerButton,
          colorPickerLabel, currentColorButton, guideline, mandatoryIcon, resetColorButton,
          separator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like :id/separator rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
