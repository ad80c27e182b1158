/*
 * Gives typed access to the views of the item_symbol_task_module layout, whose root is a
 * FrameLayout. The inflate overloads inflate the tree and pass the root to bind. bind resolves
 * each required child, then calls the private constructor. mainLayout is the root view itself, so
 * getRoot() and mainLayout return one object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public final class ItemSymbolTaskModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView symbolNameTextView;

  @NonNull
  public final TextView symbolSubTasksTextView;

  @NonNull
  public final SymbolViewLayout symbolViewLayout;

  private ItemSymbolTaskModuleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView expandImageView, @NonNull FrameLayout mainLayout,
      @NonNull TextView symbolNameTextView, @NonNull TextView symbolSubTasksTextView,
      @NonNull SymbolViewLayout symbolViewLayout) {
    this.rootView = rootView;
    this.expandImageView = expandImageView;
    this.mainLayout = mainLayout;
    this.symbolNameTextView = symbolNameTextView;
    this.symbolSubTasksTextView = symbolSubTasksTextView;
    this.symbolViewLayout = symbolViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolTaskModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolTaskModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the new root, not the parent, with the parent's layout
    // parameters applied.
    View root = inflater.inflate(R.layout.item_symbol_task_module, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolTaskModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if the expand image and name label exist but the sub-tasks label does not, id is
    // R.id.symbol_sub_tasks_text_view at the break, and the SymbolViewLayout is not searched.
    missingId: {
      id = R.id.expand_image_view;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a missing expand image is reported before a wrong
      // root class. A wrong root class throws ClassCastException rather than the missing-view
      // exception.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.symbol_name_text_view;
      TextView symbolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolNameTextView == null) {
        break missingId;
      }

      id = R.id.symbol_sub_tasks_text_view;
      TextView symbolSubTasksTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolSubTasksTextView == null) {
        break missingId;
      }

      id = R.id.symbol_view_layout;
      SymbolViewLayout symbolViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolViewLayout == null) {
        break missingId;
      }

      return new ItemSymbolTaskModuleBinding((FrameLayout) rootView, expandImageView, mainLayout,
          symbolNameTextView, symbolSubTasksTextView, symbolViewLayout);
    }
    // id holds the ID whose lookup returned null; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
