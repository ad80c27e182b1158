/*
 * Gives typed access to the views of the item_my_plans layout, so callers do not have to look
 * views up by id. Both inflate overloads build the layout and pass its root to bind, and bind can
 * also wrap a root inflated elsewhere. bind looks up twenty-three child views by id in a fixed
 * order. It either builds a binding holding all of them or throws, naming the first id it could
 * not find. The root must be a CardView, and it is returned by getRoot and also exposed as
 * planCardView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Instances come only from bind, so every public field of a constructed binding refers to a view
 * that was found.
 */
public final class ItemMyPlansBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cloudConflict;

  @NonNull
  public final ImageView cloudDownload;

  @NonNull
  public final ImageView cloudUpload;

  @NonNull
  public final TextView downloadErrorButton;

  @NonNull
  public final ImageView downloadErrorImage;

  @NonNull
  public final TextView downloadErrorLabel;

  @NonNull
  public final ConstraintLayout downloadErrorLayout;

  @NonNull
  public final ImageView freezeSymbols;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final View notificationBackground;

  @NonNull
  public final TextView planAddressTextView;

  /**
   * Not looked up by id: bind assigns the root CardView here, so this and getRoot() return the
   * same view.
   */
  @NonNull
  public final CardView planCardView;

  @NonNull
  public final TextView planDownloadLabel;

  @NonNull
  public final ConstraintLayout planDownloadLayout;

  @NonNull
  public final ConstraintLayout planInfoLayout;

  @NonNull
  public final TextView planNameTextView;

  @NonNull
  public final ImageView planThumb;

  @NonNull
  public final ConstraintLayout planThumbLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView projectLockedImage;

  @NonNull
  public final ConstraintLayout projectLockedLayout;

  @NonNull
  public final ConstraintLayout projectStatusLayout;

  @NonNull
  public final TextView projectTypeLabel;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ItemMyPlansBinding(@NonNull CardView rootView, @NonNull ImageView cloudConflict,
      @NonNull ImageView cloudDownload, @NonNull ImageView cloudUpload,
      @NonNull TextView downloadErrorButton, @NonNull ImageView downloadErrorImage,
      @NonNull TextView downloadErrorLabel, @NonNull ConstraintLayout downloadErrorLayout,
      @NonNull ImageView freezeSymbols, @NonNull Guideline guideline,
      @NonNull ImageView moreButton, @NonNull View notificationBackground,
      @NonNull TextView planAddressTextView, @NonNull CardView planCardView,
      @NonNull TextView planDownloadLabel, @NonNull ConstraintLayout planDownloadLayout,
      @NonNull ConstraintLayout planInfoLayout, @NonNull TextView planNameTextView,
      @NonNull ImageView planThumb, @NonNull ConstraintLayout planThumbLayout,
      @NonNull ProgressBar progressBar, @NonNull ImageView projectLockedImage,
      @NonNull ConstraintLayout projectLockedLayout, @NonNull ConstraintLayout projectStatusLayout,
      @NonNull TextView projectTypeLabel) {
    this.rootView = rootView;
    this.cloudConflict = cloudConflict;
    this.cloudDownload = cloudDownload;
    this.cloudUpload = cloudUpload;
    this.downloadErrorButton = downloadErrorButton;
    this.downloadErrorImage = downloadErrorImage;
    this.downloadErrorLabel = downloadErrorLabel;
    this.downloadErrorLayout = downloadErrorLayout;
    this.freezeSymbols = freezeSymbols;
    this.guideline = guideline;
    this.moreButton = moreButton;
    this.notificationBackground = notificationBackground;
    this.planAddressTextView = planAddressTextView;
    this.planCardView = planCardView;
    this.planDownloadLabel = planDownloadLabel;
    this.planDownloadLayout = planDownloadLayout;
    this.planInfoLayout = planInfoLayout;
    this.planNameTextView = planNameTextView;
    this.planThumb = planThumb;
    this.planThumbLayout = planThumbLayout;
    this.progressBar = progressBar;
    this.projectLockedImage = projectLockedImage;
    this.projectLockedLayout = projectLockedLayout;
    this.projectStatusLayout = projectStatusLayout;
    this.projectTypeLabel = projectTypeLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element have no parent to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to the
    // parent without adding the view, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_my_plans, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root may already
    // be in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMyPlansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block makes every null check jump to the same error path, and a successful pass
    // returns from inside the block.
    missingId: {
      id = R.id.cloud_conflict;
      // ViewBindings.findChildViewById returns null when no view with this id is found, and that
      // null is what triggers the break.
      ImageView cloudConflict = ViewBindings.findChildViewById(rootView, id);
      if (cloudConflict == null) {
        break missingId;
      }

      id = R.id.cloud_download;
      ImageView cloudDownload = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownload == null) {
        break missingId;
      }

      id = R.id.cloud_upload;
      ImageView cloudUpload = ViewBindings.findChildViewById(rootView, id);
      if (cloudUpload == null) {
        break missingId;
      }

      id = R.id.downloadErrorButton;
      TextView downloadErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorButton == null) {
        break missingId;
      }

      id = R.id.downloadErrorImage;
      ImageView downloadErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorImage == null) {
        break missingId;
      }

      id = R.id.downloadErrorLabel;
      TextView downloadErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorLabel == null) {
        break missingId;
      }

      id = R.id.downloadErrorLayout;
      ConstraintLayout downloadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorLayout == null) {
        break missingId;
      }

      id = R.id.freeze_symbols;
      ImageView freezeSymbols = ViewBindings.findChildViewById(rootView, id);
      if (freezeSymbols == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.notificationBackground;
      View notificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackground == null) {
        break missingId;
      }

      id = R.id.plan_address_text_view;
      TextView planAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (planAddressTextView == null) {
        break missingId;
      }

      // The root is cast without any lookup or null check, so a root that is not a CardView fails
      // here with a ClassCastException instead of the missing-view message.
      CardView planCardView = (CardView) rootView;

      id = R.id.planDownloadLabel;
      TextView planDownloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (planDownloadLabel == null) {
        break missingId;
      }

      id = R.id.planDownloadLayout;
      ConstraintLayout planDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (planDownloadLayout == null) {
        break missingId;
      }

      id = R.id.planInfoLayout;
      ConstraintLayout planInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (planInfoLayout == null) {
        break missingId;
      }

      id = R.id.plan_name_text_view;
      TextView planNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (planNameTextView == null) {
        break missingId;
      }

      id = R.id.planThumb;
      ImageView planThumb = ViewBindings.findChildViewById(rootView, id);
      if (planThumb == null) {
        break missingId;
      }

      id = R.id.planThumbLayout;
      ConstraintLayout planThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (planThumbLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectLockedImage;
      ImageView projectLockedImage = ViewBindings.findChildViewById(rootView, id);
      if (projectLockedImage == null) {
        break missingId;
      }

      id = R.id.projectLockedLayout;
      ConstraintLayout projectLockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectLockedLayout == null) {
        break missingId;
      }

      id = R.id.projectStatusLayout;
      ConstraintLayout projectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectStatusLayout == null) {
        break missingId;
      }

      id = R.id.projectTypeLabel;
      TextView projectTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectTypeLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views.
      return new ItemMyPlansBinding((CardView) rootView, cloudConflict, cloudDownload, cloudUpload,
          downloadErrorButton, downloadErrorImage, downloadErrorLabel, downloadErrorLayout,
          freezeSymbols, guideline, moreButton, notificationBackground, planAddressTextView,
          planCardView, planDownloadLabel, planDownloadLayout, planInfoLayout, planNameTextView,
          planThumb, planThumbLayout, progressBar, projectLockedImage, projectLockedLayout,
          projectStatusLayout, projectTypeLabel);
    }
    // getResourceName gives the full name in package:type/entry form, e.g.
    // "com.evravio.magicplan:id/cloud_upload".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than as a null binding, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
