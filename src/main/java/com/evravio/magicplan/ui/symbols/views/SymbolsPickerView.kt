/*
 * A FrameLayout that browses symbol categories, searches symbols and lets the user pick, favorite,
 * edit, duplicate or create custom symbols, handing picks to an ISymbolsPickerHost. The view is
 * its own LifecycleOwner and observes two LiveData streams of SymbolsPickerViewModel:
 * categoriesList feeds the category grid and groups feeds the symbol grid, so most actions only
 * change the view model's current category, search filter or duplicate flag and then call
 * refreshData, letting the observers redraw. parentCurrentCategoryId, originalCategoryId and
 * forcedOnBackPressed carry navigation state between category selection, back presses and an
 * automatic dive into a lone category. Every Activity call casts context to BaseActivity, so the
 * view must be hosted by one, and setPlan must be called before creating a custom object or no
 * form is opened.
 */
package com.evravio.magicplan.ui.symbols.views

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.FavoritesCategory
import com.evravio.magicplan.core.swig.NewObjectForm
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ViewSymbolPickerBinding
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.symbols.activities.EditSymbolCategoriesActivity
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapter
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapterItem
import com.evravio.magicplan.ui.symbols.adapters.SymbolsCategoriesAdapter
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsListListener
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsPickerHost
import com.evravio.magicplan.ui.symbols.viewModels.SymbolsPickerViewModel

class SymbolsPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ISymbolsListListener, LifecycleOwner {

    private lateinit var binding: ViewSymbolPickerBinding
    private lateinit var viewModel: SymbolsPickerViewModel
    /**
     * Marked RESUMED in init and DESTROYED in onDestroy; LiveData delivers updates only while this
     * owner is at least STARTED.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    var categoriesAdapter: SymbolsCategoriesAdapter? = null

    private var searchFilter: String? = null
    /**
     * Category to return to on the next onBackPressed; it is reset to the empty root id after one
     * use, so only one level of parent is kept.
     */
    var parentCurrentCategoryId = ""
    /**
     * Set by onCategorySelected; the automatic dive stores the id that was current before it (the
     * empty root id), user clicks store null, and onEditCategoriesClick prefers it over the
     * current category.
     */
    var originalCategoryId: String? = null
    /**
     * Set when the picker dives into a lone category on its own; the next list build then calls
     * the Activity's onBackPressed instead of displaying symbols.
     */
    private var forcedOnBackPressed = false
    var isDisplayingCategories = true
    var areSymbolsUnlocked = true

    // Host notified when a symbol is selected
    private var hostListener: ISymbolsPickerHost? = null

    private var plan: PlanData? = null

    var uploadButtonOpensBrowser: Boolean = AppPreferences.isFeatureEnabled("InBrowserCustomObjects")

    private var searchView: SearchView? = null
    private var selectedSymbolId: String? = null
    /**
     * Null until updateUploadButtonState first runs; readers compare it with == true, so null
     * counts as false.
     */
    private var shouldUploadButtonDisplay: Boolean? = null

    init {
        init()
    }

    private fun init() {
        binding = ViewSymbolPickerBinding.inflate(LayoutInflater.from(context), this, true)
        
        lifecycleRegistry = LifecycleRegistry(this)
        // Jumping straight to RESUMED makes the LiveData observers below active immediately,
        // without waiting for a host lifecycle.
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
        
        // Get ViewModel
        val application = MPApplication.GetInstance()
        // create() builds a fresh view model for this view instead of fetching one kept in a
        // ViewModelStore, so its state lives only as long as this view.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SymbolsPickerViewModel::class.java)
        // The view model receives this view's lifecycle events, including DESTROYED from
        // onDestroy.
        lifecycle.addObserver(viewModel)

        viewModel.categoriesList.observe(this) { list ->
            if (list != null && context != null) {
                updateSymbolsCategoriesAdapter(list)
                // A rebuilt menu collapses the open search, and with it the query; a search's results leave the menu as it is.
                if (searchFilter.isNullOrEmpty()) (context as BaseActivity).invalidateOptionsMenu()
            }
        }

        // Each groups update is a list of categories with their symbols; it is turned into header
        // and symbol rows, or may trigger an automatic dive.
        viewModel.groups.observe(this, Observer { listSymbols ->
            if (listSymbols != null && context != null) {
                buildSymbolsListToDisplay(listSymbols)
                if (searchFilter.isNullOrEmpty()) (context as BaseActivity).invalidateOptionsMenu()
            }
        })

        // Runs after the observers are registered; any categories adapter they have already built
        // is updated here as well.
        updateUploadButtonState()

        binding.uploadSymbolFab.setOnClickListener {
            onCreateNewObjectClick()
        }
    }

