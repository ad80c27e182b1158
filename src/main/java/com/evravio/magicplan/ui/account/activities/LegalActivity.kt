/*
 * Shows the privacy screen: three rows open the terms, privacy and licence pages in the browser,
 * and an analytics switch controls statistics tracking. The preference records tracking as
 * disabled, so it is always stored as the negation of the switch. onStatisticsChanged is the
 * single path that updates the explanation text, the stored preference and the switch together,
 * both when the screen is built and on user taps.
 */
package com.evravio.magicplan.ui.account.activities

import android.os.Bundle
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.toHtml
import com.evravio.magicplan.databinding.ActivityLegalBinding
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class LegalActivity : BottomNavBarActivity() {

    private lateinit var binding: ActivityLegalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.Privacy, true)
        hideBackTransition = true

        // Because the stored flag means tracking is disabled, a stored true gives an unchecked
        // switch. Passing isFirstLaunch as true keeps the disable toast from showing just because
        // the screen opened.
        val checked = !Preferences.getBoolean(
            this,
            "PREF_DISABLE_STATISTICS_TRACKING"
        )
        onStatisticsChanged(checked, true)

        binding.termsLayout.setOnClickListener {
            openLinkInChrome(TERMS_URL)
        }
        binding.privacyPolicyLayout.setOnClickListener {
            openLinkInChrome(PRIVACY_URL)
        }
        binding.licenseAgreementLayout.setOnClickListener {
            openLinkInChrome(LICENCE_URL)
        }

        // Tapping the row inverts the switch's current state. Tapping the switch itself has
        // already toggled it, so its own listener passes isChecked unchanged.
        binding.privacyPreferencesLayout.setOnClickListener {
            onStatisticsChanged(!binding.analyticsSwitch.isChecked, false)
        }
        binding.analyticsSwitch.setOnClickListener {
            onStatisticsChanged(binding.analyticsSwitch.isChecked, false)
        }

        initBottomNavBar(binding.bottomNavigationLegal)
    }

    /**
     * Sets the HTML explanation text, strips its underlines, stores the inverted flag and then
     * syncs the switch. Setting isChecked here does not re-enter this method, because only click
     * listeners are attached.
     */
    fun onStatisticsChanged(isChecked: Boolean, isFirstLaunch: Boolean) {
        if (isChecked) {
            val thanks = getString(R.string.StatisticsThanks)
            binding.analyticsBodyText.text = thanks.toHtml()
        } else {
            // The hint appears only when the user disables tracking, not on screen setup.
            if (!isFirstLaunch) {
                UiUtil.toast(this, R.string.DisableTrackingHint)
            }
            val disclaimer = getString(R.string.StatisticsDisclaimer)
            binding.analyticsBodyText.text = disclaimer.toHtml()
        }

        // This runs after every text change so that each newly set HTML text is processed.
        UiUtil.stripUnderlines(binding.analyticsBodyText, this)
        Preferences.setBoolean(
            this,
            "PREF_DISABLE_STATISTICS_TRACKING",
            !isChecked
        )
        // The switch must be synced here for the row-tap and first-launch paths, where it has not
        // been toggled yet.
        binding.analyticsSwitch.isChecked = isChecked
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    companion object {
        private const val TERMS_URL =
            "https://www.vendor.example/terms-conditions/?utm_medium=app&utm_source=android&utm_campaign=legal"
        private const val PRIVACY_URL =
            "https://www.vendor.example/privacy-app/?utm_medium=app&utm_source=android&utm_campaign=legal"
        private const val LICENCE_URL =
            "https://www.vendor.example/license-agreement/?utm_medium=app&utm_source=android&utm_campaign=legal"
    }
}
