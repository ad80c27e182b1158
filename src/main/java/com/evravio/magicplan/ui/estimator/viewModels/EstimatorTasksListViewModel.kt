/*
 * Turns the state of one EstimateEditor into a flat list of EstimatorItem rows for an estimate
 * task list, and publishes the rows, the quantity warning, the current floor, the current room and
 * a refresh pulse through LiveData. initViewModel must run first: it binds the editor to the plan,
 * collapses modules, picks the first floor and builds the first list. Most actions change editor
 * state and then call updateAndReloadEstimator, which on the main coroutine scope updates the
 * editor, optionally saves it and rebuilds rows through loadItemsSync, addEstimatorObject,
 * addSymbolItem and configureNewItemForTaskOrModule. These builders share state for each pass
 * (lastModuleInIteration, isInGroupedTaskMode, newlyAddedItemsList), which loadItemsSync resets or
 * clears at the end of a pass.
 */
package com.evravio.magicplan.ui.estimator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.swig.Catalog
import com.evravio.magicplan.core.swig.CategoryVector
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PMRoomMagicType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.estimator.models.EstimatorItem
import com.evravio.magicplan.ui.estimator.models.EstimatorTrade
import com.evravio.magicplan.util.DisplayInfoUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The CoroutineScope is delegated to MainScope, so work started with launch runs on the main
 * dispatcher, where assigning MutableLiveData.value is allowed; stop() cancels this scope on
 * ON_DESTROY.
 */
class EstimatorTasksListViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, CoroutineScope by MainScope() {
    /**
     * Only initViewModel assigns this. Reading it earlier, for example through loadItemsSync
     * (plan.name) or the floor handlers, throws UninitializedPropertyAccessException.
     */
    lateinit var plan: PlanData
        private set

    /**
     * Replaced as a whole on every loadItems. Several methods read its value with !!, so they need
     * at least one load to have happened.
     */
    val listEstimatorItems = MutableLiveData<List<EstimatorItem>>()

    /**
     * Sign of warning with quantity
     */
    val hasWarningItems = MutableLiveData<Boolean>()

    /**
     * Kept in step with estimator.selectedItemUid. loadItemsSync looks it up again on every load
     * among the sub objects of the top-level objects, so it becomes null when none of them has
     * that uid.
     */
    var selectedEstimatedObject: EstimatedObject? = null

    /**
     * Set by enterRoom, or by onFloorViewChanged when the plan view has a room, and cleared by
     * exitRoom. Outside room mode, the last add-item row is flagged as tax/rebate.
     */
    var isInRoomMode = false
        private set

    val currentRoom = MutableLiveData<PMRoom>()

    val currentFloor = MutableLiveData<Floor>()

    var currentFloorIndex = 0
        private set

    /**
     * exitRoom records the uid of the room just left here, and only clearLastRoom sets it back to
     * null.
     */
    var lastRoomUid: String? = null

    /**
     * The setter reloads only on a real change, so assigning the current value does nothing. The
     * reload uses the default shouldSave = true, so toggling also saves the estimate.
     */
    var hideOptionalItems = false
        set(value) {
            if (field != value) {
                field = value
                updateAndReloadEstimator()
            }
        }

    /**
     * Set to true and at once back to false on the main thread. Active observers get a one-shot
     * signal, and the stored value stays false.
     */
    val shouldRefresh = MutableLiveData<Boolean>()

    /**
     * The module instance met most recently while rows are built. Sub tasks that follow it are
     * highlighted when it is the selected object. It is reset after each top-level object and at
     * the end of each pass.
     */
    private var lastModuleInIteration: SymbolInstance? = null
    /**
     * The estimated object of the row whose currentRoom has the current room's uid, or null when
     * no such row is in the list or room mode is left.
     */
    private var currentRoomEstimatedObject: EstimatedObject? = null

    /**
     * The single editor that holds all estimate state. Selection, grouping, trade filtering,
     * module expansion and saving all go through it.
     */
    val estimator = EstimateEditor()

    /**
     * Section index used by onSymbolsPicked, both replaceItem(symbol) overloads,
     * objectChangedInFormSession and getShowAllState. setCurrentSection and setShowTaxes set it,
     * and fall back to 0 when given no item.
     */
    private var selectedSection = 0

    /**
     * Kept only when getFormSessionForEstimatedObject is called with isEditing = true.
     * onItemChanged uses it once and then clears it.
     */
    private var currentFormSession: FormSession? = null

    /**
     * Guards saveEstimator. Because save is synchronous, the flag can only be seen as true by a
     * call made from inside that same save.
     */
    private var isSavingEstimator = false

    /**
     * Same guard pattern as isSavingEstimator, here around estimator.update.
     */
    private var isUpdatingEstimator = false

    /**
     * Toggled by toggleSelectMode. While set, add-item rows are left out and each symbol row
     * carries isInSelectMode.
     */
    private var isInSelectMode = false

    /**
     * Turns true at the first grouped task of a pass, so only that row gets isFirstGroupedTask.
     * loadItemsSync clears it after the pass.
     */
    private var isInGroupedTaskMode = false

    /**
     * Row index of the selected object in the last built list, or -1 when nothing is selected or
     * no row matches.
     */
    private var selectedEstimatedObjectIndex = -1

    /**
     * Symbols just picked, each stored with its id and target section. Matching rows are flagged
     * isNewlyAdded during the next build, and loadItemsSync then clears the list, so the flag
     * lasts for one rebuild.
     */
    private var newlyAddedItemsList: MutableList<EstimatorItem>? = null

    /**
     * Must be called before any other method. Each step below depends on the editor being bound to
     * the plan first.
     */
    fun initViewModel(plan: PlanData) {
        this.plan = plan
        // The editor works on the native plan fetched by id from the project manager, not on the
        // PlanData wrapper itself.
        estimator.init(ProjectManagerPrivate.Instance().getPlan(plan.planId))
        // Modules are collapsed before the first update, so the first list shows every module
        // collapsed.
        estimator.collapseAllModules()
        estimator.update(false)
        // getFloorAt(0) is only reached when the plan has at least one floor. With no floors,
        // currentFloor stays unset.
        if (plan.floorCount > 0) {
            onFloorSelected(plan.getFloorAt(0), 0)
        }
        // Runs synchronously, unlike updateAndReloadEstimator, so the list is published before
        // this method returns, and nothing is saved.
        loadItems()
        shouldRefresh.value = false
    }

