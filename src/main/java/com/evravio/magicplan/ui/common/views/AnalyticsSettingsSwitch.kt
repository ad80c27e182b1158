/*
 * A Preference row that inflates its own switch layout and fills it according to settingType. For
 * statistics it sets a title, a switch that mirrors isChecked and reports each toggle to the
 * listener, and an HTML disclaimer. For personalization it sets only an HTML disclaimer. The
 * setters only store values, so they take effect the next time the row is bound.
 */
package com.evravio.magicplan.ui.common.views

import android.content.Context
import android.preference.Preference
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.toHtml
import com.evravio.magicplan.ui.account.interfaces.IAnalyticsPreferenceChangeListener
import com.evravio.magicplan.util.UiUtil

class AnalyticsSettingsSwitch(context: Context, attributesSet: AttributeSet) : Preference(context, attributesSet) {
	companion object {
		const val ANALYTICS_SETTING_STATISTICS = 0
		const val ANALYTICS_SETTING_PERSONALIZATION = 1
	}

	/**
	 * Set in onCreateView and read by onBindView, which looks up children here rather than in the
	 * view it is given.
	 */
	private lateinit var currentView: View
	private var settingType : Int? = ANALYTICS_SETTING_STATISTICS
	private var isChecked = false
	private var listener : IAnalyticsPreferenceChangeListener? = null
	
	override fun onCreateView(parent: ViewGroup?): View {
		super.onCreateView(parent)
		
		val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val result = layoutInflater.inflate(R.layout.analytics_settings_switch, parent, false)
		currentView = result

		return result
	}

	override fun onBindView(view: View?) {
		super.onBindView(view)
		
		// Any other settingType, including null, binds nothing beyond what the superclass does.
		when (settingType) {
			ANALYTICS_SETTING_STATISTICS -> {
				val title = currentView.findViewById<TextView>(android.R.id.title)
				title.text = context.getString(R.string.AnalyticsSwitchTitle)

				val switchView = currentView.findViewById<Switch>(R.id.analyticsSwitch)
				// Clearing the old listener before setting isChecked keeps the restored state from
				// being reported as a user change.
				switchView.setOnCheckedChangeListener(null)
				switchView.isChecked = isChecked
				switchView.setOnCheckedChangeListener { _, b -> 
					isChecked = b
					listener?.onStatisticsChanged(b)
				}

				val summaryView = currentView.findViewById<TextView>(android.R.id.summary)
				summaryView?.let {
					val text = context.getString(R.string.StatisticsDisclaimer)
					it.text = text.toHtml()
				}
				UiUtil.stripUnderlines(summaryView, context)
			}
			ANALYTICS_SETTING_PERSONALIZATION -> {
				val summaryView = currentView.findViewById<TextView>(android.R.id.summary)

				val text = context.getString(R.string.PersonalizationDisclaimer)
				summaryView.text = text.toHtml()

				UiUtil.stripUnderlines(summaryView, context)
			}
		}
	}
	
	
	// *  S E T T E R S  *
	// =========================================================================================================
	fun setSettingType(type: Int) {
		settingType = type
	}
	
	fun setIsChecked(isChecked: Boolean) {
		this.isChecked = isChecked
	}

	fun setListener(listener: IAnalyticsPreferenceChangeListener) {
		this.listener = listener
	}
}
