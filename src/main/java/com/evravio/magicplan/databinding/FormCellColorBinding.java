/*
 * Gives typed access to the views of the form_cell_color layout: a FrameLayout root holding a cell
 * container, a colour area, a name label and a reset button. Either inflate overload builds the
 * view tree and passes it to bind. bind can also be called alone on a tree inflated elsewhere. It
 * finds each required child by id and throws as soon as one is absent, so a constructed binding
 * never holds a null view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cellLayout;

  /**
   * Typed only as View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View fieldColorLayout;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView resetColorButton;

  private FormCellColorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cellLayout,
      @NonNull View fieldColorLayout, @NonNull TextView fieldName,
      @NonNull TextView resetColorButton) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.fieldColorLayout = fieldColorLayout;
    this.fieldName = fieldName;
    this.resetColorButton = resetColorButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellColorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the inflated root rather than the
    // parent; when attaching, the parent only lends layout params here and addView below does the
    // actual attach.
    View root = inflater.inflate(R.layout.form_cell_color, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellColorBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break out of this block reports the view that
    // was just missed; with several absent views, the first in this order is named.
    missingId: {
      id = R.id.cellLayout;
      LinearLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.field_color_layout;
      View fieldColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldColorLayout == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.resetColorButton;
      TextView resetColorButton = ViewBindings.findChildViewById(rootView, id);
      if (resetColorButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, e.g. a tree from another
      // layout.
      return new FormCellColorBinding((FrameLayout) rootView, cellLayout, fieldColorLayout,
          fieldName, resetColorButton);
    }
    // Turns the numeric id into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
