/*
 * Shows the room form held by a plan editor that is passed in serialized form, and reacts to
 * constraint problems raised while saving. onCreateView deserializes the editor and an optional
 * symbol instance, falls back to the editor's selected symbol, and takes the editor's room form
 * session. retrieveParameters then reaches the plan through the room's floor. save sets
 * isFinishing and registers the inner listener only while the base save runs. The first of the
 * three ad hoc callbacks to fire shows an alert and clears the flag, while onDimensionBroke alerts
 * without checking it.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.ConstraintEditor_ConstraintStatus;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

public class PlanEditorFormFragment extends FormFragment {

    public final static String EXTRA_ROOM_EDITOR = "EXTRA_ROOM_EDITOR";

    PlanEditor mPlanEditor;
    /**
     * A single listener instance is reused for every save.
     */
    Listener mListener = new Listener();

    /**
     * Set in save and cleared by whichever ad hoc callback alerts first.
     */
    private boolean isFinishing = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mPlanEditor = CoreUtils.deserializePlanEditor(getArguments().getSerializable(EXTRA_ROOM_EDITOR));
        mSymbolInstance = CoreUtils.deserializeSymbolInstance(getArguments().getSerializable("symbolInstance"));

        // The serialized editor is required, while the symbol instance is optional.
        if(mPlanEditor == null)
            throw new IllegalArgumentException("Missing parameter roomEditor");

        mFormSession = mPlanEditor.getRoomFormSession();

        if (mSymbolInstance == null) {
            mSymbolInstance = mPlanEditor.getSelectedSymbolInstance();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean save() {

        // The listener is registered before the base save, so callbacks raised during the save
        // reach this fragment. Passing null afterwards detaches it.
        mPlanEditor.registerListener(mListener);
        mFormSession.clearInjectedValues();
        isFinishing = true;

        boolean successful = super.save();

        mPlanEditor.registerListener(null);

        return successful;
    }

    @Override
    protected void retrieveParameters() {
        super.retrieveParameters();
        // The plan is derived from room to floor to plan, after the base has retrieved its own
        // parameters.
        mPlan = mPlanEditor.getRoom().getFloor().getPlan();
    }

    /**
     * status is an integer code that is converted with ConstraintStatus.swigToEnum only when the
     * user confirms.
     */
    private void alertForAdHocMeasures(String message, final int status) {
        final AlertDialogFragment alert = new AlertDialogFragment();
        alert.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onCancel() {
                // Cancel still returns RESULT_OK, carrying undoForm=true, and then finishes the
                // host activity.
                Intent intent = new Intent();
                intent.putExtra("undoForm", true);
                getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
                getLifecycleActivity().finish();
            }

            @Override
            public void onOk() {
                // OK applies the constraint dimension update for the given status. The finish that
                // follows is skipped when the fragment has no activity.
                mPlanEditor.getConstraintEditor().applyConstraintDimensionUpdate(ConstraintEditor_ConstraintStatus.swigToEnum(status));
                if(getLifecycleActivity()!=null) {
                    try {
                        getLifecycleActivity().finish();
                    }catch(Exception e){e.printStackTrace();}}
            }
        });
        // The dialog text travels through the argument keys Message, Cancel and OK.
        Bundle b = new Bundle();
        b.putString("Message", message);
        b.putString("Cancel", getString(R.string.Cancel));
        b.putString("OK", getString(R.string.OK));
        alert.setArguments(b);
        alert.show(getLifecycleActivity().getSupportFragmentManager(), null);
    }


    @Override
    public boolean canCloseFragment() {
        return super.canCloseFragment();
    }


    /**
     * Callbacks from the plan editor, which are attached only while save runs.
     */
    class Listener extends PlanEditorListener {

        @Override
        public void onDimensionBroke() {
            alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), 1);
        }

        @Override
        public void onAdHocMeasureBroke() {
            // The guard lets only the first ad hoc failure during a save show an alert.
            if(isFinishing) {
                isFinishing = false;
                alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), 1);}
        }

        @Override
        public void onAdHocMeasureInconsistent() {
            if(isFinishing) {
                isFinishing = false;
                alertForAdHocMeasures(getString(R.string.AdHoc_Incompatible), 2);}
        }

        @Override
        public void onAdHocSolvingFailed() {
            if(isFinishing) {
                isFinishing = false;
                alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), 3);}
        }
    }
}
