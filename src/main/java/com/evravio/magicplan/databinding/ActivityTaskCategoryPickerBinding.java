/*
 * Binds the task category picker layout to typed final fields. These are a category RecyclerView,
 * a floating add button, a GenericBottomSheetView, a TextInputLayout with its TextInputEditText,
 * title, create and cancel TextViews, and a scrim FrameLayout. inflate loads
 * R.layout.activity_task_category_picker and hands its root to bind. bind looks up nine children
 * by id in order and takes layoutRoot from the root itself. It then either returns a fully
 * populated binding or throws, naming the first missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.GenericBottomSheetView;

public final class ActivityTaskCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised field name matches the view id R.id.BottomSheetTitle as written.
   */
  @NonNull
  public final TextView BottomSheetTitle;

  @NonNull
  public final FloatingActionButton addCategoryFab;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView categoryRecycler;

  /**
   * Refers to the same object as rootView; it is public, whereas rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final GenericBottomSheetView newCategoryBottomSheet;

  @NonNull
  public final TextView newCategoryButton;

  @NonNull
  public final TextInputEditText newCategoryEditText;

  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityTaskCategoryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView BottomSheetTitle, @NonNull FloatingActionButton addCategoryFab,
      @NonNull TextView cancelButton, @NonNull RecyclerView categoryRecycler,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull GenericBottomSheetView newCategoryBottomSheet,
      @NonNull TextView newCategoryButton, @NonNull TextInputEditText newCategoryEditText,
      @NonNull FrameLayout scrim, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.BottomSheetTitle = BottomSheetTitle;
    this.addCategoryFab = addCategoryFab;
    this.cancelButton = cancelButton;
    this.categoryRecycler = categoryRecycler;
    this.layoutRoot = layoutRoot;
    this.newCategoryBottomSheet = newCategoryBottomSheet;
    this.newCategoryButton = newCategoryButton;
    this.newCategoryEditText = newCategoryEditText;
    this.scrim = scrim;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params; the root is added below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_task_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCategoryPickerBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path can report it.
    int id;
    missingId: {
      id = R.id.BottomSheetTitle;
      TextView BottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (BottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.addCategoryFab;
      FloatingActionButton addCategoryFab = ViewBindings.findChildViewById(rootView, id);
      if (addCategoryFab == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      // Not looked up but taken from the root itself, so this step has no null check and cannot
      // trip the missing-id path. A root of another type fails here with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.newCategoryBottomSheet;
      // For example, if the bottom sheet is absent, the error names newCategoryBottomSheet even
      // though the four earlier lookups succeeded, and the four later ones never run.
      GenericBottomSheetView newCategoryBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (newCategoryBottomSheet == null) {
        break missingId;
      }

      id = R.id.newCategoryButton;
      TextView newCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (newCategoryButton == null) {
        break missingId;
      }

      id = R.id.newCategoryEditText;
      TextInputEditText newCategoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (newCategoryEditText == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The first argument and layoutRoot are the same object, so both fields hold identical
      // references.
      return new ActivityTaskCategoryPickerBinding((ConstraintLayout) rootView, BottomSheetTitle,
          addCategoryFab, cancelButton, categoryRecycler, layoutRoot, newCategoryBottomSheet,
          newCategoryButton, newCategoryEditText, scrim, textInputLayout);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
