/*
 * Lists the plans that are stored locally and activated, and returns the one the user picks.
 * initAdapter collects (plan id, plan name) pairs from the project manager's sorted metadata and
 * gives them to PlanPickerAdapter along with the currently selected id. The adapter reports a
 * choice through onPlanSelected, which sends the id and name back to the caller and closes the
 * screen.
 */
package com.evravio.magicplan.ui.common.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.OnSortedMetasCallback
import com.evravio.magicplan.core.swig.PlanIdWithMetaVector
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ActivityPlanPickerBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.adapter.PlanPickerAdapter
import com.evravio.magicplan.ui.common.interfaces.IPlanSelectedListener
import com.evravio.magicplan.util.Logger

class PlanPickerActivity : BaseActivity(), IPlanSelectedListener {

    companion object {
        const val EXTRA_SELECTED_PLAN_ID = "EXTRA_SELECTED_PLAN_ID"
        const val EXTRA_SELECTED_PLAN_NAME = "EXTRA_SELECTED_PLAN_NAME"
    }

    private lateinit var binding: ActivityPlanPickerBinding
    /**
     * Built only when the selected-plan extra is present; otherwise the activity finishes and this
     * stays unset.
     */
    lateinit var adapter: PlanPickerAdapter

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityPlanPickerBinding.inflate(layoutInflater)
        val view = binding.root

        setContentView(view)

        initAdapter()

        initActionBar(R.string.SelectPlan, true)
    }

    private fun initAdapter() {
        // Holds (plan id, plan name) pairs; the adapter is given this same list after
        // onSortedMetas returns.
        val metaVect = ArrayList<Pair<String, String>>()

        ProjectManagerPrivate.Instance().onSortedMetas(object : OnSortedMetasCallback() {
            override fun call(planIdsWithMeta: PlanIdWithMetaVector) {

                var index = 0
                val count = planIdsWithMeta.size
                while (index < count) {
                    val planIdWithMeta = planIdsWithMeta[index]
                    val planId = planIdWithMeta.first
                    val meta = planIdWithMeta.second

                    if (meta != null) {
                        val isLocalFile = meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Local)
                        // A plan is listed only if it has metadata, a non-empty id, a local
                        // storage location and is activated in the session; all others are skipped
                        // without notice.
                        if (planId != null && planId.isNotEmpty() && isLocalFile && Session.isPlanActivated(planId)) {
                            metaVect.add(Pair(planId, meta.name))
                        }
                    }
                    // Advances for skipped entries too, so the loop ends after count items.
                    ++index
                }

            }
        })

        // The same key carries the current selection in and the chosen plan out.
        val selectedPlanId = intent.getStringExtra(EXTRA_SELECTED_PLAN_ID)
        if (selectedPlanId == null) {
            Logger.logDebug("selectedPlanId is null in PlanPickerActivity")
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish()
        } else {
            // Init recycleview adapter
            adapter = PlanPickerAdapter(selectedPlanId, metaVect, this)
            binding.planPickerRecycler.adapter = adapter
        }
    }

    override fun onPlanSelected(plan: Pair<String, String>) {
        val returnIntent = Intent()
        returnIntent.putExtra(EXTRA_SELECTED_PLAN_ID, plan.first)
        returnIntent.putExtra(EXTRA_SELECTED_PLAN_NAME, plan.second)
        // first is the plan id and second its name, as paired in initAdapter.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
