/*
 * Builds a residential plan with one floor holding a bedroom and a kitchen, then opens
 * PlanInfoActivity on it through the "plan" intent extra. It reads back the summary texts and the
 * expandable floor-and-room list. Units are set to meters first, so every expected area is in m².
 * Room sizes come from ShadowOlderPlanInfo.ShadowRoom, which the room helper reaches with
 * Shadow.extract, so that shadow must be active for Room.
 */
package com.evravio.magicplan.plans

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.Floor
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.PlanManager
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.plans.planinfo.PlanInfoActivity
import com.evravio.magicplan.shadows.ShadowOlderPlanInfo
import com.evravio.magicplan.core.swig.Preferences as CorePreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import java.io.File

/** The oldest plan info screen, opened on a plan as its callers open it (a "plan" extra). */
@RunWith(RobolectricTestRunner::class)
class PlanInfoActivityTest {
    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so the
     * plan's folder never outlives the test.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Sets the room type the screen counts by, and sets the two main dimensions through the Room's
     * shadow rather than through geometry.
     */
    private fun room(type: String, first: Double, second: Double) = Room().also {
        it.setRoomType(type)
        Shadow.extract<ShadowOlderPlanInfo.ShadowRoom>(it).setMainDimensions(first, second)
    }

    @Test
    fun planInfoShowsTheSurfaceRoomCountsAndEachRoom() {
        CorePreferences.get().setUnits(CorePreferences.Units.UnitsMeters)
        val plan = PlanManager.loadPlan(PlanManager.createPlan(Plan.PlanType.PMPlanTypeResidential))
        val dir = folder.newFolder("House")
        dir.setLastModified(1_700_000_000_000L)
        // The plan's file path lies inside the "House" folder, whose modification time is fixed,
        // so the plan's location exists and is the same on each run.
        plan.setFileName(File(dir, Plan.PLAN_FILE_NAME).path)
        val ground = Floor()
        plan.addFloor(ground)
        ground.addRoom(room("Bedroom", 4.0, 3.0))
        ground.addRoom(room("Kitchen", 3.0, 2.5))

        val intent = Intent().putExtra("plan", plan)
        val activity = Robolectric.buildActivity(PlanInfoActivity::class.java, intent).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // The expected areas match the products of the main dimensions rounded to whole square
        // metres: 4 × 3 + 3 × 2.5 = 19.5 shows as 20, and the kitchen's 7.5 shows as 8.
        assertEquals("20 m²", text(R.id.surface))
        assertEquals("2 rooms", text(R.id.rooms))
        assertEquals("1 bedrooms", text(R.id.bedrooms))
        assertEquals("0 bathrooms", text(R.id.bathrooms))
        val list = activity.findViewById<ExpandableListView>(R.id.exp_listview)
        // There is one group per floor, and the kitchen, added second, is child 1 of group 0.
        assertEquals(1, list.expandableListAdapter.groupCount)
        assertEquals(2, list.expandableListAdapter.getChildrenCount(0))
        // A null convertView makes the adapter inflate a new header view for group 0.
        val header = list.expandableListAdapter.getGroupView(0, true, null, list)
        assertEquals("Ground Floor", header.findViewById<TextView>(R.id.floor_name).text.toString())
        val kitchen = list.expandableListAdapter.getChildView(0, 1, true, null, list)
        assertEquals("Kitchen", kitchen.findViewById<TextView>(R.id.room_name).text.toString())
        assertEquals("8 m²", kitchen.findViewById<TextView>(R.id.surface).text.toString())
    }
}
