/*
 * Backs the estimator screen's RecyclerView, turning a list of estimated sections into rows: each
 * section gives a header, one row per sub-object (a module or a task), and a footer. Positions are
 * mapped to a section and row by the owning EstimatorFragment's getEstimatorIndex, while objects
 * are read from the shared EstimatedObjects list, so the two must describe the same data. Row
 * clicks write the selected uid into the fragment's estimator and then ask the fragment to refresh
 * the toolbar, plan view or whole estimate. Header and task buttons launch the room, floor or
 * symbol screens with extras the fragment later reads back.
 */
package com.evravio.magicplan.ui.plans.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.Catalog;
import com.evravio.magicplan.core.swig.EstimateEditor;
import com.evravio.magicplan.core.swig.EstimatedObject;
import com.evravio.magicplan.core.swig.EstimatedObjects;
import com.evravio.magicplan.core.swig.FormValue;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.core.symbols.Category;
import com.evravio.magicplan.core.symbols.SymbolsManager;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity;
import com.evravio.magicplan.ui.edition.activities.AppRoomEditorActivity;
import com.evravio.magicplan.ui.plans.fragments.EstimatorFragment;
import com.evravio.magicplan.ui.symbols.activities.SymbolsActivity;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.util.Objects;

/**
 * View types are chosen in getItemViewType, holders are built and given their click listeners once
 * in onCreateViewHolder, and onBindViewHolder refreshes content and per-row listeners on every
 * bind.
 */
