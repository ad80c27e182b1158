/*
 * Wraps the activity_photo_gallery layout, whose one required child is a CustomPhotosFormView.
 * inflate creates the layout and passes the root to bind. bind looks that view up by id and either
 * returns a binding holding it and the root, or throws naming the missing view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.formviews.CustomPhotosFormView;

public final class ActivityPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomPhotosFormView customPhotosFormView;

  private ActivityPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPhotosFormView customPhotosFormView) {
    this.rootView = rootView;
    this.customPhotosFormView = customPhotosFormView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, customPhotosFormView is the only id that can reach the exception
    // message below.
    missingId: {
      id = R.id.customPhotosFormView;
      CustomPhotosFormView customPhotosFormView = ViewBindings.findChildViewById(rootView, id);
      if (customPhotosFormView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with any other root type throws
      // ClassCastException here instead of binding.
      return new ActivityPhotoGalleryBinding((ConstraintLayout) rootView, customPhotosFormView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
