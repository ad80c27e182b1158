/*
 * Binds the activity_estimator_apply_to layout, whose views include two RecyclerViews, a symbol
 * block with name, SKU, price, description and a details image, two bottom-sheet views with their
 * scrims, and two floor containers. Callers get an instance from either inflate overload or from
 * bind on an existing root; every path ends in bind, which resolves sixteen IDs in a fixed order.
 * The constructor runs only after every lookup succeeds, so each instance has all public fields
 * set. If one ID is absent, the lookup stops there and a NullPointerException names it.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.ReplaceItemBottomSheetView;

public final class ActivityEstimatorApplyToBinding implements ViewBinding {
  /**
   * Layout root, separate from the inner scrollView; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom BottomSheetListView, required like every other view; a view of another class under this
   * ID fails the cast in bind.
   */
  @NonNull
  public final BottomSheetListView floorBottomSheet;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and checks only that it
   * exists; replaceItemScrim is handled the same way.
   */
  @NonNull
  public final View floorBottomSheetScrim;

  /**
   * bind requires both the smartphone and the tablet floor container, so the layout must declare
   * both IDs.
   */
  @NonNull
  public final FrameLayout floorViewContainerSmartphone;

  @NonNull
  public final FrameLayout floorViewContainerTablet;

  @NonNull
  public final RecyclerView placesRecyclerView;

  /**
   * Custom ReplaceItemBottomSheetView; like floorBottomSheet, its class must match the layout
   * element.
   */
  @NonNull
  public final ReplaceItemBottomSheetView replaceItemBottomSheetView;

  @NonNull
  public final View replaceItemScrim;

  /**
   * Nested scroll view inside the root layout, bound by its own ID and distinct from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView selectedSymbolsRecyclerView;

  @NonNull
  public final TextView symbolDescription;

  /**
   * ImageView, not a Button, so any click handling must be set on it as a plain view.
   */
  @NonNull
  public final ImageView symbolDetails;

  @NonNull
  public final ConstraintLayout symbolLayout;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final ConstraintLayout symbolNameContainer;

  @NonNull
  public final TextView symbolPrice;

  @NonNull
  public final TextView symbolSku;

  /**
   * Private; only bind calls it, after all sixteen views were found, and it stores them without
   * checks.
   */
  private ActivityEstimatorApplyToBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetListView floorBottomSheet, @NonNull View floorBottomSheetScrim,
      @NonNull FrameLayout floorViewContainerSmartphone,
      @NonNull FrameLayout floorViewContainerTablet, @NonNull RecyclerView placesRecyclerView,
      @NonNull ReplaceItemBottomSheetView replaceItemBottomSheetView,
      @NonNull View replaceItemScrim, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView selectedSymbolsRecyclerView, @NonNull TextView symbolDescription,
      @NonNull ImageView symbolDetails, @NonNull ConstraintLayout symbolLayout,
      @NonNull TextView symbolName, @NonNull ConstraintLayout symbolNameContainer,
      @NonNull TextView symbolPrice, @NonNull TextView symbolSku) {
    this.rootView = rootView;
    this.floorBottomSheet = floorBottomSheet;
    this.floorBottomSheetScrim = floorBottomSheetScrim;
    this.floorViewContainerSmartphone = floorViewContainerSmartphone;
    this.floorViewContainerTablet = floorViewContainerTablet;
    this.placesRecyclerView = placesRecyclerView;
    this.replaceItemBottomSheetView = replaceItemBottomSheetView;
    this.replaceItemScrim = replaceItemScrim;
    this.scrollView = scrollView;
    this.selectedSymbolsRecyclerView = selectedSymbolsRecyclerView;
    this.symbolDescription = symbolDescription;
    this.symbolDetails = symbolDetails;
    this.symbolLayout = symbolLayout;
    this.symbolName = symbolName;
    this.symbolNameContainer = symbolNameContainer;
    this.symbolPrice = symbolPrice;
    this.symbolSku = symbolSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstimatorApplyToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimatorApplyToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root that bind expects;
    // with true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_estimator_apply_to, parent, false);
    // The manual addView attaches the very root that is then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstimatorApplyToBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after any break it still holds the ID that failed.
    int id;
    // A break from any check jumps past the return to the throw; falling off the block's end
    // cannot happen because the return is its last statement.
    missingId: {
      id = R.id.floorBottomSheet;
      // findChildViewById returns null for an ID not found under rootView, which the check below
      // turns into a break.
      BottomSheetListView floorBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (floorBottomSheet == null) {
        break missingId;
      }

      id = R.id.floorBottomSheetScrim;
      View floorBottomSheetScrim = ViewBindings.findChildViewById(rootView, id);
      if (floorBottomSheetScrim == null) {
        break missingId;
      }

      id = R.id.floorViewContainerSmartphone;
      FrameLayout floorViewContainerSmartphone = ViewBindings.findChildViewById(rootView, id);
      if (floorViewContainerSmartphone == null) {
        break missingId;
      }

      id = R.id.floorViewContainerTablet;
      FrameLayout floorViewContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorViewContainerTablet == null) {
        break missingId;
      }

      id = R.id.placesRecyclerView;
      RecyclerView placesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.replaceItemBottomSheetView;
      // A missing replaceItemBottomSheetView stops the search here, so the six views found before
      // it are discarded and the ten after it are never looked up.
      ReplaceItemBottomSheetView replaceItemBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemBottomSheetView == null) {
        break missingId;
      }

      id = R.id.replaceItemScrim;
      View replaceItemScrim = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemScrim == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedSymbolsRecyclerView;
      RecyclerView selectedSymbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedSymbolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.symbolDescription;
      TextView symbolDescription = ViewBindings.findChildViewById(rootView, id);
      if (symbolDescription == null) {
        break missingId;
      }

      id = R.id.symbolDetails;
      ImageView symbolDetails = ViewBindings.findChildViewById(rootView, id);
      if (symbolDetails == null) {
        break missingId;
      }

      id = R.id.symbolLayout;
      ConstraintLayout symbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolLayout == null) {
        break missingId;
      }

      id = R.id.symbolName;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.symbolNameContainer;
      ConstraintLayout symbolNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (symbolNameContainer == null) {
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

      // Reached only when all sixteen lookups are non-null; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityEstimatorApplyToBinding((ConstraintLayout) rootView, floorBottomSheet,
          floorBottomSheetScrim, floorViewContainerSmartphone, floorViewContainerTablet,
          placesRecyclerView, replaceItemBottomSheetView, replaceItemScrim, scrollView,
          selectedSymbolsRecyclerView, symbolDescription, symbolDetails, symbolLayout, symbolName,
          symbolNameContainer, symbolPrice, symbolSku);
    }
    // getResourceName gives the package:type/entry form of the missing ID, for example a name
    // ending in id/symbolSku when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, not as a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
