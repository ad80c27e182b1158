/*
 * Runs the estimate screen for one plan. It rebuilds the plan from the launch intent and makes the
 * tasks list view the hub that the other views report to; on tablets it also adds a floor view
 * container bound to that view's view model. User actions arrive through the options menu, back
 * presses and listener callbacks. Most are passed to the tasks list view or turned into child
 * activities started for a result, and onActivityResult routes each request code back into the
 * list view. The fields isInSelectMode, shouldSwitchToOptional, containsModule and groupBy decide
 * which menu gets built, so each change to them is followed by invalidateOptionsMenu.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.databinding.ActivityEstimatorBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorHostListener
import com.evravio.magicplan.ui.estimator.models.EstimatorItem
import com.evravio.magicplan.ui.estimator.models.EstimatorTrade
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorView
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import com.evravio.magicplan.ui.symbols.activities.EstimatorSymbolPickerActivity
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.ReplaceItemBottomSheetView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.UiUtil

/**
 * Acts as host listener for the tasks list view and as the item listener for the replace-item
 * bottom sheet; initFloorSwitchBottomSheet and initHelpAppBar are inherited helpers.
 */
class EstimatorActivity: EstimatorBaseActivity(), IEstimatorHostListener, ReplaceItemBottomSheetView.ReplaceItemListener {
    private lateinit var binding: ActivityEstimatorBinding
    /**
     * Set only through updateSelectMenu; while true, the create-module action shows a tooltip
     * instead of creating a module.
     */
    private var containsModule = false
    /**
     * Assigned only when the plan extra deserializes in onCreate; if the activity finished before
     * that, any method reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPlan: PlanData
    /**
     * Chooses between the edit menu (true) and the normal estimator menu (false) in
     * onCreateOptionsMenu.
     */
    private var isInSelectMode = false
    private lateinit var onFloorSelectedListener: BottomSheetListView.OnItemSelectedListener

    /**
     * Holds the session passed to onDetailsForReplaceItemClick; that session, not the one built
     * there, is serialized into the details form intent.
     */
    private var replaceFormSession: FormSession? = null

    /**
     * Picks the title of the set-optional action: true shows the set-as-optional text, false the
     * set-as-included text.
     */
    private var shouldSwitchToOptional = false

