/*
 * Backs an estimate screen with one EstimateEditor held in mEstimator, which owns the estimate's
 * sections, the selected item's uid, the trade filter and the totals. The fragment maps flat list
 * positions to section and row pairs, finds the selected item by uid, and picks a toolbar from
 * that item's kind. It starts pickers, form screens and dialogs for adding, editing, deleting,
 * manual items, customer info and trade filtering. mCurrentSectionPosition is shared state:
 * onAddItemClick sets it, then onSymbolsPicked and createManualItem read it, so it must name a
 * valid section first. The trade filter lives in mTradeType (sent to the editor) and mTradeName
 * (shown in the tooltip).
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.Catalog;
import com.evravio.magicplan.core.swig.CostWithTaxesResult;
import com.evravio.magicplan.core.swig.EstimateEditor;
import com.evravio.magicplan.core.swig.EstimatedObject;
import com.evravio.magicplan.core.swig.EstimatedObjects;
import com.evravio.magicplan.core.swig.EstimatorFormSession;
import com.evravio.magicplan.core.swig.FormValue;
import com.evravio.magicplan.core.swig.Locale;
import com.evravio.magicplan.core.swig.MultipleItemsFormSession;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.SharedFormSession;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.core.swig.swigJNI;
import com.evravio.magicplan.core.symbols.Category;
import com.evravio.magicplan.core.symbols.Symbol;
import com.evravio.magicplan.core.symbols.SymbolsManager;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.fragments.FormFragment;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.estimator.interfaces.IOldEstimatorListListener;
import com.evravio.magicplan.ui.plans.adapters.EstimatorOldAdapter;
import com.evravio.magicplan.ui.plans.views.EstimatorPlansView;
import com.evravio.magicplan.ui.symbols.activities.SymbolPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

/**
 * Fragment showing the estimate list together with a few editing options related to the estimate.
 */
public class EstimatorFragment extends BaseFragment implements View.OnClickListener, IOldEstimatorListListener {

    /**
     * Bundle keys for instance state; the string values are the names of the fields they hold.
     */
    public static final String SAVED_STATE_KEY_CURRENT_SECTION_POSITION    = "mCurrentSectionPosition";
    public static final String SAVED_STATE_KEY_CURRENT_TRADE_TYPE_FILTER   = "mTradeType";
    public static final String SAVED_STATE_KEY_CURRENT_TRADE_NAME_FILTER   = "mTradeName";

    public static final String TUTORIAL_ESTIMATOR_KEY = "tutestimator";
    public static final String EXTRA_CAN_SKIP = "canSkip";
    public static final String EXTRA_TUTORIAL = "tutorial";
    public static final String EXTRA_INJECTED_VALUES = "injectedValues";
    public static final String EXTRA_PLAN = "plan";
    public static final String EXTRA_SYMBOL_INSTANCE = "symbolInstance";
    public static final String EXTRA_FORM_SESSION = "formSession";
    public static final String EXTRA_ALLOW_CUSTOM_ATTRIBUTES = "allowCustomAttributes";

    /**
     * Request codes passed to startActivityForResult or setTargetFragment; each differs so a
     * result can be matched to the screen that sent it.
     */
    public static final int REQUEST_CODE_EDIT_ITEM = 9720;
    public static final int REQUEST_CODE_CUSTOMER_INFO = 9721;
    public static final int REQUEST_CODE_ADD_NEW_ITEM = 9722;

    public static final String EXTRA_CURRENT_TRADE_FILTER = "com.evravio.magicplan.estimator.EXTRA_CURRENT_TRADE_FILTER";
    public static final String EXTRA_USED_TRADES_LIST = "com.evravio.magicplan.estimator.EXTRA_USED_TRADES_LIST";
    public static final String EXTRA_SHOW_NEXT_BUTTON = "showNextButton";

    public static final int REQUEST_CODE_CHANGE_ITEM = 9723;

    public static final int REQUEST_CODE_CREATE_MANUAL_ITEM = 9724;

    public static final String SAVED_STATE_KEY_SELECTED_UID = "mSelectedItemUid";
    private static final String SAVED_STATE_KEY_CUSTOMER_SYMBOL_INSTANCE_REF = "mCustomerSymbolInstanceRef";

