/*
 * Binds the form_cell_list layout. inflate builds the tree and passes it to bind, which looks up
 * the two text children in order and wraps them with the FrameLayout root. A missing child stops
 * binding with an exception that names that id. A caller therefore either gets every field
 * non-null or no binding at all.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView customFormValueChosen;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final FrameLayout frameLayoutCellList;

  private FormCellListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView customFormValueChosen, @NonNull TextView fieldName,
      @NonNull FrameLayout frameLayoutCellList) {
    this.rootView = rootView;
    this.customFormValueChosen = customFormValueChosen;
    this.fieldName = fieldName;
    this.frameLayoutCellList = frameLayoutCellList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and returning parent, so root is
    // the layout's own top view. It is attached below only when asked.
    View root = inflater.inflate(R.layout.form_cell_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null wins. If both text views are missing, the
    // message names customFormValueChosen, because fieldName is never searched.
    missingId: {
      id = R.id.customFormValueChosen;
      TextView customFormValueChosen = ViewBindings.findChildViewById(rootView, id);
      if (customFormValueChosen == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      // frameLayoutCellList is the root itself, so this field and getRoot return one view. The
      // root must be a FrameLayout or the cast throws.
      FrameLayout frameLayoutCellList = (FrameLayout) rootView;

      return new FormCellListBinding((FrameLayout) rootView, customFormValueChosen, fieldName,
          frameLayoutCellList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
