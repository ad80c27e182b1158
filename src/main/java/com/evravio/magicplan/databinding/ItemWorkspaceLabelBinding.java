/*
 * Binds the item_workspace_label layout, whose root is itself a TextView, so the single exposed
 * view and the root are one object. No child lookup happens; bind only checks for null and casts.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

/**
 * A view binding object class that holds a reference to the item_workspace_label.xml layout file,
 * and prepares for accessing the widgets defines in layout file
 */
public final class ItemWorkspaceLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView workspaceLabel;

  private ItemWorkspaceLabelBinding(@NonNull TextView rootView,
      @NonNull TextView workspaceLabel) {
    this.rootView = rootView;
    this.workspaceLabel = workspaceLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkspaceLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workspace_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceLabelBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root view itself; a root of any other view type makes this cast throw
    // ClassCastException.
    TextView workspaceLabel = (TextView) rootView;

    return new ItemWorkspaceLabelBinding((TextView) rootView, workspaceLabel);
  }
}
