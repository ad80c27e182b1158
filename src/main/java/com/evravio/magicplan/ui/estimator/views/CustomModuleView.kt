/*
 * A FrameLayout that is its own LifecycleOwner, so it can observe LiveData from a
 * CustomModuleViewModel without a fragment. init inflates the layout, moves the lifecycle to
 * RESUMED and builds the view model, then observes the task list and the custom symbol. Task lists
 * go to the drag-enabled adapter, and symbol names go to the label and the action bar. Host calls
 * and adapter callbacks are forwarded to the view model. Editing details and adding tasks start
 * activities on the hosting BaseActivity, which receives their results, and the host must call
 * onDestroy to end the lifecycle.
 */
package com.evravio.magicplan.ui.estimator.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.core.swig.CustomSymbolEditor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ViewCustomModuleBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.activities.CustomModuleActivity
import com.evravio.magicplan.ui.estimator.viewModels.CustomModuleViewModel
import com.evravio.magicplan.ui.symbols.activities.EstimatorSymbolPickerActivity
import com.evravio.magicplan.ui.symbols.adapters.CustomModuleTasksAdapter
import com.evravio.magicplan.ui.symbols.interfaces.ICustomModuleTaskListener
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolCustomModuleHost
import com.evravio.magicplan.ui.views.IOnStartDragListener
import com.evravio.magicplan.ui.views.ItemTouchHelperCallback
import com.evravio.magicplan.util.UiUtil

/** Custom Module view, created to manage its own lifecycle. */
class CustomModuleView : FrameLayout, LifecycleOwner, ICustomModuleTaskListener, IOnStartDragListener {
    /**
     * All three constructors call init, so the layout is inflated and the observers are wired
     * however the view is created, from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var binding: ViewCustomModuleBinding
    /**
     * Stays null until the first task list arrives; after that the same adapter is reused.
     */
    private var adapter: CustomModuleTasksAdapter? = null
    private var hostListener: ISymbolCustomModuleHost? = null

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var viewModel: CustomModuleViewModel

    /**
     * Created together with the adapter, so a drag request before the first list arrives does
     * nothing.
     */
    private var touchHelper: ItemTouchHelper? = null

    // region Lifecycle

    private fun init() {
        binding = ViewCustomModuleBinding.inflate(LayoutInflater.from(context), this, true)
        lifecycleRegistry = LifecycleRegistry(this)
        // The state goes straight to RESUMED because LiveData only delivers to owners that are at
        // least STARTED; the observers registered below are active at once.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        // The factory's create builds a new instance on every call, so each view gets its own view
        // model rather than one kept in a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance())
            .create(CustomModuleViewModel::class.java)
        // Adding the observer to a registry that is already RESUMED dispatches the create, start
        // and resume events to the view model immediately.
        lifecycle.addObserver(viewModel)

        viewModel.getListSymbols().observe(this) { symbols ->
            symbols?.let { updateAdapter(it) }
        }
        viewModel.customSymbol.observe(this) { newCustomSymbol ->
            newCustomSymbol?.let {
                // Symbols with a null or empty name are skipped, so the label and action bar keep
                // their previous title.
                if (!it.name.isNullOrEmpty()) {
                    updateWithCustomSymbol(it)
                }
            }
        }

        binding.addTaskLayout.setOnClickListener { onAddTaskClick() }
        binding.customModuleTaskRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.customModuleDetails.setOnClickListener {
            val mpActivity = context as BaseActivity
            // The module id comes from the hosting activity's intent, and the cast throws if the
            // context is not a BaseActivity.
            val moduleId = mpActivity.intent.getStringExtra("EXTRA_MODULE_ID")

            val customSymbolEditor = CustomSymbolEditor()

            // A new editor is made on each click, and the form session is only requested after its
            // instance has been set on the view model.
            val symbolInstance = customSymbolEditor.getSymbolInstanceForSymbolEditing(moduleId)
            viewModel.setModuleInstance(symbolInstance)
            val formSession = viewModel.getFormSessionForModule()
            val customMod = symbolInstance.symbol

            // The form result comes back to the host activity's onActivityResult with
            // REQUEST_EDIT_MODULE, not to this view.
            val intent = FormHelper.getEditEstimatorSymbolFormIntent(
                context as BaseActivity,
                formSession,
                "",
                customMod.name
            )
            (context as BaseActivity).startActivityForResult(
                intent,
                CustomModuleActivity.REQUEST_EDIT_MODULE
            )
        }
    }

