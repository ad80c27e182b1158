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
 * This is the binding class handling access to the view elements of the view_debug_info.xml layout
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewDebugInfoBinding implements ViewBinding {

  /** The root view, actually the ConstraintLayout itself */
  @NonNull
  private final ConstraintLayout rootView;

  /** The app version label */
  @NonNull
  public final TextView deviceAppVersionLabel;

  /** The app version value */
  @NonNull
  public final TextView deviceAppVersionValue;

  /** The device id label */
  @NonNull
  public final TextView deviceIdLabel;

  /** The device id value */
  @NonNull
  public final TextView deviceIdValue;

  /** The device model label */
  @NonNull
  public final TextView deviceModelLabel;

  /** The device model value */
  @NonNull
  public final TextView deviceModelValue;

  /** The OS label */
  @NonNull
  public final TextView deviceOsLabel;

  /** The OS value */
  @NonNull
  public final TextView deviceOsValue;

  /** Update information label */
  @NonNull
  public final TextView updateAvailable;

  // Reached only from bind once all nine lookups have succeeded, so every field is non-null.
  private ViewDebugInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceAppVersionLabel, @NonNull TextView deviceAppVersionValue,
      @NonNull TextView deviceIdLabel, @NonNull TextView deviceIdValue,
      @NonNull TextView deviceModelLabel, @NonNull TextView deviceModelValue,
      @NonNull TextView deviceOsLabel, @NonNull TextView deviceOsValue,
      @NonNull TextView updateAvailable) {
    this.rootView = rootView;
    this.deviceAppVersionLabel = deviceAppVersionLabel;
    this.deviceAppVersionValue = deviceAppVersionValue;
    this.deviceIdLabel = deviceIdLabel;
    this.deviceIdValue = deviceIdValue;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceModelValue = deviceModelValue;
    this.deviceOsLabel = deviceOsLabel;
    this.deviceOsValue = deviceOsValue;
    this.updateAvailable = updateAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewDebugInfoBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewDebugInfoBinding
   */
  @NonNull
  public static ViewDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with default layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewDebugInfoBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Adding the view is a separate step, so the
    // value returned here is always the new root and not the parent.
    View root = inflater.inflate(R.layout.view_debug_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewDebugInfoBinding class.
   *
   * @param rootView   the view to be bound to ViewDebugInfoBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewDebugInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, each saving its ID first. The first one that returns null
    // exits the block, and its ID is the one named in the exception. Reordering the steps changes
    // only which ID is reported when several are absent.
    missingId: {
      id = R.id.deviceAppVersionLabel;
      // The declared type drives the cast of the lookup result, so a non-TextView under this ID
      // throws ClassCastException.
      TextView deviceAppVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceAppVersionLabel == null) {
        break missingId;
      }

      id = R.id.deviceAppVersionValue;
      TextView deviceAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceAppVersionValue == null) {
        break missingId;
      }

      id = R.id.deviceIdLabel;
      TextView deviceIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdLabel == null) {
        break missingId;
      }

      id = R.id.deviceIdValue;
      TextView deviceIdValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdValue == null) {
        break missingId;
      }

      id = R.id.deviceModelLabel;
      TextView deviceModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLabel == null) {
        break missingId;
      }

      id = R.id.deviceModelValue;
      TextView deviceModelValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelValue == null) {
        break missingId;
      }

      id = R.id.deviceOsLabel;
      TextView deviceOsLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceOsLabel == null) {
        break missingId;
      }

      id = R.id.deviceOsValue;
      TextView deviceOsValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceOsValue == null) {
        break missingId;
      }

      id = R.id.updateAvailable;
      TextView updateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewDebugInfoBinding((ConstraintLayout) rootView, deviceAppVersionLabel,
          deviceAppVersionValue, deviceIdLabel, deviceIdValue, deviceModelLabel, deviceModelValue,
          deviceOsLabel, deviceOsValue, updateAvailable);
    }
    // getResourceName gives the readable name of the ID that failed, rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
