/*
 * Binds the floor switcher bottom sheet layout: a CoordinatorLayout root holding the
 * floorSwitcherBottomSheet FrameLayout. inflate creates R.layout.view_floor_switcher_bottom_sheet
 * and passes it to bind. bind finds the FrameLayout by id below the root, and otherwise throws a
 * NullPointerException with the id's resource name.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewFloorSwitcherBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout floorSwitcherBottomSheet;

  private ViewFloorSwitcherBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout floorSwitcherBottomSheet) {
    this.rootView = rootView;
    this.floorSwitcherBottomSheet = floorSwitcherBottomSheet;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorSwitcherBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloorSwitcherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, which runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_floor_switcher_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloorSwitcherBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floorSwitcherBottomSheet;
      FrameLayout floorSwitcherBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherBottomSheet == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws a ClassCastException.
      return new ViewFloorSwitcherBottomSheetBinding((CoordinatorLayout) rootView,
          floorSwitcherBottomSheet);
    }
    // Example: a layout without the sheet gives a message ending in the resource name of
    // R.id.floorSwitcherBottomSheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
