/*
 * Single-method callback through which an implementer receives the WorkSpace that was selected.
 */
package com.evravio.magicplan.ui.account.interfaces

import com.evravio.magicplan.core.model.workspaces.WorkSpace

interface IWorkspaceListener {
    fun selectItem(item: WorkSpace)
}
