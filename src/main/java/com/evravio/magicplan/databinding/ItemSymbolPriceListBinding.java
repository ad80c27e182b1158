/*
 * Gives typed access to the views of the item_symbol_price_list layout. It follows the material
 * item's structure and adds a FrameLayout that contains the SymbolViewLayout. The inflate
 * overloads build the tree and call bind. bind resolves all children in a fixed order before the
 * private constructor runs. mainLayout is taken from the root rather than looked up, so it always
 * equals getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class ItemSymbolPriceListBinding implements ViewBinding {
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
  public final FrameLayout symbolViewContainerLayout;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  @NonNull
  public final TextView unitPriceTextView;

  private ItemSymbolPriceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull ImageView dollarImageView,
      @NonNull ImageView lockerImageView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView symbolNameTextView, @NonNull TextView symbolSkuTextView,
      @NonNull FrameLayout symbolViewContainerLayout, @NonNull SymbolViewLayout symbolViewLayout,
      @NonNull TextView unitPriceTextView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.dollarImageView = dollarImageView;
    this.lockerImageView = lockerImageView;
    this.mainLayout = mainLayout;
    this.symbolNameTextView = symbolNameTextView;
    this.symbolSkuTextView = symbolSkuTextView;
    this.symbolViewContainerLayout = symbolViewContainerLayout;
    this.symbolViewLayout = symbolViewLayout;
    this.unitPriceTextView = unitPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root while still applying the parent's
    // layout parameters.
    View root = inflater.inflate(R.layout.item_symbol_price_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolPriceListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if everything up to the SKU label resolves but the container is missing, id is
    // R.id.symbol_view_container_layout at the break. The inner SymbolViewLayout and price label
    // are never searched for.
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

      // A cast, not a lookup, so it cannot trigger the missing-view path. It throws
      // ClassCastException if the root is another view class.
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

      // The container is checked before symbol_view_layout, so a layout missing both reports the
      // container.
      id = R.id.symbol_view_container_layout;
      FrameLayout symbolViewContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewContainerLayout == null) {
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

      return new ItemSymbolPriceListBinding((ConstraintLayout) rootView, addImageView,
          dollarImageView, lockerImageView, mainLayout, symbolNameTextView, symbolSkuTextView,
          symbolViewContainerLayout, symbolViewLayout, unitPriceTextView);
    }
    // Converts the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
