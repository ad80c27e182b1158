/*
 * Wraps an inflated item_workspace layout, exposing its ConstraintLayout root, a check ImageView,
 * a plain spacing View and a TextView. Inflation goes through bind, which finds each child among
 * the root's descendants. bind never builds a partial binding: the first child not found aborts
 * with a NullPointerException carrying that child's resource name.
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
 * A view binding object class that holds a reference to the item_workspace.xml layout file,
 * and prepares for accessing the widgets defines in layout file
 */
public final class ItemWorkspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCheckButton;

  /**
   * Typed as a plain View, so bind accepts any view class under the itemSpacing id for this field.
   */
  @NonNull
  public final View itemSpacing;

  @NonNull
  public final TextView itemText;

  private ItemWorkspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCheckButton, @NonNull View itemSpacing, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCheckButton = itemCheckButton;
    this.itemSpacing = itemSpacing;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater on purpose: with true it would return the
    // parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemCheckButton;
      ImageView itemCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckButton == null) {
        break missingId;
      }

      // This lookup runs only when itemCheckButton was found. A layout missing both views fails
      // with itemCheckButton's name, because lookups stop at the first miss.
      id = R.id.itemSpacing;
      View itemSpacing = ViewBindings.findChildViewById(rootView, id);
      if (itemSpacing == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemWorkspaceBinding((ConstraintLayout) rootView, itemCheckButton, itemSpacing,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
