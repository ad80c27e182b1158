/*
 * Binds item_replace_item_bottom_sheet, a ConstraintLayout holding an ImageView and a TextView, to
 * an object with one final field per child. Both inflate overloads finish in bind. bind finds the
 * two children by id in turn and throws a NullPointerException with the resource name of the first
 * one that is absent.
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

public final class ItemReplaceItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView replaceItemDetails;

  @NonNull
  public final TextView replaceItemName;

  /**
   * Reached only through bind, so both fields are always non-null.
   */
  private ItemReplaceItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replaceItemDetails, @NonNull TextView replaceItemName) {
    this.rootView = rootView;
    this.replaceItemDetails = replaceItemDetails;
    this.replaceItemName = replaceItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemReplaceItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplaceItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. Attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_replace_item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplaceItemBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // replaceItemDetails is checked before replaceItemName, so its id is the one reported when
    // both are missing.
    missingId: {
      id = R.id.replaceItemDetails;
      ImageView replaceItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemDetails == null) {
        break missingId;
      }

      id = R.id.replaceItemName;
      TextView replaceItemName = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemName == null) {
        break missingId;
      }

      return new ItemReplaceItemBottomSheetBinding((ConstraintLayout) rootView, replaceItemDetails,
          replaceItemName);
    }
    // getResourceName turns the int id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
