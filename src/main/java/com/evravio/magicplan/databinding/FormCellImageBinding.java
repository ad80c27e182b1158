/*
 * Binds the form_cell_image layout: a RelativeLayout root with two ProgressBars, a RecyclerView, a
 * header container, and a ConstraintLayout holding an ImageView. Either inflate overload creates
 * the tree and hands it to bind. bind looks up all six children by id in a fixed order. It fails
 * on the first absent one, so a constructed binding always carries all six views.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * bind sets no adapter or layout manager; the RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView imageGridView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final LinearLayout photosHeaderContainerLayout;

  /**
   * Found by its own id, like the other children; bind does not check that singleImageView sits
   * inside it.
   */
  @NonNull
  public final ConstraintLayout singleImageLayout;

  @NonNull
  public final ImageView singleImageView;

  private FormCellImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar horizontalProgressBar, @NonNull RecyclerView imageGridView,
      @NonNull ProgressBar loadingSpinner, @NonNull LinearLayout photosHeaderContainerLayout,
      @NonNull ConstraintLayout singleImageLayout, @NonNull ImageView singleImageView) {
    this.rootView = rootView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.imageGridView = imageGridView;
    this.loadingSpinner = loadingSpinner;
    this.photosHeaderContainerLayout = photosHeaderContainerLayout;
    this.singleImageLayout = singleImageLayout;
    this.singleImageView = singleImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root itself; the parent, when present, only
    // provides layout params.
    View root = inflater.inflate(R.layout.form_cell_image, parent, false);
    // Throws NullPointerException if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so the break target knows which one failed;
    // lookups run in the order shown, so when several views are absent the first is reported.
    missingId: {
      id = R.id.horizontal_progress_bar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      RecyclerView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.photos_header_container_layout;
      LinearLayout photosHeaderContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosHeaderContainerLayout == null) {
        break missingId;
      }

      id = R.id.single_image_layout;
      ConstraintLayout singleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleImageLayout == null) {
        break missingId;
      }

      id = R.id.single_image_view;
      ImageView singleImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleImageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after every child
      // was found.
      return new FormCellImageBinding((RelativeLayout) rootView, horizontalProgressBar,
          imageGridView, loadingSpinner, photosHeaderContainerLayout, singleImageLayout,
          singleImageView);
    }
    // getResourceName yields the package-qualified resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