    /**
     * Must be called from the host's menu creation, since the search view exists only inside the
     * inflated action_search item; menus rebuilt by invalidateOptionsMenu need it again.
     */
    fun initSearchView(menu: Menu) {
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView!!.queryHint = context.getString(R.string.EnterKeywords)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false keeps the SearchView's default submit handling; an empty submission
            // is ignored and does not clear results.
            override fun onQueryTextSubmit(newText: String): Boolean {

                if (newText.isNotEmpty()) {
                    if (context != null) {
                        (context as BaseActivity).closeKeyboard(searchView)
                    }
                    refreshData(newText)
                }
                return false
            }

            // Typing alone does not filter; a search runs only on submit.
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })

        // Closing the search swaps back to the category grid and reloads unfiltered data;
        // returning false lets SearchView finish its own close handling.
        searchView!!.setOnCloseListener {
            binding.symbolsRecyclerView.visibility = View.GONE
            binding.categoriesRecyclerView.visibility = View.VISIBLE
            refreshData("")

            false
        }

        // When the search view loses focus with an empty query,
        // collapse it back to a normal Action Bar view.
        searchView!!.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus && searchView?.query?.isEmpty() == true) {
                searchView?.let {
                    it.isIconified = true
                    it.onActionViewCollapsed()
                }
                if (context != null) {
                    (context as BaseActivity).closeKeyboard(searchView)
                }
            }
        }
        // R.id.search_button is the collapsed search icon; only its tint is set to the primary
        // color.
        val btnClose =
            searchView!!.findViewById<ImageView>(R.id.search_button)
        btnClose?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary))
    }

    /**
     * An empty or null filter shows the category grid; a non-empty one hides it so only matches
     * appear. isDisplayingCategories is true only at the root, whose category id is empty.
     */
    fun refreshData(searchFilter: String?) {
        this.searchFilter = searchFilter
        isDisplayingCategories = viewModel.getCurrentCategoryId().isEmpty()
        viewModel.loadData(searchFilter)
        binding.categoriesRecyclerView.visibility =
            if (searchFilter.isNullOrEmpty()) VISIBLE else GONE

        updateUploadButtonState()
    }

    /**
     * Returns true when the press was handled here. Example: root, then category A (parent empty),
     * then B chosen inside A (parent A): back goes to A and clears the parent, a second back goes
     * to root, a third returns false for the host to handle.
     */
    fun onBackPressed(): Boolean {
        if (viewModel.getCurrentCategoryId().isNotEmpty()) {
            viewModel.setCurrentCategoryId(parentCurrentCategoryId)
            parentCurrentCategoryId = ""
            refreshData("")
            binding.categoriesRecyclerView.visibility = VISIBLE
            binding.symbolsRecyclerView.visibility = GONE
            return true
        }
        return false
    }

    /**
     * A new adapter is built on every update; the upload entry inside the grid appears only when
     * uploading opens the browser and the upload button is allowed.
     */
    fun updateSymbolsCategoriesAdapter(listCategories: List<Category>) {
        binding.categoriesRecyclerView.adapter = SymbolsCategoriesAdapter(this, listCategories, shouldUploadButtonDisplay == true && uploadButtonOpensBrowser)
        categoriesAdapter = binding.categoriesRecyclerView.adapter as SymbolsCategoriesAdapter?

        val displayColumnsNumber = resources.getInteger(R.integer.grid_columns)
        val layoutManager = GridLayoutManager(context, displayColumnsNumber)
        binding.categoriesRecyclerView.layoutManager = layoutManager
        binding.categoriesRecyclerView.setPadding(0, 0, 0, 0)
        // Removes every item decoration so none stay behind across repeated rebuilds of this grid.
        while (binding.categoriesRecyclerView.itemDecorationCount > 0) {
            binding.categoriesRecyclerView.removeItemDecorationAt(0)
        }
    }

    /**
     * An empty list returns before touching any view, so whichever grid was visible stays as it
     * was.
     */
    private fun displaySymbolsList(listSymbolsToDisplay: List<SymbolsAdapterItem>, isSearching: Boolean) {
        if (listSymbolsToDisplay.isEmpty()) {
            return
        }
        // At the root outside a search, symbols go to tasksSymbolsRecyclerView; inside a category
        // or while searching they go to symbolsRecyclerView.
        val recyclerToFill = if (viewModel.getCurrentCategoryId().isEmpty() && !isSearching) {
            binding.tasksSymbolsRecyclerView
        } else {
            binding.symbolsRecyclerView
        }
        val displayColumnsNumber = resources.getInteger(R.integer.grid_columns_symbols)
        val layoutManager = GridLayoutManager(context, displayColumnsNumber)
        recyclerToFill.layoutManager = layoutManager
        val adapter = SymbolsAdapter(this, listSymbolsToDisplay, viewModel.getCurrentCategoryId(), false, viewModel.isDuplicatedSymbol(), areSymbolsUnlocked, uploadButtonOpensBrowser)
        // With, say, 4 columns a header row spans all 4 cells, so each category name starts a new
        // row above its symbols.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Category headers take the whole row, symbols a single cell
                return if (adapter.getItemViewType(position) == SymbolsAdapter.VIEW_TYPE_HEADER) displayColumnsNumber else 1
            }
        }
        recyclerToFill.adapter = adapter
        val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
        recyclerToFill.setPadding(padding, padding, padding, padding)
        // Both symbol grids are hidden first so that only the one just filled is visible.
        binding.symbolsRecyclerView.visibility = GONE
        binding.tasksSymbolsRecyclerView.visibility = GONE
        recyclerToFill.visibility = VISIBLE
    }

    /**
     * && binds tighter than ||, so the button shows either at the root, showing categories, not
     * duplicating, with a categories adapter whose customCreationDisabled is false, or when not
     * showing categories and not both inside a category and duplicating; either way report
     * privilege is also needed.
     */
    fun updateUploadButtonState() {
        val shouldShow = isDisplayingCategories
                && viewModel.getCurrentCategoryId().isEmpty()
                && !viewModel.isDuplicatedSymbol()
                && categoriesAdapter?.customCreationDisabled == false
                || !(viewModel.getCurrentCategoryId().isNotEmpty()
                && viewModel.isDuplicatedSymbol())
                && !isDisplayingCategories
        shouldUploadButtonDisplay = Paywall.hasReportPrivilege() && shouldShow

        // The in-grid upload entry is only for browser uploads at the root; the floating button
        // covers the case where uploading does not open a browser, so at most one of the two is
        // shown.
        categoriesAdapter?.updateUploadButton(uploadButtonOpensBrowser && shouldUploadButtonDisplay == true && viewModel.getCurrentCategoryId().isEmpty())

        binding.uploadSymbolFab.visibility = if (!uploadButtonOpensBrowser && shouldUploadButtonDisplay == true) VISIBLE else GONE
    }

    /**
     * Outside search, each category with a non-empty name adds a header row before its symbols; in
     * search mode the rows are symbols only.
     */
    private fun buildSymbolsListToDisplay(listSymbols: List<Category>) {
        // Build the list to display: a header per named category (outside search mode) followed by its symbols
        val symbolsListToDisplay = ArrayList<SymbolsAdapterItem>()
        for (category in listSymbols) {
            if (category.name.isNotEmpty()) {
                if (!viewModel.isInSearchMode()) {
                    symbolsListToDisplay.add(SymbolsAdapterItem(category.name))
                }
            }
            val listSymbolsForGroup: List<SymbolsAdapterItem> = getListSymbolsForGroup(category)
            symbolsListToDisplay.addAll(listSymbolsForGroup)
        }
        diveIntoCategoryOrDisplaySymbolsList(listSymbols, symbolsListToDisplay) // displays category's symbols or go deeper in category
    }

    /**
     * At the root (or with no categories), if the category list holds exactly one non-custom
     * category and no automatic dive is pending, the picker opens that category at once and
     * returns without drawing anything.
     */
    private fun diveIntoCategoryOrDisplaySymbolsList(listCategories: List<Category>, symbolsListToDisplay: ArrayList<SymbolsAdapterItem>) {
        val currentCategory: Category
        if (viewModel.getCurrentCategoryId().isEmpty()) {
            currentCategory = SymbolManager.get().rootCategory
        } else {
            currentCategory = SymbolManager.get().getCategory(viewModel.getCurrentCategoryId())
        }
        if (listCategories.isEmpty() || currentCategory == SymbolManager.get().rootCategory) {
            val categoriesList = viewModel.categoriesList.value
            // forcedOnBackPressed blocks a second automatic dive while the first is pending.
            if (categoriesList != null && categoriesList.size == 1 && !SymbolManager.isCustom(categoriesList[0].id) && !forcedOnBackPressed) {
                val uniqueSubCategory = viewModel.categoriesList.value?.getOrNull(0)
                forcedOnBackPressed = true

                // User did not have to pick a category. We are diving into category.
                onCategorySelected(uniqueSubCategory?.id ?: "", viewModel.getCurrentCategoryId(), uniqueSubCategory?.id ?: "", uniqueSubCategory?.getName("en") ?: "")
                return
            }
        }
        // A pending automatic dive consumes this list build: the Activity's back handling runs and
        // the flag is cleared, and nothing is displayed.
        if (forcedOnBackPressed) {
            (context as BaseActivity).onBackPressed()
            forcedOnBackPressed = false
        } else {
            displaySymbolsList(symbolsListToDisplay, viewModel.isInSearchMode())
        }
    }

    /**
     * Keeps symbols of the group in order, except: in elevation mode only those whose id is in
     * elevationSymbolsMap; never roll symbols; and at the root none at all while duplicating or
     * when a compatible symbol instance is set.
     */
    private fun getListSymbolsForGroup(group: Category): List<SymbolsAdapterItem> {
        val res = ArrayList<SymbolsAdapterItem>()
        for (i in 0 until group.symbolCount) {
            var symbol: Symbol? = null
            if (viewModel.isElevationMode) {
                if ((viewModel.elevationSymbolsMap.value?.get(group.getSymbolAt(i).id)) != null) {
                    symbol = group.getSymbolAt(i)
                }
            } else {
                symbol = group.getSymbolAt(i)
            }
            if (symbol == null) {
                continue
            }
            if (symbol.type.hasOption(SymbolType.SymbolTypeRoll)) {
                // Roll symbols are not listed here.
                continue
            }
            if (viewModel.getCurrentCategoryId().isEmpty()) {
                if (viewModel.isDuplicatedSymbol()) {
                    continue
                }
                if (viewModel.getCompatibleSymbolInstance() != null) {
                    continue
                }
            }
            // The sub-item count goes with each symbol into its adapter item.
            val symbolAdapterItem: SymbolsAdapterItem = SymbolsAdapterItem(symbol, symbol.subItems.size)
            res.add(symbolAdapterItem)
        }
        return res
    }

    /**
     * Clears any search by reloading with an empty filter after switching category, so the
     * observers rebuild both grids for the new category.
     */
    fun onCategorySelected(parentCategoryId: String, originalCategory: String?, currentCategoryId: String, currentCategoryName: String) {
        parentCurrentCategoryId = parentCategoryId
        originalCategoryId = originalCategory
        viewModel.setCurrentCategoryId(currentCategoryId)
        binding.categoriesRecyclerView.visibility = GONE
        if (context != null) {
            (context as BaseActivity).setActionBarTitle(currentCategoryName)
        }
        refreshData("")
    }

    /**
     * A custom symbol is opened for editing as it is; a built-in symbol first turns on duplicate
     * mode so handleCustomSymbolCreation edits a copy of it.
     */
    override fun onEditSymbolClick(symbol: Symbol) {
        val symbolID = symbol.id
        val isSymbolCustom = SymbolManager.isCustom(symbolID)
        if (isSymbolCustom) {
            selectedSymbolId = symbolID
            handleCustomSymbolCreation(selectedSymbolId, true)
        } else {
            viewModel.setDuplicatedSymbol(true)
            selectedSymbolId = symbolID
            handleCustomSymbolCreation(selectedSymbolId, true)
        }
    }

    override fun onEditCategoryClick(category: Category?) {

    }

    /**
     * In duplicate mode a tap picks the symbol to base a new custom object on; otherwise the
     * symbol, looked up again by id from SymbolManager, goes to the host with the parent and
     * current category and the search state.
     */
    override fun onSymbolClick(symbol: Symbol) {
        if (viewModel.isDuplicatedSymbol()) {
            selectedSymbolId = symbol.id
            handleCustomSymbolCreation(selectedSymbolId, false)
        } else {
            hostListener?.onSymbolSelected(
                SymbolManager.get().getSymbol(symbol.id),
                parentCurrentCategoryId,
                viewModel.getCurrentCategoryId(),
                viewModel.isInSearchMode()
            )
        }
    }

    /**
     * Locked categories open a purchase page instead. The category with id flooring leads to
     * REPORT_ESTIMATE when report privilege is held, else SKETCH_ESTIMATE; any other leads to
     * REGULAR with sketch privilege, else REPORT_ESTIMATE.
     */
    override fun onCategoryClick(category: Category) {
        if (!Paywall.canAccessCategory(category.id) && context != null) {
            if (category.id == "flooring") {
                if (Paywall.hasReportPrivilege()) {
                    (context as BaseActivity).openPurchasePage(PaywallType.REPORT_ESTIMATE)
                } else {
                    (context as BaseActivity).openPurchasePage(PaywallType.SKETCH_ESTIMATE)
                }
            } else {
                if (Paywall.hasSketchPrivilege()) {
                    (context as BaseActivity).openPurchasePage(PaywallType.REGULAR)
                } else {
                    (context as BaseActivity).openPurchasePage(PaywallType.REPORT_ESTIMATE)
                }
            }
        } else {
            // The category being left becomes the parent, so one onBackPressed returns to it.
            onCategorySelected(viewModel.getCurrentCategoryId(), null, category.id, category.name)
        }
    }

    fun onEditCategoriesClick() {
        if (context != null) {
            (context as BaseActivity).runOnUiThread {
                // After an automatic dive originalCategoryId is the root's empty id, so the editor
                // opens on the root rather than on the lone category.
                val id = originalCategoryId ?: viewModel.getCurrentCategoryId()
                val intent = Intent(context, EditSymbolCategoriesActivity::class.java)
                intent.putExtra("INTENT_CATEGORY_ID", id)
                // Both filters are stored as Long and narrowed with toInt() for the Intent extras.
                intent.putExtra("INTENT_STRICT_FILTER", viewModel.getStrictTypeFilter().toInt())
                intent.putExtra("INTENT_TYPE_FILTER", viewModel.getFilterType().toInt())
                intent.putExtra("INTENT_IS_ESTIMATOR", false)
                (context as BaseActivity).startActivityForResult(intent, REQUEST_EDIT_CATEGORIES)
            }
        }
    }

    /**
     * Toggles the symbol in favorites; the row is removed from the list at once only while the
     * favorites category itself is shown.
     */
    override fun onFavoriteSymbolClick(adapter: SymbolsAdapter, symbolItem: SymbolsAdapterItem) {
        val symbol = symbolItem.symbol
        symbol?.let {
            if (FavoritesCategory.hasSymbol(symbol.id)) {
                FavoritesCategory.removeSymbol(symbol)
                if (viewModel.getCurrentCategoryId() == swig.getCategoryFavoritesCategories()) {
                    adapter.removeItem(symbolItem)
                }
            } else {
                FavoritesCategory.addSymbol(symbol)
            }
            // Favorites are written on a background thread pool, so the UI is not held up by the
            // save and this method returns before it finishes.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR) {
                FavoritesCategory.saveFavorites()
            }
        }
    }

    override fun onUploadCustomItemClick() {
        if (context is SymbolsPickerActivity) {
            (context as SymbolsPickerActivity).openLinkInChrome("https://help.app.example/custom-objects")
        }
    }

    /**
     * Order of checks: signed in, then report privilege, then a dialog asking whether to base the
     * object on an existing one; any failed check sends the user elsewhere and stops.
     */
    private fun onCreateNewObjectClick() {
        if (context != null) {
            // User is not logged in
            if (!AppState.isSignedIn()) {
                val intent = Intent(context, RegisterOrLogInActivity::class.java)
                context.startActivity(intent)
                return
            }

            // Create a new object is not allowed : redirect to PurchaseActivity
            if (!Paywall.hasReportPrivilege()) {
                (context as BaseActivity).openPurchasePage()
                return
            }

            // User ability to create new object is okay. Do it.
            if (!(context as BaseActivity).isDestroyed && !(context as BaseActivity).isFinishing) {
                // Clears the strict type filter so any symbol can serve as the base object.
                viewModel.setStrictTypeFilter(SymbolType.SymbolTypeNone.swigValue().toLong())
                val dialog = AlertDialogFragment()
                dialog.setListener(object : AlertDialogFragment.Listener() {
                    // Yes turns on duplicate mode and reloads, so the next onSymbolClick goes to
                    // handleCustomSymbolCreation with the chosen symbol.
                    override fun onOk() {
                        viewModel.setDuplicatedSymbol(true)
                        refreshData("")
                    }

                    override fun onCancel() {
                        // No starts a blank object; an empty id always reaches createSymbolCustom
                        // with deleteOnCancel false.
                        handleCustomSymbolCreation("", true)
                    }
                })
                val args = Bundle()
                args.putString("Message", context.getString(R.string.BasedOnExistingObject))
                args.putString("Cancel", context.getString(R.string.No))
                args.putString("OK", context.getString(R.string.Yes))
                dialog.arguments = args
                dialog.show((context as BaseActivity).supportFragmentManager, null)
            }
        }
    }

    /**
     * Reloads unfiltered data before anything else. A custom symbol outside duplicate mode is
     * passed on as it is with deleteOnCancel false; any other non-empty id is copied through
     * SymbolManager and the copy is passed on with deleteOnCancel true; an empty id starts a blank
     * object.
     */
    fun handleCustomSymbolCreation(symbolID: String?, isEditing: Boolean) {
        if (context == null) return
        viewModel.loadData("")
        if (symbolID == null) return

        val isDuplicate = SymbolManager.isCustom(symbolID) && !viewModel.isDuplicatedSymbol()

        if (!isDuplicate && symbolID.isNotEmpty()) {
            val duplicatedSymbolId = SymbolManager.get().duplicateSymbol(symbolID, true).id
            createSymbolCustom(duplicatedSymbolId, true, isEditing)
        } else {
            createSymbolCustom(symbolID, false, isEditing)
        }
    }

    /**
     * The form's category is the symbol's first category when it has any, else the current
     * category, for example the root's empty id for a blank object started at the root.
     */
    fun createSymbolCustom(symbolID: String, deleteOnCancel: Boolean, isEditing: Boolean) {
        var categoryId = viewModel.getCurrentCategoryId()

        if (symbolID.isNotEmpty()) {
            val symbol = SymbolManager.get().getSymbol(symbolID)
            if (symbol != null && symbol.categoryCount > 0) {
                categoryId = symbol.getCategoryAt(0).id
            }
        }

        val form = NewObjectForm(categoryId)
        if (context == null) return

        val si = form.symbolInstance
        val p = plan
        // No form is opened when the new form has no symbol instance or no plan was set, but the
        // progress indicator is still hidden below.
        if (si != null && p != null) {
            val intent = FormHelper.getCustomSymbolFormIntent(
                context as BaseActivity, si, p, form, symbolID, context.getString(R.string.CreateObject), isEditing, deleteOnCancel, categoryId, true
            )
            (context as BaseActivity).startActivityForResult(intent, REQUEST_CREATE_OBJECT)
        }
        (context as BaseActivity).showProgress(false)
    }

    /**
     * The LifecycleOwner contract is met by the registry driven from init and onDestroy.
     */
    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    /**
     * Must be called by the host when it is torn down; marking DESTROYED makes LiveData remove
     * this view's observers.
     */
    fun onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    companion object {
        /**
         * Request codes for startActivityForResult; results arrive in the hosting Activity's
         * onActivityResult, not in this view.
         */
        const val REQUEST_CREATE_OBJECT = 8000
        const val REQUEST_EDIT_CATEGORIES = 8001
    }

    /**
     * The setters below only pass values to the view model; they take effect on the next
     * refreshData or LiveData update.
     */
    fun setRoom(room: PMRoom?) {
        viewModel.setCurrentRoom(room)
    }

    fun setHostListener(listener: ISymbolsPickerHost) {
        hostListener = listener
    }

    /**
     * Needed by createSymbolCustom, which opens no form while this is null.
     */
    fun setPlan(plan: PlanData?) {
        this.plan = plan
    }

    fun setCurrentCategoryID(currentCategoryId: String) {
        viewModel.setCurrentCategoryId(currentCategoryId)
    }

    fun setIsDuplicatedSymbol(isDuplicatedSymbol: Boolean) {
        viewModel.setDuplicatedSymbol(isDuplicatedSymbol)
    }

    fun setCompatibleSymbolInstance(compatibleSymbolInstance: SymbolInstance?) {
        viewModel.setCompatibleSymbolInstance(compatibleSymbolInstance)
    }

    fun setFilterType(filterType: Long) {
        viewModel.setFilterType(filterType)
    }


    fun setWallSelected(isWallSelected: Boolean) {
        viewModel.setWallSelected(isWallSelected)
    }

    fun isCabinetOrElectrical(): Boolean {
        return viewModel.isCabinetOrElectrical()
    }

    fun getCurrentCategoryId(): String {
        return viewModel.getCurrentCategoryId()
    }

    /**
     * True only when the view model reports the cabinet or electrical case and the parent category
     * id contains its cabinet or electrical text, so it is false at one level below the root,
     * where the parent id is empty.
     */
    fun isSubCabinetOrElectrical(): Boolean {
        return viewModel.isCabinetOrElectrical() && viewModel.containsCabinetOrElectricalText(parentCurrentCategoryId)
    }
}
