package com.evravio.magicplan.sonyaddon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.capture.FloorSelectionFragment
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.core.capture.CaptureManager
import com.evravio.magicplan.core.capture.ConcurrentQueue
import com.evravio.magicplan.core.model.Floor
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.FieldValue
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.shadows.ShadowCalibration
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.capture.fragments.ImuFragment
import com.evravio.magicplan.ui.capture.fragments.RoomTypeSelectionFragment
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.views.rendering.FloorView
import com.evravio.magicplan.util.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The camera add-on's entry, opened by name as the phone's camera opens it, once calibrated and past the tutorial. */
@RunWith(RobolectricTestRunner::class)
class SonyAddonEntryTest {
    @After
    fun resetCore() {
        ShadowCalibration.ShadowCalibrationManager.reset()
        ShadowSwigJNI.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The entry opened by name, as the phone's camera opens it, calibrated (as a finished sensor calibration leaves it) and past the tutorial. */
    private fun openEntry(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        Preferences.setInt(app, "TUTORIAL_CAPTURE_DONE", 1)
        ShadowCalibration.ShadowCalibrationManager::class.java.getDeclaredField("imuInfo")
            .apply { isAccessible = true }.set(null, "gyroBias=0.0000,0.0000,0.0000 gravity=1.000")
        val name = "com.evravio.magicplan.sonyaddon.SonyEntryActivity"
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(screen, Intent().setClassName(app, name)).setup()
    }

    /**
     * The capture opened on [intent]; for each corner (x, z, tilt down from the horizon) the phone is turned to it and tilted, its
     * accelerometer and gyroscope reaching the capture through its IMU fragment, then Corner (Door for the indexes in [doors]), then,
     * held still while the capture redraws, [after] with the corner's index.
     */
    private fun captureCorners(intent: Intent, corners: List<Triple<Double, Double, Double>>, doors: Set<Int> = setOf(),
                               after: (SonyCaptureActivity, Int) -> Unit = { _, _ -> }): ActivityController<SonyCaptureActivity> {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { sensors.addSensor(it) }
        val controller = Robolectric.buildActivity(SonyCaptureActivity::class.java, intent).setup()
        val sony = controller.get()
        val imu = sony.supportFragmentManager.findFragmentById(R.id.fragmentImu) as ImuFragment
        // Its sensor thread takes events once it listens
        val listening = ImuFragment::class.java.getDeclaredField("mCanProcess").apply { isAccessible = true }
        for (wait in 1..500) if (!listening.getBoolean(imu)) Thread.sleep(10)
        val fusion = CaptureManager::class.java.getDeclaredField("mFusionQueue").apply { isAccessible = true }
        var time = 0L
        fun sense(sensor: Sensor, values: DoubleArray) = sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensor).setValues(values.map { it.toFloat() }.toFloatArray()).setTimestamp(time++ * 1_000_000_000L).build())
        var heading = 0.0
        for ((index, corner) in corners.withIndex()) {
            val (x, z, tilt) = corner
            // As the accelerometer reads a phone aimed down by tilt (m/s²)
            val acc = doubleArrayOf(0.0, 9.81 * Math.cos(tilt), 9.81 * Math.sin(tilt))
            val turn = Math.atan2(x, z) - heading
            sense(accelerometer, acc)
            sense(gyroscope, DoubleArray(3))
            sense(gyroscope, acc.map { it / 9.81 * turn }.toDoubleArray())   // turned about the vertical for a second
            heading += turn
            (if (index in doors) sony.findViewById(R.id.buttonDoor) else sony.findViewById<ViewGroup>(R.id.cornerLayout).getChildAt(0)).performClick()
            idle()
            Thread.sleep(40)   // the capture redraws at most 30 times a second, after the core's fusion of the next reading
            sense(gyroscope, DoubleArray(3))
            shadowOf((fusion.get(sony.captureManager) as ConcurrentQueue).mHandler.looper).idle()
            idle()
            after(sony, index)
        }
        return controller
    }

    @Test
    fun aCapturedRoomGetsTheFloorAndRoomTypePickedThenOpensInTheAssembly() {
        val controller = openEntry()
        val activity = controller.get()

        // The capture opens at once on a new room of a new floor
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SonyCaptureActivity::class.java.name, capture.intent.component!!.className)
        assertEquals(1426, capture.requestCode)
        val room = capture.intent.getSerializableExtra("room") as Room
        val floor = capture.intent.getSerializableExtra("floor") as Floor
        assertEquals(1, floor.plan.floorCount)

        // A 4 m x 3 m room around the user is captured: turned to each corner, the phone tilted down to it from 1.5 m, Corner; then Done.
        // On its first wall a 1 m door: Door at each side; while it is begun the corner controls hide and the button reads End door.
        // The phone's accelerometer and gyroscope reach the capture through its IMU fragment.
        CalibrationManager.setUserHeight(1.5)
        val sony = captureCorners(capture.intent, listOf(2.0 to 1.5, 2.0 to 0.5, 2.0 to -0.5, 2.0 to -1.5, -2.0 to -1.5, -2.0 to 1.5)
            .map { (x, z) -> Triple(x, z, Math.atan2(1.5, Math.hypot(x, z))) }, setOf(1, 2)) { sony, i ->
            assertEquals(if (i == 1) listOf(View.INVISIBLE, "End door") else listOf(View.VISIBLE, "Start door"), listOf(
                sony.findViewById<View>(R.id.cornerLayout).visibility, sony.findViewById<TextView>(R.id.captureDoorText).text.toString()))
        }.get()
        sony.findViewById<View>(R.id.buttonDone).performClick()
        assertTrue(sony.isFinishing)

        // The room is captured: the floor picker follows
        controller.pause().stop()
        shadowOf(activity).receiveResult(capture.intent, shadowOf(sony).resultCode, shadowOf(sony).resultIntent)
        controller.restart().resume()
        idle()
        val fragments = (activity as SonyEntryActivity).supportFragmentManager
        val picker = fragments.findFragmentById(R.id.container) as FloorSelectionFragment
        val list = picker.view as ListView
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text).text.toString()
        }
        assertEquals(listOf("Basement", "Ground Floor", "Floor 1", "Floor 2", "Floor 3"), names)

        list.performItemClick(list, 2, 2)
        idle()

        assertEquals(1, floor.roomCount)
        assertSame(room, floor.getRoomAt(0))
        assertEquals(FloorType.FloorType1.swigValue(), floor.type)
        assertEquals(floor.type, room.floorType)
        val roomTypes = fragments.findFragmentById(R.id.container)
        assertTrue(roomTypes is RoomTypeSelectionFragment)
        val typeList = roomTypes!!.view as ListView
        assertEquals("Floor 1", typeList.findViewById<TextView>(R.id.selected_floor_text_view).text.toString())
        val types = (1..typeList.adapter.count - 2).map {
            typeList.adapter.getView(it, null, typeList).findViewById<TextView>(R.id.text).text.toString()
        }
        assertEquals(listOf("Kitchen", "Living Room", "Bedroom", "Bathroom", "Other"), types)

        // The type picked reaches the room, and the assembly screen opens on it
        typeList.performItemClick(typeList, 2, 2)
        idle()
        assertEquals((typeList.adapter.getItem(2) as FieldValue).value, room.roomType)
        val assembly = shadowOf(activity).nextStartedActivity
        assertEquals(AppAssemblyActivity::class.java.name, assembly.component!!.className)
        assertTrue(activity.isFinishing)
        // It opens on the new room, on the core floor the captured one wraps
        val editor = Robolectric.buildActivity(AppAssemblyActivity::class.java, assembly).setup().visible().get()
        val roomOnFloor = CoreUtils.deserializeFloor(assembly.getSerializableExtra("floor"))!!.getRoomAt(0)
        assertEquals(room.roomType, roomOnFloor.roomType)
        assertEquals(4L, roomOnFloor.pointCount)
        assertEquals(12.0, roomOnFloor.computeArea(), 1e-3)
        assertFalse(editor.isFinishing)
        // A tap on the room, then its Info: Doors 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = editor.findViewById<FloorView>(R.id.floorview)
        editor.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.currentOffsetX * view.currentScale + view.width / 2f,
            view.currentOffsetY * view.currentScale + view.height / 2f, 0))
        idle()
        editor.findViewById<View>(R.id.infoButton).performClick()
        val info = Robolectric.buildActivity(FormActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("1", info.findViewById<View>(R.id.scrollViewContent).findViewById<TextView>(R.id.roomDoorValue).text.toString())
    }

    /** On first use (no user height entered), corners aimed at the ceiling and at the floor; a door aimed up is refused. */
    @Test
    fun aFirstUseCaptureAimedAtTheCeilingAndTheFloorMeasuresTheRoom() {
        val activity = openEntry().get()
        val capture = shadowOf(activity).nextStartedActivityForResult
        val room = capture.intent.getSerializableExtra("room") as Room

        // The phone is held at the height the program shows (none entered), under the 2.50 m ceiling
        val eye = CalibrationManager.getUserHeight()
        val ceiling = CalibrationManager.getWallHeight()
        // Two corners of a 4 m x 3 m room aimed up at the ceiling, two aimed down at the floor
        val corners = listOf(2.0 to 1.5, 2.0 to -1.5, -2.0 to -1.5, -2.0 to 1.5).mapIndexed { i, (x, z) ->
            Triple(x, z, if (i < 2) -Math.atan2(ceiling - eye, Math.hypot(x, z)) else Math.atan2(eye, Math.hypot(x, z))) }
        val sonyController = captureCorners(capture.intent, corners) { sony, i ->
            if (i < 2) {
                // Door, aimed up: refused, no door point
                sony.findViewById<View>(R.id.buttonDoor).performClick()
                idle()
                assertEquals(sony.getString(R.string.DoorCaptureCeiling1),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
                ShadowAlertDialog.getLatestAlertDialog().dismiss()
                idle()
                assertFalse(sony.captureManager.lastPointIsDoor())
            }
        }
        val sony = sonyController.get()
        sony.findViewById<View>(R.id.buttonDone).performClick()
        assertTrue(sony.isFinishing)
        assertEquals(4, sony.captureManager.pointCount)
        assertEquals(12.0, room.toSwig().computeArea(), 1e-3)
        sonyController.destroy()   // the capture screen, done, is gone
    }

    /** A capture opened without its room closes at once rather than staying half set up. */
    @Test
    fun aCaptureOpenedWithoutARoomCloses() {
        val controller = Robolectric.buildActivity(SonyCaptureActivity::class.java).create()
        val closed = controller.get().isFinishing
        controller.destroy()
        assertTrue(closed)
    }
}
