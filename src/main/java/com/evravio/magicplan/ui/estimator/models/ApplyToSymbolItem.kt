/*
 * Pairs a symbol with optional estimate data for an apply-to list, with price as a mutable field
 * set after construction. equals and hashCode are written by hand over the six constructor
 * properties and leave price out, so items that differ only in price are equal and share a hash.
 */
package com.evravio.magicplan.ui.estimator.models

import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.EstimatedSubItem
import com.evravio.magicplan.core.swig.Symbol

data class ApplyToSymbolItem(
    val symbol: Symbol,
    val hasAlternateItems: Boolean,
    val estimatedSubItem: EstimatedSubItem?,
    val estimatedObject: EstimatedObject?,
    val subItemId: String? = null,
    val isSelected: Boolean = false
) {

    var price: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyToSymbolItem) return false

        if (symbol != other.symbol) return false
        if (hasAlternateItems != other.hasAlternateItems) return false
        // Nullable fields compare through Kotlin's null-safe ==, so two nulls count as equal.
        if (estimatedSubItem != other.estimatedSubItem) return false
        if (estimatedObject != other.estimatedObject) return false
        if (subItemId != other.subItemId) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        var result = symbol.hashCode()
        result = 31 * result + (if (hasAlternateItems) 1 else 0)
        // A null field contributes 0, matching equals, where two nulls compare equal.
        result = 31 * result + (estimatedSubItem?.hashCode() ?: 0)
        result = 31 * result + (estimatedObject?.hashCode() ?: 0)
        result = 31 * result + (subItemId?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }
}
