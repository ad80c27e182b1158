package com.evravio.magicplan.ui.arcapture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.NativeObject
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowArCore
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.google.ar.core.Pose
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import com.evravio.magicplan.ui.arcapture.activities.ARCoreCaptureActivity
import com.evravio.magicplan.ui.arcapture.activities.ArBaseCaptureActivity
import com.evravio.magicplan.ui.arcapture.activities.OldArCoreCaptureActivity
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicViewRenderableWrapper
import com.google.ar.sceneform.rendering.ViewRenderable
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The ARCore capture screens open on the Sceneform stand-in. Without the camera permission they go as far
 * as asking for it; with it, both captures run on the ARCore stand-in's device (shadows of ARCore); the older one
 * draws through its own GL renderer, which the test calls as the GL thread would.
 */
@RunWith(RobolectricTestRunner::class)
class ArCoreCaptureTest {
    private fun <T : Activity> open(screen: Class<T>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra(ArBaseCaptureActivity.EXTRA_ROOM_SERIALIZABLE, Room())
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theArCoreCaptureAsksForTheCamera() {
        val activity = open(ARCoreCaptureActivity::class.java)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    private fun <T : NativeObject> T.wrapping(handle: Long) = apply {
        ReflectionHelpers.callInstanceMethod<Unit>(NativeObject::class.java, this, "setNativeObject",
            ClassParameter.from(java.lang.Long.TYPE, handle), ClassParameter.from(java.lang.Long.TYPE, 0L))
    }

    @After
    fun resetCore() = ShadowSwigJNI.reset()

    /** A new plan's ground floor, and the room handed to a capture: the core's new room on that floor. */
    private fun roomOnANewFloor(): Pair<Room, Floor> {
        val manager = ProjectManagerPrivate.Instance()
        val plan = manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        // The room handed to the capture wraps the core's new room on that floor, as the core attaches them
        val room = Room().wrapping(PMRoom.getCPtr(PMRoom.CreateRoom()))
        room.floor = com.evravio.magicplan.core.model.Floor().wrapping(Floor.getCPtr(floor))
        return room to floor
    }

    /** The capture opened, camera granted, on the given room; display frames come every 16 ms of the
     *  looper's clock, so the screen's endless animations let idleFor end. */
    private fun <T : Activity> startCapture(screen: Class<T>, room: Room): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(app, screen).putExtra(ArBaseCaptureActivity.EXTRA_ROOM_SERIALIZABLE, room)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    /** The device looks straight down from 1.4 m above each corner of a 4 m x 3 m room, a corner is
     *  set at each (and the given door's two sides on the first wall), then done: Done shows from the
     *  third corner on, the screen returns OK and the room (4 points, 12 m2) is on the floor. */
    private fun captureTheRoom(activity: Activity, floor: Floor, frames: () -> Unit, door: List<Float> = listOf()) {
        val down = floatArrayOf(-Math.sqrt(0.5).toFloat(), 0f, 0f, Math.sqrt(0.5).toFloat())
        val corners = listOf((0f to 0f) to R.id.cornerButton) + door.map { (it to 0f) to R.id.doorButton } +
            listOf(4f to 0f, 4f to 3f, 0f to 3f).map { it to R.id.cornerButton }
        var cornersSet = 0
        for ((at, button) in corners) {
            ShadowArCore.setCameraPose(Pose(floatArrayOf(at.first, 1.4f, at.second), down))
            frames()
            assertEquals(cornersSet >= 3, activity.findViewById<View>(R.id.doneButton).visibility == View.VISIBLE)
            activity.findViewById<View>(button).performClick()
            frames()
            if (button == R.id.cornerButton) cornersSet++
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.doneButton).visibility)
        activity.findViewById<View>(R.id.doneButton).performClick()
        frames()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1L, floor.roomCount)
        assertEquals(4L, floor.getRoomAt(0).pointCount)
        assertEquals(12.0, floor.getRoomAt(0).computeArea(), 1e-3)
    }

    @Test
    fun theRoomTheArCoreCaptureReturnsLandsInThePlan() {
        val (room, floor) = roomOnANewFloor()
        val controller = startCapture(ARCoreCaptureActivity::class.java, room)
        val activity = controller.get()
        fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        captureTheRoom(activity, floor, ::frames)
        controller.pause().stop().destroy()
    }

    @Test
    fun aDoorMarkedAlongAWallIsKeptInTheRoom() {
        val (room, floor) = roomOnANewFloor()
        val activity = startCapture(ARCoreCaptureActivity::class.java, room).get()
        fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        captureTheRoom(activity, floor, ::frames, door = listOf(1.5f, 2.5f))
        assertEquals(1L, floor.getRoomAt(0).wallItemsCount)
    }

    @Test
    fun theOlderArCoreCaptureAsksForTheCamera() {
        val activity = open(OldArCoreCaptureActivity::class.java)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun theRoomTheOlderArCoreCaptureReturnsLandsInThePlan() {
        val (room, floor) = roomOnANewFloor()
        val controller = startCapture(OldArCoreCaptureActivity::class.java, room)
        val activity = controller.get()
        // No GL thread runs here: the test calls the screen's renderer as it would, on a surface of the view's size
        val surface = activity.findViewById<GLSurfaceView>(R.id.surfaceview)
        activity.onSurfaceCreated(null, null)
        activity.onSurfaceChanged(null, surface.width, surface.height)
        fun frames() = repeat(3) {
            activity.onDrawFrame(null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

        captureTheRoom(activity, floor, ::frames)
        controller.pause().stop().destroy()
    }

    @Test
    fun aLabelsListenerIsToldOnceTheRenderableAndItsLabelAreThere() {
        val app = RuntimeEnvironment.getApplication()
        val wrapper = MagicViewRenderableWrapper(app, R.layout.view_ar_distance_label, R.id.label)
        var seen: Pair<Any?, Any?>? = null
        wrapper.setRenderableLoadedListener { seen = it to wrapper.labelView }
        // Sceneform ends a load after the listener is set (the stand-in's ends in the constructor): end one now
        val loaded = ViewRenderable.builder().setView(app, R.layout.view_ar_distance_label).build().get()
        ReflectionHelpers.callInstanceMethod<Unit>(wrapper, "onRenderableLoaded",
            ClassParameter.from(Integer.TYPE, R.id.label), ClassParameter.from(ViewRenderable::class.java, loaded))
        assertSame(loaded, seen!!.first)
        assertSame(loaded.view.findViewById<View>(R.id.label), seen!!.second)
    }
}
