/*
 * Holds typed references to the views of the activity_delete_account layout, so callers skip
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an existing root straight to bind. bind resolves thirteen
 * child views by ID and builds the instance only when every one is found; otherwise it throws,
 * naming the first absent ID. All fields are final, so a binding never changes once created.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom BottomNavBar view; bind requires it like every other field, so the layout must declare
   * a view of this class under this ID.
   */
  @NonNull
  public final BottomNavBar bottomNavigationDelete;

  @NonNull
  public final Button contactSupportButton;

  @NonNull
  public final TextView deleteAccountTitle;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView deleteNote;

  /**
   * The four image fields and the four text fields below use numbered IDs; each is required, so
   * removing any one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageDelete1;

  @NonNull
  public final ImageView imageDelete2;

  @NonNull
  public final ImageView imageDelete3;

  @NonNull
  public final ImageView imageDelete4;

  @NonNull
  public final TextView textDelete1;

  @NonNull
  public final TextView textDelete2;

  @NonNull
  public final TextView textDelete3;

  @NonNull
  public final TextView textDelete4;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given, with no checks of its own.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigationDelete, @NonNull Button contactSupportButton,
      @NonNull TextView deleteAccountTitle, @NonNull Button deleteButton,
      @NonNull TextView deleteNote, @NonNull ImageView imageDelete1,
      @NonNull ImageView imageDelete2, @NonNull ImageView imageDelete3,
      @NonNull ImageView imageDelete4, @NonNull TextView textDelete1, @NonNull TextView textDelete2,
      @NonNull TextView textDelete3, @NonNull TextView textDelete4) {
    this.rootView = rootView;
    this.bottomNavigationDelete = bottomNavigationDelete;
    this.contactSupportButton = contactSupportButton;
    this.deleteAccountTitle = deleteAccountTitle;
    this.deleteButton = deleteButton;
    this.deleteNote = deleteNote;
    this.imageDelete1 = imageDelete1;
    this.imageDelete2 = imageDelete2;
    this.imageDelete3 = imageDelete3;
    this.imageDelete4 = imageDelete4;
    this.textDelete1 = textDelete1;
    this.textDelete2 = textDelete2;
    this.textDelete3 = textDelete3;
    this.textDelete4 = textDelete4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the layout root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // Attaching is done by hand after inflation, so the same root view is both added to parent and
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails and breaks out it still holds the ID
    // that was missing.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below; the only normal exit is the return inside it.
    missingId: {
      id = R.id.bottomNavigationDelete;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the ID; the generic result is assigned to the declared type.
      BottomNavBar bottomNavigationDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDelete == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountTitle;
      TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteNote;
      TextView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.imageDelete1;
      ImageView imageDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete1 == null) {
        break missingId;
      }

      id = R.id.imageDelete2;
      ImageView imageDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete2 == null) {
        break missingId;
      }

      id = R.id.imageDelete3;
      ImageView imageDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete3 == null) {
        break missingId;
      }

      id = R.id.imageDelete4;
      ImageView imageDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete4 == null) {
        break missingId;
      }

      id = R.id.textDelete1;
      TextView textDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (textDelete1 == null) {
        break missingId;
      }

      id = R.id.textDelete2;
      TextView textDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (textDelete2 == null) {
        break missingId;
      }

      id = R.id.textDelete3;
      TextView textDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (textDelete3 == null) {
        break missingId;
      }

      id = R.id.textDelete4;
      TextView textDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (textDelete4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast assumes the layout root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, bottomNavigationDelete,
          contactSupportButton, deleteAccountTitle, deleteButton, deleteNote, imageDelete1,
          imageDelete2, imageDelete3, imageDelete4, textDelete1, textDelete2, textDelete3,
          textDelete4);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing deleteNote ends the search before the image and text lookups and gives a message
    // ending in id/deleteNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
