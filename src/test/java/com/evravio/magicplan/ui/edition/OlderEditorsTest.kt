package com.evravio.magicplan.ui.edition

import android.content.Intent
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity
import com.evravio.magicplan.ui.edition.activities.AppFreeFormEditorActivity
import com.evravio.magicplan.ui.edition.activities.AppPlanEditorActivity
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.Vector3d
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.NumberPicker
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.util.Preferences

/** The older floor, room and free-form editors, opened as the floors list opens them. */
@RunWith(RobolectricTestRunner::class)
class OlderEditorsTest {
    // Each screen is closed after its test: it stops listening for decoded pictures.
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun resetCore() {
        screens.forEach { it.pause().stop().destroy() }
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private val room: PMRoom by lazy {
        val manager = ProjectManagerPrivate.Instance()
        val plan = manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        PMRoom.CreateRoom().also { it.rawLabel = "Kitchen"; floor.addRoom(it) }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun floorEditorOpensTheFloor() {
        val activity = Robolectric.buildActivity(AppAssemblyActivity::class.java,
            Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().also { screens.add(it) }.get()
        assertFalse(activity.isFinishing)
        assertEquals(1L, activity.floor.roomCount)

        // An empty floor, as the floors list opens a new one: its toolbar's Add is 48dp, and a finger's tap opens the add menu.
        val empty = Floor.CreateFloor(FloorType.FloorType1).also { room.floor.plan.addFloor(it) }
        val editor = Robolectric.buildActivity(AppAssemblyActivity::class.java,
            Intent().putExtra("floor", CoreUtils.serializedFloor(empty))).setup().visible().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val add = editor.findViewById<View>(R.id.addUniversalButtonFloor)
        assertTrue(add.width >= 48 * editor.resources.displayMetrics.density && add.height >= 48 * editor.resources.displayMetrics.density)
        val still = stillUnderTheAddMenu(editor)
        val at = IntArray(2).also { add.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + add.width / 2f, at[1] + add.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.universalAddScrim).visibility)
        // The scrim lies over the floor view without moving it; the menu's Room row is on screen, 48dp, with its word; a finger on it opens the room choice.
        addMenuRoomOpensTheRoomChoice(editor, still, R.id.universalAddBottomSheetRoomButtonlayout)
    }

    /** On a tablet, a finger on the floating add shows the menu's pills; its Room pill opens the room choice. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
    fun floorEditorAddMenuOnATabletOpensTheRoomChoice() {
        val editor = openFloorEditor()
        assertTrue(editor.findViewById<View>(R.id.floorview).height > 0)
        val still = stillUnderTheAddMenu(editor)
        fingerOnAddMenu(editor, editor.findViewById(R.id.universalAddFab))
        addMenuRoomOpensTheRoomChoice(editor, still, R.id.universalAddFabRoom)
    }

    private fun fingerOnAddMenu(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The floor view's height and where the background button, at the foot of the screen, lies. */
    private fun stillUnderTheAddMenu(editor: Activity) = listOf(editor.findViewById<View>(R.id.floorview).height,
        IntArray(2).also { editor.findViewById<View>(R.id.visibility_background_image_button).getLocationInWindow(it) }[1])

    private fun addMenuRoomOpensTheRoomChoice(editor: AppAssemblyActivity, still: List<Int>, roomId: Int) {
        assertEquals(still, stillUnderTheAddMenu(editor))
        val roomRow = editor.findViewById<View>(roomId)
        val at = IntArray(2).also { roomRow.getLocationInWindow(it) }
        assertTrue(roomRow.isShown && roomRow.height >= 48 * editor.resources.displayMetrics.density)
        assertTrue(at[1] >= 0 && at[1] + roomRow.height <= editor.window.decorView.height)
        val words = ArrayList<View>().also { roomRow.findViewsWithText(it, editor.getString(R.string.Room), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(words.any { it.isShown })
        fingerOnAddMenu(editor, roomRow)
        assertEquals(AddRoomOptionsActivity::class.java.name, shadowOf(editor).nextStartedActivityForResult.intent.component?.className)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.universalAddScrim).visibility)
    }

    /**
     * The room editor opens a 4 m x 3 m room; Set size, 5 on the keypad, Next, then Save (the width kept): the room is 5 m x 3 m.
     * Then a tap on its 3 m wall selects the wall; its Elevation opens the wall editor on it, where a tap picks the wall's
     * length: 4 on the keypad, Save, and the room is 5 m x 4 m.
     */
    @Test
    fun roomEditorOpensTheRoom() {
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        swig.CreateARKitRoom(corners, room, room.floor, false)
        val activity = openRoomEditor()
        assertFalse(activity.isFinishing)
        assertEquals("Kitchen", activity.room.rawLabel)

        activity.findViewById<View>(R.id.setSizeButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.n5).performClick()
        repeat(2) {
            activity.findViewById<View>(R.id.saveButton).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(15.0, room.computeArea(), 1e-9)

        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 5f, 1.5f))
        activity.findViewById<View>(R.id.elevationButton).performClick()
        val wallEditor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
            .setup().also { screens.add(it) }.get()
        val wall = wallEditor.findViewById<View>(R.id.wall_editor_view)
        wallEditor.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wall.width / 2f, wall.height / 2f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        wallEditor.findViewById<View>(R.id.n4).performClick()
        wallEditor.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(20.0, room.computeArea(), 1e-9)
    }

    /** Set size on the 4 m x 3 m room: 5 on the keypad, Next, 2 on the keypad, Save: the 2 replaces the second length, 5 m x 2 m. */
    @Test
    fun roomEditorSetSizeSecondLengthReplacesTheFirst() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()

        activity.findViewById<View>(R.id.setSizeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (key in listOf(R.id.n5, R.id.n2)) {
            activity.findViewById<View>(key).performClick()
            activity.findViewById<View>(R.id.saveButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(10.0, room.computeArea(), 1e-9)
    }

    /** Set size, then Units: the feet wheel reads 0 (whole inches), 1/2 … 1/64, and its 1/8 row saves eighths. */
    @Test
    fun roomEditorsUnitsRowSavesThePrecisionItNames() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        for (id in listOf(R.id.setSizeButton, R.id.unitLayout, R.id.feetButton)) {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val wheel = activity.findViewById<NumberPicker>(R.id.setting)
        assertEquals(listOf("0", "1/2", "1/4", "1/8", "1/16", "1/32", "1/64"), wheel.displayedValues.toList())
        wheel.value = 3
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 0, 3)
        activity.findViewById<View>(R.id.saveSettingsButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the keypad's flip back ends here, not in a later test
        assertEquals(Setting.f_i_8, Preferences.getUnitAndPrecision())
        // Units again: the wheel reads 1/8, and Save with the wheel untouched keeps eighths.
        for (id in listOf(R.id.unitLayout, R.id.feetButton)) {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, activity.findViewById<NumberPicker>(R.id.setting).value)
        activity.findViewById<View>(R.id.saveSettingsButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(Setting.f_i_8, Preferences.getUnitAndPrecision())
    }

    /** Add → Object, then in the picker Back (no words), or the search's only symbol tapped. */
    private fun pickObject(editor: Activity, words: String?) {
        (editor as IUniversalAddListener).onAddObjectClick()
        val asked = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, asked.intent).setup().also { screens.add(it) }.get()
        if (words == null) picker.onBackPressed() else {
            (shadowOf(picker).optionsMenu.findItem(R.id.action_search).also { it.expandActionView() }.actionView as SearchView).setQuery(words, true)
            shadowOf(Looper.getMainLooper()).idle()
            val symbols = picker.findViewById<RecyclerView>(R.id.symbolsRecyclerView)
            symbols.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            symbols.layout(0, 0, 1000, 1000)
            symbols.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(editor).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A single door picked in the floor, room and wall editors is placed each time (the room editor's changed by its Type and back, one
     * undo step); Info on the door in the room and wall editors opens its form; Back from the picker leaves the floor editor's Add → Room.
     */
    @Test
    fun olderEditorsPlaceTheDoorPicked() {
        kitchenOfFourByThree()
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.SKETCH)
        val floorEditor = Robolectric.buildActivity(AppAssemblyActivity::class.java,
            Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().also { screens.add(it) }.get()
        pickObject(floorEditor, null)
        floorEditor.onAddRoomClick()
        assertEquals(AddRoomOptionsActivity::class.java.name, shadowOf(floorEditor).nextStartedActivityForResult.intent.component?.className)
        pickObject(floorEditor, "Single door")
        val roomEditor = Robolectric.buildActivity(AppPlanEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().visible().also { screens.add(it) }.get()
        pickObject(roomEditor, null)
        val doors = com.evravio.magicplan.core.swig.RoomStats().also { room.computeRoomStats(it) }.doorsCount
        val view = roomEditor.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        val door = view.getPositionInMeter(android.graphics.PointF(view.width * .5f, roomEditor.heightMinusToolbars * .5f))
        pickObject(roomEditor, "Single door")
        // The door lands on the room's wall nearest the middle of the drawing (its top wall, y = 0); its toolbar offers one Rotation, no window's buttons, Edit corner or Set distance; the drawing keeps the screen.
        assertEquals(doors + 1, com.evravio.magicplan.core.swig.RoomStats().also { room.computeRoomStats(it) }.doorsCount)
        val shown = listOf(R.id.doorRotationButton, R.id.symbolRotationButton, R.id.windowRotationButton, R.id.windowTypeButton, R.id.editCornerButton,
            R.id.setDistanceButton).filter { roomEditor.findViewById<View>(it).isShown }
        assertTrue(shown.size == 1 && shown[0] != R.id.windowRotationButton)
        drawingKeepsTheScreenWithUndoOnIt(roomEditor, view)
        // The door placed is selected: its Type opens the picker on the Doors, where the single door is listed.
        roomEditor.findViewById<View>(R.id.doorTypeButton).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        val typeAsked = shadowOf(roomEditor).nextStartedActivityForResult.intent
        val typePicker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, typeAsked).setup().also { screens.add(it) }.get()
        val types = typePicker.findViewById<RecyclerView>(R.id.symbolsRecyclerView).apply { measure(1000 or View.MeasureSpec.EXACTLY, 1000 or View.MeasureSpec.EXACTLY); layout(0, 0, 1000, 1000) }
        assertTrue(ArrayList<View>().also { types.findViewsWithText(it, "Single door", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        // Sliding door picked there: the door placed becomes a sliding door where it stands (a tap there selects it), and its Info
        // opens its form; Undo gives the single door back.
        (0 until types.childCount).map { types.getChildAt(it) }
            .first { ArrayList<View>().also { list -> it.findViewsWithText(list, "Sliding door", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }.performClick()
        shadowOf(roomEditor).receiveResult(typeAsked, shadowOf(typePicker).resultCode, shadowOf(typePicker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("door.single", "door.sliding"), room.floor.symbols.map { it.symbol.id })
        roomEditor.onSingleTap(at(view, 4f, 1.5f))
        roomEditor.onSingleTap(at(view, door.x, 0f))
        assertEquals("Sliding door", roomEditor.findViewById<android.widget.TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("Sliding door", infoOpensTheForm(roomEditor))
        roomEditor.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(List(2) { "door.single" }, room.floor.symbols.map { it.symbol.id })
        roomEditor.onSingleTap(at(view, 4f, 1.5f))
        roomEditor.findViewById<View>(R.id.elevationButton).performClick()
        val wallEditor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, shadowOf(roomEditor).nextStartedActivityForResult.intent)
            .setup().also { screens.add(it) }.get()
        pickObject(wallEditor, "Single door")
        assertEquals("Single door", infoOpensTheForm(wallEditor))
        assertEquals(List(3) { "door.single" }, room.floor.symbols.map { it.symbol.id })
    }

    /** The selection's Info, tapped on an editor's toolbar: the form it opens is shown; its title. */
    private fun infoOpensTheForm(editor: Activity): String {
        editor.findViewById<View>(R.id.infoButton).performClick()
        val form = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java,
            shadowOf(editor).nextStartedActivityForResult.intent).setup().also { screens.add(it) }.get()
        assertFalse(form.isFinishing)
        return form.supportActionBar!!.title.toString()
    }

    // ---- the floor editor's taps, Add corner, the wall editor's Previous/Next ----

    /** The kitchen as a 4 m x 3 m room (its walls: 4 m, 3 m, 4 m, 3 m from its first corner). */
    private fun kitchenOfFourByThree() {
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        swig.CreateARKitRoom(corners, room, room.floor, false)
    }

    /** A tap on the room where the floor editor's view draws it (at that view's own scale and offset) selects it: the room's toolbar shows. */
    @Test
    fun floorEditorSelectsTheRoomTappedAtItsViewsScale() {
        kitchenOfFourByThree()
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        activity.onSingleTap(at(view, 2f, 1.5f))
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer)
        assertTrue(toolbar.getChildAt(0) is com.evravio.magicplan.ui.edition.views.toolbars.RoomToolbarView)
        drawingKeepsTheScreenWithUndoOnIt(activity, view)
    }

    /**
     * Add → Object → Bed in the floor editor, a tap on the room, then one on the bed: the bed's toolbar shows. Its Info opens the
     * bed's form; Duplicate makes a second bed, Delete takes that one off.
     */
    @Test
    fun floorEditorSelectsTheObjectTapped() {
        val activity = floorEditorWithABedSelected().first
        val toolbar = activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer)
        assertTrue(toolbar.getChildAt(0) is com.evravio.magicplan.ui.edition.views.toolbars.ObjectToolbarView)

        assertEquals("Bed", infoOpensTheForm(activity))
        for ((button, beds) in listOf(R.id.duplicateButton to 2, R.id.deleteButton to 1)) {
            toolbar.getChildAt(0).findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(List(beds) { "furniture.bed" }, room.floor.symbols.map { it.symbol.id })
        }
    }

    /**
     * In the room editor, a bed added, then its toolbar's Set distance: a tap on the bed and one on the wall along y = 0 open the
     * picker on the bed's distance to it; 1 on the keypad, Save: the bed is 1 m from the wall (a tap there selects it), one Undo step.
     * 0 is refused (the toast says so). The bar's Delete, once its warning is confirmed, drops the measures and leaves the mode.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorsSetDistanceMovesTheObject() {
        val activity = subscribersRoomEditorOnTheKitchen()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        val bed = view.getPositionInMeter(android.graphics.PointF(view.width * .5f, activity.heightMinusToolbars * .5f))
        pickObject(activity, "Bed")
        fun measure(key: Int) {
            activity.onSingleTap(at(view, bed.x, bed.y))
            activity.onSingleTap(at(view, bed.x, 0f))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(bed.y.toDouble(), activity.findViewById<android.widget.TextView>(R.id.uvalue).text.toString().toDouble(), 0.005)
            activity.findViewById<View>(key).performClick()
            activity.findViewById<View>(R.id.saveButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun bedAt(y: Float) = activity.also { it.onSingleTap(at(view, bed.x, y)) }.findViewById<View>(R.id.setDistanceButton)?.isShown == true
        val measuring = activity.findViewById<View>(R.id.addHocLayout)

        activity.findViewById<View>(R.id.setDistanceButton).performClick()
        assertEquals(activity.getString(R.string.Toolbar_EditConstraintsDescription), measuring.findViewById<android.widget.TextView>(R.id.measureLabel).text.toString())
        measure(R.id.n0)
        assertEquals(activity.getString(R.string.EqualizationFailed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        measure(R.id.n1)
        assertTrue(measuring.isShown)
        measuring.findViewById<View>(R.id.adHocMeasureDeleteButton).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(measuring.isShown)
        assertEquals(1, room.floor.symbols.size)
        assertTrue(bedAt(1f))
        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bedAt(bed.y))
    }

    /**
     * In the floor editor, a bed added and selected, then its toolbar's Set distance: the bar shows and a toast says where to begin;
     * a tap on the bed takes it (a toast says what to tap next), and one on the kitchen's wall the measure. Done leaves the mode.
     */
    @Test
    fun floorEditorsSetDistanceTakesItsAnchors() {
        val (activity, bed) = floorEditorWithABedSelected()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        val measuring = activity.findViewById<View>(R.id.addHocLayout)
        fun toast() = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

        activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer).getChildAt(0).findViewById<View>(R.id.setDistanceButton).performClick()
        assertTrue(measuring.isShown)
        assertEquals(activity.getString(R.string.AdHocFirstConstraintCreation_Start), toast())
        activity.onSingleTap(at(view, bed.x, bed.y))
        assertEquals(activity.getString(R.string.AdHocFirstConstraintCreation_End), toast())
        activity.onSingleTap(at(view, bed.x, 0f))
        val editor = org.robolectric.util.ReflectionHelpers.getField<com.evravio.magicplan.core.swig.PlanEditor>(activity, "mPlanEditor")
        assertEquals(com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Constraint, editor.selectedItemType)
        measuring.findViewById<View>(R.id.adHocMeasureDoneButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(measuring.isShown)
    }

    /** For a subscriber, the library loaded, the room editor on the kitchen's room, shown. */
    private fun subscribersRoomEditorOnTheKitchen(): AppPlanEditorActivity {
        kitchenOfFourByThree()
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.SKETCH)
        return Robolectric.buildActivity(AppPlanEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().visible().also { screens.add(it) }.get()
    }

    /** The room editor on the kitchen's room. */
    private fun openRoomEditor() = Robolectric.buildActivity(AppPlanEditorActivity::class.java,
        Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().also { screens.add(it) }.get()

    /** The floor editor on the kitchen's floor, a bed added in its middle, then a tap on the room and one on the bed: the editor and the
     *  bed's place in metres. */
    private fun floorEditorWithABedSelected(): Pair<AppAssemblyActivity, android.graphics.PointF> {
        kitchenOfFourByThree()
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.SKETCH)
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        val bed = view.getPositionInMeter(android.graphics.PointF(view.width * .5f, activity.heightMinusToolbars * .5f))
        pickObject(activity, "Bed")
        activity.onSingleTap(at(view, 0.2f, 0.2f))
        activity.onSingleTap(at(view, bed.x, bed.y))
        shadowOf(Looper.getMainLooper()).idle()
        return activity to bed
    }

    /** The floor editor on the kitchen's floor, shown and settled. */
    private fun openFloorEditor() = Robolectric.buildActivity(AppAssemblyActivity::class.java,
        Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().visible().also { screens.add(it) }.get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }

    /** A finger (lifted, or the action given) where the view shows the point (x, y) in metres. */
    private fun at(view: com.evravio.magicplan.ui.views.rendering.ScalePanView, x: Float, y: Float, action: Int = MotionEvent.ACTION_UP) =
        MotionEvent.obtain(0, 0, action, (x + view.currentOffsetX) * view.currentScale + view.width / 2f,
            (y + view.currentOffsetY) * view.currentScale + view.height / 2f, 0)

    /** A finger's drag on a view (metres, as the view shows them), from one point to another. */
    private fun drag(view: com.evravio.magicplan.ui.views.rendering.ScalePanView, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            view.dispatchTouchEvent(at(view, at.first, at.second, action))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** In the floor editor, a drag from the selected room moves it 3 m right (Undo puts it back); a drag off the room moves the view. */
    @Test
    fun floorEditorDragMovesTheSelectedRoom() {
        kitchenOfFourByThree()
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        val editor = org.robolectric.util.ReflectionHelpers.getField<com.evravio.magicplan.core.swig.PlanEditor>(activity, "mPlanEditor")
        fun selectedAt(x: Float) = editor.also { activity.onSingleTap(at(view, x, 1.5f)) }.selectedRoomIndex
        assertEquals(0, selectedAt(2f))
        drag(view, 2f to 1.5f, 5f to 1.5f)
        assertEquals(0, selectedAt(6.5f))
        fingerOnAddMenu(activity, activity.findViewById(R.id.undoButton))
        assertEquals(-1, selectedAt(6.5f))
        val offset = view.currentOffsetX
        drag(view, 6.5f to 1.5f, 8.5f to 1.5f)
        assertEquals(offset + 2f, view.currentOffsetX, 1e-3f)
    }

    /**
     * In the room editor, a drag on the selected 3 m wall moves it 1 m out: the room is 5 m x 3 m; a finger on Undo puts it back.
     * A window added lands on the room's wall nearest the middle of the drawing, and a drag from it takes it along that wall. The drawing keeps most of the screen, Undo on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorDragMovesTheSelectedWall() {
        kitchenOfFourByThree()
        val activity = Robolectric.buildActivity(AppPlanEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().visible().also { screens.add(it) }.get()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 1.5f))
        drawingKeepsTheScreenWithUndoOnIt(activity, view)
        drag(view, 4f to 1.5f, 5f to 1.5f)
        assertEquals(15.0, room.computeArea(), 1e-3) // the view's fitted scale leaves the finger's metres inexact
        fingerOnAddMenu(activity, activity.findViewById(R.id.undoButton))
        assertEquals(12.0, room.computeArea(), 1e-9)

        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.SKETCH)
        pickObject(activity, "Window")
        drawingKeepsTheScreenWithUndoOnIt(activity, view)
        assertEquals(1L, com.evravio.magicplan.core.swig.RoomStats().also { room.computeRoomStats(it) }.windowsCount)
        // It lands on the wall nearest the middle of the drawing above the toolbar (the top one): a drag from there takes it along that wall; a tap finds it there.
        val placed = view.getPositionInMeter(android.graphics.PointF(view.width / 2f, (view.height - activity.findViewById<View>(R.id.toolbarContainer).height) / 2f))
        drag(view, placed.x to 0f, placed.x - 1f to 0f)
        for ((x, y, found) in listOf(Triple(placed.x, placed.y, false), Triple(placed.x - 1f, 0f, true))) {
            activity.onSingleTap(at(view, x, y))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(found, activity.findViewById<View>(R.id.windowTypeButton)?.isShown == true)
        }
    }

    /** The drawing takes most of the window's height, and Undo lies on it. */
    private fun drawingKeepsTheScreenWithUndoOnIt(activity: Activity, view: View) {
        val drawing = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val undo = android.graphics.Rect().also { activity.findViewById<View>(R.id.undoButton).getGlobalVisibleRect(it) }
        assertTrue(drawing.height() > activity.window.decorView.height * 3 / 4 && drawing.contains(undo))
    }

    /**
     * In the room editor, a tap on the 4 m x 3 m room's corner (4, 3) selects it: the corner toolbar shows; a drag from it to (5, 4)
     * moves it, its two walls following; the toolbar's Delete takes it off (a triangle is left), each one Undo step.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorMovesAndDeletesTheCornerTapped() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 3f))
        val toolbar = activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer)
        assertTrue(toolbar.getChildAt(0) is com.evravio.magicplan.ui.edition.views.toolbars.CornerToolbarView)
        drag(view, 4f to 3f, 5f to 4f)
        assertEquals(15.5, room.computeArea(), 1e-2)
        toolbar.findViewById<View>(R.id.deleteButton).performClick()
        assertEquals(3L, room.pointCount)
        assertEquals(6.0, room.computeArea(), 1e-9)
        for (area in listOf(15.5, 12.0)) {
            activity.findViewById<View>(R.id.undoButton).performClick()
            shadowOf(Looper.getMainLooper()).idle() // the click's debounce ends on the next frame
            assertEquals(area, room.computeArea(), 1e-2)
        }
    }

    /** In the room editor, a tap on the 3 m wall, then Add corner: the wall is split by a new corner (5 corners), the area stays. */
    @Test
    fun roomEditorsAddCornerSplitsTheWallSelected() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 1.5f))
        activity.findViewById<View>(R.id.addCornerButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(5L, room.pointCount)
        assertEquals(12.0, room.computeArea(), 1e-9)
    }

    /**
     * The wall editor opened on the 3 m wall; Next shows the next wall (4 m): a tap picks its length, 6 on the keypad, Save, and the
     * room is 6 m x 3 m. Previous goes back to the 3 m wall: 5 on the keypad, and the room is 6 m x 5 m.
     */
    @Test
    fun wallEditorsPreviousAndNextGoRoundTheRoom() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 1.5f))
        activity.findViewById<View>(R.id.elevationButton).performClick()
        val wallEditor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
            .setup().also { screens.add(it) }.get()
        val wall = wallEditor.findViewById<View>(R.id.wall_editor_view)
        fun typeLength(key: Int) {
            wallEditor.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wall.width / 2f, wall.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            wallEditor.findViewById<View>(key).performClick()
            wallEditor.findViewById<View>(R.id.saveButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        wallEditor.findViewById<View>(R.id.nextWallButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        typeLength(R.id.n6)
        assertEquals(18.0, room.computeArea(), 1e-9)

        wallEditor.findViewById<View>(R.id.previousWallButton).performClick()
        Thread.sleep(600) // Previous switches the wall when its rotation ends, timed by the wall clock (500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        typeLength(R.id.n5)
        assertEquals(30.0, room.computeArea(), 1e-9)
    }
    // ---- end of the floor editor's taps, Add corner and the wall editor's Previous/Next ----

    @Test
    fun freeFormEditorOpensTheRoom() {
        val activity = Robolectric.buildActivity(AppFreeFormEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room)).putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().also { screens.add(it) }.get()
        assertFalse(activity.isFinishing)
        assertEquals("Kitchen", activity.room.rawLabel)
    }

    /** Corners tapped (one undone), the first tapped again to close the shape, then Done tapped by a finger: the room has those corners. */
    @Test
    fun freeFormEditorHandsBackTheCornersTapped() {
        val activity = Robolectric.buildActivity(AppFreeFormEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room)).putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().visible().also { screens.add(it) }.get()
        listOf(100f to 100f, 250f to 100f, 250f to 250f, 50f to 300f).forEach { activity.onSingleTap(it.first, it.second) }
        activity.findViewById<android.view.View>(com.evravio.magicplan.R.id.undoButton).performClick()
        activity.onSingleTap(101f, 101f)
        val done = activity.supportActionBar!!.customView.findViewById<android.view.View>(com.evravio.magicplan.R.id.actionbar_done)
        val at = IntArray(2).also { done.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + done.width / 2f, at[1] + done.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3L, room.pointCount)
    }

    @Test
    fun floorEditorAddsAFreeFormRoom() {
        val activity = Robolectric.buildActivity(AppAssemblyActivity::class.java,
            Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))).setup().also { screens.add(it) }.get()
        activity.onAddRoomClick()
        val options = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddRoomOptionsActivity::class.java.name, options.intent.component?.className)
        shadowOf(activity).receiveResult(options.intent, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_ROOM_TYPE", "Bedroom").putExtra("EXTRA_ROOM_OPTION", "freeform"))

        // The room is prepared on the editor's floor, then drawn in the free-form editor.
        val prepare = shadowOf(activity).nextStartedActivity
        assertEquals(PrepareNewRoomActivity::class.java.name, prepare.component?.className)
        val preparing = Robolectric.buildActivity(PrepareNewRoomActivity::class.java, prepare).setup().also { screens.add(it) }.get()
        val drawing = shadowOf(preparing).nextStartedActivity
        assertEquals(AppFreeFormEditorActivity::class.java.name, drawing.component?.className)
        val editor = Robolectric.buildActivity(AppFreeFormEditorActivity::class.java, drawing).setup().also { screens.add(it) }.get()
        assertEquals("Bedroom", editor.room.roomType)
        assertEquals(2L, room.floor.roomCount)
        // The new room is named after its type in the editor's title.
        assertEquals("Bedroom", editor.supportActionBar!!.customView.findViewById<android.widget.TextView>(com.evravio.magicplan.R.id.title_textview).text.toString())
    }

    /** "Add room, square" from the room options: a new room of that type on the floor, opened in the room editor. */
    @Test
    fun floorEditorAddsASquareRoomAndOpensIt() {
        val floor = room.floor
        val activity = Robolectric.buildActivity(AppAssemblyActivity::class.java, Intent().putExtra("floor", CoreUtils.serializedFloor(floor))
            .putExtra("action", "com.evravio.magicplan.ui.capture.EXTRA_START_SQUARE_ROOM").putExtra("EXTRA_ROOM_TYPE", "Bedroom"))
            .setup().also { screens.add(it) }.get()

        assertEquals(2L, floor.roomCount)
        assertEquals("Bedroom", floor.getRoomAt(1).roomType)
        assertEquals("", room.roomType)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AppPlanEditorActivity::class.java.name, opened.component?.className)
        // The square is 4 m x 4 m; in the room editor, Set size, 5 on the keypad, Next, Save: 5 m x 4 m.
        assertEquals(16.0, floor.getRoomAt(1).computeArea(), 1e-9)
        val editor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, opened).setup().also { screens.add(it) }.get()
        editor.findViewById<View>(R.id.setSizeButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        editor.findViewById<View>(R.id.n5).performClick()
        repeat(2) {
            editor.findViewById<View>(R.id.saveButton).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(20.0, floor.getRoomAt(1).computeArea(), 1e-9)
    }

    /** A second room, made right of the kitchen by "Add room, square", opens in the room editor with its walls in view: a finger on its left wall selects it. */
    @Test
    fun roomEditorOpensASecondRoomInViewAndItsWallIsTapped() {
        kitchenOfFourByThree()
        val floorEditor = Robolectric.buildActivity(AppAssemblyActivity::class.java, Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))
            .putExtra("action", "com.evravio.magicplan.ui.capture.EXTRA_START_SQUARE_ROOM").putExtra("EXTRA_ROOM_TYPE", "Bedroom"))
            .setup().also { screens.add(it) }.get()
        val editor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, shadowOf(floorEditor).nextStartedActivity)
            .setup().visible().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(editor.findViewById<View>(R.id.elevationButton)?.isShown == true)

        // The bedroom spans 4 m to 8 m across: its left wall, halfway down, lies inside the view.
        val view = editor.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        val x = (4f + view.currentOffsetX) * view.currentScale + view.width / 2f
        val y = (2f + view.currentOffsetY) * view.currentScale + view.height / 2f
        assertTrue(x > 0 && x < view.width && y > 0 && y < view.height)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(editor.findViewById<View>(R.id.elevationButton)?.isShown == true)
    }

