/*
 * Shows a list of floor types as radio rows and reports the picked one to a listener, using the
 * common or other callback depending on isCommonList. At construction, setFloorParamsList walks
 * floorTypes once and caches each row's name and whether that floor already exists in planData; an
 * existing floor disables its row. One selected position is kept in
 * currentlySelectedFloorPosition. onItemClick changes it, tells the listener and redraws the
 * affected rows, so onBindViewHolder only reads it to check the radio button. unselectFloor clears
 * it from outside without calling the listener.
 */
package com.evravio.magicplan.ui.common.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.common.interfaces.IFloorTypePickerListener

class FloorPickerDialogAdapter(
    var context: Context,
    var listener: IFloorTypePickerListener,
    var planData: PlanData,
    var floorTypes: FieldValueVector,
    var isCommonList: Boolean
) : RecyclerView.Adapter<FloorPickerDialogAdapter.FloorTypeViewHolder>() {

    /**
     * Both maps are keyed by row index in floorTypes and are filled only once in init, so later
     * changes to floorTypes or planData do not show up in them.
     */
    private val floorNames: MutableMap<Int, String> = mutableMapOf()
    private val floorDisabledStatus: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Index of the checked row, or -1 when no row is checked.
     */
    private var currentlySelectedFloorPosition = -1

    init {
        setFloorParamsList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorTypeViewHolder {
        return FloorTypeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_floor_picker, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FloorTypeViewHolder, position: Int) {
        val label = floorNames[position]
        holder.floorLabel?.text = label
        // A missing entry reads as enabled, because only an explicit true disables the row.
        val isDisabled = floorDisabledStatus[position] == true


        if (isDisabled) {
            holder.itemView.isEnabled = false
            holder.floorSelectedRadioButton?.isEnabled = false
            val disabledTextColor = ContextCompat.getColor(context, R.color.disabled_text_view)
            holder.floorLabel?.setTextColor(disabledTextColor)

            // The tint has a single entry for the not-enabled state, so the disabled radio button
            // is drawn in the same grey as its label.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    disabledTextColor
                )
            )

            holder.floorSelectedRadioButton?.buttonTintList = colorStateList
        } else {
            holder.itemView.isEnabled = true
            holder.floorSelectedRadioButton?.isEnabled = true
        }

        holder.itemView.setOnClickListener {
            onItemClick(position, label)
        }

        // The checked state comes from the adapter field rather than the view, so a recycled
        // holder shows the right selection.
        holder.floorSelectedRadioButton?.isChecked = currentlySelectedFloorPosition == position

        holder.floorSelectedRadioButton?.setOnClickListener {
            onItemClick(position, label)
        }
    }

    private fun setFloorParamsList() {
        floorTypes.forEachIndexed { index, floorType ->
            val name = floorType.name
            val value = floorType.value.toInt()
            val doesFloorExists =
                planData.doesFloorExists(FloorType.swigToEnum(value))
            // True means the plan already has this floor type, and onBindViewHolder then draws the
            // row as disabled.
            floorDisabledStatus[index] = doesFloorExists
            floorNames[index] = name
        }
    }

    private fun onItemClick(position: Int, floorName: String?) {
        val previousSelectedFloorPosition = currentlySelectedFloorPosition

        // Tapping a different row moves the selection: going from row 2 to row 4, the listener
        // gets row 4's name and type, and rows 2 and 4 are both redrawn.
        if (previousSelectedFloorPosition != position) {
            currentlySelectedFloorPosition = position

            try {
                val floorType =
                    FloorType.swigToEnum(floorTypes[position].value.toInt())
                if (isCommonList) {
                    listener.onFloorTypeSelectedCommon(floorName, floorType)
                } else {
                    listener.onFloorTypeSelectedOther(floorName, floorType)
                }
            } catch (e: Exception) {
                // If converting the stored value to a FloorType throws, the name is still
                // reported, paired with FloorTypeNone.
                if (isCommonList) {
                    listener.onFloorTypeSelectedCommon(floorName, FloorType.FloorTypeNone)
                } else {
                    listener.onFloorTypeSelectedOther(floorName, FloorType.FloorTypeNone)
                }
            }

            notifyItemChanged(previousSelectedFloorPosition)
            notifyItemChanged(currentlySelectedFloorPosition)
        } else {
            // Tapping the checked row again clears it: the listener gets a null name and type, the
            // field goes back to -1 and only that row is redrawn.
            if (isCommonList) {
                listener.onFloorTypeSelectedCommon(null, null)
            } else {
                listener.onFloorTypeSelectedOther(null, null)
            }

            val prevFloorPosition = currentlySelectedFloorPosition
            currentlySelectedFloorPosition = -1

            notifyItemChanged(prevFloorPosition)
        }
    }

    override fun getItemCount(): Int {
        return floorTypes.size
    }

    /**
     * Clears the selection without notifying the listener, and redraws the old row only if one was
     * checked.
     */
    fun unselectFloor() {
        val prevItem = currentlySelectedFloorPosition
        currentlySelectedFloorPosition = -1

        if (prevItem != -1)
            notifyItemChanged(prevItem)
    }

    /**
     * A holder for each of the floor views.
     */
    class FloorTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A label containing the name of the floor.
         */
        var floorLabel: TextView? = view.findViewById(R.id.listItemLabel)

        /**
         * A radio button showing whether the floor is selected or not.
         */
        var floorSelectedRadioButton: RadioButton? = view.findViewById(R.id.listItemRadioButton)
    }
}
