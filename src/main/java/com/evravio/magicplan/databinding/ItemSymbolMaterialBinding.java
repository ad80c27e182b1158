/*
 * Gives typed access to the views of the item_symbol_material layout: three status images, three
 * text labels and a SymbolViewLayout. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the children and then constructs the holder. mainLayout is not a looked-up
 * child; it is the root itself, so it and getRoot() return the same ConstraintLayout.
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
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class ItemSymbolMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView dollarImageView;

  @NonNull
  public final ImageView lockerImageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView symbolNameTextView;

  @NonNull
  public final TextView symbolSkuTextView;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  @NonNull
  public final TextView unitPriceTextView;

  private ItemSymbolMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull ImageView dollarImageView,
      @NonNull ImageView lockerImageView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView symbolNameTextView, @NonNull TextView symbolSkuTextView,
      @NonNull SymbolViewLayout symbolViewLayout, @NonNull TextView unitPriceTextView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.dollarImageView = dollarImageView;
    this.lockerImageView = lockerImageView;
    this.mainLayout = mainLayout;
    this.symbolNameTextView = symbolNameTextView;
    this.symbolSkuTextView = symbolSkuTextView;
    this.symbolViewLayout = symbolViewLayout;
    this.unitPriceTextView = unitPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the inflated root, not the parent. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_symbol_material, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if all three images are found but the SKU label is missing, id is
    // R.id.symbol_sku_text_view at the break. The SymbolViewLayout and price label are then
    // skipped.
    missingId: {
      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.dollar_image_view;
      ImageView dollarImageView = ViewBindings.findChildViewById(rootView, id);
      if (dollarImageView == null) {
        break missingId;
      }

      id = R.id.locker_image_view;
      ImageView lockerImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockerImageView == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so no null check follows. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any of the remaining lookups.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.symbol_name_text_view;
      TextView symbolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolNameTextView == null) {
        break missingId;
      }

      id = R.id.symbol_sku_text_view;
      TextView symbolSkuTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolSkuTextView == null) {
        break missingId;
      }

      id = R.id.symbol_view_layout;
      SymbolViewLayout symbolViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewLayout == null) {
        break missingId;
      }

      id = R.id.unit_price_text_view;
      TextView unitPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTextView == null) {
        break missingId;
      }

      // The root is cast again for the private field, giving the constructor the same object
      // twice.
      return new ItemSymbolMaterialBinding((ConstraintLayout) rootView, addImageView, dollarImageView,
          lockerImageView, mainLayout, symbolNameTextView, symbolSkuTextView, symbolViewLayout,
          unitPriceTextView);
    }
    // id names the last lookup that failed, never mainLayout, since mainLayout is taken without a
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