    /**
     * Must run on the main thread because it assigns LiveData values directly. It reads the
     * warning flag after the rows are built.
     */
    private fun loadItems() {
        val listItems = loadItemsSync()
        listEstimatorItems.value = listItems
        hasWarningItems.value = estimator.isQuantityWarningOn
    }

    /**
     * Row order: a floor-view row on phones, a trade header when a trade filter is set, then the
     * rows of each visible top-level object, followed by fix-ups for the tax/rebate and
     * last-grouped-task flags.
     */
    private fun loadItemsSync(): List<EstimatorItem> {
        val objects = estimator.objects.toList()
        // Only one level of sub objects is flattened, so the selection lookup below never matches
        // a top-level object itself.
        val subObjects = objects
                .asSequence()
                .map { it.subObjects }
                .map { subObjects -> subObjects.toList() }
                .toList()
                .flatten()

        //Update selected estimated object
        selectedEstimatedObject = subObjects
            .firstOrNull { it.`object`?.uid == estimator.selectedItemUid }

        val listItems = arrayListOf<EstimatorItem>()
        //Add an empty item on phones
        if (!DisplayInfoUtil.isDeviceTablet()) {
            // On phones this row takes index 0 and shifts every later index by one.
            listItems.add(EstimatorItem(EstimatorItem.TYPE_FLOOR_VIEW))
        }

        //Add trade on top of the list only on filtered mode
        if (estimator.filterByTradeTo.isNotEmpty()) {
            // Header row for the active trade filter. Its trade is null when the filter value
            // matches no used trade.
            val item = EstimatorItem(null, null)
            item.setIsTrade()
            item.trade = getSelectedTrade()
            listItems.add(item)
        }

        //Main implementation of the tasks list
        val mutableListObjects = estimator.objects
        // Hidden top-level objects are skipped completely, including their child rows and add
        // rows.
        for (estimatedObject in mutableListObjects.toList()) {
            if (!estimatedObject.isHidden) {
                addEstimatorObject(estimatedObject, listItems)
            }
        }
        //Mark the last add item button as tax/rebate outside room mode
        if (listItems.isNotEmpty() && listItems.last().isAddItemButton() && !isInRoomMode) {
            // Example: outside room mode, if the list ends with the add row of the last section,
            // that add row becomes the tax/rebate add row. In room mode it stays an ordinary add
            // row.
            listItems.last().isTaxOrRebate = true
        }
        //Mark the last grouped task
        listItems.lastOrNull { it.isGroupedTask }?.let {
            // If the last grouped row is a menu row, it loses the grouped flag and the previous
            // grouped row is marked last instead. If there is no earlier grouped row, no row is
            // marked last.
            if (it.isMenu()) {
                it.isGroupedTask = false
                //Set as last grouped task the item before the menu
                listItems.lastOrNull { it.isGroupedTask }?.isLastGroupedTask = true
            } else {
                it.isLastGroupedTask = true
            }
        }

        //Reset from last iteration
        isInGroupedTaskMode = false
        // Clearing these per-pass values keeps grouping and sub-task highlighting from carrying
        // over into the next build.
        lastModuleInIteration = null

        //Find the index of the selected item
        var finalIndex = -1
        // Takes the first row whose object uid matches the selection. Example: on a phone with no
        // trade filter, a selected object in the third row gives index 2, because the floor-view
        // row sits at 0.
        selectedEstimatedObject?.let {
            var currentIndex = 0
            for (item in listItems) {
                val objectUId = item.estimatedObject?.`object`?.uid
                val selectedObjectUid = selectedEstimatedObject?.`object`?.uid
                if (objectUId == selectedObjectUid) {
                    finalIndex = currentIndex
                    break
                }
                currentIndex++
            }
        }
        selectedEstimatedObjectIndex = finalIndex
        // Newly added marks apply only to the build that just finished.
        newlyAddedItemsList?.clear()
        return listItems
    }

    /**
     * Handles two shapes of top-level object. One with an object gives a parent row, its child
     * rows and an add row sharing the parent's section. One without an object gives a title row
     * (the plan or a group label), its child rows and, when grouping by room, an add row.
     */
    private fun addEstimatorObject(estimatedObject: EstimatedObject, listItems: ArrayList<EstimatorItem>) {
        //Check if it's a regular object
        if (estimatedObject.`object` != null) {
            //Create a symbol item for the parent
            val parentItem = addSymbolItem(estimatedObject, listItems)

            //Add the sub objects of the parent
            if (estimatedObject.subObjects.size > 0) {
                estimatedObject.subObjects.toList().forEach {
                        addSymbolItem(it, listItems, parentItem)
                }
            }
            //Reset for new program iteration
            lastModuleInIteration = null

            //Create a new instance of an add item
            val addItem = addSymbolItem(estimatedObject, listItems, parentItem)
            // The add row is a second row built from the same estimated object by addSymbolItem,
            // so it is null whenever the parent row would be skipped. It takes the editor's
            // section for the object.
            addItem?.section = estimator.getSectionForObject(estimatedObject.`object`)
            addItem?.setIsAddItem()
            if (isInSelectMode && addItem != null) {
                // addSymbolItem has just appended the add row, so removing the last element drops
                // exactly that row in select mode.
                listItems.removeAt(listItems.size - 1)
            }
            //Give the parent the same section as the add item
            parentItem?.section = addItem?.section ?: -1
        } else {
            // Title row for a top-level group that has no object of its own.
            val moduleItem = EstimatorItem(estimatedObject, EstimatorItem.TYPE_TITLE)
            // Any group whose label equals the plan name is treated as the plan row and gets the
            // plan attached.
            if (estimatedObject.label == plan.name) {
                moduleItem.setIsPlan()
                moduleItem.currentPlan = plan
            }
            listItems.add(moduleItem)

            // Children of a group are linked to it by its label, not by a uid. Skipped children
            // return null and get no parent link.
            estimatedObject.subObjects.toList().forEach {
                val item = addSymbolItem(it, listItems)
                item?.parentUid = estimatedObject.label
            }
            //Reset for new program iteration
            lastModuleInIteration = null

            //Create a new instance of an add item
            if (estimatedObject.label.isNotEmpty() && listItems.isNotEmpty() && getGroupBy() == "GROUP_BY_ROOM") {
                val addItem = EstimatorItem(null, null)
                addItem.setIsAddItem()
                if (estimatedObject.label == plan.name) {
                    // The plan group uses section 0. Any other group uses the index of the first
                    // object-less top-level entry with the same label. Example: for objects [plan,
                    // Kitchen, Bath], Bath's add row gets section 2, and a label with no match
                    // gives -1.
                    addItem.section = 0
                } else {
                    addItem.section = estimator.objects.toList().indexOfFirst { it.`object` == null && it.label == estimatedObject.label }
                }
                // Built but not shown in select mode, like the add rows of object-backed entries.
                if (!isInSelectMode) {
                    listItems.add(addItem)
                }
            }
        }
    }

