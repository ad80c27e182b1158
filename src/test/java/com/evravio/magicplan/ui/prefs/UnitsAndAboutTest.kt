/*
 * Checks the units settings fragment and the about screen under Robolectric. Each units test hosts
 * DimensionSettingsFragment in a bare AppCompatActivity with the arguments the settings screen
 * would pass. It taps a tab, sometimes turns the precision wheel, presses Save, and reads back
 * Preferences.getUnitAndPrecision. Some tests then read lengths through Utils.formatDistance and
 * the wall height question. The saved unit is global preference state, so each case sets it first.
 */
package com.evravio.magicplan.ui.prefs

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.shadows.ShadowCalibration
import com.evravio.magicplan.ui.capture.activities.WallHeightQuestionActivity
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.ui.prefs.activities.AboutActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnitsAndAboutTest {
    @After
    fun resetWallHeight() = ShadowCalibration.ShadowCalibrationManager.reset()

    /**
     * Drains the main looper so that work posted by Save runs before the preferences are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The units row of the settings opens this fragment with these arguments; the settings screen itself can't start
     * here, as it reads the industries from a native the stand-in leaves null.
     */
    @Test
    fun theFeetTabSavedFromTheUnitSettingsKeepsImperialUnits() {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = Bundle()
        args.putDouble("valueInMeters", 1.7)
        args.putBoolean("EXTRA_FROM_PREFERENCES", true)
        // The saved setting goes in as a Serializable argument, so the fragment opens on
        // Setting._0_00m before Feet is tapped.
        args.putSerializable("setting", Preferences.getUnitAndPrecision())
        val units = Fragment.instantiate(host, DimensionSettingsFragment::class.java.name, args) as DimensionSettingsFragment
        var saved = false
        units.setOnSettingsChangeListener(object : DimensionSettingsFragment.OnSettingsChangeListener {
            override fun onSave() { saved = true }
            override fun onCancel() {}
        })
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // calls on the next lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, units).commitNow()

        host.findViewById<View>(R.id.feetButton).performClick()
        host.findViewById<View>(R.id.saveSettingsButton).performClick()
        idle()

        assertEquals(Setting.f_i_4, Preferences.getUnitAndPrecision())
        assertTrue(saved)
        // The core's lengths follow, to the quarter inch set, as the wall height question shows them.
        assertEquals("8' 2½\"", Utils.formatDistance(2.5))
        // Worked: 2.7 m is 106.30 in, or 8 feet and 10.30 in, which to the quarter inch is 10¼,
        // the label read below; likewise 2.5 m above is 98.43 in, or 8 feet 2.43 in, nearest
        // quarter 2½.
        CalibrationManager.setWallHeight(2.7)
        val question = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        assertEquals("(8' 10¼\") ?", question.findViewById<TextView>(R.id.wall_height_text_view).text.toString())
    }

    /** Each label of the feet and inches wheels saves its own precision: 0 whole inches, 1/2 halves, 1/8 eighths. */
    @Test
    fun theFeetPrecisionWheelSavesTheLabelsOwnPrecision() {
        // Each case gives the tab to tap, the wheel label to pick and the Setting that Save must
        // store. Every pass starts again from Setting._0_00m with a new host, so no case depends
        // on the one before.
        for ((tab, label, expected) in listOf(Triple(R.id.feetButton, "0", Setting.f_i), Triple(R.id.feetButton, "1/2", Setting.f_i_2),
                Triple(R.id.feetButton, "1/8", Setting.f_i_8), Triple(R.id.inchesButton, "1/8", Setting.i_8))) {
            Preferences.setUnitAndPrecision(Setting._0_00m)
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val args = Bundle()
            args.putDouble("valueInMeters", 1.7)
            args.putBoolean("EXTRA_FROM_PREFERENCES", true)
            args.putSerializable("setting", Preferences.getUnitAndPrecision())
            val units = Fragment.instantiate(host, DimensionSettingsFragment::class.java.name, args)
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, units).commitNow()

            host.findViewById<View>(tab).performClick()
            val wheel = host.findViewById<NumberPicker>(R.id.setting)
            // indexOf gives the wheel position of the label, so each label must be one of the
            // wheel's displayedValues for the tab that was tapped.
            val at = wheel.displayedValues.indexOf(label)
            wheel.value = at
            // Setting NumberPicker.value from code does not notify its listener, so the test fires
            // the listener by hand, as a user's scroll would, with 0 as the old value.
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 0, at)
            host.findViewById<View>(R.id.saveSettingsButton).performClick()
            idle()

            assertEquals(expected, Preferences.getUnitAndPrecision())
        }
        // Inches to the eighth: the wall height question reads its 2.50 m in inches alone
        val question = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        // The last case left Setting.i_8, so 2.5 m reads as 98.43 in, which to the eighth is 98⅜.
        assertEquals("(98⅜\") ?", question.findViewById<TextView>(R.id.wall_height_text_view).text.toString())
        // With Setting.f_i the result is whole inches: 8 feet 2.43 in gives 8' 2".
        Preferences.setUnitAndPrecision(Setting.f_i)
        assertEquals("8' 2\"", Utils.formatDistance(2.5))
    }

    /** Units opens on the saved precision and Save, the wheel untouched, keeps what it shows: inches 1/64; feet 1/8, Feet tapped. */
    @Test
    fun theUntouchedWheelSavesWhatItShows() {
        for ((saved, label) in listOf(Setting.i_64 to "1/64", Setting.f_i_8 to "1/8")) {
            Preferences.setUnitAndPrecision(saved)
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val args = Bundle()
            args.putDouble("valueInMeters", 1.7)
            args.putSerializable("setting", Preferences.getUnitAndPrecision())
            host.supportFragmentManager.beginTransaction().add(android.R.id.content,
                Fragment.instantiate(host, DimensionSettingsFragment::class.java.name, args)).commitNow()
            if (saved == Setting.f_i_8) host.findViewById<View>(R.id.feetButton).performClick()
            val wheel = host.findViewById<NumberPicker>(R.id.setting)
            // displayedValues[wheel.value] is the label the wheel shows; it is checked before Save
            // so that the saved value matches what was on screen.
            assertEquals(label, wheel.displayedValues[wheel.value])
            host.findViewById<View>(R.id.saveSettingsButton).performClick()
            idle()
            assertEquals(saved, Preferences.getUnitAndPrecision())
        }
    }

    @Test
    fun aboutShowsTheBundledLegalPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // lastLoadedUrl comes from the WebView's shadow and gives the URL the screen loaded.
        val url = shadowOf(about.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/legal-mentions/index.html", url)
        assertTrue(about.assets.open(url.removePrefix("file:///android_asset/")).read() > 0)
    }
}
