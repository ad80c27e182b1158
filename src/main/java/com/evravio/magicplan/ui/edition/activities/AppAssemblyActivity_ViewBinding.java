/*
 * Binds AppAssemblyActivity's own views and click handlers on top of what
 * AssemblyActivity_ViewBinding binds. The constructor lets the parent binding run first on the
 * same source view, then finds the mode switch, the map and grid background buttons and the
 * onboarding bottom sheet, and attaches debounced click handlers to the two buttons. unbind clears
 * this class's fields and listeners before handing over to the parent's unbind, so it must be
 * called once, after binding.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

/**
 * Binds AppAssemblyActivity's own view fields and click handlers, after AssemblyActivity's.
 */
public class AppAssemblyActivity_ViewBinding extends AssemblyActivity_ViewBinding {
    private AppAssemblyActivity target;

    private View mapButtonView;

    private View gridButtonView;

    @UiThread
    public AppAssemblyActivity_ViewBinding(AppAssemblyActivity target) {
        // The decor view is used as the source, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppAssemblyActivity_ViewBinding(final AppAssemblyActivity target, View source) {
        // The parent binds first, so the fields it owns are set before this class adds its own.
        super(target, source);
        this.target = target;

        View view;
        target.switchLayout = Utils.findRequiredViewAsType(source, R.id.land_survey_mode_switch, "field 'switchLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.land_survey_map_background_button, "field 'mapButton' and method 'onMapButtonClick'");
        target.mapButton = Utils.castView(view, R.id.land_survey_map_background_button, "field 'mapButton'", ImageView.class);
        // The button view is kept here so unbind can remove its listener later.
        mapButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.land_survey_grid_background_button, "field 'gridButton' and method 'onGridButtonClick'");
        target.gridButton = Utils.castView(view, R.id.land_survey_grid_background_button, "field 'gridButton'", ImageView.class);
        gridButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGridButtonClick();
            }
        });
        target.onboardingBottomSheet = Utils.findRequiredViewAsType(source, R.id.onboarding_bottom_sheet, "field 'onboardingBottomSheet'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAssemblyActivity target = this.target;
        // Nulling target on the first call makes any later call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchLayout = null;
        target.mapButton = null;
        target.gridButton = null;
        target.onboardingBottomSheet = null;

        mapButtonView.setOnClickListener(null);
        mapButtonView = null;
        gridButtonView.setOnClickListener(null);
        gridButtonView = null;

        // The parent's unbind runs last, after this class's own references are released.
        super.unbind();
    }
}
