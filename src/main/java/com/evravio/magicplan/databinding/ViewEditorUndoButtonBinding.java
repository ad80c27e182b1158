/*
 * Binds the undo/redo layout, a LinearLayout root holding two ImageView buttons. inflate creates
 * the tree and hands it to bind, which finds both buttons by id. A binding is only returned when
 * both buttons are present; otherwise an exception names the first one missing.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEditorUndoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView undoButton;

  private ViewEditorUndoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView redoButton, @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.redoButton = redoButton;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorUndoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorUndoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_undo_button, parent, false);
    if (attachToParent) {
      // The view is appended after the parent's existing children. A null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorUndoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // redoButton is checked before undoButton, so if both are missing the error names
      // redoButton.
      id = R.id.redoButton;
      ImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree not rooted at a LinearLayout fails with
      // ClassCastException instead of the missing-id error.
      return new ViewEditorUndoButtonBinding((LinearLayout) rootView, redoButton, undoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
