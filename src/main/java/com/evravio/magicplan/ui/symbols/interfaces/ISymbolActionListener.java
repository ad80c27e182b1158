/*
 * Callback for an action click on a category row, receiving the adapter, the category and its
 * position.
 */
package com.evravio.magicplan.ui.symbols.interfaces;

import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsCategoriesAdapter;

public interface ISymbolActionListener {

  void onActionClick(SymbolsCategoriesAdapter adapter, Category symbol, int position);

}
