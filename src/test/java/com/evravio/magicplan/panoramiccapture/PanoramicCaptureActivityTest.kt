/*
 * Runs the panoramic capture screen while the test drives the accelerometer and magnetometer by
 * hand. startCapture registers both sensors on the shadow SensorManager between creating the
 * activity and calling setup(), then reads the private panoSDKMonitor field and waits for its core
 * to report it is initialised. holdUpright sends one reading from each sensor for a given heading,
 * and waitFor polls a condition while idling the main looper, failing after ten seconds. The tests
 * cover a full turn that returns a written panorama path, a single shot that resets instead of
 * stitching, and a close that finishes with RESULT_CANCELED.
 */
package com.evravio.magicplan.panoramiccapture

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.Button
import com.evravio.magicplan.R
import com.welletor.dmd_lib.DMD_Capture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PanoramicCaptureActivityTest {

    /**
     * Set in startCapture and used by holdUpright, so startCapture must run first in each test.
     */
    private lateinit var sensors: ShadowSensorManager

    // The device held upright, its camera facing `heading` degrees from north
    private fun holdUpright(heading: Double) {
        // All of gravity along +y and none on x or z is the accelerometer reading of a device
        // standing upright.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(0f, 9.81f, 0f)).build())
        // y stays at -40 while the horizontal part turns with the heading: at 0 degrees x is 0 and
        // z is -20; at 90 degrees x is -20 and z is 0.
        val rad = Math.toRadians(heading)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
            .setValues(floatArrayOf((-20 * sin(rad)).toFloat(), -40f, (-20 * cos(rad)).toFloat())).build())
        // Runs the main-looper work the two readings posted before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is fixed once; each round idles the main looper and sleeps 5 ms, which
        // gives work on other threads time to advance.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails with the description passed in once ten seconds have passed without the
            // condition holding.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun startCapture(): PanoramicCaptureActivity {
        // Without setup the controller only makes the instance, so sensors can be added to its
        // SensorManager before onCreate looks for them.
        val controller = Robolectric.buildActivity(PanoramicCaptureActivity::class.java)
        val activity = controller.get()
        sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        controller.setup()

        // The field is private, so it is read by reflection; if the name does not match,
        // getDeclaredField throws NoSuchFieldException.
        val shooter = PanoramicCaptureActivity::class.java.getDeclaredField("panoSDKMonitor")
            .apply { isAccessible = true }.get(activity) as DMD_Capture
        waitFor("the engine to start") { shooter.mIsCoreInitialized }
        return activity
    }

    @Test
    fun shootingAFullTurnReturnsThePanoramaPath() {
        val activity = startCapture()
        // An upright reading is sent before the shutter, so the first shot has an orientation.
        holdUpright(0.0)
        val shutter = activity.requireViewById<Button>(R.id.shutterButton)
        activity.onShutterClicked(shutter)

        var heading = 0.0
        // Turns 30 degrees per step for at most two full turns (24 readings), stopping early once
        // the activity finishes; heading % 360 sends 390 as 30.
        while (!activity.isFinishing && heading < 720) {
            holdUpright(heading % 360)
            heading += 30
        }
        waitFor("the panorama") { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val path = result.resultIntent.getStringExtra(PanoramicCaptureActivity.EXTRA_360_PHOTO)
        // The panorama is expected under a Panoramas folder in the external cache directory.
        assertEquals(activity.externalCacheDir.toString() + "/Panoramas/equi_z_n_none.jpg", path)
        // A non-zero length shows the file was written and not only named in the result.
        assertTrue(File(path!!).length() > 0)
    }

    @Test
    fun finishingAfterASingleShotStartsOverInsteadOfStitching() {
        val activity = startCapture()
        holdUpright(0.0)
        val shutter = activity.requireViewById<Button>(R.id.shutterButton)
        activity.onShutterClicked(shutter)
        holdUpright(0.0)
        // The second tap finishes: one shot cannot be stitched, so the shoot is reset
        activity.onShutterClicked(shutter)
        // A later reading 30 degrees on must not start stitching either: the screen stays open and
        // no panorama file appears.
        holdUpright(30.0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(File(activity.externalCacheDir, "Panoramas/equi_z_n_none.jpg").exists())
    }

    @Test
    fun closingReleasesTheShooterAndThenFinishes() {
        val activity = startCapture()
        // Finishing happens only after the shooter is released, so the test waits for it rather
        // than checking at once.
        activity.onCloseClicked(activity.requireViewById<Button>(R.id.closeButton))
        waitFor("the release") { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
