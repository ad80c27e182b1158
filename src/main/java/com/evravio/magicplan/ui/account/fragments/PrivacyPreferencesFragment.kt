/*
 * Shows the privacy settings screen, which has a statistics switch and a delete-data entry. The
 * switch's checked state is the inverse of the stored PREF_DISABLE_STATISTICS_TRACKING flag, and
 * the switch reports changes back through onStatisticsChanged. That method writes the inverted
 * value back and shows a toast when tracking is turned off. The delete entry appears only while
 * PREF_TRACKED_DATA_DELETED is false. Tapping it opens a confirmation dialog, and confirming
 * resets analytics data and removes the entry.
 */
package com.evravio.magicplan.ui.account.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.ui.account.interfaces.IAnalyticsPreferenceChangeListener
import com.evravio.magicplan.ui.common.views.AnalyticsSettingsSwitch
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class PrivacyPreferencesFragment : PreferenceFragment(), IAnalyticsPreferenceChangeListener {

    private lateinit var statisticsPreference: AnalyticsSettingsSwitch
    private lateinit var deleteDataPreference: Preference

    /**
     * Read once in onCreate; it decides whether the delete entry is shown at all and also guards
     * its click handler.
     */
    private var areTrackedDataDeleted: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Inflating the preference XML must happen before the findPreference lookups below, which
        // search the screen this call builds.
        addPreferencesFromResource(R.xml.fragment_privacy_preferences)
        areTrackedDataDeleted = Preferences.getBoolean(activity, "PREF_TRACKED_DATA_DELETED")

        statisticsPreference = findPreference(getString(R.string.analytics_settings_statistics)) as AnalyticsSettingsSwitch
        deleteDataPreference = findPreference(getString(R.string.analytics_settings_delete_data))

        statisticsPreference.setSettingType(0)
        // Inverted so the switch shows tracking as on when the stored disable flag is false; for
        // example, a stored true gives an unchecked switch.
        statisticsPreference.setIsChecked(!Preferences.getBoolean(activity, "PREF_DISABLE_STATISTICS_TRACKING"))
        // Registering this fragment routes every toggle of the switch to onStatisticsChanged.
        statisticsPreference.setListener(this)

        if (areTrackedDataDeleted) {
            preferenceScreen.removePreference(deleteDataPreference)
        } else {
            deleteDataPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (!areTrackedDataDeleted) {
                    deleteTrackedData()
                }
                // Returning true marks the click as handled.
                true
            }
        }
    }

    private fun deleteTrackedData() {
        val alertDialog =  AlertDialog.Builder(activity).create()
        alertDialog.setTitle(resources.getString(R.string.alertDeleteTrackDataTitle))
        alertDialog.setMessage(resources.getString(R.string.alertDeleteTrackDataMessage))
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog.setCancelable(false)

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, resources.getString(R.string.Delete)) { _, _ ->
            Analytics.resetAnalyticsData(activity.applicationContext)
            // Removing the entry stops a second delete from this screen after confirmation.
            preferenceScreen.removePreference(deleteDataPreference)
        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, resources.getString(R.string.Cancel)) { _, _ ->
           alertDialog.hide()
        }

        alertDialog.show()

    }

    override fun onStatisticsChanged(isChecked: Boolean) {
        if (!isChecked) {
            UiUtil.toast(activity, R.string.DisableTrackingHint)
        }
        // Stores the opposite of the switch state, matching the inversion used when the switch was
        // set up in onCreate.
        Preferences.setBoolean(activity, "PREF_DISABLE_STATISTICS_TRACKING", !isChecked)
    }
}
