/*
 * Binds R.layout.view_syncing, a ConstraintLayout root with a required ImageView and TextView.
 * bind checks the two children in order and throws, naming the first absent one. Otherwise it
 * returns a binding in which the root is exposed twice, as getRoot and as syncingContainer.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A layout which will be shown when syncing
 */
public final class ViewSyncingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout syncingContainer;

    @NonNull
    public final ImageView syncingImage;

    @NonNull
    public final TextView syncingLabel;

    private ViewSyncingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout syncingContainer, @NonNull ImageView syncingImage,
            @NonNull TextView syncingLabel) {
        this.rootView = rootView;
        this.syncingContainer = syncingContainer;
        this.syncingImage = syncingImage;
        this.syncingLabel = syncingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSyncingBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent and without layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSyncingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_syncing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSyncingBinding bind(@NonNull View rootView) {
        int id;
        // The root cast below runs before any lookup, so a root of the wrong type throws
        // ClassCastException even when children are also missing.
        missingId: {
            // The root layout doubles as the syncing container
            ConstraintLayout syncingContainer = (ConstraintLayout) rootView;

            ImageView syncingImage = ViewBindings.findChildViewById(rootView, R.id.syncingImage);
            if (syncingImage == null) {
                id = R.id.syncingImage;
                break missingId;
            }

            // Reached only after syncingImage was found, so if both are missing the error names
            // syncingImage.
            TextView syncingLabel = ViewBindings.findChildViewById(rootView, R.id.syncingLabel);
            if (syncingLabel == null) {
                id = R.id.syncingLabel;
                break missingId;
            }

            return new ViewSyncingBinding((ConstraintLayout) rootView, syncingContainer,
                    syncingImage, syncingLabel);
        }
        // getResourceName turns the int id into a package:type/entry name, so the message shows,
        // for example, ...:id/syncingLabel rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
