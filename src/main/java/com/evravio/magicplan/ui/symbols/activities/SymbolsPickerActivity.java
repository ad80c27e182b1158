/*
 * Hosts a SymbolsPickerView for browsing and choosing a symbol, and returns the choice to the
 * caller. onCreate restores the room, floor, plan and an optional compatible symbol instance from
 * serialized extras and picks a starting category. It passes these, with the type filter, wall
 * flag and unlock state, to the view before the first refresh. The view reports picks through
 * onSymbolSelected, and results from screens it launches come back through onActivityResult. Both
 * results this activity sets carry the floor it received, whether a symbol was picked or the user
 * backed out.
 */
package com.evravio.magicplan.ui.symbols.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.FavoritesCategory;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsPickerHost;
import com.evravio.magicplan.ui.symbols.views.SymbolsPickerView;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.UiUtil;

import org.greenrobot.eventbus.EventBus;

public class SymbolsPickerActivity extends BaseActivity implements ISymbolsPickerHost {

    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    public static final String EXTRA_TYPE_FILTER = "EXTRA_TYPE_FILTER";
    public static final String EXTRA_WALL_SELECTED = "EXTRA_WALL_SELECTED";
    public static final String EXTRA_COMPATIBLE_SYMBOL_INSTANCE = "EXTRA_COMPATIBLE_SYMBOL_INSTANCE";
    public static final String EXTRA_PLAN_ACTIVATED = "EXTRA_PLAN_ACTIVATED";
    public static final String EXTRA_FREE = "EXTRA_FREE";
    public static final String EXTRA_SYMBOLS_UNLOCKED = "EXTRA_SYMBOLS_UNLOCKED";
    public static final String EXTRA_RESULT_PARENT_CATEGORY_ID = "RESULT_PARENT_CATEGORY_ID";
    public static final String EXTRA_RESULT_CATEGORY_ID = "RESULT_CATEGORY_ID";

    /**
     * The carpet ID is also skipped by EditSymbolCategoriesActivity when it lists categories.
     */
    public static final String FLOORING_CATEGORY = "flooring";
    public static final String FLOORING_CARPET_CATEGORY = "flooring.carpet";
    /**
     * Crashlytics custom key that records the ID of the last symbol picked.
     */
    public static final String CRASHLYTICS_SYMBOL_ID = "symbol_ID";

    /**
     * Used only to hand the floor back in the result intent.
     */
    private Floor mFloor;
    private PlanData mPlan;
    private PMRoom mRoom;
    /**
     * Defaults to true when the extra is absent; when false, a symbol that is not free opens the
     * purchase page instead of being returned.
     */
    private boolean mSymbolsUnlocked;

