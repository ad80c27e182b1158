/*
 * A FrameLayout that shows either the door catalog or the window catalog in one horizontal
 * RecyclerView and forwards selections and delete taps to hostListener. Each constructor calls
 * init, which inflates the binding and wires the buttons. setCatalogs must run before a catalog
 * appears, because until then both adapters are null. currentCatalogId records which adapter is
 * attached and starts at -1, so the first switch always takes effect. The view is itself the
 * adapters' listener and records each selection before passing it on.
 */
package com.evravio.magicplan.ui.arcapture.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.evravio.magicplan.databinding.ViewArCatalogBinding
import com.evravio.magicplan.ui.arcapture.adapters.ArCatalogAdapter
import com.evravio.magicplan.ui.arcapture.interfaces.IArCatalogListener
import com.evravio.magicplan.ui.arcapture.models.ArCatalogItem

import java.util.ArrayList

class ArCatalogView: FrameLayout, IArCatalogListener {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Assigned only in init, which every constructor calls, so it is set before any other method
     * can use it.
     */
    private lateinit var binding: ViewArCatalogBinding

    private var listDoorItems: MutableList<ArCatalogItem> = ArrayList()
    private var listWindowItems: MutableList<ArCatalogItem> = ArrayList()

    private var doorsAdapter: ArCatalogAdapter? = null
    private var windowsAdapter: ArCatalogAdapter? = null

    private var currentItem: ArCatalogItem? = null
    private var currentCatalogId = -1

    var hostListener: IArCatalogListener? = null

    private fun init() {
        val inflater = LayoutInflater.from(context)
        binding = ViewArCatalogBinding.inflate(inflater, this, true)
        binding.doorsButton.setOnClickListener {
            updateCatalog(DOORS_CATALOG)
        }
        binding.windowsButton.setOnClickListener {
            updateCatalog(WINDOWS_CATALOG)
        }
        binding.deleteButton.setOnClickListener {
            hostListener?.deleteItem()
        }
    }

    override fun selectItem(item: ArCatalogItem) {
        currentItem = item
        hostListener?.selectItem(item)
    }

    /**
     * Delete requests reach the host through deleteButton's click handler in init, not through
     * this callback.
     */
    override fun deleteItem() {
        // do nothing
    }

    fun setCatalogs(doorsCatalog: MutableList<ArCatalogItem>,
                    windowsCatalog: MutableList<ArCatalogItem>) {
        // The lists are kept as passed, the same objects given to the adapters, and
        // getCurrentCatalog reads from them.
        listDoorItems = doorsCatalog
        listWindowItems = windowsCatalog
        doorsAdapter = ArCatalogAdapter(doorsCatalog, this)
        windowsAdapter = ArCatalogAdapter(windowsCatalog, this)
        // Only doorsRecycler receives a layout manager, because this one RecyclerView shows both
        // catalogs by swapping adapters.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.doorsRecycler.layoutManager = linearLayoutManager
        // On the first call currentCatalogId is -1, so the doors adapter gets attached.
        updateCatalog(DOORS_CATALOG)
    }

    /**
     * Example: (false, "windowhung") switches to the window adapter and sets currentItem to the
     * window item whose itemId equals "windowhung". If no item matches, currentItem becomes null
     * and indexOf returns -1 as the scroll position. Unlike selectItem, this does not notify
     * hostListener.
     */
    fun showCategoryAndItem(isDoor: Boolean, subtype: String) {
        val categoryId = if (isDoor) { DOORS_CATALOG } else { WINDOWS_CATALOG }
        updateCatalog(categoryId)
        val catalog: List<ArCatalogItem> = getCurrentCatalog()
        currentItem = catalog.firstOrNull {
                it.itemId == subtype
        }
        binding.doorsRecycler.scrollToPosition(catalog.indexOf(currentItem))
    }

    private fun updateCatalog(selectedCatalog: Int) {
        // Tapping the button of the catalog already shown returns here and leaves the attached
        // adapter untouched.
        if (currentCatalogId == selectedCatalog) {
            return
        }
        currentCatalogId = selectedCatalog
        // An id other than the two constants still updates currentCatalogId but leaves the current
        // adapter in place.
        if (selectedCatalog == DOORS_CATALOG) {
            binding.doorsRecycler.adapter = doorsAdapter
        } else if (selectedCatalog == WINDOWS_CATALOG) {
            binding.doorsRecycler.adapter = windowsAdapter
        }
    }

    private fun getCurrentCatalog(): List<ArCatalogItem> {
        // Any id other than DOORS_CATALOG, including the initial -1, yields the window list.
        return if (currentCatalogId == DOORS_CATALOG) {
            listDoorItems
        } else {
            listWindowItems
        }
    }

    companion object {
        const val DOORS_CATALOG = 0
        const val WINDOWS_CATALOG = 1
    }
}
