/*
 * Gives typed access to the views of the company_info_bottom_sheet layout: the title, the save
 * button, and the name, contact and address inputs. inflate builds the view tree and passes its
 * root to bind. bind finds each required child under that root and calls the private constructor
 * only when all of them are present, so the binding stores every view in a final field. If any id
 * is not found, bind stops with a NullPointerException that names the first missing id, so a
 * binding never holds only some of its views. The root has to be a ScrollView, because bind casts
 * it to that type.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

/**
 * Only bind can create an instance, because the constructor is private. Each field is final, so a
 * binding points at the same view objects for its whole life.
 */
public final class CompanyInfoBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which gives it the narrower ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One of three ConstraintLayouts whose names end in SheetContainer, along with
   * contactInfoSheetContainer and nameSheetContainer. bind requires each of them, just as it
   * requires every other member.
   */
  @NonNull
  public final ConstraintLayout addressSheetContainer;

  /**
   * Most inputs come as three members found by separate ids: a TextInputLayout (city), the
   * EditText that holds the text (cityField) and a ConstraintLayout (cityContainer or, for some
   * inputs, a Layout suffix). Entered text is read from the EditText, and TextInputLayout is the
   * Material class that carries hints and error messages.
   */
  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final ConstraintLayout cityContainer;

  @NonNull
  public final EditText cityField;

  @NonNull
  public final TextView companyInfoSheetTitle;

  @NonNull
  public final TextInputLayout companyName;

  @NonNull
  public final EditText companyNameField;

  @NonNull
  public final ConstraintLayout companyNameLayout;

  @NonNull
  public final ConstraintLayout contactInfoSheetContainer;

  @NonNull
  public final TextInputLayout country;

  @NonNull
  public final ConstraintLayout countryContainer;

  @NonNull
  public final EditText countryField;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final TextInputLayout fax;

  @NonNull
  public final EditText faxField;

  @NonNull
  public final ConstraintLayout faxLayout;

  @NonNull
  public final ConstraintLayout nameSheetContainer;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout state;

  @NonNull
  public final ConstraintLayout stateContainer;

  @NonNull
  public final EditText stateField;

  @NonNull
  public final TextInputLayout street;

  @NonNull
  public final ConstraintLayout streetContainer;

  @NonNull
  public final EditText streetField;

  @NonNull
  public final TextInputLayout website;

  @NonNull
  public final EditText websiteField;

  @NonNull
  public final ConstraintLayout websiteLayout;

  @NonNull
  public final ConstraintLayout zipContainer;

  @NonNull
  public final EditText zipField;

  /**
   * Kept under the layout id R.id.zp exactly as named. It is the last lookup in bind, after
   * zipContainer and zipField.
   */
  @NonNull
  public final TextInputLayout zp;

  private CompanyInfoBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addressSheetContainer, @NonNull TextInputLayout city,
      @NonNull ConstraintLayout cityContainer, @NonNull EditText cityField,
      @NonNull TextView companyInfoSheetTitle, @NonNull TextInputLayout companyName,
      @NonNull EditText companyNameField, @NonNull ConstraintLayout companyNameLayout,
      @NonNull ConstraintLayout contactInfoSheetContainer, @NonNull TextInputLayout country,
      @NonNull ConstraintLayout countryContainer, @NonNull EditText countryField,
      @NonNull TextInputLayout email, @NonNull EditText emailField,
      @NonNull ConstraintLayout emailLayout, @NonNull TextInputLayout fax,
      @NonNull EditText faxField, @NonNull ConstraintLayout faxLayout,
      @NonNull ConstraintLayout nameSheetContainer, @NonNull TextInputLayout phone,
      @NonNull EditText phoneField, @NonNull ConstraintLayout phoneLayout,
      @NonNull Button saveButton, @NonNull TextInputLayout state,
      @NonNull ConstraintLayout stateContainer, @NonNull EditText stateField,
      @NonNull TextInputLayout street, @NonNull ConstraintLayout streetContainer,
      @NonNull EditText streetField, @NonNull TextInputLayout website, @NonNull EditText websiteField,
      @NonNull ConstraintLayout websiteLayout, @NonNull ConstraintLayout zipContainer,
      @NonNull EditText zipField, @NonNull TextInputLayout zp) {
    this.rootView = rootView;
    this.addressSheetContainer = addressSheetContainer;
    this.city = city;
    this.cityContainer = cityContainer;
    this.cityField = cityField;
    this.companyInfoSheetTitle = companyInfoSheetTitle;
    this.companyName = companyName;
    this.companyNameField = companyNameField;
    this.companyNameLayout = companyNameLayout;
    this.contactInfoSheetContainer = contactInfoSheetContainer;
    this.country = country;
    this.countryContainer = countryContainer;
    this.countryField = countryField;
    this.email = email;
    this.emailField = emailField;
    this.emailLayout = emailLayout;
    this.fax = fax;
    this.faxField = faxField;
    this.faxLayout = faxLayout;
    this.nameSheetContainer = nameSheetContainer;
    this.phone = phone;
    this.phoneField = phoneField;
    this.phoneLayout = phoneLayout;
    this.saveButton = saveButton;
    this.state = state;
    this.stateContainer = stateContainer;
    this.stateField = stateField;
    this.street = street;
    this.streetContainer = streetContainer;
    this.streetField = streetField;
    this.website = website;
    this.websiteField = websiteField;
    this.websiteLayout = websiteLayout;
    this.zipContainer = zipContainer;
    this.zipField = zipField;
    this.zp = zp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind needs, and a non-null parent still supplies LayoutParams. The root is added to
    // parent only afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.company_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // failed. The checks run in a fixed order, so if both city and saveButton are missing, the
    // message names city, because it is checked first.
    missingId: {
      id = R.id.addressSheetContainer;
      // findChildViewById returns null when no descendant has this id. The result is cast to
      // ConstraintLayout at this assignment, so a view of another class with the same id throws
      // ClassCastException here instead of breaking out.
      ConstraintLayout addressSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressSheetContainer == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityContainer;
      ConstraintLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.cityField;
      EditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.companyInfoSheetTitle;
      TextView companyInfoSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoSheetTitle == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextInputLayout companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.companyNameField;
      EditText companyNameField = ViewBindings.findChildViewById(rootView, id);
      if (companyNameField == null) {
        break missingId;
      }

      id = R.id.companyNameLayout;
      ConstraintLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoSheetContainer;
      ConstraintLayout contactInfoSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoSheetContainer == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryContainer;
      ConstraintLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.countryField;
      EditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.fax;
      TextInputLayout fax = ViewBindings.findChildViewById(rootView, id);
      if (fax == null) {
        break missingId;
      }

      id = R.id.faxField;
      EditText faxField = ViewBindings.findChildViewById(rootView, id);
      if (faxField == null) {
        break missingId;
      }

      id = R.id.faxLayout;
      ConstraintLayout faxLayout = ViewBindings.findChildViewById(rootView, id);
      if (faxLayout == null) {
        break missingId;
      }

      id = R.id.nameSheetContainer;
      ConstraintLayout nameSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameSheetContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneField;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      ConstraintLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.stateField;
      EditText stateField = ViewBindings.findChildViewById(rootView, id);
      if (stateField == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetContainer;
      ConstraintLayout streetContainer = ViewBindings.findChildViewById(rootView, id);
      if (streetContainer == null) {
        break missingId;
      }

      id = R.id.streetField;
      EditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.website;
      TextInputLayout website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.websiteField;
      EditText websiteField = ViewBindings.findChildViewById(rootView, id);
      if (websiteField == null) {
        break missingId;
      }

      id = R.id.websiteLayout;
      ConstraintLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.zipContainer;
      ConstraintLayout zipContainer = ViewBindings.findChildViewById(rootView, id);
      if (zipContainer == null) {
        break missingId;
      }

      id = R.id.zipField;
      EditText zipField = ViewBindings.findChildViewById(rootView, id);
      if (zipField == null) {
        break missingId;
      }

      id = R.id.zp;
      TextInputLayout zp = ViewBindings.findChildViewById(rootView, id);
      if (zp == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The ScrollView cast happens only here, so a
      // root of another class fails with ClassCastException after all its children were found.
      return new CompanyInfoBottomSheetBinding((ScrollView) rootView, addressSheetContainer, city,
          cityContainer, cityField, companyInfoSheetTitle, companyName, companyNameField,
          companyNameLayout, contactInfoSheetContainer, country, countryContainer, countryField,
          email, emailField, emailLayout, fax, faxField, faxLayout, nameSheetContainer, phone,
          phoneField, phoneLayout, saveButton, state, stateContainer, stateField, street,
          streetContainer, streetField, website, websiteField, websiteLayout, zipContainer, zipField,
          zp);
    }
    // This is reached only through a break. getResourceName gives the full package:type/entry
    // form, for example "com.evravio.magicplan:id/saveButton", so the message names the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers have no clause to declare. It means the tree
    // passed in does not match this binding, for example a layout that has no saveButton id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
