/*
 * Shows a reorderable list of task symbols, each row with a name and a delete button, and reports
 * deletions and moves to the listener. A long press hands the row's holder to the drag listener,
 * and onItemMove and onItemDropped are the IItemTouchHelperAdapter hooks that keep the list and
 * listeners in step. updateItems diffs a new list off the main thread, then swaps it in and
 * dispatches the changes. Binding, diffing, moving and swapping all share listTasks.
 */
package com.evravio.magicplan.ui.symbols.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.inflateChildView
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.ui.symbols.interfaces.ICustomModuleTaskListener
import com.evravio.magicplan.ui.views.IItemTouchHelperAdapter
import com.evravio.magicplan.ui.views.IOnStartDragListener
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomModuleTasksAdapter(
    private val listener: ICustomModuleTaskListener,
    var listTasks: List<Symbol>,
    var dragListener: IOnStartDragListener
) : RecyclerView.Adapter<CustomModuleTasksAdapter.CustomModuleTasksViewHolder>(), IItemTouchHelperAdapter {

    /**
     * Keeps the latest diff job so that a newer updateItems call cancels an older one before it
     * swaps in a stale list.
     */
    private var updateJob: Job? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomModuleTasksViewHolder {
        val customModuleTasksView = parent.inflateChildView(R.layout.item_estimator_custom_module_task)
        return CustomModuleTasksViewHolder(customModuleTasksView)
    }

    override fun getItemCount(): Int {
        return listTasks.size
    }

    override fun onBindViewHolder(holder: CustomModuleTasksViewHolder, position: Int) {
        val task = listTasks[position]

        holder.taskName.text = task.name
        // Returning false leaves the long click unconsumed after the drag has been started.
        holder.itemView.setOnLongClickListener {
            startDragAndDrop(holder)
            false
        }

        holder.taskDelete.setOnClickListener {
            // Remove task
            val id = task.id

            listener.removeTask(id)
        }
    }

    fun updateItems(listNewItems: List<Symbol>) {
        updateJob?.cancel()
        // The diff runs on IO, then the list is assigned before the dispatch on Main. With that
        // order, the item count matches the updates. For example, old [A,B] and new [B] give one
        // removal at position 0.
        updateJob = GlobalScope.launch(Dispatchers.Main) {
            val result: DiffUtil.DiffResult = calculateItemsDiff(listNewItems)

            this@CustomModuleTasksAdapter.listTasks = listNewItems
            result.dispatchUpdatesTo(this@CustomModuleTasksAdapter)
        }
    }

    private suspend fun calculateItemsDiff(listNewItems: List<Symbol>): DiffUtil.DiffResult =
        withContext(Dispatchers.IO) {
            // Diffs against listTasks as it stands when this block runs.
            val symbolDiffCallback = SymbolDiffCallback(listTasks, listNewItems)

            DiffUtil.calculateDiff(symbolDiffCallback)
        }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two entries in place, so listTasks must be mutable at runtime or this throws
        // UnsupportedOperationException. For example, moving 1 to 2 turns [A,B,C] into [A,C,B].
        Collections.swap(listTasks, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        listener.onItemMoved(fromPosition, toPosition)
    }

    override fun onItemDropped() {
        dragListener.onDropped()
    }

    private fun startDragAndDrop(holder: RecyclerView.ViewHolder) {
        dragListener.onStartDrag(holder)
    }

    inner class CustomModuleTasksViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val taskName: TextView = view.findViewById(R.id.customTaskLabel)
        val taskDelete: ImageView = view.findViewById(R.id.customTaskDelete)
    }

    private inner class SymbolDiffCallback(
        private val listOldItems: List<Symbol>,
        private val listNewItems: List<Symbol>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return listOldItems.size
        }

        override fun getNewListSize(): Int {
            return listNewItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldSymbol = listOldItems[oldItemPosition]
            val newSymbol = listNewItems[newItemPosition]

            return compareSymbols(oldSymbol, newSymbol)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldSymbol = listOldItems[oldItemPosition]
            val newSymbol = listNewItems[newItemPosition]

            return compareSymbols(oldSymbol, newSymbol)
        }

        /**
         * Both callbacks use this test, so a symbol with the same id but a new name counts as a
         * removal plus an insertion rather than a change.
         */
        private fun compareSymbols(firstSymbol: Symbol, secondSymbol: Symbol): Boolean {
            return firstSymbol.id == secondSymbol.id &&
                    firstSymbol.name == secondSymbol.name

        }
    }
}
