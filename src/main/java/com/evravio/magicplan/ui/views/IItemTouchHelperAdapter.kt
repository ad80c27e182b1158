package com.evravio.magicplan.ui.views

/**
 * onDragAndDropCanceled has an empty default, so implementers need only onItemMove and
 * onItemDropped.
 */
interface IItemTouchHelperAdapter {
    /**
     * Called when an item is moved in the list.
     * @param fromPosition The original position
     * @param toPosition   The target position
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * Called when an item has been dropped.
     **/
    fun onItemDropped()

    /**
     * Called when a drag and drop has been canceled.
     **/
    fun onDragAndDropCanceled() {}
}