    /**
     * Appends at most one row and returns it, or returns null when nothing was appended. An entry
     * with an object becomes a symbol row. An entry without one becomes an inactive-task
     * placeholder, but only if its parent module already has a row.
     */
    private fun addSymbolItem(estimatedObject: EstimatedObject, listItems: ArrayList<EstimatorItem>, parentItem: EstimatorItem? = null): EstimatorItem? {
        val `object` = estimatedObject.`object`
        //Check if it can add a valid symbol item
        return if (`object` != null) {
            //Skip optional items when they are hidden
            if (hideOptionalItems && estimatedObject.isOptional) {
                // Returning early also means the caller gets null, so dependent rows such as add
                // rows are skipped too.
                return null
            }

            val newItem = EstimatorItem(`object`, `object`.uid)
            newItem.setEstimatedObject(estimatedObject)
            newItem.isTaxOrRebate = estimatedObject.isTaxOrRebate
            newItem.parentUid = parentItem?.symbolInstanceUid
            // This is the editor's own highlight. configureNewItemForTaskOrModule can still set it
            // to true for sub tasks of the selected module.
            newItem.isTaskHighlighted = estimator.isItemHighlighted(newItem.estimatedObject)
            newItem.isOptional = estimatedObject.isOptional
            newItem.hasAlternateItems = estimatedObject.hasAlternateItems()
            //Set other item states for the new created item
            configureNewItemForTaskOrModule(newItem, estimatedObject)
            // isSelected is set during configuration, so this check must follow it. A selected row
            // hides the separator of the row just above it.
            if (newItem.isSelected && listItems.isNotEmpty()) {
                listItems[listItems.size - 1].shouldDisplaySeparator = false
            }
            newItem.isInSelectMode = isInSelectMode
            listItems.add(newItem)
            // Floor rows take the editor's section for their object, whatever configuration
            // assigned earlier.
            if (newItem.type == EstimatorItem.TYPE_FLOOR) {
                newItem.section = estimator.getSectionForObject(`object`)
            }
            newItem
        } else {
            // Looks for an existing row of the parent module. The loop returns as soon as it
            // appends the placeholder, so iteration never continues over the changed list, and at
            // most one placeholder is added.
            for (anItem in listItems) {
                if (anItem.symbolInstanceUid == estimatedObject.parentModule) {
                    val inactiveTaskItem = EstimatorItem(null, null)
                    inactiveTaskItem.setEstimatedObject(estimatedObject)
                    inactiveTaskItem.setIsInactiveTask()
                    inactiveTaskItem.inactiveTaskUid = estimatedObject.label
                    listItems.add(inactiveTaskItem)
                    return inactiveTaskItem
                }
            }
            // No placeholder is added when the parent module has no row, for example when it is
            // hidden.
            null
        }
    }

    /**
     * Entries without a symbol get only a uid, a section and quantity "0". Entries whose symbol is
     * neither a module nor a task and which have no price keep only the fields addSymbolItem set,
     * with no uid.
     */
    private fun configureNewItemForTaskOrModule(newItem: EstimatorItem, estimatedObject: EstimatedObject) {
        if (estimatedObject.`object`.symbol == null) {
            newItem.uid = estimatedObject.`object`.uid
            newItem.section = estimator.getSectionForObject(estimatedObject.`object`)
            newItem.quantity = "0"
            return
        }
        if (!estimatedObject.`object`.symbol.isModule
                && !estimatedObject.`object`.symbol.isTask
                && !estimatedObject.hasPrice()) {
            return
        }

        //Set the ID of the symbol for recognition
        newItem.uid = estimatedObject.`object`.uid

        //Mark the object as selected
        if (estimator.selectedItemUid == newItem.estimatedObject!!.`object`.uid) {
            newItem.isSelected = true
        }

        //Check if it's a sub task for an object
        if (!estimatedObject.`object`.parentSymbolId.isNullOrEmpty() &&
                        !estimatedObject.isTaxOrRebate) {
            // Example: with a selected module M, every sub task built after M's row, until the
            // top-level object ends, is highlighted, because lastModuleInIteration then has M's
            // uid.
            newItem.isSubTask = true
            //Set sub task highlighted
            if (selectedEstimatedObject != null && lastModuleInIteration != null &&
                            lastModuleInIteration?.uid == selectedEstimatedObject?.`object`?.uid) {
                newItem.isTaskHighlighted = true
            }
        }
        if (newItem.estimatedObject!!.isTaxOrRebate) {
            // Tax and rebate rows use the last top-level index as their section. With 4 top-level
            // objects, this is 3.
            newItem.section = estimator.objects.size - 1
        } else {
            newItem.section = estimator.getSectionForObject(estimatedObject.`object`)
        }

        //Check if it's a module
        if (estimatedObject.`object`.symbol.isModule) {
            newItem.isModule = true
            // Recorded so that the sub tasks which follow can check whether their module is
            // selected.
            lastModuleInIteration = estimatedObject.`object`
        }

        //Check if it's a task or a priced item
        if (estimatedObject.`object`.symbol.isTask || newItem.estimatedObject!!.`object`.isPricedItem) {
            newItem.isTask = true
            //Check if the task belongs to a task group
            if (estimator.getTaskGroupStatus(newItem.estimatedObject!!.`object`) != EstimateEditor.TaskGroupStatus.TaskGroupNA) {
                if (!isInGroupedTaskMode) {
                    isInGroupedTaskMode = true
                    newItem.isFirstGroupedTask = true
                }
                newItem.isGroupedTask = true
                newItem.isGroupedTaskActive = estimator.getTaskGroupStatus(newItem.estimatedObject!!.`object`) == EstimateEditor.TaskGroupStatus.TaskGroupOn
            }

            //Show new quantity if task is selected
            if (newItem.isSelected) {
                // Only the selected task shows quantity text, built by getQuantityForItem.
                newItem.quantity = getQuantityForItem(newItem.estimatedObject!!)
            }
        }

        //Check if it's a new item added by user
        newlyAddedItemsList?.let {
            // An entry matches when its symbolInstanceUid equals this row's symbol id and both
            // have the same section. So one pick can flag several rows of the same symbol in that
            // section.
            val newlyAddedItem = it.firstOrNull { addedItem ->
                addedItem.symbolInstanceUid == newItem.estimatedObject!!.`object`.symbolID &&
                addedItem.section == newItem.section
            }
            //Marked item as newly added if exists
            if (newlyAddedItem != null) {
                newItem.isNewlyAdded = true
            }
        }
    }

