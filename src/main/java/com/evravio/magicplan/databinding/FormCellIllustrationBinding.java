/*
 * Binds the form_cell_illustration layout, a RelativeLayout root holding an ImageView and a
 * SymbolView. The inflate overloads build the tree and pass it to bind, which resolves both
 * children by id. If either is absent, bind throws a NullPointerException naming the first missing
 * id in lookup order.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class FormCellIllustrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fieldImageView;

  @NonNull
  public final SymbolView fieldSvgView;

  private FormCellIllustrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fieldImageView, @NonNull SymbolView fieldSvgView) {
    this.rootView = rootView;
    this.fieldImageView = fieldImageView;
    this.fieldSvgView = fieldSvgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellIllustrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.form_cell_illustration, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellIllustrationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; a break leaves it on the missing view's id, used by the
    // message below.
    missingId: {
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

      // Casting a non-RelativeLayout root throws ClassCastException after both lookups have
      // succeeded.
      return new FormCellIllustrationBinding((RelativeLayout) rootView, fieldImageView,
          fieldSvgView);
    }
    // Converts the id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
