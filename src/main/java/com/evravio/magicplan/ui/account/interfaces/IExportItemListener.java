/*
 * Receives user actions from export list rows: a tap on an item together with its view holder and
 * position, a settings tap, and a request to refresh files identified by id and cell type.
 */
package com.evravio.magicplan.ui.account.interfaces;

import com.evravio.magicplan.ui.account.adapters.ExportAdapter;
import com.evravio.magicplan.ui.account.models.ExportConfigItem;
import com.evravio.magicplan.ui.plans.fragments.ExportFragment;

/**
 * Interface for all actions linked to an export adapter
 */
public interface IExportItemListener {
    void onItemClick(ExportAdapter.AbstractViewHolder holder, ExportConfigItem item, int position);
    void onSettingsClick(ExportConfigItem item);
    void onRefreshFilesClick(String id, ExportFragment.ExportCellType exportCellType);
}
