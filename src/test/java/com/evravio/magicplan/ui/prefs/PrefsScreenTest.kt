/*
 * Drives the preferences screen under Robolectric: with the unit setting saved as Setting._0_00m,
 * the industry row shows the SelectIndustry prompt, and a click on the unit row puts a
 * DimensionSettingsFragment into the bottom fragment container.
 */
package com.evravio.magicplan.ui.prefs

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.ui.prefs.activities.PrefsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrefsScreenTest {
    @Test
    fun thePreferencesShowNoIndustryYetAndTheUnitRowOpensTheUnitSettings() {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val prefs = Robolectric.buildActivity(PrefsActivity::class.java).setup().get()
        // Robolectric's paused main looper holds posted work and fragment transactions until it is
        // idled, so each check of the screen waits for this drain.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(prefs.getString(R.string.SelectIndustry), prefs.findViewById<TextView>(R.id.industries_value_text_view).text.toString())

        prefs.findViewById<View>(R.id.unit_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container) is DimensionSettingsFragment)
    }
}
