/*
 * Seeds the core with a signed-in user and two workspaces with different roles, makes the first
 * one current, then builds WorkspaceActivity. Rows are read by adapter position: group headers and
 * workspace names alternate, so positions 1 and 3 hold the workspaces.
 */
package com.evravio.magicplan.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Session
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.WorkspaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workspace picker lists the user's workspaces by group, marks the current one and returns the one picked. */
@RunWith(RobolectricTestRunner::class)
class WorkspacePickTest {
    /**
     * Resets the core after each test, so workspaces added through ShadowSwigJNI do not carry
     * over.
     */
    @After
    fun resetCore() = ShadowSwigJNI.reset()

    @Test
    fun listsTheWorkspacesByGroupAndReturnsTheOnePicked() {
        StandInSession.signInToCore("member@example.com")
        // The role given first decides whether the workspace appears under the owner header or the
        // member header.
        ShadowSwigJNI.addWorkspace("owned", "space-1", "My team", 0, "company-1")
        ShadowSwigJNI.addWorkspace("member", "space-2", "Partner team", 0, "company-2")
        // Set after both workspaces exist, so the picker has a current one to mark.
        Session.get().setCurrentWorkspace("space-1")
        // Opened as the home screen's workspace switcher opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkspaceActivity::class.java)
        val screen = Robolectric.buildActivity(WorkspaceActivity::class.java, intent).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.workspaceRecycler)
        // Rows exist only after measure and layout; an exact 1000 px square holds all four.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        recycler.measure(size, size)
        recycler.layout(0, 0, 1000, 1000)
        // A local function, so each call looks up the holder at that position. The !! fails if the
        // row was not laid out.
        fun row(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView

        val texts = (0 until recycler.adapter!!.itemCount).map {
            (row(it).findViewById<TextView>(R.id.itemText) ?: row(it).findViewById(R.id.workspaceLabel)).text.toString()
        }
        assertEquals(listOf(screen.getString(R.string.WorkspaceOwnerLabel), "My team",
            screen.getString(R.string.WorkspaceMemberLabel), "Partner team"), texts)
        // Row 1 is My team, the current workspace, so its check mark shows.
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.itemCheckButton).visibility)

        // Row 3 is Partner team. Picking it returns space-2 and finishes the screen.
        row(3).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("space-2", shadowOf(screen).resultIntent.getStringExtra(WorkspaceActivity.EXTRA_WORKSPACE_SELECTED_ID))
        assertTrue(screen.isFinishing)
    }
}
