/*
 * Binds the form_cell_subform layout: a RelativeLayout root containing a LinearLayout cellLayout,
 * a fieldSubFormNameTextView and a hasChanged image. inflate creates the tree and passes it to
 * bind, which finds the three children in that order. bind then returns the binding, or throws
 * naming the first missing id. Unlike in FormCellLinkBinding, cellLayout here is a child found by
 * id, not the root.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellSubformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final TextView fieldSubFormNameTextView;

  /**
   * An ImageView that is looked up and required like the others; nothing here sets its image or
   * visibility.
   */
  @NonNull
  public final ImageView hasChanged;

  private FormCellSubformBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cellLayout, @NonNull TextView fieldSubFormNameTextView,
      @NonNull ImageView hasChanged) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.fieldSubFormNameTextView = fieldSubFormNameTextView;
    this.hasChanged = hasChanged;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellSubformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellSubformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent with addView, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.form_cell_subform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellSubformBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: with cellLayout found and fieldSubFormNameTextView missing, id is
    // R.id.fieldSubFormNameTextView at the break, and hasChanged is not searched.
    missingId: {
      id = R.id.cellLayout;
      LinearLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.fieldSubFormNameTextView;
      TextView fieldSubFormNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubFormNameTextView == null) {
        break missingId;
      }

      id = R.id.hasChanged;
      ImageView hasChanged = ViewBindings.findChildViewById(rootView, id);
      if (hasChanged == null) {
        break missingId;
      }

      return new FormCellSubformBinding((RelativeLayout) rootView, cellLayout,
          fieldSubFormNameTextView, hasChanged);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
