/*
 * Gives typed access to the category label, check image and SymbolViewLayout of the
 * item_symbols_category_custom layout, whose root is a RelativeLayout. The inflate overloads build
 * the tree and delegate to bind. bind resolves each child and then constructs the holder, so every
 * public field is non-null on a built instance.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class ItemSymbolsCategoryCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView checkCategoryImageView;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  private ItemSymbolsCategoryCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryName, @NonNull ImageView checkCategoryImageView,
      @NonNull SymbolViewLayout symbolViewLayout) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.checkCategoryImageView = checkCategoryImageView;
    this.symbolViewLayout = symbolViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolsCategoryCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolsCategoryCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root, with the parent's
    // layout parameters still applied.
    View root = inflater.inflate(R.layout.item_symbols_category_custom, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolsCategoryCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: with the label present but the check image absent, id is
    // R.id.check_category_image_view at the break, and the SymbolViewLayout is not looked up.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.check_category_image_view;
      ImageView checkCategoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkCategoryImageView == null) {
        break missingId;
      }

      id = R.id.symbol_view_layout;
      SymbolViewLayout symbolViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewLayout == null) {
        break missingId;
      }

      return new ItemSymbolsCategoryCustomBinding((RelativeLayout) rootView, categoryName,
          checkCategoryImageView, symbolViewLayout);
    }
    // Converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
