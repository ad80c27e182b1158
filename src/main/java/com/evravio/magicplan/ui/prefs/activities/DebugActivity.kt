/*
 * Shows a debug-only settings screen that lets a tester flip feature flags and turn on developer
 * tools at run time. The activity exits at once in the production app; otherwise it places a
 * single SettingsFragment in its content area. The fragment inflates its preference XML and then
 * finds each checkbox by key. For each checkbox it copies the current flag from AppPreferences
 * into the box and adds a listener that writes any change back. Two entries are not flags: one
 * shares crash reports, and the other switches StrictMode policies on or off.
 */
package com.evravio.magicplan.ui.prefs.activities

import android.os.Bundle
import android.os.StrictMode
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceFragment

import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.environment.MagicCrashReporter
import com.evravio.magicplan.core.events.SessionExpiredEvent
import com.evravio.magicplan.core.model.UserDataContainer

import org.greenrobot.eventbus.EventBus

/**
 * This activity only hosts the fragment; all preference logic sits in SettingsFragment below.
 */
class DebugActivity : PreferenceActivity() {

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Debug settings are not available in the production app
        if (MPEnvironment.isProductionApp()) {
            // finish() does not end onCreate, so the return is needed to stop the fragment from
            // being added to an activity that is already closing.
            finish()
            return
        }

        // When the activity is recreated, for example after a rotation, the fragment manager
        // restores the earlier fragment itself. This check keeps a second SettingsFragment from
        // being stacked on top of it.
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            fragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commit()
        }
    }

    /**
     * Each change listener here returns true, so the framework accepts the new value and updates
     * the checkbox. The flag value itself lives in AppPreferences.
     */
    class SettingsFragment : PreferenceFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // This must run before any findPreference call. Otherwise the lookups return null and
            // each "as CheckBoxPreference" cast throws.
            addPreferencesFromResource(R.xml.debug_preferences)

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_force_use_production))
                    as CheckBoxPreference)
                    .apply {
                        // The starting state comes from AppPreferences rather than from the value
                        // the preference framework stored, so AppPreferences decides what the box
                        // shows.
                        isChecked = AppPreferences.isFeatureEnabled("ForceUseProdServers")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("ForceUseProdServers", newValue)
                                // Changing the server choice while signed in posts
                                // SessionExpiredEvent and then signs the user out. For example, a
                                // signed-in user who ticks the box sets the flag to true and is
                                // signed out. A signed-out user only has the flag changed.
                                if (AppState.isSignedIn()) {
                                    EventBus.getDefault().post(SessionExpiredEvent())
                                    UserDataContainer.signOut()
                                }
                            }
                            // Returning true even when nothing was stored lets the checkbox show
                            // the new state.
                            true
                        }
                    }

            // The checkbox shows the inverse of the feature flag
            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_sign_in_mandatory))
                    as CheckBoxPreference)
                    .apply {
                        // Example: with SignInMandatory true the box starts unchecked. Ticking it
                        // gives newValue true, so false is stored.
                        isChecked = !AppPreferences.isFeatureEnabled("SignInMandatory")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("SignInMandatory", !newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_share_project_web))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("ShowWebShareProject")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("ShowWebShareProject", newValue)
                            }
                            true
                        }
                    }

            // The checkbox shows the inverse of the feature flag
            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_show_wall_move_handle))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = !AppPreferences.isFeatureEnabled("HideWallMoveHandle")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                // Same inversion as above: ticking "show" stores
                                // HideWallMoveHandle as false, and unticking stores true.
                                AppPreferences.setFeatureEnabled("HideWallMoveHandle", !newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_show_web_commenting))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("ShowWebCommenting")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("ShowWebCommenting", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_show_collaborators))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("InviteCollaborators")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("InviteCollaborators", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_in_browser_custom_objects))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("InBrowserCustomObjects")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("InBrowserCustomObjects", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_new_3D_viewer))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("New3DViewerEnabled")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("New3DViewerEnabled", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_new_3D_viewer_sample_project))
                    as CheckBoxPreference)
                    .apply {
                        isChecked = AppPreferences.isFeatureEnabled("New3DViewerSampleProjectEnabled")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("New3DViewerSampleProjectEnabled", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_react_native))
                    as CheckBoxPreference)
                    .apply {
                        // The key prefs_debug_react_native controls the flag
                        // "NewAddressScreenEnabled"; the flag name, not the key, is what the rest
                        // of the app reads through AppPreferences.
                        isChecked = AppPreferences.isFeatureEnabled("NewAddressScreenEnabled")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("NewAddressScreenEnabled", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager
                    .findPreference(getString(R.string.prefs_debug_welletor_360))
                    as CheckBoxPreference)
                    .apply {
                        // The key prefs_debug_welletor_360 controls the flag
                        // "Dermandar360Enabled".
                        isChecked = AppPreferences.isFeatureEnabled("Dermandar360Enabled")
                        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue is Boolean) {
                                AppPreferences.setFeatureEnabled("Dermandar360Enabled", newValue)
                            }
                            true
                        }
                    }

            (preferenceManager.findPreference(
                    getString(R.string.prefs_debug_crash_reporter)) as Preference)
                    .apply {
                        // This entry uses a click listener instead of a change listener, because
                        // it starts an action rather than holding a value. Returning true marks
                        // the click as handled.
                        onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                            onCrashReportClick()
                            true
                        }
                    }

            // No starting state is read here. The box shows whatever the preference framework
            // stored, and StrictMode policies are applied only when the box is toggled, not when
            // the screen opens.
            preferenceManager.findPreference(
                    getString(R.string.prefs_debug_strict_mode))
                    .apply {
                        (this as CheckBoxPreference).apply {
                            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                                if (newValue is Boolean) {
                                    if (newValue) {
                                        // The listener runs on the UI thread, so this thread
                                        // policy covers the main thread. It flags slow custom
                                        // calls and disk reads or writes by logging them and
                                        // flashing the screen.
                                        val threadPolicy = StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().detectDiskReads().detectDiskWrites().penaltyLog().penaltyFlashScreen().build()
                                        // detectAll turns on every VM-wide check the platform
                                        // offers, and each violation is only logged.
                                        val vmPolicy = StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build()
                                        StrictMode.setThreadPolicy(threadPolicy)
                                        StrictMode.setVmPolicy(vmPolicy)
                                    } else {
                                        // LAX turns off every thread check on the thread where it
                                        // is set.
                                        val threadPolicy = StrictMode.ThreadPolicy.LAX
                                        // This builder turns on no detection, so penaltyLog has
                                        // nothing to report and the VM checks are effectively off.
                                        val vmPolicy = StrictMode.VmPolicy.Builder().penaltyLog().build()
                                        StrictMode.setThreadPolicy(threadPolicy)
                                        StrictMode.setVmPolicy(vmPolicy)
                                    }
                                }
                                // Returned for every value, so the checkbox always takes the new
                                // state, including when newValue is not a Boolean.
                                true
                            }
                        }
                    }
        }

        /**
         * Passes the host activity to MagicCrashReporter.shareExceptions, which is called only
         * from the crash reporter entry's click listener.
         */
        private fun onCrashReportClick() {
            MagicCrashReporter.shareExceptions(activity)
        }
    }
}
