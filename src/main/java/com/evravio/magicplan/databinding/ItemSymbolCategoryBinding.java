/*
 * Gives typed, non-null access to the child views of the item_symbol_category layout, so callers
 * avoid repeated ID lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves every required child and only then calls the private constructor. bind can also
 * wrap a view that was inflated elsewhere. The references are final, so one instance always points
 * at the same views as its root.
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

public final class ItemSymbolCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView checkCategoryImageView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView lockedCategory;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  private ItemSymbolCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionButton, @NonNull TextView categoryName,
      @NonNull ImageView checkCategoryImageView, @NonNull ImageView dragHandle,
      @NonNull ImageView lockedCategory, @NonNull SymbolViewLayout symbolViewLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.categoryName = categoryName;
    this.checkCategoryImageView = checkCategoryImageView;
    this.dragHandle = dragHandle;
    this.lockedCategory = lockedCategory;
    this.symbolViewLayout = symbolViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without parent layout parameters
    // and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here. The parent then only supplies layout parameters, and the
    // call returns the inflated root rather than the parent. Attaching happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.item_symbol_category, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if the action button and the name label are found but the check image is missing,
    // the break leaves id at R.id.check_category_image_view. The remaining three children are
    // never looked up.
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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

      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.lockedCategory;
      ImageView lockedCategory = ViewBindings.findChildViewById(rootView, id);
      if (lockedCategory == null) {
        break missingId;
      }

      id = R.id.symbol_view_layout;
      SymbolViewLayout symbolViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewLayout == null) {
        break missingId;
      }

      return new ItemSymbolCategoryBinding((ConstraintLayout) rootView, actionButton, categoryName,
          checkCategoryImageView, dragHandle, lockedCategory, symbolViewLayout);
    }
    // id still holds the ID that failed the lookup. getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
