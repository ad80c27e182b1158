/*
 * Holds typed references to every view with an id that the activity_company_profile layout
 * requires, so callers reach them as fields instead of making repeated lookups. Either inflate
 * method inflates that layout and hands the root to bind. bind looks up each required id under
 * that root in a fixed order and builds the object through the private constructor only when every
 * lookup succeeds. The first id not found ends the search and is reported by resource name in a
 * NullPointerException, so a built object never has a null field. getRoot returns the same root
 * view that bind was given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;
import com.evravio.magicplan.ui.account.views.CompanyInfoBottomSheet;

/**
 * Implements ViewBinding, whose contract here is only getRoot; every view field is public and
 * final and is assigned once in the constructor.
 */
public final class ActivityCompanyProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the alphabetical order of their ids, the same order in which bind searches for
   * them and the constructor takes them; adding a view means keeping all three in step.
   */
  @NonNull
  public final TextView addressCity;

  @NonNull
  public final ConstraintLayout addressCityContainer;

  @NonNull
  public final CardView addressContainer;

  @NonNull
  public final TextView addressCountry;

  @NonNull
  public final ConstraintLayout addressCountryContainer;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressSetUp;

  @NonNull
  public final TextView addressStreet;

  @NonNull
  public final ConstraintLayout addressStreetContainer;

  @NonNull
  public final ConstraintLayout addressTitleContainer;

  @NonNull
  public final BottomNavBar bottomNavigationCompanyProfile;

  @NonNull
  public final CompanyInfoBottomSheet companyInfoBottomSheet;

  @NonNull
  public final TextView companyNameField;

  @NonNull
  public final ConstraintLayout contactEmailContainer;

  @NonNull
  public final ConstraintLayout contactFaxContainer;

  @NonNull
  public final CardView contactInfoContainer;

  @NonNull
  public final ImageView contactInfoIcon;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final TextView contactInfoSetUp;

  @NonNull
  public final ConstraintLayout contactPhoneContainer;

  @NonNull
  public final ConstraintLayout contactSiteContainer;

  @NonNull
  public final ConstraintLayout contactTitleContainer;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final ImageView faxIcon;

  @NonNull
  public final TextView faxValue;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CardView nameContainer;

  @NonNull
  public final ImageView opacityLeftImage;

  @NonNull
  public final ImageView opacityRightImage;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final ConstraintLayout profileContainer;

  /**
   * Typed as View rather than a subclass, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scrim;

  @NonNull
  public final ImageView siteIcon;

  @NonNull
  public final TextView siteValue;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final ImageView watermark;

  @NonNull
  public final ConstraintLayout watermarkContainer;

  @NonNull
  public final ImageView watermarkForeground;

  @NonNull
  public final Slider watermarkSlider;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null. Arguments are matched by position, and many share a type such as TextView or
   * ConstraintLayout, so a misordered argument still compiles but binds the wrong view to a field.
   */
  private ActivityCompanyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressCity, @NonNull ConstraintLayout addressCityContainer,
      @NonNull CardView addressContainer, @NonNull TextView addressCountry,
      @NonNull ConstraintLayout addressCountryContainer, @NonNull ImageView addressIcon,
      @NonNull TextView addressLabel, @NonNull TextView addressSetUp, @NonNull TextView addressStreet,
      @NonNull ConstraintLayout addressStreetContainer,
      @NonNull ConstraintLayout addressTitleContainer,
      @NonNull BottomNavBar bottomNavigationCompanyProfile,
      @NonNull CompanyInfoBottomSheet companyInfoBottomSheet, @NonNull TextView companyNameField,
      @NonNull ConstraintLayout contactEmailContainer,
      @NonNull ConstraintLayout contactFaxContainer, @NonNull CardView contactInfoContainer,
      @NonNull ImageView contactInfoIcon, @NonNull TextView contactInfoLabel,
      @NonNull TextView contactInfoSetUp, @NonNull ConstraintLayout contactPhoneContainer,
      @NonNull ConstraintLayout contactSiteContainer,
      @NonNull ConstraintLayout contactTitleContainer, @NonNull Button editButton,
      @NonNull ImageView emailIcon, @NonNull TextView emailValue, @NonNull ImageView faxIcon,
      @NonNull TextView faxValue, @NonNull ImageView logoImage, @NonNull CardView nameContainer,
      @NonNull ImageView opacityLeftImage, @NonNull ImageView opacityRightImage,
      @NonNull ImageView phoneIcon, @NonNull TextView phoneValue, @NonNull TextView previewLabel,
      @NonNull ConstraintLayout profileContainer, @NonNull View scrim, @NonNull ImageView siteIcon,
      @NonNull TextView siteValue, @NonNull TabLayout tabContainer, @NonNull ImageView watermark,
      @NonNull ConstraintLayout watermarkContainer, @NonNull ImageView watermarkForeground,
      @NonNull Slider watermarkSlider) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.addressCity = addressCity;
    this.addressCityContainer = addressCityContainer;
    this.addressContainer = addressContainer;
    this.addressCountry = addressCountry;
    this.addressCountryContainer = addressCountryContainer;
    this.addressIcon = addressIcon;
    this.addressLabel = addressLabel;
    this.addressSetUp = addressSetUp;
    this.addressStreet = addressStreet;
    this.addressStreetContainer = addressStreetContainer;
    this.addressTitleContainer = addressTitleContainer;
    this.bottomNavigationCompanyProfile = bottomNavigationCompanyProfile;
    this.companyInfoBottomSheet = companyInfoBottomSheet;
    this.companyNameField = companyNameField;
    this.contactEmailContainer = contactEmailContainer;
    this.contactFaxContainer = contactFaxContainer;
    this.contactInfoContainer = contactInfoContainer;
    this.contactInfoIcon = contactInfoIcon;
    this.contactInfoLabel = contactInfoLabel;
    this.contactInfoSetUp = contactInfoSetUp;
    this.contactPhoneContainer = contactPhoneContainer;
    this.contactSiteContainer = contactSiteContainer;
    this.contactTitleContainer = contactTitleContainer;
    this.editButton = editButton;
    this.emailIcon = emailIcon;
    this.emailValue = emailValue;
    this.faxIcon = faxIcon;
    this.faxValue = faxValue;
    this.logoImage = logoImage;
    this.nameContainer = nameContainer;
    this.opacityLeftImage = opacityLeftImage;
    this.opacityRightImage = opacityRightImage;
    this.phoneIcon = phoneIcon;
    this.phoneValue = phoneValue;
    this.previewLabel = previewLabel;
    this.profileContainer = profileContainer;
    this.scrim = scrim;
    this.siteIcon = siteIcon;
    this.siteValue = siteValue;
    this.tabContainer = tabContainer;
    this.watermark = watermark;
    this.watermarkContainer = watermarkContainer;
    this.watermarkForeground = watermarkForeground;
    this.watermarkSlider = watermarkSlider;
  }

  /**
   * Returns the same object that bind received, now typed as ConstraintLayout, with no further
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the caller has to attach the root itself.
   */
  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent, if
    // given, is still passed so that the root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_company_profile, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root, because
    // inflating with attachToRoot true would return the parent instead. A true flag with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only ones from inflate. The argument
   * must be the layout's root, since the lookups search among its descendants.
   */
  @NonNull
  public static ActivityCompanyProfileBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so when a lookup fails it identifies the view that was
    // missing.
    int id;
    // Labeled block: each break skips the return at its end and falls through to the error path
    // below, with no nested ifs or flag variable.
    missingId: {
      // Lookups run in field order and stop at the first miss. Example: if addressCity is found
      // but addressCityContainer is not, id is left at R.id.addressCityContainer, and only that
      // name is reported even if later views are also missing.
      id = R.id.addressCity;
      // findChildViewById returns null when no view under rootView carries this id. Assigning to a
      // typed local turns a view of the wrong class into a ClassCastException rather than the
      // missing-id error.
      TextView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.addressCityContainer;
      ConstraintLayout addressCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressCityContainer == null) {
        break missingId;
      }

      id = R.id.addressContainer;
      CardView addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.addressCountry;
      TextView addressCountry = ViewBindings.findChildViewById(rootView, id);
      if (addressCountry == null) {
        break missingId;
      }

      id = R.id.addressCountryContainer;
      ConstraintLayout addressCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressCountryContainer == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressSetUp;
      TextView addressSetUp = ViewBindings.findChildViewById(rootView, id);
      if (addressSetUp == null) {
        break missingId;
      }

      id = R.id.addressStreet;
      TextView addressStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressStreet == null) {
        break missingId;
      }

      id = R.id.addressStreetContainer;
      ConstraintLayout addressStreetContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressStreetContainer == null) {
        break missingId;
      }

      id = R.id.addressTitleContainer;
      ConstraintLayout addressTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavigationCompanyProfile;
      BottomNavBar bottomNavigationCompanyProfile = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCompanyProfile == null) {
        break missingId;
      }

      id = R.id.companyInfoBottomSheet;
      CompanyInfoBottomSheet companyInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.companyNameField;
      TextView companyNameField = ViewBindings.findChildViewById(rootView, id);
      if (companyNameField == null) {
        break missingId;
      }

      id = R.id.contactEmailContainer;
      ConstraintLayout contactEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailContainer == null) {
        break missingId;
      }

      id = R.id.contactFaxContainer;
      ConstraintLayout contactFaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFaxContainer == null) {
        break missingId;
      }

      id = R.id.contactInfoContainer;
      CardView contactInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoContainer == null) {
        break missingId;
      }

      id = R.id.contactInfoIcon;
      ImageView contactInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoIcon == null) {
        break missingId;
      }

      id = R.id.contactInfoLabel;
      TextView contactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
        break missingId;
      }

      id = R.id.contactInfoSetUp;
      TextView contactInfoSetUp = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoSetUp == null) {
        break missingId;
      }

      id = R.id.contactPhoneContainer;
      ConstraintLayout contactPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneContainer == null) {
        break missingId;
      }

      id = R.id.contactSiteContainer;
      ConstraintLayout contactSiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactSiteContainer == null) {
        break missingId;
      }

      id = R.id.contactTitleContainer;
      ConstraintLayout contactTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleContainer == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.faxIcon;
      ImageView faxIcon = ViewBindings.findChildViewById(rootView, id);
      if (faxIcon == null) {
        break missingId;
      }

      id = R.id.faxValue;
      TextView faxValue = ViewBindings.findChildViewById(rootView, id);
      if (faxValue == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      CardView nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.opacityLeftImage;
      ImageView opacityLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (opacityLeftImage == null) {
        break missingId;
      }

      id = R.id.opacityRightImage;
      ImageView opacityRightImage = ViewBindings.findChildViewById(rootView, id);
      if (opacityRightImage == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so it accepts a view of any class that carries this
      // id.
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.siteIcon;
      ImageView siteIcon = ViewBindings.findChildViewById(rootView, id);
      if (siteIcon == null) {
        break missingId;
      }

      id = R.id.siteValue;
      TextView siteValue = ViewBindings.findChildViewById(rootView, id);
      if (siteValue == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.watermarkContainer;
      ConstraintLayout watermarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (watermarkContainer == null) {
        break missingId;
      }

      id = R.id.watermarkForeground;
      ImageView watermarkForeground = ViewBindings.findChildViewById(rootView, id);
      if (watermarkForeground == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = R.id.watermarkSlider;
      Slider watermarkSlider = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSlider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups. A root of another class
      // passes every lookup and then throws ClassCastException.
      return new ActivityCompanyProfileBinding((ConstraintLayout) rootView, addressCity,
          addressCityContainer, addressContainer, addressCountry, addressCountryContainer,
          addressIcon, addressLabel, addressSetUp, addressStreet, addressStreetContainer,
          addressTitleContainer, bottomNavigationCompanyProfile, companyInfoBottomSheet,
          companyNameField, contactEmailContainer, contactFaxContainer, contactInfoContainer,
          contactInfoIcon, contactInfoLabel, contactInfoSetUp, contactPhoneContainer,
          contactSiteContainer, contactTitleContainer, editButton, emailIcon, emailValue, faxIcon,
          faxValue, logoImage, nameContainer, opacityLeftImage, opacityRightImage, phoneIcon,
          phoneValue, previewLabel, profileContainer, scrim, siteIcon, siteValue, tabContainer,
          watermark, watermarkContainer, watermarkForeground, watermarkSlider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending for example in
    // id/addressCityContainer, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
