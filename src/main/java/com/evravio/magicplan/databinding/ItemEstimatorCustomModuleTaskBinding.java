/*
 * Binds the item_estimator_custom_module_task layout, exposing a nested ConstraintLayout, the
 * customTaskDelete ImageView and the customTaskLabel TextView along with the root. bind finds each
 * child by ID in declaration order and throws as soon as one is missing. The two inflate overloads
 * only inflate the layout, optionally add it to a parent, and defer to bind. The fields are final
 * and set once, so each binding stays tied to a single inflated view tree.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemEstimatorCustomModuleTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found by ID beneath the root, and a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView customTaskDelete;

  @NonNull
  public final TextView customTaskLabel;

  private ItemEstimatorCustomModuleTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView customTaskDelete,
      @NonNull TextView customTaskLabel) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.customTaskDelete = customTaskDelete;
    this.customTaskLabel = customTaskLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorCustomModuleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorCustomModuleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_estimator_custom_module_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorCustomModuleTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before it searches, so after a break, id is the ID whose view was
      // not found.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.customTaskDelete;
      ImageView customTaskDelete = ViewBindings.findChildViewById(rootView, id);
      if (customTaskDelete == null) {
        break missingId;
      }

      id = R.id.customTaskLabel;
      TextView customTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (customTaskLabel == null) {
        break missingId;
      }

      return new ItemEstimatorCustomModuleTaskBinding((ConstraintLayout) rootView,
          constraintLayout2, customTaskDelete, customTaskLabel);
    }
    // If customTaskDelete is absent, for example, id equals R.id.customTaskDelete here and the
    // message ends with package:id/customTaskDelete. customTaskLabel is never looked up in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
