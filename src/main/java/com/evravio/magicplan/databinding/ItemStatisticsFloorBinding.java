/*
 * Binds the item_statistics_floor layout to typed, final view references so callers can fill in
 * its text without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind resolves every child view by resource id in a fixed order and builds an instance only when
 * all of them are present; otherwise it throws, naming the first id it could not find. Apart from
 * these references the object keeps no state, and the root is handed out through getRoot.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemStatisticsFloorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which declares ConstraintLayout as its return
   * type so callers get the layout type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView floorCeilingTextView;

  @NonNull
  public final TextView floorCeilingValue;

  @NonNull
  public final TextView floorGroundPerimeterTextView;

  @NonNull
  public final TextView floorGroundPerimeterValue;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final TextView floorWallsWithOpeningValue;

  @NonNull
  public final TextView floorWallsWithoutOpeningValue;

  /**
   * A ConstraintLayout nested inside the root. bind still finds the children inside it because
   * each lookup searches the whole tree below the root, not only the root's direct children.
   */
  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView surfaceWithInteriorWallsTextView;

  @NonNull
  public final TextView surfaceWithInteriorWallsValue;

  @NonNull
  public final TextView surfaceWithWallsTextView;

  @NonNull
  public final TextView surfaceWithWallsValue;

  @NonNull
  public final TextView surfaceWithoutWallsTextView;

  @NonNull
  public final TextView surfaceWithoutWallsValue;

  @NonNull
  public final TextView symbolCategory;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * view4 and view5 are held as plain View, so any view type carrying these ids satisfies bind.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final TextView volumeTextView;

  @NonNull
  public final TextView volumeValue;

  @NonNull
  public final TextView wallsWithOpeningTextView;

  @NonNull
  public final TextView wallsWithoutOpeningTextView;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor itself checks nothing and only stores the references.
   */
  private ItemStatisticsFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView floorCeilingTextView, @NonNull TextView floorCeilingValue,
      @NonNull TextView floorGroundPerimeterTextView,
      @NonNull TextView floorGroundPerimeterValue, @NonNull TextView floorName,
      @NonNull TextView floorWallsWithOpeningValue,
      @NonNull TextView floorWallsWithoutOpeningValue,
      @NonNull ConstraintLayout groupLayout, @NonNull Guideline guideline,
      @NonNull TextView surfaceWithInteriorWallsTextView,
      @NonNull TextView surfaceWithInteriorWallsValue,
      @NonNull TextView surfaceWithWallsTextView, @NonNull TextView surfaceWithWallsValue,
      @NonNull TextView surfaceWithoutWallsTextView, @NonNull TextView surfaceWithoutWallsValue,
      @NonNull TextView symbolCategory, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull View view4, @NonNull View view5, @NonNull TextView volumeTextView,
      @NonNull TextView volumeValue, @NonNull TextView wallsWithOpeningTextView,
      @NonNull TextView wallsWithoutOpeningTextView) {
    this.rootView = rootView;
    this.floorCeilingTextView = floorCeilingTextView;
    this.floorCeilingValue = floorCeilingValue;
    this.floorGroundPerimeterTextView = floorGroundPerimeterTextView;
    this.floorGroundPerimeterValue = floorGroundPerimeterValue;
    this.floorName = floorName;
    this.floorWallsWithOpeningValue = floorWallsWithOpeningValue;
    this.floorWallsWithoutOpeningValue = floorWallsWithoutOpeningValue;
    this.groupLayout = groupLayout;
    this.guideline = guideline;
    this.surfaceWithInteriorWallsTextView = surfaceWithInteriorWallsTextView;
    this.surfaceWithInteriorWallsValue = surfaceWithInteriorWallsValue;
    this.surfaceWithWallsTextView = surfaceWithWallsTextView;
    this.surfaceWithWallsValue = surfaceWithWallsValue;
    this.surfaceWithoutWallsTextView = surfaceWithoutWallsTextView;
    this.surfaceWithoutWallsValue = surfaceWithoutWallsValue;
    this.symbolCategory = symbolCategory;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view4 = view4;
    this.view5 = view5;
    this.volumeTextView = volumeTextView;
    this.volumeValue = volumeValue;
    this.wallsWithOpeningTextView = wallsWithOpeningTextView;
    this.wallsWithoutOpeningTextView = wallsWithoutOpeningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; this is the view that inflate adds to parent when
    // attachToParent is true.
    return rootView;
  }

  @NonNull
  public static ItemStatisticsFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams. The
    // root's layout_ attributes are therefore not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it, while
    // attachToRoot is always false. With true, inflate would return parent instead of the layout's
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_statistics_floor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one produced by inflate. The
   * view passed in must itself be a ConstraintLayout, because the successful path casts it to that
   * type.
   */
  @NonNull
  public static ItemStatisticsFloorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // break missingId leaves the block with id still holding the id of the lookup that failed. The
    // block ends in a return, so the code after it runs only when some view is missing.
    missingId: {
      id = R.id.floor_ceiling_text_view;
      TextView floorCeilingTextView = ViewBindings.findChildViewById(rootView, id);
      if (floorCeilingTextView == null) {
        break missingId;
      }

      id = R.id.floorCeilingValue;
      TextView floorCeilingValue = ViewBindings.findChildViewById(rootView, id);
      if (floorCeilingValue == null) {
        break missingId;
      }

      id = R.id.floor_ground_perimeter_text_view;
      TextView floorGroundPerimeterTextView = ViewBindings.findChildViewById(rootView, id);
      if (floorGroundPerimeterTextView == null) {
        break missingId;
      }

      id = R.id.floorGroundPerimeterValue;
      TextView floorGroundPerimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (floorGroundPerimeterValue == null) {
        break missingId;
      }

      id = R.id.floorName;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      id = R.id.floorWallsWithOpeningValue;
      TextView floorWallsWithOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (floorWallsWithOpeningValue == null) {
        break missingId;
      }

      id = R.id.floorWallsWithoutOpeningValue;
      TextView floorWallsWithoutOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (floorWallsWithoutOpeningValue == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById returns a generic type, so the cast happens at this assignment. If a
      // view with this id exists but is not a Guideline, a ClassCastException is thrown instead of
      // the missing-view exception below.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.surface_with_interior_walls_text_view;
      TextView surfaceWithInteriorWallsTextView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithInteriorWallsTextView == null) {
        break missingId;
      }

      id = R.id.surfaceWithInteriorWallsValue;
      TextView surfaceWithInteriorWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithInteriorWallsValue == null) {
        break missingId;
      }

      id = R.id.surface_with_walls_text_view;
      TextView surfaceWithWallsTextView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithWallsTextView == null) {
        break missingId;
      }

      id = R.id.surfaceWithWallsValue;
      TextView surfaceWithWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithWallsValue == null) {
        break missingId;
      }

      id = R.id.surface_without_walls_text_view;
      TextView surfaceWithoutWallsTextView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithoutWallsTextView == null) {
        break missingId;
      }

      id = R.id.surfaceWithoutWallsValue;
      TextView surfaceWithoutWallsValue = ViewBindings.findChildViewById(rootView, id);
      if (surfaceWithoutWallsValue == null) {
        break missingId;
      }

      id = R.id.symbolCategory;
      TextView symbolCategory = ViewBindings.findChildViewById(rootView, id);
      if (symbolCategory == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.volume_text_view;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      id = R.id.volumeValue;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      id = R.id.walls_with_opening_text_view;
      TextView wallsWithOpeningTextView = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithOpeningTextView == null) {
        break missingId;
      }

      id = R.id.walls_without_opening_text_view;
      TextView wallsWithoutOpeningTextView = ViewBindings.findChildViewById(rootView, id);
      if (wallsWithoutOpeningTextView == null) {
        break missingId;
      }

      // Reached only when every one of the 24 lookups found a view, so each field is non-null. A
      // root that is not a ConstraintLayout fails here with ClassCastException, which bypasses the
      // missing-id message.
      return new ItemStatisticsFloorBinding((ConstraintLayout) rootView, floorCeilingTextView,
          floorCeilingValue, floorGroundPerimeterTextView, floorGroundPerimeterValue, floorName,
          floorWallsWithOpeningValue, floorWallsWithoutOpeningValue, groupLayout, guideline,
          surfaceWithInteriorWallsTextView, surfaceWithInteriorWallsValue, surfaceWithWallsTextView,
          surfaceWithWallsValue, surfaceWithoutWallsTextView, surfaceWithoutWallsValue,
          symbolCategory, textView5, textView6, view4, view5, volumeTextView, volumeValue,
          wallsWithOpeningTextView, wallsWithoutOpeningTextView);
    }
    // The numeric id is turned into its package:type/entry name. For example, a missing floorName
    // is reported as com.evravio.magicplan:id/floorName rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, and that order follows the field
    // names. For example, if floorName and volumeValue are both absent, the message names
    // floorName and says nothing about volumeValue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
