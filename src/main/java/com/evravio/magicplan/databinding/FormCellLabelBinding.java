/*
 * Binds the form_cell_label layout: a FrameLayout root containing two TextViews, a LinearLayout, a
 * SymbolView and a name TextView. Either inflate overload builds the tree and passes it to bind.
 * bind resolves the five children by id in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it. A constructed binding therefore holds all five
 * views.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so button-specific behaviour is not assumed.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final TextView fieldDescriptionTextView;

  /**
   * Despite its name this field is a SymbolView, not an ImageView; code that needs ImageView
   * methods cannot use it directly.
   */
  @NonNull
  public final SymbolView fieldImageView;

  @NonNull
  public final TextView fieldName;

  private FormCellLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView button1,
      @NonNull LinearLayout cellLayout, @NonNull TextView fieldDescriptionTextView,
      @NonNull SymbolView fieldImageView, @NonNull TextView fieldName) {
    this.rootView = rootView;
    this.button1 = button1;
    this.cellLayout = cellLayout;
    this.fieldDescriptionTextView = fieldDescriptionTextView;
    this.fieldImageView = fieldImageView;
    this.fieldName = fieldName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; the parent shapes
    // only layout params.
    View root = inflater.inflate(R.layout.form_cell_label, parent, false);
    // A null parent here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellLabelBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break sends the missing view's id to the message below;
    // when several are absent, the first in this order is named.
    missingId: {
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.cellLayout;
      LinearLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.field_description_text_view;
      TextView fieldDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fieldDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.field_image_view;
      SymbolView fieldImageView = ViewBindings.findChildViewById(rootView, id);
      if (fieldImageView == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException after all lookups pass.
      return new FormCellLabelBinding((FrameLayout) rootView, button1, cellLayout,
          fieldDescriptionTextView, fieldImageView, fieldName);
    }
    // Translates the id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
