/*
 * Binds the form_cell_image_base_item layout: a FrameLayout root that also serves as baseLayout,
 * plus one ImageView. The inflate overloads create the tree and hand it to bind. bind looks up
 * only image_view by id, so that is the only view that can be reported missing.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellImageBaseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and getRoot; no child lookup produces it.
   */
  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final ImageView imageView;

  private FormCellImageBaseItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellImageBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellImageBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; attaching, if requested, follows via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_cell_image_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellImageBaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before image_view is checked.
      FrameLayout baseLayout = (FrameLayout) rootView;

      // Only this assignment sets id, so the error path can report no other resource.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new FormCellImageBaseItemBinding((FrameLayout) rootView, baseLayout, imageView);
    }
    // Resolves the id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
