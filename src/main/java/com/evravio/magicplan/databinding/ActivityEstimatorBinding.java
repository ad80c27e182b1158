/*
 * Gives typed access to the views of the activity_estimator layout: a floor view container, a task
 * list, three list bottom sheets, a replace-item sheet and two scrims. inflate builds the view
 * tree and hands it to bind, which checks the eight required children by ID in order and either
 * builds the instance or throws naming the first absent ID. The root itself fills two fields,
 * rootView and activityEstimator, so the layout's top element must be a ConstraintLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorViewContainer;
import com.evravio.magicplan.ui.estimator.views.EstimatorTasksListView;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.ReplaceItemBottomSheetView;

/**
 * Generated view binding for:
 *   res/layout/activity_estimator.xml
 */
@SuppressWarnings("all")
public final class ActivityEstimatorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also exposed as activityEstimator.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind reuses the root itself, so this field and rootView always refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout activityEstimator;

  @NonNull
  public final EstimatorFloorViewContainer estimatorFloorViewContainer;

  @NonNull
  public final EstimatorTasksListView estimatorTasksListView;

  @NonNull
  public final BottomSheetListView filterTradeBottomSheet;

  @NonNull
  public final BottomSheetListView floorBottomSheet;

  @NonNull
  public final View floorBottomSheetScrim;

  @NonNull
  public final BottomSheetListView groupByBottomSheet;

  @NonNull
  public final ReplaceItemBottomSheetView replaceItemBottomSheetView;

  @NonNull
  public final View replaceItemScrim;

  /**
   * Private; reached only from bind once all eight children have been found.
   */
  private ActivityEstimatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityEstimator,
      @NonNull EstimatorFloorViewContainer estimatorFloorViewContainer,
      @NonNull EstimatorTasksListView estimatorTasksListView,
      @NonNull BottomSheetListView filterTradeBottomSheet,
      @NonNull BottomSheetListView floorBottomSheet, @NonNull View floorBottomSheetScrim,
      @NonNull BottomSheetListView groupByBottomSheet,
      @NonNull ReplaceItemBottomSheetView replaceItemBottomSheetView,
      @NonNull View replaceItemScrim) {
    this.rootView = rootView;
    this.activityEstimator = activityEstimator;
    this.estimatorFloorViewContainer = estimatorFloorViewContainer;
    this.estimatorTasksListView = estimatorTasksListView;
    this.filterTradeBottomSheet = filterTradeBottomSheet;
    this.floorBottomSheet = floorBottomSheet;
    this.floorBottomSheetScrim = floorBottomSheetScrim;
    this.groupByBottomSheet = groupByBottomSheet;
    this.replaceItemBottomSheetView = replaceItemBottomSheetView;
    this.replaceItemScrim = replaceItemScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstimatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the inflater returns the layout root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_estimator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstimatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException before any missing ID can be reported.
      ConstraintLayout activityEstimator = (ConstraintLayout) rootView;

      // From here each ID is recorded in id before its lookup so the error below can name
      // whichever view is absent first.
      id = R.id.estimatorFloorViewContainer;
      EstimatorFloorViewContainer estimatorFloorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFloorViewContainer == null) {
        break missingId;
      }

      id = R.id.estimatorTasksListView;
      EstimatorTasksListView estimatorTasksListView = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTasksListView == null) {
        break missingId;
      }

      id = R.id.filterTradeBottomSheet;
      BottomSheetListView filterTradeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (filterTradeBottomSheet == null) {
        break missingId;
      }

      id = R.id.floorBottomSheet;
      BottomSheetListView floorBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (floorBottomSheet == null) {
        break missingId;
      }

      id = R.id.floorBottomSheetScrim;
      View floorBottomSheetScrim = ViewBindings.findChildViewById(rootView, id);
      if (floorBottomSheetScrim == null) {
        break missingId;
      }

      id = R.id.groupByBottomSheet;
      BottomSheetListView groupByBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (groupByBottomSheet == null) {
        break missingId;
      }

      id = R.id.replaceItemBottomSheetView;
      ReplaceItemBottomSheetView replaceItemBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemBottomSheetView == null) {
        break missingId;
      }

      id = R.id.replaceItemScrim;
      View replaceItemScrim = ViewBindings.findChildViewById(rootView, id);
      if (replaceItemScrim == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; it is the same object as
      // activityEstimator.
      return new ActivityEstimatorBinding((ConstraintLayout) rootView, activityEstimator,
          estimatorFloorViewContainer, estimatorTasksListView, filterTradeBottomSheet,
          floorBottomSheet, floorBottomSheetScrim, groupByBottomSheet, replaceItemBottomSheetView,
          replaceItemScrim);
    }
    // Example: if floorBottomSheetScrim is absent while the four lookups before it succeed, id
    // still holds R.id.floorBottomSheetScrim here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
