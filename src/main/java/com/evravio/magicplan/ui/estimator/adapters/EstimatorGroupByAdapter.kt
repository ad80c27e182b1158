/*
 * Shows a tappable list of grouping options for the estimator, with a check marker on the row
 * whose list entry equals the current grouping string. A tap maps the row position to one of the
 * three companion constants, passes it to the listener, and redraws every row so the marker
 * follows the new choice. Row labels come from string resources chosen by position, not from the
 * text in groupByList, so only positions 0 to 2 get a label.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFilterListener

class EstimatorGroupByAdapter(private val groupByList: List<String>, private val listener: IEstimatorFilterListener, private var selectedGrouping: String) : RecyclerView.Adapter<EstimatorGroupByAdapter.GroupByViewHolder>() {

    private var selectedGroupingPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupByViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_filter, parent, false )
        val holder = GroupByViewHolder(view)

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, so it
            // stays correct after rows move; if the holder has no position (-1), no branch below
            // matches and the listener gets the unchanged grouping.
            updateSelectedField(holder.adapterPosition)
        }

        return holder
    }

    override fun onBindViewHolder(holder: GroupByViewHolder, position: Int) {
        // The marker shows only when the list entry is exactly one of the constant strings, for
        // example the entry "GROUP_BY_SKU" at position 2 while GROUP_BY_SKU is selected.
        if(groupByList[position] == selectedGrouping){
            holder.groupByChecked.visibility=View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so row text lines up whether or
            // not the row is checked.
            holder.groupByChecked.visibility=View.INVISIBLE
        }

        when(position){
            0 -> holder.groupByName.text = holder.itemView.context.getText(R.string.EstimatorFilterByRoom)
            1 -> holder.groupByName.text = holder.itemView.context.getText(R.string.EstimatorFilterByCategory)
            2 -> holder.groupByName.text = holder.itemView.context.getText(R.string.EstimatorFilterBySku)
        }
    }

    override fun getItemCount(): Int {
        return groupByList.size
    }

    private fun updateSelectedField(pPosition: Int) {
        // Positions map to room, category and SKU in the same order as the labels set in
        // onBindViewHolder.
        when (pPosition) {
            0 -> selectedGrouping = GROUP_BY_ROOM
            1 -> selectedGrouping = GROUP_BY_CATEGORY
            2 -> selectedGrouping = GROUP_BY_SKU
        }

        listener.onGroupByClick(selectedGrouping)

        // Every row is redrawn because both the old and the new row must update their marker.
        notifyDataSetChanged()

        selectedGroupingPosition = pPosition
    }

    class GroupByViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val groupByChecked: ViewGroup = view.findViewById(R.id.filterChecked)
        val groupByName: TextView = view.findViewById(R.id.filterName)
    }

    companion object {
        const val GROUP_BY_ROOM = "GROUP_BY_ROOM"
        const val GROUP_BY_CATEGORY = "GROUP_BY_CATEGORY"
        const val GROUP_BY_SKU = "GROUP_BY_SKU"
    }
}
