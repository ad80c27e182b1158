/*
 * Binds the form_cell_upgrade layout, a ConstraintLayout root with upgradeButton and upgradeTitle
 * inside. bind exposes the root twice, as getRoot() and as layoutRoot, and resolves the two
 * children by id. If either child is absent, it throws with that child's resource name.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FormCellUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final TextView upgradeTitle;

  private FormCellUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull Button upgradeButton,
      @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.upgradeButton = upgradeButton;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCellUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCellUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_cell_upgrade, parent, false);
    // Attaching by hand after inflating with attach set to false keeps the returned root as the
    // inflated layout itself; inflating with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCellUpgradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

    // layoutRoot, cast just above, is the same object as rootView. It is taken by cast because
    // findChildViewById searches only beneath the root, never the root itself. The cast runs
    // first, so a wrong root type fails before any child is checked.
    int id;
    missingId: {
      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgradeTitle;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      return new FormCellUpgradeBinding((ConstraintLayout) rootView, layoutRoot, upgradeButton,
          upgradeTitle);
    }
    // Reached only through a break, when upgradeButton or upgradeTitle was not found; the message
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
