/*
 * Gives typed access to the views of the activity_legal layout, rooted in a ConstraintLayout. The
 * layout includes the analytics switch, the button, image and container rows for the agreement,
 * policy and preference entries, a bottom navigation bar and three plain views. The inflate
 * overloads create the tree and hand its root to bind. bind resolves all eighteen children by id
 * in a fixed order and passes them to the private constructor. If any child is missing, it throws
 * a NullPointerException naming the first absent id rather than returning a partial binding.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

public final class ActivityLegalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analyticsBodyText;

  /**
   * Typed as SwitchMaterial, so the layout element with this id must be that class or a subclass
   * for the assignment in bind to hold.
   */
  @NonNull
  public final SwitchMaterial analyticsSwitch;

  @NonNull
  public final BottomNavBar bottomNavigationLegal;

  @NonNull
  public final TextView licenseAgreementButton;

  @NonNull
  public final ImageView licenseAgreementImage;

  @NonNull
  public final ConstraintLayout licenseAgreementLayout;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final ImageView privacyPolicyImage;

  @NonNull
  public final ConstraintLayout privacyPolicyLayout;

  @NonNull
  public final View privacyPreferencesBottomDivider;

  @NonNull
  public final TextView privacyPreferencesButton;

  @NonNull
  public final ConstraintLayout privacyPreferencesLayout;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final ImageView termsImage;

  @NonNull
  public final ConstraintLayout termsLayout;

  /**
   * Like view11 and view12, typed only as View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  /**
   * Private and unchecked: arguments are stored as given, so the non-null promise of each field
   * depends on bind having looked every view up first.
   */
  private ActivityLegalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView analyticsBodyText, @NonNull SwitchMaterial analyticsSwitch,
      @NonNull BottomNavBar bottomNavigationLegal, @NonNull TextView licenseAgreementButton,
      @NonNull ImageView licenseAgreementImage, @NonNull ConstraintLayout licenseAgreementLayout,
      @NonNull TextView privacyPolicyButton, @NonNull ImageView privacyPolicyImage,
      @NonNull ConstraintLayout privacyPolicyLayout, @NonNull View privacyPreferencesBottomDivider,
      @NonNull TextView privacyPreferencesButton,
      @NonNull ConstraintLayout privacyPreferencesLayout, @NonNull TextView termsButton,
      @NonNull ImageView termsImage, @NonNull ConstraintLayout termsLayout, @NonNull View view10,
      @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
    this.analyticsBodyText = analyticsBodyText;
    this.analyticsSwitch = analyticsSwitch;
    this.bottomNavigationLegal = bottomNavigationLegal;
    this.licenseAgreementButton = licenseAgreementButton;
    this.licenseAgreementImage = licenseAgreementImage;
    this.licenseAgreementLayout = licenseAgreementLayout;
    this.privacyPolicyButton = privacyPolicyButton;
    this.privacyPolicyImage = privacyPolicyImage;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPreferencesBottomDivider = privacyPreferencesBottomDivider;
    this.privacyPreferencesButton = privacyPreferencesButton;
    this.privacyPreferencesLayout = privacyPreferencesLayout;
    this.termsButton = termsButton;
    this.termsImage = termsImage;
    this.termsLayout = termsLayout;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the layout root is what comes back; it is attached
    // by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Views are checked top to bottom and the first miss ends the search: if privacyPolicyImage
    // and termsImage are both missing, the exception names privacyPolicyImage.
    missingId: {
      id = R.id.analyticsBodyText;
      TextView analyticsBodyText = ViewBindings.findChildViewById(rootView, id);
      if (analyticsBodyText == null) {
        break missingId;
      }

      id = R.id.analyticsSwitch;
      SwitchMaterial analyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      id = R.id.bottomNavigationLegal;
      BottomNavBar bottomNavigationLegal = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLegal == null) {
        break missingId;
      }

      id = R.id.licenseAgreementButton;
      TextView licenseAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementButton == null) {
        break missingId;
      }

      id = R.id.licenseAgreementImage;
      ImageView licenseAgreementImage = ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementImage == null) {
        break missingId;
      }

      id = R.id.licenseAgreementLayout;
      ConstraintLayout licenseAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyImage;
      ImageView privacyPolicyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyImage == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      ConstraintLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacyPreferencesBottomDivider;
      View privacyPreferencesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferencesBottomDivider == null) {
        break missingId;
      }

      id = R.id.privacyPreferencesButton;
      TextView privacyPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferencesButton == null) {
        break missingId;
      }

      id = R.id.privacyPreferencesLayout;
      ConstraintLayout privacyPreferencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPreferencesLayout == null) {
        break missingId;
      }

      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.termsImage;
      ImageView termsImage = ViewBindings.findChildViewById(rootView, id);
      if (termsImage == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      ConstraintLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityLegalBinding((ConstraintLayout) rootView, analyticsBodyText,
          analyticsSwitch, bottomNavigationLegal, licenseAgreementButton, licenseAgreementImage,
          licenseAgreementLayout, privacyPolicyButton, privacyPolicyImage, privacyPolicyLayout,
          privacyPreferencesBottomDivider, privacyPreferencesButton, privacyPreferencesLayout,
          termsButton, termsImage, termsLayout, view10, view11, view12);
    }
    // The id still holds the lookup that failed, so its resource name identifies exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
