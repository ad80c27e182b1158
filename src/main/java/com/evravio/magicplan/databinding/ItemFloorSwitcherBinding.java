/*
 * Binds the floor-switcher item layout to typed fields: a floor name, an empty-floor placeholder
 * text, a more button, a plan view and several nested ConstraintLayout containers. Both inflate
 * overloads inflate the layout without attaching it through the inflater and pass the result to
 * bind. bind checks the children in a fixed order and stops at the first one that is absent. The
 * root itself fills two fields, rootView and floorSwitcherItemLayout, so those two always refer to
 * the same view.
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

public final class ItemFloorSwitcherBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyFloorPlaceHolderFloorSwitcher;

  @NonNull
  public final TextView floorSwitcherFloorName;

  /**
   * Same object as rootView; bind sets both from the view it is given rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout floorSwitcherItemLayout;

  @NonNull
  public final ImageView floorSwitcherMoreButton;

  @NonNull
  public final ConstraintLayout floorSwitcherNameContainer;

  /**
   * The view found under this ID must be a PlanView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PlanView floorSwitcherPlanView;

  @NonNull
  public final ConstraintLayout floorSwitcherSelectedBorderLayout;

  @NonNull
  public final ConstraintLayout floorSwitcherViewContainer;

  private ItemFloorSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyFloorPlaceHolderFloorSwitcher,
      @NonNull TextView floorSwitcherFloorName,
      @NonNull ConstraintLayout floorSwitcherItemLayout,
      @NonNull ImageView floorSwitcherMoreButton,
      @NonNull ConstraintLayout floorSwitcherNameContainer,
      @NonNull PlanView floorSwitcherPlanView,
      @NonNull ConstraintLayout floorSwitcherSelectedBorderLayout,
      @NonNull ConstraintLayout floorSwitcherViewContainer) {
    this.rootView = rootView;
    this.emptyFloorPlaceHolderFloorSwitcher = emptyFloorPlaceHolderFloorSwitcher;
    this.floorSwitcherFloorName = floorSwitcherFloorName;
    this.floorSwitcherItemLayout = floorSwitcherItemLayout;
    this.floorSwitcherMoreButton = floorSwitcherMoreButton;
    this.floorSwitcherNameContainer = floorSwitcherNameContainer;
    this.floorSwitcherPlanView = floorSwitcherPlanView;
    this.floorSwitcherSelectedBorderLayout = floorSwitcherSelectedBorderLayout;
    this.floorSwitcherViewContainer = floorSwitcherViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the item root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.item_floor_switcher, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorSwitcherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.emptyFloorPlaceHolderFloorSwitcher;
      TextView emptyFloorPlaceHolderFloorSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (emptyFloorPlaceHolderFloorSwitcher == null) {
        break missingId;
      }

      id = R.id.floorSwitcherFloorName;
      TextView floorSwitcherFloorName = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherFloorName == null) {
        break missingId;
      }

      // This field gets no lookup and no missing-ID check because the root is the item layout. A
      // root of another type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout floorSwitcherItemLayout = (ConstraintLayout) rootView;

      id = R.id.floorSwitcherMoreButton;
      ImageView floorSwitcherMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherMoreButton == null) {
        break missingId;
      }

      id = R.id.floorSwitcherNameContainer;
      ConstraintLayout floorSwitcherNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherNameContainer == null) {
        break missingId;
      }

      id = R.id.floorSwitcherPlanView;
      // PlanView is an app view class; a view with this ID of another type fails the implicit cast
      // with ClassCastException.
      PlanView floorSwitcherPlanView = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherPlanView == null) {
        break missingId;
      }

      id = R.id.floorSwitcherSelectedBorderLayout;
      ConstraintLayout floorSwitcherSelectedBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherSelectedBorderLayout == null) {
        break missingId;
      }

      id = R.id.floorSwitcherViewContainer;
      ConstraintLayout floorSwitcherViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherViewContainer == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored as
      // floorSwitcherItemLayout.
      return new ItemFloorSwitcherBinding((ConstraintLayout) rootView,
          emptyFloorPlaceHolderFloorSwitcher, floorSwitcherFloorName, floorSwitcherItemLayout,
          floorSwitcherMoreButton, floorSwitcherNameContainer, floorSwitcherPlanView,
          floorSwitcherSelectedBorderLayout, floorSwitcherViewContainer);
    }
    // Reached only through a break; the full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
