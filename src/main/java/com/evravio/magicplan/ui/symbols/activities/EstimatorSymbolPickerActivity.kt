/*
 * Activity that hosts an EstimatorSymbolPickerView so the user can pick estimator items and hand
 * their ids back to the caller as an activity result. onCreate finishes at once when
 * EstimatorDataContainer has no estimator; otherwise it passes the plan, the optional room and the
 * optional module id from the intent extras to the view, then registers itself as the view's host.
 * The view reports selection changes through onItemSelected, and selectedItemsCount then drives
 * the FAB, the options menu, the home button and back handling. Results for request codes defined
 * on the view are routed back to it in onActivityResult.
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
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.estimator.EstimatorDataContainer
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivitySymbolPickerBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.symbols.interfaces.IEstimatorSymbolPickerHost
import com.evravio.magicplan.ui.symbols.views.EstimatorSymbolPickerView
import com.evravio.magicplan.util.Logger

class EstimatorSymbolPickerActivity : BaseActivity(), IEstimatorSymbolPickerHost {

    /**
     * Inflated before the estimator check in onCreate, so it is set even when the activity
     * finishes early and onDestroy can still reach the view through onDestroyView.
     */
    private lateinit var binding: ActivitySymbolPickerBinding

    /**
     * Assigned only after the estimator check passes, so on the early-finish path it stays
     * uninitialized and must not be read.
     */
    lateinit var currentPlan: PlanData

    /**
     * Last selection size reported by the view; 0 means browse mode and any positive value means
     * selection mode.
     */
    var selectedItemsCount = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        binding = ActivitySymbolPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without an estimator in the shared container, finish and return before any extra is
        // read.
        if (EstimatorDataContainer.estimator == null) {
            Logger.logDebug("Estimator is null in EstimatorDataContainer")
            finish()

            return
        }
        currentPlan = CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN"))

        // The room and module extras are optional; the plan extra is always deserialized.
        if (intent.hasExtra("EXTRA_ROOM")) {
            val currentRoom = CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM"))
            binding.symbolPickerView.setRoom(currentRoom)
        }

        if (intent.hasExtra("EXTRA_MODULE_ID")) {
            binding.symbolPickerView.onCreateModuleClick(intent.getStringExtra("EXTRA_MODULE_ID"))
        }

        initActionBar(R.string.estimator_add_item, true)

        binding.symbolPickerView.setHostListener(this)
        binding.symbolPickerView.setPlan(currentPlan)

        // What the FAB does depends on the extras; see onAddItemsClick.
        binding.addItemsFab.setOnClickListener {
            onAddItemsClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // This check sits outside the else-if chain below, so REQUEST_CREATE_CUSTOM_TASK is handled on its
        // own and matches no branch there.
        if (requestCode == EstimatorSymbolPickerView.REQUEST_CREATE_CUSTOM_TASK) {
            binding.symbolPickerView.onTaskCreatedFromIntent(resultCode, intent)
        }
        // The custom-module result reaches the view whatever the resultCode, unlike the branches
        // below, which check for RESULT_OK.
        if (requestCode == EstimatorSymbolPickerView.REQUEST_CREATE_CUSTOM_MODULE) {
            binding.symbolPickerView.onBackFromCustomModuleCreation(resultCode)
        } else if (requestCode == EstimatorSymbolPickerView.REQUEST_EDIT_ITEM) {
            if (resultCode == Activity.RESULT_OK) {
                binding.symbolPickerView.onTaskEdited(null)
            }
        } else if (requestCode == EstimatorSymbolPickerView.REQUEST_APPLY_TO) {
            // A successful apply-to closes the picker with RESULT_OK but no data intent.
            if (resultCode == Activity.RESULT_OK) {
                binding.symbolPickerView.onApplyToSuccess()
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else if (requestCode == REQUEST_CODE_SHOW_HIDE_CATEGORIES) {
            if (resultCode == Activity.RESULT_OK) {
                binding.symbolPickerView.refreshData()
            }
        } else if (requestCode == EstimatorSymbolPickerView.REQUEST_CREATE_MODULE_FROM_TASKS) {
            // Any result other than OK closes the whole picker, with no result set here.
            if (resultCode == Activity.RESULT_OK) {
                binding.symbolPickerView.onBackFromCustomModuleCreation(resultCode)
            } else {
                finish()
            }
        } else if (requestCode == EstimatorSymbolPickerView.REQUEST_CODE_SIGN_IN) {
            // Refreshes after sign-in whatever the resultCode.
            binding.symbolPickerView.refreshData()
        }
    }

    /**
     * A null size counts as 0. For example, onItemSelected(3) sets the count to 3, shows the FAB
     * when the view is in a room, and rebuilds the menu so the title reflects 3 items.
     */
    override fun onItemSelected(size: Int?) {
        selectedItemsCount = size ?: 0

        binding.addItemsFab.visibility = if (isAddItemsFabVisible()) View.VISIBLE else View.GONE

        invalidateOptionsMenu()
    }

    /**
     * The menu is rebuilt on each invalidateOptionsMenu call: selection mode shows a close icon,
     * the add menu and a count title, and browse mode restores the default bar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (selectedItemsCount > 0) {
            val closeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close)
            closeDrawable?.setTint(ContextCompat.getColor(this, R.color.color_primary))

            supportActionBar?.setHomeAsUpIndicator(closeDrawable)

            menuInflater.inflate(R.menu.activity_symbol_picker_add, menu)

            supportActionBar?.title = String.format(
                getStringPluralized(
                    R.string.SymbolsSelectedItem,
                    R.string.SymbolsSelectedItems,
                    selectedItemsCount
                ),
                selectedItemsCount
            )

            // With the FAB hidden, the first item of the add menu is retitled ApplyTo.
            if (!isAddItemsFabVisible()) {
                menu?.getItem(0)?.title = getString(R.string.ApplyTo)
            }
        } else {
            setToolbarCloseIcon()

            initActionBar(R.string.estimator_add_item, true)

            menuInflater.inflate(R.menu.activity_symbol_picker, menu)

            // The validate item is shown only when the caller passed a category id; it returns a
            // single id through onValidateApplyToReplace.
            if (intent.hasExtra(EXTRA_CATEGORY_ID)) {
                menuInflater.inflate(R.menu.validate, menu)
            }

            // In task-only mode, module creation is hidden.
            if (intent.hasExtra(EXTRA_SHOW_ONLY_TASK)) {
                menu?.findItem(R.id.action_create_module)?.isVisible = false
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With nothing selected, home cancels and closes; otherwise it only clears the
                // selection and consumes the event by returning true.
                if (selectedItemsCount == 0) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    binding.symbolPickerView.clearSelection()
                    onClearSelection()
                    return true
                }
            }
            R.id.action_toggle_folders -> {
                onShowHideCategories(binding.symbolPickerView.getCurrentCategoryId())
            }
            R.id.action_add_to -> {
                binding.symbolPickerView.onApplyToClick()
            }
            R.id.action_create_module -> {
                binding.symbolPickerView.onCreateModule(null)
            }
            R.id.action_create_item -> {
                binding.symbolPickerView.onCreateTask()
            }
            R.id.action_validate -> onValidateApplyToReplace()
            R.id.action_manage_price_list -> binding.symbolPickerView.onManagePriceList()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the view release its resources through onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()

        onDestroyView()
    }

    /**
     * The result carries the picked id list and an EXTRA_ADD_TO_ESTIMATOR flag set to true.
     */
    override fun onSymbolsPicked(listSymbolsId: ArrayList<String>) {
        val intent = Intent()
        intent.putExtra(
            INTENT_SELECTED_SYMBOLS,
            listSymbolsId
        )
        intent.putExtra(
            EXTRA_ADD_TO_ESTIMATOR,
            true
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateTaskClick() {
        binding.symbolPickerView.onCreateTaskClick()
    }

    override fun onShowHideCategories(categoryId: String) {
        val intent = binding.symbolPickerView.getIntentForShowHideCategories(categoryId)
        // Matched in onActivityResult, where an OK result refreshes the view's data.
        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDE_CATEGORIES)
    }

    override fun onDetailsTaskClick(symbol: Symbol?) {
        // nothing to do
    }

    override fun openPriceListManager() {
        openPriceListWithAccessToken()
    }

    override fun onClearSelection() {
        invalidateOptionsMenu()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // The default back action closes the picker only at the root category with nothing
        // selected. Otherwise the view gets the first chance to handle back, and if it declines
        // while items are selected, the selection is cleared. For example, at the root with 2
        // items selected and the view returning false, the selection is cleared and the activity
        // stays open.
        if (binding.symbolPickerView.getCurrentCategoryId().isEmpty() && selectedItemsCount == 0) {
            super.onBackPressed()
        } else {
            if (!binding.symbolPickerView.onBackPressed()) {
                if (selectedItemsCount > 0) {
                    binding.symbolPickerView.clearSelection()
                }
            }
        }
    }

    override fun onDestroyView() {
        binding.symbolPickerView.onDestroy()
    }

    private fun onAddItemsClick() {
        // Task-only mode returns the selected ids directly. Otherwise items go to the cart when
        // the view is in a room or EXTRA_ADD_TAX is true. In any other case the click does
        // nothing.
        if (intent.hasExtra(EXTRA_SHOW_ONLY_TASK)) {
            onSymbolsPicked(binding.symbolPickerView.getSelectedSymbols() as ArrayList<String>)
        } else if (binding.symbolPickerView.isInRoom() || (intent.hasExtra(
                EXTRA_ADD_TAX
            ) && intent.getBooleanExtra(EXTRA_ADD_TAX, false))
        ) {
            binding.symbolPickerView.onAddToCartClick()
        }
    }

    private fun onValidateApplyToReplace() {
        val symbolId = binding.symbolPickerView.getSelectedItemId()

        // With no selected id, the activity stays open and no result is set.
        if (symbolId != null) {
            val intent = Intent()
            intent.putExtra(
                INTENT_SELECTED_SYMBOL,
                symbolId
            )

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun isAddItemsFabVisible(): Boolean {
        // The FAB shows when items are selected inside a room, and always in task-only mode or
        // when EXTRA_ADD_TAX is true, whatever the count. For example, a count of 0 with
        // EXTRA_SHOW_ONLY_TASK present still shows it.
        return (selectedItemsCount > 0 && binding.symbolPickerView.isInRoom()) ||
                intent.hasExtra(EXTRA_SHOW_ONLY_TASK) || (intent.hasExtra(EXTRA_ADD_TAX) && intent.getBooleanExtra(
            EXTRA_ADD_TAX,
            false
        ))
    }

    /**
     * Extra keys that callers use to configure the picker and to read its result intent.
     */
    companion object {

        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

        const val EXTRA_SHOW_ONLY_TASK = "EXTRA_SHOW_ONLY_TASK"

        const val EXTRA_ADD_TO_ESTIMATOR = "EXTRA_ADD_TO_ESTIMATOR"

        const val EXTRA_ESTIMATOR = "EXTRA_ESTIMATOR"

        const val INTENT_SELECTED_SYMBOLS = "INTENT_SELECTED_SYMBOLS"

        const val INTENT_SELECTED_SYMBOL = "INTENT_SELECTED_SYMBOL"

        const val EXTRA_ADD_TAX = "EXTRA_ADD_TAX"

        const val EXTRA_CAN_APPLY_TO = "EXTRA_CAN_APPLY_TO"

        /**
         * Used both to launch the show/hide-categories screen and to recognize its result.
         */
        const val REQUEST_CODE_SHOW_HIDE_CATEGORIES = 1000
    }
}
