/*
 * Single-method callback through which an implementer receives the statistics preference's new
 * checked state.
 */
package com.evravio.magicplan.ui.account.interfaces

interface IAnalyticsPreferenceChangeListener {
    fun onStatisticsChanged(checked: Boolean)
}
