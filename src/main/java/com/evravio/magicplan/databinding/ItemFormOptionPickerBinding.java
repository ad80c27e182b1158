/*
 * Binds an option-picker item layout to typed fields: a name text, a description text and a
 * SymbolView image under a ConstraintLayout root. Either inflate overload inflates the layout and
 * hands it to bind. bind finds the three children in the order description, image, name. It fails
 * with the first missing one, so later children are not looked up once one is absent.
 */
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
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class ItemFormOptionPickerBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionPickerDesc;

  /**
   * The view under this ID must be a SymbolView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SymbolView optionPickerImage;

  @NonNull
  public final TextView optionPickerName;

  private ItemFormOptionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionPickerDesc, @NonNull SymbolView optionPickerImage,
      @NonNull TextView optionPickerName) {
    this.rootView = rootView;
    this.optionPickerDesc = optionPickerDesc;
    this.optionPickerImage = optionPickerImage;
    this.optionPickerName = optionPickerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_form_option_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormOptionPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id tracks the current lookup; if optionPickerImage is absent, the break leaves id as
    // R.id.optionPickerImage and optionPickerName is never searched.
    missingId: {
      id = R.id.optionPickerDesc;
      TextView optionPickerDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerDesc == null) {
        break missingId;
      }

      id = R.id.optionPickerImage;
      SymbolView optionPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerImage == null) {
        break missingId;
      }

      id = R.id.optionPickerName;
      TextView optionPickerName = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemFormOptionPickerBinding((ConstraintLayout) rootView, optionPickerDesc,
          optionPickerImage, optionPickerName);
    }
    // Reached only through a break; the full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