    @Test
    fun floorEditorDeletesTheSelectedRoomOnceConfirmed() {
        val floor = room.floor
        val activity = Robolectric.buildActivity(AppAssemblyActivity::class.java,
            Intent().putExtra("floor", CoreUtils.serializedFloor(floor))).setup().also { screens.add(it) }.get()
        activity.onEnterRoomClick(room)
        activity.onDeleteRoomClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(0L, floor.roomCount)
    }

    // ---- the older editors' walls (Delete and Restore, Add corner, Add wall), Merge rooms, Freeze walls ----

    /** A button of the older editor's toolbar shown. */
    private fun toolbarButton(activity: Activity, id: Int) = activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer).getChildAt(0).findViewById<View>(id)

    /** In the room editor, the 3 m wall's Delete makes it a wide opening (the room kept) with Restore alone on its toolbar; Restore makes it a wall again; each one Undo step. */
    @Test
    fun roomEditorsDeleteOpensTheWallAndRestoreClosesIt() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 1.5f))
        toolbarButton(activity, R.id.deleteButton).performClick()
        assertTrue(swig.PMRoomHasWideOpeningAt(room, 1))
        assertEquals(12.0, room.computeArea(), 1e-9)
        assertEquals(View.VISIBLE, toolbarButton(activity, R.id.restoreWallButton).visibility)
        assertEquals(View.GONE, toolbarButton(activity, R.id.deleteButton).visibility)

        toolbarButton(activity, R.id.restoreWallButton).performClick()
        assertFalse(swig.PMRoomHasWideOpeningAt(room, 1))
        assertEquals(View.VISIBLE, toolbarButton(activity, R.id.deleteButton).visibility)
        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(swig.PMRoomHasWideOpeningAt(room, 1))
    }

    /** In the room editor, Add corner on the 3 m wall (5 corners), then Undo: 4 corners again. */
    @Test
    fun roomEditorsAddCornerIsUndone() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        activity.onSingleTap(at(activity.findViewById(R.id.roomview), 4f, 1.5f))
        activity.findViewById<View>(R.id.addCornerButton).performClick()
        assertEquals(5L, room.pointCount)
        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4L, room.pointCount)
    }

    /**
     * In the room editor, the 3 m wall's Add wall, then the sheet's first row: a partial wall, selected, whose toolbar offers no Add
     * corner or Add wall; Undo takes it off. The sheet's other row splits the room along the line square to the wall through its middle: two of 6 m².
     */
    @Test
    fun roomEditorsAddWallSheetAddsAPartialWallOrSplitsTheRoom() {
        kitchenOfFourByThree()
        val activity = openRoomEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        fun addWallRow(row: Int) {
            activity.onSingleTap(at(view, 4f, 1.5f))
            toolbarButton(activity, R.id.addWallButton).performClick()
            val rows = activity.findViewById<View>(R.id.addWallSheet).findViewById<RecyclerView>(R.id.recyclerView)
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1000, 1000)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.itemLayout).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        addWallRow(0)
        assertTrue(room.isPartialWall(4))
        assertEquals(View.GONE, toolbarButton(activity, R.id.addCornerButton).visibility)
        assertEquals(View.GONE, toolbarButton(activity, R.id.addWallButton).visibility)
        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.isPartialWall(4))

        addWallRow(1)
        assertEquals(2L, room.floor.roomCount)
        assertEquals(6.0, room.computeArea(), 1e-9)
        assertEquals(6.0, room.floor.getRoomAt(1).computeArea(), 1e-9)
    }

    /** In the floor editor, the kitchen selected, its Merge rooms, then a finger on the bedroom beside it: one room of both (28 m²); Undo parts them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun floorEditorsMergeRoomsJoinsTheRoomTapped() {
        kitchenOfFourByThree()
        val activity = Robolectric.buildActivity(AppAssemblyActivity::class.java, Intent().putExtra("floor", CoreUtils.serializedFloor(room.floor))
            .putExtra("action", "com.evravio.magicplan.ui.capture.EXTRA_START_SQUARE_ROOM").putExtra("EXTRA_ROOM_TYPE", "Bedroom"))
            .setup().visible().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        activity.onSingleTap(at(view, 2f, 1.5f))
        toolbarButton(activity, R.id.mergeRoomsButton).performClick()
        activity.onSingleTap(at(view, 6f, 2f))

        assertEquals(1L, room.floor.roomCount)
        assertEquals(28.0, room.computeArea(), 1e-9)
        fingerOnAddMenu(activity, activity.findViewById(R.id.undoButton))
        assertEquals(2L, room.floor.roomCount)
        assertEquals(12.0, room.computeArea(), 1e-9)
    }

    /** In the room editor, Freeze walls: Unfreeze shows and a drag of the 3 m wall moves nothing; once unfrozen, the same drag moves it 1 m out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorsFreezeWallsKeepsThemInPlace() {
        kitchenOfFourByThree()
        val activity = Robolectric.buildActivity(AppPlanEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().visible().also { screens.add(it) }.get()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        fun freezeOrUnfreeze(button: Int) {
            activity.onSingleTap(at(view, 2f, 1.5f))
            toolbarButton(activity, button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun dragTheWall() {
            activity.onSingleTap(at(view, 4f, 1.5f))
            drag(view, 4f to 1.5f, 5f to 1.5f)
        }

        freezeOrUnfreeze(R.id.freezeWallsButton)
        assertEquals(View.VISIBLE, toolbarButton(activity, R.id.unfreezeWallsButton).visibility)
        assertEquals(View.GONE, toolbarButton(activity, R.id.freezeWallsButton).visibility)
        dragTheWall()
        assertEquals(12.0, room.computeArea(), 1e-9)

        freezeOrUnfreeze(R.id.unfreezeWallsButton)
        assertEquals(View.VISIBLE, toolbarButton(activity, R.id.freezeWallsButton).visibility)
        dragTheWall()
        assertEquals(15.0, room.computeArea(), 1e-3)
    }

    // ---- Rotate, the floor editor's mirrored Duplicate, a duplicated window on its wall ----

    /** In the room editor, a door's Rotation turns it, one undo step: the first Undo takes back the turn (the door stays), the next the door. */
    @Test
    fun roomEditorsRotationTurnsTheDoorInOneUndoStep() {
        val activity = subscribersRoomEditorOnTheKitchen()
        pickObject(activity, "Single door")
        activity.findViewById<View>(R.id.doorRotationButton).performClick()
        for (doors in listOf(1, 0)) {
            activity.findViewById<View>(R.id.undoButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(doors, room.floor.symbols.size)
        }
    }

    /**
     * The kitchen as a right-angled triangle, corners (0, 0), (4, 0), (0, 3), in the floor editor: a tap selects it, its Duplicate
     * opens the sheet, whose second row copies it reflected top to bottom, below it: a tap in the copy's wide end (0.5, 5.5) selects it,
     * none where an unreflected copy would lie (3, 3.5).
     */
    @Test
    fun floorEditorsDuplicateSheetReflectsTheRoom() {
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        swig.CreateARKitRoom(corners, room, room.floor, false)
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        val editor = org.robolectric.util.ReflectionHelpers.getField<com.evravio.magicplan.core.swig.PlanEditor>(activity, "mPlanEditor")
        fun selectedAt(x: Float, y: Float) = editor.also { activity.onSingleTap(at(view, x, y)) }.selectedRoomIndex
        assertEquals(0, selectedAt(1f, 1f))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer).getChildAt(0).findViewById<View>(R.id.duplicateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.findViewById<View>(R.id.duplicateBottomSheet).findViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        assertEquals(3, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2L, room.floor.roomCount)
        assertEquals(6.0, room.floor.getRoomAt(1).computeArea(), 1e-9)
        assertEquals(-1, selectedAt(3f, 3.5f))
        assertEquals(1, selectedAt(0.5f, 5.5f))
    }

    /** In the room editor, a window taken onto the wall along y = 0 at 1 m, then its Duplicate: the copy lies on that wall a metre on, where a tap selects it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorsDuplicatedWindowStaysOnItsWall() {
        val activity = subscribersRoomEditorOnTheKitchen()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        pickObject(activity, "Window")
        val placed = view.getPositionInMeter(android.graphics.PointF(view.width / 2f, (view.height - activity.findViewById<View>(R.id.toolbarContainer).height) / 2f))
        drag(view, placed.x to placed.y, 1f to 0f)
        activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer).getChildAt(0).findViewById<View>(R.id.duplicateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, room.floor.symbols.size)
        activity.onSingleTap(at(view, 2f, 1.5f))
        activity.onSingleTap(at(view, 2f, 0f))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(activity.findViewById<View>(R.id.windowTypeButton)?.isShown == true)
    }
    // ---- end of Rotate, mirrored Duplicate and the duplicated window ----


    // ---- the floor editor's Rotate and 3D ----

    /**
     * The floor editor's Rotate: a bar with its words and Done shows; a drag a quarter round the 4 m x 3 m kitchen's middle turns it
     * (a tap at (2, 3.3) finds it, one at (3.8, 1.5) no longer); Done hides the bar; one Undo turns the kitchen back.
     */
    @Test
    fun floorEditorsRotateTurnsTheFloorUntilDone() {
        kitchenOfFourByThree()
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        val editor = org.robolectric.util.ReflectionHelpers.getField<com.evravio.magicplan.core.swig.PlanEditor>(activity, "mPlanEditor")
        fun selectedAt(x: Float, y: Float) = editor.also { activity.onSingleTap(at(view, x, y)) }.selectedRoomIndex
        val bar = activity.findViewById<View>(R.id.rotateFloorBar)

        activity.findViewById<View>(R.id.rotateFloorButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isRotatingFloor && bar.isShown)
        assertTrue(ArrayList<View>().also { bar.findViewsWithText(it, "Rotate the floor", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        val done = activity.findViewById<android.widget.Button>(R.id.rotateFloorDoneButton)
        assertEquals("Done", done.text.toString())
        drag(view, 3.5f to 1.5f, 2f to 3.5f)
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isRotatingFloor || bar.isShown)
        assertEquals(0, selectedAt(2f, 3.3f))
        assertEquals(-1, selectedAt(3.8f, 1.5f))
        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, selectedAt(3.8f, 1.5f))
    }

    /** The floor editor's 3D, for a subscriber: the plan is uploaded at the foot of the floor editor, then the 3D view opens, whose Back returns to the floor. */
    @Test
    fun floorEditors3dOpensAndBackReturns() {
        kitchenOfFourByThree()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.SKETCH)
        val activity = openFloorEditor()
        activity.findViewById<View>(R.id.three3dButton).performClick()
        // The upload runs at the foot of the floor editor (its container is there, no exception); once done, the floor's 3D view opens.
        com.evravio.magicplan.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.evravio.magicplan.ui.plans.activities.Floors3dPlanWebViewActivity::class.java.name, started.component?.className)
        val viewer = Robolectric.buildActivity(com.evravio.magicplan.ui.plans.activities.Floors3dPlanWebViewActivity::class.java, started)
            .setup().also { screens.add(it) }.get()
        viewer.onBackPressed()
        assertTrue(viewer.isFinishing && !activity.isFinishing)
    }

    // ---- Info on a room or a wall, the wall editor's taps, Edit corner ----

    /** The selection's Info on an editor's toolbar: the form it opens, its title and whether it holds a field of that name. */
    private fun infoFormHolds(editor: Activity, field: String): Pair<String, Boolean> {
        editor.findViewById<View>(R.id.infoButton).performClick()
        val form = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java,
            shadowOf(editor).nextStartedActivityForResult.intent).setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val cells = form.findViewById<android.view.ViewGroup>(R.id.scrollViewContent)
        return form.supportActionBar!!.title.toString() to (0 until cells.childCount).map { cells.getChildAt(it) }.any {
            (it.findViewById<View>(R.id.fieldName) as? com.google.android.material.textfield.TextInputLayout)?.hint == field
                || it.findViewById<android.widget.EditText>(R.id.fieldValue)?.hint == field }
    }

    /**
     * The room editor's Info with the room tapped opens the room's form; with the 3 m wall tapped, the wall's own form, its Thickness
     * among its fields. The wall editor on that wall: its Info opens the wall's form; a window added there stands on the wall: a tap
     * 1.2 m along from it picks the wall's length, and one on it selects it (its toolbar shows).
     */
    @Test
    fun olderEditorsInfoOpensTheRoomsOrTheWallsForm() {
        val activity = subscribersRoomEditorOnTheKitchen()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 2f, 1.5f))
        assertEquals("Kitchen" to false, infoFormHolds(activity, "Thickness"))
        activity.onSingleTap(at(view, 4f, 1.5f))
        assertEquals("Wall" to true, infoFormHolds(activity, "Thickness"))

        activity.findViewById<View>(R.id.elevationButton).performClick()
        val wallEditor = Robolectric.buildActivity(AppPlanEditorActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
            .setup().visible().also { screens.add(it) }.get()
        assertEquals("Wall" to true, infoFormHolds(wallEditor, "Thickness"))
        pickObject(wallEditor, "Window")
        val wall = wallEditor.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.wall_editor_view)
        fun tap(x: Float) {
            wallEditor.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, wall.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val toolbar = wallEditor.findViewById<android.view.ViewGroup>(R.id.toolbarContainer)
        fun windowsToolbar() = (toolbar.getChildAt(0) as? com.evravio.magicplan.ui.edition.views.toolbars.ObjectToolbarView)?.symbol?.symbol?.name == "Window"
        assertFalse(wallEditor.findViewById<View>(R.id.n4)?.isShown == true)
        tap(wall.width / 2f + 1.2f * wall.currentScale)
        assertTrue(wallEditor.findViewById<View>(R.id.n4)?.isShown == true && !windowsToolbar())
        tap(wall.width / 2f)
        assertTrue(windowsToolbar())
    }

    /**
     * A rug (a polygon object) added in the room editor lies in the room, selected: its Edit corner shows the shape's toolbar; a drag
     * moves its corner (3, 2.25) to (3.5, 2.75); Add corner adds a corner, Delete takes it off; Back keeps the shape: its Edit corner again finds the corner
     * where it was dragged, none where it was; one Undo puts it back.
     */
    @Test
    fun roomEditorsEditCornerMovesTheRugsCorners() {
        val activity = subscribersRoomEditorOnTheKitchen()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        val editor = org.robolectric.util.ReflectionHelpers.getField<com.evravio.magicplan.core.swig.PlanEditor>(activity, "mPlanEditor")
        val toolbar = activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer)
        fun press(id: Int) = toolbar.getChildAt(0).findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        fun cornerAt(x: Float, y: Float) = editor.also { activity.onSingleTap(at(view, x, y)) }.canPerformAction(com.evravio.magicplan.core.swig.PlanEditor.Action.Remove)
        pickObject(activity, "Rug")
        assertEquals(listOf("furniture.rug"), room.floor.symbols.map { it.symbol.id })
        assertEquals(View.VISIBLE, toolbar.getChildAt(0).findViewById<View>(R.id.editCornerButton).visibility)

        press(R.id.editCornerButton)
        assertTrue(editor.isEditingShape && toolbar.getChildAt(0) is com.evravio.magicplan.ui.edition.views.toolbars.ShapeToolbarView)
        drag(view, 3f to 2.25f, 3.5f to 2.75f)
        // Add corner: a fifth corner halfway to the next one, (2.25, 2.5), selected; Delete takes it off (four corners).
        for ((button, fifth) in listOf(R.id.addCornerButton to true, R.id.deleteButton to false)) {
            press(button)
            assertEquals(fifth, cornerAt(2.25f, 2.5f))
        }
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isEditingShape)
        press(R.id.editCornerButton)
        assertEquals(listOf(false, true), listOf(cornerAt(3f, 2.25f), cornerAt(3.5f, 2.75f)))
        activity.onBackPressed()
        // The drag, Add corner and Delete are an undo step each: Undo brings the fifth corner back, two more the corner dragged.
        fun undo() = activity.findViewById<View>(R.id.undoButton).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        undo()
        press(R.id.editCornerButton)
        assertTrue(cornerAt(2.25f, 2.5f))
        activity.onBackPressed()
        undo()
        undo()
        press(R.id.editCornerButton)
        assertEquals(listOf(true, false, false), listOf(cornerAt(3f, 2.25f), cornerAt(3.5f, 2.75f), cornerAt(2.25f, 2.5f)))
    }

    /**
     * In the room editor, the 3 m wall's Add wall, then "Split the room": the room edited is selected, its toolbar shown (no more
     * the wall's). Undo makes it whole again, still the room edited: a drag of its 3 m wall moves that wall 1 m out.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun roomEditorAfterSplitShowsTheRoomsToolbarAndUndoKeepsTheRoom() {
        kitchenOfFourByThree()
        val activity = Robolectric.buildActivity(AppPlanEditorActivity::class.java,
            Intent().putExtra("room", CoreUtils.serializedRoom(room))).setup().visible().also { screens.add(it) }.get()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.ScalePanView>(R.id.roomview)
        activity.onSingleTap(at(view, 4f, 1.5f))
        toolbarButton(activity, R.id.addWallButton).performClick()
        val rows = activity.findViewById<View>(R.id.addWallSheet).findViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2L, room.floor.roomCount)
        assertTrue(activity.findViewById<android.view.ViewGroup>(R.id.toolbarContainer).getChildAt(0) is com.evravio.magicplan.ui.edition.views.toolbars.RoomToolbarView)

        activity.findViewById<View>(R.id.undoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1L, room.floor.roomCount)
        activity.onSingleTap(at(view, 4f, 1.5f))
        drag(view, 4f to 1.5f, 5f to 1.5f)
        assertEquals(15.0, room.computeArea(), 1e-3)
    }

    /** In the floor editor, a double tap off the kitchen opens nothing; a double tap on it opens the room editor on the kitchen. */
    @Test
    fun floorEditorsDoubleTapOnARoomOpensItsRoomEditor() {
        kitchenOfFourByThree()
        val activity = openFloorEditor()
        val view = activity.findViewById<com.evravio.magicplan.ui.views.rendering.FloorView>(R.id.floorview)
        fun doubleTap(x: Float, y: Float) {
            val (t, finger) = SystemClock.uptimeMillis() to at(view, x, y)
            for ((after, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + after, action, finger.x, finger.y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        doubleTap(2f, -1f)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        doubleTap(2f, 1.5f)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AppPlanEditorActivity::class.java.name, next.component?.className)
        assertEquals("Kitchen", CoreUtils.deserializeRoom(next.getSerializableExtra("room")).rawLabel)
    }

    /** A report subscriber's room editor, Add > Photo: the room's form opens on its photos and notes, open to editing (its Notes take words). */
    @Test
    fun roomEditorsAddPhotoOpensTheRoomsFormOpenToEditing() {
        kitchenOfFourByThree()
        ShadowSwigJNI.setSubscriptionPlan(com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan.REPORT)
        val activity = openRoomEditor()
        activity.findViewById<View>(R.id.addUniversalButtonRoom).performClick()
        activity.findViewById<View>(R.id.universalAddBottomSheetPhotoButtonlayout).performClick()
        val form = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java,
            shadowOf(activity).nextStartedActivityForResult.intent).setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val cells = form.findViewById<android.view.ViewGroup>(R.id.scrollViewContent)
        val notes = (0 until cells.childCount).map { cells.getChildAt(it) }
            .first { it.visibility == View.VISIBLE && it.findViewById<android.widget.EditText>(R.id.fieldValue)?.hint == "Notes" }
        assertTrue(notes.findViewById<android.widget.EditText>(R.id.fieldValue).isEnabled)
    }
}
