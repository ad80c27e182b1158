/*
 * Tests the shot-taking screens. CapturePickerActivity and its GroundCeilingPickerActivity variant
 * are opened with a maxShots extra and fed empty 8x8 NV21 preview frames after a shutter press,
 * and they return their shots as a serializable list in the result intent. PitchAdjusterActivity
 * is given such a list and returns one pitch correction per shot. A camera 0 with orientation 90
 * is registered before each test so the screens can open a camera.
 */
package com.evravio.magicplan.ui.capture

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.capture.activities.CapturePickerActivity
import com.evravio.magicplan.ui.capture.activities.GroundCeilingPickerActivity
import com.evravio.magicplan.ui.capture.activities.PitchAdjusterActivity
import com.evravio.magicplan.core.capture.CalibrationManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The camera's preview frames are handed to the screen as the camera would (NV21). */
@RunWith(RobolectricTestRunner::class)
class CapturePickerTest {
    @Before
    fun aBackCamera() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })

    private fun <T : CapturePickerActivity> open(screen: Class<T>, maxShots: Int): T {
        // The shot count travels as the "maxShots" extra, read back by the picker.
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("maxShots", maxShots)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The shutter press marks the next frame to be kept; the 96-byte empty frame then becomes the
     * shot, and idling lets the screen update its texts.
     */
    private fun shoot(activity: CapturePickerActivity) {
        activity.onShutter(null)
        activity.onPreviewCameraFrame(ByteArray(8 * 8 * 3 / 2), 8, 8)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the shots list the activity put in its result intent; the cast to a generic List is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private fun shots(activity: Activity) =
        shadowOf(activity).resultIntent.getSerializableExtra("shots") as List<CapturePickerActivity.Shot>

    @Test
    fun thePickerReturnsItsShotsOnceTheCountIsReached() {
        val activity = open(CapturePickerActivity::class.java, 2)
        val counter = activity.findViewById<TextView>(R.id.topMessage)
        // The counter shows which shot is being taken out of maxShots: 1/2 before any shot, 2/2
        // after the first.
        assertEquals("1/2", counter.text.toString())
        shoot(activity)
        assertEquals("2/2", counter.text.toString())
        // A frame with no shutter press is not kept
        activity.onPreviewCameraFrame(ByteArray(8 * 8 * 3 / 2), 8, 8)
        // The second kept shot reaches maxShots, so the activity sets RESULT_OK with two shots,
        // each a non-empty file in the cache directory.
        shoot(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val shots = shots(activity)
        assertEquals(2, shots.size)
        assertTrue(shots.all { it.image.length() > 0 && it.image.parentFile == activity.cacheDir })
    }

    @Test
    fun thePreviewComesUpCoveringTheScreen() {
        val activity = open(CapturePickerActivity::class.java, 2)
        val preview = activity.findViewById<SurfaceView>(R.id.surfaceView1)
        // The holder's registered callbacks are told the surface was created, as the platform
        // would, then 100 ms of looper time lets the preview start and lay out.
        shadowOf(preview).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(preview.holder) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val screen = preview.parent as View
        // The preview must be at least as wide and as tall as its parent, and the parent must have
        // been laid out with a non-zero width.
        assertTrue(preview.width >= screen.width && preview.height >= screen.height && screen.width > 0)
    }

    @Test
    fun theGroundCeilingPickerAsksForTheBaseThenTheTopOfTheWall() {
        val activity = open(GroundCeilingPickerActivity::class.java, 2)
        val message = activity.findViewById<TextView>(R.id.bottomMessage)
        // The first message asks for the base of the wall, and after one shot it asks for the top.
        assertEquals(activity.getString(R.string.ImagePickerAlignReticleBaseWall), message.text.toString())
        shoot(activity)
        assertEquals(activity.getString(R.string.ImagePickerAlignReticleTopWall), message.text.toString())
        shoot(activity) // still aimed down: the top of the wall is not taken
        assertEquals(activity.getString(R.string.ImagePickerAlignReticleTopWall), message.text.toString())
        // aimed 30 degrees up, handed over as ImuFragment hands it (gravity's pull, in g)
        activity.captureManager.updateImuFrame2(0.0, doubleArrayOf(0.0, 0.0, 0.0), doubleArrayOf(0.0, -0.866, 0.5))
        // Gravity (0, -0.866, 0.5) is a unit vector with 0.5 = sin 30° and 0.866 ≈ cos 30°; with
        // the phone aimed up, this shot is kept and the picker returns both shots.
        shoot(activity)
        assertEquals(2, shots(activity).size)
    }

    @Test
    fun thePitchAdjusterKeepsEachShotsPitchWithItsCorrection() {
        // Two shots built through the private (File, double) constructor, with pitches -12 and 7.5
        // degrees, each backed by a 16-byte file.
        val shots = ArrayList(listOf(-12.0, 7.5).map { pitch ->
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "shot$pitch.jpg").apply { writeBytes(ByteArray(16)) }
            CapturePickerActivity.Shot::class.java.getDeclaredConstructor(File::class.java, Double::class.java)
                .apply { isAccessible = true }.newInstance(file, pitch)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), PitchAdjusterActivity::class.java).putExtra("shots", shots)
        val activity = Robolectric.buildActivity(PitchAdjusterActivity::class.java, intent).setup().get()
        // Done, Undo, Done, Done: the undo takes back the first Done, so two Dones remain, one per
        // shot, and the activity then returns.
        activity.onDone(null)
        activity.onUndo(null)
        activity.onDone(null)
        activity.onDone(null)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val corrections = shadowOf(activity).resultIntent.getSerializableExtra("pitchCorrections") as List<CalibrationManager.PitchCorrection>
        // The corrections keep the shots' raw pitches in their order.
        assertEquals(listOf(-12.0, 7.5), corrections.map { it.rawPitch })
        // The line was left level: nothing to correct
        assertEquals(listOf(0.0, 0.0), corrections.map { it.correction })
    }
}
