/*
 * Declares the callbacks that receive contextual menu taps: one no-argument method for each
 * editing action on corners, walls, rooms, objects and shapes, plus undo and redo, selection info,
 * and universal add, which alone gets the tapped View.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.view.View

interface IContextualMenuListener {

    fun onWireAddCornerClick()
    fun onSetSizeClick()
    fun closeFormView()
    fun onDeleteRoomClick()
    fun onRestoreWallClick()
    fun onDeleteObjectClick()
    fun onSetDistanceClick()
    fun onMergeRoomsClick()
    fun onSplitRoomClick()
    fun onRotateClick()
    fun onRotateObjectClick()
    fun onSetDiagonalClick()
    fun onEditLayoutClick()
    fun onDuplicateClick()
    fun onAddCornerClick()
    fun onAddPartialWallClick()
    fun onUndoClick()
    fun onRedoClick()
    fun onChangeObjectTypeClick()
    fun onFreeFormAddCornerClick()
    fun onFreeFormRemoveCornerClick()
    fun onCancelShapeClick()
    fun onPreviousWallClick()
    fun onNextWallClick()
    /**
     * This is the same four-argument signature used by the selection-info callbacks of the toolbar
     * and universal-add listeners, so a single implementer can serve all of them.
     */
    fun onSelectionInfoClick(
        openingTab: Int,
        willOpenImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isFromUniversalAdd: Boolean
    )
    fun onUniversalAddClick(view: View)
    fun onEditShapeClick()
}
