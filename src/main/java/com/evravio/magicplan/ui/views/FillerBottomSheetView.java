/*
 * Bottom sheet listing choices where each row shows an icon, a label and a description, under a
 * heading taken from a string resource. setItems builds a new FillerAdapter over three parallel
 * arrays, sets the heading and slides the sheet in. Tapping a row hides the sheet and then passes
 * the row position to the same listener type that BottomSheetListView uses. Views are attached
 * through ButterKnife bindings rather than lookups by id.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;

/**
 * Similar logic to the BottomSheetListView,
 * each item shows an icon, a label and a description
 */
public class FillerBottomSheetView extends GenericBottomSheetView {

    @BindView(R.id.fillerBottomSheetLabel) TextView fillerBottomSheetLabel;
    @BindView(R.id.fillerRecyclerView) RecyclerView fillerRecyclerView;

    public FillerBottomSheetView(@NonNull Context context) {
        super(context);
        init();
    }

    public FillerBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FillerBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout directly, so ButterKnife can bind
        // the views inside it right after.
        View view =  layoutInflater.inflate(R.layout.filler_bottom_sheet_list, this);

        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        fillerRecyclerView.setLayoutManager(manager);
    }

    /**
     * description is a string resource id, not text. Rows come from itemLabels, while
     * itemDescriptions and icons are read at the same positions. Both must therefore be non-null
     * and at least as long as itemLabels.
     */
    public void setItems(BottomSheetListView.OnItemSelectedListener listener, int description, String[] itemLabels, String[] itemDescriptions, int[] icons){
        FillerAdapter fillerAdapter = new FillerAdapter(this, listener, itemLabels, itemDescriptions, icons);
        fillerRecyclerView.setAdapter(fillerAdapter);
        fillerBottomSheetLabel.setText(description);
        show();
    }

    static class FillerAdapter extends RecyclerView.Adapter {
        private final GenericBottomSheetView bottomSheet;
        private final BottomSheetListView.OnItemSelectedListener listener;
        private final String[] labelList;
        private final String[] descList;
        private final int[] listIcons;

        FillerAdapter(GenericBottomSheetView bottomSheetView, @NonNull BottomSheetListView.OnItemSelectedListener listener, String[] labelList, String[] descList, int[] iconRes) {
            this.bottomSheet = bottomSheetView;
            this.listener = listener;
            this.labelList = labelList;
            this.descList = descList;
            this.listIcons = iconRes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_filler_bottom_sheet, parent, false);
            FillerHolder holder = new FillerHolder(view);

            // The click listener covers the whole row, and the position is looked up at tap time
            // because holders are reused.
            holder.itemView.setOnClickListener(v -> {
                bottomSheet.hide();
                listener.onItemSelected(holder.getAdapterPosition());
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FillerHolder fillerHolder = (FillerHolder) holder;
            // Every row sets an icon from the array; unlike BottomSheetListView, there is no
            // branch for an absent or empty icon array.
            fillerHolder.fillerItemIcon.setImageResource(listIcons[position]);
            fillerHolder.fillerItemLabel.setText(labelList[position]);
            fillerHolder.fillerItemDesc.setText(descList[position]);
        }

        @Override
        public int getItemCount() {
            // Only the label array sets the row count.
            return labelList.length;
        }
    }

    static class FillerHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fillerItemLabel) TextView fillerItemLabel;
        @BindView(R.id.fillerItemDesc) TextView fillerItemDesc;
        @BindView(R.id.fillerItemIcon) ImageView fillerItemIcon;


        FillerHolder(View view) {
            super(view);
            // Binds the label, description and icon views of this row layout to the holder's
            // fields.
            ButterKnife.bind(this, view);
        }
    }
}
