/*
 * Callback that reports a CopyMeasuresItem's new selected or unselected state.
 */
package com.evravio.magicplan.ui.edition.interfaces

import com.evravio.magicplan.ui.edition.models.CopyMeasuresItem

interface IApplyMeasureToItemListener {
    fun onSelectStateChanged(item: CopyMeasuresItem, isSelected: Boolean)
}
