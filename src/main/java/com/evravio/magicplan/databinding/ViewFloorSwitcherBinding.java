/*
 * Binds the floor switcher layout: a ConstraintLayout root with a MaterialToolbar, an AppBarLayout
 * and the floorTileGridView RecyclerView. inflate builds R.layout.view_floor_switcher and hands it
 * to bind. bind looks up the three children in a fixed order and stops at the first missing one
 * with a NullPointerException naming its id. The public fields are final and stay non-null for the
 * binding's lifetime.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evravio.magicplan.R;

public final class ViewFloorSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar floorSwitcherAppBar;

  /**
   * Each lookup searches every descendant of the root, so the lookup order need not follow the
   * nesting in the layout.
   */
  @NonNull
  public final AppBarLayout floorSwitcherAppBarContainer;

  @NonNull
  public final RecyclerView floorTileGridView;

  private ViewFloorSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar floorSwitcherAppBar,
      @NonNull AppBarLayout floorSwitcherAppBarContainer,
      @NonNull RecyclerView floorTileGridView) {
    this.rootView = rootView;
    this.floorSwitcherAppBar = floorSwitcherAppBar;
    this.floorSwitcherAppBarContainer = floorSwitcherAppBarContainer;
    this.floorTileGridView = floorTileGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloorSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_floor_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloorSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the reported id: if the toolbar and the grid are both missing,
    // the toolbar is named.
    missingId: {
      id = R.id.floorSwitcherAppBar;
      MaterialToolbar floorSwitcherAppBar = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherAppBar == null) {
        break missingId;
      }

      id = R.id.floorSwitcherAppBarContainer;
      AppBarLayout floorSwitcherAppBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherAppBarContainer == null) {
        break missingId;
      }

      id = R.id.floorTileGridView;
      RecyclerView floorTileGridView = ViewBindings.findChildViewById(rootView, id);
      if (floorTileGridView == null) {
        break missingId;
      }

      return new ViewFloorSwitcherBinding((ConstraintLayout) rootView, floorSwitcherAppBar,
          floorSwitcherAppBarContainer, floorTileGridView);
    }
    // Example: "Missing required view with ID: com.evravio.magicplan:id/floorTileGridView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
