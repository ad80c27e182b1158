/*
 * Opens the oldest plan form and room info screens on a plan and a room built in the test, with
 * their form fields defined through ShadowOlderForms. field() makes a Field and defines its id,
 * name, type, a 0 to 100 range and any list values on its shadow, and addField on a plan's or
 * room's shadow attaches it with a starting value. Each test reads the cells of scrollViewContent
 * by index, which follow the order the fields were added. It then edits a value through the
 * screen's picker or dialog and checks the model.
 */
package com.evravio.magicplan.plans

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.LinearLayout
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.Floor
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.PlanManager
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.model.form.Field
import com.evravio.magicplan.plans.planinfo.PlanFormActivity
import com.evravio.magicplan.plans.roominfo.RoomInfoActivity
import com.evravio.magicplan.shadows.ShadowOlderForms
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The oldest plan form and room info screens, opened by Activity name on a plan / room as the plan info screens hand them on. */
@RunWith(RobolectricTestRunner::class)
class OldestPlanFormsTest {
    /**
     * Each plan gets a real folder here, so its file name points to a writable place.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Runs everything posted to the main looper; it is called after each click because the screens
     * update through posted work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * also returns the Field itself; every field made here has the same 0.0 to 100.0 range.
     */
    private fun field(id: String, name: String, type: Field.Type, vararg values: String) = Field().also {
        Shadow.extract<ShadowOlderForms.ShadowField>(it).define(id, name, type, 0.0, 100.0, *values)
    }

    private fun plan(): Plan {
        val plan = PlanManager.loadPlan(PlanManager.createPlan(Plan.PlanType.PMPlanTypeResidential))
        plan.setName("House")
        // newFolder throws if "House" already exists, so plan() can be called only once per test.
        plan.setFileName(File(folder.newFolder("House"), Plan.PLAN_FILE_NAME).path)
        return plan
    }

    /**
     * Cell 0 is the first field added to the form, cell 1 the second, and so on.
     */
    private fun cell(activity: android.app.Activity, index: Int): View =
        activity.findViewById<LinearLayout>(R.id.scrollViewContent).getChildAt(index)

    @Test
    fun planFormShowsThePlanAndKeepsAThinnerInteriorWallOnceConfirmed() {
        // With this setting lengths are shown in feet and inches, as the button text checked below
        // expects.
        Preferences.setUnitAndPrecision(Setting.f_i_2)
        val plan = plan()
        plan.addFloor(Floor())
        // The thickness is 0.1 m on the plan and in the form; 0.1 m is about 3.94 inches, which
        // shows as 0' 4".
        plan.setInteriorWallThickness(0.1)
        plan.setNativePicture("plan.jpg")
        val form = Shadow.extract<ShadowOlderForms.ShadowSymbolInstance>(plan)
        form.addField(field("ceilingHeight", "Ceiling height", Field.Type.Float), "2.5")
        form.addField(field("interiorWallWidth", "Interior walls", Field.Type.Distance), "0.1")

        // The class is named by package and class-name strings, and the plan travels as the "plan"
        // extra.
        val intent = Intent().setClassName("com.evravio.magicplan", PlanFormActivity::class.java.name).putExtra("plan", plan)
        val activity = Robolectric.buildActivity(PlanFormActivity::class.java, intent).setup().get()
        idle()

        assertEquals("Ceiling height", cell(activity, 0).findViewById<TextView>(R.id.fieldName).text.toString())
        assertEquals("2.5", cell(activity, 0).findViewById<TextView>(R.id.fieldValue).text.toString())
        val walls = cell(activity, 1)
        assertEquals("Interior walls", walls.findViewById<TextView>(R.id.fieldName).text.toString())
        assertEquals("0' 4\"", walls.findViewById<TextView>(R.id.button1).text.toString())   // in the feet and inches set

        walls.findViewById<View>(R.id.button1).performClick()
        idle()
        // 4 inches (0.1016 m): under 0.8 m, so the plan asks to be reassembled with it
        activity.findViewById<NumberPicker>(R.id.feet).value = 0
        val inches = activity.findViewById<NumberPicker>(R.id.inches)
        inches.value = 4
        // Setting value from code does not fire the listener, so it is called by hand with old
        // value 0 and new value 4.
        shadowOf(inches).onValueChangeListener.onValueChange(inches, 0, 4)
        activity.findViewById<View>(R.id.saveButton).performClick()
        idle()

        // The dialog opened by the save is the latest one shown.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.MustReassemblePlan), shadowOf(dialog).message.toString())
        // The positive button accepts the reassembly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Waits until the screen's progress bar is hidden before reading the plan.
        waitFor { !activity.isProgressBarVisible }
        assertEquals(0.1016, plan.interiorWallThickness, 1e-9)
        // The picture's file length is read again after the reassembly.
        assertTrue("the plan's picture is drawn again", plan.picture.length() > 0)

        // The form field is checked only after leaving, so this shows the value is written to the
        // form when the screen is left.
        activity.onBackPressed()
        assertEquals(0.1016, form.getFieldValue("interiorWallWidth").toDouble(), 1e-9)
    }

    @Test
    fun roomInfoShowsTheRoomAndAFloorPickedMovesIt() {
        val plan = plan()
        val ground = Floor()
        plan.addFloor(ground)
        val first = Floor(1)
        plan.addFloor(first)
        val room = Room()
        room.setRoomType("Kitchen")
        ground.addRoom(room)
        val form = Shadow.extract<ShadowOlderForms.ShadowSymbolInstance>(room)
        form.addField(field("ceilingHeight", "Ceiling height", Field.Type.Float), "2.4")
        // A list field; its values in order are Basement, Ground floor, 1st floor and 2nd floor.
        form.addField(field("floor", "Floor", Field.Type.List, "Basement", "Ground floor", "1st floor", "2nd floor"), "Ground floor")

        val intent = Intent().setClassName("com.evravio.magicplan", RoomInfoActivity::class.java.name).putExtra("room", room)
        val activity = Robolectric.buildActivity(RoomInfoActivity::class.java, intent).setup().get()
        idle()

        assertEquals("2.4", cell(activity, 0).findViewById<TextView>(R.id.fieldValue).text.toString())
        val floorButton = cell(activity, 1).findViewById<TextView>(R.id.button1)
        assertEquals("Ground floor", floorButton.text.toString())

        floorButton.performClick()
        idle()
        // Index 2 is the third list value, "1st floor".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()

        assertEquals("1st floor", floorButton.text.toString())
        // assertSame: the room now points to the very Floor object added to the plan, not to an
        // equal copy.
        assertSame(first, room.floor)
        // The room left the ground floor as well as joining the first, so neither floor holds it
        // twice.
        assertEquals(0, ground.roomCount)
        assertEquals(1, first.roomCount)
    }
}
