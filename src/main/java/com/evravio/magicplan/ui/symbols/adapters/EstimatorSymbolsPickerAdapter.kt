/*
 * Feeds a RecyclerView that shows a symbol picker made of category rows, symbol rows, section
 * titles, a search field and empty-state placeholders, and turns their taps into calls on the
 * supplied listener. New lists arrive through updateItems, which diffs them against the current
 * list off the main thread and applies only the newest result. The adapter keeps a weak reference
 * to the search view it created, so the search label, category name and trades can be pushed to it
 * later. Checkbox state comes from listSelectedItems, and whether a symbol is custom is looked up
 * once per id and then cached.
 */
package com.evravio.magicplan.ui.symbols.adapters

import android.annotation.SuppressLint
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
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.extensions.inflateChildView
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.ui.symbols.interfaces.IEstimatorSymbolPickerListListener
import com.evravio.magicplan.ui.symbols.models.EstimatorSymbolPickerItem
import com.evravio.magicplan.ui.symbols.views.EstimatorSymbolPickerSearchView
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.DisplayInfoUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    Symbols picker list Adapter
 */
class EstimatorSymbolsPickerAdapter(
        private val listener: IEstimatorSymbolPickerListListener,
        private var listItems: List<EstimatorSymbolPickerItem>
) : RecyclerView.Adapter<EstimatorSymbolsPickerAdapter.AbstractViewHolder>() {

    companion object {
        /**
         * Used with a count and the singular or plural task word, so a module with 3 sub-items
         * shows the number, a space, then the Tasks string.
         */
        const val TASKS_COUNT_FORMATTER = "%d %s"
    }

    var isSingleChoiceEnabled = false
    /**
     * Ids of the symbols whose checkboxes are shown checked; null means none are checked.
     */
    var listSelectedItems: List<String>? = null

    var shouldDisplayModuleButtons = true

    /**
     * Number of category and symbol rows in the last applied list, shown by the search view's
     * label.
     */
    private var searchCount = 0
    var searchQuery = ""

    /**
     * Counter that lets updateItems drop a diff when a newer update started while it was
     * computing.
     */
    private var updateGeneration = 0

    /**
     * Held weakly and replaced each time a search holder is created, so later updates reach only
     * the latest search view and do nothing once it is gone.
     */
    private var searchView: WeakReference<EstimatorSymbolPickerSearchView>? = null

    /**
     * Per symbol id, whether SymbolManager reported it as custom; entries are added during binding
     * and are not removed anywhere here.
     */
    private val mapSymbolIdAndIsCustom = HashMap<String, Boolean>()

    // View types: 0 category, 1 symbol, 3 search field, 4 section title, 6 empty favorites, 7 empty "my items"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return when (viewType) {
            EstimatorSymbolPickerItem.TYPE_SYMBOL -> {
                SymbolViewHolder(parent.inflateChildView(R.layout.item_estimator_symbols_symbol))
            }
            EstimatorSymbolPickerItem.TYPE_SECTION -> {
                val itemView = parent.inflateChildView(R.layout.item_estimator_symbols_section)
                SectionTitleViewHolder(itemView)
            }
            EstimatorSymbolPickerItem.TYPE_SEARCH -> {
                val searchViewInstance = EstimatorSymbolPickerSearchView(parent.context, listener)
                // The search view is kept so that updateItems, setTradesForSearch and resetSearch
                // can reach it outside of binding.
                searchView = WeakReference(searchViewInstance)
                SearchViewHolder(searchViewInstance)
            }
            EstimatorSymbolPickerItem.TYPE_EMPTY_MY_ITEMS -> {
                val itemView = parent.inflateChildView(R.layout.item_estimator_empty_my_items)
                val holder = EmptyMyItemsViewHolder(itemView)
                holder.emptyListLabel.setOnClickListener { listener.onEmptyListLabelClick() }
                holder
            }
            EstimatorSymbolPickerItem.TYPE_EMPTY_FAVORITE -> {
                val itemView = parent.inflateChildView(R.layout.item_estimator_empty_favorite)
                EmptyFavoriteViewHolder(itemView)
            }
            else -> {
                val itemView = parent.inflateChildView(R.layout.item_estimator_symbols_category)
                val holder = CategoryViewHolder(itemView)
                itemView.setOnClickListener {
                    // adapterPosition is negative while the holder has no valid position, so the
                    // check avoids indexing the list with it; a row without a category reports an
                    // empty id.
                    if (holder.adapterPosition >= 0) {
                        listener.onCategoryClick(listItems[holder.adapterPosition].category?.getID() ?: "")
                    }
                }
                holder
            }
        }

    }

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        val item = listItems[position]
        // Each cast matches the holder built for the same type, because getItemViewType returns
        // the item's own type; empty-favorite rows, and any type not listed, need no binding.
        when (item.type) {
            EstimatorSymbolPickerItem.TYPE_CATEGORY -> onBindCategory(holder as CategoryViewHolder, item)
            EstimatorSymbolPickerItem.TYPE_SYMBOL -> onBindSymbol(holder as SymbolViewHolder, item)
            EstimatorSymbolPickerItem.TYPE_SEARCH -> onBindSearchField(holder as SearchViewHolder)
            EstimatorSymbolPickerItem.TYPE_SECTION -> onBindSection(holder as SectionTitleViewHolder, item)
            EstimatorSymbolPickerItem.TYPE_EMPTY_MY_ITEMS -> onBindEmptyView(holder as EmptyMyItemsViewHolder)
        }
    }

    private fun onBindCategory(holder: CategoryViewHolder, item: EstimatorSymbolPickerItem) {
        holder.categoryName.text = item.label
        holder.categoryImage.init(holder.itemView.context, item.category, item.isCustomItem)
    }

    @Suppress("deprecation")
    private fun onBindSymbol(holder: SymbolViewHolder, item: EstimatorSymbolPickerItem) {
        val context = holder.itemView.context

        holder.symbolName.text = item.label
        // A null selection list counts as not selected.
        holder.symbolCheckBox.isChecked = listSelectedItems?.contains(item.symbol?.getID()) ?: false

        // The first bind of a symbol id asks SymbolManager and stores the answer; later binds and
        // the details click read the cache, so a symbol row must carry a non-null symbol because
        // that first lookup dereferences it with !!.
        val isCustom = if (mapSymbolIdAndIsCustom.containsKey(item.symbol?.getID())) {
            mapSymbolIdAndIsCustom[item.symbol?.getID()] == true
        } else {
            mapSymbolIdAndIsCustom[item.symbol!!.getID()] = SymbolManager.isCustom(item.symbol?.getID())
            mapSymbolIdAndIsCustom[item.symbol?.getID()] == true
        }

        // Tasks and custom symbols show the details icon; only custom symbols show the more menu.
        holder.symbolDetails.visibility = if (item.symbol?.isTask() == true || isCustom) {
            View.VISIBLE
        } else View.GONE

        holder.symbolMoreMenu.visibility = if (isCustom) View.VISIBLE else View.GONE

        if (item.isFavoriteSymbol) {
            ColorUtils.setTintedDrawableInView(holder.symbolFavorite, R.drawable.icon_star_filled, R.color.warning_yellow, context)
        } else {
            ColorUtils.setTintedDrawableInView(holder.symbolFavorite, R.drawable.icon_star_outline, R.color.color_primary, context)
        }

        item.symbol?.let { symbol ->
            when {
                symbol.isModule() -> {
                    val itemsCount = symbol.getSubItems().size
                    // Only a count above 1 takes the plural, so 0 and 1 both use the singular
                    // string.
                    val tasksTitle = context.getString(if (itemsCount > 1) R.string.Tasks else R.string.Task)

                    holder.symbolPrice.text = String.format(TASKS_COUNT_FORMATTER, itemsCount, tasksTitle)
                    holder.symbolSku.text = ""
                    // The typeface is set in every branch because holders are recycled, and a bold
                    // module name would otherwise carry over to a task row bound later.
                    holder.symbolName.setTypeface(null, Typeface.BOLD)
                }
                symbol.isTask() -> {
                    holder.symbolPrice.text = item.price
                    holder.symbolSku.text = item.sku
                    holder.symbolName.setTypeface(null, Typeface.NORMAL)
                }
                else -> {
                    holder.symbolPrice.text = ""
                    holder.symbolSku.text = ""
                    holder.symbolName.setTypeface(null, Typeface.NORMAL)
                }
            }

            // SKU and price are shown only on tablets, and are set only when the item has a
            // symbol.
            holder.symbolSku.visibility = if(DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE
            holder.symbolPrice.visibility = if(DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE
        }
    }

    private fun onBindSearchField(holder: SearchViewHolder) {
        // The text watcher ignores text equal to searchQuery, so restoring the query here does not
        // report a new search to the listener.
        holder.searchView.setText(searchQuery)
        searchView?.get()?.updateSearchLabel(searchCount, searchQuery)
    }

    private fun onBindSection(holder: SectionTitleViewHolder, item: EstimatorSymbolPickerItem) {
        holder.sectionTitle.text = item.label
    }

    private fun onBindEmptyView(holder: EmptyMyItemsViewHolder) {
        // The placeholder is shown only to users who are not signed in.
        holder.emptyItemPlaceholderContainer.visibility = if (!AppState.isSignedIn()) View.VISIBLE else View.GONE
    }

    // Positions past the end of the list fall back to the section title type
    override fun getItemViewType(position: Int): Int {
        return if (position >= listItems.size) EstimatorSymbolPickerItem.TYPE_SECTION else listItems[position].type
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    fun updateItems(listNewItems: List<EstimatorSymbolPickerItem>, currentCategoryId: String) {
        // Example: calls A and B get generations 1 and 2; if A's diff finishes after B started,
        // updateGeneration is 2, so A returns without touching the list.
        val generation = ++updateGeneration
        GlobalScope.launch(Dispatchers.Main) {
            // The diff runs on the IO dispatcher against the list held when it runs; the coroutine
            // resumes on the main thread before any adapter state is changed.
            val result = calculateItemsDiff(listNewItems)
            if (generation != updateGeneration) return@launch

            // The new list is stored before dispatchUpdatesTo, because the notifications it sends
            // trigger binds that read listItems.
            listItems = listNewItems
            // Only categories and symbols count as search results
            searchCount = listNewItems.count { it.type == EstimatorSymbolPickerItem.TYPE_CATEGORY || it.type == EstimatorSymbolPickerItem.TYPE_SYMBOL }
            searchView?.get()?.updateSearchLabel(searchCount, searchQuery)

            // An empty category id means no parent category, which shows as an empty name.
            val parentName = if (currentCategoryId.isEmpty()) "" else SymbolManager.get().getCategory(currentCategoryId).getName()
            searchView?.get()?.updateSearchCategory(parentName)

            result.dispatchUpdatesTo(this@EstimatorSymbolsPickerAdapter)
        }
    }

    private suspend fun calculateItemsDiff(listNewItems: List<EstimatorSymbolPickerItem>) =
            withContext(Dispatchers.IO) {
                DiffUtil.calculateDiff(SymbolsListDiffCallback(listItems, listNewItems))
            }

    /**
     * Does nothing while no search view exists.
     */
    fun setTradesForSearch(listTrades: List<String>?, selectedTrades: List<String>) {
        (searchView)?.get()?.updateAvailableTrades(listTrades, selectedTrades)
    }

    fun resetSearch() {
        // Closes the keyboard and clears the search on the current search view, if there is one.
        if (searchView?.get() != null) {
            searchView?.get()!!.closeKeyboard()
            searchView?.get()!!.clearSearch()
        }
    }

    fun addedFromResearch(): Boolean {
        // True only when a search view exists and its field holds text; a missing view or field
        // counts as no text.
        return !searchView?.get()?.findViewById<EditText>(R.id.searchField)?.text.isNullOrEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelections() {
        // Clearing the list and rebinding every row leaves all checkboxes unchecked.
        listSelectedItems = null
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetCheckbox() {
        // Has the same effect as clearSelections.
        listSelectedItems = null
        notifyDataSetChanged()
    }

    /**
     * Shows a popup with one Delete entry that passes the symbol to listener.onDeleteTaskClick; a
     * null symbol opens no menu.
     */
    private fun openSymbolMoreMenu(parent: View, symbol: Symbol?) {
        symbol?.let {
            val popup = PopupMenu(parent.context, parent)
            val deleteOption = popup.menu.add(parent.context.getString(R.string.Delete))
            popup.setOnMenuItemClickListener { item ->
                when (item) {
                    deleteOption -> listener.onDeleteTaskClick(it)
                }
                true
            }
            popup.show()
        }
    }

    /**
     * Shared base type so one adapter can hold every row kind.
     */
    abstract class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CategoryViewHolder(view: View) : AbstractViewHolder(view) {
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        val categoryImage: SymbolViewLayout = itemView.findViewById(R.id.categoryImage)
    }

    /**
     * Inner, so its click handlers can read listItems, the listener and the custom-symbol cache.
     */
    inner class SymbolViewHolder(view: View) : AbstractViewHolder(view) {
        val symbolName: TextView = itemView.findViewById(R.id.symbolName)
        val symbolPrice: TextView = itemView.findViewById(R.id.symbolPrice)
        val symbolCheckBox: CheckBox = itemView.findViewById(R.id.symbolCheckbox)

        val symbolDetails: ImageView = itemView.findViewById(R.id.symbolDetails)
        val symbolFavorite: ImageView = itemView.findViewById(R.id.symbolFavorite)

        val symbolMoreMenu: ImageView = itemView.findViewById(R.id.symbolMoreMenu)

        val symbolSku: TextView = itemView.findViewById(R.id.symbolSku)

        init {
            itemView.setOnClickListener {
                // callOnClick runs only the checkbox's click listener without toggling it, so the
                // row toggles the box first; a tap on the row and a tap on the box both reach
                // onItemSelected with the new state.
                symbolCheckBox.isChecked = !symbolCheckBox.isChecked
                symbolCheckBox.callOnClick()
            }
            symbolCheckBox.setOnClickListener {
                if (adapterPosition >= 0) {
                    listener.onItemSelected(listItems[adapterPosition].symbol, listItems[adapterPosition].isFromMostOftenUsed)
                }
            }

            symbolDetails.setOnClickListener {
                if (adapterPosition >= 0) {
                    val symbol = listItems[adapterPosition].symbol
                    if (symbol != null) {
                        // Uses the custom flag cached at bind time: custom symbols open the
                        // editor, others open details.
                        if (mapSymbolIdAndIsCustom[symbol.getID()] == true) {
                            listener.onEditTaskClick(listItems[adapterPosition].symbol)
                        } else {
                            listener.onDetailsTaskClick(listItems[adapterPosition].symbol)
                        }
                    }
                }
            }

            symbolFavorite.setOnClickListener {
                if (adapterPosition >= 0) {
                    listener.onFavoriteClick(listItems[adapterPosition].symbol)
                }
            }

            symbolMoreMenu.setOnClickListener {
                if (adapterPosition >= 0) {
                    openSymbolMoreMenu(symbolMoreMenu, listItems[adapterPosition].symbol)
                }
            }
        }
    }

    class EmptyFavoriteViewHolder(view: View) : AbstractViewHolder(view)

    class EmptyMyItemsViewHolder(view: View) : AbstractViewHolder(view) {
        val emptyListLabel: TextView = itemView.findViewById(R.id.emptyMyItemLabel)
        val emptyItemPlaceholderContainer: View = itemView.findViewById(R.id.emptyItemPlaceholderContainer)
    }

    class SectionTitleViewHolder(view: View) : AbstractViewHolder(view) {
        val sectionTitle: TextView = itemView.findViewById(R.id.sectionTitle)
    }

    inner class SearchViewHolder(view: View) : AbstractViewHolder(view) {
        val searchView: EditText = itemView.findViewById(R.id.searchField)

        init {
            searchView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only text that differs from searchQuery is forwarded, which keeps
                    // programmatic setText calls from looping back as new queries.
                    if (searchQuery != query?.toString()) {
                        listener.onSearchQueryUpdated(query.toString())
                    }
                }

            })
        }
    }

    private class SymbolsListDiffCallback(private val listOldItems: List<EstimatorSymbolPickerItem>,
                                          private val listNewItems: List<EstimatorSymbolPickerItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = listOldItems.size
        override fun getNewListSize(): Int = listNewItems.size

        /**
         * Items match only when they are equal, so an item whose contents changed shows up as a
         * removal plus an insertion rather than a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (listOldItems[oldItemPosition] == listNewItems[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Reached only for pairs that areItemsTheSame found equal, so it returns true whenever
            // it is called.
            return (listOldItems[oldItemPosition] == listNewItems[newItemPosition])
        }

    }

}
