/*
 * Binds the activity_floors_3d_plan layout, a ConstraintLayout root holding one required WebView
 * with id offline3DWebView. inflate builds the tree and passes it to bind. bind either returns a
 * binding whose offline3DWebView is set or throws a NullPointerException naming the missing id.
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

public final class ActivityFloors3dPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView offline3DWebView;

  private ActivityFloors3dPlanBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFloors3dPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloors3dPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_floors_3d_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloors3dPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.offline3DWebView;
      WebView offline3DWebView = ViewBindings.findChildViewById(rootView, id);
      if (offline3DWebView == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a ConstraintLayout, or bind ends with a
      // ClassCastException.
      return new ActivityFloors3dPlanBinding((ConstraintLayout) rootView, offline3DWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
