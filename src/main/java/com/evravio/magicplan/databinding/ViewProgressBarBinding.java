/*
 * Gives typed access to a layout whose root is a RelativeLayout holding one required ProgressBar.
 * Both inflate overloads build the tree from R.layout.view_progress_bar and pass its root to bind.
 * bind looks up the child and throws if it is absent; otherwise it wraps root and child in a
 * binding with final fields.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Wraps a RelativeLayout with a progress bar
 */
public final class ViewProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ViewProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attachment is done separately below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // When progressBar is missing, id is set and the break jumps past the block to the code
        // after it. The result is a message like Missing required view with ID:
        // <package>:id/progressBar.
        missingId: {
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            return new ViewProgressBarBinding((RelativeLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
