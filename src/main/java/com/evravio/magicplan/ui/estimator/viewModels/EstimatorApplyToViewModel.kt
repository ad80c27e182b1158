/*
 * Drives an "apply to" screen that places one or more catalog symbols into a plan and lets the
 * user choose which rows (plan, floors, rooms) and which room surfaces receive them. initViewModel
 * hands the selected symbols to the shared estimator, which builds a PlacementEditor; every later
 * action goes through that editor. Editor reads for the screen run on the IO dispatcher under one
 * mutex and publish two lists through LiveData: one for symbols and one for places. Most user
 * actions change the editor and then relaunch one or both loads, cancelling any load still
 * running.
 */
package com.evravio.magicplan.ui.estimator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.Catalog
import com.evravio.magicplan.core.swig.ConstSymbolPtrVector
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlacementEditor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.RowLevel
import com.evravio.magicplan.core.swig.SurfaceOptions
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.estimator.models.ApplyToPlaceItem
import com.evravio.magicplan.ui.estimator.models.ApplyToSymbolItem
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Coroutines run in MainScope, so LiveData is set on the main thread; onCleared cancels the scope
 * so pending loads stop with the ViewModel.
 */
class EstimatorApplyToViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, CoroutineScope by MainScope() {
    /**
     * Assigned only in initViewModel; like placementEditor, reading it before that call throws.
     */
    lateinit var plan: PlanData
        private set
    lateinit var placementEditor: PlacementEditor
        private set
    val estimator: EstimateEditor
    private var currentFloorIndex: Int = 0
    /**
     * Caps the symbol rows shown while the editor is not showing all sub-items, e.g. 5 selected
     * objects give min(2, 5) = 2 rows and 1 object gives 1.
     */
    private var maxDefaultSubItemsDisplayed: Int? = null
    /**
     * Uid of the place row shown as selected; null means none, and each place load compares row
     * uids against it.
     */
    private var selectedItemUid: String? = null
    /**
     * Remembered by getReplaceList so replaceSelectedItem knows which sub-item slot to swap.
     */
    private var selectedSymbolItemToReplace: ApplyToSymbolItem? = null
    private var formSessionForSymbol: FormSession? = null
    private var formSessionForPlace: FormSession? = null
    val listSymbols = MutableLiveData<List<ApplyToSymbolItem>>()
    val listPlaceItems = MutableLiveData<List<ApplyToPlaceItem>>()
    val currentFloor = MutableLiveData<Floor>()
    val currentRoom = MutableLiveData<PMRoom>()
    val shouldRefresh = MutableLiveData<Boolean>()
    val mainSymbol = MutableLiveData<Symbol>()
    val totalPrice = MutableLiveData<String>()
    /**
     * Compared by id in the multi-symbol branch of loadSymbolsAsync to flag the selected row;
     * getSelectedSymbolPtr also reads it.
     */
    private val selectedSymbol = MutableLiveData<Symbol>()
    /**
     * Serializes editor reads between the symbol and place loaders, which may both be running on
     * IO threads.
     */
    private val editorLock = Mutex()
    /**
     * Kept so a new load can cancel the previous one, so an older result that resumes late cannot
     * overwrite a newer list.
     */
    private var placeItemsJob: Job? = null
    private var symbolsJob: Job? = null


    init {
        // Taken from the shared container at construction; the !! throws if no estimator was
        // stored there first.
        estimator = EstimatorDataContainer.estimator!!
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }

    /**
     * Must run before any other call, since it sets plan and placementEditor. It drops the chosen
     * symbols in the given section, starts on the plan's main floor, selects the first symbol and
     * then loads both lists.
     */
    fun initViewModel(plan: PlanData, listSelectedObjects: ArrayList<String>, section: Int) {
        this.plan = plan
        val selectedSymbols = listSelectedObjects.map { id -> SymbolManager.get().getSymbol(id) }.toList()
        val vector = ConstSymbolPtrVector()
        for (symbol in selectedSymbols) {
            vector.add(symbol)
        }
        // Builds the placement editor that the next line reads, so the order of these two lines
        // matters.
        estimator.dropSymbolsAndChoosePlacement(vector, section)
        placementEditor = estimator.placementEditor
        currentFloor.value = plan.getMainFloor()
        currentFloorIndex = plan.getFloorIndex(currentFloor.value)
        maxDefaultSubItemsDisplayed = min(2, listSelectedObjects.size)
        // first() throws if the editor holds no symbols.
        selectedSymbol.value = placementEditor.getSymbols().toList().first()// By default select the first symbol in the list
        // With several symbols the editor is told which element is active, matching the default
        // selection just made.
        if (isApplyingMultipleSymbols()) {
            placementEditor.setSelectedElementIndex(0)
        }
        // Starts at false so observers see no refresh request during setup.
        shouldRefresh.value = false
        loadSymbols()
        loadPlaceItems()
    }

