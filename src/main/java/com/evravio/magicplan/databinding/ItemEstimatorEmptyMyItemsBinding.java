/*
 * Binds the item_estimator_empty_my_items layout. The root is exposed twice, as getRoot and as
 * emptyItemPlaceholderContainer, along with an icon ImageView and a label TextView found beneath
 * it. bind takes the container straight from a cast of the root and searches only for the two
 * children, failing with the first missing ID. The inflate overloads inflate the layout and pass
 * the result to bind.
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

public final class ItemEstimatorEmptyMyItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set from the cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout emptyItemPlaceholderContainer;

  @NonNull
  public final ImageView emptyMyItemIcon;

  @NonNull
  public final TextView emptyMyItemLabel;

  private ItemEstimatorEmptyMyItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyItemPlaceholderContainer, @NonNull ImageView emptyMyItemIcon,
      @NonNull TextView emptyMyItemLabel) {
    this.rootView = rootView;
    this.emptyItemPlaceholderContainer = emptyItemPlaceholderContainer;
    this.emptyMyItemIcon = emptyMyItemIcon;
    this.emptyMyItemLabel = emptyMyItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorEmptyMyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorEmptyMyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_estimator_empty_my_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorEmptyMyItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, taken by a cast and not by a search. No ID is
      // tracked for it, so it can never be the cause of the missing-ID error.
      ConstraintLayout emptyItemPlaceholderContainer = (ConstraintLayout) rootView;

      id = R.id.emptyMyItemIcon;
      ImageView emptyMyItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyItemIcon == null) {
        break missingId;
      }

      id = R.id.emptyMyItemLabel;
      TextView emptyMyItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyItemLabel == null) {
        break missingId;
      }

      return new ItemEstimatorEmptyMyItemsBinding((ConstraintLayout) rootView,
          emptyItemPlaceholderContainer, emptyMyItemIcon, emptyMyItemLabel);
    }
    // Here id is either emptyMyItemIcon or emptyMyItemLabel, the only two IDs that are searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
