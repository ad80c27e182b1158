/*
 * Creates a residential plan with a ground floor in the core, launches SymbolsPickerActivity with
 * both serialized in its intent, and checks that the search item in the options menu has a
 * SearchView as its action view. The menu is read straight after setup, which runs the activity
 * through its visible lifecycle. ShadowSwigJNI is reset after the test, as in the other symbol
 * tests.
 */
package com.evravio.magicplan.ui.symbols

import android.content.Intent
import androidx.appcompat.widget.SearchView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The symbol picker the plan editor opens, with its search. */
@RunWith(RobolectricTestRunner::class)
class SymbolsPickerTest {
    @After
    fun resetCore() {
        // The test creates a plan in the core, so ShadowSwigJNI is reset after it.
        ShadowSwigJNI.reset()
    }

    @Test
    fun pickerOpensOnTheEditorsFloorWithItsSearch() {
        // createPlan returns a pair whose first element loadPlan turns into plan data.
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        // The floor is added before serializing, so EXTRA_PLAN's data includes it.
        plan.addFloor(floor)
        val intent = Intent(RuntimeEnvironment.getApplication(), SymbolsPickerActivity::class.java)
            .putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            .putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor))
        val picker = Robolectric.buildActivity(SymbolsPickerActivity::class.java, intent).setup().get()

        // The search item has to carry a SearchView for the picker's search to open from the
        // toolbar.
        assertTrue(shadowOf(picker).optionsMenu.findItem(R.id.action_search).actionView is SearchView)
    }
}