public class EstimatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than the first three is inflated as a footer.
     */
    private static final int HEADER_ITEM_VIEW = 0;
    private static final int MODULE_ITEM_VIEW = 1;
    private static final int TASK_ITEM_VIEW = 2;
    private static final int FOOTER_ITEM_VIEW = 3;

    /**
     * Intent extra keys shared with the room editor, assembly and symbol screens that receive
     * these intents.
     */
    private static final String EXTRA_FLOOR = "floor";
    private static final String EXTRA_ROOM = "room";
    private static final String EXTRA_ESTIMATOR = "estimator";

    /**
     * The section list is indexed by the section numbers that the fragment's getEstimatorIndex
     * returns, and the fragment also owns the estimator holding the selection and show-all state.
     */
    private EstimatedObjects mEstimatedObjects;
    private EstimatorFragment mEstimatorFragment;

    /**
     * Holds the section footer, whose height is set during binding to pad the list in landscape.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for a section header: the section label, its total, the add-item button and the
     * show-all toggle with its caption.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView roomTextView;
        private TextView totalPriceTextView;
        private View newItemButton;
        private ViewGroup showAllButton;
        private TextView showAllButtonTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);

            this.roomTextView = (TextView) itemView.findViewById(R.id.room_text_view);
            this.totalPriceTextView = (TextView) itemView.findViewById(R.id.total_price_text_view);
            this.newItemButton = (View) itemView.findViewById(R.id.new_item_button);
            this.showAllButton = (ViewGroup) itemView.findViewById(R.id.show_all_button);
            this.showAllButtonTextView = (TextView) itemView.findViewById(R.id.show_all_button_text_view);
        }
    }

    /**
     * Views for a module row; the row's uid travels in the item view's tag, which the click
     * listener reads.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup backgroundLayout;

        private SymbolViewLayout moduleSymbolViewLayout;
        private ImageView expandCollapseImageView;
        private TextView moduleNameTextView;
        private TextView totalPriceTextView;
        private ImageView warningSignalImageView;

        public String uid;

        ModuleViewHolder(View itemView) {
            super(itemView);

            this.expandCollapseImageView = (ImageView) itemView.findViewById(R.id.expand_collapse_image_view);
            this.backgroundLayout = (ViewGroup) itemView.findViewById(R.id.background_layout);
            this.moduleSymbolViewLayout = (SymbolViewLayout) itemView.findViewById(R.id.symbol_thumbnail_view);
            this.moduleNameTextView = (TextView) itemView.findViewById(R.id.symbol_name_text_view);
            this.totalPriceTextView = (TextView) itemView.findViewById(R.id.total_price_text_view);
            this.warningSignalImageView = (ImageView) itemView.findViewById(R.id.warning_signal_image_view);
        }
    }

    /**
     * Views for a task row, including the group toggle, the change-task button and the re-add
     * button shown for deactivated tasks.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private Button groupedButton;

        private SymbolViewLayout taskSymbolViewLayout;
        private TextView taskNameTextView;
        private Button changeTaskButton;
        private TextView unitPriceTextView;
        private TextView quantityTextView;
        private TextView totalPriceTextView;
        private ViewGroup addItemButton;
        private ImageView warningSignalImageView;

        public String uid;

        TaskViewHolder(View itemView) {
            super(itemView);

            this.groupedButton = (Button) itemView.findViewById(R.id.group_lock_view);
            this.taskSymbolViewLayout = (SymbolViewLayout) itemView.findViewById(R.id.symbol_thumbnail_view);
            this.taskNameTextView = (TextView) itemView.findViewById(R.id.symbol_name_text_view);
            this.changeTaskButton = (Button) itemView.findViewById(R.id.change_task_button);
            this.unitPriceTextView = (TextView) itemView.findViewById(R.id.unit_price_text_view);
            this.quantityTextView = (TextView) itemView.findViewById(R.id.quantity_text_view);
            this.totalPriceTextView = (TextView) itemView.findViewById(R.id.total_price_text_view);
            this.addItemButton = (ViewGroup) itemView.findViewById(R.id.add_item_button);
            this.warningSignalImageView = (ImageView) itemView.findViewById(R.id.warning_signal_image_view);
        }
    }

    /**
     * The fragment argument must be an EstimatorFragment, or the cast throws ClassCastException.
     */
    public EstimatorAdapter(EstimatedObjects estimatedObjects, Fragment estimatorFragment) {
        mEstimatedObjects = estimatedObjects;
        mEstimatorFragment = (EstimatorFragment) estimatorFragment;
    }

    /**
     * Click listeners are attached here, once per holder rather than on each bind, so they take
     * the row's uid from the view tag set in onBindViewHolder instead of capturing a position.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_estimator_list, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;
        } else if (viewType == MODULE_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimator_module, parent, false);
            final ModuleViewHolder moduleViewHolder = new ModuleViewHolder(view);

            // A null tag means the last bind found no sub-object for this row, so the click does
            // nothing.
            view.setOnClickListener((v) -> {
                Object tag = v.getTag();
                if (tag != null) {
                    // The selection is stored first because getSelectedItem resolves the item from
                    // the stored uid.
                    mEstimatorFragment.getEstimator().setSelectedItemUid(((String) tag));
                    EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();

                    if (selectedItem != null) {
                        notifyDataSetChanged();

                        // Toggling the module's state (the bind shows it with the expand/collapse
                        // icon) changes which task rows exist, so updateEstimate is needed
                        // afterwards to recompute the rows.
                        mEstimatorFragment.getEstimator().toggleModuleState(selectedItem.getObject().getUid());
                        mEstimatorFragment.updateEstimate();
                    }
                }
            });

            return moduleViewHolder;
        } else if (viewType == TASK_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimator_task, parent, false);
            final TaskViewHolder taskViewHolder = new TaskViewHolder(view);

            // Deactivated tasks never get a tag during binding, so a click on them stops at the
            // null check; the isDeactivated test below guards the same case once more.
            view.setOnClickListener((v) -> {
                Object tag = v.getTag();
                if (tag != null) {
                    mEstimatorFragment.getEstimator().setSelectedItemUid(((String) tag));
                    EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();

                    // Only the highlight changes on selection, so the rows are redrawn and the
                    // toolbar and plan view refreshed without recomputing the estimate.
                    if (selectedItem != null && !selectedItem.isDeactivated()) {
                        notifyDataSetChanged();
                        mEstimatorFragment.updateToolBar();
                        mEstimatorFragment.refreshPlanView();
                    }
                }
            });

            // Long press selects the task exactly as a tap does and then opens the item editor
            // through onEditItem.
            view.setOnLongClickListener((v) -> {
                Object tag = v.getTag();
                if (tag != null) {
                    mEstimatorFragment.getEstimator().setSelectedItemUid(((String) tag));
                    EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();

                    if (selectedItem != null && !selectedItem.isDeactivated()) {
                        notifyDataSetChanged();
                        mEstimatorFragment.updateToolBar();
                        mEstimatorFragment.refreshPlanView();
                        mEstimatorFragment.onEditItem();
                    }
                }

                // Returning true consumes the long press even when nothing was selected, so the
                // normal click listener does not fire afterwards.
                return true;
            });

            return taskViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_estimator_list, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            return footerViewHolder;
        }
    }

    /**
     * Header, module and task rows find their data through the section and row from
     * getEstimatorIndex; section or row is -1 when the position has no such part, and the matching
     * lookup is then skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final EstimatorFragment.EstimatorIndex estimatorIndex = mEstimatorFragment.getEstimatorIndex(position);

        EstimatedObject sectionEstimatedObject = null;
        if (estimatorIndex.section != -1) {
            sectionEstimatedObject = mEstimatedObjects.get(estimatorIndex.section);
        }

        Context context = holder.itemView.getContext();

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            final EstimatedObject sectionObject = sectionEstimatedObject;

            // Headers are bound only when the section exists; the section's symbol instance is
            // cast to both Floor and Room, and each cast gives null when the symbol is not of that
            // kind.
            if (sectionObject != null) {
                SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(sectionObject.getObject()));
                final Floor sectionFloor = Floor.CastSymbolInstanceToFloor(symbolInstance);
                final Room sectionRoom = Room.CastSymbolInstanceToRoom(symbolInstance);

                headerViewHolder.roomTextView.setText(sectionObject.getLabel());
                // The section object is re-cast on click rather than reusing the casts above, and
                // a room is tried before a floor.
                headerViewHolder.roomTextView.setOnClickListener(v -> {
                    if (sectionObject != null) {
                        SymbolInstance room = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(sectionObject.getObject()));
                        Room sectionRoom1 = Room.CastSymbolInstanceToRoom(room);

                        if (sectionRoom1 != null) {
                            // The current plan is attached to the floor before the room is put in
                            // the intent, and the estimator is cleared once the editor is started.
                            sectionRoom1.getFloor().setPlan(mEstimatorFragment.getPlan());

                            Intent intent = new Intent(mEstimatorFragment.getActivity(), AppRoomEditorActivity.class);
                            intent.putExtra(EXTRA_ROOM, sectionRoom1);
                            intent.putExtra(EXTRA_ESTIMATOR, true);
                            mEstimatorFragment.startActivity(intent);
                            mEstimatorFragment.getEstimator().clear();
                        } else {
                            Floor sectionFloor1 = Floor.CastSymbolInstanceToFloor(room);

                            if (sectionFloor1 != null) {
                                sectionFloor1.setPlan(mEstimatorFragment.getPlan());

                                Intent intent = new Intent(mEstimatorFragment.getActivity(), AppAssemblyActivity.class);
                                intent.putExtra(EXTRA_FLOOR, sectionFloor1);
                                intent.putExtra(EXTRA_ESTIMATOR, true);
                                mEstimatorFragment.startActivity(intent);
                                mEstimatorFragment.getEstimator().clear();
                                ((BaseActivity) context).logEvent("Estimator::OpenFloor");
                            }
                        }
                    }
                });

                // Totals show only for room or floor sections; show-all starts hidden on each bind
                // so recycled headers do not keep it from another section.
                if (sectionRoom != null || sectionFloor != null) {
                    headerViewHolder.totalPriceTextView.setText(mEstimatorFragment.getEstimator().getFormattedPriceForSection(sectionObject));
                    headerViewHolder.showAllButton.setVisibility(View.GONE);

                    // Show-all is offered only for rooms the estimator marks as having it; its
                    // caption reads HideEmptyTasks while show-all is on and ShowAll while it is
                    // off.
                    if (sectionRoom != null && mEstimatorFragment.getEstimator().getShowAllVisibility(estimatorIndex.section)) {
                        headerViewHolder.showAllButton.setVisibility(View.VISIBLE);
                        headerViewHolder.showAllButtonTextView.setText(mEstimatorFragment.getEstimator().getShowAllState(estimatorIndex.section) ? R.string.HideEmptyTasks : R.string.ShowAll);
                    }
                } else {
                    headerViewHolder.totalPriceTextView.setText("");
                    headerViewHolder.showAllButton.setVisibility(View.GONE);
                }

                headerViewHolder.newItemButton.setOnClickListener((v) -> {
                    mEstimatorFragment.setCurrentSectionPosition(estimatorIndex.section);
                    // The symbol picker's type filter is a bit mask: catalog symbols always, with
                    // room and floor types ORed in when the section is one. A room section gives
                    // Catalog | Room.
                    int resultType = SymbolType.SymbolTypeCatalog.swigValue();

                    if (sectionRoom != null) {
                        resultType = resultType | SymbolType.SymbolTypeRoom.swigValue();
                    }

                    if (sectionFloor != null) {
                        resultType = resultType | SymbolType.SymbolTypeFloor.swigValue();
                    }

                    Intent newSymbol = new Intent(mEstimatorFragment.getActivity(), SymbolsActivity.class);
                    newSymbol.putExtra("plan_activated", Session.isPlanActivated(mEstimatorFragment.getPlan().getId()));
                    newSymbol.putExtra("plan", mEstimatorFragment.getPlan());
                    newSymbol.putExtra(EXTRA_ROOM, sectionRoom);
                    newSymbol.putExtra(EXTRA_ESTIMATOR, true);
                    newSymbol.putExtra("type_filter", resultType);
                    // Request code 9722 is the one the fragment receives back in onActivityResult
                    // for a new item, with the section position stored just above so the result
                    // can be added to that section.
                    mEstimatorFragment.startActivityForResult(newSymbol, 9722);
                    ((BaseActivity) context).logEvent("Estimator::NewItem");
                });

                headerViewHolder.showAllButton.setOnClickListener((v) -> {
                    mEstimatorFragment.setCurrentSectionPosition(estimatorIndex.section);
                    boolean showAllState = mEstimatorFragment.getEstimator().getShowAllState(estimatorIndex.section);
                    // The current section position was set to estimatorIndex.section on the line
                    // before, so the flipped state is written to the same section it was read
                    // from, and updateEstimate rebuilds the rows to show or hide empty tasks.
                    mEstimatorFragment.getEstimator().setShowAllState(mEstimatorFragment.getCurrentSectionPosition(), !showAllState);
                    mEstimatorFragment.updateEstimate();
                });
            }
        } else if (holder instanceof ModuleViewHolder) {
            // Tags are cleared first so a recycled view that finds no sub-object keeps no uid from
            // an earlier bind and ignores clicks.
            holder.itemView.setTag(null);

            ModuleViewHolder moduleViewHolder = (ModuleViewHolder) holder;
            EstimatedObject subEstimatedObject = null;

            if (sectionEstimatedObject != null && estimatorIndex.row != -1) {
                subEstimatedObject = sectionEstimatedObject.getSubObjects().get(estimatorIndex.row);
            }

            if (subEstimatedObject != null) {
                final SymbolInstance subSymbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(subEstimatedObject.getObject()));

                holder.itemView.setTag(subEstimatedObject.getObject().getUid());

                // The selected module gets a blue background with white name and price, others a
                // light grey background with black text; binding the selected row also refreshes
                // the toolbar.
                if (mEstimatorFragment.getEstimator().getSelectedItemUid().equals(subEstimatedObject.getObject().getUid())) {
                    moduleViewHolder.backgroundLayout.setBackgroundColor(Color.argb(255, 47, 145, 218));
                    mEstimatorFragment.updateToolBar();
                } else {
                    moduleViewHolder.backgroundLayout.setBackgroundColor(Color.argb(255, 239, 239, 244));
                }

                moduleViewHolder.expandCollapseImageView.setImageResource(subEstimatedObject.isCollapsed() ? R.drawable.expand : R.drawable.collapse);
                moduleViewHolder.moduleSymbolViewLayout.init(mEstimatorFragment.getActivity(), subSymbolInstance.getSymbol());
                moduleViewHolder.moduleNameTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(subEstimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                moduleViewHolder.moduleNameTextView.setText(subEstimatedObject.getLabel());

                moduleViewHolder.totalPriceTextView.setTextColor(!mEstimatorFragment.getEstimator().getSelectedItemUid().equals(subEstimatedObject.getObject().getUid()) ? Color.BLACK : Color.WHITE);
                moduleViewHolder.totalPriceTextView.setText(subEstimatedObject.getFormattedPrice());

                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so the quantity
                // warning shows only in landscape and only when the module raises it.
                if (subEstimatedObject.isQuantityWarningOn()) {
                    // Hide quantity warning signal icon in portrait mode
                    if (mEstimatorFragment.getResources().getConfiguration().orientation == 2) {
                        moduleViewHolder.warningSignalImageView.setVisibility(View.VISIBLE);
                    } else {
                        moduleViewHolder.warningSignalImageView.setVisibility(View.GONE);
                    }
                } else {
                    moduleViewHolder.warningSignalImageView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof TaskViewHolder) {
            holder.itemView.setTag(null);

            final TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            // The group toggle is hidden by default on each bind because recycled task rows may
            // still show it; only module tasks with an on or off group status reveal it again
            // below.
            taskViewHolder.groupedButton.setVisibility(View.INVISIBLE);
            EstimatedObject taskEstimatedObject;

            if (sectionEstimatedObject != null && estimatorIndex.row != -1) {
                taskEstimatedObject = sectionEstimatedObject.getSubObjects().get(estimatorIndex.row);
            } else {
                taskEstimatedObject = null;
            }

            if (taskEstimatedObject != null) {
                // Only active tasks get a tag, making them clickable; deactivated ones fall to the
                // else branch and are shown greyed out with an add button.
                if (!taskEstimatedObject.isDeactivated()) {
                    holder.itemView.setTag(taskEstimatedObject.getObject().getUid());
                    SymbolInstance taskSymbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(taskEstimatedObject.getObject()));

                    // Setting width of TextView based on DisplayMetrics
                    Resources resources = mEstimatorFragment.getResources();
                    // Despite its name, this value holds 350 dp converted to pixels, and the next
                    // one holds 150 dp; on a density of 2 they come to 700 and 300 pixels.
                    float sevenHundredPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, resources.getDisplayMetrics());
                    float threeHundredAndFiftyPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, resources.getDisplayMetrics());

                    // The pricing model string is read here and compared further down with the
                    // linear and surface models to decide whether a measure is appended to the
                    // quantity.
                    String pricingModel = taskEstimatedObject.getObject().getValue(swig.getFieldPricingModel(), true).asString();
                    String measureValue = "";

                    if (mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid())) {
                        taskViewHolder.itemView.setBackgroundColor(Color.argb(255, 47, 145, 218));
                        mEstimatorFragment.updateToolBar();
                    } else {
                        taskViewHolder.itemView.setBackgroundColor(0);
                    }

                    taskViewHolder.taskSymbolViewLayout.setVisibility(View.VISIBLE);
                    taskViewHolder.taskSymbolViewLayout.init(mEstimatorFragment.getActivity(), taskSymbolInstance.getSymbol());
                    taskViewHolder.taskNameTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);

                    // The task name width is fixed per bind: device type 1 gets the 350 dp width,
                    // any other type the 150 dp width.
                    taskViewHolder.taskNameTextView.getLayoutParams().width = DisplayInfoUtil.getDeviceType() == 1 ? (int) sevenHundredPixels : (int) threeHundredAndFiftyPixels;

                    taskViewHolder.taskNameTextView.setText(taskEstimatedObject.getLabel());

                    // The change button appears only when the fragment finds alternates for this
                    // task, tinted white on the selected blue row and blue otherwise.
                    taskViewHolder.changeTaskButton.setVisibility(mEstimatorFragment.hasAlternateItems(taskEstimatedObject) ? View.VISIBLE : View.GONE);
                    taskViewHolder.changeTaskButton.setBackgroundTintList(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? ColorStateList.valueOf(Color.WHITE) : ColorStateList.valueOf(Color.argb(255, 47, 145, 218)));

                    taskViewHolder.changeTaskButton.setOnClickListener((v) -> {
                        // save section position
                        mEstimatorFragment.setCurrentSectionPosition(estimatorIndex.section);
                        // save the uid so we know the selected instance
                        mEstimatorFragment.getEstimator().setSelectedItemUid(taskEstimatedObject.getObject().getUid());

                        // Unlike the new-item picker, replacing a task allows every symbol type
                        // and passes the current instance so the picker can offer compatible
                        // symbols.
                        int resultType = SymbolType.SymbolTypeAll.swigValue();

                        Intent changeSymbol = new Intent(mEstimatorFragment.getActivity(), SymbolsActivity.class);
                        changeSymbol.putExtra("plan_activated", Session.isPlanActivated(mEstimatorFragment.getPlan().getId()));
                        changeSymbol.putExtra("plan", mEstimatorFragment.getPlan());
                        changeSymbol.putExtra(EXTRA_ESTIMATOR, true);
                        changeSymbol.putExtra("type_filter", resultType);
                        changeSymbol.putExtra("compatible_symbol_instance", taskSymbolInstance);

                        // The alternate category is added only when the task has a symbol and the
                        // symbols manager knows that category; otherwise the picker opens without
                        // one.
                        if (taskEstimatedObject.getObject() != null && taskEstimatedObject.getObject().getSymbol() != null) {
                            Category category = SymbolsManager.getCategory(taskEstimatedObject.getObject().getAlternateCategory());

                            if (category != null) {
                                changeSymbol.putExtra("category", category);
                            }
                        }

                        mEstimatorFragment.startActivityForResult(changeSymbol, 9723);
                    });

                    // Unit price, quantity and warning are refreshed only in landscape.
                    if (mEstimatorFragment.getResources().getConfiguration().orientation == 2) {
                        // For linear or surface pricing, the measure value goes on a second line
                        // under the quantity unless the box type is one of the NA, M, Ft, M2 or
                        // Ft2 values, which leaves the quantity alone.
                        if (pricingModel.equals(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Linear)) || pricingModel.equals(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Surface))) {
                            FormValue valueBoxType = taskEstimatedObject.getObject().getValue(swig.getFieldBoxType(), true);

                            if (valueBoxType != null && !Objects.equals(valueBoxType.asString(), swig.getFieldBoxTypeNA()) && !Objects.equals(valueBoxType.asString(), swig.getFieldBoxTypeM()) && !Objects.equals(valueBoxType.asString(), swig.getFieldBoxTypeFt()) && !Objects.equals(valueBoxType.asString(), swig.getFieldBoxTypeM2()) && !Objects.equals(valueBoxType.asString(), swig.getFieldBoxTypeFt2())) {
                                measureValue = "\n" + taskEstimatedObject.getMeasureValue();
                            }
                        }

                        // Unit price is visible in landscape only on device type 1.
                        taskViewHolder.unitPriceTextView.setVisibility(DisplayInfoUtil.getDeviceType() == 1 ? View.VISIBLE : View.GONE);
                        taskViewHolder.unitPriceTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                        taskViewHolder.unitPriceTextView.setText(taskEstimatedObject.getFormattedUnitPrice());

                        taskViewHolder.quantityTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                        taskViewHolder.quantityTextView.setText(taskEstimatedObject.getQuantity() + measureValue);

                        taskViewHolder.warningSignalImageView.setVisibility(taskEstimatedObject.isQuantityWarningOn() ? View.VISIBLE : View.GONE);
                    }

                    taskViewHolder.totalPriceTextView.setVisibility(View.VISIBLE);
                    taskViewHolder.totalPriceTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                    taskViewHolder.totalPriceTextView.setText(taskEstimatedObject.getFormattedPrice());

                    taskViewHolder.addItemButton.setVisibility(View.GONE);

                    // Non-module tasks stay at TaskGroupNA, which leaves the group toggle hidden;
                    // only TaskGroupOn and TaskGroupOff show it, as grouped or ungrouped.
                    EstimateEditor.TaskGroupStatus taskStatus = EstimateEditor.TaskGroupStatus.TaskGroupNA;

                    if (taskEstimatedObject.isModuleTask()) {
                        taskStatus = mEstimatorFragment.getEstimator().getTaskGroupStatus(taskEstimatedObject.getObject());
                    }

                    // Tapping the group toggle flips the task's grouping in the estimator and
                    // recomputes the estimate so all rows reflect it.
                    if (taskStatus == EstimateEditor.TaskGroupStatus.TaskGroupOn || taskStatus == EstimateEditor.TaskGroupStatus.TaskGroupOff) {
                        taskViewHolder.groupedButton.setVisibility(View.VISIBLE);
                        taskViewHolder.groupedButton.setBackgroundResource(taskStatus == EstimateEditor.TaskGroupStatus.TaskGroupOn ? R.drawable.btn_grouped : R.drawable.btn_ungrouped);

                        taskViewHolder.groupedButton.setOnClickListener((v) -> {
                            mEstimatorFragment.getEstimator().toggleTaskGroupStatus(taskEstimatedObject.getObject());
                            mEstimatorFragment.updateEstimate();
                        });

                        taskViewHolder.groupedButton.setBackgroundTintList(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(taskEstimatedObject.getObject().getUid()) ? ColorStateList.valueOf(Color.WHITE) : ColorStateList.valueOf(Color.argb(255, 47, 145, 218)));
                    }
                } else {
                    // Deactivated tasks hide the symbol, total and change button and show a grey
                    // name with an add button instead; the background is reset since these rows
                    // cannot be selected.
                    taskViewHolder.taskSymbolViewLayout.setVisibility(View.INVISIBLE);

                    taskViewHolder.taskNameTextView.setTextColor(Color.LTGRAY);
                    taskViewHolder.taskNameTextView.setText(taskEstimatedObject.getLabel());

                    taskViewHolder.changeTaskButton.setVisibility(View.GONE);

                    taskViewHolder.totalPriceTextView.setVisibility(View.GONE);
                    taskViewHolder.addItemButton.setVisibility(View.VISIBLE);

                    taskViewHolder.addItemButton.setOnClickListener((v) -> {
                        // Re-adding passes the section, the parent module, the sub-item id and the
                        // task symbol to the estimator, then recomputes so the row comes back
                        // active.
                        mEstimatorFragment.getEstimator().addTask(estimatorIndex.section, taskEstimatedObject.getParentModule(), taskEstimatedObject.getSubItemId(), taskEstimatedObject.getTaskSymbol());
                        mEstimatorFragment.updateEstimate();
                    });

                    taskViewHolder.itemView.setBackgroundColor(0);
                }
            }
        } else {
            // Set total estimator plan margin only for landscape
            if (mEstimatorFragment.getResources().getConfiguration().orientation == 2) {
                // The footer pads the list so the section fills the plan view's width in
                // landscape, counting 86 dp for the header and 46 dp per sub-object row.
                SymbolInstance instance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(sectionEstimatedObject.getObject()));
                Room sectionRoom = Room.CastSymbolInstanceToRoom(instance);
                Floor sectionFloor = Floor.CastSymbolInstanceToFloor(instance);
                // Example: 3 sub-objects give 46 * 3 + 86 = 224 dp; at density 2 that is 448 px,
                // so a plan view width of 1000 px gives a footer height of 1000 - 448 + 2 = 554
                // px.
                float estimatedObjectListHeight = 86L;
                float itemEstimatedObjectListHeight = 46L;
                float marginGlobal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemEstimatedObjectListHeight * sectionEstimatedObject.getSubObjects().size() + estimatedObjectListHeight, mEstimatorFragment.getResources().getDisplayMetrics());

                // Padding applies only when the rows are shorter than that width and the section
                // is a room or floor, or it is the first section of a single-floor plan; otherwise
                // the footer collapses to zero height.
                if (marginGlobal < mEstimatorFragment.getEstimatorPlanViewWidth() && (sectionRoom != null || sectionFloor != null || (mEstimatorFragment.getPlan().getFloorCount() == 1 && estimatorIndex.section == 0))) {
                    holder.itemView.getLayoutParams().height = (int) (mEstimatorFragment.getEstimatorPlanViewWidth() - marginGlobal) + 2;
                } else {
                    holder.itemView.getLayoutParams().height = 0;
                }
            }
        }
    }

    /**
     * Each section adds its sub-objects plus two rows, a header and a footer; sections with 3 and
     * 0 sub-objects give 5 + 2 = 7 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        for (int i = 0; i < mEstimatedObjects.size(); i++) {
            // This count must agree with the fragment's getEstimatorIndex mapping, or positions
            // would resolve to the wrong section or row.
            count += mEstimatedObjects.get(i).getSubObjects().size() + 2;
        }

        return count;
    }

    /**
     * The type comes from the same getEstimatorIndex mapping used in binding, so a holder always
     * meets the data it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        EstimatorFragment.EstimatorIndex estimatorIndex = mEstimatorFragment.getEstimatorIndex(position);
        EstimatedObject sectionEstimatedObject = null;

        // Header and footer flags are checked before any lookup, so those positions never read a
        // sub-object.
        if (estimatorIndex.isSectionHeader) {
            return HEADER_ITEM_VIEW;
        } else if (estimatorIndex.isSectionFooter) {
            return FOOTER_ITEM_VIEW;
        }

        if (estimatorIndex.section != -1) {
            sectionEstimatedObject = mEstimatedObjects.get(estimatorIndex.section);
        }

        EstimatedObject subEstimatedObject = null;

        if (sectionEstimatedObject != null && estimatorIndex.row != -1) {
            subEstimatedObject = sectionEstimatedObject.getSubObjects().get(estimatorIndex.row);
        }

        // Only sub-objects flagged as modules become module rows; anything else, including a
        // position with no sub-object found, gets the task layout.
        if (subEstimatedObject != null && subEstimatedObject.isModule()) {
            return MODULE_ITEM_VIEW;
        } else {
            return TASK_ITEM_VIEW;
        }
    }
}
