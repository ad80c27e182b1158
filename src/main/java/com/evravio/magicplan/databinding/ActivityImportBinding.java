/*
 * Binds the activity_import layout, whose root must be a RelativeLayout, to its one required
 * child, the full-screen fragment container. The inflate overloads build the tree and delegate to
 * bind, which looks the container up by id and throws a NullPointerException naming the id if it
 * is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityImportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fullscreenFragmentContainer;

  private ActivityImportBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fullscreenFragmentContainer) {
    this.rootView = rootView;
    this.fullscreenFragmentContainer = fullscreenFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the layout root comes back; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fullscreen_fragment_container;
      FrameLayout fullscreenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityImportBinding((RelativeLayout) rootView, fullscreenFragmentContainer);
    }
    // Converts the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
