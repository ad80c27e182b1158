/*
 * Provides the search header of the symbol picker: focusing the field enters search mode, which
 * reveals the close button, trade chips and a result count. While searching, a switch row toggles
 * between searching the current category and searching everywhere. isSearchMode and
 * currentCategory decide what updateSearchLabel and updateSearchCategory show, so the owner feeds
 * in the category, result counts and trade lists. Changes go back through the listener.
 */
package com.evravio.magicplan.ui.symbols.views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.ucFirst
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolPickerListListener
import com.evravio.magicplan.util.ColorUtils

import fisk.chipcloud.ChipCloud
import fisk.chipcloud.ChipCloudConfig
import fisk.chipcloud.ChipListener

import kotlinx.android.synthetic.main.item_estimator_symbols_search.view.*

class SymbolPickerSearchView(context: Context, private val listener: ISymbolPickerListListener) : FrameLayout(context) {

    private var isSearchMode: Boolean = false

    private var shouldSearchEverywhere: Boolean = false

    // Built in init before any chips are added.
    private lateinit var chipCloudConfig: ChipCloudConfig

    // Empty means no current category, and the switch row stays hidden.
    private var currentCategory: String = ""


    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.item_estimator_symbols_search, this)
        // Losing focus never leaves search mode; that happens only through the close button or
        // clearSearch.
        searchField.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !isSearchMode) {
                enableSearchMode()
            }
        }
        closeButton.setOnClickListener {
            disableSearchMode()
        }
        searchFieldIcon.setOnClickListener {
            searchField.requestFocus()
        }
        searchEverywhereLayout.setOnClickListener {
            onSwitchSearchModeClick()
        }

        chipCloudConfig = ChipCloudConfig()
            .selectMode(ChipCloud.SelectMode.multi)
            .useInsetPadding(true)
            .checkedTextColor(ContextCompat.getColor(context, R.color.white))
            .checkedChipColor(ContextCompat.getColor(context, R.color.color_primary))
            .uncheckedTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.toolbar_title_black
                )
            )
            .uncheckedChipColor(ContextCompat.getColor(context, R.color.chip_background))

        chipGroup.visibility = View.GONE
    }

    private fun enableSearchMode() {
        isSearchMode = true

        closeButton.visibility = View.VISIBLE

        chipGroup.visibility = View.VISIBLE

        resultCountLabel.visibility = View.VISIBLE

        (context as BaseActivity).logEvent("NewSymbols::Search")
    }

    private fun disableSearchMode() {
        // Moving focus off the field first lets a later tap fire the focus listener again and
        // re-enter search mode.
        searchLayout.requestFocus()
        searchField.setText("")

        isSearchMode = false

        searchEverywhereLayout.visibility = View.GONE

        chipGroup.visibility = View.GONE

        resultCountLabel.visibility = View.GONE
        searchEmpty.visibility = View.GONE

        closeButton.visibility = View.GONE

        closeKeyboard()

        searchEmpty.requestFocus()

        // The listener is told only after the view has been reset.
        listener.onSearchModeDisabled()
    }

    // For example, 0 results for "tile" shows the empty message, 1 shows the singular label, and 3
    // formats the plural string with 3. An empty query or being outside search mode clears the
    // label.
    fun updateSearchLabel(searchCount: Int, searchQuery: String) {
        if (searchCount == 0 && searchQuery.isNotEmpty() && isSearchMode) {
            searchEmpty.visibility = View.VISIBLE

            resultCountLabel.text = resources.getString(R.string.SymbolsNoResultTitle)
        } else if (searchCount > 0 && searchQuery.isNotEmpty() && isSearchMode) {
            searchEmpty.visibility = View.GONE

            searchEverywhereLayout.visibility =
                if (currentCategory.isNotEmpty()) View.VISIBLE else View.GONE

            if (searchCount == 1) {
                resultCountLabel.text = resources.getString(R.string.SymbolsResult)
            } else {
                resultCountLabel.text = resources.getString(R.string.SymbolsResults, searchCount)
            }
        } else {
            resultCountLabel.text = ""

            searchEverywhereLayout.visibility = View.GONE

            searchEmpty.visibility = View.GONE
        }
    }

    fun updateSearchCategory(category: String?) {
        // A null category becomes empty, which hides the switch row.
        currentCategory = category ?: ""
        // When searching everywhere, the row reads SymbolsSearchIn formatted with the category;
        // otherwise it reads SymbolsSearchEverywhere.
        if (shouldSearchEverywhere) {
            searchLabel.text = resources.getString(R.string.SymbolsSearchIn, currentCategory)
            searchIcon.background = null
            ColorUtils.setTintedDrawableInView(
                searchIcon,
                R.drawable.icon_estimate_search_group,
                R.color.color_primary,
                context
            )
        } else {
            searchLabel.text = resources.getString(R.string.SymbolsSearchEverywhere)
            searchIcon.background = null
            ColorUtils.setTintedDrawableInView(
                searchIcon,
                R.drawable.icon_estimate_search_categories,
                R.color.color_primary,
                context
            )
        }

        searchEverywhereLayout.visibility =
            if (currentCategory.isNotEmpty() && isSearchMode) View.VISIBLE else View.GONE
    }

    private fun onSwitchSearchModeClick() {
        // The flag is flipped first, so both the redrawn row and the listener see the new mode.
        shouldSearchEverywhere = !shouldSearchEverywhere
        updateSearchCategory(currentCategory)

        listener.onChangeSearchMode(shouldSearchEverywhere)
    }

    fun updateAvailableTrades(listTrades: List<String>?, listSelectedTrades: List<String>) {
        // Old chips are removed first, so a null, empty or single-trade list leaves no chips at
        // all.
        chipGroup.removeAllViews()
        if (listTrades?.size ?: 0 > 1) {
            val cloud = ChipCloud(context, chipGroup, chipCloudConfig)
            listTrades?.forEach {
                cloud.addChip(it.ucFirst())
            }
            listSelectedTrades.forEach {
                // Selected trades that are missing from listTrades are skipped.
                val index = listTrades?.indexOf(it) ?: -1
                if (index >= 0) {
                    cloud.setChecked(index)
                }
            }
            // Chips are checked before this listener is attached, so the initial checks send no
            // events.
            cloud.setListener(object : ChipListener {
                override fun chipCheckedChange(index: Int, checked: Boolean, userClick: Boolean) {
                    listener.onTradeChipClick(
                        listTrades!![index],
                        listSelectedTrades.indexOf(listTrades[index]),
                        checked
                    )
                }
            })
        }
    }

    fun closeKeyboard() {
        // Any failure while hiding the keyboard is printed and ignored.
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchField.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearSearch() {
        // Resets the labels and text before disableSearchMode, which also notifies the listener.
        updateSearchLabel(0, "")
        searchField.text.clear()
        disableSearchMode()
    }
}
