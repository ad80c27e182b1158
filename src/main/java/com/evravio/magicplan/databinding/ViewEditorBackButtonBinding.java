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
 * Class binding an XML layout file to a specific class instance.
 * This class is named using the XML file name in camel case to which we add
 * the "Binding" suffix.
 *
 * This is the binding class handling access to the view elements of the view_editor_back_button.xml layout
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewEditorBackButtonBinding implements ViewBinding {

  /** The root view, actually the ConstraintLayout itself */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button per se, the entire layout where the back button is defined
   * (the same view as the root view)
   */
  @NonNull
  public final ConstraintLayout backButton;

  /** The chevron image of the button */
  @NonNull
  public final ImageView backButtonChevron;

  /** The text of the button */
  @NonNull
  public final TextView backButtonText;

  // Reached only from bind, after both child lookups have succeeded.
  private ViewEditorBackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonChevron,
      @NonNull TextView backButtonText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonChevron = backButtonChevron;
    this.backButtonText = backButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewEditorBackButtonBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewEditorBackButtonBinding
   */
  @NonNull
  public static ViewEditorBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewEditorBackButtonBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewEditorBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, so the returned view is the new root.
    View root = inflater.inflate(R.layout.view_editor_back_button, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewEditorBackButtonBinding class.
   *
   * @param rootView   the view to be bound to ViewEditorBackButtonBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewEditorBackButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The back button is the root view itself, so it is taken by a cast and not looked up among
      // the children; the two fields hold the same object. No null check or assignment to id
      // happens here. A break placed before the next line would leave id unassigned and fail to
      // compile.
      ConstraintLayout backButton = (ConstraintLayout) rootView;

      // From here on each ID is saved before its test, so the exception names the first view that
      // was not found.
      id = R.id.backButtonChevron;
      ImageView backButtonChevron = ViewBindings.findChildViewById(rootView, id);
      if (backButtonChevron == null) {
        break missingId;
      }

      id = R.id.backButtonText;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      // The root is cast a second time. Both casts throw ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewEditorBackButtonBinding((ConstraintLayout) rootView, backButton,
          backButtonChevron, backButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
