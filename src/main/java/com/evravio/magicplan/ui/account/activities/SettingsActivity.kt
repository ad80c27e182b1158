/*
 * Settings screen that copies stored preferences into switches and labels, and writes user changes
 * back through Preferences and AppPreferences. initUI rebuilds the whole screen on create and
 * again on every resume: it sets group visibility from the visibility of the rows inside each
 * group, loads switch states, refreshes summaries and re-attaches listeners. Each switch handler
 * stores its new value and then redraws the affected summary, or the whole backup section through
 * updateAutoSyncUi. That section keeps a chain where backup, then cellular data, then photos each
 * depend on the one before. Preferences are persisted in onPause, and the photo permission answer
 * returns through onRequestPermissionsResult.
 */
package com.evravio.magicplan.ui.account.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.extensions.toHtml
import com.evravio.magicplan.core.swig.Industries
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivitySettingsBinding
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment
import com.evravio.magicplan.ui.prefs.activities.AboutActivity
import com.evravio.magicplan.ui.prefs.activities.DebugActivity
import com.evravio.magicplan.util.PermissionUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class SettingsActivity : BottomNavBarActivity() {
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The binding must exist before initUI, since every view is reached through it.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideBackTransition = true
        initActionBar(R.string.AccountPreferences, true)
        initBottomNavBar(binding.bottomNavigationSettings)

        // On first start initUI runs twice, here and again from onResume.
        initUI()
    }

    /**
     * Refresh all the preferences values when resuming this activity.
     */
    override fun onResume() {
        super.onResume()
        // Setting isChecked here while the listeners from an earlier call are still attached fires
        // a handler whenever the stored value differs from the switch.
        initUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result refreshes the backup section; other results leave the screen as
        // it is.
        if (requestCode == REQUEST_AUTO_SYNC_SETTINGS && resultCode == RESULT_OK) {
            updateAutoSyncUi()
        }
    }

    /**
     * Persists the preferences when leaving this activity.
     */
    override fun onPause() {
        super.onPause()
        // Changes made through the setters are written out here.
        Preferences.save()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults means the request was interrupted, and nothing changes; only the
        // first entry is read because a single permission is requested.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_FOR_PHOTOS && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checking the switch fires onSavePlanPicturesChange(true), which now finds the
                // permission granted and stores PREF_SAVE_TO_GALLERY as true.
                binding.photoPreferenceValue.isChecked = true
                setPhotosSummary()
            } else {
                PermissionUtil.onPermissionRefused(
                    this,
                    R.string.SavePlanPicturesPermissionMessageAndroid,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, findViewById(android.R.id.content)
                )
            }
        }
    }

    private fun initUI() {
        // Reset and crash rows appear only in debug builds; the debug screen row appears in any
        // non-production app.
        binding.resetPreferenceLayout.isVisible = MPApplication.isDebug()
        binding.nativeCrashPreferenceLayout.isVisible = MPApplication.isDebug()
        binding.javaCrashPreferenceLayout.isVisible = MPApplication.isDebug()
        binding.debugPreferenceLayout.isVisible = !MPEnvironment.isProductionApp()

        // The developer group header is shown when at least one of its four rows is visible, so an
        // empty group is never drawn.
        binding.devPreferenceLayout.isVisible = binding.resetPreferenceLayout.isVisible
                || binding.nativeCrashPreferenceLayout.isVisible
                || binding.javaCrashPreferenceLayout.isVisible
                || binding.debugPreferenceLayout.isVisible

        binding.cloudPreferenceLayout.isVisible = Industries.IsCrimeSceneInvestigationActivated()

        // The orientation row appears only when PREF_DISPLAY_ORIENTATION_SETTING is set; the
        // switch itself reflects PREF_ORIENTATION_PORTRAIT.
        binding.orientationPreferenceLayout.isVisible = Preferences.getBoolean(
            this,
            "PREF_DISPLAY_ORIENTATION_SETTING"
        )
        binding.orientationPreferenceValue.isChecked = Preferences.getBoolean(
            this,
            "PREF_ORIENTATION_PORTRAIT"
        )

        // Like the developer group, the misc group is visible only if the cloud row or the
        // orientation row is.
        binding.miscPreferenceLayout.isVisible = binding.cloudPreferenceLayout.isVisible
                || binding.orientationPreferenceLayout.isVisible

        binding.photoPreferenceValue.isChecked = Preferences.getBoolean(
            this,
            "PREF_SAVE_TO_GALLERY"
        )

        // The 360 switch shows one feature flag while a different flag decides whether its row
        // appears at all.
        binding.photo360PreferenceValue.isChecked = AppPreferences.isFeatureEnabled("360GyroPreviewEnabled")
        binding.photo360PreferenceRow.isVisible = AppPreferences.isFeatureEnabled("Dermandar360Enabled")

        setPhotosSummary()
        setUnitsSummary()
        setPreferencesListeners()

        // This default summary stays only when updateAutoSyncUi does not overwrite it, for example
        // when the user is signed out or the backup card is hidden.
        binding.backupPreferenceSummary.text = getString(R.string.CloudBackupDisabled).toHtml()

        updateAutoSyncUi()
    }

    /**
     * Attaches the actions and view holder listeners to the preferences
     */
    private fun setPreferencesListeners() {
        binding.photoPreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            onSavePlanPicturesChange(isChecked)
        }

        binding.photo360PreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setFeatureEnabled("360GyroPreviewEnabled", isChecked)
        }

        // Each listener replaces the one set by the previous initUI call, so listeners are never
        // stacked.
        binding.cloudPreferenceLayout.setOnClickListener {
            startActivity(Intent(this, CloudActivationActivity::class.java))
        }

        binding.backupPreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            onBackupSwitchChange(isChecked)
        }

        binding.backupDataPreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            onCellularDataSwitchChange(isChecked)
        }

        binding.backupPhotosDataPreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            onIncludePhotosSwitchChange(isChecked)
        }

        binding.resetPreferenceLayout.setOnClickListener { Preferences.softReset(this) }
        binding.debugPreferenceLayout.setOnClickListener {
            startActivity(Intent(this, DebugActivity::class.java))
        }
        binding.nativeCrashPreferenceLayout.setOnClickListener { swig.Crash() }
        // Throws on the main thread on purpose, so the app crashes.
        binding.javaCrashPreferenceLayout.setOnClickListener { throw RuntimeException("You wanted this crash to happen") }

        binding.unitsPreferenceLayout.setOnClickListener { onUnitsClick() }
        binding.orientationPreferenceValue.setOnCheckedChangeListener { _, isChecked ->
            onOrientationSwitchChange(isChecked)
        }
        binding.acknowledgementsPreferenceLayout.setOnClickListener { acknowledgementClick() }
    }

    /**
     * Initialise and update the AutoSync settings UI. It checks if the user
     * is signed in or not in order to show or hide the backup layout.
     */
    private fun updateAutoSyncUi() {
        //If the user is not signed in the backup layout is hidden
        if (AppState.isSignedIn()) {
            // Each sub-card is shown only when the card above it is visible and its switch is on.
            // For example, with backup on and cellular off, the data card shows, the photos card
            // is hidden, and the summary reads CellularDataDisabled.
            binding.backupPreferenceLayout.visibility = View.VISIBLE
            // Assigning isChecked can fire a switch handler, which re-enters this method; that
            // handler receives the value just read from Preferences.
            binding.backupPreferenceValue.isChecked = Preferences.isAutoSyncEnabled()

            // This reads backupPreferenceCardLayout, whose visibility is not set here, while the
            // outer layout is what gets toggled above.
            binding.backupDataPreferenceCardLayout.visibility =
                if (binding.backupPreferenceCardLayout.visibility == View.VISIBLE && binding.backupPreferenceValue.isChecked) View.VISIBLE else View.GONE

            binding.backupDataPreferenceValue.isChecked = Preferences.isAutoSyncCellularEnabled()

            binding.backupPhotosDataPreferenceCardLayout.visibility =
                if (binding.backupDataPreferenceCardLayout.visibility == View.VISIBLE && binding.backupDataPreferenceValue.isChecked) View.VISIBLE else View.GONE

            binding.backupPhotosDataPreferenceValue.isChecked = Preferences.isAutoSyncImagesEnabled()

            // The summary follows the deepest enabled level: photos on or off, cellular off, or
            // backup off. When backup is off, the summary shows HTML text with underlines removed.
            if (binding.backupPreferenceCardLayout.visibility == View.VISIBLE) {
                if (binding.backupPreferenceValue.isChecked) {
                    if (binding.backupDataPreferenceValue.isChecked) {
                        if (binding.backupPhotosDataPreferenceValue.isChecked) {
                            binding.backupPreferenceSummary.text = getString(R.string.IncludePhotosEnabled)
                        } else {
                            binding.backupPreferenceSummary.text = getString(R.string.IncludePhotosDisabled)
                        }
                    } else {
                        binding.backupPreferenceSummary.text = getString(R.string.CellularDataDisabled)
                    }
                } else {
                    binding.backupPreferenceSummary.text = getString(R.string.CloudBackupSummary).toHtml()

                    UiUtil.stripUnderlines(binding.backupPreferenceSummary, this)
                }
            }
        } else {
            // When signed out, the whole backup layout is hidden and the switches are not
            // refreshed.
            binding.backupPreferenceLayout.visibility = View.GONE
        }
    }

    private fun onSavePlanPicturesChange(newValue: Boolean) {
        // From Android 13 (TIRAMISU) the storage permission is not requested; before that, turning
        // the option on without the permission starts a request instead of storing true.
        if (newValue && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.askForPermissions(this, REQUEST_WRITE_EXTERNAL_STORAGE_FOR_PHOTOS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Unchecking fires this handler again with false, which stores false until the
            // permission result arrives.
            binding.photoPreferenceValue.isChecked = false
            setPhotosSummary()
        } else {
            Preferences.setBoolean(this, "PREF_SAVE_TO_GALLERY", newValue)
            setPhotosSummary()
        }
    }

    /**
     * The text comes from the stored preference, not from the switch state.
     */
    private fun setPhotosSummary() {
        binding.photoPreferenceSummary.text = getString(
            if (Preferences.getBoolean(this, "PREF_SAVE_TO_GALLERY")) {
                R.string.localCopiesEnabled
            } else {
                R.string.localCopiesDisabled
            }
        )
    }

    private fun onOrientationSwitchChange(newValue: Boolean) {
        Preferences.setBoolean(this, "PREF_ORIENTATION_PORTRAIT", newValue)
        setToProperOrientation()
    }

    private fun onBackupSwitchChange(newValue: Boolean) {
        Preferences.setAutoSyncEnabled(newValue)
        // Turning backup off also clears cellular and photo sync, so the hidden sub-switches never
        // keep an enabled value.
        if (!newValue) {
            Preferences.setAutoSyncCellularEnabled(false)
            Preferences.setAutoSyncImagesEnabled(false)
        }
        updateAutoSyncUi()
    }

    private fun onCellularDataSwitchChange(newValue: Boolean) {
        Preferences.setAutoSyncCellularEnabled(newValue)
        // Disabling cellular sync also disables photo sync, which depends on it.
        if (!newValue) {
            Preferences.setAutoSyncImagesEnabled(false)
        }
        updateAutoSyncUi()
    }

    private fun onIncludePhotosSwitchChange(newValue: Boolean) {
        Preferences.setAutoSyncImagesEnabled(newValue)
        updateAutoSyncUi()
    }

    private fun acknowledgementClick() {
        startActivity(Intent(this, AboutActivity::class.java))
        startAnimOpenFromRight()
    }

    private fun onUnitsClick() {
        val arguments = Bundle()
        arguments.putBoolean("EXTRA_FROM_PREFERENCES", true)
        // The dialog starts from the current unit and precision; onSave only refreshes the label
        // here.
        arguments.putSerializable("setting", Preferences.getUnitAndPrecision())
        val dimensionSettingsFragment = DimensionSettingsFragment().apply {
            this.arguments = arguments
            setOnSettingsChangeListener(object : DimensionSettingsFragment.OnSettingsChangeListener {
                override fun onSave() {
                    setUnitsSummary()
                }

                override fun onCancel() {
                    // This pops the activity's platform fragmentManager back stack, while the
                    // dialog is shown on supportFragmentManager.
                    this@SettingsActivity.fragmentManager?.popBackStack()
                }
            })
        }

        dimensionSettingsFragment.show(supportFragmentManager, "UnitPickerFragment")
    }

    private fun setUnitsSummary() {

        // Meter strings are the default and remain when no branch below matches, including an
        // imperial unit whose name starts with neither 'f' nor 'i'.
        var title = getString(R.string.SettingUnitsMetricTitleM)
        var summary = getString(R.string.SettingUnitsSummaryM)

        val unitAndPrecision = Preferences.getUnitAndPrecision()
        if (unitAndPrecision.system.name == "IMPERIAL") {
            // Imperial units are told apart only by the first character of the name, so the name
            // must not be empty.
            when (unitAndPrecision.name[0]) {
                'f' -> {
                    title = getString(R.string.SettingUnitsImperialTitleFeet)
                    summary = getString(R.string.SettingUnitsSummaryFeet)
                }
                'i' -> {
                    title = getString(R.string.SettingUnitsImperialTitleInches)
                    summary = getString(R.string.SettingUnitsSummaryInches)
                }
            }
        } else if (unitAndPrecision.name.contains("cm")) {
            title = getString(R.string.SettingUnitsMetricTitleCm)
            summary = getString(R.string.SettingUnitsSummaryCm)
        } else if (unitAndPrecision.name.contains("mm")) {
            title = getString(R.string.SettingUnitsMetricTitleMm)
            summary = getString(R.string.SettingUnitsSummaryMm)
        }

        binding.unitsPreferenceValue.text = title
        // The chosen unit summary is placed into the SettingUnitsSummary format string.
        binding.unitsPreferenceSummary.text = getString(R.string.SettingUnitsSummary, summary)
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    companion object {
        private const val REQUEST_AUTO_SYNC_SETTINGS = 1
        /**
         * This code must match the one checked in onRequestPermissionsResult for the photo
         * permission request to be handled.
         */
        private const val REQUEST_WRITE_EXTERNAL_STORAGE_FOR_PHOTOS = 3004
    }
}
