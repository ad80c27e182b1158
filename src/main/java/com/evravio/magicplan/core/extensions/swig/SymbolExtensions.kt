/*
 * Adds Kotlin helpers around the SWIG symbol API. Filtering shortcuts pass an empty search text
 * and, when no category is given, start from the shared symbol manager's root category. Localized
 * accessors read a symbol's name and description for the current language code. Converters copy
 * native vectors into new Kotlin lists, and symbol instances are converted between the SWIG and
 * core forms, which share one native pointer.
 */
package com.evravio.magicplan.core.extensions.swig

import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.model.form.SymbolInstance as CoreSymbolInstance
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.ConstCategoryPtrVector
import com.evravio.magicplan.core.swig.ConstSymbolPtrVector
import com.evravio.magicplan.core.swig.FilteredSymbolsSection
import com.evravio.magicplan.core.swig.FilteredSymbolsSections
import com.evravio.magicplan.core.swig.SharedSymbolInstance
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolFiltering
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolInstanceSharedPtr
import com.evravio.magicplan.core.swig.SymbolManager

public fun SymbolFiltering.filter() {
    val rootCategory = SymbolManager.get().getRootCategory()
    filter(rootCategory, "")
}

public fun SymbolFiltering.filter(category: Category) {
    filter(category, "")
}

val Symbol.localizedName:String
    get() = this.getName(Localization.LanguageCode())

val Symbol.localizedDescription:String?
    get() = this.fetchDescription(Localization.LanguageCode()).second


//Extensions Methods to convert SWIG object vectors to list
fun ConstCategoryPtrVector.toList(): List<Category> {
    val list = mutableListOf<Category>()
    for (index in 0 until this.size) {
        list.add(this[index.toInt()])
    }
    return list
}

fun ConstSymbolPtrVector.toList(): List<Symbol> {
    val list = mutableListOf<Symbol>()
    // The emptiness check only skips the loop: an empty vector still yields an empty list.
    if (!this.isEmpty()) {
        for (index in 0 until this.size) {
            list.add(this[index.toInt()])
        }
    }
    return list
}

fun ConstSymbolPtrVector.toListNotNull(): List<Symbol> {
    val list = mutableListOf<Symbol>()
    if (!this.isEmpty()) {
        for (index in 0 until this.size) {
            // Null entries are dropped, so a vector of three with one null gives a list of two.
            // Each kept entry is read from the vector twice.
            if (this[index.toInt()] != null) {
                list.add(this[index.toInt()])
            }
        }
    }
    return list
}

fun FilteredSymbolsSections.toList(): List<FilteredSymbolsSection> {
    val list = mutableListOf<FilteredSymbolsSection>()
    for (index in 0 until this.size) {
        list.add(this[index.toInt()])
    }
    return list
}

/**
 * False marks the wrapper as not owning the native instance.
 */
fun CoreSymbolInstance.toSwig() : SymbolInstance = SymbolInstance(this.nativeObject, false)

fun SymbolInstance.toSymbolCore() : CoreSymbolInstance = CoreSymbolInstance(SymbolInstance.getCPtr(this))

fun SymbolInstanceSharedPtr.toSymbolCore() : CoreSymbolInstance {
    // The shared pointer is wrapped to reach the raw instance, which then goes through the
    // pointer-based conversion above.
    val instance = SharedSymbolInstance(this).get()
    return instance.toSymbolCore()
}
