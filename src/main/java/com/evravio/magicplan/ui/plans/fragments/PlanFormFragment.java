/*
 * Edits the plan's own properties through the shared form screen, treating the plan itself as the
 * symbol being edited. Each save also triggers an automatic sync of the plan through the parent
 * activity.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.ui.edition.fragments.FormFragment;

public class PlanFormFragment extends FormFragment {

    public PlanFormFragment() {
        // Required empty public constructor
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logEvent("PlanForm::Show");
        getParentActivity().initActionBar(mPlan.getName(), false);

        setListener(wallThicknessChangeListener);
    }


    @Override
    protected void retrieveParameters() {

        // The form edits the plan object directly, with the symbol type set to the plan data type.
        mSymbolInstance = mPlan;
        symbolType = "PlanData";
    }


    @Override
    public boolean save() {
        boolean saved = super.save();
        // Auto-sync starts even when the base save returns false, and the base result is passed
        // through unchanged.
        getParentActivity().startPlanAutoSync(mPlan);
        return saved;
    }
}
