/*
 * Holds the filter state of a symbol picker and publishes the query results as LiveData. Setters
 * record the current category, room, compatible instance, type masks and the wall and duplicate
 * flags. loadData then runs loadCategories, which fills categoriesList with the visible
 * subcategories, and after it loadSymbols, which fills groups with categories grouped by room.
 * Both resolve an empty category id to the root category, so the setters must run before loadData
 * for their values to count. loadCategories also widens filterType, and loadSymbols then uses that
 * widened mask.
 */
package com.evravio.magicplan.ui.symbols.viewModels

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.CategoryVector
import com.evravio.magicplan.core.swig.ConstCategoryPtrVector
import com.evravio.magicplan.core.swig.ElevationSymbolFiltering
import com.evravio.magicplan.core.swig.FilteredSymbolsSection
import com.evravio.magicplan.core.swig.Industries
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PMRoomMagicType
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolFiltering
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType

class SymbolsPickerViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Visible subcategories of the current category, replaced on every loadCategories call.
     */
    val categoriesList: MutableLiveData<List<Category>> =
        MutableLiveData<List<Category>>()


    /**
     * Room-grouped categories from the latest loadSymbols call, starting as an empty vector.
     */
    val groups: MutableLiveData<CategoryVector> =
        MutableLiveData<CategoryVector>(CategoryVector())


    /**
     * Bit masks of SymbolType values passed to the native category queries. This one starts at
     * SymbolTypeNone, and filterType starts at zero.
     */
    private var strictTypeFilter: Long = SymbolType.SymbolTypeNone.swigValue().toLong()

    private var filterType: Long = 0


    fun getStrictTypeFilter(): Long = strictTypeFilter

    fun setStrictTypeFilter(strictTypeFilter: Long) {
        this.strictTypeFilter = strictTypeFilter
    }

    private var compatibleSymbolInstance: SymbolInstance? = null
    private var currentRoom: PMRoom? = null
    private var currentCategoryId: String = ""

    fun getCompatibleSymbolInstance(): SymbolInstance? {
        return compatibleSymbolInstance
    }

    fun setCompatibleSymbolInstance(compatibleSymbolInstance: SymbolInstance?) {
        this.compatibleSymbolInstance = compatibleSymbolInstance
    }

    fun getCurrentRoom(): PMRoom? = currentRoom

    fun setCurrentRoom(currentRoom: PMRoom?) {
        this.currentRoom = currentRoom
    }

    fun getCurrentCategoryId(): String = currentCategoryId

    fun setCurrentCategoryId(currentCategoryId: String) {
        this.currentCategoryId = currentCategoryId
    }

    private var isDuplicatedSymbol: Boolean = false

    fun isDuplicatedSymbol(): Boolean = isDuplicatedSymbol

    fun setDuplicatedSymbol(duplicatedSymbol: Boolean) {
        isDuplicatedSymbol = duplicatedSymbol
    }


    private var isWallSelected = false
    fun isWallSelected(): Boolean = isWallSelected

    fun setWallSelected(wallSelected: Boolean) {
        isWallSelected = wallSelected
    }

    fun getFilterType(): Long = filterType

    fun setFilterType(filterType: Long) {
        this.filterType = filterType
    }

    val isElevationMode = false

    /**
     * Symbols keyed by id, filled only by the elevation path of loadCategories.
     */
    val elevationSymbolsMap: MutableLiveData<MutableMap<String, Symbol>> =
        MutableLiveData<MutableMap<String, Symbol>>()

    /**
     * loadSymbols recomputes this from whether the filter string is non-empty, overwriting any
     * value set through the setter.
     */
    private var isInSearchMode: Boolean = false

    fun isInSearchMode(): Boolean = isInSearchMode

    fun setInSearchMode(inSearchMode: Boolean) {
        isInSearchMode = inSearchMode
    }

    fun loadData(filterString: String?) {
        loadCategories(filterString)
        loadSymbols(filterString)
    }


    fun loadCategories(filterString: String?) {
        // Publishes an empty list first, so observers see the list cleared. If the category id
        // resolves to null, that empty list is what remains.
        categoriesList.value = ArrayList()

        // For a duplicated symbol the mask is replaced, not combined, by the floor, room and wall
        // bits.
        if (isDuplicatedSymbol) {
            filterType = SymbolType.SymbolTypeFloor.swigValue()
                .toLong() or SymbolType.SymbolTypeRoom.swigValue()
                .toLong() or SymbolType.SymbolTypeWall.swigValue().toLong()
        }

        val rootCategory: Category?
        if (currentCategoryId.isEmpty()) {
            rootCategory = SymbolManager.get().rootCategory
        } else {
            rootCategory = SymbolManager.get().getCategory(currentCategoryId)
        }

        val catVector = ConstCategoryPtrVector()
        // The land survey bit is ORed into the field on every call, so it stays set for later
        // loadSymbols and loadCategories calls.
        filterType = filterType or SymbolType.SymbolTypeLandSurvey.swigValue().toLong()
        val crimeSceneActivated = Industries.IsCrimeSceneInvestigationActivated()
        if (rootCategory != null) {
            rootCategory.fillSubCategories(
                catVector,
                strictTypeFilter,
                filterType,
                false,
                compatibleSymbolInstance,
                false
            )
            val categories = ArrayList<Category>()
            if (isElevationMode) {
                this.elevationSymbolsMap.value = HashMap()
                var filtering: SymbolFiltering = ElevationSymbolFiltering()

                (filtering as ElevationSymbolFiltering)
                    .filter(rootCategory, filterString)
                var selCategories: ConstCategoryPtrVector = filtering.categories
                var i = 0
                var iMax: Int = selCategories.size
                while (i < iMax) {
                    var category: Category = selCategories[i]
                    if (!category.isHidden && !category.isDeleted && category.id != "flooring.carpet" && (!category.isLegacyCrimeSceneInvestigationOnly || crimeSceneActivated)) {
                        categories.add(category)
                    }
                    i++
                }
                categoriesList.value = categories
                // Every symbol of every filtered section is indexed by its id. A later symbol with
                // the same id replaces the earlier one.
                for (i in 0 until filtering.filteredSymbolsSections.size) {
                    var section: FilteredSymbolsSection = filtering.filteredSymbolsSections[i]
                    var j = 0
                    var jMax: Int = section.symbols.size
                    while (j < jMax) {
                        var s: Symbol = section.symbols[j]
                        elevationSymbolsMap.value?.put(s.id, s)
                        ++j
                    }
                }
            } else {
                for (i in 0 until catVector.size) {
                    var category: Category = catVector[i]
                    // A category is kept only if it is not hidden, not deleted and not the carpet
                    // category. A category flagged as legacy crime-scene-only is kept only while
                    // that industry is activated.
                    if (!category.isHidden && !category.isDeleted && category.id != "flooring.carpet" && (!category.isLegacyCrimeSceneInvestigationOnly || crimeSceneActivated)) {
                        categories.add(category)
                    }
                }
                categoriesList.value = categories
            }
        }
    }

    fun loadSymbols(filterString: String?) {
        var category: Category?
        if (getCurrentCategoryId().isEmpty()) {
            category = SymbolManager.get().getRootCategory()
        } else {
            category = SymbolManager.get().getCategory(getCurrentCategoryId())
        }

        // Search mode is on exactly when the filter string is neither null nor empty.
        isInSearchMode = !TextUtils.isEmpty(filterString)

        var groups: CategoryVector = CategoryVector()
        // The room type comes from currentRoom, or is the string form of PMRoomMagicTypeNone when
        // no room is set. It is passed with both type masks, the filter text and the wall flag,
        // and the results are collected into groups.
        category!!.groupByRoom(
            if (currentRoom != null) currentRoom!!.getRoomType() else PMRoomMagicType.PMRoomMagicTypeNone.toString(),
            strictTypeFilter,
            filterType,
            filterString,
            isWallSelected,
            groups,
            false,
            compatibleSymbolInstance,
            false,
            false
        )

        // Walks backward so that each removal does not shift entries still waiting to be checked.
        // For example, with size 3 and index 1 hidden, index 2 is checked, index 1 is removed, and
        // index 0 keeps its place.
        for (i in groups.size - 1 downTo 0) {
            var g = groups[i]
            if (g.isHidden || g.isVirtualCategory) {
                groups.removeAt(i)
            }
        }

        this.groups.value = groups
    }

    /**
     * Plain substring test, so any id containing either word matches; "kitchencabinets.base" gives
     * true.
     */
    @Suppress("HardCodedStringLiteral")
    fun containsCabinetOrElectricalText(currentString: String): Boolean {
        return currentString.contains("kitchencabinets") || currentString.contains("electrical")
    }

    /**
     * Applies the substring test to the current category id, so an empty id gives false.
     */
    fun isCabinetOrElectrical(): Boolean {
        return containsCabinetOrElectricalText(currentCategoryId)
    }
}
