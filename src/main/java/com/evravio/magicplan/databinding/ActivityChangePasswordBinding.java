/*
 * Connects the activity_change_password layout to typed references for its fourteen child views.
 * The inflate methods build the view tree and pass its root to bind, or callers give bind an
 * existing root directly. bind looks up each child by id in alphabetical order and creates the
 * holder only if every one is found; the first missing id ends the lookups with an exception
 * naming it. getRoot returns the bound ConstraintLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

/**
 * Every public field is final and non-null once constructed, because bind checks each lookup
 * before calling the private constructor.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike loadingLayout, which is a LinearLayout, the root must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBar bottomNavigationChangePassword;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final TextInputEditText confirmPasswordField;

  @NonNull
  public final ConstraintLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout currentPassword;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordField;

  @NonNull
  public final ConstraintLayout newPasswordLayout;

  /**
   * Looked up after newPasswordLayout, not next to currentPassword, since lookups follow the
   * alphabetical order of the names.
   */
  @NonNull
  public final TextInputEditText oldPasswordField;

  @NonNull
  public final ConstraintLayout oldPasswordLayout;

  @NonNull
  public final MaterialCardView passwordCard;

  @NonNull
  public final MaterialButton passwordChangeButton;

  @NonNull
  public final TextView passwordChangeButtonSubText;

  /**
   * Parameter order matches the lookup order in bind; several share a type, so a reordering here
   * needs the same change in the call from bind or views bind to the wrong fields without a
   * compile error.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationChangePassword,
      @NonNull TextInputLayout confirmPassword, @NonNull TextInputEditText confirmPasswordField,
      @NonNull ConstraintLayout confirmPasswordLayout, @NonNull TextInputLayout currentPassword,
      @NonNull LinearLayout loadingLayout, @NonNull TextInputLayout newPassword,
      @NonNull TextInputEditText newPasswordField, @NonNull ConstraintLayout newPasswordLayout,
      @NonNull TextInputEditText oldPasswordField, @NonNull ConstraintLayout oldPasswordLayout,
      @NonNull MaterialCardView passwordCard, @NonNull MaterialButton passwordChangeButton,
      @NonNull TextView passwordChangeButtonSubText) {
    this.rootView = rootView;
    this.bottomNavigationChangePassword = bottomNavigationChangePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPassword = currentPassword;
    this.loadingLayout = loadingLayout;
    this.newPassword = newPassword;
    this.newPasswordField = newPasswordField;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordLayout = oldPasswordLayout;
    this.passwordCard = passwordCard;
    this.passwordChangeButton = passwordChangeButton;
    this.passwordChangeButtonSubText = passwordChangeButtonSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done below and only when asked; with
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so an exception from bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the one that
    // failed.
    missingId: {
      id = R.id.bottomNavigationChangePassword;
      // Returns null when no view beneath rootView has the id; a view of another type fails the
      // cast with a ClassCastException.
      BottomNavBar bottomNavigationChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationChangePassword == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordField;
      TextInputEditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      ConstraintLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      TextInputLayout currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.newPassword;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordField;
      TextInputEditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      ConstraintLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.oldPasswordField;
      TextInputEditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.oldPasswordLayout;
      ConstraintLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordCard;
      MaterialCardView passwordCard = ViewBindings.findChildViewById(rootView, id);
      if (passwordCard == null) {
        break missingId;
      }

      id = R.id.passwordChangeButton;
      MaterialButton passwordChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeButton == null) {
        break missingId;
      }

      id = R.id.passwordChangeButtonSubText;
      TextView passwordChangeButtonSubText = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeButtonSubText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView,
          bottomNavigationChangePassword, confirmPassword, confirmPasswordField,
          confirmPasswordLayout, currentPassword, loadingLayout, newPassword, newPasswordField,
          newPasswordLayout, oldPasswordField, oldPasswordLayout, passwordCard, passwordChangeButton,
          passwordChangeButtonSubText);
    }
    // Example: if both loadingLayout and passwordCard are absent, the checks stop at
    // loadingLayout, so only its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
