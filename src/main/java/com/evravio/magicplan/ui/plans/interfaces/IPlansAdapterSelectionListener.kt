/*
 * Contract exposing a readable and writable integer for the selected plan.
 */
package com.evravio.magicplan.ui.plans.interfaces

interface IPlansAdapterSelectionListener {
    var selectedPlan: Int
}
