/*
 * Binds the views of the custom_form_cell_multi_select_list layout to typed fields. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up four required children by
 * id and returns a binding that holds them, or throws if any is absent. Callers then read the
 * public fields and getRoot; nothing is looked up again, so every field stays tied to the one tree
 * passed to bind.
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

public final class CustomFormCellMultiSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final RadioGroup multiSelectRadioGroup;

  @NonNull
  public final TextView optionPickerLabel;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists;
   * the fields are final and never reassigned.
   */
  private CustomFormCellMultiSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mandatoryIcon, @NonNull RadioGroup multiSelectRadioGroup,
      @NonNull TextView optionPickerLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.mandatoryIcon = mandatoryIcon;
    this.multiSelectRadioGroup = multiSelectRadioGroup;
    this.optionPickerLabel = optionPickerLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellMultiSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellMultiSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, LayoutInflater returns the parent instead of
    // the inflated view, and bind needs the layout's own root. Supplying the parent still lets the
    // inflater build matching layout params.
    View root = inflater.inflate(R.layout.custom_form_cell_multi_select_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. The root must be a ConstraintLayout, or the cast on
   * return throws ClassCastException once all four lookups succeed.
   */
  @NonNull
  public static CustomFormCellMultiSelectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. The
      // lookup order decides which id is reported when several are missing.
      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.multiSelectRadioGroup;
      RadioGroup multiSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.optionPickerLabel;
      TextView optionPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new CustomFormCellMultiSelectListBinding((ConstraintLayout) rootView, mandatoryIcon,
          multiSelectRadioGroup, optionPickerLabel, separator);
    }
    // Turns the numeric id into its full resource name. For example, if only the separator is
    // absent, id holds R.id.separator and the message ends in ":id/separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
