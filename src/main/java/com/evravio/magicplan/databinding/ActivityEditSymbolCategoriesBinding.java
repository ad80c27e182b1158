/*
 * Binds the activity_edit_symbol_categories layout, whose root is a NestedScrollView holding two
 * label and RecyclerView pairs, one pair for hidden and one for visible categories. The inflate
 * overloads pass the inflated root to bind, which requires all four IDs and throws, naming the
 * first absent one, before any instance exists.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityEditSymbolCategoriesBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the layout root is a NestedScrollView, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView hiddenCategoriesLabel;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView hiddenCategoriesRecyclerView;

  @NonNull
  public final TextView visibleCategoriesLabel;

  @NonNull
  public final RecyclerView visibleCategoriesRecyclerView;

  /**
   * Private; instances are made only by bind once all four lookups succeed.
   */
  private ActivityEditSymbolCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView hiddenCategoriesLabel,
      @NonNull RecyclerView hiddenCategoriesRecyclerView, @NonNull TextView visibleCategoriesLabel,
      @NonNull RecyclerView visibleCategoriesRecyclerView) {
    this.rootView = rootView;
    this.hiddenCategoriesLabel = hiddenCategoriesLabel;
    this.hiddenCategoriesRecyclerView = hiddenCategoriesRecyclerView;
    this.visibleCategoriesLabel = visibleCategoriesLabel;
    this.visibleCategoriesRecyclerView = visibleCategoriesRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSymbolCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSymbolCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; a requested
    // attach is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_edit_symbol_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSymbolCategoriesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name it after a break.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if hiddenCategoriesLabel is absent,
      // none of the other three IDs are checked.
      id = R.id.hiddenCategoriesLabel;
      TextView hiddenCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (hiddenCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.hiddenCategoriesRecyclerView;
      RecyclerView hiddenCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.visibleCategoriesLabel;
      TextView visibleCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (visibleCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.visibleCategoriesRecyclerView;
      RecyclerView visibleCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (visibleCategoriesRecyclerView == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a layout with another root type throws
      // ClassCastException here.
      return new ActivityEditSymbolCategoriesBinding((NestedScrollView) rootView,
          hiddenCategoriesLabel, hiddenCategoriesRecyclerView, visibleCategoriesLabel,
          visibleCategoriesRecyclerView);
    }
    // Resolves the numeric ID to its package:type/entry name for the exception message, for
    // example one ending in id/visibleCategoriesLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