    public static final String SAVED_STATE_KEY_RECYCLER_VIEW = "mRecyclerViewState";

    /**
     * Keys for the injectedValues map sent to the form screen; the code here only ever stores "1"
     * or "0" under them as on and off flags.
     */
    public static final String INJECT_VALUE_CREATE_MANUAL_ITEM = "quickinsert";
    public static final String INJECT_VALUE_IN_ESTIMATE = "inestimate";
    public static final String INJECT_VALUE_TAXES_AND_REBATE = "taxesAndRebates";
    public static final String INJECT_VALUE_SHOW_CHANGE_OBJECT = "showChangeObject";
    public static final String INJECT_VALUE_HIDE_FIELDS = "hidefields";

    public static final String SAVED_STATE_KEY_ESTIMATOR_MAP = "mEstimatorStateMap";
    public static final int REQUEST_CODE_TRADES_FILTER = 9725;

    public static final int REQUEST_ADD_ITEM = 303;

    private EstimatorPlansView mEstimatorPlanViewLayout;

    private ViewGroup mTaskButtonBarLayout;
    private ViewGroup mDefaultButtonBarLayout;
    private ViewGroup mModuleButtonBarLayout;
    private ViewGroup mTradesFilterButtonLayout;

    private TextView mTotalPriceTextView;
    private ImageView mWarningSignalImageView;

    private RecyclerView mEstimatorRecyclerView;

    private Plan mPlan;

    /**
     * Built at field init and kept for the fragment's whole life; every list lookup, selection and
     * total below reads this one editor.
     */
    private EstimateEditor mEstimator = new EstimateEditor();
    private EstimatorOldAdapter mEstimatorAdapter;

    /**
     * Scroll state of the list; updateAdapterContent hands it to the layout manager before
     * refreshing.
     */
    private Parcelable mRecyclerViewState;

    private HashMap<String,Boolean> mEstimatorStateMap = new HashMap<>();

    private Long mCustomerSymbolInstanceRef;

    /**
     * Set in onCustomerInfo from the second value FormHelper returns, so the session stays
     * referenced while the customer screen is open.
     */
    private SharedFormSession mCustomerFormSession = null;
    /**
     * Set inside the createManualItem task and kept in a field so the new instance stays
     * referenced after that task returns, while the form edits it.
     */
    private SymbolInstance mManualItemSymbolInstanceSwig = null;

    private TextView mTradesFilterTooltipTextView;

    /**
     * -1 means no section has been chosen yet; createManualItem reads sections with this value, so
     * it must have been set to a real section first.
     */
    private int mCurrentSectionPosition = -1;

    /**
     * Empty strings mean no trade filter; updateTradeFilterTooltip hides the tooltip while
     * mTradeName is empty.
     */
    private String mTradeType = "";
    private String mTradeName = "";

    private float mEstimatorPlanViewWidth;

    /**
     * The plan goes into the arguments as a Serializable under EXTRA_PLAN, so it is restored with
     * the fragment's arguments.
     */
    public static EstimatorFragment newInstance(Plan plan) {
        EstimatorFragment fragment = new EstimatorFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PLAN, plan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.fragment_estimator, container, false);

        return vg;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void refreshPlanView () {
    }

