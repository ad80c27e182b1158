/*
 * Holds typed references to the views of the activity_login_new layout, so callers can reach the
 * email and password fields, buttons, progress bar, switch and containers without repeating ID
 * lookups. Either inflate overload builds the view tree from that layout and hands it to bind.
 * bind resolves each required child ID in a fixed order, then either builds an instance through
 * the private constructor or throws, naming the first ID it could not find. All references are
 * final and set once, so a binding always reflects the tree it was bound to, and getRoot returns
 * the same ConstraintLayout that bind cast from its argument.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from bind.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the exact View object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afterMemberText;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailFieldContainer;

  @NonNull
  public final TextView forgottenPasswordButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView loadingButton;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ConstraintLayout loginButtonContainer;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final ConstraintLayout memberTextLayout;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordFieldContainer;

  @NonNull
  public final ConstraintLayout privacyPolicyContainer;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView ssoDividerText;

  @NonNull
  public final TextView ssoEBCLeftDivider;

  @NonNull
  public final TextView ssoEBCRightDivider;

  @NonNull
  public final ConstraintLayout ssoExternalButtonContainer;

  @NonNull
  public final Button ssoSignInButton;

  @NonNull
  public final TextView ssoTOSText;

  @NonNull
  public final TextView ssoTextUnderSwitch;

  @NonNull
  public final Button ssoTryAgainButton;

  @NonNull
  public final SwitchCompat ssoUpdatesSwitch;

  /**
   * Only bind calls this, and only after every lookup succeeded. The argument order in bind must
   * match these parameters exactly: many neighbouring parameters share a type, so a swap would
   * still compile but would wire the wrong views.
   */
  private ActivityLoginNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afterMemberText, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailFieldContainer, @NonNull TextView forgottenPasswordButton,
      @NonNull ConstraintLayout formLayout, @NonNull TextView loadingButton,
      @NonNull ConstraintLayout loadingLayout, @NonNull TextView loadingMessage,
      @NonNull ConstraintLayout loginButtonContainer, @NonNull ProgressBar loginProgressBar,
      @NonNull TextView loginTitle, @NonNull TextView memberText,
      @NonNull ConstraintLayout memberTextLayout, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordFieldContainer,
      @NonNull ConstraintLayout privacyPolicyContainer, @NonNull Button signInButton,
      @NonNull TextView ssoDividerText, @NonNull TextView ssoEBCLeftDivider,
      @NonNull TextView ssoEBCRightDivider, @NonNull ConstraintLayout ssoExternalButtonContainer,
      @NonNull Button ssoSignInButton, @NonNull TextView ssoTOSText,
      @NonNull TextView ssoTextUnderSwitch, @NonNull Button ssoTryAgainButton,
      @NonNull SwitchCompat ssoUpdatesSwitch) {
    this.rootView = rootView;
    this.afterMemberText = afterMemberText;
    this.emailField = emailField;
    this.emailFieldContainer = emailFieldContainer;
    this.forgottenPasswordButton = forgottenPasswordButton;
    this.formLayout = formLayout;
    this.loadingButton = loadingButton;
    this.loadingLayout = loadingLayout;
    this.loadingMessage = loadingMessage;
    this.loginButtonContainer = loginButtonContainer;
    this.loginProgressBar = loginProgressBar;
    this.loginTitle = loginTitle;
    this.memberText = memberText;
    this.memberTextLayout = memberTextLayout;
    this.passwordField = passwordField;
    this.passwordFieldContainer = passwordFieldContainer;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.signInButton = signInButton;
    this.ssoDividerText = ssoDividerText;
    this.ssoEBCLeftDivider = ssoEBCLeftDivider;
    this.ssoEBCRightDivider = ssoEBCRightDivider;
    this.ssoExternalButtonContainer = ssoExternalButtonContainer;
    this.ssoSignInButton = ssoSignInButton;
    this.ssoTOSText = ssoTOSText;
    this.ssoTextUnderSwitch = ssoTextUnderSwitch;
    this.ssoTryAgainButton = ssoTryAgainButton;
    this.ssoUpdatesSwitch = ssoUpdatesSwitch;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until some caller adds the root to a container.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so root is the layout's own root. With attach true,
    // LayoutInflater would return the parent instead, and bind would search the wrong tree. A
    // given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // Attachment is done by hand after inflation; a null parent with attachToParent true throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has this layout's IDs beneath a ConstraintLayout root, not only one
   * made by inflate.
   */
  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block lets any failed lookup skip the return with a single break instead of
    // nesting twenty-six checks. This works only because id is assigned before each lookup, so it
    // names the view just searched.
    missingId: {
      id = R.id.afterMemberText;
      // The found view is cast to the declared type at this assignment, so a view with this ID but
      // an incompatible class throws ClassCastException rather than the missing-view error.
      TextView afterMemberText = ViewBindings.findChildViewById(rootView, id);
      if (afterMemberText == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      // Example: if afterMemberText is found but emailField is not, id still holds R.id.emailField
      // when the break runs, so the message names emailField even if later views are missing too.
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailFieldContainer;
      TextInputLayout emailFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldContainer == null) {
        break missingId;
      }

      id = R.id.forgottenPasswordButton;
      TextView forgottenPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordButton == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.loadingButton;
      TextView loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loginButtonContainer;
      ConstraintLayout loginButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonContainer == null) {
        break missingId;
      }

      id = R.id.loginProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.memberText;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.memberTextLayout;
      ConstraintLayout memberTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTextLayout == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordFieldContainer;
      TextInputLayout passwordFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordFieldContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyContainer;
      ConstraintLayout privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.ssoDividerText;
      TextView ssoDividerText = ViewBindings.findChildViewById(rootView, id);
      if (ssoDividerText == null) {
        break missingId;
      }

      id = R.id.ssoEBCLeftDivider;
      TextView ssoEBCLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (ssoEBCLeftDivider == null) {
        break missingId;
      }

      id = R.id.ssoEBCRightDivider;
      TextView ssoEBCRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (ssoEBCRightDivider == null) {
        break missingId;
      }

      id = R.id.ssoExternalButtonContainer;
      ConstraintLayout ssoExternalButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssoExternalButtonContainer == null) {
        break missingId;
      }

      id = R.id.ssoSignInButton;
      Button ssoSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoSignInButton == null) {
        break missingId;
      }

      id = R.id.ssoTOSText;
      TextView ssoTOSText = ViewBindings.findChildViewById(rootView, id);
      if (ssoTOSText == null) {
        break missingId;
      }

      id = R.id.ssoTextUnderSwitch;
      TextView ssoTextUnderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssoTextUnderSwitch == null) {
        break missingId;
      }

      id = R.id.ssoTryAgainButton;
      Button ssoTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoTryAgainButton == null) {
        break missingId;
      }

      id = R.id.ssoUpdatesSwitch;
      SwitchCompat ssoUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssoUpdatesSwitch == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a missing view is reported before a
      // root that is not a ConstraintLayout fails with ClassCastException.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, afterMemberText, emailField,
          emailFieldContainer, forgottenPasswordButton, formLayout, loadingButton, loadingLayout,
          loadingMessage, loginButtonContainer, loginProgressBar, loginTitle, memberText,
          memberTextLayout, passwordField, passwordFieldContainer, privacyPolicyContainer,
          signInButton, ssoDividerText, ssoEBCLeftDivider, ssoEBCRightDivider,
          ssoExternalButtonContainer, ssoSignInButton, ssoTOSText, ssoTextUnderSwitch,
          ssoTryAgainButton, ssoUpdatesSwitch);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies exactly
    // which ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either every field is set or this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every view held in the fields was found within this same object.
    return rootView;
  }
}
