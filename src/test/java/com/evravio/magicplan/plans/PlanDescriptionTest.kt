package com.evravio.magicplan.plans

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.plans.description.PlanDescriptionActivity
import com.evravio.magicplan.sdk.model.PlanType
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The oldest plan description, started by its Activity name as the home screen's new-plan options do. */
@RunWith(RobolectricTestRunner::class)
class PlanDescriptionTest {

    @Test
    fun aNewPlansFloorsListAddsARoomOnANewFloor() {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(),
            "com.evravio.magicplan.plans.description.PlanDescriptionActivity")
            .putExtra("PlanType", PlanType.PlanTypeResidential)
        val controller = Robolectric.buildActivity(PlanDescriptionActivity::class.java, intent).setup()
        val description = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // A new plan has no floor yet: its list holds only the add row.
        val floors = description.findViewById<ListView>(R.id.floors)
        assertEquals(1, floors.adapter.count)
        assertEquals("Add a room", (floors.getChildAt(0) as android.widget.TextView).text.toString())

        floors.performItemClick(floors.getChildAt(0), 0, 0)
        val next = shadowOf(description).nextStartedActivity
        assertEquals(PrepareNewRoomActivity::class.java.name, next.component!!.className)
        assertSame(description.plan, next.getSerializableExtra("plan"))

        // Back from it with the room's new floor: the list shows the floor, and a tap shows its buttons.
        description.plan.addFloor(Floor(FloorType.FloorTypeGround.swigValue()))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, floors.adapter.count)
        val row = floors.getChildAt(1)
        floors.performItemClick(row, 1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, floors.getChildAt(1).findViewById<View>(R.id.floors_bar_layout).visibility)
    }
}
