/*
 * Hosts a symbol picker view that edits a custom module, with this activity registered as the
 * view's host listener. onCreate loads the module named by EXTRA_MODULE_ID and the plan sent as a
 * serialized extra, and getEditModuleIntent builds an intent carrying both. Results from child
 * screens arrive in onActivityResult: a new-task result adds the selected symbols, and an
 * edit-module result refreshes the view. The validate menu item saves the module and finishes with
 * RESULT_OK, while pressing back on a new module reports RESULT_CANCELED.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.databinding.ActivityCustomModuleBinding
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolCustomModuleHost

class CustomModuleActivity : EstimatorBaseActivity(), ISymbolCustomModuleHost {

    private lateinit var binding: ActivityCustomModuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.EstimatorCreateModule, true)

        binding.symbolPickerCustomModule.setHostListener(this)

        // The module editor is set up only when the id extra is present and not null; without it
        // the picker gets a plan but no module.
        if (intent != null && intent.hasExtra(EXTRA_MODULE_ID)) {
            intent
                .getStringExtra(EXTRA_MODULE_ID)
                ?.let {
                    binding.symbolPickerCustomModule.initCustomModuleEditor(it)
                }
        }

        // The key is the literal "EXTRA_PLAN" that getEditModuleIntent writes, and the plan is
        // read whether or not a module id was given.
        binding.symbolPickerCustomModule.setPlan(CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN")))

        // Only the presence of this extra is checked, not its value, so even a false value
        // switches the toolbar to the close icon.
        if (intent.hasExtra(EXTRA_IS_NEW_MODULE)) {
            setToolbarCloseIcon()
        }
    }

    override fun onCreateTaskClick() {
        // Do nothing here
    }

    /**
     * Returning null makes the inherited openRoomImagesAndNotes do nothing here, because its calls
     * on the estimator are null-safe.
     */
    override fun getEstimator(): EstimateEditor? = null

    override fun hasActionBarOverlay(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // RESULT_OK is set whenever the new-task request succeeds, even if the returned intent
        // lists no selected symbols.
        if (requestCode == REQUEST_NEW_TASK && resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.hasExtra("INTENT_SELECTED_SYMBOLS")) {
                binding.symbolPickerCustomModule.addTasks(
                    intent.getStringArrayListExtra("INTENT_SELECTED_SYMBOLS")!!
                )
            }
            setResult(Activity.RESULT_OK)
        } else if (requestCode == REQUEST_EDIT_MODULE) {
            if (resultCode == Activity.RESULT_OK) {
                binding.symbolPickerCustomModule.updateModuleUi()
                setResult(Activity.RESULT_OK)
            }
            // This runs for every edit-module result, including canceled ones, after the optional
            // UI refresh.
            binding.symbolPickerCustomModule.deleteSymbolInstance()
        }
    }

    override fun onBackPressed() {
        // Only a new module sets RESULT_CANCELED here; for an existing module, any RESULT_OK set
        // earlier by onActivityResult is kept.
        if (intent.hasExtra(EXTRA_IS_NEW_MODULE)) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    // region Menu

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_custom_module, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_validate) {
            onValidateClick()
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    private fun onValidateClick() {
        // The module is saved before the result is set and the activity finishes, so the caller's
        // RESULT_OK follows a completed save.
        binding.symbolPickerCustomModule.saveModule()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picker view is released through the host callback after the activity's own teardown.
        onDestroyView()
    }

    override fun onDestroyView() {
        binding.symbolPickerCustomModule.onDestroy()
    }

    companion object {
        /**
         * Request codes 1 and 303 tell the two kinds of child result apart in onActivityResult.
         */
        const val REQUEST_NEW_TASK = 1
        const val EXTRA_IS_NEW_MODULE = "EXTRA_IS_NEW_MODULE"

        const val REQUEST_EDIT_MODULE = 303
        const val EXTRA_MODULE_ID = "EXTRA_MODULE_ID"

        /**
         * The intent carries no EXTRA_IS_NEW_MODULE, so editing an existing module keeps the
         * normal toolbar icon and back behaviour.
         */
        fun getEditModuleIntent(context: Context, symbolId: String, plan: PlanData?): Intent {
            val intent = Intent(context, CustomModuleActivity::class.java)
            intent.putExtra(EXTRA_MODULE_ID, symbolId)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            return intent
        }
    }
}
