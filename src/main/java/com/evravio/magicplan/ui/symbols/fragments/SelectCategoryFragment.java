/*
 * Lets the user pick a symbol category from a flat list built from the whole category tree, then
 * returns the chosen ID to the calling activity. onCreate fixes the root category and the first
 * selection. onViewCreated walks the tree on a background pool and hands the filled list to
 * NewSymbolCategoriesAdapter, whose taps come back through onCategorySelected. A null selection
 * opens a form to create a category, after which onActivityResult rebuilds the same list in place.
 * The validate menu item or the tablet close dialog leads to onDone and onDismiss, which set the
 * result and go back.
 */
package com.evravio.magicplan.ui.symbols.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.DynamicForm;
import com.evravio.magicplan.core.swig.ElevationSymbolFiltering;
import com.evravio.magicplan.core.swig.NewCategoryForm;
import com.evravio.magicplan.core.swig.Preferences;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.fragments.NewDynamicFormFragment;
import com.evravio.magicplan.ui.symbols.adapters.NewSymbolCategoriesAdapter;
import com.evravio.magicplan.ui.symbols.interfaces.ISelectCategoryListener;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SelectCategoryFragment extends BaseFragment implements ISelectCategoryListener {
    /**
     * Stays null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.categories_list)
    RecyclerView categoriesRecyclerView;

    private NewSymbolCategoriesAdapter categoriesAdapter;

    private Category mRootCategory;
    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced.
     */
    private List<Category> mAllCategories;
    public static final String EXTRA_CURRENT_CATEGORY_ID = "currentCategoryID";
    /**
     * Holds the argument ID or the root ID from onCreate on, and is updated on every non-null
     * selection.
     */
    private String mSelectedCategoryID;
    /**
     * Links the create-category launch in onCategorySelected to the branch in onActivityResult
     * that handles its result.
     */
    public final static int REQUEST_CREATE_CATEGORY = 8002;
    private ProgressBar progressBar;
    /**
     * Set only by onDone, just before it calls onDismiss, so onDismiss returns a result only when
     * reached that way; onDismiss clears it again.
     */
    private boolean mDonePressed = false;
    /**
     * Set by either button of the tablet close dialog so that canCloseFragment reports the
     * fragment as closable.
     */
    private boolean mCloseLandscapeFragment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Assumes the host is a BaseActivity; with any other host the cast throws.
        ActionBar actionBar = ((BaseActivity) getLifecycleActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SelectCategory);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRootCategory = SymbolManager.get().getRootCategory();

        // Only the presence of the extra is checked, not its value, and the filter runs on the
        // root before the tree is walked in onViewCreated.
        if (getLifecycleActivity().getIntent().hasExtra("elevation_mode")) {
            new ElevationSymbolFiltering().filter(mRootCategory, "");
        }
        mAllCategories = new ArrayList<>();

        // getArguments() must not be null here. If the argument is missing or "", the root's ID is
        // used, so the root starts out selected.
        String currentCategoryID = getArguments().getString(EXTRA_CURRENT_CATEGORY_ID);
        if (currentCategoryID != null && !currentCategoryID.isEmpty()) {
            mSelectedCategoryID = currentCategoryID;
        } else {
            mSelectedCategoryID = mRootCategory.getID();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_symbols, container, false);

        progressBar = rootView.findViewById(R.id.indeterminate_progress_bar);
        // Stays visible until the background load in onViewCreated completes.
        progressBar.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Fills mAllCategories on a shared pool thread. The listener runs on the main thread and
        // is dropped when the activity stops. It also runs if the load failed, in which case the
        // adapter gets whatever was added before the failure.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new LoadAllCategoriesCallable(mRootCategory, mAllCategories))
                .addOnCompleteListener(getLifecycleActivity(), pTask -> {
                    progressBar.setVisibility(View.GONE);
                    categoriesAdapter = new NewSymbolCategoriesAdapter(this, mAllCategories, mSelectedCategoryID);
                    categoriesRecyclerView.setAdapter(categoriesAdapter);
                });
    }

    /**
     * Walks a category tree depth first and appends, in child order, the descendants that pass its
     * checks to a list owned by the caller; the starting category itself is never added.
     */
    private static class LoadAllCategoriesCallable implements Callable<Void> {

        List<Category> categories;
        Category parentCategory;

        private LoadAllCategoriesCallable(Category parentCategory, List<Category> categories) {
            this.categories = categories;
            this.parentCategory = parentCategory;
        }

        /**
         * A child is added when its mode is active, its name is non-empty, it is not hidden and
         * its ID is not "zzhiddencategories". A child is descended into when it has children and a
         * name and does not have that ID, so hidden or inactive parents still contribute their
         * children. Null or deleted children are skipped together with their subtrees. Example:
         * root → A (active) → B (hidden) → C (active) gives [A, C].
         */
        private void loadAllCategoriesFrom(Category parentCategory) {
            for (int i = 0; i < parentCategory.getChildCategoryCount(); ++i) {
                Category category = parentCategory.getChildCategoryAt(i);

                if (category != null && !category.isDeleted()) {
                    Preferences prefs = Preferences.get();
                    boolean isCurrentAppModeActive = prefs.isAppModeActive(category.getMode());

                    if (isCurrentAppModeActive && !category.getName().isEmpty() && !category.isHidden() && !category.getID().equals("zzhiddencategories")) {
                        categories.add(category);
                    }

                    if (category.getChildCategoryCount() > 0 && !category.getName().isEmpty() && !category.getID().equals("zzhiddencategories")) {
                        loadAllCategoriesFrom(category);
                    }
                }
            }
        }

        @Override
        public Void call() {
            loadAllCategoriesFrom(parentCategory);
            return null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the validate action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.validate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than validate get the default handling; validate calls onDone and always
        // returns true.
        if (item.getItemId() != R.id.action_validate) {
            return super.onOptionsItemSelected(item);
        } else {
            onDone();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after a category is created. The categories are loaded into a new list in the
        // background; the same list object is then cleared and refilled on the main thread, and
        // the existing adapter is attached again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CREATE_CATEGORY) {
            final List<Category> loadedCategories = new ArrayList<>();
            progressBar.setVisibility(View.VISIBLE);

            // Loading into a separate list means mAllCategories, which the adapter reads, changes
            // only on the main thread.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new LoadAllCategoriesCallable(mRootCategory, loadedCategories))
                    .addOnCompleteListener(getLifecycleActivity(), pTask -> {
                        progressBar.setVisibility(View.GONE);
                        mAllCategories.clear();
                        mAllCategories.addAll(loadedCategories);

                        categoriesRecyclerView.setAdapter(categoriesAdapter);
                    });
        }
    }

    @Override
    public void onCategorySelected(@Nullable String pCategoryID) {
        // A null ID starts the creation of a category; a non-null ID only moves the selection.
        if (pCategoryID == null) {
            // The new category goes under the root. If the form yields no symbol instance, the tap
            // does nothing.
            DynamicForm newCategoryForm = new NewCategoryForm(mRootCategory.getID());
            SymbolInstance symbol = newCategoryForm.getSymbolInstance();
            if (symbol != null) {
                Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
                intent.putExtra("fragmentClass", NewDynamicFormFragment.class);
                intent.putExtra("dynamicForm", CoreUtils.serializedDynamicForm(newCategoryForm));
                intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(symbol));
                // Passes the plan argument on unchanged to the form screen.
                intent.putExtra("plan", getArguments().getSerializable("plan"));
                startActivityForResult(intent, REQUEST_CREATE_CATEGORY);

                getParentActivity().startTransitionFadeIn();
            }
        } else {
            mSelectedCategoryID = pCategoryID;
            // Refreshes the whole list so that both the previously selected row and the newly
            // selected row are redrawn.
            categoriesAdapter.setSelectedCategoryId(pCategoryID);
            categoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the result and goes back only when mDonePressed is set and the selection is non-empty;
     * in every case both flags are cleared afterwards.
     */
    public void onDismiss() {
        if (!mSelectedCategoryID.isEmpty() && mDonePressed) {
            Intent intent = new Intent();
            intent.putExtra("categoryID", mSelectedCategoryID);
            getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
            getLifecycleActivity().onBackPressed();
        }
        mCloseLandscapeFragment = false;
        mDonePressed = false;
    }

    public void onDone() {
        // With an empty selection, onDone only clears the dialog flag and returns nothing.
        if (!mSelectedCategoryID.isEmpty()) {
            mDonePressed = true;
            onDismiss();
        }
        mCloseLandscapeFragment = false;
    }

    @Override
    public boolean canCloseFragment() {
        boolean isTablet = DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_TABLET;

        if (isTablet && !mCloseLandscapeFragment) {
            AlertDialogFragment alertDialog = new AlertDialogFragment();

            AlertDialogFragment.Listener alertListener = new AlertDialogFragment.Listener() {
                @Override
                public void onCancel() {
                    mCloseLandscapeFragment = true;
                    getLifecycleActivity().onBackPressed();
                }

                @Override
                public void onOk() {
                    mCloseLandscapeFragment = true;
                    onDone();
                }
            };
            alertDialog.setListener(alertListener);

            Bundle arguments = new Bundle();
            arguments.putString("Message", getString(R.string.SelectCategory));
            arguments.putString("Cancel", getString(R.string.Cancel));
            arguments.putString("OK", getString(R.string.OK));
            alertDialog.setArguments(arguments);

            alertDialog.show(getLifecycleActivity().getSupportFragmentManager(), null);
            return mCloseLandscapeFragment;

        } else {
            return true;
        }
    }
}
