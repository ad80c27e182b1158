/*
 * Binds a menu item layout to typed fields under a RelativeLayout root: a title, a description, a
 * capture warning, an image and a nested button layout. Both inflate overloads inflate the layout
 * without attaching it through the inflater and pass the result to bind. bind resolves the five
 * children in a fixed order and throws on the first one that is absent, naming its resource ID.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemMenuBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView captureWarning;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  /**
   * Found by ID among the root's children, so it is a separate view from the RelativeLayout root
   * even though both have the same type.
   */
  @NonNull
  public final RelativeLayout itemMenuButtonLayout;

  @NonNull
  public final TextView title;

  private ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView captureWarning,
      @NonNull TextView description, @NonNull ImageView imageView,
      @NonNull RelativeLayout itemMenuButtonLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.captureWarning = captureWarning;
    this.description = description;
    this.imageView = imageView;
    this.itemMenuButtonLayout = itemMenuButtonLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup; for example, if description is absent, the break leaves id as
    // R.id.description, and imageView, the button layout and title are never searched.
    missingId: {
      id = R.id.capture_warning;
      TextView captureWarning = ViewBindings.findChildViewById(rootView, id);
      if (captureWarning == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_menu_button_layout;
      RelativeLayout itemMenuButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuButtonLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemMenuBinding((RelativeLayout) rootView, captureWarning, description, imageView,
          itemMenuButtonLayout, title);
    }
    // Reached only through a break; the full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
