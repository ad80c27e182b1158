/*
 * Lets the user choose a trade, a grouping mode and two item switches for the estimator list, then
 * returns these choices. onCreate reads the trade list, the current trade and the grouping from
 * extras; if any of them is missing, it logs and finishes without a result. The adapters report
 * taps through the listener callbacks, which overwrite the stored selections. Validating writes
 * the switches and the selections back under the same extra keys. The trade list is hidden while
 * grouping by category, both at start and after each change.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityEstimatorFilterBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.estimator.adapters.EstimatorFilterAdapter
import com.evravio.magicplan.ui.estimator.adapters.EstimatorGroupByAdapter
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFilterListener
import com.evravio.magicplan.ui.estimator.models.EstimatorTrade
import com.evravio.magicplan.util.Logger

class EstimatorFilterActivity : BaseActivity(), IEstimatorFilterListener {

    private lateinit var binding: ActivityEstimatorFilterBinding

    private var adapter: EstimatorFilterAdapter? = null
    private var groupByAdapter: EstimatorGroupByAdapter? = null

    /**
     * Both are set only on the successful path of onCreate, and are later replaced by the adapter
     * callbacks.
     */
    private lateinit var selectedTradeId: String
    private lateinit var selectedGroupBy: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEstimatorFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.EstimatorFilterTitle, true)

        // API 33 and later use the typed overload; older versions fall back to the deprecated
        // untyped one.
        val list: ArrayList<EstimatorTrade>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(EXTRA_FIELD_LIST, EstimatorTrade::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra(EXTRA_FIELD_LIST)

            }

        // Either switch starts off when its extra is absent.
        binding.standardItemSwitch.isChecked =
            intent.getBooleanExtra(EXTRA_SHOW_STANDARD_ITEMS, false)
        binding.optionalItemsSwitch.isChecked =
            intent.getBooleanExtra(EXTRA_SHOW_OPTIONAL_ITEMS, false)

        val tradeId = intent.getStringExtra(EXTRA_SELECTED_TRADE_ID)
        val groupBy = intent.getStringExtra(EXTRA_SELECTED_GROUP_BY)
        // All three extras are required; a missing one sends control to the else branch.
        if (tradeId != null && groupBy != null && list != null) {
            selectedTradeId = tradeId
            adapter = EstimatorFilterAdapter(list, this, selectedTradeId)

            // Three fixed options are offered, and the incoming groupBy is passed as the selection
            // without being checked against them.
            val groupByOptions = mutableListOf(
                "GROUP_BY_ROOM",
                "GROUP_BY_CATEGORY",
                "GROUP_BY_SKU"
            )
            selectedGroupBy = groupBy
            groupByAdapter = EstimatorGroupByAdapter(groupByOptions, this, selectedGroupBy)
            binding.groupByRecycler.adapter = groupByAdapter

            binding.fieldListRecyclerView.adapter = adapter
            // For example, "GROUP_BY_CATEGORY" hides the trade list, and "GROUP_BY_ROOM" shows it.
            binding.fieldListRecyclerView.visibility =
                if (groupBy == "GROUP_BY_CATEGORY") View.GONE else View.VISIBLE
        } else {
            Logger.logDebug("intent extra is null in ${EstimatorFilterActivity::class.java.name}")
            finish()
        }
    }

    // region ActionBar

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.validate, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_validate) {
            // A fresh intent is used, so the result carries only these four extras and none of the
            // input extras.
            val intent = Intent()
            intent.putExtra(EXTRA_SHOW_STANDARD_ITEMS, binding.standardItemSwitch.isChecked)
            intent.putExtra(EXTRA_SHOW_OPTIONAL_ITEMS, binding.optionalItemsSwitch.isChecked)
            intent.putExtra(EXTRA_SELECTED_TRADE_ID, selectedTradeId)
            intent.putExtra(EXTRA_SELECTED_GROUP_BY, selectedGroupBy)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region IEstimatorFilterListener

    override fun onFieldClick(field: String) {
        // The value the filter adapter reports replaces the trade id that validation returns.
        selectedTradeId = field
    }

    override fun onGroupByClick(groupBy: String) {
        selectedGroupBy = groupBy
        // This uses the same rule as onCreate, so the trade list always follows the latest
        // grouping choice.
        binding.fieldListRecyclerView.visibility =
            if (selectedGroupBy == "GROUP_BY_CATEGORY") View.GONE else View.VISIBLE
    }

    // endregion

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    companion object {
        /**
         * The same keys serve for input and output, so the caller reads the results with the
         * constants it used to launch this screen.
         */
        const val EXTRA_FIELD_LIST = "EXTRA_FIELD_LIST"
        const val EXTRA_SELECTED_TRADE_ID = "EXTRA_SELECTED_TRADE_ID"
        const val EXTRA_SELECTED_GROUP_BY = "EXTRA_SELECTED_GROUP_BY"
        const val EXTRA_SHOW_STANDARD_ITEMS = "EXTRA_SHOW_STANDARD_ITEMS"
        const val EXTRA_SHOW_OPTIONAL_ITEMS = "EXTRA_SHOW_OPTIONAL_ITEMS"
    }
}
