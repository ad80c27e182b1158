/*
 * Backs an estimate symbol picker screen by wrapping a native SymbolPicker, running its filtering
 * and category moves on Dispatchers.IO, and publishing through LiveData a flat row list (search
 * bar, categories, recent symbols, section titles and symbols), the selected symbol ids and the
 * available trades. setEstimatorContext has to run first, because it builds the picker's search
 * context from flags set before it (shouldOnlyDisplayTasks, pickingCategoryId, currentRoom) and
 * replaces any earlier picker. Navigation, filter and search calls end in
 * retrieveCategoriesAndSymbols, which cancels a running rebuild and sets the new rows on the main
 * thread. Row objects are cached per category id and symbol id, so rebuilds reuse them until a
 * cache clear or a favourite toggle drops them.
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
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.extensions.swig.toListNotNull
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.Catalog
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.FilteredSymbolsSection
import com.evravio.magicplan.core.swig.FilteringContext
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SearchContext
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolPicker
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.symbols.models.EstimatorSymbolPickerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Acts as a lifecycle observer and a main-thread coroutine scope; stop cancels every coroutine
 * launched through this scope when the observed lifecycle reaches ON_DESTROY.
 */
class EstimatorSymbolPickerViewModel(application: Application) : AndroidViewModel(application),
        LifecycleObserver, CoroutineScope by MainScope() {

    // region Variables

    val items: LiveData<List<EstimatorSymbolPickerItem>> get() = listPickerItems

    /**
     * Holds the full row list in display order; each rebuild replaces it as a whole.
     */
    private val listPickerItems = MutableLiveData<List<EstimatorSymbolPickerItem>>()
    /**
     * Holds the ids of the selected symbols as read from symbolPicker; deleteSymbol sets it to
     * null until filters are reapplied.
     */
    private val listSelectedItems = MutableLiveData<List<String>>()
    val selectedItems: LiveData<List<String>> get() = listSelectedItems

    /**
     * Set by setNewModule; it receives whatever SymbolManager returns for the id.
     */
    val newModule = MutableLiveData<Symbol>()

    private val listTrades = MutableLiveData<List<String>>()
    val trades: LiveData<List<String>> get() = listTrades

    /**
     * Read live from the picker's search context on each access, so it reflects
     * selectOrUnselectTrade without any LiveData update.
     */
    val selectedTrades: List<String> get() = symbolPicker.searchContext.selectedTrades.toList()
    /**
     * Empty string when the picker has no current category, which is the root level.
     */
    val currentCategoryId: String get() = symbolPicker.currentCategoryId ?: ""

    // endregion

    // region Private variables

    private var symbolPicker = SymbolPicker()

    /**
     * Read once at construction from EstimatorDataContainer; setEstimatorContext uses it unless
     * only tasks are displayed, and a null value leaves the search context null.
     */
    val estimator: EstimateEditor? = EstimatorDataContainer.estimator

    /**
     * Snapshots taken on the IO thread by retrieveCategoriesAndSymbolsAsync and read by
     * buildListItems in the same IO block.
     */
    private var listCategories: List<Category>? = null
    private var listSymbolsSections: List<FilteredSymbolsSection>? = null
    /**
     * Cached root-level most-used section; setEstimatorContext resets it and deleteSymbol fetches
     * it again.
     */
    private var listMostOftenUsedSections: List<FilteredSymbolsSection>? = null
    /**
     * Last form session returned by getFormSessionForTask.
     */
    private var formSessionForTaskEdition: FormSession? = null

    /**
     * Concurrent maps because builds fill them on the IO thread while reApplyFilters may clear
     * them on the main thread.
     */
    private val mapCategoryIdAndPickerItem = ConcurrentHashMap<String, EstimatorSymbolPickerItem>()
    private val mapSymbolIdAndPickerItem = ConcurrentHashMap<String, EstimatorSymbolPickerItem>()

    /**
     * Handles of the last launched filter and rebuild; each new call cancels the one still
     * running.
     */
    private var applyFiltersJob: Job? = null
    private var retrieveCategoriesJob: Job? = null

    // endregion

    // region Public variables

    var shouldOnlyDisplayTasks = false
    /**
     * When set, it is passed to the estimator's search context, and onItemSelected replaces the
     * first selected item instead of adding a second one.
     */
    var pickingCategoryId: String? = null
    var shouldOnlyDisplayTaxes: Boolean = false
        private set
    var currentRoom: PMRoom? = null
    var currentPlan: PlanData? = null
        private set
    /**
     * Section index handed to the estimator when preparing the search context.
     */
    var estimatorSection: Int = 0
        private set
    var taskInstance: SymbolInstance? = null
    /**
     * Query last applied to the picker; retrieveCategoriesAndSymbols compares against it to decide
     * whether to filter again.
     */
    var searchQuery: String = ""
        private set
    /**
     * Set during retrieveCategoriesAndSymbolsAsync and consumed by the following buildListItems,
     * which drops often-used title rows when it is true and then resets it.
     */
    private var shouldRemoveOftenUsed: Boolean = false

    // endregion

    fun initViewModel() {
        FavoritesCategory.loadFavorites()
    }

    /**
     * Tasks-only mode builds an estimator-context search showing tasks with no symbol type filter;
     * otherwise the estimator prepares the context for the section and picking category (empty
     * string when none), and the current room's type is applied to it.
     */
    fun setEstimatorContext(plan: PlanData, estimatorSection: Int) {
        this.currentPlan = plan
        this.estimatorSection = estimatorSection
        // Forces the next root-level build to fetch a fresh most-used section for this plan.
        listMostOftenUsedSections = null

        var searchContext: SearchContext? = null

        if (shouldOnlyDisplayTasks) {
            searchContext = SearchContext()
            searchContext.init(FilteringContext.EstimatorContext)
            searchContext.setShowTasks(shouldOnlyDisplayTasks)
            searchContext.setSymbolType(SymbolType.SymbolTypeNone)
        } else {
            searchContext = estimator?.prepareSymbolPickerSearchContext(estimatorSection, pickingCategoryId
                    ?: "")
            searchContext?.setShowTasks(shouldOnlyDisplayTasks)
            currentRoom?.let {
                searchContext?.roomType = it.roomType
            }
        }

        // A fresh picker discards earlier navigation and selection before it is initialised with
        // the new context.
        symbolPicker = SymbolPicker()
        symbolPicker.init(searchContext)

        retrieveCategoriesAndSymbols()

        // The selection is read synchronously here, while the rows arrive later from the launched
        // rebuild.
        listSelectedItems.value = symbolPicker.selectedItems.toList()
    }

    fun selectCategory(categoryId: String) {
        // The category move finishes on IO before the rebuild starts; because no query is passed,
        // a non-empty search is cleared by the rebuild.
        launch {
            selectCategoryAsync(categoryId)
            retrieveCategoriesAndSymbols()
        }
    }

    private suspend fun selectCategoryAsync(categoryId: String) = withContext(Dispatchers.IO) {
        symbolPicker.moveToCategory(categoryId)
    }

    fun reApplyFilters(clearSymbolsCache: Boolean = false) {
        if (applyFiltersJob?.isActive == true) {
            applyFiltersJob?.cancel()
        }

        applyFiltersJob = launch {
            // Dropping cached rows makes the next build create them again, so task SKU and price
            // data are computed anew.
            if (clearSymbolsCache) {
                mapCategoryIdAndPickerItem.clear()
                mapSymbolIdAndPickerItem.clear()
            }
            reApplyFiltersAsync()

            // Prevent further computation if coroutine has been cancelled
            if (applyFiltersJob?.isActive == true) {
                // Passing the current query makes the rebuild skip its query-change branch, so the
                // picker is not filtered a second time.
                retrieveCategoriesAndSymbols(searchQuery)
            }
        }
    }

    private suspend fun reApplyFiltersAsync() = withContext(Dispatchers.IO) {
        symbolPicker.filter()
    }

    /**
     * Rows are rebuilt only when the picker actually moved up a level; at the root nothing
     * changes.
     */
    fun onBackPressed(): Boolean {
        if (symbolPicker.moveToParentCategory()) {
            retrieveCategoriesAndSymbols()
        }
        return true
    }

    fun resetNavigation() {
        // Loops until moveToParentCategory reports false, which leaves the picker at the root.
        while (symbolPicker.moveToParentCategory()) {
        }
        searchQuery = ""
        symbolPicker.clearSelectedItems()
        listSelectedItems.value = ArrayList()
        retrieveCategoriesAndSymbols()
    }

    fun setNewModule(moduleId: String) {
        newModule.value = SymbolManager.get().getSymbol(moduleId)
    }

    fun setRoom(room: PMRoom) {
        currentRoom = room
    }

    private fun retrieveCategoriesAndSymbols(query: String = "") {
        if (retrieveCategoriesJob?.isActive == true) {
            retrieveCategoriesJob?.cancel()
        }

        retrieveCategoriesJob = launch {
            // If query has changed
            if (query != searchQuery) {
                symbolPicker.searchContext.query = query
                applySearchQueryAsync()
                searchQuery = query
            }

            // Prevent further computation if coroutine has been cancelled
            if (retrieveCategoriesJob?.isActive == true) {
                listPickerItems.value = retrieveCategoriesAndSymbolsAsync()
                listTrades.value = symbolPicker.trades.toList()
            }

            // Empty favorites category case
            if (currentCategoryId == swig.getCategoryFavoritesCategories() && searchQuery.isEmpty() &&
                    listTrades.value != null && listTrades.value!!.isEmpty() && (listPickerItems.value?.size ?: 0) == 1) {
                onBackPressed()
            }
        }
    }

    private suspend fun retrieveCategoriesAndSymbolsAsync(): List<EstimatorSymbolPickerItem> = withContext(Dispatchers.IO) {
        listCategories = symbolPicker.categories.toList()
        listSymbolsSections = symbolPicker.sections.toList()

        // At the root, with no search and outside taxes mode, the picker's sections are replaced
        // by the cached most-used section.
        val shouldHideFilterItems = symbolPicker.currentCategoryId.isNullOrEmpty() && searchQuery.isEmpty() && !shouldOnlyDisplayTaxes

        if (shouldHideFilterItems) {
            if (listMostOftenUsedSections == null) {
                // Requested only when the cache is empty, so repeated root-level rebuilds reuse
                // one section.
                listMostOftenUsedSections = ArrayList(listOf(symbolPicker.getMostUsedItemsSection(true)))
            }
            listSymbolsSections = listMostOftenUsedSections
            shouldRemoveOftenUsed = false
        } else {
            shouldRemoveOftenUsed = true
        }

        return@withContext buildListItems()
    }

    /**
     * The search row always comes first, followed by categories when the picker says to show them,
     * then recent symbols, then each section as an optional title row with its symbol rows; task
     * rows are then given SKU and price.
     */
    @WorkerThread
    private fun buildListItems(): MutableList<EstimatorSymbolPickerItem> {
        val listTransformedItems = ArrayList<EstimatorSymbolPickerItem>()

        listTransformedItems.add(EstimatorSymbolPickerItem(EstimatorSymbolPickerItem.TYPE_SEARCH))

        val shouldAddRecentSection = symbolPicker.shouldDisplayCategories()

        val listTransformedCategories = ArrayList<EstimatorSymbolPickerItem>()

        // All categories are listed; those whose image source is null or empty are marked as
        // custom items.
        if (shouldAddRecentSection && listCategories != null) {
            listCategories?.forEach {
                val item = getCategoryItemFromId(it.id)
                if (it.image.source.isNullOrEmpty()) {
                    item.isCustomItem = true
                }
                listTransformedCategories.add(item)
            }
        }

        listTransformedItems.addAll(listTransformedCategories)

        // Add recent symbols
        if (symbolPicker.sections.size > 0 && symbolPicker.sections[0].name == "RecentSymbols" && !shouldOnlyDisplayTaxes) {
            for (recentSymbol in symbolPicker.sections[0].symbols.toList()) {
                val symbol = SymbolManager.get().getSymbol(recentSymbol.id)
                symbol?.let {
                    listTransformedItems.add(EstimatorSymbolPickerItem(it))
                }
            }
        }

        val listTransformedSymbols = ArrayList<EstimatorSymbolPickerItem>()

        if (listSymbolsSections != null) {

            listSymbolsSections?.forEach { section ->
                var shouldContinueAddingSections = false

                // At root level with a single section, show it as the often used section
                if (symbolPicker.currentCategoryId.isNullOrEmpty() && listSymbolsSections != null && listSymbolsSections?.size == 1 && !section.symbols.isEmpty()) {
                    shouldContinueAddingSections = true

                    val sectionTitleString = if (currentRoom == null) {
                        getApplication<MPApplication>().getString(R.string.SymbolsOftenUsed)
                    } else {
                        val sectionTitle = getApplication<MPApplication>().getString(R.string.SymbolsOftenUsedInRoom)
                        String.format(sectionTitle, currentRoom?.name ?: "")
                    }

                    val item = EstimatorSymbolPickerItem(sectionTitleString)
                    item.isOftenUsedTitle = true
                    listTransformedItems.add(item)
                } else if (section.name.isNotEmpty() && section.symbols.size > 0) {
                    listTransformedItems.add(EstimatorSymbolPickerItem(section.name))
                }

                val listSymbolInSection = section.symbols.toListNotNull()

                // Ids with no symbol in SymbolManager yield no row and are dropped.
                val listTransformedSectionsSymbols = listSymbolInSection
                        .map { getSymbolItemFromId(it.id) }
                        .filterNotNull()
                        .toList()

                listTransformedSectionsSymbols.forEach {
                    it.isFromMostOftenUsed = shouldContinueAddingSections
                }

                listTransformedItems.addAll(listTransformedSectionsSymbols)
                listTransformedSymbols.addAll(listTransformedSectionsSymbols)
            }
        }

        // Outside the root most-used view the often-used titles are removed; the flag is reset so
        // the next build starts from false.
        if (shouldRemoveOftenUsed) {
            listTransformedItems.removeAll { it.isOftenUsedTitle }
        }
        shouldRemoveOftenUsed = false

        fillSymbolItemTaskData(listTransformedSymbols)

        // No item found
        if (listTransformedItems.size == 1 && symbolPicker.currentCategoryId.isNullOrEmpty() && searchQuery.isEmpty()) {
            listTransformedItems.add(EstimatorSymbolPickerItem(EstimatorSymbolPickerItem.TYPE_EMPTY_MY_ITEMS))
        }

        return listTransformedItems
    }

    /**
     * Only task rows whose SKU is still empty are filled, and since rows are cached, each one is
     * filled once until the row caches are cleared.
     */
    private fun fillSymbolItemTaskData(listTransformedSymbols: ArrayList<EstimatorSymbolPickerItem>) {
        val listTasks = ArrayList<EstimatorSymbolPickerItem>()

        // Task items whose SKU is not filled yet
        listTransformedSymbols.forEach {
            if (it.type == EstimatorSymbolPickerItem.TYPE_SYMBOL && it.symbol?.isTask == true && it.sku.isNullOrEmpty()) {
                listTasks.add(it)
            }
        }

        listTasks.forEach {
            val instance = SymbolInstance(SymbolManager.get().getSymbol(it.symbol!!.id))
            val estimatedObject = EstimatedObject(instance)
            it.sku = estimatedObject.sku
            // Surcharge and tax pricing models show a price only when a percentage exists, other
            // models only when a price exists, and an empty string otherwise.
            val model = Catalog.GetPricingModel(estimatedObject.`object`!!.getValue(swig.getFieldPricingModel(), true).asString())
            if (model == Catalog.PricingModel.PricingModel_Surcharge || model == Catalog.PricingModel.PricingModel_Tax) {
                it.price = if (estimatedObject.hasPercentage()) estimatedObject.getFormattedUnitPrice() else ""
            } else {
                it.price = if (estimatedObject.hasPrice()) estimatedObject.getFormattedUnitPrice() else ""
            }
        }
    }

    /**
     * Runs on the main thread: the custom item is deleted, the selection is cleared, the most-used
     * section is fetched again, filters are reapplied, and the picker leaves a category that
     * became empty.
     */
    fun deleteSymbol(symbol: Symbol) {
        launch {
            listSelectedItems.value = null
            symbolPicker.deleteCustomItem(symbol.id)
            symbolPicker.clearSelectedItems()
            listMostOftenUsedSections = ArrayList(listOf(symbolPicker.getMostUsedItemsSection(true)))

            reApplyFilters()
            moveToParentCategoryIfNeeded()
        }
    }

    private fun getCategoryItemFromId(idCategory: String): EstimatorSymbolPickerItem {
        // One atomic step, so a clear on the main thread between the check and the read cannot
        // leave a build on the IO thread without its item.
        return mapCategoryIdAndPickerItem.getOrPut(idCategory) {
            EstimatorSymbolPickerItem(SymbolManager.get().getCategory(idCategory))
        }
    }

    /**
     * Returns null when SymbolManager has no symbol for the id; such ids are never cached, so the
     * lookup repeats on every build.
     */
    private fun getSymbolItemFromId(idSymbol: String): EstimatorSymbolPickerItem? {
        if (!mapSymbolIdAndPickerItem.containsKey(idSymbol)) {
            val symbol = SymbolManager.get().getSymbol(idSymbol)
            symbol?.let {
                mapSymbolIdAndPickerItem[idSymbol] = EstimatorSymbolPickerItem(symbol)
            }
        }
        return mapSymbolIdAndPickerItem[idSymbol]
    }

    fun setDisplayTaxes(addTaxes: Boolean) {
        shouldOnlyDisplayTaxes = addTaxes
    }

    fun onItemSelected(symbol: Symbol) {
        // Example with pickingCategoryId set and ["A"] selected: tapping B deselects A and then
        // selects B, giving ["B"], while tapping A again skips this step and deselects it, giving
        // an empty list.
        if (pickingCategoryId != null && !listSelectedItems.value.isNullOrEmpty() && listSelectedItems.value?.first() != symbol.id) {
            symbolPicker.deselectItem(listSelectedItems.value?.first())
        }

        // Toggles: a tapped id already in the published selection is deselected, and any other id
        // is selected.
        if (listSelectedItems.value?.contains(symbol.id) == true) {
            symbolPicker.deselectItem(symbol.id)
        } else {
            symbolPicker.selectItem(symbol.id)
        }
        listSelectedItems.value = symbolPicker.selectedItems.toList()
    }

    fun onSymbolsPicked() {
        symbolPicker.updateMostUsedItems()
    }

    fun clearCart() {
        symbolPicker.clearSelectedItems()
        listSelectedItems.value = symbolPicker.selectedItems.toList()
    }

    fun searchWithQuery(query: String) {
        retrieveCategoriesAndSymbols(query)
    }

    /**
     * Runs the same picker filter as reApplyFiltersAsync, used when the search query changes.
     */
    private suspend fun applySearchQueryAsync() = withContext(Dispatchers.IO) {
        symbolPicker.filter()
    }

    /**
     * Selecting passes the trade name, while deselecting passes the index supplied by the caller;
     * both end by reapplying filters.
     */
    fun selectOrUnselectTrade(trade: String, selectedTradeIndex: Int, isChecked: Boolean) {
        if (isChecked) {
            symbolPicker.searchContext.selectTrade(trade)
        } else {
            symbolPicker.searchContext.deselectTrade(selectedTradeIndex)
        }
        reApplyFilters()
    }

    fun onChangeSearchMode(shouldSearchEverywhere: Boolean) {
        symbolPicker.searchContext.setShouldSearchEverywhere(shouldSearchEverywhere)
        reApplyFilters()
    }

    fun onSearchModeDisabled() {
        // Clears trades without reapplying filters, so rows keep their current filtering until the
        // next rebuild.
        symbolPicker.searchContext.clearSelectedTrades()
    }

    /**
     * Moves the picker to the custom catalog category unless it is already there, then rebuilds
     * with emptied row caches.
     */
    fun onTaskCreated() {
        taskInstance = null

        val customItemsCategoryId = swig.GetCustomCatalogCategoryID()
        if (symbolPicker.currentCategoryId != customItemsCategoryId) {
            symbolPicker.moveToCategory(customItemsCategoryId)
        }

        reApplyFilters(true)
    }

    /**
     * A null module leaves the picker unchanged.
     */
    fun onModuleCreated(newModule: Symbol?) {
        if (newModule != null) {
            onTaskCreated()
        }
    }

    /**
     * The empty-category check runs before filters are reapplied with emptied row caches.
     */
    fun onTaskEdited() {
        moveToParentCategoryIfNeeded()
        taskInstance = null
        reApplyFilters(true)
    }

    /**
     * A category with no symbols and no child categories is left for its parent; a current id that
     * SymbolManager does not resolve changes nothing.
     */
    private fun moveToParentCategoryIfNeeded() {
        val category = SymbolManager.get().getCategory(symbolPicker.currentCategoryId)

        if (category != null) {
            val categoryHasNoChild = category.symbolCount.toInt() == 0 && category.childCategoryCount.toInt() == 0
            if (categoryHasNoChild) {
                symbolPicker.moveToParentCategory()
            }
        }
    }

    fun saveCustomSymbols() {
        launch {
            saveCustomSymbolsAsync()
        }
    }

    private suspend fun saveCustomSymbolsAsync() = withContext(Dispatchers.IO) {
        SymbolManager.get()?.saveCustomSymbols()
    }

    /**
     * New tasks use the symbol looked up by id, while edits use the symbol of taskInstance, which
     * must be set before this call.
     */
    fun getFormSessionForTask(isNewTask: Boolean, symbolId: String): FormSession {
        val formSession = if (isNewTask) {
            symbolPicker.getFormSessionForSymbol(SymbolManager.get().getSymbol(symbolId))
        } else {
            symbolPicker.getFormSessionForSymbol(taskInstance?.symbol)
        }
        formSessionForTaskEdition = formSession

        return formSession
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        cancel()
    }

    /**
     * The symbol's cached row is dropped so the next build creates it again; filters are then
     * reapplied, and favourites and custom symbols are saved on IO.
     */
    fun toggleFavoriteOnSymbol(symbol: Symbol) {
        if (FavoritesCategory.hasSymbol(symbol.id)) {
            FavoritesCategory.removeSymbol(symbol)
        } else {
            FavoritesCategory.addSymbol(symbol)
        }

        mapSymbolIdAndPickerItem.remove(symbol.id)
        reApplyFilters()

        launch {
            saveFavoritesAsync()
        }
    }

    private suspend fun saveFavoritesAsync() = withContext(Dispatchers.IO) {
        FavoritesCategory.saveFavorites()
        SymbolManager.get().saveCustomSymbols()
    }

}
