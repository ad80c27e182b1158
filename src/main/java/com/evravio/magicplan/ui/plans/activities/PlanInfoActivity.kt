/*
 * Shows the statistics of one plan: areas, volume, perimeter, counts of floors, rooms and
 * openings, then a list of floors, each followed by its rooms. onCreate inflates the binding, sets
 * up the toolbar and card layout for tablet or phone, and passes the plan id from the intent to
 * setPlan. setPlan fetches the plan from ProjectManagerPrivate, fills a FloorInformation with its
 * totals, writes each value into the bound views and builds the recycler adapter. setPlan writes
 * into the binding, so it must run only after inflation.
 */
package com.evravio.magicplan.ui.plans.activities

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorInformation
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivityPlanInfoBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.old.PlanInfoAdapter
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.StringUtil

class PlanInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityPlanInfoBinding
    private var planData: PlanData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it already holds true while the base class's onCreate
        // runs.
        isTransparentActivity = true
        super.onCreate(savedInstanceState)

        binding = ActivityPlanInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On tablets the toolbar is hidden and tapping the scrim closes the screen instead (see
        // setTransparentActivityLayout); on phones the toolbar becomes the action bar, titled with
        // the Statistics string.
        if (DisplayInfoUtil.isDeviceTablet()) binding.toolbar.isGone = true
        else {
            setSupportActionBar(binding.toolbar)
            initActionBar(R.string.Statistics, true)
        }

        // Only the presence of the extra is checked; its value is ignored.
        if (intent.hasExtra("EXTRA_CLOSE_ICON")) setToolbarCloseIcon()

        // Null when the extra is absent; it is passed to getPlan unchanged.
        val planId = intent.getStringExtra("EXTRA_PLAN_ID")
        setTransparentActivityLayout(
            binding.guidelineLeft,
            binding.guidelineRight,
            binding.scrim
        )

        setPlan(planId)
    }

    /**
     * Public and callable again to show another plan: every view value, the list and the adapter
     * are rebuilt on each call.
     */
    fun setPlan(planId: String?) {

        val planData = ProjectManagerPrivate.Instance().getPlan(planId)
        // An out parameter: getFloorInformation fills it, and its sums and counts feed most of the
        // values below.
        val floorInformation = FloorInformation()
        planData.getFloorInformation(floorInformation)

        // Compared as a string with PMPlanTypeResidential; a residential plan gets bedroom and
        // bathroom labels, any other type gets office and conference room labels.
        val planType = planData.identification().type.toString()

        binding.run {

            planDoorsAreaValue.text =
                swig.FormatArea(planData.computeDoorsSurface())

            planWindowsAreaValue.text =
                swig.FormatArea(planData.computeWindowsSurface())

            surfaceWithWallsValue.text =
                swig.FormatArea(floorInformation.surfaceWithWallsSum)

            surfaceWithoutWallsValue.text =
                swig.FormatArea(floorInformation.surfaceWithoutWallsSum)

            surfaceWithInteriorWallsValue.text =
                swig.FormatArea(floorInformation.surfaceWithInteriorWallsSum)

            volumeValue.text =
                swig.FormatVolume(floorInformation.volumeSum)

            groundValue.text =
                swig.FormatDistance(floorInformation.exteriorPerimeter)


            // Updating floor
            floorsLabel.text = getString(
                if (planData.floorCount > 1) R.string.Floors
                else R.string.Floor
            )

            floorsValue.text =
                getString(R.string.number_formatter, planData.floorCount)


            // The plural label is used only for counts above one, so 0 and 1 both take the
            // singular; the other count labels follow the same rule.
            roomsLabel.text = getString(
                if (floorInformation.roomCount > 1) R.string.Rooms
                else R.string.Room
            )

            roomsValue.text =
                getString(R.string.number_formatter, floorInformation.roomCount)


            // Updating office room / bedroom
            officeBedroomLabel.text = getString(
                if (planType == PMPlanType.PMPlanTypeResidential.toString()) {
                    if (floorInformation.officeOrBedroom > 1) R.string.Bedrooms
                    else R.string.Bedroom
                } else {
                    if (floorInformation.officeOrBedroom > 1) R.string.Offices
                    else R.string.Office
                }
            )

            // Formatted with a plain "%d" rather than the number_formatter string used for the
            // other counts.
            officeBedroomValue.text =
                "%d".format(floorInformation.officeOrBedroom)


            // Updating conference room / Bathroom
            val confRoomBathroom = floorInformation.conferenceOrBathroom
            confroomBathroomLabel.text = getString(
                if (planType == PMPlanType.PMPlanTypeResidential.toString()) {
                    if (confRoomBathroom > 1) R.string.Bathrooms
                    else R.string.Bathroom
                } else {
                    if (confRoomBathroom > 1) R.string.ConferenceRooms
                    else R.string.ConferenceRoom
                }
            )

            // The count is a double: a whole count shows like the other counts, any other keeps
            // one decimal.
            confroomBathroomValue.text =
                if (confRoomBathroom % 1.0 == 0.0) getString(R.string.number_formatter, confRoomBathroom.toInt())
                else StringUtil.formatSimplePercentage(confRoomBathroom)


            // Updating window / door
            windowLabel.text = getString(
                if (floorInformation.windowCount > 1) R.string.Windows
                else R.string.Window
            )

            windowValue.text =
                getString(R.string.number_formatter, floorInformation.windowCount)


            // The singular case uses the DoorWindow1 string, not a plain Door string.
            doorsLabel.text = getString(
                if (floorInformation.doorCount > 1) R.string.DoorsCAPS
                else R.string.DoorWindow1
            )

            doorsValue.text =
                getString(R.string.number_formatter, floorInformation.doorCount)


            // Wall area as computed by the plan with openings; the next value is the same area
            // without openings.
            planWallsWithOpeningValue.text =
                swig.FormatArea(planData.computeWallsSurface())

            planWallsWithoutOpeningValue.text =
                swig.FormatArea(planData.computeWallsSurfaceWithoutOpenings())


            // These six living-area views are made visible on every call, whatever the plan type.
            surfaceAboveGradeLivingAreaLabel.isVisible = true
            surfaceAboveGradeLivingAreaValue.isVisible = true
            surfaceBelowGradeLivingAreaLabel.isVisible = true
            surfaceBelowGradeLivingAreaValue.isVisible = true
            surfaceLivingAreaLabel.isVisible = true
            surfaceLivingAreaValue.isVisible = true

            surfaceAboveGradeLivingAreaValue.text =
                swig.FormatArea(floorInformation.aboveGradeLivingArea)

            surfaceBelowGradeLivingAreaValue.text =
                swig.FormatArea(floorInformation.belowGradeLivingArea)

            surfaceLivingAreaValue.text =
                swig.FormatArea(floorInformation.livingArea)
        }


        // Creating a list that contains floors and rooms
        val floorRoomSymbolInstanceList: ArrayList<SymbolInstance> = ArrayList()
        // Builds a flat list in index order, each floor followed by its rooms; for two floors with
        // 3 and 2 rooms it holds 7 entries: floor 0, its 3 rooms, floor 1, its 2 rooms.
        for (floorIndex in 0 until planData.floorCount) {

            val floor: Floor = planData.getFloorAt(floorIndex)
            floorRoomSymbolInstanceList.add(floor)

            for (roomIndex in 0 until floor.roomCount) {
                val pmRoom: PMRoom = floor.getRoomAt(roomIndex)
                floorRoomSymbolInstanceList.add(pmRoom)
            }
        }

        val linearLayoutManager = LinearLayoutManager(this)
        binding.floorRoomRecycler.layoutManager = linearLayoutManager
        binding.floorRoomRecycler.setHasFixedSize(true)

        // The adapter gets the mixed floor and room list together with the plan it came from.
        val planInfoAdapter =
            PlanInfoAdapter(
                floorRoomSymbolInstanceList,
                planData
            )

        binding.floorRoomRecycler.adapter = planInfoAdapter
        // Stored only after the views and adapter are set up.
        this.planData = planData

        // Scrolls back to the top so a newly set plan is shown from its first value.
        binding.statisticsScrollView.fullScroll(View.FOCUS_UP)
    }


    /**
     * On tablets only the scrim is changed; on phones only the guidelines are moved.
     */
    private fun setTransparentActivityLayout(guideLineL: View, guideLineR: View, scrim: View) {

        if (DisplayInfoUtil.isDeviceTablet()) {
            scrim.isVisible = true

            //Override as the toolbar is gone here
            scrim.setOnClickListener { onBackPressed() }

        } else {
            // Resetting the margins around the transparent card
            val guideLineLParams = guideLineL.layoutParams as ConstraintLayout.LayoutParams
            // Guide percents of 0 and 1 put the guidelines at the edges, so on phones the card
            // spans the full width.
            guideLineLParams.guidePercent = 0f
            // Reassigning the params is what applies the new guide percent to the view.
            guideLineL.layoutParams = guideLineLParams

            val guideLineRParams = guideLineR.layoutParams as ConstraintLayout.LayoutParams
            guideLineRParams.guidePercent = 1f
            guideLineR.layoutParams = guideLineRParams
        }
    }

    /**
     * The action bar does not overlay this screen's content.
     */
    override fun hasActionBarOverlay() = false
}
