/*
 * Fills a RecyclerView with one thumbnail per floor of the plan, plus one more item at the end for
 * the land survey when there is one. Binding an item draws its floor in a PlanView that cannot be
 * clicked. Empty floors get a placeholder instead, and the floor whose uid matches the editor's
 * current floor id gets a highlighted border. Tapping an item asks the listener to switch floors.
 * The more button or a long press opens a popup menu, and showMenu stores the floor and position
 * there for onMenuItemClick to pass on for duplication or removal. The item count is cached, so
 * refreshItemsCount must run after the floors change and before the list is told to update.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.views.rendering.PlanView

class FloorSwitcherAdapter(
    private val plan: PlanData,
    private var landSurvey: Floor?,
    private var currentPlanEditorFloorId: String?,
    private val context: Context,
    private val listener: IFloorSwitcherListener
) : RecyclerView.Adapter<FloorSwitcherAdapter.ViewHolder>(), PopupMenu.OnMenuItemClickListener {

    /**
     * Cached value returned by getItemCount. It is floorCount, plus one when a land survey exists,
     * and is set only in init and by refreshItemsCount.
     */
    private var itemsCount: Int = 0
    /**
     * Floor and position stored by showMenu for the next menu click; onMenuItemClick clears both
     * after every click.
     */
    private var currentlySelectedFloor: Floor? = null
    private var currentlySelectedFloorPosition: Int? = null

    init {
        // Without this call, getItemCount would report zero until refreshItemsCount is called from
        // outside.
        refreshItemsCount()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_floor_switcher, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The land survey, if any, is shown after the regular floors
        val floor = if (position == plan.floorCount.toInt() && landSurvey != null) {
            landSurvey
        } else {
            plan.getFloorAt(position.toLong())
        }
        viewHolder.floorSwitcherPlanView.initializeFromFloor(floor)
        // Background image and grid rendering are turned off so the thumbnail shows only the floor
        // itself.
        viewHolder.floorSwitcherPlanView.planEditor?.disableBackgroundImageRendering()
        viewHolder.floorSwitcherPlanView.planEditor?.disableGridRendering()
        viewHolder.floorSwitcherPlanView.isClickable = false
        viewHolder.floorSwitcherPlanView.invalidate()
        if (floor?.isEmpty == true) {
            viewHolder.floorSwitcherPlanView.visibility = View.GONE
            viewHolder.floorSwitcherEmptyPlaceHolder.visibility = View.VISIBLE
            // Holders are reused, so each branch sets the container background explicitly.
            // Otherwise the grey from an earlier empty floor could remain.
            viewHolder.floorSwitcherViewContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.empty_floor_placeholder_background_grey)
            )
        } else {
            viewHolder.floorSwitcherPlanView.visibility = View.VISIBLE
            viewHolder.floorSwitcherEmptyPlaceHolder.visibility = View.GONE
            // A fresh copy of the background captured when the holder was created, so the shared
            // original drawable is never handed to the view.
            viewHolder.floorSwitcherViewContainer.background =
                viewHolder.defaultViewContainerBackground?.constantState?.newDrawable()
        }
        viewHolder.floorSwitcherFloorName.text = floor?.name
        // Compared by uid. A null floor and a null current id also count as a match here.
        if (floor?.uid == currentPlanEditorFloorId) {
            viewHolder.floorSwitcherSelectedBorderLayout
                .setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary))
        } else {
            viewHolder.floorSwitcherSelectedBorderLayout.background =
                viewHolder.defaultSelectedBorderBackground?.constantState?.newDrawable()
        }
        viewHolder.floorSwitcherMoreButton.setOnClickListener {
            // The position is the one captured at bind time, not looked up when the button is
            // clicked.
            showMenu(viewHolder.floorSwitcherMoreButton, floor, position)
        }
        viewHolder.floorSwitcherLayout.setOnLongClickListener {
            showMenu(viewHolder.floorSwitcherMoreButton, floor, position)
            true
        }
        viewHolder.floorSwitcherLayout.setOnClickListener {
            // Only the floor type is passed to the listener, not the uid or the position.
            floor?.run { listener.switchFloor(floor.floorType, false) }
        }
    }

    fun showMenu(anchoredView: View, floor: Floor?, position: Int) {
        currentlySelectedFloorPosition = position
        currentlySelectedFloor = floor
        PopupMenu(context, anchoredView).run {
            // The adapter is its own menu listener, so the choice comes back to onMenuItemClick
            // using the floor stored just above.
            setOnMenuItemClickListener(this@FloorSwitcherAdapter)
            inflate(R.menu.floor_switcher_item_popup_menu)
            show()
            // The floor currently open in the editor cannot be removed
            menu.findItem(R.id.removeFloorMenuItem).apply {
                isVisible = currentlySelectedFloor?.uid != currentPlanEditorFloorId
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        var result = false
        // If showMenu was called with a null floor, nothing is forwarded and the click is reported
        // as not handled.
        if (currentlySelectedFloor != null && currentlySelectedFloorPosition != null) {
            item.run {
                when (itemId) {
                    R.id.duplicateFloorMenuItem -> {
                        currentlySelectedFloor?.run {
                            listener.duplicateFloor(
                                currentlySelectedFloor!!, currentlySelectedFloorPosition!!
                            )
                        }
                        result = true
                    }
                    R.id.removeFloorMenuItem -> {
                        listener.deleteFloor(
                            currentlySelectedFloor!!, currentlySelectedFloorPosition!!
                        )
                        result = true
                    }
                    else -> {
                    }
                }
            }
        }
        // Cleared on every path, so a later click can never act on an older selection.
        currentlySelectedFloor = null
        currentlySelectedFloorPosition = null
        return result
    }

    override fun getItemCount(): Int {
        return itemsCount
    }

    fun refreshItemsCount() {
        val count = plan.floorCount
        // Example: floorCount 4 with no land survey gives 4 items; with a land survey it gives 5.
        // The Long count from the plan is converted to Int.
        itemsCount = (count.takeIf { landSurvey == null } ?: (count + 1)).toInt()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val floorSwitcherLayout: ConstraintLayout = itemView.findViewById(
            R.id.floorSwitcherItemLayout
        )
        val floorSwitcherPlanView: PlanView = itemView.findViewById(R.id.floorSwitcherPlanView)
        val floorSwitcherFloorName: TextView = itemView.findViewById(R.id.floorSwitcherFloorName)
        val floorSwitcherViewContainer: ConstraintLayout = itemView.findViewById(
            R.id.floorSwitcherViewContainer
        )
        val floorSwitcherNameContainer: ConstraintLayout = itemView.findViewById(
            R.id.floorSwitcherNameContainer
        )
        val floorSwitcherMoreButton: ImageView = itemView.findViewById(R.id.floorSwitcherMoreButton)
        val floorSwitcherSelectedBorderLayout: ConstraintLayout = itemView.findViewById(
            R.id.floorSwitcherSelectedBorderLayout
        )
        val floorSwitcherEmptyPlaceHolder: View = itemView.findViewById(
            R.id.emptyFloorPlaceHolderFloorSwitcher
        )
        /**
         * Copies of the layout's original backgrounds, taken before any binding changes them, so
         * onBindViewHolder can restore them on reused holders.
         */
        val defaultViewContainerBackground: Drawable? =
            floorSwitcherViewContainer.background?.constantState?.newDrawable()
        val defaultSelectedBorderBackground: Drawable? =
            floorSwitcherSelectedBorderLayout.background?.constantState?.newDrawable()
    }
}
