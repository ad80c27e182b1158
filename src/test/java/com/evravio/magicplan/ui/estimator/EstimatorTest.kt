/*
 * Drives the estimator and the screens it opens under Robolectric, on plans built in the core with
 * one scanned 4 × 3 m room per type. Each screen is built from the intent the screen before it
 * started. Its result is handed back with receiveResult, as the system would, so a flow runs
 * through the picker, apply-to, forms, the filter and the module and category editors. Lists
 * filled off the main thread are read by helpers that idle the main looper and retry with short
 * sleeps until a row shows, or fail. The prices asserted rest on the room's 35 m² of wall, 12 m²
 * of floor and 14 m of perimeter. The core's shadow is reset after every test.
 */
package com.evravio.magicplan.ui.estimator

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.extensions.swig.toList
import com.evravio.magicplan.core.swig.BytecodeGenerator
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.CustomModuleEditor
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.EstimatorPlanViewCore
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorAreaActivity
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.Vector3d
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.estimator.activities.CustomModuleActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorApplyToActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorFilterActivity
import com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity
import com.evravio.magicplan.ui.estimator.views.EstimatorTasksListView
import com.evravio.magicplan.ui.symbols.activities.EstimatorSymbolPickerActivity
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.views.PlanViewCore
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The estimator's jobs: a plan's task list, its filter and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class EstimatorTest {
    /**
     * Runs after every test, so the core state one test built is cleared before the next builds
     * its plan.
     */
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
    }

    /** Opens the estimator as the project screen does, on a plan with a 4 × 3 m room of each type (a Kitchen unless told), scanned
     *  as the app makes a room (its type, no label of its own), the library loaded as at launch. */
    /** The estimator with Paint walls and Lay floor tiles added, both selected and made into a module by select mode's Create module:
     *  the estimator, the module picker's intent and the module's id. */
    private fun moduleOfPaintAndTiles(): Triple<EstimatorActivity, Intent, String> {
        // Opened on the default single Kitchen.
        val estimator = openEstimator()
        // Both tasks go into the plan's own section, not a room.
        pickTasks(estimator, "paint.walls", "tiles.floor")
        select(estimator, "Paint walls", "Lay floor tiles")
        // Create module, with both rows ticked, makes the module and starts the module picker on
        // it.
        shadowOf(estimator).clickMenuItem(R.id.action_create_module)
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        // The module already exists once its id is read here, so a caller can open it by id
        // without the picker; !! fails the test if the extra is missing.
        return Triple(estimator, pickerIntent, pickerIntent.getStringExtra("EXTRA_MODULE_ID")!!)
    }

    /**
     * Builds a residential plan named House with one ground floor, scans one room per type named
     * into it, and opens the estimator through the intent the project screen sends.
     */
    private fun openEstimator(roomTypes: List<String> = listOf("Kitchen")): EstimatorActivity {
        SymbolManager.get().load()
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        // House is what the plan's header row shows; tests find that row by this name to read the
        // plan total.
        plan.identification().name = "House"
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        // The four corners of a 4 m × 3 m rectangle, with only x and z set. That gives 12 m² of
        // floor and 14 m of perimeter, the figures the asserted prices are built on.
        val corners = CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) } })
        }
        for (type in roomTypes) {
            // Each type gets a new room on the same corners, so with Kitchen and Bedroom both
            // rooms are 4 × 3 m and priced alike. The type is set before the room is scanned.
            swig.CreateARKitRoom(corners, PMRoom.CreateRoom().apply { roomType = type }, floor, false)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), EstimatorActivity::class.java)
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views are attached before the test reads them.
        return Robolectric.buildActivity(EstimatorActivity::class.java, intent).setup().get()
    }

    /** The texts of the task rows (or of the rows' views with the id given) the list shows, each row made and bound by the list's adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun taskNames(activity: Activity, id: Int = R.id.taskName): List<String> {
        // Idling first applies list updates queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // The cast lets the helper create and bind holders of every view type the adapter has.
        val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Row 0 on a phone is the floor view's container itself, already in the list.
        return (1 until adapter.itemCount).mapNotNull {
            // Each row is made and bound afresh rather than read from the laid-out children, so
            // rows scrolled out of sight are read too.
            val row = adapter.createViewHolder(recycler, adapter.getItemViewType(it))
            adapter.bindViewHolder(row, it)
            // Rows without a view of that id are dropped: header rows when reading task names,
            // task rows when reading header labels. On a Kitchen-and-Bedroom plan, reading
            // headerLabel gives House, Kitchen, Bedroom, Taxes and rebates.
            row.itemView.findViewById<TextView>(id)?.text?.toString()
        }
    }

    /** A list's row, scrolled into view. */
    private fun row(recycler: RecyclerView, position: Int): View {
        // No frame runs here, so the recycler is given an exact 1000 px square measure and laid
        // out by hand after scrolling. That makes it create the holder for the position.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        recycler.scrollToPosition(position)
        recycler.measure(size, size)
        recycler.layout(0, 0, 1000, 1000)
        // The !! fails the test when no holder is made for the position, for instance past the end
        // of the list.
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The row of a list that shows the text, once the list (filled off the main thread) has it. */
    private fun rowShowing(recycler: RecyclerView, text: String): View {
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // At most 100 passes with a 20 ms sleep each, about two seconds, before the helper gives
        // up.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each pass scans every position, laying out each in turn; a position still without a
            // holder is skipped.
            for (position in 0 until (recycler.adapter?.itemCount ?: 0)) {
                recycler.scrollToPosition(position)
                recycler.measure(size, size)
                recycler.layout(0, 0, 1000, 1000)
                val view = recycler.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                val texts = ArrayList<View>()
                // A view matches when its text contains the text, ignoring case, so the first row
                // in position order wins. A row reading "Kitchen 1" matches "Kitchen".
                view.findViewsWithText(texts, text, View.FIND_VIEWS_WITH_TEXT)
                if (texts.isNotEmpty()) return view
            }
            // The sleep gives work on other threads time to post its result before the next idle.
            Thread.sleep(20)
        }
        // Thrown as an AssertionError so that it fails the test like an assertion.
        throw AssertionError("no row shows $text")
    }

    /** Adds tasks as the symbol picker hands them back to the plan's section. */
    private fun pickTasks(estimator: EstimatorActivity, vararg ids: String) {
        // The empty list's button adds to the plan's section and must start the estimator's symbol
        // picker.
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val picker = shadowOf(estimator).nextStartedActivity
        assertEquals(EstimatorSymbolPickerActivity::class.java.name, picker.component!!.className)
        // The picker is never built: its result is forged with the task ids under
        // INTENT_SELECTED_SYMBOLS, as the picker hands them back.
        shadowOf(estimator).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf(*ids)))
    }

    /** Opens the custom module editor on a module, for a new plan. */
    /** The picker that the empty list's button opens (its intent), the module picked in My catalog. */
    private fun modulePicked(estimator: EstimatorActivity, moduleId: String): Pair<Intent, EstimatorSymbolPickerActivity> {
        // Opens the picker from the empty list's button, as the user would.
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        // The picker is built for real, so its categories, rows and selection run its own code.
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, pickerIntent).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        // The module is a symbol of the user's own catalog, so My catalog is opened first; the
        // module's row is then clicked to select it.
        rowShowing(symbols, "My catalog").performClick()
        rowShowing(symbols, SymbolManager.get().getSymbol(moduleId).name).performClick()
        // The intent is returned too, so the caller can hand the picker's result back against it.
        return pickerIntent to picker
    }

    private fun openModuleEditor(moduleId: String): CustomModuleActivity {
        // A new, empty plan is made for the editor's intent.
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        // The library is loaded after the plan is made and before the editor opens.
        SymbolManager.get().load()
        // getEditModuleIntent builds the editor's intent for the module and the plan.
        val intent = CustomModuleActivity.getEditModuleIntent(RuntimeEnvironment.getApplication(), moduleId, plan)
        val editor = Robolectric.buildActivity(CustomModuleActivity::class.java, intent).setup().get()
        return editor
    }

    /** The picker's Add to, the apply-to screen's Kitchen checked and validated, the results handed back. */
    private fun applyToKitchen(estimator: Activity, pickerIntent: Intent, picker: Activity) {
        // Add to starts apply-to with the picker's selection.
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyToIntent = shadowOf(picker).nextStartedActivity
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, applyToIntent).setup().get()
        // Only the Kitchen is ticked.
        rowShowing(applyTo.findViewById(R.id.placesRecyclerView), "Kitchen").findViewById<View>(R.id.placeCheckBox).performClick()
        shadowOf(applyTo).clickMenuItem(R.id.action_validate)
        // Apply-to's result goes to the picker with no data, and only then is the picker's result
        // read and passed to the estimator. Swapping the two steps would read the picker before it
        // has one.
        shadowOf(picker).receiveResult(applyToIntent, shadowOf(applyTo).resultCode, null)
        shadowOf(estimator).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun tasksPickedForThePlanAreListed() {
        // Opened on the default Kitchen.
        val estimator = openEstimator()
        // One task is added to the plan's section, and the list shows that one row.
        pickTasks(estimator, "paint.walls")
        assertEquals(listOf("Paint walls"), taskNames(estimator))
    }

    @Test
    fun filterKeepsTheTradeChosen() {
        val estimator = openEstimator()
        // Tasks of two trades, Painting and Tiling, so the filter has one to drop.
        pickTasks(estimator, "paint.walls", "tiles.floor")

        shadowOf(estimator).clickMenuItem(R.id.action_filter)
        val intent = shadowOf(estimator).nextStartedActivity
        val filter = Robolectric.buildActivity(EstimatorFilterActivity::class.java, intent).setup().get()
        // The field is picked by its position in the list; the assertion below shows that position
        // 2 keeps tiling alone.
        row(filter.findViewById(R.id.fieldListRecyclerView), 2).performClick()
        shadowOf(filter).clickMenuItem(R.id.action_validate)
        // The filter's own result intent is handed back with RESULT_OK.
        shadowOf(estimator).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)

        assertEquals(listOf("Lay floor tiles"), taskNames(estimator))
    }

    @Test
    fun categoryPickerMovesTheTaskToTheCategoryMadeThere() {
        // A symbol of its own, put in the custom catalog category, so the move starts from a known
        // category.
        val symbol = Symbol("Fix sink")
        Symbol.AddCategory(symbol, SymbolManager.get().getCategory(swig.GetCustomCatalogCategoryID()), false)
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskCategoryPickerActivity::class.java)
            .putExtra("EXTRA_CURRENT_SYMBOL", CoreUtils.serializedSymbol(symbol))
        val picker = Robolectric.buildActivity(TaskCategoryPickerActivity::class.java, intent).setup().get()

        // The FAB opens the field for a new category; the button makes the category from the typed
        // name.
        picker.findViewById<View>(R.id.addCategoryFab).performClick()
        picker.findViewById<EditText>(R.id.newCategoryEditText).setText("Plumbing")
        picker.findViewById<View>(R.id.newCategoryButton).performClick()
        // The new category is expected at position 1 of the list.
        val row = row(picker.findViewById(R.id.categoryRecycler), 1)
        assertEquals("Plumbing", row.findViewById<TextView>(R.id.categoryName).text)
        row.performClick()

        // The move runs on the IO dispatcher; the screen closes on the main thread once it is done.
        for (i in 0 until 200) {
            // At most 200 rounds of 10 ms, about two seconds, for the move to finish.
            if (picker.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The symbol is read again from the symbol manager, so its first category is checked as it
        // is stored, not as the screen holds it.
        assertEquals("Plumbing", SymbolManager.get().getSymbol("Fix sink").getCategoryAt(0).name)
    }

    @Test
    fun customModuleKeepsTheTasksAddedToIt() {
        // A new module with no tasks, made in the core and known by the id returned.
        val moduleId = CustomModuleEditor.createCustomModule()
        val editor = openModuleEditor(moduleId)

        editor.findViewById<View>(R.id.addTaskLayout).performClick()
        val picker = shadowOf(editor).nextStartedActivity
        // The editor asks the picker for tasks only, so a module cannot be put inside a module.
        assertTrue(picker.getBooleanExtra("EXTRA_SHOW_ONLY_TASK", false))
        // The picker's answer is forged with one task id.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf("tiles.floor")))
        // Validate stores the module and ends the editor with RESULT_OK.
        shadowOf(editor).clickMenuItem(R.id.action_validate)

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // A fresh CustomModuleEditor reads the module back by its id, so the check sees what was
        // stored rather than the screen's state.
        assertEquals(listOf("tiles.floor"), CustomModuleEditor().apply { init(moduleId) }.subTasks.toList())
    }

    /** Tasks of two trades applied to the Kitchen: each priced at its quantity there (35 m² of wall: 14 m by the 2.50 m
     *  wall height; 12 m² of floor) times its unit price, the Kitchen's section and the plan's total their sum. */
    @Test
    fun applyToPutsTheTaskPickedInTheRoomChecked() {
        // Opened on the default Kitchen.
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, pickerIntent).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        // Painting opens its tasks and a click ticks Paint walls.
        rowShowing(symbols, "Painting").performClick()
        rowShowing(symbols, "Paint walls").performClick()
        // Back returns from the trade's tasks to the trades without leaving the picker, and the
        // tick stays.
        picker.onBackPressed()
        rowShowing(symbols, "Tiling").performClick()
        rowShowing(symbols, "Lay floor tiles").performClick()

        applyToKitchen(estimator, pickerIntent, picker)

        assertEquals(listOf("Paint walls", "Lay floor tiles"), taskNames(estimator))
        val items = estimator.findViewById<EstimatorTasksListView>(R.id.estimatorTasksListView).viewModel.listEstimatorItems.value!!
        // The task's parent is the Kitchen's header item, so it sits in the room and not in the
        // plan's section.
        assertEquals(items.first { it.getHeaderTitle() == "Kitchen" }.symbolInstanceUid, items.first { it.isTask }.parentUid)
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // 35 m² of wall × 12.50 = 437.50.
        assertEquals("\$437.50", rowShowing(tasks, "Paint walls").findViewById<TextView>(R.id.taskPrice).text.toString())
        // 12 m² of floor × 45.00 = 540.00.
        assertEquals("\$540.00", rowShowing(tasks, "Lay floor tiles").findViewById<TextView>(R.id.taskPrice).text.toString())
        // The room's total is 437.50 + 540.00 = 977.50.
        assertEquals("\$977.50", rowShowing(tasks, "Kitchen").findViewById<TextView>(R.id.headerTotalPrice).text.toString())
        // The plan's total is the same, since the Kitchen holds every task.
        assertEquals("\$977.50", rowShowing(tasks, "House").findViewById<TextView>(R.id.headerTotalPrice).text.toString())
    }

    /** Each room's header reads its name; its add row adds there (the Bedroom's walls, 35 m² at 12.50); a finger on its header
     *  enters it (its tasks alone, under its name), Back leaves it. */
    @Test
    fun roomsAreNamedAndEnteredFromTheirHeader() {
        // Two 4 × 3 m rooms, made in this order.
        val estimator = openEstimator(listOf("Kitchen", "Bedroom"))
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // The headers are the plan first, then the rooms in the order made, then Taxes and
        // rebates.
        assertEquals(listOf("House", "Kitchen", "Bedroom", "Taxes and rebates"), taskNames(estimator, R.id.headerLabel))

        // The row just below the Bedroom's header is its add row; its click starts the picker for
        // that room.
        row(tasks, tasks.getChildAdapterPosition(rowShowing(tasks, "Bedroom")) + 1).performClick()
        val picker = shadowOf(estimator).nextStartedActivity
        assertEquals(EstimatorSymbolPickerActivity::class.java.name, picker.component!!.className)
        // The picker's answer is forged with one task, so it goes to the Bedroom.
        shadowOf(estimator).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf("paint.walls")))
        // 35 m² of the Bedroom's wall × 12.50 = 437.50.
        assertEquals("\$437.50", rowShowing(tasks, "Bedroom").findViewById<TextView>(R.id.headerTotalPrice).text.toString())
        // The Kitchen got nothing.
        assertEquals("\$0.00", rowShowing(tasks, "Kitchen").findViewById<TextView>(R.id.headerTotalPrice).text.toString())

        // A click on the header enters the room, and the list keeps only its header and its tasks.
        rowShowing(tasks, "Bedroom").performClick()
        assertEquals(listOf("Bedroom"), taskNames(estimator, R.id.headerLabel))
        assertEquals(listOf("Paint walls"), taskNames(estimator))
        // Back leaves the room rather than closing the screen, and every header comes back.
        estimator.onBackPressed()
        assertEquals(listOf("House", "Kitchen", "Bedroom", "Taxes and rebates"), taskNames(estimator, R.id.headerLabel))
    }

    @Test
    fun replaceSwapsTheTaskForTheAlternateChosen() {
        val estimator = openEstimator()
        // The task replaced is not the one added last.
        pickTasks(estimator, "paint.walls", "tiles.floor")
        // The row's menu is a popup; its Replace entry is found by its title.
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        rowShowing(tasks, "Paint walls").findViewById<View>(R.id.taskMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val replace = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.Replace) }
        // The entry's listener is called directly, as the popup is not drawn here.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(replace)

        // The replace list offers the trade's other tasks; picking Paint ceiling replaces Paint
        // walls.
        rowShowing(estimator.findViewById(R.id.replaceRecyclerView), "Paint ceiling").performClick()

        // Sorting and reversing makes the check ignore the list's order: "Lay floor tiles" sorts
        // before "Paint ceiling", so the reversed list starts with the ceiling.
        assertEquals(listOf("Paint ceiling", "Lay floor tiles"), taskNames(estimator).sorted().reversed())
    }

    /** A task's Remove, once confirmed, takes it out of the list. */
    @Test
    fun removeTakesTheTaskOut() {
        // Opened on the default Kitchen.
        val estimator = openEstimator()
        pickTasks(estimator, "paint.walls", "tiles.floor")
        rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), "Paint walls").findViewById<View>(R.id.taskMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Remove is found by its title.
        val remove = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.estimatorMenuRemove) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After the dialog's positive button, only the tiles remain.
        assertEquals(listOf("Lay floor tiles"), taskNames(estimator))
    }

    /** A module applied to a room has its row there, and its row's Remove takes it out. */
    @Test
    fun moduleAppliedIsListedAndRemoved() {
        // The module has no tasks yet; it is still listed and removable.
        val moduleId = CustomModuleEditor.createCustomModule()
        val estimator = openEstimator()
        // The module is picked and then placed in the Kitchen.
        val (pickerIntent, picker) = modulePicked(estimator, moduleId)
        applyToKitchen(estimator, pickerIntent, picker)

        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // A module's row has its own menu, moduleMenu, not a task's taskMenu.
        rowShowing(tasks, SymbolManager.get().getSymbol(moduleId).name).findViewById<View>(R.id.moduleMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val remove = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.estimatorMenuRemove) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The list is read from the view model after the main looper has run the removal.
        shadowOf(Looper.getMainLooper()).idle()
        // No item left in the list is a module.
        assertTrue(estimator.findViewById<EstimatorTasksListView>(R.id.estimatorTasksListView).viewModel.listEstimatorItems.value!!.none { it.isModule })
    }

    /** The estimator opens on the plan's first floor, its rooms drawn, not the empty floor's "add room". */
    @Test
    fun estimatorShowsTheFloorWithItsRooms() {
        val estimator = openEstimator()
        shadowOf(Looper.getMainLooper()).idle()
        // The estimator's own empty view stays hidden when the plan has rooms.
        assertFalse(estimator.findViewById<View>(R.id.emptyView).isShown)
        // Position 0 holds the floor view's container.
        val floorRow = row(estimator.findViewById(R.id.estimatorTasksReyclerView), 0)
        // The row's own empty view, the "add room", is gone since the floor has a room.
        assertEquals(View.GONE, floorRow.findViewById<View>(R.id.emptyView).visibility)
    }

    /** A finger on the floor view off the rooms leaves the list as it is; on the Kitchen (the middle of the view, where the
     *  floor's rooms are placed) it enters the Kitchen, whose Photos and notes then open its photos and notes titled Kitchen. */
    @Test
    fun floorViewTapEntersTheRoomAndOpensItsPhotosAndNotes() {
        val estimator = openEstimator()
        val floorRow = row(estimator.findViewById(R.id.estimatorTasksReyclerView), 0)
        val floorView = floorRow.findViewById<View>(R.id.floorView)
        val listModel = estimator.findViewById<EstimatorTasksListView>(R.id.estimatorTasksListView).viewModel
        // A tap is a down and an up at the same point 50 ms apart. The idle then runs whatever the
        // tap set off on the main thread before the checks.
        fun tap(x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            floorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            floorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The corner is off the Kitchen, so room mode is not entered and the photo and note
        // buttons stay hidden.
        tap(1f, 1f)
        assertFalse(listModel.isInRoomMode)
        assertEquals(View.GONE, floorRow.findViewById<View>(R.id.photoNoteButtonLayout).visibility)

        // The middle of the view falls on the Kitchen.
        tap(floorView.width / 2f, floorView.height / 2f)
        assertTrue(listModel.isInRoomMode)
        assertEquals("Kitchen", listModel.currentRoom.value!!.name)
        // In room mode the list keeps only the room's header.
        assertEquals(listOf("Kitchen"), taskNames(estimator, R.id.headerLabel))
        assertEquals(View.VISIBLE, floorRow.findViewById<View>(R.id.photoNoteButtonLayout).visibility)

        // Photos and notes open a FormActivity whose form session is on the current room, and the
        // form's title is the room's name.
        floorRow.findViewById<View>(R.id.photoNoteButtonCard).performClick()
        val form = shadowOf(estimator).nextStartedActivity
        assertEquals(FormActivity::class.java.name, form.component!!.className)
        // The form session travels serialized under EXTRA_FORM_SESSION and is read back to compare
        // the symbol instance's uid.
        assertEquals(listModel.currentRoom.value!!.uid, CoreUtils.deserializeFormSession(form.getSerializableExtra("EXTRA_FORM_SESSION")).symbolInstance.uid)
        assertEquals("Kitchen", Robolectric.buildActivity(FormActivity::class.java, form).setup().get().supportActionBar!!.title)
    }

    /** The apply-to screen, opened from the picker's Add to, shows the plan's floor with its rooms, not the empty floor's "add room";
     *  a task's menu there opens the task's form on Details, and the note typed there goes with the task placed. */
    @Test
    fun applyToShowsTheFloorWithItsRooms() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        // The picker is built for real and the same two tasks are ticked as in the test above.
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, pickerIntent).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(symbols, "Painting").performClick()
        rowShowing(symbols, "Paint walls").performClick()
        picker.onBackPressed()
        rowShowing(symbols, "Tiling").performClick()
        rowShowing(symbols, "Lay floor tiles").performClick()
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyToIntent = shadowOf(picker).nextStartedActivity
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, applyToIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Apply-to shows the floor with its Kitchen, not the empty floor's "add room".
        assertFalse(applyTo.findViewById<View>(R.id.emptyView).isShown)

        // Details opens the tiles' own form, on tiles.floor.
        rowShowing(applyTo.findViewById(R.id.selectedSymbolsRecyclerView), "Lay floor tiles").findViewById<View>(R.id.symbolMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val details = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == applyTo.getString(R.string.Toolbar_Details) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(details)
        val form = shadowOf(applyTo).nextStartedActivity
        assertEquals(FormActivity::class.java.name, form.component!!.className)
        assertEquals("tiles.floor", CoreUtils.deserializeFormSession(form.getSerializableExtra("EXTRA_FORM_SESSION")).symbolInstance.symbolID)
        val taskForm = Robolectric.buildActivity(FormActivity::class.java, form).setup().get()
        // Its ground area opened and done: the task is in no room, so no area is set on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The Ground area cell is found by its text anywhere in the form's content.
        val groundArea = ArrayList<View>().also { taskForm.findViewById<View>(R.id.scrollViewContent).findViewsWithText(it, "Ground area", View.FIND_VIEWS_WITH_TEXT) }
        groundArea.first().performClick()
        val areaIntent = shadowOf(taskForm).nextStartedActivity
        // The area editor is built from the intent the form started; validating it hands its
        // result back to the form.
        val area = Robolectric.buildActivity(EstimatorAreaActivity::class.java, areaIntent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        area.findViewById<View>(R.id.validateButton).performClick()
        shadowOf(taskForm).receiveResult(areaIntent, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        // The tab switches the form to photos and notes.
        taskForm.findViewById<View>(R.id.tabPhotosContainer).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only visible cells are kept, since cells of the other tab stay in the content.
        val shown = taskForm.findViewById<ViewGroup>(R.id.scrollViewContent).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.visibility == View.VISIBLE }
        // The Notes field is told from the others by its hint.
        shown.first { it.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" }.findViewById<EditText>(R.id.fieldValue)
            .apply { requestFocus(); setText("Mind the drain") }
        // Back closes the form, whose result apply-to then receives.
        taskForm.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's result is handed to apply-to against the intent that started it.
        shadowOf(applyTo).receiveResult(form, shadowOf(taskForm).resultCode, shadowOf(taskForm).resultIntent)

        rowShowing(applyTo.findViewById(R.id.placesRecyclerView), "Kitchen").findViewById<View>(R.id.placeCheckBox).performClick()
        shadowOf(applyTo).clickMenuItem(R.id.action_validate)
        shadowOf(picker).receiveResult(applyToIntent, shadowOf(applyTo).resultCode, null)
        shadowOf(estimator).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val placed = estimator.findViewById<EstimatorTasksListView>(R.id.estimatorTasksListView).viewModel.listEstimatorItems.value!!.filter { it.isTask }
        // Only the tiles carry the note; the walls have neither photos nor notes.
        assertEquals(mapOf("paint.walls" to false, "tiles.floor" to true), placed.associate { it.symbolInstance!!.symbolID to it.symbolInstance!!.hasPhotosOrNotes() })
        // The tiles placed in the Kitchen are priced from its 12 m² (at 45.00 a m²).
        assertEquals("$540.00", placed.first { it.symbolInstance!!.symbolID == "tiles.floor" }.estimatedObjectFormattedPrice)
    }

    /** Of three tasks applied, two are listed with "Show 1 more"; that lists the third, whose Details open its form; "Show less" goes back to two. */
    @Test
    fun applyToShowMoreListsEveryTaskAndShowLessTwo() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        // Three tasks ticked, two in Painting and one in Tiling.
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(symbols, "Painting").performClick()
        rowShowing(symbols, "Paint walls").performClick()
        rowShowing(symbols, "Paint ceiling").performClick()
        picker.onBackPressed()
        rowShowing(symbols, "Tiling").performClick()
        rowShowing(symbols, "Lay floor tiles").performClick()
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val selected = applyTo.findViewById<RecyclerView>(R.id.selectedSymbolsRecyclerView)
        // With three tasks, two rows show and the toggle reads the Show more text formatted with
        // 1. Clicking it lists the third.
        rowShowing(selected, applyTo.resources.getString(R.string.PlacementEditorShowMore, 1)).performClick()

        // The third task's Details open its form on tiles.floor.
        rowShowing(selected, "Lay floor tiles").findViewById<View>(R.id.symbolMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val details = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == applyTo.getString(R.string.Toolbar_Details) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(details)
        assertEquals("tiles.floor", CoreUtils.deserializeFormSession(shadowOf(applyTo).nextStartedActivity.getSerializableExtra("EXTRA_FORM_SESSION")).symbolInstance.symbolID)

        // Show less hides the third again.
        rowShowing(selected, applyTo.getString(R.string.PlacementEditorShowLess)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (attempt in 0 until 100) {
            // Three items means two tasks and the toggle row; this waits up to 100 × 20 ms for the
            // list to shrink.
            if (selected.adapter!!.itemCount == 3) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, selected.adapter!!.itemCount)
    }

    @Test
    fun taskPickedGoesBackToTheModuleEditorThatAskedForIt() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java,
            shadowOf(estimator).nextStartedActivity).setup().get()
        // Create module in the picker starts the editor on a new module, whose id is in the
        // intent.
        shadowOf(picker).clickMenuItem(R.id.action_create_module)
        val editorIntent = shadowOf(picker).nextStartedActivity
        val editor = Robolectric.buildActivity(CustomModuleActivity::class.java, editorIntent).setup().get()

        editor.findViewById<View>(R.id.addTaskLayout).performClick()
        val taskPickerIntent = shadowOf(editor).nextStartedActivity
        val taskPicker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, taskPickerIntent).setup().get()
        val symbols = taskPicker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(symbols, "Tiling").performClick()
        rowShowing(symbols, "Lay floor tiles").performClick()
        // The FAB hands the ticked task back as the task picker's result.
        taskPicker.findViewById<View>(R.id.addItemsFab).performClick()
        shadowOf(editor).receiveResult(taskPickerIntent, shadowOf(taskPicker).resultCode, shadowOf(taskPicker).resultIntent)
        // Validate stores the module with its task.
        shadowOf(editor).clickMenuItem(R.id.action_validate)

        val moduleId = editorIntent.getStringExtra("EXTRA_MODULE_ID")
        // The module's single task, read back by id.
        assertEquals(listOf("tiles.floor"), CustomModuleEditor().apply { init(moduleId) }.subTasks.toList())
        // Back in the picker, the module made is listed (in the user's own catalog) and selected.
        shadowOf(picker).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // rowShowing throws unless the new module is listed in the picker.
        rowShowing(picker.findViewById(R.id.symbolPickerRecyclerView), SymbolManager.get().getSymbol(moduleId).name)
        assertTrue(SymbolManager.get().getSymbol(moduleId).isModule)
    }

    @Test
    fun aCancelledNewModuleIsRemoved() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java,
            shadowOf(estimator).nextStartedActivity).setup().get()
        shadowOf(picker).clickMenuItem(R.id.action_create_module)
        val editorIntent = shadowOf(picker).nextStartedActivity
        // Cancelling the editor of a new module.
        shadowOf(picker).receiveResult(editorIntent, Activity.RESULT_CANCELED, null)

        // Cancelling removes the module from the symbol manager, and the lookup by its id gives
        // null.
        assertEquals(null, SymbolManager.get().getSymbol(editorIntent.getStringExtra("EXTRA_MODULE_ID")))
    }

    /** A task's Edit in its row's menu opens the task's form. */
    @Test
    fun editOpensTheTasksForm() {
        val estimator = openEstimator()
        // One task in the plan's section.
        pickTasks(estimator, "paint.walls")
        rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), "Paint walls").findViewById<View>(R.id.taskMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Edit is found by its title.
        val edit = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.Edit) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(edit)

        val form = shadowOf(estimator).nextStartedActivity
        assertEquals(FormActivity::class.java.name, form.component!!.className)
        // The form is opened on the task's symbol instance, paint.walls.
        assertEquals("paint.walls", CoreUtils.deserializeFormSession(form.getSerializableExtra("EXTRA_FORM_SESSION")).symbolInstance.symbolID)
        // The task's form: its ground area button opens the area editor on that field.
        val taskForm = Robolectric.buildActivity(FormActivity::class.java, form).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val button = ArrayList<View>()
        // The Ground area cell is found by its text, and its click starts the area editor.
        taskForm.findViewById<View>(R.id.scrollViewContent).findViewsWithText(button, "Ground area", View.FIND_VIEWS_WITH_TEXT)
        button.first().performClick()
        val area = shadowOf(taskForm).nextStartedActivity
        assertEquals(EstimatorAreaActivity::class.java.name, area.component!!.className)
        // The area editor is told which field it sets through EXTRA_FIELD_ID.
        assertEquals("surfaceReferenceGroundArea", area.getStringExtra("EXTRA_FIELD_ID"))
        // Its Change object opens the picker on the task's trade (unlocked with the Estimate subscription); the tile picked there
        // replaces the task, named and priced anew (the ceiling's 12 m² at 14.00).
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.ESTIMATE)
        // Each top-level cell of the form is checked for the Change object text, and the first
        // cell that has it is clicked on its cellLayout.
        val rows = taskForm.findViewById<ViewGroup>(R.id.scrollViewContent).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        rows.first { ArrayList<View>().also { texts -> it.findViewsWithText(texts, "Change object", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .findViewById<View>(R.id.cellLayout).performClick()
        val pickerIntent = shadowOf(taskForm).nextStartedActivity
        // The picker offers the task's trade; Paint ceiling is picked.
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, pickerIntent).setup().get()
        rowShowing(picker.findViewById(R.id.symbolsRecyclerView), "Paint ceiling").performClick()
        // The results run back up the chain: the picker's to the form, then the form's to the
        // estimator.
        shadowOf(taskForm).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(estimator).receiveResult(form, shadowOf(taskForm).resultCode, shadowOf(taskForm).resultIntent)
        // The task was replaced, not added to: one row remains.
        assertEquals(listOf("Paint ceiling"), taskNames(estimator))
        assertEquals("\$168.00", rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), "Paint ceiling")
            .findViewById<TextView>(R.id.taskPrice).text.toString())
    }

    /** The custom module's details row opens the module's form. */
    @Test
    fun moduleDetailsOpenTheModulesForm() {
        val moduleId = CustomModuleEditor.createCustomModule()
        // The editor is opened on a new, empty module.
        val editor = openModuleEditor(moduleId)
        // The details row starts the module's form.
        editor.findViewById<View>(R.id.customModuleDetails).performClick()

        val form = shadowOf(editor).nextStartedActivity
        assertEquals(FormActivity::class.java.name, form.component!!.className)
        // The form's symbol instance is the module itself.
        assertEquals(moduleId, CoreUtils.deserializeFormSession(form.getSerializableExtra("EXTRA_FORM_SESSION")).symbolInstance.symbolID)
    }

    // --- the estimator's customer info, custom items, optional items, modules, grouping and favourites ---

    /** The form's text field named so (its layout's hint), among the fields shown. */
    private fun formField(form: Activity, name: String): EditText {
        // One second of main-thread time lets the form fill its cells.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = form.findViewById<ViewGroup>(R.id.scrollViewContent)
        // Only cells that hold a text field are kept.
        val cells = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<EditText>(R.id.fieldValue) != null }
        // The field is found by its TextInputLayout's hint; first() throws when no cell has that
        // hint.
        return cells.first { it.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.fieldName)?.hint?.toString() == name }.findViewById(R.id.fieldValue)
    }

    /** The filter screen opened from the estimator, changed by the test, validated and its choice handed back. */
    private fun filter(estimator: EstimatorActivity, change: (EstimatorFilterActivity) -> Unit) {
        // Filter starts the filter screen.
        shadowOf(estimator).clickMenuItem(R.id.action_filter)
        val intent = shadowOf(estimator).nextStartedActivity
        val filter = Robolectric.buildActivity(EstimatorFilterActivity::class.java, intent).setup().get()
        // The test's change runs between setup and validate.
        change(filter)
        shadowOf(filter).clickMenuItem(R.id.action_validate)
        // The filter's result intent is handed back with RESULT_OK, and the idle then lets the
        // list rebuild.
        shadowOf(estimator).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Select mode, the rows showing the texts ticked. */
    private fun select(estimator: EstimatorActivity, vararg texts: String) {
        // In select mode a row's click ticks it rather than opening it.
        shadowOf(estimator).clickMenuItem(R.id.action_select_multiple)
        for (text in texts) {
            rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), text).performClick()
        }
    }

    /** The screen's title, once it reads the text given (it is set off the main thread), or as it stands after a while. */
    private fun titleOnceSet(activity: androidx.appcompat.app.AppCompatActivity, text: String): String {
        // At most 100 × 20 ms of waiting.
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportActionBar!!.title.toString() == text) break
            Thread.sleep(20)
        }
        // The title is returned as it stands even when the text never came, so the caller's
        // assertEquals shows what was read.
        return activity.supportActionBar!!.title.toString()
    }

    /** Waits until the list has no row showing the text. */
    private fun assertNoRowShows(recycler: RecyclerView, text: String) {
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        var shown = true
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Any position whose row contains the text, ignoring case, counts as showing it.
            shown = (0 until (recycler.adapter?.itemCount ?: 0)).any { position ->
                recycler.scrollToPosition(position)
                recycler.measure(size, size)
                recycler.layout(0, 0, 1000, 1000)
                val texts = ArrayList<View>()
                recycler.findViewHolderForAdapterPosition(position)?.itemView?.findViewsWithText(texts, text, View.FIND_VIEWS_WITH_TEXT)
                texts.isNotEmpty()
            }
            // The wait ends as soon as no row shows it. Otherwise the last scan's answer fails the
            // assertion.
            if (!shown) break
            Thread.sleep(20)
        }
        assertFalse("a row shows $text", shown)
    }

    /** Customer info opens the plan's customer form; what is typed there is there on reopening. */
    @Test
    fun customerInfoIsKeptOnReopening() {
        val estimator = openEstimator()
        shadowOf(estimator).clickMenuItem(R.id.action_customer_info)
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        // The Company field's text is set with focus, as typing would.
        formField(form, "Company").apply { requestFocus(); setText("Smith & Sons") }
        // Back closes the form and keeps what was typed.
        form.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(estimator).clickMenuItem(R.id.action_customer_info)
        val again = Robolectric.buildActivity(FormActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        // A second form, opened the same way, reads the kept company.
        assertEquals("Smith & Sons", formField(again, "Company").text.toString())
        // Email was not touched and stays empty.
        assertEquals("", formField(again, "Email").text.toString())
    }

    /** Create item makes a task of My catalog named and priced in its form; applied to the Kitchen it is priced (each, at 20.00);
     *  its ⋮ Delete in the picker takes it off. */
    @Test
    fun createdItemIsListedPricedAndDeleted() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, pickerIntent).setup().get()
        // Create item starts a form for a new task of My catalog.
        shadowOf(picker).clickMenuItem(R.id.action_create_item)
        val formIntent = shadowOf(picker).nextStartedActivity
        val form = Robolectric.buildActivity(FormActivity::class.java, formIntent).setup().get()
        formField(form, "Name").apply { requestFocus(); setText("Fit shelves") }
        // A unit price of 20.
        formField(form, "Unit price").apply { requestFocus(); setText("20") }
        form.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's result goes back to the picker.
        shadowOf(picker).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        // The item made by the user has a more menu on its row.
        assertEquals(View.VISIBLE, rowShowing(symbols, "Fit shelves").findViewById<View>(R.id.symbolMoreMenu).visibility)
        applyToKitchen(estimator, pickerIntent, picker)
        // Applied to the Kitchen, it is priced each: 1 × 20.00 = 20.00.
        assertEquals("\$20.00", rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), "Fit shelves")
            .findViewById<TextView>(R.id.taskPrice).text.toString())

        estimator.findViewById<View>(R.id.emptyButton).performClick()
        // A second picker, opened from the same button.
        val second = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        val list = second.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(list, "My catalog").performClick()
        rowShowing(list, "Fit shelves").findViewById<View>(R.id.symbolMoreMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Its menu (a popup window listing Delete): its first entry tapped.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Searches the popup's views depth first and returns the first ListView found.
        fun listIn(view: View): android.widget.ListView? = view as? android.widget.ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val entries = listIn(popup.contentView)!!
        // The popup's first entry is Delete.
        assertEquals(estimator.getString(R.string.Delete), (entries.adapter.getItem(0) as android.view.MenuItem).title)
        // The click goes through the list with the view the adapter makes for position 0.
        entries.performItemClick(entries.adapter.getView(0, null, entries), 0, 0)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation the row is gone, once the list has caught up.
        assertNoRowShows(list, "Fit shelves")
    }

    /** Set as optional takes the task selected out of the total and badges it; the filter's Optional items switch hides it;
     *  set again, it counts again. */
    @Test
    fun optionalTasksLeaveTheTotalAndHide() {
        val estimator = openEstimator()
        pickTasks(estimator, "paint.walls", "tiles.floor")
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // Only Paint walls is ticked.
        select(estimator, "Paint walls")
        // Set as optional acts on the ticked rows.
        shadowOf(estimator).clickMenuItem(R.id.action_set_optional)

        // The plan total drops to the tiles alone: 977.50 − 437.50 = 540.00.
        assertEquals("\$540.00", rowShowing(tasks, "House").findViewById<TextView>(R.id.headerTotalPrice).text.toString())
        assertEquals(View.VISIBLE, rowShowing(tasks, "Paint walls").findViewById<View>(R.id.taskOptional).visibility)
        // The switch's on state hides optional tasks.
        filter(estimator) { it.findViewById<android.widget.CompoundButton>(R.id.optionalItemsSwitch).isChecked = true }
        assertEquals(listOf("Lay floor tiles"), taskNames(estimator))
        // Switched back off, the optional task is listed again.
        filter(estimator) { it.findViewById<android.widget.CompoundButton>(R.id.optionalItemsSwitch).isChecked = false }

        select(estimator, "Paint walls")
        // Set as optional again, on a task already optional, makes it count again.
        shadowOf(estimator).clickMenuItem(R.id.action_set_optional)
        // The plan total is back to 437.50 + 540.00.
        assertEquals("\$977.50", rowShowing(tasks, "House").findViewById<TextView>(R.id.headerTotalPrice).text.toString())
    }

    /** Select mode's Create module makes a module of the tasks selected; added, its row's tap lists its tasks and hides them
     *  again; a selection holding a module is refused. */
    @Test
    fun tasksSelectedMakeAModuleThatExpands() {
        val (estimator, pickerIntent, moduleId) = moduleOfPaintAndTiles()
        // The module's tasks, in the order ticked.
        assertEquals(listOf("paint.walls", "tiles.floor"), CustomModuleEditor().apply { init(moduleId) }.subTasks.toList())
        // The first module made gets this name.
        assertEquals("Custom module 1", SymbolManager.get().getSymbol(moduleId).name)
        // The module goes into the plan's section through a forged picker result.
        shadowOf(estimator).receiveResult(pickerIntent, Activity.RESULT_OK, Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf(moduleId)))

        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        // The module's total is its two tasks: 437.50 + 540.00 = 977.50.
        assertEquals("\$977.50", rowShowing(tasks, "Custom module 1").findViewById<TextView>(R.id.moduleTotalPrice).text.toString())
        // A click on the module's row lists its two tasks under it, after the two added to the
        // section first.
        rowShowing(tasks, "Custom module 1").performClick()
        assertEquals(listOf("Paint walls", "Lay floor tiles", "Paint walls", "Lay floor tiles"), taskNames(estimator))
        // A second click hides them again.
        rowShowing(tasks, "Custom module 1").performClick()
        assertEquals(listOf("Paint walls", "Lay floor tiles"), taskNames(estimator))

        // A selection holding the module is refused, with the CreateModule tooltip shown as a
        // toast.
        select(estimator, "Custom module 1", "Paint walls")
        shadowOf(estimator).clickMenuItem(R.id.action_create_module)
        assertEquals(estimator.getString(R.string.Tooltip_CreateModule), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Grouped by category the tasks are listed under their trades, by SKU under their items, each with its total. */
    @Test
    fun groupingListsTheTasksByTradeAndByItem() {
        val estimator = openEstimator()
        // Three tasks: two Painting, one Tiling.
        pickTasks(estimator, "paint.walls", "tiles.floor", "paint.ceiling")
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)

        // Position 1 of the group-by list groups by category.
        filter(estimator) { row(it.findViewById(R.id.groupByRecycler), 1).performClick() }
        assertEquals(listOf("Painting", "Tiling"), taskNames(estimator, R.id.headerLabel))
        // Painting sums walls and ceiling: 437.50 + 12 m² × 14.00 = 437.50 + 168.00 = 605.50.
        assertEquals("\$605.50", rowShowing(tasks, "Painting").findViewById<TextView>(R.id.headerTotalPrice).text.toString())

        // Position 2 groups by SKU: one header per item, here in alphabetical order.
        filter(estimator) { row(it.findViewById(R.id.groupByRecycler), 2).performClick() }
        assertEquals(listOf("Lay floor tiles", "Paint ceiling", "Paint walls"), taskNames(estimator, R.id.headerLabel))
    }

    /** A task's star puts it in a Favorites row at the picker's top; starred again, it leaves and the row goes. */
    @Test
    fun starredTasksAreListedInFavorites() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(symbols, "Painting").performClick()
        // The star on Paint walls, inside Painting.
        rowShowing(symbols, "Paint walls").findViewById<View>(R.id.symbolFavorite).performClick()
        // Back returns to the trades, where Favorites now shows.
        picker.onBackPressed()

        assertEquals("Favorites", rowShowing(symbols, "Favorites").findViewById<TextView>(R.id.categoryName).text.toString())
        // Favorites sits at position 1 of the picker's list.
        assertEquals(symbols.getChildAdapterPosition(rowShowing(symbols, "Favorites")), 1)
        rowShowing(symbols, "Favorites").performClick()
        // Starring the task again from inside Favorites takes it out.
        rowShowing(symbols, "Paint walls").findViewById<View>(R.id.symbolFavorite).performClick()
        // With no favourite left, the Favorites row goes.
        assertNoRowShows(symbols, "Favorites")
    }

    /** A module made of two tasks, applied to the Kitchen: its title runs its price there (35 m² of wall at 12.50, 12 m² of
     *  floor at 45.00); its Paint walls, whose trade holds another task, offers Replace, which puts the ceiling in its place. */
    @Test
    fun moduleAppliedRunsItsPriceAndReplacesATask() {
        val (estimator, _, moduleId) = moduleOfPaintAndTiles()
        // The module made above is picked in the picker built for real.
        val picker = modulePicked(estimator, moduleId).second
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        rowShowing(applyTo.findViewById(R.id.placesRecyclerView), "Kitchen").findViewById<View>(R.id.placeCheckBox).performClick()
        // Once the Kitchen is ticked, apply-to's title runs the module's price there: 437.50 +
        // 540.00. It is set off the main thread, hence the wait.
        assertEquals("\$977.50", titleOnceSet(applyTo, "\$977.50"))

        val selected = applyTo.findViewById<RecyclerView>(R.id.selectedSymbolsRecyclerView)
        // The module's Paint walls, in apply-to's list of selected items, has a menu offering
        // Replace.
        rowShowing(selected, "Paint walls").findViewById<View>(R.id.symbolMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val replace = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == applyTo.getString(R.string.Replace) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(replace)
        rowShowing(applyTo.findViewById(R.id.replaceRecyclerView), "Paint ceiling").performClick()
        // rowShowing throws unless the ceiling now stands in the selection.
        rowShowing(selected, "Paint ceiling")
    }

    /** Apply-to's ⓘ on a room opens that room's form; a value set there is the room's on reopening. */
    @Test
    fun applyToRoomDetailsOpenTheRoomsForm() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolPickerRecyclerView)
        rowShowing(symbols, "Painting").performClick()
        // Only Paint walls is ticked.
        rowShowing(symbols, "Paint walls").performClick()
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val places = applyTo.findViewById<RecyclerView>(R.id.placesRecyclerView)
        // The Kitchen is ticked before its details are opened.
        rowShowing(places, "Kitchen").findViewById<View>(R.id.placeCheckBox).performClick()

        // The room's ⓘ starts the room's form.
        rowShowing(places, "Kitchen").findViewById<View>(R.id.placeDetails).performClick()
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(applyTo).nextStartedActivity).setup().get()
        // The room is renamed Kitchen 1.
        formField(form, "Name").apply { requestFocus(); setText("Kitchen 1") }
        form.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // "Kitchen" still finds the row, since the match is by contained text.
        rowShowing(places, "Kitchen").findViewById<View>(R.id.placeDetails).performClick()
        val again = Robolectric.buildActivity(FormActivity::class.java, shadowOf(applyTo).nextStartedActivity).setup().get()
        assertEquals("Kitchen 1", formField(again, "Name").text.toString())
    }

    /** A task removed from an expanded module leaves it; the filter's Standard items lists it again (to add back), and the
     *  switch is still on when the filter reopens. */
    @Test
    fun standardItemsShowTheModulesRemovedTasks() {
        val (estimator, pickerIntent, moduleId) = moduleOfPaintAndTiles()
        // The module goes into the plan's section through a forged picker result, then is
        // expanded.
        shadowOf(estimator).receiveResult(pickerIntent, Activity.RESULT_OK, Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf(moduleId)))
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        rowShowing(tasks, "Custom module 1").performClick()
        // The row just below the module's row is its first task, Paint walls, removed through its
        // menu.
        row(tasks, tasks.getChildAdapterPosition(rowShowing(tasks, "Custom module 1")) + 1).findViewById<View>(R.id.taskMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val remove = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.estimatorMenuRemove) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Left are the section's Paint walls and Lay floor tiles and the module's remaining Lay
        // floor tiles.
        assertEquals(listOf("Paint walls", "Lay floor tiles", "Lay floor tiles"), taskNames(estimator))

        // The Standard items switch lists the removed task again under the module.
        filter(estimator) { it.findViewById<android.widget.CompoundButton>(R.id.standardItemSwitch).isChecked = true }
        assertEquals(listOf("Paint walls", "Lay floor tiles", "Paint walls", "Lay floor tiles"), taskNames(estimator))
        // The listed-again task's row offers Add, to put it back.
        assertEquals(View.VISIBLE, row(tasks, tasks.getChildAdapterPosition(rowShowing(tasks, "Custom module 1")) + 1).findViewById<View>(R.id.taskAdd).visibility)
        shadowOf(estimator).clickMenuItem(R.id.action_filter)
        // The filter reopens with EXTRA_SHOW_STANDARD_ITEMS set, so the switch is still on.
        assertTrue(shadowOf(estimator).nextStartedActivity.getBooleanExtra("EXTRA_SHOW_STANDARD_ITEMS", false))
    }

    /** The task's form, opened by Edit in its row's menu. */
    private fun taskForm(estimator: EstimatorActivity, task: String): FormActivity {
        // The task's row is found by its text and its menu opened.
        rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), task).findViewById<View>(R.id.taskMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Edit is found by its title and its listener called directly.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.Edit) })
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        // One second of main-thread time lets the form fill its cells before it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return form
    }

    /** A task's form: Category opens the category picker; a category made and picked there is the cell's once the picker closes. */
    @Test
    fun theTasksCategoryCellShowsTheCategoryPicked() {
        val estimator = openEstimator()
        pickTasks(estimator, "paint.walls")
        val form = taskForm(estimator, "Paint walls")
        val texts = ArrayList<View>()
        // The category cell is found by the trade's name. single() fails if the form shows it in
        // more or fewer than one view.
        form.findViewById<View>(R.id.scrollViewContent).findViewsWithText(texts, "Painting", View.FIND_VIEWS_WITH_TEXT)
        val category = texts.single() as TextView
        // Its click starts the category picker.
        category.performClick()
        val pickerIntent = shadowOf(form).nextStartedActivity
        val picker = Robolectric.buildActivity(TaskCategoryPickerActivity::class.java, pickerIntent).setup().get()
        picker.findViewById<View>(R.id.addCategoryFab).performClick()
        picker.findViewById<EditText>(R.id.newCategoryEditText).setText("Wallpaper")
        // A new category, Wallpaper, is made and then picked.
        picker.findViewById<View>(R.id.newCategoryButton).performClick()
        rowShowing(picker.findViewById(R.id.categoryRecycler), "Wallpaper").performClick()
        for (i in 0 until 200) {
            // At most 200 × 10 ms for the picker to finish.
            if (picker.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The picker's result goes back with no data, so the cell's text comes from the form
        // itself.
        shadowOf(form).receiveResult(pickerIntent, shadowOf(picker).resultCode, null)
        assertEquals("Wallpaper", category.text.toString())
    }

    /** The module applied to the Kitchen with its Lay floor tiles replaced by Fit skirting: grouped by category, the module is
     *  listed under its category (My catalog) with its total (35 m² of wall at 12.50, 14 m of skirting at 8.00). */
    @Test
    fun groupingByCategoryListsAModuleAfterAReplace() {
        val (estimator, _, moduleId) = moduleOfPaintAndTiles()
        // The module is picked; apply-to is then opened on it.
        val (pickerIntent, picker) = modulePicked(estimator, moduleId)
        shadowOf(picker).clickMenuItem(R.id.action_add_to)
        val applyToIntent = shadowOf(picker).nextStartedActivity
        val applyTo = Robolectric.buildActivity(EstimatorApplyToActivity::class.java, applyToIntent).setup().get()
        rowShowing(applyTo.findViewById(R.id.placesRecyclerView), "Kitchen").findViewById<View>(R.id.placeCheckBox).performClick()
        val selected = applyTo.findViewById<RecyclerView>(R.id.selectedSymbolsRecyclerView)
        // The module's Lay floor tiles is replaced by Fit skirting.
        rowShowing(selected, "Lay floor tiles").findViewById<View>(R.id.symbolMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == applyTo.getString(R.string.Replace) })
        rowShowing(applyTo.findViewById(R.id.replaceRecyclerView), "Fit skirting").performClick()
        // rowShowing throws unless the skirting stands in the selection.
        rowShowing(selected, "Fit skirting")
        // Validate, then the results run back up the chain: apply-to's to the picker, then the
        // picker's to the estimator.
        shadowOf(applyTo).clickMenuItem(R.id.action_validate)
        shadowOf(picker).receiveResult(applyToIntent, shadowOf(applyTo).resultCode, null)
        shadowOf(estimator).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // Position 1 of the group-by list groups by category.
        filter(estimator) { row(it.findViewById(R.id.groupByRecycler), 1).performClick() }
        // The module is listed under My catalog, next to the trades of the tasks added to the
        // section.
        assertEquals(listOf("My catalog", "Painting", "Tiling"), taskNames(estimator, R.id.headerLabel))
        // 35 m² × 12.50 + 14 m × 8.00 = 437.50 + 112.00 = 549.50.
        assertEquals("\$549.50", rowShowing(estimator.findViewById(R.id.estimatorTasksReyclerView), "My catalog")
            .findViewById<TextView>(R.id.headerTotalPrice).text.toString())
    }

    /** Lay floor tiles, put in the Kitchen: its ⋮ Edit opens its form; its Ground area, done in the area editor, shows there (the Kitchen's 12 m²). */
    @Test
    fun aTasksAreaSetFromItsFormShows() {
        val estimator = openEstimator()
        estimator.findViewById<View>(R.id.emptyButton).performClick()
        val pickerIntent = shadowOf(estimator).nextStartedActivity
        val picker = Robolectric.buildActivity(EstimatorSymbolPickerActivity::class.java, pickerIntent).setup().get()
        rowShowing(picker.findViewById(R.id.symbolPickerRecyclerView), "Tiling").performClick()
        rowShowing(picker.findViewById(R.id.symbolPickerRecyclerView), "Lay floor tiles").performClick()
        // The tiles are put in the Kitchen.
        applyToKitchen(estimator, pickerIntent, picker)
        val form = taskForm(estimator, "Lay floor tiles")
        val cells = form.findViewById<ViewGroup>(R.id.scrollViewContent)
        // The form's Ground area cell starts the area editor, which is validated as it opens.
        ArrayList<View>().also { cells.findViewsWithText(it, "Ground area", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        val started = shadowOf(form).nextStartedActivity
        val area = Robolectric.buildActivity(EstimatorAreaActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        area.findViewById<View>(R.id.validateButton).performClick()
        // The editor's result goes back to the form, and the idle then lets the cell update.
        shadowOf(form).receiveResult(started, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The Kitchen's floor: 4 m × 3 m = 12.00 m².
        assertTrue(ArrayList<View>().also { cells.findViewsWithText(it, "Ground area: 12.00 m²", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
    }

    /** The estimator's Customer info form is headed with its words. */
    @Test
    fun customerInfoFormIsHeadedCustomer() {
        val estimator = openEstimator()
        shadowOf(estimator).clickMenuItem(R.id.action_customer_info)
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(estimator).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first symbolTitle in the form's content reads Customer.
        assertEquals("Customer", form.findViewById<View>(R.id.scrollViewContent).findViewById<TextView>(R.id.symbolTitle).text.toString())
    }

    /** A module renamed in its form (its row's ⋮ Edit, Name) is listed under its new name once the form is closed. */
    @Test
    fun aModuleRenamedInItsFormShowsItsNewName() {
        val (estimator, pickerIntent, moduleId) = moduleOfPaintAndTiles()
        // The module goes into the plan's section through a forged picker result.
        shadowOf(estimator).receiveResult(pickerIntent, Activity.RESULT_OK, Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf(moduleId)))
        val tasks = estimator.findViewById<RecyclerView>(R.id.estimatorTasksReyclerView)
        rowShowing(tasks, "Custom module 1").findViewById<View>(R.id.moduleMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Edit, in the module's own menu, starts its form.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == estimator.getString(R.string.Edit) })
        val formIntent = shadowOf(estimator).nextStartedActivity
        val form = Robolectric.buildActivity(FormActivity::class.java, formIntent).setup().get()
        // The name typed replaces Custom module 1.
        formField(form, "Name").apply { requestFocus(); setText("Module cuisine") }
        form.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's result goes back to the estimator.
        shadowOf(estimator).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        assertEquals("Module cuisine", rowShowing(tasks, "Module cuisine").findViewById<TextView>(R.id.moduleName).text.toString())
        // The old name shows on no row.
        assertNoRowShows(tasks, "Custom module 1")
        // The name is stored on the symbol, not only on the row.
        assertEquals("Module cuisine", SymbolManager.get().getSymbol(moduleId).name)
    }

    /** Records the editor each estimator floor is drawn with. */
    @Implements(swig::class)
    class RecordingFloorRender {
        companion object {
            /**
             * The list lives in the companion, so it is shared by every use of the shadow and must
             * be cleared before each test.
             */
            val editors = ArrayList<EstimateEditor?>()

            @JvmStatic
            @Implementation
            fun renderEstimatorFloor(generator: BytecodeGenerator?, planView: EstimatorPlanViewCore?, floor: Floor?, editor: EstimateEditor?,
                                     density: Float, x: Float, y: Float, width: Int, height: Int) {
                // Records the editor the call received and draws nothing.
                editors.add(editor)
            }
        }
    }

    /** A floor view that holds an editor draws the floor with it, also when a later draw passes none. */
    @Test
    @Config(shadows = [RecordingFloorRender::class])
    fun floorIsDrawnWithTheEditorTheViewHolds() {
        // Cleared first, so only this test's draws are counted.
        RecordingFloorRender.editors.clear()
        val view = PlanViewCore(RuntimeEnvironment.getApplication())
        // The editor the view holds.
        val editor = EstimateEditor()
        view.setEstimatorEditor(editor)
        // The draw passes null for the last two arguments.
        view.drawFloor(view, Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), null, null)
        // single() fails unless the floor was drawn exactly once, and that once with the view's
        // own editor.
        assertSame(editor, RecordingFloorRender.editors.single())
    }
}
