/*
 * Shows a list of account reference strings, lets the user pick one, and returns it to the caller
 * as the activity result before closing. The list comes from saved state first and from the intent
 * second. The click handler and the adapter both read that same list, so it must be set before the
 * adapter is built. On tablets the content sits between guidelines over a scrim that backs out
 * when tapped; on phones the guidelines go to the screen edges and the toolbar is shown.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivitySelectAccountBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.util.DisplayInfoUtil

class SelectAccountActivity : BaseActivity() {
    
    private lateinit var binding: ActivitySelectAccountBinding
    private lateinit var refs: ArrayList<String>
    private lateinit var adapter: AccountAdapter

    companion object {
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"
        const val EXTRA_REFS = "EXTRA_REFS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isTransparentActivity = true
        super.onCreate(savedInstanceState)

        binding = ActivitySelectAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (DisplayInfoUtil.isDeviceTablet()) {
            binding.toolbar.visibility = View.GONE
        } else {
            setSupportActionBar(binding.toolbar)
            if (intent.hasExtra("EXTRA_FRAGMENT_TITLE")) {
                initActionBar(intent.getStringExtra("EXTRA_FRAGMENT_TITLE"), true)
            }
        }

        setTransparentActivityLayout(binding.guidelineLeft, binding.guidelineRight, binding.scrim)

        // A list in saved state wins over the intent's. The caller must supply EXTRA_REFS, since
        // refs is lateinit and is read as soon as the adapter is built.
        if (savedInstanceState?.getSerializable(EXTRA_REFS) != null) {
            refs = savedInstanceState.getSerializable(EXTRA_REFS) as ArrayList<String>
        } else if (intent.getSerializableExtra(EXTRA_REFS) != null) {
            refs = intent.getSerializableExtra(EXTRA_REFS) as ArrayList<String>
        }

        adapter = AccountAdapter(this, 0, 0, refs)
        binding.listView.adapter = adapter
        // The clicked position indexes refs directly because the adapter wraps the same list, so
        // tapping the second row returns refs[1] under EXTRA_ACCOUNT with RESULT_OK.
        binding.listView.setOnItemClickListener { _, _, i, _ ->
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_ACCOUNT, refs[i])
            })
            finish()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Picks the tablet or phone layout from the device type.
     */
    private fun setTransparentActivityLayout(guideLineL: View, guideLineR: View, scrim: View) {
        if (DisplayInfoUtil.isDeviceTablet()) {
            scrim.visibility = View.VISIBLE
            scrim.setOnClickListener { onBackPressed() }
        } else {
            (guideLineL.layoutParams as ConstraintLayout.LayoutParams).apply {
                guidePercent = 0f
                guideLineL.layoutParams = this
            }

            (guideLineR.layoutParams as ConstraintLayout.LayoutParams).apply {
                guidePercent = 1f
                guideLineR.layoutParams = this
            }
        }
    }

    private class ViewHolder {
        lateinit var title: TextView
        lateinit var description: TextView
    }

    /**
     * The resource ids passed as 0 are never used, because getView inflates its own row layout.
     */
    private inner class AccountAdapter(context: Context, resource: Int, textViewResourceId: Int, objects: List<String>) : ArrayAdapter<String>(context, resource, textViewResourceId, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val view: View

            // New rows are inflated once and keep their views in a tag holder, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                viewHolder = ViewHolder()

                view = LayoutInflater.from(context).inflate(R.layout.item_account_select, null)
                viewHolder.title = view.findViewById(R.id.title)
                viewHolder.description = view.findViewById(R.id.description)

                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = convertView.tag as ViewHolder
            }

            val ref = refs[position]

            viewHolder.title.text = ref
            // The description is cleared on every bind, so a recycled row never keeps earlier
            // text.
            viewHolder.description.text = ""

            return view
        }
    }
}
