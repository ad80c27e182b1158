/*
 * Screen where a set of already selected estimator items is applied to floors and rooms of a plan,
 * with the main item, its options and per-room settings edited before the user confirms or
 * discards. onCreate reads a serialized plan, the selected ids, a section number and an optional
 * room from the intent and hands them to EstimatorApplyToViewModel. The view model's LiveData
 * (symbols, places, main symbol, total price) drives two lists, the header and the action-bar
 * title. Clicks from the adapters, the floor view and the replace sheet come back through the
 * listener interfaces into the view model. Child forms report back through onActivityResult, which
 * dispatches on the request codes in the companion object.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PolygonEditor
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityEstimatorApplyToBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.adapters.ApplyToPlacesAdapter
import com.evravio.magicplan.ui.estimator.adapters.ApplyToSymbolsAdapter
import com.evravio.magicplan.ui.estimator.interfaces.IApplyToPlaceListener
import com.evravio.magicplan.ui.estimator.interfaces.IApplyToSymbolListener
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFloorViewListener
import com.evravio.magicplan.ui.estimator.models.ApplyToPlaceItem
import com.evravio.magicplan.ui.estimator.models.ApplyToSymbolItem
import com.evravio.magicplan.ui.estimator.viewModels.EstimatorApplyToViewModel
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorView
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorViewContainer
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.ReplaceItemBottomSheetView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import kotlinx.coroutines.cancel

/**
 * Every listener interface implemented here forwards to the same view model, so list, floor view
 * and bottom-sheet events all change one shared state.
 */
class EstimatorApplyToActivity : EstimatorBaseActivity(), IApplyToPlaceListener, IApplyToSymbolListener, IEstimatorFloorViewListener, ReplaceItemBottomSheetView.ReplaceItemListener {

    private lateinit var binding: ActivityEstimatorApplyToBinding
    private lateinit var viewModel: EstimatorApplyToViewModel
    /**
     * Both adapters stay null until their list first emits; after that the same instance is reused
     * and only given new items.
     */
    private var symbolsAdapter: ApplyToSymbolsAdapter? = null
    private var placesAdapter: ApplyToPlacesAdapter? = null
    /**
     * Set once in onCreate from the intent; it is non-null once onCreate has passed its argument
     * checks.
     */
    private var listSelectedObjects: ArrayList<String>? = null
    private var estimatorSection = 0
    /**
     * Assigned only in addRoomView, so reading it before onCreate gets that far throws.
     */
    private lateinit var floorViewContainer: EstimatorFloorViewContainer

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityEstimatorApplyToBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Verify estimator validity
        if (EstimatorDataContainer.estimator == null) {
            // Returning before the view model is created leaves it uninitialized, which is why
            // onDestroy checks isInitialized before using it.
            Logger.logDebug("Estimator is null in EstimatorDataContainer")
            finish()
            return
        }
        initActionBar(R.string.ApplyTo, true)
        // The plan, the ids and the section are required, while the selected room is optional; the
        // literal "EXTRA_PLAN" key must match the one written by getApplyToIntent.
        if (!intent.hasExtra("EXTRA_PLAN") || !intent.hasExtra(EXTRA_SELECTED_IDS) || !intent.hasExtra(EXTRA_ESTIMATOR_SECTION)) {
            Logger.logDebug("Invalid args for EstimatorApplyToActivity")
            finish()
            return
        }
        val application = MPApplication.GetInstance()
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(EstimatorApplyToViewModel::class.java)
        // Registering as a lifecycle observer lets the view model receive this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        // Shows the several-items header before any data arrives; updateSeveralItemsUi reads
        // viewModel, so this must come after the view model is created.
        updateMainSymbolUi(null)
        listSelectedObjects = intent.getSerializableExtra(EXTRA_SELECTED_IDS) as ArrayList<String>
        val plan = CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN"))
        // The observers are attached before initViewModel runs, so values set during init reach
        // the UI once the activity starts; null lists are ignored.
        viewModel.listSymbols.observe(this, Observer { listItems: List<ApplyToSymbolItem>? -> listItems?.let { displaySelectedObjects(it) } })
        viewModel.listPlaceItems.observe(this, Observer { listItems: List<ApplyToPlaceItem>? -> listItems?.let { displayFloorsAndRooms(it) } })
        viewModel.mainSymbol.observe(this, Observer { mainSymbol: Symbol? -> updateMainSymbolUi(mainSymbol) })
        // The formatted total price replaces the title set by initActionBar.
        viewModel.totalPrice.observe(this, Observer { price: String? -> getSupportActionBar()?.setTitle(price) })

