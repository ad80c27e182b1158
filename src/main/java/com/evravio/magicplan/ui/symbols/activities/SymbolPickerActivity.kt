/*
 * Hosts the estimator's symbol picker screen. It reads a plan and an optional room from its
 * launching intent and hands them to symbolPickerView, then acts as that view's ISymbolPickerHost.
 * The view reports selection changes through onItemSelected. The stored count decides whether the
 * add button shows and which menu onCreateOptionsMenu inflates. Menu actions, the add button and
 * child-activity results are routed back into the view, while picking or validating ends the
 * screen with a RESULT_OK intent.
 */
package com.evravio.magicplan.ui.symbols.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.getStringPluralized
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.symbols.Symbol
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolPickerHost
import com.evravio.magicplan.ui.symbols.views.SymbolPickerView
import com.evravio.magicplan.util.Logger
import kotlinx.android.synthetic.main.activity_symbol_picker.*

class SymbolPickerActivity : BaseActivity(), ISymbolPickerHost {
    // region Variables
    var selectedItemsCount: Int = 0
    // Assigned only after the estimator check in onCreate passes, so it stays unset if that check
    // closes the screen early.
    lateinit var currentPlan: Plan
    // endregion

    // region Activity preparation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_picker)

        // Without an estimator in the shared container the picker closes and returns before any
        // extra is read or the view is wired.
        if (EstimatorDataContainer.estimator == null) {
            Logger.logDebug("Estimator is null in EstimatorDataContainer")
            finish()
            return
        }

        // The plan extra is required, because a missing one makes this non-null cast throw.
        currentPlan = intent.getSerializableExtra(EXTRA_PLAN) as Plan

        if (intent.hasExtra(EXTRA_ROOM)) {
            val room = intent.getSerializableExtra(EXTRA_ROOM) as Room
            symbolPickerView.setRoom(room)
        }

        if (intent.hasExtra("EXTRA_MODULE_ID")) {
            symbolPickerView.onCreateModuleClick(intent.getStringExtra("EXTRA_MODULE_ID"))
        }

