/*
 * Feeds a RecyclerView that lets the user pick a category, with a fixed "new category" row at
 * position 0 followed by every category of the list, so each adapter position is a list index plus
 * one. Clicks are resolved to a category ID at click time and passed to the
 * ISelectCategoryListener, with null for the first row. Binding shows a check image on the row
 * whose category ID equals the selected ID. setSelectedCategoryId only replaces that ID, so rows
 * show the change once they are rebound.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.ui.symbols.interfaces.ISelectCategoryListener;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;

import java.util.List;

public class NewSymbolCategoriesAdapter extends RecyclerView.Adapter<NewSymbolCategoriesAdapter.CategoryViewHolder> {

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_name)
        TextView categoryName;

        @BindView(R.id.symbol_view_layout)
        SymbolViewLayout symbolView;

        @BindView(R.id.check_category_image_view)
        ImageView checkCategoryImageView;

        public TextView getCategoryName() {
            return categoryName;
        }

        CategoryViewHolder(View view) {
            super(view);
            // Runs in the constructor so the @BindView fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }

    }

    private final ISelectCategoryListener listener;
    private List<Category> listCategories;
    private String selectedCategoryId;

    public NewSymbolCategoriesAdapter(ISelectCategoryListener listener, List<Category> listCategories, String selectedCategoryId) {
        this.listener = listener;
        this.listCategories = listCategories;
        this.selectedCategoryId = selectedCategoryId;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbols_category_custom, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because holders are recycled across rows;
            // NO_POSITION (-1) matches neither branch, so such a click is ignored.
            int position = holder.getAdapterPosition();
            if (position == 0) {
                listener.onCategorySelected(null);
            } else if (holder.getAdapterPosition() >= 0) {
                // Subtract one for the leading row: a click at position 3 reports the ID of
                // listCategories.get(2).
                listener.onCategorySelected(listCategories.get(position - 1).getID());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();

        // Row 0 gets an empty Category only so the symbol view can be initialised, and it shows
        // the add-plan background and never the check (a recycled holder may carry one).
        if (position == 0) {
            holder.categoryName.setText( R.string.NewCategory);
            Category category = new Category();
            holder.symbolView.init(context, category);

            Drawable background = context.getResources().getDrawable(R.drawable.plans_addplan);
            holder.symbolView.setBackground(background);
            holder.checkCategoryImageView.setVisibility(View.GONE);

        } else {
            // Same one-row offset as the click handler, so position 1 shows the first category.
            Category category = listCategories.get(position - 1);
            holder.categoryName.setText(category.getName());
            // Clears the add-plan background that row 0 may have left on a recycled holder.
            holder.symbolView.setBackground(null);
            holder.symbolView.init(context, category);

            // Both branches set the visibility, so a recycled row never keeps another category's
            // check mark.
            if (selectedCategoryId.equals(category.getID())) {
                holder.checkCategoryImageView.setVisibility(View.VISIBLE);
            } else {
                holder.checkCategoryImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the new-category row, so an empty category list still yields one row.
        return listCategories.size() + 1;
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }
}
