/*
 * Shows a list of places in a RecyclerView with two row kinds, checkable place rows and plain
 * separator rows, picked per position by each item's isSeparator flag. Taps on a place row's
 * checkbox, the row itself, or its details icon look up the row's current position and pass the
 * matching item to the IApplyToPlaceListener. updateItems replaces the data by computing a
 * DiffUtil result on the IO dispatcher and then, back on the main thread, swapping listItems and
 * dispatching the changes. Binding, view-type lookup, click handling and diffing all read the same
 * listItems field, which only updateItems reassigns.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.estimator.interfaces.IApplyToPlaceListener
import com.evravio.magicplan.ui.estimator.models.ApplyToPlaceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyToPlacesAdapter(
    private val listener: IApplyToPlaceListener,
    private var listItems: List<ApplyToPlaceItem>,
    private val isMainSymbolTask: Boolean
) : RecyclerView.Adapter<ApplyToPlacesAdapter.AbstractViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_SYMBOL = 0
        private const val TYPE_SEPARATOR = 1
    }

    abstract inner class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SymbolViewHolder(view: View) : AbstractViewHolder(view) {
        val separator: View = itemView.findViewById(R.id.separator)
        val placeCheckBox: CheckBox = itemView.findViewById(R.id.placeCheckBox)
        val placeLabel: TextView = itemView.findViewById(R.id.placeLabel)
        val placeDetails: ImageView = itemView.findViewById(R.id.placeDetails)
    }

    inner class SeparatorViewHolder(view: View) : AbstractViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        /**
         * Any view type other than TYPE_SYMBOL falls through to the separator layout below.
         */
        if (viewType == TYPE_SYMBOL) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_estimator_apply_to_place, parent, false)

            // Listeners are attached once per holder, so each one reads the holder's position at
            // click time instead of capturing it; the holder can be rebound to other rows later.
            return SymbolViewHolder(view).apply {
                placeCheckBox.setOnClickListener {
                    // adapterPosition is negative when the row has no current position, for
                    // example just after removal, so such clicks are dropped instead of indexing
                    // listItems.
                    adapterPosition.takeIf { position -> position >= 0 }?.let { position ->
                        val item: ApplyToPlaceItem = listItems[position]
                        listener.onPlaceChecked(item, position)
                    }
                }

                itemView.setOnClickListener {
                    adapterPosition.takeIf { position -> position >= 0 }?.let { position ->
                        val item: ApplyToPlaceItem = listItems[position]
                        listener.onPlaceClick(item)
                    }
                }

                placeDetails.setOnClickListener {
                    adapterPosition.takeIf { position -> position >= 0 }?.let { position ->
                        val item: ApplyToPlaceItem = listItems[position]
                        listener.onPlaceDetailsClick(item)
                    }
                }
            }
        }

        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_estimator_apply_to_place_separator, parent, false
        )
        return SeparatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        val item: ApplyToPlaceItem = listItems[position]

        // Separator holders show no item data, so there is nothing to bind for them.
        if (holder is SymbolViewHolder) {
            // INVISIBLE, unlike GONE, keeps the checkbox's space, so hidden and shown rows keep
            // the same layout.
            holder.placeCheckBox.visibility = if (item.isHidden) View.INVISIBLE else View.VISIBLE
            holder.placeLabel.text = item.label
            holder.placeCheckBox.isChecked = item.isChecked
            // The details icon needs both conditions; a checked place shows it only when
            // isMainSymbolTask is true.
            holder.placeDetails.visibility =
                if (item.isChecked && isMainSymbolTask) View.VISIBLE else View.GONE
            // Plan and floor rows get the separator line and a bold label; other places get
            // neither.
            holder.separator.visibility =
                if (item.isPlan || item.isFloor) View.VISIBLE else View.GONE

            if (!item.isPlan && !item.isFloor) {
                holder.placeLabel.setTypeface(null, Typeface.NORMAL)
            } else {
                holder.placeLabel.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun getItemViewType(position: Int): Int {
        if (listItems[position].isSeparator) {
            return TYPE_SEPARATOR
        } else {
            return TYPE_SYMBOL
        }
    }

    /**
     * Holds the latest update so a new call can cancel a diff still running for older data.
     */
    private var updateJob: Job? = null

    fun updateItems(listNewItems: List<ApplyToPlaceItem>) {
        updateJob?.cancel()
        // The list is swapped only after the diff finishes and right before dispatchUpdatesTo,
        // both on the main thread, so item counts match the changes being dispatched.
        updateJob = GlobalScope.launch(Dispatchers.Main) {
            val result = calculateItemsDiff(listNewItems)
            this@ApplyToPlacesAdapter.listItems = listNewItems
            result.dispatchUpdatesTo(this@ApplyToPlacesAdapter)
        }
    }

    private suspend fun calculateItemsDiff(listNewItems: List<ApplyToPlaceItem>): DiffUtil.DiffResult {
        return withContext(Dispatchers.IO) {
            // The old list is whatever listItems holds when the diff starts, compared against the
            // incoming list.
            val callback = SymbolsDiffCallback(this@ApplyToPlacesAdapter.listItems, listNewItems)
            DiffUtil.calculateDiff(callback)
        }
    }

    private inner class SymbolsDiffCallback(
        private val listOldItems: List<ApplyToPlaceItem>,
        private val listNewItems: List<ApplyToPlaceItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = listOldItems.size

        override fun getNewListSize(): Int = listNewItems.size

        /**
         * Identity and contents both use equals, so an item whose fields change is reported as a
         * removal plus an insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: ApplyToPlaceItem = listOldItems[oldItemPosition]
            val newItem: ApplyToPlaceItem = listNewItems[newItemPosition]
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: ApplyToPlaceItem = listOldItems[oldItemPosition]
            val newItem: ApplyToPlaceItem = listNewItems[newItemPosition]
            return (oldItem == newItem)
        }
    }
}
