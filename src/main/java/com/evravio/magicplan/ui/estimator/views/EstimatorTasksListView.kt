/*
 * A FrameLayout that hosts the estimator list. It inflates a RecyclerView, acts as its own
 * always-resumed LifecycleOwner so it can observe an EstimatorTasksListViewModel, and creates or
 * refreshes an EstimatorAdapter each time the view model emits items. The adapter's callbacks come
 * back here through the list, floor-view and drag listener interfaces. Most of them are forwarded
 * to the view model, to hostListener or to the hosting activity. Selection lives in two places,
 * the adapter's isInSelectMode and listSelectedItems and the view model's own selection, and
 * toggleSelectMode changes both together. onDestroy moves the lifecycle to DESTROYED, which stops
 * the observation set up in init.
 */
package com.evravio.magicplan.ui.estimator.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ViewEstimatorTasksListBinding
import com.evravio.magicplan.ui.estimator.activities.EstimatorActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorBaseActivity
import com.evravio.magicplan.ui.estimator.adapters.EstimatorAdapter
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFloorViewListener
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorHostListener
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorListListener
import com.evravio.magicplan.ui.estimator.models.EstimatorItem
import com.evravio.magicplan.ui.estimator.viewModels.EstimatorTasksListViewModel
import com.evravio.magicplan.ui.views.IOnStartDragListener
import com.evravio.magicplan.ui.views.ItemTouchHelperCallback
import com.evravio.magicplan.ui.views.ScrollableLayoutManager
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

/**
 * A plain View has no lifecycle, so this class supplies its own through lifecycleRegistry. That
 * lets LiveData observers and the lifecycle-aware view model be bound to the view itself.
 */
