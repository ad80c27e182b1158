/*
 * Wraps an inflated view_account_nav_bar layout, exposing its ConstraintLayout root and one
 * BottomNavigationView child. bind looks up that single child and either returns the binding or
 * throws a NullPointerException naming the bottomNavigationAccount id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evravio.magicplan.R;

/**
 * A view binding object class that holds a reference to the view_account_nav_bar.xml,
 * and prepares for accessing the widgets defines in layout file
 */
public final class ViewAccountNavBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material BottomNavigationView found under the root; bind guarantees it is non-null once a
   * binding exists.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationAccount;

  private ViewAccountNavBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationAccount) {
    this.rootView = rootView;
    this.bottomNavigationAccount = bottomNavigationAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The view is added to the
    // parent below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_account_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountNavBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, id can only hold bottomNavigationAccount when the block breaks,
      // so that is the sole name the error can report.
      id = R.id.bottomNavigationAccount;
      BottomNavigationView bottomNavigationAccount = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationAccount == null) {
        break missingId;
      }

      return new ViewAccountNavBarBinding((ConstraintLayout) rootView, bottomNavigationAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
