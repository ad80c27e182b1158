/*
 * Checks the Kotlin-side plan model. Floors added to a loaded plan are counted, linked back to the
 * plan, and found by type and index, and rooms link to their floor. removeEmptyFloors drops the
 * floors that hold no room. A new plan has no main floor, and after floors are added, the one
 * added through addFloor is expected as the main floor.
 */
package com.evravio.magicplan.core.model

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A second MPApplication in one JVM trips the Segment client's duplicate-tag check.
@Config(application = Application::class)
class OlderPlanModelTest {

    @Test
    fun loadedPlanListsItsFloors() {
        val planId = PlanManager.createPlan(Plan.PlanType.PMPlanTypeCommercial)
        val plan = PlanManager.loadPlan(planId)
        assertEquals(Plan.PlanType.PMPlanTypeCommercial, plan.type)
        assertNull(plan.mainFloor)

        val ground = Floor()
        plan.addFloor(ground)
        val first = Floor()
        // addFloorWithType gives this floor type 1, which getFloorByType(1) finds below.
        plan.addFloorWithType(first, 1)
        first.addRoom(Room())

        assertEquals(2, plan.floorCount)
        assertSame(plan, first.plan)
        assertSame(first, plan.getFloorByType(1))
        // The index is 1 because ground was added before this floor.
        assertEquals(1, plan.getFloorIndex(first))
        assertSame(ground, plan.mainFloor)
        assertSame(first, first.getRoomAt(0).floor)
    }

    @Test
    fun removeEmptyFloorsKeepsFloorsWithRooms() {
        val plan = PlanManager.loadPlan(PlanManager.createPlan(Plan.PlanType.PMPlanTypeResidential))
        val kept = Floor(1)
        // Floors of types 0 to 3 are added in order, and only the type-1 floor gets a room.
        for (floor in listOf(Floor(0), kept, Floor(2), Floor(3))) {
            plan.addFloor(floor)
        }
        kept.addRoom(Room())

        plan.removeEmptyFloors()

        assertEquals(1, plan.floorCount)
        assertSame(kept, plan.getFloorAt(0))
        // The type-0 floor had no room, so after removal no floor of that type remains.
        assertNull(plan.getFloorByType(0))
    }
}
