/*
 * Turns a three-level list of export options into pages for a ViewPager: each outer entry is one
 * page, each middle list is one group, and each group is a RecyclerView backed by an ExportAdapter
 * that shares the listener and plan. One partners view is inflated at construction and moved onto
 * the page at index 1 whenever that page is built. Each page's view is also its key object.
 */
package com.evravio.magicplan.ui.plans.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.account.adapters.ExportAdapter
import com.evravio.magicplan.ui.account.interfaces.IExportItemListener
import com.evravio.magicplan.ui.account.models.ExportConfigItem

/**
 * Lists are indexed as page, then group, then items: [[a, b], [c]] gives one page holding two
 * groups.
 */
class ExportPagerAdapter(context: Context, listExportGroups: List<List<List<ExportConfigItem>>>,
                         plan: PlanData, listener: IExportItemListener) : androidx.viewpager.widget.PagerAdapter() {
    private val listInstantiatedViews = ArrayList<View>()
    private var listener: IExportItemListener
    private var plan: PlanData
    private val listExportGroups: List<List<List<ExportConfigItem>>>
    /**
     * Inflated once and reused across page rebuilds, so it can sit under only one parent at a
     * time.
     */
    val partnersView: View = View.inflate(context, R.layout.view_partners_integration, null) as ViewGroup

    init {
        this.listExportGroups = listExportGroups
        this.plan = plan
        this.listener = listener
    }

    override fun getCount(): Int {
        return this.listExportGroups.size
    }

    /**
     * Holds because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        // Keeps listInstantiatedViews in step with the pages currently attached.
        listInstantiatedViews.remove(view)
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = LayoutInflater.from(container.context).inflate(R.layout.view_export_item, container, false)
        val listExportGroups = v.findViewById<LinearLayout>(R.id.exportGroupsContainer)

        for (listExportConfigItems in this.listExportGroups[position]) {
            val exportGroupView = View.inflate(container.context, R.layout.view_export_group, null) as ViewGroup
            val recyclerView = exportGroupView.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // The same item list is passed as both list arguments.
            val adapter = ExportAdapter(this.listener, listExportConfigItems, listExportConfigItems, this.plan)
            recyclerView.setAdapter(adapter)
            listExportGroups.addView(exportGroupView)
        }

        // The partners view is only shown on the second page
        if (position == 1) {
            (partnersView.parent as? ViewGroup)?.removeView(partnersView)
            // The detach above is needed because Android throws IllegalStateException when a view
            // that still has a parent is added again, which happens when page 1 is recreated.
            listExportGroups.addView(partnersView)
        }

        listInstantiatedViews.add(v)
        container.addView(v)

        return v
    }
}
