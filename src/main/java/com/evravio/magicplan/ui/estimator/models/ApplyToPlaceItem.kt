/*
 * Holds one row of an apply-to list: fixed identity and label fields from the constructor, plus
 * mutable flags for check and selection state, row kind and per-surface checks. Equality and
 * hashing use the uid together with the check and selection flags, so toggling any of them changes
 * both results.
 */
package com.evravio.magicplan.ui.estimator.models

import com.evravio.magicplan.core.swig.RowLevel

data class ApplyToPlaceItem(
    val uid: String,
    val label: String,
    val rowLevel: RowLevel.LevelType?,
    val hasOptions: Boolean
) {
    var isChecked = false
    var isSelected = false
    var isApplyTo = false
    var isFloor = false
    var isPlan = false
    var isSeparator = false
    var isHidden = false
    var isWallsChecked = false
    var isCeilingChecked = false
    var isFloorChecked = false
    var isOpeningsChecked = false

    // Equality looks at the uid and the check/selection state only.
    override fun equals(other: Any?): Boolean {
        return if (other is ApplyToPlaceItem) {
            // Label, rowLevel, hasOptions and the row-kind flags such as isFloor or isHidden are
            // never compared, so items differing only there are equal.
            if (isChecked != other.isChecked) return false
            if (isSelected != other.isSelected) return false
            if (isWallsChecked != other.isWallsChecked) return false
            if (isCeilingChecked != other.isCeilingChecked) return false
            if (isFloorChecked != other.isFloorChecked) return false
            if (isOpeningsChecked != other.isOpeningsChecked) return false

            uid == other.uid
        } else {
            // For any other type this is Any's identity check, which returns false here.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Uses exactly the fields equals compares, so equal items hash alike.
        var result = uid.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isWallsChecked.hashCode()
        result = 31 * result + isCeilingChecked.hashCode()
        result = 31 * result + isFloorChecked.hashCode()
        result = 31 * result + isOpeningsChecked.hashCode()
        return result
    }
}
