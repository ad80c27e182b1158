/*
 * Lets the user reorder the sub-categories of one symbol category and move them between shown and
 * hidden, then saves the custom symbol data when the validate action is tapped. onCreate requires
 * the type filter, category ID and strict filter extras. loadCategories splits the filtered
 * sub-categories into a visible list, which supports drag and drop, and a hidden list. Dropping an
 * item, or moving one between lists, rewrites the priorities of the visible list on
 * AsyncTask.SERIAL_EXECUTOR. The save also runs on that executor, so it starts only after every
 * priority write queued before it.
 */
package com.evravio.magicplan.ui.symbols.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.ConstCategoryPtrVector;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapter;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsAdapterItem;
import com.evravio.magicplan.ui.symbols.adapters.SymbolsCategoriesAdapter;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolActionListener;
import com.evravio.magicplan.ui.symbols.interfaces.ISymbolsListListener;
import com.evravio.magicplan.ui.views.IOnStartDragListener;
import com.evravio.magicplan.ui.views.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class EditSymbolCategoriesActivity extends BaseActivity implements ISymbolsListListener, IOnStartDragListener, ISymbolActionListener {

    public static final String INTENT_TYPE_FILTER = "INTENT_TYPE_FILTER";
    public static final String INTENT_CATEGORY_ID = "INTENT_CATEGORY_ID";
    public static final String INTENT_STRICT_FILTER = "INTENT_STRICT_FILTER";
    public static final String INTENT_IS_ESTIMATOR = "INTENT_IS_ESTIMATOR";

    @BindView(R.id.visibleCategoriesRecyclerView) RecyclerView visibleCategoriesRecyclerView;
    @BindView(R.id.hiddenCategoriesRecyclerView) RecyclerView hiddenCategoriesRecyclerView;
    private SymbolsCategoriesAdapter visibleCategoriesAdapter;
    private SymbolsCategoriesAdapter hiddenCategoriesAdapter;
    private Category parentCategory;
    private ItemTouchHelper touchHelper;
    /**
     * Set on the first validate tap and never cleared, because the completed save finishes the
     * activity; repeated taps cannot start a second save.
     */
    private boolean isValidating = false;

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_symbol_categories);
        ButterKnife.bind(this);
        initActionBar(R.string.EditList, true);
        // All three extras must be present, or the screen closes without loading;
        // INTENT_IS_ESTIMATOR is optional and defaults to false.
        if (!getIntent().hasExtra(INTENT_TYPE_FILTER) || !getIntent().hasExtra(INTENT_CATEGORY_ID) ||
                !getIntent().hasExtra(INTENT_STRICT_FILTER)) {
            finish();
            return;
        }
        loadCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_symbol_categories, menu);
        setToolbarCloseIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_validate) {
            onValidateClick();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onValidateClick() {
        if (!isValidating) {
            isValidating = true;
            showProgress(true);
            // Runs on the same serial executor as the priority writes in onDropped, so the save
            // sees every reorder made before the tap.
            Tasks.call(AsyncTask.SERIAL_EXECUTOR, () -> {
                SymbolManager.get().saveCustomSymbols();
                return null;
            }).addOnCompleteListener(this, task -> {
                showProgress(false);
                setResult(RESULT_OK);
                finish();
            });
        }
    }

    private void loadCategories() {
        final List<Category> visibleCategories = new ArrayList<>();
        final List<Category> hiddenCategories = new ArrayList<>();

        final String currentCategoryID = getIntent().getStringExtra(INTENT_CATEGORY_ID);
        // An empty ID selects the root category; any other ID is looked up in SymbolManager.
        parentCategory = currentCategoryID.isEmpty() ? SymbolManager.get().getRootCategory() : SymbolManager.get().getCategory(currentCategoryID);

        final ConstCategoryPtrVector subCategories = new ConstCategoryPtrVector();
        // The default type filter combines the wall and room type bits with a bitwise OR.
        final int typeFilter = getIntent().getIntExtra(INTENT_TYPE_FILTER, SymbolType.SymbolTypeWall.swigValue() | SymbolType.SymbolTypeRoom.swigValue());
        final int strictFilter = getIntent().getIntExtra(INTENT_STRICT_FILTER, SymbolType.SymbolTypeNone.swigValue());
        final boolean isEstimator = getIntent().getBooleanExtra(INTENT_IS_ESTIMATOR, false);
        parentCategory.fillSubCategories(subCategories, strictFilter, typeFilter, false, null, isEstimator);
        final boolean isCrimeSceneInvestigationActivated = Industries.IsCrimeSceneInvestigationActivated();

        for (int i = 0; i < subCategories.size(); ++i) {
            final Category category = subCategories.get(i);
            // Deleted categories and the carpet category from SymbolsPickerActivity never appear
            // in either list; legacy crime-scene-only categories appear only when that industry is
            // activated.
            if (!category.isDeleted() && !category.getID().equals(SymbolsPickerActivity.FLOORING_CARPET_CATEGORY) &&
                    (!category.isLegacyCrimeSceneInvestigationOnly() || isCrimeSceneInvestigationActivated)) {
                if (category.isHidden()) {
                    hiddenCategories.add(category);
                } else {
                    visibleCategories.add(category);
                }
            }
        }

        visibleCategoriesAdapter = new SymbolsCategoriesAdapter(this, visibleCategories, false);
        visibleCategoriesAdapter.setCustomCreationDisabled(true);
        // Only the visible list is draggable, and the ItemTouchHelper below is attached to that
        // list alone.
        visibleCategoriesAdapter.enableDragAndDrop(this);
        visibleCategoriesAdapter.enableActions(this);
        visibleCategoriesRecyclerView.setAdapter(visibleCategoriesAdapter);
        final ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(visibleCategoriesAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(visibleCategoriesRecyclerView);

        hiddenCategoriesAdapter = new SymbolsCategoriesAdapter(this, hiddenCategories, false);
        hiddenCategoriesAdapter.setCustomCreationDisabled(true);
        hiddenCategoriesAdapter.enableActions(this);
        hiddenCategoriesRecyclerView.setAdapter(hiddenCategoriesAdapter);
    }

    @Override
    public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
        // Called from the visible adapter's drag handle; touchHelper exists only after
        // loadCategories has run.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Listener callbacks that this editing screen does not act on.
     */
    @Override
    public void onCategoryClick(final Category category) {
    }

    @Override
    public void onUploadCustomItemClick() {
    }

    @Override
    public void onEditCategoryClick(final Category category) {
    }

    @Override
    public void onSymbolClick(final Symbol symbol) {
    }

    @Override
    public void onFavoriteSymbolClick(final SymbolsAdapter symbolsAdapter, final SymbolsAdapterItem item) {
    }

    @Override
    public void onEditSymbolClick(final Symbol symbol) {
    }

    @Override
    public void onDropped() {
        // Copies the list before leaving the UI thread so that later moves cannot change it
        // mid-loop; each category's index becomes its priority under parentCategory, e.g. [A, B,
        // C] gives 0, 1, 2.
        final List<Category> categories = new ArrayList<>(visibleCategoriesAdapter.getListCategories());
        Tasks.call(AsyncTask.SERIAL_EXECUTOR, () -> {
            for (int i = 0; i < categories.size(); i++) {
                Category.setPriorityForCategory(categories.get(i), parentCategory, i);
            }
            return null;
        });
    }

    @Override
    public void onActionClick(final SymbolsCategoriesAdapter categoriesAdapter, final Category category, final int position) {
        // The target is whichever list the tapped category is not in.
        final SymbolsCategoriesAdapter categoriesAdapterTarget = categoriesAdapter == visibleCategoriesAdapter ? hiddenCategoriesAdapter : visibleCategoriesAdapter;
        // The hidden flag is read before the move, so a hidden category is marked to show and a
        // visible one to hide.
        if (category.isHidden()) {
            category.setAlter("show");
        } else {
            category.setAlter("hide");
        }
        // Removes the category from the source list and appends it to the end of the target, then
        // notifies by the given position, which must match the category's index in the source
        // list.
        categoriesAdapter.getListCategories().remove(category);
        categoriesAdapterTarget.getListCategories().add(category);
        categoriesAdapter.notifyItemRemoved(position);
        categoriesAdapterTarget.notifyDataSetChanged();
        // Renumbers the visible list after the move, e.g. hiding B from [A, B, C] leaves [A, C]
        // with priorities 0 and 1; a newly shown category takes the last priority.
        onDropped();
    }
}
