/*
 * Click callback for export configuration items, where the item passed may be null.
 */
package com.evravio.magicplan.ui.plans.interfaces

import com.evravio.magicplan.ui.account.models.ExportConfigItem

interface IProjectExportItemListener {
    fun onExportItemClick(exportConfigItem: ExportConfigItem?)
}
