/*
 * Drives the oldest home screen under Robolectric and follows the intents it starts into the next
 * screens. startHome writes a shared-preferences flag before it builds HomeActivity, so each test
 * starts the screen through it. Each test clicks a view, takes the next started intent from the
 * activity's shadow, checks its target class, and then builds that target from the same intent, so
 * the target sees the extras the home screen set.
 */
package com.evravio.magicplan.home

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ListView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.core.model.PlanManager
import com.evravio.magicplan.plans.description.PlanDescriptionActivity
import com.evravio.magicplan.plans.myplans.MyPlansActivity
import com.evravio.magicplan.sdk.model.PlanType
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The oldest home screen, started by its Activity name, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    // The new-plan button has been used before, so it is not highlighted: its endlessly repeating
    // highlight animation would keep Robolectric's frame clock running.
    private fun startHome(): HomeActivity {
        // commit() writes synchronously, so the flag is stored before setup() runs onCreate on the
        // home screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("help-HomeActivity.NewPlan", true).commit()
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out and can be clicked when it is returned.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun myPlansListsASavedPlan() {
        // The plan is saved before the home screen exists, so the list built later has to read it
        // back from storage.
        val plan = PlanManager.loadPlan(PlanManager.createPlan(Plan.PlanType.PMPlanTypeResidential))
        plan.setName("Beach house")
        plan.save()

        val home = startHome()
        home.findViewById<android.view.View>(R.id.my_plans).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a second call would
        // return the next started intent, or null.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyPlansActivity::class.java.name, intent.component!!.className)

        // The screen is built from the captured intent rather than a new one, so any extras the
        // home screen put in reach MyPlansActivity.
        val myPlans = Robolectric.buildActivity(MyPlansActivity::class.java, intent).setup().get()
        val list = myPlans.findViewById<ListView>(R.id.plans_list)
        assertEquals(1, list.adapter.count)
        // A null convertView makes the adapter build a new row; the cast holds only while the
        // row's root view is a TextView.
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Beach house", row.text.toString())
    }

    @Test
    fun commercialOptionOpensTheDescriptionOfACommercialPlan() {
        val home = startHome()
        home.findViewById<android.view.View>(R.id.new_plan).performClick()
        // Runs the work the first click posted to the main looper before the commercial option is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<android.view.View>(R.id.new_plan_commercial).performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PlanDescriptionActivity::class.java.name, intent.component!!.className)
        // The intent carries the sdk-side PlanType; the description is then checked to hold the
        // core model's Plan.PlanType for the same kind.
        assertEquals(PlanType.PlanTypeCommercial, intent.getSerializableExtra("PlanType"))

        val description = Robolectric.buildActivity(PlanDescriptionActivity::class.java, intent).setup().get()
        assertEquals(Plan.PlanType.PMPlanTypeCommercial, description.plan.type)
        assertEquals("Commercial", description.title.toString())
    }
}
