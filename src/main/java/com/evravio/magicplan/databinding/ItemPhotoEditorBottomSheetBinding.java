/*
 * Wraps the item_photo_editor_bottom_sheet layout, a ConstraintLayout root holding one required
 * ImageView. inflate builds the layout and hands its root to bind. bind looks up photoEditorImage
 * by id and either returns a binding holding it or throws a NullPointerException with the resource
 * name of the missing id.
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

public final class ItemPhotoEditorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoEditorImage;

  private ItemPhotoEditorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoEditorImage) {
    this.rootView = rootView;
    this.photoEditorImage = photoEditorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams for the parent without adding the
    // view; attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_editor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoEditorBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // id is set before the lookup so that, after a break, the error path can turn it into a
    // resource name.
    missingId: {
      id = R.id.photoEditorImage;
      ImageView photoEditorImage = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorImage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new ItemPhotoEditorBottomSheetBinding((ConstraintLayout) rootView, photoEditorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when photoEditorImage was not found, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
