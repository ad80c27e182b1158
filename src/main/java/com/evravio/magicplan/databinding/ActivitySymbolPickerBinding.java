/*
 * Binds the symbol picker screen, a ConstraintLayout root containing a FloatingActionButton and an
 * EstimatorSymbolPickerView, to typed final fields. Both inflate overloads load
 * R.layout.activity_symbol_picker and pass its root to bind. bind checks the two children in order
 * and throws if either is missing.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.EstimatorSymbolPickerView;

public final class ActivitySymbolPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addItemsFab;

  @NonNull
  public final EstimatorSymbolPickerView symbolPickerView;

  private ActivitySymbolPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addItemsFab,
      @NonNull EstimatorSymbolPickerView symbolPickerView) {
    this.rootView = rootView;
    this.addItemsFab = addItemsFab;
    this.symbolPickerView = symbolPickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymbolPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. The root is added to it only when
   * attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static ActivitySymbolPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_symbol_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymbolPickerBinding bind(@NonNull View rootView) {
    // Holds the id of whichever lookup is in progress, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.addItemsFab;
      FloatingActionButton addItemsFab = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFab == null) {
        break missingId;
      }

      // Checked only after addItemsFab was found; if both views are absent, the message names
      // addItemsFab, the first in order.
      id = R.id.symbolPickerView;
      EstimatorSymbolPickerView symbolPickerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolPickerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivitySymbolPickerBinding((ConstraintLayout) rootView, addItemsFab,
          symbolPickerView);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
