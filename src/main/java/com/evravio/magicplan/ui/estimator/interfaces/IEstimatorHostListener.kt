/*
 * Declares the callbacks through which estimator UI code asks its host to open the filter and
 * grouping dialogs, the customer info, export, editors and the replace sheet. Through the same
 * callbacks it also asks the host to switch select mode, update the select menu, scroll to a room
 * and create a module from a task.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.ui.estimator.models.EstimatorItem
import com.evravio.magicplan.ui.estimator.models.EstimatorTrade
import java.util.ArrayList

interface IEstimatorHostListener {
    /**
     * The filter gets the whole current state in one call: the trades, the current trade, the
     * grouping string and both item visibility flags.
     */
    fun showFilter(trades: ArrayList<EstimatorTrade>, showStandardItems: Boolean, currentTrade: String, groupBy: String, hideOptionalItems: Boolean)

    fun showGroupByDialog()

    fun onCustomerInfoClick()

    fun onDestroyView()

    fun onExportClick()

    fun onDetailsForReplaceItemClick(estimatedItem: EstimatorItem, formSession: FormSession)

    fun onPhotosNotesItemClick(estimatedItem: EstimatorItem, formSession: FormSession, readOnly: Boolean)

    fun onAddItemClick(room: PMRoom?, isAddTaxes: Boolean, section: Int)

    fun onReplaceItemClick(item: EstimatorItem)

    fun onEditItemClick(estimatedItem: EstimatorItem, formSession: FormSession, readOnly: Boolean)

    /**
     * selectedSymbolId is nullable, so the sheet can open with no symbol preselected.
     */
    fun showReplaceBottomSheet(replaceItems : ArrayList<Symbol>, selectedSymbolId: String?)

    fun toggleSelectMode(updateEstimator: Boolean)

    fun updateSelectMenu(shouldSwitchToOptional: Boolean, containsModule: Boolean)

    fun scrollToRoom(room: PMRoom)

    fun createModuleFromTask(moduleId: String)
}
