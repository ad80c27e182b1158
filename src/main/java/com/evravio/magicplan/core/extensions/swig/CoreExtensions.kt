/*
 * Converts native vector and map wrappers into Kotlin collections so callers can use standard
 * collection operations. Each vector helper walks the indices 0 until size and adds what get
 * returns to a new ArrayList in the same order, so an empty vector gives an empty list. The map
 * helper steps a MapStringStringIterator and builds a HashMap.
 */
package com.evravio.magicplan.core.extensions.swig

import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.CloudFile
import com.evravio.magicplan.core.swig.CloudFileVector
import com.evravio.magicplan.core.swig.ConstCategoryPtrVector
import com.evravio.magicplan.core.swig.ConstSymbolPtrVector
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.EstimatedObjects
import com.evravio.magicplan.core.swig.EstimatedSubItem
import com.evravio.magicplan.core.swig.EstimatedSubItems
import com.evravio.magicplan.core.swig.EstimatorApplyToRows
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.ExportConfigVector
import com.evravio.magicplan.core.swig.FieldValue
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FilteredSymbolsSection
import com.evravio.magicplan.core.swig.FilteredSymbolsSections
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.FormValueVector
import com.evravio.magicplan.core.swig.MapStringString
import com.evravio.magicplan.core.swig.MapStringStringIterator
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Rooms
import com.evravio.magicplan.core.swig.RowLevel
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.VectorOfStrings

fun VectorOfStrings.toList(): List<String> {
    val list = ArrayList<String>()
    // The range reads size once, so elements added during the loop are not included.
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

fun MapStringString.toMap(): Map<String, String> {
    // The iterator tracks a position in this map, so key and value must be read before next()
    // moves it on.
    val it = MapStringStringIterator(this)
    // A HashMap does not keep the source's iteration order.
    val map = HashMap<String, String>()
    // hasNext is checked before each read, so an empty map returns an empty HashMap.
    while (it.hasNext()) {
        map[it.key] = it.value
        it.next()
    }
    return map
}

fun FieldValueVector.toList(): List<FieldValue> {
    val list = ArrayList<FieldValue>()
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

fun FormValueVector.toList(): List<FormValue> {
    val list = ArrayList<FormValue>()
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

fun CloudFileVector.toList(): List<CloudFile> {
    val list = ArrayList<CloudFile>()
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

/**
 * Rooms yields PMRoom elements and uses the same index walk as the other vector helpers.
 */
fun Rooms.toList(): List<PMRoom> {
    val list = ArrayList<PMRoom>()
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

fun ExportConfigVector.toList(): List<ExportConfig> {
    val list = ArrayList<ExportConfig>()
    for (k in 0 until size) {
        list.add(get(k))
    }
    return list
}

