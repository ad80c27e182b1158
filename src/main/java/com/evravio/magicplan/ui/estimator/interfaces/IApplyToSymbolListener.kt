/*
 * Callbacks for a symbol list: click by position, per-item delete, replace or details, toggling
 * extra symbols, and a nullable alternate category lookup.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.ui.estimator.models.ApplyToSymbolItem

interface IApplyToSymbolListener {
    fun onSymbolClick(position: Int)
    fun onDeleteClick(applyToSymbolItem: ApplyToSymbolItem)
    fun onReplaceClick(applyToSymbolItem: ApplyToSymbolItem)
    fun onDetailsClick(applyToSymbolItem: ApplyToSymbolItem)
    fun showOrHideExtraSymbols()
    fun getAlternateCategoryId(subItemId: String?): String?
}
