/*
 * Binds the form_cell_section_description layout by checking that its
 * section_description_text_view child exists under the ConstraintLayout root. Inflating routes
 * through bind, so both entry points share the same check and the same exception text.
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

public final class FormCellSectionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the camel-case form of the layout id section_description_text_view, which is
   * the id searched in bind.
   */
  @NonNull
  public final TextView sectionDescriptionTextView;

  private FormCellSectionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionDescriptionTextView) {
    this.rootView = rootView;
    this.sectionDescriptionTextView = sectionDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true, the root is
    // appended as parent's last child through addView.
    View root = inflater.inflate(R.layout.form_cell_section_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSectionDescriptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump to the shared throw below with id still set.
    // A successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.section_description_text_view;
      TextView sectionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescriptionTextView == null) {
        break missingId;
      }

      return new FormCellSectionDescriptionBinding((ConstraintLayout) rootView,
          sectionDescriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
