/*
 * Callbacks signalling the start of a RecyclerView item drag and its drop.
 */
package com.evravio.magicplan.ui.views;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
    void onDropped();
}
