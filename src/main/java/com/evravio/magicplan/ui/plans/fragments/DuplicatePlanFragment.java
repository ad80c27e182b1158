/*
 * Shows a confirmation dialog for duplicating a plan, with one switch for removing annotations and
 * one for removing the estimate. When the positive button is pressed, it reports both switch
 * states to the DuplicateListener that the caller put in the public field. Cancel only closes the
 * dialog.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;

public class DuplicatePlanFragment extends DialogFragment {

    /**
     * Set by the host before the user confirms; if it is still null, pressing Duplicate only
     * closes the dialog.
     */
    public DuplicateListener mDuplicateListener;
    private SwitchCompat mRemoveAnnotationsSwitch;
    private SwitchCompat mRemoveEstimateSwitch;
    private String mPlanId;


    public interface DuplicateListener {
        /**
         * Receives the annotations switch state first and the estimate switch state second.
         */
        void onDuplicate(boolean removeAnnotations, boolean removeEstimate);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_duplicate_plan, null);

        mRemoveEstimateSwitch = (SwitchCompat) view.findViewById(R.id.remove_estimate_switch);
        mRemoveAnnotationsSwitch = (SwitchCompat) view.findViewById(R.id.remove_annotations_switch);


        // Requires arguments that carry a planId string, so setArguments must be called before the
        // dialog is created.
        mPlanId = getArguments().getString("planId");

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.Duplicate_Plan)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Toolbar_Duplicate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first; the switch views still hold their checked
                        // state, so they are read afterwards and passed on.
                        dismiss();

                        if (mDuplicateListener != null)
                            mDuplicateListener.onDuplicate(
                                    mRemoveAnnotationsSwitch.isChecked(),
                                    mRemoveEstimateSwitch.isChecked()
                            );
                    }
                })
                .create();

        // A fragment recreated from saved state starts with a null listener field, so it closes
        // itself instead of showing a dialog that could report to nobody.
        if (savedInstanceState != null) {
            dismiss();
        }

        // Logged each time the dialog is built, including a recreation that is dismissed at once.
        Analytics.logEvent("PlanDuplicatePopup::Show");


        return dialog;
    }

}