        // The room is only passed when present, and it is passed before initViewModel runs.
        if (intent.hasExtra(EXTRA_SELECTED_ROOM)) {
            viewModel.setSelectedRoom(intent.getStringExtra(EXTRA_SELECTED_ROOM))
        }

        estimatorSection = intent.getIntExtra(EXTRA_ESTIMATOR_SECTION, 0)
        // The non-null assertion holds because listSelectedObjects was assigned a few lines above.
        viewModel.initViewModel(plan, listSelectedObjects!!, estimatorSection)
        addRoomView()
        // Picking a floor in this sheet calls onFloorSelectedListener.
        initFloorSwitchBottomSheet(plan, onFloorSelectedListener, binding.floorBottomSheet, binding.floorBottomSheetScrim)
    }

    /**
     * Only the tablet container is made visible here; the phone variant gets initSmartphoneUi
     * before being attached. Both the container and its inner floorView report back to this
     * activity, and initForApplyToMode runs last, once the listeners are in place.
     */
    private fun addRoomView() {
        floorViewContainer = EstimatorFloorViewContainer(this);

        val isTablet = DisplayInfoUtil.isDeviceTablet()
        if (isTablet) {
            binding.floorViewContainerTablet.visibility = View.VISIBLE
            binding.floorViewContainerTablet.addView(floorViewContainer)
        } else {
            floorViewContainer.initSmartphoneUi()
            binding.floorViewContainerSmartphone.addView(floorViewContainer)
        }

        floorViewContainer.hostListener = this;
        floorViewContainer.findViewById<EstimatorFloorView>(R.id.floorView).hostListener = this;
        floorViewContainer.initForApplyToMode(this, viewModel);
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.validate, menu)
        return true
    }

    /**
     * Validate applies and closes the screen; every item, including validate, still goes to super,
     * which handles the other actions.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_validate) {
            onValidateClick()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every back press goes through this dialog: the keep-editing button only dismisses it, and
     * the exit button discards the view model's changes before the normal back handling closes the
     * screen.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.PlacementEditorExitTitle)
                .setMessage(R.string.PlacementEditorExitMessage)
                .setPositiveButton(R.string.PlacementEditorKeepEditing, null)
                .setNegativeButton(R.string.PlacementEditorExitCustomization) { dialog: DialogInterface?, which: Int ->
                    viewModel.cancelChanges()
                    super.onBackPressed()
                }
        builder.create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is made outside a ViewModelStore, so its onCleared never runs; its
        // pending loads are cancelled here.
        if (::viewModel.isInitialized) viewModel.cancel()
    }

    /**
     * Dispatch by request code: a replace result passes the chosen symbol id, and an accepted edit
     * refreshes the main symbol, but REQUEST_MAIN_SYMBOL_EDIT needs data while room options do
     * not. For example, REQUEST_MAIN_SYMBOL_EDIT with RESULT_OK and null data matches no branch
     * and does nothing. Define-area and edit-item results are handled whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REPLACE_ITEM && resultCode == RESULT_OK && data != null) {
            viewModel.replaceSelectedItem(data.getStringExtra("INTENT_SELECTED_SYMBOL"))
        } else if (requestCode == REQUEST_MAIN_SYMBOL_EDIT && resultCode == RESULT_OK && data != null) {
            viewModel.onMainSymbolEdited()
        } else if (requestCode == REQUEST_ROOM_OPTIONS_EDIT && resultCode == RESULT_OK) {
            viewModel.onMainSymbolEdited()
        } else if ((requestCode == REQUEST_MAIN_SYMBOL_EDIT || requestCode == REQUEST_ROOM_OPTIONS_EDIT) && resultCode == RESULT_CANCELED) {
            viewModel.onMainSymbolEditionCanceled()
        } else if (requestCode == REQUEST_DEFINE_AREA) {
            EstimatorDataContainer.editPolygonEditorSymbol(null)
        } else if (requestCode == REQUEST_EDIT_ITEM) {
            viewModel.onMainSymbolEdited()
        }
    }

    override fun isInSelectMode(): Boolean? {
        return false
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onExitPressed() {}

    /**
     * Changes are applied before RESULT_OK is set and the screen is finished.
     */
    private fun onValidateClick() {
        viewModel.applyChanges()
        setResult(RESULT_OK)
        finish()
    }

    override fun showOrHideExtraSymbols() {
        viewModel.showOrHideExtraSymbols()
    }

    /**
     * Called by the replace sheet: it hides the sheet, swaps the item in the view model, then
     * redraws the whole symbol list.
     */
    override fun onItemSelected(newItem: Symbol) {
        binding.replaceItemBottomSheetView.hide()
        viewModel.replaceSelectedItem(newItem.id)
        if (symbolsAdapter == null)
            return

        symbolsAdapter!!.notifyDataSetChanged()
    }

    override fun onItemDetailsSelected(newItem: Symbol) {}

    /**
     * The sub-item count and the multiple-symbols flag are passed only when the adapter is
     * created; later emissions only replace its items.
     */
    private fun displaySelectedObjects(listSymbols: List<ApplyToSymbolItem>) {
        if (symbolsAdapter == null) {
            symbolsAdapter = ApplyToSymbolsAdapter(this, listSymbols, viewModel.getSubItemsCount(), viewModel.isApplyingMultipleSymbols())
            binding.selectedSymbolsRecyclerView.setAdapter(symbolsAdapter)
            binding.selectedSymbolsRecyclerView.setItemAnimator(null)
        } else {
            symbolsAdapter?.let { adapter ->
                adapter.updateItems(listSymbols)
            }
        }
        // The item-count header is only shown while no main symbol is set, so it never overwrites
        // the main symbol's name.
        if (viewModel.mainSymbol.value == null) {
            binding.symbolName.setText(getString(R.string.PlacementEditorItemHeaderTitle, listSymbols.size))
        }
    }

    override fun onDeleteClick(applyToSymbolItem: ApplyToSymbolItem) {
    }

    override fun getAlternateCategoryId(subItemId: String?): String? {
        return viewModel.getAlternateCategoryId(subItemId)
    }
    /**
     * Fills the replace sheet with alternatives for the tapped item and the id of its current
     * symbol; the user's pick comes back through onItemSelected.
     */
    override fun onReplaceClick(item: ApplyToSymbolItem) {
        val replaceList = viewModel.getReplaceList(item)
        binding.replaceItemBottomSheetView.setScrim(binding.replaceItemScrim)
        val title = item.symbol.name
        binding.replaceItemBottomSheetView.setItems(this, replaceList, title, item.estimatedObject?.getObject()?.symbolID);
    }

    /**
     * Only task items open a form, and a missing label is passed as an empty string; taps on other
     * items do nothing.
     */
    override fun onDetailsClick(item: ApplyToSymbolItem) {
        if (item.symbol.isTask) {
            val session = viewModel.onEditSymbolItemClick(item)
            startActivityForResult(FormHelper.getEditEstimatorSymbolFormIntent(this, session, "Task", item.estimatedObject?.label
                    ?: ""), REQUEST_EDIT_ITEM)
        }
    }

    /**
     * The selection goes to the view model first; the whole list is then redrawn so the highlight
     * moves.
     */
    override fun onSymbolClick(position: Int) {
        viewModel.setSelectedSymbol(position)
        symbolsAdapter?.notifyDataSetChanged()
    }

    /**
     * Modules and plain items hide the detail fields, tasks show them, and every non-null symbol
     * sets the name; null falls back to the several-items header.
     */
    private fun updateMainSymbolUi(mainSymbol: Symbol?) {
        mainSymbol?.let { symbol ->
            if (symbol.isModule) {
                binding.symbolName.setText(symbol.name)
                binding.symbolDescription.setVisibility(View.GONE)
                binding.symbolSku.setVisibility(View.GONE)
                binding.symbolPrice.setVisibility(View.GONE)
                binding.symbolDetails.setVisibility(View.GONE)
            } else if (symbol.isTask) {
                updateMainSymbolTaskUi(symbol)
            } else {
                binding.symbolDescription.setVisibility(View.GONE)
                binding.symbolSku.setVisibility(View.GONE)
                binding.symbolPrice.setVisibility(View.GONE)
                binding.symbolDetails.setVisibility(View.GONE)
            }
            binding.symbolName.setText(symbol.name)
        } ?: run { updateSeveralItemsUi() }
    }

    /**
     * Shows the task's detail fields and hides the selected-symbols list.
     */
    private fun updateMainSymbolTaskUi(mainSymbol: Symbol) {
        val taskDescription = mainSymbol.description
        binding.symbolDescription.visibility = View.VISIBLE
        binding.symbolSku.visibility = View.VISIBLE
        binding.symbolPrice.visibility = View.VISIBLE
        binding.symbolDetails.visibility = View.VISIBLE
        binding.selectedSymbolsRecyclerView.visibility = View.GONE

        // Remove link from description
        if (taskDescription.contains("https")) {
            // Keeps only the text before the first "https": "Sand and paint https..." becomes
            // "Sand and paint ", and a description that starts with it becomes empty.
            val index = taskDescription.indexOf("https")
            val shortDescription = taskDescription.substring(0, index)
            binding.symbolDescription.text = shortDescription
        } else {
            binding.symbolDescription.text = taskDescription
        }
        binding.symbolDetails.setOnClickListener { v: View? -> onMainSymbolDetailsClick() }

        // SKU and price text come from the estimated object that the view model finds for the main
        // symbol's id.
        val estimatedObject = viewModel.getEstimatedObjectForId(mainSymbol.id)
        binding.symbolSku.text = estimatedObject.sku
        binding.symbolPrice.text = estimatedObject.getFormattedDetails()
        binding.symbolName.setText(mainSymbol.name)
    }

    /**
     * Does nothing when no main symbol is set; the form's result returns as
     * REQUEST_MAIN_SYMBOL_EDIT.
     */
    private fun onMainSymbolDetailsClick() {
        viewModel.mainSymbol.value?.let { mainSymbol ->
            val session = viewModel.onEditSymbolClick(mainSymbol)
            val placementEditor = viewModel.placementEditor
            startActivityForResult(FormHelper.getEditApplyToMainTaskIntent(this, session, "Task", placementEditor, mainSymbol.name), REQUEST_MAIN_SYMBOL_EDIT)
        }
    }

    private fun updateSeveralItemsUi() {
        // Falls back to a count of 0 while listSymbols has no value yet.
        binding.symbolName.setText(getString(R.string.PlacementEditorItemHeaderTitle, viewModel.listSymbols.value?.size ?: 0))
        binding.symbolDetails.setVisibility(View.GONE)
        binding.symbolDescription.setVisibility(View.GONE)
        binding.symbolSku.setVisibility(View.GONE)
        binding.symbolPrice.setVisibility(View.GONE)
    }

    private fun displayFloorsAndRooms(listItems: List<ApplyToPlaceItem>) {
        if (placesAdapter == null) {
            // The task flag is read only when the adapter is created, so a later change of main
            // symbol does not reach it.
            val isTask = viewModel.mainSymbol.value != null && viewModel.mainSymbol.value!!.isTask
            placesAdapter = ApplyToPlacesAdapter(this, listItems, isTask)
            binding.placesRecyclerView.setAdapter(placesAdapter)
            binding.placesRecyclerView.setItemAnimator(null)
        } else {
            placesAdapter?.let { adapter ->
                adapter.updateItems(listItems)
            }
        }
    }

    /**
     * The view model is updated first so that the new sub-item count can be pushed to the symbols
     * adapter; only the changed place row is redrawn.
     */
    override fun onPlaceChecked(item: ApplyToPlaceItem, position: Int) {
        viewModel.onPlaceChecked(item)
        symbolsAdapter?.setSubItemCount(viewModel.getSubItemsCount())
        placesAdapter?.notifyItemChanged(position)
    }

    override fun onPlaceClick(item: ApplyToPlaceItem) {
        // Only floor rows react to a click; room rows are ignored here.
        if (item.isFloor) {
            viewModel.selectFloorLevel(item)
        }
    }

    override fun onPlaceDetailsClick(item: ApplyToPlaceItem) {
        val session = viewModel.getFormSessionForPlace(item)
        // The room options form returns as REQUEST_ROOM_OPTIONS_EDIT, which onActivityResult
        // treats like a main-symbol edit.
        startActivityForResult(FormHelper.getEditEstimatorSymbolFormIntent(this, session, "Task", item.label), REQUEST_ROOM_OPTIONS_EDIT)
    }

    /**
     * This and the three handlers below pass the option and the row uid straight to the view
     * model.
     */
    override fun onWallsOptionChecked(isChecked: Boolean, uid: String) {
        viewModel.toggleWallOption(isChecked, uid)
    }

    override fun onCeilingOptionChecked(isChecked: Boolean, uid: String) {
        viewModel.toggleCeilingOption(isChecked, uid)
    }

    override fun onFloorOptionChecked(isChecked: Boolean, uid: String) {
        viewModel.toggleFloorOption(isChecked, uid)
    }

    override fun onOpeningsOptionChecked(isChecked: Boolean, uid: String) {
        viewModel.toggleOpeningsOption(isChecked, uid)
    }

    override fun defineArea(areaType: PolygonEditor.AreaType, uid: String) {
        // The symbol is parked in the shared EstimatorDataContainer for the area screen and
        // cleared again in onActivityResult for REQUEST_DEFINE_AREA, whatever that screen returns.
        // The area type travels as its swig integer value and the current room travels serialized.
        val estimatorSymbol = viewModel.getSymbolInstanceAtRowLevel(uid)
        EstimatorDataContainer.editPolygonEditorSymbol(estimatorSymbol)
        val intent = Intent(this, EstimatorAreaActivity::class.java)
        intent.putExtra("EXTRA_AREA_TYPE", areaType.swigValue())
        intent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(viewModel.currentRoom.value))
        startActivityForResult(intent, REQUEST_DEFINE_AREA)
    }


    /**
     * Zoom gestures on the floor view need no handling on this screen.
     */
    override fun onScaleBegin() {}

    override fun onScaleEnd() {}

    /**
     * The floor view gets the estimator through the view model rather than from
     * EstimatorDataContainer.
     */
    override fun getEstimator(): EstimateEditor = viewModel.estimator

    override fun onFloorViewChanged() {
        viewModel.onFloorViewChanged()
    }

    override fun showFloorSelectionDialog() {
        binding.floorBottomSheet.show()
    }

    /**
     * Scrolling to a room is a no-op on this screen.
     */
    override fun scrollToRoom(room: PMRoom) {
    }

    override fun openRoomImagesAndNotes(room: PMRoom) {
        openRoomImagesAndNotes(viewModel.plan, room)
    }

    override fun shouldDisplayPhotoNote(room: PMRoom) = viewModel.shouldDisplayPhotoNote(room)

    /**
     * Built as a property initializer, so it exists before onCreate passes it on; the same
     * position is used as the plan's floor index and as the list position.
     */
    private val onFloorSelectedListener = BottomSheetListView.OnItemSelectedListener { position ->
        viewModel.onFloorSelected(viewModel.plan.getFloorAt(position.toLong()), position)
    }

    companion object {
        /**
         * Distinct codes 304 to 308 let onActivityResult tell the child screens apart.
         */
        private const val REQUEST_REPLACE_ITEM = 304
        private const val REQUEST_MAIN_SYMBOL_EDIT = 305
        private const val REQUEST_ROOM_OPTIONS_EDIT = 306
        private const val REQUEST_DEFINE_AREA = 307
        private const val REQUEST_EDIT_ITEM = 308

        const val EXTRA_SELECTED_IDS = "EXTRA_SELECTED_IDS"
        const val EXTRA_ESTIMATOR_SECTION = "EXTRA_ESTIMATOR_SECTION"
        const val EXTRA_SELECTED_ROOM = "EXTRA_SELECTED_ROOM"

        /**
         * Writes exactly the extras onCreate checks for; a null or empty room uid is left out, so
         * onCreate then never calls setSelectedRoom.
         */
        fun getApplyToIntent(activity: BaseActivity, plan: PlanData, listSelectedIds: ArrayList<String>, section: Int, roomUid: String?): Intent {
            val intent = Intent(activity, EstimatorApplyToActivity::class.java)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            intent.putExtra(EXTRA_SELECTED_IDS, listSelectedIds)
            intent.putExtra(EXTRA_ESTIMATOR_SECTION, section)
            if (!roomUid.isNullOrEmpty()) {
                intent.putExtra(EXTRA_SELECTED_ROOM, roomUid)
            }
            return intent
        }
    }
}
