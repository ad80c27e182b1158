package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.core.swig.PlanData

/** Common interface to request changes to the plans project host in the children home fragments */
interface IHomeScreenViewListener {

    /** Show the free banner */
    fun showFreeBanner()

    /** Display confirmation dialog to delete project */
    fun displayDeleteDialog(planId: String)

    /** Request the duplication of the specified plan */
    fun openDuplicateProjectActivity(planId: String)

    /** Display FTP error popup */
    fun displayFTPError()

    /** Open purchase page */
    fun openPurchasePage()

    /** Open plan by plan id */
    fun openPlan(planId: String)

    /** Notify the host activity that this plan has been downloaded as the user is trying to open it */
    fun onPlanReadyToBeEdited(planData: PlanData)

    /** Request the update of all related UI with specific clickable property */
    fun updateWorkspaceUI(isClickable: Boolean)

    /** Open the plan workspace picker using the currently selected plan as the target to move */
    fun openPlanMoveWorkspacePicker()
}
