/*
 * Declares the callbacks a symbol picker's host implements: back navigation, selection changes,
 * picked symbol ids, task actions, opening a price list and category visibility.
 */
package com.evravio.magicplan.ui.symbols.interfaces

import com.evravio.magicplan.core.symbols.Symbol

interface ISymbolPickerHost {

    fun onBackPressed()

    fun onItemSelected(size: Int?)

    fun onClearSelection()

    fun openPriceListManager(url: String)

    fun onSymbolsPicked(listSymbolsId: ArrayList<String>)

    fun onDetailsTaskClick(symbol: Symbol?)

    fun onCreateTaskClick()

    fun onDestroyView()

    fun onShowHideCategories(categoryId: String)

}
