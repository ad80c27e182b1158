package com.evravio.magicplan.ui.edition

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evravio.magicplan.R
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanFormHelper
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.Vector3d
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.edition.activities.CopyMeasuresActivity
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.edition.activities.OptionPickerActivity
import com.evravio.magicplan.ui.edition.activities.SVGEditorActivity
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.estimator.activities.EstimatorAreaActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.ui.theta.activities.ThetaPhotoActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The plan's form, opened as the projects screen opens it. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private val plan: PlanData by lazy {
        val manager = ProjectManagerPrivate.Instance()
        manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
    }

    private val home by lazy { Robolectric.buildActivity(HomeScreenActivity::class.java).get() }

    private fun open(): FormActivity = open(FormHelper.getEditPlanFormIntent(home, plan))

    private fun open(intent: Intent): FormActivity {
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        // The form builds its cells once its list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun cells(activity: FormActivity) = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun planFormShowsItsFields() {
        val shown = texts(cells(open()))
        listOf("Reference", "Visit date", "Visit time", "Building type").forEach { assertTrue(it, it in shown) }
    }

    @Test
    fun aValueTypedIsKept() {
        val activity = open()
        // The header, then the tab row, then the tab's fields.
        assertEquals(listOf(R.id.headerLayout, R.id.tabsMainLayout), (0..1).map { cells(activity).getChildAt(it).id })
        val reference = cells(activity).getChildAt(2).findViewById<EditText>(R.id.fieldValue)
        reference.requestFocus()
        reference.setText("R-42")
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("R-42", PlanFormHelper.getFormSessionForPlan(plan.planId).getValue("plan.reference").asString())
        // Cleared in the form, the value is gone.
        val again = open()
        cells(again).getChildAt(2).findViewById<EditText>(R.id.fieldValue).apply { requestFocus(); setText("") }
        again.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", planValue("plan.reference"))
        // A room's note, typed on its photos and notes tab, reads back when the form opens again.
        val room = twoRooms().first
        typeNote(open(FormHelper.getEditRoomFormIntent(home, room, 1, false)), "Damp corner")
        assertEquals("Damp corner", note(open(FormHelper.getEditRoomFormIntent(home, room, 1, false))).text.toString())
    }

    /** The field named Notes on the form's tab shown. */
    private fun note(activity: FormActivity): EditText {
        val parent = cells(activity)
        return (0 until parent.childCount).map { parent.getChildAt(it) }
            .first { it.visibility == View.VISIBLE && it.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" }
            .findViewById(R.id.fieldValue)
    }

    private fun typeNote(activity: FormActivity, text: String) {
        note(activity).apply { requestFocus(); setText(text) }
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The cell showing this label, and the view in it that takes the tap. */
    private fun tapCell(activity: FormActivity, label: String) {
        val parent = cells(activity)
        val cell = (0 until parent.childCount).map { parent.getChildAt(it) }.first { label in texts(it) }
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(cell)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
    }

    private fun planValue(key: String) = PlanFormHelper.getFormSessionForPlan(plan.planId).getValue(key).asString()

    @Test
    fun aDateAndATimePickedAreKept() {
        val activity = open()
        tapCell(activity, "Visit date")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(2024, 2, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tapCell(activity, "Visit time")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue("03/15/2024" in texts(cells(activity)))
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("03/15/2024", planValue("plan.visitDate"))
        assertEquals("09:30", planValue("plan.visitTime"))
    }

    @Test
    fun aValuePickedInTheListDialogIsKept() {
        val activity = open()
        tapCell(activity, "Building type")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Apartment" in texts(cells(activity)))
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Apartment", planValue("plan.buildingType"))
    }

    @Test
    fun theFormKeepsOneHeaderAfterSeveralPicks() {
        val activity = open()
        listOf(1, 2, 0).forEach {
            tapCell(activity, "Building type")
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("House" in texts(cells(activity)))
        val parent = cells(activity)
        assertEquals(1, (0 until parent.childCount).count { parent.getChildAt(it).id == R.id.headerLayout })
    }

    private fun twoRooms(): Pair<PMRoom, PMRoom> {
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val rooms = listOf("Kitchen", "Bedroom").map { label -> PMRoom.CreateRoom().also { it.rawLabel = label; floor.addRoom(it) } }
        return rooms[0] to rooms[1]
    }

    /** The room's flooring values come with descriptions: it is picked in the option list. */
    @Test
    fun aValuePickedInTheOptionListIsKept() {
        val room = twoRooms().first
        val activity = open(FormHelper.getEditRoomFormIntent(home, room, 0, false))
        tapCell(activity, "Flooring")
        val started = shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(OptionPickerActivity::class.java, started).setup().get()
        val options = picker.findViewById<RecyclerView>(R.id.optionPickerRecycler)!!
        lay(options)
        assertEquals(OptionPickerActivity::class.java.name, started.component?.className)
        options.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Wood", room.getValue("room.flooring", false).asString())
    }

    /** A task's form opened as the estimator opens it: its ground area, set in the area editor its button opens, is kept. */
    @Test
    fun anAreaSetFromTheTasksFormIsKept() {
        SymbolManager.get().load()
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { plan.addFloor(it) }
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        swig.CreateARKitRoom(corners, PMRoom.CreateRoom().apply { rawLabel = "Kitchen" }, floor, false)
        plan.identification().name = "House"
        val estimate = EstimateEditor().also { it.init(plan) }
        estimate.dropSymbolInEstimate(SymbolManager.get().getSymbol("tiles.floor"), 1)
        val task = estimate.objects[1].subObjects[0].`object`
        val activity = open(FormHelper.getEditEstimatorSymbolFormIntent(home, FormSession().apply { init(plan, task) }, "Task", "Lay floor tiles"))
        tapCell(activity, "Ground area")
        val started = shadowOf(activity).nextStartedActivity
        val area = Robolectric.buildActivity(EstimatorAreaActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        area.findViewById<View>(R.id.validateButton)!!.performClick()
        shadowOf(activity).receiveResult(started, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Ground area: 12.00 m²" in texts(cells(activity)))
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("12.00", FormSession().apply { init(plan, task) }.getValue("surfaceReferenceGroundArea").asString())
        // Its note, typed on its photos and notes tab (the estimator's "Photos and notes"), reads back when it opens again.
        fun notes() = open(FormHelper.getEditEstimatorSymbolFormIntent(home, FormSession().apply { init(plan, task) }, "Task", "Lay floor tiles")
            .putExtra("EXTRA_ARGS_OPENING_TAB", 1))
        typeNote(notes(), "Grey grout")
        // Off the details tab the task's header (See more, Statistics, its name) is hidden.
        notes().let { assertEquals("Grey grout", note(it).text.toString()); assertEquals(View.GONE, cells(it).findViewById<View>(R.id.headerLayout)!!.visibility) }
    }

    /**
     * A walls task's area editor, opened from its form, shows the room's walls one at a time (4 m, 3 m, 4 m, 3 m
     * by the 2.50 m wall height, 35 m² in all). The last area used on the next wall (3 m) or the previous (3 m) makes it 4 m wide;
     * Reset area gives a changed wall back its own area. The editor reopens on the walls as the last Done kept
     * them; a finger on the wall shown sets a side's length, splits a side and drags the new corner, and deletes a corner.
     */
    @Test
    fun wallsAreaEditorGoesRoundTheRoomAndResetsAWall() {
        SymbolManager.get().load()
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { plan.addFloor(it) }
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        swig.CreateARKitRoom(corners, PMRoom.CreateRoom().apply { rawLabel = "Kitchen" }, floor, false)
        plan.identification().name = "House"
        val estimate = EstimateEditor().also { it.init(plan) }
        estimate.dropSymbolInEstimate(SymbolManager.get().getSymbol("paint.walls"), 1)
        val task = estimate.objects[1].subObjects[0].`object`
        // The walls area (its cell showing it) set with the buttons tapped in the area editor, then Done.
        fun wallsArea(shown: String, vararg buttons: Int, fingers: (EstimatorAreaActivity) -> Unit = {}): String {
            val activity = open(FormHelper.getEditEstimatorSymbolFormIntent(home, FormSession().apply { init(plan, task) }, "Task", "Paint walls"))
            tapCell(activity, shown)
            val started = shadowOf(activity).nextStartedActivity
            val area = Robolectric.buildActivity(EstimatorAreaActivity::class.java, started).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            for (button in buttons) {
                area.findViewById<View>(button)!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            fingers(area)
            area.findViewById<View>(R.id.validateButton)!!.performClick()
            shadowOf(activity).receiveResult(started, shadowOf(area).resultCode, shadowOf(area).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return FormSession().apply { init(plan, task) }.getValue("surfaceReferenceWallsArea").asString()
        }

        assertEquals("35.00", wallsArea("Walls area"))
        assertEquals("37.50", wallsArea("Walls area: 35.00 m²", R.id.nextWallButton, R.id.useLastAreaButton))
        assertEquals("40.00", wallsArea("Walls area: 37.50 m²", R.id.previousWallButton, R.id.useLastAreaButton))
        assertEquals("37.50", wallsArea("Walls area: 40.00 m²", R.id.nextWallButton, R.id.applyTaskButton))
        // A finger (x along the wall shown, y up it, in metres) where the editor lays the wall, `wide` m by 2.50 m, in four fifths
        // of the view, in its middle: down at the first point, through the others, up at the last.
        fun stroke(area: EstimatorAreaActivity, wide: Double, vararg points: Pair<Double, Double>) {
            val view = area.findViewById<View>(R.id.polygonEditorView)!!
            val scale = 0.8 * minOf(view.width / wide, view.height / 2.5)
            val t = android.os.SystemClock.uptimeMillis()
            points.forEachIndexed { i, (x, y) ->
                val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == points.size - 1) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, action, (view.width / 2 + scale * (x - wide / 2)).toFloat(),
                    (view.height / 2 - scale * (y - 1.25)).toFloat(), 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // The first wall (4 m): its side at the foot tapped twice, 3 m typed in the picker; that side split, its new corner dragged
        // 1 m up (a 1.50 m² notch); the corner at the top of its end deleted (the wall 2.25 m², the others 27.50 m²); Room preview.
        assertEquals("29.75", wallsArea("Walls area: 37.50 m²") { area ->
            stroke(area, 4.0, 2.0 to 0.0, 2.0 to 0.0)
            stroke(area, 4.0, 2.0 to 0.0, 2.0 to 0.0)
            val picker = (area.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment).requireView()
            picker.findViewById<EditText>(R.id.uvalue)!!.setText("3")
            picker.findViewById<TextView>(R.id.saveButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            stroke(area, 3.0, 1.5 to 0.0, 1.5 to 0.0)
            area.findViewById<View>(R.id.addCornerButton)!!.performClick()
            stroke(area, 3.0, 1.5 to 0.0, 1.5 to 0.5, 1.5 to 1.0, 1.5 to 1.0)
            stroke(area, 3.0, 3.0 to 2.5, 3.0 to 2.5)
            area.findViewById<View>(R.id.deleteCornerButton)!!.performClick()
            shadowOf(area).clickMenuItem(R.id.action_room_preview)
        })
    }

    @Test
    fun copyMeasuresAppliesTheRoomsValuesToTheRoomsPicked() {
        val (kitchen, bedroom) = twoRooms()
        kitchen.setValue("room.flooring", FormValue("Tiles"))
        val activity = open(FormHelper.getEditRoomFormIntent(home, kitchen, 0, false))
        // What the form's copy-measures button does.
        activity.findViewById<FormView>(R.id.formView)!!.viewModel.onButtonCopyMeasuresClick()
        val copy = Robolectric.buildActivity(CopyMeasuresActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = copy.findViewById<RecyclerView>(R.id.applyItemsRecycler)!!
        lay(rows)
        // Row 0 is the section's name, then the plan's other rooms.
        val bedroomRow = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue("Bedroom" in texts(bedroomRow))
        bedroomRow.findViewById<View>(R.id.itemChecked)!!.performClick()
        copy.findViewById<View>(R.id.applyMeasuresButton)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(copy).resultCode)
        assertEquals("Tiles", bedroom.getValue("room.flooring", false).asString())
    }

    /** A bed's form holds Apply measures to: it lists the plan's other beds (not the sofa), and Apply gives the bed picked its values. */
    @Test
    fun aBedsApplyMeasuresToGivesItsValuesToTheOtherBedPicked() {
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { plan.addFloor(it) }
        SymbolManager.get().load()
        val editor = com.evravio.magicplan.core.swig.PlanEditor.MakeEditor(floor, null, null)
        listOf("furniture.bed", "furniture.bed", "furniture.sofa").forEachIndexed { i, id -> editor.addSymbol(SymbolManager.get().getSymbol(id), 2.0 * i, 1.0) }
        val (bed, other) = floor.symbols[0] to floor.symbols[1]
        bed.setValue("module.notes", FormValue("King size"))
        val activity = open(FormHelper.getEditSymbolFormIntent(home, bed, "Object", plan, false, 0, false))

        val words = ArrayList<View>().also { cells(activity).findViewsWithText(it, "Apply measures to", View.FIND_VIEWS_WITH_TEXT) }
        words.single().performClick()
        val copy = Robolectric.buildActivity(CopyMeasuresActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = copy.findViewById<RecyclerView>(R.id.applyItemsRecycler)!!
        lay(rows)
        // Row 0 is the section's name, then the plan's other bed.
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemChecked)!!.performClick()
        copy.findViewById<View>(R.id.applyMeasuresButton)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(copy).resultCode)
        assertTrue("King size" in texts(cells(open(FormHelper.getEditSymbolFormIntent(home, other, "Object", plan, false, 0, false)))))
    }

    /** The library's 360 photo (an object of the plan editor) has a form of its own that holds the 360 mark (the library marks
     *  its photo field): its photo shows in the 360 viewer, at the angles it was shot at. A room's form takes plain photos. */
    @Test
    fun aPhotoOfA360FormOpensInThe360Viewer() {
        val room = open(FormHelper.getEditRoomFormIntent(home, twoRooms().first, 1, false))
        assertFalse(room.findViewById<FormView>(R.id.formView)!!.viewModel.is360())
        SymbolManager.get().load()
        val photo360 = FormSession().apply { init(plan, SymbolInstance(SymbolManager.get().getSymbol("photo.360"))) }
        val activity = open(FormHelper.getEditSymbolFormIntent(home, photo360, "Object", "360 photo", false, 1))
        val form = activity.findViewById<FormView>(R.id.formView)!!.viewModel
        assertTrue(form.is360())
        form.formSession!!.setValue(swig.getFieldYaw(), swig.FormValueWithString("90.0"))
        // A photo picked for the field, then a finger on the photo where it shows.
        val picked = java.io.File.createTempFile("pano", ".png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        form.selectedField = form.formSession!!.formTabs.notesTab.sections[0].fields.first { it.id == "photo.360.photo" }
        form.onImagePicked(arrayListOf(picked.path), false, "gallery")
        val photo = cells(activity).findViewById<View>(R.id.single_image_view)!!
        com.evravio.magicplan.waitFor { photo.isShown && photo.height > 0 }
        val at = IntArray(2).also { photo.getLocationInWindow(it) }
        // The middle of the part of the photo on the screen.
        val y = (at[1] + minOf(at[1] + photo.height, activity.window.decorView.height)) / 2f
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + photo.width / 2f, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ThetaPhotoActivity::class.java.name, viewer.component?.className)
        assertEquals("90.0", viewer.getStringExtra("EXTRA_YAW"))
    }

    // --- every field kind of the library's forms ---

    /** The cell whose words include this label. */
    private fun cell(activity: FormActivity, label: String): View {
        val parent = cells(activity)
        return (0 until parent.childCount).map { parent.getChildAt(it) }.first { it.visibility == View.VISIBLE && label in texts(it) }
    }

    private fun type(activity: FormActivity, label: String, text: String) =
        cell(activity, label).findViewById<EditText>(R.id.fieldValue)!!.apply { requestFocus(); setText(text); clearFocus() }

    private fun leave(activity: FormActivity) {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The room's form (the library's lines for it): a distance, a whole and a decimal number, a switch, a colour, a segment list,
     *  a slider and a list of several choices, each set by finger, kept on reopening and shown; a number out of its bounds is refused. */
    @Test
    fun everyKindOfTheRoomsFieldsKeepsItsValue() {
        val room = twoRooms().first
        fun form() = open(FormHelper.getEditRoomFormIntent(home, room, 0, false))
        val activity = form()
        tapCell(activity, "Ceiling height")
        val picker = (activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment).requireView()
        picker.findViewById<EditText>(R.id.uvalue)!!.setText("2.5")
        picker.findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        type(activity, "Windows", "25")
        assertEquals(activity.getString(R.string.InvalidIntRange).format("0", "20"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("", room.getValue("room.windows", false).asString())
        type(activity, "Windows", "3")
        type(activity, "Radiator power (kW)", "1.5")
        cell(activity, "Heated").findViewById<View>(R.id.switch1)!!.performClick()
        cell(activity, "Wall colour").findViewById<View>(R.id.field_color_layout)!!.performClick()
        val presets = activity.findViewById<RecyclerView>(R.id.presetsRecyclerView)!!
        lay(presets)
        presets.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.validateButton)!!.performClick()
        val segments = cell(activity, "Finish").findViewById<RecyclerView>(R.id.segment_list_recycler_view)!!
        lay(segments)
        segments.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        cell(activity, "Daylight").findViewById<android.widget.SeekBar>(R.id.progress_seek_bar)!!.progress = 70
        cell(activity, "Features").findViewById<ViewGroup>(R.id.multiSelectRadioGroup)!!.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) as TextView }.filter { it.text != "Fireplace" }.forEach { it.performClick() }
        }
        shadowOf(Looper.getMainLooper()).idle()
        leave(activity)

        val again = form()
        assertTrue("2.50 m" in texts(cell(again, "Ceiling height")))
        assertEquals("3", cell(again, "Windows").findViewById<EditText>(R.id.fieldValue)!!.text.toString())
        assertEquals("1.5", cell(again, "Radiator power (kW)").findViewById<EditText>(R.id.fieldValue)!!.text.toString())
        assertTrue(cell(again, "Heated").findViewById<android.widget.CompoundButton>(R.id.switch1)!!.isChecked)
        assertEquals("d32f2fff", room.getValue("room.wallColour", false).asString())
        val finish = cell(again, "Finish").findViewById<RecyclerView>(R.id.segment_list_recycler_view)!!
        lay(finish)
        assertTrue(finish.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        assertEquals(70, cell(again, "Daylight").findViewById<android.widget.SeekBar>(R.id.progress_seek_bar)!!.progress)
        val features = cell(again, "Features").findViewById<ViewGroup>(R.id.multiSelectRadioGroup)!!
        assertEquals(listOf(false, true, true), (0 until features.childCount).map { (features.getChildAt(it) as android.widget.CheckBox).isChecked })
    }

    private fun shown(activity: FormActivity, label: String): Boolean {
        val parent = cells(activity)
        return (0 until parent.childCount).map { parent.getChildAt(it) }.any { it.visibility == View.VISIBLE && label in texts(it) }
    }

    /** The plan's form: a section title, a label, a title, an illustration; its address cell opens the address screen and shows the
     *  address typed there; the client's signature area opens the signature screen and the signatory's name is kept; a disclosure
     *  opens its subform (a subform's title, a text, a drawing) and the value typed there is kept. */
    @Test
    fun thePlansFieldsOfEveryKindShowAndKeepTheirValues() {
        val activity = open()
        listOf("Client", "Access", "Signed on site", "The client signs to approve the plan as drawn", "Access details")
            .forEach { assertTrue(it, shown(activity, it)) }
        // The illustration shows its picture.
        assertTrue((0 until cells(activity).childCount).map { cells(activity).getChildAt(it).findViewById<View>(R.id.field_image_view) }
            .any { it is android.widget.ImageView && it.isShown && it.drawable != null })
        assertFalse(shown(activity, "Key code"))
        tapCell(activity, "Access details")
        type(activity, "Key code", "4321")
        assertTrue(cells(activity).findViewById<View>(R.id.svg_symbol_view)!!.isShown)

        tapCell(activity, activity.getString(R.string.EnterAddress))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.evravio.magicplan.ui.plans.activities.GeoLocActivity::class.java.name, started.component?.className)
        val geo = Robolectric.buildActivity(com.evravio.magicplan.ui.plans.activities.GeoLocActivity::class.java, started).setup().get()
        geo.findViewById<TextInputLayout>(R.id.street)!!.editText!!.setText("1 Main Street")
        geo.findViewById<TextInputLayout>(R.id.city)!!.editText!!.setText("Springfield")
        geo.findViewById<View>(R.id.validateAddress)!!.performClick()
        geo.onBackPressed()
        shadowOf(activity).receiveResult(started, shadowOf(geo).resultCode, shadowOf(geo).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity, "1 Main Street, Springfield"))

        val signature = cell(activity, "Client's signature")
        signature.findViewById<View>(R.id.signatureContainerEmpty)!!.performClick()
        assertEquals(com.evravio.magicplan.ui.edition.activities.SignatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        signature.findViewById<EditText>(R.id.signatureValue)!!.setText("Ann Smith")
        leave(activity)

        val again = open()
        assertTrue(shown(again, "1 Main Street, Springfield"))
        assertEquals("Ann Smith", cell(again, "Client's signature").findViewById<EditText>(R.id.signatureValue)!!.text.toString())
        // The disclosure is kept open, its field's value kept.
        assertEquals("4321", cell(again, "Key code").findViewById<EditText>(R.id.fieldValue)!!.text.toString())
    }

    /** A task's form holds its category button: it opens the category picker, which refuses a new category with no name. */
    @Test
    fun theTasksCategoryButtonOpensTheCategoryPicker() {
        SymbolManager.get().load()
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        val estimate = EstimateEditor().also { it.init(plan) }
        estimate.dropSymbolInEstimate(SymbolManager.get().getSymbol("paint.walls"), 0)
        val task = estimate.objects[0].subObjects[0].`object`
        val activity = open(FormHelper.getEditEstimatorSymbolFormIntent(home, FormSession().apply { init(plan, task) }, "Task", "Paint walls"))
        val category = cell(activity, "Category").findViewById<TextView>(R.id.customFormValueChosen)!!
        assertEquals("Painting", category.text.toString())
        category.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity::class.java.name, started.component?.className)
        val picker = Robolectric.buildActivity(com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity::class.java, started).setup().get()
        picker.findViewById<View>(R.id.addCategoryFab)!!.performClick()
        picker.findViewById<View>(R.id.newCategoryButton)!!.performClick()
        assertEquals(picker.getString(R.string.NewCategoryEmpty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The plan editor's side form (a room's Details): a name typed, then a finger on its Photos tab: the tab shows, the name is
     *  kept; its See more (48dp and more) opens the plan's statistics, as in the plan's form. */
    @Test
    fun theSideFormsTabsSwitchAfterTypingAndSeeMoreOpensTheStatistics() {
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { plan.addFloor(it) }
        floor.addRoom(PMRoom.CreateRoom().apply { rawLabel = "Kitchen" })
        val controller = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.PlanEditorActivity::class.java,
            Intent().putExtra("EXTRA_FLOOR", com.evravio.magicplan.core.extensions.swig.CoreUtils.serializedFloor(floor))).setup()
        val editor = controller.get()
        editor.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(editor.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_ROOM_TYPE", "Bedroom").putExtra("EXTRA_ROOM_OPTION", "square"))
        shadowOf(Looper.getMainLooper()).idle()
        val details = editor.findViewById<View>(R.id.detailsButtonPhone)!!
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = editor.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        fun visibleCells() = (0 until sheet.childCount).map { sheet.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        val name = visibleCells().first { (it.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" }.findViewById<EditText>(R.id.fieldValue)!!
        name.requestFocus()
        name.setText("Office")
        sheet.findViewById<View>(R.id.tabPhotosContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(visibleCells().any { it.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" })
        assertTrue(visibleCells().none { (it.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" })
        sheet.findViewById<View>(R.id.tabDetailsContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Office", visibleCells().first { (it.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" }
            .findViewById<EditText>(R.id.fieldValue)!!.text.toString())
        val seeMore = sheet.findViewById<TextView>(R.id.seeMoreStatistics)!!
        assertTrue(seeMore.isShown && seeMore.height >= 48 * editor.resources.displayMetrics.density)
        seeMore.performClick()
        assertEquals(com.evravio.magicplan.ui.plans.activities.PlanInfoActivity::class.java.name, shadowOf(editor).nextStartedActivity?.component?.className)
        // Details closed: the room takes the name.
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Office", floor.getRoomAt(1).name)
        controller.pause().stop().destroy()

        val form = open()
        cells(form).findViewById<View>(R.id.seeMoreStatistics)!!.performClick()
        assertEquals(com.evravio.magicplan.ui.plans.activities.PlanInfoActivity::class.java.name, shadowOf(form).nextStartedActivity?.component?.className)
    }

    // --- a custom form on the plan's Forms tab ---

    /** The plan's Forms tab holds a custom form: its disclosure opens its sub-section, whose Yes/No answer is kept on reopening;
     *  left with its required field empty, the missing-field dialog shows and the sub-section stays; filled, it leaves. */
    @Test
    fun aCustomFormsSubSectionKeepsItsAnswerAndRefusesAnEmptyRequiredField() {
        fun subSection(): Pair<FormActivity, FormActivity> {
            val form = open()
            form.findViewById<View>(R.id.tabFormsContainer)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            tapCell(form, "Site inspection")
            return form to open(shadowOf(form).nextStartedActivity)
        }
        val (form, sub) = subSection()
        cell(sub, "Smoke alarm fitted").findViewById<View>(R.id.positiveButton)!!.performClick()
        leave(sub)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(sub.getString(R.string.RequiredFieldMissing), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sub.isFinishing)
        cell(sub, "Inspector").findViewById<EditText>(R.id.questionValue)!!.apply { requestFocus(); setText("Jo Brown") }
        leave(sub)
        assertTrue(sub.isFinishing)
        shadowOf(form).receiveResult(sub.intent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
        leave(form)

        val again = subSection().second
        assertEquals(again.getColor(R.color.white), cell(again, "Smoke alarm fitted").findViewById<TextView>(R.id.positiveButton)!!.currentTextColor)
        assertEquals("Jo Brown", cell(again, "Inspector").findViewById<EditText>(R.id.questionValue)!!.text.toString())
    }

    /** Access details > Sketch, Pick from another app: a text file is refused; an SVG file (its XML prolog and all) is kept, and
     *  its field shows it (the drawing over a clear ground) when the form opens again. */
    @Test
    fun anSvgPickedIsKeptAndATextFileRefused() {
        fun pick(form: FormActivity, name: String, content: String) {
            form.findViewById<View>(R.id.svg_symbol_view)!!.performClick()
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
            val started = shadowOf(form).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, started.action)
            val file = java.io.File(form.cacheDir, name).apply { writeText(content) }
            shadowOf(form).receiveResult(started, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Access to the pictures granted, as a user grants it.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val form = open()
        tapCell(form, "Access details")
        pick(form, "notes.txt", "Key under the mat")
        assertEquals(form.getString(R.string.SVGPasteErrorWrongFileType),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("", planValue("plan.sketch"))
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"><rect width=\"10\" height=\"5\"/></svg>"
        pick(form, "sketch.svg", "<?xml version=\"1.0\"?>\n$svg\n")
        leave(form)

        assertEquals(svg, planValue("plan.sketch"))
        assertTrue(open().findViewById<View>(R.id.svg_symbol_view)!!.let { it.isShown && it.background != null })
    }

    /** Access details > Sketch, Draw: the drawing the editor hands back on Done is kept, and its field shows it when the form
     *  opens again. */
    @Test
    fun aSketchDrawnInTheEditorIsKept() {
        val form = open()
        tapCell(form, "Access details")
        form.findViewById<View>(R.id.svg_symbol_view)!!.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val started = shadowOf(form).nextStartedActivity
        val editor = Robolectric.buildActivity(SVGEditorActivity::class.java, started).setup().get()
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"><path d=\"M0 0L9 9\"/></svg>"
        // The page answers getCroppedSVG() on its own thread while the screen waits.
        val bridge = shadowOf(editor.findViewById<android.webkit.WebView>(R.id.svg_editor_web_view)).getJavascriptInterface("HTMLOUT")
        Thread {
            Thread.sleep(300)
            bridge.javaClass.getMethod("SendCallback", String::class.java).apply { isAccessible = true }.invoke(bridge, svg)
        }.start()
        editor.findViewById<View>(R.id.backButton)!!.performClick()
        shadowOf(form).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        leave(form)

        assertEquals(svg, planValue("plan.sketch"))
        assertTrue(open().findViewById<View>(R.id.svg_symbol_view)!!.let { it.isShown && it.background != null })
    }
}
