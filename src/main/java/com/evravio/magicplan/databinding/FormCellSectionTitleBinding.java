/*
 * Binds the form_cell_section_title layout: a ConstraintLayout root with a SymbolView labelImage
 * and a labelTextView text child. bind looks up labelImage first and label_text_view second, and
 * throws with the name of the first missing id. Otherwise it returns a binding holding the root
 * and both children.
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
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's SymbolView, so the view carrying labelImage in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final SymbolView labelImage;

  @NonNull
  public final TextView labelTextView;

  private FormCellSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SymbolView labelImage, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.labelImage = labelImage;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSectionTitleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.labelImage;
      SymbolView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      // label_text_view is also used as an id by other cell layouts. The search only covers this
      // root's own tree, so the shared id does not clash.
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here, after both children were found.
      return new FormCellSectionTitleBinding((ConstraintLayout) rootView, labelImage, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
