/*
 * Lets the user pick a workspace from WorkspaceDataContainer and returns its id to the caller with
 * RESULT_OK. When started with the transfer-dialog extra, picking a workspace other than the
 * current one checks Paywall for a plan there instead. No plan shows an information dialog, while
 * a plan shows a confirmation whose positive button returns the id. In that mode, picking the
 * current workspace does nothing, and items with a null or empty id are ignored in both modes.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.workspaces.WorkSpace
import com.evravio.magicplan.core.model.workspaces.WorkspaceDataContainer
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.databinding.ActivityWorkspacePickerBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.adapters.WorkspaceAdapter
import com.evravio.magicplan.ui.account.interfaces.IWorkspaceListener
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.util.LocalImageUtil

class WorkspaceActivity : BaseActivity(), IWorkspaceListener {


    private var workspaceAdapter: WorkspaceAdapter? = null
    private var listWorkSpace: MutableList<WorkSpace> = arrayListOf()
    private lateinit var binding: ActivityWorkspacePickerBinding
    /**
     * Nullable because it is read through intent?. Only true switches selectItem into transfer
     * mode.
     */
    private var showTransferPlanDialog: Boolean? = null

    companion object {
        const val EXTRA_WORKSPACE_SELECTED_ID = "EXTRA_WORKSPACE_SELECTED_ID"
    }


    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkspacePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to false, so a caller without the extra gets plain selection.
        showTransferPlanDialog = intent?.getBooleanExtra("EXTRA_SHOULD_OPEN_TRANSFER_DIALOG", false)

        initActionBar(R.string.Workspace, true)
        setToolbarCloseIcon()
        setRecyclerAdapter()
    }

    private fun setRecyclerAdapter() {
        // The adapter receives this same list instance.
        listWorkSpace = WorkspaceDataContainer.getAllWorkSpaceList(this)
        workspaceAdapter = WorkspaceAdapter(listWorkSpace,this@WorkspaceActivity)
        binding.workspaceRecycler.adapter = workspaceAdapter
    }

    override fun selectItem(item: WorkSpace) {
        // Without an id there is nothing to return or check against Paywall.
        if (item.id.isNullOrEmpty()) {
            return
        }
        if (showTransferPlanDialog == true) {
            if (item.id != Session.getCurrentWorkspace().id) {
                // Both a null plan and NONE count as having no subscription.
                if (Paywall.getSubscriptionPlan(item.id) == null || Paywall.getSubscriptionPlan(item.id) == Paywall.SubscriptionPlan.NONE) {
                    noSubInWorkspaceDialog()
                } else {
                    planMoveConfirmationDialog(item.id)
                }
            }
        } else {
            // Reuses the incoming intent as the result, so the caller gets back its original
            // extras plus the selected id.
            intent.putExtra(EXTRA_WORKSPACE_SELECTED_ID, item.id)
            setResult(Activity.RESULT_OK, intent)
            // Local company profile images are deleted only on this plain-selection path, not when
            // a transfer is confirmed.
            LocalImageUtil.deleteLocalCompanyProfileImages(this)
            finish()
        }
    }

    private fun planMoveConfirmationDialog(id: String?) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.moveProjectAlertTitle))
        alertDialog.setMessage(getString(R.string.moveProjectAlertMessage))
        // Only this button returns a result. Dismissing the dialog leaves the picker open for
        // another choice.
        alertDialog.setPositiveButton(getString(R.string.moveProjectAlertConfirm)) { _, _ ->
            intent.putExtra(EXTRA_WORKSPACE_SELECTED_ID, id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The neutral button serves as cancel and does nothing beyond closing the dialog.
        alertDialog.setNeutralButton(getString(R.string.Cancel)) { _, _ -> }
        alertDialog.create().show()
    }

    private fun noSubInWorkspaceDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.moveProjectAlertTitle))
        alertDialog.setMessage(getString(R.string.noSubInWorkspaceAlertMessage))
        // Informational only: no result is set and the picker stays open.
        alertDialog.setPositiveButton(getString(R.string.OK)) { _, _ -> }
        alertDialog.create().show()
    }
}
