/*
 * Binds the dimensions_picker_fragment_dimensions_picker layout, which holds a nested buttons bar,
 * cancel and save TextViews, a FrameLayout container and an inner main ConstraintLayout. Like the
 * other bindings, inflate creates the tree and bind resolves the children by ID, throwing on the
 * first one not found. Two things differ: the buttons bar is wrapped in its own
 * DimensionsPickerLayoutButtonsBarBinding, and the root appears twice, as the private rootView_
 * and as the public rootView field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DimensionsPickerFragmentDimensionsPickerBinding implements ViewBinding {
  /**
   * The trailing underscore separates this private root from the public rootView field. bind
   * supplies the same object for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final DimensionsPickerLayoutButtonsBarBinding buttonsBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout mainView;

  /**
   * Same object as getRoot() returns. It is exposed as a field rather than found by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView saveButton;

  /**
   * rootView_ and rootView both receive the single root that bind casts once.
   */
  private DimensionsPickerFragmentDimensionsPickerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull DimensionsPickerLayoutButtonsBarBinding buttonsBar,
      @NonNull TextView cancelButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout mainView, @NonNull ConstraintLayout rootView,
      @NonNull TextView saveButton) {
    this.rootView_ = rootView_;
    this.buttonsBar = buttonsBar;
    this.cancelButton = cancelButton;
    this.fragmentContainer = fragmentContainer;
    this.mainView = mainView;
    this.rootView = rootView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DimensionsPickerFragmentDimensionsPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerFragmentDimensionsPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dimensions_picker_fragment_dimensions_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerFragmentDimensionsPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML IDs use underscores (buttons_bar, fragment_container, main_view) while the fields
      // use camel case. The lookup uses the R constant, not the field name.
      id = R.id.buttons_bar;
      View buttonsBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before the remaining IDs
      // are checked. It is a separate holder, so its children are reached through buttonsBar
      // rather than through fields of this class.
      DimensionsPickerLayoutButtonsBarBinding binding_buttonsBar = DimensionsPickerLayoutButtonsBarBinding.bind(buttonsBar);

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_view;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The root layout is bound both as the binding root and as the rootView field
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // saveButton is checked after the root cast. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before a missing saveButton could be reported.
      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new DimensionsPickerFragmentDimensionsPickerBinding(rootLayout,
          binding_buttonsBar, cancelButton, fragmentContainer, mainView, rootLayout, saveButton);
    }
    // Only a break reaches here, and id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
