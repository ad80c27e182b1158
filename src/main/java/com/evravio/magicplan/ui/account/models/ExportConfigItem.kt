/*
 * Pairs an optional index into a native export config vector with generated file names, plus
 * mutable unlock and availability state.
 */
package com.evravio.magicplan.ui.account.models

import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.ExportConfigVector
import com.evravio.magicplan.core.swig.ProjectManagerPrivate

class ExportConfigItem(
    private val exportConfigVector: ExportConfigVector?,
    val generatedFiles: List<String>,
    val exportConfigIndex: Int?
) {
    var availabilityStatus: ProjectManagerPrivate.GenFilesStatus? = null
    var isUnlocked = false

    /**
     * Resolved on every read: null when there is no index, no vector, or the index is outside 0
     * until size, so index 3 on a 3-element vector gives null.
     */
    val exportConfig: ExportConfig?
        get() {
            if (exportConfigIndex == null) return null
            val index = exportConfigIndex
            val ev = exportConfigVector
            if (ev != null) {
                if (index < 0 || index >= ev.size) return null
                return ev[index]
            }
            return null
        }

    // Copy of this item with an empty list of generated files
    fun withoutGeneratedFiles(): ExportConfigItem {
        // Shares the same vector reference; both mutable flags are copied explicitly because the
        // constructor leaves them at their defaults.
        return ExportConfigItem(
            exportConfigVector,
            ArrayList(),
            exportConfigIndex
        ).apply {
            isUnlocked = this@ExportConfigItem.isUnlocked
            availabilityStatus = this@ExportConfigItem.availabilityStatus
        }
    }
}
