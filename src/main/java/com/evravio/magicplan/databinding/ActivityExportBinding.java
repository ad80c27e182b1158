/*
 * Gives typed access to the activity_export layout: its ConstraintLayout root, a ConstraintLayout
 * fragment container and a FrameLayout fullscreen fragment container. inflate builds the tree and
 * passes it to bind, which takes the root as activityExport without a lookup, then requires the
 * two containers by ID and throws naming the first one absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Generated view binding for:
 *   res/layout/activity_export.xml
 */
@SuppressWarnings("all")
public final class ActivityExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than finding it by ID.
   */
  @NonNull
  public final ConstraintLayout activityExport;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  /**
   * Looked up via R.id.fullscreen_fragment_container; the snake_case resource name differs from
   * this field's name.
   */
  @NonNull
  public final FrameLayout fullscreenFragmentContainer;

  private ActivityExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityExport, @NonNull ConstraintLayout fragmentContainer,
      @NonNull FrameLayout fullscreenFragmentContainer) {
    this.rootView = rootView;
    this.activityExport = activityExport;
    this.fragmentContainer = fragmentContainer;
    this.fullscreenFragmentContainer = fullscreenFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because it is not asked to attach; bind below needs
    // that root, not parent.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails on this cast before either container is
      // checked.
      ConstraintLayout activityExport = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_fragment_container;
      FrameLayout fullscreenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentContainer == null) {
        break missingId;
      }

      return new ActivityExportBinding((ConstraintLayout) rootView, activityExport, fragmentContainer,
          fullscreenFragmentContainer);
    }
    // Example: if fragmentContainer is missing, id still holds R.id.fragmentContainer and the
    // exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
