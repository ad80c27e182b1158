/*
 * Binds the item_project_view_export layout: an ImageView, a TextView and a ProgressBar under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which finds
 * the three children by id. It either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemProjectViewExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exportIcon;

  @NonNull
  public final TextView exportName;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked all three views for null.
   */
  private ItemProjectViewExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exportIcon, @NonNull TextView exportName, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.exportIcon = exportIcon;
    this.exportName = exportName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectViewExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectViewExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root, which bind needs,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_project_view_export, parent, false);
    // A null parent combined with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectViewExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run exportIcon, exportName, progressBar. If both exportName and progressBar were
    // missing, only exportName would be reported.
    missingId: {
      id = R.id.exportIcon;
      ImageView exportIcon = ViewBindings.findChildViewById(rootView, id);
      if (exportIcon == null) {
        break missingId;
      }

      id = R.id.exportName;
      TextView exportName = ViewBindings.findChildViewById(rootView, id);
      if (exportName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemProjectViewExportBinding((ConstraintLayout) rootView, exportIcon, exportName,
          progressBar);
    }
    // id still holds the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
