/*
 * Binds the item_estimator_empty_favorite layout, which holds a title TextView, a body TextView
 * and an ImageView under a ConstraintLayout root. bind searches beneath the root for each ID in
 * the order body, image, title. It returns a binding only when all three are found, and otherwise
 * throws a NullPointerException naming the first ID that is missing. Both inflate methods inflate
 * the view, optionally attach it, and then pass it to bind.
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

public final class ItemEstimatorEmptyFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyFavoriteBody;

  @NonNull
  public final ImageView emptyFavoriteImage;

  @NonNull
  public final TextView emptyFavoriteTitle;

  private ItemEstimatorEmptyFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyFavoriteBody, @NonNull ImageView emptyFavoriteImage,
      @NonNull TextView emptyFavoriteTitle) {
    this.rootView = rootView;
    this.emptyFavoriteBody = emptyFavoriteBody;
    this.emptyFavoriteImage = emptyFavoriteImage;
    this.emptyFavoriteTitle = emptyFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters that fit that
    // parent's type.
    View root = inflater.inflate(R.layout.item_estimator_empty_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorEmptyFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The body is searched first, so it is the first ID that can be reported as missing.
      id = R.id.emptyFavoriteBody;
      TextView emptyFavoriteBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoriteBody == null) {
        break missingId;
      }

      id = R.id.emptyFavoriteImage;
      ImageView emptyFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoriteImage == null) {
        break missingId;
      }

      id = R.id.emptyFavoriteTitle;
      TextView emptyFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoriteTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every @NonNull field holds a view that was
      // found.
      return new ItemEstimatorEmptyFavoriteBinding((ConstraintLayout) rootView, emptyFavoriteBody,
          emptyFavoriteImage, emptyFavoriteTitle);
    }
    // If both body and title are missing, the message names only emptyFavoriteBody, since that
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
