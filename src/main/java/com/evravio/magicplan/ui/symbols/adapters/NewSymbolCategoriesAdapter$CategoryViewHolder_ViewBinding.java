/*
 * Connects a category row's views to the holder's fields and later releases them. The constructor
 * looks up each view by id under the given root view and assigns it to the holder. unbind clears
 * those same fields, and the constructor must run before it.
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

public class NewSymbolCategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private NewSymbolCategoriesAdapter.CategoryViewHolder target;

  @UiThread
  public NewSymbolCategoriesAdapter$CategoryViewHolder_ViewBinding(
      NewSymbolCategoriesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // These lookups are required, so a layout that lacks one of these ids, or has a view of
    // another type there, fails when the binding is built rather than later in the adapter.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.symbolView = Utils.findRequiredViewAsType(source, R.id.symbol_view_layout, "field 'symbolView'", SymbolViewLayout.class);
    target.checkCategoryImageView = Utils.findRequiredViewAsType(source, R.id.check_category_image_view, "field 'checkCategoryImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSymbolCategoriesAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any second unbind call throw at the check
    // above, so the bindings are released at most once.
    this.target = null;

    target.categoryName = null;
    target.symbolView = null;
    target.checkCategoryImageView = null;
  }
}
