/*
 * Wraps the item_photo_viewer_page layout, a ConstraintLayout root holding one required ImageView,
 * photoImage. inflate builds the layout and hands its root to bind. bind either returns a binding
 * holding the found ImageView or throws a NullPointerException naming the missing id.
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

public final class ItemPhotoViewerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  private ItemPhotoViewerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoViewerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoViewerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams for the parent without adding the
    // view; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_viewer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoViewerPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // The labelled block sends a failed lookup to the error path below with id still holding
    // R.id.photoImage.
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // The root cast happens only after photoImage is found, so a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ItemPhotoViewerPageBinding((ConstraintLayout) rootView, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an exception rather than a null binding, so a returned binding always holds a
    // non-null photoImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
