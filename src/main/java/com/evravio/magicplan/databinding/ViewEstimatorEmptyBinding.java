/*
 * Binds the estimator's empty-state layout: a ConstraintLayout root with a button, an image, a
 * label and an inner ConstraintLayout. inflate builds the tree and passes its root to bind. bind
 * finds the four children in a fixed order and throws on the first one missing, so every field of
 * a returned binding is set.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEstimatorEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final ConstraintLayout emptyLayout;

  private ViewEstimatorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button emptyButton, @NonNull ImageView emptyImage, @NonNull TextView emptyLabel,
      @NonNull ConstraintLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.emptyImage = emptyImage;
    this.emptyLabel = emptyLabel;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimatorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimatorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that the returned view is the layout root; it is added to
    // parent afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_estimator_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimatorEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one shared error path with the id of the
    // view just searched for.
    missingId: {
      id = R.id.emptyButton;
      Button emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // emptyLayout is a child found by id, not the root, so emptyLayout and getRoot return
      // different views.
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the tree is not rooted at a ConstraintLayout.
      return new ViewEstimatorEmptyBinding((ConstraintLayout) rootView, emptyButton, emptyImage,
          emptyLabel, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so callers catching a resource-lookup exception
    // will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