    /**
     * Returns before the reload runs. The default shouldSave = true means callers that pass
     * nothing also persist the estimate.
     */
    fun updateAndReloadEstimator(shouldSave: Boolean = true) {
        launch {
            updateAndReloadEstimatorSync(shouldSave)
        }
    }

    /**
     * Update, then optional save, then rebuild. The rows must be built after the update so they
     * reflect the new editor state.
     */
    private fun updateAndReloadEstimatorSync(shouldSave: Boolean = true) {
        if (!isUpdatingEstimator) {
            isUpdatingEstimator = true
            estimator.update(false)
            isUpdatingEstimator = false
        }
        //Save the estimator changes into the plan
        if (shouldSave) {
            // Saved before loadItems, so the published list corresponds to saved state whenever
            // shouldSave is true.
            saveEstimator()
        }
        loadItems()
    }

    private fun saveEstimator() {
        if (isSavingEstimator) {
            return
        }
        isSavingEstimator = true
        estimator.save()
        isSavingEstimator = false
    }

    /**
     * Clicking the row that is already the current selection clears the selection. Any other click
     * selects the clicked row. The editor is updated here once, and again by the reload that
     * follows.
     */
    fun onTaskClick(item: EstimatorItem) {
        if (item.isSelected) {
            if (item.estimatedObject?.`object`?.uid == selectedEstimatedObject?.`object`?.uid) {
                selectedEstimatedObject = null
                estimator.selectedItemUid = ""
                currentRoomEstimatedObject = null
            } else {
                selectedEstimatedObject = item.estimatedObject
                estimator.selectedItemUid = item.symbolInstanceUid
            }
        } else {
            selectedEstimatedObject = item.estimatedObject
            estimator.selectedItemUid = item.symbolInstanceUid
        }
        // The current room is re-read from the plan view after the selection changes and before
        // the editor is updated.
        updateCurrentRoomAfterSelection()
        estimator.update(false)
        shouldRefresh.value = true
        shouldRefresh.value = false
        // shouldSave = false: changing the selection does not persist the estimate.
        updateAndReloadEstimator(false)
    }

    /**
     * Re-adds a deactivated task under its parent module. The section comes from getSectionByUid
     * and is -1 when the module is not a sub object of any top-level object.
     */
    fun addInactiveTaskClick(item: EstimatorItem) {
        //Reactivate deactivated task
        estimator.addTask(
                getSectionByUid(item.estimatedObject!!.parentModule),
                item.estimatedObject!!.parentModule,
                item.estimatedObject!!.subItemId,
                item.estimatedObject!!.taskSymbol
        )
        updateAndReloadEstimator()
    }

    /**
     * Deletes through the editor and reloads with saving.
     */
    fun deleteSymbol(item: EstimatorItem) {
        estimator.deleteItem(item.estimatedObject)
        updateAndReloadEstimator()
    }

    /**
     * Applies the show-all state to the section of every non-module row with a real section. A
     * section shared by many rows is set once per row. The list must already be loaded.
     */
    fun showInactiveTasks(showInactive: Boolean, shouldReload: Boolean) {
        if (listEstimatorItems.value?.size!! > 0) {
            listEstimatorItems.value!!.forEach {
                if (it.section != -1 && !it.isModule) {
                    estimator.setShowAllState(it.section, showInactive)
                }
            }
        }
        if (shouldReload) {
            updateAndReloadEstimator()
        }
    }

    /**
     * Unknown strings fall back to grouping by section. The selection is cleared, and no reload is
     * started here.
     */
    fun setGroupBy(groupBy: String) {
        estimator.regroupMode = when (groupBy) {
            "GROUP_BY_ROOM" -> EstimateEditor.RegroupMode.RegroupMode_BySection
            "GROUP_BY_CATEGORY" -> EstimateEditor.RegroupMode.RegroupMode_ByTrade
            "GROUP_BY_SKU" -> EstimateEditor.RegroupMode.RegroupMode_BySku
            else -> EstimateEditor.RegroupMode.RegroupMode_BySection
        }
        estimator.selectedItemUid = ""
    }

    /**
     * Inverse of setGroupBy. addEstimatorObject compares against "GROUP_BY_ROOM" to decide whether
     * groups get add rows.
     */
    fun getGroupBy(): String {
        return when (estimator.regroupMode) {
            EstimateEditor.RegroupMode.RegroupMode_BySection -> "GROUP_BY_ROOM"
            EstimateEditor.RegroupMode.RegroupMode_ByTrade -> "GROUP_BY_CATEGORY"
            EstimateEditor.RegroupMode.RegroupMode_BySku -> "GROUP_BY_SKU"
            else -> "GROUP_BY_ROOM"
        }
    }

