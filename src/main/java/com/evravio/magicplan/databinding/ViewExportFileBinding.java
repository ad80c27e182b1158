/*
 * Binds the export file layout, whose ConstraintLayout root holds the exportFileImage image and
 * the exportFileLabel text. Either inflate overload inflates R.layout.view_export_file and passes
 * the result to bind, so each instance carries both children, non-null. bind throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ViewExportFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exportFileImage;

  @NonNull
  public final TextView exportFileLabel;

  private ViewExportFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exportFileImage, @NonNull TextView exportFileLabel) {
    this.rootView = rootView;
    this.exportFileImage = exportFileImage;
    this.exportFileLabel = exportFileLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done separately by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_export_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportFileBinding bind(@NonNull View rootView) {
    int id;
    // exportFileImage is looked up before exportFileLabel, so if both are missing the error names
    // exportFileImage.
    missingId: {
      id = R.id.exportFileImage;
      ImageView exportFileImage = ViewBindings.findChildViewById(rootView, id);
      if (exportFileImage == null) {
        break missingId;
      }

      id = R.id.exportFileLabel;
      TextView exportFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (exportFileLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, the type that getRoot returns.
      return new ViewExportFileBinding((ConstraintLayout) rootView, exportFileImage,
          exportFileLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
