package com.evravio.magicplan.ui.edition

import android.content.Intent
import android.os.Looper
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity
import com.evravio.magicplan.ui.common.activities.RoomTypeActivity
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.evravio.magicplan.core.swig.PlanEditor
import android.app.Activity
import android.widget.TextView
import android.widget.EditText
import android.view.ViewGroup
import java.time.Duration
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import org.junit.Assert.assertFalse
import android.view.MotionEvent
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.Vector3d
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FieldType
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment

@RunWith(RobolectricTestRunner::class)
class PlanEditorTest {
    // Each screen is closed after its test: it stops listening for decoded pictures.
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun resetCore() {
        screens.forEach { it.pause().stop().destroy() }
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private fun floorWithRoom(): Floor {
        val manager = ProjectManagerPrivate.Instance()
        val plan = manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val room = PMRoom.CreateRoom()
        room.rawLabel = "Kitchen"
        floor.addRoom(room)
        return floor
    }

    /** A room scanned on the floor, its corners at the (x, z) metres given. */
    private fun scan(floor: Floor, room: PMRoom, corners: List<Pair<Double, Double>>) = swig.CreateARKitRoom(CaptureCornerAttributes().apply {
        for ((x, z) in corners) add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
    }, room, floor, false)

    /** As the project screen opens it: the floor tapped, serialized in EXTRA_FLOOR. */
    private fun open(floor: Floor) = Robolectric.buildActivity(PlanEditorActivity::class.java,
        Intent().putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))).setup().also { screens.add(it) }.get()

    @Test
    fun opensTheFloorGiven() {
        val floor = floorWithRoom()
        val activity = open(floor)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = ReflectionHelpers.getField<PlanEditor>(activity, "planEditor")
        assertEquals(floor.plan.planId, editor.floor.plan.planId)
        assertEquals(1L, editor.floor.roomCount)
    }

    @Test
    fun contextualAddRoomOpensTheRoomOptionsForThisPlan() {
        val floor = floorWithRoom()
        val activity = open(floor)
        // The contextual menu's add button, then Room in the add menu it opens.
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddRoomOptionsActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("EXTRA_HAS_ROOMS", false))
        assertEquals(floor.plan.planId, next.getStringExtra("EXTRA_PLAN_ID_ANALYTICS"))
    }

    @Test
    fun shareInTheOptionsMenuExportsThePlan() {
        val floor = floorWithRoom()
        val activity = open(floor)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.navigation_bar_share))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, next.component?.className)
        assertEquals(floor.plan.planId, CoreUtils.deserializePlanData(next.getSerializableExtra("EXTRA_PLAN")).planId)
    }

    @Test
    fun viewSwitcherShowsThe3dViewAndBackTo2d() {
        val activity = open(floorWithRoom())
        val viewer = activity.findViewById<View>(R.id.floor3dViewer)!!
        val page = activity.findViewById<WebView>(R.id.offline3DWebView)!!
        fun pick(item: Int) {
            activity.findViewById<View>(R.id.elevationSwitcherContainer)!!.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }

        pick(R.id.elevationSwitcherMenu3dView)
        assertEquals(View.VISIBLE, viewer.visibility)
        assertEquals("file:///android_asset/3d_viewer_package/index.html", shadowOf(page).lastLoadedUrl)

        pick(R.id.elevationSwitcherMenu2dView)
        assertEquals(View.GONE, viewer.visibility)
        assertEquals("about:blank", shadowOf(page).lastLoadedUrl)
    }

    /** A square room added through the room options: the editor selects and enters it, the room menu shows. */
    private fun addSquareRoom(activity: PlanEditorActivity) {
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_ROOM_TYPE", "Bedroom").putExtra("EXTRA_ROOM_OPTION", "square"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun editor(activity: PlanEditorActivity) = ReflectionHelpers.getField<PlanEditor>(activity, "planEditor")

    @Test
    fun anAddedRoomIsSelectedWithTheRoomMenu() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)

        assertEquals(2L, floor.roomCount)
        assertEquals("Bedroom", editor(activity).room.roomType)
        // The square the editor makes: four walls, 4 m each.
        assertEquals(4L, editor(activity).room.pointCount)
        assertEquals(16.0, editor(activity).room.computeArea(), 1e-9)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.roomMenuContainerPhone)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floorMenuContainerPhone)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.roomDuplicateContainerPhone)!!.visibility)

        // Set size: the picker opens on the first side (4 m), 5 typed, Next; then on the second side, kept, Save.
        activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun picker() = activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment
        val first = picker().requireView()
        assertEquals(4.0, first.findViewById<EditText>(R.id.uvalue)!!.text.toString().toDouble(), 1e-9)
        assertEquals("Next", first.findViewById<TextView>(R.id.saveButton)!!.text.toString())
        first.findViewById<EditText>(R.id.uvalue)!!.setText("5")
        first.findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val second = picker().requireView()
        assertEquals(4.0, second.findViewById<EditText>(R.id.uvalue)!!.text.toString().toDouble(), 1e-9)
        assertEquals("Save", second.findViewById<TextView>(R.id.saveButton)!!.text.toString())
        second.findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(20.0, floor.getRoomAt(1).computeArea(), 1e-9)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name))
        assertFalse(editor(activity).canPerformAction(PlanEditor.Action.DisableSetSizeMode))

        // Set size again, 0 typed, Next: the picker closes, the room stays as it was, and Set size is offered again,
        // on a room added next too, whose first side the picker opens on.
        activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker().requireView().findViewById<EditText>(R.id.uvalue)!!.setText("0")
        picker().requireView().findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name))
        assertEquals(20.0, floor.getRoomAt(1).computeArea(), 1e-9)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.visibility)
        activity.onBackPressed()
        addSquareRoom(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.visibility)
        activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4.0, picker().requireView().findViewById<EditText>(R.id.uvalue)!!.text.toString().toDouble(), 1e-9)
    }

    @Test
    fun deleteInTheRoomMenuRemovesTheSelectedRoom() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.roomDeleteContainerPhone)!!.performClick()

        assertEquals(1L, floor.roomCount)
        assertEquals("Kitchen", floor.getRoomAt(0).rawLabel)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.floorMenuContainerPhone)!!.visibility)
    }

    @Test
    fun undoPutsBackTheDeletedRoom() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.roomDeleteContainerPhone)!!.performClick()
        val undo = activity.findViewById<View>(R.id.undoIcon)!!
        assertTrue(undo.isEnabled)
        undo.performClick()

        assertEquals(2L, floor.roomCount)
        assertEquals("Bedroom", floor.getRoomAt(1).roomType)
    }

    /** The room menu's details button opens the selected room's form in the editor; closing it renames the room. */
    @Test
    fun aNameTypedInTheRoomsFormRenamesTheRoom() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        val details = activity.findViewById<View>(R.id.detailsButtonPhone)!!
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        val nameCell = (0 until cells.childCount).map { cells.getChildAt(it) }
            .first { cell -> (cell.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" }
        val name = nameCell.findViewById<EditText>(R.id.fieldValue)!!
        name.requestFocus()
        name.setText("Office")
        // Tapping details again closes the room's form.
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Office", floor.getRoomAt(1).name)
        assertEquals("Kitchen", floor.getRoomAt(0).name)
    }

    /** With Details open on a room, a finger's tap on another room shows that room's figures, and a tap back the first's. */
    @Test
    fun theOpenDetailsFollowTheRoomTapped() {
        val activity = open(floorWithRoom())
        // The first square made 5 m by 4 m with Set size (0-5 m), then a second square (5-9 m), its Details open.
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (typed in listOf("5", "4")) {
            val picker = (activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment).requireView()
            picker.findViewById<EditText>(R.id.uvalue)!!.setText(typed)
            picker.findViewById<TextView>(R.id.saveButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.onBackPressed()
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        fun surface(): String {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!.findViewById<View>(R.id.headerLayout)!!
                .findViewById<TextView>(R.id.roomSurfaceValue)!!.text.toString()
        }
        assertEquals("16.00 m²", surface())
        // A finger on the middle of a room (metres), where the plan view shows it.
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun tap(x: Float, y: Float) {
            val t = android.os.SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                plan.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                    (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
            }
        }

        tap(2f, 2f)
        assertEquals("20.00 m²", surface())
        tap(7f, 2f)
        assertEquals("16.00 m²", surface())
    }

    @Test
    fun theFloorSwitcherOpensAnotherFloor() {
        val floor = floorWithRoom()
        val upstairs = Floor.CreateFloor(FloorType.FloorType1)
        floor.plan.addFloor(upstairs)
        val activity = open(floor)
        activity.findViewById<View>(R.id.floorSwitcherButtonCard)!!.performClick()
        val tiles = activity.findViewById<RecyclerView>(R.id.floorTileGridView)!!
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1000, 2000)
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.floorSwitcherItemLayout)!!.performClick()

        assertEquals(FloorType.FloorType1, editor(activity).floor.floorType)
        assertFalse(editor(activity).isEditingRoom)
    }

    /** Add floor in the switcher's toolbar, then a floor picked in the dialog it opens: the editor shows that new floor. */
    @Test
    fun theFloorSwitchersAddFloorAddsThePickedFloor() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.floorSwitcherButtonCard)!!.performClick()
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.floorSwitcherAppBar)!!.menu.performIdentifierAction(R.id.floorSwitcherToolbarMenuAdd, 0)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val floors = dialog.findViewById<RecyclerView>(R.id.floorPickerCommonRecycler)!!
        floors.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        floors.layout(0, 0, 1000, 2000)
        floors.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2L, floor.plan.floorCount)
        assertTrue(editor(activity).floor.floorType != FloorType.FloorTypeGround)
        // The new floor has nothing to undo: the square room was added on the other floor.
        assertFalse(activity.findViewById<View>(R.id.undoIcon)!!.isEnabled)
    }

    @Test
    fun theAddRoomChainListsTheRoomTypes() {
        val activity = open(floorWithRoom())
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        val options = Robolectric.buildActivity(AddRoomOptionsActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().also { screens.add(it) }.get()
        options.findViewById<View>(R.id.squareRoom)!!.performClick()
        val types = Robolectric.buildActivity(RoomTypeActivity::class.java, shadowOf(options).nextStartedActivity)
            .setup().visible().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()

        // The residential plan's common room types, then the See more row.
        val list = types.findViewById<RecyclerView>(R.id.roomTypeRecyclerView)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.roomLabel)?.text?.toString() }
        assertEquals(listOf("Kitchen", "Living Room", "Bedroom", "Bathroom", null), rows)
    }

    /** Picks a door in the symbol picker that the add menu's Object opens (the library's Doors, then its Single door; or the category and object named), on a floor with a room, for a subscriber. */
    private fun floorWithDoorPicked(category: String = "Doors", symbol: String = "Single door"): Pair<Floor, PlanEditorActivity> {
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val floor = floorWithRoom()
        val activity = open(floor)
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        pickObject(activity, category, symbol)
        return Pair(floor, activity)
    }

    /** Object in the add menu shown, then the category and object named in the symbol picker it opens. */
    private fun pickObject(activity: PlanEditorActivity, category: String, symbol: String) {
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.objectContainer)!!.performClick()
        val pickerIntent = shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, pickerIntent).setup().get()
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        for ((list, name) in listOf(R.id.categoriesRecyclerView to category, R.id.symbolsRecyclerView to symbol)) {
            val rows = picker.findViewById<RecyclerView>(list)!!.apply { measure(size, size); layout(0, 0, 1000, 1000) }
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { row -> ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A door picked in the symbol picker that the add menu's Object opens: dropped on the floor, selected, with its menu. */
    @Test
    fun aDoorPickedIsAddedToTheFloorAndSelected() {
        val (floor, activity) = floorWithDoorPicked()

        assertEquals(listOf("door.single"), floor.symbols.map { it.symbolID })
        assertEquals(SelectedItemType.SelectedItemType_Door, editor(activity).selectedItemType)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.doorMenuContainerPhone)!!.visibility)
        // Undo takes off the door alone.
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(0, floor.symbols.size)
        assertEquals(1L, floor.roomCount)

        // The library's 360 photo, picked the same way: Add item > Photo on it opens its own form, a 360 one.
        val (_, photo) = floorWithDoorPicked("Photos", "360 photo")
        photo.findViewById<View>(R.id.objectAddItemContainerPhone)!!.performClick()
        shadowOf(photo.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.photoContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("photo.360", editor(photo).formSession.symbolInstance.symbolID)
        assertTrue(ReflectionHelpers.getField<FormView>(photo, "editorFormView").viewModel.is360())
    }

    /** A door deleted comes back on Undo, and goes again on Redo. */
    @Test
    fun undoPutsBackADeletedDoorAndRedoRemovesItAgain() {
        val (floor, activity) = floorWithDoorPicked()
        activity.findViewById<View>(R.id.doorDeleteContainerPhone)!!.performClick()
        assertEquals(0, floor.symbols.size)

        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(listOf("door.single"), floor.symbols.map { it.symbolID })
        val redo = activity.findViewById<View>(R.id.redoIcon)!!
        assertTrue(redo.isEnabled)
        redo.performClick()
        assertEquals(0, floor.symbols.size)
    }

    /** A floor with a 4 m x 4 m "Hall" round the plan's origin. */
    private fun floorWithHall() = floorWithRoom().also { floor ->
        scan(floor, PMRoom.CreateRoom().apply { rawLabel = "Hall" }, listOf(-2.0 to -2.0, 2.0 to -2.0, 2.0 to 2.0, -2.0 to 2.0))
    }

    /** A finger's drag that starts on the selected room moves it by as much (3 m): a tap where it now lies selects it; Undo puts it back. */
    @Test
    fun aDragOnTheSelectedRoomMovesIt() {
        val floor = floorWithHall()
        val activity = open(floor)
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun event(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            plan.currentOffsetY * plan.currentScale + plan.height / 2f, 0)
        fun selectedAt(x: Float) = editor(activity).also { activity.onSingleTap(event(MotionEvent.ACTION_UP, x)) }.selectionDisplayName
        assertEquals("Hall", selectedAt(0f))
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1.5f, MotionEvent.ACTION_MOVE to 3f, MotionEvent.ACTION_UP to 3f)
            .forEach { plan.dispatchTouchEvent(event(it.first, it.second)) }
        assertEquals("", selectedAt(-1.5f))
        assertEquals("Hall", selectedAt(4.5f))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals("", selectedAt(4.5f))
    }

    /**
     * In a square room entered (0-4 m), a finger on its corner (4, 4) selects the corner with its menu; Set diagonal turns the
     * constraint editor on (its bar instead of the menu) until Done; a drag from the corner to (6, 6) moves it, its two walls
     * following; Delete takes it off, and a triangle's corner stays; each is one Undo step.
     */
    @Test
    fun aCornerTappedIsSelectedMovedAndDeleted() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun finger(x: Float, y: Float, vararg actions: Int) = actions.forEach { action -> plan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
            (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f, (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0)) }
        fun tap(x: Float, y: Float) = finger(x, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
        tap(4f, 4f)
        assertEquals(SelectedItemType.SelectedItemType_Corner, editor(activity).selectedItemType)
        assertTrue(shown(R.id.cornerMenuContainerPhone))

        activity.findViewById<View>(R.id.cornerSetDiagonalContainerPhone)!!.performClick()
        assertTrue(shown(R.id.addHocLayout) && !shown(R.id.contextualMenu))
        activity.findViewById<View>(R.id.adHocMeasureDoneButton)!!.performClick()
        assertTrue(!shown(R.id.addHocLayout) && shown(R.id.contextualMenu) && shown(R.id.cornerMenuContainerPhone))

        finger(4f, 4f, MotionEvent.ACTION_DOWN)
        finger(5f, 5f, MotionEvent.ACTION_MOVE)
        finger(6f, 6f, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        val room = floor.getRoomAt(1)
        assertEquals(24.0, room.computeArea(), 1e-3)
        activity.findViewById<View>(R.id.cornerDeleteContainerPhone)!!.performClick()
        assertEquals(3L, room.pointCount)
        assertEquals(8.0, room.computeArea(), 1e-9)
        assertTrue(shown(R.id.roomMenuContainerPhone))
        tap(4f, 0f)
        assertEquals(SelectedItemType.SelectedItemType_Corner, editor(activity).selectedItemType)
        activity.findViewById<View>(R.id.cornerDeleteContainerPhone)!!.performClick()
        assertEquals(3L, room.pointCount)

        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(24.0, room.computeArea(), 1e-3)
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(16.0, room.computeArea(), 1e-9)
    }

    /**
     * In the 5 m x 4 m bedroom, the corner (0, 0)'s Set diagonal, then a finger on (0, 0) and on (5, 4): the picker opens on the
     * diagonal, 6.40 m; 6 typed moves the corner (5, 4) along it, its two walls following, one Undo step. A bed added in the room
     * (at its middle), its Set distance, then a finger on the bed and on the wall along y = 0: the picker reads 2.00 m; 1 typed takes the
     * bed to 1 m from the wall (a tap there finds it), and Undo puts it back. Delete on the bar drops the measures, leaving the mode; the bed's Delete leaves the room entered.
     */
    @Test
    fun measuresMoveTheCornerOrTheObjectToTheLengthTyped() {
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        fun picker() = (activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment).requireView()
        fun type(typed: String) {
            picker().findViewById<EditText>(R.id.uvalue)!!.setText(typed)
            picker().findViewById<TextView>(R.id.saveButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        activity.findViewById<View>(R.id.roomSetSizeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        listOf("5", "4").forEach { type(it) }
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun tap(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action -> plan.dispatchTouchEvent(MotionEvent.obtain(0, 0,
            action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f, (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
        }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
        val room = floor.getRoomAt(1)

        tap(0f, 0f)
        activity.findViewById<View>(R.id.cornerSetDiagonalContainerPhone)!!.performClick()
        tap(0f, 0f)
        tap(5f, 4f)
        assertEquals(SelectedItemType.SelectedItemType_Constraint, editor(activity).selectedItemType)
        assertEquals(6.40, picker().findViewById<EditText>(R.id.uvalue)!!.text.toString().toDouble(), 1e-9)
        type("6")
        assertEquals(20.0 * 6 / Math.sqrt(41.0), room.computeArea(), 1e-6)
        assertTrue(shown(R.id.addHocLayout))
        activity.findViewById<View>(R.id.adHocMeasureDoneButton)!!.performClick()
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(20.0, room.computeArea(), 1e-9)

        activity.findViewById<View>(R.id.roomAddItemContainerPhone)!!.performClick()
        pickObject(activity, "Furniture", "Bed")
        tap(2.5f, 2f)
        activity.findViewById<View>(R.id.objectSetDistanceContainerPhone)!!.performClick()
        assertEquals(activity.getString(R.string.Toolbar_EditConstraintsDescription), activity.findViewById<TextView>(R.id.addHocTextView)!!.text.toString())
        tap(2.5f, 2f)
        tap(2.5f, 0f)
        assertEquals(2.00, picker().findViewById<EditText>(R.id.uvalue)!!.text.toString().toDouble(), 1e-9)
        type("1")
        fun objectAt(y: Float) = tap(2.5f, y).let { editor(activity).selectedItemType }
        activity.findViewById<View>(R.id.addHocDelete)!!.performClick()
        assertFalse(shown(R.id.addHocLayout) || editor(activity).canPerformAction(PlanEditor.Action.RemoveConstraints))
        assertEquals(SelectedItemType.SelectedItemType_Furniture, objectAt(1f))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(SelectedItemType.SelectedItemType_Furniture, objectAt(2f))
        // Its Delete takes the bed off; the room stays entered.
        activity.findViewById<View>(R.id.objectDeleteContainerPhone)!!.performClick()
        assertEquals(0, floor.symbols.size)
        assertTrue(editor(activity).isEditingRoom)
    }

    /** A tap in the middle of the view, where the plan's origin is shown, selects the room around it. */
    @Test
    fun aTapOnARoomSelectsIt() {
        val floor = floorWithHall()
        val activity = open(floor)
        val plan = activity.findViewById<View>(R.id.planView)!!
        activity.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, plan.width / 2f, plan.height / 2f, 0))

        assertEquals("Hall", editor(activity).selectionDisplayName)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.floorRoomMenuContainerPhone)!!.visibility)

        // Add item > Photo on it: the room's form on its photos, plain ones (several), not 360 ones.
        activity.findViewById<View>(R.id.floorRoomAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.photoContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val session = editor(activity).formSession
        assertEquals("room", session.symbolInstance.symbolID)
        assertEquals(FieldMultiplicity.FieldMultiplicity_ZeroOrPlus, session.formTabs.notesTab.sections[0].fields.first { it.type == FieldType.FieldTypeImage }.fieldMultiplicity)
        assertFalse(ReflectionHelpers.getField<FormView>(activity, "editorFormView").viewModel.is360())
    }

    /**
     * On a tablet the drawing takes the screen the menu leaves: a finger on a room (3-7 m) selects it, with its menu alone; a
     * finger on Add item > Object's bed lands it inside the room, where a finger then selects it; its Delete takes it off;
     * Details opens the side form on the window.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-mdpi")
    fun onATabletAFingerReachesTheDrawingAndTheSelectedItemsMenu() {
        val type = ReflectionHelpers.getStaticField<Int>(com.evravio.magicplan.util.DisplayInfoUtil::class.java, "deviceType")
        try {
            SymbolManager.get().load()
            ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
            val floor = floorWithRoom()
            scan(floor, PMRoom.CreateRoom().apply { rawLabel = "Hall" }, listOf(3.0 to 3.0, 7.0 to 3.0, 7.0 to 7.0, 3.0 to 7.0))
            val activity = open(floor)
            assertTrue(com.evravio.magicplan.util.DisplayInfoUtil.isDeviceTablet())
            val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
            assertTrue(plan.height > 400)
            fun finger(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val t = android.os.SystemClock.uptimeMillis()
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0))
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // A finger on a button's words: its card, which holds them, takes it.
            fun fingerOnWords(label: Int) = finger(activity.findViewById(label)!!)
            fun shown(id: Int) = activity.findViewById<View>(id)!!.isShown
            fun fingerOnRoom() = finger(plan, (5f + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                (5f + plan.currentOffsetY) * plan.currentScale + plan.height / 2f)
            assertTrue(shown(R.id.floorMenuContainerTablet))

            fingerOnRoom()
            assertEquals("Hall", editor(activity).selectionDisplayName)
            assertTrue(shown(R.id.floorRoomMenuContainerTablet) && !shown(R.id.floorMenuContainerTablet) && !shown(R.id.roomMenuContainerTablet))
            fingerOnWords(R.id.floorRoomAddItemLabel)
            pickObject(activity, "Furniture", "Bed")
            assertEquals(listOf("furniture.bed"), floor.symbols.map { it.symbolID })

            fingerOnRoom()
            assertEquals(SelectedItemType.SelectedItemType_Furniture, editor(activity).selectedItemType)
            assertTrue(shown(R.id.objectMenuContainerTablet) && !shown(R.id.floorRoomMenuContainerTablet))
            fingerOnWords(R.id.objectDeleteLabel)
            assertEquals(0, floor.symbols.size)

            fingerOnRoom()
            fingerOnWords(R.id.detailsLabelTablet)
            val form = activity.findViewById<View>(R.id.planEditorFormView)!!
            val at = IntArray(2).also { form.getLocationInWindow(it) }
            assertTrue(form.isShown && form.height > 400 && at[1] >= 0 && at[1] + form.height <= activity.window.decorView.height)
        } finally {
            ReflectionHelpers.setStaticField(com.evravio.magicplan.util.DisplayInfoUtil::class.java, "deviceType", type)
        }
    }

    /** Details with no room selected open the floor's own form; so does Add item > Note, on its notes. */
    @Test
    fun detailsWithNoRoomSelectedOpenTheFloorsForm() {
        val activity = open(floorWithRoom())
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("floor", editor(activity).formSession.symbolInstance.symbolID)
        // The floor's header, not the plan's.
        val header = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!.findViewById<View>(R.id.headerLayout)!!
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.symbolFloorLayout)!!.visibility)
        assertEquals("Ground Floor", header.findViewById<TextView>(R.id.symbolTitle)!!.text.toString())
        // Dragged up, the sheet holds the form under the bar, and what does not fit scrolls: the tab row, scrolled to,
        // takes a finger's tap on the photos and notes tab, which shows its Notes field.
        val sheet = activity.findViewById<View>(R.id.bottomSheetFormView)!!
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, sheet.top)
        val photosTab = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!.findViewById<View>(R.id.tabPhotosContainer)!!
        activity.findViewById<NestedScrollView>(R.id.scrollView)!!.scrollTo(0, (photosTab.parent as View).top)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val at = IntArray(2).also { photosTab.getLocationInWindow(it) }
        assertTrue(at[1] + photosTab.height <= activity.window.decorView.height)
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + photosTab.width / 2f, at[1] + photosTab.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tabCells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        assertTrue((0 until tabCells.childCount).map { tabCells.getChildAt(it) }.any { cell -> cell.visibility == View.VISIBLE
            && cell.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" })
        // Closed, then Add item > Note: the floor's form opens on its notes, a field to type in.
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.noteContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        assertTrue((0 until cells.childCount).map { cells.getChildAt(it) }.any { cell -> cell.visibility == View.VISIBLE
            && cell.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" && cell.findViewById<EditText>(R.id.fieldValue)!!.isEnabled })
        // With the report plan, Add item > Note puts the cursor in the notes, and Add item > Photo opens the picker.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.REPORT)
        for (item in listOf(R.id.noteContainer, R.id.photoContainer)) {
            activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
            shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(item)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (item == R.id.noteContainer) {
                val note = (0 until cells.childCount).map { cells.getChildAt(it) }
                    .first { it.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" }.findViewById<EditText>(R.id.fieldValue)
                assertEquals(note, activity.window.decorView.findFocus())
                // Details closes the form, which is on its notes tab.
                activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ImagePickerDialogBottomSheet") != null)

        // Add item > Photo: three photos picked with the add button of its photos' grid; closed, then opened again on its
        // photos, the grid shows them.
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.photoContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun grid(): RecyclerView {
            val grid = (0 until cells.childCount).map { cells.getChildAt(it) }.first { it.visibility == View.VISIBLE
                && it.findViewById<View>(R.id.image_grid_view) != null }.findViewById<RecyclerView>(R.id.image_grid_view)!!
            val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
            return grid.apply { measure(size, size); layout(0, 0, 1000, 1000) }
        }
        grid().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.base_layout)!!.performClick()
        val folder = java.nio.file.Files.createTempDirectory("picked").toFile()
        val picked = arrayListOf("a.jpg", "b.jpg", "c.jpg").map { java.io.File(folder, it).apply { writeBytes(ByteArray(8)) }.path }
        activity.onPicturesReceived(ArrayList(picked), Intent().putExtra("EXTRA_PHOTOS_PATHS", ArrayList(picked)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, editor(activity).formSession.getValue("floor.photos").asArray().size)
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, ReflectionHelpers.getField<View>(activity, "editorFormView").visibility)
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.photoContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, editor(activity).formSession.getValue("floor.photos").asArray().size)
        // After its add button, three photos, then an empty place.
        val shown = grid()
        assertEquals(listOf(2, 2, 2, 3), (1..4).map { shown.adapter!!.getItemViewType(it) })
    }

    /** The floor's Details stay open while a square room is added: they read the new count and area. */
    @Test
    fun theOpenDetailsFollowARoomAdded() {
        val activity = open(floorWithRoom())
        addSquareRoom(activity)
        activity.onBackPressed()
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun figure(id: Int) = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!.findViewById<View>(R.id.headerLayout)!!
            .findViewById<TextView>(id)!!.text.toString()
        assertEquals("2", figure(R.id.floorRoomValue))

        addSquareRoom(activity)
        assertEquals("3", figure(R.id.floorRoomValue))
        assertEquals("32.00 m²", figure(R.id.floorSurfaceValue))
    }

    /** Add item > Room > Free form: taps on the plan place the corners, a tap on the first closes the shape, Cancel ends the drawing. */
    @Test
    fun aFreeFormRoomTakesTheCornersTapped() {
        val floor = floorWithRoom()
        val activity = open(floor)
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_ROOM_TYPE", "Bedroom").putExtra("EXTRA_ROOM_OPTION", "freeform"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor(activity).isEditingFreeForm)

        // Each corner (metres) tapped where the plan view shows it.
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        // The view shows the floor at a person's scale (metres across it, not hundreds); a pinch, then a drag, of
        // fingers on it scale and move the plan, the point under the fingers staying under them.
        assertTrue(plan.width / plan.currentScale in 5f..50f)
        val scale = plan.currentScale
        val focus = plan.at(160f, 200f)
        plan.touch(MotionEvent.ACTION_DOWN, 60f to 100f)
        plan.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60f to 100f, 260f to 300f)
        for (step in 1..4) plan.touch(MotionEvent.ACTION_MOVE, 60f - 10 * step to 100f - 10 * step, 260f + 10 * step to 300f + 10 * step)
        plan.touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f to 60f, 300f to 340f)
        plan.touch(MotionEvent.ACTION_UP, 20f to 60f)
        assertTrue(plan.currentScale > scale * 1.1f)
        assertEquals(focus[0], plan.at(160f, 200f)[0], 1e-3)
        assertEquals(focus[1], plan.at(160f, 200f)[1], 1e-3)
        plan.touch(MotionEvent.ACTION_DOWN, 100f to 100f)
        plan.touch(MotionEvent.ACTION_MOVE, 130f to 100f)
        val held = plan.at(130f, 100f)
        plan.touch(MotionEvent.ACTION_MOVE, 180f to 140f)
        plan.touch(MotionEvent.ACTION_UP, 180f to 140f)
        assertEquals(held[0], plan.at(180f, 140f)[0], 1e-3)
        assertEquals(held[1], plan.at(180f, 140f)[1], 1e-3)
        for ((x, y) in listOf(0f to 0f, 3f to 0f, 3f to 2f, 0f to 0f)) {
            activity.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
        }
        activity.findViewById<View>(R.id.shapeCancelContainerPhone)!!.performClick()

        assertFalse(editor(activity).isEditingFreeForm)
        assertEquals("Bedroom", floor.getRoomAt(1).roomType)
        assertEquals(3L, floor.getRoomAt(1).pointCount)
        assertEquals(3.0, floor.getRoomAt(1).computeArea(), 1e-5)
    }

    /** Wall view, chosen in the switcher inside a room, shows that room's walls. */
    @Test
    fun wallViewInsideARoomShowsItsWalls() {
        val activity = open(floorWithRoom())
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.elevationSwitcherContainer)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.elevationSwitcherMenuWallView))

        assertTrue(editor(activity).isElevationMode)
        assertEquals("Bedroom", editor(activity).room.roomType)
    }

    // ---- a wall's Delete and Restore, Add corner, Add wall, Split room, Merge rooms, the wall view's Next/Previous ----

    /** A finger's tap on the plan at (x, y) metres, where the plan view shows it. */
    /** The point (metres) that the plan view shows at (x, y). */
    private fun com.evravio.magicplan.ui.views.rendering.PlanView.at(x: Float, y: Float) =
        getPositionInMeter(android.graphics.PointF(x, y)).let { listOf(it.x.toDouble(), it.y.toDouble()) }

    /** Fingers on the plan view at the points given, in one touch event. */
    private fun com.evravio.magicplan.ui.views.rendering.PlanView.touch(action: Int, vararg fingers: Pair<Float, Float>) {
        val ids = fingers.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val points = fingers.map { MotionEvent.PointerCoords().apply { x = it.first; y = it.second; pressure = 1f; size = 1f } }
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers.size, ids.toTypedArray(), points.toTypedArray(), 0, 0, 1f, 1f, 0, 0,
            android.view.InputDevice.SOURCE_TOUCHSCREEN, 0))
    }

    private fun fingerOnPlan(activity: PlanEditorActivity, x: Float, y: Float) {
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            plan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The square bedroom (0-4 m) added and entered, then a finger on its right wall (its second, from (4, 0) to (4, 4)). */
    private fun bedroomWithItsRightWallSelected(): Pair<PlanEditorActivity, Floor> {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        fingerOnPlan(activity, 4f, 2f)
        assertEquals(SelectedItemType.SelectedItemType_Wall, editor(activity).selectedItemType)
        return activity to floor
    }

    private fun shownIn(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE

    /** A wall's Delete makes it a wide opening, the room's outline kept, and the Restore menu shows; Restore makes it a wall again; each one Undo step. */
    @Test
    fun aWallsDeleteOpensItAndRestoreClosesIt() {
        val (activity, floor) = bedroomWithItsRightWallSelected()
        val room = floor.getRoomAt(1)
        activity.findViewById<View>(R.id.wallDeleteContainerPhone)!!.performClick()
        assertTrue(swig.PMRoomHasWideOpeningAt(room, 1))
        assertEquals(4L, room.pointCount)
        assertEquals(16.0, room.computeArea(), 1e-9)
        assertTrue(shownIn(activity, R.id.restoreWallMenuContainerPhone) && !shownIn(activity, R.id.wallMenuContainerPhone))

        activity.findViewById<View>(R.id.restoreWallRestoreContainerPhone)!!.performClick()
        assertFalse(swig.PMRoomHasWideOpeningAt(room, 1))
        assertTrue(shownIn(activity, R.id.wallMenuContainerPhone) && !shownIn(activity, R.id.restoreWallMenuContainerPhone))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertTrue(swig.PMRoomHasWideOpeningAt(room, 1))
    }

    /** The wall menu's Add corner splits the wall at its middle (one Undo step); its Add wall puts a partial wall square to it, halfway across, selected: Add wall and Split room hide for it; a finger on it selects it, its Delete takes it off. */
    @Test
    fun theWallMenusAddCornerAndAddWall() {
        val (activity, floor) = bedroomWithItsRightWallSelected()
        val room = floor.getRoomAt(1)
        assertTrue(listOf(R.id.wallAddCornerContainerPhone, R.id.wallAddWallContainerPhone, R.id.wallSplitRoomContainerPhone).all { shownIn(activity, it) })
        activity.findViewById<View>(R.id.wallAddCornerContainerPhone)!!.performClick()
        assertEquals(5L, room.pointCount)
        assertEquals(16.0, room.computeArea(), 1e-9)
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(4L, room.pointCount)

        activity.findViewById<View>(R.id.wallAddWallContainerPhone)!!.performClick()
        assertEquals(SelectedItemType.SelectedItemType_Wall, editor(activity).selectedItemType)
        assertTrue(room.isPartialWall(editor(activity).selectedItemIndex))
        assertFalse(shownIn(activity, R.id.wallAddWallContainerPhone) || shownIn(activity, R.id.wallSplitRoomContainerPhone))
        assertEquals(16.0, room.computeArea(), 1e-9)
        // It runs from (4, 2) to (2, 2): a finger on it selects it again, and its Delete takes it off.
        fingerOnPlan(activity, 1f, 1f)
        fingerOnPlan(activity, 3f, 2f)
        assertTrue(room.isPartialWall(editor(activity).selectedItemIndex))
        activity.findViewById<View>(R.id.wallDeleteContainerPhone)!!.performClick()
        assertFalse(room.isPartialWall(4))
    }

    /** The wall menu's Split room cuts the bedroom in two along the line square to the wall through its middle: two rooms of 8 m². */
    @Test
    fun theWallMenusSplitRoomCutsTheRoomInTwo() {
        val (activity, floor) = bedroomWithItsRightWallSelected()
        activity.findViewById<View>(R.id.wallSplitRoomContainerPhone)!!.performClick()

        assertEquals(3L, floor.roomCount)
        for (index in 1L..2L) assertEquals(8.0, floor.getRoomAt(index).computeArea(), 1e-9)
        assertEquals("Bedroom", floor.getRoomAt(2).roomType)
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(2L, floor.roomCount)
        assertEquals(16.0, floor.getRoomAt(1).computeArea(), 1e-9)
    }

    /** Two square rooms side by side, one selected at floor level: Merge shows, and a finger on the other merges them (32 m²), one Undo step. */
    @Test
    fun mergeJoinsTheSelectedRoomAndTheOneTapped() {
        val floor = floorWithRoom()
        val activity = open(floor)
        addSquareRoom(activity)
        activity.onBackPressed()
        addSquareRoom(activity)
        activity.onBackPressed()
        fingerOnPlan(activity, 2f, 2f)
        assertTrue(shownIn(activity, R.id.floorRoomMenuContainerPhone) && shownIn(activity, R.id.floorRoomMergeContainerPhone))

        activity.findViewById<View>(R.id.floorRoomMergeContainerPhone)!!.performClick()
        fingerOnPlan(activity, 6f, 2f)
        assertEquals(2L, floor.roomCount)
        assertEquals(32.0, floor.getRoomAt(1).computeArea(), 1e-9)
        assertFalse(editor(activity).canPerformAction(PlanEditor.Action.StopMergeRooms))
        // Nothing left beside it to merge with.
        assertFalse(shownIn(activity, R.id.floorRoomMergeContainerPhone))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(3L, floor.roomCount)
    }

    /** Wall view: the room's first wall is selected with the wall view's menu; its Next and Previous cards, 48dp and more, go round the walls. */
    @Test
    fun theWallViewsNextAndPreviousGoRoundTheRoom() {
        val activity = open(floorWithRoom())
        addSquareRoom(activity)
        activity.findViewById<View>(R.id.elevationSwitcherContainer)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.elevationSwitcherMenuWallView))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(0, editor(activity).wallIndex)
        assertTrue(shownIn(activity, R.id.wallElevationMenuContainerPhone) && !shownIn(activity, R.id.roomMenuContainerPhone))
        val next = activity.findViewById<View>(R.id.wallElevationNextButtonPhone)!!
        val previous = activity.findViewById<View>(R.id.wallElevationPreviousButtonPhone)!!
        for (card in listOf(next, previous)) assertTrue(card.isShown && card.height >= 48 * activity.resources.displayMetrics.density)
        val walls = listOf(next, previous, previous, next).map { it.performClick(); editor(activity).wallIndex }
        assertEquals(listOf(1, 0, 3, 0), walls)
    }

    // ---- Type, Rotate, mirrored Duplicate, Undo's selection ----

    /** The door's Type opens the picker on the doors: Double door picked there takes the door's place; Undo gives the single door back. */
    @Test
    fun typeGivesTheSelectedDoorTheDoorPicked() {
        val (floor, activity) = floorWithDoorPicked()
        activity.findViewById<View>(R.id.doorTypeContainerPhone)!!.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, asked).setup().also { screens.add(it) }.get()
        val rows = picker.findViewById<RecyclerView>(R.id.symbolsRecyclerView)!!.apply { measure(1000 or View.MeasureSpec.EXACTLY, 1000 or View.MeasureSpec.EXACTLY); layout(0, 0, 1000, 1000) }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, "Double door", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }.performClick()
        shadowOf(activity).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("door.double"), floor.symbols.map { it.symbolID })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.doorMenuContainerPhone)!!.visibility)
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(listOf("door.single"), floor.symbols.map { it.symbolID })
    }

    /** The door's Rotate turns it, one undo step: the first Undo takes back the turn (the door stays, selected), the next the door. */
    @Test
    fun rotateTurnsTheSelectedDoorInOneUndoStep() {
        val (floor, activity) = floorWithDoorPicked()
        activity.findViewById<View>(R.id.doorRotateContainerPhone)!!.performClick()
        val undo = activity.findViewById<View>(R.id.undoIcon)!!
        undo.performClick()
        assertEquals(listOf("door.single"), floor.symbols.map { it.symbolID })
        assertEquals(SelectedItemType.SelectedItemType_Door, editor(activity).selectedItemType)
        undo.performClick()
        assertEquals(0, floor.symbols.size)
    }

    /** A floor with a right-angled "Hall": corners (0, 0), (4, 0) and (0, 3), in metres. */
    private fun floorWithTriangle() = floorWithRoom().also { floor ->
        scan(floor, PMRoom.CreateRoom().apply { rawLabel = "Hall" }, listOf(0.0 to 0.0, 4.0 to 0.0, 0.0 to 3.0))
    }

    /** A tap where the plan view shows (x, y) in metres: the name of what is selected then. */
    private fun selectedAt(activity: PlanEditorActivity, x: Float, y: Float): String {
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        activity.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return editor(activity).selectionDisplayName
    }

    /** The room's Duplicate opens the picker: the plain row, then the mirrored ones, each with words; the row picked runs, and the picker closes. */
    private fun duplicateThroughThePicker(activity: PlanEditorActivity, row: Int) {
        activity.findViewById<View>(R.id.floorRoomDuplicateContainerPhone)!!.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val words = listOf(R.id.duplicateLabel, R.id.duplicateHorizontallyLabel, R.id.duplicateVerticallyLabel).map { popup.contentView.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Duplicate", "Duplicate horizontally", "Duplicate vertically"), words)
        popup.contentView.findViewById<View>(row)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isShowing)
    }

    /** The Hall's copy mirrored left to right lies right of it: a tap in its wide end (7.5, 2.5) selects it, none where a plain copy's would be. */
    @Test
    fun duplicateMirroredHorizontallyPlacesTheReflectedRoomBesideIt() {
        val floor = floorWithTriangle()
        val activity = open(floor)
        assertEquals("Hall", selectedAt(activity, 1f, 1f))
        duplicateThroughThePicker(activity, R.id.duplicateHorizontallyContainer)

        assertEquals(3L, floor.roomCount)
        assertEquals(6.0, floor.getRoomAt(2).computeArea(), 1e-9)
        assertEquals("", selectedAt(activity, 4.5f, 2.5f))
        assertEquals("Hall", selectedAt(activity, 7.5f, 2.5f))
    }

    /** A room duplicated, then Undo: the copy goes, nothing stays selected and the floor's menu shows; Redo brings the copy back. */
    @Test
    fun undoOfADuplicateLeavesNothingSelected() {
        val floor = floorWithTriangle()
        val activity = open(floor)
        selectedAt(activity, 1f, 1f)
        duplicateThroughThePicker(activity, R.id.duplicateContainer)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.floorRoomMenuContainerPhone)!!.visibility)

        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2L, floor.roomCount)
        assertFalse(editor(activity).hasSelection())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.floorMenuContainerPhone)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floorRoomMenuContainerPhone)!!.visibility)
        activity.findViewById<View>(R.id.redoIcon)!!.performClick()
        assertEquals(3L, floor.roomCount)
        assertEquals("Hall", selectedAt(activity, 5f, 0.5f))
    }
    // ---- end of Type, Rotate, mirrored Duplicate and Undo's selection ----


    // ---- the floor's Rotate, an object's Edit shape ----

    /**
     * A rug (a polygon object) picked in the middle of the view: its menu offers Edit shape, which shows the shape's menu (Add point;
     * Delete once a corner is tapped); a drag takes its corner (1 m, 0.75 m from its middle) 1 m further each way; Add point, then
     * Delete; Back keeps the shape: Edit shape again finds the corner where it was dragged, none where it was; an Undo for each step puts it back.
     */
    @Test
    fun aRugsEditShapeMovesItsCorners() {
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val floor = floorWithRoom()
        val activity = open(floor)
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        val middle = plan.getPositionInMeter(android.graphics.PointF(plan.width * .5f, (plan.height - activity.findViewById<View>(R.id.toolbarContainer)!!.height) * .5f))
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        pickObject(activity, "Furniture", "Rug")
        assertEquals(listOf("furniture.rug"), floor.symbols.map { it.symbolID })
        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, (middle.x + x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            (middle.y + y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0)
        fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
        fun press(id: Int) = activity.findViewById<View>(id)!!.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        fun cornerAt(x: Float, y: Float) = activity.onSingleTap(event(MotionEvent.ACTION_UP, x, y)).let { shown(R.id.shapeDeleteContainerPhone) }

        assertTrue(shown(R.id.objectEditShapeContainerPhone))
        press(R.id.objectEditShapeContainerPhone)
        assertTrue(editor(activity).isEditingShape && shown(R.id.shapeMenuContainerPhone) && shown(R.id.shapeAddPointContainerPhone))
        assertFalse(shown(R.id.shapeDeleteContainerPhone))
        assertTrue(cornerAt(1f, 0.75f))
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)
            .forEach { plan.dispatchTouchEvent(event(it.first, 1f + it.second, 0.75f + it.second)) }
        press(R.id.shapeAddPointContainerPhone)
        press(R.id.shapeDeleteContainerPhone)
        activity.onBackPressed()
        assertFalse(editor(activity).isEditingShape)
        press(R.id.objectEditShapeContainerPhone)
        assertEquals(listOf(false, true), listOf(cornerAt(1f, 0.75f), cornerAt(2f, 1.75f)))
        activity.onBackPressed()
        repeat(3) { press(R.id.undoIcon) } // the drag, Add point and Delete: an undo step each
        press(R.id.objectEditShapeContainerPhone)
        assertEquals(listOf(true, false), listOf(cornerAt(1f, 0.75f), cornerAt(2f, 1.75f)))
    }

    // the floor's Rotate

    /**
     * The floor menu's Rotate: the rotate bar shows with its words in place of the menu; a finger's drag a quarter round the floor's
     * middle turns its 6 m x 2 m hall upright (a tap 2.5 m below the middle finds it, one 2.5 m right of it no longer); Done brings
     * the menu back; one Undo turns the hall back.
     */
    @Test
    fun theFloorsRotateTurnsTheFloorWithADragUntilDone() {
        val floor = floorWithRoom()
        scan(floor, PMRoom.CreateRoom().apply { rawLabel = "Hall" }, listOf(-3.0 to -1.0, 3.0 to -1.0, 3.0 to 1.0, -3.0 to 1.0))
        val activity = open(floor)
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0)
        fun selectedAt(x: Float, y: Float) = editor(activity).also { activity.onSingleTap(event(MotionEvent.ACTION_UP, x, y)) }.selectionDisplayName
        val bar = activity.findViewById<View>(R.id.viewEditorBarRotate)!!
        val menu = activity.findViewById<View>(R.id.contextualMenu)!!

        activity.findViewById<View>(R.id.floorRotateContainerPhone)!!.performClick()
        assertTrue(editor(activity).isRotatingFloor)
        assertTrue(bar.visibility == View.VISIBLE && menu.visibility == View.GONE)
        assertEquals(listOf("Rotate the floor", "Done"), listOf(R.id.rotate_floor, R.id.done_rotate).map { bar.findViewById<TextView>(it)!!.text.toString() })
        listOf(MotionEvent.ACTION_DOWN to (2f to 0f), MotionEvent.ACTION_MOVE to (1.4f to 1.4f), MotionEvent.ACTION_MOVE to (0f to 2f), MotionEvent.ACTION_UP to (0f to 2f))
            .forEach { plan.dispatchTouchEvent(event(it.first, it.second.first, it.second.second)) }
        bar.findViewById<View>(R.id.done_rotate)!!.performClick()
        assertFalse(editor(activity).isRotatingFloor)
        assertTrue(bar.visibility == View.GONE && menu.visibility == View.VISIBLE)
        assertEquals("Hall", selectedAt(0f, 2.5f))
        assertEquals("", selectedAt(2.5f, 0f))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals("Hall", selectedAt(2.5f, 0f))
        assertEquals("", selectedAt(0f, 2.5f))
    }


    /**
     * On an empty floor, Add item > Room > Import and draw, then a picture picked: it becomes the floor's background and the
     * scale bar shows in place of the menu, the scale across the empty floor's middle (-2.5 m to 2.5 m). A finger drags its
     * right end 2 m further; Done asks its length, 7 m; 0 is refused (the bar stays), 5 m sets the scale and ends the mode;
     * then Hide image / Show image flips the background.
     */
    @Test
    fun importAndDrawSetsTheBackgroundsScaleAndItsImageShowsOrHides() {
        val manager = ProjectManagerPrivate.Instance()
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first).addFloor(floor)
        val activity = open(floor)
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView!!.findViewById<View>(R.id.roomContainer)!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("EXTRA_DRAW_OVER", true))
        shadowOf(Looper.getMainLooper()).idle()
        val picture = java.io.File(activity.cacheDir, "picked.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        activity.onPicturesReceivedFromGallery(arrayListOf(picture.path))
        shadowOf(Looper.getMainLooper()).idle()
        fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
        assertTrue(java.io.File(floor.plan.basePath, "background" + FloorType.FloorTypeGround.swigValue() + ".png").isFile)
        assertTrue(shown(R.id.buttonsBarScaleWire) && !shown(R.id.contextualMenu))
        assertEquals(activity.getString(R.string.edition_done_scaling), activity.findViewById<TextView>(R.id.doneScaling)!!.text.toString())

        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        // A finger on the scale's right end (2.5, 0), dragged to (4.5, 0) (metres).
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 2.5f, MotionEvent.ACTION_MOVE to 3.5f, MotionEvent.ACTION_MOVE to 4.5f, MotionEvent.ACTION_UP to 4.5f)) {
            plan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                plan.currentOffsetY * plan.currentScale + plan.height / 2f, 0))
        }
        fun lengthAsked(typed: String): Double {
            activity.findViewById<View>(R.id.doneScaling)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = activity.supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java.name) as DimensionsPickerFragment
            val asked = picker.requireArguments().getDouble("valueInMeters")
            picker.requireView().findViewById<EditText>(R.id.uvalue)!!.setText(typed)
            picker.requireView().findViewById<TextView>(R.id.saveButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return asked
        }
        assertEquals(7.0, lengthAsked("0"), 1e-3)
        assertTrue(shown(R.id.buttonsBarScaleWire))
        lengthAsked("5")
        assertTrue(!shown(R.id.buttonsBarScaleWire) && shown(R.id.contextualMenu))

        val toggle = activity.findViewById<View>(R.id.visibilityBackgroundButton)!!
        val label = activity.findViewById<TextView>(R.id.visibilityBackgroundLabel)!!
        assertTrue(toggle.isShown)
        assertEquals(activity.getString(R.string.HideImage), label.text.toString())
        toggle.performClick()
        assertEquals(activity.getString(R.string.ShowImage), label.text.toString())
        toggle.performClick()
        assertEquals(activity.getString(R.string.HideImage), label.text.toString())
    }

    /** The bedroom's right wall's Add wall, then Details: the partial wall's own form opens, the wall's: its tab bar and its Thickness. */
    @Test
    fun aPartialWallsDetailsOpenItsForm() {
        val activity = bedroomWithItsRightWallSelected().first
        for (button in listOf(R.id.wallAddWallContainerPhone, R.id.detailsButtonPhone)) {
            activity.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("wall", editor(activity).formSession.symbolInstance.symbolID)
        val cells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        assertTrue(cells.findViewById<View>(R.id.tabsMainLayout) != null) // its tab bar, built for the wall symbol's form
        assertTrue((0 until cells.childCount).map { cells.getChildAt(it) }.any { cell -> cell.isShown
            && (cell.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Thickness" })
    }

    /** The editor on a floor with a kitchen (a subscriber's), the furniture picked in Add item placed in the middle of the view: the
     *  editor, its plan view and that middle (metres). */
    private fun furniturePickedInTheMiddle(name: String): Triple<PlanEditorActivity, com.evravio.magicplan.ui.views.rendering.PlanView, android.graphics.PointF> {
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val activity = open(floorWithRoom())
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        val middle = plan.getPositionInMeter(android.graphics.PointF(plan.width * .5f, (plan.height - activity.findViewById<View>(R.id.toolbarContainer)!!.height) * .5f))
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        pickObject(activity, "Furniture", name)
        return Triple(activity, plan, middle)
    }

    /** A bed and its copy beside it (0.5 m further each way): a name typed in the copy's form is the copy's; the first bed and the catalogue keep "Bed". */
    @Test
    fun aRenamedBedLeavesTheOtherBedAndTheCatalogueTheirName() {
        val (activity, _, middle) = furniturePickedInTheMiddle("Bed")
        activity.findViewById<View>(R.id.objectDuplicateContainerPhone)!!.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.duplicateContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.findViewById<View>(R.id.detailsButtonPhone)!!
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
        (0 until cells.childCount).map { cells.getChildAt(it) }.first { (it.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" }
            .findViewById<EditText>(R.id.fieldValue)!!.apply { requestFocus(); setText("Lit parental") }
        details.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("Lit parental", "Bed", ""), listOf(0.5f, 0f, -5f).map { selectedAt(activity, middle.x + it, middle.y + it) })
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        pickObject(activity, "Furniture", "Bed")
        assertEquals("Bed", editor(activity).selectionDisplayName)
    }

    /**
     * A 6 m x 4.5 m Hall, and a 4 m x 3.5 m Bedroom 0.5 m below it: a door added with the Bedroom selected lands on the Bedroom's top
     * wall, at the view's middle across (3 m); a drag from it lifted on the Hall's right wall puts it there.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun aDoorAddedInTheLowerRoomGoesOnItsWallAndADragTakesItToTheOtherRoomsWall() {
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val floor = floorWithRoom()
        for ((name, box) in listOf("Hall" to listOf(0.0, 0.0, 6.0, 4.5), "Bedroom" to listOf(0.0, 5.0, 4.0, 8.5))) {
            scan(floor, PMRoom.CreateRoom().apply { rawLabel = name }, listOf(box[0] to box[1], box[2] to box[1], box[2] to box[3], box[0] to box[3]))
        }
        val activity = open(floor)
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fingerOnPlan(activity, 2f, 7f)
        assertEquals("Bedroom", editor(activity).selectionDisplayName)
        activity.findViewById<View>(R.id.floorRoomAddItemContainerPhone)!!.performClick()
        pickObject(activity, "Doors", "Single door")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Single door", selectedAt(activity, 3f, 5f))

        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0)
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1.5f, MotionEvent.ACTION_MOVE to 3f, MotionEvent.ACTION_UP to 3f)
            .forEach { plan.dispatchTouchEvent(event(it.first, 3f + it.second, 5f - it.second)) }
        assertEquals(listOf("", "Single door"), listOf(4f to 5f, 6f to 2f).map { selectedAt(activity, it.first, it.second) })
    }

    /** A rug's corner (1 m, 0.75 m from its middle) dragged 1.5 m right in Edit shape: a finger inside the new outline, 1.7 m from the middle, selects the rug. */
    @Test
    fun aFingerInsideAReshapedRugSelectsIt() {
        val (activity, plan, middle) = furniturePickedInTheMiddle("Rug")
        activity.findViewById<View>(R.id.objectEditShapeContainerPhone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun event(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, (middle.x + x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
            (middle.y + 0.75f + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0)
        listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to 1.75f, MotionEvent.ACTION_MOVE to 2.5f, MotionEvent.ACTION_UP to 2.5f)
            .forEach { plan.dispatchTouchEvent(event(it.first, it.second)) }
        activity.onBackPressed()

        assertEquals(listOf("", "Rug", ""), listOf(-5f to 0f, 1.6f to 0.5f, 2.4f to -0.5f).map { selectedAt(activity, middle.x + it.first, middle.y + it.second) })
    }

    /**
     * The square bedroom added (entered, as a scan leaves it), then Back: a double tap off it leaves the floor as it is; a double tap on
     * it enters it again (the room's menu shows) and a finger on its right wall selects that wall.
     */
    @Test
    fun aDoubleTapOnARoomEntersIt() {
        val activity = open(floorWithRoom())
        addSquareRoom(activity)
        activity.onBackPressed()
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun doubleTap(x: Float, y: Float) {
            val t = android.os.SystemClock.uptimeMillis()
            for ((after, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
                plan.dispatchTouchEvent(MotionEvent.obtain(t, t + after, action, (x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f,
                    (y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        doubleTap(2f, -1f)
        assertTrue(editor(activity).isEditingFloor && !editor(activity).hasSelection())
        doubleTap(2f, 2f)
        assertEquals("Bedroom", editor(activity).room.roomType)
        assertTrue(shownIn(activity, R.id.roomMenuContainerPhone))
        fingerOnPlan(activity, 4f, 2f)
        assertEquals(SelectedItemType.SelectedItemType_Wall, editor(activity).selectedItemType)
        assertTrue(shownIn(activity, R.id.wallMenuContainerPhone))
    }

    /** The bedroom's right wall's Details: the wall's own form; a Thickness typed in it is there when a finger comes back to the wall from
     *  the left one; a finger inside the room brings the room's form. */
    @Test
    fun aWallsDetailsOpenItsFormAndKeepItsValues() {
        val activity = bedroomWithItsRightWallSelected().first
        activity.findViewById<View>(R.id.detailsButtonPhone)!!.performClick()
        fun thickness(): EditText {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("wall", editor(activity).formSession.symbolInstance.symbolID)
            val cells = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!
            return (0 until cells.childCount).map { cells.getChildAt(it) }.first { cell -> cell.isShown
                && (cell.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Thickness" }.findViewById<EditText>(R.id.fieldValue)!!
        }
        thickness().apply { requestFocus(); setText("15 cm"); clearFocus() }
        fingerOnPlan(activity, 0f, 2f)
        assertEquals("", thickness().text.toString())
        fingerOnPlan(activity, 4f, 2f)
        assertEquals("15 cm", thickness().text.toString())
        fingerOnPlan(activity, 2f, 2f)
        assertEquals("room", editor(activity).formSession.symbolInstance.symbolID)
    }

    /**
     * A drag that begins on the selected bed takes it 8 m right (beyond the view's touch slop at the scale it opens with): a tap finds
     * it there, not where it was; a drag that begins where it was moves the view, not the bed; one Undo puts the bed back.
     */
    @Test
    fun aDragOnTheSelectedBedMovesItAndUndoPutsItBack() {
        val (activity, _, middle) = furniturePickedInTheMiddle("Bed")
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        fun drag(vararg xs: Float) = xs.mapIndexed { i, x -> MotionEvent.obtain(0, 0, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE,
            (middle.x + x + plan.currentOffsetX) * plan.currentScale + plan.width / 2f, (middle.y + plan.currentOffsetY) * plan.currentScale + plan.height / 2f, 0) }
            .let { it + MotionEvent.obtain(it.last()).apply { action = MotionEvent.ACTION_UP } }.forEach { plan.dispatchTouchEvent(it) }
        assertEquals("Bed", editor(activity).selectionDisplayName)
        drag(0f, 4f, 8f)
        assertEquals(listOf("", "Bed"), listOf(0f, 8f).map { selectedAt(activity, middle.x + it, middle.y) })
        val offset = plan.currentOffsetX
        drag(0f, 4f, 8f, 12f)
        assertTrue(plan.currentOffsetX > offset)
        assertEquals("Bed", selectedAt(activity, middle.x + 8f, middle.y))
        activity.findViewById<View>(R.id.undoIcon)!!.performClick()
        assertEquals(listOf("Bed", ""), listOf(0f, 8f).map { selectedAt(activity, middle.x + it, middle.y) })
    }

    /**
     * On a phone the menu is one row at the foot: the drawing keeps its height with nothing, a room and a wall selected, so a double
     * tap 0.5 m inside the room's corner, at one place on the screen and the looper running between its taps, enters the room.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheDrawingKeepsItsHeightSoADoubleTapByACornerEntersTheRoom() {
        val activity = open(floorWithRoom())
        addSquareRoom(activity)
        activity.onBackPressed()
        fingerOnPlan(activity, 2f, -1f)
        assertFalse(editor(activity).hasSelection())
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        val height = plan.height
        val x = (0.5f + plan.currentOffsetX) * plan.currentScale + plan.width / 2f
        val y = (3.5f + plan.currentOffsetY) * plan.currentScale + plan.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            plan.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Bedroom", editor(activity).room.roomType)
        assertTrue(shownIn(activity, R.id.roomMenuContainerPhone))
        assertEquals(height, plan.height)
        fingerOnPlan(activity, 4f, 2f)
        assertEquals(SelectedItemType.SelectedItemType_Wall, editor(activity).selectedItemType)
        assertEquals(height, plan.height)
    }

    /** A room scanned with only its type (6 x 4.5 m), a finger on it: the menu's card names it after its type. */
    @Test
    fun aScannedRoomsCardReadsItsTypesName() {
        val floor = floorWithRoom()
        scan(floor, PMRoom.CreateRoom().apply { roomType = "LivingRoom" }, listOf(3.0 to 3.0, 9.0 to 3.0, 9.0 to 7.5, 3.0 to 7.5))
        val activity = open(floor)
        fingerOnPlan(activity, 6f, 5f)
        assertEquals("Living Room", activity.findViewById<TextView>(R.id.detailsLabelPhone)!!.text.toString())
    }

    /** A laser reading with nothing to measure, handled as the screen goes (screen off): back on the screen, the floor's Rotate shows its bar with Done. */
    @Test
    fun aLaserReadingHandledAsTheScreenGoesLeavesTheEditorShowingItsBars() {
        val floor = floorWithHall()
        val screen = Robolectric.buildActivity(PlanEditorActivity::class.java,
            Intent().putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))).setup().also { screens.add(it) }
        val activity = screen.get()
        com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener.listener!!
            .onBluetoothEvent(com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent(3.2))
        screen.pause()
        shadowOf(Looper.getMainLooper()).idle()
        screen.resume()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.floorRotateContainerPhone)!!.performClick()
        assertTrue(editor(activity).isRotatingFloor)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewEditorBarRotate)!!.visibility)
    }

    /** The add menu closed by a finger outside it: the next tap on Add opens it again. */
    @Test
    fun theAddMenuClosedByAFingerOutsideOpensAgainOnTheNextTap() {
        val activity = open(floorWithRoom())
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        val menu = shadowOf(activity.application).latestPopupWindow
        menu.contentView!!.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertFalse(menu.isShowing)
        activity.findViewById<View>(R.id.floorAddItemContainerPhone)!!.performClick()
        assertTrue(shadowOf(activity.application).latestPopupWindow.let { it !== menu && it.isShowing })
    }

    /** A one-finger drag of the plan that turns into a pinch as a second finger comes down, both lifted: the next drag still moves the plan. */
    @Test
    fun aDragThatTurnsIntoAPinchLeavesTheNextDragMovingThePlan() {
        val activity = open(floorWithRoom())
        val plan = activity.findViewById<com.evravio.magicplan.ui.views.rendering.PlanView>(R.id.planView)!!
        val offset = plan.currentOffsetX
        val scale = plan.currentScale
        plan.touch(MotionEvent.ACTION_DOWN, 20f to 60f)
        for (step in 1..2) plan.touch(MotionEvent.ACTION_MOVE, 20f + 20 * step to 60f + 20 * step)
        assertTrue(plan.currentOffsetX != offset)
        plan.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60f to 100f, 260f to 300f)
        for (step in 1..4) plan.touch(MotionEvent.ACTION_MOVE, 60f - 10 * step to 100f - 10 * step, 260f + 10 * step to 300f + 10 * step)
        plan.touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f to 60f, 300f to 340f)
        plan.touch(MotionEvent.ACTION_UP, 20f to 60f)
        assertTrue(plan.currentScale > scale * 1.1f)

        plan.touch(MotionEvent.ACTION_DOWN, 100f to 100f)
        plan.touch(MotionEvent.ACTION_MOVE, 130f to 100f)
        val held = plan.at(130f, 100f)
        plan.touch(MotionEvent.ACTION_MOVE, 180f to 140f)
        plan.touch(MotionEvent.ACTION_UP, 180f to 140f)
        assertEquals(held[0], plan.at(180f, 140f)[0], 1e-3)
        assertEquals(held[1], plan.at(180f, 140f)[1], 1e-3)
    }
}
