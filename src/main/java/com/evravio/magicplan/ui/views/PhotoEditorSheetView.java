/*
 * Fills a bottom sheet with a titled grid of choices and shows it: either icon resources whose
 * tapped position goes to a selection listener, or a list of colors handed to a ColorAdapter. Each
 * setter sets the title, swaps in a new adapter, resets the column count with a fresh
 * GridLayoutManager and then calls show(). Tapping an icon hides the sheet before the listener
 * runs. The bound views only exist after init() has inflated and bound the layout, which each
 * constructor does.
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
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.adapters.ColorAdapter;
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener;

import java.util.List;

public class PhotoEditorSheetView extends GenericBottomSheetView {

    @BindView(R.id.photoEditorRecyclerView)
    RecyclerView photoEditorRecyclerView;
    @BindView(R.id.photoEditorSheetTitle)
    TextView photoEditorSheetTitle;
    /**
     * Column counts for the grid; setColorItems uses COLOR_COLUMNS, while setItems takes its span
     * count from the caller.
     */
    public final static int COLOR_COLUMNS = 7;
    public final static int POLYLINE_COLUMNS = 3;
    public final static int SHAPE_COLUMNS = 4;

    /**
     * Span count of the current GridLayoutManager; starts at 1, so the grid built by init() is a
     * single column until a setter changes it.
     */
    private int gridSize = 1;

    public PhotoEditorSheetView(@NonNull Context context) {
        super(context);
        init();
    }

    public PhotoEditorSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the sheet layout as children of this view and binds the fields; must run before any
     * setter, since every setter dereferences the bound views.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_photo_editor_bottom_sheet, this);
        ButterKnife.bind(this, view);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), gridSize);
        photoEditorRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * listIcons holds image resource ids, one per cell; the listener later gets the tapped index
     * into this array, so callers map positions back to their actions in the same order.
     */
    public void setItems(BottomSheetListView.OnItemSelectedListener listener, int[] listIcons, int spanCount, @StringRes int titleResId) {
        photoEditorSheetTitle.setText(titleResId);
        setGridSize(spanCount);

        PhotoEditorAdapter adapter = new PhotoEditorAdapter(this, listener, listIcons);
        photoEditorRecyclerView.setAdapter(adapter);
        show();
    }

    public void setColorItems(IColorSelectedListener listener, List<Integer> colors) {
        photoEditorSheetTitle.setText(R.string.form_color_picker_title);

        ColorAdapter adapter = new ColorAdapter(listener, colors);
        photoEditorRecyclerView.setAdapter(adapter);
        setGridSize(COLOR_COLUMNS);
        show();
    }

    /**
     * Builds a new GridLayoutManager on every call rather than changing the span of the existing
     * one; with spanCount 3, six icons lay out as two rows of three.
     */
    public void setGridSize(int spanCount) {
        gridSize = spanCount;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), gridSize);
        photoEditorRecyclerView.setLayoutManager(mLayoutManager);
    }

    static class PhotoEditorAdapter extends RecyclerView.Adapter {
        private final GenericBottomSheetView bottomSheet;
        private final BottomSheetListView.OnItemSelectedListener listener;
        private final int[] listIcons;

        PhotoEditorAdapter(GenericBottomSheetView bottomSheet, @NonNull BottomSheetListView.OnItemSelectedListener listener, int[] listIcons) {
            this.bottomSheet = bottomSheet;
            this.listener = listener;
            this.listIcons = listIcons;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_editor_bottom_sheet, parent, false);
            final PhotoEditorHolder holder = new PhotoEditorHolder(itemView);
            // The position is read at click time rather than captured here, because the holder is
            // recycled for different rows.
            holder.itemView.setOnClickListener(v -> {
                bottomSheet.hide();
                listener.onItemSelected(holder.getAdapterPosition());
            });

            return holder;
        }

        /**
         * The cast holds because onCreateViewHolder creates only PhotoEditorHolder instances.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PhotoEditorHolder) holder).photoEditorImage.setImageResource(listIcons[position]);
        }

        @Override
        public int getItemCount() {
            return listIcons.length;
        }
    }

    static class PhotoEditorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photoEditorImage)
        ImageView photoEditorImage;

        PhotoEditorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
