/*
 * Runs ThetaShootTask from a WallHeightQuestionActivity against ThetaCameraStandIn and waits for
 * its callback, polling the main looper. It then checks that the photo file is on the camera, that
 * the pose set beforehand comes back as the orientation angle, and that progress reaches 100. Two
 * more tests page the tutorial and confirm a delete in the photo viewer, which returns RESULT_OK
 * with EXTRA_DELETE_360 set. The camera is started before each test and stopped after it, and its
 * address property is cleared.
 */
package com.evravio.magicplan.ui.theta

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.theta.activities.ThetaPhotoActivity
import com.evravio.magicplan.ui.theta.activities.ThetaTutorialActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import androidx.core.util.Pair
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.server.ThetaCameraStandIn
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.capture.activities.WallHeightQuestionActivity
import com.evravio.magicplan.ui.theta.tasks.ThetaShootTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The 360 camera's shoot and download, as the form screens run them, against the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThetaCameraTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own camera.
     */
    private val camera = ThetaCameraStandIn()

    @Before
    fun startCamera() = camera.start(0)

    @After
    fun stopCamera() {
        camera.stop()
        // System properties outlive the test, so the camera address setting is cleared for the
        // next one.
        System.clearProperty(ThetaCameraStandIn.CAMERA_ADDRESS_SETTING)
    }

    @Test
    fun aShotPhotoIsLoadedWithItsPose() {
        // The first pose value, 90.0, is what the test expects back as the photo's
        // orientationAngle.
        camera.setPose(90.0, 2.0, -1.0)
        val activity = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        var loaded: Pair<Photo, String>? = null
        var failed: Throwable? = null
        val progress = ArrayList<Int>()
        // onError stores a non-null Throwable even when given null, so the wait below also stops
        // on a failure.
        val done: ITaskCallback<Pair<Photo, String>> = object : ITaskCallback<Pair<Photo, String>> {
            override fun onSuccess(result: Pair<Photo, String>) { loaded = result }
            override fun onError(error: Throwable?) { failed = error ?: Exception() }
        }
        val onProgress = ISimpleTaskCallback<Int> { progress.add(it) }
        // The task holds the activity and callbacks through WeakReference; the local vals keep
        // them reachable while it runs.
        ThetaShootTask(WeakReference(activity), WeakReference(done), WeakReference(onProgress)).execute()

        // Polls for up to 10 s, idling the main looper every 10 ms so that callbacks posted to it
        // are delivered.
        val end = System.currentTimeMillis() + 10_000
        while (loaded == null && failed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(failed)
        // The string returned with the photo is a key of the camera's files.
        assertTrue(camera.files.containsKey(loaded!!.second))
        assertEquals(90.0, loaded!!.first.orientationAngle, 1e-9)
        // Progress ends at 100.
        assertEquals(100, progress.last())
    }

    @Test
    fun theTutorialPagesThroughItsThreeSteps() {
        val activity = Robolectric.buildActivity(ThetaTutorialActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.tutorial_view_pager)
        // The tutorial pager holds three pages, indexed 0 to 2.
        assertEquals(3, pager.adapter!!.count)
        // Moves to the last page, index 2.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun deletingFromTheViewerTellsTheForm() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThetaPhotoActivity::class.java)
        val activity = Robolectric.buildActivity(ThetaPhotoActivity::class.java, intent).setup().get()
        // Delete asks for confirmation; the positive button confirms it.
        shadowOf(activity).clickMenuItem(R.id.action_delete_360)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // RESULT_OK with EXTRA_DELETE_360 set is what tells the form that the photo went.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(ThetaPhotoActivity.EXTRA_DELETE_360, false))
    }
}
