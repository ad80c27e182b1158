/*
 * Binds the custom_form_cell_instruction layout. inflate builds the tree, and bind requires an
 * instruction label and a separator under the ConstraintLayout root, storing both with the root in
 * final fields. If either child is absent, bind throws instead of returning a holder.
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

public final class CustomFormCellInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final View separator;

  private CustomFormCellInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.instructionLabel = instructionLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams without attaching; the branch below does the attaching.
    View root = inflater.inflate(R.layout.custom_form_cell_instruction, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellInstructionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.instructionLabel;
      // If both children are missing, instructionLabel is reported because it is checked first.
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of the wrong type gives ClassCastException
      // only when both ids are present.
      return new CustomFormCellInstructionBinding((ConstraintLayout) rootView, instructionLabel,
          separator);
    }
    // The message uses the resolved resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
