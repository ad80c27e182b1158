/*
 * Wraps an inflated item_task_category layout and exposes its root ConstraintLayout and three
 * child views as final fields, so callers reach them without repeated lookups. Both inflate
 * overloads lead to bind. bind looks up each child by id and builds the object only when all three
 * are present. Otherwise it throws a NullPointerException naming the first id it could not find.
 * Instances do not change once built.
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

/**
 * A view binding object class that holds a reference to the item_task_category.xml layout
 * file, and prepares for accessing the widgets defines in layout file
 */
public final class ItemTaskCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryMoreButton;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView categorySelected;

  private ItemTaskCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryMoreButton, @NonNull TextView categoryName,
      @NonNull ImageView categorySelected) {
    this.rootView = rootView;
    this.categoryMoreButton = categoryMoreButton;
    this.categoryName = categoryName;
    this.categorySelected = categorySelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent.
    // Attaching is done by hand below so the returned view stays the layout root rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, and id is overwritten before each one, so on a miss id
    // still holds the failing id. If categoryName is absent, the message ends with its resource
    // name, such as ...:id/categoryName, even though categoryMoreButton was found.
    missingId: {
      id = R.id.categoryMoreButton;
      ImageView categoryMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreButton == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categorySelected;
      ImageView categorySelected = ViewBindings.findChildViewById(rootView, id);
      if (categorySelected == null) {
        break missingId;
      }

      return new ItemTaskCategoryBinding((ConstraintLayout) rootView, categoryMoreButton,
          categoryName, categorySelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
