/*
 * Backs a symbol picker screen by driving a native SymbolPicker and publishing its results through
 * LiveData: the flat item list, the selected symbol ids and the available trades.
 * setEstimatorContext replaces the picker with one built from a fresh search context, and
 * navigation, search, trade, selection and favorite calls then act on that instance. Almost every
 * change ends in retrieveCategoriesAndSymbols, which filters on the IO dispatcher and then
 * rebuilds the list under pickerMutex in buildListItems. buildListItems reuses SymbolPickerItem
 * objects from two id-keyed caches, and callers clear those caches after changes that affect
 * items. All coroutines run in mainScope, so a destroy event cancels them together.
 */
package com.evravio.magicplan.ui.symbols.viewModels

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.extensions.swig.toListNotNull
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.Catalog
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.FilteredSymbolsSection
import com.evravio.magicplan.core.swig.FilteringContext
import com.evravio.magicplan.core.swig.SearchContext
import com.evravio.magicplan.core.swig.SharedFormSession
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolPicker
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.swig.swigJNI
import com.evravio.magicplan.core.symbols.Symbol
import com.evravio.magicplan.core.symbols.SymbolsManager
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.symbols.models.SymbolPickerItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SymbolPickerViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver, CoroutineScope {

    /**
     * The view model's CoroutineScope delegates to this scope, so each bare launch runs on the
     * main dispatcher and stop() cancels all of them at once.
     */
    private val mainScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Replaced as a whole on each refresh, never patched in place.
     */
    private val listPickerItems = MutableLiveData<List<SymbolPickerItem>>()
    val items: LiveData<List<SymbolPickerItem>>
        get() = listPickerItems
    /**
     * Mirrors the picker's selection after each change; deleteSymbol briefly sets it to null.
     */
    private val listSelectedItems = MutableLiveData<List<String>>()
    val selectedItems: LiveData<List<String>>
        get() = listSelectedItems
    val newModule = MutableLiveData<Symbol>()
    private val listTrades = MutableLiveData<List<String>>()
    val trades: LiveData<List<String>>
        get() = listTrades

    /**
     * A var because setEstimatorContext swaps in a new instance; coroutines read the field, so
     * once it is replaced they act on the new picker.
     */
    private var symbolPicker = SymbolPicker()
    /**
     * The `!!` throws during construction when the container holds no estimator.
     */
    val estimator: EstimateEditor = EstimatorDataContainer.getEstimator()!!

    private var listCategories: List<Category>? = null
    private var listSymbolsSections: List<FilteredSymbolsSection>? = null
    /**
     * Most-used section shown at the root; reset in setEstimatorContext so it is rebuilt for the
     * new context, and rebuilt right after a deletion.
     */
    private var listMostOftenUsedSections: List<FilteredSymbolsSection>? = null

    var currentRoom: Room? = null
    var currentPlan: Plan? = null
        private set
    var estimatorSection: Int = 0
        private set

    /**
     * Both job handles let a new request cancel the previous run, so only the latest result is
     * posted.
     */
    private var retrieveCategoriesJob: Job? = null
    private var applyFiltersJob: Job? = null

    /**
     * Last query applied to the search context; retrieveCategoriesAndSymbols compares against it
     * to skip filtering again when the query is unchanged.
     */
    var searchQuery: String = ""
        private set
    /**
     * When non-null it is passed to the estimator's search context and makes onItemSelected keep a
     * single selection.
     */
    var pickingCategoryId: String? = null
    var shouldOnlyDisplayTasks: Boolean = false
    var shouldOnlyDisplayTaxes: Boolean = false
        private set
    var taskInstance: SymbolInstance? = null

    val selectedTrades: List<String>
        get() {
            val searchContext = symbolPicker.getSearchContext()
            return searchContext.getSelectedTrades().toList()
        }
    /**
     * Null from the picker becomes "", so the root reads as an empty id.
     */
    val currentCategoryId: String
        get() = symbolPicker.getCurrentCategoryId() ?: ""

    private var formSessionForTaskEdition: SharedFormSession? = null

    /**
     * Set by retrieveCategoriesAndSymbolsAsync and read and reset by buildListItems during the
     * same locked run.
     */
    private var shouldRemoveOftenUsed = false

    /**
     * Reusing cached items keeps the SKU and price that fillSymbolItemTaskData stores on them, so
     * those are computed once per item until reApplyFilters(true) clears the caches.
     */
    private val mapCategoryIdAndPickerItem = hashMapOf<String, SymbolPickerItem>()
    private val mapSymbolIdAndPickerItem = hashMapOf<String, SymbolPickerItem>()
    private val pickerMutex = Mutex()

    fun initViewModel() {
        FavoritesCategory.loadFavorites()
    }

    /**
     * In task-only mode the search context is a bare estimator context with no symbol type;
     * otherwise the estimator prepares it for the section and picking category, narrowed to the
     * room type when a room is set. shouldOnlyDisplayTasks, pickingCategoryId and currentRoom must
     * therefore be set before this call.
     */
    fun setEstimatorContext(plan: Plan, estimatorSection: Int) {
        currentPlan = plan
        this.estimatorSection = estimatorSection
        listMostOftenUsedSections = null

        val searchContext: SearchContext
        if (shouldOnlyDisplayTasks) {
            searchContext = SearchContext()
            searchContext.init(FilteringContext.EstimatorContext)
            searchContext.setShowTasks(shouldOnlyDisplayTasks)
            searchContext.setSymbolType(SymbolType.SymbolTypeNone)
        } else {
            searchContext = estimator.prepareSymbolPickerSearchContext(estimatorSection, pickingCategoryId ?: "")
            searchContext.setShowTasks(shouldOnlyDisplayTasks)

            if (currentRoom != null) {
                searchContext.setRoomType(currentRoom!!.getRoomType())
            }
        }

        symbolPicker = SymbolPicker()
        symbolPicker.init(searchContext)
        retrieveCategoriesAndSymbols()

        // The selection is posted at once, while the item list arrives later from the launched
        // refresh.
        listSelectedItems.value = symbolPicker.getSelectedItems().toList()
    }

    //region Retrieve categories - symbols

    fun selectCategory(categoryId: String) {
        // Both steps run in sequence in one coroutine, so the refresh starts only after the move
        // on IO has returned.
        launch {
            selectCategoryAsync(categoryId)
            retrieveCategoriesAndSymbols()
        }
    }

    private suspend fun selectCategoryAsync(categoryId: String) {
        withContext(Dispatchers.IO) {
            symbolPicker.moveToCategory(categoryId)
        }
    }

    fun reApplyFilters(clearSymbolsCache: Boolean = false) {
        if (applyFiltersJob?.isActive == true) {
            applyFiltersJob?.cancel()
        }

        // A new call cancels the running filter job before storing its own.
        applyFiltersJob = launch {
            // Drop the cached picker items when requested
            if (clearSymbolsCache) {
                pickerMutex.withLock {
                    mapCategoryIdAndPickerItem.clear()
                    mapSymbolIdAndPickerItem.clear()
                }
            }

            reApplyFiltersAsync()

            // Passing the current searchQuery keeps the active search, so the refresh skips its
            // query-change branch.
            if (applyFiltersJob?.isActive == true) {
                retrieveCategoriesAndSymbols(searchQuery)
            }
        }
    }

    private suspend fun reApplyFiltersAsync() {
        withContext(Dispatchers.IO) {
            symbolPicker.filter()
        }
    }

    /**
     * Returns true even at the root, so the caller always treats back as handled; the list
     * refreshes only when a parent existed.
     */
    fun onBackPressed(): Boolean {
        if (symbolPicker.moveToParentCategory()) {
            retrieveCategoriesAndSymbols()
        }
        return true
    }

    fun resetNavigation() {
        // moveToParentCategory returns false once at the root, which ends the loop.
        while (symbolPicker.moveToParentCategory()) {}
        searchQuery = ""
        symbolPicker.clearSelectedItems()
        listSelectedItems.value = arrayListOf()
        retrieveCategoriesAndSymbols()
    }

    fun setNewModule(moduleId: String) {
        newModule.value = SymbolsManager.getSymbol(moduleId)
    }

    fun setRoom(room: Room) {
        currentRoom = room
        Analytics.logEvent("Estimator::OpenRoomView")
    }

    /**
     * The default "" clears any active search: with searchQuery "door", onBackPressed passes "",
     * so the context query becomes "", filtering runs again and searchQuery becomes "".
     */
    private fun retrieveCategoriesAndSymbols(query: String = "") {
        if (retrieveCategoriesJob?.isActive == true) {
            retrieveCategoriesJob?.cancel()
        }

        retrieveCategoriesJob = launch {
           if (query != searchQuery) {
               symbolPicker.getSearchContext().setQuery(query)
               applySearchQueryAsync()
               // Updated before the list is built, so buildListItems and the root checks see the
               // new query.
               searchQuery = query
           }
           if (retrieveCategoriesJob?.isActive == true) {
                listPickerItems.value = retrieveCategoriesAndSymbolsAsync()
                listTrades.value = symbolPicker.getTrades().toList()
           }
           // buildListItems always adds one leading item, so a size of 1 means the favorites
           // category is empty; with no query and no trades the picker then steps back out of it.
           if (currentCategoryId == swigJNI.CategoryFavoritesCategories_get()) {
               if (searchQuery.isEmpty() && listTrades.value?.isEmpty() == true && listPickerItems.value?.size ?: 0 == 1) {
                   onBackPressed()
               }
           }
        }
    }

    private suspend fun retrieveCategoriesAndSymbolsAsync(): List<SymbolPickerItem> {
        // The lock is taken before the switch to IO, so a cache clear in reApplyFilters waits
        // until the build has finished.
        return pickerMutex.withLock { withContext(Dispatchers.IO) {
            listCategories = symbolPicker.getCategories().toList()
            listSymbolsSections = symbolPicker.getSections().toList()

            // At the root, with no query and outside taxes mode, the sections are replaced by the
            // cached most-used section and its title is kept; anywhere else the title is marked
            // for removal.
            if (symbolPicker.getCurrentCategoryId().isNullOrEmpty() && searchQuery.isEmpty() && !shouldOnlyDisplayTaxes) {
                if (listMostOftenUsedSections == null) {
                    listMostOftenUsedSections = arrayListOf(symbolPicker.getMostUsedItemsSection(true))
                }
                listSymbolsSections = listMostOftenUsedSections
                shouldRemoveOftenUsed = false
            } else {
                shouldRemoveOftenUsed = true
            }

            buildListItems()
        } }
    }

    /**
     * This method makes the flat list of elements to display.
     *
     * It slices the list of symbols into sections depending on the most often used module and the
     * source [FilteredSymbolsSection].
     *
     * It also adds the categories at the beginning of the list and the recent modules
     * when the first section holds them.
     *
     * The [SymbolPickerItem] elements are cached in [mapCategoryIdAndPickerItem]
     * and [mapSymbolIdAndPickerItem].
     */
    @WorkerThread
    private fun buildListItems(): List<SymbolPickerItem> {
        val resultItems = arrayListOf<SymbolPickerItem>()

        // Every list starts with this item, which is why later checks treat a size of 1 as empty.
        resultItems.add(SymbolPickerItem(3))
        val listMandatoryItems = arrayListOf<SymbolPickerItem>()

        // Load categories if needed
        if (symbolPicker.shouldDisplayCategories()) {
            // Each category is fetched into the cache, but only those with an empty image source
            // are listed, flagged as custom.
            listCategories?.forEach {
                val categoryItem = getCategoryItemFromId(it.getID())
                if (it.getImage().getSource().isNullOrEmpty()) {
                    categoryItem.setCustomItem(true)
                    listMandatoryItems.add(categoryItem)
                }
            }
        }

        resultItems.addAll(listMandatoryItems)

        // Load recent modules if needed

        if (symbolPicker.getSections().size() > 0 && symbolPicker.getSections()[0].getName() == "RecentSymbols") {
            if (!shouldOnlyDisplayTaxes) {
                val symbolList = symbolPicker.getSections()[0].getSymbols().toList()
                for(symbolRef in symbolList) {
                    val symbol = SymbolsManager.getSymbol(symbolRef.getID())
                    if (symbol != null) {
                        resultItems.add(SymbolPickerItem(symbol))
                    }
                }
            }
        }

        var hasDisplayedOftenUsedSection = false
        val transformedListSymbols = arrayListOf<SymbolPickerItem>()
        listSymbolsSections?.forEach { section ->

            if (symbolPicker.getCurrentCategoryId().isNullOrEmpty() && listSymbolsSections?.size == 1 && !section.getSymbols().isEmpty()) {
                val item = if (currentRoom == null) {
                         SymbolPickerItem(getApplication<MPApplication>().getString(R.string.SymbolsOftenUsed))
                    } else {
                        SymbolPickerItem(String.format(getApplication<MPApplication>().getString(R.string.SymbolsOftenUsedInRoom), currentRoom?.getName() ?: ""))
                    }
                item.setOftenUsedTitle(true)
                resultItems.add(item)
                hasDisplayedOftenUsedSection = true
            }

            if (!hasDisplayedOftenUsedSection) {
                if (section.getName().isNotEmpty() && section.getSymbols().size() > 0) {
                    resultItems.add(SymbolPickerItem(section.getName()))
                }
            }

            // Ids with no SymbolsManager entry drop out through mapNotNull.
            val transformedSymbolsPickerItems = section.getSymbols()
                .toListNotNull().mapNotNull {
                    getSymbolItemFromId(it.getID())
                }
            transformedSymbolsPickerItems.forEach {
                it.setFromMostOftenUsed(hasDisplayedOftenUsedSection)
            }

            resultItems.addAll(transformedSymbolsPickerItems)
            transformedListSymbols.addAll(transformedSymbolsPickerItems)
        }

        // Outside of the root view the often used titles are removed
        if (shouldRemoveOftenUsed) {
            // Clears the flag so it cannot carry over to the next build.
            resultItems.removeAll { it.isOftenUsedTitle() }
        }
        shouldRemoveOftenUsed = false

        fillSymbolItemTaskData(transformedListSymbols)

        // Add the not-logged item if nothing else was found at the root
        // and the user is not logged in
        if (resultItems.size == 1 && symbolPicker.getCurrentCategoryId().isNullOrEmpty() &&
            searchQuery.isEmpty() && !Session.isLogged()) {
            resultItems.add(SymbolPickerItem(7))
        }

        return resultItems
    }

    /**
     * Only items of type 1 whose symbol is a task and that still lack a SKU are handled. For each,
     * a temporary SymbolInstance and EstimatedObject are built to read the SKU and the formatted
     * unit price, and the pricing model is taken from the object's pricing-model field.
     */
    private fun fillSymbolItemTaskData(listTransformedSymbols: ArrayList<SymbolPickerItem>) {
        listTransformedSymbols
            .filter { it.getType() == 1 }
            .filter {
                it.getSymbol()?.isTask() == true
            }
            .filter { it.getSku().isNullOrEmpty() }
            .forEach {
                val symbolInstance = SymbolInstance(SymbolManager.get().getSymbol(it.getSymbol()!!.getId()))
                symbolInstance.setOwnership(false)
                val estimatedObject = EstimatedObject(symbolInstance)
                it.setSku(estimatedObject.getSKU())
                val pricingModel = Catalog.GetPricingModel(estimatedObject.getObject()!!.getValue(
                        swig.getFieldPricingModel(), true).asString())

                // Surcharge and tax models show a price only when the estimate has a percentage,
                // the others only when it has a price; otherwise the price is an empty string.
                val priceString = when {
                    pricingModel == Catalog.PricingModel.PricingModel_Surcharge || pricingModel == Catalog.PricingModel.PricingModel_Tax -> {
                        if (estimatedObject.hasPercentage()) {
                            estimatedObject.getFormattedUnitPrice()
                        } else {
                            ""
                        }
                    }
                    else -> {
                        if (estimatedObject.hasPrice()) {
                            estimatedObject.getFormattedUnitPrice()
                        } else {
                            ""
                        }
                    }
                }
                it.setPrice(priceString)
            }
    }

    //endregion

    //region Delete symbol

    fun deleteSymbol(symbol: Symbol, callback: (() -> Unit)) {
        // The deletion runs on IO before the picker selection is cleared. The most-used section is
        // rebuilt because it may hold the deleted item. reApplyFilters only launches its own job,
        // so the callback and the parent-category check run before the refreshed list is posted.
        launch {
            // Clear the selected items first
            listSelectedItems.value = null

            // Then we call the delete custom item API
            deleteSymbolAsync(symbol)

            // Once it's done, we clear the selected items in the symbol picker
            symbolPicker.clearSelectedItems()

            // We have to reload the most often used modules section
            listMostOftenUsedSections = arrayListOf(symbolPicker.getMostUsedItemsSection(true))

            // Reapply filters
            reApplyFilters()

            // Notify the caller
            callback()

            // Move back to the parent category if the current one is now empty
            moveToParentCategoryIfNeeded()
        }
    }

    private suspend fun deleteSymbolAsync(symbol: Symbol) {
        withContext(Dispatchers.IO) {
            symbolPicker.deleteCustomItem(symbol.getId())
        }
    }

    /**
     * Builds the item once per id and reuses it until the cache is cleared; the `!!` holds because
     * the entry was just stored.
     */
    private fun getCategoryItemFromId(id: String) : SymbolPickerItem {
        if (!mapCategoryIdAndPickerItem.containsKey(id)) {
            val category = SymbolsManager.getCategory(id)
            mapCategoryIdAndPickerItem[id] = SymbolPickerItem(category)
        }
        return mapCategoryIdAndPickerItem[id]!!
    }

    /**
     * Unknown symbols are not cached, so they are looked up again on the next build and return
     * null each time.
     */
    private fun getSymbolItemFromId(id: String) : SymbolPickerItem? {
        if (!mapSymbolIdAndPickerItem.containsKey(id)) {
            val symbol = SymbolsManager.getSymbol(id)
            if (symbol != null) {
                mapSymbolIdAndPickerItem[id] = SymbolPickerItem(symbol)
            }
        }
        return mapSymbolIdAndPickerItem[id]
    }

    //endregion

    //region SymbolPickerViewHolder

    fun setDisplayTaxes(addTaxes: Boolean) {
        shouldOnlyDisplayTaxes = addTaxes
    }

    fun onItemSelected(symbol: Symbol) {
        // Deselect the previously selected modules if needed
        if (pickingCategoryId != null && !listSelectedItems.value.isNullOrEmpty() && listSelectedItems.value?.first() != symbol.getId()) {
            symbolPicker.deselectItem(listSelectedItems.value?.first())
        }

        // Toggle the item
        if (listSelectedItems.value?.contains(symbol.getId()) == true) {
            symbolPicker.deselectItem(symbol.getId())
        } else {
            symbolPicker.selectItem(symbol.getId())
        }

        // Update the selected modules
        listSelectedItems.value = symbolPicker.getSelectedItems().toList()
    }

    fun onSymbolsPicked() {
        symbolPicker.updateMostUsedItems()
    }

    fun clearCart() {
        symbolPicker.clearSelectedItems()
        listSelectedItems.value = symbolPicker.getSelectedItems().toList()
    }

    //endregion

    //region Search

    fun searchWithQuery(query: String) {
        retrieveCategoriesAndSymbols(query)
    }

    private suspend fun applySearchQueryAsync() {
        withContext(Dispatchers.IO) {
            symbolPicker.filter()
        }
    }

    /**
     * A trade is selected by name but deselected by index, so callers must pass its position in
     * the selected trades.
     */
    fun selectOrUnselectTrade(trade: String, selectedTradeIndex: Int, isChecked: Boolean) {
        if (isChecked) {
            symbolPicker.getSearchContext().selectTrade(trade)
        } else {
            symbolPicker.getSearchContext().deselectTrade(selectedTradeIndex)
        }
        reApplyFilters()
    }

    fun onChangeSearchMode(shouldSearchEverywhere: Boolean) {
        symbolPicker.getSearchContext().setShouldSearchEverywhere(shouldSearchEverywhere)
        reApplyFilters()
    }

    fun onSearchModeDisabled() {
        // Does not filter again; the cleared trades take effect on the next filter.
        symbolPicker.getSearchContext().clearSelectedTrades()
    }

    //endregion


    //region Muscle Dragon

    fun onTaskCreated() {
        // The move to the custom catalog category runs on the calling thread. Clearing the caches
        // makes the new item get a fresh SymbolPickerItem with its own SKU and price.
        taskInstance = null
        val parentCategoryID = swigJNI.GetCustomCatalogCategoryID()
        if (symbolPicker.getCurrentCategoryId() != parentCategoryID) {
            symbolPicker.moveToCategory(parentCategoryID)
        }
        reApplyFilters(true)
    }

    fun onModuleCreated(newModule: Symbol?) {
        // A null module leaves the picker unchanged.
        newModule?.let {
            onTaskCreated()
        }
    }

    fun onTaskEdited() {
        // Clearing the caches drops the SKU and price stored on the edited item's old
        // SymbolPickerItem.
        moveToParentCategoryIfNeeded()
        taskInstance = null
        reApplyFilters(true)
    }

    /**
     * Moves up one level only, and only when the current category has neither symbols nor child
     * categories.
     */
    private fun moveToParentCategoryIfNeeded() {
        val category = SymbolManager.get()
            .getCategory(symbolPicker.getCurrentCategoryId())

        // If the current category is now empty, we move back to the
        // parent category
        if (category != null && category.getSymbolCount().toInt() == 0 && category.getChildCategoryCount().toInt() == 0) {
            symbolPicker.moveToParentCategory()
        }
    }

    fun saveCustomSymbols() {
        launch {
            saveCustomSymbolsAsync()
        }
    }

    private suspend fun saveCustomSymbolsAsync() {
        withContext(Dispatchers.IO) {
            SymbolManager.get()?.saveCustomSymbols()
        }
    }

    /**
     * New tasks open a session from the given symbol id; edits use taskInstance's symbol id, so
     * taskInstance must be set beforehand. The symbolId argument is not used for edits. Either
     * session is also kept in formSessionForTaskEdition.
     */
    fun getFormSessionForTask(isNewTask: Boolean, symbolId: String) : SharedFormSession {
        return if (isNewTask) {
            val sharedFormSession = symbolPicker.getSharedFormSessionForSymbol(symbolId)
            formSessionForTaskEdition = sharedFormSession
            sharedFormSession
        } else {
            val sharedFormSession = symbolPicker.getSharedFormSessionForCustomCatalogItem(taskInstance?.getSymbolID())
            formSessionForTaskEdition = sharedFormSession
            sharedFormSession
        }
    }

    //endregion

    //region Favorites

    fun toggleFavoriteOnSymbol(symbol: Symbol) {
        // Set the item as favorite if not already set, else unset it
        if (FavoritesCategory.hasSymbol(symbol.getId())) {
            // Removing the symbol's cache entry makes the refilter rebuild its item with the new
            // favorite state. Saving runs in a separate coroutine and does not wait for the
            // refilter.
            FavoritesCategory.removeSymbol(symbol.toSwig())
        } else {
            FavoritesCategory.addSymbol(symbol.toSwig())
            Analytics.logEvent("Estimator::AddToFavorites")
        }

        // Remove cache for that symbol to update its favorite state
        mapSymbolIdAndPickerItem.remove(symbol.getId())
        reApplyFilters()

        // Don't forget to save them
        launch {
            saveFavoritesAsync()
        }
    }

    private suspend fun saveFavoritesAsync() {
        withContext(Dispatchers.IO) {
            FavoritesCategory.saveFavorites()
            SymbolManager.get().saveCustomSymbols()
        }
    }

    //endregion

    //region ON_DESTROY

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        // Cancels mainScope's job, which stops every coroutine launched here, including pending
        // saves.
        cancel()
    }

    //endregion
}
