/*
 * Binds the eleven child views of the custom_form_cell_signature layout to typed fields, including
 * Material text-input types. inflate builds the tree and passes its root to bind. bind resolves
 * each child once, by id, in a fixed order, and stops at the first missing one with an exception
 * that names it. The returned holder is immutable, so the views it references belong to the one
 * tree given to bind for its whole lifetime.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

/**
 * Final class whose public fields are filled once by the private constructor; callers change the
 * views' state, never the references.
 */
public final class CustomFormCellSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteSignature;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final ConstraintLayout signatureContainer;

  @NonNull
  public final View signatureContainerEmpty;

  @NonNull
  public final ImageView signatureImage;

  @NonNull
  public final ImageView signatureImageEmpty;

  @NonNull
  public final TextView signatureLabel;

  @NonNull
  public final TextView signatureLabelEmpty;

  /**
   * A TextInputLayout, while signatureValue is a TextInputEditText; each lookup result takes its
   * declared type, so the layout must use these exact kinds.
   */
  @NonNull
  public final TextInputLayout signatureName;

  @NonNull
  public final TextInputEditText signatureValue;

  @NonNull
  public final ConstraintLayout signedByContainer;

  /**
   * Parameters are positional, and several share a type (three ImageViews, two TextViews, two
   * ConstraintLayouts). Swapping two of them still compiles but binds the wrong views, so the
   * argument order in bind must match this list.
   */
  private CustomFormCellSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteSignature, @NonNull ImageView mandatoryIcon,
      @NonNull ConstraintLayout signatureContainer, @NonNull View signatureContainerEmpty,
      @NonNull ImageView signatureImage, @NonNull ImageView signatureImageEmpty,
      @NonNull TextView signatureLabel, @NonNull TextView signatureLabelEmpty,
      @NonNull TextInputLayout signatureName, @NonNull TextInputEditText signatureValue,
      @NonNull ConstraintLayout signedByContainer) {
    this.rootView = rootView;
    this.deleteSignature = deleteSignature;
    this.mandatoryIcon = mandatoryIcon;
    this.signatureContainer = signatureContainer;
    this.signatureContainerEmpty = signatureContainerEmpty;
    this.signatureImage = signatureImage;
    this.signatureImageEmpty = signatureImageEmpty;
    this.signatureLabel = signatureLabel;
    this.signatureLabelEmpty = signatureLabelEmpty;
    this.signatureName = signatureName;
    this.signatureValue = signatureValue;
    this.signedByContainer = signedByContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormCellSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached, parentless inflation; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFormCellSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // rather than this layout's root, and bind would then search and cast the wrong view.
    // Supplying the parent still lets the inflater create its layout params.
    View root = inflater.inflate(R.layout.custom_form_cell_signature, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong type under a matching id makes the assignment throw ClassCastException
   * rather than reach the missing-view message. Only a null result leads to that message.
   */
  @NonNull
  public static CustomFormCellSignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before every lookup, so a break leaves it holding the failing one. With
      // eleven checks in this order, deleteSignature is reported ahead of any later view when
      // several are missing.
      id = R.id.deleteSignature;
      Button deleteSignature = ViewBindings.findChildViewById(rootView, id);
      if (deleteSignature == null) {
        break missingId;
      }

      id = R.id.mandatoryIcon;
      ImageView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.signatureContainer;
      ConstraintLayout signatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureContainer == null) {
        break missingId;
      }

      id = R.id.signatureContainerEmpty;
      View signatureContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (signatureContainerEmpty == null) {
        break missingId;
      }

      id = R.id.signatureImage;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.signatureImageEmpty;
      ImageView signatureImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (signatureImageEmpty == null) {
        break missingId;
      }

      id = R.id.signatureLabel;
      TextView signatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabel == null) {
        break missingId;
      }

      id = R.id.signatureLabelEmpty;
      TextView signatureLabelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabelEmpty == null) {
        break missingId;
      }

      id = R.id.signatureName;
      TextInputLayout signatureName = ViewBindings.findChildViewById(rootView, id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.signatureValue;
      TextInputEditText signatureValue = ViewBindings.findChildViewById(rootView, id);
      if (signatureValue == null) {
        break missingId;
      }

      // Last check: reaching the return means all eleven lookups found a view.
      id = R.id.signedByContainer;
      ConstraintLayout signedByContainer = ViewBindings.findChildViewById(rootView, id);
      if (signedByContainer == null) {
        break missingId;
      }

      // The root cast is done only here, so a root that is not a ConstraintLayout fails after
      // every child was found.
      return new CustomFormCellSignatureBinding((ConstraintLayout) rootView, deleteSignature,
          mandatoryIcon, signatureContainer, signatureContainerEmpty, signatureImage,
          signatureImageEmpty, signatureLabel, signatureLabelEmpty, signatureName, signatureValue,
          signedByContainer);
    }
    // Resolves the full resource name; for example, if only signedByContainer is missing, the
    // message ends in ":id/signedByContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