    fun cancelChanges() {
        placementEditor.cancel()
    }

    fun applyChanges() {
        placementEditor.done()
    }

    private fun loadPlaceItems() {
        // Cancelling the old job means its withContext cannot resume and assign an older list.
        placeItemsJob?.cancel()
        placeItemsJob = launch {
            listPlaceItems.value = loadPlaceItemsAsync()
            // Refreshes the total from the editor's toolbar data once the rows are published.
            totalPrice.value = placementEditor.getToolbarInformations().second
        }
    }

    private suspend fun loadPlaceItemsAsync(): List<ApplyToPlaceItem> {
        // Read on the main thread before moving to IO, so the comparison uses the selection at
        // launch time.
        val selectedUid = selectedItemUid
        return withContext(Dispatchers.IO) {
            editorLock.withLock {
                val items = arrayListOf<ApplyToPlaceItem>()
                // Builds one item per editor row, in row order; surface flags are copied only for
                // rows that carry options.
                placementEditor.getRows().toList().forEachIndexed { _, rowLevel ->
                    val item = ApplyToPlaceItem(rowLevel.uid, rowLevel.name, rowLevel.levelType, rowLevel.options != null)
                    item.isHidden = rowLevel.hideCheckBox
                    item.isChecked = rowLevel.isChecked
                    item.isSelected = (rowLevel.uid == selectedUid)
                    item.isFloor = rowLevel.levelType == RowLevel.LevelType.LevelTypeFloor
                    item.isPlan = rowLevel.levelType == RowLevel.LevelType.LevelTypePlan
                    if (rowLevel.options != null) {
                        item.isWallsChecked = rowLevel.options.surfaceOfWalls
                        item.isCeilingChecked = rowLevel.options.surfaceOfCeiling
                        item.isFloorChecked = rowLevel.options.surfaceOfFloor
                        item.isOpeningsChecked = rowLevel.options.surfaceOfOpenings
                    }
                    items.add(item)
                }
                items
            }
        }
    }

    fun onPlaceChecked(item: ApplyToPlaceItem) {
        // The item's current checked state chooses the opposite editor call, so a checked row is
        // unchecked and an unchecked row is checked.
        if (item.isChecked) {
            placementEditor.uncheckLevel(item.uid)
        } else {
            placementEditor.checkLevel(item.uid)
        }
        // setValue notifies active observers at once, so observers get a true pulse and the flag
        // then goes back to false.
        shouldRefresh.value = true
        shouldRefresh.value = false
        // Checking a place can change prices and rows, so both lists are reloaded.
        loadSymbols()
        loadPlaceItems()
    }

    fun getEstimatedObjectForId(symbolId: String): EstimatedObject {
        val symbolInstance = placementEditor.getSymbolInstanceForSymbol(symbolId)
        return EstimatedObject(symbolInstance)
    }

    fun getFormSessionForPlace(item: ApplyToPlaceItem): FormSession {
        val formSession = placementEditor.getFormSessionForLevel(item.uid)
        // Kept for as long as the place form is open.
        formSessionForPlace = formSession
        return formSession
    }

    private fun loadSymbols() {
        symbolsJob?.cancel()
        symbolsJob = launch {
            // With one symbol, mainSymbol is set before the load because loadSymbolsAsync reads it
            // to choose between the module layout and the plain list.
            if (placementEditor.getSymbols().size == 1) {
                mainSymbol.value = placementEditor.getSymbols().toList().first()
            }
            listSymbols.value = loadSymbolsAsync()
        }
    }

