/*
 * Callback contract for a symbols list: clicks on categories, symbols, favorites, edit buttons and
 * the upload-custom-item entry are reported to one listener, which decides what each does.
 */
package com.evravio.magicplan.ui.symbols.interfaces;

import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapter;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapterItem;

public interface ISymbolsListListener {
    void onCategoryClick( Category categoryItem );
    void onEditCategoryClick( Category categoryItem );
    void onSymbolClick(Symbol symbol);
    /**
     * Unlike the other callbacks, this one receives the adapter along with the clicked adapter
     * item rather than only the model object.
     */
    void onFavoriteSymbolClick( SymbolsAdapter adapter, SymbolsAdapterItem symbolAdapterItem );

    void onUploadCustomItemClick();

    void onEditSymbolClick( Symbol symbol );
}
