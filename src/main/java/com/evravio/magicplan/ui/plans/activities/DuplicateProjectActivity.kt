/*
 * Collects the options for duplicating a plan and hands them back to the caller as an activity
 * result instead of doing the copy itself. On create it reads the plan id from the launching
 * intent. If the session has more than one workspace, it shows the current one and lets the user
 * pick another from a single-choice dialog. Otherwise it hides that picker. Tapping the validate
 * menu item packs the plan id, the chosen workspace, both switch states and any typed name into a
 * RESULT_OK intent, then finishes.
 */
package com.evravio.magicplan.ui.plans.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.workspaces.WorkSpace
import com.evravio.magicplan.databinding.ActivityDuplicateProjectBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity

class DuplicateProjectActivity: BaseActivity(), DialogInterface.OnClickListener {
    private lateinit var binding: ActivityDuplicateProjectBinding

    companion object {
        const val REQUEST_CODE_DUPLICATE_PLAN = 1234
        const val EXTRA_WORKSPACE_ID = "EXTRA_WORKSPACE_ID"
        const val EXTRA_PROJECT_NAME = "EXTRA_PROJECT_NAME"
        const val EXTRA_REMOVE_ANNOTATIONS = "EXTRA_REMOVE_ANNOTATIONS"
        const val EXTRA_REMOVE_ESTIMATE = "EXTRA_REMOVE_ESTIMATE"
    }

    private var planId: String? = null
    /**
     * Stays null when the session has one workspace or none. Otherwise it starts as the session's
     * current workspace and each dialog pick replaces it. onOptionsItemSelected adds it to the
     * result only when it is non-null.
     */
    private var currentWorkgroupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuplicateProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.Duplicate_Project, true)
        setToolbarCloseIcon()

        planId = intent.getStringExtra("EXTRA_PLAN_ID")
        // With a single workspace there is nothing to choose, so the container is hidden and no
        // workspace id is returned.
        if (Session.getWorkspaces().size > 1) {
            currentWorkgroupId = Session.getCurrentWorkspace().id
            binding.workgroup.text = Session.getCurrentWorkspace().name
            binding.workgroupContainer.setOnClickListener {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle(R.string.SelectWorkgroup)
                val workSpaceArray: List<WorkSpace> = Session.getWorkspaces()
                val workSpaceNameList = ArrayList<CharSequence>(10)
                for (ws in workSpaceArray) {
                    workSpaceNameList.add(ws.name)
                }
                // Filled in the same order as the name list, so the index the dialog reports
                // selects the matching workspace's id.
                val workSpaceIdList = ArrayList<String?>(10)
                for (ws in workSpaceArray) {
                    workSpaceIdList.add(ws.id)
                }
                // Recomputed from the session each time the dialog opens, so the preselected row
                // is the session's current workspace. It stays -1, meaning no row is preselected,
                // if no id matches.
                var selectedWorkSpaceIndex = -1
                for (i in workSpaceArray.indices) {
                    if (workSpaceArray[i].id == Session.getCurrentWorkspace().id) {
                        selectedWorkSpaceIndex = i
                        break
                    }
                }
                dialogBuilder.setSingleChoiceItems(
                    workSpaceNameList.toTypedArray(),
                    selectedWorkSpaceIndex
                ) { dialog, item ->
                    binding.workgroup.text = workSpaceNameList.get(item)
                    selectedWorkSpaceIndex = item
                    // For example, tapping the third row stores workSpaceIdList[2], the id of the
                    // workspace whose name is now shown.
                    currentWorkgroupId = workSpaceIdList.get(item)
                    dialog.dismiss()
                }

                val alert = dialogBuilder.create()
                alert.show()
            }
        } else {
            binding.workgroupContainer.visibility = View.GONE
        }
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.validate, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_validate) {
            val resultIntent = Intent()

            // Echoes back the plan id this screen was launched with. It is null if the caller did
            // not supply one.
            resultIntent.putExtra("EXTRA_PLAN_ID", planId)
            if (currentWorkgroupId != null) {
                resultIntent.putExtra(EXTRA_WORKSPACE_ID, currentWorkgroupId)
            }
            resultIntent.putExtra(EXTRA_REMOVE_ESTIMATE, binding.estimateSwitch.isChecked)
            resultIntent.putExtra(EXTRA_REMOVE_ANNOTATIONS, binding.annotationsSwitch.isChecked)

            // A blank name field leaves the extra out entirely, so the caller can tell that no new
            // name was entered.
            if (binding.projectName.text != null && binding.projectName.text?.length!! > 0) {
                resultIntent.putExtra(EXTRA_PROJECT_NAME, binding.projectName.text.toString())
            }
            setResult(Activity.RESULT_OK, resultIntent)

            finish()
        }


        // Other items, such as the toolbar close button, go to the base class. The validate branch
        // also reaches this call after finish().
        return super.onOptionsItemSelected(item)
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

}