    /**
     * Reads the show-all state of selectedSection only, not of every section.
     */
    fun getShowAllState(): Boolean {
        //Return the current show all state of the selected section
        return estimator.getShowAllState(selectedSection)
    }

    /**
     * Flips the task group of the object in the editor, then reloads with saving.
     */
    fun toggleTaskGroupStatus(estimatedObject: EstimatedObject) {
        estimator.toggleTaskGroupStatus(estimatedObject.`object`)
        updateAndReloadEstimator()
    }

    /**
     * Ignored in select mode. Otherwise the module's expansion is toggled, and the selection
     * follows it: expanding selects the module, collapsing clears the selection.
     */
    fun onModuleClick(item: EstimatorItem) {
        if (!isInSelectMode) {
            estimator.toggleModuleState(item.symbolInstanceUid)
            if (!estimator.getModuleState(item.symbolInstanceUid)) {
                selectedEstimatedObject = null
                estimator.selectedItemUid = ""
            } else {
                selectedEstimatedObject = item.estimatedObject
                estimator.selectedItemUid = item.symbolInstanceUid
            }
            updateCurrentRoomAfterSelection()
            shouldRefresh.value = true
            shouldRefresh.value = false
            updateAndReloadEstimator(false)
        }
    }

    /**
     * Syncs the list with the plan view. A room shown while not in room mode enters room mode. A
     * newly selected room becomes the current room. An empty selection outside room mode clears
     * the room. Any other case just updates the editor.
     */
    fun onFloorViewChanged() {
        estimator.currentRoomInPlanView
        //Get current selected room
        val currentRoomUid = estimator.currentRoomUid

        // Nothing happens when the plan view shows no floor.
        val currentFloor = estimator.currentFloorInPlanView ?: return
        updateFloorIndex()

        //Get the index of the room if selected in current floor
        val currentRoomIndex = currentFloor.rooms.toList().indexOfFirst { it.uid == currentRoomUid }

        //Enter room mode for the room found
        if (currentRoomIndex >= 0 && !isInRoomMode) {
            // The index found on the editor's floor picks a room from the plan floor at
            // currentFloorIndex, so both must list rooms in the same order.
            val room = plan.getFloorAt(currentFloorIndex.toLong()).getRoomAt(currentRoomIndex.toLong())
            currentRoomEstimatedObject = listEstimatorItems.value
                    ?.find { it.currentRoom?.uid == room.uid }
                    ?.estimatedObject
            // Entering room mode here reloads with saving, unlike enterRoom.
            isInRoomMode = true
            currentRoom.value = room
            updateAndReloadEstimator()
            return
        }

        //Find the index of the selected room
        val selectedRoomIndex = currentFloor.rooms.toList().indexOfFirst { it.uid == estimator.selectedItemUid }

        //Update the current room if a room is selected
        if (selectedRoomIndex >= 0) {
            // The list is rebuilt locally only when the room actually changes, without updating
            // the editor.
            val room = plan.getFloorAt(currentFloorIndex.toLong()).getRoomAt(selectedRoomIndex.toLong())
            if (room.uid != currentRoom.value?.uid) {
                currentRoom.value = room
                currentRoomEstimatedObject = listEstimatorItems.value
                        ?.find { it.currentRoom?.uid == currentRoom.value?.uid }
                        ?.estimatedObject
                loadItems()
            }
        } else if (estimator.selectedItemUid.isNullOrEmpty() && !isInRoomMode) {
            // No selection while outside room mode: the current room is cleared and the list is
            // reloaded with saving.
            currentRoom.value = null
            updateAndReloadEstimator()
        } else {
            // Remaining cases update the editor and rebuild synchronously, without saving.
            updateAndReloadEstimatorSync(false)
        }
    }

    /**
     * The floor is published only when the index changes or no floor has been published yet, so
     * observers do not get repeated values.
     */
    private fun updateFloorIndex() {
        val currentFloorInPlanView = estimator.currentFloorInPlanView
        for (i in 0 until plan.floorCount) {
            val floor = plan.getFloorAt(i)
            // The first plan floor with a matching floorType wins; if nothing matches the index stays the same.
            if (floor.floorType == currentFloorInPlanView.floorType) {
                if (currentFloorIndex != i.toInt() || currentFloor.value == null) {
                    currentFloorIndex = i.toInt()
                    currentFloor.value = floor
                }
                break
            }
        }
    }

    /**
     * The list position is turned into a FloorType through swigToEnum, so positions must
     * correspond to FloorType values. A null floor still updates the index and LiveData but not
     * the editor.
     */
    fun onFloorSelected(floor: Floor?, position: Int) {
        currentFloorIndex = position
        currentFloor.value = floor
        if (floor != null) {
            estimator.setCurrentFloorInPlanView(FloorType.swigToEnum(position))
        }
    }

    /**
     * Outside room mode, adopts the room shown in the plan view when it differs from the current
     * room. When the plan view shows no room, the current room is cleared.
     */
    private fun updateCurrentRoomAfterSelection() {
        estimator.currentRoomInPlanView
        val currentFloor = estimator.currentFloorInPlanView

        //Check if a floor is displayed
        if (currentFloor == null) {
            return
        }
        //Get the selected room in plan view
        val roomInEstimator = estimator.currentRoomInPlanView
        // An empty uid or the room that is already current leaves the state unchanged.
        if (!isInRoomMode && roomInEstimator != null && roomInEstimator.uid.isNotEmpty() && roomInEstimator.uid != currentRoom.value?.uid) {
            val currentRoomIndex = currentFloor.rooms.toList().indexOfFirst { it.uid == roomInEstimator.uid }
            //Find the current selected floor if any found
            if (currentRoomIndex >= 0) {
                // The floor index is refreshed first, because the room is read from the plan floor
                // at that index.
                updateFloorIndex()
                //Update current room
                val room = plan.getFloorAt(currentFloorIndex.toLong()).getRoomAt(currentRoomIndex.toLong())
                currentRoom.value = room
                currentRoomEstimatedObject = listEstimatorItems.value
                        ?.find { it.currentRoom?.uid == currentRoom.value?.uid }
                        ?.estimatedObject
            }
        } else if (roomInEstimator == null && currentRoom.value != null) {
            // Runs in room mode as well, whenever the plan view has no room and a room was set.
            currentRoom.value = null
            currentRoomEstimatedObject = null
        }
    }