    private suspend fun loadSymbolsAsync(): List<ApplyToSymbolItem> {
        val items = arrayListOf<ApplyToSymbolItem>()
        withContext(Dispatchers.IO) {
          editorLock.withLock {
            // A single module symbol lists its sub-items; any other case lists the placed symbols
            // themselves.
            if (mainSymbol.value?.isModule == true && placementEditor.getSymbols().size == 1) {
                // Pairs whose symbol is null are dropped; the pair's first value is the sub-item
                // id used for category lookup and replacement.
                val itemsToDisplay = placementEditor.getSubItemsToDisplay().toList().filter { it.second !== null }
                itemsToDisplay.forEach { item ->
                    item.second?.let {
                        val alternateCategoryId = getAlternateCategoryId(item.first)
                        // A row offers alternatives only when its sub-item has a non-empty
                        // category id.
                        val hasAlternativeView = (alternateCategoryId != null) && alternateCategoryId.isNotEmpty()
                        val symbolInstance = placementEditor.getSymbolInstanceForSymbol(it.id)
                        val estimatedObject = EstimatedObject(symbolInstance)
                        items.add(ApplyToSymbolItem(it, hasAlternativeView, item, estimatedObject, item.first))
                    }
                }
            } else {
                // Row count: all symbols when the editor shows everything, else the default cap,
                // e.g. 5 symbols with the cap at 2 give 2 rows.
                val itemsSize = if (placementEditor.isAllSubItemsAreDisplayed) {
                    placementEditor.getSymbols().size
                } else maxDefaultSubItemsDisplayed

                for (index in 0 until itemsSize!!) {
                    val symbol = placementEditor.getSymbols()[index]
                    val symbolInstance = placementEditor.getSymbolInstanceForSymbol(symbol.id)
                    val estimatedObject = EstimatedObject(symbolInstance)
                    val isSelected = (symbol.id == selectedSymbol.value?.id)
                    val symbolItem = ApplyToSymbolItem(symbol, false, null, estimatedObject, null, isSelected)
                    // Reads the object's pricing model field to decide which value counts as a
                    // price.
                    val type = estimatedObject.getObject().getValue(swig.getFieldPricingModel(), true)
                    when (Catalog.GetPricingModel(type.asString())) {
                        // Surcharge and tax rows show a unit price only when a percentage is set;
                        // every other model needs a price. Otherwise price stays unset.
                        Catalog.PricingModel.PricingModel_Surcharge, Catalog.PricingModel.PricingModel_Tax -> {
                            if (estimatedObject.hasPercentage()) {
                                symbolItem.price = estimatedObject.getFormattedUnitPrice()
                            }
                        }
                        else -> {
                            if (estimatedObject.hasPrice()) {
                                symbolItem.price = estimatedObject.getFormattedUnitPrice()
                            }
                        }
                    }

                    items.add(symbolItem)
                }
            }
          }
        }
        // Runs after every symbol load, so the place selection is reset whenever the symbol list
        // is rebuilt.
        selectedItemUid = ""
        return items
    }

    /**
     * Flips between the capped and the full symbol list; only symbols are reloaded.
     */
    fun showOrHideExtraSymbols() {
        placementEditor.showAllSubItems(!placementEditor.isAllSubItemsAreDisplayed)
        loadSymbols()
    }

    fun isShowingMoreSymbols(): Boolean = placementEditor.isAllSubItemsAreDisplayed

    fun isApplyingMultipleSymbols(): Boolean = placementEditor.getSymbols().size > 1

    fun onEditSymbolItemClick(item: ApplyToSymbolItem): FormSession {
        val formSession = placementEditor.getFormSessionForSymbol(item.symbol)
        formSessionForSymbol = formSession
        return formSession
    }

    /**
     * Looks the sub-item up in the first symbol's sub-item map; the !! throws if that id is
     * missing.
     */
    fun getAlternateCategoryId(subItemId: String?): String? {
        if (subItemId == null) {
            return null
        }
        val symbol = placementEditor.getSymbols().toList()[0]
        val subItemSymbol = symbol.getSubItems()[subItemId]
        return subItemSymbol!!.category
    }

