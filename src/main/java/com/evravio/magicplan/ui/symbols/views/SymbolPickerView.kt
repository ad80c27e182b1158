/*
 * Shows a grid of estimator symbols (tasks, modules, taxes) that the user can browse, search,
 * select and manage, and reports the selection to an ISymbolPickerHost. The view is its own
 * LifecycleOwner and is held in RESUMED from init until onDestroy, so the LiveData of
 * SymbolPickerViewModel drives it directly: items build or refresh the adapter, selectedItems feed
 * the adapter and the host, and trades feed the search chips. Adapter callbacks either forward to
 * the view model or start activities for a result with the REQUEST_* codes, and public handlers
 * such as onTaskCreatedFromIntent and onBackFromCustomModuleCreation take those results back. Many
 * methods cast context to BaseActivity, so the view only works inside one.
 */
package com.evravio.magicplan.ui.symbols.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.editor.form.FormSession
import com.evravio.magicplan.core.extensions.swig.toCoreFormSession
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.model.form.SymbolInstance
import com.evravio.magicplan.core.swig.CustomModuleEditor
import com.evravio.magicplan.core.swig.CustomSymbolEditor
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.Locale
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swigJNI
import com.evravio.magicplan.core.symbols.Symbol
import com.evravio.magicplan.core.symbols.SymbolsManager
import com.evravio.magicplan.ui.account.activities.SignInActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.activities.CustomModuleActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorApplyToActivity
import com.evravio.magicplan.ui.symbols.activities.EditSymbolCategoriesActivity
import com.evravio.magicplan.ui.symbols.adapters.SymbolsPickerAdapter
import com.evravio.magicplan.ui.symbols.fragments.SymbolsFragment
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolPickerHost
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolPickerListListener
import com.evravio.magicplan.ui.symbols.models.SymbolPickerItem
import com.evravio.magicplan.ui.symbols.viewModels.SymbolPickerViewModel
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import com.evravio.magicplan.util.DisplayInfoUtil

import java.io.Serializable

import kotlin.math.max

/**
 * Only the three standard FrameLayout constructors exist, and each one runs the same init.
 */
@SuppressLint("ViewConstructor")
class SymbolPickerView : FrameLayout, LifecycleOwner, ISymbolPickerListListener {

    /**
     * Built with AndroidViewModelFactory.create rather than ViewModelProvider.get, so no
     * ViewModelStore keeps it, and each view instance gets a fresh view model.
     */
    private lateinit var viewModel: SymbolPickerViewModel

    /**
     * Owns the lifecycle that every observer in init is bound to. It is set to RESUMED in init and
     * to DESTROYED only in onDestroy.
     */
    private lateinit var lifecycleRegistry : LifecycleRegistry
    /**
     * Stays null until the first non-null items emission, when updateAdapter creates it. Calls
     * made before then through adapter?. do nothing, and those made through adapter!! throw.
     */
    private var adapter: SymbolsPickerAdapter? = null

    /**
     * The selectedItems observer clears this once more than one item is selected.
     */
    private var animationPending = false

    /**
     * Holds the module opened in CustomModuleActivity until the result comes back. On cancel it is
     * removed from SymbolManager; otherwise refreshData hands it to the view model.
     */
    private var newModuleId : String? = null

    /**
     * Every call on the host is null-safe, so host events are dropped until setHostListener is
     * called.
     */
    private var hostListener: ISymbolPickerHost? = null

    companion object {

        /**
         * The request codes passed to startActivityForResult by this view.
         * REQUEST_CREATE_MODULE_FROM_TASKS is used when onCreateModule gets an existing module id,
         * and REQUEST_EDIT_ITEM covers editing tasks, editing modules and task details.
         */
        const val REQUEST_CREATE_CUSTOM_MODULE = 1009
        const val REQUEST_CREATE_CUSTOM_TASK = 1010
        const val REQUEST_EDIT_ITEM = 1011
        const val REQUEST_APPLY_TO = 1012
        const val REQUEST_CREATE_MODULE_FROM_TASKS = 1013
        const val REQUEST_CODE_SIGN_IN = 1014


    }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {

        // Layout

        View.inflate(context, R.layout.view_symbol_picker, this)


        // Hands the app's Locale singleton to the swig Locale before the view model is created, so
        // the core is configured before initViewModel runs at the end of init.
        Locale.Set(com.evravio.magicplan.util.Locale.GetInstance() as Locale)

        lifecycleRegistry = LifecycleRegistry(this)
        // The lifecycle is marked RESUMED before any observer is added, so every observe call
        // below is active at once and delivers the current value straight away.
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance()).create(SymbolPickerViewModel::class.java)