    /**
     * Starts as "GROUP_BY_ROOM" and is replaced only by a group-by value returned from the filter
     * screen; the multi-select action is visible only while it equals "GROUP_BY_ROOM".
     */
    private var groupBy = "GROUP_BY_ROOM"

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        this.binding = ActivityEstimatorBinding.inflate(layoutInflater)
        val root: View = this.binding.root
        this.setContentView(root)
        if (this.intent.hasExtra("EXTRA_PLAN")) {
            val data: PlanData? = CoreUtils.deserializePlanData(this.intent.getSerializableExtra("EXTRA_PLAN"))
            if (data == null) {
                this.finish()
            } else {
                this.currentPlan = data
                // The tasks list view reports user actions back to this activity through
                // IEstimatorHostListener.
                this.binding.estimatorTasksListView.hostListener = this
                this.binding.estimatorTasksListView.setPlan(currentPlan)
                // On tablets, the floor container and its inner floor view report to the tasks
                // list view rather than to the activity, and the container subscribes to the same
                // view model as the list.
                if (DisplayInfoUtil.isDeviceTablet()) {
                    this.binding.estimatorFloorViewContainer.hostListener = this.binding.estimatorTasksListView
                    this.binding.estimatorFloorViewContainer.findViewById<EstimatorFloorView>(R.id.floorView).hostListener = this.binding.estimatorTasksListView
                    this.binding.estimatorFloorViewContainer.setVisibility(View.VISIBLE)
                    this.binding.estimatorFloorViewContainer.subscribeToViewModel(
                        this,
                        this.binding.estimatorTasksListView.viewModel
                    )
                }
                // Both sheets share the floor scrim, so onBackPressed can detect any of them open
                // by checking that one scrim's visibility.
                this.binding.filterTradeBottomSheet.setScrim(this.binding.floorBottomSheetScrim)
                this.binding.groupByBottomSheet.setScrim(this.binding.floorBottomSheetScrim)
                // The sheet reports an Int index; getFloorAt needs a Long, so the index is widened
                // and both the floor and the original index go to the list view.
                this.onFloorSelectedListener = BottomSheetListView.OnItemSelectedListener { index->
                        val floor = this@EstimatorActivity.currentPlan.getFloorAt(index.toLong())
                        this@EstimatorActivity.binding.estimatorTasksListView.onFloorSelected(floor, index)
                }
                this.initFloorSwitchBottomSheet(this.currentPlan, onFloorSelectedListener, this.binding.floorBottomSheet, this.binding.floorBottomSheetScrim)
            }
        } else {
            this.finish()
        }
    }

    /**
     * Stores the two flags that shape the select-mode menu and rebuilds the menu so they take
     * effect.
     */
    override fun updateSelectMenu(shouldSwitchToOptional: Boolean, containsModule: Boolean) {
        this.shouldSwitchToOptional = shouldSwitchToOptional
        this.containsModule = containsModule
        invalidateOptionsMenu()
    }

    /**
     * In select mode the title is cleared, a grey-tinted close icon replaces the up arrow and the
     * edit menu is inflated. Otherwise the default up indicator is restored and the estimator and
     * navigation bar menus are inflated. The super call runs only in that second branch. Returning
     * true always lets the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isInSelectMode) {
            supportActionBar?.title = ""
            val loadedDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_close)
            loadedDrawable?.setTint(ContextCompat.getColor(this, R.color.icons_grey))
            supportActionBar?.setHomeAsUpIndicator(loadedDrawable)
            menuInflater.inflate(R.menu.activity_estimator_edit, menu)
            // For example, after updateSelectMenu(true, false) the item reads as set-as-optional.
            if (shouldSwitchToOptional) {
                menu?.findItem(R.id.action_set_optional)?.setTitle(R.string.Toolbar_SetAsOptional)
            } else {
                menu?.findItem(R.id.action_set_optional)?.setTitle(R.string.Toolbar_SetAsIncluded)
            }
        } else {
            supportActionBar?.setHomeAsUpIndicator(null)
            this.initHelpAppBar(this.getString(R.string.Estimate))
            this.menuInflater.inflate(R.menu.activity_estimator, menu)
            val selectItem: MenuItem? = menu?.findItem(R.id.action_select_multiple)
            // If the filter screen returned another grouping, the multi-select item is hidden
            // until room grouping is chosen again.
            selectItem?.isVisible = groupBy == "GROUP_BY_ROOM"
            menuInflater.inflate(R.menu.navigation_bar_menu, menu)
            val helpItem: MenuItem? =  menu?.findItem(R.id.item_help_community)
            // The community help entry is visible only to users holding the COMMUNITY_LEAD flag.
            helpItem?.isVisible = AppState.hasUserFlag(UserFlag.COMMUNITY_LEAD)
            super.onCreateOptionsMenu(menu)
        }
        return true
    }

    /**
     * Each action is handled here first, then the item is always passed to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.item_help_community -> startActivity(Intent(this, com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity::class.java)
                .putExtra("WEB_VIEW_TYPE", com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity.WebViewType.COMMUNITY))
            R.id.action_select_multiple -> {
                this.toggleSelectMode(true)
            }
            R.id.action_set_optional -> {
                // When the list view reports success, select mode is toggled again, which leaves
                // it when it was on; on failure a toast explains and select mode stays as is.
                if (this.binding.estimatorTasksListView.switchOptionalState()) {
                    this.toggleSelectMode(true)
                } else{
                    UiUtil.toast(this, R.string.EstimatorOptionalError)
                }
            }
            R.id.action_customer_info -> {
                this.onCustomerInfoClick()
            }
            R.id.action_filter -> {
                this.binding.estimatorTasksListView.onFilterClick()
            }
            R.id.action_delete_selected -> {
                this.binding.estimatorTasksListView.deleteSelectedItems()
            }
            R.id.action_create_module -> {
                // A selection that already includes a module cannot form a new one; the tooltip is
                // shown and select mode is kept.
                if (containsModule) {
                    UiUtil.toast(
                        this,
                        R.string.Tooltip_CreateModule
                    )
                }
                else {
                    this.binding.estimatorTasksListView.createModuleFromSelectedTasks()
                    this.toggleSelectMode(true)
                }
            }
            R.id.navigation_bar_share -> {
                this.onExportClick()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes the flag to the list view and flips the local flag, so both stay in step; the menu is
     * then rebuilt for the new mode.
     */
    override fun toggleSelectMode(updateEstimator: Boolean) {
        this.binding.estimatorTasksListView.toggleSelectMode(updateEstimator)
        isInSelectMode = !isInSelectMode
        invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returned result makes the floor view clickable again, since onAddItemClick
        // disabled it before starting the picker.
        binding.estimatorFloorViewContainer.setFloorViewClickable(true)
        // The estimator published in onAddItemClick is cleared whatever the result code; picked
        // symbols are applied only on RESULT_OK, and tablets unfreeze the floor container.
        if (requestCode == REQUEST_ADD_NEW_ITEM) {
            EstimatorDataContainer.editEstimator(null)
            if (resultCode == RESULT_OK) {
                onSymbolsPicked(data)
            }
            if (DisplayInfoUtil.isDeviceTablet()) {
                binding.estimatorFloorViewContainer.isFrozen = false
            }
        } else if (requestCode == REQUEST_CODE_CUSTOMER_INFO && resultCode == RESULT_OK) {
        } else if (requestCode == REQUEST_CODE_EDIT_ITEM) {
            // The list refreshes after any return from an item edit, including a cancelled one.
            binding.estimatorTasksListView.onItemChanged()
        } else if (requestCode == REQUEST_OPEN_FLOOR_EDITOR) {
            binding.estimatorTasksListView.updateEstimator()
        } else if (requestCode == REQUEST_CODE_PHOTO_NOTES) {
            binding.estimatorTasksListView.clearPhotoNotes()
        } else if (requestCode == REQUEST_CREATE_MODULE_FROM_TASK) {
            if (resultCode == RESULT_OK) {
                onSymbolsPicked(data)
            }
        } else if (requestCode == REQUEST_UPDATE_FILTERS && resultCode == RESULT_OK && data != null) {
            // A missing trade id becomes "", and missing show flags default to false.
            val filterByTradeId = data.getStringExtra("EXTRA_SELECTED_TRADE_ID") ?: ""
            val showStandardItems  = data.getBooleanExtra("EXTRA_SHOW_STANDARD_ITEMS", false)
            val showOptionalItems = data.getBooleanExtra("EXTRA_SHOW_OPTIONAL_ITEMS", false)
            val selectedGroupBy = data.getStringExtra("EXTRA_SELECTED_GROUP_BY")
            // Filters and groupBy change only when a group-by value came back; the menu is still
            // rebuilt either way.
            if (selectedGroupBy != null) {
                groupBy = selectedGroupBy
                binding.estimatorTasksListView.updateFilters(
                    filterByTradeId,
                    showStandardItems,
                    selectedGroupBy,
                    showOptionalItems
                )
            }
            binding.estimatorFloorViewContainer.setFloorViewClickable(true)
            invalidateOptionsMenu()
        }
    }

    override fun onBackPressed() {
        // Back presses are handled in priority order: any open sheet is hidden first, then the
        // screen closes only when outside a room and not in select mode, then select mode is left,
        // and otherwise the current room is exited. For example, in select mode inside a room, the
        // first press leaves select mode, the second exits the room and the third closes the
        // activity.
        if (binding.floorBottomSheetScrim.visibility == View.VISIBLE || binding.replaceItemScrim.visibility == View.VISIBLE) {
            binding.floorBottomSheet.hide()
            binding.filterTradeBottomSheet.hide()
            binding.groupByBottomSheet.hide()
            binding.replaceItemBottomSheetView.hide()
        } else if (!binding.estimatorTasksListView.isInRoom() && !isInSelectMode) {
            super.onBackPressed()
        } else if (isInSelectMode) {
            // Performs the same steps as toggleSelectMode(true), ending select mode.
            binding.estimatorTasksListView.toggleSelectMode(true)
            isInSelectMode = !isInSelectMode
            invalidateOptionsMenu()
        } else {
            binding.estimatorTasksListView.exitRoom()
        }
    }

    /**
     * Opens the filter screen with the current values; it returns under REQUEST_UPDATE_FILTERS
     * with the same extra keys that onActivityResult reads.
     */
    override fun showFilter(trades: java.util.ArrayList<EstimatorTrade>,
                            showStandardItems: Boolean,
                            currentTradeId: String,
                            groupBy: String,
                            hideOptionalItems: Boolean) {
        val intent = Intent(this, EstimatorFilterActivity::class.java)
        intent.putParcelableArrayListExtra("EXTRA_FIELD_LIST", trades)
        intent.putExtra("EXTRA_SHOW_STANDARD_ITEMS", showStandardItems)
        intent.putExtra("EXTRA_SELECTED_TRADE_ID", currentTradeId)
        intent.putExtra("EXTRA_SELECTED_GROUP_BY", groupBy)
        intent.putExtra("EXTRA_SHOW_OPTIONAL_ITEMS", hideOptionalItems)

        startActivityForResult(intent, REQUEST_UPDATE_FILTERS)
    }

    override fun showGroupByDialog() {
        val arrayList = ArrayList<String>()
        arrayList.add("todo")
        this.binding.groupByBottomSheet.show()
    }

    /**
     * Export gets the plan serialized as it stands and is started without expecting a result.
     */
    override fun onExportClick() {
        val intent = Intent(this, ExportActivity::class.java)
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(this.currentPlan))
        this.startActivity(intent)
    }

    /**
     * Passes teardown on to the tasks list view.
     */
    override fun onDestroyView() {
        this.binding.estimatorTasksListView.onDestroy()
    }

    /**
     * Disables floor clicks and publishes the current estimator in EstimatorDataContainer; the
     * REQUEST_ADD_NEW_ITEM branch of onActivityResult clears it with null and re-enables clicks.
     */
    override fun onAddItemClick(room: PMRoom?, isAddTaxes: Boolean, section: Int) {
        binding.estimatorFloorViewContainer.setFloorViewClickable(false)
        EstimatorDataContainer.editEstimator(binding.estimatorTasksListView.viewModel.estimator)
        this.startActivityForResult(
            getSymbolPickerIntent(
                this,
                section,
                this.currentPlan,
                null,
                room,
                isAddTaxes
            ), REQUEST_ADD_NEW_ITEM
        )
    }

    override fun onCustomerInfoClick() {
        this.startActivityForResult(FormHelper.getEditEstimatorCustomerIntent(this, this.currentPlan), REQUEST_CODE_CUSTOMER_INFO)
    }

    override fun onReplaceItemClick(item: EstimatorItem){
        // The non-null assertion throws if the item has no estimated object.
        val initialSymbolInstance = item.estimatedObject!!.`object`
        val typeFilter = SymbolType.SymbolTypeAll.swigValue()
        val intent = Intent(this, SymbolsPickerActivity::class.java)
        // Symbols are unlocked in the picker according to whether the session reports this plan as
        // activated.
        intent.putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(this.currentPlan.planId))
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(currentPlan))
        intent.putExtra("EXTRA_ESTIMATOR", true)
        intent.putExtra("EXTRA_TYPE_FILTER", typeFilter)
        intent.putExtra("EXTRA_COMPATIBLE_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(initialSymbolInstance))
        // A category extra is added only when the instance and its symbol exist and the alternate
        // category resolves in SymbolManager.
        if (initialSymbolInstance != null && initialSymbolInstance.getSymbol() != null) {
            val category = SymbolManager.get().getCategory(initialSymbolInstance.alternateCategory)
            if (category != null) {
                intent.putExtra("EXTRA_CATEGORY", CoreUtils.serializedCategory(category))
            }
        }

        this.startActivityForResult(intent, REQUEST_CODE_CHANGE_ITEM)
    }

    /**
     * Opens an editor for an item. The openingTab value picks the first tab (0 for edit, 1 for
     * photos and notes). Items whose symbol is no longer known to SymbolManager are ignored. The
     * non-null assertions on the object and its symbol throw if either is missing.
     */
    private fun startFormSession(estimatedItem: EstimatorItem, formSession: FormSession, readOnly: Boolean, openingTab: Int) {
        val estimatedObject = estimatedItem.estimatedObject
        if (estimatedObject != null) {
            if (SymbolManager.get()
                    .getSymbol(estimatedObject.`object`!!.getSymbol()!!.id) == null) {
                return
            }

            // Because && binds tighter than ||, this reads as (module with positive price) or
            // (task or plain item with an object). For example, a module priced 0.0 fails both
            // parts and opens the custom module editor below, while a module priced 10.0 opens the
            // form.
            if (estimatedItem.isModule && estimatedObject.price > 0.0 || (estimatedObject.isTask || estimatedObject.isNeitherModuleOrTask) && estimatedObject.`object` != null) {
                val injectedValues = HashMap<String, String>()
                // Regrouping is allowed when the object has regrouped objects, and the form
                // builder receives the negation of that flag.
                val allowRegroup = estimatedObject.regroupedObjects.size > 0
                val objectType = estimatedObject.label
                val intent = FormHelper.getEditSymbolFormIntent(
                    this,
                    formSession,
                    "Task",
                    objectType,
                    !allowRegroup
                )
                // Marks the form as opened from the estimate by injecting "1" under
                // INJECT_VALUE_IN_ESTIMATE.
                injectedValues[INJECT_VALUE_IN_ESTIMATE] = "1"
                intent.putExtra("EXTRA_INJECTED_VALUES", injectedValues)
                intent.putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(formSession))
                intent.putExtra("EXTRA_SHOW_TITLE", true)
                intent.putExtra("EXTRA_ARGS_OPENING_TAB", openingTab)
                // The form-enabled extra is added only for read-only requests; otherwise it is
                // left out of the intent.
                if (readOnly) {
                    intent.putExtra("EXTRA_FORM_ENABLED", true)
                }
                startActivityForResult(intent, REQUEST_CODE_EDIT_ITEM)
            } else if (estimatedObject.`object`.symbol != null) {
                // The module editor gets the current estimator through EstimatorDataContainer
                // before it is launched.
                EstimatorDataContainer.editEstimator(
                    binding.estimatorTasksListView.viewModel.estimator
                )

                val symbolId = estimatedObject.`object`.symbol!!.id
                startActivityForResult(
                    CustomModuleActivity.getEditModuleIntent(
                        this,
                        symbolId,
                        currentPlan
                    ),
                    REQUEST_CODE_EDIT_ITEM
                )
            }
        }
    }

    override fun onEditItemClick(estimatedItem: EstimatorItem, formSession: FormSession, readOnly: Boolean) {
        startFormSession(estimatedItem, formSession, readOnly, 0)
    }

    override fun onPhotosNotesItemClick(estimatedItem: EstimatorItem, formSession: FormSession, readOnly: Boolean) {
        startFormSession(estimatedItem, formSession, readOnly, 1)
    }

    /**
     * Builds a new session from the plan and the item's object for the form intent builder. The
     * stored replace session goes in as the serialized extra. The form is started without a
     * result, so no onActivityResult branch runs afterwards.
     */
    override fun onDetailsForReplaceItemClick(estimatedItem: EstimatorItem, formSession:FormSession) {
        replaceFormSession = formSession;
        val estimatedObject = estimatedItem.estimatedObject
        if (estimatedObject != null) {
            val injectedValues = HashMap<String, String>()
            val allowRegroup = estimatedObject.regroupedObjects.size > 0
            val session = FormSession()
            session.init(currentPlan, estimatedObject.`object`)
            val objectType = estimatedObject.label
            val intent = FormHelper.getEditSymbolFormIntent(this, session, "Task", objectType, !allowRegroup)
            injectedValues[INJECT_VALUE_IN_ESTIMATE] = "1"
            intent.putExtra("EXTRA_INJECTED_VALUES", injectedValues)
            intent.putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(replaceFormSession));
            intent.putExtra("EXTRA_SHOW_TITLE", true)
            startActivity(intent)
        }
    }



    override fun scrollToRoom(room: PMRoom) {
        binding.estimatorFloorViewContainer.scrollToRoom(room)
    }

    /**
     * Re-enables floor clicks before running the usual back-press order.
     */
    fun onExitPressed() {
        this.binding.estimatorFloorViewContainer.setFloorViewClickable(true)
        this.onBackPressed()
    }

    override fun getEstimator(): EstimateEditor? {
        return binding.estimatorTasksListView.viewModel.estimator
    }

    /**
     * The scrim is attached on each call; onBackPressed checks it to tell whether this sheet is
     * open.
     */
    override fun showReplaceBottomSheet(replaceItems: java.util.ArrayList<Symbol>, selectedSymbolId: String?) {
        binding.replaceItemBottomSheetView.setScrim(binding.replaceItemScrim)
        val title = getString(R.string.Replace)
        binding.replaceItemBottomSheetView.setItems(this, replaceItems, title, selectedSymbolId)
    }

    /**
     * The sheet is hidden before the list view swaps the chosen symbol in.
     */
    override fun onItemSelected(newItem: Symbol) {
        binding.replaceItemBottomSheetView.hide()
        binding.estimatorTasksListView.replaceItem(newItem)
    }

    /**
     * Wraps the picked symbol in a fresh instance and estimated object in section 0, so its
     * details can be shown through the list view's form session before it replaces anything.
     */
    override fun onItemDetailsSelected(newItem: Symbol) {
        val newObject = SymbolInstance(newItem)
        val newEstimatedObject = EstimatedObject(newObject)
        val estimatedItem = EstimatorItem(newEstimatedObject, DEFAULT_SECTION_VALUE)
        onDetailsForReplaceItemClick(estimatedItem, binding.estimatorTasksListView.getFormSessionForEstimatedObject(newEstimatedObject))
    }

    fun showFloorSelectionDialog() {
        this.binding.floorBottomSheet.show()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    /**
     * With no data the estimator is reloaded. With data, the selected symbol id list is passed to
     * the list view. An intent without extras throws on the non-null assertion, and a missing list
     * does nothing.
     */
    private fun onSymbolsPicked(data: Intent?) {
        if (data != null) {
            val symbols: ArrayList<String>? = data.extras!!
                .getSerializable("INTENT_SELECTED_SYMBOLS") as ArrayList<String>?
            symbols?.let { list ->
                binding.estimatorTasksListView.onSymbolsPicked(list)
            }
        } else {
            binding.estimatorTasksListView.viewModel.updateAndReloadEstimator()
        }
    }

    /**
     * Publishes the estimator, then opens the picker for the given module with no room and a null
     * tax flag, so neither of those extras is added.
     */
    override fun createModuleFromTask(moduleId: String) {
        EstimatorDataContainer.editEstimator(binding.estimatorTasksListView.getEstimator())
        startActivityForResult(
            getSymbolPickerIntent(
                this,
                DEFAULT_SECTION_VALUE,
                currentPlan,
                moduleId,
                null,
                null
            ), REQUEST_CREATE_MODULE_FROM_TASK
        )
    }

    /**
     * The request codes tell results apart in onActivityResult, so each must stay distinct from
     * the others.
     */
    companion object {
        private const val DEFAULT_SECTION_VALUE = 0
        /**
         * Key of the injected value that marks a form as opened from the estimate.
         */
        const val INJECT_VALUE_IN_ESTIMATE = "inestimate"
        private const val REQUEST_OPEN_FLOOR_EDITOR = 303
        const val REQUEST_CODE_ESTIMATOR = 746
        private const val REQUEST_ADD_NEW_ITEM = 747
        private const val REQUEST_CREATE_MODULE_FROM_TASK = 748
        const val REQUEST_CODE_EDIT_ITEM = 9720
        const val REQUEST_CODE_CUSTOMER_INFO = 9721
        const val REQUEST_CODE_PHOTO_NOTES = 666
        const val REQUEST_CODE_CHANGE_ITEM = 9723
        const val EXTRA_CURRENT_TRADE_FILTER = "EXTRA_CURRENT_TRADE_FILTER"
        const val EXTRA_USED_TRADES_LIST = "EXTRA_USED_TRADES_LIST"
        const val EXTRA_ADD_FIRST_ROOM = "EXTRA_ADD_FIRST_ROOM"
        const val EXTRA_EXPORT = "EXTRA_EXPORT"
        const val REQUEST_UPDATE_FILTERS = 600

        /**
         * Builds the estimator symbol picker intent; the module, room and tax extras are added
         * only when their argument is non-null. For example, onAddItemClick with a room adds the
         * room and the tax flag, while createModuleFromTask adds only the module id.
         */
        fun getSymbolPickerIntent(
            context: Context,
            section: Int,
            plan: PlanData,
            moduleId: String?,
            room: PMRoom?,
            isAddTaxes: Boolean?
        ): Intent {
            val intent = Intent(context, EstimatorSymbolPickerActivity::class.java)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            intent.putExtra("EXTRA_ESTIMATOR", true)
            intent.putExtra("EXTRA_ESTIMATOR_SECTION", section)
            if (moduleId != null) {
                intent.putExtra("EXTRA_MODULE_ID", moduleId)
            }
            if (room != null) {
                intent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(room));
            }
            if (isAddTaxes != null) {
                intent.putExtra("EXTRA_ADD_TAX", isAddTaxes)
            }
            return intent
        }

        /**
         * Exposed as a static method to Java callers; the caller receives the result under
         * REQUEST_CODE_ESTIMATOR.
         */
        @JvmStatic
        fun launchEstimator(activity: BaseActivity, plan: PlanData) {
            val intent = Intent(activity, EstimatorActivity::class.java)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            activity.startActivityForResult(intent, REQUEST_CODE_ESTIMATOR)
        }
    }
}
