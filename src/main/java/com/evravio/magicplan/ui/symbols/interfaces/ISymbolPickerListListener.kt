/*
 * Declares the events a symbol picker list and its search view report: trade chip toggles, symbol
 * selection and task actions, search mode and query changes, and category clicks.
 */
package com.evravio.magicplan.ui.symbols.interfaces

import com.evravio.magicplan.core.symbols.Symbol

interface ISymbolPickerListListener {

    /**
     * As the search view calls it, selectedTradeIndex is the trade's position in the
     * selected-trades list, or -1 when that list does not hold it.
     */
    fun onTradeChipClick(trade: String, selectedTradeIndex: Int, isChecked: Boolean)

    fun onItemSelected(symbol: Symbol?, isFromMostOftenUsed: Boolean = false)

    fun onSymbolClick()

    fun onDetailsTaskClick(symbol: Symbol?)

    fun onDeleteTaskClick(symbol: Symbol?)

    fun onEmptyListLabelClick()

    fun onFavoriteClick(symbol: Symbol?)

    fun onEditTaskClick(symbol: Symbol?)

    fun onChangeSearchMode(shouldSearchEverywhere: Boolean)

    fun onSearchQueryUpdated(query: String?)

    fun onSearchModeDisabled()

    fun onCategoryClick(categoryId: String)

    fun onCreateModuleClick(moduleId: String?)

    fun onCreateTaskClick()

    fun onShowHideCategories()

    fun onImportPricesClick()
}
