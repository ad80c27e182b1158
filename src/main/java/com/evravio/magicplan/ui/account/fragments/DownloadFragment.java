/*
 * Fragment that downloads one plan in the background and then removes itself. onAttach reads the
 * plan parameters and creates the progress dialog, and onCreateView starts a PlanDownloadTask when
 * autostart is set. The task reports a string that is null on success or holds an error message
 * otherwise. onDone either shows that message in an alert before closing, or closes at once. close
 * dismisses the dialog, notifies the optional Listener and pops the fragment off the back stack.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.tasks.PlanDownloadTask;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Utils;

public class DownloadFragment extends BaseFragment {
    protected String mPlanId;
    protected boolean mAutostart = false;
    protected ProgressDialogWithBus mProgressDialog;
    protected boolean isSharedPlan;
    protected String hash;
    protected String expire;
    public Listener mListener;

    /**
     * Arguments take priority. The host intent is read only when no plan id came from them, and
     * then only the id, hash and expiry are taken, so autostart and the shared flag keep their
     * argument or default values.
     */
    void readParameters() {
        Bundle args = getArguments();
        if (args != null) {
            mPlanId = args.getString("EXTRA_PLAN_ID");
            mAutostart = args.getBoolean("autostart");
            isSharedPlan = args.getBoolean("EXTRA_SHARED_PLAN");
            hash = args.getString("EXTRA_PLAN_HASH");
            expire = args.getString("EXTRA_PLAN_EXPIRE_DATE");
        }
        if (mPlanId == null) {
            mPlanId = getActivity().getIntent().getStringExtra("EXTRA_PLAN_ID");
            hash = getActivity().getIntent().getStringExtra("EXTRA_PLAN_HASH");
            expire = getActivity().getIntent().getStringExtra("EXTRA_PLAN_EXPIRE_DATE");
        }
        // A missing id is only logged; start() then does nothing.
        if (mPlanId == null) {
            Utils.Log.e("UploadFragment: Missing planId argument");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_progress, container, false);
        // Relies on onAttach having built the dialog, which holds because attachment comes before
        // view creation.
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (mAutostart) {
            // When wasRestored() is true, the listener is cleared before close(), so no completion
            // is reported for a download this instance never ran.
            if (wasRestored()) {
                // Restored fragment: don't restart the download
                mListener = null;
                close();
            } else {
                start();
            }
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readParameters();
        mProgressDialog = new ProgressDialogWithBus((Activity) context);
    }

    @Override
    public void onDetach() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDetach();
    }

    protected void start() {
        if (mPlanId != null) {
            PlanDownloadTask task = new PlanDownloadTask(getActivity(), planDownloadCallback);
            // The task receives its parameters in this order: id, shared flag, hash, expiry. The
            // thread pool executor lets it run alongside other AsyncTasks instead of queuing
            // behind them.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mPlanId, isSharedPlan, hash, expire);
        }
    }

    private ISimpleTaskCallback<String> planDownloadCallback = result -> onDone(result);

    /**
     * A null result means success and closes immediately; any other value is treated as the
     * message to display.
     */
    protected void onDone(String result) {
        if (result != null) {
            // Show the error message, then close
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    close();
                }
            });
            Bundle args = new Bundle();
            args.putString("Message", result);
            dialog.setArguments(args);
            // Once the fragment is detached there is no fragment manager to show the dialog, so it
            // closes directly.
            if (getActivity() == null) {
                close();
                return;
            }
            dialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            close();
        }
    }

    /**
     * The listener is notified before the fragment is removed. The dialog must already exist, as
     * onAttach creates it.
     */
    protected void close() {
        mProgressDialog.dismiss();

        if (mListener != null)
            mListener.onDownloadFragmentDone();
        if (getActivity() != null) {
            // Both the removal and the back-stack pop may throw, for example when committing after
            // state is saved; any exception is printed and swallowed.
            try {
                // Also remove self from stack
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public interface Listener {
        void onDownloadFragmentDone();
    }

}
