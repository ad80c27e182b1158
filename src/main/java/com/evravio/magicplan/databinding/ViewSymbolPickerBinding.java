/*
 * Binds R.layout.view_symbol_picker, a ConstraintLayout root with six required children: three
 * RecyclerViews, an indeterminate ProgressBar, a NestedScrollView and a FloatingActionButton. The
 * static inflate overloads funnel into bind, which checks the children one by one and constructs
 * the binding only once all six are found. Callers reach the views through the public final fields
 * and the root through getRoot; the binding holds no other state.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evravio.magicplan.R;

public final class ViewSymbolPickerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose covariant return type spares callers a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoriesRecyclerView;

    @NonNull
    public final ProgressBar indeterminateProgressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView symbolsRecyclerView;

    @NonNull
    public final RecyclerView tasksSymbolsRecyclerView;

    @NonNull
    public final FloatingActionButton uploadSymbolFab;

    private ViewSymbolPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoriesRecyclerView,
            @NonNull ProgressBar indeterminateProgressBar, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView symbolsRecyclerView,
            @NonNull RecyclerView tasksSymbolsRecyclerView,
            @NonNull FloatingActionButton uploadSymbolFab) {
        this.rootView = rootView;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.indeterminateProgressBar = indeterminateProgressBar;
        this.scrollView = scrollView;
        this.symbolsRecyclerView = symbolsRecyclerView;
        this.tasksSymbolsRecyclerView = tasksSymbolsRecyclerView;
        this.uploadSymbolFab = uploadSymbolFab;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSymbolPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSymbolPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the root is added afterwards with addView
        // when attachToParent is true, so that case requires a non-null parent.
        View root = inflater.inflate(R.layout.view_symbol_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSymbolPickerBinding bind(@NonNull View rootView) {
        // Assigned only on the paths that break out of the labelled block. The successful path
        // returns from inside the block, so the code after it runs only for a missing view.
        int id;
        missingId: {
            // Lookups are by child id under the root. A view found by id but declared as another
            // type would fail with ClassCastException at this assignment, because the generic
            // return is cast here.
            RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.categoriesRecyclerView);
            if (categoriesRecyclerView == null) {
                id = R.id.categoriesRecyclerView;
                break missingId;
            }

            ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, R.id.indeterminate_progress_bar);
            if (indeterminateProgressBar == null) {
                id = R.id.indeterminate_progress_bar;
                break missingId;
            }

            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                id = R.id.scrollView;
                break missingId;
            }

            RecyclerView symbolsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.symbolsRecyclerView);
            if (symbolsRecyclerView == null) {
                id = R.id.symbolsRecyclerView;
                break missingId;
            }

            RecyclerView tasksSymbolsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tasksSymbolsRecyclerView);
            if (tasksSymbolsRecyclerView == null) {
                id = R.id.tasksSymbolsRecyclerView;
                break missingId;
            }

            FloatingActionButton uploadSymbolFab = ViewBindings.findChildViewById(rootView, R.id.upload_symbol_fab);
            if (uploadSymbolFab == null) {
                id = R.id.upload_symbol_fab;
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what backs the @NonNull
            // annotations on the fields.
            return new ViewSymbolPickerBinding((ConstraintLayout) rootView, categoriesRecyclerView,
                    indeterminateProgressBar, scrollView, symbolsRecyclerView,
                    tasksSymbolsRecyclerView, uploadSymbolFab);
        }
        // For example, if tasksSymbolsRecyclerView is absent, id holds
        // R.id.tasksSymbolsRecyclerView, and the message ends with its resource name in
        // package:id/tasksSymbolsRecyclerView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
