package com.evravio.magicplan.ui.edition.interfaces

/**
 * Only the show-inactive callback receives a flag; the other three callbacks carry no data.
 */
interface IEstimatorToolbarListener {
    /**
     * Called when the 'Add Item' toolbar item is clicked
     */
    fun onToolbarAddItemClick()

    /**
     * Called when the 'Customer Info' toolbar item is clicked
     */
    fun onToolbarCustomerInfoClick()

    /**
     * Called when the 'Edit floor plan' toolbar item is clicked
     */
    fun onToolbarEditFloorplanClick()

    /**
     * Called when the 'Show inactive tasks' toolbar item is clicked
     */
    fun onToolbarShowInactiveTasksClick(showInactiveTasks: Boolean)
}
