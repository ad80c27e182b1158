/*
 * Binds the fragment_plan_selection_list_header layout, which exposes no child views, so the
 * binding holds only its LinearLayout root.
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

public final class FragmentPlanSelectionListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPlanSelectionListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanSelectionListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanSelectionListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself comes back; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_selection_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanSelectionListHeaderBinding bind(@NonNull View rootView) {
    // With no lookups to fail, the only checks are this explicit null test, which throws
    // NullPointerException with the message rootView, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new FragmentPlanSelectionListHeaderBinding((LinearLayout) rootView);
  }
}
