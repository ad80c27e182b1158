/*
 * Assigns the fragment's categories_list RecyclerView from the inflated view when
 * SelectCategoryFragment calls ButterKnife.bind in onViewCreated, and fails if that view is
 * missing or is not a RecyclerView. unbind clears the field and throws if it is called a second
 * time.
 */
package com.evravio.magicplan.ui.symbols.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class SelectCategoryFragment_ViewBinding implements Unbinder {
  private SelectCategoryFragment target;

  @UiThread
  public SelectCategoryFragment_ViewBinding(SelectCategoryFragment target, View source) {
    this.target = target;

    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_list, "field 'categoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesRecyclerView = null;
  }
}
