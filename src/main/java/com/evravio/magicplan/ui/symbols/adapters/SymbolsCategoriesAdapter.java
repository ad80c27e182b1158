/*
 * Lists categories in a RecyclerView, optionally followed by one upload row at the end, and sends
 * row clicks, long clicks and upload clicks to an ISymbolsListListener. Adapter positions equal
 * list indexes, and the upload row sits at listCategories.size() while inBrowserCustomSymbolUpload
 * is set. Drag-and-drop reordering and per-row actions stay off until enableDragAndDrop or
 * enableActions is called. Moves swap entries in the caller's list in place, and a drop is
 * forwarded to the IOnStartDragListener. Binding greys out and locks categories that Paywall
 * reports as not accessible.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolActionListener;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsListListener;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;
import com.evravio.magicplan.ui.views.IItemTouchHelperAdapter;
import com.evravio.magicplan.ui.views.IOnStartDragListener;
import com.evravio.magicplan.util.ColorUtils;

import java.util.Collections;
import java.util.List;

public class SymbolsCategoriesAdapter extends RecyclerView.Adapter<SymbolsCategoriesAdapter.AbstractSymbolsViewHolder>
        implements IItemTouchHelperAdapter {
    public abstract static class AbstractSymbolsViewHolder extends RecyclerView.ViewHolder {

        AbstractSymbolsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public static class UploadSymbolsViewHolder extends AbstractSymbolsViewHolder {

        UploadSymbolsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SymbolsViewHolder extends AbstractSymbolsViewHolder {

        @BindView(R.id.category_name)
        TextView categoryName;

        @BindView(R.id.symbol_view_layout)
        SymbolViewLayout symbolViewLayout;

        @BindView(R.id.actionButton)
        ImageView actionButton;

        @BindView(R.id.lockedCategory)
        ImageView lockedCategory;

        @BindView(R.id.dragHandle)
        View dragHandle;

        SymbolsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Compared in onCreateViewHolder against the values getItemViewType returns.
     */
    private final int VIEW_TYPE_CATEGORY = 0;
    private final int VIEW_TYPE_UPLOAD = 1;

    private final ISymbolsListListener listener;

    private List<Category> listCategories;
    /**
     * When true, getItemCount adds one row and getItemViewType gives the last position the upload
     * type; updateUploadButton changes this flag.
     */
    private boolean inBrowserCustomSymbolUpload;
    private boolean isCustomCreationDisabled = false;
    private ISymbolActionListener actionListener;

    private @Nullable
    IOnStartDragListener dragStartListener;

    private boolean isDragAndDropEnabled = false;
    private boolean areActionsEnabled = false;

    public SymbolsCategoriesAdapter(ISymbolsListListener listener, List<Category> listCategories, boolean inBrowserCustomSymbolUpload) {
        this.listener = listener;
        this.listCategories = listCategories;
        this.inBrowserCustomSymbolUpload = inBrowserCustomSymbolUpload;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public AbstractSymbolsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_UPLOAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbol_category_upload, parent, false);

            UploadSymbolsViewHolder holder = new UploadSymbolsViewHolder(view);
            // The upload row has no position-dependent data, so its click needs no position check.
            holder.itemView.setOnClickListener(v -> listener.onUploadCustomItemClick());
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbol_category, parent, false);

            SymbolsViewHolder holder = new SymbolsViewHolder(view);
            holder.itemView.setOnClickListener(v -> {
                // Read at click time; a negative NO_POSITION means the row is leaving the adapter,
                // and the click is ignored.
                if (holder.getAdapterPosition() >= 0) {
                    Category category = listCategories.get(holder.getAdapterPosition());
                    listener.onCategoryClick(category);
                }
            });

            // A drag starts on the handle's finger-down event. The listener is checked on each
            // touch, so enableDragAndDrop also takes effect for holders created earlier.
            holder.dragHandle.setOnTouchListener((v, event) -> {
                if (dragStartListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    dragStartListener.onStartDrag(holder);
                // Returning false leaves the touch unconsumed, so other handlers can still receive
                // it.
                return false;
            });

            // Checked only when the holder is created, so holders made before enableActions get no
            // click handler on their action button.
            if (actionListener != null) {
                holder.actionButton.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() >= 0) {
                        actionListener.onActionClick(this, listCategories.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                });
            }

            holder.itemView.setOnLongClickListener(view1 -> {
                // Rejects NO_POSITION and the upload-row index, because only category rows map
                // into listCategories.
                if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() == listCategories.size()) {
                    return false;
                }
                Category category = listCategories.get(holder.getAdapterPosition());
                listener.onEditCategoryClick(category);
                return true;
            });

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractSymbolsViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();

        // The upload row has nothing to bind.
        if (holder instanceof SymbolsViewHolder) {
            SymbolsViewHolder symbolsHolder = (SymbolsViewHolder) holder;
            Category category = listCategories.get(position);
            symbolsHolder.categoryName.setText(category.getName());
            symbolsHolder.symbolViewLayout.setBackground(null);
            symbolsHolder.symbolViewLayout.init(context, category);
            // The drag handle and action button are only ever made visible here, never hidden, so
            // once enabled they show on every category row.
            if (isDragAndDropEnabled) {
                symbolsHolder.dragHandle.setVisibility(View.VISIBLE);
            }
            if (areActionsEnabled) {
                symbolsHolder.actionButton.setVisibility(View.VISIBLE);
                // Hidden categories get a green plus icon and all other categories a red minus
                // icon, each with its tint set along with it.
                if (category.isHidden()) {
                    symbolsHolder.actionButton.setImageResource(R.drawable.icon_add_circle_plus);
                    symbolsHolder.actionButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.positive_green)));
                } else {
                    ColorUtils.setTintedDrawableInView(symbolsHolder.actionButton, R.drawable.icon_remove_circle_minus, R.color.error_red, context);
                }

            }
            // Both branches set the text color and the lock icon, so a recycled row never keeps
            // another category's locked look.
            if (!Paywall.canAccessCategory(category.getID())) {
                symbolsHolder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.grey));
                symbolsHolder.lockedCategory.setVisibility(View.VISIBLE);
            } else {
                symbolsHolder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.black));
                symbolsHolder.lockedCategory.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 categories with the upload row on give 5 items, and position 4 is the
        // upload row.
        if (inBrowserCustomSymbolUpload) {
            return listCategories.size() + 1;
        }
        return listCategories.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping the two entries in place keeps the list in the order the rows now show, and
        // getListCategories returns this same reordered list.
        Collections.swap(listCategories, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDropped() {
        // Forwards the end of a drag only when drag-and-drop has been enabled.
        if (dragStartListener != null) {
            dragStartListener.onDropped();
        }
    }

    @Override
    public void onDragAndDropCanceled() {

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the upload row only while upload is on; every other position is a
        // category.
        if (inBrowserCustomSymbolUpload && position == getItemCount() - 1) {
            return VIEW_TYPE_UPLOAD;
        }
        return VIEW_TYPE_CATEGORY;
    }

    public void setCustomCreationDisabled(boolean status) {
        this.isCustomCreationDisabled = status;
    }

    public boolean getCustomCreationDisabled() {
        return isCustomCreationDisabled;
    }

    /**
     * Sets the flag read during binding, so rows that are already bound show the handle after
     * their next bind.
     */
    public void enableDragAndDrop(IOnStartDragListener dragStartListener) {
        isDragAndDropEnabled = true;
        this.dragStartListener = dragStartListener;
    }

    public void enableActions(ISymbolActionListener actionListener) {
        this.actionListener = actionListener;
        areActionsEnabled = true;
    }

    public List<Category> getListCategories() {
        return listCategories;
    }

    public void updateUploadButton(boolean inBrowserCustomSymbolUpload) {
        this.inBrowserCustomSymbolUpload = inBrowserCustomSymbolUpload;
        // A full refresh is needed because both the item count and the last row's view type
        // change.
        notifyDataSetChanged();
    }
}