    // endregion

    // region Task Picker

    private fun onAddTaskClick() {
        val activity = context as BaseActivity
        val pickerIntent = Intent(context, EstimatorSymbolPickerActivity::class.java)
        pickerIntent.putExtra("EXTRA_SHOW_ONLY_TASK", true)
        pickerIntent.putExtra("EXTRA_CAN_APPLY_TO", true)
        // The plan from the host intent is passed on as is, so it is null if the host intent has
        // none.
        pickerIntent.putExtra("EXTRA_PLAN", activity.intent.getSerializableExtra("EXTRA_PLAN"))
        // The picker result goes to the activity with REQUEST_NEW_TASK. The host listener, if one is
        // set, is told after the launch.
        activity.startActivityForResult(pickerIntent, CustomModuleActivity.REQUEST_NEW_TASK)

        hostListener?.onCreateTaskClick()
    }

    /**
     * Format and update the task list shown.
     *
     * @param listTasks List of tasks shown
     */
    private fun updateAdapter(listTasks: List<Symbol>) {
        // Only the first call builds the adapter and attaches the ItemTouchHelper; later calls
        // only replace the items, so the helper is never attached twice.
        if (adapter == null) {
            adapter = CustomModuleTasksAdapter(this, listTasks, this)
            binding.customModuleTaskRecycler.setAdapter(adapter)
            val callback = ItemTouchHelperCallback(adapter)
            // With long press off, drags start only through onStartDrag.
            callback.setLongPressEnabled(false)
            callback.setHasTabletMode(false)
            callback.setShouldBeItemsOfSameType(true)
            callback.setIsEstimatorDragAndDrop(true)

            touchHelper = ItemTouchHelper(callback)
            touchHelper!!.attachToRecyclerView(binding.customModuleTaskRecycler)
        } else {
            adapter!!.updateItems(listTasks)
        }
    }

    // endregion
    // region Module Init

    fun initCustomModuleEditor(moduleId: String) {
        viewModel.init(moduleId)
    }

    fun addTasks(tasks: List<String>) {
        viewModel.addTasks(tasks)
    }

    fun deleteSymbolInstance() {
        viewModel.deleteModuleInstance()
    }

    // endregion
    // region ICustomModuleTaskListener

    /**
     * Removes one task from the module.
     *
     * @param symbolId Task ID to remove
     */
    override fun removeTask(symbolId: String) {
        viewModel.removeTask(symbolId)
    }

    /**
     * The adapter reports each reorder here. For example, dragging the first task below the third
     * arrives as moveTask(0, 2) on the view model.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        viewModel.moveTask(fromPosition, toPosition)
    }

    // endregion


    // region UI updates

    private fun updateWithCustomSymbol(newCustomSymbol: Symbol) {
        binding.customModuleLabel.setText(newCustomSymbol.name)
        val activity = context as BaseActivity
        activity.initActionBar(newCustomSymbol.name)
    }

    fun updateModuleUi() {
        viewModel.loadModuleData()
    }

    fun setHostListener(listener: ISymbolCustomModuleHost) {
        hostListener = listener
    }

    fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    fun onDestroy() {
        // Moving to DESTROYED makes LiveData drop the observers registered in init, so they no
        // longer hold this view.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    fun setPlan(plan: PlanData) {
        viewModel.setPlan(plan)
    }

    fun saveModule() {
        viewModel.saveModule()
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Haptic feedback fires even when no touch helper exists yet.
        touchHelper?.startDrag(viewHolder)
        UiUtil.triggerHapticFeedback(context)
    }

    /**
     * No work is needed on drop, since each move was already sent through onItemMoved.
     */
    override fun onDropped() {}

    // endregion
}
