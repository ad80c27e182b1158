/*
 * Callback that receives a selected plan as a pair of two strings.
 */
package com.evravio.magicplan.ui.common.interfaces

interface IPlanSelectedListener {
  fun onPlanSelected(plan: Pair<String, String>)
}