    @BindView(R.id.symbolsPickerView) SymbolsPickerView symbolsPickerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbols);
        ButterKnife.bind(this);

        mRoom = CoreUtils.deserializeRoom(getIntent().getSerializableExtra("EXTRA_ROOM"));
        mFloor = CoreUtils.deserializeFloor(getIntent().getSerializableExtra("EXTRA_FLOOR"));
        mPlan = CoreUtils.deserializePlanData(getIntent().getSerializableExtra("EXTRA_PLAN"));
        mSymbolsUnlocked = getIntent().getBooleanExtra(EXTRA_SYMBOLS_UNLOCKED, true);
        final boolean wallSelected = getIntent().getBooleanExtra(EXTRA_WALL_SELECTED, false);
        final int filterType = getIntent().getIntExtra(EXTRA_TYPE_FILTER, 0);
        final SymbolInstance symbolInstance = CoreUtils.deserializeSymbolInstance(getIntent().getSerializableExtra(EXTRA_COMPATIBLE_SYMBOL_INSTANCE));
        initActionBar(getString(R.string.Toolbar_AddSymbol), true);
        if (getIntent().hasExtra("EXTRA_CLOSE_ICON")) {
            setToolbarCloseIcon();
        }

        // Favorites are loaded before the view's first refresh.
        FavoritesCategory.loadFavorites();

        Category category = CoreUtils.deserializeCategory(getIntent().getSerializableExtra(SymbolsPickerActivity.EXTRA_CATEGORY));
        // With no category extra, browsing starts at the root category.
        if (category == null) {
            category = SymbolManager.get().getRootCategory();
        }

        symbolsPickerView.setCurrentCategoryID(category.getID());
        symbolsPickerView.setHostListener(this);
        symbolsPickerView.setPlan(mPlan);
        symbolsPickerView.setRoom(mRoom);
        symbolsPickerView.setAreSymbolsUnlocked(mSymbolsUnlocked);
        symbolsPickerView.setCompatibleSymbolInstance(symbolInstance);
        symbolsPickerView.setFilterType(filterType);
        symbolsPickerView.setWallSelected(wallSelected);
        // Refreshes with an empty search string.
        symbolsPickerView.refreshData("");
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The edit action is removed when the view shows symbols rather than categories, has no
        // original category ID, and is either outside cabinet and electrical or in one of their
        // sub-categories; otherwise an empty current ID restores the default title.
        if (!symbolsPickerView.isDisplayingCategories() && symbolsPickerView.getOriginalCategoryId() == null &&
                (!symbolsPickerView.isCabinetOrElectrical() || symbolsPickerView.isSubCabinetOrElectrical())) {
            menu.removeItem(R.id.action_edit_categories);
        } else if (symbolsPickerView.getCurrentCategoryId().isEmpty()) {
            setActionBarTitle(getString(R.string.Toolbar_AddSymbol));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_symbols, menu);
        symbolsPickerView.initSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_edit_categories) {
            symbolsPickerView.onEditCategoriesClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the list, posts a progress update on the EventBus for ProgressDialogWithBus and
     * hides the progress indicator; the result value is ignored.
     */
    private final ISimpleTaskCallback<Void> uploadSymbolsCallback = result -> {
        symbolsPickerView.refreshData("");
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
        showProgress(false);
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_CREATE_OBJECT, a successful result saves custom symbols, shows a toast if the write
        // fails, and refreshes the list. A cancelled result refreshes the list. REQUEST_EDIT_CATEGORIES and 14032 only refresh
        // on success. The duplicated symbol flag is cleared after every result.
        if (resultCode == RESULT_OK && requestCode == SymbolsPickerView.REQUEST_CREATE_OBJECT) {
            showProgress(true);
            final ProgressDialogWithBus progressDialog = new ProgressDialogWithBus(this);
            if (!SymbolManager.get().saveCustomSymbols()) {
                UiUtil.toast(this, R.string.SymbolWriteError);
            }
            symbolsPickerView.refreshData("");
            // The dialog is never shown, so no progress event can close it; dismiss drops its bus
            // registration.
            progressDialog.dismiss();
            showProgress(false);
        } else if (resultCode == RESULT_CANCELED && requestCode == SymbolsPickerView.REQUEST_CREATE_OBJECT) {
            symbolsPickerView.setIsDuplicatedSymbol(false);
            symbolsPickerView.refreshData("");
        } else if (resultCode == RESULT_OK && (requestCode == SymbolsPickerView.REQUEST_EDIT_CATEGORIES || requestCode == 14032)) {
            symbolsPickerView.refreshData("");
        }
        symbolsPickerView.setIsDuplicatedSymbol(false);
    }

    @Override
    public void onBackPressed() {
        // The view gets the first chance to handle back, and only when it returns false does the
        // activity close with RESULT_CANCELED and the floor.
        if (!symbolsPickerView.onBackPressed()) {
            startAnimCloseToBottom();
            final Intent intent = new Intent();
            intent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(mFloor));
            setResult(RESULT_CANCELED, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the picker view through onDestroyView.
        onDestroyView();
    }

    @Override
    public void onDestroyView() {
        symbolsPickerView.onDestroy();
    }

    @Override
    public void onSymbolSelected(@Nullable final Symbol symbol, final String parent, final String categoryID, final boolean isFree) {
        // A null symbol is ignored and the activity stays open.
        if (symbol != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_SYMBOL_ID, symbol.getID());
            // The pick is added to the recent symbols before the branches below, so symbols that
            // are then blocked are recorded too.
            SymbolManager.get().addRecentSymbol(symbol, 6L);
            final Intent intent = new Intent();
            intent.putExtra("EXTRA_SYMBOL", CoreUtils.serializedSymbol(symbol));
            intent.putExtra(EXTRA_RESULT_PARENT_CATEGORY_ID, parent);
            intent.putExtra(EXTRA_RESULT_CATEGORY_ID, categoryID);
            intent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(mFloor));
            // Roll symbols only show a toast, which is skipped once the activity is destroyed, and
            // no result is set.
            if (symbol.getType().hasOption(SymbolType.SymbolTypeRoll)) {
                if (!isDestroyed()) {
                    UiUtil.toast(this, "Feature not available. Coming soon.");
                }
            } else if (!mSymbolsUnlocked && !symbol.isFree()) {
                openPurchasePage();
            } else {
                // Only this branch returns a result, with EXTRA_FREE set to true.
                intent.putExtra(EXTRA_FREE, true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public SymbolsPickerView getSymbolsPickerView() {
        return symbolsPickerView;
    }
}
