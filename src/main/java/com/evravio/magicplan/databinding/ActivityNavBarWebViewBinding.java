/*
 * Binds the activity_nav_bar_web_view layout, pairing this app's BottomNavBar view with a WebView
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves
 * bottomNavigation before webViewNavBar, then either builds an instance holding both or throws,
 * naming whichever view is missing first.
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
import com.evravio.magicplan.ui.account.views.BottomNavBar;

public final class ActivityNavBarWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBar bottomNavigation;

  @NonNull
  public final WebView webViewNavBar;

  private ActivityNavBarWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNavigation, @NonNull WebView webViewNavBar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.webViewNavBar = webViewNavBar;
  }

  @NonNull
  public static ActivityNavBarWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBarWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the layout root rather than the parent; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_nav_bar_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavBarWebViewBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, the message names bottomNavigation only, since its lookup comes
    // first and breaks before webViewNavBar is tried.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.webViewNavBar;
      WebView webViewNavBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavBar == null) {
        break missingId;
      }

      return new ActivityNavBarWebViewBinding((ConstraintLayout) rootView, bottomNavigation,
          webViewNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind; both view fields were found within it.
    return rootView;
  }
}
