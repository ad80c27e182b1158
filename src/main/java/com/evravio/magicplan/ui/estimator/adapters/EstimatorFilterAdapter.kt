/*
 * Lists estimator trades as filter choices, with a leading "show all" row, and marks the chosen
 * one with a check view. An empty selectedField means show all. Rows 1 to n map to
 * filterList[position - 1]. Binding records which position holds the check, and a click reports
 * the new field to the listener, then redraws both the old and the new checked rows.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFilterListener
import com.evravio.magicplan.ui.estimator.models.EstimatorTrade

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class EstimatorFilterAdapter(
    private val filterList: ArrayList<EstimatorTrade>,
    private val listener: IEstimatorFilterListener,
    private var selectedField: String
) : RecyclerView.Adapter<EstimatorFilterAdapter.FilterViewHolder>() {

    /**
     * Set by onBindViewHolder when it binds the checked row. It stays -1 until then.
     */
    private var selectedFieldPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_filter, parent, false)
        return FilterViewHolder(view).apply {
            this.itemView.setOnClickListener {
                updateSelectedField(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the show-all entry at position 0.
        return filterList.size + 1
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // Holders are recycled, so the check is hidden first and shown only on the matching row.
        holder.filterChecked.visibility = View.INVISIBLE
        if (position == 0) {
            holder.filterName.text = holder.itemView.context.getString(R.string.ShowAll)
            if (selectedField.isEmpty()) {
                selectedFieldPosition = position
                holder.filterChecked.visibility = View.VISIBLE
            }
        } else {
            holder.filterName.text = filterList[position - 1].name
            if (selectedField == filterList[position - 1].id) {
                selectedFieldPosition = position
                holder.filterChecked.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A negative position matches neither branch, so selectedField is left unchanged.
     */
    private fun updateSelectedField(position: Int) {
        when {
            position == 0 -> {
                listener.onFieldClick("")
                selectedField = ""
            }
            position > 0 -> {
                selectedField = filterList[position - 1].id
                listener.onFieldClick(selectedField)
            }
        }

        // The new row shows the check and the previously recorded row hides it, then the new
        // position is stored for the next click.
        notifyItemChanged(position)
        notifyItemChanged(selectedFieldPosition)
        selectedFieldPosition = position
    }

    @StabilityInferred(parameters = 0)
    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val filterName: TextView = view.findViewById(R.id.filterName)
        val filterChecked: ViewGroup = view.findViewById(R.id.filterChecked)
    }
}
