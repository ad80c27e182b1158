/*
 * Binds the dimensions_picker_home_activity layout, whose LinearLayout root also serves as the
 * fragment container. bind does no child lookups, so it fails only on a null root or on a root
 * that is not a LinearLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class DimensionsPickerHomeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root rather than a child, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  private DimensionsPickerHomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsPickerHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsPickerHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the detached root is added to parent, so parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.dimensions_picker_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsPickerHomeActivityBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with a NullPointerException carrying the message
    // "rootView" instead of failing later at a cast or field access.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because no ID is resolved, there is no missing-view error path. The only failure after the
    // null check is a ClassCastException for a non-LinearLayout root.
    LinearLayout fragmentContainer = (LinearLayout) rootView;

    return new DimensionsPickerHomeActivityBinding((LinearLayout) rootView, fragmentContainer);
  }
}
