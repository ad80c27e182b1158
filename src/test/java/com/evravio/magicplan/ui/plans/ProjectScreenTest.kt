/*
 * Robolectric tests that open the project screen on a freshly created plan and drive it the way a
 * user would: the floor pager and floor picker, duplicating a floor, the estimator paywall, export
 * rows, the address screen, the plan form and the plan info figures. openProject builds the plan
 * through the core's project manager and keeps it in the plan field. The screen and each screen it
 * opens then change that same object, so assertions read results straight from plan. started
 * drains the screen's queue of launched intents to find the one a click produced. A result is
 * carried back by building the next activity from that intent and feeding its result to the
 * project.
 */
package com.evravio.magicplan.ui.plans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evravio.magicplan.R
import com.evravio.magicplan.waitForBackgroundTasks
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.Vector3d
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity
import com.evravio.magicplan.ui.estimator.activities.EstimatorActivity
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import com.evravio.magicplan.ui.plans.activities.GeoLocActivity
import com.evravio.magicplan.ui.plans.activities.PlanInfoActivity
import com.google.android.material.textfield.TextInputLayout
import com.evravio.magicplan.ui.plans.activities.ProjectActivity
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.evravio.magicplan.network.StandInSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity
import java.time.Duration

/** The project screen's jobs: its floors pager and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class ProjectScreenTest {
    /**
     * Runs after every test. It clears the core shadows so the next test starts with a new project
     * manager and subscription state.
     */
    @After
    fun resetCore() {
        waitForBackgroundTasks() // the screen's export configs request answers before the core is reset
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    /**
     * Set by openProject. It is the object the project manager loaded, so edits made through the
     * screens appear here without reloading.
     */
    private lateinit var plan: PlanData

    /** Opens the project screen as the home screen does for a plan with a ground floor. */
    private fun openProject(): ProjectActivity {
        // createPlan returns a pair whose first element is the new plan's id, which loadPlan then
        // opens.
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        plan = ProjectManagerPrivate.Instance().loadPlan(id)
        plan.identification().name = "House"
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        // The name and ground floor are set before serializing, so the extra the screen reads
        // already carries them.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectActivity::class.java)
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        // setup() takes the activity through create, start and resume. The controller is kept in
        // screen so a test can drive the lifecycle again later.
        return Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().also { screen = it }.get()
    }

    /**
     * Holds the controller of the last screen opened by openProject, used where a test pauses and
     * resumes the project screen.
     */
    private lateinit var screen: ActivityController<ProjectActivity>

    /**
     * Each nextStartedActivity call removes an intent from the queue, so intents for other classes
     * are skipped and lost. The result is null once the queue runs out without a match.
     */
    private fun started(activity: Activity, target: Class<*>): Intent? {
        var intent = shadowOf(activity).nextStartedActivity
        while (intent != null && intent.component?.className != target.name) {
            intent = shadowOf(activity).nextStartedActivity
        }
        return intent
    }

    /** The plan's form, opened from the project's info row. */
    private fun openPlanForm(project: ProjectActivity): Pair<Intent, FormActivity> {
        // The info row launches the form. Its intent is returned too, so the caller can deliver
        // the form's result back to the project.
        project.findViewById<View>(R.id.infoLayout).performClick()
        val intent = started(project, FormActivity::class.java)!!
        val form = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        // Idling the main looper for a simulated second runs posted and delayed work, so the
        // form's cells exist before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return intent to form
    }

    @Test
    fun showsThePlanAndAFloorPageAndAddsAFloor() {
        val project = openProject()
        assertEquals("House", project.findViewById<TextView>(R.id.projectName).text)
        // The plan has only its ground floor, so the pager shows one page.
        assertEquals(1, project.findViewById<ViewPager>(R.id.floorsPager).adapter!!.count)

        // The floor picker offers the simple floor types the plan lacks (its rows bound as its list binds them).
        project.findViewById<View>(R.id.addFloorButton).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val common = picker.findViewById<RecyclerView>(R.id.floorPickerCommonRecycler)
        // Each row is created and bound by hand through the adapter, with a plain FrameLayout as
        // parent, instead of reading laid-out children of the dialog's list.
        val rows = (0 until common.adapter!!.itemCount).map { common.adapter!!.createViewHolder(FrameLayout(project), 0).apply { common.adapter!!.bindViewHolder(this, it) } }
        // The ground floor already exists, so it is not offered. That leaves four rows, and index
        // 1 is Floor 1.
        assertEquals(listOf("Basement", "Floor 1", "Floor 2", "Floor 3"), rows.map { it.itemView.findViewById<TextView>(R.id.listItemLabel).text.toString() })
        rows[1].itemView.performClick()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the looper lets the work posted by the positive button add the floor and start
        // the editor.
        shadowOf(Looper.getMainLooper()).idle()

        // The picked Floor 1 is appended after the ground floor, so the count goes from 1 to 2 and
        // the new floor sits at index 1.
        assertEquals(2L, plan.floorCount)
        assertEquals(FloorType.FloorType1, plan.getFloorAt(1).floorType)
        val editing = started(project, PlanEditorActivity::class.java)!!
        assertNotNull(editing.getSerializableExtra("EXTRA_FLOOR"))

        // Back from the editor: the project screen stays, on its plan.
        val editor = Robolectric.buildActivity(PlanEditorActivity::class.java, editing).setup()
        editor.get().onBackPressed()
        // The editor's result is handed back to the project against the intent that started it, as
        // the framework would do on return.
        shadowOf(project).receiveResult(editing, shadowOf(editor.get()).resultCode, shadowOf(editor.get()).resultIntent)
        editor.pause().stop().destroy()
        assertFalse(project.isFinishing)
        assertEquals(2, project.findViewById<ViewPager>(R.id.floorsPager).adapter!!.count)
    }

    @Test
    fun aFloorDuplicatedAsAnotherLevelIsAddedToThePlan() {
        val project = openProject()
        // As the floor menu's Duplicate opens the floor picker, and as the picker answers a pick.
        val intent = Intent(RuntimeEnvironment.getApplication(), FloorPickerActivity::class.java)
            .putExtra("EXTRA_DUPLICATE_FLOOR", CoreUtils.serializedFloor(plan.getFloorAt(0)))
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val picker = Robolectric.buildActivity(FloorPickerActivity::class.java, intent).setup().get()
        picker.onFloorTypeSelected("Floor 1", FloorType.FloorType1)
        // onActivityResult is protected in Activity, so it is called through reflection with the
        // picker's result intent and RESULT_OK.
        ReflectionHelpers.callInstanceMethod<Unit>(project, "onActivityResult", ClassParameter.from(Int::class.javaPrimitiveType, 101),
            ClassParameter.from(Int::class.javaPrimitiveType, Activity.RESULT_OK), ClassParameter.from(Intent::class.java, shadowOf(picker).resultIntent))

        // The duplicate adds a second floor at index 1 with the type picked in the picker.
        assertEquals(2L, plan.floorCount)
        assertEquals(FloorType.FloorType1, plan.getFloorAt(1).floorType)
    }

    @Test
    fun commentsOnAPlanNeverUploadedSaysItIsNotSynced() {
        val project = openProject()
        shadowOf(project).clickMenuItem(R.id.action_beta_commenting)
        // A freshly created plan has never been uploaded, so the commenting menu item shows a
        // toast instead of opening anything.
        assertEquals(project.getString(R.string.CommentingMobileWebviewProjectNotSynced), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theEstimatorIsBehindThePaywall() {
        val project = openProject()
        project.findViewById<View>(R.id.estimatorLayout).performClick()
        val purchase = started(project, PurchaseActivity::class.java)!!
        // With no subscription set, the estimator row sends the user to the purchase screen. It
        // passes the action to resume after buying.
        assertEquals(ProjectActivity.EXTRA_ACTION_OPEN_ESTIMATOR, purchase.getStringExtra("EXTRA_PAYWALL_ACTION"))

        // Once the subscription covers estimates, the same row opens the estimator directly,
        // carrying the serialized plan.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.ESTIMATE)
        project.findViewById<View>(R.id.estimatorLayout).performClick()
        val estimator = started(project, EstimatorActivity::class.java)!!
        assertEquals(plan.planId, CoreUtils.deserializePlanData(estimator.getSerializableExtra("EXTRA_PLAN")).planId)

        // A task priced in the estimator: back on the project, its row shows the estimate's total.
        assertEquals(project.getString(R.string.ProjectViewStartEstimate), project.findViewById<TextView>(R.id.projectEstimatorTotal).text)
        // The symbol catalogue is loaded before the estimator opens, so the symbol id sent back
        // below can be resolved.
        SymbolManager.get().load()
        val opened = Robolectric.buildActivity(EstimatorActivity::class.java, estimator).setup().get()
        opened.findViewById<View>(R.id.emptyButton).performClick()
        // The empty state's button launches another activity. Its result is answered here with one
        // selected symbol id, as if the user had picked it.
        shadowOf(opened).receiveResult(shadowOf(opened).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("INTENT_SELECTED_SYMBOLS", arrayListOf("plumbing.sink")))
        opened.onBackPressed()
        shadowOf(project).receiveResult(estimator, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        // After the estimator's result reaches the project, the row swaps its start text for the
        // formatted total the test expects.
        assertEquals(project.getString(R.string.ProjectViewTotalCost, "$150.00"), project.findViewById<TextView>(R.id.projectEstimatorTotal).text.toString())
    }

    /** The clickable view holding the text [text] under [view], if any. */
    private fun tapTarget(view: View, text: String): View? = when {
        // A TextView with exactly this text is matched first. The search then walks up through its
        // parents to the nearest view with a click listener. If no ancestor has one, first throws.
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        // Children are searched depth first in order, and the first match anywhere in the tree
        // wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tapTarget(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Runs the main looper up to 50 times with a real 100 ms sleep between passes, about five
     * seconds at most, so background threads can post their answers. It stops early once until is
     * true. With the default predicate it always runs all 50 passes. It never fails by itself, so
     * the assertions that follow catch a timeout.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun exportOpensTheExportScreenAndASketchRowGivesItsFile() {
        StandInSession.server().addUser("drafter@example.com", "secret")
        StandInSession.signInToCore("drafter@example.com")
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        // Signing in and setting the sketch subscription before opening lets the screen ask the
        // server for export configurations on its first start.
        val project = openProject()
        // The page's rows as the server offers them, from the first opening.
        val rows = project.findViewById<RecyclerView>(R.id.projectExportRecycler)
        // Waits until a Sketch text sits inside a row that is a child of the export list.
        // getChildAdapterPosition gives -1 otherwise, and so does a missing match.
        settle { (tapTarget(project.window.decorView, "Sketch")?.let { rows.getChildAdapterPosition(it) } ?: -1) >= 0 }
        // Every adapter position is bound by hand, so rows outside the laid-out area are checked
        // too.
        assertEquals(listOf("Estimate", "Report", "Image", "Sketch"), (0 until rows.adapter!!.itemCount).map {
            rows.adapter!!.createViewHolder(rows, rows.adapter!!.getItemViewType(it)).apply { rows.adapter!!.bindViewHolder(this, it) }
                .itemView.findViewById<TextView>(R.id.exportName).text.toString() })
        project.findViewById<View>(R.id.exportLayout).performClick()
        val export = started(project, ExportActivity::class.java)!!
        assertEquals(plan.planId, CoreUtils.deserializePlanData(export.getSerializableExtra("EXTRA_PLAN")).planId)

        // The Sketch row exports, then lists and opens its file.
        tapTarget(project.window.decorView, "Sketch")!!.performClick()
        // The test waits for the Sketch name's colour to change to export_pdf_svg, and treats that
        // as the sign the export has finished.
        settle { tapTarget(project.window.decorView, "Sketch")!!.findViewById<TextView>(R.id.exportName).currentTextColor ==
            project.getColor(R.color.export_pdf_svg) }
        // Tapping the finished row again opens its item menu sheet, and its Open entry is searched
        // only inside that sheet.
        tapTarget(project.window.decorView, "Sketch")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapTarget(project.findViewById(R.id.exportItemMenuSheet), project.getString(R.string.Open))!!.performClick()
        val open = shadowOf(project).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The viewed file's path is expected to end in a sketch folder, with a name built from the
        // plan's name House.
        assertTrue(open.data.toString(), open.data!!.path!!.endsWith("/gen/sketch/House - Sketch.pdf"))
    }

    @Test
    fun addressEnteredOnTheGeolocationScreenIsKeptInThePlan() {
        // The project's "Set the address" line opens the address screen; the address entered there shows on the line.
        val project = openProject()
        val line = project.findViewById<TextView>(R.id.projectAddress)
        // An empty address shows the prompt text on the line.
        assertEquals(project.getString(R.string.ProjectViewSetAddress), line.text.toString())
        line.performClick()
        val intent = started(project, GeoLocActivity::class.java)!!
        val geo = Robolectric.buildActivity(GeoLocActivity::class.java, intent).setup().get()
        geo.findViewById<TextInputLayout>(R.id.street).editText!!.setText("1 Main Street")
        geo.findViewById<TextInputLayout>(R.id.city).editText!!.setText("Springfield")
        geo.findViewById<View>(R.id.validateAddress).performClick()
        geo.onBackPressed()
        // The geolocation screen's result is delivered back, and the looper then runs so the
        // project can store it and redraw the line.
        shadowOf(project).receiveResult(intent, shadowOf(geo).resultCode, shadowOf(geo).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1 Main Street", plan.address().street)
        assertEquals("Springfield", plan.address().city)
        // The line shows street and city joined by a comma and a space.
        assertEquals("1 Main Street, Springfield", line.text.toString())
    }

    @Test
    fun theNameTypedInThePlanFormRenamesTheProject() {
        val project = openProject()
        val (intent, form) = openPlanForm(project)
        val cells = form.findViewById<ViewGroup>(R.id.scrollViewContent)
        // The name cell is found by the hint of its TextInputLayout, not by position in the form.
        val name = (0 until cells.childCount).map { cells.getChildAt(it) }
            .first { (it.findViewById<View>(R.id.fieldName) as? TextInputLayout)?.hint == "Name" }.findViewById<EditText>(R.id.fieldValue)
        assertEquals("House", name.text.toString())
        // Focus is requested before typing, as a user tapping the field would do.
        name.requestFocus()
        name.setText("Cottage")
        form.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's result goes back against the intent openPlanForm returned. The plan and the
        // project's title then both carry the new name.
        shadowOf(project).receiveResult(intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        assertEquals("Cottage", plan.identification().name)
        assertEquals("Cottage", project.findViewById<TextView>(R.id.projectName).text)

        // Its photos and notes row opens the plan's form on its notes and photos; a note typed there sets the row.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.REPORT)
        // With the report subscription and no notes yet, the row shows its start text.
        assertEquals(project.getString(R.string.ProjectViewStartReport), project.findViewById<TextView>(R.id.photoLabel).text.toString())
        project.findViewById<View>(R.id.photosAndNotesLayout).performClick()
        val notes = Robolectric.buildActivity(FormActivity::class.java, started(project, FormActivity::class.java)!!).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only visible cells are checked, because the notes and photos form is the plan's form
        // shown on those fields.
        val shown = notes.findViewById<ViewGroup>(R.id.scrollViewContent).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.visibility == View.VISIBLE }
        assertTrue(shown.any { it.findViewById<View>(R.id.image_grid_view) != null })
        shown.first { it.findViewById<EditText>(R.id.fieldValue)?.hint == "Notes" }.findViewById<EditText>(R.id.fieldValue)
            .apply { requestFocus(); setText("Roof leaks") }
        notes.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // No result is delivered from the notes form. The label is read after the project screen
        // is paused and resumed.
        screen.pause().resume()
        assertEquals(project.getString(R.string.ProjectViewSetReport), project.findViewById<TextView>(R.id.photoLabel).text.toString())
    }

    /** A room captured with these corners (x, z in metres); a corner flagged 1 begins a door, 2 ends it. */
    private fun room(type: String, vararg corners: Triple<Double, Double, Int>) {
        val attributes = CaptureCornerAttributes()
        for ((x, z, door) in corners) {
            attributes.add(CaptureCornerAttribute().apply { finalPosition = Vector3d().apply { setX(x); setZ(z) }
                isFirstPointOfDoor = door == 1; isLastPointOfDoor = door == 2 })
        }
        // A fresh PMRoom of the given type is passed with the corner list, so the room type is
        // fixed before creation.
        swig.CreateARKitRoom(attributes, PMRoom.CreateRoom().apply { roomType = type }, plan.getFloorAt(0), false)
    }

    @Test
    fun thePlanInfoScreenShowsThePlansFiguresFromThePlanForm() {
        val project = openProject()
        // A 4 x 3 m bathroom with a door, beside a 5 x 4 m bedroom (they share 3 m of wall); walls 2.50 m high.
        room("Bathroom", Triple(0.0, 0.0, 0), Triple(4.0, 0.0, 0), Triple(4.0, 1.0, 1), Triple(4.0, 2.0, 2), Triple(4.0, 3.0, 0), Triple(0.0, 3.0, 0))
        room("Bedroom", Triple(4.0, 0.0, 0), Triple(9.0, 0.0, 0), Triple(9.0, 4.0, 0), Triple(4.0, 4.0, 0))
        val (_, form) = openPlanForm(project)
        val header = form.findViewById<ViewGroup>(R.id.scrollViewContent)
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        // Surface 12 + 20 = 32 m². Perimeter 14 + 18 less the shared 3 m counted on both sides, 14
        // + 18 − 6 = 26 m. Volume 32 × 2.5 = 80 m³. There is one door.
        assertEquals(listOf("32.00 m²", "26.00 m", "80.00 m³", "1"),
            listOf(R.id.planSurfaceValue, R.id.planPerimeterValue, R.id.planVolumeValue, R.id.planDoorValue).map { header.text(it) })
        val floorForm = Robolectric.buildActivity(FormActivity::class.java,
            FormHelper.getEditFloorFormIntent(form, plan, plan.getFloorAt(0), 0, false).first).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // At floor level, two rooms, one door and no windows are expected. The perimeter is the
        // plain sum 14 + 18 = 32 m, with the shared wall counted twice.
        assertEquals(listOf("2", "1", "0", "32.00 m"), listOf(R.id.floorRoomValue, R.id.floorDoorValue, R.id.floorWindowValue,
            R.id.floorPerimeterValue).map { floorForm.findViewById<View>(R.id.scrollViewContent).text(it) })

        header.findViewById<View>(R.id.symbolStatistics).performClick()
        val intent = started(form, PlanInfoActivity::class.java)!!
        assertEquals(plan.planId, intent.getStringExtra("EXTRA_PLAN_ID"))
        val info = Robolectric.buildActivity(PlanInfoActivity::class.java, intent).setup().get()

        assertEquals(info.getString(R.string.Floor), info.findViewById<TextView>(R.id.floorsLabel).text)
        // The plan info screen repeats the 32 m² and 26 m. The 80 m² of wall matches the 32 m
        // floor perimeter times 2.50 m of height.
        assertEquals(listOf("1", "2", "1", "1", "32.00 m²", "26.00 m", "80.00 m²"), listOf(R.id.floorsValue, R.id.roomsValue,
            R.id.officeBedroomValue, R.id.doorsValue, R.id.surfaceWithWallsValue, R.id.groundValue, R.id.planWallsWithOpeningValue).map { info.window.decorView.text(it) })
        val list = info.findViewById<RecyclerView>(R.id.floorRoomRecycler).adapter!!
        // Positions 1 and 2 are bound with view type 1, where the two rooms' rows are expected.
        val rooms = (1..2).map { list.createViewHolder(FrameLayout(info), 1).apply { list.bindViewHolder(this, it) }.itemView }
        // Bathroom 4 by 3, and 13 m equals its 14 m outline less the 1 m door. Bedroom 5 by 4 with
        // an 18 m outline.
        assertEquals(listOf("4.00 m", "3.00 m", "13.00 m", "5.00 m", "4.00 m", "18.00 m"),
            rooms.flatMap { room -> listOf(R.id.roomWidthValue, R.id.roomLengthValue, R.id.roomGroundPerimeterValue).map { room.text(it) } })
    }

    @Test
    fun thePlanInfoScreenCountsTheBathroomsLikeTheOtherCounts() {
        val project = openProject()
        // A 3 by 2 m bathroom, with no door and no other room.
        room("Bathroom", Triple(0.0, 0.0, 0), Triple(3.0, 0.0, 0), Triple(3.0, 2.0, 0), Triple(0.0, 2.0, 0))
        val (_, form) = openPlanForm(project)
        form.findViewById<ViewGroup>(R.id.scrollViewContent).findViewById<View>(R.id.symbolStatistics).performClick()
        val info = Robolectric.buildActivity(PlanInfoActivity::class.java, started(form, PlanInfoActivity::class.java)!!).setup().get()
        assertEquals(info.getString(R.string.Bathroom), info.findViewById<TextView>(R.id.confroomBathroomLabel).text)
        // The single bathroom appears in the bathroom count with its label, like the other counts
        // on this screen.
        assertEquals("1", info.findViewById<TextView>(R.id.confroomBathroomValue).text.toString())
    }
}