        // The view model receives this view's lifecycle events, including the DESTROYED state set
        // by onDestroy.
        lifecycle.addObserver(viewModel)


        // Null emissions are skipped. The first list creates the adapter, and later lists update
        // it in place.
        viewModel.items.observe(this, Observer { items ->

            items?.let {
                updateAdapter(items)
            }
        })

        // Pushes the selection into the adapter and reports its size to the host; the size may be
        // null. While animationPending is set, the list must be non-null because of the !!.
        viewModel.selectedItems.observe(this, Observer { selectedItems->

            adapter?.setListSelectedItems(selectedItems)

            if (animationPending) {
                if (selectedItems!!.size > 1)
                    animationPending = false
            }

            hostListener?.onItemSelected(selectedItems?.size)

        })

        // Trades are passed with the currently selected trades. An emission that arrives before
        // the adapter exists is lost.
        viewModel.trades.observe(this, Observer { trades ->
            trades?.let{
                adapter?.setTradesForSearch(trades, viewModel.getSelectedTrades())
            }
        })

        // GridLayout
        val spanCount = if (DisplayInfoUtil.isDeviceTablet()) 2 else 1
        // One column on phones and two on tablets.
        val manager = GridLayoutManager(context, spanCount)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Rows of view type 0 take half the columns and every other type takes a full row. On
            // a tablet, 2/2 = 1, so two type-0 cells share a row; on a phone, 1/2 = 0, which max
            // raises to 1, so the row is full. Before any adapter is attached, each row spans the
            // full width.
            override fun getSpanSize(position: Int): Int {
                val listView = findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
                val symbolAdapter = listView.adapter as SymbolsPickerAdapter? ?: return spanCount
                return when (symbolAdapter.getItemViewType(position)) {
                    0 -> max(1, spanCount / 2)
                    else -> spanCount
                }
            }
        }


        findViewById<RecyclerView>(R.id.symbolPickerRecyclerView).layoutManager = manager
        // Insertions skip the add animation; see NoAnimationItemAnimator.
        findViewById<RecyclerView>(R.id.symbolPickerRecyclerView).itemAnimator =
                NoAnimationItemAnimator()

        // Handling arguments
        val activity = context as BaseActivity

        // The launch options come from the host activity's intent. Each one is set on the view
        // model before initViewModel so that the first load already uses them.
        val shouldShowOnlyTask = activity.intent.getBooleanExtra("EXTRA_SHOW_ONLY_TASK", false)
        viewModel.shouldOnlyDisplayTasks = shouldShowOnlyTask

        val isAddTax =  activity.intent.getBooleanExtra("EXTRA_ADD_TAX", false)
        // Goes through setDisplayTaxes, which only calls the view model when the flag actually
        // changes.
        setDisplayTaxes(isAddTax)

        val categoryIdPassed = activity.intent.getStringExtra("EXTRA_CATEGORY_ID")
        // A non-null category id puts the adapter in single-choice mode and makes onItemSelected
        // rebind the whole list.
        viewModel.pickingCategoryId = categoryIdPassed

        viewModel.initViewModel()
    }

    fun clearSelection() {
        viewModel.clearCart()
        adapter?.clearSelections()
    }

    /**
     * Builds the adapter on the first call and applies later lists to the existing one. The tablet
     * item decoration is added only in the creation branch, so it is never added twice.
     */
    private fun updateAdapter(listItems : List<SymbolPickerItem>) {
        if (adapter == null) {

            val activity = context as BaseActivity

            // Reads the flag again from the intent rather than from
            // viewModel.shouldOnlyDisplayTasks, so both come from the same extra.
            val shouldShowOnlyTask = activity.intent.getBooleanExtra("EXTRA_SHOW_ONLY_TASK", false)

            adapter = SymbolsPickerAdapter(this, listItems, shouldShowOnlyTask)
            adapter?.setSearchQuery(viewModel.getSearchQuery())
            adapter?.isSingleChoiceEnabled = (viewModel.pickingCategoryId != null)

            // Module buttons are hidden while the picker shows only taxes, and this is reapplied
            // on every update.
            adapter?.setShouldDisplayModuleButtons(!viewModel.shouldOnlyDisplayTaxes)

            findViewById<RecyclerView>(R.id.symbolPickerRecyclerView).adapter = adapter
            if (DisplayInfoUtil.isDeviceTablet()) {

                // when tablet - set decorator
                val itemDecoration = ItemOffsetDecoration(context, R.dimen.margin_medium)
                findViewById<RecyclerView>(R.id.symbolPickerRecyclerView).addItemDecoration(itemDecoration)

            }

            // Close keyboard
            (context as BaseActivity).closeKeyboard(this)
        } else {
            adapter?.setShouldDisplayModuleButtons(!viewModel.shouldOnlyDisplayTaxes) // update adapter
            // The current category id goes along with the items so the adapter can show them in
            // that category.
            adapter?.updateItems(listItems, viewModel.currentCategoryId)
            adapter?.setSearchQuery(viewModel.getSearchQuery())
        }
    }

    /**
     * Does nothing while the selection LiveData holds no value. Otherwise it needs the adapter to
     * exist (adapter!!), resets the search, and lets the view model process the pick before the
     * host gets the list.
     */
    fun onAddToCartClick() {
        if (viewModel.selectedItems.value != null) {

            adapter?.let {
                if (it.addedFromResearch()) {
                    logEvent("Estimator::AddFromSearch")
                }
            }

            adapter!!.resetSearch()

            viewModel.onSymbolsPicked()

            // The host gets a new ArrayList copied from the selection, not the list held in the
            // LiveData.
            hostListener?.onSymbolsPicked(ArrayList(viewModel.selectedItems.value!!))

            logEvent("NewSymbols::Validate")

            (context as BaseActivity).closeKeyboard(findViewById<RecyclerView>(R.id.symbolPickerRecyclerView))
        }
    }

    /**
     * Throws if the selection LiveData has no value yet.
     */
    fun getSelectedSymbols() = viewModel.selectedItems.value!!

    /**
     * Stores the view model's estimator in EstimatorDataContainer before launching, so
     * EstimatorApplyToActivity can read it. It needs an adapter and a current plan, and the
     * selection list must really be an ArrayList for the cast.
     */
    fun onApplyToClick() {
        viewModel.selectedItems.value?.let {

            adapter!!.resetSearch()

            EstimatorDataContainer.editEstimator(viewModel.getEstimator()) // For ApplyTo

            val activity = context as BaseActivity

            val intent = EstimatorApplyToActivity.getApplyToIntent(
                    activity,
                    viewModel.currentPlan!!,
                    viewModel.selectedItems.value!! as ArrayList<String>,
                    viewModel.getEstimatorSection(),
                    viewModel.currentRoom?.uid)

            (context as BaseActivity).startActivityForResult(intent,REQUEST_APPLY_TO)
        }
    }

    /**
     * Called after an apply-to flow succeeds and resets the view model's category navigation.
     */
    fun onApplyToSuccess() {
        resetNavigation()
    }

    /**
     * Returns null when there is no selection value. An empty list makes first() throw.
     */
    fun getSelectedItemId() = viewModel.selectedItems.value?.first()


    /**
     * The view model toggles the symbol first, and the analytics below run only when the id is now
     * in the selection. Deselections log nothing. The checks are independent, so one pick can log
     * several events: a favorite picked from search logs both the favorite and the search events.
     */
    override fun onItemSelected(symbol: Symbol?, isFromMostOftenUsed : Boolean) {
        symbol?.let {
            viewModel.onItemSelected(it)
            viewModel.selectedItems.value?.let { selectedItems ->

                if (selectedItems.contains(it.id)) {

                    // Item selected
                    logEvent("NewSymbols::SelectSymbol")

                   if (FavoritesCategory.hasSymbol(it.id)){
                       (context as BaseActivity).logEvent("Estimator::AddFromFavorites")
                   }

                    if (viewModel.currentCategoryId == swigJNI.CategoryFavoritesCategories_get()){
                        (context as BaseActivity).logEvent("Estimator::AddFromFavoritesFolder")
                    }

                    if (SymbolManager.isCustom(it.id) || it.id == swigJNI.GetGenericSymbolID()){
                        (context as BaseActivity).logEvent("Symbol::AddManualEntry")
                    }

                    if (viewModel.getSearchQuery().isNotEmpty()){
                        (context as BaseActivity).logEvent("Symbol::AddFromSearch")
                    }

                    if (isFromMostOftenUsed){
                        (context as BaseActivity).logEvent("Estimator::AddFromMostUsed")
                    }

                }
            }

            // In single-choice mode the whole list is rebound after each pick, not just the
            // touched row.
            if (viewModel.pickingCategoryId != null) { // notify data set
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Passes the price-list URL to the host, while onImportPricesClick opens the same URL itself
     * with ACTION_VIEW. Both log the same event.
     */
    fun onManagePriceList() {
        hostListener?.openPriceListManager(SymbolsFragment.PRICE_LIST_URL)
        logEvent("NewSymbols::ImportPricesList")
    }

    override fun onImportPricesClick() {
        // startActivity throws ActivityNotFoundException if no app can handle the URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SymbolsFragment.PRICE_LIST_URL))
        context.startActivity(intent)
        logEvent("NewSymbols::ImportPricesList")
    }

    override fun onSymbolClick() {
        // Do nothing
    }

    /**
     * The host gets the current category id; getIntentForShowHideCategories can build the matching
     * screen intent.
     */
    override fun onShowHideCategories() {
        hostListener?.onShowHideCategories(viewModel.currentCategoryId)
    }

    override fun onCategoryClick(categoryId: String) {
        viewModel.selectCategory(categoryId)
        logEvent("NewSymbols::SelectCategory")
    }

    /**
     * A null query leaves the current search unchanged.
     */
    override fun onSearchQueryUpdated(query: String?) {
        query?.let{
            viewModel.searchWithQuery(it)
        }
    }

    override fun onTradeChipClick(trade: String, selectedTradeIndex: Int, isChecked: Boolean) {
        viewModel.selectOrUnselectTrade(trade, selectedTradeIndex, isChecked)
        (context as BaseActivity).logEvent("NewSymbols::TradeChip")
    }

    override fun onChangeSearchMode(shouldSearchEverywhere: Boolean) {
        viewModel.onChangeSearchMode(shouldSearchEverywhere)
        (context as BaseActivity).logEvent("NewSymbols::SearchEverywhere")
    }

    override fun onSearchModeDisabled() {
        viewModel.onSearchModeDisabled()
    }

    /**
     * Sign-in is started with REQUEST_CODE_SIGN_IN, so its result reaches the activity's
     * onActivityResult.
     */
    override fun onEmptyListLabelClick() {
        val intent = Intent(context, SignInActivity::class.java)
        (context as Activity).startActivityForResult(intent, REQUEST_CODE_SIGN_IN)
    }

    // New task
    fun onCreateTask() {

        // A custom task is created in the core before the form opens. If the form is cancelled,
        // onTaskCreatedFromIntent removes it again.
        val taskID = CustomModuleEditor.createCustomTask()
        launchTaskForm(taskID,true)

        logEvent("NewSymbols::NewTask")
    }

    override fun onCreateTaskClick() {
        val taskID = CustomModuleEditor.createCustomTask()
        launchTaskForm(taskID,true)

        logEvent("NewSymbols::NewTask")
    }

    // New module
    fun onCreateModule(moduleId: String?) {
        // Uses the given module id when one is passed; otherwise it creates a new custom module.
        // Either id is kept in newModuleId for onBackFromCustomModuleCreation.
        newModuleId = moduleId ?: CustomModuleEditor.createCustomModule()


        val activity = context as Activity

        // Custom module form
        val intent = Intent(context, CustomModuleActivity::class.java)
        intent.putExtra("EXTRA_MODULE_ID", newModuleId)
        // A later putExtra with the same key replaces this one, so the activity receives the host
        // intent's EXTRA_PLAN.
        intent.putExtra("EXTRA_PLAN", viewModel.currentPlan as Serializable?)
        intent.putExtra("EXTRA_IS_NEW_MODULE", true)
        intent.putExtra("EXTRA_PLAN", activity.intent.getSerializableExtra("EXTRA_PLAN"))
        // The request code tells the result handler whether the module was built from an existing
        // id or created here.
        activity.startActivityForResult(intent, if (moduleId != null) REQUEST_CREATE_MODULE_FROM_TASKS else REQUEST_CREATE_CUSTOM_MODULE)

        logEvent("NewSymbols::NewModule")

    }

    override fun onCreateModuleClick(moduleId: String?) {
        // Behaves the same as onCreateModule, including the EXTRA_PLAN overwrite and the choice of
        // request code.
        newModuleId = moduleId ?: CustomModuleEditor.createCustomModule()

        val activity = context as Activity

        // Custom module form
        val intent = Intent(context, CustomModuleActivity::class.java)
        intent.putExtra("EXTRA_MODULE_ID", newModuleId)
        intent.putExtra("EXTRA_PLAN", viewModel.currentPlan as Serializable?)
        intent.putExtra("EXTRA_IS_NEW_MODULE", true)
        intent.putExtra("EXTRA_PLAN", activity.intent.getSerializableExtra("EXTRA_PLAN"))
        activity.startActivityForResult(intent, if (moduleId != null) REQUEST_CREATE_MODULE_FROM_TASKS else REQUEST_CREATE_CUSTOM_MODULE)

        logEvent("NewSymbols::NewModule")
    }

    // Edit task
    override fun onEditTaskClick(symbol: Symbol?) {
        symbol?.let {

            // The edit runs only through SymbolsManager's sync helper. Tasks open the task form
            // and modules open CustomModuleActivity, both with REQUEST_EDIT_ITEM.
            SymbolsManager.DoActionEnsuringCustomSymbolsAreSynched(context, null, Runnable {

                val isTask = symbol.isTask
                if (isTask) {
                    launchTaskForm(symbol.id, false)
                } else {
                    // Custom module form

                    val intent = CustomModuleActivity.getEditModuleIntent(
                            context, symbol.id, viewModel.currentPlan)
                    (context as Activity).startActivityForResult(intent, REQUEST_EDIT_ITEM)

                }

            },false)

        }
    }


    // Details task

    override fun onDetailsTaskClick(symbol: Symbol?) {
        symbol?.let {
            // Only tasks have a details form; other symbols are ignored here. A current plan is
            // required because of the !!.
            if (it.isTask) {

                val session = viewModel.getFormSessionForTask(true, it.id)
                val activity = context as BaseActivity
                val intent = FormHelper.getSymbolsPickerDetailsTaskFormIntent(activity, session,"Task", viewModel.currentPlan!!)
                (context as BaseActivity).startActivityForResult(intent, REQUEST_EDIT_ITEM)
            }

        }
    }


    // Delete task
    override fun onDeleteTaskClick(symbol: Symbol?) {
        symbol?.let {
            // Passed to viewModel.deleteSymbol, and it runs the custom-symbol sync with no
            // follow-up action.
            val callback = {
                SymbolsManager.DoActionEnsuringCustomSymbolsAreSynched(context as BaseActivity, null, null, false)
            }

            // Deletion happens only when the user confirms; after it, the adapter's checkbox state
            // is reset.
            AlertDialog.Builder(context)
                .setTitle(it.name)
                .setMessage(R.string.SymbolDeletedMessage)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    viewModel.deleteSymbol(it,callback)

                    adapter?.resetCheckbox()
                }
                .setNegativeButton(android.R.string.no) { _, _ -> }
                .show()
        }
    }


    // Is favorite
    override fun onFavoriteClick(symbol: Symbol?) {
        symbol?.let {
            viewModel.toggleFavoriteOnSymbol(it)
        }
    }

    /**
     * Stores the editable symbol instance in the view model, then reads it back and converts it
     * for the form. New tasks use REQUEST_CREATE_CUSTOM_TASK and get EXTRA_IS_NEW_TASK; edits use
     * REQUEST_EDIT_ITEM.
     */
    private fun launchTaskForm(symbolId : String, isNewTask : Boolean) {
        val requestCode = if (isNewTask) REQUEST_CREATE_CUSTOM_TASK else REQUEST_EDIT_ITEM
        viewModel.setTaskInstance(CustomSymbolEditor().getSymbolInstanceForSymbolEditing(symbolId) )
        val symbolInstance = SymbolInstance.fromSwig(viewModel.getTaskInstance() )

        val session = viewModel.getFormSessionForTask(isNewTask, symbolId).toCoreFormSession()

        val activity = context as BaseActivity

        val intent = FormHelper.getEditEstimatorSymbolFormIntent(activity, symbolInstance, "", session, viewModel.currentPlan)
        if (isNewTask) {
            intent.putExtra("EXTRA_IS_NEW_TASK", true)
        }

        (context as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Selects the new module the same way a user tap would, then tells the view model. A null
     * module makes onItemSelected do nothing.
     */
    private fun onModuleAdded() {

        onItemSelected(viewModel.newModule.value as Symbol?)



        viewModel.onModuleCreated(viewModel.newModule.value as Symbol?)
    }

    /**
     * Results without a formSession extra are ignored. On RESULT_OK the created task is selected
     * and custom symbols are synced. Any other result removes the draft task and saves, which
     * requires the session to hold a symbol.
     */
    fun onTaskCreatedFromIntent(resultCode: Int, intent: Intent?) {

        intent?.takeIf { it.hasExtra("formSession") }?.apply {

            val session = getSerializableExtra("formSession") as FormSession
            val instance = session.symbolInstance
            val symbol = instance.symbol


            if (resultCode == Activity.RESULT_OK) {

                symbol?.let {
                    onItemSelected(symbol)
                    viewModel.onTaskCreated()
                }
                SymbolsManager.DoActionEnsuringCustomSymbolsAreSynched(context, null, null, false)
            } else {
                SymbolManager.get().removeSymbol(symbol!!.id)
                SymbolManager.get().saveCustomSymbols()
            }
        }
    }

    /**
     * The view model is told about the edit before the symbol is selected again.
     */
    fun onTaskEdited(symbol: Symbol?) {
        viewModel.onTaskEdited()


        symbol?.let { onItemSelected(it) }
    }

    /**
     * On RESULT_CANCELED the id in newModuleId is removed and saved, even when it was passed into
     * onCreateModule instead of created there. Any other result refreshes the data, so newModule
     * is set before onModuleAdded reads it.
     */
    fun onBackFromCustomModuleCreation(resultCode: Int) {
        if (resultCode == Activity.RESULT_CANCELED) {
            SymbolManager.get().removeSymbol(newModuleId)
            SymbolManager.get().saveCustomSymbols()
            newModuleId = null
        } else {
            refreshData()
            onModuleAdded()
        }
    }

    /**
     * The strict filter and the type filter both get SymbolTypeNone's swig value.
     */
    fun getIntentForShowHideCategories(categoryId : String) : Intent {

        val none = SymbolType.SymbolTypeNone.swigValue()

        val intent = Intent(context, EditSymbolCategoriesActivity::class.java)
        intent.putExtra("INTENT_STRICT_FILTER", none)
        intent.putExtra("INTENT_CATEGORY_ID", categoryId)
        intent.putExtra("INTENT_IS_ESTIMATOR", true)
        intent.putExtra("INTENT_TYPE_FILTER", none)

        return intent

    }

    fun setHostListener(listener : ISymbolPickerHost) {
        hostListener = listener
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun onBackPressed() = viewModel.onBackPressed()

    /**
     * Moving to DESTROYED removes every LiveData observer bound to this owner, so no updates reach
     * the view after this.
     */
    fun onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    /**
     * Filters are reapplied first. A pending new module id is then handed to the view model, which
     * fills the newModule value used by onModuleAdded.
     */
    fun refreshData() {
        viewModel.reApplyFilters(true)
        newModuleId?.let { viewModel.setNewModule(it) }
    }

    private fun resetNavigation() {
        viewModel.resetNavigation()
    }

    fun setRoom(room: Room?) {
        room?.let {
            viewModel.setRoom(it)
        }

    }

    /**
     * Skips the view model call when the flag already matches.
     */
    private fun setDisplayTaxes(isAddTax: Boolean) {

        if (viewModel.shouldOnlyDisplayTaxes != isAddTax) {
            viewModel.setDisplayTaxes(isAddTax)
        }
    }

    fun setPlan(currentPlan: Plan) {

        val activity = context as BaseActivity

        // The estimator section defaults to 0 when the host intent has no such extra.
        val estimatorSection = activity.intent.getIntExtra("EXTRA_ESTIMATOR_SECTION", 0)

        viewModel.setEstimatorContext(currentPlan, estimatorSection)
    }

    /**
     * Only additions are changed. Remove, move and change animations keep DefaultItemAnimator's
     * behavior.
     */
    private class NoAnimationItemAnimator : DefaultItemAnimator() {

        init {
            addDuration = 0
        }

        override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
            // Marks the add as finished right away, and returning false means no pending animation
            // is left to run.
            dispatchAddFinished(holder)
            return false
        }
    }

    /**
     * All analytics go through the host BaseActivity.
     */
    private fun logEvent(event : String) {
        (context as BaseActivity).logEvent(event)
    }

    fun getCurrentCategoryId() = viewModel.currentCategoryId

    /**
     * True only while the view model has a current room, which setRoom sets for non-null rooms.
     */
    fun isInRoom() = viewModel.currentRoom != null

}
