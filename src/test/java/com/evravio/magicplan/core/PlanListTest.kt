package com.evravio.magicplan.core

import android.app.Application
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.IPlanPostProcessor
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanManager
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.shadows.ShadowProjectManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanListTest {
    // The stand-ins keep their state between tests of a run.
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    @Test
    fun planWithFloorAndRoomIsListed() {
        val manager = ProjectManagerPrivate.Instance()
        // createPlan returns a pair, and its first element is the new plan's id, which every
        // lookup below uses.
        val planId = manager.createPlan(PMPlanType.PMPlanTypeResidential).first
        val plan = manager.loadPlan(planId)
        // The name is set after creation, so the listing and getMeta must reflect later edits to
        // the loaded plan and not a snapshot taken at createPlan.
        plan.identification().name = "House"

        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val room = PMRoom.CreateRoom()
        room.rawLabel = "Kitchen"
        floor.addRoom(room)

        // single() needs the plan created here to be the only one listed, which relies on the
        // reset after each test.
        val listed = ProjectManager.getProjectInfoItems().single()
        assertEquals(planId, listed.planId)
        assertEquals("House", listed.name)
        assertEquals("House", manager.getMeta(planId).name)

        // A second lookup by id, and the checks that follow walk from the plan to its floor, to
        // the room, and back through the floor's link to the plan.
        val reloaded = manager.getPlan(planId)
        assertEquals(1L, reloaded.floorCount)
        val reloadedFloor = reloaded.getFloorAt(0)
        assertEquals(FloorType.FloorTypeGround, reloadedFloor.floorType)
        assertEquals(1L, reloadedFloor.roomCount)
        assertEquals("Kitchen", reloadedFloor.getRoomAt(0).rawLabel)
        assertEquals(planId, reloadedFloor.plan.planId)
    }

    @Test
    fun listPlansReachesTheJavaPostProcessor() {
        val manager = PlanManager.Instance()
        val planId = manager.createPlan(PMPlanType.PMPlanTypeCommercial).first
        val seen = ArrayList<String>()
        manager.listPlans(object : IPlanPostProcessor() {
            override fun postProcess(manager: PlanManager, uuid: String, data: PlanData) {
                seen.add(uuid + "/" + data.planId)
            }
        })
        // With one plan, the processor runs once, and both the uuid it receives and the planId in
        // its data equal the created id.
        assertEquals(listOf("$planId/$planId"), seen)
    }

    @Test
    fun unknownPlanLoadsAsNull() {
        assertNull(ProjectManagerPrivate.Instance().loadPlan("no-such-plan"))
        assertNull(ProjectManager.getProjectInfoItem("no-such-plan"))
    }
}
