/*
 * Binds the custom_form_cell_list layout. inflate builds the tree, and bind finds a mandatory
 * icon, a label, a RadioGroup and a separator under the ConstraintLayout root, storing them in
 * final fields. The RadioGroup is only located: this class neither creates nor reads its buttons.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class CustomFormCellListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final TextView optionPickerLabel;

  /**
   * Only the group is bound; any RadioButton inside it has to be reached through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View separator;

  private CustomFormCellListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mandatoryIcon, @NonNull TextView optionPickerLabel,
      @NonNull RadioGroup radioGroup, @NonNull View separator) {
    this.rootView = rootView;
    this.mandatoryIcon = mandatoryIcon;
    this.optionPickerLabel = optionPickerLabel;
    this.radioGroup = radioGroup;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams; the root is added to it solely by the branch below.
    View root = inflater.inflate(R.layout.custom_form_cell_list, parent, false);
    if (attachToParent) {
      // NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mandatoryIcon;
      // Lookups go mandatoryIcon, optionPickerLabel, radioGroup, separator; with radioGroup and
      // separator both missing, the message names radioGroup.
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.optionPickerLabel;
      TextView optionPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerLabel == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // ClassCastException for a root that is not a ConstraintLayout comes only after all four
      // children are found.
      return new CustomFormCellListBinding((ConstraintLayout) rootView, mandatoryIcon,
          optionPickerLabel, radioGroup, separator);
    }
    // id holds the first id that failed; its resolved name completes the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
