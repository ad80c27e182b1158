/*
 * Binds a photo editor bottom sheet layout, rooted at a ConstraintLayout, to a RecyclerView and a
 * title TextView. inflate creates the view and passes it to bind, which returns a binding only
 * once both children are found. Callers set the recycler's adapter and the title's text through
 * the fields.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewPhotoEditorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView photoEditorRecyclerView;

  @NonNull
  public final TextView photoEditorSheetTitle;

  /**
   * Private, so instances come only from bind with both children found.
   */
  private ViewPhotoEditorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView photoEditorRecyclerView, @NonNull TextView photoEditorSheetTitle) {
    this.rootView = rootView;
    this.photoEditorRecyclerView = photoEditorRecyclerView;
    this.photoEditorSheetTitle = photoEditorSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams, because attachToRoot is false. It must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ViewPhotoEditorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_editor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    // For example, if the recycler is found but the title is absent, id ends as
    // R.id.photoEditorSheetTitle, and that name appears in the exception.
    missingId: {
      id = R.id.photoEditorRecyclerView;
      RecyclerView photoEditorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorRecyclerView == null) {
        break missingId;
      }

      id = R.id.photoEditorSheetTitle;
      TextView photoEditorSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorSheetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewPhotoEditorBottomSheetBinding((ConstraintLayout) rootView,
          photoEditorRecyclerView, photoEditorSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
