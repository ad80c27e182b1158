/*
 * Binds the item_estimator_header layout under a ConstraintLayout root. It holds three TextViews
 * (headerLabel, headerSurface, headerTotalPrice), a headerSeparator View, a
 * selectedStateBackground View and a selectedStateTriangle ImageView. bind finds the six children
 * one after another and builds the binding only if every lookup succeeds; otherwise it throws with
 * the first missing ID. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind, so every way of creating an instance goes through the same checks.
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

public final class ItemEstimatorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView headerSurface;

  @NonNull
  public final TextView headerTotalPrice;

  /**
   * A plain View, so through this field only View methods such as visibility or background can be
   * used without a cast.
   */
  @NonNull
  public final View selectedStateBackground;

  @NonNull
  public final ImageView selectedStateTriangle;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemEstimatorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel, @NonNull View headerSeparator,
      @NonNull TextView headerSurface, @NonNull TextView headerTotalPrice,
      @NonNull View selectedStateBackground, @NonNull ImageView selectedStateTriangle) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.headerSeparator = headerSeparator;
    this.headerSurface = headerSurface;
    this.headerTotalPrice = headerTotalPrice;
    this.selectedStateBackground = selectedStateBackground;
    this.selectedStateTriangle = selectedStateTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_estimator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. Each sets id first, so the shared error path below can name
    // whichever lookup returned null.
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.headerSurface;
      TextView headerSurface = ViewBindings.findChildViewById(rootView, id);
      if (headerSurface == null) {
        break missingId;
      }

      id = R.id.headerTotalPrice;
      TextView headerTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (headerTotalPrice == null) {
        break missingId;
      }

      id = R.id.selectedStateBackground;
      View selectedStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateBackground == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means all six views were found.
      id = R.id.selectedStateTriangle;
      ImageView selectedStateTriangle = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateTriangle == null) {
        break missingId;
      }

      return new ItemEstimatorHeaderBinding((ConstraintLayout) rootView, headerLabel,
          headerSeparator, headerSurface, headerTotalPrice, selectedStateBackground,
          selectedStateTriangle);
    }
    // For example, a layout that lacks selectedStateTriangle passes the first five lookups and
    // breaks with id set to R.id.selectedStateTriangle. The exception message then ends with
    // package:id/selectedStateTriangle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
