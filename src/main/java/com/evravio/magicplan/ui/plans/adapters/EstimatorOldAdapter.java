/*
 * Shows a cost estimate as one scrolling list built from a list of sections, where each section is
 * a room, a floor or some other object, and each section holds modules and tasks. Every section is
 * laid out as a header row, one row per sub-object and a footer row. The fragment's
 * getEstimatorIndex turns a list position into a section and row, so getItemCount and
 * getItemViewType must agree with that mapping. Selection lives in the fragment's estimator as a
 * selected item uid. Row clicks write that uid, and binding reads it back to highlight the row.
 * After a change, most handlers call the fragment's updateEstimate or refreshPlanView to rebuild
 * the display.
 */
package com.evravio.magicplan.ui.plans.adapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity;
import com.evravio.magicplan.ui.edition.activities.AppRoomEditorActivity;
import com.evravio.magicplan.ui.estimator.interfaces.IOldEstimatorListListener;
import com.evravio.magicplan.ui.plans.fragments.EstimatorFragment;
import com.evravio.magicplan.ui.symbols.activities.SymbolsActivity;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.util.Objects;

/**
 * Uses four view types. Module and task rows keep their object's uid in the item view's tag, and
 * the click listeners read it back from there.
 */
public class EstimatorOldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Top-level sections, indexed by EstimatorIndex.section. getItemCount reads its size and each
     * section's sub-object count on every call, so any change to it must be followed by a notify
     * call.
     */
    private EstimatedObjects mEstimatedObjects;
    /**
     * Cast from the Fragment given to the constructor. It supplies the position mapping, the
     * estimator, the plan, resources and the refresh calls that the click handlers use.
     */
    private EstimatorFragment mEstimatorFragment;

    /**
     * The view type values are returned by getItemViewType and dispatched in onCreateViewHolder.
     * Any value other than 0, 1 or 2 gets the footer layout.
     */
    private static final int HEADER_ITEM_VIEW = 0;
    private static final int MODULE_ITEM_VIEW = 1;
    private static final int TASK_ITEM_VIEW = 2;
    private static final int FOOTER_ITEM_VIEW = 3;

    /**
     * Intent extra keys for the Floor or Room passed to the assembly and room editor screens when
     * a header title is clicked.
     */
    private static final String EXTRA_FLOOR = "floor";
    private static final String EXTRA_ROOM = "room";

    /**
     * Receives add-item clicks from section headers, together with the section index and the floor
     * or room that the header was bound with.
     */
    private final IOldEstimatorListListener listener;

    /**
     * Holds the views of a module row. Its click listener is attached in onCreateViewHolder and
     * depends on the tag that onBindViewHolder sets.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        private ImageView expandCollapseImageView;
        private ViewGroup backgroundLayout;
        private SymbolViewLayout moduleSymbolViewLayout;
        private TextView moduleNameTextView;
        private TextView totalPriceTextView;
        private ImageView warningSignalImageView;
        public String uid;

        ModuleViewHolder(View view) {
            super(view);
            expandCollapseImageView = (ImageView)view.findViewById(R.id.expand_collapse_image_view);
            backgroundLayout = (ViewGroup)view.findViewById(R.id.background_layout);
            moduleSymbolViewLayout = (SymbolViewLayout)view.findViewById(R.id.symbol_thumbnail_view);
            moduleNameTextView = (TextView)view.findViewById(R.id.symbol_name_text_view);
            totalPriceTextView = (TextView)view.findViewById(R.id.total_price_text_view);
            warningSignalImageView= (ImageView) view.findViewById(R.id.warning_signal_image_view);
        }
    }

    /**
     * Holds the views of a task row. The same layout is used for active tasks and for deactivated
     * placeholders, so binding must set every view's visibility in both branches.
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

        TaskViewHolder(View view) {
            super(view);
            groupedButton = (Button)view.findViewById(R.id.group_lock_view);
            taskSymbolViewLayout = (SymbolViewLayout)view.findViewById(R.id.symbol_thumbnail_view);
            taskNameTextView = (TextView)view.findViewById(R.id.symbol_name_text_view);
            changeTaskButton = (Button)view.findViewById(R.id.change_task_button);
            unitPriceTextView = (TextView)view.findViewById(R.id.unit_price_text_view);
            quantityTextView = (TextView)view.findViewById(R.id.quantity_text_view);
            totalPriceTextView = (TextView)view.findViewById(R.id.total_price_text_view);
            addItemButton = (ViewGroup)view.findViewById(R.id.add_item_button);
            warningSignalImageView= (ImageView) view.findViewById(R.id.warning_signal_image_view);
        }
    }

    /**
     * Holds the views of a section header: title, section price, new-item button and the show-all
     * toggle with its label.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView roomTextView;
        private TextView totalPriceTextView;
        private View newItemButton;
        private ViewGroup showAllButton;
        private TextView showAllButtonTextView;

        HeaderViewHolder(View view) {
            super(view);
            roomTextView = (TextView)view.findViewById(R.id.room_text_view);
            totalPriceTextView = (TextView)view.findViewById(R.id.total_price_text_view);
            newItemButton = view.findViewById(R.id.new_item_button);
            showAllButton = (ViewGroup)view.findViewById(R.id.show_all_button);
            showAllButtonTextView = (TextView)view.findViewById(R.id.show_all_button_text_view);
        }
    }

    /**
     * Has no views of its own. In landscape, only the height of its item view is changed, to pad
     * the list.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Throws ClassCastException if the fragment is not an EstimatorFragment, because the cast
     * happens here and not on first use.
     */
    public EstimatorOldAdapter(IOldEstimatorListListener listener, EstimatedObjects estimatedObjects, Fragment fragment) {
        super();
        this.listener = listener;
        mEstimatedObjects = estimatedObjects;
        mEstimatorFragment = (EstimatorFragment)fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached once per holder at creation, not at bind time. They read the uid
        // from the item view's tag, so a recycled view always acts on the item it currently shows.
        if (viewType == HEADER_ITEM_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_estimator_list, parent, false);
                HeaderViewHolder headerHolder = new HeaderViewHolder(v);
                return headerHolder;

        } else if (viewType == MODULE_ITEM_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimator_module, parent, false);
                final ModuleViewHolder moduleViewHolder = new ModuleViewHolder(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View click_v) {

                        // The tag is null when the row was bound without an object, and for a
                        // deactivated task. In both cases the click does nothing.
                        if(click_v.getTag() != null){

                            // The selection is written first and then resolved back through the
                            // fragment. If the uid does not resolve to an item, no redraw or
                            // toggle follows.
                            mEstimatorFragment.getEstimator().setSelectedItemUid((String) click_v.getTag());
                            EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();
                            if(selectedItem != null) {
                                // The list is redrawn so the new highlight shows. The module's
                                // expanded or collapsed state is then flipped, and updateEstimate
                                // rebuilds the rows that the module shows or hides.
                                notifyDataSetChanged();
                                mEstimatorFragment.getEstimator().toggleModuleState(selectedItem.getObject().getUid());
                                mEstimatorFragment.updateEstimate();
                            }
                        }
                    }
                });
                return moduleViewHolder;

        } else if (viewType == TASK_ITEM_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimator_task, parent, false);
                final TaskViewHolder taskViewHolder = new TaskViewHolder(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View click_v) {
                        if(click_v.getTag() != null){

                            mEstimatorFragment.getEstimator().setSelectedItemUid((String) click_v.getTag());
                            EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();
                            if(selectedItem != null){

                                // Deactivated tasks are never tagged at bind time, so this check
                                // is a second guard. An active task only gets selected, and the
                                // toolbar and plan view are refreshed to match.
                                if(selectedItem.isDeactivated() == false) {
                                    notifyDataSetChanged();
                                    mEstimatorFragment.updateToolBar();
                                    mEstimatorFragment.refreshPlanView();
                                }

                            }
                        }
                    }

                });

                // A long press does the same as a click and then opens the item for editing
                // through onEditItem.
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View longClick_v) {
                        if(longClick_v.getTag() != null){
                            mEstimatorFragment.getEstimator().setSelectedItemUid((String) longClick_v.getTag());
                            EstimatedObject selectedItem = mEstimatorFragment.getSelectedItem();
                            if(selectedItem != null)
                            {
                                if(selectedItem.isDeactivated() == false) {
                                    notifyDataSetChanged();
                                    mEstimatorFragment.updateToolBar();
                                    mEstimatorFragment.refreshPlanView();
                                    mEstimatorFragment.onEditItem();
                                }

                            }
                        }
                        // Returning true consumes the press even when nothing happened, so no
                        // plain click fires after a long press.
                        return true;
                    }

                });

                return taskViewHolder;
        } else {
                // Reached for FOOTER_ITEM_VIEW and for any unknown view type.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_estimator_list, parent, false);
                FooterViewHolder footerHolder = new FooterViewHolder(v);
                return footerHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Maps the flat position to a section, a row and header or footer flags. A section or row
        // of -1 means there is none, and the lookups below guard against it.
        EstimatorFragment.EstimatorIndex estimatorIndex = mEstimatorFragment.getEstimatorIndex(position);

        EstimatedObject estimatedObjectSection = estimatorIndex.section != -1 ? mEstimatedObjects.get(estimatorIndex.section) : null;


        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header_holder = (HeaderViewHolder)holder;
            if(estimatedObjectSection != null)
            {
                // Wraps the native object pointer in the model SymbolInstance so it can be tried
                // as a Floor and as a Room. Either cast can give null, so a section counts as a
                // room, a floor or neither.
                SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(estimatedObjectSection.getObject()));
                final Floor floor = Floor.CastSymbolInstanceToFloor(symbolInstance);
                final Room room = Room.CastSymbolInstanceToRoom(symbolInstance);

                header_holder.roomTextView.setText(estimatedObjectSection.getLabel());

                // A final copy is needed so the anonymous listener can capture the section.
                final EstimatedObject finalSection = estimatedObjectSection;
                header_holder.roomTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(finalSection != null){
                            // The Room cast is tried first, so a section that is a room opens the
                            // room editor. Only when that cast fails is the floor's assembly
                            // screen opened instead. The plan is set on the object before it is
                            // put into the intent, and the estimator is cleared after the new
                            // screen is started.
                            SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(finalSection.getObject()));
                            Room room = Room.CastSymbolInstanceToRoom(symbolInstance);

                            if(room != null){

                                room.getFloor().setPlan(mEstimatorFragment.getPlan());

                                Intent roomEditorIntent = new Intent(mEstimatorFragment.getActivity(), AppRoomEditorActivity.class);
                                roomEditorIntent.putExtra(EXTRA_ROOM, room);
                                roomEditorIntent.putExtra("estimator", true);
                                mEstimatorFragment.startActivity(roomEditorIntent);

                                mEstimatorFragment.getEstimator().clear();

                            } else {
                                Floor floor = Floor.CastSymbolInstanceToFloor(symbolInstance);

                                if(floor != null){
                                    floor.setPlan(mEstimatorFragment.getPlan());

                                    Intent assemblyIntent = new Intent(mEstimatorFragment.getActivity(), AppAssemblyActivity.class);
                                    assemblyIntent.putExtra(EXTRA_FLOOR, floor);
                                    assemblyIntent.putExtra("estimator", true);
                                    mEstimatorFragment.startActivity(assemblyIntent);

                                    mEstimatorFragment.getEstimator().clear();
                                }
                            }
                        }
                    }
                });


                // Only room and floor sections show a price. The show-all toggle is first hidden,
                // so a recycled header never keeps it. It is then shown again only for rooms whose
                // estimator visibility flag is set, with a label saying which action the next tap
                // performs.
                if(room != null || floor != null){
                    header_holder.totalPriceTextView.setText(mEstimatorFragment.getEstimator().getFormattedPriceForSection(estimatedObjectSection));


                    header_holder.showAllButton.setVisibility(View.GONE);
                    if(room != null && mEstimatorFragment.getEstimator().getShowAllVisibility(estimatorIndex.section)){
                        header_holder.showAllButton.setVisibility(View.VISIBLE);
                        header_holder.showAllButtonTextView.setText(mEstimatorFragment.getEstimator().getShowAllState(estimatorIndex.section) ? R.string.HideEmptyTasks: R.string.ShowAll);
                    }
                } else {
                    // Clears the price and the toggle so a recycled header does not show values
                    // from the section it showed before.
                    header_holder.totalPriceTextView.setText("");
                    header_holder.showAllButton.setVisibility(View.GONE);
                }

                // Captures estimatorIndex, floor and room as they were at bind time. Each rebind
                // replaces the listener, so it always matches the current section.
                header_holder.newItemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddItemClick(estimatorIndex, floor, room);
                    }
                });

                // The fragment's current section is set first, and the new state is written to the
                // position read back from it. The flag is flipped, and updateEstimate rebuilds the
                // rows so empty tasks appear or vanish.
                header_holder.showAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mEstimatorFragment.setCurrentSectionPosition(estimatorIndex.section);

                        // Preserve choice
                        boolean previousState = mEstimatorFragment.getEstimator().getShowAllState(estimatorIndex.section);
                        mEstimatorFragment.getEstimator().setShowAllState(mEstimatorFragment.getCurrentSectionPosition(), !previousState);

                        mEstimatorFragment.updateEstimate();
                    }
                });
            }

        } else if (holder instanceof ModuleViewHolder) {
            ModuleViewHolder module_holder = (ModuleViewHolder)holder;
            // Resolves the row inside the section. The row is null when there is no section or the
            // row index is -1.
            EstimatedObject estimatedObject = estimatedObjectSection != null && estimatorIndex.row != -1 ? estimatedObjectSection.getSubObjects().get(estimatorIndex.row) : null;
            // Cleared before binding, so a recycled view that now has no object does not keep the
            // previous uid for the click handler to act on.
            holder.itemView.setTag(null);

            if (estimatedObject != null) {
                SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(estimatedObject.getObject()));
                holder.itemView.setTag(estimatedObject.getObject().getUid());

                // The selected module gets a blue background and white text, while the others get
                // light grey with black. Binding the selected row also refreshes the toolbar, so a
                // redraw keeps the toolbar in step with the selection.
                if(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid())) {
                    module_holder.backgroundLayout.setBackgroundColor(Color.argb(255, 47, 145, 218));
                    mEstimatorFragment.updateToolBar();
                } else {
                    module_holder.backgroundLayout.setBackgroundColor(Color.argb(255, 239, 239, 244));
                }

                // The icon shows the action available: expand when the module is collapsed,
                // collapse otherwise.
                module_holder.expandCollapseImageView.setImageResource(estimatedObject.isCollapsed() ? R.drawable.expand : R.drawable.collapse);
                module_holder.moduleSymbolViewLayout.init(mEstimatorFragment.getActivity(), symbolInstance.getSymbol());
                module_holder.moduleNameTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                module_holder.moduleNameTextView.setText(estimatedObject.getLabel());

                module_holder.totalPriceTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                module_holder.totalPriceTextView.setText(estimatedObject.getFormattedPrice());
                // The quantity warning icon is shown only in landscape and only when the object
                // raises the warning. In every other case it is hidden.
                if (estimatedObject.isQuantityWarningOn() && mEstimatorFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    module_holder.warningSignalImageView.setVisibility(View.VISIBLE);
                } else {
                    module_holder.warningSignalImageView.setVisibility(View.GONE);
                }


            }

        } else if (holder instanceof TaskViewHolder) {
            // Uses the same row lookup and tag reset as the module branch, so a deactivated or
            // missing task leaves the tag null.
            EstimatedObject estimatedObject = estimatedObjectSection != null && estimatorIndex.row != -1 ? estimatedObjectSection.getSubObjects().get(estimatorIndex.row) : null;
            holder.itemView.setTag(null);

            TaskViewHolder task_holder = (TaskViewHolder)holder;

            // Hidden by default and shown again only for tasks whose group status is on or off.
            // INVISIBLE keeps the space, so row content stays aligned.
            task_holder.groupedButton.setVisibility(View.INVISIBLE);

            if (estimatedObject != null) {

                // An active task is bound as a full row. A deactivated one is shown as a grey
                // placeholder with an add button.
                if (estimatedObject.isDeactivated() == false){
                    holder.itemView.setTag(estimatedObject.getObject().getUid());
                    SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(estimatedObject.getObject()));

                    Resources r = mEstimatorFragment.getResources();
                    // Name column widths in pixels: 350dp for tablets and 150dp for phones. At a
                    // density of 2.0, for example, these give 700 and 300 pixels.
                    float tabletNameSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, r.getDisplayMetrics());
                    float phoneNameSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());

                    // The pricing model string is read with the second argument true. In
                    // landscape, it decides whether a measure value is added under the quantity.
                    String pricingModel = estimatedObject.getObject().getValue(swig.getFieldPricingModel(), true).asString();

                    if(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid())) {
                        task_holder.itemView.setBackgroundColor(Color.argb(255, 47, 145, 218));
                        mEstimatorFragment.updateToolBar();
                    } else {
                        task_holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    }

                    task_holder.taskSymbolViewLayout.setVisibility(View.VISIBLE);
                    task_holder.taskSymbolViewLayout.init(mEstimatorFragment.getActivity(), symbolInstance.getSymbol());
                    task_holder.taskNameTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                    // device type 1 is a tablet
                    task_holder.taskNameTextView.getLayoutParams().width = DisplayInfoUtil.getDeviceType() == 1 ? (int) tabletNameSize : (int) phoneNameSize;
                    task_holder.taskNameTextView.setText(estimatedObject.getLabel());
                    // The change button appears only when the fragment finds alternate items. Its
                    // tint is white on the blue selected row and blue on other rows.
                    task_holder.changeTaskButton.setVisibility(mEstimatorFragment.hasAlternateItems(estimatedObject) ? View.VISIBLE : View.GONE);
                    task_holder.changeTaskButton.setBackgroundTintList(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? ColorStateList.valueOf(Color.WHITE) : ColorStateList.valueOf(Color.argb(255, 47, 145, 218)));
                    final EstimatedObject finalEstimatedObject = estimatedObject;
                    task_holder.changeTaskButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The section and selection are recorded before the picker opens. The
                            // picker is started for a result with request code 9723.
                            mEstimatorFragment.setCurrentSectionPosition(estimatorIndex.section);
                            mEstimatorFragment.getEstimator().setSelectedItemUid(finalEstimatedObject.getObject().getUid());

                            int mTypeFilter = SymbolType.SymbolTypeAll.swigValue();
                            Intent intent = new Intent(mEstimatorFragment.getActivity(), SymbolsActivity.class);
                            Session.isPlanActivated(mEstimatorFragment.getPlan().getId());
                            intent.putExtra("plan_activated", true);
                            intent.putExtra("plan", mEstimatorFragment.getPlan());
                            intent.putExtra("estimator", true);
                            intent.putExtra("type_filter", mTypeFilter);
                            // Passes the task's own symbol instance as the compatible one. The
                            // category extra is added only when the object has a symbol and its
                            // alternate category resolves in SymbolsManager.
                            intent.putExtra("compatible_symbol_instance", symbolInstance);
                            if(finalEstimatedObject.getObject() != null && finalEstimatedObject.getObject().getSymbol() != null){
                                Category category = SymbolsManager.getCategory(finalEstimatedObject.getObject().getAlternateCategory());
                                if(category != null){
                                    intent.putExtra("category", category);
                                }
                            }

                            mEstimatorFragment.startActivityForResult(intent, 9723);

                        }
                    });

                    // Unit price, quantity and warning are set only in landscape. In portrait
                    // those views are left as they are.
                    if (mEstimatorFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        String quantityType = "";

                        // For linear or surface pricing, the measure value goes on a new line
                        // under the quantity, unless the box type is NA, m, ft, m2 or ft2. For
                        // example, quantity 4 with another box type shows "4", a line break, then
                        // the measure.
                        if (pricingModel.equals(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Linear)) || pricingModel.equals(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Surface))) {
                            FormValue boxType = estimatedObject.getObject().getValue(swig.getFieldBoxType(), true);

                            if (boxType != null && !Objects.equals(boxType.asString(), swig.getFieldBoxTypeNA()) && !Objects.equals(boxType.asString(), swig.getFieldBoxTypeM()) && !Objects.equals(boxType.asString(), swig.getFieldBoxTypeFt())&& !Objects.equals(boxType.asString(), swig.getFieldBoxTypeM2()) && !Objects.equals(boxType.asString(), swig.getFieldBoxTypeFt2())) {
                                quantityType += "\n" + estimatedObject.getMeasureValue();
                            }
                        }

                        // The unit price column is shown only when the device type is 1, which is
                        // a tablet.
                        task_holder.unitPriceTextView.setVisibility(DisplayInfoUtil.getDeviceType() == 1 ? View.VISIBLE : View.GONE);
                        task_holder.unitPriceTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                        task_holder.unitPriceTextView.setText(estimatedObject.getFormattedUnitPrice());
                        task_holder.quantityTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                        task_holder.quantityTextView.setText(estimatedObject.getQuantity() + quantityType);
                        task_holder.warningSignalImageView.setVisibility(estimatedObject.isQuantityWarningOn() ? View.VISIBLE : View.GONE);
                    }

                    task_holder.totalPriceTextView.setVisibility(View.VISIBLE);
                    task_holder.totalPriceTextView.setTextColor(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? Color.WHITE : Color.BLACK);
                    task_holder.totalPriceTextView.setText(estimatedObject.getFormattedPrice());
                    // The add button belongs only to deactivated placeholders, so it is hidden
                    // here for recycled views.
                    task_holder.addItemButton.setVisibility(View.GONE);

                    // Defaults to not applicable, and the estimator is asked only for tasks. The
                    // link button appears for the on and off states only, with a linked or
                    // unlinked icon to match.
                    EstimateEditor.TaskGroupStatus groupStatus = EstimateEditor.TaskGroupStatus.TaskGroupNA;

                    if(estimatedObject.isTask()) {
                        groupStatus = mEstimatorFragment.getEstimator().getTaskGroupStatus(estimatedObject.getObject());
                    }

                    if(groupStatus == EstimateEditor.TaskGroupStatus.TaskGroupOn || groupStatus == EstimateEditor.TaskGroupStatus.TaskGroupOff) {

                        task_holder.groupedButton.setVisibility(View.VISIBLE);

                        if(groupStatus == EstimateEditor.TaskGroupStatus.TaskGroupOn)
                        {
                            ColorUtils.setTintedDrawableInView(task_holder.groupedButton, R.drawable.icon_link, R.color.color_primary, task_holder.itemView.getContext());
                        } else {
                            ColorUtils.setTintedDrawableInView(task_holder.groupedButton, R.drawable.icon_unlink, R.color.color_primary, task_holder.itemView.getContext());
                        }

                        final EstimatedObject finalEstimatedObject1 = estimatedObject;
                        task_holder.groupedButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the grouping of this task, and updateEstimate redraws the
                                // rows it affects.
                                mEstimatorFragment.getEstimator().toggleTaskGroupStatus(finalEstimatedObject1.getObject());
                                mEstimatorFragment.updateEstimate();
                            }
                        });

                        // Uses the same contrast rule as the change button: white on the selected
                        // row and blue otherwise.
                        task_holder.groupedButton.setBackgroundTintList(mEstimatorFragment.getEstimator().getSelectedItemUid().equals(estimatedObject.getObject().getUid()) ? ColorStateList.valueOf(Color.WHITE) : ColorStateList.valueOf(Color.argb(255, 47, 145, 218)));
                    }

                } else {

                    // INVISIBLE keeps the thumbnail space so placeholder names line up with active
                    // rows. Price and change controls are hidden, and the tag stays null, so row
                    // clicks and long presses are ignored.
                    task_holder.taskSymbolViewLayout.setVisibility(View.INVISIBLE);

                    task_holder.taskNameTextView.setTextColor(Color.LTGRAY);
                    task_holder.taskNameTextView.setText(estimatedObject.getLabel());

                    task_holder.changeTaskButton.setVisibility(View.GONE);
                    task_holder.totalPriceTextView.setVisibility(View.GONE);
                    // In landscape the unit price, quantity and warning are cleared, because a
                    // recycled holder may have shown an active task's values.
                    if (mEstimatorFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        task_holder.unitPriceTextView.setVisibility(View.GONE);
                        task_holder.quantityTextView.setText("");
                        task_holder.warningSignalImageView.setVisibility(View.GONE);
                    }

                    task_holder.addItemButton.setVisibility(View.VISIBLE);
                    final EstimatedObject finalEstimatedObject = estimatedObject;
                    task_holder.addItemButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Creates the missing task in this section from the placeholder's
                            // parent module, sub-item id and task symbol. updateEstimate then
                            // rebuilds the list so the row appears as active.
                            mEstimatorFragment.getEstimator().addTask(estimatorIndex.section, finalEstimatedObject.getParentModule(), finalEstimatedObject.getSubItemId(), finalEstimatedObject.getTaskSymbol());
                            mEstimatorFragment.updateEstimate();
                        }
                    });

                    // Placeholders cannot be selected, so any highlight left over from recycling
                    // is removed.
                    task_holder.itemView.setBackgroundColor(Color.TRANSPARENT);

                }
            }
        } else {
            // footer
            if (mEstimatorFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Landscape only. Pads the footer so the section's table plus footer reaches the
                // plan view width.
                SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(estimatedObjectSection.getObject()));
                Room room = Room.CastSymbolInstanceToRoom(symbolInstance);
                Floor floor = Floor.CastSymbolInstanceToFloor(symbolInstance);

                // Table height is (86 + 46 × rows) dp in pixels. For example, 3 rows at density
                // 2.0 give (86 + 138) × 2 = 448 pixels, and a width of 1000 then gives a footer of
                // 1000 − 448 + 2 = 554 pixels.
                float tableHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86 + 46 * estimatedObjectSection.getSubObjects().size(), mEstimatorFragment.getResources().getDisplayMetrics());
                if(tableHeight < mEstimatorFragment.getEstimatorPlanViewWidth()){
                    // Padding applies only to room or floor sections, or to section 0 of a plan
                    // with one floor. Every other footer, and any table already taller than the
                    // width, gets zero height.
                    if(room != null || floor != null || (mEstimatorFragment.getPlan().getFloorCount() ==1 && estimatorIndex.section == 0)) {
                        holder.itemView.getLayoutParams().height = 2 + (int) (mEstimatorFragment.getEstimatorPlanViewWidth() - tableHeight);
                    } else {
                        holder.itemView.getLayoutParams().height = 0;
                    }
                } else {
                    holder.itemView.getLayoutParams().height = 0;
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Each section adds its sub-object count plus 2 for its header and footer. For example,
        // sections with 3 and 0 sub-objects give 5 + 2 = 7 positions. getEstimatorIndex must map
        // this same range.
        int count = 0;
        for (int i = 0; i < mEstimatedObjects.size(); ++i) {
            count += (int)mEstimatedObjects.get(i).getSubObjects().size() + 2; /* header + footer*/
        }
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The header and footer flags are checked first. A row is a module row only if its object
        // resolves and is a module, and anything else, including a missing row, gets the task
        // layout.
        EstimatorFragment.EstimatorIndex estimatorIndex = mEstimatorFragment.getEstimatorIndex(position);

        if(estimatorIndex.isSectionHeader)
            return HEADER_ITEM_VIEW;

        if(estimatorIndex.isSectionFooter)
            return FOOTER_ITEM_VIEW;

        EstimatedObject estimatedObjectSection = estimatorIndex.section != -1 ? mEstimatedObjects.get(estimatorIndex.section) : null;
        EstimatedObject estimatedObject = estimatedObjectSection != null && estimatorIndex.row != -1 ? estimatedObjectSection.getSubObjects().get(estimatorIndex.row) : null;

        if(estimatedObject != null && estimatedObject.isModule())
                return MODULE_ITEM_VIEW;
        else
                return TASK_ITEM_VIEW;
    }

}
