/*
 * Wraps one inflated copy of the view_ar_catalog layout: inflate builds the view tree, and bind
 * looks up ten required children by id and stores them in public final fields that callers read
 * directly. Both inflate overloads end in bind, so a binding exists only when every child was
 * found. getRoot hands back the outer ConstraintLayout. Instances do not change once built, and
 * each inflate call yields a new tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewArCatalogBinding implements ViewBinding {
  /**
   * Outer layout returned by getRoot. bind casts the passed root to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteLabel;

  @NonNull
  public final ConstraintLayout doorsButton;

  @NonNull
  public final ImageView doorsIcon;

  @NonNull
  public final TextView doorsLabel;

  @NonNull
  public final RecyclerView doorsRecycler;

  @NonNull
  public final ConstraintLayout windowsButton;

  @NonNull
  public final ImageView windowsIcon;

  @NonNull
  public final TextView windowsLabel;

  private ViewArCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deleteButton, @NonNull ImageView deleteIcon,
      @NonNull TextView deleteLabel, @NonNull ConstraintLayout doorsButton,
      @NonNull ImageView doorsIcon, @NonNull TextView doorsLabel,
      @NonNull RecyclerView doorsRecycler, @NonNull ConstraintLayout windowsButton,
      @NonNull ImageView windowsIcon, @NonNull TextView windowsLabel) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.deleteLabel = deleteLabel;
    this.doorsButton = doorsButton;
    this.doorsIcon = doorsIcon;
    this.doorsLabel = doorsLabel;
    this.doorsRecycler = doorsRecycler;
    this.windowsButton = windowsButton;
    this.windowsIcon = windowsIcon;
    this.windowsLabel = windowsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach, so the tree is built on its own and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, supply layout params without
    // adding the view. Attaching happens only in the next step, so bind always receives the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_ar_catalog, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArCatalogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is reassigned before each one, so the reported id
      // is the first absent one. If deleteButton and deleteIcon exist but deleteLabel does not,
      // the break leaves id at R.id.deleteLabel.
      id = R.id.deleteButton;
      ConstraintLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.deleteLabel;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = R.id.doorsButton;
      ConstraintLayout doorsButton = ViewBindings.findChildViewById(rootView, id);
      if (doorsButton == null) {
        break missingId;
      }

      id = R.id.doorsIcon;
      ImageView doorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorsIcon == null) {
        break missingId;
      }

      id = R.id.doorsLabel;
      TextView doorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorsLabel == null) {
        break missingId;
      }

      id = R.id.doorsRecycler;
      RecyclerView doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.windowsButton;
      ConstraintLayout windowsButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsButton == null) {
        break missingId;
      }

      id = R.id.windowsIcon;
      ImageView windowsIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowsIcon == null) {
        break missingId;
      }

      id = R.id.windowsLabel;
      TextView windowsLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowsLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ViewArCatalogBinding((ConstraintLayout) rootView, deleteButton, deleteIcon,
          deleteLabel, doorsButton, doorsIcon, doorsLabel, doorsRecycler, windowsButton,
          windowsIcon, windowsLabel);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message ends
    // with id/deleteLabel. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
