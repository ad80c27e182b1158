/*
 * Builds one pager page for each entry in listExportGroups. Each page inflates a container and
 * adds one RecyclerView group for each inner list, with an ExportAdapter that shares the same
 * listener and plan. Page index 1 also gets the collaborators view, shown only when a preference
 * check and a feature flag pass, and then the partners view. Views are tracked in
 * listInstantiatedViews while attached and dropped from it when the pager destroys them.
 */
package com.evravio.magicplan.ui.plans.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.account.adapters.ExportAdapter
import com.evravio.magicplan.ui.account.interfaces.IExportItemListener
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.util.Preferences

class ExportPagerAdapter(
    context: Context,
    private val listExportGroups: List<List<List<ExportConfigItem>>>,
    private var plan: PlanData,
    private var listener: IExportItemListener
) : PagerAdapter() {

    /**
     * Inflated once at construction rather than per page, so page 1 reuses these same instances
     * each time it is instantiated.
     */
    val partnersView: View = View.inflate(context, R.layout.view_partners_integration, null) as ViewGroup
    val collaboratorsView: View = View.inflate(context, R.layout.view_collaborators, null) as ViewGroup
    /**
     * Holds pages currently attached: added in instantiateItem, removed in destroyItem.
     */
    private val listInstantiatedViews = mutableListOf<View>()

    override fun getCount(): Int {
        return listExportGroups.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so comparing the view with the key
     * is enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        listInstantiatedViews.remove((obj as View))
        container.removeView(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val collectionView = LayoutInflater.from(container.context).inflate(R.layout.view_export_item, container, false)
        val groupsContainer = collectionView.findViewById<LinearLayout>(R.id.exportGroupsContainer)

        // Added before the groups, so on page 1 collaborators appear at the top.
        if (!Preferences.isUploadDeactivatedForCSIUser() && AppPreferences.isFeatureEnabled("InviteCollaborators")) {
            if (position == 1) {
                groupsContainer.addView(collaboratorsView)
            }
        }

        // One group view per inner list, in list order; e.g. three inner lists give three stacked
        // RecyclerViews.
        for (items in listExportGroups[position]) {
            val group = View.inflate(container.context, R.layout.view_export_group, null) as ViewGroup
            val recycler = group.findViewById<View>(R.id.recyclerView) as RecyclerView
            recycler.layoutManager = LinearLayoutManager(container.context)

            recycler.adapter = ExportAdapter(listener, items, items, plan)
            groupsContainer.addView(group)
        }
        // Unlike the collaborators view, the partners view is appended on page 1 with no flag
        // check.
        if (position == 1) {
            groupsContainer.addView(partnersView)
        }
        listInstantiatedViews.add(collectionView)
        // PagerAdapter expects instantiateItem to attach its view to the container itself before
        // returning it.
        container.addView(collectionView)
        return collectionView
    }
}
