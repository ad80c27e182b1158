package com.evravio.magicplan.ui.edition.interfaces

/**
 * Shares onDeleteObjectClick, onDuplicateClick and other callbacks with IContextualMenuListener,
 * so a class implementing both can handle them with a single override.
 */
interface IEditorToolbarListener {
    fun onAddObjectClick()
    fun onDeleteObjectClick()
    fun onDuplicateClick()
    fun onWireAddCornerClick()
    fun onSetDistanceClick()
    fun onAddRoomClick()
    fun onUniversalAddClick()
    fun onShapeAddCornerClick()
    fun onShapeDeleteCornerClick()

    /**
     * Called when the selection info is clicked on the editor toolbar
     * With the following callback, the selected tab is also provided.
     * @param openingTab The opening tab
     * @param willOpenImagePicker Whether the image picker will open once the form loads
     * @param willFocusOnNotes Whether the cursor will focus on the notes once the form loads
     * @param isFromUniversalAdd Whether the form is opened from the universal add view
     */
    fun onSelectionInfoClick(openingTab: Int, willOpenImagePicker: Boolean, willFocusOnNotes: Boolean, isFromUniversalAdd: Boolean)

    /**
     * The toolbar asks this of its listener rather than tracking the sidebar state itself; a
     * listener without a sidebar keeps this answer.
     */
    fun isSidebarOpen(): Boolean = false
}
