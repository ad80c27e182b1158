/*
 * Binds form_button_left_aligned, a ConstraintLayout root with one TextView named fieldName, to a
 * typed final field. bind looks up that single view and either builds the binding or throws with
 * its resource name.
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

public final class FormButtonLeftAlignedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldName;

  /**
   * Private: instances come only from bind, which guarantees that fieldName is non-null.
   */
  private FormButtonLeftAlignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldName) {
    this.rootView = rootView;
    this.fieldName = fieldName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormButtonLeftAlignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormButtonLeftAlignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens through addView so that bind
    // receives the layout's root.
    View root = inflater.inflate(R.layout.form_button_left_aligned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormButtonLeftAlignedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // There is one lookup, so leaving the block through the break can only mean that
    // R.id.fieldName was not found.
    missingId: {
      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FormButtonLeftAlignedBinding((ConstraintLayout) rootView, fieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
