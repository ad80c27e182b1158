/*
 * Connects the settings fragment to its layout, as ButterKnife.bind does for it. The constructor
 * finds the save and cancel buttons and attaches click listeners that call onSaveClick and
 * onCancelClick. It also collects the three unit tabs into listUnitTabs. unbind clears these
 * fields and detaches the listeners, and it can run only once.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class LegacyDimensionSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses this as its guard.
     */
    private LegacyDimensionSettingsFragment target;

    /**
     * Kept so unbind can remove the click listeners later.
     */
    private View cancelSettingsView;
    private View saveSettingsView;

    @UiThread
    public LegacyDimensionSettingsFragment_ViewBinding(final LegacyDimensionSettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.cancelSettingsButton, "field 'cancelSettingsButton' and method 'onCancelClick'");
        target.cancelSettingsButton = Utils.castView(view, R.id.cancelSettingsButton, "field 'cancelSettingsButton'", TextView.class);
        cancelSettingsView = view;
        // DebouncingOnClickListener ignores clicks that arrive too quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.saveSettingsButton, "field 'saveSettingsButton' and method 'onSaveClick'");
        target.saveSettingsButton = Utils.castView(view, R.id.saveSettingsButton, "field 'saveSettingsButton'", TextView.class);
        saveSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });

        // The order metric, feet, inches sets the tab indexes 0, 1 and 2 used by the fragment;
        // listFilteringNull leaves out null views.
        target.listUnitTabs = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.metricButton, "field 'listUnitTabs'"),
                Utils.findRequiredView(source, R.id.feetButton, "field 'listUnitTabs'"),
                Utils.findRequiredView(source, R.id.inchesButton, "field 'listUnitTabs'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        LegacyDimensionSettingsFragment target = this.target;
        // A second call to unbind fails here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.cancelSettingsButton = null;
        target.saveSettingsButton = null;
        target.listUnitTabs = null;

        cancelSettingsView.setOnClickListener(null);
        cancelSettingsView = null;
        saveSettingsView.setOnClickListener(null);
        saveSettingsView = null;
    }
}
