/*
 * Drives a list of floor types followed by one trailing See more / See less row, and tracks at
 * most one selected floor by position. Clicking a floor row selects it and reports its name and
 * FloorType to the listener; clicking the selected row again clears the selection and reports
 * nulls. When setFloorList replaces the data, the selection is carried over by matching the
 * selected item's value in the new list. Toggling the trailing row only flips its label and tells
 * the listener; the item count does not depend on the mode.
 */
package com.evravio.magicplan.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.ui.common.interfaces.IFloorTypeSelectedListener;

import java.util.Iterator;
import java.util.List;

public class FloorPickerAdapter extends RecyclerView.Adapter {
    private static final int FLOOR_ITEM_VIEW = 0;
    private static final int SEE_MORE_ITEM_VIEW = 1;

    private boolean isExpandedMode = false;
    private IFloorTypeSelectedListener listener;
    private List<FieldValue> floorTypes;
    private String selectedFloor;
    /**
     * -1 means no floor is selected; otherwise an index into floorTypes.
     */
    private int currentlySelectedFloorPosition = -1;

    public FloorPickerAdapter(IFloorTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the list is laid out, because floorTypes starts null and getItemCount
     * reads it.
     */
    public void setFloorList(List<FieldValue> floorList) {
        // Carries the selection over by value: the old index is read in the current floorTypes and
        // the same value is searched for in floorList. Example: old index 2 holds value "7" and
        // floorList has "7" at index 0, so the selection moves to 0; if nothing matches, or the
        // old index is not below floorList's size, the selection becomes -1.
        if (currentlySelectedFloorPosition != -1) {
            if (currentlySelectedFloorPosition < floorList.size()) {
                String lastSelectedFloor = floorTypes.get(currentlySelectedFloorPosition).getValue();
                int currentPosition = 0;
                for (FieldValue floor : floorList) {
                    if (floor.getValue().equals(lastSelectedFloor)) {
                        currentlySelectedFloorPosition = currentPosition;
                        break;
                    } else {
                        currentPosition++;
                        // Reached only when the last entry also fails to match, so the loop ends
                        // with no selection.
                        if (currentPosition == floorList.size()) {
                            currentlySelectedFloorPosition = -1;
                            break;
                        }
                    }
                }
            } else currentlySelectedFloorPosition = -1;
        }
        floorTypes = floorList;
        notifyDataSetChanged();
    }

    public boolean isExpandedMode() {
        return isExpandedMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == SEE_MORE_ITEM_VIEW) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_see_more,
                    viewGroup, false);
            return new FloorPickerAdapter.SeeMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_floor_picker,
                    viewGroup, false);
            return new FloorPickerAdapter.FloorTypeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SeeMoreViewHolder) {
            SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;
            // Holders are reused, so the label is set from the current mode on every bind as well
            // as inside the click handler.
            seeMoreViewHolder.seeMoreLabel.setText(isExpandedMode ? R.string.SeeLess : R.string.SeeMore);
            seeMoreViewHolder.itemView.setOnClickListener(v -> {
                isExpandedMode = !isExpandedMode;
                listener.onExpandedModeChanged();
                seeMoreViewHolder.seeMoreLabel.setText(isExpandedMode ? R.string.SeeLess : R.string.SeeMore);
                notifyDataSetChanged();
            });
        } else {
            FloorTypeViewHolder floorTypeViewHolder = (FloorTypeViewHolder) holder;
            String floorTypeLabel = floorTypes.get(position).getName();
            floorTypeViewHolder.floorLabel.setText(floorTypeLabel);
            // The floor whose name equals selectedFloor is hidden with GONE but still keeps its
            // position in the list.
            if (floorTypeLabel.equals(selectedFloor)) {
                floorTypeViewHolder.itemView.setVisibility(View.GONE);
            } else {
                floorTypeViewHolder.itemView.setVisibility(View.VISIBLE);
            }
            // The lambdas capture the bind-time position; selection and data changes call
            // notifyItemChanged or notifyDataSetChanged so rows are rebound with current
            // positions.
            floorTypeViewHolder.itemView.setOnClickListener(v -> onItemClick(position, floorTypeLabel));
            floorTypeViewHolder.floorSelectedRadioButton.setChecked(currentlySelectedFloorPosition == position);
            floorTypeViewHolder.floorSelectedRadioButton.setOnClickListener(v -> onItemClick(position, floorTypeLabel));
        }
    }

    private void onItemClick(int position, String floorTypeLabel) {
        if (currentlySelectedFloorPosition != position) {
            int lastSelectedFloorPosition = currentlySelectedFloorPosition;
            currentlySelectedFloorPosition = position;
            try {
                // Each value is expected to hold an integer that swigToEnum maps to a FloorType;
                // if parsing or the mapping throws, FloorTypeNone is reported instead.
                int floorTypeSwigPosition = Integer.parseInt(floorTypes.get(position).getValue());
                listener.onFloorTypeSelected(floorTypeLabel, FloorType.swigToEnum(floorTypeSwigPosition));
            } catch (Exception e) {
                listener.onFloorTypeSelected(floorTypeLabel, FloorType.FloorTypeNone);
            }
            // Rebinding both rows moves the checked radio button: selecting row 3 while row 1 was
            // selected unchecks 1 and checks 3.
            notifyItemChanged(lastSelectedFloorPosition);
            notifyItemChanged(currentlySelectedFloorPosition);
        } else {
            // Clicking the already selected floor deselects it and reports null for both name and
            // type.
            listener.onFloorTypeSelected(null, null);
            int lastSelectedFloorPosition = currentlySelectedFloorPosition;
            currentlySelectedFloorPosition = -1;
            notifyItemChanged(lastSelectedFloorPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Example: four floor types give five rows, positions 0 to 3 being floors and 4 the
        // trailing row; an empty list gives only the trailing row.
        if (!floorTypes.isEmpty()) {
            // +1 to indicate option "See more"
            return floorTypes.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Last item is for to indicate option "See more", other items should be Floor Type options
        if (position != getItemCount() - 1) {
            return FLOOR_ITEM_VIEW;
        } else return SEE_MORE_ITEM_VIEW;
    }

    public void setSelectedFloor(String selectedFloorName) {
        selectedFloor = selectedFloorName;
    }

    static class FloorTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listItemLabel)
        TextView floorLabel;

        @BindView(R.id.listItemRadioButton)
        RadioButton floorSelectedRadioButton;

        FloorTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SeeMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.seeMoreLabel)
        TextView seeMoreLabel;

        SeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
