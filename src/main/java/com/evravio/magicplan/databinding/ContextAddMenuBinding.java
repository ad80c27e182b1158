/*
 * Gives typed access to the views of the context_add_menu layout, whose root is a CardView. The
 * layout holds five entries (form, note, object, photo and room), each made of a ConstraintLayout,
 * an ImageView and a TextView. inflate builds the tree and passes its root to bind, which looks up
 * each child by id and calls the private constructor only when all of them are found. A missing
 * child stops bind with a NullPointerException that names the first id not found, so a binding
 * never holds only some of its views.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Instances come only from bind. Each field is final and set once in the constructor.
 */
public final class ContextAddMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each entry has three members named Container, Image and Label, found by separate ids, so an
   * entry's layout must keep all three ids for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ImageView formImage;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final ConstraintLayout noteContainer;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ConstraintLayout objectContainer;

  @NonNull
  public final ImageView objectImage;

  @NonNull
  public final TextView objectLabel;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final ConstraintLayout roomContainer;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final TextView roomLabel;

  /**
   * Parameters repeat the type pattern ConstraintLayout, ImageView, TextView, so swapping two
   * entries in the call at the end of bind would compile but wire the wrong views.
   */
  private ContextAddMenuBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout formContainer, @NonNull ImageView formImage,
      @NonNull TextView formLabel, @NonNull ConstraintLayout noteContainer,
      @NonNull ImageView noteImage, @NonNull TextView noteLabel,
      @NonNull ConstraintLayout objectContainer, @NonNull ImageView objectImage,
      @NonNull TextView objectLabel, @NonNull ConstraintLayout photoContainer,
      @NonNull ImageView photoImage, @NonNull TextView photoLabel,
      @NonNull ConstraintLayout roomContainer, @NonNull ImageView roomImage,
      @NonNull TextView roomLabel) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.formImage = formImage;
    this.formLabel = formLabel;
    this.noteContainer = noteContainer;
    this.noteImage = noteImage;
    this.noteLabel = noteLabel;
    this.objectContainer = objectContainer;
    this.objectImage = objectImage;
    this.objectLabel = objectLabel;
    this.photoContainer = photoContainer;
    this.photoImage = photoImage;
    this.photoLabel = photoLabel;
    this.roomContainer = roomContainer;
    this.roomImage = roomImage;
    this.roomLabel = roomLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind, while a non-null
    // parent still supplies LayoutParams. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.context_add_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextAddMenuBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run entry by entry from form to room. With both noteLabel and roomImage missing,
    // the message names noteLabel.
    missingId: {
      id = R.id.formContainer;
      // The cast to each declared type happens at the assignment, so a view of the wrong class
      // with a matching id throws ClassCastException instead of breaking out.
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.formImage;
      ImageView formImage = ViewBindings.findChildViewById(rootView, id);
      if (formImage == null) {
        break missingId;
      }

      id = R.id.formLabel;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      ConstraintLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteImage;
      ImageView noteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.objectContainer;
      ConstraintLayout objectContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectContainer == null) {
        break missingId;
      }

      id = R.id.objectImage;
      ImageView objectImage = ViewBindings.findChildViewById(rootView, id);
      if (objectImage == null) {
        break missingId;
      }

      id = R.id.objectLabel;
      TextView objectLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectLabel == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photoLabel;
      TextView photoLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoLabel == null) {
        break missingId;
      }

      id = R.id.roomContainer;
      ConstraintLayout roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      id = R.id.roomImage;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.roomLabel;
      TextView roomLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLabel == null) {
        break missingId;
      }

      // The CardView cast is checked only here, after all children were found.
      return new ContextAddMenuBinding((CardView) rootView, formContainer, formImage, formLabel,
          noteContainer, noteImage, noteLabel, objectContainer, objectImage, objectLabel,
          photoContainer, photoImage, photoLabel, roomContainer, roomImage, roomLabel);
    }
    // This is reached only through a break. The full name, for example
    // "com.evravio.magicplan:id/roomLabel", points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reports a tree that does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
