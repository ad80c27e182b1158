/*
 * Gives the plan-picker screen a typed handle to its single required list view. inflate loads
 * R.layout.activity_plan_picker and passes the result to bind, which finds planPickerRecycler
 * under the root or throws if it is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityPlanPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView planPickerRecycler;

  private ActivityPlanPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView planPickerRecycler) {
    this.rootView = rootView;
    this.planPickerRecycler = planPickerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own top view is returned and passed to bind.
    // Attachment, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plan_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.planPickerRecycler;
      RecyclerView planPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (planPickerRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a tree with a different top view fails
      // here with a ClassCastException.
      return new ActivityPlanPickerBinding((ConstraintLayout) rootView, planPickerRecycler);
    }
    // Reached only when the lookup returned null; the stored ID is turned into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
