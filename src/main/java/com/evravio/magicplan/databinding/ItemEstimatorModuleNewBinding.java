/*
 * Gives typed, final references to the eight named child views of one inflated row layout, so
 * callers read fields instead of looking views up by id. Either inflate overload builds the layout
 * and passes its root to bind. bind looks each child up in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. A binding therefore exists only when
 * every view was found, and its fields never change after the private constructor sets them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A view binding class generated from the {@code item_estimator_module_new.xml} layout resource.
 */
public final class ItemEstimatorModuleNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; bind casts the view it
   * is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDragIcon;

  @NonNull
  public final ImageView moduleMenu;

  @NonNull
  public final TextView moduleName;

  @NonNull
  public final CheckBox moduleSelect;

  @NonNull
  public final View moduleSeparator;

  @NonNull
  public final TextView moduleTaskCount;

  @NonNull
  public final TextView moduleTotalPrice;

  @NonNull
  public final ImageView moduleWarning;

  private ItemEstimatorModuleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDragIcon, @NonNull ImageView moduleMenu,
      @NonNull TextView moduleName, @NonNull CheckBox moduleSelect,
      @NonNull View moduleSeparator, @NonNull TextView moduleTaskCount,
      @NonNull TextView moduleTotalPrice, @NonNull ImageView moduleWarning) {
    this.rootView = rootView;
    this.moduleDragIcon = moduleDragIcon;
    this.moduleMenu = moduleMenu;
    this.moduleName = moduleName;
    this.moduleSelect = moduleSelect;
    this.moduleSeparator = moduleSeparator;
    this.moduleTaskCount = moduleTaskCount;
    this.moduleTotalPrice = moduleTotalPrice;
    this.moduleWarning = moduleWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorModuleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorModuleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand. The parent still supplies layout
    // params, and bind still receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_estimator_module_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorModuleNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field declaration order, and id is reassigned before each one. If moduleMenu
    // and moduleName were both absent, the exception would name moduleMenu.
    missingId: {
      id = R.id.moduleDragIcon;
      // findChildViewById is generic, so a view that has this id but a different class fails with
      // a ClassCastException on this assignment rather than returning null.
      ImageView moduleDragIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDragIcon == null) {
        break missingId;
      }

      id = R.id.moduleMenu;
      ImageView moduleMenu = ViewBindings.findChildViewById(rootView, id);
      if (moduleMenu == null) {
        break missingId;
      }

      id = R.id.moduleName;
      TextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      id = R.id.moduleSelect;
      CheckBox moduleSelect = ViewBindings.findChildViewById(rootView, id);
      if (moduleSelect == null) {
        break missingId;
      }

      id = R.id.moduleSeparator;
      View moduleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moduleSeparator == null) {
        break missingId;
      }

      id = R.id.moduleTaskCount;
      TextView moduleTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTaskCount == null) {
        break missingId;
      }

      id = R.id.moduleTotalPrice;
      TextView moduleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (moduleTotalPrice == null) {
        break missingId;
      }

      id = R.id.moduleWarning;
      ImageView moduleWarning = ViewBindings.findChildViewById(rootView, id);
      if (moduleWarning == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails on this cast
      // even after every child was found.
      return new ItemEstimatorModuleNewBinding((ConstraintLayout) rootView, moduleDragIcon,
          moduleMenu, moduleName, moduleSelect, moduleSeparator, moduleTaskCount, moduleTotalPrice,
          moduleWarning);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
