/*
 * Binds the views of the custom_form_cell_text layout: a mandatory icon, a question label, an
 * editable answer and a separator. inflate creates the tree and passes its root to bind. bind
 * resolves each child once by id and returns an immutable holder, or throws naming the first
 * missing id. Callers then work through the public fields instead of repeating lookups.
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

public final class CustomFormCellTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final EditText questionValue;

  @NonNull
  public final View separator;

  /**
   * Private, so a binding exists only after bind has found every view; each field is non-null from
   * then on.
   */
  private CustomFormCellTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mandatoryIcon, @NonNull TextView questionLabel,
      @NonNull EditText questionValue, @NonNull View separator) {
    this.rootView = rootView;
    this.mandatoryIcon = mandatoryIcon;
    this.questionLabel = questionLabel;
    this.questionValue = questionValue;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so no attachment and no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout's own root; with true, the inflater
    // would hand back the parent instead.
    View root = inflater.inflate(R.layout.custom_form_cell_text, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * questionValue must really be an EditText in the layout; a different type under that id throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static CustomFormCellTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after a break. The order is
      // mandatoryIcon, questionLabel, questionValue, separator.
      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.questionValue;
      EditText questionValue = ViewBindings.findChildViewById(rootView, id);
      if (questionValue == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups succeed.
      return new CustomFormCellTextBinding((ConstraintLayout) rootView, mandatoryIcon,
          questionLabel, questionValue, separator);
    }
    // Builds the message from the full resource name; for example, if questionLabel is absent, it
    // ends in ":id/questionLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
