/*
 * Callbacks from the estimate list to its host. They cover item clicks, edits, adds, deletes,
 * replacements and linked tasks, and toolbar filter, group-by and export actions. They also handle
 * drag and drop moves and cancels, select mode, room and floor navigation, and a total price
 * returned as text.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.ui.estimator.models.EstimatorItem

interface IEstimatorListListener {
    fun onItemClick(model: EstimatorItem, position: Int)
    fun onEditItemClick(model: EstimatorItem)
    fun onAddItem()
    fun onAddItemClick(model: EstimatorItem)
    fun onDeleteItemClick(model: EstimatorItem)
    fun onFilterClick()
    fun onGroupByClick()
    fun onExportClick()
    fun onItemMoved(fromItem: EstimatorItem, toItem: EstimatorItem)
    fun onAddTaxesOrRebateClick(model: EstimatorItem)
    fun getTotalPriceForItem(model: EstimatorItem): String
    fun onDragDropCanceled()
    fun onAddInactiveTaskClick(model: EstimatorItem, userPosition: Int)
    fun onPhotosNotesItemClick(model: EstimatorItem)
    fun onTradeReset()
    fun onReplaceItemClick(estimatedItem: EstimatorItem)
    fun onCreateModuleItemClick(estimatedItem: EstimatorItem)
    fun toggleSelectMode(shouldSetCoreMultiSelectModeValue: Boolean)
    fun onRoomClick(model: EstimatorItem)
    fun onFloorClick(floorPosition: Int)
    fun onLinkedTaskClick(estimatedItem: EstimatorItem)
    fun refreshView()
    /**
     * Accepts null as well as an item.
     */
    fun onItemSelected(estimatedItem: EstimatorItem?)
}
