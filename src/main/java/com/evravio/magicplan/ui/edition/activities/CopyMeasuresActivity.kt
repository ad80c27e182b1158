/*
 * Lets the user choose which items should receive the measures of the symbol instance passed in
 * the intent, then applies them after a confirmation dialog. onCreate builds an ApplyToPicker from
 * the plan id and symbol instance. initApplyToList flattens the picker's sections into one list of
 * rows for the adapter. onSelectStateChanged keeps selectedItemsList and the picker's own
 * selection in step, and the apply button is enabled only while selectedItemsList is non-empty.
 * Confirming calls picker.apply and finishes with RESULT_OK.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.ApplyToPicker
import com.evravio.magicplan.core.swig.ApplyToSectionVector
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ActivityApplyMeasuresBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.adapters.CopyMeasuresAdapter
import com.evravio.magicplan.ui.edition.interfaces.IApplyMeasureToItemListener
import com.evravio.magicplan.ui.edition.models.CopyMeasuresItem

@StabilityInferred(parameters = 0)
class CopyMeasuresActivity : BaseActivity(), IApplyMeasureToItemListener {
    private lateinit var binding: ActivityApplyMeasuresBinding
    private var adapter: CopyMeasuresAdapter? = null
    /**
     * Flat row list: for each section, one row built from the section name, followed by one row
     * per section item that carries sectionIndex and indexInSection.
     */
    private var applyToMeasureItemsList: MutableList<CopyMeasuresItem>? = null
    private var picker: ApplyToPicker? = null
    private var sections: ApplyToSectionVector? = null
    /**
     * Rows currently checked. It is null until the first selection, and whether it is empty drives
     * the apply button state.
     */
    private var selectedItemsList: MutableList<CopyMeasuresItem>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityApplyMeasuresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.ApplyMeasuresTo, true)

        // A missing plan id or symbol instance finishes the activity and returns before
        // initApplyToList or the click listener are set up.
        val planId = intent.getStringExtra("EXTRA_PLAN_ID") ?: run {
            finish()
            return
        }
        intent.getSerializableExtra("EXTRA_SYMBOL_INSTANCE")?.let { symbolInstance ->
            val plan = ProjectManagerPrivate.Instance().getPlan(planId)
            picker = ApplyToPicker.Create(plan, CoreUtils.deserializeSymbolInstance(symbolInstance))
        } ?: run {
            finish()
            return
        }
        initApplyToList()
        binding.applyMeasuresButton.setOnClickListener { saveChanges() }

        updateUi()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_apply_measures_to, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_all -> selectAllItems()
            R.id.action_clear_selection -> clearSelection()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSelectStateChanged(item: CopyMeasuresItem, checked: Boolean) {
        // Name rows have no indices, so a change on them only refreshes the button.
        if (item.sectionIndex != null && item.indexInSection != null) {
            if (selectedItemsList.isNullOrEmpty()) selectedItemsList = ArrayList()

            // When unchecking, hasItem is true if the row was removed; when checking it is always
            // false. A checked row with an applyToItem is then added once, because the contains
            // test blocks duplicates.
            val hasItem = if (!checked) selectedItemsList?.remove(item) == true else false
            if (!hasItem && checked && item.applyToItem != null) {
                selectedItemsList?.let { list ->
                    if (!list.contains(item)) list.add(item)
                }
            }
            // Mirrors the change into the picker, whose selection is what apply and applyCount
            // work from.
            picker?.select(item.sectionIndex!!, item.indexInSection!!, checked)
        }
        updateUi()
    }

    private fun updateUi() {
        if (selectedItemsList.isNullOrEmpty()) {
            binding.applyMeasuresButton.isEnabled = false
            // The disabled button is dimmed to 30% opacity as well.
            binding.applyMeasuresButton.alpha = 0.3f
        } else {
            binding.applyMeasuresButton.isEnabled = true
            binding.applyMeasuresButton.alpha = 1f
        }
    }

    private fun clearSelection() {
        // Unchecks each item row through onSelectStateChanged, so the picker is deselected too and
        // not only the local list.
        applyToMeasureItemsList?.let { list ->
            for (i in list) {
                if (i.applyToItem != null) {
                    onSelectStateChanged(i, false)
                }
            }
        }
        // Clearing here and notifying the adapter redraws every checkbox after the per-row
        // removals.
        selectedItemsList?.clear()
        updateUi()
        adapter?.notifyDataSetChanged()
    }

    private fun selectAllItems() {
        if (selectedItemsList.isNullOrEmpty()) selectedItemsList = ArrayList()

        applyToMeasureItemsList?.let { list ->
            for (i in list) {
                if (i.applyToItem != null) {
                    // After the reset above the list is non-null, so the elvis fallback never
                    // applies. Rows already selected are skipped.
                    val isMeasurePresent = selectedItemsList?.contains(i) ?: true
                    if (!isMeasurePresent) onSelectStateChanged(i, true)
                }
            }
            // Passes the same list instance to the adapter so its rows show the new selection.
            selectedItemsList?.let { adapter?.setSelectedItemList(it) }
        }
    }

    private fun saveChanges() {
        val alertDialog = AlertDialog.Builder(this)
        // The title count comes from picker.applyCount, or 0 when there is no picker.
        alertDialog.setTitle(String.format(getString(R.string.UpdateObjectsTitle), picker?.applyCount ?: 0))
        alertDialog.setMessage(R.string.UpdateObjectsMessage)
        alertDialog.setPositiveButton(R.string.Apply) { _, _ ->
            picker?.apply()
            setResult(Activity.RESULT_OK)
            finish()
        }
        alertDialog.setNegativeButton(R.string.Cancel) { _, _ ->
        }
        alertDialog.show()
    }

    private fun initApplyToList() {
        applyToMeasureItemsList = ArrayList()

        sections = picker?.sections
        val sectionsNumber = sections?.size ?: 0
        for (sectionJ in 0 until sectionsNumber) {
            //  Add group name
            val section = CopyMeasuresItem(sections?.get(sectionJ)?.name)
            applyToMeasureItemsList?.add(section)

            //  Add group's items
            val conditionsNumber = sections?.get(sectionJ)?.items?.size ?: 0
            for (i in 0 until conditionsNumber) {
                val applyToItem = sections?.get(sectionJ)?.items?.get(i)
                val condition = CopyMeasuresItem(applyToItem)
                condition.sectionIndex = sectionJ
                condition.indexInSection = i
                applyToMeasureItemsList?.add(condition)
            }
        }

        // The !! holds because the list was assigned at the top of this method.
        adapter = CopyMeasuresAdapter(applyToMeasureItemsList!!, this)
        binding.applyItemsRecycler.adapter = adapter

    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }
}