    public void updateEstimate () {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /*

        Dialogs and startActivityForResult callbacks

     */

    @Override
    public void onClick(View v) {
        // Each of the three button bars (default, module, task) has its own button ids, so several
        // ids lead to the same action; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.task_delete_button_layout: {
                onDeleteItem();
                break;
            }

            case R.id.task_edit_button_layout: {
                onEditItem();
                break;
            }

            case R.id.filter_by_trade_button: {
                onFilterByTrade();
                break;
            }

            case R.id.module_filter_by_trade_button: {
                onFilterByTrade();
                break;
            }

            case R.id.task_filter_by_trade_button: {
                onFilterByTrade();
                break;
            }

            case R.id.customer_button_layout: {
                onCustomerInfo();
                break;
            }

            case R.id.module_customer_button_layout: {
                onCustomerInfo();
                break;
            }

            case R.id.task_customer_button_layout: {
                onCustomerInfo();
                break;
            }

            case R.id.module_delete_button_layout: {
                onDeleteItem();
                break;
            }

            case R.id.warning_signal_image_view: {
                onWarning();
                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the currently selected item, which onSymbolsPicked moves to the last symbol it
     * dropped, so the price is only reported when that selection can be found.
     */
    private void sendEstimatorAddedAnalytics(Symbol symbol,Intent data) {

        logEvent("Estimator::ItemAdded");

        Bundle bundle = new Bundle();

        bundle.putString("estimation_type", symbol.isModule() ? "module" : "item");

        bundle.putString("estimation_item_id", symbol.getId());

        bundle.putString("estimation_item_name", symbol.getName());

        EstimatorIndex estimatorIndex = getSelectedItemIndex();


        EstimatedObject estimatedObject = getEstimatedObjectFromIndex(estimatorIndex);

        // Marks a custom entry when the symbol is a custom one or is the generic symbol, the same
        // symbol createManualItem uses for manual items.
        boolean showCustomButton = SymbolManager.isCustom(symbol.getId()) || symbol.getId().equals(swigJNI.GetGenericSymbolID());

        bundle.putString("has_custom_estimation", Boolean.toString(showCustomButton));

        bundle.putString("estimation_currency", Locale.Get().getCurrencySymbol());

        if (estimatedObject != null) {
            // Two decimals in the default locale, so a price of 12.5 is sent as 12.50, or 12,50
            // where the locale uses a comma.
            bundle.putString("estimation_value", String.format("%.2f", estimatedObject.getPrice()));
        }

        //category and subcategory
        MarketingAnalyticsImpl.getBundleArgsForCategory(bundle, "estimation_category", data.getStringExtra("RESULT_PARENT_CATEGORY_ID"));
        // Category and subcategory ids come from the picker's result data, not from the symbol.
        MarketingAnalyticsImpl.getBundleArgsForCategory(bundle, "estimation_subcategory", data.getStringExtra("RESULT_CATEGORY_ID"));
        //adjust bundle

        logAdjustEvent("ba7yzp", bundle, getPlan());
        // A custom or generic symbol also logs a separate manual-entry event on top of the add
        // event.
        if(showCustomButton) {
            logEvent("Symbol::AddManualEntry");
        }
    }

    private void updateAdapterContent () {
        // The layout manager must already be set on the list; the saved scroll state is applied
        // before the estimate is refreshed.
        mEstimatorRecyclerView.getLayoutManager().onRestoreInstanceState(mRecyclerViewState);
        updateEstimate();
    }


    @Override
    public void onAddItemClick (EstimatorIndex estimatorIndex, @Nullable Floor currentFloor, @Nullable Room currentRoom) {
        // Records the tapped section so onSymbolsPicked drops the chosen symbols into it when the
        // picker returns under REQUEST_CODE_ADD_NEW_ITEM.
        setCurrentSectionPosition(estimatorIndex.section);
        Intent intent = new Intent(getActivity(), SymbolPickerActivity.class);
        intent.putExtra("EXTRA_PLAN", getPlan());
        if (currentRoom != null) {
            intent.putExtra("EXTRA_ROOM_TYPE", currentRoom.getRoomType());
        }

        // The picker gets only whether a floor exists, not the floor itself; the room type is sent
        // only when a room is given.
        intent.putExtra("EXTRA_HAS_FLOOR", currentFloor != null);
        intent.putExtra("EXTRA_ESTIMATOR", true);

        startActivityForResult(intent, REQUEST_CODE_ADD_NEW_ITEM);
    }

    /**
     * Each picked id is looked up, and ids with no symbol are skipped; a null list does nothing.
     * Each symbol goes into mCurrentSectionPosition and becomes the selection, so after picking
     * ids a, b and c the item made from c ends up selected.
     */
    private void onSymbolsPicked(Intent data) {
        ArrayList<String> symbolIds = (ArrayList<String>) data.getExtras().getSerializable("INTENT_SELECTED_SYMBOLS");
        if (symbolIds != null) {

            boolean tradeFilterBeingChanged = false;

            for (String symbolId: symbolIds) {

                com.evravio.magicplan.core.swig.Symbol symbol = SymbolManager.get().getSymbol(symbolId);

                if (symbol != null) {

                    String returnedUid = mEstimator.dropSymbolInEstimate(symbol, mCurrentSectionPosition);
                    mEstimator.setSelectedItemUid(returnedUid);

                    // The || short-circuits: once one symbol has changed the trade filter,
                    // tradeFilterUpdate is not called for the rest of the list.
                    if (tradeFilterBeingChanged || mEstimator.tradeFilterUpdate(symbol)) {
                        tradeFilterBeingChanged = true;
                    }
                }
            }

            // When the filter changed, both local filter strings are cleared and the tooltip is
            // hidden, since the old trade name no longer applies.
            if (tradeFilterBeingChanged) {
                mTradeName = "";
                mTradeType = "";
                updateTradeFilterTooltip();
            }
        }
    }

    /**
     * Exactly one of the three bars is shown. A module wins first, then a task or any priced item
     * gets the task bar; no selection or anything else gets the default bar.
     */
    public void updateToolBar() {
        EstimatedObject selectedObject = getSelectedItem();
        if (selectedObject != null && selectedObject.isModule()) {

            mDefaultButtonBarLayout.setVisibility(View.GONE);
            mModuleButtonBarLayout.setVisibility(View.VISIBLE);
            mTaskButtonBarLayout.setVisibility(View.GONE);
        }
        else if (selectedObject != null && (selectedObject.isTask() || selectedObject.hasPrice())) {
            mDefaultButtonBarLayout.setVisibility(View.GONE);
            mModuleButtonBarLayout.setVisibility(View.GONE);
            mTaskButtonBarLayout.setVisibility(View.VISIBLE);
        }
        else {
            mDefaultButtonBarLayout.setVisibility(View.VISIBLE);
            mModuleButtonBarLayout.setVisibility(View.GONE);
            mTaskButtonBarLayout.setVisibility(View.GONE);
        }

        // The warning icon needs both the editor's quantity warning and landscape orientation; in
        // portrait it stays hidden even when the warning is on.
        if (mEstimator.isQuantityWarningOn()&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWarningSignalImageView.setVisibility(View.VISIBLE);
        }
        else {
            mWarningSignalImageView.setVisibility(View.GONE);
        }


        CostWithTaxesResult costWithTaxesResult = mEstimator.getCostWithTaxes();
        // The total label is rewritten from the editor's cost with taxes each time the toolbar is
        // updated.
        mTotalPriceTextView.setText(costWithTaxesResult.toStringWithTaxes());
    }

    /**
     * Only the trade type drives the editor's filter; the name is kept just for the tooltip text.
     * The estimate is refreshed before the tooltip is updated.
     */
    public void onFilterByTradeDialogDismissed(String tradeType, String tradeName) {

        mTradeType = tradeType;
        mTradeName = tradeName;

        mEstimator.setFilterByTradeTo(mTradeType);
        updateEstimate();
        updateTradeFilterTooltip();
    }

    private void updateTradeFilterTooltip() {
        if (mTradeName.equals("")) {
            mTradesFilterTooltipTextView.setVisibility(View.GONE);
        }
        else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only in landscape does the tooltip take the filter button's measured width; that
                // width is 0 if the button has not been measured yet.
                mTradesFilterTooltipTextView.setWidth(mTradesFilterButtonLayout.getMeasuredWidth());
            }
            mTradesFilterTooltipTextView.setText(mTradeName);
            mTradesFilterTooltipTextView.setVisibility(View.VISIBLE);
        }
    }

