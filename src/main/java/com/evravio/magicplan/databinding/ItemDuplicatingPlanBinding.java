/*
 * Wraps the item_duplicating_plan layout: a CardView root and its one required ProgressBar,
 * duplicateProgressBar. Both inflate overloads end in bind, so a binding obtained either way has
 * passed the same checks.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemDuplicatingPlanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar duplicateProgressBar;

  private ItemDuplicatingPlanBinding(@NonNull CardView rootView,
      @NonNull ProgressBar duplicateProgressBar) {
    this.rootView = rootView;
    this.duplicateProgressBar = duplicateProgressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuplicatingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuplicatingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing the parent with false only supplies
    // layout params for the root, and the explicit addView then does the attaching, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_duplicating_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuplicatingPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // With this single lookup, a missing progress bar is the only cause of the missing-view
      // exception below.
      id = R.id.duplicateProgressBar;
      ProgressBar duplicateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (duplicateProgressBar == null) {
        break missingId;
      }

      // A root of any type other than CardView fails at this cast.
      return new ItemDuplicatingPlanBinding((CardView) rootView, duplicateProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
