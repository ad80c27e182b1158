/*
 * Binds the views of the form_cell_disclosure layout: two ImageViews, a SymbolView, a label, a
 * separator, and the FrameLayout root. Either inflate overload builds the tree and passes it to
 * bind. bind looks up five children by id in a fixed order and exposes the root twice, through
 * getRoot and through layoutRoot. Any absent child aborts binding with a NullPointerException that
 * names the first missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellDisclosureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView disclosureImageView;

  @NonNull
  public final ImageView fieldImageView;

  /**
   * A SymbolView from the app's symbols package, looked up by the same id scheme as the plain
   * views.
   */
  @NonNull
  public final SymbolView fieldSvgView;

  @NonNull
  public final TextView labelTextView;

  /**
   * The same object as rootView; bind takes it from the root cast, not from a child lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * Typed as plain View; callers wanting a specific widget must cast.
   */
  @NonNull
  public final View separator;

  private FormCellDisclosureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView disclosureImageView, @NonNull ImageView fieldImageView,
      @NonNull SymbolView fieldSvgView, @NonNull TextView labelTextView,
      @NonNull FrameLayout layoutRoot, @NonNull View separator) {
    this.rootView = rootView;
    this.disclosureImageView = disclosureImageView;
    this.fieldImageView = fieldImageView;
    this.fieldSvgView = fieldSvgView;
    this.labelTextView = labelTextView;
    this.layoutRoot = layoutRoot;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false; attaching, when asked,
    // is done separately with addView.
    View root = inflater.inflate(R.layout.form_cell_disclosure, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellDisclosureBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the break target below can name exactly
    // which view was not found.
    missingId: {
      id = R.id.disclosure_image_view;
      ImageView disclosureImageView = ViewBindings.findChildViewById(rootView, id);
      if (disclosureImageView == null) {
        break missingId;
      }

      id = R.id.field_image_view;
      ImageView fieldImageView = ViewBindings.findChildViewById(rootView, id);
      if (fieldImageView == null) {
        break missingId;
      }

      id = R.id.field_svg_view;
      SymbolView fieldSvgView = ViewBindings.findChildViewById(rootView, id);
      if (fieldSvgView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; a root that is not a FrameLayout throws
      // ClassCastException here, before the separator is checked.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FormCellDisclosureBinding((FrameLayout) rootView, disclosureImageView,
          fieldImageView, fieldSvgView, labelTextView, layoutRoot, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the id to its package-qualified name for the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
