package com.evravio.magicplan.ui.edition.interfaces

interface IFloorEditorToolbarListener {
    fun onDuplicateClick()
    fun onEnterRoomClick()
    fun onRotateClick()
    fun onDeleteRoomClick()
    fun onMergeRoomsClick()
    fun on3DFloorClick()
    /**
     * The arguments match the other selection-info callbacks, so one handler can serve every
     * toolbar.
     */
    fun onSelectionInfoClick(
        openingTab: Int,
        willOpenImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isFromUniversalAdd: Boolean
    )
}
