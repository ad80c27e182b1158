/*
 * Connects EditSymbolCategoriesActivity's two RecyclerView fields to the views with matching IDs,
 * searching the window's decor view unless another root view is passed; unbind clears both fields
 * again.
 */
package com.evravio.magicplan.ui.symbols.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class EditSymbolCategoriesActivity_ViewBinding implements Unbinder {
  private EditSymbolCategoriesActivity target;

  @UiThread
  public EditSymbolCategoriesActivity_ViewBinding(EditSymbolCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSymbolCategoriesActivity_ViewBinding(EditSymbolCategoriesActivity target,
      View source) {
    this.target = target;

    // Throws if either view is missing or is not a RecyclerView, so the layout must contain both
    // IDs.
    target.visibleCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.visibleCategoriesRecyclerView, "field 'visibleCategoriesRecyclerView'", RecyclerView.class);
    target.hiddenCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.hiddenCategoriesRecyclerView, "field 'hiddenCategoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSymbolCategoriesActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visibleCategoriesRecyclerView = null;
    target.hiddenCategoriesRecyclerView = null;
  }
}
