/*
 * Binds the activity_send_to layout to typed fields: inflate builds the view tree, then bind finds
 * each required child by id and stores it alongside the root in one immutable holder. getRoot
 * returns that root for the activity to display. Callers use the public fields instead of
 * repeating findViewById lookups.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivitySendToBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ConstraintLayout oneFragmentActivityLayout;

    @NonNull
    public final View scrim;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only non-null views;
     * every field is therefore set once and never null.
     */
    private ActivitySendToBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull ConstraintLayout oneFragmentActivityLayout,
            @NonNull View scrim) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.oneFragmentActivityLayout = oneFragmentActivityLayout;
        this.scrim = scrim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so bind can run on it first; passing parent
        // still lets the inflater build layout params for the root from it. When attachToParent is
        // true, parent must be non-null, since it is then used directly.
        View root = inflater.inflate(R.layout.activity_send_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendToBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup that returns null breaks out of this block with id still holding the missing
        // view's id. A full match returns from inside, so the code after the block runs only on
        // failure, and only the first missing view in lookup order is reported.
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            // The root itself is this layout, so no lookup is needed and id is left unchanged; a
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout oneFragmentActivityLayout = (ConstraintLayout) rootView;

            id = R.id.scrim;
            View scrim = ViewBindings.findChildViewById(rootView, id);
            if (scrim == null) {
                break missingId;
            }

            return new ActivitySendToBinding((ConstraintLayout) rootView, fragmentContainer,
                    guidelineLeft, guidelineRight, oneFragmentActivityLayout, scrim);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