    /**
     * Enters a room
     * @param item Item selected for room
     */
    fun enterRoom(item: EstimatorItem) {
        //Exit trades list
        estimator.filterByTradeTo = ""
        // Requires a row with an estimated object; the !! throws otherwise. The trade filter is
        // cleared so the room shows all trades.
        currentRoomEstimatedObject = item.estimatedObject!!
        estimator.enterRoom(item.symbolInstanceUid)
        isInRoomMode = true
        currentRoom.value = item.currentRoom
        // Entering a room does not save the estimate.
        updateAndReloadEstimator(false)
    }

    /**
     * Exit room view and go to estimator main view
     */
    fun exitRoom() {
        //Exit trades list
        estimator.filterByTradeTo = ""
        // Captured before the room is cleared below.
        lastRoomUid = currentRoom.value?.uid
        currentRoomEstimatedObject = null
        estimator.exitRoom()
        isInRoomMode = false
        currentRoom.value = null
        shouldRefresh.value = true
        shouldRefresh.value = false
        updateAndReloadEstimator(false)
    }

    fun clearLastRoom() {
        lastRoomUid = null
    }

    /**
     * Creates the pending list when it is null or empty, and otherwise appends to it. Every known
     * symbol is dropped into selectedSection, and the selection ends on the last one dropped.
     * Unknown ids are skipped.
     */
    fun onSymbolsPicked(listSelectedSymbolsId: ArrayList<String>) {
        if (newlyAddedItemsList.isNullOrEmpty()) {
            newlyAddedItemsList = arrayListOf()
        }
        for (nextSymbolUid in listSelectedSymbolsId) {
            //Get symbol catalog for the symbol id selected
            val symbol = SymbolManager.get()!!.getSymbol(nextSymbolUid)
            if (symbol != null) {
                //Add item to section
                val newItem = EstimatorItem(null, nextSymbolUid)
                newItem.section = selectedSection
                newlyAddedItemsList?.add(newItem)
                //Add item and save object uid
                estimator.selectedItemUid = estimator.dropSymbolInEstimate(symbol, selectedSection)
            }
        }
        updateAndReloadEstimator()
    }

    // ---------------------------------
    /// Returns the alternate symbols available for the item
    // ---------------------------------
    fun replaceItem(item: EstimatorItem): ArrayList<Symbol> {
        // Section and selection are set first, so a later replaceItem(symbol) acts on this item.
        setCurrentSection(item)
        selectedEstimatedObject = item.estimatedObject
        estimator.selectedItemUid = item.estimatedObject!!.`object`.uid
        val listSymbols = arrayListOf<Symbol>()
        val category = SymbolManager.get().getCategory(item.estimatedObject!!.`object`!!.alternateCategory)
        val classifiedCategories = CategoryVector()
        // The editor fills classifiedCategories, and their symbols are flattened in order into the
        // returned list.
        category.groupByRoom(
                PMRoomMagicType.PMRoomMagicTypeNone.toString(),
                SymbolType.SymbolTypeCatalog.swigValue().toLong(),
                SymbolType.SymbolTypeAll.swigValue().toLong(),
                "",
                false,
                classifiedCategories,
                false,
                item.estimatedObject!!.`object`,
                true,
                false
        )
        for (classifiedCategory in classifiedCategories) {
            for (i in 0 until classifiedCategory.symbolCount) {
                listSymbols.add(classifiedCategory.getSymbolAt(i))
            }
        }
        return listSymbols
    }

    /**
     * For a regrouped entry, one form session is re-initialised and committed for each underlying
     * object. The editor is notified through objectChangedInFormSession only in the single-object
     * case. Nothing happens without a selection.
     */
    fun replaceItem(symbol: Symbol, plan: PlanData) {
        val estimatedObject = selectedEstimatedObject
        if (estimatedObject != null) {
            val formSession = FormSession()

            if (estimatedObject.regroupedObjects.size > 0) {
                for (i in 0 until estimatedObject.regroupedObjects.size) {
                    formSession.init(ProjectManagerPrivate.Instance().getPlan(plan.planId), estimatedObject.regroupedObjects[i].`object`)
                    formSession.changeSymbol("sku", SymbolManager.get()!!.getSymbol(symbol.id))
                    formSession.commit()
                }
            } else {
                formSession.init(ProjectManagerPrivate.Instance().getPlan(plan.planId), estimatedObject.`object`)
                formSession.changeSymbol("sku", SymbolManager.get()!!.getSymbol(symbol.id))
                formSession.commit()
                estimator.objectChangedInFormSession(formSession, SymbolInstance(symbol), selectedSection)
            }
            updateAndReloadEstimator()
        }
    }

    /**
     * Same as the overload above, but uses the plan given to initViewModel.
     */
    fun replaceItem(symbol: Symbol) {
        val estimatedObject = selectedEstimatedObject
        if (estimatedObject != null) {
            val formSession = FormSession()

            if (estimatedObject.regroupedObjects.size > 0) {
                for (i in 0 until estimatedObject.regroupedObjects.size) {
                    formSession.init(ProjectManagerPrivate.Instance().getPlan(plan.planId), estimatedObject.regroupedObjects[i].`object`)
                    formSession.changeSymbol("sku", SymbolManager.get()!!.getSymbol(symbol.id))
                    formSession.commit()
                }
            } else {
                formSession.init(ProjectManagerPrivate.Instance().getPlan(plan.planId), estimatedObject.`object`)
                formSession.changeSymbol("sku", SymbolManager.get()!!.getSymbol(symbol.id))
                formSession.commit()
                estimator.objectChangedInFormSession(formSession, SymbolInstance(symbol), selectedSection)
            }
            updateAndReloadEstimator()
        }
    }

