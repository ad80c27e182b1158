/*
 * Tests the new-room flow around PrepareNewRoomActivity, built with the extras the plan editor
 * gives it: next intent, serialized plan and floor, room type and action. It also covers the
 * wall-height question's chain of screens and a filler wall added in PlanEditorActivity. Each test
 * works on a plan created lazily through ProjectManagerPrivate and checks the core objects
 * directly: floors, rooms, points, areas and wall items. Results of the next screens are injected
 * with receiveResult, so the test supplies the Unity capture's JSON, the picker's shots and the
 * pitch corrections. The activity controllers are kept in fields so they are torn down before
 * ShadowSwigJNI resets the core.
 */
package com.evravio.magicplan.ui.capture

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.app.AlertDialog
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.arcapture.activities.UnityCaptureActivity
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity
import com.evravio.magicplan.ui.capture.activities.CapturePickerActivity
import com.evravio.magicplan.ui.capture.activities.GroundCeilingPickerActivity
import com.evravio.magicplan.ui.capture.activities.PitchAdjusterActivity
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.capture.activities.WallHeightQuestionActivity
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity
import org.robolectric.util.ReflectionHelpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NewRoomFlowTest {
    /**
     * Kept so the teardown can drive the activity to destroyed; stays null in tests that never
     * open that screen.
     */
    private var prepared: ActivityController<PrepareNewRoomActivity>? = null
    private var editing: ActivityController<PlanEditorActivity>? = null

    @After
    fun resetCore() {
        // Its photo receiver (registered while resumed) would outlive the core's reset
        prepared?.pause()?.stop()?.destroy()
        // The same teardown for the plan editor, before the core is reset below.
        editing?.pause()?.stop()?.destroy()
        ShadowSwigJNI.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shots 1..count with pitches -2, -4 and so on; Double::class.java is the primitive double,
     * matching the private (File, double) constructor.
     */
    private fun shotFiles(count: Int) = ArrayList((1..count).map {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "shot$it.jpg").apply { writeBytes(ByteArray(16)) }
        CapturePickerActivity.Shot::class.java.getDeclaredConstructor(File::class.java, Double::class.java)
            .apply { isAccessible = true }.newInstance(file, -2.0 * it)
    })

    /**
     * Created on first use; JUnit makes a new test instance per test, so each test gets its own
     * plan.
     */
    private val plan by lazy {
        val manager = ProjectManagerPrivate.Instance()
        manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
    }

    // As the plan editor's launchRoomCapture builds it
    private fun prepare(action: Int, next: Class<*>): PrepareNewRoomActivity {
        // Each call adds a new ground floor; tests call prepare once, so it is the plan's floor 0.
        val ground = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(ground)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PrepareNewRoomActivity::class.java)
            .putExtra("EXTRA_NEXT_INTENT", Intent(app, next))
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            .putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(ground))
            .putExtra("EXTRA_ROOM_TYPE", "kitchen")
            .putExtra("EXTRA_ACTION", action)
        // setup() resumes the activity, which starts the next screen for a result right away; the
        // tests read it through nextStartedActivityForResult.
        prepared = Robolectric.buildActivity(PrepareNewRoomActivity::class.java, intent).setup()
        return prepared!!.get()
    }

    @Test
    fun preparingACaptureMakesTheFloorAndRoomThenOpensTheCapture() {
        val activity = prepare(PrepareNewRoomActivity.REQUEST_CODE_START_CAPTURE, UnityCaptureActivity::class.java)

        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UnityCaptureActivity::class.java.name, next.intent.component!!.className)
        assertEquals(PrepareNewRoomActivity.REQUEST_CODE_START_CAPTURE, next.requestCode)
        // Before the capture opens, the floor already holds one kitchen room, and that room goes
        // to the capture as EXTRA_ROOM.
        assertEquals(1L, plan.floorCount)
        val floor = plan.getFloorAt(0)
        assertEquals(1L, floor.roomCount)
        val room = CoreUtils.deserializeRoom(next.intent.getSerializableExtra("EXTRA_ROOM"))!!
        assertEquals("kitchen", room.roomType)
        assertEquals("kitchen", floor.getRoomAt(0).roomType)
    }

    @Test
    fun theRoomAUnityCaptureReturnsLandsOnTheFloor() {
        val activity = prepare(PrepareNewRoomActivity.REQUEST_CODE_START_CAPTURE, UnityCaptureActivity::class.java)
        val next = shadowOf(activity).nextStartedActivityForResult
        // Corners (0,0), (4,0), (4,3), (0,3) on the x-z plane make a 4 by 3 room: area 12,
        // perimeter 14.
        val corners = listOf(0 to 0, 4 to 0, 4 to 3, 0 to 3)
            .joinToString(",") { (x, z) -> "{\"Position\":{\"x\":$x,\"y\":0,\"z\":$z}}" }
        val json = "{\"ListCorners\":[$corners],\"RoomHeight\":2.8}"
        // The capture's JSON is handed back as the result of the screen the activity started.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, Intent().putExtra("INTENT_UNITY_CAPTURE_JSON", json))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val floor = plan.getFloorAt(0)
        assertEquals(1L, floor.roomCount)
        val room = floor.getRoomAt(0)
        assertEquals(4L, room.pointCount)
        assertEquals(12.0, room.computeArea(), 1e-9)
        // Its walls are as high as it was scanned (2.80 m), not the 2.50 m calibrated
        assertEquals(12.0 * 2.8, room.computeVolume(), 1e-9)
        // Wall surface is the perimeter times the height: 14 × 2.8 = 39.2.
        assertEquals(14.0 * 2.8, room.computeWallsSurface(), 1e-9)
        // The returned EXTRA_ROOM must resolve to the same native room as the floor's, compared by
        // its C pointer.
        assertEquals(PMRoom.getCPtr(room), CoreUtils.deserializeRoom(shadowOf(activity).resultIntent.getSerializableExtra("EXTRA_ROOM"))!!.let { PMRoom.getCPtr(it) })
    }

    @Test
    fun aUnityRoomWithADoorKeepsTheDoor() {
        val activity = prepare(PrepareNewRoomActivity.REQUEST_CODE_START_CAPTURE, UnityCaptureActivity::class.java)
        val next = shadowOf(activity).nextStartedActivityForResult
        val corners = listOf(0 to 0, 4 to 0, 4 to 3, 0 to 3)
            .joinToString(",") { (x, z) -> "{\"Position\":{\"x\":$x,\"y\":0,\"z\":$z}}" }
        // A wall item of Type 1 on the first wall, from x=1 to x=2 and up to y=2, which must come
        // back as a SimpleDoor.
        val door = "{\"Type\":1,\"StartCorner\":{\"x\":1,\"y\":0,\"z\":0},\"EndCorner\":{\"x\":2,\"y\":2,\"z\":0}}"
        val json = "{\"ListCorners\":[$corners],\"ListWallItems\":[$door],\"RoomHeight\":2.5}"
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, Intent().putExtra("INTENT_UNITY_CAPTURE_JSON", json))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val room = plan.getFloorAt(0).getRoomAt(0)
        assertEquals(1L, room.wallItemsCount)
        assertEquals("SimpleDoor", room.getWallItemAt(0).symbolID)
    }

    @Test
    fun aSquareRoomGetsItsFloorAndLabelAndAnyResultIsASuccess() {
        val activity = prepare(PrepareNewRoomActivity.REQUEST_CODE_START_SQUARE_ROOM, AppAssemblyActivity::class.java)
        val next = shadowOf(activity).nextStartedActivityForResult
        // For a square room, the action and room type are handed to AppAssemblyActivity and no
        // room is created yet.
        assertEquals(PrepareNewRoomActivity.EXTRA_START_SQUARE_ROOM, next.intent.getStringExtra("EXTRA_ACTION"))
        assertEquals("kitchen", next.intent.getStringExtra("EXTRA_ROOM_TYPE"))
        assertEquals(0L, plan.getFloorAt(0).roomCount)
        // Even a cancelled result ends the preparation with RESULT_OK.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wallHeightMeasuredByCameraChainsThePickerAndTheAdjuster() {
        val activity = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        // onMeasure asks in a dialog how to measure; item 1 is the choice that opens the
        // ground-ceiling picker.
        activity.onMeasure(null)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(1)
        idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GroundCeilingPickerActivity::class.java.name, picker.intent.component!!.className)
        // Two shots are asked for, the base and the top of the wall.
        assertEquals(2, picker.intent.getIntExtra("maxShots", 0))
        // Returning two shots from the picker makes the activity open the pitch adjuster next.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("shots", shotFiles(2)))

        val adjuster = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PitchAdjusterActivity::class.java.name, adjuster.intent.component!!.className)
        // An empty list of corrections is enough for the activity to finish with RESULT_OK and the
        // pitch data.
        val pitch = Intent().putExtra("pitchCorrections", ArrayList<Any>())
        shadowOf(activity).receiveResult(adjuster.intent, Activity.RESULT_OK, pitch)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(WallHeightQuestionActivity.REQUEST_CODE_WALL_HEIGHT_QUESTION_NO_MEASURE_IT,
            result.getIntExtra(WallHeightQuestionActivity.WALL_HEIGHT_QUESTION_RETURN, 0))
        assertTrue(result.hasExtra(WallHeightQuestionActivity.PITCH_DATA))
    }

    /** Add item > Room > Filler > Filler wall in the floor's editor: a wall of its own joins the floor, selected; Undo takes it off. */
    @Test
    fun aFillerWallJoinsTheFloorAndUndoTakesItOff() {
        val ground = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(ground)
        // The floor already has one room, so the filler wall becomes its second.
        ground.addRoom(PMRoom.CreateRoom().apply { rawLabel = "Kitchen" })
        editing = Robolectric.buildActivity(PlanEditorActivity::class.java, Intent().putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(ground))).setup()
        val editor = editing!!.get()
        editor.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        // The Room item in the add popup starts a screen, whose result, filler type 1, is
        // delivered straight back.
        shadowOf(editor.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("EXTRA_FILLER_TYPE", 1))
        idle()

        assertEquals(2L, ground.roomCount)
        // A wall of its own is stored as a room of two points.
        assertEquals(2L, ground.getRoomAt(1).pointCount)
        // The editor's private planEditor field is read to check that the new wall is selected.
        assertTrue(ReflectionHelpers.getField<PlanEditor>(editor, "planEditor").hasSelection())
        editor.findViewById<View>(R.id.undoIcon)!!.performClick()
        idle()
        assertEquals(1L, ground.roomCount)
    }
}
