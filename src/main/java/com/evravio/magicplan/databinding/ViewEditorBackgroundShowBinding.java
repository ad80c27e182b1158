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
 * Class binding an XML layout file to a specific class instance.
 * This class is named using the XML file name in camel case to which we add
 * the "Binding" suffix.
 *
 * This is the binding class handling access to the view elements of the view_editor_background_show.xml layout
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewEditorBackgroundShowBinding implements ViewBinding {

  /** The root view, actually the ConstraintLayout itself */
  @NonNull
  private final ConstraintLayout rootView;

  /** The button per se, the one to be pressed to manage background visibility */
  @NonNull
  public final CardView visibilityBackgroundButton;

  /** The container layout (the same view as the root view) */
  @NonNull
  public final ConstraintLayout visibilityBackgroundContainerTablet;

  /** The icon indicating the background visibility */
  @NonNull
  public final ImageView visibilityBackgroundImageButton;

  /** The label of the background visibility button */
  @NonNull
  public final TextView visibilityBackgroundLabel;

  // Private, so only bind creates instances, after the three child lookups have succeeded.
  private ViewEditorBackgroundShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView visibilityBackgroundButton,
      @NonNull ConstraintLayout visibilityBackgroundContainerTablet,
      @NonNull ImageView visibilityBackgroundImageButton,
      @NonNull TextView visibilityBackgroundLabel) {
    this.rootView = rootView;
    this.visibilityBackgroundButton = visibilityBackgroundButton;
    this.visibilityBackgroundContainerTablet = visibilityBackgroundContainerTablet;
    this.visibilityBackgroundImageButton = visibilityBackgroundImageButton;
    this.visibilityBackgroundLabel = visibilityBackgroundLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewEditorBackgroundShowBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewEditorBackgroundShowBinding
   */
  @NonNull
  public static ViewEditorBackgroundShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewEditorBackgroundShowBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewEditorBackgroundShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is returned. The parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.view_editor_background_show, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewEditorBackgroundShowBinding class.
   *
   * @param rootView   the view to be bound to ViewEditorBackgroundShowBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewEditorBackgroundShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID is saved before the test, so a null result leaves the block with this view's ID for
      // the message.
      id = R.id.visibilityBackgroundButton;
      CardView visibilityBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBackgroundButton == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast instead of searched for and needs no
      // null check. id keeps the previous ID here, which is harmless because no break can happen
      // on this step.
      ConstraintLayout visibilityBackgroundContainerTablet = (ConstraintLayout) rootView;

      id = R.id.visibilityBackgroundImageButton;
      ImageView visibilityBackgroundImageButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBackgroundImageButton == null) {
        break missingId;
      }

      id = R.id.visibilityBackgroundLabel;
      TextView visibilityBackgroundLabel = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBackgroundLabel == null) {
        break missingId;
      }

      // The root is cast again. Both casts throw ClassCastException if the root is not a
      // ConstraintLayout, and the container field and the root are the same object.
      return new ViewEditorBackgroundShowBinding((ConstraintLayout) rootView,
          visibilityBackgroundButton, visibilityBackgroundContainerTablet,
          visibilityBackgroundImageButton, visibilityBackgroundLabel);
    }
    // The exception names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
