/*
 * Binds the form_cell_multilinetext layout, whose one checked child is the fieldValue EditText
 * held under a FrameLayout root. Both inflate overloads end in bind, which throws with the id's
 * resource name if that child is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellMultilinetextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText fieldValue;

  private FormCellMultilinetextBinding(@NonNull FrameLayout rootView, @NonNull EditText fieldValue) {
    this.rootView = rootView;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellMultilinetextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellMultilinetextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the inflater has no parent to build layout params from. The root's
    // layout attributes then go unused until the view is added somewhere.
    View root = inflater.inflate(R.layout.form_cell_multilinetext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellMultilinetextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fieldValue;
      EditText fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top view is not a FrameLayout fails here
      // with ClassCastException rather than with the missing-view exception.
      return new FormCellMultilinetextBinding((FrameLayout) rootView, fieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
