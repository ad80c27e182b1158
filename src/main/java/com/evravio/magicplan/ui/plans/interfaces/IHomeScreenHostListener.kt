package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.core.swig.PlanData

/** Interface to use to communicate with the main host class */
interface IHomeScreenHostListener {

    /** Open plan by plan data */
    fun openPlan(planData: PlanData)

    /** Notify that the plan is ready to be edited */
    fun onPlanReadyToBeEdited(planData: PlanData)

    /** Open purchase page */
    fun openPurchasePage()

    /** Open link */
    fun openLinkWithAuth(url: String)

    /** Open cloud activation Activity */
    fun openCloudActivationActivity()

    /** Open the correct onboarding depending on popup status and number of plans */
    fun openOnboarding(planIdToOpen: String?)

    /** Ask the host to open the workspace picker for performing a plan move */
    fun openPlanWorkspacePicker(planId: String)

    /** Open the workspace switcher dialog */
    fun openWorkspaceSwitcher()

    /** Perform the duplication of a plan */
    fun onDuplicatePlan(planId: String)
}
