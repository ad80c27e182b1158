package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Class binding an XML layout file to a specific class instance.
 * This class is named using the XML file name in camel case to which we add
 * the "Binding" suffix.
 *
 * This is the binding class handling access to the view elements of the view_custom_module.xml layout
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewCustomModuleBinding implements ViewBinding {

  /** The root view, actually the ScrollView itself */
  @NonNull
  private final ScrollView rootView;

  /** The image used in the Add Task button */
  @NonNull
  public final ImageView addTaskImage;

  /** The layout acting as 'Add Task' button */
  @NonNull
  public final ConstraintLayout addTaskLayout;

  /** The layout holding the Custom Module Details */
  @NonNull
  public final ConstraintLayout customModuleDetails;

  /** The image of the details section */
  @NonNull
  public final ImageView customModuleDetailsImage;

  /** The content displays the custom module label */
  @NonNull
  public final TextView customModuleLabel;

  /** The content displays all tasks in a recycler view */
  @NonNull
  public final RecyclerView customModuleTaskRecycler;

  /** A Separator for the details section */
  @NonNull
  public final View detailsSeparator;

  /** A Separator for the tasks section */
  @NonNull
  public final View tasksSeparator;

  // Only bind calls this, after every lookup has succeeded, so no field can hold null.
  private ViewCustomModuleBinding(@NonNull ScrollView rootView, @NonNull ImageView addTaskImage,
      @NonNull ConstraintLayout addTaskLayout,
      @NonNull ConstraintLayout customModuleDetails,
      @NonNull ImageView customModuleDetailsImage, @NonNull TextView customModuleLabel,
      @NonNull RecyclerView customModuleTaskRecycler, @NonNull View detailsSeparator,
      @NonNull View tasksSeparator) {
    this.rootView = rootView;
    this.addTaskImage = addTaskImage;
    this.addTaskLayout = addTaskLayout;
    this.customModuleDetails = customModuleDetails;
    this.customModuleDetailsImage = customModuleDetailsImage;
    this.customModuleLabel = customModuleLabel;
    this.customModuleTaskRecycler = customModuleTaskRecycler;
    this.detailsSeparator = detailsSeparator;
    this.tasksSeparator = tasksSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewCustomModuleBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewCustomModuleBinding
   */
  @NonNull
  public static ViewCustomModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has default layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewCustomModuleBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewCustomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout parameters, which keeps the
    // return value the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_custom_module, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewCustomModuleBinding class.
   *
   * @param rootView   the view to be bound to ViewCustomModuleBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewCustomModuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its view is tested. A null result leaves the block at once
    // with id still holding that ID, so only the first missing view is reported.
    missingId: {
      id = R.id.addTaskImage;
      ImageView addTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (addTaskImage == null) {
        break missingId;
      }

      id = R.id.addTaskLayout;
      ConstraintLayout addTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTaskLayout == null) {
        break missingId;
      }

      id = R.id.customModuleDetails;
      ConstraintLayout customModuleDetails = ViewBindings.findChildViewById(rootView, id);
      if (customModuleDetails == null) {
        break missingId;
      }

      id = R.id.customModuleDetailsImage;
      ImageView customModuleDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (customModuleDetailsImage == null) {
        break missingId;
      }

      id = R.id.customModuleLabel;
      TextView customModuleLabel = ViewBindings.findChildViewById(rootView, id);
      if (customModuleLabel == null) {
        break missingId;
      }

      id = R.id.customModuleTaskRecycler;
      RecyclerView customModuleTaskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (customModuleTaskRecycler == null) {
        break missingId;
      }

      id = R.id.detailsSeparator;
      // Declared as a plain View, so any widget class under this ID is accepted. The typed lookups
      // above throw ClassCastException if the class in the layout differs.
      View detailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeparator == null) {
        break missingId;
      }

      id = R.id.tasksSeparator;
      View tasksSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tasksSeparator == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other class makes this cast throw ClassCastException
      // before a binding is built.
      return new ViewCustomModuleBinding((ScrollView) rootView, addTaskImage, addTaskLayout,
          customModuleDetails, customModuleDetailsImage, customModuleLabel, customModuleTaskRecycler,
          detailsSeparator, tasksSeparator);
    }
    // The message carries the resource name of the first missing view, which is taken from the
    // last value stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
