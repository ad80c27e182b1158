/*
 * Adapts a list of SymbolsAdapterItem to RecyclerView rows of three kinds: group headers, symbol
 * cells and module-task cells, chosen by getItemViewType from each item's type. The symbol-cell
 * layout and which buttons are shown depend on flags given to the constructor, chiefly the
 * estimator and duplicate modes. In estimator mode the layout also depends on whether the current
 * category has symbols with a source image. Click handlers resolve the holder's position when
 * clicked and pass the item's symbol to the ISymbolsListListener. The favorite handler also passes
 * the adapter itself, so the listener can act on it.
 */
package com.evravio.magicplan.ui.symbols.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Catalog;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.EstimatedObject;
import com.evravio.magicplan.core.swig.FavoritesCategory;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsListListener;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;
import com.evravio.magicplan.util.ColorUtils;

import java.util.List;

public class SymbolsAdapter extends RecyclerView.Adapter<SymbolsAdapter.AbstractHolder> {

    @SuppressWarnings("WeakerAccess")
    public static final int VIEW_TYPE_HEADER = 0;

    /**
     * Also returned for upload items and for positions past the end of the list, because
     * getItemViewType maps only headers and module tasks to other types.
     */
    private static final int VIEW_TYPE_SYMBOL = 1;

    @SuppressWarnings("WeakerAccess")
    public static final int VIEW_TYPE_MODULE_TASKS = 2;

    private final ISymbolsListListener listener;

    /**
     * The same list object the constructor received; removeItem edits it in place, and every
     * handler indexes into it by adapter position.
     */
    private List<SymbolsAdapterItem> listSymbolsItems;

    /**
     * This ID and the flags below are set only in the constructor, so a layout picked in
     * onCreateViewHolder stays valid for every later bind.
     */
    private String currentCategoryId;

    private boolean isDuplicatedSymbol;

    private boolean areSymbolsUnlocked;

    private boolean isEstimator;

    private boolean uploadButtonOpensBrowser;

    /**
     *
     * @param listener                 event manager action
     * @param listSymbolsItems        presented list
     */
    public SymbolsAdapter(ISymbolsListListener listener, List<SymbolsAdapterItem> listSymbolsItems, String currentCategoryId, boolean isEstimator, boolean isDuplicatedSymbol, boolean areSymbolsUnlocked, boolean uploadButtonOpensBrowser) {
        this.listener = listener;
        this.listSymbolsItems = listSymbolsItems;
        this.currentCategoryId = currentCategoryId;
        this.isEstimator = isEstimator;
        this.isDuplicatedSymbol = isDuplicatedSymbol;
        this.areSymbolsUnlocked = areSymbolsUnlocked;
        this.uploadButtonOpensBrowser = uploadButtonOpensBrowser;
    }

