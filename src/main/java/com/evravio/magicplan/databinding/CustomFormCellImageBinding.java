/*
 * Binds the custom_form_cell_image layout. inflate builds the tree, and bind resolves nine
 * required children before wrapping them with the root: two text actions, a RecyclerView grid, a
 * single ImageView, two nested ConstraintLayouts, a header title, a mandatory icon and a
 * separator. The fields are final and set only in the private constructor, so a holder from bind
 * never has a null view. The grid and the single image view are both required at once; this class
 * does not choose between them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class CustomFormCellImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteItemTextView;

  @NonNull
  public final TextView editGridTextView;

  /**
   * The RecyclerView is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView imageGridView;

  /**
   * A nested ConstraintLayout found by id, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView mandatoryIcon;

  /**
   * Second nested ConstraintLayout; like imageLayout, it is looked up as a child and is never the
   * root.
   */
  @NonNull
  public final ConstraintLayout photosHeaderLayout;

  @NonNull
  public final TextView photosTitleTextView;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView singleImageView;

  private CustomFormCellImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteItemTextView, @NonNull TextView editGridTextView,
      @NonNull RecyclerView imageGridView, @NonNull ConstraintLayout imageLayout,
      @NonNull ImageView mandatoryIcon, @NonNull ConstraintLayout photosHeaderLayout,
      @NonNull TextView photosTitleTextView, @NonNull View separator,
      @NonNull ImageView singleImageView) {
    this.rootView = rootView;
    this.deleteItemTextView = deleteItemTextView;
    this.editGridTextView = editGridTextView;
    this.imageGridView = imageGridView;
    this.imageLayout = imageLayout;
    this.mandatoryIcon = mandatoryIcon;
    this.photosHeaderLayout = photosHeaderLayout;
    this.photosTitleTextView = photosTitleTextView;
    this.separator = separator;
    this.singleImageView = singleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; adding to parent is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.custom_form_cell_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormCellImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.deleteItemTextView;
      // Ids are checked in alphabetical order and the first gap wins: if imageGridView and
      // singleImageView are both missing, the message names imageGridView.
      TextView deleteItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemTextView == null) {
        break missingId;
      }

      id = R.id.editGridTextView;
      TextView editGridTextView = ViewBindings.findChildViewById(rootView, id);
      if (editGridTextView == null) {
        break missingId;
      }

      id = R.id.imageGridView;
      RecyclerView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.photosHeaderLayout;
      ConstraintLayout photosHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosHeaderLayout == null) {
        break missingId;
      }

      id = R.id.photosTitleTextView;
      TextView photosTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (photosTitleTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.singleImageView;
      ImageView singleImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleImageView == null) {
        break missingId;
      }

      // The root cast comes last, so ClassCastException for a non-ConstraintLayout root appears
      // only once all nine lookups have succeeded.
      return new CustomFormCellImageBinding((ConstraintLayout) rootView, deleteItemTextView,
          editGridTextView, imageGridView, imageLayout, mandatoryIcon, photosHeaderLayout,
          photosTitleTextView, separator, singleImageView);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
