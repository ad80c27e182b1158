/*
 * Shows the app settings screen, built from an XML preference resource, and wires each entry to a
 * handler. initUI looks up the entries by key, sets their visibility from debug-build and
 * dev-server flags, loads the stored values and attaches new listeners; it runs at creation and
 * again on every resume. Changes go through Preferences, and Preferences.save() runs on every
 * pause. Turning on the save-pictures switch may start a storage permission request, which is
 * finished in onRequestPermissionsResult, and an OK result from the auto-sync activity refreshes
 * that entry's summary.
 */
package com.evravio.magicplan.ui.account.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.account.activities.SubscriptionsActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment
import com.evravio.magicplan.ui.prefs.activities.AutoSyncSettingsActivity
import com.evravio.magicplan.ui.prefs.activities.DebugActivity
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.FragmentsSliderUtil
import com.evravio.magicplan.util.PermissionUtil
import com.evravio.magicplan.util.Preferences

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * All entries are nullable because findPreference returns null for a key missing from the XML,
     * and every use goes through ?. so a missing entry is skipped.
     */
    private var cloud: Preference? = null
    private var autoSync: Preference? = null
    private var savePhotos: TwoStatePreference? = null
    private var units: Preference? = null
    private var crashNative: Preference? = null
    private var softReset: Preference? = null
    private var subscriptions: Preference? = null
    private var debugScreen: Preference? = null
    private var orientationSwitch: TwoStatePreference? = null

    private var version: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.fragment_settings)
        initUI()
        // The auto-sync entry is refreshed only here and after an OK result from its activity, not
        // on resume.
        updateAutoSyncUi()
    }

    override fun onResume() {
        super.onResume()
        // Runs initUI again so values changed while the screen was hidden, such as the unit system
        // or the orientation flag, show up again, and it reattaches listeners.
        initUI()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, after any setBoolean calls the listeners made while the screen was
        // shown.
        Preferences.save()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK refreshes the summary, so backing out of the auto-sync screen keeps the
        // old text.
        if (requestCode == REQUEST_AUTO_SYNC_SETTINGS && resultCode == Activity.RESULT_OK) {
            updateAutoSyncUi()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android returns an empty grantResults when the request is interrupted, and nothing
        // changes then. Only the first result is read because one permission is requested.
        if (requestCode == BaseActivity.RequestCode_Permission_Storage && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The switch was forced off when the request started, so a grant turns it on and
                // stores the flag here.
                savePhotos?.isChecked = true
                Preferences.setBoolean(context, "PREF_SAVE_TO_GALLERY", true)
            } else {
                // On refusal the switch stays off and the stored flag is left as it was.
                PermissionUtil.onPermissionRefused(activity, R.string.SavePlanPicturesPermissionMessageAndroid, Manifest.permission.WRITE_EXTERNAL_STORAGE, activity?.findViewById(android.R.id.content))
            }
        }
    }

    private fun initUI() {
        autoSync = findPreference(getString(R.string.app_settings_auto_sync))
        cloud = findPreference(getString(R.string.app_settings_cloud))
        savePhotos = findPreference(getString(R.string.app_settings_save_plan_pictures))
        units = findPreference(getString(R.string.app_settings_units))

        crashNative = findPreference(getString(R.string.app_settings_crash_native))
        softReset = findPreference(getString(R.string.app_settings_soft_reset))
        subscriptions = findPreference(getString(R.string.app_settings_subscriptions))
        debugScreen = findPreference(getString(R.string.app_settings_debug_screen))
        orientationSwitch = findPreference(getString(R.string.app_settings_orientation_switch))

        version = findPreference(getString(R.string.app_settings_version_number))
        // Subscriptions and the debug screen appear only with dev servers, and soft reset and the
        // native crash only in debug builds.
        subscriptions?.isVisible = MPEnvironment.useDevServers()
        version?.summary = MPApplication.getVersionName()
        softReset?.isVisible = MPApplication.isDebug()
        crashNative?.isVisible = MPApplication.isDebug()
        debugScreen?.isVisible = MPEnvironment.useDevServers()
        // The cloud entry is always hidden, though its click listener is still set below.
        cloud?.isVisible = false
        // Shown on tablets, or on any device once the orientation switch has been used, because
        // its handler sets PREF_DISPLAY_ORIENTATION_SETTING to true.
        orientationSwitch?.let { it -> it.isVisible = DisplayInfoUtil.checkIsTablet(context as Activity) || Preferences.getBoolean(context, "PREF_DISPLAY_ORIENTATION_SETTING") }
        savePhotos?.isChecked = Preferences.getBoolean(context, "PREF_SAVE_TO_GALLERY")

        units?.summary = getUnitSystemTitle()

        setPreferencesListeners()
    }

    private fun setPreferencesListeners() {
        savePhotos?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            onSavePlanPicturesChange(newValue as Boolean)
            // The return value decides whether the switch takes the new state. Turning it off is
            // always accepted. Turning it on is accepted only if storage permission is already
            // held. Without the permission, the handler starts the request and returns false, and
            // the switch stays off until the grant.
            !(newValue as Boolean) || PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        cloud?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(Intent(activity, CloudActivationActivity::class.java))
            true
        }
        autoSync?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(activity, AutoSyncSettingsActivity::class.java)
            // The request code is checked in onActivityResult.
            startActivityForResult(intent, REQUEST_AUTO_SYNC_SETTINGS)

            true
        }
        softReset?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            Preferences.softReset(context)
            true
        }
        debugScreen?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(activity, DebugActivity::class.java)
            startActivity(intent)
            true
        }

        crashNative?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            swig.Crash()
            true
        }

        subscriptions?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(Intent(activity, SubscriptionsActivity::class.java))
            true
        }
        units?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            onUnitsClick()
            true
        }
        orientationSwitch?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            onOrientationSwitchChange(newValue as Boolean)
            true
        }
    }

    private fun updateAutoSyncUi() {
        // If the remote config flag is off, the entry is hidden. No branch here makes it visible
        // again.
        if (!FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.config_auto_sync_enabled))) {
            autoSync?.isVisible = false
        } else if (Preferences.isAutoSyncEnabled()) {
            autoSync?.summary = getString(R.string.auto_sync_enabled)
        } else {
            autoSync?.summary = getString(R.string.auto_sync_disabled)
        }
    }

    private fun onSavePlanPicturesChange(newValue: Boolean) {
        if (newValue && !PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request code must match the check in onRequestPermissionsResult, which
            // checks the switch once the permission is granted.
            PermissionUtil.askForPermissions(this, BaseActivity.RequestCode_Permission_Storage, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Keeps the switch off while the permission dialog is open, and the stored flag is
            // left unchanged.
            savePhotos?.isChecked = false
            return
        }
        // Reached when the switch is turned off, or turned on with the permission already held.
        Preferences.setBoolean(context, "PREF_SAVE_TO_GALLERY", newValue)
    }

    private fun onOrientationSwitchChange(newValue: Boolean) {
        orientationSwitch?.isChecked = true
        // PREF_ORIENTATION_PORTRAIT stores the new switch value. PREF_DISPLAY_ORIENTATION_SETTING
        // makes the switch visible from then on, even on phones.
        Preferences.setBoolean(context, "PREF_ORIENTATION_PORTRAIT", newValue)
        Preferences.setBoolean(context, "PREF_DISPLAY_ORIENTATION_SETTING", true)
        (activity as BaseActivity).setToProperOrientation()
    }

    private fun onUnitsClick() {
        val bundle = Bundle()
        // Passes the current unit and precision setting to the dimension editor, with a flag
        // saying it was opened from preferences.
        bundle.putBoolean("EXTRA_FROM_PREFERENCES", true)
        bundle.putSerializable("setting", Preferences.getUnitAndPrecision())
        val dimensionsFragment = DimensionSettingsFragment()
        dimensionsFragment.arguments = bundle
        dimensionsFragment.setOnSettingsChangeListener(object : DimensionSettingsFragment.OnSettingsChangeListener {
            // onSave only refreshes the summary from Preferences, and onCancel pops the back
            // stack.
            override fun onSave() {
                units?.summary = getUnitSystemTitle()
            }

            override fun onCancel() {
                fragmentManager?.popBackStack()
            }
        })

        // The editor is placed in the host activity's bottom_fragment_container, so that activity
        // must contain that view.
        FragmentsSliderUtil.addFragmentFromBottom(activity, dimensionsFragment, true, false, R.id.bottom_fragment_container)
    }

    // Unit system 1 is metric, anything else is shown as imperial
    private fun getUnitSystemTitle(): String {
        return if (Preferences.getUnitSystem() == 1)
            getString(R.string.metric_system)
        else
            getString(R.string.imperial_system)
    }

    companion object {
        /**
         * Used only for the auto-sync activity, and matched in onActivityResult.
         */
        private const val REQUEST_AUTO_SYNC_SETTINGS = 0x01
    }
}
