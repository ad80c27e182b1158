/*
 * Walks the oldest plan description screen from a new residential plan through a captured room to
 * the open, edit and duplicate actions of its floor row. newPlanWithACapturedRoom taps "Add a
 * room", picks the ground floor in the picker that slides up, answers the room capture with a
 * four-corner JSON result, and resumes the description so it shows the new floor. Each test then
 * selects that floor row and uses one of its buttons. Every activity built goes into screens, so
 * closeScreens can tear them down in reverse order; it then resets the core shadow and restores
 * the AR flag saved when the test instance was made.
 */
package com.evravio.magicplan.plans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.plans.description.PlanDescriptionActivity
import com.evravio.magicplan.sdk.model.PlanType
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.base.OneFragmentActivity
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity
import com.evravio.magicplan.ui.edition.fragments.FormFragment
import com.evravio.magicplan.util.DisplayInfoUtil
import com.google.ar.core.ArCoreApk
import org.junit.After
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The oldest plan description, started by its Activity name as the home screen's new-plan options do. */
@RunWith(RobolectricTestRunner::class)
class PlanDescriptionTest {
    /**
     * Controllers in the order they were built; each one is resumed, so pause() is valid for all.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    // The phone runs AR (its capture opens), as the launcher's does once ARCore answers
    private val arBefore = ReflectionHelpers.getStaticField<Any>(DisplayInfoUtil::class.java, "arCoreCompatible")
        .also { ReflectionHelpers.setStaticField(DisplayInfoUtil::class.java, "arCoreCompatible", ArCoreApk.Availability.SUPPORTED_INSTALLED) }

    /**
     * Reversed so that screens started from earlier ones are destroyed before the screens that
     * started them.
     */
    @After
    fun closeScreens() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        ShadowSwigJNI.reset()
        ReflectionHelpers.setStaticField(DisplayInfoUtil::class.java, "arCoreCompatible", arBefore)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * first throws NoSuchElementException if no row has the name; only child views the list has
     * made are searched.
     */
    private fun rowNamed(list: ListView, name: String): Int =
        (0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() == name }

