package com.evravio.magicplan.ui.plans.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.plans.interfaces.IProjectExportItemListener

/** Adapter for the export items of a project page */
class ProjectPageExportAdapter(context: Context, private val listener: IProjectExportItemListener, private var listItems: List<ExportConfigItem>) :
    RecyclerView.Adapter<ProjectPageExportAdapter.ViewHolder>() {

    private val disabledColor = ContextCompat.getColor(context, R.color.project_activity_estimator_grey)
    private val downloadedColorPdf = ContextCompat.getColor(context, R.color.export_pdf_svg)
    private val downloadedColorImage = ContextCompat.getColor(context, R.color.export_png_jpg)
    /**
     * Loading state is keyed by export config ID, not by row position, so it follows the item if
     * rows move.
     */
    private val listLoadingExportConfigIds: ArrayList<String> = arrayListOf()

    /** Infer view holder from item layout */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Infer cell from item layout
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_project_view_export, parent, false)

        val holder = ViewHolder(v)

        // Set on click listener
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 while the holder is being removed or not yet laid out; without
            // this check, listItems[-1] would throw. The item is read at click time, so it always
            // comes from the current list.
            if (holder.adapterPosition >= 0) {
                listener.onExportItemClick(listItems[holder.adapterPosition])
            }
        }
        return holder
    }

    /** Bind view holder */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItems[position]

        // Show name
        holder.exportName.text = when (item.exportConfig?.getID()) {
            swig.getExportConfigEstimate() -> holder.itemView.context.getString(R.string.EstimateExportTitle)
            swig.getExportConfigFloorplan() -> holder.itemView.context.getString(R.string.ReportExportTitle)
            swig.getExportConfigSketch() -> holder.itemView.context.getString(R.string.SketchExportTitle)
            swig.getExportConfigImage() -> holder.itemView.context.getString(R.string.ImageExportTitle)
            else -> ""
        }

        // Update alpha based on lock status
        val alpha = if (item.isUnlocked) 1.0f else 0.5f
        holder.itemView.alpha = alpha

        // Display if this request was already performed
        if (item.exportConfig?.getID() == swig.getExportConfigImage()) {
            // The image export turns its own colour only once it has generated files; every other
            // export uses the PDF colour. Rows with no files stay grey.
            val color = if (item.generatedFiles.isNotEmpty()) downloadedColorImage else disabledColor
            holder.exportName.setTextColor(color)
            holder.exportIcon.imageTintList = ColorStateList.valueOf(color)
            holder.exportIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_estimate_export_generic))
        } else {
            val color = if (item.generatedFiles.isNotEmpty()) downloadedColorPdf else disabledColor
            holder.exportName.setTextColor(color)
            holder.exportIcon.imageTintList = ColorStateList.valueOf(color)
            holder.exportIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_estimate_export_pdf))
        }

        // Display loading indicator
        holder.progressBar.visibility = if (listLoadingExportConfigIds.contains(item.exportConfig?.getID())) View.VISIBLE else View.GONE

        // Hide icon if loading
        holder.exportIcon.visibility = if (listLoadingExportConfigIds.contains(item.exportConfig?.getID())) View.INVISIBLE else View.VISIBLE
    }

    override fun getItemCount() = listItems.size

    /** Item id is position */
    override fun getItemId(position: Int): Long = position.toLong()

    /** Set list of export items */
    fun updateItems(listItems: List<ExportConfigItem>) {
        // Replacing the list keeps loading indicators only for configs still present in the new
        // list.
        listLoadingExportConfigIds.retainAll(listItems.mapNotNull { it.exportConfig?.getID() }.toSet())
        this.listItems = listItems
        notifyDataSetChanged()
    }

    /** Display loading indicator for an export config*/
    fun displayLoadingIndicator(configItem: ExportConfigItem) {
        // Items without an export config never show loading. If the item is not in the current
        // list, its ID is still recorded but no row is refreshed.
        configItem.exportConfig?.apply {
            listLoadingExportConfigIds.add(this.getID())
            listItems.indexOf(configItem).let { if (it >= 0) notifyItemChanged(it) }
        }
    }

    /** Hide loading indicator for an export config */
    fun hideLoadingIndicator(configItem: ExportConfigItem) {
        configItem.exportConfig?.apply {
            // Drops every occurrence: an export resumed after activation shows the indicator twice.
            listLoadingExportConfigIds.removeAll(setOf(this.getID()))
            listItems.indexOf(configItem).let { if (it >= 0) notifyItemChanged(it) }
        }
    }

    /** Inner view holder class for export items */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val exportName: TextView = v.findViewById(R.id.exportName)
        val exportIcon: ImageView = v.findViewById(R.id.exportIcon)
        val progressBar: View = v.findViewById(R.id.progressBar)
    }
}
