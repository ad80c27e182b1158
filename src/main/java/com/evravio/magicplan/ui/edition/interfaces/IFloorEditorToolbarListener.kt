/*
 * Declares floor-level toolbar callbacks: room actions, entering a given room, the 3D floor view,
 * and editing a floor by position with a land-survey read-only flag.
 */
package com.evravio.magicplan.ui.edition.interfaces

import com.evravio.magicplan.core.swig.PMRoom

interface IFloorEditorToolbarListener {
    fun onDuplicateClick()
    fun onEnterRoomClick(room: PMRoom)
    fun onRotateClick()
    fun onDeleteRoomClick()
    fun onMergeRoomsClick()
    fun on3DFloorClick()
    fun onEditFloorClick(position: Int, isLandSurveyReadOnly: Boolean)
    fun onSelectionInfoClick(
        openingTab: Int,
        willOpenImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isFromUniversalAdd: Boolean
    )
}
