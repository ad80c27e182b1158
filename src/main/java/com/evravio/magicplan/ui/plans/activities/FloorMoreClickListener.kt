/*
 * Forwards a floor's "more" button click to the activity, with the page position fixed when the
 * listener was built.
 */
package com.evravio.magicplan.ui.plans.activities

import android.view.View

//Listener for a "more" button click
internal class FloorMoreClickListener (private val adapter: ProjectActivity.PlanPagerAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View){
        adapter.activity.onFloorMoreMenuClick(position)
    }
}
