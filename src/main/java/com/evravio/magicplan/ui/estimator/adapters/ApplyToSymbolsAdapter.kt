/*
 * Shows a list of symbol rows for an apply-to choice, followed by a show-more or show-less row
 * when there are more than two sub items. Tapping a row, its menu or the footer row calls back to
 * the listener. Row clicks only select a symbol when several symbols are being applied, and the
 * selected id decides which row gets the main highlight. updateItems computes a DiffUtil diff off
 * the main thread, then swaps the list and dispatches it on the main thread. The mutex keeps
 * overlapping calls in order.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.ui.estimator.interfaces.IApplyToSymbolListener
import com.evravio.magicplan.ui.estimator.models.ApplyToSymbolItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class ApplyToSymbolsAdapter(
    private val listener: IApplyToSymbolListener,
    private var listSymbolItems: List<ApplyToSymbolItem>,
    private var subItemCount: Int,
    private val isApplyingMultipleSymbols: Boolean
) : RecyclerView.Adapter<ApplyToSymbolsAdapter.AbstractViewHolder>() {
    /**
     * Id of the last clicked symbol; empty until the first click.
     */
    private var selectedItemId = ""

    /**
     * Held for a whole update, because the diff step suspends on IO and a second update could
     * otherwise diff against a list that is about to be replaced.
     */
    private val updateMutex = Mutex()

    /**
     * The show-more type is used only for the last position, and only when the footer row exists.
     */
    companion object {
        private const val TYPE_SYMBOL = 0
        private const val TYPE_SHOW_MORE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return if (viewType == TYPE_SYMBOL) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_estimator_apply_to_symbol, parent, false)

            SymbolViewHolder(view).apply {
                this.itemView.setOnClickListener {
                    // adapterPosition is -1 while the holder is not bound to a position. Selection
                    // happens only in multiple-symbol mode, so in single mode the tap does
                    // nothing.
                    if (adapterPosition >= 0 && isApplyingMultipleSymbols) {
                        selectedItemId = listSymbolItems[adapterPosition].symbol.id
                        listener.onSymbolClick(adapterPosition)
                    }
                }
                // The menu opens in either mode. The index is read at click time, so it matches
                // the current list.
                this.symbolMenu.setOnClickListener {
                    if (adapterPosition >= 0) {
                        showMenu(parent, it, adapterPosition)
                    }
                }
            }
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_estimator_apply_to_show_more, parent, false)

            ShowMoreViewHolder(view).apply {
                this.itemView.setOnClickListener {
                    if (adapterPosition >= 0) {
                        listener.showOrHideExtraSymbols()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is SymbolViewHolder) {
            val item = listSymbolItems[position]
            holder.symbolName.text = item.symbol.name
            holder.symbolMenu.visibility =
                if (listSymbolItems[position].symbol.isModule) View.GONE else View.VISIBLE
            // A row gets the main color when its id is the selected one, or, before any click in
            // multiple mode, when it is row 0. Example: nothing is selected yet and multiple is
            // true, so row 0 gets the main color and row 1 gets the other color.
            if (listSymbolItems[position].symbol.id != selectedItemId && (selectedItemId.isNotEmpty() || position != 0 || !isApplyingMultipleSymbols))
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.estimator_selected_item_other
                    )
                )
            else holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.estimator_selected_item_main
                )
            )
        } else if (holder is ShowMoreViewHolder) {
            // The label counts the items not yet shown. For example, subItemCount 5 with 3 items
            // listed gives 2.
            if (listSymbolItems.size < subItemCount) {
                holder.showMoreLabel.text = context.getString(
                    R.string.PlacementEditorShowMore,
                    subItemCount - listSymbolItems.size
                )
            } else {
                holder.showMoreLabel.text = context.getString(R.string.PlacementEditorShowLess)
            }
        }
    }

    override fun getItemCount(): Int {
        // The footer adds one row. For example, 3 items with subItemCount 5 gives 4 rows.
        return listSymbolItems.size + if (canDisplayMoreOrLessSymbols()) 1 else 0
    }

    /**
     * Builds the popup menu for one row. Details is added only for non-module symbols. Replace is
     * added only when the listener returns an alternate category id and the item has alternates.
     */
    private fun showMenu(parent: ViewGroup, menuIcon: View, index: Int) {
        val popup = PopupMenu(parent.context, menuIcon)
        // Details menu item
        val detailItem =
            if (!listSymbolItems[index].symbol.isModule) popup.menu.add(parent.context.getString(R.string.Toolbar_Details))
            else null
        // Replace menu item
        val replaceItem =
            if (listener.getAlternateCategoryId(listSymbolItems[index].subItemId) != null && listSymbolItems[index].hasAlternateItems) popup.menu.add(
                R.string.Replace
            ) else null

        // Clicks are matched by comparing against the stored menu items. A null entry never equals
        // a real MenuItem, so a missing option cannot match. Returning true consumes every click.
        popup.setOnMenuItemClickListener {
            when (it) {
                detailItem -> {
                    listener.onDetailsClick(listSymbolItems[index])
                }

                replaceItem -> {
                    listener.onReplaceClick(listSymbolItems[index])
                }
            }
            true
        }
        popup.show()
    }

    private fun canDisplayMoreOrLessSymbols() = subItemCount > 2

    fun setSubItemCount(subItemCount: Int) {
        this.subItemCount = subItemCount
        // Changing the count can add or remove the footer row and change its label, so all rows
        // are refreshed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, 3 items plus the footer gives 4 rows, so position 3 is the footer.
        if (canDisplayMoreOrLessSymbols() && position == itemCount - 1) {
            return TYPE_SHOW_MORE
        }
        return TYPE_SYMBOL
    }

    /**
     * The coroutine runs on Main, so the list swap and the notify calls happen on the UI thread.
     * Only the diff runs on IO.
     */
    fun updateItems(listNewItems: List<ApplyToSymbolItem>) {
        GlobalScope.launch(Dispatchers.Main) { updateMutex.withLock {
            val diffResult = calculateItemsDiff(listNewItems)
            listSymbolItems = listNewItems
            diffResult.dispatchUpdatesTo(this@ApplyToSymbolsAdapter)
            if (canDisplayMoreOrLessSymbols()) {
                // The diff covers only symbol items. The footer label depends on the list size, so
                // it is refreshed separately.
                notifyItemChanged(itemCount - 1)
            }
        } }
    }

    private suspend fun calculateItemsDiff(listNewItems: List<ApplyToSymbolItem>) =
        withContext(Dispatchers.IO) {
            DiffUtil.calculateDiff(SymbolsDiffCallback(listSymbolItems, listNewItems))
        }

    private inner class SymbolsDiffCallback(
        private val listOldItems: List<ApplyToSymbolItem>,
        private val listNewItems: List<ApplyToSymbolItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = listOldItems.size
        override fun getNewListSize() = listNewItems.size
        /**
         * Identity and contents both use equals. An item whose fields changed is therefore treated
         * as removed and inserted, not as changed in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            listOldItems[oldItemPosition] == listNewItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            listOldItems[oldItemPosition] == listNewItems[newItemPosition]
    }

    @StabilityInferred(parameters = 0)
    abstract class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

    @StabilityInferred(parameters = 0)
    class ShowMoreViewHolder(view: View) : AbstractViewHolder(view) {
        val showMoreLabel: TextView = view.findViewById(R.id.showMoreLabel)
    }

    @StabilityInferred(parameters = 0)
    class SymbolViewHolder(view: View) : AbstractViewHolder(view) {
        val symbolName: TextView = view.findViewById(R.id.symbolLabel)
        val symbolMenu: ImageView = view.findViewById(R.id.symbolMenu)
    }
}
