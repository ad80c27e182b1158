/*
 * Binds the form_custom_field_editor layout: a ConstraintLayout root holding four TextViews
 * (customFieldCancel, customFieldDelete, customFieldEdit, customFieldLabel) and a RecyclerView.
 * Either inflate overload creates the tree and hands it to bind, and bind may also be called
 * directly on a tree inflated elsewhere. bind checks the five children in a fixed order and builds
 * the object only if every one is present, so each public field is non-null.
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

public final class FormCustomFieldEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customFieldCancel;

  @NonNull
  public final TextView customFieldDelete;

  @NonNull
  public final TextView customFieldEdit;

  @NonNull
  public final TextView customFieldLabel;

  @NonNull
  public final RecyclerView customFieldRecyclerView;

  private FormCustomFieldEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customFieldCancel, @NonNull TextView customFieldDelete,
      @NonNull TextView customFieldEdit, @NonNull TextView customFieldLabel,
      @NonNull RecyclerView customFieldRecyclerView) {
    this.rootView = rootView;
    this.customFieldCancel = customFieldCancel;
    this.customFieldDelete = customFieldDelete;
    this.customFieldEdit = customFieldEdit;
    this.customFieldLabel = customFieldLabel;
    this.customFieldRecyclerView = customFieldRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCustomFieldEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root to a container later; no parent layout params are applied
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCustomFieldEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_custom_field_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCustomFieldEditorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every step has the same shape: set id, search, break on null. Adding a view means adding a
    // field, a constructor parameter and one such step, and its place among the steps decides
    // which missing view gets reported first.
    missingId: {
      id = R.id.customFieldCancel;
      TextView customFieldCancel = ViewBindings.findChildViewById(rootView, id);
      if (customFieldCancel == null) {
        break missingId;
      }

      id = R.id.customFieldDelete;
      TextView customFieldDelete = ViewBindings.findChildViewById(rootView, id);
      if (customFieldDelete == null) {
        break missingId;
      }

      id = R.id.customFieldEdit;
      TextView customFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (customFieldEdit == null) {
        break missingId;
      }

      id = R.id.customFieldLabel;
      TextView customFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (customFieldLabel == null) {
        break missingId;
      }

      id = R.id.customFieldRecyclerView;
      // findChildViewById takes its return type from this assignment, so a view of another class
      // under this id throws ClassCastException rather than taking the missing-id path.
      RecyclerView customFieldRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldRecyclerView == null) {
        break missingId;
      }

      return new FormCustomFieldEditorBinding((ConstraintLayout) rootView, customFieldCancel,
          customFieldDelete, customFieldEdit, customFieldLabel, customFieldRecyclerView);
    }
    // For example, a layout that has the first two views but lacks customFieldEdit stops at the
    // third lookup, and the message ends with id/customFieldEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
