/*
 * Shows a list of color ints as clickable cells in a RecyclerView and reports a tapped cell's
 * color to the IColorSelectedListener. Each bind fills the cell with its color, or with the
 * alpha-cell image when the color is 0, and then sets a background that marks whether the cell
 * equals the selected color. setSelectedColor stores that color and rebinds every cell, so the
 * highlight follows it. The adapter keeps the list it is given and reads it on every bind and
 * click.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * No cell matches this initial value unless the list itself holds Integer.MAX_VALUE, so
     * nothing shows as selected before setSelectedColor is called.
     */
    private int selectedColor = Integer.MAX_VALUE;
    private final IColorSelectedListener listener;
    private List<Integer> listColors;

    public ColorAdapter(@NonNull IColorSelectedListener colorSelectedListener, List<Integer> colorList) {
        listener = colorSelectedListener;
        listColors = colorList;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        final ColorViewHolder colorViewHolder = new ColorViewHolder(view);
        // The position is read when the click happens, not when the holder is created, so a
        // recycled holder reports the color it currently shows.
        view.setOnClickListener(v -> listener.onColorPicked(listColors.get(colorViewHolder.getAdapterPosition())));
        return colorViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder colorViewHolder, int position) {
        Integer color = listColors.get(position);
        // The Integer is unboxed for this test; color 0 gets the alpha-cell image over a plain
        // background instead of a color fill.
        if (color == 0) {
            if (MPApplication.isNougat()) {
                colorViewHolder.colorCell.setBackgroundTintList(ColorStateList.valueOf(-1));
            } else {
                colorViewHolder.colorCell.setBackgroundColor(Color.TRANSPARENT);
            }
            colorViewHolder.colorCell.setImageResource(R.drawable.color_alpha_cell);
        } else {

            if (MPApplication.isNougat()) {
                colorViewHolder.colorCell.setBackgroundTintList(ColorStateList.valueOf(color));
            } else {
                colorViewHolder.colorCell.setBackgroundColor(color);
            }
            // Resource 0 clears an alpha image left behind when a recycled cell last showed color
            // 0.
            colorViewHolder.colorCell.setImageResource(0);

        }
        // The selection background is set last, so it replaces the background set above; the
        // Integer is unboxed, so values are compared rather than references.
        if (color == selectedColor)
            colorViewHolder.colorCell.setBackgroundResource(R.drawable.item_color_cell_selected);
        else
            colorViewHolder.colorCell.setBackgroundResource(R.drawable.item_color_cell);

    }

    @Override
    public int getItemCount() {
        return listColors.size();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        // The adapter does not track the old selection's position, so every cell is rebound to
        // clear the previous highlight.
        notifyDataSetChanged();
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.colorCell)
        ImageView colorCell;

        ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
