/*
 * A FrameLayout that is its own LifecycleOwner, so it can observe an
 * EstimatorSymbolPickerViewModel's LiveData (items, selected items, trades) and feed it to an
 * EstimatorSymbolsPickerAdapter shown in a grid. Setup runs once in init: inflate the binding,
 * mark the lifecycle RESUMED, create the view model, subscribe, build the grid, read options from
 * the hosting activity's intent and call initViewModel. Adapter events arrive through
 * IEstimatorSymbolPickerListListener and are passed to the view model or turned into activity
 * launches with the companion's request codes. The host then reports results back through methods
 * such as onTaskCreatedFromIntent and onBackFromCustomModuleCreation, and must call onDestroy to
 * end the lifecycle.
 */
package com.evravio.magicplan.ui.symbols.views

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.CustomModuleEditor
import com.evravio.magicplan.core.swig.CustomSymbolEditor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.databinding.ViewEstimatorSymbolPickerBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.activities.CustomModuleActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorApplyToActivity
import com.evravio.magicplan.ui.symbols.activities.EditSymbolCategoriesActivity
import com.evravio.magicplan.ui.symbols.adapters.EstimatorSymbolsPickerAdapter
import com.evravio.magicplan.ui.symbols.interfaces.IEstimatorSymbolPickerHost
import com.evravio.magicplan.ui.symbols.interfaces.IEstimatorSymbolPickerListListener
import com.evravio.magicplan.ui.symbols.models.EstimatorSymbolPickerItem
import com.evravio.magicplan.ui.symbols.viewModels.EstimatorSymbolPickerViewModel
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import com.evravio.magicplan.util.DisplayInfoUtil
import kotlin.math.max

