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
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPopupMenu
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
}
