/*
 * Binds a two-view layout, a SymbolViewLayout and a text view under a ConstraintLayout root, to
 * final typed fields. inflate builds the layout and hands its root to bind. bind looks up
 * categoryImage and then categoryName, and it returns a binding only when both are present;
 * otherwise it throws with the missing view's resource name.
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
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

/**
 * A view binding class generated from the {@code item_estimator_symbols_category.xml} layout
 * resource.
 */
public final class ItemEstimatorSymbolsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a SymbolViewLayout or a subclass of it; any other class makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final SymbolViewLayout categoryImage;

  @NonNull
  public final TextView categoryName;

  private ItemEstimatorSymbolsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SymbolViewLayout categoryImage, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorSymbolsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorSymbolsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then attaches
    // manually; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_estimator_symbols_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorSymbolsCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // categoryImage is checked first, so if both views were absent the message would name
    // categoryImage.
    missingId: {
      id = R.id.categoryImage;
      SymbolViewLayout categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemEstimatorSymbolsCategoryBinding((ConstraintLayout) rootView, categoryImage,
          categoryName);
    }
    // id holds the value set just before the failed lookup, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
