/*
 * Exercises five settings screens under Robolectric, checking the state the app reads later: the
 * server flavor in Defaults, the auto-sync preferences, a core feature flag, a tracked-data
 * deletion flag and the default units label. Each test builds its activity and acts through views,
 * dialogs or preference callbacks. Dialogs are found through ShadowDialog.getLatestDialog, so each
 * lookup must follow the click that opens the dialog.
 */
package com.evravio.magicplan.ui.prefs

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.preference.CheckBoxPreference
import android.preference.PreferenceFragment
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import android.app.AlertDialog
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.ui.account.activities.PrivacyPreferencesActivity
import com.evravio.magicplan.ui.account.activities.SettingsActivity
import com.evravio.magicplan.ui.prefs.activities.AutoSyncSettingsActivity
import com.evravio.magicplan.ui.prefs.activities.DebugActivity
import com.evravio.magicplan.ui.prefs.activities.ServerPickerActivity
import com.evravio.magicplan.util.Preferences
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** The feature flags live in the core stand-in for the whole JVM. */
    @After
    fun clearFlag() = AppPreferences.setFeatureEnabled("SignInMandatory", false)

    @Test
    fun theServerPickersLocalChoicePointsTheAppAtTheAddressGiven() {
        // The picker is pointed at StandInServer's baseUrl, and the last two checks prove that a
        // request from Session then reaches that server's requestLog.
        val server = StandInServer.shared()
        val picker = Robolectric.buildActivity(ServerPickerActivity::class.java).setup().get()
        picker.findViewById<RadioButton>(R.id.stagingButton).performClick()
        assertEquals(Defaults.WebServicesFlavor.STAGING, Defaults.Get().webServicesFlavor)

        picker.findViewById<RadioButton>(R.id.customButton).performClick()
        // The custom choice opens an AlertDialog for the host; its positive button applies the
        // host, and the idle lets the picker refresh its endPoint label before the label is read.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.customHost).setText(server.baseUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Defaults.WebServicesFlavor.LOCAL, Defaults.Get().webServicesFlavor)
        assertEquals(server.baseUrl, picker.findViewById<TextView>(R.id.endPoint).text.toString())
        assertTrue(Session.newDeviceID().webServiceResponse.isSuccessful)
        assertTrue(server.requestLog.last().endsWith("/newdevice.php"))
    }

    @Test
    fun autoSyncSettingsAreKeptOnValidate() {
        val settings = Robolectric.buildActivity(AutoSyncSettingsActivity::class.java).setup().get()
        val enabled = settings.findViewById<CheckBox>(R.id.autoSyncEnabledCheckbox)
        // performClick toggles the box, so it is clicked only when unchecked; a click on a checked
        // box would turn auto-sync off.
        if (!enabled.isChecked) enabled.performClick()
        settings.findViewById<CheckBox>(R.id.autoSyncCellularCheckbox).performClick()
        // The regex strips every tag from the hint resource, for example "<b>x</b>" becomes "x",
        // so only the text the label shows is compared.
        assertEquals(settings.getString(R.string.auto_sync_hint_cellular).replace(Regex("<[^>]*>"), ""),
            settings.findViewById<TextView>(R.id.settingSummaryLabel).text.toString())

        // Validate stores both checkboxes and finishes with RESULT_OK, and the next four
        // assertions check each of these effects.
        shadowOf(settings).clickMenuItem(R.id.action_validate)

        assertTrue(Preferences.isAutoSyncEnabled())
        assertTrue(Preferences.isAutoSyncCellularEnabled())
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theDebugScreensSignInMandatoryBoxSetsTheFlagTheSplashScreenReads() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val fragment = debug.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        val box = fragment.findPreference(debug.getString(R.string.prefs_debug_sign_in_mandatory)) as CheckBoxPreference
        assertTrue(box.isChecked)

        // Preference.onClick is protected in the framework, so the test reaches it through
        // ReflectionHelpers.
        ReflectionHelpers.callInstanceMethod<Unit>(box, "onClick")   // the user's tap

        assertTrue(AppPreferences.isFeatureEnabled("SignInMandatory"))
    }

    @Test
    fun confirmingTheDeletionOfTrackedDataKeepsItsRowGoneOnTheNextVisit() {
        // Looks up the delete-data row in the given activity's analytics fragment; findPreference
        // returns null once the row is absent.
        fun deleteRowOf(privacy: Activity) = (privacy.fragmentManager.findFragmentById(R.id.analyticsFragmentContainer) as PreferenceFragment)
            .findPreference(privacy.getString(R.string.analytics_settings_delete_data))
        val privacy = Robolectric.buildActivity(PrivacyPreferencesActivity::class.java).setup().get()
        val row = deleteRowOf(privacy)
        row.onPreferenceClickListener.onPreferenceClick(row)   // the user's tap
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Preferences.getBoolean(privacy, "PREF_TRACKED_DATA_DELETED"))
        // A second, new PrivacyPreferencesActivity must build its screen without the row, so the
        // row's absence comes from the saved flag and not from the first activity's state.
        assertNull(deleteRowOf(Robolectric.buildActivity(PrivacyPreferencesActivity::class.java).setup().get()))
    }

    @Test
    fun onAFreshInstallSettingsOpensWithMetricUnits() {
        // Robolectric starts each test with empty shared preferences, so no units have been chosen
        // here and the label shows the default.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        assertEquals(settings.getString(R.string.SettingUnitsMetricTitleM), settings.findViewById<TextView>(R.id.unitsPreferenceValue).text.toString())
    }
}
