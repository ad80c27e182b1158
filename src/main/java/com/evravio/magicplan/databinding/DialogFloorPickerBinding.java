/*
 * Holds typed references to the views of the dialog_floor_picker layout: two RecyclerViews, each
 * with a title TextView, an inner ConstraintLayout and two separator views. A caller either
 * inflates the layout through one of the inflate overloads, both of which end in bind, or passes
 * an existing root straight to bind. bind finds each of the seven children by ID and builds the
 * holder only when all of them are present. Because every field is final, a holder keeps pointing
 * at the views it was built with.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DialogFloorPickerBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; callers reach the children through the
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView floorPickerCommonRecycler;

  @NonNull
  public final TextView floorPickerCommonRecyclerTitle;

  @NonNull
  public final ConstraintLayout floorPickerLayout;

  @NonNull
  public final RecyclerView floorPickerOtherRecycler;

  @NonNull
  public final TextView floorPickerOtherRecyclerTitle;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  /**
   * Private, so instances come only from bind, which passes only views it found in the same tree
   * as the root.
   */
  private DialogFloorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView floorPickerCommonRecycler,
      @NonNull TextView floorPickerCommonRecyclerTitle,
      @NonNull ConstraintLayout floorPickerLayout, @NonNull RecyclerView floorPickerOtherRecycler,
      @NonNull TextView floorPickerOtherRecyclerTitle, @NonNull View separatorBottom,
      @NonNull View separatorTop) {
    this.rootView = rootView;
    this.floorPickerCommonRecycler = floorPickerCommonRecycler;
    this.floorPickerCommonRecyclerTitle = floorPickerCommonRecyclerTitle;
    this.floorPickerLayout = floorPickerLayout;
    this.floorPickerOtherRecycler = floorPickerOtherRecycler;
    this.floorPickerOtherRecyclerTitle = floorPickerOtherRecyclerTitle;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root has no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static DialogFloorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_floor_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloorPickerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the ID of the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path and skips the
    // constructor. Lookups run in field order, so a layout missing both separators reports
    // separatorBottom, because it is checked before separatorTop.
    missingId: {
      id = R.id.floorPickerCommonRecycler;
      RecyclerView floorPickerCommonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerCommonRecycler == null) {
        break missingId;
      }

      id = R.id.floorPickerCommonRecyclerTitle;
      TextView floorPickerCommonRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerCommonRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.floorPickerLayout;
      ConstraintLayout floorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerLayout == null) {
        break missingId;
      }

      id = R.id.floorPickerOtherRecycler;
      RecyclerView floorPickerOtherRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerOtherRecycler == null) {
        break missingId;
      }

      id = R.id.floorPickerOtherRecyclerTitle;
      TextView floorPickerOtherRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorPickerOtherRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout,
      // even when every child was found.
      return new DialogFloorPickerBinding((ConstraintLayout) rootView, floorPickerCommonRecycler,
          floorPickerCommonRecyclerTitle, floorPickerLayout, floorPickerOtherRecycler,
          floorPickerOtherRecyclerTitle, separatorBottom, separatorTop);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
