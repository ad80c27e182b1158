/*
 * Each test loads the symbol library into SymbolManager, builds the screen under test with
 * Robolectric from an Intent carrying serialized plan and floor data or filter extras, and drives
 * it through clicks, menu items, touches or onActivityResult. RecyclerViews are measured and laid
 * out by hand at 1000 px, so their view holders exist before rows are read or clicked. The main
 * looper is idled after each step so that posted work runs. Categories are hidden through
 * setAlter("hide") on the shared SymbolManager, and ShadowSwigJNI is reset after every test.
 */
package com.evravio.magicplan.ui.symbols

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.symbols.activities.EditSymbolCategoriesActivity
import com.evravio.magicplan.ui.symbols.activities.SelectCategoryActivity
import com.evravio.magicplan.waitFor
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.symbols.views.SymbolsPickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The plan editor's symbol picker: a search lists the library's matching symbols and the one tapped goes back; its category list editor. */
@RunWith(RobolectricTestRunner::class)
class SymbolPickAndSearchTest {
    @After
    fun resetCore() {
        // Tests here hide categories, set a subscription plan and create plans in the core, so
        // ShadowSwigJNI is reset after each one.
        ShadowSwigJNI.reset()
    }

    @Test
    fun searchFindsTheSymbolAndThePickGoesBackToTheEditor() {
        // Loads the library that getCategory below and the picker's search read.
        SymbolManager.get().load()
        // A category hidden in the category editor is not listed: the search finds the double door, not the double window.
        SymbolManager.get().getCategory("windows").setAlter("hide")
        // The plan is set before the plan is made; the picker gets the plan's activation through
        // EXTRA_SYMBOLS_UNLOCKED, taken from Session.isPlanActivated.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        // createPlan returns a pair; its first element is passed to loadPlan to get the plan data
        // that the floor is added to.
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val intent = Intent(RuntimeEnvironment.getApplication(), SymbolsPickerActivity::class.java)
            .putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(plan.planId))
            .putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, intent).setup().get()

        // The search opens from its toolbar button, and the keyboard's search key keeps the query and its matches.
        shadowOf(picker).optionsMenu.findItem(R.id.action_search).expandActionView()
        (shadowOf(picker).optionsMenu.findItem(R.id.action_search).actionView as SearchView).setQuery("double door", true)
        // Idling lets the submitted query's filtering run before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("double door", (shadowOf(picker).optionsMenu.findItem(R.id.action_search).actionView as SearchView).query.toString())
        val symbols = picker.findViewById<RecyclerView>(R.id.symbolsRecyclerView)
        // An exact 1000 px spec in both dimensions; without this measure and layout the
        // RecyclerView has no view holders, and findViewHolderForAdapterPosition returns null.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        symbols.measure(size, size)
        symbols.layout(0, 0, 1000, 1000)
        // With windows hidden, "double door" matches a single symbol, so position 0 is the double
        // door.
        assertEquals(1, symbols.adapter!!.itemCount)
        symbols.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The tap sets RESULT_OK and puts the symbol, serialized, under EXTRA_SYMBOL;
        // deserializing it gives back its id.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("door.double", CoreUtils.deserializeSymbol(shadowOf(picker).resultIntent.getSerializableExtra("EXTRA_SYMBOL")).id)
    }

    /** The symbol picker opened on a new residential plan's ground floor, its categories laid out 1000 px square. */
    private fun openPickerOnANewPlan(): Pair<SymbolsPickerActivity, RecyclerView> {
        // Unlike the search test, no EXTRA_SYMBOLS_UNLOCKED is passed; the picker gets only the
        // floor and the plan.
        SymbolManager.get().load()
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val intent = Intent(RuntimeEnvironment.getApplication(), SymbolsPickerActivity::class.java)
            .putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, intent).setup().get()
        // Idled before the categories list is read, so the picker's posted loading has run.
        shadowOf(Looper.getMainLooper()).idle()
        val categories = picker.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        categories.measure(size, size)
        categories.layout(0, 0, 1000, 1000)
        // Both are returned so that callers can click tiles and lay the list out again after Back.
        return picker to categories
    }

    /** Back from a category opened in the picker shows the top level under the picker's own title; the next Back closes it. */
    @Test
    fun backFromACategoryGoesToTheTopThenCloses() {
        val (picker, categories) = openPickerOnANewPlan()
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // The helper's 1000 px layout has to bind every tile for the !! on each position to hold.
        val tiles = (0 until categories.adapter!!.itemCount).map { categories.findViewHolderForAdapterPosition(it)!!.itemView }
        // The user's catalog is among the tiles from the first opening.
        assertTrue(tiles.any { it.findViewById<TextView>(R.id.category_name)?.text == "My catalog" })
        // Opening Doors sets the action bar title to the category's name.
        tiles.first { it.findViewById<TextView>(R.id.category_name)?.text == "Doors" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Doors", picker.supportActionBar!!.title)

        // The first Back leaves the category instead of finishing the picker.
        picker.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, picker.isFinishing)
        assertEquals(View.VISIBLE, categories.visibility)
        // The list is laid out again after Back so that the holder at position 0 reflects the top
        // level now shown.
        categories.measure(size, size)
        categories.layout(0, 0, 1000, 1000)
        // Doors is the first tile at the top level.
        assertEquals("Doors", categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.category_name).text)
        assertEquals(picker.getString(R.string.Toolbar_AddSymbol), picker.supportActionBar!!.title)

        // From the top level, Back finishes the picker.
        picker.onBackPressed()
        assertEquals(true, picker.isFinishing)
    }

    @Test
    fun editCategoriesHidesTheCategoryTapped() {
        SymbolManager.get().load()
        // Opened with an empty category id and zero strict and type filters.
        val intent = Intent(RuntimeEnvironment.getApplication(), EditSymbolCategoriesActivity::class.java)
            .putExtra("INTENT_CATEGORY_ID", "")
            .putExtra("INTENT_STRICT_FILTER", 0L)
            .putExtra("INTENT_TYPE_FILTER", 0L)
        val editor = Robolectric.buildActivity(EditSymbolCategoriesActivity::class.java, intent).setup().get()
        val visible = editor.findViewById<RecyclerView>(R.id.visibleCategoriesRecyclerView)
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        visible.measure(size, size)
        visible.layout(0, 0, 1000, 1000)
        // The final check expects doors hidden and windows still shown, so the first visible row,
        // whose action button is tapped here, is doors.
        visible.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionButton).performClick()
        // Validate applies the change; the result code and finish are awaited below.
        shadowOf(editor).clickMenuItem(R.id.action_validate)
        // Polls up to 50 times, 20 ms apart (about one second in all), idling the main looper each
        // time, until the editor finishes.
        for (i in 0 until 50) {
            if (editor.isFinishing) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Doors is now hidden; windows is left as it was.
        assertEquals(listOf(true, false), listOf("doors", "windows").map { SymbolManager.get().getCategory(it).isHidden })
    }

    @Test
    fun selectCategoryListsTheShownCategoriesAndReturnsTheOneTapped() {
        SymbolManager.get().load()
        // Windows is hidden, so it is not among the listed rows.
        SymbolManager.get().getCategory("windows").setAlter("hide")
        val screen = Robolectric.buildActivity(SelectCategoryActivity::class.java).setup().get()
        // The list is filled once the progress bar is gone.
        waitFor { screen.findViewById<View>(R.id.indeterminate_progress_bar).visibility == View.GONE }
        val list = screen.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // Scrolled to position 1 before the layout, so that row has a view holder to read.
        list.scrollToPosition(1)
        list.measure(size, size)
        list.layout(0, 0, 1000, 1000)
        // With windows hidden the list holds 10 rows, with Doors at position 1.
        assertEquals(10, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Doors", row.findViewById<TextView>(R.id.category_name).text.toString())

        // The tap selects the row, and validate returns its id.
        row.performClick()
        shadowOf(screen).clickMenuItem(R.id.action_validate)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the category's id, "doors", not its shown name.
        assertEquals("doors", shadowOf(screen).resultIntent.getStringExtra("INTENT_CATEGORY_ID"))
    }

    /** On a tablet the panel lies over its scrim: a finger on "Photos", then on "Windows", picks Windows, the only row checked; a finger outside the panel asks to close, and OK closes with it. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
    fun selectCategoryOnATabletTakesAFingerOnItsRows() {
        // The device type is kept from the process's start: a tablet's process starts with this one (cleared after, so
        // the next test's application measures its own screen, also when this test was the process's first).
        val display = com.evravio.magicplan.util.DisplayInfoUtil::class.java.declaredFields
            .filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && !java.lang.reflect.Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }
        // The static, non-final fields were gathered above so the finally block can clear them;
        // init then records this tablet configuration into them.
        com.evravio.magicplan.util.DisplayInfoUtil.init(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            SymbolManager.get().load()
            // visible() attaches the window, so touches dispatched to the decor view reach rows at
            // their real positions.
            val screen = Robolectric.buildActivity(SelectCategoryActivity::class.java).setup().visible().get()
            waitFor { screen.findViewById<View>(R.id.indeterminate_progress_bar).visibility == View.GONE }
            shadowOf(Looper.getMainLooper()).idle()
            val list = screen.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
            // rows reads the list's children each time it is called, so it sees rows rebound after
            // each touch.
            val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
            val row = { name: String -> rows().first { it.findViewById<TextView>(R.id.category_name)?.text?.toString() == name } }
            // The upload button serves only as a position: the third touch uses its height with a
            // fixed x.
            val fab = screen.findViewById<View>(R.id.upload_symbol_fab)
            // Each pair is either a row name, touched at its centre, or null with x = 100 at the
            // upload button's height, the touch outside the panel.
            for ((tapped, x) in listOf("Photos" to null, "Windows" to null, null to 100f)) {
                val view = if (tapped == null) fab else row(tapped)
                // getLocationInWindow gives the view's top-left in window coordinates; for
                // example, a row at (200, 300) sized 400 by 80 is touched at (400, 340).
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val t = SystemClock.uptimeMillis()
                // DOWN then UP with the same timestamp form a tap sent through the decor view's
                // own dispatch, scrim included, rather than performClick.
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x ?: (at[0] + view.width / 2f), at[1] + view.height / 2f, 0))
                }
                // Idled after each tap so the selection and any dialog it opens are applied before
                // the next touch.
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Only the category picked last shows its check, not the "New category" row as well.
            assertEquals(listOf("Windows"), rows().filter { it.findViewById<View>(R.id.check_category_image_view).visibility == View.VISIBLE }
                .map { it.findViewById<TextView>(R.id.category_name).text.toString() })
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idled so that OK's click closes the screen and sets its result.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The returned id is turned back into a name through SymbolManager, so the check does
            // not depend on the id's value.
            assertEquals("Windows", SymbolManager.get().getCategory(shadowOf(screen).resultIntent.getStringExtra("INTENT_CATEGORY_ID")).name)
        } finally {
            // Each gathered field is set to 0 if primitive and to null otherwise.
            display.forEach { it.set(null, if (it.type.isPrimitive) 0 else null) }
        }
    }

    /** An object the user just made from the picker (its form closed with OK) shows among the symbols of the category open. */
    @Test
    fun anObjectJustMadeShowsInTheCategoryOpen() {
        // Opens the picker and then the Doors category.
        val (picker, categories) = openPickerOnANewPlan()
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        (0 until categories.adapter!!.itemCount).map { categories.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.category_name)?.text == "Doors" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The object form made the user's own door in Doors and closed with OK.
        val door = Symbol("Garden door")
        // The door is made and filed under doors directly in the core before the picker is told
        // that the form closed.
        Symbol.AddCategory(door, SymbolManager.get().getCategory("doors"), false)
        // The picker is told of the form's OK with REQUEST_CREATE_OBJECT and an intent with no
        // extras.
        picker.onActivityResult(SymbolsPickerView.REQUEST_CREATE_OBJECT, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()

        val symbols = picker.findViewById<RecyclerView>(R.id.symbolsRecyclerView)
        // The symbols list is laid out 5000 px tall so that the Doors symbols, the new one
        // included, get view holders; mapNotNull skips any position still without one.
        val tall = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY)
        symbols.measure(size, tall)
        symbols.layout(0, 0, 1000, 5000)
        val names = (0 until symbols.adapter!!.itemCount).mapNotNull {
            symbols.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.symbol_name_text_view)?.text?.toString()
        }
        // On failure the message lists the names found.
        assertTrue(names.toString(), names.contains(door.name))
    }
}
