/*
 * Builds display lists and lookups over the workspace hierarchy returned by
 * swig.GetWorkspacesHierarchy, which splits workspaces into owned, unowned (member) and guest
 * groups. Each public method fetches the hierarchy again and overwrites the four shared private
 * fields before reading them, so callers need no set-up call and every result reflects the
 * hierarchy at call time. The name and level lookups scan owned, then guest, then unowned, and
 * stop at the first id match. The ownership check is built on the level lookup by comparing its
 * label with the owner label.
 */
package com.evravio.magicplan.core.model.workspaces

import android.content.Context
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.WorkspaceItems
import com.evravio.magicplan.core.swig.WorkspacesHierarchy
import com.evravio.magicplan.core.swig.swig

object WorkspaceDataContainer {
    /**
     * Cached groups from the last fetch; null until a public method runs or when the hierarchy
     * gives no group, and replaced on every public call.
     */
    private var ownedWorkspaces : WorkspaceItems? = null
    private var unownedWorkspaces : WorkspaceItems? = null
    private var guestWorkspaces : WorkspaceItems? = null
    private var workspacesHierarchy : WorkspacesHierarchy? = null

    /**
     * Wraps each native item in a WorkSpace in index order; a null group yields an empty list
     * rather than null.
     */
    private fun getWorkSpaceList(listOfInterest: WorkspaceItems?): MutableList<WorkSpace> {
        val listMembers = mutableListOf<WorkSpace>()
        listOfInterest?.apply {
            repeat(listOfInterest.size) {
                val workspace = listOfInterest[it]
                listMembers.add(WorkSpace(workspace))
            }
        }
        return listMembers
    }

    /**
     * The flat result mixes header rows and workspace rows: for 2 owned, 0 member and 1 guest
     * workspaces it holds 5 entries, with owner header, 2 items, guest header, 1 item.
     */
    fun getAllWorkSpaceList (context : Context): MutableList<WorkSpace> {
        workspacesHierarchy = swig.GetWorkspacesHierarchy()
        ownedWorkspaces = workspacesHierarchy?.ownedWorkspaces
        guestWorkspaces = workspacesHierarchy?.guestWorkspaces
        unownedWorkspaces = workspacesHierarchy?.unOwnedWorkspaces
        // Headers follow owned, member, guest order here, unlike the lookups below, which scan
        // guest before unowned.
        val finalList = mutableListOf<WorkSpace>()
        // Each non-empty group is preceded by a header entry carrying only its level label
        if (ownedWorkspaces?.isEmpty() == false) {
            val stringRes = context.getString(R.string.WorkspaceOwnerLabel)
            finalList.add(WorkSpace(workspaceLevel = stringRes))
            finalList.addAll(this.getWorkSpaceList(ownedWorkspaces))
        }
        if (unownedWorkspaces?.isEmpty() == false) {
            val stringRes = context.getString(R.string.WorkspaceMemberLabel)
            finalList.add(WorkSpace(workspaceLevel = stringRes))
            finalList.addAll(this.getWorkSpaceList(unownedWorkspaces))
        }
        if (guestWorkspaces?.isEmpty() == false) {
            val stringRes = context.getString(R.string.WorkspaceGuestLabel)
            finalList.add(WorkSpace(workspaceLevel = stringRes))
            finalList.addAll(this.getWorkSpaceList(guestWorkspaces))
        }
        return finalList
    }

    /**
     * Returns an empty string when the id is in no group or the hierarchy is null; an id present
     * in several groups resolves to the owned group, then guest.
     */
    fun getCurrentWorkspaceName(workspaceId : String) : String {
        workspacesHierarchy = swig.GetWorkspacesHierarchy()
        ownedWorkspaces = workspacesHierarchy?.ownedWorkspaces
        guestWorkspaces = workspacesHierarchy?.guestWorkspaces
        unownedWorkspaces = workspacesHierarchy?.unOwnedWorkspaces
        var name = ""
        ownedWorkspaces?.apply {
            if (this.size > 0) {
                repeat(ownedWorkspaces!!.size) {
                    val item = ownedWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        name = item.getWorkspaceName()
                        // A return inside the inline repeat lambda exits getCurrentWorkspaceName
                        // itself, ending the scan at the first match.
                        return name
                    }
                }
            }
        }
        guestWorkspaces?.apply {
            if (this.size > 0) {
                repeat(guestWorkspaces!!.size) {
                    val item = guestWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        name = item.getWorkspaceName()
                        return name
                    }
                }
            }
        }
        unownedWorkspaces?.apply {
            if (this.size > 0) {
                repeat(unownedWorkspaces!!.size) {
                    val item = unownedWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        name = item.getWorkspaceName()
                        return name
                    }
                }
            }
        }
        return name
    }

    /**
     * Maps the group that holds the id to its localized label: owned gives the owner label, guest
     * the guest label, unowned the member label.
     */
    fun getCurrentWorkspaceLevel(workspaceId : String, context : Context): String {
        workspacesHierarchy = swig.GetWorkspacesHierarchy()
        ownedWorkspaces = workspacesHierarchy?.ownedWorkspaces
        guestWorkspaces = workspacesHierarchy?.guestWorkspaces
        unownedWorkspaces = workspacesHierarchy?.unOwnedWorkspaces
        var level = ""
        ownedWorkspaces?.apply {
            if (this.size > 0) {
                repeat(ownedWorkspaces!!.size) {
                    val item = ownedWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        level = context.getString(R.string.WorkspaceOwnerLabel)
                        return level
                    }
                }
            }
        }
        guestWorkspaces?.apply {
            if (this.size > 0) {
                repeat(guestWorkspaces!!.size) {
                    val item = guestWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        level = context.getString(R.string.WorkspaceGuestLabel)
                        return level
                    }
                }
            }
        }
        unownedWorkspaces?.apply {
            if (this.size > 0) {
                repeat(unownedWorkspaces!!.size) {
                    val item = unownedWorkspaces!![it]
                    if (item.getWorkspaceId() == workspaceId) {
                        level = context.getString(R.string.WorkspaceMemberLabel)
                        return level
                    }
                }
            }
        }
        // Reached only when no group holds the id.
        return level
    }

    fun isCurrentWorkspaceOwner(workspaceId : String, context: Context): Boolean {
       // Compares localized strings, so both sides come from the same context; an id found in the
       // owned group always gives true, because owned is scanned first.
       return this.getCurrentWorkspaceLevel(workspaceId, context) == context.getString(R.string.WorkspaceOwnerLabel)
    }
}
