/*
 * Fills one inflated header layout with a summary of whatever is being edited: a plan, a floor, a
 * land-survey floor, a room, an object, a task or a default symbol. Every public update method
 * first calls hideAllHeaders, then shows only its own container and writes its values, so the last
 * call decides what is visible. Figures come from native core objects through the swig bindings
 * and are formatted with the swig format helpers. Clicks are forwarded to the optional listener,
 * which opens statistics or receives a prepared browser intent.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorInformation
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.RoomStats
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.FormHeaderBinding
import com.evravio.magicplan.ui.edition.interfaces.IFormHeaderListener
import com.evravio.magicplan.util.StringUtil

class FormHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable, so both click handlers do nothing until a listener is assigned.
     */
    var listener: IFormHeaderListener? = null

    /**
     * Set once in init; every update method depends on construction having inflated it.
     */
    private lateinit var binding: FormHeaderBinding

    init {
        init()
    }

    private fun init() {
        // Passing this with attachToRoot true adds the inflated layout as this FrameLayout's
        // child.
        binding = FormHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.seeMoreStatistics.setOnClickListener {
            listener?.openStatistics()
        }
    }

    /**
     * Resets only the section containers, title and separator. headerImage and seeMoreStatistics
     * are left as they were, so each caller sets them itself.
     */
    private fun hideAllHeaders() {
        binding.apply {
            planHeaderContainer.visibility = View.GONE
            floorHeaderContainer.visibility = View.GONE
            roomHeaderContainer.visibility = View.GONE
            defaultHeaderContainer.visibility = View.GONE
            taskHeaderContainer.visibility = View.GONE
            headerTitle.visibility = View.VISIBLE
            headerSeparator.visibility = View.VISIBLE
        }
    }

    fun updateHeaderForPlan(planData: PlanData) {
        hideAllHeaders()
        binding.planHeaderContainer.visibility = View.VISIBLE
        binding.headerImage.visibility = View.GONE
        binding.seeMoreStatistics.visibility = View.VISIBLE

        // An empty stats holder that getFloorInformation fills. No floor type is passed here,
        // unlike the floor path.
        val planStats = FloorInformation()
        planData.getFloorInformation(planStats)

        binding.headerTitle.text = planData.identification().name
        binding.planSurfaceValue.text = swig.FormatArea(planStats.surfaceWithoutWallsSum)
        // Labels here and below take the plural string only when the count is above 1, so counts
        // of 0 and 1 both get the singular label.
        binding.planFloorLabel.text = if (planData.floorCount > 1) context.getString(R.string.Floors) else context.getString(R.string.Floor)
        binding.planFloorValue.text = context.getString(R.string.number_formatter, planData.floorCount)
        binding.planPerimeterValue.text = swig.FormatDistance(planStats.exteriorPerimeter)
        binding.planDoorLabel.text = if (planStats.doorCount > 1) context.getString(R.string.DoorsCAPS) else context.getString(R.string.DoorWindow1)
        binding.planDoorValue.text = context.getString(R.string.number_formatter, planStats.doorCount)
        binding.planVolumeValue.text = swig.FormatVolume(planStats.volumeSum)
        binding.planWindowLabel.text = if (planStats.windowCount > 1) context.getString(R.string.Windows) else context.getString(R.string.Window)
        binding.planWindowValue.text = context.getString(R.string.number_formatter, planStats.windowCount)
    }

    fun updateHeaderForFloor(planData: PlanData, floor: Floor, isLandSurvey: Boolean) {
        hideAllHeaders()
        binding.floorHeaderContainer.visibility = View.VISIBLE

        binding.headerTitle.text = floor.name
        binding.headerImage.visibility = View.GONE
        // Land-survey floors hide the statistics button and the regular floor statistics block and
        // use their own labels instead.
        binding.seeMoreStatistics.visibility = if(!isLandSurvey) View.VISIBLE else View.GONE
        binding.floorHeaderStatisticsContainer.visibility = if(!isLandSurvey) View.VISIBLE else View.GONE

        if (isLandSurvey) {
            updateHeaderForLandSurvey(floor)
        } else {
            val floorStats = FloorInformation()
            // Surface and counts come from planData filtered by this floor's type, while perimeter
            // and volume are computed from the floor object itself.
            planData.getFloorInformation(floorStats, floor.floorType)

            binding.floorSurfaceValue.text = swig.FormatArea(floorStats.surfaceWithoutWallsSum)
            binding.floorRoomLabel.text = if (floorStats.roomCount > 1) context.getString(R.string.Rooms) else context.getString(R.string.Room)
            binding.floorRoomValue.text = context.getString(R.string.number_formatter, floorStats.roomCount)
            binding.floorPerimeterValue.text = swig.FormatDistance(floor.computePerimeter())
            binding.floorDoorLabel.text = if (floorStats.doorCount > 1) context.getString(R.string.DoorsCAPS) else context.getString(R.string.DoorWindow1)
            binding.floorDoorValue.text = context.getString(R.string.number_formatter, floorStats.doorCount)
            binding.floorVolumeValue.text = swig.FormatVolume(floor.computeVolume())
            binding.floorWindowLabel.text = if (floorStats.windowCount > 1) context.getString(R.string.Windows) else context.getString(R.string.Window)
            binding.floorWindowValue.text = context.getString(R.string.number_formatter, floorStats.windowCount)

            // Hide land survey-specific views
            binding.landSurveyObjectsLabel.visibility = View.GONE
            binding.landSurveyPerimeterLabel.visibility = View.GONE
            binding.landSurveySurfaceLabel.visibility = View.GONE
        }
    }

    /**
     * Only terrain-layout symbols with polyline data add to area and perimeter, but the object
     * count uses every symbol on the floor. For example, two terrain polylines of 10 and 15 plus
     * one other symbol show an area of 25 and 3 objects.
     */
    private fun updateHeaderForLandSurvey(floor: Floor) {
        var totalArea = 0.0
        var totalPerimeter = 0.0

        val symbols = floor.symbols
        for (i in 0..<symbols.size) {
            val item = symbols[i]
            // Symbols that have the terrain ID but no polyline data are skipped rather than
            // dereferenced.
            if (item.symbolID == swig.GetTerrainLayoutSymbolID() && item.polylineData != null) {
                totalArea += item.polylineData.computeSurface()
                totalPerimeter += item.polylineData.computePerimeter()
            }
        }

        binding.landSurveyObjectsLabel.visibility = View.VISIBLE
        binding.landSurveyPerimeterLabel.visibility = View.VISIBLE
        binding.landSurveySurfaceLabel.visibility = View.VISIBLE
        binding.landSurveySurfaceValue.text = swig.FormatArea(totalArea)
        binding.landSurveyPerimeterValue.text = swig.FormatDistance(totalPerimeter)
        binding.landSurveyObjectsValue.text = context.getString(R.string.number_formatter, floor.symbols.size)
    }

    fun updateHeaderForRoom(roomInstance: SymbolInstance, isLandSurvey: Boolean) {
        hideAllHeaders()
        binding.roomHeaderContainer.visibility = View.VISIBLE
        binding.seeMoreStatistics.visibility = if(!isLandSurvey) View.VISIBLE else View.GONE

        // The generic instance is cast to a room before the room-only computations below.
        val room = swig.CastSymbolInstanceToRoom(roomInstance)
        val areaAndMainDimensions = AreaAndMainDimensionsValues()
        room.computeAreaAndMainDimensions(areaAndMainDimensions)

        val stats = RoomStats()
        room.computeRoomStats(stats)

        binding.headerTitle.text = room.name
        binding.headerImage.visibility = View.GONE

        // dim2 is shown as length and dim1 as width.
        binding.roomLengthValue.text = swig.FormatDistance(areaAndMainDimensions.dim2)
        binding.roomWidthValue.text = swig.FormatDistance(areaAndMainDimensions.dim1)
        binding.roomDoorLabel.text = if (stats.doorsCount > 1) context.getString(R.string.DoorsCAPS) else context.getString(R.string.DoorWindow1)
        binding.roomDoorValue.text = context.getString(R.string.number_formatter, stats.doorsCount)
        binding.roomSurfaceValue.text = swig.FormatArea(areaAndMainDimensions.area)
        binding.roomObjectValue.text = context.getString(R.string.number_formatter, room.furnituresCount)
        // Unlike the plan and floor headers, rooms use the WindowsCAPS and DoorWindow2 strings.
        binding.roomWindowLabel.text = if (stats.windowsCount > 1) context.getString(R.string.WindowsCAPS) else context.getString(R.string.DoorWindow2)
        binding.roomWindowValue.text = context.getString(R.string.number_formatter, stats.windowsCount)
    }

    /**
     * Shows no section container, only the title and possibly the symbol image.
     */
    fun updateHeaderForObject(symbol: Symbol, symbolInstance: SymbolInstance, isFormEnabled: Boolean) {
        hideAllHeaders()
        binding.headerImage.visibility = if (isFormEnabled) View.VISIBLE else View.GONE
        binding.seeMoreStatistics.visibility = View.GONE

        if(symbol.name.isNotEmpty()) {
            binding.headerTitle.text = symbol.name
            // The image is initialised and bound to the instance only when the symbol has images.
            // The next line then sets the final image visibility from the image count alone.
            if(symbol.imageCount > 0) {
                binding.headerImage.visibility = View.VISIBLE
                binding.headerImage.init(context, symbol)
                binding.headerImage.setSymbolInstance(symbolInstance)
            }
            binding.headerImage.visibility = if(symbol.imageCount > 0) View.VISIBLE else View.GONE
        } else {
            // An unnamed symbol hides the whole header view, not just its parts.
            visibility = View.GONE
        }
    }

    fun updateHeaderForTask(symbol: Symbol) {
        hideAllHeaders()
        binding.headerTitle.text = symbol.name

        // The "genericitem" symbol gets only a title. The image and description are left as they
        // were, and the task container stays hidden.
        if (symbol.id != "genericitem") {
            binding.headerImage.visibility = View.VISIBLE
            binding.headerImage.init(context, symbol)
            binding.taskHeaderContainer.visibility = View.VISIBLE

            // Get references to URL if there is one.
            val urlString = StringUtil.getUrlSubstringForString(symbol.description)

            if (urlString.isNotEmpty()) {
                // The description is cut at the first occurrence of the URL, and any text after it
                // is dropped. Every double line break in what remains is then removed. For
                // example, "Paint walls\n\n" followed by a URL becomes "Paint walls".
                val index = symbol.description.indexOf(urlString)
                var descriptionWithoutUrl = symbol.description.substring(0, index)
                descriptionWithoutUrl = descriptionWithoutUrl.replace("\n\n", "") // Remove double line breaks
                binding.taskDescription.text = descriptionWithoutUrl

                val string = context.getString(R.string.ViewOnAmazon)
                val spannableString = SpannableString(string)
                val textColor = ContextCompat.getColor(context, R.color.blue_100)
                // The colour span covers the whole label, from 0 to its length.
                spannableString.setSpan(
                    ForegroundColorSpan(textColor), 0, string.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.taskAmazonLink.text = spannableString
                binding.taskAmazonLink.visibility = View.VISIBLE
                // Each call replaces the previous click listener, so the link always opens the URL
                // from the latest symbol. The intent is only built here; starting it is left to
                // the listener.
                binding.taskAmazonLink.setOnClickListener {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    listener?.openAmazon(browserIntent)
                }
            } else {
                // The link is hidden explicitly, because an earlier task with a URL may have shown
                // it.
                binding.taskAmazonLink.visibility = View.GONE
                binding.taskDescription.text = symbol.description
            }
        }
    }

    /**
     * Hides the shared title, separator and image and uses the separate default symbol image and
     * title instead.
     */
    fun updateHeaderDefault(symbol: Symbol, symbolInstance: SymbolInstance) {
        hideAllHeaders()
        binding.defaultHeaderContainer.visibility = View.VISIBLE
        binding.headerTitle.visibility = View.GONE
        binding.headerSeparator.visibility = View.GONE
        binding.headerImage.visibility = View.GONE

        binding.defaultSymbolImage.visibility = View.VISIBLE
        binding.defaultSymbolImage.init(context, symbol)
        binding.defaultSymbolImage.setSymbolInstance(symbolInstance)

        binding.defaultSymbolTitle.text = symbol.name
        binding.seeMoreStatistics.visibility = View.GONE
    }

    /**
     * Forces a redraw of all three symbol image views, including headerImageBig, which no update
     * method here sets up.
     */
    fun invalidateSymbolImages() {
        binding.headerImage.invalidate()
        binding.defaultSymbolImage.invalidate()
        binding.headerImageBig.invalidate()
    }
}
