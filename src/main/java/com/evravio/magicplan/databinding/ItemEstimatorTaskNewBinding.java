/*
 * Binds the item_estimator_task_new layout to eighteen typed, non-null child view references. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * looks up every child by id in a fixed order. It then either returns a complete binding or
 * throws, so a returned object never holds a null field. getRoot hands back the ConstraintLayout
 * root that the children were found under.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemEstimatorTaskNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View linkedTaskFirst;

  @NonNull
  public final View linkedTaskLast;

  @NonNull
  public final ConstraintLayout linkedTaskLayout;

  @NonNull
  public final TextView taskAdd;

  @NonNull
  public final ConstraintLayout taskBodyLayout;

  @NonNull
  public final ImageView taskDragIcon;

  @NonNull
  public final ConstraintLayout taskMarginLayout;

  @NonNull
  public final ImageView taskMenu;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskOptional;

  @NonNull
  public final TextView taskPrice;

  @NonNull
  public final TextView taskPricePerUnit;

  @NonNull
  public final TextView taskPricingModel;

  @NonNull
  public final CheckBox taskSelect;

  @NonNull
  public final View taskSeparator;

  @NonNull
  public final ImageView taskWarning;

  @NonNull
  public final ConstraintLayout taskWarningLayout;

  /**
   * Only stores references; bind has already null-checked every argument, so nothing is validated
   * here.
   */
  private ItemEstimatorTaskNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull View linkedTaskFirst, @NonNull View linkedTaskLast,
      @NonNull ConstraintLayout linkedTaskLayout, @NonNull TextView taskAdd,
      @NonNull ConstraintLayout taskBodyLayout, @NonNull ImageView taskDragIcon,
      @NonNull ConstraintLayout taskMarginLayout, @NonNull ImageView taskMenu,
      @NonNull TextView taskName, @NonNull TextView taskOptional, @NonNull TextView taskPrice,
      @NonNull TextView taskPricePerUnit, @NonNull TextView taskPricingModel,
      @NonNull CheckBox taskSelect, @NonNull View taskSeparator, @NonNull ImageView taskWarning,
      @NonNull ConstraintLayout taskWarningLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.linkedTaskFirst = linkedTaskFirst;
    this.linkedTaskLast = linkedTaskLast;
    this.linkedTaskLayout = linkedTaskLayout;
    this.taskAdd = taskAdd;
    this.taskBodyLayout = taskBodyLayout;
    this.taskDragIcon = taskDragIcon;
    this.taskMarginLayout = taskMarginLayout;
    this.taskMenu = taskMenu;
    this.taskName = taskName;
    this.taskOptional = taskOptional;
    this.taskPrice = taskPrice;
    this.taskPricePerUnit = taskPricePerUnit;
    this.taskPricingModel = taskPricingModel;
    this.taskSelect = taskSelect;
    this.taskSeparator = taskSeparator;
    this.taskWarning = taskWarning;
    this.taskWarningLayout = taskWarningLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no layout params from a container and is left detached,
   * so the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemEstimatorTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Inflating attached
    // would make inflate return the parent instead of the item root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.item_estimator_task_new, parent, false);
    // When requested, the root is added to parent before binding, so the binding and the parent
    // share the same view instance.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorTaskNewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, reported below.
    int id;
    // A found view falls through to the next lookup, and only the return inside the block leaves
    // normally. Each break jumps past the block with id still holding the failed lookup. Example:
    // if taskAdd is absent, the four earlier views are found, id equals R.id.taskAdd at the break,
    // and taskBodyLayout onward are never searched.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing matches.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linkedTaskFirst;
      View linkedTaskFirst = ViewBindings.findChildViewById(rootView, id);
      if (linkedTaskFirst == null) {
        break missingId;
      }

      id = R.id.linkedTaskLast;
      View linkedTaskLast = ViewBindings.findChildViewById(rootView, id);
      if (linkedTaskLast == null) {
        break missingId;
      }

      id = R.id.linkedTaskLayout;
      ConstraintLayout linkedTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedTaskLayout == null) {
        break missingId;
      }

      id = R.id.taskAdd;
      TextView taskAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskAdd == null) {
        break missingId;
      }

      id = R.id.taskBodyLayout;
      ConstraintLayout taskBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskBodyLayout == null) {
        break missingId;
      }

      id = R.id.taskDragIcon;
      ImageView taskDragIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskDragIcon == null) {
        break missingId;
      }

      id = R.id.taskMarginLayout;
      ConstraintLayout taskMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskMarginLayout == null) {
        break missingId;
      }

      id = R.id.taskMenu;
      ImageView taskMenu = ViewBindings.findChildViewById(rootView, id);
      if (taskMenu == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskOptional;
      TextView taskOptional = ViewBindings.findChildViewById(rootView, id);
      if (taskOptional == null) {
        break missingId;
      }

      id = R.id.taskPrice;
      TextView taskPrice = ViewBindings.findChildViewById(rootView, id);
      if (taskPrice == null) {
        break missingId;
      }

      id = R.id.taskPricePerUnit;
      TextView taskPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (taskPricePerUnit == null) {
        break missingId;
      }

      id = R.id.taskPricingModel;
      TextView taskPricingModel = ViewBindings.findChildViewById(rootView, id);
      if (taskPricingModel == null) {
        break missingId;
      }

      id = R.id.taskSelect;
      CheckBox taskSelect = ViewBindings.findChildViewById(rootView, id);
      if (taskSelect == null) {
        break missingId;
      }

      id = R.id.taskSeparator;
      View taskSeparator = ViewBindings.findChildViewById(rootView, id);
      if (taskSeparator == null) {
        break missingId;
      }

      id = R.id.taskWarning;
      ImageView taskWarning = ViewBindings.findChildViewById(rootView, id);
      if (taskWarning == null) {
        break missingId;
      }

      id = R.id.taskWarningLayout;
      ConstraintLayout taskWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskWarningLayout == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new ItemEstimatorTaskNewBinding((ConstraintLayout) rootView, guideline,
          linkedTaskFirst, linkedTaskLast, linkedTaskLayout, taskAdd, taskBodyLayout, taskDragIcon,
          taskMarginLayout, taskMenu, taskName, taskOptional, taskPrice, taskPricePerUnit,
          taskPricingModel, taskSelect, taskSeparator, taskWarning, taskWarningLayout);
    }
    // Turns the numeric id back into its package:type/entry resource name, so the message names
    // the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
