/*
 * Connects the views of one SymbolsViewHolder row to its fields. The constructor looks up five
 * child views of the row's root by ID and assigns them, and it fails if any of them is missing or
 * has the wrong type. unbind clears the fields again. unbind works only once per instance, because
 * it drops the target reference first and a second call then throws.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

public class SymbolsCategoriesAdapter$SymbolsViewHolder_ViewBinding implements Unbinder {
  private SymbolsCategoriesAdapter.SymbolsViewHolder target;

  @UiThread
  public SymbolsCategoriesAdapter$SymbolsViewHolder_ViewBinding(SymbolsCategoriesAdapter.SymbolsViewHolder target,
      View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", ImageView.class);
    target.symbolViewLayout = Utils.findRequiredViewAsType(source, R.id.symbol_view_layout, "field 'symbolViewLayout'", SymbolViewLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    // dragHandle is looked up as a plain View, so its type in the layout is not checked.
    target.dragHandle = Utils.findRequiredView(source, R.id.dragHandle, "field 'dragHandle'");
    target.lockedCategory = Utils.findRequiredViewAsType(source, R.id.lockedCategory, "field 'lockedCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolsCategoriesAdapter.SymbolsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.symbolViewLayout = null;
    target.categoryName = null;
    target.dragHandle = null;
    target.lockedCategory = null;
  }
}
