/*
 * Wraps the view_change_phone layout and exposes six required children as public final fields: a
 * title, a card, the phone number input as both TextInputLayout and TextInputEditText, and cancel
 * and validate text views. Both inflate overloads hand the new tree to bind. bind looks each child
 * up in declaration order and throws on the first one absent, so a returned binding has every
 * field set.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

public final class ViewChangePhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelPhoneButton;

  @NonNull
  public final TextView changePhoneTitle;

  @NonNull
  public final CardView editPhoneCardView;

  @NonNull
  public final TextInputEditText phoneNumberField;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextView validatePhoneButton;

  private ViewChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelPhoneButton, @NonNull TextView changePhoneTitle,
      @NonNull CardView editPhoneCardView, @NonNull TextInputEditText phoneNumberField,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull TextView validatePhoneButton) {
    this.rootView = rootView;
    this.cancelPhoneButton = cancelPhoneButton;
    this.changePhoneTitle = changePhoneTitle;
    this.editPhoneCardView = editPhoneCardView;
    this.phoneNumberField = phoneNumberField;
    this.phoneNumberLayout = phoneNumberLayout;
    this.validatePhoneButton = validatePhoneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the layout's own root instead of parent. addView
    // below attaches when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.view_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangePhoneBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Six lookups run in this order. For a root that has only cancelPhoneButton and
      // changePhoneTitle, the third lookup returns null and id stays R.id.editPhoneCardView.
      id = R.id.cancelPhoneButton;
      TextView cancelPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhoneButton == null) {
        break missingId;
      }

      id = R.id.changePhoneTitle;
      TextView changePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTitle == null) {
        break missingId;
      }

      id = R.id.editPhoneCardView;
      CardView editPhoneCardView = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneCardView == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      // The typed local decides the cast, so a view with this id that is not a TextInputEditText
      // throws ClassCastException rather than breaking to the error path.
      TextInputEditText phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.validatePhoneButton;
      TextView validatePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneButton == null) {
        break missingId;
      }

      return new ViewChangePhoneBinding((ConstraintLayout) rootView, cancelPhoneButton,
          changePhoneTitle, editPhoneCardView, phoneNumberField, phoneNumberLayout,
          validatePhoneButton);
    }
    // The thrown message names the first missing id in package:type/entry form, for example ending
    // in id/editPhoneCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
