/*
 * Binds the elevation switcher layout: a ConstraintLayout root containing a CardView, a nested
 * ConstraintLayout and an icon ImageView. inflate produces the tree detached, optionally adds it
 * to a parent, and passes the root to bind. bind resolves the three children in order, card,
 * container, icon, and stops at the first missing one, reporting its resource name. The finished
 * binding holds direct references, so callers reach the views without further lookups.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewElevationSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView elevationButtonCard;

  @NonNull
  public final ConstraintLayout elevationSwitcherContainer;

  @NonNull
  public final ImageView elevationSwitcherIcon;

  private ViewElevationSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView elevationButtonCard,
      @NonNull ConstraintLayout elevationSwitcherContainer,
      @NonNull ImageView elevationSwitcherIcon) {
    this.rootView = rootView;
    this.elevationButtonCard = elevationButtonCard;
    this.elevationSwitcherContainer = elevationSwitcherContainer;
    this.elevationSwitcherIcon = elevationSwitcherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElevationSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewElevationSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root must come back from inflate, and inflate returns parent when attaching, so
    // attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.view_elevation_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElevationSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elevationButtonCard;
      CardView elevationButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (elevationButtonCard == null) {
        break missingId;
      }

      id = R.id.elevationSwitcherContainer;
      // Unlike the root aliases in other bindings, the container is a separate ConstraintLayout
      // found below the root, so the layout must give it its own id.
      ConstraintLayout elevationSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (elevationSwitcherContainer == null) {
        break missingId;
      }

      id = R.id.elevationSwitcherIcon;
      // The icon is checked last, so it is reported only when the card and container were both
      // found.
      ImageView elevationSwitcherIcon = ViewBindings.findChildViewById(rootView, id);
      if (elevationSwitcherIcon == null) {
        break missingId;
      }

      return new ViewElevationSwitcherBinding((ConstraintLayout) rootView, elevationButtonCard,
          elevationSwitcherContainer, elevationSwitcherIcon);
    }
    // The id left over from the failed step names the view in the message, for example the icon's
    // name when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