@StabilityInferred(parameters = 0)
class EstimatorTasksListView : FrameLayout, LifecycleOwner, IEstimatorListListener, IEstimatorFloorViewListener,
    IOnStartDragListener {
    companion object {
        /**
         * Each wall or object tooltip is shown at most this many times per stored counter. With
         * counts 0 and 1 the toast appears and the counter is saved as 1 and then 2. At 2 the
         * check fails and the counter stops growing.
         */
        private const val TOOLTIP_MAX_DISPLAY_COUNT = 2
    }

    /**
     * Every constructor ends in init, so binding, lifecycle and view model are ready whether the
     * view is built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle) {
        init()
    }

    /**
     * State is set by hand: RESUMED in init and DESTROYED in onDestroy.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Built with AndroidViewModelFactory.create rather than through a ViewModelStore, so each view
     * instance gets its own view model.
     */
    lateinit var viewModel: EstimatorTasksListViewModel
    private lateinit var binding: ViewEstimatorTasksListBinding
    /**
     * Stays null until the first item emission with a nonzero floor count. Callers use ?. so calls
     * made before then do nothing.
     */
    private var estimatorAdapter: EstimatorAdapter? = null
    var hostListener: IEstimatorHostListener? = null
    /**
     * Created together with the adapter. It only starts drags that onStartDrag requests.
     */
    private var touchHelper: ItemTouchHelper? = null

    private fun init() {

        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ViewEstimatorTasksListBinding.inflate(LayoutInflater.from(context), this, true).apply {
            estimatorTasksReyclerView.layoutManager = ScrollableLayoutManager(context, RecyclerView.VERTICAL)
            // This animator is replaced by null once the adapter is created in
            // createEstimatorAdapter.
            estimatorTasksReyclerView.itemAnimator = NoAnimationItemAnimator()
        }
        // LiveData only delivers to owners that are at least STARTED. Marking RESUMED at once
        // makes the observer below active right away.
        lifecycleRegistry = LifecycleRegistry(this).also {
            it.markState(Lifecycle.State.RESUMED)
        }
        viewModel = MPApplication.GetInstance().let {
            ViewModelProvider.AndroidViewModelFactory.getInstance(it).create(EstimatorTasksListViewModel::class.java)
        }
        // The view model receives this view's lifecycle events, including DESTROYED from
        // onDestroy.
        lifecycle.addObserver(viewModel)
        // Null emissions are ignored. With zero floors the list is hidden and the empty view for
        // the device type is shown instead, so no adapter is created. Otherwise the items go to
        // updateItems.
        viewModel.listEstimatorItems.observe(this) {
            it?.let {
                if (viewModel.plan.floorCount == 0L) {
                    binding.estimatorTasksReyclerView.visibility = GONE
                    if (DisplayInfoUtil.isDeviceTablet()) {
                        binding.emptyLayout.visibility = VISIBLE
                    } else {
                        binding.estimatorEmptyView.visibility = VISIBLE
                    }

                } else
                    updateItems(it)
            }

        }
        // Clears the current section and asks the host to add an item with no room, not as taxes
        // or rebate, in section 0.
        binding.emptyButton.setOnClickListener {
            viewModel.setCurrentSection(null)
            hostListener?.onAddItemClick(null, false, 0)
        }
        binding.addRoomButton.setOnClickListener {
            onAddRoomClick()
        }
    }


    /**
     * Passes null when no adapter exists yet.
     */
    fun switchOptionalState() = viewModel.switchOptionalState(estimatorAdapter?.listSelectedItems)


    /**
     * Passes no single item, so confirming the dialog only has an effect while in select mode.
     */
    fun deleteSelectedItems() {
        val title = context.getString(R.string.RemoveItemsAlertTitle)
        val message = context.getString(R.string.RemoveItemsAlertMessage)
        showDeleteDialog(title, message, null)
    }

    /**
     * isInSelectMode is read when the user confirms, not when the dialog opens. In select mode the
     * adapter's selection is deleted and the host leaves select mode. Otherwise only the given
     * item is deleted, and nothing happens when that item is null. Cancel does nothing.
     */
    private fun showDeleteDialog(title: String, message: String, itemIfNotInSelectionMode: EstimatorItem?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.estimatorMenuRemove) { _, _ ->
                if (isInSelectMode() == true) {
                    viewModel.onDeleteSelectedItems(estimatorAdapter?.listSelectedItems)
                    hostListener?.toggleSelectMode(true)
                } else {
                    itemIfNotInSelectionMode?.let { item ->
                        viewModel.deleteSymbol(item)
                    }
                }
            }
            .setNegativeButton(R.string.Cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Only when the view model reports a list of tasks are the adapter's selected items turned
     * into a module for the host. Otherwise a tooltip toast explains why.
     */
    fun createModuleFromSelectedTasks() {
        if (viewModel.isListOfTasks()) {
            val newModule = viewModel.createModuleFromTasks(estimatorAdapter?.listSelectedItems)
            hostListener?.createModuleFromTask(newModule)
        } else {
            UiUtil.toast(context, R.string.Tooltip_CreateModule)
        }
    }

    fun setPlan(plan: PlanData) {
        viewModel.initViewModel(plan)
    }

    /**
     * The first call builds the adapter and later calls update it. The observer only calls this
     * with a nonzero floor count, so on that path both empty views end up GONE.
     */
    private fun updateItems(listItems: List<EstimatorItem>) {
        if (estimatorAdapter == null) {
            createEstimatorAdapter(listItems)
        } else {
            updateEstimatorAdapter(listItems)
        }
        if (DisplayInfoUtil.isDeviceTablet()) {
            binding.emptyLayout.visibility = if (viewModel.plan.floorCount == 0L) VISIBLE else GONE
            binding.estimatorEmptyView.visibility = GONE
        } else {
            binding.estimatorEmptyView.visibility = if (viewModel.plan.floorCount == 0L) VISIBLE else GONE
            binding.emptyLayout.visibility = GONE
        }
    }

    /**
     * Room mode is copied before the items so the adapter renders them in the current mode. The
     * pending room is scrolled to once and then cleared, so later updates do not scroll again.
     */
    private fun updateEstimatorAdapter(listItems: List<EstimatorItem>) {
        estimatorAdapter?.isInRoomMode = viewModel.isInRoomMode
        estimatorAdapter?.updateItems(listItems)
        if (viewModel.lastRoomUid != null) {
            estimatorAdapter?.scrollToRoom(binding.estimatorTasksReyclerView, viewModel.lastRoomUid)
            viewModel.clearLastRoom()
        }
    }

    /**
     * This view is passed as listener, floor-view container and lifecycle owner for the floor
     * view's subscription to the view model. Setting itemAnimator to null turns off RecyclerView
     * animations. The touch callback disables long-press dragging, so drags start only through
     * onStartDrag, and it restricts moves to items of the same type.
     */
    private fun createEstimatorAdapter(listItems: List<EstimatorItem>) {
        estimatorAdapter = EstimatorAdapter(context, this, listItems).apply {
            initFloorViewContainer(this@EstimatorTasksListView, this@EstimatorTasksListView)
            subscribeFloorViewToViewModel(this@EstimatorTasksListView, viewModel)
            enableDragAndDrop(this@EstimatorTasksListView)
        }.also {
            it.isInRoomMode = viewModel.isInRoomMode
        }
        binding.estimatorTasksReyclerView.adapter = estimatorAdapter
        binding.estimatorTasksReyclerView.itemAnimator = null
        refreshView()
        val callback = ItemTouchHelperCallback(estimatorAdapter).apply {
            setLongPressEnabled(false)
            setHasTabletMode(false)
            setShouldBeItemsOfSameType(true)
            setIsEstimatorDragAndDrop(true)
        }
        touchHelper = ItemTouchHelper(callback)
        touchHelper?.attachToRecyclerView(binding.estimatorTasksReyclerView)
    }


    /**
     * hasSelectedModule is computed before this toggle, so it reflects the selection as it was
     * before the click. A null item skips the toggle and only refreshes the host's select menu.
     */
    override fun onItemSelected(estimatorItem: EstimatorItem?) {
        val hasSelectedModule =
            estimatorAdapter?.let { ea ->
                ea.listSelectedItems?.find { it.isModule }
            } != null
        estimatorItem?.let {
            viewModel.toggleSelection(estimatorItem)
            estimatorAdapter?.notifyDataSetChanged()
        }
        hostListener?.updateSelectMenu(!viewModel.estimator.isSetAsStateOptional, hasSelectedModule)
    }

    /**
     * The view model toggles first and the menu is refreshed. When leaving select mode with
     * shouldUpdateEstimator, the view model clears the adapter's items before the adapter empties
     * its list, so it still receives them. The adapter flag is flipped last.
     */
    override fun toggleSelectMode(shouldUpdateEstimator: Boolean) {
        viewModel.toggleSelectMode(shouldUpdateEstimator)
        onItemSelected(null)
        if (estimatorAdapter?.isInSelectMode == true && shouldUpdateEstimator) {
            viewModel.clearSelectedItems(estimatorAdapter?.listSelectedItems)
        }
        estimatorAdapter?.clearSelectedItemsList()
        estimatorAdapter?.apply {
            isInSelectMode = !isInSelectMode
        }
    }

    /**
     * Only emptyLayout is hidden here. estimatorEmptyView keeps its current visibility.
     */
    override fun refreshView() {
        binding.estimatorTasksReyclerView.visibility = VISIBLE
        binding.emptyLayout.visibility = GONE
    }

    /**
     * Resets the section and adds to whatever room the view model currently holds.
     */
    override fun onAddItem() {
        viewModel.setCurrentSection(null)
        hostListener?.onAddItemClick(viewModel.currentRoom.value, false, 0)

    }

    /**
     * The false flag marks a normal item, unlike onAddTaxesOrRebateClick, which passes true. Both
     * pass the item's room and section.
     */
    override fun onAddItemClick(item: EstimatorItem) {
        viewModel.setCurrentSection(item)
        hostListener?.onAddItemClick(item.currentRoom, false, item.section)
    }

    override fun onAddTaxesOrRebateClick(item: EstimatorItem) {
        viewModel.setCurrentSection(item)
        hostListener?.onAddItemClick(item.currentRoom, true, item.section)
    }

    override fun onItemClick(item: EstimatorItem, position: Int) {
        // Modules go to module handling, tasks and articles to task handling. Every click also updates
        // the floor view.
        if (item.type == EstimatorItem.TYPE_MODULE) {
            viewModel.onModuleClick(item)
        }
        if (item.type == EstimatorItem.TYPE_TASK || item.type == EstimatorItem.TYPE_ARTICLE) {
            item.estimatedObject?.let {
                // Shown only in room mode for objects applied to walls. If an object is applied to
                // both walls and objects, both tooltips can appear on the same click.
                if (item.estimatedObject?.isAppliedToWalls == true && viewModel.isInRoomMode) {
                    val count =
                        Preferences.getInt(context, "PREF_TOOLTIP_TAP_ON_WALLS_COUNT")
                    if (count < TOOLTIP_MAX_DISPLAY_COUNT) {
                        UiUtil.toast(context, R.string.estimator_tooltip_tap_walls)
                        Preferences.setInt(
                            context,
                            "PREF_TOOLTIP_TAP_ON_WALLS_COUNT",
                            count + 1
                        )
                    }
                }
            }
            item.estimatedObject?.let {
                if (item.estimatedObject?.isAppliedToObjects == true && viewModel.isInRoomMode) {
                    val count =
                        Preferences.getInt(context, "PREF_TOOLTIP_TAP_ON_OBJECTS_COUNT")
                    if (count < TOOLTIP_MAX_DISPLAY_COUNT) {
                        UiUtil.toast(context, R.string.estimator_tooltip_tap_objects)
                        Preferences.setInt(
                            context,
                            "PREF_TOOLTIP_TAP_ON_OBJECTS_COUNT",
                            count + 1
                        )
                    }
                }
            }
            // Runs after the tooltip checks for every task or article, with or without an
            // estimated object.
            viewModel.onTaskClick(item)
        }
        // Runs for every item type, modules included.
        viewModel.updateFloorViewBasedOnClickedItem(position)

    }

    /**
     * The view model returns candidate symbols. The host receives them along with the current
     * symbol ID, which is null when the item has no estimated object.
     */
    override fun onReplaceItemClick(item: EstimatorItem) {
        val symbols: ArrayList<Symbol> = viewModel.replaceItem(item)
        hostListener?.showReplaceBottomSheet(symbols, item.estimatedObject?.`object`?.symbolID)
    }


    /**
     * Does nothing without an estimated object. The back button is hidden only when grouping by
     * room.
     */
    override fun onEditItemClick(item: EstimatorItem) {
        item.estimatedObject?.let {
            val session = viewModel.getFormSessionForEstimatedObject(it, true)
            val displayBackButton = viewModel.getGroupBy() != "GROUP_BY_ROOM"
            hostListener?.onEditItemClick(item, session, displayBackButton)
        }
    }

    /**
     * Enters select mode without updating the estimator, selects this one item and builds the
     * module. It then toggles again with shouldUpdateEstimator true, which clears the view model's
     * selection on the way out.
     */
    override fun onCreateModuleItemClick(item: EstimatorItem) {
        toggleSelectMode(false)
        viewModel.toggleSelection(item)
        createModuleFromSelectedTasks()
        toggleSelectMode(true)
    }

    override fun onPhotosNotesItemClick(item: EstimatorItem) {
        item.estimatedObject?.let {
            val session = viewModel.getFormSessionForEstimatedObject(it, true)
            val displayBackButton = viewModel.getGroupBy() != "GROUP_BY_ROOM"
            hostListener?.onPhotosNotesItemClick(item, session, displayBackButton)
        }
    }

    /**
     * Modules, sub-tasks and tasks each get their own confirmation text. Any other item is deleted
     * at once without a dialog. In select mode the dialog deletes the whole selection rather than
     * this item.
     */
    override fun onDeleteItemClick(item: EstimatorItem) {
        if (item.isModule) {
            val title = context.getString(R.string.RemoveModuleAlertTitle)
            val message = context.getString(R.string.RemoveModuleAlertMessage)
            showDeleteDialog(title, message, item)
        } else if (item.isTask) {
            if (item.isSubTask) {
                val title = context.getString(R.string.RemoveSubItemAlertTitle)
                val message = context.getString(R.string.RemoveSubItemAlertMessage)
                showDeleteDialog(title, message, item)
            } else {
                val title = context.getString(R.string.RemoveItemAlertTitle)
                val message = context.getString(R.string.RemoveItemAlertMessage)
                showDeleteDialog(title, message, item)
            }

        } else {
            viewModel.deleteSymbol(item)
        }
    }

    override fun onAddInactiveTaskClick(item: EstimatorItem, position: Int) {
        viewModel.addInactiveTaskClick(item)
    }

    override fun onRoomClick(item: EstimatorItem) {
        viewModel.enterRoom(item)
    }

    override fun onFloorClick(position: Int) {
        viewModel.updateFloorViewBasedOnClickedItem(position)
    }

    fun exitRoom() {
        viewModel.exitRoom()
    }


    override fun onExportClick() {
        hostListener?.onExportClick()
    }

    /**
     * Hands the host the current filter state so the filter dialog opens pre-filled.
     */
    override fun onFilterClick() {
        hostListener?.showFilter(
            viewModel.getTrades(),
            viewModel.getShowAllState(),
            viewModel.getTrade(),
            viewModel.getGroupBy(),
            viewModel.hideOptionalItems
        )

    }

    override fun onGroupByClick() {
        hostListener?.showGroupByDialog()
    }


    override fun getTotalPriceForItem(item: EstimatorItem): String {
        return viewModel.getTotalPriceForItem(item)
    }


    override fun onTradeReset() {
        viewModel.clearTrade()
    }

    /**
     * Throws if the item has no estimated object.
     */
    override fun onLinkedTaskClick(estimatorItem: EstimatorItem) {
        viewModel.toggleTaskGroupStatus(estimatorItem.estimatedObject!!)
    }

    override fun scrollToRoom(room: PMRoom) {
        hostListener?.scrollToRoom(room)
    }

    fun onSymbolsPicked(listSelectedSymbolsId: ArrayList<String>) {
        viewModel.onSymbolsPicked(listSelectedSymbolsId)
    }

    fun replaceItem(symbol: Symbol) {
        viewModel.replaceItem(symbol)
    }

    fun onItemChanged() {
        viewModel.onItemChanged()
    }

    fun onFloorSelected(newFloor: Floor?, position: Int) {
        viewModel.onFloorSelected(newFloor, position)
    }

    fun updateEstimator() {
        viewModel.updateAndReloadEstimator()
    }

    fun isInRoom(): Boolean = viewModel.isInRoomMode

    fun clearPhotoNotes() {
        viewModel.clearPhotoNotes()
    }

    override fun shouldDisplayPhotoNote(room: PMRoom): Boolean = viewModel.shouldDisplayPhotoNote(room)

    /**
     * The safe cast makes this a no-op when the context is not an EstimatorActivity. The same
     * holds for showFloorSelectionDialog.
     */
    override fun onExitPressed() {
        (context as? EstimatorActivity)?.onExitPressed()
    }

    override fun showFloorSelectionDialog() {
        (context as? EstimatorActivity)?.showFloorSelectionDialog()
    }

    /**
     * A plain cast, so the context must be an EstimatorBaseActivity. The same holds for
     * openRoomImagesAndNotes.
     */
    override fun onAddRoomClick() {
        (context as EstimatorBaseActivity).onAddRoomClick()
    }

    override fun openRoomImagesAndNotes(room: PMRoom) {
        (context as EstimatorBaseActivity).openRoomImagesAndNotes(viewModel.plan, room)
    }

    override fun getEstimator(): EstimateEditor {
        return viewModel.estimator
    }

    override fun onFloorViewChanged() {
        viewModel.onFloorViewChanged()
    }

    /**
     * Turns off list scrolling while a scale gesture runs. onScaleEnd turns it back on.
     */
    override fun onScaleBegin() {
        val manager = binding.estimatorTasksReyclerView.layoutManager as ScrollableLayoutManager
        manager.setScrollEnabled(false)
        binding.estimatorTasksReyclerView.layoutManager = manager
    }

    override fun onScaleEnd() {
        val manager = binding.estimatorTasksReyclerView.layoutManager as ScrollableLayoutManager
        manager.setScrollEnabled(true)
        binding.estimatorTasksReyclerView.layoutManager = manager
    }

    /**
     * Returns null before the adapter exists, which is why callers compare the result with true.
     */
    override fun isInSelectMode(): Boolean? {
        return estimatorAdapter?.isInSelectMode
    }

    /**
     * At DESTROYED, observers bound to this owner, such as the one in init, are removed.
     */
    fun onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Drags only start in select mode. Throws if called before the adapter is created.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (estimatorAdapter!!.isInSelectMode) {
            touchHelper?.startDrag(viewHolder)
            UiUtil.triggerHapticFeedback(context)
        }
    }

    /**
     * Each move swaps items in the view model through onItemMoved, and the estimator is reloaded
     * once the drag is dropped.
     */
    override fun onDropped() {
        viewModel.updateAndReloadEstimator()
    }

    override fun onDragDropCanceled() {
    }

    override fun onItemMoved(fromItem: EstimatorItem, toItem: EstimatorItem) {
        viewModel.swapItems(fromItem, toItem)
    }

    /**
     * The adapter's grouping mode is updated before the view model's grouping and filters.
     * Standard items are passed to showInactiveTasks with false as its second argument.
     */
    fun updateFilters(tradeId: String, showStandardItems: Boolean, groupBy: String, hideOptionalItems: Boolean) {
        estimatorAdapter?.setGroupByMode(groupBy)
        viewModel.setGroupBy(groupBy)
        viewModel.showInactiveTasks(showStandardItems, false)
        viewModel.setTradeFilter(tradeId)
        viewModel.hideOptionalItems = hideOptionalItems
    }

    /**
     * Passes false, unlike the edit and photos-and-notes paths, which pass true.
     */
    fun getFormSessionForEstimatedObject(estimatedObject: EstimatedObject): FormSession {
        return viewModel.getFormSessionForEstimatedObject(estimatedObject, false)
    }

    // Finishes change animations immediately instead of cross-fading
    private class NoAnimationItemAnimator : DefaultItemAnimator() {
        /**
         * Both holders are reported finished at once. Returning false tells RecyclerView there is
         * no pending animation to run.
         */
        override fun animateChange(
            oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromLeft: Int,
            fromTop: Int, toLeft: Int, toTop: Int
        ): Boolean {
            dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
            return false
        }
    }


}
