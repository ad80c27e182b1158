/*
 * Holds either a plain name or an ApplyToItem, chosen by constructor, plus section and in-section
 * indexes that start as null.
 */
package com.evravio.magicplan.ui.edition.models

import com.evravio.magicplan.core.swig.ApplyToItem

class CopyMeasuresItem {
    var name: String? = null
    var applyToItem: ApplyToItem? = null
    var sectionIndex: Int? = null
    var indexInSection: Int? = null

    constructor(name: String?) {
        this.name = name
    }

    constructor(applyToItem: ApplyToItem?) {
        this.applyToItem = applyToItem
    }
}
