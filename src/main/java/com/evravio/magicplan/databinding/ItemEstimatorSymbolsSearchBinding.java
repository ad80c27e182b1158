/*
 * Gives typed, final references to the views of a search panel layout: a chip group, a text field
 * with icons, labels, and two nested ConstraintLayouts. inflate builds the layout and passes its
 * root to bind. bind looks up ten children in a fixed order and stops at the first one that is
 * absent, throwing an exception that carries its resource name. The eleventh field is not looked
 * up at all; it is the root itself.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.evravio.magicplan.R;

/**
 * A view binding class generated from the {@code item_estimator_symbols_search.xml} layout
 * resource.
 */
public final class ItemEstimatorSymbolsSearchBinding implements ViewBinding {
  /**
   * Same object as searchLayout; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView resultCountLabel;

  /**
   * A ConstraintLayout found below the root, so it is a different object from rootView and
   * searchLayout.
   */
  @NonNull
  public final ConstraintLayout searchEmpty;

  @NonNull
  public final ImageView searchEmptyImage;

  /**
   * Also a nested ConstraintLayout found by id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout searchEverywhereLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView searchFieldIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchLabel;

  /**
   * Set from the root view itself in bind, never from a child lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  private ItemEstimatorSymbolsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ImageView closeButton,
      @NonNull TextView resultCountLabel, @NonNull ConstraintLayout searchEmpty,
      @NonNull ImageView searchEmptyImage, @NonNull ConstraintLayout searchEverywhereLayout,
      @NonNull EditText searchField, @NonNull ImageView searchFieldIcon,
      @NonNull ImageView searchIcon, @NonNull TextView searchLabel,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.closeButton = closeButton;
    this.resultCountLabel = resultCountLabel;
    this.searchEmpty = searchEmpty;
    this.searchEmptyImage = searchEmptyImage;
    this.searchEverywhereLayout = searchEverywhereLayout;
    this.searchField = searchField;
    this.searchFieldIcon = searchFieldIcon;
    this.searchIcon = searchIcon;
    this.searchLabel = searchLabel;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorSymbolsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorSymbolsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only contributes layout params, and bind still gets
    // the layout's own root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_estimator_symbols_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorSymbolsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in declaration order, each overwriting id first. If searchField and
    // searchIcon were both absent, only searchField would be reported.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.resultCountLabel;
      TextView resultCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultCountLabel == null) {
        break missingId;
      }

      id = R.id.searchEmpty;
      // Both ConstraintLayout lookups use a generic result, so a view with this id of another
      // class throws a ClassCastException on assignment.
      ConstraintLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.searchEmptyImage;
      ImageView searchEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyImage == null) {
        break missingId;
      }

      id = R.id.searchEverywhereLayout;
      ConstraintLayout searchEverywhereLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEverywhereLayout == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchFieldIcon;
      ImageView searchFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLabel;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      // The root is its own searchLayout. It needs no lookup or null check, and searchLayout and
      // getRoot yield the same instance.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      // This cast repeats the one above; both require the layout's root to be a ConstraintLayout.
      return new ItemEstimatorSymbolsSearchBinding((ConstraintLayout) rootView, chipGroup,
          closeButton, resultCountLabel, searchEmpty, searchEmptyImage, searchEverywhereLayout,
          searchField, searchFieldIcon, searchIcon, searchLabel, searchLayout);
    }
    // Only reachable through a break, so id identifies the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
