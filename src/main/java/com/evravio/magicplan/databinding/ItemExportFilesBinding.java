/*
 * Binds the item_export_files layout to three views: a LinearLayout, an ImageView and a plain
 * View. Inflation goes through bind. bind returns a complete instance or throws on the first
 * missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemExportFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exportFileLayout;

  @NonNull
  public final ImageView exportFileRefresh;

  @NonNull
  public final View separator;

  private ItemExportFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exportFileLayout, @NonNull ImageView exportFileRefresh,
      @NonNull View separator) {
    this.rootView = rootView;
    this.exportFileLayout = exportFileLayout;
    this.exportFileRefresh = exportFileRefresh;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this item's root; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_export_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportFilesBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, reported below.
    int id;
    // Search order is exportFileLayout, exportFileRefresh, separator. Example: with the refresh
    // icon absent, id stays R.id.exportFileRefresh and separator is never looked up.
    missingId: {
      id = R.id.exportFileLayout;
      LinearLayout exportFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportFileLayout == null) {
        break missingId;
      }

      id = R.id.exportFileRefresh;
      ImageView exportFileRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exportFileRefresh == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ConstraintLayout; a different root
      // type throws ClassCastException here.
      return new ItemExportFilesBinding((ConstraintLayout) rootView, exportFileLayout,
          exportFileRefresh, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
