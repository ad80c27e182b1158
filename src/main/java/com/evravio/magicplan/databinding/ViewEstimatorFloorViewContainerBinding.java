/*
 * Binds the estimator's floor view container: a ConstraintLayout root holding an add-room button,
 * an empty-state group, a floor switcher, the floor view itself and a photo-note button built from
 * a card, chevron, icon, layout and text. inflate builds the tree detached, optionally adds it to
 * a parent, and hands the root to bind. bind resolves each child by id in declaration order,
 * stopping at the first missing one and reporting its resource name. The floor switcher is not a
 * plain view: its subtree is bound by ViewFloorSwitcherButtonBinding.bind and kept as a nested
 * binding, so callers reach its children through floorSwitcherLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorView;

public final class ViewEstimatorFloorViewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addRoomButton;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTitle;

  /**
   * Holds a nested binding rather than a view; the switcher's own root is reached through this
   * binding's getRoot.
   */
  @NonNull
  public final ViewFloorSwitcherButtonBinding floorSwitcherLayout;

  /**
   * Typed as the app's EstimatorFloorView, so the layout must declare that class for this id or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EstimatorFloorView floorView;

  /**
   * Set to the root itself in bind, so floorViewLayout and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout floorViewLayout;

  @NonNull
  public final CardView photoNoteButtonCard;

  @NonNull
  public final ImageView photoNoteButtonChevron;

  @NonNull
  public final ImageView photoNoteButtonIcon;

  @NonNull
  public final ConstraintLayout photoNoteButtonLayout;

  @NonNull
  public final TextView photoNoteButtonText;

  private ViewEstimatorFloorViewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addRoomButton, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView emptyViewImage, @NonNull TextView emptyViewTitle,
      @NonNull ViewFloorSwitcherButtonBinding floorSwitcherLayout,
      @NonNull EstimatorFloorView floorView, @NonNull ConstraintLayout floorViewLayout,
      @NonNull CardView photoNoteButtonCard, @NonNull ImageView photoNoteButtonChevron,
      @NonNull ImageView photoNoteButtonIcon, @NonNull ConstraintLayout photoNoteButtonLayout,
      @NonNull TextView photoNoteButtonText) {
    this.rootView = rootView;
    this.addRoomButton = addRoomButton;
    this.emptyView = emptyView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTitle = emptyViewTitle;
    this.floorSwitcherLayout = floorSwitcherLayout;
    this.floorView = floorView;
    this.floorViewLayout = floorViewLayout;
    this.photoNoteButtonCard = photoNoteButtonCard;
    this.photoNoteButtonChevron = photoNoteButtonChevron;
    this.photoNoteButtonIcon = photoNoteButtonIcon;
    this.photoNoteButtonLayout = photoNoteButtonLayout;
    this.photoNoteButtonText = photoNoteButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimatorFloorViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimatorFloorViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent, so the tree is always inflated
    // detached; parent is passed only so its layout params apply. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_estimator_floor_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimatorFloorViewContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the error after the block names whichever view
    // was missing first. With eleven lookups, their order decides which name appears when several
    // views are absent, for example addRoomButton wins over photoNoteButtonText.
    missingId: {
      id = R.id.addRoomButton;
      Button addRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoomButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewImage;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.emptyViewTitle;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.floorSwitcherLayout;
      // The switcher is found as a plain View because its type is decided by the included layout,
      // not by this binding.
      View floorSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherLayout == null) {
        break missingId;
      }
      // The nested binding is created before floorView is checked, so its own child lookups run
      // first.
      ViewFloorSwitcherButtonBinding binding_floorSwitcherLayout = ViewFloorSwitcherButtonBinding.bind(floorSwitcherLayout);

      id = R.id.floorView;
      EstimatorFloorView floorView = ViewBindings.findChildViewById(rootView, id);
      if (floorView == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused, so this step cannot break to the error path.
      ConstraintLayout floorViewLayout = (ConstraintLayout) rootView;

      id = R.id.photoNoteButtonCard;
      CardView photoNoteButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (photoNoteButtonCard == null) {
        break missingId;
      }

      id = R.id.photoNoteButtonChevron;
      ImageView photoNoteButtonChevron = ViewBindings.findChildViewById(rootView, id);
      if (photoNoteButtonChevron == null) {
        break missingId;
      }

      id = R.id.photoNoteButtonIcon;
      ImageView photoNoteButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoNoteButtonIcon == null) {
        break missingId;
      }

      id = R.id.photoNoteButtonLayout;
      ConstraintLayout photoNoteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoNoteButtonLayout == null) {
        break missingId;
      }

      id = R.id.photoNoteButtonText;
      TextView photoNoteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (photoNoteButtonText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the nested bind succeeded, so every field of the
      // new binding is non-null.
      return new ViewEstimatorFloorViewContainerBinding((ConstraintLayout) rootView, addRoomButton,
          emptyView, emptyViewImage, emptyViewTitle, binding_floorSwitcherLayout, floorView,
          floorViewLayout, photoNoteButtonCard, photoNoteButtonChevron, photoNoteButtonIcon,
          photoNoteButtonLayout, photoNoteButtonText);
    }
    // getResourceName gives a package:type/entry name for the stored id, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
