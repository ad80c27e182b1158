/*
 * Binds the activity_server_picker layout to typed fields: a host radio group, three radio buttons
 * and a reset button, all children of a ConstraintLayout root. inflate builds the views and hands
 * them to bind, which looks up each child by id and returns one immutable holder, or throws naming
 * the first child it could not find.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityServerPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup hostRadioGroup;

    @NonNull
    public final RadioButton localButton;

    @NonNull
    public final RadioButton prodButton;

    @NonNull
    public final Button reset;

    @NonNull
    public final RadioButton stagingButton;

    /**
     * Reached only from bind after every lookup succeeded, so all five child fields and the root
     * are non-null for the object's whole life.
     */
    private ActivityServerPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup hostRadioGroup, @NonNull RadioButton localButton,
            @NonNull RadioButton prodButton, @NonNull Button reset,
            @NonNull RadioButton stagingButton) {
        this.rootView = rootView;
        this.hostRadioGroup = hostRadioGroup;
        this.localButton = localButton;
        this.prodButton = prodButton;
        this.reset = reset;
        this.stagingButton = stagingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServerPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to parent; bind runs on the detached root, and a separate
        // addView attaches it when asked. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_server_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServerPickerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in a fixed order: group, local, prod, reset, staging. If, say, prodButton
        // and reset are both absent, the break at prodButton leaves id set to its id, so only
        // prodButton appears in the error.
        missingId: {
            id = R.id.hostRadioGroup;
            RadioGroup hostRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (hostRadioGroup == null) {
                break missingId;
            }

            id = R.id.localButton;
            RadioButton localButton = ViewBindings.findChildViewById(rootView, id);
            if (localButton == null) {
                break missingId;
            }

            id = R.id.prodButton;
            RadioButton prodButton = ViewBindings.findChildViewById(rootView, id);
            if (prodButton == null) {
                break missingId;
            }

            id = R.id.reset;
            Button reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.stagingButton;
            RadioButton stagingButton = ViewBindings.findChildViewById(rootView, id);
            if (stagingButton == null) {
                break missingId;
            }

            // The root is cast without a lookup; a root of any other type fails here with
            // ClassCastException rather than the missing-view error.
            return new ActivityServerPickerBinding((ConstraintLayout) rootView, hostRadioGroup,
                    localButton, prodButton, reset, stagingButton);
        }
        // The numeric id is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
