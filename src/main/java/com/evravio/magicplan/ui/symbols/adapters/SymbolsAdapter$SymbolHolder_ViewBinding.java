/*
 * Fills a symbol row holder with views taken from the given root view and clears every one of them
 * on unbind. Only two lookups are required; the others may find nothing and leave their field
 * null. This lets the same holder serve layouts that include only some of the buttons and labels,
 * so code that reads those fields has to handle null.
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

public class SymbolsAdapter$SymbolHolder_ViewBinding implements Unbinder {
  private SymbolsAdapter.SymbolHolder target;

  @UiThread
  public SymbolsAdapter$SymbolHolder_ViewBinding(SymbolsAdapter.SymbolHolder target, View source) {
    this.target = target;

    // The symbol layout and name label must exist with these types, or construction fails.
    target.symbolViewLayout = Utils.findRequiredViewAsType(source, R.id.symbol_view_layout, "field 'symbolViewLayout'", SymbolViewLayout.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.symbol_name_text_view, "field 'nameLabel'", TextView.class);
    // Optional lookups return null instead of failing when the layout has no view with that id.
    target.favoriteButton = Utils.findOptionalViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", ImageView.class);
    target.moreButton = Utils.findOptionalViewAsType(source, R.id.moreButton, "field 'moreButton'", ImageView.class);
    // Plain findViewById, with no required check and no type check, so the field is null when the
    // id is absent.
    target.paidSymbolView = source.findViewById(R.id.dollar_image_view);
    target.lockView = source.findViewById(R.id.locker_image_view);
    target.skuTextView = Utils.findOptionalViewAsType(source, R.id.symbol_sku_text_view, "field 'skuTextView'", TextView.class);
    target.unitPriceTextView = Utils.findOptionalViewAsType(source, R.id.unit_price_text_view, "field 'unitPriceTextView'", TextView.class);
    target.expandButton = source.findViewById(R.id.expand_image_view);
    target.tasksCountLabel = Utils.findOptionalViewAsType(source, R.id.symbol_sub_tasks_text_view, "field 'tasksCountLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymbolsAdapter.SymbolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, optional ones included, so the holder
    // keeps no view references after unbind.
    target.symbolViewLayout = null;
    target.nameLabel = null;
    target.favoriteButton = null;
    target.moreButton = null;
    target.paidSymbolView = null;
    target.lockView = null;
    target.skuTextView = null;
    target.unitPriceTextView = null;
    target.expandButton = null;
    target.tasksCountLabel = null;
  }
}
