package com.evravio.magicplan.ui.calibration

import android.os.Looper
import com.evravio.magicplan.R
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.calibration.activities.CalibrationTutorialActivity
import com.evravio.magicplan.ui.calibration.fragments.Calibration1Fragment
import com.evravio.magicplan.ui.calibration.fragments.Calibration2Fragment
import com.evravio.magicplan.ui.calibration.fragments.Calibration3Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalibrationTutorialTest {
    @Test
    fun theTutorialSendsTheCalibrationMailThenShowsItsLastStep() {
        val server = StandInSession.server()
        StandInSession.signInToCore("me@example.com")
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(shown() is Calibration1Fragment)
        activity.onCalibrationOk(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is Calibration2Fragment)

        activity.sendEmail("me@example.com", "Calibration", "model")
        val end = System.currentTimeMillis() + 10_000
        while (shown() !is Calibration3Fragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(shown() is Calibration3Fragment)
        assertTrue(server.requestLog.any { it.contains("sendsensomail") })
    }
}
