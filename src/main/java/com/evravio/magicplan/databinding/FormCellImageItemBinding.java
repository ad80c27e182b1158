/*
 * Binds the form_cell_image_item layout: a FrameLayout root with a CheckBox, an ImageView and a
 * TextView. The inflate overloads build the tree and pass it to bind. bind finds the three
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox imageCheckBox;

  @NonNull
  public final ImageView imageView;

  /**
   * A TextView in the same FrameLayout root as the image; bind only checks that it exists.
   */
  @NonNull
  public final TextView moreImageTextView;

  private FormCellImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox imageCheckBox, @NonNull ImageView imageView,
      @NonNull TextView moreImageTextView) {
    this.rootView = rootView;
    this.imageCheckBox = imageCheckBox;
    this.imageView = imageView;
    this.moreImageTextView = moreImageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root itself; the parent only supplies
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.form_cell_image_item, parent, false);
    // attachToParent true needs a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so leaving the block by break carries the missing view's
    // id to the error message.
    missingId: {
      id = R.id.imageCheckBox;
      CheckBox imageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.moreImageTextView;
      TextView moreImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all three children
      // were found.
      return new FormCellImageItemBinding((FrameLayout) rootView, imageCheckBox, imageView,
          moreImageTextView);
    }
    // The message names the resource, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
