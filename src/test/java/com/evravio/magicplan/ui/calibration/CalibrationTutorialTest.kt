/*
 * Drives the calibration screens under Robolectric: the tutorial's fragment steps, the user-height
 * unit picker, the camera calibration fed with 8x8 NV21 preview frames, and the IMU calibration
 * fed with sensor events. The camera tests point the web services at a StandInServer, either
 * through StandInSession or through the LOCAL flavor of Defaults. They then read its request log
 * and stored objects to check what was uploaded. Each calibration's outcome is read from the
 * AlertDialogFragment it shows when done, found through shownDialog. Calibration state held by the
 * ShadowCalibration managers is reset after every test so it cannot carry into the next.
 */
package com.evravio.magicplan.ui.calibration

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.util.Utils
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
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.ui.capture.activities.ImuCalibrationActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.util.Storage
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.After
import com.evravio.magicplan.shadows.ShadowCalibration
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.evravio.magicplan.waitFor
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CalibrationTutorialTest {
    // The calibration stand-in keeps what a calibration left, as the core would: cleared for the next test.
    @After
    fun resetCalibrations() {
        ShadowCalibration.ShadowCalibrationManager.reset()
        ShadowCalibration.ShadowARSessionJNI.reset()
    }

    @Test
    fun theTutorialLeadsToTheCameraCalibration() {
        // setup() takes the activity through create, start, resume and visible, so the first step
        // fragment is already in R.id.container when this returns.
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        // A lambda rather than a value, so each call reads whatever fragment the container holds
        // after the latest transaction.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(shown() is Calibration1Fragment)
        activity.onCalibrationOk(null)
        // The new step is only seen once the main looper has run its queued work, so the container
        // is checked after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is Calibration2Fragment)

        // calibrate both starts CameraCalibrationActivity and finishes the tutorial, which the two
        // assertions below check.
        activity.calibrate(null)
        assertEquals(CameraCalibrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theUserHeightUnitChosenInTheSettingsIsKept() {
        // Starts from metres with two decimals and a stored height of 1.75, so the button's label
        // can be compared with Utils.formatDistance in that unit.
        Preferences.setUnitAndPrecision(Setting._0_00m)
        CalibrationManager.setUserHeight(1.75)
        val activity = Robolectric.buildActivity(UserHeightCalibrationActivity::class.java).setup().get()
        assertEquals(Utils.formatDistance(1.75), activity.findViewById<TextView>(R.id.heightButton).text.toString())
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // Opening the height editor and then its unit row puts the unit picker in the bottom
        // container; each click needs an idle before the next view exists.
        activity.findViewById<View>(R.id.heightButton).performClick()
        idle()
        activity.findViewById<View>(R.id.unitLayout).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container)!!
        // The DimensionSettingsFragment sits among the picker's child fragments; single() fails if
        // there is none or more than one.
        val settings = picker.childFragmentManager.fragments.filterIsInstance<DimensionSettingsFragment>().single()
        settings.requireView().findViewById<View>(R.id.feetButton).performClick()
        settings.requireView().findViewById<View>(R.id.saveSettingsButton).performClick()
        idle()
        activity.findViewById<View>(R.id.saveButton).performClick()
        idle()
        // After saving, the bottom container is empty, the unit is Setting.f_i_4 and the stored
        // height is still 1.75 to within 0.01, so changing the unit did not alter the height.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container))
        assertEquals(Setting.f_i_4, Preferences.getUnitAndPrecision())
        assertEquals(1.75, CalibrationManager.getUserHeight(), 0.01)
    }

    /**
     * Returns null while no AlertDialogFragment is attached, so waitFor can poll it safely; only
     * the first such fragment is looked at.
     */
    private fun shownDialog(activity: androidx.fragment.app.FragmentActivity): AlertDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()?.dialog as AlertDialog?

    /** The camera calibration, opened from the tutorial, with the pattern in sight for 15 frames. */
    private fun calibrateTheCamera(): CameraCalibrationActivity {
        // S3's static client field is cleared so a client left from an earlier test is not reused
        // here.
        ReflectionHelpers.setStaticField(S3::class.java, "client", null)
        // Registers camera 0 with a sensor orientation of 90 degrees, so the calibration screen
        // has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val tutorial = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        tutorial.calibrate(null)
        // Built from the intent the tutorial started, so the calibration screen gets whatever
        // extras the tutorial put in it.
        val activity = Robolectric.buildActivity(CameraCalibrationActivity::class.java, shadowOf(tutorial).nextStartedActivity).setup().get()

        // The pattern in sight: a dark and a light half (NV21, 8x8)
        val frame = ByteArray(8 * 8 * 3 / 2) { if (it < 32) 20 else 200.toByte() }
        // 8 * 8 * 3 / 2 is 96 bytes: 64 luma bytes followed by 32 interleaved chroma bytes. The
        // first 32 bytes, the top four luma rows, are 20, and the rest are 200 stored as a byte.
        // The frames are fed one at a time, with a 40 ms pause and a main-looper idle after each,
        // so work the activity posts to the main thread runs between frames.
        repeat(15) {
            activity.onPreviewCameraFrame(frame, 8, 8)
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun theCameraCalibrationUploadsItsShotsAndKeepsItsValues() {
        // requestLog records each request as method and path, for example "PUT
        // /calibration.vendor.example/...", which the filters below match on.
        val server = StandInSession.server()
        val activity = calibrateTheCamera()
        // waitFor polls until the result dialog is attached; the calibration finishes off the test
        // thread.
        waitFor { shownDialog(activity) != null }
        assertEquals(activity.getString(R.string.ARCalibrationSuccess), shadowOf(shownDialog(activity)).message.toString())

        // The part of each key from the last '@' on is the shot's suffix, so of the 15 frames only
        // shots 1, 5 and 15 are uploaded as JPEGs.
        val uploads = server.requestLog.filter { it.startsWith("PUT /calibration.vendor.example/") }
        assertEquals(setOf("@1.jpg", "@5.jpg", "@15.jpg"), uploads.filter { it.endsWith(".jpg") }.map { it.substring(it.lastIndexOf('@')) }.toSet())
        // Exactly one XML report is uploaded; its object key is the path after "example/", and the
        // stored bytes are read back as text.
        val report = String(server.getObject("calibration.vendor.example", uploads.single { it.endsWith(".xml") }.substringAfter("example/")).data)
        // The report must start with the version line V2 and carry the 8x8 frame size and the fx
        // found; passing report as the message prints it if the check fails.
        assertTrue(report, report.startsWith("V2\n") && report.contains("width=8\nheight=8\nfx=6.928\n"))
        // The same values are written to the hardware file in the app's storage, as attributes of
        // a camera element.
        val hardware = File(Storage.getStorage(activity), MPApplication.HARDWARE_FILE_NAME).readText()
        assertTrue(hardware, hardware.contains("<camera width=\"8\" height=\"8\" fx=\"6.928\""))

        // Confirming the success dialog finishes the calibration screen.
        shownDialog(activity)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** An error ends the calibration: its report goes up with the error, and the screen is not held meanwhile. */
    @Test
    fun aCalibrationErrorIsReportedWithoutHoldingTheScreen() {
        // A server of its own, so the error's report is the only one it holds
        val server = StandInServer()
        // start() returns the server's address, and the LOCAL flavor points the web services at
        // it.
        Defaults.Get().selectWebServicesFlavor(Defaults.WebServicesFlavor.LOCAL, server.start())
        ReflectionHelpers.setStaticField(S3::class.java, "client", null)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        // Built without the tutorial's intent, since only the failure path is exercised.
        val activity = Robolectric.buildActivity(CameraCalibrationActivity::class.java).setup().get()
        try {
            val start = System.currentTimeMillis()
            // Called on the test's main thread; the 3 second bound checks that it returns without
            // waiting for the report upload.
            activity.manageOnCreateFailure(IllegalStateException("camera lost"))
            assertTrue(System.currentTimeMillis() - start < 3000)

            waitFor { shownDialog(activity) != null }
            // single() requires exactly one PUT of an XML file, the error report, whose stored
            // body must hold the exception's message.
            val report = server.requestLog.single { it.startsWith("PUT ") && it.endsWith(".xml") }.substringAfter("example/")
            assertTrue(String(server.getObject("calibration.vendor.example", report).data).contains("camera lost"))
        } finally {
            // Runs even when an assertion fails, so no later test talks to this stopped server
            // through a kept S3 client.
            server.stop()
            ReflectionHelpers.setStaticField(S3::class.java, "client", null)
        }
    }

    @Test
    fun theImuCalibrationKeepsTheSensorsValues() {
        // Robolectric's SensorManager starts with no sensors; the two below are created and added
        // by hand.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        // Both sensors are added before the activity is built, so they are there when it looks
        // them up.
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(gyroscope)
        val activity = Robolectric.buildActivity(ImuCalibrationActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.play_image_button).performClick()
        // The video player's completion is signalled by hand, as the player would at the end of
        // the tutorial video.
        shadowOf(activity.findViewById<android.widget.VideoView>(R.id.tutorial_video_view)).onCompletionListener.onCompletion(null)
        // The start button is found by its text among mainLayout's direct children; single() fails
        // if none or several match.
        val start = activity.findViewById<android.view.ViewGroup>(R.id.mainLayout).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<Button>()
                .single { it.text == activity.getString(R.string.IMUStartCalibration) }
        }
        start.performClick()
        // Events are sent only once the activity listens to both sensors, since sent earlier they
        // would reach no listener.
        waitFor { shadowOf(sensors).hasListener(activity, accelerometer) && shadowOf(sensors).hasListener(activity, gyroscope) }

        // The phone lies still on a table: gravity along -z, a small gyroscope bias
        repeat(50) {
            // Fifty identical pairs of readings: 9.81 m/s² on z from the accelerometer and 0.002
            // rad/s on x from the gyroscope.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build(), accelerometer)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, floatArrayOf(0.002f, 0f, 0f)).build(), gyroscope)
        }
        waitFor { shownDialog(activity) != null }
        // The success message must be shown, and confirming it ends the screen with RESULT_OK.
        assertEquals(activity.getString(R.string.SensorsCalibrationSuccess), shadowOf(shownDialog(activity)).message.toString())
        shownDialog(activity)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        assertTrue(CalibrationManager.isImuCalibrationDone())
        assertFalse(CalibrationManager.isImuCalibrationFailed())
        // The constant x reading of 0.002 is kept as the gyro bias, and the 9.81 on z comes out as
        // gravity=1.000.
        assertEquals("gyroBias=0.0020,0.0000,0.0000 gravity=1.000", CalibrationManager.getImuInfo())
    }

    @Test
    fun proceedShowsTheVideoStepWhoseCalibrateOpensTheCameraCalibration() {
        // Sets up the session's server before the email step sends anything.
        StandInSession.server()
        val activity = Robolectric.buildActivity(CalibrationTutorialActivity::class.java).setup().get()
        // OK leads to the email step; after Send, the container only reaches Calibration3Fragment
        // once sending completes, hence waitFor.
        activity.findViewById<View>(R.id.calibrationOkButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.widget.EditText>(R.id.email).setText("me@example.com")
        activity.findViewById<View>(R.id.buttonSend).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is com.evravio.magicplan.ui.calibration.fragments.Calibration3Fragment }

        activity.findViewById<View>(R.id.calibrationProceedButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val step = activity.supportFragmentManager.findFragmentById(R.id.container) as com.evravio.magicplan.ui.calibration.fragments.Calibration4Fragment
        val video = step.requireView().findViewById<android.widget.VideoView>(R.id.videoView)
        // onPrepared is called by hand, then 200 ms of looper time is run so whatever the step
        // schedules after preparation gets to run.
        shadowOf(video).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        step.requireView().findViewById<View>(R.id.play).performClick()
        // proceedLayout is checked visible only after the video completes; its first child starts
        // the camera calibration.
        shadowOf(video).onCompletionListener.onCompletion(null)
        val proceed = step.requireView().findViewById<android.view.ViewGroup>(R.id.proceedLayout)
        assertEquals(View.VISIBLE, proceed.visibility)
        proceed.getChildAt(0).performClick()
        assertEquals(CameraCalibrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCameraCalibrationTellsWhenItsReportCannotBeUploaded() {
        // The phone is offline: no server answers at the services' address
        val offline = StandInServer().run { val url = start(); stop(); url }
        // start() then stop() leaves an address at which no server answers, and the web services
        // are pointed at it.
        Defaults.Get().selectWebServicesFlavor(Defaults.WebServicesFlavor.LOCAL, offline)
        val activity = calibrateTheCamera()
        try {
            // Each upload is tried again and again before it is given up
            val deadline = System.currentTimeMillis() + 90_000
            // Waits up to 90 s of real time, idling the main looper every 50 ms so the dialog
            // posted after the failed uploads can appear, and stops early once it does.
            while (shownDialog(activity) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue("no result shown", shownDialog(activity) != null)
            // With no upload accepted, the failure message is shown instead of the success one.
            assertEquals(activity.getString(R.string.ARCalibrationFailure), shadowOf(shownDialog(activity)).message.toString())
        } finally {
            // The S3 client built against the unreachable address is cleared for later tests.
            ReflectionHelpers.setStaticField(S3::class.java, "client", null)
        }
    }
}
