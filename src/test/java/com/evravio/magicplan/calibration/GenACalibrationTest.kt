package com.evravio.magicplan.calibration

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.evravio.magicplan.R
import com.evravio.magicplan.capture.SensorCalibrationActivity
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.calibration.fragments.Calibration3Fragment
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.evravio.magicplan.waitFor

@RunWith(RobolectricTestRunner::class)
class GenACalibrationTest {
    @Test
    fun theTutorialMailsTheCalibrationInviteThenShowsTheNextStep() {
        val server = StandInSession.server()
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        activity.onCalibrationOk(null)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.email).setText("me@example.com")
        activity.findViewById<View>(R.id.buttonSend).performClick()

        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is Calibration3Fragment }
        assertTrue(server.requestLog.any { it.startsWith("GET") && it.endsWith("/sendsensomail.php") })
    }

    @Test
    fun thePostureStepShowsTheWallHeightAndConfirmsIt() {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val activity = Robolectric.buildActivity(UserPostureCalibrationActivity::class.java).setup().get()
        val size = activity.findViewById<Button>(R.id.sizeButton)
        assertEquals(Utils.formatDistance(CalibrationManager.getCalibrationWallHeight()), size.text.toString())

        size.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container) is DimensionsPickerFragment)

        activity.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSensorCalibrationPlaysItsTutorialAndEndsOnTheSuccessDialog() {
        val activity = Robolectric.buildActivity(SensorCalibrationActivity::class.java).setup().get()
        val play = activity.findViewById<View>(R.id.play)
        play.performClick()
        assertEquals(View.GONE, play.visibility)

        activity.onStabilityStateChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
