/*
 * Declares room-level toolbar callbacks for walls, corners, objects and shapes; onEditWallClick
 * gets a wall index and an estimator flag, and freezing uses one Boolean.
 */
package com.evravio.magicplan.ui.edition.interfaces

interface IRoomEditorToolbarListener {
    fun onOpenWallEditorClick()
    fun onSetSizeClick()
    fun onSetDiagonal()
    fun onRotateObjectClick()
    fun onChangeObjectTypeClick()
    fun onSelectionInfoClick(
        openingTab: Int,
        willOpenImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isFromUniversalAdd: Boolean
    )
    fun onAddCornerClick()
    fun onAddWallClick()
    fun onNextWallClick()
    fun onPreviousWallClick()
    fun onRestoreWallClick()
    fun onEditShapeClick()
    fun onEditWallClick(wallIndex: Int, isEstimator: Boolean)
    fun onFreezeOrUnfreezeWallsClick(freezeWalls: Boolean)
}
