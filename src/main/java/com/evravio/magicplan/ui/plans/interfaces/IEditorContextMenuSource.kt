/*
 * Exposes plan editor state to context-menu code: whether a PlanEditor action can be performed,
 * the selection's display name, and boolean flags describing the current editing mode and
 * selection.
 */
package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.core.swig.PlanEditor

interface IEditorContextMenuSource {
    // TODO: properly document these functions
    fun canPerformAction(action: PlanEditor.Action): Boolean
    fun getSelectionDisplayName(): String

    val isElevationMode: Boolean
    val isCreatingFreeForm: Boolean
    val isEditingShape: Boolean
    val isEditingRoom: Boolean
    val isEditingFreeForm: Boolean
    val isSelectedPartialWall: Boolean
    val isEditingNewShape: Boolean
    val isSelectedSymbolInstanceNull: Boolean
    val isDetailsPanelOpen: Boolean
    val isEditingPolygon: Boolean
}
