package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.core.api.ProjectInfoItem
import com.evravio.magicplan.ui.base.BaseActivity

/** Interface to use to listen to modifications on project info */
interface IProjectInfoSource {

    // Listener when project info via API is being modified and where we need to prepare to display fresh data
    interface Listener {
        fun onDataChanged(activity: BaseActivity)
        /**
         * Two overloads exist, so a change can be reported with or without an activity.
         */
        fun onDataChanged()
        fun updateProjectItem(planId: String, activity: BaseActivity)
    }

    /**
     * The listener is nullable, so null can be passed to detach it.
     */
    fun setListener(listener: Listener?)
    fun bindDataSource()
    fun unbindDataSource()
    /**
     * The return is nullable, so callers must handle an ID with no item.
     */
    fun getProjectInfoItem(id: String): ProjectInfoItem?
    fun getProjectInfoItems(): ArrayList<ProjectInfoItem>
}
