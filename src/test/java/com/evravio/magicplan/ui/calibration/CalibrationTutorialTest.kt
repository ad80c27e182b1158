package com.evravio.magicplan.ui.calibration

import android.os.Looper
import android.view.View
import com.evravio.magicplan.ui.calibration.activities.UserHeightCalibrationActivity
import com.evravio.magicplan.ui.dimensions.fragments.DimensionSettingsFragment
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.calibration.activities.CalibrationTutorialActivity
import com.evravio.magicplan.ui.calibration.fragments.Calibration1Fragment
import com.evravio.magicplan.ui.calibration.fragments.Calibration2Fragment
import com.evravio.magicplan.ui.capture.activities.CameraCalibrationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalibrationTutorialTest {
    @Test
    fun theTutorialLeadsToTheCameraCalibration() {
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(shown() is Calibration1Fragment)
        activity.onCalibrationOk(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is Calibration2Fragment)

        activity.calibrate(null)
        assertEquals(CameraCalibrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theUserHeightUnitChosenInTheSettingsIsKept() {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val activity = Robolectric.buildActivity(UserHeightCalibrationActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        activity.findViewById<View>(R.id.heightButton).performClick()
        idle()
        activity.findViewById<View>(R.id.unitLayout).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container)!!
        val settings = picker.childFragmentManager.fragments.filterIsInstance<DimensionSettingsFragment>().single()
        settings.requireView().findViewById<View>(R.id.feetButton).performClick()
        settings.requireView().findViewById<View>(R.id.saveSettingsButton).performClick()
        idle()
        activity.findViewById<View>(R.id.saveButton).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container))
        assertEquals(Setting.f_i_4, Preferences.getUnitAndPrecision())
    }
}
