/*
 * Binds R.layout.view_symbol, a RelativeLayout root with three required children: an indeterminate
 * ProgressBar, an ImageView and a SymbolView. Inflation always goes through bind, which resolves
 * the children in a fixed order. It either returns a binding holding all of them or throws, naming
 * the first absent one. The fields are final, so a binding keeps the views found at bind time.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.symbols.views.SymbolView;

public final class ViewSymbolBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar indeterminateProgressBar;

    @NonNull
    public final ImageView symbolImageView;

    @NonNull
    public final SymbolView symbolView;

    private ViewSymbolBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar indeterminateProgressBar, @NonNull ImageView symbolImageView,
            @NonNull SymbolView symbolView) {
        this.rootView = rootView;
        this.indeterminateProgressBar = indeterminateProgressBar;
        this.symbolImageView = symbolImageView;
        this.symbolView = symbolView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSymbolBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, so use the
        // three-argument form when the view will live in a known ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSymbolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_symbol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSymbolBinding bind(@NonNull View rootView) {
        int id;
        // The checks run progress bar, then image view, then symbol view. If both the image view
        // and the symbol view are missing, only symbol_image_view is reported, because the first
        // failing lookup breaks out.
        missingId: {
            ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, R.id.indeterminate_progress_bar);
            if (indeterminateProgressBar == null) {
                id = R.id.indeterminate_progress_bar;
                break missingId;
            }

            ImageView symbolImageView = ViewBindings.findChildViewById(rootView, R.id.symbol_image_view);
            if (symbolImageView == null) {
                id = R.id.symbol_image_view;
                break missingId;
            }

            SymbolView symbolView = ViewBindings.findChildViewById(rootView, R.id.symbol_view);
            if (symbolView == null) {
                id = R.id.symbol_view;
                break missingId;
            }

            // The cast throws ClassCastException, not the NullPointerException below, when the
            // root is not a RelativeLayout.
            return new ViewSymbolBinding((RelativeLayout) rootView, indeterminateProgressBar,
                    symbolImageView, symbolView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
