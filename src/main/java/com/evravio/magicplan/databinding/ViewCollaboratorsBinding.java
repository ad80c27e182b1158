/*
 * Wraps the view_collaborators layout, whose root is a CardView, and exposes an icon, a title, a
 * text and a ConstraintLayout named partnersIntegrationLayout. inflate creates the tree and bind
 * checks the four children in order, so a binding is built only when all are present. getRoot
 * returns the card.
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

public final class ViewCollaboratorsBinding implements ViewBinding {
  /**
   * Unlike the other fields this one is private and read through getRoot. It is typed as CardView
   * because bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView collaboratorsIcon;

  @NonNull
  public final TextView collaboratorsText;

  @NonNull
  public final TextView collaboratorsTitle;

  @NonNull
  public final ConstraintLayout partnersIntegrationLayout;

  private ViewCollaboratorsBinding(@NonNull CardView rootView,
      @NonNull ImageView collaboratorsIcon, @NonNull TextView collaboratorsText,
      @NonNull TextView collaboratorsTitle,
      @NonNull ConstraintLayout partnersIntegrationLayout) {
    this.rootView = rootView;
    this.collaboratorsIcon = collaboratorsIcon;
    this.collaboratorsText = collaboratorsText;
    this.collaboratorsTitle = collaboratorsTitle;
    this.partnersIntegrationLayout = partnersIntegrationLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add the card to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means root is the card itself. Attaching is a separate step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_collaborators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaboratorsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If collaboratorsText is the only child absent, the second lookup breaks with id at
      // R.id.collaboratorsText and the later two are skipped.
      id = R.id.collaboratorsIcon;
      ImageView collaboratorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsIcon == null) {
        break missingId;
      }

      id = R.id.collaboratorsText;
      TextView collaboratorsText = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsText == null) {
        break missingId;
      }

      id = R.id.collaboratorsTitle;
      TextView collaboratorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsTitle == null) {
        break missingId;
      }

      id = R.id.partnersIntegrationLayout;
      ConstraintLayout partnersIntegrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnersIntegrationLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a CardView.
      return new ViewCollaboratorsBinding((CardView) rootView, collaboratorsIcon,
          collaboratorsText, collaboratorsTitle, partnersIntegrationLayout);
    }
    // In that example the message is Missing required view with ID: followed by a name ending in
    // id/collaboratorsText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
