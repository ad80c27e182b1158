package com.evravio.magicplan.capture

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.NativeObject
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.waitFor
import com.google.atap.tangoservice.Tango
import com.google.atap.tangoservice.TangoPointCloudData
import com.google.atap.tangoservice.TangoPoseData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The Tango capture runs on the Tango stand-in's device: standing in the middle of a 4 m x 3 m room
 * (turned 30° in the area description), the device turns to each wall in turn and the wall button
 * takes it; aiming at the first wall again closes the room, which lands on its floor.
 */
@RunWith(RobolectricTestRunner::class)
class TangoCaptureActivityTest {
    private fun <T : NativeObject> T.wrapping(handle: Long) = apply {
        ReflectionHelpers.callInstanceMethod<Unit>(NativeObject::class.java, this, "setNativeObject",
            ClassParameter.from(java.lang.Long.TYPE, handle), ClassParameter.from(java.lang.Long.TYPE, 0L))
    }

    @After
    fun reset() {
        Tango.reset()
        ShadowSwigJNI.reset()
    }

    // Quaternions as x, y, z, w
    private fun mul(a: DoubleArray, b: DoubleArray) = doubleArrayOf(
        a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
        a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
        a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
        a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2])

    /** The device upright 1.4 m above the origin, its back camera looking along [degrees] from +X. */
    private fun devicePose(degrees: Double, time: Double) = TangoPoseData().apply {
        val s = Math.sqrt(0.5)
        val turn = Math.toRadians(degrees - 90) / 2
        // Upright facing +Y is a quarter turn about X; then a turn about Z
        rotation = mul(doubleArrayOf(0.0, 0.0, Math.sin(turn), Math.cos(turn)), doubleArrayOf(s, 0.0, 0.0, s))
        translation = doubleArrayOf(0.0, 0.0, 1.4)
        timestamp = time
        baseFrame = TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION
        targetFrame = TangoPoseData.COORDINATE_FRAME_DEVICE
        statusCode = TangoPoseData.POSE_VALID
    }

    /** What the depth camera (x right, y down, z forward) sees of a wall square in front of it, [distance] away. */
    private fun wallSeen(distance: Double, time: Double) = TangoPointCloudData().apply {
        val grid = (-25..25).flatMap { i -> (-25..25).map { j -> floatArrayOf(i * 0.02f, j * 0.02f, distance.toFloat(), 1f) } }
        numPoints = grid.size
        points = ByteBuffer.allocateDirect(grid.size * 16).order(ByteOrder.nativeOrder()).asFloatBuffer()
        grid.forEach { points.put(it) }
        points.rewind()
        timestamp = time
    }

    @Test
    fun theWallsTakenAroundTheRoomMakeTheRoomOnItsFloor() {
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        val room = Room().wrapping(PMRoom.getCPtr(PMRoom.CreateRoom()))
        room.floor = com.evravio.magicplan.core.model.Floor().wrapping(Floor.getCPtr(floor))
        val intent = Intent(RuntimeEnvironment.getApplication(), TangoCaptureActivity::class.java).putExtra("room", room)
        val controller = Robolectric.buildActivity(TangoCaptureActivity::class.java, intent).setup()
        val activity = controller.get()
        // Once the service is connected, the capture's buttons show
        waitFor { activity.findViewById<View>(R.id.doneButton).visibility == View.VISIBLE }

        // The walls, from the middle: 2 m along 30°, 1.5 m along 120°, 2 m along 210°, 1.5 m along 300°,
        // then the first one again
        val walls = listOf(30.0 to 2.0, 120.0 to 1.5, 210.0 to 2.0, 300.0 to 1.5, 30.0 to 2.0)
        walls.forEachIndexed { k, (direction, distance) ->
            val time = 1.0 + k
            Tango.giveDevicePose(devicePose(direction, time))
            Tango.giveDevicePose(devicePose(direction, time + 0.5))
            Tango.givePointCloud(wallSeen(distance, time + 0.5))
            waitFor { activity.findViewById<View>(R.id.wallLayout).visibility == View.VISIBLE }
            activity.findViewById<View>(R.id.wallButton).performClick()
        }
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1L, floor.roomCount)
        assertEquals(4L, floor.getRoomAt(0).pointCount)
        assertEquals(12.0, floor.getRoomAt(0).computeArea(), 1e-3)
        controller.pause().stop().destroy()
    }
}
