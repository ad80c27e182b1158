/*
 * Binds the item_estimator_apply_to_article layout, a ConstraintLayout row with add and remove
 * image views and name and total text views. bind looks up the four children in the order add,
 * name, remove, total, keeping the current lookup's id in id so the first absent one can be named
 * in the error. The inflate overloads produce a fresh tree and pass it through the same bind, so
 * every binding has passed these checks.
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

public final class ItemEstimatorApplyToArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeCountAdd;

  @NonNull
  public final TextView placeCountName;

  @NonNull
  public final ImageView placeCountRemove;

  @NonNull
  public final TextView placeCountTotal;

  private ItemEstimatorApplyToArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeCountAdd, @NonNull TextView placeCountName,
      @NonNull ImageView placeCountRemove, @NonNull TextView placeCountTotal) {
    this.rootView = rootView;
    this.placeCountAdd = placeCountAdd;
    this.placeCountName = placeCountName;
    this.placeCountRemove = placeCountRemove;
    this.placeCountTotal = placeCountTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorApplyToArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorApplyToArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_estimator_apply_to_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorApplyToArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.placeCountAdd;
      ImageView placeCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (placeCountAdd == null) {
        break missingId;
      }

      id = R.id.placeCountName;
      TextView placeCountName = ViewBindings.findChildViewById(rootView, id);
      if (placeCountName == null) {
        break missingId;
      }

      // Reaching this lookup means add and name were found. If remove is missing, id equals
      // R.id.placeCountRemove at the break and total is never checked.
      id = R.id.placeCountRemove;
      ImageView placeCountRemove = ViewBindings.findChildViewById(rootView, id);
      if (placeCountRemove == null) {
        break missingId;
      }

      id = R.id.placeCountTotal;
      TextView placeCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (placeCountTotal == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the lookup order. Swapping the
      // two ImageView or the two TextView arguments would still compile but would wire the wrong
      // views to the fields.
      return new ItemEstimatorApplyToArticleBinding((ConstraintLayout) rootView, placeCountAdd,
          placeCountName, placeCountRemove, placeCountTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
