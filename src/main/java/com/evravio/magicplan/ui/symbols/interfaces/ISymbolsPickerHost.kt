/*
 * Host hooks for a symbol picker: a selection with its category context, back presses and view
 * teardown.
 */
package com.evravio.magicplan.ui.symbols.interfaces

import com.evravio.magicplan.core.swig.Symbol

interface ISymbolsPickerHost {
    fun onSymbolSelected(symbol: Symbol?, parentCurrentCategoryId: String?, categoryId: String?, fromSearch: Boolean)
    fun onDestroyView()
    fun onBackPressed()
}
