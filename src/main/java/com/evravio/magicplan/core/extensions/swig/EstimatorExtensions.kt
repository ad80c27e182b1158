/*
 * Copies SWIG-wrapped native vectors of estimated objects, estimated sub-items and row levels into
 * new Kotlin lists. Each converter walks indices from zero up to the wrapper's size and appends
 * every element in order. An empty wrapper yields an empty list.
 */
package com.evravio.magicplan.core.extensions.swig

import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.EstimatedObjects
import com.evravio.magicplan.core.swig.EstimatedSubItem
import com.evravio.magicplan.core.swig.EstimatedSubItems
import com.evravio.magicplan.core.swig.EstimatorApplyToRows
import com.evravio.magicplan.core.swig.RowLevel

// Converts EstimatedObjects to List<EstimatedObject>
fun EstimatedObjects.toList(): List<EstimatedObject> {
    val list = mutableListOf<EstimatedObject>()
    for (index in 0 until this.size) {
        // The loop index is narrowed with toInt() to the Int that the wrapper's indexer takes.
        list.add(this[index.toInt()])
    }
    return list
}

// Converts EstimatedSubItems to List<EstimatedSubItem>
fun EstimatedSubItems.toList(): List<EstimatedSubItem> {
    val list = mutableListOf<EstimatedSubItem>()
    for (index in 0 until this.size) {
        list.add(this[index.toInt()])
    }
    return list
}

// Converts EstimatorApplyToRows to List<RowLevel>
fun EstimatorApplyToRows.toList(): List<RowLevel> {
    val list = mutableListOf<RowLevel>()
    for (index in 0 until this.size) {
        list.add(this[index.toInt()])
    }
    return list
}
