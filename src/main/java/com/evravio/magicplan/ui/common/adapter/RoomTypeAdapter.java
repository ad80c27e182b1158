/*
 * Lists room types from either a short default list or the full list, followed by a trailing See
 * more / See less row that switches between them. The same condition, expanded mode or an empty
 * default list, decides which list getItemCount, getItemViewType and setItemView use, so the three
 * must change together. Clicking a room row reports that room's id to the listener, and
 * updateRoomList replaces both lists and collapses back to the default list.
 */
package com.evravio.magicplan.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.RoomTypeInfo;
import com.evravio.magicplan.ui.common.interfaces.IRoomTypeSelectedListener;

import java.util.List;

public class RoomTypeAdapter extends RecyclerView.Adapter {
    private static final int ROOM_ITEM_VIEW = 0;
    private static final int SEE_MORE_ITEM_VIEW = 1;

    /**
     * Starts collapsed, so the default list is shown unless it is empty.
     */
    private boolean isExpandedMode = false;
    private List<RoomTypeInfo> roomList;
    private List<RoomTypeInfo> defaultRoomList;
    private IRoomTypeSelectedListener listener;

    public RoomTypeAdapter(List<RoomTypeInfo> roomList,
                           List<RoomTypeInfo> defaultRoomList,
                           IRoomTypeSelectedListener listener) {
        this.roomList = roomList;
        this.defaultRoomList = defaultRoomList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SEE_MORE_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_see_more, parent, false);
            return new SeeMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_picker, parent, false);
            return new RoomTypeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SeeMoreViewHolder) {
            SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;
            seeMoreViewHolder.seeMoreLabel.setText(isExpandedMode ? R.string.SeeLess : R.string.SeeMore);
            // The whole list is rebuilt on toggle because the row count changes with the mode.
            seeMoreViewHolder.itemView.setOnClickListener(v -> {
                isExpandedMode = !isExpandedMode;
                seeMoreViewHolder.seeMoreLabel.setText(isExpandedMode ? R.string.SeeLess : R.string.SeeMore);
                notifyDataSetChanged();
            });
        } else {
            setItemView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // +1 to indicate option "See more"
        return (isExpandedMode || defaultRoomList.size() == 0 ? roomList.size() : defaultRoomList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Last item is for to indicate option "See more", other items should be Room Type options
        if (isExpandedMode || defaultRoomList.size() == 0) {
            if (position != roomList.size()) {
                return ROOM_ITEM_VIEW;
            } else return SEE_MORE_ITEM_VIEW;
        } else if (position != defaultRoomList.size()) {
            return ROOM_ITEM_VIEW;
        } else return SEE_MORE_ITEM_VIEW;
    }

    private void setItemView(RecyclerView.ViewHolder holder, int position) {
        RoomTypeViewHolder roomTypeViewHolder = (RoomTypeViewHolder) holder;
        if (isExpandedMode || defaultRoomList.size() == 0) {
            roomTypeViewHolder.roomLabel.setText(roomList.get(position).getName());
            // The click reads roomList when it fires, using the position captured at bind time;
            // list updates and mode toggles both call notifyDataSetChanged, so rows are rebound
            // with fresh positions.
            roomTypeViewHolder.itemView.setOnClickListener(v -> listener.onRoomTypeSelected(roomList.get(position).getId()));
        } else {
            roomTypeViewHolder.roomLabel.setText(defaultRoomList.get(position).getName());
            roomTypeViewHolder.itemView.setOnClickListener(v -> listener.onRoomTypeSelected(defaultRoomList.get(position).getId()));
        }
    }

    public void updateRoomList(List<RoomTypeInfo> roomTypes, List<RoomTypeInfo> defaultRoomList) {
        this.roomList = roomTypes;
        this.defaultRoomList = defaultRoomList;
        // Resetting the mode means new data is always shown collapsed first.
        isExpandedMode = false;
        notifyDataSetChanged();
    }

    public static class RoomTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.roomLabel)
        TextView roomLabel;

        RoomTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SeeMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.seeMoreLabel)
        TextView seeMoreLabel;

        public SeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
