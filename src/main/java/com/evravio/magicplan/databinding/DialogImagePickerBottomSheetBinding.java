/*
 * Binds the dialog_image_picker_bottom_sheet layout, which holds three ConstraintLayout containers
 * named delete, select and take, each with an ImageView icon. The two inflate methods inflate that
 * layout and hand its root to bind. bind looks up the six children by ID and either returns a
 * holder for all of them or throws NullPointerException naming the first one not found.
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

public final class DialogImagePickerBottomSheetBinding implements ViewBinding {
  /**
   * Private root that getRoot returns; the six public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deletePicBottomSheetButton;

  @NonNull
  public final ImageView deletePicIcon;

  @NonNull
  public final ConstraintLayout selectPicBottomSheetButton;

  @NonNull
  public final ImageView selectPicIcon;

  @NonNull
  public final ConstraintLayout takePicBottomSheetButton;

  @NonNull
  public final ImageView takePicIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogImagePickerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deletePicBottomSheetButton,
      @NonNull ImageView deletePicIcon,
      @NonNull ConstraintLayout selectPicBottomSheetButton, @NonNull ImageView selectPicIcon,
      @NonNull ConstraintLayout takePicBottomSheetButton, @NonNull ImageView takePicIcon) {
    this.rootView = rootView;
    this.deletePicBottomSheetButton = deletePicBottomSheetButton;
    this.deletePicIcon = deletePicIcon;
    this.selectPicBottomSheetButton = selectPicBottomSheetButton;
    this.selectPicIcon = selectPicIcon;
    this.takePicBottomSheetButton = takePicBottomSheetButton;
    this.takePicIcon = takePicIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation instead of being passed to the inflater.
    // A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_image_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePickerBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can report which view was missing.
    int id;
    // Each container is looked up before its icon, and the pairs run delete, select, take. For
    // example, a layout without selectPicIcon breaks here with id set to R.id.selectPicIcon after
    // three successful lookups.
    missingId: {
      id = R.id.deletePicBottomSheetButton;
      ConstraintLayout deletePicBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePicBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.deletePicIcon;
      ImageView deletePicIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePicIcon == null) {
        break missingId;
      }

      id = R.id.selectPicBottomSheetButton;
      ConstraintLayout selectPicBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPicBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.selectPicIcon;
      ImageView selectPicIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPicIcon == null) {
        break missingId;
      }

      id = R.id.takePicBottomSheetButton;
      ConstraintLayout takePicBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (takePicBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.takePicIcon;
      ImageView takePicIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePicIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogImagePickerBottomSheetBinding((ConstraintLayout) rootView,
          deletePicBottomSheetButton, deletePicIcon, selectPicBottomSheetButton, selectPicIcon,
          takePicBottomSheetButton, takePicIcon);
    }
    // Runs only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
