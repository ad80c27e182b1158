/*
 * Binds a CardView-rooted partner integration card to two ImageViews, an inner ConstraintLayout
 * and two TextViews. Either inflate overload creates the layout and passes it to bind; callers
 * with an existing view call bind directly. bind finds all five children once and stores them, or
 * throws naming the first id it could not find. The card root and the inner layout are separate
 * fields, so callers can target either one, for example for click handling.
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

/**
 * Holds references only; it sets no listeners or content, and all behaviour is wired by whoever
 * uses the fields.
 */
public final class ViewPartnersIntegrationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView openLinkIcon;

  @NonNull
  public final ImageView partnersIntegrationIcon;

  @NonNull
  public final ConstraintLayout partnersIntegrationLayout;

  @NonNull
  public final TextView partnersIntegrationText;

  @NonNull
  public final TextView partnersIntegrationTitle;

  /**
   * Private, so a binding exists only once bind has found all five children.
   */
  private ViewPartnersIntegrationBinding(@NonNull CardView rootView,
      @NonNull ImageView openLinkIcon, @NonNull ImageView partnersIntegrationIcon,
      @NonNull ConstraintLayout partnersIntegrationLayout,
      @NonNull TextView partnersIntegrationText, @NonNull TextView partnersIntegrationTitle) {
    this.rootView = rootView;
    this.openLinkIcon = openLinkIcon;
    this.partnersIntegrationIcon = partnersIntegrationIcon;
    this.partnersIntegrationLayout = partnersIntegrationLayout;
    this.partnersIntegrationText = partnersIntegrationText;
    this.partnersIntegrationTitle = partnersIntegrationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, leaving the root without
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ViewPartnersIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartnersIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape LayoutParams, because attachToRoot is false. attachToParent
    // true requires a non-null parent, since addView is called on it next.
    View root = inflater.inflate(R.layout.view_partners_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartnersIntegrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    // For example, if openLinkIcon is present but partnersIntegrationIcon is not, id holds
    // R.id.partnersIntegrationIcon when the block is left, and the later checks never run.
    missingId: {
      id = R.id.openLinkIcon;
      ImageView openLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (openLinkIcon == null) {
        break missingId;
      }

      id = R.id.partnersIntegrationIcon;
      ImageView partnersIntegrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntegrationIcon == null) {
        break missingId;
      }

      id = R.id.partnersIntegrationLayout;
      ConstraintLayout partnersIntegrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntegrationLayout == null) {
        break missingId;
      }

      id = R.id.partnersIntegrationText;
      TextView partnersIntegrationText = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntegrationText == null) {
        break missingId;
      }

      id = R.id.partnersIntegrationTitle;
      TextView partnersIntegrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntegrationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CardView.
      return new ViewPartnersIntegrationBinding((CardView) rootView, openLinkIcon,
          partnersIntegrationIcon, partnersIntegrationLayout, partnersIntegrationText,
          partnersIntegrationTitle);
    }
    // getResourceName gives the package-qualified id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
