/*
 * Binds the item_estimator_apply_to_symbol layout, holding a plain View called separator, the
 * symbolLabel TextView and the symbolMenu ImageView beneath a ConstraintLayout root. bind finds
 * the three children in a fixed order and builds the binding only when all of them exist. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemEstimatorApplyToSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView symbolLabel;

  @NonNull
  public final ImageView symbolMenu;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemEstimatorApplyToSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull TextView symbolLabel, @NonNull ImageView symbolMenu) {
    this.rootView = rootView;
    this.separator = separator;
    this.symbolLabel = symbolLabel;
    this.symbolMenu = symbolMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorApplyToSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorApplyToSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_estimator_apply_to_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorApplyToSymbolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run separator, then symbolLabel, then symbolMenu. The first one that returns null
    // breaks out, so the error names that ID even when later ones are missing too.
    missingId: {
      id = R.id.separator;
      // findChildViewById searches the views beneath rootView, so an ID set on the root itself is
      // not found here.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.symbolLabel;
      TextView symbolLabel = ViewBindings.findChildViewById(rootView, id);
      if (symbolLabel == null) {
        break missingId;
      }

      id = R.id.symbolMenu;
      ImageView symbolMenu = ViewBindings.findChildViewById(rootView, id);
      if (symbolMenu == null) {
        break missingId;
      }

      return new ItemEstimatorApplyToSymbolBinding((ConstraintLayout) rootView, separator,
          symbolLabel, symbolMenu);
    }
    // This line is reached only through a break, with id naming the lookup that failed. The thrown
    // NullPointerException carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
