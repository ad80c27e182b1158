/*
 * Wraps the view_change_name layout. The inflate overloads build the tree and pass it to bind,
 * which resolves eight required children in a fixed order and stops on the first absent one. Each
 * name entry is exposed twice, as a TextInputLayout and as a TextInputEditText. The binding holds
 * the views only; listeners and text handling are left to whoever owns the instance.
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

public final class ViewChangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelNameButton;

  @NonNull
  public final TextView changeNameTitle;

  @NonNull
  public final CardView editNameCardView;

  /**
   * Kept separate from firstNameLayout. Each is looked up by its own id, so both must be present
   * in the layout.
   */
  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView validateNameButton;

  private ViewChangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelNameButton, @NonNull TextView changeNameTitle,
      @NonNull CardView editNameCardView, @NonNull TextInputEditText firstNameField,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastNameField,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextView validateNameButton) {
    this.rootView = rootView;
    this.cancelNameButton = cancelNameButton;
    this.changeNameTitle = changeNameTitle;
    this.editNameCardView = editNameCardView;
    this.firstNameField = firstNameField;
    this.firstNameLayout = firstNameLayout;
    this.lastNameField = lastNameField;
    this.lastNameLayout = lastNameLayout;
    this.validateNameButton = validateNameButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root so that bind sees it. The view
    // is attached in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeNameBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The order of checks decides what gets reported. A root missing both firstNameLayout and
      // validateNameButton reports id/firstNameLayout, since the break happens at the fifth lookup
      // and the last three never run.
      id = R.id.cancelNameButton;
      TextView cancelNameButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelNameButton == null) {
        break missingId;
      }

      id = R.id.changeNameTitle;
      TextView changeNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeNameTitle == null) {
        break missingId;
      }

      id = R.id.editNameCardView;
      CardView editNameCardView = ViewBindings.findChildViewById(rootView, id);
      if (editNameCardView == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      // findChildViewById returns a generic type, so the stored type is fixed by the local
      // declaration. A view with this id of another type fails with ClassCastException here
      // instead of reaching the missing-view path.
      TextInputEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      TextInputEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.validateNameButton;
      TextView validateNameButton = ViewBindings.findChildViewById(rootView, id);
      if (validateNameButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ViewChangeNameBinding((ConstraintLayout) rootView, cancelNameButton,
          changeNameTitle, editNameCardView, firstNameField, firstNameLayout, lastNameField,
          lastNameLayout, validateNameButton);
    }
    // Resolves the numeric id to its resource name for the message, which then ends with the
    // entry, for example id/firstNameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
