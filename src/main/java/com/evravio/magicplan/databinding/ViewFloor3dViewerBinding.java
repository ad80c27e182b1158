/*
 * Binds the floor 3D viewer layout: a ConstraintLayout root holding the offline3DWebView WebView.
 * inflate creates R.layout.view_floor_3d_viewer and passes the root to bind. bind finds the
 * WebView by id and throws a NullPointerException with its resource name if it is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewFloor3dViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the binding exists, since bind fails rather than store a missing WebView.
   */
  @NonNull
  public final WebView offline3DWebView;

  private ViewFloor3dViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView offline3DWebView) {
    this.rootView = rootView;
    this.offline3DWebView = offline3DWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloor3dViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloor3dViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_floor_3d_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloor3dViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offline3DWebView;
      WebView offline3DWebView = ViewBindings.findChildViewById(rootView, id);
      if (offline3DWebView == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type raises a ClassCastException here.
      return new ViewFloor3dViewerBinding((ConstraintLayout) rootView, offline3DWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
