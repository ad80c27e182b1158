/*
 * Binds the recycler list and the button of the activity_apply_measures layout to typed final
 * fields. inflate builds the view tree and passes it to bind, which looks up both children by id
 * and throws a NullPointerException naming the first one that is absent. A binding exists only
 * when both views were found, and the layout root must be a ConstraintLayout.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityApplyMeasuresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applyItemsRecycler;

  @NonNull
  public final Button applyMeasuresButton;

  private ActivityApplyMeasuresBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applyItemsRecycler, @NonNull Button applyMeasuresButton) {
    this.rootView = rootView;
    this.applyItemsRecycler = applyItemsRecycler;
    this.applyMeasuresButton = applyMeasuresButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyMeasuresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyMeasuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_measures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyMeasuresBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // applyItemsRecycler is checked first, so if both views are missing, the message names
      // applyItemsRecycler and not the button.
      id = R.id.applyItemsRecycler;
      RecyclerView applyItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (applyItemsRecycler == null) {
        break missingId;
      }

      id = R.id.applyMeasuresButton;
      Button applyMeasuresButton = ViewBindings.findChildViewById(rootView, id);
      if (applyMeasuresButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityApplyMeasuresBinding((ConstraintLayout) rootView, applyItemsRecycler,
          applyMeasuresButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
