/*
 * Declares callbacks and read-only state for a universal add view; onSelectionInfoClick has
 * two-argument and four-argument overloads, and the vals expose the selection type and mode flags.
 */
package com.evravio.magicplan.ui.edition.interfaces

import com.evravio.magicplan.core.swig.SelectedItemType

interface IUniversalAddListener {
    fun onAddRoomClick()
    fun onAddObjectClick()
    fun onSelectionInfoClick(
        openingTab: Int,
        willOpenImagePicker: Boolean,
        willFocusOnNotes: Boolean,
        isFromUniversalAdd: Boolean
    )
    fun onSelectionInfoClick(openingTab: Int, willOpenImagePicker: Boolean)
    fun onEditClick(openingTab: Int, willOpenImagePicker: Boolean)

    val selectedItemType: SelectedItemType
    val isRoomLevel: Boolean
    val isLandSurvey: Boolean
    val isElevationMode: Boolean
}
