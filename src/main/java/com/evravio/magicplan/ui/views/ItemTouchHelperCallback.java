/*
 * Drag-only ItemTouchHelper callback that forwards row moves to an IItemTouchHelperAdapter and
 * reports the outcome when the gesture ends. onMove rejects moves between view types unless that
 * rule is off, or estimator mode is on and both rows are task or module holders. Accepted moves
 * record the first source and the latest target position. clearView then calls onItemDropped if
 * any move was accepted, otherwise onDragAndDropCanceled, and resets both positions for the next
 * drag.
 */
package com.evravio.magicplan.ui.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.magicplan.ui.estimator.adapters.EstimatorAdapter;
import com.evravio.magicplan.util.DisplayInfoUtil;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final IItemTouchHelperAdapter adapter;
    /**
     * Start position of the current drag's first accepted move; it is null until then and cleared
     * in clearView.
     */
    private Integer from = null;
    private Integer to = null;
    private boolean isLongPressEnabled = true;
    private boolean hasTabletMode = true;
    private boolean shouldBeItemsOfSameType =  true;
    private boolean isEstimatorDragAndDrop = false;

    public ItemTouchHelperCallback(IItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Tablets in tablet mode may drag in all four directions; otherwise rows move only up and
        // down.
        int dragFlags = hasTabletMode && DisplayInfoUtil.isDeviceTablet() ?
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, ItemTouchHelper.END | ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Example: with type checking and estimator mode both on, a task row dragged onto a module
        // row passes, while a drop onto a row of another holder class with a different type is
        // rejected.
        if (shouldBeItemsOfSameType && source.getItemViewType() != target.getItemViewType() && (!isEstimatorDragAndDrop || !shouldMoveEstimatorItems(source, target))) {
            return false;
        }
        // Only the first accepted move sets from, so it keeps the drag's start while to follows
        // the latest target.
        if (from == null)
            from = source.getAdapterPosition();
        to = target.getAdapterPosition();

        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //NOP
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A drag with no accepted move leaves both positions null and counts as cancelled.
        if (from != null && to != null) {
            adapter.onItemDropped();
        } else {
            adapter.onDragAndDropCanceled();
        }
        to = null;
        from = null;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        isLongPressEnabled = longPressEnabled;
    }

    public void setHasTabletMode(boolean isTabletMode) {
        hasTabletMode = isTabletMode;
    }

    public void setShouldBeItemsOfSameType(boolean shouldBeItemsOfSameType) {
        this.shouldBeItemsOfSameType = shouldBeItemsOfSameType;
    }

    public void setIsEstimatorDragAndDrop(boolean isEstimatorDragAndDrop) {
        this.isEstimatorDragAndDrop = isEstimatorDragAndDrop;
    }

    private boolean shouldMoveEstimatorItems(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return (source instanceof EstimatorAdapter.TaskViewHolder
                || source instanceof EstimatorAdapter.ModuleViewHolder)
                && (target instanceof EstimatorAdapter.TaskViewHolder
                || target instanceof EstimatorAdapter.ModuleViewHolder);
    }
}
