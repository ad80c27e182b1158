/*
 * Shows a mixed list of workspaces and section labels in a RecyclerView. An entry whose id is null
 * or empty is a label, and any other entry is a selectable workspace. getItemViewType sorts each
 * position into one of these two kinds, and onCreateViewHolder inflates the matching layout. Only
 * workspace rows get a click handler, which passes the tapped item to the listener.
 * onBindViewHolder sends each row to a bind helper that casts the holder to the class created for
 * that view type. Positions index straight into itemList, so any change to that list must be
 * followed by the matching adapter notification.
 */
package com.evravio.magicplan.ui.account.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.workspaces.WorkSpace
import com.evravio.magicplan.ui.account.interfaces.IWorkspaceListener

class WorkspaceAdapter(private val itemList: MutableList<WorkSpace>, private val listener: IWorkspaceListener) : RecyclerView.Adapter<WorkspaceAdapter.AbstractViewHolder>() {
  companion object {
    /**
     * These are the values getItemViewType returns. onCreateViewHolder treats any value other than
     * TYPE_WORKSPACE as a label.
     */
    const val TYPE_WORKSPACE = 0
    const val TYPE_LABEL = 1
  }

  abstract class AbstractViewHolder(view: View): RecyclerView.ViewHolder(view)
  class WorkspaceViewHolder(view: View) : AbstractViewHolder(view) {
    val itemText: TextView = view.findViewById(R.id.itemText)
    val itemSpacing: View = view.findViewById(R.id.itemSpacing)
    val itemCheckButton: ImageView = view.findViewById(R.id.itemCheckButton)
  }
  class WorkspaceLabelViewHolder(view: View) : AbstractViewHolder(view) {
    val workspaceLabel: TextView = view.findViewById(R.id.workspaceLabel)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
    val holder :AbstractViewHolder
    if (viewType == TYPE_WORKSPACE) {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_workspace, parent, false)
      val workspaceViewHolder = WorkspaceViewHolder(view)
      holder = workspaceViewHolder
      holder.itemView.setOnClickListener {
        // The position is read at tap time, and a negative value means the holder is unbound, so
        // that tap is skipped.
        val position = workspaceViewHolder.adapterPosition
        if (position >= 0) {
          listener.selectItem(itemList[position])
        }
      }
    } else {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_workspace_label, parent, false)
      holder = WorkspaceLabelViewHolder(view)
    }
    return holder
  }

  override fun getItemCount(): Int = itemList.count()

  override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
    val item = itemList[position]
    // The helpers' casts hold because this same getItemViewType decided which holder class was
    // created for the row.
    if (getItemViewType(position) == TYPE_WORKSPACE) {
      bindWorkspaceItem(holder, item)
    } else {
      bindWorkspaceLabel(holder, item)
    }
  }

  private fun bindWorkspaceItem(holder: AbstractViewHolder, item: WorkSpace) {
   (holder as WorkspaceViewHolder).itemText.text = item.name
   // Only a level of exactly 0 hides the spacing view. A null level or any other level keeps it
   // visible.
   if (item.level != null && item.level == 0) {
     holder.itemSpacing.visibility = ViewGroup.GONE
   } else {
     holder.itemSpacing.visibility = ViewGroup.VISIBLE
   }
   // Both branches set visibility and text color so that a recycled holder does not keep the
   // selected look. INVISIBLE keeps the check button's layout space, while GONE would remove it.
   if (item.selected) {
     holder.itemCheckButton.visibility = ViewGroup.VISIBLE
     holder.itemText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_primary))
   } else {
     holder.itemCheckButton.visibility = ViewGroup.INVISIBLE
     holder.itemText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
   }
  }

  private fun bindWorkspaceLabel(holder: AbstractViewHolder, item: WorkSpace) {
    (holder as WorkspaceLabelViewHolder).workspaceLabel.text = item.name
  }

  override fun getItemViewType(position: Int): Int {
    val item = itemList[position]
    // An id of "" or null makes the entry a label, for example a section heading that has only a
    // name.
    return if (item.id.isNullOrEmpty()) TYPE_LABEL else TYPE_WORKSPACE
  }
}