    /** The floor picker that slid up: a finger on the floor named. */
    private fun pickFloor(description: PlanDescriptionActivity, name: String) {
        // The picker fragment's root view is the ListView; !! fails if no fragment is in the
        // bottom container.
        val picker = description.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container)!!.requireView() as ListView
        val row = rowNamed(picker, name)
        // The row index is passed as both the position and the id.
        picker.performItemClick(picker.getChildAt(row), row, row.toLong())
        idle()
    }

    /** A new plan's description: Add a room, the Ground Floor picked, a 4 m x 3 m room captured there, back to the description. */
    private fun newPlanWithACapturedRoom(): PlanDescriptionActivity {
        // The activity is named by string, as the home screen's options start it.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(),
            "com.evravio.magicplan.plans.description.PlanDescriptionActivity")
            .putExtra("PlanType", PlanType.PlanTypeResidential)
        val controller = Robolectric.buildActivity(PlanDescriptionActivity::class.java, intent).setup().also { screens.add(it) }
        val description = controller.get()
        idle()
        val floors = description.findViewById<ListView>(R.id.floors)
        // Before any floor exists, row 0 is the "Add a room" entry.
        assertEquals("Add a room", (floors.getChildAt(0) as TextView).text.toString())
        floors.performItemClick(floors.getChildAt(0), 0, 0)
        idle()
        pickFloor(description, "Ground Floor")

        val prepare = shadowOf(description).nextStartedActivity
        assertEquals(PrepareNewRoomActivity::class.java.name, prepare.component!!.className)
        val room = Robolectric.buildActivity(PrepareNewRoomActivity::class.java, prepare).setup().also { screens.add(it) }.get()
        // The capture was started for a result, and its intent is the key receiveResult needs to
        // deliver the answer.
        val capture = shadowOf(room).nextStartedActivityForResult
        // Corners (x, z) in metres: (0,0), (4,0), (4,3), (0,3), a 4 m by 3 m rectangle with y at
        // 0, sent with a 2.5 m room height.
        val corners = listOf(0 to 0, 4 to 0, 4 to 3, 0 to 3)
            .joinToString(",") { (x, z) -> "{\"Position\":{\"x\":$x,\"y\":0,\"z\":$z}}" }
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("INTENT_UNITY_CAPTURE_JSON", "{\"ListCorners\":[$corners],\"RoomHeight\":2.5}"))
        // The room screen finishes with RESULT_OK after it handles the capture.
        assertEquals(Activity.RESULT_OK, shadowOf(room).resultCode)
        // Pausing and resuming the description takes it through its resume path with the new room
        // now in the plan.
        controller.pause().resume()
        idle()
        return description
    }

    private fun selectFloorRow(description: PlanDescriptionActivity): View {
        val floors = description.findViewById<ListView>(R.id.floors)
        // Row 1 is the first floor, since row 0 stays the "Add a room" entry.
        floors.performItemClick(floors.getChildAt(1), 1, 0)
        idle()
        // Returns the row after the click, whose bar and buttons the tests use.
        return floors.getChildAt(1)
    }

    @Test
    fun addARoomCapturesItOnTheFloorPicked() {
        val description = newPlanWithACapturedRoom()

        val floors = description.findViewById<ListView>(R.id.floors)
        // Two rows: the "Add a room" entry and the Ground Floor.
        assertEquals(2, floors.adapter.count)
        assertEquals("Ground Floor", floors.getChildAt(1).findViewById<TextView>(R.id.floorName).text.toString())
        // The core floor's roomCount is a Long, hence 1L.
        assertEquals(1L, description.plan.getFloorAt(0).toSwig().roomCount)
        assertEquals(View.VISIBLE, selectFloorRow(description).findViewById<View>(R.id.floors_bar_layout).visibility)
    }

    @Test
    fun aFloorRowsOpenOpensTheFloorEditorOnThatFloor() {
        val description = newPlanWithACapturedRoom()
        selectFloorRow(description).findViewById<View>(R.id.open_button_layout).performClick()

        // The editor is started for a result, so it can answer the description when it closes.
        val open = shadowOf(description).nextStartedActivityForResult
        assertEquals(AppAssemblyActivity::class.java.name, open.intent.component!!.className)
        val editor = Robolectric.buildActivity(AppAssemblyActivity::class.java, open.intent).setup().also { screens.add(it) }.get()
        assertFalse(editor.isFinishing)
        // The editor opened on the ground floor, which holds the single captured room.
        assertEquals(1L, editor.floor.roomCount)
    }

    @Test
    fun aFloorRowsEditOpensTheFloorsFormWhichKeepsAValueTyped() {
        val description = newPlanWithACapturedRoom()
        selectFloorRow(description).findViewById<View>(R.id.edit_button_layout).performClick()

        val edit = shadowOf(description).nextStartedActivity
        assertEquals(OneFragmentActivity::class.java.name, edit.component!!.className)
        // The fragment class travels as a Serializable extra that OneFragmentActivity reads.
        assertEquals(FormFragment::class.java, edit.getSerializableExtra("fragmentClass"))
        // As the form reads them: the plan and the floor's symbol instance, by their handles
        assertEquals(description.plan.nativeObject, PlanData.getCPtr(CoreUtils.deserializePlanData(edit.getSerializableExtra(FormFragment.EXTRA_PLAN))))
        // Equal native handles show the form gets the floor itself, not a copy.
        assertEquals(description.plan.getFloorAt(0).nativeObject,
            SymbolInstance.getCPtr(CoreUtils.deserializeSymbolInstance(edit.getSerializableExtra(FormFragment.EXTRA_SYMBOL))))

        // The floor's form opens on that floor; a value typed there reads back when Edit opens it again
        fun form(intent: Intent) = Robolectric.buildActivity(OneFragmentActivity::class.java, intent).setup().also { screens.add(it); idle() }.get()
        // Depth-first search that returns the first EditText in child order, or null if the tree
        // has none.
        fun firstField(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstField(group.getChildAt(it)) } }
        // form() records the controller in screens and idles after setup.
        val form = form(edit)
        assertEquals("Ground Floor", form.findViewById<TextView>(R.id.symbolTitleMeasures).text.toString())
        // !! fails if the floor's form has no EditText.
        firstField(form.findViewById(R.id.scrollViewContent))!!.apply { requestFocus(); setText("Loft") }
        // Leaving with back must keep the typed value and finish the form.
        form.onBackPressed()
        idle()
        assertTrue(form.isFinishing)
        // The same row is selected again, and its Edit starts a new form built from the next
        // intent.
        selectFloorRow(description).findViewById<View>(R.id.edit_button_layout).performClick()
        assertEquals("Loft", firstField(form(shadowOf(description).nextStartedActivity).findViewById(R.id.scrollViewContent))!!.text.toString())
    }

    @Test
    fun aFloorRowsDuplicateCopiesItOnTheFloorPicked() {
        val description = newPlanWithACapturedRoom()
        // Duplicate brings up the floor picker, and the floor picked becomes the copy's floor.
        selectFloorRow(description).findViewById<View>(R.id.duplicate_button_layout).performClick()
        idle()
        pickFloor(description, "Floor 1")

        // The picker fragment is gone once a floor has been picked.
        assertNull(description.supportFragmentManager.findFragmentById(R.id.bottom_fragment_container))
        val floors = description.findViewById<ListView>(R.id.floors)
        // Three rows: the "Add a room" entry, Ground Floor, and the copy on Floor 1.
        assertEquals(3, floors.adapter.count)
        assertEquals("Floor 1", description.plan.getFloorAt(1).name)

        // The copy opened in the floor editor: its room has the original's outline (4 m x 3 m)
        floors.performItemClick(floors.getChildAt(2), 2, 0)
        // Selecting row 2 shows the copy's bar, which holds its Open button.
        idle()
        floors.getChildAt(2).findViewById<View>(R.id.open_button_layout).performClick()
        val open = shadowOf(description).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AppAssemblyActivity::class.java, open.intent).setup().also { screens.add(it) }.get()
        assertEquals("Floor 1", editor.floor.name)
        // 4 m by 3 m gives 12.0 m², checked to within 1e-9.
        assertEquals(12.0, editor.floor.getRoomAt(0).computeArea(), 1e-9)
    }
}
