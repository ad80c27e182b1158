/*
 * Holds typed references to the views of the dimensions_picker_layout_settings layout, whose root
 * is a RelativeLayout. inflate creates the tree and hands its root to bind, which resolves twelve
 * required children by id in a fixed order. bind builds the holder only when all twelve are
 * present. A missing child stops binding with a NullPointerException naming the first id not
 * found, so a returned instance never holds a null field. Some ids use underscores where the
 * fields use camel case: fixedPart comes from R.id.fixed_part and mainView from R.id.main_view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DimensionsPickerLayoutSettingsBinding implements ViewBinding {
  /**
   * The RelativeLayout root; unlike the children, it is not looked up but cast from the view
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelSettingsButton;

  @NonNull
  public final View curtain;

  @NonNull
  public final TextView feetButton;

  @NonNull
  public final TextView fixedPart;

  @NonNull
  public final TextView inchesButton;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView metricButton;

  @NonNull
  public final TextView saveSettingsButton;

  /**
   * An Android NumberPicker; bind checks only that it exists, not its range or values.
   */
  @NonNull
  public final NumberPicker setting;

  @NonNull
  public final ConstraintLayout unitsPickerBody;

  @NonNull
  public final ConstraintLayout unitsPickerTopBar;

  @NonNull
  public final View unitsPickerTopSeparator;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private DimensionsPickerLayoutSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelSettingsButton, @NonNull View curtain, @NonNull TextView feetButton,
      @NonNull TextView fixedPart, @NonNull TextView inchesButton,
      @NonNull ConstraintLayout mainView, @NonNull TextView metricButton,
      @NonNull TextView saveSettingsButton, @NonNull NumberPicker setting,
      @NonNull ConstraintLayout unitsPickerBody, @NonNull ConstraintLayout unitsPickerTopBar,
      @NonNull View unitsPickerTopSeparator) {
    this.rootView = rootView;
    this.cancelSettingsButton = cancelSettingsButton;
    this.curtain = curtain;
    this.feetButton = feetButton;
    this.fixedPart = fixedPart;
    this.inchesButton = inchesButton;
    this.mainView = mainView;
    this.metricButton = metricButton;
    this.saveSettingsButton = saveSettingsButton;
    this.setting = setting;
    this.unitsPickerBody = unitsPickerBody;
    this.unitsPickerTopBar = unitsPickerTopBar;
    this.unitsPickerTopSeparator = unitsPickerTopSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static DimensionsPickerLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because an attaching inflate returns
    // the parent rather than the layout's root. Here the parent only shapes the root's layout
    // params, and attaching happens next.
    View root = inflater.inflate(R.layout.dimensions_picker_layout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerLayoutSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, with cancelSettingsButton and curtain present but feetButton
    // absent, the exception names feetButton and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.cancelSettingsButton;
      TextView cancelSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSettingsButton == null) {
        break missingId;
      }

      id = R.id.curtain;
      View curtain = ViewBindings.findChildViewById(rootView, id);
      if (curtain == null) {
        break missingId;
      }

      id = R.id.feetButton;
      TextView feetButton = ViewBindings.findChildViewById(rootView, id);
      if (feetButton == null) {
        break missingId;
      }

      id = R.id.fixed_part;
      TextView fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }

      id = R.id.inchesButton;
      TextView inchesButton = ViewBindings.findChildViewById(rootView, id);
      if (inchesButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.metricButton;
      TextView metricButton = ViewBindings.findChildViewById(rootView, id);
      if (metricButton == null) {
        break missingId;
      }

      id = R.id.saveSettingsButton;
      TextView saveSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsButton == null) {
        break missingId;
      }

      id = R.id.setting;
      NumberPicker setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.unitsPickerBody;
      ConstraintLayout unitsPickerBody = ViewBindings.findChildViewById(rootView, id);
      if (unitsPickerBody == null) {
        break missingId;
      }

      id = R.id.unitsPickerTopBar;
      ConstraintLayout unitsPickerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (unitsPickerTopBar == null) {
        break missingId;
      }

      id = R.id.unitsPickerTopSeparator;
      View unitsPickerTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (unitsPickerTopSeparator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve children are found.
      return new DimensionsPickerLayoutSettingsBinding((RelativeLayout) rootView,
          cancelSettingsButton, curtain, feetButton, fixedPart, inchesButton, mainView,
          metricButton, saveSettingsButton, setting, unitsPickerBody, unitsPickerTopBar,
          unitsPickerTopSeparator);
    }
    // Resolves the numeric id to its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
