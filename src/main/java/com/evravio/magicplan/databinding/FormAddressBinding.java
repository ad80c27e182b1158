/*
 * Binds form_address to typed final fields: a ConstraintLayout root with five TextInputLayout
 * fields (street, city, state, zip, country) and a validateAddress Button. Both inflate overloads
 * end in bind, which finds the six views by id and only then calls the private constructor. A
 * caller therefore gets either all six views or an exception naming the first one missing.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.evravio.magicplan.R;

public final class FormAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each address field is the TextInputLayout wrapper, not the text box itself; the typed text
   * sits in its child EditText, reached through getEditText().
   */
  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final TextInputLayout country;

  @NonNull
  public final TextInputLayout state;

  @NonNull
  public final TextInputLayout street;

  @NonNull
  public final Button validateAddress;

  @NonNull
  public final TextInputLayout zip;

  private FormAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout city,
      @NonNull TextInputLayout country, @NonNull TextInputLayout state,
      @NonNull TextInputLayout street, @NonNull Button validateAddress,
      @NonNull TextInputLayout zip) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.state = state;
    this.street = street;
    this.validateAddress = validateAddress;
    this.zip = zip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attachToRoot stays false so that the returned view
    // is the layout's own root.
    View root = inflater.inflate(R.layout.form_address, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // Lookups run in the order city, country, state, street, validateAddress, zip, not in
    // on-screen form order. Since id keeps the last value tried, a layout lacking both state and
    // zip reports state.
    missingId: {
      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.validateAddress;
      Button validateAddress = ViewBindings.findChildViewById(rootView, id);
      if (validateAddress == null) {
        break missingId;
      }

      id = R.id.zip;
      TextInputLayout zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all six
      // children were found.
      return new FormAddressBinding((ConstraintLayout) rootView, city, country, state, street,
          validateAddress, zip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
