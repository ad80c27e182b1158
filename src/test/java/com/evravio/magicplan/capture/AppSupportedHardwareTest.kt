/*
 * Checks that on the default Robolectric device, AppSupportedHardware.checkSupportAndRunCapture
 * shows the unsupported-device message in an AlertDialogFragment and does not run the capture
 * callback.
 */
package com.evravio.magicplan.capture

import android.app.AlertDialog
import android.os.Looper
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.calibration.activities.UserHeightCalibrationActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSupportedHardwareTest {
    @Test
    fun aDeviceWithoutCameraOrGyroscopeIsToldCaptureCannotRun() {
        // The calibration screen serves here only as a host with a support fragment manager for
        // the alert.
        val activity = Robolectric.buildActivity(UserHeightCalibrationActivity::class.java).setup().get()
        var launched = false
        AppSupportedHardware.checkSupportAndRunCapture(activity) { launched = true }
        // The fragment transaction is posted to the main looper, so idling it commits the alert
        // before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no alert or more than one alert was added.
        val alert = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        assertEquals(activity.getString(R.string.deviceDoesntSupportCapture), shadowOf(alert.dialog as AlertDialog).message.toString())
        assertFalse(launched)
    }
}