        initActionBar(R.string.estimator_add_item, true)
        symbolPickerView.setHostListener(this)
        symbolPickerView.setPlan(currentPlan)
        addItemsFab.setOnClickListener {
            onAddItemsClick()
        }
    }
    // endregion

    // region Intents
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1010 is checked on its own, so its result reaches the view regardless of the
        // chain below. The else-if chain starts at 1009, and at most one of its branches runs.
        if (requestCode == 1010)
            symbolPickerView.onTaskCreatedFromIntent(resultCode, data)
        if (requestCode == 1009)
            symbolPickerView.onBackFromCustomModuleCreation(resultCode)
        else if (requestCode == 1011 && resultCode == Activity.RESULT_OK)
            symbolPickerView.onTaskEdited(null)
        else if(requestCode==1012 && resultCode== Activity.RESULT_OK){
            symbolPickerView?.onApplyToSuccess()
            setResult(Activity.RESULT_OK)
            finish()
        } else if (requestCode == REQUEST_CODE_SHOW_HIDE_CATEGORIES && resultCode == Activity.RESULT_OK) {
            symbolPickerView.refreshData()
        } else if (requestCode == 1013) {
            // For 1013 a cancelled child closes the picker too, while success goes to the same
            // handler used for 1009.
            if (resultCode == Activity.RESULT_OK) {
                symbolPickerView.onBackFromCustomModuleCreation(resultCode)
            } else {
                finish()
            }
        } else if (requestCode == 1014){
            symbolPickerView.refreshData()
        }
    }
    // endregion

    // region Listeners
    override fun onItemSelected(size: Int?) {
        // A null size counts as no selection. For example, selecting 2 items stores 2, shows the
        // add button only if isAddItemsFabVisible agrees, and rebuilds the menu so the title
        // follows.
        selectedItemsCount = size ?: 0
        addItemsFab.visibility = if(!isAddItemsFabVisible()) View.GONE else View.VISIBLE
        invalidateOptionsMenu()
    }

    override fun onDetailsTaskClick(symbol: Symbol?) {
    }
    // endregion

    // region Inflate Menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // With a selection the bar switches to a tinted close icon, the selection menu and a
        // pluralized title; for example, 3 selected gives the plural string formatted with 3.
        if(selectedItemsCount > 0){
            val drawableBack = ContextCompat.getDrawable(this, R.drawable.ic_close)
            drawableBack?.setTint(ContextCompat.getColor(this, R.color.color_primary))
            supportActionBar?.setHomeAsUpIndicator(drawableBack)
            menuInflater.inflate(R.menu.activity_symbol_picker_add, menu)
            supportActionBar?.let {
                it.title = String.format(getStringPluralized(this, R.string.SymbolsSelectedItem, R.string.SymbolsSelectedItems, selectedItemsCount), selectedItemsCount)
            }
            // When the add button is hidden, the first selection action is relabelled ApplyTo
            // instead.
            if(!isAddItemsFabVisible())
                menu?.getItem(0)?.let {
                    it.title = getString(R.string.ApplyTo)
                }
        }
        else{
            setToolbarCloseIcon()
            initActionBar(R.string.estimator_add_item, true)
            menuInflater.inflate(R.menu.activity_symbol_picker, menu)

            // The validate action appears only when a category id was passed in.
            if (intent.hasExtra(EXTRA_CATEGORY_ID)){
                menuInflater.inflate(R.menu.validate, menu)
            }

            // Task-only mode hides module creation.
            if (intent.hasExtra(EXTRA_SHOW_ONLY_TASK))
                menu?.findItem(R.id.action_create_module)?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }
    // endregion

    // region Items listeners
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
           android.R.id.home -> when {
               // Home first clears an active selection and consumes the event; only with nothing
               // selected does it cancel and close the picker.
               selectedItemsCount != 0 -> {
                   symbolPickerView.clearSelection()
                   onClearSelection()
                   return true
               }
               else -> {
                   setResult(Activity.RESULT_CANCELED)
                   finish()
               }
           }
            R.id.action_validate -> onValidateApplyToReplace()
            R.id.action_create_item -> symbolPickerView.onCreateTask()
            R.id.action_create_module -> symbolPickerView.onCreateModule(null)
            R.id.action_toggle_folders -> onShowHideCategories(symbolPickerView.currentCategoryId)
            R.id.action_manage_price_list -> symbolPickerView.onManagePriceList()
            R.id.action_add_to -> symbolPickerView.onApplyToClick()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onAddItemsClick(){
        when {
            // Task-only mode returns the selected ids straight to the caller. Otherwise items go
            // to the cart only inside a room or when the tax flag is true, and any other case does
            // nothing.
            intent.hasExtra(EXTRA_SHOW_ONLY_TASK) -> onSymbolsPicked(symbolPickerView.selectedSymbols as ArrayList<String>)

            symbolPickerView.isInRoom() || (intent.hasExtra(EXTRA_ADD_TAX) && intent.getBooleanExtra(EXTRA_ADD_TAX, false)) -> symbolPickerView.onAddToCartClick()
        }
    }

    private fun onValidateApplyToReplace(){
        // Nothing happens while no item is selected; otherwise the single id is returned under
        // INTENT_SELECTED_SYMBOL.
        symbolPickerView.selectedItemId?.let {
            val intent = Intent()
            intent.putExtra(INTENT_SELECTED_SYMBOL, it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    // endregion

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view through the host callback once the activity is destroyed.
        onDestroyView()
    }

    // region ISymbolPickerHost
    override fun onSymbolsPicked(listSymbolsId: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra(INTENT_SELECTED_SYMBOLS, listSymbolsId)
        // The id list is paired with EXTRA_ADD_TO_ESTIMATOR set to true.
        intent.putExtra(EXTRA_ADD_TO_ESTIMATOR, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateTaskClick() = symbolPickerView.onCreateTaskClick()

    override fun onShowHideCategories(categoryId: String) {
        // The view builds the intent, and a RESULT_OK answer under
        // REQUEST_CODE_SHOW_HIDE_CATEGORIES triggers refreshData in onActivityResult.
        startActivityForResult(symbolPickerView.getIntentForShowHideCategories(categoryId), REQUEST_CODE_SHOW_HIDE_CATEGORIES)
    }

    override fun openPriceListManager(url: String) {
        openLinkInChrome(url)
    }

    override fun onClearSelection(){
        invalidateOptionsMenu()
    }

    override fun getAnalyticsScreenName() = "SymbolPicker::Show"

    override fun onBackPressed() {
        // The order of checks matters: the default back runs only at the root with nothing
        // selected, then the view may consume the press, and otherwise an existing selection is
        // cleared. If none apply, the press is ignored.
        when{
            //if in root and no selected items
            symbolPickerView.currentCategoryId.isEmpty() && selectedItemsCount == 0 -> super.onBackPressed()
            //if manage to handle the back press return
            symbolPickerView.onBackPressed() -> {}
            //if has selected items clear selection
            selectedItemsCount > 0 -> symbolPickerView.clearSelection()
        }
    }

    override fun onDestroyView() {
        symbolPickerView.onDestroy()
    }

    override fun hasActionBarOverlay() = false
    // endregion

    // region Add Items handling
    private fun isAddItemsFabVisible(): Boolean{
        // && binds tighter than ||, so this is true when items are selected inside a room, in
        // task-only mode, or when the tax flag is true. For example, 0 selected with
        // EXTRA_SHOW_ONLY_TASK still returns true.
        return selectedItemsCount > 0
                && symbolPickerView.isInRoom()
                || intent.hasExtra(EXTRA_SHOW_ONLY_TASK)
                || (intent.hasExtra(EXTRA_ADD_TAX) && intent.getBooleanExtra(EXTRA_ADD_TAX, false))
    }
    // endregion


    companion object {
        const val EXTRA_PLAN = "EXTRA_PLAN"
        const val EXTRA_ROOM = "EXTRA_ROOM"
        const val EXTRA_CAN_APPLY_TO = "EXTRA_CAN_APPLY_TO"
        const val EXTRA_HAS_FLOOR = "EXTRA_HAS_FLOOR"
        const val EXTRA_ROOM_TYPE = "EXTRA_ROOM_TYPE"
        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        const val EXTRA_ESTIMATOR = "EXTRA_ESTIMATOR"
        const val EXTRA_ESTIMATOR_SECTION = "EXTRA_ESTIMATOR_SECTION"
        const val EXTRA_SHOW_ONLY_TASK = "EXTRA_SHOW_ONLY_TASK"
        const val EXTRA_ADD_TAX = "EXTRA_ADD_TAX"
        const val EXTRA_ADD_TO_ESTIMATOR = "EXTRA_ADD_TO_ESTIMATOR"

        /**
         * Request code for the show/hide categories screen, matched in onActivityResult.
         */
        const val REQUEST_CODE_SHOW_HIDE_CATEGORIES = 1000

        /**
         * Result keys: the list comes from onSymbolsPicked, and the single id from validation.
         */
        const val INTENT_SELECTED_SYMBOLS = "INTENT_SELECTED_SYMBOLS"
        const val INTENT_SELECTED_SYMBOL = "INTENT_SELECTED_SYMBOL"

    }
}
