/*
 * Binds the activity_form_list_details layout, a ConstraintLayout root holding one required
 * RecyclerView with id optionPickerRecycler. inflate creates the tree and always finishes in bind,
 * which is also the entry point for a root inflated elsewhere. A binding exists only if the
 * RecyclerView is found.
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

public final class ActivityFormListDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionPickerRecycler;

  private ActivityFormListDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionPickerRecycler) {
    this.rootView = rootView;
    this.optionPickerRecycler = optionPickerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root then has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_form_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormListDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.optionPickerRecycler;
      RecyclerView optionPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerRecycler == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type makes bind fail with a
      // ClassCastException.
      return new ActivityFormListDetailsBinding((ConstraintLayout) rootView, optionPickerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
