/*
 * Shows a RecyclerView list of CopyMeasuresItem rows that mixes section headers with checkable
 * entries. A row whose applyToItem is null is a header showing its name; any other row is an entry
 * showing label, details and count. The check state of each entry comes from a selection list the
 * owner passes in through setSelectedItemList. The adapter never changes that list; user toggles
 * are only reported to IApplyMeasureToItemListener, so the owner must update the list for a box to
 * keep its state when rebound.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.edition.interfaces.IApplyMeasureToItemListener
import com.evravio.magicplan.ui.edition.models.CopyMeasuresItem

class CopyMeasuresAdapter(
    private val listItems: MutableList<CopyMeasuresItem>,
    private val listener: IApplyMeasureToItemListener
) : RecyclerView.Adapter<CopyMeasuresAdapter.AbstractViewHolder>() {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    abstract class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ApplyItemViewHolder(view: View) : AbstractViewHolder(view) {
        val itemName: TextView = itemView.findViewById(R.id.itemName)
        val itemDescription: TextView = itemView.findViewById(R.id.itemDescription)
        val itemCount: TextView = itemView.findViewById(R.id.itemCount)
        val itemChecked: CheckBox = itemView.findViewById(R.id.itemChecked)
    }

    class HeaderViewHolder(view: View) : AbstractViewHolder(view) {
        val sectionName: TextView = itemView.findViewById(R.id.sectionName)
    }

    /**
     * Items currently selected, held by reference, so later changes made by the owner show at the
     * next bind. Until setSelectedItemList is called this is null and every box binds unchecked.
     */
    private var selectedItemList: MutableList<CopyMeasuresItem>? = null

    /**
     * True only while onBindViewHolder sets a box's state, which is how the change listener tells
     * a bind from a user tap.
     */
    private var isBinding = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AbstractViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_apply_measure_to_header, viewGroup, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_apply_measure_to_item, viewGroup, false)
            val holder = ApplyItemViewHolder(view)
            // The position is read when the box changes, not when the holder is made, so a
            // recycled holder reports the row it shows now. Setting isChecked in onBindViewHolder
            // is not reported.
            holder.itemChecked.setOnCheckedChangeListener { _, isChecked: Boolean ->
                if (!isBinding) {
                    listener.onSelectStateChanged(listItems[holder.adapterPosition], isChecked)
                }
            }
            holder
        }
    }

    override fun onBindViewHolder(abstractViewHolder: AbstractViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                val headerViewHolder = abstractViewHolder as HeaderViewHolder
                headerViewHolder.sectionName.text = listItems[position].name
            }

            TYPE_ITEM -> {
                val applyToItem = listItems[position].applyToItem
                if (applyToItem != null) {
                    val holder = abstractViewHolder as ApplyItemViewHolder
                    isBinding = true
                    // Membership uses contains, which compares items with equals rather than by
                    // position.
                    holder.itemChecked.isChecked =
                        selectedItemList != null && selectedItemList!!.contains(listItems[position])
                    isBinding = false
                    holder.itemName.text = applyToItem.label
                    holder.itemDescription.text = applyToItem.details
                    holder.itemCount.text = applyToItem.count
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The type depends on the row's data alone. For example, an item whose applyToItem is null
     * renders as a header showing its name.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listItems[position].applyToItem != null) TYPE_ITEM else TYPE_HEADER
    }

    /**
     * Replaces the whole selection and rebinds every row, since any box may have changed.
     */
    fun setSelectedItemList(selectedItemList: MutableList<CopyMeasuresItem>) {
        this.selectedItemList = selectedItemList
        notifyDataSetChanged()
    }
}
