/*
 * Binds the custom_form_cell_image_gallery_item layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. bind finds a CheckBox, an ImageView and a TextView under that root and stores
 * all four views in final fields. inflate creates a new tree and passes it to bind, and bind can
 * also be given an existing root; either way every child must be present or the call throws.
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

public final class CustomFormCellImageGalleryItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox imageCheckBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView moreImageTextView;

  private CustomFormCellImageGalleryItemBinding(@NonNull FrameLayout rootView,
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
  public static CustomFormCellImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching depends on attachToParent below.
    View root = inflater.inflate(R.layout.custom_form_cell_image_gallery_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellImageGalleryItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageCheckBox;
      // Checked in the order imageCheckBox, imageView, moreImageTextView; the first absent id is
      // the only one reported.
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

      // A root that is not a FrameLayout fails here with ClassCastException, and only after all
      // three lookups pass.
      return new CustomFormCellImageGalleryItemBinding((FrameLayout) rootView, imageCheckBox,
          imageView, moreImageTextView);
    }
    // The missing id is turned into its resource name so the NullPointerException message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