    @NonNull
    @Override
    public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Headers return early, so they get none of the click listeners below.
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbol_group_header, parent, false);
            return new HeaderHolder(view);
        }

        if (viewType == VIEW_TYPE_MODULE_TASKS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symbol_task_module, parent, false);
        } else {
            int layoutId;
            // Estimator cells, unless in duplicate mode, use a priced layout: the material style
            // when the current category has symbols with a source image, and the price-list style
            // otherwise. This lookup runs each time a holder is created.
            if (isEstimator && !isDuplicatedSymbol) {
                Category category = SymbolManager.get().getCategory(currentCategoryId);

                if (SymbolManager.hasSymbolsWithSourceImage(category)) {
                    layoutId = R.layout.item_symbol_material;
                } else {
                    layoutId = R.layout.item_symbol_price_list;
                }
            } else {
                layoutId = R.layout.item_symbol;
            }
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        // Module-task and symbol rows both use SymbolHolder; its @Nullable bindings stay null
        // where the inflated layout lacks a view, which decides which buttons get handlers.
        SymbolHolder holder = new SymbolHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // Read when clicked because holders are recycled; NO_POSITION means the row is being
            // removed or laid out, so the click is dropped.
            int clickedPosition = holder.getAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Symbol symbol = listSymbolsItems.get(clickedPosition).getSymbol();
            // Upload items carry no symbol, so clicks on them do nothing here.
            if (symbol != null) {
                listener.onSymbolClick(symbol);
            }
        });

        if (holder.favoriteButton != null && holder.getAdapterPosition() < listSymbolsItems.size()) {
            holder.favoriteButton.setOnClickListener(view2 -> {
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                SymbolsAdapterItem adapterItem = listSymbolsItems.get(clickedPosition);
                // The listener receives the adapter and the item, and then the row is rebound so
                // the star is redrawn from FavoritesCategory.
                listener.onFavoriteSymbolClick(this, adapterItem);
                notifyItemChanged(clickedPosition);
            });
        }

        if (holder.moreButton != null) {
            holder.moreButton.setOnClickListener(v -> {
                // A negative position is NO_POSITION, so no menu opens for a row that has left the
                // adapter.
                if (holder.getAdapterPosition() >= 0) {
                    showMenu(parent, holder.moreButton, holder.getAdapterPosition());
                }
            });
        }

        return holder;
    }

    private void showMenu(ViewGroup parent, View view, int position) {
        Symbol symbol = listSymbolsItems.get(position).getSymbol();

        if (symbol != null) {
            PopupMenu popup = new PopupMenu(parent.getContext(), view);

            // Custom symbols offer Edit and all others offer Duplicate. Either single menu item
            // calls onEditSymbolClick, so the listener tells the two cases apart by the symbol.
            if (SymbolManager.isCustom(symbol.getID())) {
                popup.getMenu().add(R.string.Edit);
            } else {
                popup.getMenu().add(R.string.Toolbar_Duplicate);
            }

            popup.setOnMenuItemClickListener(item -> {
                listener.onEditSymbolClick(symbol);
                return true;
            });
            popup.show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
        final Context context = holder.itemView.getContext();

        // The holder's kind picks the branch. It matches the item because onCreateViewHolder built
        // the holder from getItemViewType for this position.
        if (holder.isHeader()) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            String groupName = listSymbolsItems.get(position).getGroupName();
            // An empty group name hides the label instead of showing a blank header, and the other
            // branch makes a recycled header visible again.
            if (groupName.isEmpty()) {
                headerHolder.groupName.setVisibility(View.GONE);
            } else {
                headerHolder.groupName.setText(groupName);
                headerHolder.groupName.setVisibility(View.VISIBLE);
            }
        } else {
            SymbolHolder symbolHolder = (SymbolHolder) holder;
            Symbol symbol = listSymbolsItems.get(position).getSymbol();
            if (symbol != null) {
                // The view type is checked again because symbol cells and module-task cells share
                // SymbolHolder.
                if (getItemViewType(position) == VIEW_TYPE_SYMBOL) {
                    displaySymbolCell(context, symbolHolder, symbol);
                } else {
                    displayModuleTasksCell(context, symbolHolder, symbol, position);
                }
            }
        }
    }

    /**
     * Returns 3 under the same estimator-and-not-duplicate condition that selects the priced
     * layouts in onCreateViewHolder, and 1 otherwise.
     */
    public int getStandardCellSize() {
        return (isEstimator && !isDuplicatedSymbol) ? 3 : 1;
    }

    private void displaySymbolCell(Context context, SymbolHolder symbolHolder, Symbol symbol) {
        symbolHolder.nameLabel.setText(symbol.getName());

        // The paid marker shows only for catalog items outside estimator mode.
        symbolHolder.paidSymbolView.setVisibility(symbol.isCatalogItem() && !isEstimator ? View.VISIBLE : View.GONE);

        // A symbol is locked when it is not free and symbols are not unlocked; for example, a
        // non-free symbol with areSymbolsUnlocked false shows the lock.
        boolean isLocked = (!areSymbolsUnlocked && !symbol.isFree());
        symbolHolder.lockView.setVisibility(isLocked ? View.VISIBLE : View.GONE);

        final ImageView imageView = symbolHolder.favoriteButton;
        if (imageView != null) {
            imageView.setVisibility(isDuplicatedSymbol ? View.GONE : View.VISIBLE);
            // A filled yellow star marks a favorite and a black outline marks any other symbol.
            // Both branches set the drawable, so a recycled cell never keeps the previous symbol's
            // star.
            if (FavoritesCategory.hasSymbol(symbol.getID())) {
                ColorUtils.setTintedDrawableInView(symbolHolder.favoriteButton, R.drawable.icon_star_filled, R.color.warning_yellow, context);
            } else {
                ColorUtils.setTintedDrawableInView(symbolHolder.favoriteButton, R.drawable.icon_star_outline, R.color.black, context);
            }
        }

        ImageView moreButton = symbolHolder.moreButton;
        if (moreButton != null) {
            // The more menu is hidden in estimator, duplicate and browser-upload modes.
            moreButton.setVisibility(isEstimator || isDuplicatedSymbol || uploadButtonOpensBrowser ? View.GONE : View.VISIBLE);
        }

        symbolHolder.symbolViewLayout.setVisibility(View.VISIBLE);
        symbolHolder.symbolViewLayout.init(context, symbol);

        // In this mode the name set above is replaced by the estimated object's label. The SKU and
        // unit price come from an EstimatedObject built around a new SymbolInstance of the symbol.
        if (isEstimator && !isDuplicatedSymbol) {
            SymbolInstance symbolInstance = new SymbolInstance(symbol);
            EstimatedObject estimatedObject = new EstimatedObject(symbolInstance);
            symbolHolder.nameLabel.setText(estimatedObject.getLabel());

            symbolHolder.skuTextView.setText(estimatedObject.getSKU());
            // The pricing model is stored as a string field and converted to a
            // Catalog.PricingModel before comparing.
            String pricingModelStr = estimatedObject.getObject().getValue(swig.getFieldPricingModel(), true).asString();
            Catalog.PricingModel pricingModel = Catalog.GetPricingModel(pricingModelStr);
            String priceText = "";
            // Surcharge and tax show the formatted unit price only when the object has a
            // percentage; other models show it only when the object has a price. Otherwise the
            // text is the empty string, which also clears a recycled cell's old price.
            if (pricingModel.equals(Catalog.PricingModel.PricingModel_Surcharge) ||pricingModel.equals(Catalog.PricingModel.PricingModel_Tax)) {
                priceText = estimatedObject.hasPercentage() ? estimatedObject.getFormattedUnitPrice() : priceText;
            } else {
                priceText = estimatedObject.hasPrice() ? estimatedObject.getFormattedUnitPrice() : priceText;
            }
            symbolHolder.unitPriceTextView.setText(priceText);
        }
    }

    private void displayModuleTasksCell(Context context, SymbolHolder symbolHolder, Symbol symbol, int position) {
        int tasksCount = listSymbolsItems.get(position).getTasksCount();
        // Module-task items always have a count above zero. A count of 1 uses R.string.Task and 2
        // or more uses R.string.Tasks. The result is the count, a space and that text, for example
        // 3 followed by the Tasks string.
        String tasksStr = context.getString(tasksCount > 1 ? R.string.Tasks : R.string.Task);
        String tasksText = String.format("%d %s", tasksCount, tasksStr);

        symbolHolder.tasksCountLabel.setText(tasksText);
        symbolHolder.nameLabel.setText(symbol.getName());
        symbolHolder.symbolViewLayout.init(context, symbol);
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_SYMBOL;
        // Positions outside the list fall back to the symbol type instead of throwing.
        if (position < listSymbolsItems.size()) {
            int itemType = listSymbolsItems.get(position).getType();
            if (itemType == SymbolsAdapterItem.TYPE_GROUP_HEADER) {
                type = VIEW_TYPE_HEADER;
            } else if (itemType == SymbolsAdapterItem.TYPE_MODULE_TASK) {
                type = VIEW_TYPE_MODULE_TASKS;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return listSymbolsItems.size();
    }

    public void removeItem(SymbolsAdapterItem item) {
        // The index is taken before removal because remove shifts later items, and the
        // notification needs the old position.
        int position = listSymbolsItems.indexOf(item);
        listSymbolsItems.remove(item);
        notifyItemRemoved(position);
    }

    public abstract class AbstractHolder extends RecyclerView.ViewHolder {
        AbstractHolder(View itemView) {
            super(itemView);
            // Binding in the base constructor fills each subclass's @BindView fields, so
            // subclasses need no bind call of their own.
            ButterKnife.bind(this, itemView);
        }

        abstract boolean isHeader();
    }

    class HeaderHolder extends AbstractHolder {
        @BindView(R.id.groupName)
        TextView groupName;

        HeaderHolder(View itemView) {
            super(itemView);
        }

        boolean isHeader() {
            return true;
        }
    }

    class SymbolHolder extends AbstractHolder {

        @Nullable
        @BindView(R.id.symbol_sku_text_view)
        TextView skuTextView;

        @Nullable
        @BindView(R.id.moreButton)
        ImageView moreButton;

        @Nullable
        @BindView(R.id.favoriteButton)
        ImageView favoriteButton;

        @Nullable
        @BindView(R.id.unit_price_text_view)
        TextView unitPriceTextView;

        @Nullable
        @BindView(R.id.expand_image_view)
        View expandButton;

        @Nullable
        @BindView(R.id.symbol_sub_tasks_text_view)
        TextView tasksCountLabel;

        @BindView(R.id.symbol_name_text_view)
        TextView nameLabel;

        @BindView(R.id.symbol_view_layout)
        SymbolViewLayout symbolViewLayout;

        @Nullable
        @BindView(R.id.dollar_image_view)
        View paidSymbolView;

        @Nullable
        @BindView(R.id.locker_image_view)
        View lockView;

        SymbolHolder(View itemView) {
            super(itemView);
        }

        boolean isHeader() { return false; }
    }
}
