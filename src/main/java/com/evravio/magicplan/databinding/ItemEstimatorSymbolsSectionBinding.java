/*
 * Gives typed access to the single title text view of a section layout: inflate creates the layout
 * and bind finds sectionTitle under the ConstraintLayout root, or throws naming that id when it is
 * absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A view binding class generated from the {@code item_estimator_symbols_section.xml} layout
 * resource.
 */
public final class ItemEstimatorSymbolsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  private ItemEstimatorSymbolsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorSymbolsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorSymbolsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then attaches
    // manually; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_estimator_symbols_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorSymbolsSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sectionTitle;
      // A view with this id that is not a TextView makes this assignment throw a
      // ClassCastException.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemEstimatorSymbolsSectionBinding((ConstraintLayout) rootView, sectionTitle);
    }
    // id still holds sectionTitle's id, the only view that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
