/*
 * Wraps the item_subscription layout, a ConstraintLayout root with an id text, a logo image and a
 * title text, and exposes those three views as final fields. Both inflate overloads end in bind,
 * which checks each child in turn and builds the holder only when all three are found.
 */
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

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionId;

  @NonNull
  public final ImageView subscriptionLogo;

  @NonNull
  public final TextView subscriptionTitle;

  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionId, @NonNull ImageView subscriptionLogo,
      @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.subscriptionId = subscriptionId;
    this.subscriptionLogo = subscriptionLogo;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the view is added at most once, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    // For example, a missing logo leaves id at R.id.subscriptionLogo, and the message carries that
    // resource's name.
    int id;
    missingId: {
      id = R.id.subscriptionId;
      TextView subscriptionId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionId == null) {
        break missingId;
      }

      id = R.id.subscriptionLogo;
      ImageView subscriptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLogo == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, subscriptionId,
          subscriptionLogo, subscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
