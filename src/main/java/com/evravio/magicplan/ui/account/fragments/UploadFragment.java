/*
 * Runs a plan upload inside a fragment and closes itself when the upload is done. onAttach reads
 * the plan id and flags, falling back to the activity intent for the plan id, and creates the
 * progress dialog; onCreateView and start rely on that dialog, so attach must come first. start
 * launches PlanUploadTask, whose callback hides the dialog and calls onDone, which subclasses
 * override. onDone shows an alert for an error and closes after OK, or closes at once. close
 * notifies mListener, then removes the fragment and pops the back stack.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.interfaces.IPlanUploadListener;
import com.evravio.magicplan.ui.account.tasks.PlanUploadTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Utils;

public class UploadFragment extends BaseFragment {

    public static final int EXPORT_CONFIG_INDEX_DEFAULT_VALUE = 0;

    public interface Listener {
        void onUploadFragmentDone(String planId);
    }

    public Listener mListener;

    /**
     * When true, onCreateView starts the upload with config index 0, unless the fragment was
     * restored.
     */
    protected boolean mAutostart = false;
    protected boolean mUploadWithoutExport = false;

    protected ProgressDialogWithBus mProgressDialog;

    protected String mPlanId;

    void readParameters() {

        Bundle args = getArguments();
        if (args != null) {
            mPlanId          = args.getString("EXTRA_PLAN_ID");
            mAutostart          = args.getBoolean("autostart");
            mUploadWithoutExport= args.getBoolean("uploadWithoutExport");
        }

        // A plan id from the arguments takes priority over the intent extra. If the id is still
        // null it is only logged, and start then does nothing.
        if (mPlanId == null) {
            mPlanId = getActivity().getIntent().getStringExtra("EXTRA_PLAN_ID");
        }

        if (mPlanId == null) {
            Utils.Log.e("UploadFragment: Missing planId argument");
        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_progress, container, false);

        mProgressDialog.setCanceledOnTouchOutside(false);

        if (mAutostart) {

            // On restore the listener is cleared first, so close only removes the fragment and
            // reports nothing.
            if (wasRestored()) {
                // If we restored the transactions, we don't need to do anything but close
                mListener = null;
                close("");
            } else {
                // Start the task
                start(EXPORT_CONFIG_INDEX_DEFAULT_VALUE, true);
            }
        }

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readParameters();

        mProgressDialog = new ProgressDialogWithBus(activity);
    }

    @Override
    public void onDetach() {
        // Dismisses a visible dialog so that it does not outlive the fragment's attachment to the
        // activity.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        super.onDetach();
    }

    private ISimpleTaskCallback<PlanUploadTask.PlanUploadTaskResult> planUploadCallback = new ISimpleTaskCallback<PlanUploadTask.PlanUploadTaskResult>() {
        @Override
        public void onSuccess(PlanUploadTask.PlanUploadTaskResult result) {
            mProgressDialog.hide();
            // A non-null result.error sends onDone into its alert branch, even when isSuccess is
            // true.
            UploadFragment.this.onDone(result.isSuccess, result.planId, result.error);
        }
    };


    protected void start(int exportConfigIndex, boolean showProgress) {

        if (mPlanId != null) {

            // The dialog and activity progress are shown only for hosts that are not
            // IPlanUploadListener. The task receives the opposite of showProgress as its last
            // argument.
            if (!(getParentActivity() instanceof IPlanUploadListener)) {
                if (showProgress) {
                    mProgressDialog.show();
                    getParentActivity().showProgress(true);
                }
            }
            PlanUploadTask.PlanUploadTaskParameters parameters = new PlanUploadTask.PlanUploadTaskParameters(mPlanId, mUploadWithoutExport, exportConfigIndex);
            new PlanUploadTask(getParentActivity(), planUploadCallback, !showProgress).execute(parameters);
        }
    }

    protected void onDone(boolean success, final String planId, final String errorMsg) {
        // Any non-null message shows an alert, whatever the success flag says. If the activity is
        // gone, destroyed or finishing, no alert appears and close is not called.
        if (errorMsg != null) {
            final BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.runOnUiThread(() ->
                {
                    activity.showProgress(false);
                    final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {
                            close(planId);
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("Message", errorMsg);
                    alertDialogFragment.setArguments(bundle);
                    alertDialogFragment.show(activity.getSupportFragmentManager(), null);
                }, true);
            }
        } else {
            close(planId);
        }
    }


    /**
     * mListener is notified even when the activity is already gone. The removal and popBackStack
     * are wrapped because a commit after state has been saved throws IllegalStateException; such
     * failures are only printed.
     */
    protected void close(String planId) {
        if (mListener != null) {
            mListener.onUploadFragmentDone(planId);
        }

        if (getActivity() != null) {
            try {
                getParentActivity().showProgress(false);
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getPlanId() {
        return mPlanId;
    }
}
