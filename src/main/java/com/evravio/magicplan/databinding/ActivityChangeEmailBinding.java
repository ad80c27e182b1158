/*
 * Connects the activity_change_email layout to typed references for its nineteen child views, so
 * calling code can reach them without repeated id lookups. Callers either use an inflate method,
 * which builds the view tree and hands its root to bind, or pass an existing root straight to
 * bind. bind resolves every child by id and builds the holder only when all are present; otherwise
 * it throws, naming the missing id. getRoot returns the top ConstraintLayout that was bound.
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
 * Holds one final reference per looked-up view, each set once in the private constructor that only
 * bind calls, so an instance never exists with a null field.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BottomNavBar is an app view class; bind casts the found view to it, so a different view type
   * under this id fails with a ClassCastException.
   */
  @NonNull
  public final BottomNavBar bottomNavigationChangeEmail;

  @NonNull
  public final ConstraintLayout changeEmailLayout;

  @NonNull
  public final TextInputLayout confirmEmail;

  @NonNull
  public final TextInputEditText confirmEmailField;

  @NonNull
  public final ConstraintLayout confirmEmailLayout;

  @NonNull
  public final MaterialCardView currentEmailCard;

  @NonNull
  public final TextView currentEmailTitle;

  @NonNull
  public final TextView currentEmailView;

  @NonNull
  public final MaterialButton emailChangeButton;

  @NonNull
  public final TextView emailChangeButtonSubText;

  @NonNull
  public final TextInputLayout newEmail;

  @NonNull
  public final MaterialCardView newEmailCard;

  @NonNull
  public final TextInputEditText newEmailField;

  @NonNull
  public final ConstraintLayout newEmailLayout;

  @NonNull
  public final TextView newEmailTitle;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Takes the views in the same alphabetical order that bind resolves them; many parameters share
   * a type, so a swapped argument in the call from bind would still compile and silently bind the
   * wrong view.
   */
  private ActivityChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationChangeEmail,
      @NonNull ConstraintLayout changeEmailLayout, @NonNull TextInputLayout confirmEmail,
      @NonNull TextInputEditText confirmEmailField, @NonNull ConstraintLayout confirmEmailLayout,
      @NonNull MaterialCardView currentEmailCard, @NonNull TextView currentEmailTitle,
      @NonNull TextView currentEmailView, @NonNull MaterialButton emailChangeButton,
      @NonNull TextView emailChangeButtonSubText, @NonNull TextInputLayout newEmail,
      @NonNull MaterialCardView newEmailCard, @NonNull TextInputEditText newEmailField,
      @NonNull ConstraintLayout newEmailLayout, @NonNull TextView newEmailTitle,
      @NonNull TextInputLayout password, @NonNull TextInputEditText passwordField,
      @NonNull ConstraintLayout passwordLayout, @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.bottomNavigationChangeEmail = bottomNavigationChangeEmail;
    this.changeEmailLayout = changeEmailLayout;
    this.confirmEmail = confirmEmail;
    this.confirmEmailField = confirmEmailField;
    this.confirmEmailLayout = confirmEmailLayout;
    this.currentEmailCard = currentEmailCard;
    this.currentEmailTitle = currentEmailTitle;
    this.currentEmailView = currentEmailView;
    this.emailChangeButton = emailChangeButton;
    this.emailChangeButtonSubText = emailChangeButtonSubText;
    this.newEmail = newEmail;
    this.newEmailCard = newEmailCard;
    this.newEmailField = newEmailField;
    this.newEmailLayout = newEmailLayout;
    this.newEmailTitle = newEmailTitle;
    this.password = password;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops the inflater
    // attaching; attaching happens below only on request, and then parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces here as the exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared error path; id is assigned before
    // each lookup so that, after a jump, it still holds the id that was not found.
    missingId: {
      id = R.id.bottomNavigationChangeEmail;
      // findChildViewById searches beneath rootView and returns null when no view has this id; the
      // result is cast to the declared type on assignment.
      BottomNavBar bottomNavigationChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationChangeEmail == null) {
        break missingId;
      }

      id = R.id.changeEmailLayout;
      ConstraintLayout changeEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailLayout == null) {
        break missingId;
      }

      id = R.id.confirmEmail;
      TextInputLayout confirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmail == null) {
        break missingId;
      }

      id = R.id.confirmEmailField;
      TextInputEditText confirmEmailField = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailField == null) {
        break missingId;
      }

      id = R.id.confirmEmailLayout;
      ConstraintLayout confirmEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailLayout == null) {
        break missingId;
      }

      id = R.id.currentEmailCard;
      MaterialCardView currentEmailCard = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailCard == null) {
        break missingId;
      }

      id = R.id.currentEmailTitle;
      TextView currentEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.currentEmailView;
      TextView currentEmailView = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailView == null) {
        break missingId;
      }

      id = R.id.emailChangeButton;
      MaterialButton emailChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (emailChangeButton == null) {
        break missingId;
      }

      id = R.id.emailChangeButtonSubText;
      TextView emailChangeButtonSubText = ViewBindings.findChildViewById(rootView, id);
      if (emailChangeButtonSubText == null) {
        break missingId;
      }

      id = R.id.newEmail;
      TextInputLayout newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.newEmailCard;
      MaterialCardView newEmailCard = ViewBindings.findChildViewById(rootView, id);
      if (newEmailCard == null) {
        break missingId;
      }

      id = R.id.newEmailField;
      TextInputEditText newEmailField = ViewBindings.findChildViewById(rootView, id);
      if (newEmailField == null) {
        break missingId;
      }

      id = R.id.newEmailLayout;
      ConstraintLayout newEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (newEmailLayout == null) {
        break missingId;
      }

      id = R.id.newEmailTitle;
      TextView newEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the bound root itself
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityChangeEmailBinding((ConstraintLayout) rootView,
          bottomNavigationChangeEmail, changeEmailLayout, confirmEmail, confirmEmailField,
          confirmEmailLayout, currentEmailCard, currentEmailTitle, currentEmailView,
          emailChangeButton, emailChangeButtonSubText, newEmail, newEmailCard, newEmailField,
          newEmailLayout, newEmailTitle, password, passwordField, passwordLayout, progressLayout);
    }
    // Example: if only progressLayout is absent, the first eighteen checks pass, id is left at
    // R.id.progressLayout and the message ends with that id's full resource name; if several are
    // absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
