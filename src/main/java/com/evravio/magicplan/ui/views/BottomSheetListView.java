/*
 * Bottom sheet that shows a scrolling list of text items, optionally with icons, and reports the
 * index of the tapped row to a listener. The constructors inflate the layout and give the
 * RecyclerView a vertical linear layout manager. Each setItems call builds a new ItemAdapter,
 * shows or hides the title, and then slides the sheet in through show(). Tapping a row hides the
 * sheet before the listener runs. shouldOverrideTint() is read only when setItems builds the
 * adapter, so it must be called first to affect that list.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.magicplan.R;

import java.util.List;

public class BottomSheetListView extends GenericBottomSheetView {

    /**
     * Receives the position of the tapped row, which matches the index in the items array given to
     * setItems.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int idx);
    }

    private RecyclerView recyclerView;
    private TextView titleLabel;

    /**
     * Copied into each new adapter when it is created; nothing here turns it back off.
     */
    private boolean shouldOverrideTint = false;
    private int overrideColor = -1;

    public BottomSheetListView(@NonNull Context context) {
        super(context);
        init();
    }

    public BottomSheetListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomSheetListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added, so the layout's own root becomes a child of
        // this FrameLayout.
        View view =  layoutInflater.inflate(R.layout.view_bottom_sheet_list, this, false);
        addView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleLabel = view.findViewById(R.id.title);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Shows the items with no icons.
     */
    public void setItems(@NonNull OnItemSelectedListener listener, @Nullable String title, String[] items) {
        setItems(listener, title, items, null);
    }

    /**
     * Converts the lists to arrays for the array overload. Icons are unboxed one by one, so a null
     * entry throws NullPointerException. Unlike the array form, both lists are required here.
     */
    public void setItems(@NonNull OnItemSelectedListener listener, @Nullable String title, @NonNull List<String> items, @NonNull List<Integer> iconList) {
        String[] stringItems = items.toArray(new String[0]);
        int[] iconItems = new int[iconList.size()];

        for (int i=0; i<iconList.size(); i++) {
            iconItems[i] = iconList.get(i);
        }

        setItems(listener, title, stringItems,  iconItems);
    }

    public void setItems(@NonNull OnItemSelectedListener listener, @Nullable String title, String[] items, @Nullable int[] iconList) {
        ItemAdapter itemAdapter = new ItemAdapter(this, listener, items, iconList, shouldOverrideTint);
        recyclerView.setAdapter(itemAdapter);
        // A null title hides the label entirely instead of showing empty text.
        if (title == null) {
            titleLabel.setVisibility(GONE);
        } else {
            titleLabel.setVisibility(VISIBLE);
            titleLabel.setText(title);
        }
        show();
    }

    static class ItemAdapter extends RecyclerView.Adapter<ItemTextHolder> {
        private final GenericBottomSheetView bottomSheet;
        private final OnItemSelectedListener listener;
        private final String[] listItems;
        private final int[] listIcons;
        private final boolean shouldOverrideTint;

        ItemAdapter(GenericBottomSheetView bottomSheetView, @NonNull OnItemSelectedListener listener, String[] items, boolean shouldOverrideTint) {
            bottomSheet = bottomSheetView;
            this.listener = listener;
            this.listItems = items;
            this.listIcons = null;
            this.shouldOverrideTint = shouldOverrideTint;
        }

        ItemAdapter(GenericBottomSheetView bottomSheetView, @NonNull OnItemSelectedListener listener, String[] items, int[] iconRes, boolean shouldOverrideTint) {
            bottomSheet = bottomSheetView;
            this.listener = listener;
            this.listItems = items;
            this.listIcons = iconRes;
            this.shouldOverrideTint = shouldOverrideTint;
        }

        @NonNull
        @Override
        public ItemTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_bottom_sheet, parent, false);
            ItemTextHolder holder = new ItemTextHolder(view);

            // The position is read at tap time rather than captured here, because holders are
            // reused for different rows.
            holder.itemLayout.setOnClickListener(v -> {
                bottomSheet.hide();
                listener.onItemSelected(holder.getAdapterPosition());
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemTextHolder holder, int position) {
            holder.label.setText(listItems[position]);

            // With a null or empty icon array no icon is set. Otherwise the array is indexed by
            // row, so it must be at least as long as the items.
            if (listIcons != null && listIcons.length > 0) {
                if (shouldOverrideTint) {
                    // In tint mode the drawable is loaded and tinted grey before being set; a
                    // resource that yields no drawable leaves the icon as it was.
                    Drawable drawable = holder.itemView.getContext().getDrawable(listIcons[position]);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(holder.itemView.getContext(), R.color.grey));
                        holder.icon.setImageDrawable(drawable);
                    }
                } else {
                    holder.icon.setImageResource(listIcons[position]);
                }

                holder.icon.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the labels only, so the icon array never changes how many rows
            // appear.
            return listItems.length;
        }
    }

    static class ItemTextHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        ImageView icon;
        TextView label;

        ItemTextHolder (View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }
    }

    /**
     * Makes later setItems calls tint every icon grey; a list that is already showing keeps its
     * look.
     */
    public void shouldOverrideTint() {
        shouldOverrideTint = true;
    }
}