    /**
     * Only items from the module branch have estimatedSubItem, so calling this with a plain row
     * throws. The category's symbols are copied in index order for the chooser.
     */
    fun getReplaceList(item: ApplyToSymbolItem): ArrayList<Symbol> {
        selectedSymbolItemToReplace = item
        // Also points the estimator at the item's object; the uid is null if the item has no
        // estimated object.
        estimator.setSelectedItemUid(item.estimatedObject?.getObject()?.uid)
        val categoryId = placementEditor.getSymbols()[0].getSubItems()[item.estimatedSubItem!!.first]!!.category
        val category = SymbolManager.get().getCategory(categoryId)
        val symbolListChooser = arrayListOf<Symbol>()
        val categorySize = category.symbolCount
        if (categorySize > 0) {
            for (i in 0 until categorySize) {
                symbolListChooser.add(category.getSymbolAt(i))
            }
        }
        return symbolListChooser
    }

    fun replaceSelectedItem(symbolId: String?) {
        // Does nothing unless getReplaceList ran first and a symbol id was picked.
        if (selectedSymbolItemToReplace != null && symbolId != null) {
            val symbol = SymbolManager.get().getSymbol(symbolId)
            placementEditor.replace(selectedSymbolItemToReplace!!.subItemId, symbol)
            loadSymbols()
        }
    }

    fun onMainSymbolEdited() {
        // Clears the open form session, then reloads both lists so the edits show.
        formSessionForSymbol = null
        loadSymbols()
        loadPlaceItems()
    }

    private fun updateFormValueKey(key: String, value: Boolean, rowLevel: RowLevel) {
        placementEditor.updateSurfaceOptionForLevel(key, value, rowLevel)
    }

    /**
     * Updates both the row's options object and the editor. If the uid matches no row, or the row
     * has no options, nothing changes. The four toggles differ only in field and key, and none of
     * them reloads a list.
     */
    fun toggleWallOption(isChecked: Boolean, uid: String) {
        val rowLevelItem = getPlaceItemById(uid)
        val rowSurfaceOptions = getPlaceItemOptionById(uid)
        val walls = swig.getFieldSurfaceRefWalls()
        if (rowSurfaceOptions != null && rowLevelItem != null) {
            rowSurfaceOptions.surfaceOfWalls = isChecked
            updateFormValueKey(walls, isChecked, rowLevelItem)
        }
    }

    fun toggleCeilingOption(isChecked: Boolean, uid: String) {
        val rowLevelItem = getPlaceItemById(uid)
        val rowSurfaceOptions = getPlaceItemOptionById(uid)
        val ceiling = swig.getFieldSurfaceRefCeiling()
        if (rowSurfaceOptions != null && rowLevelItem != null) {
            rowSurfaceOptions.surfaceOfCeiling = isChecked
            updateFormValueKey(ceiling, isChecked, rowLevelItem)
        }
    }

    fun toggleFloorOption(isChecked: Boolean, uid: String) {
        val rowLevelItem = getPlaceItemById(uid)
        val rowSurfaceOptions = getPlaceItemOptionById(uid)
        val ground = swig.getFieldSurfaceRefGround()
        if (rowSurfaceOptions != null && rowLevelItem != null) {
            rowSurfaceOptions.surfaceOfFloor = isChecked
            updateFormValueKey(ground, isChecked, rowLevelItem)
        }
    }

    fun toggleOpeningsOption(isChecked: Boolean, uid: String) {
        val rowLevelItem = getPlaceItemById(uid)
        val rowSurfaceOptions = getPlaceItemOptionById(uid)
        val openings = swig.getFieldSurfaceRefOpenings()
        if (rowSurfaceOptions != null && rowLevelItem != null) {
            rowSurfaceOptions.surfaceOfOpenings = isChecked
            updateFormValueKey(openings, isChecked, rowLevelItem)
        }
    }

    /**
     * Linear search over the editor rows; the first uid match wins and null is returned when none
     * matches.
     */
    private fun getPlaceItemOptionById(uid: String): SurfaceOptions? = placementEditor.getRows().toList().firstOrNull { it.uid == uid }?.options

    private fun getPlaceItemById(uid: String): RowLevel? = placementEditor.getRows().toList().firstOrNull { it.uid == uid }

    fun onFloorViewChanged() {
        // Clears the row selection and the shown room when the floor view changes, then reloads
        // places.
        selectedItemUid = null
        currentRoom.value = null
        loadPlaceItems()
    }

