/*
 * Binds the item_floor layout to a floor name, two container layouts, a PlanView, a more button
 * and a nested placeholder binding. inflate delegates to bind, which resolves ids in field order.
 * bind fails on the first missing one and otherwise calls the private constructor. Unlike the
 * plain view fields, the placeholder is found as a View and then wrapped by
 * ItemEmptyFloorPlaceholderBinding.bind. Callers therefore reach its contents through that nested
 * binding rather than through a raw view.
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
import com.evravio.magicplan.ui.views.rendering.PlanView;

public final class ItemFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so callers access the placeholder's children
   * through it.
   */
  @NonNull
  public final ItemEmptyFloorPlaceholderBinding emptyFloorPlaceHolder;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final ConstraintLayout floorNameContainer;

  @NonNull
  public final ConstraintLayout floorViewContainer;

  @NonNull
  public final PlanView floorview;

  @NonNull
  public final ImageView moreButton;

  private ItemFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyFloorPlaceholderBinding emptyFloorPlaceHolder,
      @NonNull TextView floorName, @NonNull ConstraintLayout floorNameContainer,
      @NonNull ConstraintLayout floorViewContainer, @NonNull PlanView floorview,
      @NonNull ImageView moreButton) {
    this.rootView = rootView;
    this.emptyFloorPlaceHolder = emptyFloorPlaceHolder;
    this.floorName = floorName;
    this.floorNameContainer = floorNameContainer;
    this.floorViewContainer = floorViewContainer;
    this.floorview = floorview;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind expects; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.emptyFloorPlaceHolder;
      // Looked up as a plain View because it is handed to the nested binding below instead of
      // being stored directly.
      View emptyFloorPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyFloorPlaceHolder == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the placeholder's own binding is built even if a
      // later view such as floorName turns out to be missing.
      ItemEmptyFloorPlaceholderBinding binding_emptyFloorPlaceHolder = ItemEmptyFloorPlaceholderBinding.bind(emptyFloorPlaceHolder);

      id = R.id.floorName;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      id = R.id.floorNameContainer;
      ConstraintLayout floorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorNameContainer == null) {
        break missingId;
      }

      id = R.id.floorViewContainer;
      ConstraintLayout floorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorViewContainer == null) {
        break missingId;
      }

      // The declared type PlanView must match the view inflated under R.id.floorview, or the
      // assignment fails with ClassCastException.
      id = R.id.floorview;
      PlanView floorview = ViewBindings.findChildViewById(rootView, id);
      if (floorview == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The nested binding, not the raw placeholder view, is passed on. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemFloorBinding((ConstraintLayout) rootView, binding_emptyFloorPlaceHolder,
          floorName, floorNameContainer, floorViewContainer, floorview, moreButton);
    }
    // id still holds the failed lookup, for example R.id.moreButton if only the button is absent,
    // and is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
