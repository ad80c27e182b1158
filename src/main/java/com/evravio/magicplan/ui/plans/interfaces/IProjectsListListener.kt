package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.core.api.ProjectInfoItem

/** Communication mechanism between the project list views and their container host */
interface IProjectsListListener {
    fun onProjectClick(projectInfoItem: ProjectInfoItem)
    /**
     * This takes only an ID, so opening a project does not need a loaded ProjectInfoItem.
     */
    fun onOpenProject(projectId: String)
    fun onProjectMenuClick(projectInfoItem: ProjectInfoItem)
    fun toggleEmptyPlanPlaceholder(showPlaceholder: Boolean)
    fun openWorkspaceSwitcher()
}
