package com.evravio.magicplan.ui.edition

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanFormHelper
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The plan's form, opened as the projects screen opens it. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private val plan: PlanData by lazy {
        val manager = ProjectManagerPrivate.Instance()
        manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
    }

    private fun open(): FormActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).get()
        val activity = Robolectric.buildActivity(FormActivity::class.java, FormHelper.getEditPlanFormIntent(home, plan)).setup().get()
        // The form builds its cells once its list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun cells(activity: FormActivity) = activity.findViewById<ViewGroup>(R.id.scrollViewContent)!!

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun planFormShowsItsFields() {
        val shown = texts(cells(open()))
        listOf("Reference", "Visit date", "Visit time", "Building type").forEach { assertTrue(it, it in shown) }
    }

    @Test
    fun aValueTypedIsKept() {
        val activity = open()
        val reference = cells(activity).getChildAt(0).findViewById<EditText>(R.id.fieldValue)
        reference.requestFocus()
        reference.setText("R-42")
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("R-42", PlanFormHelper.getFormSessionForPlan(plan.planId).getValue("plan.reference").asString())
    }
}
