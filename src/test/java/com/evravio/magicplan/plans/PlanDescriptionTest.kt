package com.evravio.magicplan.plans

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import com.evravio.magicplan.R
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
        val description = Robolectric.buildActivity(PlanDescriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A new plan has no floor yet: its list holds only the add row.
        val floors = description.findViewById<ListView>(R.id.floors)
        assertEquals(1, floors.adapter.count)
        assertEquals("Add a room", (floors.getChildAt(0) as android.widget.TextView).text.toString())

        floors.performItemClick(floors.getChildAt(0), 0, 0)
        val next = shadowOf(description).nextStartedActivity
        assertEquals(PrepareNewRoomActivity::class.java.name, next.component!!.className)
        assertSame(description.plan, next.getSerializableExtra("plan"))
    }
}
