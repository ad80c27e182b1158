/*
 * Robolectric tests start ExportActivity for a plan made in the core and check which entries its
 * screen shows. Each test fills the server's exportConfigs, creates and loads a plan through
 * ProjectManagerPrivate, adds a ground floor, serializes the plan into EXTRA_PLAN, and builds the
 * activity. The screen's data arrives asynchronously, so the test alternates idling the main
 * looper with short sleeps until the expected text appears. texts gathers every TextView's text in
 * the window, so an assertion can find a label anywhere on screen. ShadowSwigJNI,
 * ShadowProjectManager and the server's exportConfigs are cleared after each test.
 */
package com.evravio.magicplan.ui.plans

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The export screen asks the server for the plan's export formats and lists the ones the core keeps. */
@RunWith(RobolectricTestRunner::class)
class ExportScreenTest {
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
        // The server object outlives a single test, so its export formats are emptied here.
        // Otherwise the next test would still see the "pdf" entry.
        StandInSession.server().exportConfigs.clear()
    }

    /**
     * Walks the view tree depth-first. TextView is checked first, so buttons and other TextView
     * subclasses add their text; any other leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheFormatsTheServerOffers() {
        val server = StandInSession.server()
        // The key "pdf" maps to the label the screen is expected to show.
        server.exportConfigs["pdf"] = "PDF report"
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val screen = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get()

        // The request runs as an AsyncTask on a background thread; its answer comes back on the main looper.
        for (i in 0 until 50) {
            // Runs up to 50 rounds of idle plus a 100 ms sleep, about five seconds, and stops as
            // soon as the label appears.
            shadowOf(Looper.getMainLooper()).idle()
            if ("PDF report" in texts(screen.window.decorView)) break
            Thread.sleep(100)
        }
        // The request log is the failure message, so a failed assertion prints every path that was
        // requested.
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/getexportconfigs.php") })
        // Checked again after the loop, because the loop also ends silently after its last round.
        assertTrue("PDF report" in texts(screen.window.decorView))
    }

    @Test
    fun listsAGeneratedFileThatCarriesOnlyThePlansName() {
        val server = StandInSession.server()
        server.exportConfigs["pdf"] = "PDF report"
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        val plan = ProjectManagerPrivate.Instance().loadPlan(id)
        // The name set here is the prefix the generated file's name must carry.
        plan.identification().name = "House"
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        // The report's file is named "<plan> - <suffix>", here with no suffix.
        val gen = java.io.File(ProjectManagerPrivate.Instance().getPlanDirectory(id), "gen/pdf").apply { mkdirs() }
        // The file name has nothing after " - ", so the screen's entry is expected to read exactly
        // "House - ".
        java.io.File(gen, "House - .pdf").writeText("%PDF-1.4")
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val screen = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get()

        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // The match is on a TextView whose whole text is "House - ", not on a substring.
            if ("House - " in texts(screen.window.decorView)) break
            Thread.sleep(100)
        }
        assertTrue(texts(screen.window.decorView).toString(), "House - " in texts(screen.window.decorView))
    }
}
