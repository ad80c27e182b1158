/*
 * Binds the item_custom_field layout: a checkbox and a name text under a ConstraintLayout root.
 * bind looks up the checkbox and then the name, failing on the first one that is absent. It
 * exposes the root twice, once through getRoot and once as the customFieldLayout field, and both
 * are the same object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemCustomFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox customFieldItemCheckbox;

  @NonNull
  public final TextView customFieldItemName;

  /**
   * This is not a separate child: bind assigns the root view itself, so changes made through this
   * field and through getRoot touch one view.
   */
  @NonNull
  public final ConstraintLayout customFieldLayout;

  private ItemCustomFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox customFieldItemCheckbox, @NonNull TextView customFieldItemName,
      @NonNull ConstraintLayout customFieldLayout) {
    this.rootView = rootView;
    this.customFieldItemCheckbox = customFieldItemCheckbox;
    this.customFieldItemName = customFieldItemName;
    this.customFieldLayout = customFieldLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFieldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If the checkbox is missing, the name is never looked up and the exception reports
      // R.id.customFieldItemCheckbox.
      id = R.id.customFieldItemCheckbox;
      CheckBox customFieldItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customFieldItemCheckbox == null) {
        break missingId;
      }

      id = R.id.customFieldItemName;
      TextView customFieldItemName = ViewBindings.findChildViewById(rootView, id);
      if (customFieldItemName == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is already in hand. This cast, like the
      // one below, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout customFieldLayout = (ConstraintLayout) rootView;

      return new ItemCustomFieldBinding((ConstraintLayout) rootView, customFieldItemCheckbox,
          customFieldItemName, customFieldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
