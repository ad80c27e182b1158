/*
 * Binds the fragment_export_by_email layout: inflation feeds bind, which finds three child views
 * by id in order and throws NullPointerException naming the first id it cannot find. A fourth
 * field, fragmentContainer, is not looked up but is the root view itself, so getRoot and
 * fragmentContainer return the same ConstraintLayout.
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

public final class FragmentExportByEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exportFragmentText;

  @NonNull
  public final ImageView exportImage;

  @NonNull
  public final ProgressBar exportSpinner;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  private FragmentExportByEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exportFragmentText, @NonNull ImageView exportImage,
      @NonNull ProgressBar exportSpinner, @NonNull ConstraintLayout fragmentContainer) {
    this.rootView = rootView;
    this.exportFragmentText = exportFragmentText;
    this.exportImage = exportImage;
    this.exportSpinner = exportSpinner;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; parent, when given, still sets
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_export_by_email, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportByEmailBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id when leaving the block.
    int id;
    // Lookups run text, then image, then spinner; if both exportImage and exportSpinner are
    // absent, only exportImage is reported.
    missingId: {
      id = R.id.exportFragmentText;
      TextView exportFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (exportFragmentText == null) {
        break missingId;
      }

      id = R.id.exportImage;
      ImageView exportImage = ViewBindings.findChildViewById(rootView, id);
      if (exportImage == null) {
        break missingId;
      }

      id = R.id.exportSpinner;
      ProgressBar exportSpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportSpinner == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so this view is taken by casting
      // rootView instead of searching; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      return new FragmentExportByEmailBinding((ConstraintLayout) rootView, exportFragmentText,
          exportImage, exportSpinner, fragmentContainer);
    }
    // The exception message ends with the resource name from getResourceName, for example its
    // id/exportSpinner part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
