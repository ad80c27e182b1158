/*
 * RecyclerView adapter for a picker list that mixes a search row, section titles, categories,
 * symbols and empty-state rows, each picked by the item's integer type. New data comes through
 * updateItems, which diffs against the current list on an IO thread under a mutex, then swaps the
 * list, refreshes the search view's labels and dispatches the changes on the main thread. Click
 * handlers in the view holders read listItems at the holder's current position and forward to
 * ISymbolPickerListListener. The search view is held weakly and is only set once its row is
 * created, so the search-related methods do nothing before then.
 */
package com.evravio.magicplan.ui.symbols.adapters

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.inflateChildView
import com.evravio.magicplan.core.symbols.Symbol
import com.evravio.magicplan.core.symbols.SymbolsManager
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolPickerListListener
import com.evravio.magicplan.ui.symbols.models.SymbolPickerItem
import com.evravio.magicplan.ui.symbols.views.SymbolPickerSearchView
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.DisplayInfoUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * listItems is swapped only by updateItems; every bind and click reads it by adapter position, so
 * it must stay in step with what the RecyclerView was last told.
 */
class SymbolsPickerAdapter(
    private val listener: ISymbolPickerListListener,
    private var listItems: List<SymbolPickerItem>,
    private var addTask: Boolean
) :
    RecyclerView.Adapter<SymbolsPickerAdapter.AbstractViewHolder>() {

    /**
     * Number of rows of type 0 or 1 in the last list given to updateItems; it stays 0 until the
     * first update and feeds the search label.
     */
    private var searchCount: Int = 0
    /**
     * Held weakly so the adapter does not keep the view alive; get() can return null after
     * collection, so every use goes through a safe call.
     */
    private var searchView: WeakReference<SymbolPickerSearchView>? = null
    var searchQuery: String = ""
    /**
     * Symbol ids whose checkbox is checked on bind; null means no row is checked.
     */
    var listSelectedItems: List<String>? = null
    var isSingleChoiceEnabled: Boolean = false
    var shouldDisplayModuleButtons = true
    /**
     * Symbol id to custom flag, filled on the first bind of each id and never cleared, so later
     * changes to a symbol's custom flag are not picked up. The details click reads it and treats a
     * missing entry as not custom.
     */
    private val mapSymbolIdAndIsCustom: HashMap<String, Boolean> = hashMapOf()
    /**
     * Serializes updateItems so each diff is computed against the list that the previous update
     * installed; overlapping updates could otherwise diff against the same old list and dispatch
     * changes that do not match the data.
     */
    private val updateMutex = Mutex()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {

        // View types: 1 symbol, 6 empty favorites, 7 empty "my items", 3 search, 4 section title,
        // and any other value becomes a category row.
        return when (viewType) {
            // Symbol
            1 -> {
                // Create view and view holder
                SymbolViewHolder(
                    parent.inflateChildView(R.layout.item_estimator_symbols_symbol)
                )
            }
            // Empty favorites
            6 -> {
                // Create view and view holder
                EmptyFavoriteViewHolder(
                    parent.inflateChildView(R.layout.item_estimator_empty_favorite)
                )
            }
            // Empty "my items"
            7 -> {
                // Create view and view holder
                EmptyMyItemsViewHolder(
                    parent.inflateChildView(R.layout.item_estimator_empty_my_items)
                ).apply {
                    // Set once at creation because onBindViewHolder has no branch for types 6 and
                    // 7; those rows show only their inflated layout.
                    this.emptyListLabel.setOnClickListener {
                        listener.onEmptyListLabelClick()
                    }
                }
            }
            // Search field
            3 -> {
                // Create view and view holder
                val view = SymbolPickerSearchView(parent.context, listener)
                // Each newly created search row replaces the reference, so later calls reach the
                // most recent search view.
                searchView = WeakReference(view)
                SearchViewHolder(view)
            }
            // Section title
            4 -> {
                SectionTitleViewHolder(
                    parent.inflateChildView(R.layout.item_estimator_symbols_section)
                )
            }
            // Category
            else -> {
                // Create view and view holder
                val viewHolder = CategoryViewHolder(
                    parent.inflateChildView(R.layout.item_estimator_symbols_category)
                )

                // Set onclick listener to handle selection
                viewHolder.itemView.setOnClickListener { _ ->
                    if (viewHolder.adapterPosition >= 0) {
                        // Read at click time, not captured at bind, so it follows list updates; a
                        // negative position (holder detached or being removed) is skipped, and a
                        // null category reports an empty id.
                        val category = listItems[viewHolder.adapterPosition].category
                        val id = category?.id ?: ""
                        listener.onCategoryClick(id)
                    }
                }

                viewHolder
            }
        }
    }

    /**
     * The casts rely on getItemViewType having returned the same type for this position when the
     * holder was created; types 6 and 7 are not bound.
     */
    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {

        val item = listItems[position]

        // Call the wanted type
        when (item.type) {
            1 -> onBindSymbol(holder as SymbolViewHolder, item)
            0 -> onBindCategory(holder as CategoryViewHolder, item)
            3 -> onBindSearchField(holder as SearchViewHolder)
            4 -> onBindSection(holder as SectionTitleViewHolder, item)
        }
    }

    /**
     * Bind a category item
     */
    private fun onBindCategory(holder: CategoryViewHolder, item: SymbolPickerItem) {
        holder.categoryName.text = item.label
        // The image view is given the item's category and custom flag to draw itself.
        holder.categoryImage.init(
            holder.itemView.context,
            item.category,
            item.isCustomItem
        )
    }

    /**
     * Bind a symbol item
     */
    private fun onBindSymbol(holder: SymbolViewHolder, item: SymbolPickerItem) {

        val context = holder.itemView.context

        holder.symbolName.text = item.label
        // Example: with ["a", "b"] selected, a symbol with id "b" is checked; with a null list
        // every row is unchecked.
        holder.symbolCheckBox.isChecked = listSelectedItems?.contains(item.symbol?.id) ?: false

        // Cache whether the symbol is a custom one
        val isCustomSymbol = if (mapSymbolIdAndIsCustom.containsKey(item.symbol?.id)) {
            mapSymbolIdAndIsCustom[item.symbol?.id] == true
        } else {
            // First bind of this id stores its custom flag; the !! throws if a symbol row has a
            // null symbol.
            mapSymbolIdAndIsCustom[item.symbol!!.id] = item.symbol?.isCustom == true
            mapSymbolIdAndIsCustom[item.symbol?.id] == true
        }

        // Show details only for tasks and custom symbols
        holder.symbolDetails.visibility =
            if (item.symbol?.isTask == true || isCustomSymbol) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The more menu, whose only action is delete, is offered for custom symbols only.
        holder.symbolMoreMenu.visibility =
            if (isCustomSymbol) View.VISIBLE else View.GONE

        // Both branches set the icon because holders are recycled and would otherwise keep the
        // previous row's star.
        if (item.isFavoriteSymbol) {
            ColorUtils.setTintedDrawableInView(
                holder.symbolFavorite,
                R.drawable.icon_star_filled,
                R.color.warning_yellow,
                context
            )
        } else {
            ColorUtils.setTintedDrawableInView(
                holder.symbolFavorite,
                R.drawable.icon_star_outline,
                R.color.color_primary,
                context
            )
        }

        // When the symbol is null, none of the price, SKU or typeface fields below are touched.
        item.symbol?.let { symbol ->
            if (symbol.isModule) {
                // Bind subitems count
                val subItemsCount = symbol.getSubItemsCount()
                // Singular is used unless the count exceeds 1, so 0 and 1 both take the Task
                // string.
                val tasksLabel = context.getString(
                    if (subItemsCount > 1) R.string.Tasks else R.string.Task
                )

                // String.format with "%d %s": 3 sub-items give "3" followed by a space and the
                // Tasks string.
                holder.symbolPrice.text =
                    TASKS_COUNT_FORMATTER.format(subItemsCount, tasksLabel)
                holder.symbolSku.text = ""

                // Each branch sets the typeface explicitly so a recycled module row does not leave
                // bold text on a task row.
                holder.symbolName.setTypeface(null, Typeface.BOLD)
            } else if (symbol.isTask) {

                holder.symbolPrice.text = item.price
                holder.symbolSku.text = item.sku
                holder.symbolName.setTypeface(null, Typeface.NORMAL)
            } else {
                holder.symbolPrice.text = ""
                holder.symbolSku.text = ""
                holder.symbolName.setTypeface(null, Typeface.NORMAL)
            }

            // SKU and price are shown only on tablets, so on phones even a module's task count
            // stays hidden.
            holder.symbolSku.visibility = if (DisplayInfoUtil.isDeviceTablet()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.symbolPrice.visibility = if (DisplayInfoUtil.isDeviceTablet()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Bind a search field
     */
    private fun onBindSearchField(holder: SearchViewHolder) {
        // Update the search text
        holder.searchView.setText(searchQuery)

        // Update the label (match count)
        searchView?.get()?.updateSearchLabel(searchCount, searchQuery)
    }

    /**
     * Bind a section title
     */
    private fun onBindSection(holder: SectionTitleViewHolder, item: SymbolPickerItem) {
        holder.sectionTitle.text = item.label
    }

    /**
     * Positions past the end of the list report type 4, a section title.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < listItems.size) {
            listItems[position].type
        } else {
            4
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Update adapter items
     */
    fun updateItems(listNewItems: List<SymbolPickerItem>, currentCategoryId: String) {
        // Runs on the main thread in GlobalScope, so the call returns at once and the coroutine is
        // not tied to any lifecycle; the list changes only once the diff finishes.
        GlobalScope.launch(Dispatchers.Main) {
            updateMutex.withLock {
                // Computed before the swap so the callback compares the still-current list with
                // the new one.
                val result =
                    calculateItemsDiff(listNewItems)

                // Update items
                listItems = listNewItems

                // Get the count of categories and symbols that match the filter
                searchCount = listNewItems.count {
                    // Example: search, section, category, symbol, symbol gives 3; search and
                    // section rows are not counted.
                    it.type == 0 || it.type == 1
                }

                // Update search title
                searchView?.get()?.updateSearchLabel(searchCount, searchQuery)

                // An empty id gives an empty category name; otherwise the name is looked up
                // through SymbolsManager.
                val categoryName = if (currentCategoryId.isEmpty())
                    ""
                else
                    SymbolsManager.getCategory(currentCategoryId).name

                searchView?.get()?.updateSearchCategory(categoryName)

                // Update the items differences
                result.dispatchUpdatesTo(this@SymbolsPickerAdapter)
            }
        }
    }

    private suspend fun calculateItemsDiff(listNewItems: List<SymbolPickerItem>): DiffUtil.DiffResult {

        // listItems is read when this block runs; callers hold updateMutex, so it is the list
        // installed by the last update.
        return withContext(Dispatchers.IO) {
            DiffUtil.calculateDiff(
                SymbolsListDiffCallback(
                    listItems,
                    listNewItems
                )
            )
        }
    }

    /**
     * Class for the list difference callback
     */
    private inner class SymbolsListDiffCallback(
        private val listOldItems: List<SymbolPickerItem>,
        private val listNewItems: List<SymbolPickerItem>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = listOldItems.size

        override fun getNewListSize(): Int = listNewItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity and content both use equals, so an item whose data changed is reported as a
            // removal plus an insertion rather than a change.
            return listOldItems[oldItemPosition] == listNewItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return listOldItems[oldItemPosition] == listNewItems[newItemPosition]
        }
    }

    /**
     * Class to handle a category item
     */
    class CategoryViewHolder(view: View) : AbstractViewHolder(view) {
        /**
         * The !! calls throw at holder creation if the inflated layout lacks these ids; the same
         * holds for every holder below.
         */
        val categoryName = itemView.findViewById<TextView>(R.id.categoryName)!!
        val categoryImage = itemView.findViewById<SymbolViewLayout>(R.id.categoryImage)!!
    }

    /**
     * Class to handle a symbol item
     */
    inner class SymbolViewHolder(view: View) : AbstractViewHolder(view) {

        val symbolName = itemView.findViewById<TextView>(R.id.symbolName)!!
        val symbolPrice = itemView.findViewById<TextView>(R.id.symbolPrice)!!
        val symbolCheckBox = itemView.findViewById<CheckBox>(R.id.symbolCheckbox)!!
        val symbolDetails = itemView.findViewById<ImageView>(R.id.symbolDetails)!!
        val symbolFavorite = itemView.findViewById<ImageView>(R.id.symbolFavorite)!!
        val symbolMoreMenu = itemView.findViewById<ImageView>(R.id.symbolMoreMenu)!!
        val symbolSku = itemView.findViewById<TextView>(R.id.symbolSku)!!

        init {
            itemView.setOnClickListener {
                // callOnClick only runs the checkbox's listener without toggling it, so the check
                // state is flipped by hand first to match a direct tap.
                symbolCheckBox.isChecked = !symbolCheckBox.isChecked
                symbolCheckBox.callOnClick()
            }

            symbolCheckBox.setOnClickListener { _ ->
                if (adapterPosition >= 0) {
                    // Reports the symbol and whether the row came from the most-often-used list;
                    // the checkbox state itself is not passed.
                    listener.onItemSelected(
                        listItems[adapterPosition].symbol,
                        listItems[adapterPosition].isFromMostOftenUsed
                    )
                }
            }

            symbolDetails.setOnClickListener { _ ->
                if (adapterPosition >= 0) {
                    val symbol = listItems[adapterPosition].symbol
                    symbol?.let {
                        // A missing cache entry counts as not custom, so the row opens details
                        // rather than edit.
                        val isCustomSymbol =
                            mapSymbolIdAndIsCustom[it.id]
                        if (isCustomSymbol == true) {
                            listener.onEditTaskClick(listItems[adapterPosition].symbol)
                        } else {
                            listener.onDetailsTaskClick(listItems[adapterPosition].symbol)
                        }
                    }
                }
            }

            symbolFavorite.setOnClickListener { _ ->
                if (adapterPosition >= 0) {
                    listener.onFavoriteClick(listItems[adapterPosition].symbol)
                }
            }

            symbolMoreMenu.setOnClickListener {
                if (adapterPosition >= 0) {
                    // The symbol is looked up at click time; a null symbol opens no menu.
                    openSymbolMoreMenu(symbolMoreMenu, listItems[adapterPosition].symbol)
                }
            }
        }

    }

    /**
     * Class to handle a section title
     */
    class SectionTitleViewHolder(view: View) : AbstractViewHolder(view) {
        val sectionTitle = itemView.findViewById<TextView>(R.id.sectionTitle)!!
    }

    /**
     * Handle empty favourite symbol section
     */
    class EmptyFavoriteViewHolder(view: View) : AbstractViewHolder(view) {
    }

    /**
     * Class to handle empty items
     */
    class EmptyMyItemsViewHolder(view: View) : AbstractViewHolder(view) {
        val emptyListLabel = itemView.findViewById<TextView>(R.id.emptyMyItemLabel)!!
    }

    /**
     * Class to handle the search field
     */
    inner class SearchViewHolder(view: View) : AbstractViewHolder(view) {

        val searchView = itemView.findViewById<EditText>(R.id.searchField)!!

        init {
            // Update search text on filter
            searchView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Binding calls setText with searchQuery, which fires this callback; the
                    // equality check skips that echo. searchQuery is not updated here, so each
                    // keystroke that differs from it is reported.
                    if (searchQuery != s.toString()) {
                        listener.onSearchQueryUpdated(s.toString())
                    }
                }
            })
        }
    }

    abstract class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set trades for the search view
     */
    fun setTradesForSearch(
        listTrades: List<String>?,
        selectedTrades: List<String>
    ) {
        /**
         * Does nothing until the search row has been created, or if its view has been collected.
         */
        searchView?.get()?.updateAvailableTrades(listTrades, selectedTrades)
    }

    /**
     * Reset the search query
     */
    fun resetSearch() {
        // Hides the keyboard before clearing; both steps are skipped when no search view is held.
        searchView?.get()?.let {
            it.closeKeyboard()
            it.clearSearch()
        }
    }

    fun addedFromResearch(): Boolean {
        val searchField: EditText? =
            searchView?.get()?.findViewById(R.id.searchField)
        // True only when the search field holds text; false when no search view is held.
        if (searchField?.text?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun clearSelections() {
        listSelectedItems = null
        // A full rebind is needed because every visible checkbox reads listSelectedItems on bind.
        notifyDataSetChanged()
    }

    /**
     * Reset checkbox selection
     */
    fun resetCheckbox() {
        listSelectedItems = null
        // Same effect as clearSelections: clears the selection and rebinds every row.
        notifyDataSetChanged()
    }

    /**
     * Show the more menu of a symbol
     */
    private fun openSymbolMoreMenu(view: View, symbol: Symbol?) {
        symbol?.let {
            val popup = PopupMenu(view.context, view)

            // Remove symbol from estimator
            val deleteMenuItem =
                popup.menu.add(view.context.getString(R.string.Delete))
            // Returning true marks every menu click as handled; only the delete item triggers the
            // listener.
            popup.setOnMenuItemClickListener { menuItem ->

                if (menuItem == deleteMenuItem) {
                    listener.onDeleteTaskClick(symbol)
                }
                true
            }

            popup.show()
        }
    }

    companion object {
        /**
         * Used with the task count and the Task/Tasks label in onBindSymbol.
         */
        const val TASKS_COUNT_FORMATTER = "%d %s"
    }

}
