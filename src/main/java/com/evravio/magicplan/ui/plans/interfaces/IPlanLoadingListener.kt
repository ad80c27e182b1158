/*
 * Listener with separate callbacks for plan loading starting and a plan, given by string id,
 * finishing.
 */
package com.evravio.magicplan.ui.plans.interfaces

interface IPlanLoadingListener {
    fun onPlanLoaded(planId: String)
    fun onPlanLoadingStarted()
}
