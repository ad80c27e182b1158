/*
 * Binds views from a given root view to the fields of a SymbolsFragment and wires two click
 * handlers to its methods. It implements Butter Knife's Unbinder. The constructor does all lookups
 * at once on the UI thread, and unbind later clears every field it set and detaches both
 * listeners. unbind may be called only once, and only after the constructor.
 */
package com.evravio.magicplan.ui.symbols.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;

public class SymbolsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private SymbolsFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View manualEntryButtonView;
  private View importPriceListButtonView;

  @UiThread
  public SymbolsFragment_ViewBinding(final SymbolsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view; the quoted text only names the
    // field in that error.
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The AsType variant also casts the found view to RecyclerView and fails if the view is of
    // another type.
    target.tasksSymbolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tasksSymbolsRecyclerView, "field 'tasksSymbolsRecyclerView'", RecyclerView.class);
    target.recentlyUsedSymbolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recentlyUsedSymbolsRecyclerView, "field 'recentlyUsedSymbolsRecyclerView'", RecyclerView.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
    target.symbolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.symbolsRecyclerView, "field 'symbolsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manual_entry_button, "field 'manualEntryButton' and method 'onManualEntryClick'");
    target.manualEntryButton = view;
    manualEntryButtonView = view;
    // A DebouncingOnClickListener drops clicks that come right after one it has just handled, so
    // fast repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualEntryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_price_list_text_view, "field 'importPriceListButton' and method 'onImportPriceListClick'");
    target.importPriceListButton = view;
    importPriceListButtonView = view;
    // Same wiring for the price list import view, which is bound as a plain View even though its
    // id names a text view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportPriceListClick();
      }
    });
    target.addSymbolFab = Utils.findRequiredViewAsType(source, R.id.addSymbolFab, "field 'addSymbolFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is set to null at once, so a second call
    // reaches the throw instead of clearing again.
    SymbolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tasksSymbolsRecyclerView = null;
    target.recentlyUsedSymbolsRecyclerView = null;
    target.categoriesRecyclerView = null;
    target.symbolsRecyclerView = null;
    target.manualEntryButton = null;
    target.importPriceListButton = null;
    target.addSymbolFab = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    manualEntryButtonView.setOnClickListener(null);
    manualEntryButtonView = null;
    importPriceListButtonView.setOnClickListener(null);
    importPriceListButtonView = null;
  }
}
