/*
 * Callbacks from the estimator symbol picker list covering category navigation, task symbol
 * selection and management, search mode, and trade filter chips.
 */
package com.evravio.magicplan.ui.symbols.interfaces

import com.evravio.magicplan.core.swig.Symbol

interface IEstimatorSymbolPickerListListener {

    fun onCategoryClick(categoryId: String)
    /**
     * isFromMostOftenUsed defaults to false, so callers outside that section may omit it.
     */
    fun onItemSelected(symbol: Symbol?, isFromMostOftenUsed: Boolean = false)
    fun onDetailsTaskClick(symbol: Symbol?)
    /**
     * Symbol arguments here are nullable, so implementations must handle null.
     */
    fun onDeleteTaskClick(symbol: Symbol?)
    fun onChangeSearchMode(shouldSearchEverywhere: Boolean)
    fun onEditTaskClick(symbol: Symbol?)
    fun onImportPricesClick()
    fun onCreateTaskClick()
    fun onFavoriteClick(symbol: Symbol?)
    fun onSearchModeDisabled()
    fun onCreateModuleClick(moduleId: String?)
    fun onShowHideCategories()
    fun onSearchQueryUpdated(query: String?)
    /**
     * Passes the trade, its chip index and the chip's new checked state.
     */
    fun onTradeChipClick(trade: String, selectedTradeIndex: Int, isChecked: Boolean)
    fun onEmptyListLabelClick()
    fun onSymbolClick()

}
