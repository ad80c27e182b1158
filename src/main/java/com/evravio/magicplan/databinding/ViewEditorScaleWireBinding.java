/*
 * Binds the scale wire layout, a ConstraintLayout root with a done TextView and a label TextView.
 * It follows the same inflate-then-bind path as the other bindings here: inflate builds the tree
 * detached, optionally adds it to a parent, then bind resolves the children by id. Any missing
 * child ends binding with an exception.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEditorScaleWireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneScaling;

  @NonNull
  public final ConstraintLayout scaleWireLayout;

  @NonNull
  public final TextView scalingLabel;

  private ViewEditorScaleWireBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneScaling, @NonNull ConstraintLayout scaleWireLayout,
      @NonNull TextView scalingLabel) {
    this.rootView = rootView;
    this.doneScaling = doneScaling;
    this.scaleWireLayout = scaleWireLayout;
    this.scalingLabel = scalingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorScaleWireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorScaleWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflate would make it return parent rather than the layout root, so the
    // root is added by hand afterwards and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_editor_scale_wire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorScaleWireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doneScaling;
      TextView doneScaling = ViewBindings.findChildViewById(rootView, id);
      if (doneScaling == null) {
        break missingId;
      }

      // scaleWireLayout is the root itself, not a child. The cast throws ClassCastException if the
      // tree given to bind is not rooted at a ConstraintLayout.
      ConstraintLayout scaleWireLayout = (ConstraintLayout) rootView;

      id = R.id.scalingLabel;
      TextView scalingLabel = ViewBindings.findChildViewById(rootView, id);
      if (scalingLabel == null) {
        break missingId;
      }

      return new ViewEditorScaleWireBinding((ConstraintLayout) rootView, doneScaling,
          scaleWireLayout, scalingLabel);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the error names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
