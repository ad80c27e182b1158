/*
 * Provides the search bar above the estimator symbol picker: a text field, a close button, a
 * result count label, a no-results view, a button that toggles between category and everywhere
 * search, and a cloud of trade chips. Focusing the field enters search mode, which reveals the
 * close button, chips and count label. The close button or clearSearch leaves search mode, resets
 * the field and notifies the listener. The owner pushes state in through updateSearchLabel,
 * updateSearchCategory and updateAvailableTrades, and user actions flow back out through the
 * listener's callbacks. The isSearchMode, currentCategory and shouldSearchEverywhere fields are
 * shared by these methods and decide which parts are visible.
 */
package com.evravio.magicplan.ui.symbols.views

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.ucFirst
import com.evravio.magicplan.databinding.ItemEstimatorSymbolsSearchBinding
import com.evravio.magicplan.ui.symbols.interfaces.IEstimatorSymbolPickerListListener
import com.evravio.magicplan.util.ColorUtils
import fisk.chipcloud.ChipCloud
import fisk.chipcloud.ChipCloudConfig

/**
 * The view takes its listener in the constructor, so it can only be created from code and not
 * inflated from XML; the annotation silences the lint check about the missing standard view
 * constructors.
 */
@SuppressLint("ViewConstructor")
class EstimatorSymbolPickerSearchView(context: Context, private val listener: IEstimatorSymbolPickerListListener) :
  FrameLayout(context) {
  //region Fields
  private val binding: ItemEstimatorSymbolsSearchBinding
  /**
   * Set by a focus gain on the search field and cleared by disableSearchMode; the no-results view
   * and the scope button are only shown while it is set.
   */
  private var isSearchMode: Boolean = false

  /**
   * Flipped by the scope button; it decides which label and icon updateSearchCategory shows, and
   * each new value is passed to the listener.
   */
  private var shouldSearchEverywhere: Boolean = false
  /**
   * Empty means no category, and then the scope button stays hidden; a null category is stored as
   * empty.
   */
  private var currentCategory = ""

  /**
   * Built once in init() and reused for every chip cloud that updateAvailableTrades creates.
   */
  private lateinit var chipCloudConfig: ChipCloudConfig

  //endregion
  //region Lifecycle
  init {
    val inflater = LayoutInflater.from(context)
    // Attaches the inflated layout to this view; this must run before init(), which wires
    // listeners onto the bound views.
    binding = ItemEstimatorSymbolsSearchBinding.inflate(inflater, this, true)

    this.init()
  }
  //endregion
  //region UI
  private fun init() {
    // Only a focus gain while not already searching enters search mode; losing focus does not
    // leave it, only the close button or clearSearch do.
    this.binding.searchField.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
      if (hasFocus && !this.isSearchMode) {
        this.enableSearchMode()
      }
    }

    this.binding.closeButton.setOnClickListener { this.disableSearchMode() }
    this.binding.searchFieldIcon.setOnClickListener {
      this.binding.searchField.requestFocus() // Give focus to edittext if search image clicked
    }

    this.binding.searchEverywhereLayout.setOnClickListener { this.onSwitchSearchModeClick() }

    chipCloudConfig = ChipCloudConfig()
      .selectMode(ChipCloud.SelectMode.multi)
      .useInsetPadding(true)
      .checkedTextColor(ContextCompat.getColor(context, R.color.white))
      .checkedChipColor(ContextCompat.getColor(context, R.color.color_primary))
      .uncheckedTextColor(ContextCompat.getColor(context, R.color.toolbar_title_black))
      .uncheckedChipColor(ContextCompat.getColor(context, R.color.chip_background))

    // Hide chipGroup
    this.binding.chipGroup.visibility = View.GONE
  }
  //endregion
  //region Private
  private fun enableSearchMode() {
    this.isSearchMode = true
    this.binding.closeButton.visibility = View.VISIBLE
    this.binding.chipGroup.visibility = View.VISIBLE
    this.binding.resultCountLabel.visibility = View.VISIBLE
  }

  private fun disableSearchMode() {
    // Focus moves off the search field first, so a later tap on the field gains focus again and
    // re-enters search mode through the focus listener.
    this.binding.searchLayout.requestFocus()

    this.binding.searchField.setText("")
    this.isSearchMode = false
    this.binding.searchEverywhereLayout.visibility = View.GONE
    this.binding.chipGroup.visibility = View.GONE
    this.binding.resultCountLabel.visibility = View.GONE
    this.binding.searchEmpty.visibility = View.GONE
    this.binding.closeButton.visibility = View.GONE
    closeKeyboard()
    this.binding.searchEmpty.requestFocus()

    this.listener.onSearchModeDisabled()
  }

  fun updateSearchLabel(searchCount: Int, searchQuery: String) {
    // Example: count 0 with query "tap" in search mode shows the no-results view. Count 1 gives
    // the singular text, and count 5 gives the plural text formatted with 5. An empty query or no
    // search mode falls to the last branch and blanks the label.
    if (searchCount == 0 && searchQuery.isNotEmpty() && this.isSearchMode) {
      this.binding.searchEmpty.visibility = View.VISIBLE
      this.binding.resultCountLabel.text = this.resources.getString(R.string.SymbolsNoResultTitle)
    } else if (searchCount > 0 && searchQuery.isNotEmpty() && this.isSearchMode) {
      this.binding.searchEmpty.visibility = View.GONE
      this.binding.searchEverywhereLayout.visibility =
        if (this.currentCategory.isNotEmpty()) View.VISIBLE else View.GONE
      if (searchCount == 1) {
        this.binding.resultCountLabel.text = this.resources.getString(R.string.SymbolsResult)
      } else {
        this.binding.resultCountLabel.text =
          this.resources.getString(R.string.SymbolsResults, searchCount)
      }
    } else {
      this.binding.resultCountLabel.text = ""
      this.binding.searchEverywhereLayout.visibility = View.GONE
      this.binding.searchEmpty.visibility = View.GONE
    }
  }

  fun updateSearchCategory(category: String?) {
    this.currentCategory = category ?: ""
    // When searching everywhere, the label shows the SymbolsSearchIn text with the current
    // category; otherwise it shows the SymbolsSearchEverywhere text. Each branch clears the icon
    // background before tinting its own drawable.
    if (this.shouldSearchEverywhere) {
      this.binding.searchLabel.text =
        this.resources.getString(R.string.SymbolsSearchIn, this.currentCategory)
      this.binding.searchIcon.background = null
      ColorUtils.setTintedDrawableInView(
        this.binding.searchIcon,
        R.drawable.icon_estimate_search_group,
        R.color.color_primary,
        context)
    } else {
      this.binding.searchLabel.text = this.resources.getString(R.string.SymbolsSearchEverywhere)
      this.binding.searchIcon.background = null
      ColorUtils.setTintedDrawableInView(
        this.binding.searchIcon,
        R.drawable.icon_estimate_search_categories,
        R.color.color_primary,
        context)
    }

    // Refresh visibility
    this.binding.searchEverywhereLayout.visibility =
      if ((this.currentCategory.isNotEmpty()) && this.isSearchMode) View.VISIBLE else View.GONE
  }

  private fun onSwitchSearchModeClick() {
    // The flag is flipped and the label refreshed before the listener receives the new value.
    this.shouldSearchEverywhere = !this.shouldSearchEverywhere
    this.updateSearchCategory(this.currentCategory)

    this.listener.onChangeSearchMode(this.shouldSearchEverywhere)
  }

  fun updateAvailableTrades(listTrades: List<String>?, listSelectedTrades: List<String>) {
    // Old chips are always removed; with a null, empty or single-entry trade list no new cloud is
    // built, so the group stays empty.
    this.binding.chipGroup.removeAllViews()

    if ((listTrades?.size ?: 0) > 1) {
      val cloud = ChipCloud(context, this.binding.chipGroup, this.chipCloudConfig)

      listTrades?.forEach { cloud.addChip(it.ucFirst()) }
      listSelectedTrades.forEach { selectedTrade: String ->
        val tradeIndex = listTrades?.indexOf(selectedTrade) ?: -1
        if (tradeIndex >= 0) cloud.setChecked(tradeIndex)
      }

      cloud.setListener { selectedIndex: Int, selected: Boolean, _: Boolean ->
        val oldTradeIndex = listSelectedTrades.indexOf(listTrades!![selectedIndex])
        this.listener.onTradeChipClick(listTrades[selectedIndex], oldTradeIndex, selected)
      }
    }
  }

  fun closeKeyboard() {
    // Any failure, such as the system service not being an InputMethodManager, is caught and only
    // printed.
    try {
      val imm = this.context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(binding.searchField.windowToken, 0)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun clearSearch() {
    // With count 0 and an empty query, the label update takes its last branch, blanking the count
    // and hiding the scope and no-results views, before search mode is left and the listener is
    // told.
    this.updateSearchLabel(0, "")
    this.binding.searchField.text.clear()
    this.disableSearchMode()
  }
  //endregion
}
