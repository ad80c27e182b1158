package com.evravio.magicplan.calibration

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import com.evravio.magicplan.shadows.ShadowCalibration
import com.evravio.magicplan.ui.calibration.fragments.Calibration4Fragment
import com.evravio.magicplan.ui.capture.activities.CameraCalibrationActivity
import java.time.Duration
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
class CalibrationScreensTest {
    // The calibration stand-in keeps the height saved, as the core would: cleared for the next test.
    @org.junit.After
    fun resetCalibrations() = ShadowCalibration.ShadowCalibrationManager.reset()

    @Test
    fun theTutorialMailsTheCalibrationInviteThenShowsTheNextStep() {
        val server = StandInSession.server()
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        // The handler is called directly with null here, while the fourth test taps
        // calibrationOkButton to reach the same email step.
        activity.onCalibrationOk(null)
        // Idling runs the pending fragment transaction so the email field exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.email).setText("me@example.com")
        activity.findViewById<View>(R.id.buttonSend).performClick()

        // The send completes asynchronously, so the test polls until the container holds the third
        // step rather than idling once.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is Calibration3Fragment }
        assertTrue(server.requestLog.any { it.startsWith("GET") && it.endsWith("/sendsensomail.php") })
    }

    @Test
    fun thePostureStepShowsTheWallHeightAndConfirmsIt() {
        // Metres with two decimals fixes the unit, so formatDistance yields the same text the
        // button shows whatever preferences an earlier test left.
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val activity = Robolectric.buildActivity(UserPostureCalibrationActivity::class.java).setup().get()
        val size = activity.findViewById<Button>(R.id.sizeButton)
        assertEquals(Utils.formatDistance(CalibrationManager.getCalibrationWallHeight()), size.text.toString())

        size.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the height opens the dimensions picker in the bottom container once the looper
        // has run its transaction.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container) is DimensionsPickerFragment)

        activity.findViewById<View>(R.id.nextButton).performClick()
        // Next confirms the height: the screen returns RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSensorCalibrationPlaysItsTutorialAndEndsOnTheSuccessDialog() {
        val activity = Robolectric.buildActivity(SensorCalibrationActivity::class.java).setup().get()
        val play = activity.findViewById<View>(R.id.play)
        play.performClick()
        // Play hides itself once the tutorial starts.
        assertEquals(View.GONE, play.visibility)

        // State 2 is fed straight to the handler; idling lets the success dialog fragment attach.
        activity.onStabilityStateChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails unless exactly one AlertDialogFragment is shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun proceedShowsTheVideoStepWhoseCalibrateOpensTheCameraCalibration() {
        StandInSession.server()
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.calibrationOkButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.email).setText("me@example.com")
        activity.findViewById<View>(R.id.buttonSend).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is Calibration3Fragment }

        activity.findViewById<View>(R.id.calibrationProceedButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val step = activity.supportFragmentManager.findFragmentById(R.id.container) as Calibration4Fragment
        val video = step.requireView().findViewById<VideoView>(R.id.videoView)
        // Robolectric's VideoView does not play media, so the test fires the prepared and
        // completion listeners by hand.
        shadowOf(video).onPreparedListener.onPrepared(null)
        // 200 ms of main-looper time lets delayed work queued after preparation run before Play is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        step.requireView().findViewById<View>(R.id.play).performClick()
        shadowOf(video).onCompletionListener.onCompletion(null)
        val proceed = step.requireView().findViewById<ViewGroup>(R.id.proceedLayout)
        // Completion reveals the proceed layout, whose first child opens the camera calibration.
        assertEquals(View.VISIBLE, proceed.visibility)
        proceed.getChildAt(0).performClick()
        assertEquals(CameraCalibrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePostureHeightSavedIsKeptAndShownOnOpening() {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val activity = Robolectric.buildActivity(UserPostureCalibrationActivity::class.java).setup().get()
        // With the shadow cleared by the After hook, a fresh opening shows 2.5.
        assertEquals(Utils.formatDistance(2.5), activity.findViewById<Button>(R.id.sizeButton).text.toString())
        activity.findViewById<View>(R.id.sizeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 2.75 is typed into the picker's field and saved, then Next confirms it.
        activity.findViewById<EditText>(R.id.uvalue).setText("2.75")
        activity.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // A second instance must read 2.75 back, so the saved height has to outlive the first
        // screen.
        val reopened = Robolectric.buildActivity(UserPostureCalibrationActivity::class.java).setup().get()
        assertEquals(Utils.formatDistance(2.75), reopened.findViewById<Button>(R.id.sizeButton).text.toString())
    }
}
