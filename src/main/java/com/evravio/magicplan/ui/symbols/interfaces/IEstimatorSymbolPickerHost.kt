/*
 * Callbacks a symbol picker reports to its host: picked symbol ids, task and price-list actions,
 * category toggling, selection changes and teardown.
 */
package com.evravio.magicplan.ui.symbols.interfaces

import com.evravio.magicplan.core.swig.Symbol

interface IEstimatorSymbolPickerHost {

    fun onSymbolsPicked(listSymbolsId: ArrayList<String>)
    fun onDetailsTaskClick(symbol: Symbol?)
    fun openPriceListManager()
    fun onCreateTaskClick()
    fun onBackPressed()
    fun onShowHideCategories(categoryId: String)
    fun onItemSelected(size: Int?)
    fun onClearSelection()
    fun onDestroyView()
}
