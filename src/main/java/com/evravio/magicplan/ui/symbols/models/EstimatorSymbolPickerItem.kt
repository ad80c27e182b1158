/*
 * Wraps one row of a symbol picker list, which is a category, a symbol, a section title, or a bare
 * type marker such as the search row or an empty-favorites placeholder. The constructor that is
 * used fixes the immutable type. That type then decides how equality is tested and which text the
 * label returns.
 */
package com.evravio.magicplan.ui.symbols.models

import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.Symbol

/**
 * Item displayed in the symbols picker.<br></br>
 * Can be a [Category], a [Symbol], a section title or another item type
 */
class EstimatorSymbolPickerItem {
    companion object {
        const val TYPE_CATEGORY = 0
        const val TYPE_SYMBOL = 1
        const val TYPE_SEARCH = 3
        const val TYPE_SECTION = 4
        const val TYPE_CATEGORY_TOOLBAR = 5
        const val TYPE_EMPTY_FAVORITE = 6
        const val TYPE_EMPTY_MY_ITEMS = 7
    }

    val type: Int
    var category: Category? = null
    var symbol: Symbol? = null
    /**
     * Defaults to an empty string rather than null until a caller assigns a value.
     */
    var sku: String? = ""
    var price: String? = ""
    var isFavoriteSymbol = false
    private var sectionTitle: String? = null
    var isCustomItem = false
    var isFromMostOftenUsed = false
    var isOftenUsedTitle = false
    @Suppress("HardCodedStringLiteral")
    constructor(category: Category) {
        this.category = category
        type = TYPE_CATEGORY
    }

    @Suppress("HardCodedStringLiteral")
    constructor(symbol: Symbol) {
        this.symbol = symbol
        // Read from the favorites category once, when the item is built, and never refreshed. It
        // also takes part in equality, so callers must set it again when favorites change.
        isFavoriteSymbol = FavoritesCategory.hasSymbol(symbol.id)
        type = TYPE_SYMBOL
    }

    @Suppress("HardCodedStringLiteral")
    constructor(sectionTitle: String) {
        this.sectionTitle = sectionTitle
        type = TYPE_SECTION
    }

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Items of different types never match. Symbol items must also agree on the favorite flag, so
     * toggling a favorite makes the item count as changed. Any two search rows are equal, and
     * section rows compare by title.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is EstimatorSymbolPickerItem && type == other.type) {
            if (type == TYPE_CATEGORY) {
                result = category == other.category
            } else if (type == TYPE_SYMBOL) {
                result = (symbol == other.symbol
                        && (isFavoriteSymbol == other.isFavoriteSymbol))
            } else if (type == TYPE_SEARCH) {
                result = true
            } else if (type == TYPE_SECTION) {
                result = label == other.label
            }
        }
        return result
    }

    /**
     * Mixes the type with the category and symbol hashes using the 31 multiplier. Titles and flags
     * are left out, so a section row hashes to 4*31*31 = 3844.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + if (category != null) category.hashCode() else 0
        result = 31 * result + if (symbol != null) symbol.hashCode() else 0
        return result
    }

    /**
     * Marker types such as the search row give an empty string. Category and symbol rows give null
     * when their object is missing.
     */
    val label: String?
        get() {
            return when (type) {
                TYPE_CATEGORY -> category?.name
                TYPE_SYMBOL -> symbol?.name
                TYPE_SECTION -> sectionTitle
                else -> ""
            }
        }

}
