/*
 * Binds the activity_photo_editor layout: a loading layout, a scrim, a sheet, a toolbar, an editor
 * view, a text field and an undo/redo container. bind looks each one up by id in that order. The
 * undo/redo container is found as a plain View and handed to ViewEditorUndoButtonBinding.bind, so
 * its field exposes a nested binding instead of the view. Any miss stops binding and throws with
 * the missing view's name, and both inflate overloads go through the same bind.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.common.views.PhotoEditorToolbarView;
import com.evravio.magicplan.ui.common.views.PhotoEditorView;
import com.evravio.magicplan.ui.views.PhotoEditorSheetView;

public final class ActivityPhotoEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View photoEditorScrim;

  @NonNull
  public final PhotoEditorSheetView photoEditorSheetView;

  @NonNull
  public final PhotoEditorToolbarView photoEditorToolbarView;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final EditText textField;

  /**
   * Holds the nested binding built from the undoRedoContainer view rather than that view itself.
   */
  @NonNull
  public final ViewEditorUndoButtonBinding undoRedoContainer;

  private ActivityPhotoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingLayout, @NonNull View photoEditorScrim,
      @NonNull PhotoEditorSheetView photoEditorSheetView,
      @NonNull PhotoEditorToolbarView photoEditorToolbarView,
      @NonNull PhotoEditorView photoEditorView, @NonNull EditText textField,
      @NonNull ViewEditorUndoButtonBinding undoRedoContainer) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.photoEditorScrim = photoEditorScrim;
    this.photoEditorSheetView = photoEditorSheetView;
    this.photoEditorToolbarView = photoEditorToolbarView;
    this.photoEditorView = photoEditorView;
    this.textField = textField;
    this.undoRedoContainer = undoRedoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called from the single-argument inflate, parent is null and attachToParent is false, so
    // the root is created detached and without parent layout parameters.
    View root = inflater.inflate(R.layout.activity_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.photoEditorScrim;
      View photoEditorScrim = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorScrim == null) {
        break missingId;
      }

      id = R.id.photoEditorSheetView;
      PhotoEditorSheetView photoEditorSheetView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorSheetView == null) {
        break missingId;
      }

      id = R.id.photoEditorToolbarView;
      PhotoEditorToolbarView photoEditorToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorToolbarView == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.undoRedoContainer;
      // Found as a plain View, and its null check comes before the nested bind. A container
      // missing from this layout is therefore reported by name through the message below.
      View undoRedoContainer = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoContainer == null) {
        break missingId;
      }
      // If this call throws, the exception propagates unchanged from here; the missing-id message
      // below covers only the lookups made in this method.
      ViewEditorUndoButtonBinding undoRedoContainerBinding = ViewEditorUndoButtonBinding.bind(undoRedoContainer);

      // Eight arguments in constructor order, with the nested binding rather than the raw
      // undoRedoContainer view filling the last slot.
      return new ActivityPhotoEditorBinding((ConstraintLayout) rootView, loadingLayout,
          photoEditorScrim, photoEditorSheetView, photoEditorToolbarView, photoEditorView, textField,
          undoRedoContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
