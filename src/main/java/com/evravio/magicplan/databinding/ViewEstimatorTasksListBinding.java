/*
 * Binds the estimator task list layout: it inflates R.layout.view_estimator_tasks_list, or takes
 * an already inflated root, finds nine required children by id and keeps them as final fields
 * beside the ConstraintLayout root. Both inflate overloads end in bind, and the constructor is
 * private, so every instance has passed the same lookups. A missing child stops construction with
 * a NullPointerException naming that id. Callers reach the list, the empty-state views and the two
 * buttons through the public fields, and the whole tree through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEstimatorTasksListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addRoomButton;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final ConstraintLayout estimatorEmptyView;

  @NonNull
  public final RecyclerView estimatorTasksReyclerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewEstimatorTasksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addRoomButton, @NonNull Button emptyButton, @NonNull ImageView emptyImage,
      @NonNull TextView emptyLabel, @NonNull ConstraintLayout emptyLayout,
      @NonNull ImageView emptyViewImage, @NonNull TextView emptyViewTitle,
      @NonNull ConstraintLayout estimatorEmptyView,
      @NonNull RecyclerView estimatorTasksReyclerView) {
    this.rootView = rootView;
    this.addRoomButton = addRoomButton;
    this.emptyButton = emptyButton;
    this.emptyImage = emptyImage;
    this.emptyLabel = emptyLabel;
    this.emptyLayout = emptyLayout;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTitle = emptyViewTitle;
    this.estimatorEmptyView = estimatorEmptyView;
    this.estimatorTasksReyclerView = estimatorTasksReyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimatorTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimatorTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent only supplies layout params, and attaching is done by
    // addView just below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_estimator_tasks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimatorTasksListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the child that was not found.
    int id;
    // Lookups run in declaration order and the first null one ends the block. If emptyButton and
    // emptyLabel are both missing, the error names emptyButton.
    missingId: {
      id = R.id.addRoomButton;
      Button addRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (addRoomButton == null) {
        break missingId;
      }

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
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyViewImage;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.emptyViewTitle;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.estimatorEmptyView;
      ConstraintLayout estimatorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (estimatorEmptyView == null) {
        break missingId;
      }

      id = R.id.estimatorTasksReyclerView;
      RecyclerView estimatorTasksReyclerView = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTasksReyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type fails
      // here with a ClassCastException, not the missing-id error.
      return new ViewEstimatorTasksListBinding((ConstraintLayout) rootView, addRoomButton,
          emptyButton, emptyImage, emptyLabel, emptyLayout, emptyViewImage, emptyViewTitle,
          estimatorEmptyView, estimatorTasksReyclerView);
    }
    // Reached only through a break. Example message: "Missing required view with ID:
    // com.evravio.magicplan:id/emptyButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
