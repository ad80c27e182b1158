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

/**
 * Class binding an XML layout file to a specific class instance.
 * This class is named using the XML file name in camel case to which we add
 * the "Binding" suffix.
 *
 * This is the binding class handling access to the view elements of the view_editor_adhoc_measure.xml layout
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewEditorAdhocMeasureBinding implements ViewBinding {

  /** The root view, actually the ConstraintLayout itself */
  @NonNull
  private final ConstraintLayout rootView;

  /** Done button of the ad hoc measure */
  @NonNull
  public final TextView adHocMeasureDoneButton;

  /** Delete button of the ad hoc measure */
  @NonNull
  public final TextView addHocDelete;

  /** Text of the ad hoc measure */
  @NonNull
  public final TextView addHocTextView;

  // Private, so only bind builds instances, after each of the three views has been found.
  private ViewEditorAdhocMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adHocMeasureDoneButton, @NonNull TextView addHocDelete,
      @NonNull TextView addHocTextView) {
    this.rootView = rootView;
    this.adHocMeasureDoneButton = adHocMeasureDoneButton;
    this.addHocDelete = addHocDelete;
    this.addHocTextView = addHocTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewEditorAdhocMeasureBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewEditorAdhocMeasureBinding
   */
  @NonNull
  public static ViewEditorAdhocMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewEditorAdhocMeasureBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewEditorAdhocMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. The parent contributes layout
    // parameters only.
    View root = inflater.inflate(R.layout.view_editor_adhoc_measure, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewEditorAdhocMeasureBinding class.
   *
   * @param rootView   the view to be bound to ViewEditorAdhocMeasureBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewEditorAdhocMeasureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so leaving the block on a null result carries the ID of the
    // first absent view to the exception below. Views after it are not searched.
    missingId: {
      id = R.id.adHocMeasureDoneButton;
      TextView adHocMeasureDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (adHocMeasureDoneButton == null) {
        break missingId;
      }

      id = R.id.addHocDelete;
      TextView addHocDelete = ViewBindings.findChildViewById(rootView, id);
      if (addHocDelete == null) {
        break missingId;
      }

      id = R.id.addHocTextView;
      TextView addHocTextView = ViewBindings.findChildViewById(rootView, id);
      if (addHocTextView == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new ViewEditorAdhocMeasureBinding((ConstraintLayout) rootView, adHocMeasureDoneButton,
          addHocDelete, addHocTextView);
    }
    // Names the missing view by its resource name taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
