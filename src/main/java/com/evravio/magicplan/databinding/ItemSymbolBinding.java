/*
 * Wraps the item_symbol layout, whose ConstraintLayout root is held both privately as rootView and
 * publicly as mainLayout, alongside seven child views found by id. One of those children is a
 * SymbolViewLayout. inflate builds the tree and passes it to bind, which either returns a full
 * holder or throws with the name of the first id not found.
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

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class ItemSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dollarImageView;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView lockerImageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView moreButton;

  /**
   * Declared as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView symbolNameTextView;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  private ItemSymbolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dollarImageView,
      @NonNull ImageView favoriteButton, @NonNull ImageView lockerImageView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView moreButton,
      @NonNull View separator, @NonNull TextView symbolNameTextView,
      @NonNull SymbolViewLayout symbolViewLayout) {
    this.rootView = rootView;
    this.dollarImageView = dollarImageView;
    this.favoriteButton = favoriteButton;
    this.lockerImageView = lockerImageView;
    this.mainLayout = mainLayout;
    this.moreButton = moreButton;
    this.separator = separator;
    this.symbolNameTextView = symbolNameTextView;
    this.symbolViewLayout = symbolViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix snake_case and camelCase while the fields are all camelCase, so for four views
      // the R.id name differs from the field name.
      id = R.id.dollar_image_view;
      ImageView dollarImageView = ViewBindings.findChildViewById(rootView, id);
      if (dollarImageView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.locker_image_view;
      ImageView lockerImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockerImageView == null) {
        break missingId;
      }

      // findChildViewById only searches beneath rootView, so the root could not be found that way;
      // it is taken by a cast instead, with no null check. Because the cast sits between lookups,
      // a root that is not a ConstraintLayout throws ClassCastException here, before moreButton
      // and the later ids are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.symbol_name_text_view;
      TextView symbolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolNameTextView == null) {
        break missingId;
      }

      id = R.id.symbol_view_layout;
      // The view under symbol_view_layout must be a SymbolViewLayout or a subclass, or the
      // assignment throws ClassCastException.
      SymbolViewLayout symbolViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewLayout == null) {
        break missingId;
      }

      // rootView and mainLayout receive the same object, so getRoot() and mainLayout are
      // identical.
      return new ItemSymbolBinding((ConstraintLayout) rootView, dollarImageView, favoriteButton,
          lockerImageView, mainLayout, moreButton, separator, symbolNameTextView,
          symbolViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the separator is missing, id still holds R.id.separator after the earlier
    // lookups passed, and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
