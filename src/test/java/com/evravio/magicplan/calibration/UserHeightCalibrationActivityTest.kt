/*
 * Checks under Robolectric that the user-height calibration screen's height button shows the
 * height held by CalibrationManager, in the form Utils.formatDistance gives it.
 */
package com.evravio.magicplan.calibration

import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserHeightCalibrationActivityTest {

    @Test
    fun theHeightButtonShowsTheStoredUserHeight() {
        // setup() takes the activity through create, start and resume, so the button text is set
        // before it is read.
        val activity = Robolectric.buildActivity(UserHeightCalibrationActivity::class.java).setup().get()

        val button = activity.findViewById<TextView>(R.id.heightButton)
        // The expected text comes from the same formatter, so the check ties the button to the
        // stored value and not to a fixed string or unit.
        assertEquals(Utils.formatDistance(CalibrationManager.getUserHeight()), button.text.toString())
    }
}
