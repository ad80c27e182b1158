/*
 * Binds the floor switcher button layout: a ConstraintLayout root with a CardView, two ImageViews
 * and a TextView below it. inflate builds R.layout.view_floor_switcher_button and hands it to
 * bind. bind finds four children by id in order and takes the container from the root itself, so
 * floorSwitcherButtonContainer and getRoot return the same object. The first child that cannot be
 * found ends bind with a NullPointerException naming its id.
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

public final class ViewFloorSwitcherButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView floorSwitcherButtonCard;

  /**
   * Same object as rootView, so a change made through this field changes the root.
   */
  @NonNull
  public final ConstraintLayout floorSwitcherButtonContainer;

  @NonNull
  public final ImageView floorSwitcherButtonIcon;

  @NonNull
  public final ImageView floorSwitcherButtonShowMoreIcon;

  @NonNull
  public final TextView floorSwitcherButtonText;

  private ViewFloorSwitcherButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView floorSwitcherButtonCard,
      @NonNull ConstraintLayout floorSwitcherButtonContainer,
      @NonNull ImageView floorSwitcherButtonIcon,
      @NonNull ImageView floorSwitcherButtonShowMoreIcon,
      @NonNull TextView floorSwitcherButtonText) {
    this.rootView = rootView;
    this.floorSwitcherButtonCard = floorSwitcherButtonCard;
    this.floorSwitcherButtonContainer = floorSwitcherButtonContainer;
    this.floorSwitcherButtonIcon = floorSwitcherButtonIcon;
    this.floorSwitcherButtonShowMoreIcon = floorSwitcherButtonShowMoreIcon;
    this.floorSwitcherButtonText = floorSwitcherButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorSwitcherButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloorSwitcherButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_floor_switcher_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloorSwitcherButtonBinding bind(@NonNull View rootView) {
    int id;
    // Four ids are checked, in this order: card, icon, show-more icon, text. The container is not
    // looked up, because findChildViewById searches only beneath the root, so its id can never
    // appear in the error.
    missingId: {
      id = R.id.floorSwitcherButtonCard;
      CardView floorSwitcherButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherButtonCard == null) {
        break missingId;
      }

      // The root layout itself serves as the button container.
      ConstraintLayout floorSwitcherButtonContainer = (ConstraintLayout) rootView;

      id = R.id.floorSwitcherButtonIcon;
      ImageView floorSwitcherButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherButtonIcon == null) {
        break missingId;
      }

      id = R.id.floorSwitcherButtonShowMoreIcon;
      ImageView floorSwitcherButtonShowMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherButtonShowMoreIcon == null) {
        break missingId;
      }

      id = R.id.floorSwitcherButtonText;
      TextView floorSwitcherButtonText = ViewBindings.findChildViewById(rootView, id);
      if (floorSwitcherButtonText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts need a ConstraintLayout root, and
      // the earlier cast already throws a ClassCastException for any other type.
      return new ViewFloorSwitcherButtonBinding((ConstraintLayout) rootView,
          floorSwitcherButtonCard, floorSwitcherButtonContainer, floorSwitcherButtonIcon,
          floorSwitcherButtonShowMoreIcon, floorSwitcherButtonText);
    }
    // Example: "Missing required view with ID: com.evravio.magicplan:id/floorSwitcherButtonText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
