/*
 * Gives the geolocation screen typed access to its ConstraintLayout root and fifteen named parts.
 * These include text labels, cards, two floating buttons, a fragment container, a progress bar, a
 * list, a plain scrim view, and an included address form exposed as its own FormAddressBinding.
 * The inflate overloads create the tree from activity_geoloc and pass it to bind. bind resolves
 * each part by id in a set order, builds the nested binding along the way, and throws for the
 * first id it cannot find.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.BottomSheetListView;

public final class ActivityGeolocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressSubtitle;

  @NonNull
  public final ConstraintLayout autoCompleteContainer;

  @NonNull
  public final FragmentContainerView autoCompleteFragment;

  @NonNull
  public final TextView clearAddress;

  @NonNull
  public final TextView currentAddress;

  @NonNull
  public final CardView currentAddressContainer;

  @NonNull
  public final TextView enterAddress;

  @NonNull
  public final CardView enterAddressContainer;

  /**
   * Holds the binding of the included form rather than the form's View, so callers go through that
   * binding to reach the form.
   */
  @NonNull
  public final FormAddressBinding formAddressContainer;

  @NonNull
  public final FloatingActionButton locateAddressButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mapTypeBottomSheetScrim;

  @NonNull
  public final FloatingActionButton mapTypeButton;

  @NonNull
  public final BottomSheetListView mapTypeList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView setAddressContainer;

  /**
   * Arguments are positional and several share a type (four TextViews, three CardViews, two
   * FloatingActionButtons). Reordering them here or in the call at the end of bind still compiles
   * but wires the wrong view to a field.
   */
  private ActivityGeolocBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressSubtitle, @NonNull ConstraintLayout autoCompleteContainer,
      @NonNull FragmentContainerView autoCompleteFragment, @NonNull TextView clearAddress,
      @NonNull TextView currentAddress, @NonNull CardView currentAddressContainer,
      @NonNull TextView enterAddress, @NonNull CardView enterAddressContainer,
      @NonNull FormAddressBinding formAddressContainer,
      @NonNull FloatingActionButton locateAddressButton, @NonNull View mapTypeBottomSheetScrim,
      @NonNull FloatingActionButton mapTypeButton, @NonNull BottomSheetListView mapTypeList,
      @NonNull ProgressBar progressBar, @NonNull CardView setAddressContainer) {
    this.rootView = rootView;
    this.addressSubtitle = addressSubtitle;
    this.autoCompleteContainer = autoCompleteContainer;
    this.autoCompleteFragment = autoCompleteFragment;
    this.clearAddress = clearAddress;
    this.currentAddress = currentAddress;
    this.currentAddressContainer = currentAddressContainer;
    this.enterAddress = enterAddress;
    this.enterAddressContainer = enterAddressContainer;
    this.formAddressContainer = formAddressContainer;
    this.locateAddressButton = locateAddressButton;
    this.mapTypeBottomSheetScrim = mapTypeBottomSheetScrim;
    this.mapTypeButton = mapTypeButton;
    this.mapTypeList = mapTypeList;
    this.progressBar = progressBar;
    this.setAddressContainer = setAddressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeolocBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to be resolved against,
    // so they take effect only once the caller attaches the root with suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeolocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the layout root, not the parent, and the
    // manual addView does the attaching. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_geoloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeolocBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first null. For example, if both
    // clearAddress and progressBar are absent, id still holds R.id.clearAddress at the break, so
    // only clearAddress is named and the remaining lookups never run.
    missingId: {
      id = R.id.addressSubtitle;
      TextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = R.id.autoCompleteContainer;
      ConstraintLayout autoCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteContainer == null) {
        break missingId;
      }

      id = R.id.autoCompleteFragment;
      FragmentContainerView autoCompleteFragment = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteFragment == null) {
        break missingId;
      }

      id = R.id.clearAddress;
      TextView clearAddress = ViewBindings.findChildViewById(rootView, id);
      if (clearAddress == null) {
        break missingId;
      }

      id = R.id.currentAddress;
      TextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.currentAddressContainer;
      CardView currentAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressContainer == null) {
        break missingId;
      }

      id = R.id.enterAddress;
      TextView enterAddress = ViewBindings.findChildViewById(rootView, id);
      if (enterAddress == null) {
        break missingId;
      }

      id = R.id.enterAddressContainer;
      CardView enterAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterAddressContainer == null) {
        break missingId;
      }

      id = R.id.formAddressContainer;
      // Found as a bare View and checked only for presence; its contents are resolved by
      // FormAddressBinding.bind on the next line.
      View formAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (formAddressContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so if it throws, locateAddressButton
      // and every later view are never checked.
      FormAddressBinding bindingFormAddressContainer = FormAddressBinding.bind(formAddressContainer);

      id = R.id.locateAddressButton;
      FloatingActionButton locateAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (locateAddressButton == null) {
        break missingId;
      }

      id = R.id.mapTypeBottomSheetScrim;
      View mapTypeBottomSheetScrim = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeBottomSheetScrim == null) {
        break missingId;
      }

      id = R.id.mapTypeButton;
      FloatingActionButton mapTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeButton == null) {
        break missingId;
      }

      id = R.id.mapTypeList;
      BottomSheetListView mapTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setAddressContainer;
      CardView setAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (setAddressContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and the nested binding, not the raw included
      // view, is what the constructor receives.
      return new ActivityGeolocBinding((ConstraintLayout) rootView, addressSubtitle,
          autoCompleteContainer, autoCompleteFragment, clearAddress, currentAddress,
          currentAddressContainer, enterAddress, enterAddressContainer, bindingFormAddressContainer,
          locateAddressButton, mapTypeBottomSheetScrim, mapTypeButton, mapTypeList, progressBar,
          setAddressContainer);
    }
    // getResourceName turns the stored integer into a package:type/entry string, so a missing list
    // yields a message ending in id/mapTypeList rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