    public void onWarning() {

        // AlertDialogFragment reads its text from the argument keys "Message", "Title" and "OK".
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("Message", getString(R.string.QuantityWarning));
        args.putString("Title", getString(R.string.Warning));
        args.putString("OK", getString(R.string.OK));
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), null);
    }

    public void onFilterByTrade() {
        Bundle args = new Bundle();
        ArrayList<String> trades = new ArrayList<String>();
        // Copies the editor's trade vector into an ArrayList so it can be put in the Bundle; the
        // vector is fetched from the editor again on each pass.
        for(int i = 0; i < mEstimator.getUsedTradesVector().size(); i++) {
            trades.add(mEstimator.getUsedTradesVector().get(i));
        }

        args.putStringArrayList(EXTRA_USED_TRADES_LIST, trades);
        // The current trade type is sent so the dialog knows which filter is active.
        args.putString(EXTRA_CURRENT_TRADE_FILTER, mTradeType);



        TradesFilterDialogFragment dialog = new TradesFilterDialogFragment();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.TradesFilterDialog);
        dialog.setArguments(args);
        // The dialog is given this fragment as its target with REQUEST_CODE_TRADES_FILTER, so its
        // result can be routed back here.
        dialog.setTargetFragment(this, REQUEST_CODE_TRADES_FILTER);
        dialog.show(getFragmentManager(), null);
    }

    public void onCustomerInfo() {
        // FormHelper returns both the intent and the session it built; the session is kept in
        // mCustomerFormSession and the intent is started.
        Pair<Intent, SharedFormSession> editCustomerPair = FormHelper.INSTANCE.getEditEstimatorCustomerIntent(getParentActivity(), mPlan);
        mCustomerFormSession = editCustomerPair.component2();
        startActivityForResult(editCustomerPair.getFirst(), REQUEST_CODE_CUSTOMER_INFO);
        getParentActivity().startTransitionFadeIn();
    }

    /**
     * Opens the form screen for the selected item and does nothing when there is no selection.
     * Grouped items get a session over all their objects; a single item gets a session linked to
     * this editor.
     */
    public void onEditItem() {

        EstimatedObject selectedObject = getSelectedItem();


        if (selectedObject == null) {
            return;
        }

        FormSession sharedFormSession ;

        HashMap<String, String> injectedValues = new HashMap<>();

        // Wraps the same native instance pointer in the model class so it can go into the intent,
        // without a second instance being built.
        com.evravio.magicplan.core.model.form.SymbolInstance symbolInstance = new com.evravio.magicplan.core.model.form.SymbolInstance(SymbolInstance.getCPtr(selectedObject.getObject()));

        Intent intent = new Intent(getActivity(), OneFragmentActivity.class);

        // An item that has regrouped objects is edited as a group: for example, one entry standing
        // for three grouped objects.
        boolean isGroupEstimate = (selectedObject.getRegroupedObjects().size() > 0);

        if (isGroupEstimate) {
            // multiple objects edition
            MultipleItemsFormSession multipleItemsFormSession = new MultipleItemsFormSession();
            multipleItemsFormSession.init(PlanManager.Instance().getPlan((mPlan).getId()), selectedObject);
            // With ownership set to false, the Java wrapper will not free the native session; the
            // FormSession built from the same pointer is what travels in the intent.
            multipleItemsFormSession.setOwnership(false);
            sharedFormSession = new FormSession(MultipleItemsFormSession.getCPtr(multipleItemsFormSession));
            // The grouped item is flagged as being edited while the form is open; the single item
            // path sets no such flag.
            selectedObject.setEditing(true);
            intent.putExtra(EXTRA_FORM_SESSION,sharedFormSession);
        }
        else {
            // single object edition
            EstimatorFormSession estimatorFormSession = new EstimatorFormSession();
            estimatorFormSession.init(PlanManager.Instance().getPlan((mPlan).getId()), selectedObject.getObject());
            estimatorFormSession.setEstimatorEditor(mEstimator);
            estimatorFormSession.setOwnership(false);
            sharedFormSession = new FormSession(EstimatorFormSession.getCPtr(estimatorFormSession));

            // Field hiding and the editor link are used only for single items.
            injectedValues.put(INJECT_VALUE_HIDE_FIELDS, "1");
            intent.putExtra(EXTRA_FORM_SESSION,sharedFormSession);
        }

        // The change-object option is switched off ("0") when hasAlternateItems finds no
        // alternatives.
        if (!hasAlternateItems(selectedObject)) {
            injectedValues.put(INJECT_VALUE_SHOW_CHANGE_OBJECT, "0");
        }

        // getSelectedItemIndex cannot be null here because selectedObject was found through it.
        // Only the last section turns on taxes and rebates: with 3 sections, section 2 gets the
        // flag.
        if (getSelectedItemIndex().section == (int)mEstimator.getObjects().size() -1) {
            injectedValues.put(INJECT_VALUE_TAXES_AND_REBATE, "1");
        }

        injectedValues.put(INJECT_VALUE_IN_ESTIMATE, "1");

        // Custom attributes are allowed only for a single item, never for a group.
        intent.putExtra(EXTRA_ALLOW_CUSTOM_ATTRIBUTES, !isGroupEstimate);
        intent.putExtra("EXTRA_EDIT_TYPE", "Task");
        intent.putExtra("fragmentClass", FormFragment.class);
        intent.putExtra(EXTRA_INJECTED_VALUES, injectedValues);
        intent.putExtra(EXTRA_SYMBOL_INSTANCE,symbolInstance);
        intent.putExtra(EXTRA_PLAN,mPlan);

        startActivityForResult(intent, REQUEST_CODE_EDIT_ITEM);
        getParentActivity().startTransitionFadeIn();
        logEvent("Estimator::SelectSymbol");
    }

    /**
     * The item is final so the dialog listener can capture it. When the editor asks for
     * confirmation, deletion waits for OK in the dialog; otherwise it happens at once.
     */
    public void onDeleteItem() {

        final EstimatedObject estimatedItem = getSelectedItem();

        if (estimatedItem == null) {
            return;
        }

        if (mEstimator.shouldAskForConfirmation(estimatedItem)) {

            AlertDialogFragment dialog = new AlertDialogFragment();

            dialog.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    // The editor removes the item, and the refresh after it is needed because the
                    // selected item no longer exists.
                    mEstimator.deleteItem(estimatedItem);

                    // selected item is being destroyed
                    updateEstimate();
                }
            });

            Bundle args = new Bundle();
            args.putString("Message", getString(R.string.ConfirmModuleDeletion));
            args.putString("OK", getString(R.string.Continue));
            args.putString("Cancel", getString(R.string.Cancel));
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), null);
        }
        else {
            mEstimator.deleteItem(estimatedItem);

            // selected item is being destroyed
            updateEstimate();
        }
    }

    /**
     * A list position as a section and row, both -1 until set. The header and footer flags are set
     * only by getEstimatorIndex; getSelectedItemIndex leaves them false.
     */
    public class EstimatorIndex {
        public int section = -1;
        public int row = -1;

        public boolean isSectionHeader = false;
        public boolean isSectionFooter = false;
    }

    /**
     * Each section takes its sub-object count plus 2 flat positions: a header at row -1, then the
     * rows, then a footer. With sections of 2 and 1 items, position 0 is the header of section 0,
     * 1 and 2 are rows 0 and 1, 3 is its footer at row 2, 4 is the header of section 1, and 6 is
     * its footer. A position past the end returns null.
     */
    public EstimatorIndex getEstimatorIndex(int index) {
        EstimatedObjects objects = mEstimator.getObjects();
        int currentIndex = 0;
        for (int section = 0; section < objects.size(); ++section) {
            int sectionRows = ((int) objects.get(section).getSubObjects().size()) + 2; // 1 header + x rows + 1 footer
            if (index < currentIndex + sectionRows) {
                EstimatorIndex index_internal = new EstimatorIndex();
                index_internal.section = section;
                // Row is counted from the first item after the header, so the header gives -1 and
                // the footer gives the sub-object count.
                index_internal.row = index - currentIndex - 1;
                index_internal.isSectionHeader = index == currentIndex;
                index_internal.isSectionFooter = index == currentIndex + sectionRows - 1;
                return index_internal;
            }
            currentIndex += sectionRows;
        }
        return null;
    }

    /**
     * An empty uid means nothing is selected, so null is returned. Otherwise sub-objects are
     * scanned in section and row order and the first one whose instance uid matches wins; objects
     * with no instance are skipped.
     */
    public EstimatorIndex getSelectedItemIndex() {
        String selectedItemUid = mEstimator.getSelectedItemUid();
        if (!Objects.equals(selectedItemUid, "")) {
            EstimatedObjects objects = mEstimator.getObjects();
            for (int section = 0; section < objects.size(); ++section) {
                EstimatedObjects objs = objects.get(section).getSubObjects();
            for (int row = 0; row < objs.size(); ++row) {
                EstimatedObject obj = objs.get(row);
                SymbolInstance symbolInstance = obj.getObject();
                if (symbolInstance != null && symbolInstance.getUid().equals(selectedItemUid)) {
                    EstimatorIndex index = new EstimatorIndex();
                    index.section = section;
                    index.row = row;
                    return index;
                }
            }
        }
        }
        return null;
    }

    /**
     * A null index gives null. There are no bounds checks, so the index must come from the
     * editor's current objects; a stale or header index can fail.
     */
    EstimatedObject getEstimatedObjectFromIndex(EstimatorIndex estimatorIndex) {
        if (estimatorIndex == null) {
            return null;
        }

        return mEstimator.getObjects().get(estimatorIndex.section).getSubObjects().get(estimatorIndex.row);
    }

    public EstimatedObject getSelectedItem() {
        return getEstimatedObjectFromIndex(getSelectedItemIndex());
    }

    public RecyclerView getEstimatorRecyclerView() {
        return mEstimatorRecyclerView;
    }

    /**
     * Creates a generic symbol instance in the current section and opens the form to fill it in.
     * When a user is logged in, the task runs through SymbolsManager's sync step; otherwise it
     * runs at once.
     */
    private void createManualItem() {
        Runnable askForConfirmation = () -> {
            EstimatedObject currentSection = null;

            // The current section must be a valid index into the editor's objects.
            currentSection = mEstimator.getObjects().get(mCurrentSectionPosition);


            com.evravio.magicplan.core.model.form.SymbolInstance symbolInstance = new com.evravio.magicplan.core.model.form.SymbolInstance(SymbolInstance.getCPtr(currentSection.getObject()));
            // The section's instance is cast both to a room and to a floor; what succeeds decides
            // who owns the new item.
            Room room = Room.CastSymbolInstanceToRoom(symbolInstance);
            Floor floor = Floor.CastSymbolInstanceToFloor(symbolInstance);


            com.evravio.magicplan.core.swig.Symbol symbol = SymbolManager.get().getSymbol(swig.GetGenericSymbolID());

            mManualItemSymbolInstanceSwig = new SymbolInstance(symbol);
            HashMap<String, String> injectedValues = new HashMap<>();
            EstimatorFormSession estimatorFormSession = new EstimatorFormSession();


            Intent intent = new Intent(getActivity(), OneFragmentActivity.class);

            if (room != null) {
                // The false argument builds a wrapper that does not own the native room, so
                // collecting it leaves the room alone.
                PMRoom pmRoom = new PMRoom(room.getNativeObject(),false);
                mManualItemSymbolInstanceSwig.setOwner(pmRoom);
            }

            // If both casts succeed, the floor is set after the room and so becomes the owner.
            if (floor != null) {
                com.evravio.magicplan.core.swig.Floor pmFloor = new com.evravio.magicplan.core.swig.Floor(floor.getNativeObject(), false);
                mManualItemSymbolInstanceSwig.setOwner(pmFloor);
            }

            // Neither room nor floor means the item belongs to the estimate's plan.
            if (floor == null && room == null) {
                mManualItemSymbolInstanceSwig.setOwner(mEstimator.getPlan());
            }

            boolean isPricing = false;

            // The last section holds taxes: with 4 sections, position 3 gets the tax pricing model
            // and the taxes and rebates flag, and every other section gets no pricing model.
            if (mCurrentSectionPosition == (int)mEstimator.getObjects().size() - 1) {
                FormValue formValue = new FormValue(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_Tax));
                mManualItemSymbolInstanceSwig.setValue(swig.getFieldPricingModel(),formValue);
                isPricing = true;
            }
            else {
                FormValue formValue = new FormValue(Catalog.GetPricingModel(Catalog.PricingModel.PricingModel_None));
                mManualItemSymbolInstanceSwig.setValue(swig.getFieldPricingModel(),formValue);
            }

            com.evravio.magicplan.core.model.form.SymbolInstance symbolInstance1 = new com.evravio.magicplan.core.model.form.SymbolInstance(SymbolInstance.getCPtr(mManualItemSymbolInstanceSwig));

            // Ownership is released before the session takes the instance, so the native instance
            // is not freed when its Java wrapper is collected.
            mManualItemSymbolInstanceSwig.setOwnership(false);
            estimatorFormSession.init(PlanManager.Instance().getPlan((mPlan).getId()), mManualItemSymbolInstanceSwig);
            estimatorFormSession.setEstimatorEditor(mEstimator);
            estimatorFormSession.setOwnership(false);
            FormSession sharedFormSession = new FormSession(EstimatorFormSession.getCPtr(estimatorFormSession));
            injectedValues.put(INJECT_VALUE_IN_ESTIMATE, "1");
            injectedValues.put(INJECT_VALUE_CREATE_MANUAL_ITEM, "1");

            if (isPricing) {
                injectedValues.put(INJECT_VALUE_TAXES_AND_REBATE, "1");
            }

            intent.putExtra(EXTRA_FORM_SESSION,sharedFormSession);
            intent.putExtra(EXTRA_INJECTED_VALUES, injectedValues);
            intent.putExtra("fragmentClass", FormFragment.class);
            intent.putExtra(EXTRA_SYMBOL_INSTANCE, symbolInstance1);
            intent.putExtra("EXTRA_EDIT_TYPE", "Task");
            intent.putExtra(EXTRA_PLAN, mPlan);
            intent.putExtra(EXTRA_ALLOW_CUSTOM_ATTRIBUTES, true);

            // The result comes back under REQUEST_CODE_CREATE_MANUAL_ITEM.
            startActivityForResult(intent, REQUEST_CODE_CREATE_MANUAL_ITEM);
        };


        if (Session.isLogged()) {
            SymbolsManager.DoActionEnsuringCustomSymbolsAreSynched(getActivity(), null, askForConfirmation, true);
        }
        else {
            askForConfirmation.run();
        }

    }

    /**
     * True only when the item has an instance, its alternate category is not empty, that category
     * exists, and it holds more than one symbol. A category with exactly one symbol gives false.
     */
    public boolean hasAlternateItems(EstimatedObject estimatedObject) {
        if (estimatedObject.getObject() != null && !"".equals(estimatedObject.getObject().getAlternateCategory())) {
            Category category = SymbolsManager.getCategory(estimatedObject.getObject().getAlternateCategory());

            return (category != null && category.getSymbolsCount() > 1);
        }
        return false;
    }

    /**
     * Builds a form session on the selected item's instance, commits it, and tells the editor
     * which object and section changed. Nothing happens when there is no selection.
     */
    private void onSelectedFormChanged() {
        com.evravio.magicplan.core.swig.FormSession formSession = null;

        EstimatorIndex estimatorIndex = getSelectedItemIndex();
        EstimatedObject estimatedObject = getEstimatedObjectFromIndex(estimatorIndex);

        if (estimatedObject != null) {
            formSession = new com.evravio.magicplan.core.swig.FormSession();
            formSession.init(PlanManager.Instance().getPlan(mPlan.getPlanId()), estimatedObject.getObject());

            formSession.commit();

            mEstimator.objectChangedInFormSession(formSession, estimatedObject.getObject(), estimatorIndex.section);
        }
    }

    public EstimateEditor getEstimator() {
        return mEstimator;
    }

    public Plan getPlan() {
        return mPlan;
    }

    /**
     * -1 until setCurrentSectionPosition is called, which onAddItemClick does.
     */
    public int getCurrentSectionPosition() {
        return mCurrentSectionPosition;
    }

    public void setCurrentSectionPosition(int currentSectionPosition) {
        mCurrentSectionPosition = currentSectionPosition;
    }


    /**
     * A float field, so this returns 0 until a width is stored.
     */
    public float getEstimatorPlanViewWidth() {
        return mEstimatorPlanViewWidth;
    }
}
