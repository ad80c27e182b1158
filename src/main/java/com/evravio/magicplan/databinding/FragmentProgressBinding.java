/*
 * Binds the fragment_progress layout, whose single field fragmentContainer is the RelativeLayout
 * root itself, so it and getRoot return the same object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind does no child lookup for it.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  private FragmentProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root; attaching, if requested, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // An explicit check, since no lookup would reveal a null view; the message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout; no id is checked.
    RelativeLayout fragmentContainer = (RelativeLayout) rootView;

    return new FragmentProgressBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
