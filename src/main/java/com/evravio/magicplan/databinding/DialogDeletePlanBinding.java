/*
 * Binds the four text views of the dialog_delete_plan layout: two options, a subtitle and a title.
 * inflate creates the tree and hands it to bind. bind looks each view up by id in a fixed order,
 * then returns an immutable holder or throws naming the first absent one. The binding keeps no
 * other state, so one instance corresponds to exactly one inflated tree.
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

public final class DialogDeletePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteFromBoth;

  @NonNull
  public final TextView deleteFromDevice;

  @NonNull
  public final TextView deleteSubtitle;

  @NonNull
  public final TextView deleteTitle;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null. All four
   * parameters are TextViews, so swapping arguments would compile yet bind the wrong views.
   */
  private DialogDeletePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteFromBoth, @NonNull TextView deleteFromDevice,
      @NonNull TextView deleteSubtitle, @NonNull TextView deleteTitle) {
    this.rootView = rootView;
    this.deleteFromBoth = deleteFromBoth;
    this.deleteFromDevice = deleteFromDevice;
    this.deleteSubtitle = deleteSubtitle;
    this.deleteTitle = deleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, because with true the
    // inflater would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.dialog_delete_plan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that failed.
      // When several are missing, deleteFromBoth is reported first and deleteTitle last.
      id = R.id.deleteFromBoth;
      TextView deleteFromBoth = ViewBindings.findChildViewById(rootView, id);
      if (deleteFromBoth == null) {
        break missingId;
      }

      id = R.id.deleteFromDevice;
      TextView deleteFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteFromDevice == null) {
        break missingId;
      }

      id = R.id.deleteSubtitle;
      TextView deleteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteSubtitle == null) {
        break missingId;
      }

      id = R.id.deleteTitle;
      TextView deleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new DialogDeletePlanBinding((ConstraintLayout) rootView, deleteFromBoth,
          deleteFromDevice, deleteSubtitle, deleteTitle);
    }
    // Uses the full resource name in the message; for example, if only deleteTitle is missing, it
    // ends in ":id/deleteTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
