/*
 * Binds the activity_privacy_preferences layout, whose root is a CardView holding one required
 * ConstraintLayout. inflate builds the tree and calls bind. bind looks up that child by id, throws
 * a NullPointerException naming it when absent, and otherwise returns a binding that exposes the
 * card and the container.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityPrivacyPreferencesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout analyticsFragmentContainer;

  private ActivityPrivacyPreferencesBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout analyticsFragmentContainer) {
    this.rootView = rootView;
    this.analyticsFragmentContainer = analyticsFragmentContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflating with false still gives the root that parent's layout
    // params. Attachment is left to the flag below, which calls addView and so needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.activity_privacy_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.analyticsFragmentContainer;
      ConstraintLayout analyticsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (analyticsFragmentContainer == null) {
        break missingId;
      }

      // The cast runs only after the child is found; a root of another type fails with
      // ClassCastException.
      return new ActivityPrivacyPreferencesBinding((CardView) rootView,
          analyticsFragmentContainer);
    }
    // Only one lookup is made, so id here always names analyticsFragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