class EstimatorSymbolPickerView : FrameLayout, LifecycleOwner,
    IEstimatorSymbolPickerListListener {
    private lateinit var viewModel: EstimatorSymbolPickerViewModel
    private lateinit var binding: ViewEstimatorSymbolPickerBinding

    private var hostListener: IEstimatorSymbolPickerHost? = null
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private var adapter: EstimatorSymbolsPickerAdapter? = null
    private var animationPending = false

    private var newModuleId: String? = null

    /**
     * Each of the three constructors runs init, so the view is set up the same way whether it is
     * built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The context is cast to BaseActivity here and in many handlers, so the view only works inside
     * a BaseActivity; any other context throws ClassCastException.
     */
    private fun init() {
        val inflater = LayoutInflater.from(context)
        binding = ViewEstimatorSymbolPickerBinding.inflate(inflater, this, true)

        // The registry is moved to RESUMED at once because LiveData only delivers to observers
        // whose owner is at least STARTED; without this the observe calls below would never fire.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)

        // AndroidViewModelFactory.create builds a fresh instance on each call and nothing stores
        // it, so every new picker view gets its own view model, which does not survive the view.
        viewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance())
                .create(EstimatorSymbolPickerViewModel::class.java)

        // Registering the view model as an observer lets it receive this view's lifecycle events,
        // including DESTROYED from onDestroy.
        lifecycle.addObserver(viewModel)
        // Null lists are skipped; the first non-null list creates the adapter and later ones
        // update it, see updateAdapter.
        viewModel.items.observe(this, {
            if (it != null) {
                updateAdapter(it)
            }
        })
        // The list may be null, so the host gets its size or null; adapter is null until the first
        // items emission, so selections arriving earlier are not passed to it.
        viewModel.selectedItems.observe(this, {
            adapter?.listSelectedItems = it
            if (animationPending && it!!.size > 1) {
                animationPending = false
            }
            hostListener?.onItemSelected(it?.size)
        })

        // Trades are pushed together with the view model's current selectedTrades so the search
        // chips show their checked state.
        viewModel.trades.observe(this, {
            if (it != null) {
                adapter?.setTradesForSearch(it, viewModel.selectedTrades)
            }
        })


        // Tablets get a two-column grid and phones one column; the span lookup below reads this
        // value.
        val columns = if (DisplayInfoUtil.isDeviceTablet()) 2 else 1
        val layoutManager = GridLayoutManager(context, columns)
        // Items of view type 0 take half the row, everything else the full row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read from the RecyclerView on each call because it is attached
                // later, in updateAdapter; while it is missing the type check fails and every
                // position takes the full row.
                val adapter =
                    binding.symbolPickerRecyclerView.adapter as EstimatorSymbolsPickerAdapter?
                return if (adapter?.getItemViewType(position) == EstimatorSymbolPickerItem.TYPE_CATEGORY) {
                    // With 2 columns (tablet) a category item spans 2 / 2 = 1, which is half the
                    // row. With 1 column, max(1, 0) = 1 keeps the span at least 1, which is the
                    // full row.
                    max(1, columns / 2)
                } else {
                    columns
                }
            }
        })
        binding.symbolPickerRecyclerView.layoutManager = layoutManager
        binding.symbolPickerRecyclerView.itemAnimator = NoAnimationItemAnimator()

        // These three extras must reach the view model before initViewModel runs, because that
        // call starts loading with these options.
        val currentActivity = context as BaseActivity
        viewModel.shouldOnlyDisplayTasks =
            currentActivity.intent.getBooleanExtra("EXTRA_SHOW_ONLY_TASK", false)
        // With no extra the flag is false, and setDisplayTaxes only forwards it when it differs
        // from the view model's current value.
        setDisplayTaxes(currentActivity.intent.getBooleanExtra("EXTRA_ADD_TAX", false))
        viewModel.pickingCategoryId = currentActivity.intent.getStringExtra("EXTRA_CATEGORY_ID")

        viewModel.initViewModel()
    }

    /**
     * Clears the view model's cart and the adapter's checkboxes so both show the same empty
     * selection.
     */
    fun clearSelection() {
        viewModel.clearCart()
        adapter?.clearSelections()
    }

    /**
     * The first branch runs once per view, on the first non-null list; later lists reuse the
     * adapter so scroll position and decorations are kept.
     */
    private fun updateAdapter(listItems: List<EstimatorSymbolPickerItem>) {
        if (adapter == null) {
            val currentActivity = (context as BaseActivity)
            currentActivity.intent.getBooleanExtra("EXTRA_SHOW_ONLY_TASK", false)

            adapter = EstimatorSymbolsPickerAdapter(this, listItems)

            adapter!!.searchQuery = viewModel.searchQuery
            // A category id from the intent turns on single choice, so only one item can be
            // picked.
            adapter?.isSingleChoiceEnabled = viewModel.pickingCategoryId != null
            adapter?.shouldDisplayModuleButtons = !viewModel.shouldOnlyDisplayTaxes
            binding.symbolPickerRecyclerView.adapter = adapter

            // This decoration is added only in the one-time branch; adding it on each update would
            // stack the margins.
            if (DisplayInfoUtil.isDeviceTablet()) {
                val spacesItemDecoration = ItemOffsetDecoration(context, R.dimen.margin_medium)
                binding.symbolPickerRecyclerView.addItemDecoration(spacesItemDecoration)
            }
            (context as BaseActivity).closeKeyboard(this)
        } else {
            adapter?.shouldDisplayModuleButtons = !viewModel.shouldOnlyDisplayTaxes
            // updateItems gets the current category, then the search query is set again so the new
            // list keeps the active filter.
            adapter?.updateItems(listItems, viewModel.currentCategoryId)
            adapter?.searchQuery = viewModel.searchQuery
        }
    }

    /**
     * Nothing happens while selectedItems has no value. The host gets a new ArrayList copy of the
     * ids, not the LiveData's own list, and adapter must already exist or this throws.
     */
    fun onAddToCartClick() {
        if (viewModel.selectedItems.value != null) {
            adapter!!.resetSearch()
            this.viewModel.onSymbolsPicked()
            this.hostListener?.onSymbolsPicked(ArrayList<String>(viewModel.selectedItems.value!!))
            (context as BaseActivity).closeKeyboard(binding.symbolPickerRecyclerView)
        }
    }

    /**
     * Throws NullPointerException while selectedItems has no value.
     */
    fun getSelectedSymbols(): List<String> {
        return viewModel.selectedItems.value!!
    }

    /**
     * The estimator is placed in EstimatorDataContainer before the apply-to screen opens;
     * currentPlan must have been set through setPlan, or the !! throws. The result returns under
     * REQUEST_APPLY_TO.
     */
    fun onApplyToClick() {
        if (viewModel.selectedItems.value != null) {
            adapter!!.resetSearch()
            EstimatorDataContainer.editEstimator(viewModel.estimator)
            val applyToIntent = EstimatorApplyToActivity.getApplyToIntent(
                context as BaseActivity,
                viewModel.currentPlan!!,
                viewModel.selectedItems.value as ArrayList<String>,
                viewModel.estimatorSection,
                viewModel.currentRoom?.uid
            )
            (context as BaseActivity).startActivityForResult(
                applyToIntent,
                REQUEST_APPLY_TO
            )
        }
    }

    fun onApplyToSuccess() {
        resetNavigation()
    }

    /**
     * Returns null only when there is no selection list; an empty list makes first() throw
     * NoSuchElementException.
     */
    fun getSelectedItemId(): String? {
        return viewModel.selectedItems.value?.first()
    }

    /**
     * isFromMostOftenUsed is not used. In single-choice mode the whole list is redrawn so the old
     * choice loses its check mark.
     */
    override fun onItemSelected(
        symbol: Symbol?,
        isFromMostOftenUsed: Boolean
    ) {
        if (symbol != null) {
            viewModel.onItemSelected(symbol)
            if (viewModel.pickingCategoryId != null) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun onManagePriceList() {
        hostListener?.openPriceListManager()
    }

    /**
     * The user's email goes through Uri.encode so characters such as + or & stay inside the query
     * value.
     */
    override fun onImportPricesClick() {
        val url =
            AppPreferences.getCloudUrl() + "/app/catalog?email=" + Uri.encode(AppState.getUser().email) + "&mode=standard"
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        myIntent.apply { context.startActivity(this) }
    }

    override fun onShowHideCategories() {
        hostListener?.onShowHideCategories(viewModel.currentCategoryId)
    }

    override fun onCategoryClick(categoryId: String) {
        viewModel.selectCategory(categoryId)
    }

    override fun onSearchQueryUpdated(query: String?) {
        if (query != null) {
            viewModel.searchWithQuery(query)
        }
    }

    override fun onTradeChipClick(
        trade: String,
        selectedTradeIndex: Int,
        isChecked: Boolean,
    ) {
        viewModel.selectOrUnselectTrade(
            trade,
            selectedTradeIndex,
            isChecked
        )
    }

    override fun onChangeSearchMode(shouldSearchEverywhere: Boolean) {
        viewModel.onChangeSearchMode(shouldSearchEverywhere)
    }

    override fun onSearchModeDisabled() {
        viewModel.onSearchModeDisabled()
    }

    /**
     * Opens sign-in from the empty-list label; the result returns under REQUEST_CODE_SIGN_IN.
     */
    override fun onEmptyListLabelClick() {
        val intent = (context as BaseActivity?)?.getSignInIntent(false)
        intent?.let {
            (context as Activity).startActivityForResult(it, REQUEST_CODE_SIGN_IN)
        }
    }

    override fun onSymbolClick() {
    }

    /**
     * Creates the task before the form opens; if the form is cancelled, onTaskCreatedFromIntent
     * removes it again.
     */
    fun onCreateTask() {
        val symbolId = CustomModuleEditor.createCustomTask()
        launchTaskForm(symbolId, true)
    }

    override fun onCreateTaskClick() {
        val symbolId = CustomModuleEditor.createCustomTask()
        launchTaskForm(symbolId, true)
    }

    /**
     * A given moduleId returns under REQUEST_CREATE_MODULE_FROM_TASKS (1013), a null one creates a
     * module and uses REQUEST_CREATE_CUSTOM_MODULE (1009). The id is kept in newModuleId so
     * onBackFromCustomModuleCreation can remove it on cancel.
     */
    fun onCreateModule(moduleId: String?) {
        newModuleId = moduleId ?: CustomModuleEditor.createCustomModule()
        val activity = (context as Activity)
        val intent = Intent(context, CustomModuleActivity::class.java)
        intent.putExtra("EXTRA_MODULE_ID", newModuleId)
        intent.putExtra("EXTRA_IS_NEW_MODULE", true)
        intent.putExtra(
            "EXTRA_PLAN",
            activity.intent.getSerializableExtra("EXTRA_PLAN")
        )
        activity.startActivityForResult(
            intent,
            if (moduleId != null) REQUEST_CREATE_MODULE_FROM_TASKS else REQUEST_CREATE_CUSTOM_MODULE
        )
    }

    override fun onCreateModuleClick(moduleId: String?) {
        newModuleId = moduleId ?: CustomModuleEditor.createCustomModule()
        val activity = (context as Activity)
        val intent = Intent(context, CustomModuleActivity::class.java)
        intent.putExtra("EXTRA_MODULE_ID", newModuleId)
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(viewModel.currentPlan))
        intent.putExtra("EXTRA_IS_NEW_MODULE", true)
        intent.putExtra(
            "EXTRA_PLAN",
            activity.intent.getSerializableExtra("EXTRA_PLAN")
        )
        activity.startActivityForResult(
            intent,
            if (moduleId != null) REQUEST_CREATE_MODULE_FROM_TASKS else REQUEST_CREATE_CUSTOM_MODULE
        )
    }

    /**
     * Tasks open the symbol form; any other symbol opens CustomModuleActivity. Both return under
     * REQUEST_EDIT_ITEM.
     */
    override fun onEditTaskClick(symbol: Symbol?) {
        if (symbol != null) {
            if (symbol.isTask) {
                val symbolId = symbol.id
                launchTaskForm(symbolId, false)
            } else {
                CustomModuleActivity.getEditModuleIntent(context, symbol.id, viewModel.currentPlan).apply {
                    (context as Activity).startActivityForResult(this, REQUEST_EDIT_ITEM)
                }
            }
        }
    }

    /**
     * Only tasks have a details form; other symbols and null are ignored.
     */
    override fun onDetailsTaskClick(symbol: Symbol?) {
        if (symbol != null && symbol.isTask) {
            val symbolId = symbol.id
            val session = viewModel.getFormSessionForTask(true, symbolId)
            FormHelper.getSymbolsPickerDetailsTaskFormIntent(
                context as BaseActivity,
                session,
                "Task",
                viewModel.currentPlan!!
            )
                .apply {
                    (context as BaseActivity).startActivityForResult(this, REQUEST_EDIT_ITEM)
                }
        }
    }

    /**
     * The symbol is only deleted after the user confirms; then the adapter's checkboxes are reset.
     */
    override fun onDeleteTaskClick(symbol: Symbol?) {
        if (symbol != null) {
            AlertDialog.Builder(context).setTitle(symbol.name).setMessage(R.string.SymbolDeletedMessage)
                .setPositiveButton(android.R.string.yes) { _: DialogInterface?, _: Int ->
                    viewModel.deleteSymbol(symbol)
                    adapter?.resetCheckbox()
                }.setNegativeButton(android.R.string.no) { _: DialogInterface?, _: Int -> }.show()
        }
    }

    override fun onFavoriteClick(symbol: Symbol?) {
        if (symbol != null) {
            viewModel.toggleFavoriteOnSymbol(symbol)
        }
    }

    /**
     * New tasks return under REQUEST_CREATE_CUSTOM_TASK (1010), edits under REQUEST_EDIT_ITEM
     * (1011). The editing instance is stored in the view model before the form session is built,
     * and its name becomes the form title, or an empty title when there is no instance.
     */
    private fun launchTaskForm(symbolId: String, isNewTask: Boolean) {
        val requestCode = if (isNewTask) REQUEST_CREATE_CUSTOM_TASK else REQUEST_EDIT_ITEM
        val instance =
            CustomSymbolEditor().getSymbolInstanceForSymbolEditing(symbolId)
        viewModel.taskInstance = instance
        val session = viewModel.getFormSessionForTask(isNewTask, symbolId)
        val intent = FormHelper.getEditEstimatorSymbolFormIntent(
            context as BaseActivity,
            session,
            "",
            if (instance != null) instance.symbol.name else ""
        )
        if (isNewTask) {
            intent.putExtra(EXTRA_IS_NEW_TASK, true)
        }
        (context as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Reads newModule after refreshData has called setNewModule, so the new module is selected
     * before the view model is told it was created.
     */
    private fun onModuleAdded() {
        onItemSelected(viewModel.newModule.value)
        viewModel.onModuleCreated(viewModel.newModule.value)
    }

    /**
     * Without the session extra nothing happens. RESULT_OK selects the new symbol; any other
     * result deletes the symbol that onCreateTask made and saves, so a cancelled new task is not
     * kept.
     */
    fun onTaskCreatedFromIntent(resultCode: Int, intent: Intent?) {
        if (intent != null && intent.hasExtra("EXTRA_FORM_SESSION")) {
            val session = CoreUtils.deserializeFormSession(intent.getSerializableExtra("EXTRA_FORM_SESSION"))
            val symbol = session.symbolInstance.symbol
            if (resultCode == Activity.RESULT_OK) {
                if (symbol != null) {
                    onItemSelected(symbol)
                    viewModel.onTaskCreated()
                }
            } else if (symbol != null) {
                SymbolManager.get().removeSymbol(symbol.id)
                SymbolManager.get().saveCustomSymbols()
            }
        }
    }

    /**
     * The view model is told first, then the edited symbol is selected, so the selection goes onto
     * the refreshed data.
     */
    fun onTaskEdited(symbol: Symbol?) {
        viewModel.onTaskEdited()
        if (symbol != null) {
            onItemSelected(symbol)
        }
    }

    /**
     * On cancel the module created in onCreateModule is deleted and saved, and the id cleared.
     * Otherwise refreshData must run before onModuleAdded, because it loads newModuleId into the
     * view model's newModule.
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
     * The strict filter and the type filter both use SymbolTypeNone's raw SWIG value.
     */
    fun getIntentForShowHideCategories(categoryId: String): Intent {
        return Intent(context, EditSymbolCategoriesActivity::class.java).apply {
            putExtra("INTENT_STRICT_FILTER", SymbolType.SymbolTypeNone.swigValue())
            putExtra("INTENT_CATEGORY_ID", categoryId)
            putExtra("INTENT_IS_ESTIMATOR", true)
            putExtra("INTENT_TYPE_FILTER", SymbolType.SymbolTypeNone.swigValue())
        }
    }

    fun setHostListener(listener: IEstimatorSymbolPickerHost) {
        this.hostListener = listener
    }

    /**
     * The view model's result is returned so the host can tell whether the back press was used
     * inside the picker.
     */
    fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * Moving to DESTROYED removes the LiveData observers registered in init, so they stop updating
     * this view.
     */
    fun onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    // Finishes add animations immediately
    private inner class NoAnimationItemAnimator : DefaultItemAnimator() {
        init {
            addDuration = 0
        }

        /**
         * The add is reported as finished at once, and returning false tells RecyclerView that no
         * animation is pending.
         */
        override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
            dispatchAddFinished(holder)
            return false
        }
    }

    /**
     * Filters are reapplied first, then the view model gets the pending module id, if there is
     * one.
     */
    fun refreshData() {
        viewModel.reApplyFilters(true)
        if (newModuleId != null) {
            viewModel.setNewModule(newModuleId!!)
        }
    }

    private fun resetNavigation() {
        viewModel.resetNavigation()
    }

    /**
     * A null room is ignored, so the view model keeps its previous room.
     */
    fun setRoom(room: PMRoom?) {
        if (room != null) {
            viewModel.setRoom(room)
        }
    }

    private fun setDisplayTaxes(displayTaxes: Boolean) {
        if (viewModel.shouldOnlyDisplayTaxes != displayTaxes) {
            viewModel.setDisplayTaxes(displayTaxes)
        }
    }

    /**
     * The section comes from the intent and is 0 when the extra is missing.
     */
    fun setPlan(currentPlan: PlanData) {
        val section = (context as BaseActivity).intent
            .getIntExtra("EXTRA_ESTIMATOR_SECTION", 0)
        viewModel.setEstimatorContext(currentPlan, section)
    }

    /**
     * The request codes 1009 to 1014 are all different, so the host's onActivityResult can tell
     * which launch a result belongs to.
     */
    companion object {
        const val EXTRA_IS_NEW_TASK: String = "EXTRA_IS_NEW_TASK"
        const val REQUEST_CREATE_CUSTOM_MODULE: Int = 1009
        const val REQUEST_CREATE_CUSTOM_TASK: Int = 1010
        const val REQUEST_EDIT_ITEM: Int = 1011
        const val REQUEST_APPLY_TO = 1012
        const val REQUEST_CREATE_MODULE_FROM_TASKS = 1013
        const val REQUEST_CODE_SIGN_IN = 1014
    }

    fun getCurrentCategoryId(): String {
        return viewModel.currentCategoryId
    }

    /**
     * True once a room has been passed to the view model through setRoom.
     */
    fun isInRoom(): Boolean {
        return viewModel.currentRoom != null
    }
}
