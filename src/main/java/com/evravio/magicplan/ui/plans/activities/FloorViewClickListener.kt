/*
 * Forwards a floor view click to the activity; the floor must be non-null by then, because !!
 * throws otherwise.
 */
package com.evravio.magicplan.ui.plans.activities

import android.view.View

import com.evravio.magicplan.core.swig.Floor

//Listener for a floor view click
internal class FloorViewClickListener (private val adapter: ProjectActivity.PlanPagerAdapter, private val floor: Floor?) : View.OnClickListener {
    override fun onClick(view: View){
        adapter.activity.onFloorViewClick(floor!!)
    }
}
