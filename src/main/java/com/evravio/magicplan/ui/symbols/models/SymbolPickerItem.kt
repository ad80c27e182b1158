/*
 * Models one row of the symbol picker list, tagged by one of the companion's type constants. The
 * secondary constructors set the type and fill the matching field, so getLabel, equals and
 * hashCode pick what to read based on type.
 */
package com.evravio.magicplan.ui.symbols.models

import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.symbols.Category
import com.evravio.magicplan.core.symbols.Symbol

class SymbolPickerItem(val type: Int) {

    var category: Category? = null
    var symbol: Symbol? = null

    var sku: String? = ""
    var price: String? = ""

    var isFavoriteSymbol: Boolean = false

    var isOftenUsedTitle: Boolean = false
    var isFromMostOftenUsed: Boolean = false

    var isCustomItem: Boolean = false

    private var sectionTitle: String? = null

    constructor(category: Category) : this(TYPE_CATEGORY) {
        this.category = category
    }

    constructor(symbol: Symbol) : this(TYPE_SYMBOL) {
        this.symbol = symbol
        // The favorite flag is read once here; it does not follow later changes unless it is set
        // again.
        this.isFavoriteSymbol = FavoritesCategory.hasSymbol(symbol.id)
    }

    constructor(sectionTitle: String) : this(TYPE_SECTION) {
        this.sectionTitle = sectionTitle
    }

    /**
     * For example, an item built from a category returns that category's name; types with no label
     * branch return an empty string.
     */
    fun getLabel(): String? = when (type) {
        TYPE_CATEGORY -> category?.name
        TYPE_SYMBOL -> symbol?.name
        TYPE_SECTION -> sectionTitle
        else -> ""
    }

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is SymbolPickerItem || type != other.type) {
            false
        } else {
            when (type) {
                TYPE_CATEGORY -> category == other.category
                // Two items for the same symbol are unequal when only their favorite flags differ.
                TYPE_SYMBOL -> symbol == other.symbol
                            && isFavoriteSymbol == other.isFavoriteSymbol
                TYPE_SECTION -> getLabel() == other.getLabel()
                TYPE_SEARCH -> true
                else -> false
            }
        }
    }

    /**
     * The flags and the section title are left out, so items that equals treats as the same still
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The secondary constructors only produce 0, 1 and 4; other types come through the primary
         * constructor.
         */
        const val TYPE_CATEGORY = 0
        const val TYPE_SYMBOL = 1
        const val TYPE_SEARCH = 3
        const val TYPE_SECTION = 4
        const val TYPE_EMPTY_FAVORITE = 6
        const val TYPE_EMPTY_MY_ITEMS = 7
        const val TYPE_CATEGORY_TOOLBAR = 5
    }
}
