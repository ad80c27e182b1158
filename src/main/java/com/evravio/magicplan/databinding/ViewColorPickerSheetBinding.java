package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.views.HSVColorWheel;
import com.evravio.magicplan.ui.edition.views.HSVValueSlider;

/**
 * Class binding an XML layout file to a specific class instance.
 * This class is named using the XML file name in camel case to which we add
 * the "Binding" suffix.
 *
 * This is the binding class handling access to the view elements of the view_color_picker_sheet.xml layout.
 * It is used to access the different views directly without additional cast or method call.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"unused", "RedundantSuppression", "CanBeFinal"})
public final class ViewColorPickerSheetBinding implements ViewBinding {

  /** The root view, actually the ConstraintLayout itself */
  @NonNull
  private final ConstraintLayout rootView;

  /** This is the button per se, the one to be pressed to Cancel the ColorPicker dialog */
  @NonNull
  public final TextView cancelButton;

  /** The color wheel */
  @NonNull
  public final HSVColorWheel colorPickerView;

  /** The shade selector as a slider */
  @NonNull
  public final HSVValueSlider colorShadeSlider;

  /** The previously selected colors, shown in a recycler view */
  @NonNull
  public final RecyclerView historyRecyclerView;

  /** The title for the Color history */
  @NonNull
  public final TextView historyTitle;

  /** Preset colors as a recycler view */
  @NonNull
  public final RecyclerView presetsRecyclerView;

  /** Title of presets */
  @NonNull
  public final TextView presetsTitle;

  /** Title top */
  @NonNull
  public final TextView titleLabel;

  /** This is the button per se, the one to be pressed to Confirm the new color selection */
  @NonNull
  public final TextView validateButton;

  // Private, so instances come only from bind, which has already null-checked every view. All
  // public fields are therefore non-null for the life of the binding.
  private ViewColorPickerSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull HSVColorWheel colorPickerView,
      @NonNull HSVValueSlider colorShadeSlider, @NonNull RecyclerView historyRecyclerView,
      @NonNull TextView historyTitle, @NonNull RecyclerView presetsRecyclerView,
      @NonNull TextView presetsTitle, @NonNull TextView titleLabel,
      @NonNull TextView validateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colorPickerView = colorPickerView;
    this.colorShadeSlider = colorShadeSlider;
    this.historyRecyclerView = historyRecyclerView;
    this.historyTitle = historyTitle;
    this.presetsRecyclerView = presetsRecyclerView;
    this.presetsTitle = presetsTitle;
    this.titleLabel = titleLabel;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ViewColorPickerSheetBinding view as needed.
   *
   * @param inflater LayoutInflater of the app/view.
   * @return binding   the newly inflated ViewColorPickerSheetBinding
   */
  @NonNull
  public static ViewColorPickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ViewColorPickerSheetBinding view as needed.
   *
   * @param inflater   LayoutInflater of the app/view.
   * @param parent     Parent view to add the inflated view to, may be null.
   * @param attachToParent If true, attaches to the parent (provided)
   * @return binding   the binding for the newly inflated view
   */
  @NonNull
  public static ViewColorPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done separately below, so this call always returns the inflated root rather than the
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.view_color_picker_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the provided view to an existing ViewColorPickerSheetBinding class.
   *
   * @param rootView   the view to be bound to ViewColorPickerSheetBinding
   * @return binding   the binding for the given view
   */
  @NonNull
  public static ViewColorPickerSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before testing the result. On the first null the block exits
    // with id naming that view, and the views after it are never looked up. The order here only
    // decides which missing ID gets reported.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      // The lookup's result type is inferred from this declaration, so a view of another class
      // under this ID throws ClassCastException here rather than yielding null.
      HSVColorWheel colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorShadeSlider;
      HSVValueSlider colorShadeSlider = ViewBindings.findChildViewById(rootView, id);
      if (colorShadeSlider == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.presetsRecyclerView;
      RecyclerView presetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (presetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.presetsTitle;
      TextView presetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetsTitle == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.validateButton;
      TextView validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // A layout root of any other class makes this cast throw ClassCastException, not the
      // NullPointerException below.
      return new ViewColorPickerSheetBinding((ConstraintLayout) rootView, cancelButton,
          colorPickerView, colorShadeSlider, historyRecyclerView, historyTitle, presetsRecyclerView,
          presetsTitle, titleLabel, validateButton);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view instead
    // of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