    fun onFloorSelected(newFloor: Floor?, position: Int) {
        // A null floor is ignored; otherwise the room is cleared because it belonged to the old
        // floor.
        if (newFloor == null) return
        currentRoom.value = null
        currentFloorIndex = position
        currentFloor.value = newFloor
    }

    /**
     * Finds the floor by comparing floor names with the row label; the first match is selected and
     * no match leaves the floor unchanged.
     */
    fun selectFloorLevel(item: ApplyToPlaceItem) {
        val floorLevelSize = plan.getFloorCount()
        for (i in 0 until floorLevelSize) {
            if (plan.getFloorAt(i.toLong()).name == item.label) {
                onFloorSelected(plan.getFloorAt(i.toLong()), i.toInt())
                break
            }
        }
    }

    fun getSubItemsCount(): Int {

        // One symbol gives its sub-item count, or 0 when no sub-items are to be displayed; several
        // symbols give the symbol count.
        return if (placementEditor.getSymbols().size == 1) {
            if (placementEditor.getSubItemsToDisplay().size > 0) placementEditor.getSubItemsCount().toInt() else 0
        } else {
            placementEditor.getSymbols().size
        }
    }

    fun setSelectedItem(placeItem: ApplyToPlaceItem) {
        // Tapping the selected row again deselects it; tapping another row selects that one.
        selectedItemUid = if (placeItem.uid != selectedItemUid) placeItem.uid else null
        // Only room rows change currentRoom: the estimator selects the uid and the chosen instance
        // is cast to a room. If either step gives null, the previous room stays.
        if (placeItem.rowLevel == RowLevel.LevelType.LevelTypeRoom) {
            if (selectedItemUid == null) {
                currentRoom.value = null
            } else {
                estimator.setSelectedItemUid(placeItem.uid)
                val symbolInstance = estimator.getSelectedItem()
                if (symbolInstance != null) {
                    val room = swig.CastSymbolInstanceToRoom(symbolInstance)
                    if (room != null) {
                        currentRoom.value = room
                    }
                }
            }
        }
        loadPlaceItems()
    }
    fun setSelectedSymbol(position: Int) {
        // Selecting a symbol resets the row selection, points the editor at that element and
        // pulses a refresh before reloading both lists.
        selectedItemUid = ""
        selectedSymbol.value = listSymbols.value?.get(position)?.symbol
        placementEditor.setSelectedElementIndex(position.toLong())
        shouldRefresh.value = true
        shouldRefresh.value = false
        loadSymbols()
        loadPlaceItems()
    }

    fun changeFavoriteStatus() {
        // Toggles favorite membership of the main symbol; nothing happens while mainSymbol is
        // unset.
        mainSymbol.value?.let { symbol ->
            if (FavoritesCategory.hasSymbol(symbol.id)) {
                FavoritesCategory.removeSymbol(symbol)
            } else {
                FavoritesCategory.addSymbol(symbol)
            }
        }
    }

    fun onEditSymbolClick(symbol: Symbol): FormSession {
        val formSession = placementEditor.getFormSessionForSymbol(symbol)
        formSessionForSymbol = formSession
        return formSession
    }

    fun onMainSymbolEditionCanceled() {
        // Drops the symbol form session without reloading, as nothing was applied.
        formSessionForSymbol = null
    }

    fun shouldDisplayPhotoNote(room: PMRoom): Boolean = estimator.shouldDisplayPhotoNote(room)
    /**
     * Opens a form session for the selected symbol only to get its symbol instance.
     */
    fun getSelectedSymbolPtr(): SymbolInstance {
        val formSessionForSymbol = placementEditor.getFormSessionForSymbol(selectedSymbol.value)
        return formSessionForSymbol.getSymbolInstance()
    }

    fun getSymbolInstanceAtRowLevel(uid: String): SymbolInstance {
        val rowLevelItem = getPlaceItemById(uid)
        // The !! throws when no editor row has this uid.
        return rowLevelItem!!.getEstimatedItem()
    }

    fun setSelectedRoom(roomUid: String?) {
        // A null uid leaves the current selection as it was; no list is reloaded here.
        if (roomUid != null) {
            selectedItemUid = roomUid
        }

    }
}
