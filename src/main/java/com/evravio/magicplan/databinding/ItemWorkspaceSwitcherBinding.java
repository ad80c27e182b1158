/*
 * Holds the views of an inflated item_workspace_switcher layout: a ConstraintLayout root, three
 * nested ConstraintLayouts, two TextViews and an ImageView. bind looks the children up one by one
 * in field order and stops at the first one that is absent, throwing a NullPointerException with
 * its resource name. Only a complete set produces a binding. workspaceSwitcherContainer is not
 * looked up but taken from the root, so it and getRoot() return the same object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A view binding object class that holds a reference to the item_workspace_switcher.xml layout
 * file, and prepares for accessing the widgets defines in layout file
 */
public final class ItemWorkspaceSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's children, so it is a descendant and a different object from the
   * root and from workspaceSwitcherContainer.
   */
  @NonNull
  public final ConstraintLayout homeScreenWorkspaceSwitcher;

  @NonNull
  public final TextView workspaceDescription;

  @NonNull
  public final TextView workspaceName;

  @NonNull
  public final ConstraintLayout workspaceSwitcherClickable;

  /**
   * Always the same object as rootView, because bind assigns the cast root to it instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout workspaceSwitcherContainer;

  @NonNull
  public final ImageView workspaceSwitcherIcon;

  private ItemWorkspaceSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeScreenWorkspaceSwitcher,
      @NonNull TextView workspaceDescription, @NonNull TextView workspaceName,
      @NonNull ConstraintLayout workspaceSwitcherClickable,
      @NonNull ConstraintLayout workspaceSwitcherContainer,
      @NonNull ImageView workspaceSwitcherIcon) {
    this.rootView = rootView;
    this.homeScreenWorkspaceSwitcher = homeScreenWorkspaceSwitcher;
    this.workspaceDescription = workspaceDescription;
    this.workspaceName = workspaceName;
    this.workspaceSwitcherClickable = workspaceSwitcherClickable;
    this.workspaceSwitcherContainer = workspaceSwitcherContainer;
    this.workspaceSwitcherIcon = workspaceSwitcherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkspaceSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when asked for, is done separately
    // so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_workspace_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides the error. For a layout lacking both workspaceName and
      // workspaceSwitcherIcon, id last holds workspaceName, so that name is reported and the icon
      // is never looked up.
      id = R.id.homeScreenWorkspaceSwitcher;
      ConstraintLayout homeScreenWorkspaceSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenWorkspaceSwitcher == null) {
        break missingId;
      }

      id = R.id.workspaceDescription;
      TextView workspaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (workspaceDescription == null) {
        break missingId;
      }

      id = R.id.workspaceName;
      TextView workspaceName = ViewBindings.findChildViewById(rootView, id);
      if (workspaceName == null) {
        break missingId;
      }

      id = R.id.workspaceSwitcherClickable;
      ConstraintLayout workspaceSwitcherClickable = ViewBindings.findChildViewById(rootView, id);
      if (workspaceSwitcherClickable == null) {
        break missingId;
      }

      // The root layout is itself the switcher container
      ConstraintLayout workspaceSwitcherContainer = (ConstraintLayout) rootView;

      // The container assignment above can fail only by ClassCastException, so id still holds
      // workspaceSwitcherClickable's value until this line overwrites it.
      id = R.id.workspaceSwitcherIcon;
      ImageView workspaceSwitcherIcon = ViewBindings.findChildViewById(rootView, id);
      if (workspaceSwitcherIcon == null) {
        break missingId;
      }

      return new ItemWorkspaceSwitcherBinding((ConstraintLayout) rootView,
          homeScreenWorkspaceSwitcher, workspaceDescription, workspaceName,
          workspaceSwitcherClickable, workspaceSwitcherContainer, workspaceSwitcherIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
