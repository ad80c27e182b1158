/*
 * Represents a workspace entry built from a WorkspaceItem, or a group header labelled by its
 * level. Only the item constructor sets level and selected.
 */
package com.evravio.magicplan.core.model.workspaces

import com.evravio.magicplan.core.swig.WorkspaceItem

data class WorkSpace(
        val id: String?,
        val name: String
) {
    var level: Int? = null
    var selected: Boolean = false

    constructor(workSpaceItem: WorkspaceItem) : this(workSpaceItem.workspaceId, workSpaceItem.workspaceName) {
        level = workSpaceItem.level
        selected = workSpaceItem.selected
    }

    /** A group header: no id, its level label as the name. */
    constructor(workspaceLevel: String) : this(null, workspaceLevel)

    /**
     * String conversion yields just the name.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Only id and name decide equality, so level and selected are ignored, and two headers with
     * the same label are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkSpace) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, so a header's hash is 31 × 0 plus the name's hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        return result
    }
}
