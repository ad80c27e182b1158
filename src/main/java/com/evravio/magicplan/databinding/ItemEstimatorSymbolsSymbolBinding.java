/*
 * Gives typed, final references to the seven child views of one symbol row: a checkbox, three
 * image views and three text views under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind looks each child up in declaration order and either builds the
 * binding from all seven or throws, naming the first absent id. Callers therefore never see a
 * partially bound row.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A view binding class generated from the {@code item_estimator_symbols_symbol.xml} layout
 * resource.
 */
public final class ItemEstimatorSymbolsSymbolBinding implements ViewBinding {
  /**
   * Root of the row, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox symbolCheckbox;

  @NonNull
  public final ImageView symbolDetails;

  @NonNull
  public final ImageView symbolFavorite;

  @NonNull
  public final ImageView symbolMoreMenu;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView symbolPrice;

  @NonNull
  public final TextView symbolSku;

  private ItemEstimatorSymbolsSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox symbolCheckbox, @NonNull ImageView symbolDetails,
      @NonNull ImageView symbolFavorite, @NonNull ImageView symbolMoreMenu,
      @NonNull TextView symbolName, @NonNull TextView symbolPrice, @NonNull TextView symbolSku) {
    this.rootView = rootView;
    this.symbolCheckbox = symbolCheckbox;
    this.symbolDetails = symbolDetails;
    this.symbolFavorite = symbolFavorite;
    this.symbolMoreMenu = symbolMoreMenu;
    this.symbolName = symbolName;
    this.symbolPrice = symbolPrice;
    this.symbolSku = symbolSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorSymbolsSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorSymbolsSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent supplies layout params without becoming the
    // returned root, then adds the view itself; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_estimator_symbols_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorSymbolsSymbolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go symbolCheckbox through symbolSku, reassigning id each time. If symbolPrice and
    // symbolSku were both absent, only symbolPrice would be reported.
    missingId: {
      id = R.id.symbolCheckbox;
      // The generic lookup means a view with this id of a different class throws a
      // ClassCastException on assignment rather than being treated as missing.
      CheckBox symbolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (symbolCheckbox == null) {
        break missingId;
      }

      id = R.id.symbolDetails;
      ImageView symbolDetails = ViewBindings.findChildViewById(rootView, id);
      if (symbolDetails == null) {
        break missingId;
      }

      id = R.id.symbolFavorite;
      ImageView symbolFavorite = ViewBindings.findChildViewById(rootView, id);
      if (symbolFavorite == null) {
        break missingId;
      }

      id = R.id.symbolMoreMenu;
      ImageView symbolMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (symbolMoreMenu == null) {
        break missingId;
      }

      id = R.id.symbolName;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.symbolPrice;
      TextView symbolPrice = ViewBindings.findChildViewById(rootView, id);
      if (symbolPrice == null) {
        break missingId;
      }

      id = R.id.symbolSku;
      TextView symbolSku = ViewBindings.findChildViewById(rootView, id);
      if (symbolSku == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root fails here after
      // all seven children were found.
      return new ItemEstimatorSymbolsSymbolBinding((ConstraintLayout) rootView, symbolCheckbox,
          symbolDetails, symbolFavorite, symbolMoreMenu, symbolName, symbolPrice, symbolSku);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
