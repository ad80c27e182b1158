/*
 * Shows the privacy preferences screen: a titled action bar with a PrivacyPreferencesFragment
 * placed in its container.
 */
package com.evravio.magicplan.ui.account.activities

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.account.fragments.PrivacyPreferencesFragment
import com.evravio.magicplan.ui.base.BaseActivity

@StabilityInferred(parameters = 0)
class PrivacyPreferencesActivity : BaseActivity() {

    override fun hasActionBarOverlay(): Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        setContentView(R.layout.activity_privacy_preferences)
        initActionBar(R.string.AnalyticsSettingsTitle, true)

        // fragment
        fragmentManager.beginTransaction()
            .replace(R.id.analyticsFragmentContainer, PrivacyPreferencesFragment())
            .commitAllowingStateLoss()
    }
}
