/*
 * Gives typed access to the single upload action image in the item_symbol_category_upload layout.
 * The inflate overloads create the view tree and pass its root to bind. bind resolves the child
 * before the private constructor runs, so an instance never exists with a missing view.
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

public final class ItemSymbolCategoryUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionButtonUpload;

  private ItemSymbolCategoryUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionButtonUpload) {
    this.rootView = rootView;
    this.actionButtonUpload = actionButtonUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolCategoryUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolCategoryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root and still applies the
    // parent's layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_symbol_category_upload, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolCategoryUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionButtonUpload;
      ImageView actionButtonUpload = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonUpload == null) {
        break missingId;
      }

      return new ItemSymbolCategoryUploadBinding((ConstraintLayout) rootView, actionButtonUpload);
    }
    // With only one lookup, a failure here always names actionButtonUpload's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