    /**
     * Does nothing unless an editing form session and a selection both exist. The section is taken
     * from the current rows, and the session is dropped after the reload is launched.
     */
    fun onItemChanged() {
        if (selectedEstimatedObject != null && currentFormSession != null) {
            estimator.objectChangedInFormSession(currentFormSession, selectedEstimatedObject!!.`object`,
                    getEstimatedObjectSection(selectedEstimatedObject!!))
            updateAndReloadEstimator()
            currentFormSession = null
        }
    }

    /**
     * -1 when no row in the current list has the object's uid.
     */
    private fun getEstimatedObjectSection(estimatedObject: EstimatedObject): Int {
        val foundItem = listEstimatorItems.value?.firstOrNull { it.estimatedObject?.`object` != null && it.estimatedObject?.`object`?.uid == estimatedObject.`object`.uid }
        return foundItem?.section ?: -1
    }

    /**
     * Also makes the object the selection. Only when isEditing is true is the session kept for
     * onItemChanged.
     */
    fun getFormSessionForEstimatedObject(estimatedObject: EstimatedObject, isEditing: Boolean): FormSession {
        val formSession = estimator.getFormSessionForEstimatedObject(estimatedObject)
        //Set the curent selected item
        this.selectedEstimatedObject = estimatedObject
        //Assign the current form session if called by selection
        if (isEditing) {
            this.currentFormSession = formSession
        }
        return formSession
    }

    fun getTotalPriceForItem(item: EstimatorItem): String {
        // A plan item shows the total estimate with taxes. Every other type shows the price for its
        // own section.
        return if (item.type == EstimatorItem.TYPE_PLAN) {
            estimator.costWithTaxes.toStringWithTaxes()
        } else {
            // Non-plan rows must carry an estimated object; the !! throws otherwise.
            estimator.getFormattedPriceForSection(item.estimatedObject!!)
        }
    }

