/*
 * Holds typed references to the views of the activity_estimator_area layout, so callers reach them
 * as fields instead of looking each one up. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up the seventeen required children by resource ID in the fixed order of the
 * fields and wraps the undo/redo container in its own nested binding. It builds the instance only
 * when every child is found; the first absent one aborts with an exception naming its ID. The root
 * is cast to ConstraintLayout, so the layout's top element must be one.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.GenericBottomSheetView;
import com.evravio.magicplan.ui.views.rendering.PlanView;
import com.evravio.magicplan.ui.views.rendering.PolygonEditorView;

/**
 * Generated view binding for:
 *   res/layout/activity_estimator_area.xml
 */
@SuppressWarnings("all")
public final class ActivityEstimatorAreaBinding implements ViewBinding {
  /**
   * Top of the inflated tree as returned by getRoot; bind stores the very view it was given, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addCornerButton;

  @NonNull
  public final LinearLayout applyTaskButton;

  @NonNull
  public final ImageView applyTaskButtonIcon;

  @NonNull
  public final TextView applyTaskButtonLabel;

  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final LinearLayout deleteCornerButton;

  @NonNull
  public final ImageView nextWallButton;

  @NonNull
  public final PolygonEditorView polygonEditorView;

  @NonNull
  public final ImageView previousWallButton;

  @NonNull
  public final GenericBottomSheetView roomPreview;

  @NonNull
  public final PlanView roomView;

  @NonNull
  public final View scrim;

  @NonNull
  public final CardView summaryCard;

  /**
   * Holds a nested binding rather than a view: bind finds the container by undoRedoContainer and
   * passes it to ViewEditorUndoButtonBinding.bind, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final ViewEditorUndoButtonBinding undoRedoContainer;

  @NonNull
  public final LinearLayout useLastAreaButton;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final LinearLayout wallNavigationView;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityEstimatorAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addCornerButton, @NonNull LinearLayout applyTaskButton,
      @NonNull ImageView applyTaskButtonIcon, @NonNull TextView applyTaskButtonLabel,
      @NonNull FrameLayout bottomFragmentContainer, @NonNull LinearLayout deleteCornerButton,
      @NonNull ImageView nextWallButton, @NonNull PolygonEditorView polygonEditorView,
      @NonNull ImageView previousWallButton, @NonNull GenericBottomSheetView roomPreview,
      @NonNull PlanView roomView, @NonNull View scrim, @NonNull CardView summaryCard,
      @NonNull ViewEditorUndoButtonBinding undoRedoContainer,
      @NonNull LinearLayout useLastAreaButton, @NonNull Button validateButton,
      @NonNull LinearLayout wallNavigationView) {
    this.rootView = rootView;
    this.addCornerButton = addCornerButton;
    this.applyTaskButton = applyTaskButton;
    this.applyTaskButtonIcon = applyTaskButtonIcon;
    this.applyTaskButtonLabel = applyTaskButtonLabel;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.deleteCornerButton = deleteCornerButton;
    this.nextWallButton = nextWallButton;
    this.polygonEditorView = polygonEditorView;
    this.previousWallButton = previousWallButton;
    this.roomPreview = roomPreview;
    this.roomView = roomView;
    this.scrim = scrim;
    this.summaryCard = summaryCard;
    this.undoRedoContainer = undoRedoContainer;
    this.useLastAreaButton = useLastAreaButton;
    this.validateButton = validateButton;
    this.wallNavigationView = wallNavigationView;
  }

  /**
   * Returns the same root instance on every call; nothing here re-inflates or re-binds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstimatorAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes from XML are not resolved against any
    // container, and the tree stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimatorAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root instead of
    // parent; parent is still passed so the root gets layout parameters matching it.
    View root = inflater.inflate(R.layout.activity_estimator_area, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so the children are looked up in the same tree whether or not
    // it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEstimatorAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so any break out of this labelled block
    // leaves id holding the first absent view's ID for the error below.
    missingId: {
      id = R.id.addCornerButton;
      // A null from findChildViewById means nothing under rootView carries this ID; the same check
      // repeats for each field below.
      LinearLayout addCornerButton = ViewBindings.findChildViewById(rootView, id);
      if (addCornerButton == null) {
        break missingId;
      }

      id = R.id.applyTaskButton;
      LinearLayout applyTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (applyTaskButton == null) {
        break missingId;
      }

      id = R.id.applyTaskButtonIcon;
      ImageView applyTaskButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (applyTaskButtonIcon == null) {
        break missingId;
      }

      id = R.id.applyTaskButtonLabel;
      TextView applyTaskButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (applyTaskButtonLabel == null) {
        break missingId;
      }

      id = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.deleteCornerButton;
      LinearLayout deleteCornerButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCornerButton == null) {
        break missingId;
      }

      id = R.id.nextWallButton;
      ImageView nextWallButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWallButton == null) {
        break missingId;
      }

      id = R.id.polygonEditorView;
      PolygonEditorView polygonEditorView = ViewBindings.findChildViewById(rootView, id);
      if (polygonEditorView == null) {
        break missingId;
      }

      id = R.id.previousWallButton;
      ImageView previousWallButton = ViewBindings.findChildViewById(rootView, id);
      if (previousWallButton == null) {
        break missingId;
      }

      id = R.id.roomPreview;
      GenericBottomSheetView roomPreview = ViewBindings.findChildViewById(rootView, id);
      if (roomPreview == null) {
        break missingId;
      }

      id = R.id.roomView;
      PlanView roomView = ViewBindings.findChildViewById(rootView, id);
      if (roomView == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.undoRedoContainer;
      View undoRedoContainer = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoContainer == null) {
        break missingId;
      }
      // Only the container's presence is checked in this method; the included layout's children
      // are resolved by the nested binding.
      ViewEditorUndoButtonBinding binding_undoRedoContainer = ViewEditorUndoButtonBinding.bind(undoRedoContainer);

      id = R.id.useLastAreaButton;
      LinearLayout useLastAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (useLastAreaButton == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.wallNavigationView;
      LinearLayout wallNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (wallNavigationView == null) {
        break missingId;
      }

      // The root cast is unchecked, so a rootView that is not a ConstraintLayout throws
      // ClassCastException here even though all children were found.
      return new ActivityEstimatorAreaBinding((ConstraintLayout) rootView, addCornerButton,
          applyTaskButton, applyTaskButtonIcon, applyTaskButtonLabel, bottomFragmentContainer,
          deleteCornerButton, nextWallButton, polygonEditorView, previousWallButton, roomPreview,
          roomView, scrim, summaryCard, binding_undoRedoContainer, useLastAreaButton, validateButton,
          wallNavigationView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the NonNull contract of bind and
    // of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
