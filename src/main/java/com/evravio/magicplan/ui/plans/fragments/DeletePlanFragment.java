/*
 * Shows a dialog for deleting one plan, whose id comes from the fragment arguments that showDialog
 * sets. onCreateDialog reads the plan's storage locations and either offers a device-or-both
 * choice or a single Delete action. The choice path opens a second confirmation dialog. Device
 * deletion calls ProjectManagerPrivate directly, while cloud deletion sends a web request whose
 * callback removes the cloud copy on success. Both paths end in onDelete, which refreshes the
 * project manager and notifies the listener. onAttach must run before cloud deletion, because it
 * supplies the context reference.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.StorageLocationOptions;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class DeletePlanFragment extends DialogFragment {

    /**
     * Set in onAttach and held weakly, so this fragment's reference alone does not keep the
     * context from being collected while a request is pending.
     */
    public WeakReference<Context> contextReference;
    public interface DeleteListener {
        void onDelete();
    }

    /**
     * Assigned directly by showDialog rather than stored in the arguments; onDelete allows it to
     * be null.
     */
    public DeleteListener mDeleteListener;
    private String mPlanId;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog;

        // Inflated with no parent, then handed to whichever builder is chosen below through
        // setView.
        View deletePlanView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_plan, null);

        final View localButton = deletePlanView.findViewById(R.id.deleteFromDevice);
        final View cloudButton = deletePlanView.findViewById(R.id.deleteFromBoth);
        final TextView deleteSubtitle = deletePlanView.findViewById(R.id.deleteSubtitle);

        // Each button closes this chooser and opens a separate confirmation; false means the
        // device copy only, true means the device and the cloud.
        localButton.setOnClickListener(v -> {
            showConfirmDeleteDialog(false);
            dismiss();
        });
        cloudButton.setOnClickListener(v -> {
            showConfirmDeleteDialog(true);
            dismiss();
        });

        // get Plan ID from the argument
        Bundle args = getArguments();
        mPlanId = args.getString("EXTRA_PLAN_ID");
        // When the id has no metadata, the empty dialog built on the next line is returned with no
        // content or buttons.
        PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(mPlanId);
        dialog = new AlertDialog.Builder(getActivity()).create();
        if(meta != null) {
            // These flags pick one of three layouts. Both set shows both buttons and only Cancel.
            // Cloud only uses the cloud message and a Delete action. Every other case, including
            // neither flag set, uses the device message and deletes from the device.
            boolean shouldShowLocalButton = meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Local);
            boolean shouldShowCloudButton = meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Cloud);

            // Hides the button for a location the plan lacks; the single-location branches below
            // also hide the remaining button, since their Delete button replaces it.
            if(!meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Local)) {
                localButton.setVisibility(View.GONE);
            }

            if(!meta.storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Cloud)) {
                cloudButton.setVisibility(View.GONE);
            }

            if (shouldShowCloudButton && shouldShowLocalButton) {
                dialog = new AlertDialog.Builder(getActivity())
                        .setView(deletePlanView)
                        .setNegativeButton(R.string.Cancel, null)
                        .create();
                if (savedInstanceState != null) {
                    // Restoring the fragment, close dialog
                    dismiss();
                }
            }
            else if(shouldShowCloudButton){
                // Cloud-only plan: Delete sends the request straight away and skips the
                // confirmation dialog.
                deleteSubtitle.setText(R.string.CloudDeleteMessage);
                cloudButton.setVisibility(View.GONE);
                dialog = new AlertDialog.Builder(getActivity())
                        .setView(deletePlanView)
                        .setNegativeButton(R.string.Cancel, null)
                        .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteFromCloud();
                            }
                        })
                        .create();
                if (savedInstanceState != null) {
                    // Restoring the fragment, close dialog
                    dismiss();
                }
            }
            else {
                // Device-only plan: Delete removes the local copy straight away, also without a
                // second confirmation.
                deleteSubtitle.setText(R.string.LocalDeleteMessage);
                localButton.setVisibility(View.GONE);
                dialog = new AlertDialog.Builder(getActivity())
                        .setView(deletePlanView)
                        .setNegativeButton(R.string.Cancel, null)
                        .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteFromDevice();
                            }
                        })
                        .create();
                if (savedInstanceState != null) {
                    // Restoring the fragment, close dialog
                    dismiss();
                }
            }
        }


        return dialog;
    }

    /**
     * The message matches the chosen scope, and Delete always removes the device copy before any
     * cloud request is sent.
     */
    private void showConfirmDeleteDialog(final boolean deleteFromCloud) {
        final String deleteMsg;

        if(deleteFromCloud) {
            deleteMsg = getString(R.string.CloudDeleteMessage);
        }
        else {
            deleteMsg = getString(R.string.LocalDeleteMessage);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.Delete_Project)
                .setMessage(deleteMsg)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Delete, (dialog1, which) -> {
                    // For a cloud delete, onDelete therefore runs once after local removal and
                    // again when the cloud request succeeds.
                    deleteFromDevice();

                    if(deleteFromCloud) {
                        deleteFromCloud();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Sets only the local option, so removePlan is asked to drop just the device copy before
     * refresh and notification.
     */
    private void deleteFromDevice() {
        StorageLocationOptions options = new StorageLocationOptions();
        options.setOption(PlanMeta.StorageLocation.StorageLocation_Local, true);
        ProjectManagerPrivate.Instance().removePlan(mPlanId, options);
        onDelete();
    }

    /**
     * Progress is shown only when the context is a BaseActivity; the response is handled in
     * deletePlanRequestCallback.
     */
    private void deleteFromCloud() {
        Context context = contextReference.get();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)context;
            baseActivity.showProgress(true);
        }

        WebServiceRequest request = Session.getDeletePlanRequest(mPlanId);
        (new WebServiceWithCallbackTask(deletePlanRequestCallback)).execute(request);

    }

    /**
     * Does nothing if the context has been collected. Otherwise it hides progress, and on a
     * successful response it removes only the cloud copy before calling onDelete. A failed
     * response is only logged with its status.
     */
    private final ISimpleTaskCallback<WebServiceResponse> deletePlanRequestCallback = new ISimpleTaskCallback<WebServiceResponse>(){

        @Override
        public void onSuccess(WebServiceResponse response) {
            if (contextReference.get() != null) {
                BaseActivity parent = (BaseActivity) contextReference.get();
                parent.showProgress(false);
                if (response.isSuccessful()) {
                    StorageLocationOptions options = new StorageLocationOptions();
                    options.setOption(PlanMeta.StorageLocation.StorageLocation_Cloud, true);
                    ProjectManagerPrivate.Instance().removePlan(mPlanId, options);
                    onDelete();
                } else {
                    Logger.logDebug("Delete Plan Error " + response.getStatus());
                }
            }
        }
    };

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        contextReference = new WeakReference<>(context);
    }

    /**
     * The project manager is refreshed before the listener is called, so the listener runs after
     * the removal has been applied.
     */
    private void onDelete() {
        ProjectManagerPrivate.Instance().refresh();
        if (mDeleteListener != null) {
            mDeleteListener.onDelete();
        }
    }

    /**
     * Stores the id under EXTRA_PLAN_ID, the key onCreateDialog reads back, and shows the fragment
     * without a tag.
     */
    public static void showDialog(FragmentManager fragmentManager,
                                  String planId, DeleteListener deleteListener) {

        // Add the planID into bundle arguments
        Bundle args = new Bundle();
        args.putString("EXTRA_PLAN_ID", planId);
        DeletePlanFragment deletePlanFragment = new DeletePlanFragment();
        deletePlanFragment.setArguments(args);

        deletePlanFragment.mDeleteListener = deleteListener;
        deletePlanFragment.show(fragmentManager, null);
    }
}
