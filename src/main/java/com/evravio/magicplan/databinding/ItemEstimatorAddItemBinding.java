/*
 * Wraps the item_estimator_add_item layout: a ConstraintLayout root with one required ImageView,
 * addItemImage. The inflate overloads build the tree and delegate to bind. bind returns a binding
 * holding both views, or throws when the image is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemEstimatorAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addItemImage;

  private ItemEstimatorAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addItemImage) {
    this.rootView = rootView;
    this.addItemImage = addItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to give the root its layout params. Attaching happens in the
    // step below and only when attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.item_estimator_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorAddItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // This one lookup is the only way to reach the missing-view exception, which then names
      // R.id.addItemImage.
      id = R.id.addItemImage;
      ImageView addItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addItemImage == null) {
        break missingId;
      }

      return new ItemEstimatorAddItemBinding((ConstraintLayout) rootView, addItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