    /**
     * Text is "quantity - measure" only for linear or surface pricing whose box type is none of
     * the NA, m, ft, m² and ft² values. Example: quantity 3 with measure text X gives "3 - X".
     * Every other case gives the quantity alone.
     */
    private fun getQuantityForItem(estimatedObject: EstimatedObject): String {
        val instance = estimatedObject.`object`
        //Get pricing model
        val modelField = instance.getValue("pricingModel", true).asString()
        val boxField = if (modelField == Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Linear)
                || modelField == Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Surface)) {
            estimatedObject.`object`.getValue(swig.getFieldBoxType(), true)
        } else null

        val measureValue = if (boxField != null && boxField.asString() != swig.getFieldBoxTypeNA()
                && boxField.asString() != swig.getFieldBoxTypeM() && boxField.asString() != swig.getFieldBoxTypeFt()
                && boxField.asString() != swig.getFieldBoxTypeM2() && boxField.asString() != swig.getFieldBoxTypeFt2()) {
            estimatedObject.measureValue
        } else ""
        return if (measureValue.isNotEmpty()) {
            "${estimatedObject.quantity} - $measureValue"
        } else {
            estimatedObject.quantity
        }
    }

    /**
     * Index of the top-level object that has a direct sub object with this uid, or -1. Deeper
     * levels are not searched.
     */
    private fun getSectionByUid(uid: String): Int {
        for (i in 0 until estimator.objects.size) {
            val subObjects = estimator.objects[i].subObjects
            for (j in 0 until subObjects.size) {
                if (subObjects[j].`object` != null && subObjects[j].`object`.uid == uid) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * A null item selects section 0. A row from another room switches the current room and
     * rebuilds the list locally.
     */
    fun setCurrentSection(item: EstimatorItem?) {
        selectedSection = item?.section ?: 0
        if (item != null && item.currentRoom?.uid != currentRoom.value?.uid) {
            currentRoom.value = item.currentRoom
            currentRoomEstimatedObject = listEstimatorItems.value
                    ?.find { it.currentRoom?.uid == currentRoom.value?.uid }
                    ?.estimatedObject
            loadItems()
        }
    }

    /**
     * Only selects the row's section, or 0 when there is no row.
     */
    fun setShowTaxes(item: EstimatorItem?) {
        selectedSection = item?.section ?: 0
    }

    /**
     * Both rows must be sub objects of the top-level object at firstItem.section, which must be a
     * valid index. The editor moves the item, and no reload is started here.
     */
    fun swapItems(firstItem: EstimatorItem, secondItem: EstimatorItem) {
        if (firstItem.estimatedObject == null || secondItem.estimatedObject == null) {
            return
        }
        val parentObject = estimator.objects[firstItem.section]
        val subObjects = parentObject.subObjects
        val subObjectsList = subObjects.toList()

        val indexFirstObject = subObjectsList.indexOfFirst {
            it.`object`.uid == firstItem.estimatedObject!!.`object`.uid
        }
        val indexSecondObject = subObjectsList.indexOfFirst {
            it.`object`.uid == secondItem.estimatedObject!!.`object`.uid
        }
        if (indexFirstObject > -1 && indexSecondObject > -1) {
            estimator.moveItemInEstimatedObjects(indexFirstObject, indexSecondObject, parentObject.subObjects)
        }
    }

    /**
     * One entry per used trade, in the editor's sorted order.
     */
    fun getTrades(): ArrayList<EstimatorTrade> {
        val listTrades = arrayListOf<EstimatorTrade>()
        val sortedUsedTrades = estimator.sortedUsedTrades
        for (i in 0 until sortedUsedTrades.size) {
            listTrades.add(EstimatorTrade(sortedUsedTrades[i].value, sortedUsedTrades[i].name))
        }
        return listTrades
    }

    /**
     * Null when no filter is set or when the filter matches no used trade.
     */
    fun getSelectedTrade(): EstimatorTrade? {
        var selectedTrade: EstimatorTrade? = null
        if (estimator.filterByTradeTo.isNotEmpty()) {
            val sortedUsedTrades = estimator.sortedUsedTrades
            for (i in 0 until sortedUsedTrades.size) {
                if (estimator.filterByTradeTo == sortedUsedTrades[i].value) {
                    selectedTrade = EstimatorTrade(
                            sortedUsedTrades[i].value,
                            sortedUsedTrades[i].name
                    )
                    break
                }
            }
        }
        return selectedTrade
    }

    /**
     * Filters the list to one trade and reloads with saving.
     */
    fun setTradeFilter(tradeId: String) {
        estimator.filterByTradeTo = tradeId
        updateAndReloadEstimator()
    }

    fun getTrade(): String {
        //Return the current selected trade if any found
        return estimator.filterByTradeTo
    }

    /**
     * Removes the trade filter and reloads with saving.
     */
    fun clearTrade() {
        estimator.filterByTradeTo = ""
        updateAndReloadEstimator()
    }

    // --------------------------------
    // Room picture
    // --------------------------------
    fun roomImageNote(room: PMRoom): FormSession {
        return estimator.getFormSessionForRoomPreview(room)
    }

    /**
     * The dynamic preview fields are removed right after the check, so each call starts from a
     * clean form.
     */
    fun shouldDisplayPhotoNote(room: PMRoom?): Boolean {
        if (room == null) {
            return false
        }
        val shouldDisplay = estimator.shouldDisplayPhotoNote(room)
        estimator.removeRoomPreviewDynamicFields()
        return shouldDisplay
    }

    fun clearPhotoNotes() {
        estimator.removeRoomPreviewDynamicFields()
    }

    /**
     * Toggle between select mode and list mode
     * @param shouldUpdateEstimator State of update estimator while changing the mode
     */
    fun toggleSelectMode(shouldUpdateEstimator: Boolean) {
        //Update flag
        isInSelectMode = !isInSelectMode
        // Any selection is dropped whenever the mode changes.
        selectedEstimatedObject = null
        estimator.selectedItemUid = ""

        //Collapse/Expand modules
        if (isInSelectMode) {
            // Entering select mode allows several modules open at once and expands all of them.
            // Leaving it restores exclusive expansion and collapses each expanded module row that
            // is in the current list.
            estimator.setModuleExpandExclusively(false)
            estimator.expandAllModules()
        } else {
            estimator.setModuleExpandExclusively(true)
            listEstimatorItems.value!!
                    .filter { it.isModule && it.estimatedObject != null && !it.estimatedObject!!.isCollapsed }
                    .forEach { estimator.toggleModuleState(it.symbolInstanceUid) }
        }
        //Enable or disable multiple selection
        estimator.activateMultipleSelection(isInSelectMode)

        //Update the list
        if (shouldUpdateEstimator) {
            // Rebuilds at once without saving when the caller asks for it.
            updateAndReloadEstimatorSync(false)
        }
    }

    /**
     * Deletes selected items from the main list
     * @param selectedItemsList List of items selected to be removed
     */
    fun onDeleteSelectedItems(selectedItemsList: List<EstimatorItem>?) {
        // Deletes each item through the editor, then reloads once with saving.
        if (selectedItemsList.isNullOrEmpty()) {
            return
        }
        for (item in selectedItemsList) {
            estimator.deleteItem(item.estimatedObject)
        }
        updateAndReloadEstimator()
    }

    /**
     * Cancelling the main scope also cancels any reload that has not yet run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        currentFormSession = null
        cancel()
    }

    /**
     * Returns the state of selection for merge tasks option
     * @return Option visible or not
     */
    fun isListOfTasks(): Boolean {
        // Asks the editor whether the current selection can become a module.
        return estimator.canCreateModuleFromSelection()
    }

    /**
     * Creates a new module from a selection of tasks
     * @param selectedItemsList List with the selected tasks
     * @return The id of the created module
     */
    fun createModuleFromTasks(selectedItemsList: List<EstimatorItem>?): String {
        //Create a custom module
        val moduleId = estimator.createCustomModuleFromSelection()
        //Loop into the selected objects and remove their selection
        listEstimatorItems.value!!
                .filter { it.estimatedObject != null && selectedItemsList.orEmpty().any { selected -> selected.uid == it.uid } }
                .forEach { estimator.toggleSelection(it.estimatedObject) }
        // The module is built from the editor's own selection. Afterwards each listed row whose
        // uid matches a given item has its selection toggled off, and no reload is started.
        return moduleId
    }

    /**
     * Clears the select mark on provided list of items
     * @param selectedItemsList List with selected items
     */
    fun clearSelectedItems(selectedItemsList: List<EstimatorItem>?) {
        // Toggles the selection only for given items that match a row in the current list.
        if (selectedItemsList.isNullOrEmpty()) {
            return
        }
        for (item in selectedItemsList) {
            val itemFound = listEstimatorItems.value?.firstOrNull { it.uid == item.uid }
            if (itemFound?.estimatedObject != null) {
                estimator.toggleSelection(itemFound.estimatedObject)
            }
        }
    }

    /**
     * Toggles through the editor without rebuilding the list.
     */
    fun toggleSelection(item: EstimatorItem) {
        estimator.toggleSelection(item.estimatedObject)
    }

    /**
     * Only whether the argument is null matters. The editor's flag is toggled, the estimate is
     * saved and the list is rebuilt locally without updating the editor.
     */
    fun switchOptionalState(listSelectedItems: List<EstimatorItem>?): Boolean {
        if (listSelectedItems != null) {
            val optionalState = estimator.toggleSetAsState()
            estimator.save()
            loadItems()
            return optionalState
        }
        return false
    }

    fun updateFloorViewBasedOnClickedItem(itemPosition: Int) {
        updateCurrentRoomAfterSelection()
        //When no room is selected, show the floor of the nearest item at or above the clicked one
        if (currentRoom.value == null) {
            // Example: clicking row 5 checks rows 5, 4, … 0 and shows the floor of the first one
            // that has a floor. The walk still goes down to 0, but later floors are ignored.
            var currentItemIndex = itemPosition
            var isFloorFound = false
            while (-1 < currentItemIndex) {
                val nextFloor = listEstimatorItems.value?.get(currentItemIndex)?.currentFloor
                if (nextFloor != null && !isFloorFound) {
                    isFloorFound = true
                    currentFloor.value  = listEstimatorItems.value?.get(currentItemIndex)?.currentFloor
                    currentRoom.value  = null
                    estimator.exitRoom()
                }
                currentItemIndex--
            }
        }
    }

}
