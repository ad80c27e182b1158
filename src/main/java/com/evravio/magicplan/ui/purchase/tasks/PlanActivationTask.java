/*
 * Decides how a plan gets activated and reports the outcome to whoever started it. The static run
 * entry point checks sign-in, the plan's floors and connectivity on the calling thread, then the
 * background task asks the server for plan info. For a local plan it first obtains a server ID. It
 * then either reports the plan as already activated, asks to spend a token, or opens the purchase
 * screen. Caller wraps either an activity or a fragment, so the same path can start activities and
 * deliver callbacks. Final outcomes go through the static onPlanActivationDone helper or, after a
 * purchase screen, through the registered activity-result listener.
 */
package com.evravio.magicplan.ui.purchase.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.NewPlanRequest;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity;
import com.evravio.magicplan.ui.purchase.models.Product;
import com.evravio.magicplan.ui.purchase.utils.BillingUtil;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A task to prompt the UI and process the result of a plan activation request
 * or purchase.
 */
public class PlanActivationTask extends AsyncTask<Void, Void, String>
{
    /**
     * Request code used when the user has to sign in first
     */
    public static final int REQUEST_CODE_SIGNIN = 0x36D0;
    /**
     * Origin label given to run and forwarded to consumeToken.
     */
    private final String origin;

    /**
     * Outcomes passed to listeners. RequestingActivation means the final answer comes later from a
     * dialog, a token request or the purchase screen. The static helper never forwards
     * CouldNotActivate.
     */
    public enum Status
    {
        CouldNotActivate,
        AlreadyActivated,
        RequestingActivation,
        DidActivate
    }
    /**
     * An interface to be implemented by a caller to be notified
     * when an activation is complete
     */
    public interface Listener
	{
        /**
         * Callback used after the activation of the plan was processed
         *
         * @param status indicating how was the purchase process
         * @param planId identifying the plan subject to purchase
         */
        void onPlanActivationDone(PlanActivationTask.Status status, String planId);
    }

    /**
     * Set by doInBackground and read by onPostExecute to decide whether a callback is sent now.
     */
    private PlanActivationTask.Status mStatus;
    /**
     * Null selects the purchase flow. For a local plan, doInBackground replaces it with the server
     * ID, so later callbacks carry that ID.
     */
    protected String mPlanId;
    private Caller mCaller;
    /**
     * When true, an available token is spent without asking the user.
     */
    private boolean mInSilenceMode;
    /**
     * Optional extra listener notified after the caller. It is weak, so a collected listener is
     * skipped.
     */
    private WeakReference<Listener> activationListener;

    /**
     * Request code used for the purchase activity
     */
    private static final int REQUEST_CODE_PURCHASE = 0x36CF;

    /**
     * A non-null mActivity means mFragment is null
     */
    private static class Caller
    {
        BaseFragment mFragment;
        BaseActivity mActivity;

        /**
         * The activity takes precedence. For a fragment this returns its host cast to
         * BaseActivity, which is null while the fragment is detached.
         */
        public BaseActivity getActivity()
        {
            if (mActivity != null)
                return mActivity;
            else if (mFragment != null)
                return (BaseActivity) mFragment.getActivity();
            else
                return null;
        }

        /**
         * Only forwards when the wrapped object implements Listener; otherwise the outcome is
         * dropped.
         */
        public void onPlanActivationDone(PlanActivationTask.Status status, String planId)
        {
            if (mActivity != null) {
                if (mActivity instanceof Listener)
                    ((Listener) mActivity).onPlanActivationDone(status, planId);
            } else if (mFragment != null){
                if (mFragment instanceof Listener)
                    ((Listener) mFragment).onPlanActivationDone(status, planId);
            }
        }
        /**
         * Starting through the fragment routes the result to that fragment rather than its host.
         * With neither field set, nothing is started.
         */
        public void startActivityForResult(Intent intent, int requestCode) {
            if (mActivity != null) {
                mActivity.startActivityForResult(intent, requestCode);
            } else if (mFragment != null){
                mFragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Instances are only created inside run, after its synchronous checks have passed.
     */
    private PlanActivationTask(Caller caller, String planId, boolean inSilenceMode, String origin, WeakReference<Listener> listener)
    {
        mCaller = caller;
        mPlanId = planId;
        mInSilenceMode = inSilenceMode;
        this.origin = origin;
        this.activationListener = listener;
    }

    /**
     * Simple wrapper to run
     *
     * @param activity the calling activity
     */
    public static void run(BaseActivity activity, String planId, String origin)
    {
        // Each wrapper sets exactly one Caller field, which keeps the activity-or-fragment rule
        // true.
        Caller caller = new Caller();
        caller.mActivity = activity;
        // No token warning, no silence mode and no extra listener.
        run(caller, planId, false, false, origin, null);
    }
    public static void run(BaseActivity activity, String planId, String origin, WeakReference<Listener> listener)
    {
        Caller caller = new Caller();
        caller.mActivity = activity;
        run(caller, planId, false, false, origin, listener);
    }
    /**
     * Simple wrapper to run
     *
     * @param fragment the calling fragment
     */
    public static void run(BaseFragment fragment, String planId, String origin)
    {
        Caller caller = new Caller();
        caller.mFragment = fragment;
        run(caller, planId, false, false, origin, null);
    }
    /**
     * Simple wrapper to run
     *
     * @param fragment the calling fragment
     */
    public static void run(BaseFragment fragment, String planId, boolean warnWhenNoMoreTokens, String origin)
    {
        Caller caller = new Caller();
        caller.mFragment = fragment;
        run(caller, planId, warnWhenNoMoreTokens, false, origin, null);
    }
    /**
     * Simple wrapper to run in silence mode
     *
     * @param fragment the calling fragment
     */
    public static void runInSilenceMode(BaseFragment fragment, String planId, String origin)
    {
        Caller caller = new Caller();
        caller.mFragment = fragment;
        // Silence mode makes doInBackground consume a token directly instead of showing the
        // confirmation dialog.
        run(caller, planId, false, true, origin, null);
    }
    /**
     * Starts the activation of the given plan, or a purchase when planId is null
     */
    public static void run(final Caller caller, final String planId, boolean warnWhenNoMoreTokens, boolean inSilenceMode, final String origin, WeakReference<Listener> listener)
    {
        // A null planId means a purchase rather than a specific plan, and a signed-out user is
        // sent to sign in first. Neither branch reports an outcome here.
        if (planId == null)
        {
            if (!AppState.isSignedIn())
                caller.startActivityForResult(new Intent(caller.getActivity(), RegisterOrLogInActivity.class), REQUEST_CODE_SIGNIN);
            else
                new PlanActivationTask(caller, null, inSilenceMode, origin, listener).execute();
        }
        else
        {
            // Checked before sign-in and network, so an activated plan is reported without any
            // server call. The sketch privilege forces the full path even for an activated plan.
            if (Session.isPlanStrictlyActivated(planId) && !Paywall.hasSketchPrivilege())
            {
                // A purchased/activated plan is overriden by local plan privilege
                onPlanActivationDone(caller, planId, PlanActivationTask.Status.AlreadyActivated, listener);
                return;
            }

            // Without a session, the sign-in screen opens with REQUEST_CODE_SIGNIN and no outcome
            // is reported now.
            if (!AppState.isSignedIn())
            {
                caller.startActivityForResult(new Intent(caller.getActivity(), RegisterOrLogInActivity.class), REQUEST_CODE_SIGNIN);
                return;
            }

            // Nothing to send or meta not found
            PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(planId);
            // A plan with no floors has nothing to send: a toast is shown and no callback fires.
            if (meta == null || meta.getFloorCount() == 0) {
                UiUtil.toast(caller.getActivity(), caller.getActivity().getString(R.string.ExportEmpty));
                return;
            }

            // Offline, nothing can be checked with the server. With tokens, the user may credit
            // the plan locally; either answer ends in sendResult, which reads the resulting state.
            // For example, Yes calls creditPlan and then reports AlreadyActivated if the plan is
            // now strictly activated.
            if (!MPEnvironment.isOnline(caller.getActivity()))
            {
                if (Session.getAvailableTokens() > 0) {
                    AlertDialogFragment spendTokenWhenOff = new AlertDialogFragment();
                    spendTokenWhenOff.setListener(new AlertDialogFragment.Listener() {

                        @Override
                        public void onOk() {
                            Session.creditPlan(planId, false);
                            sendResult(caller, planId, listener);
                        }

                        @Override
                        public void onCancel() {
                            sendResult(caller, planId, listener);
                        }
                    });

                    Bundle bdl = new Bundle();
                    Context ctx = caller.getActivity();
                    bdl.putString("Message", ctx.getString(R.string.SpendToken));
                    bdl.putString("OK", ctx.getString(R.string.Yes));
                    bdl.putString("Cancel", ctx.getString(R.string.No));
                    spendTokenWhenOff.setArguments(bdl);
                    spendTokenWhenOff.show(caller.getActivity().getSupportFragmentManager(), null);
                }
                else {
                    // With no tokens offline, only a connection error is shown. Both buttons
                    // report the current state, which is normally not activated and is therefore
                    // dropped.
                    AlertDialogFragment fragment = new AlertDialogFragment();
                    fragment.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {
                            sendResult(caller, planId, listener);
                        }

                        @Override
                        public void onCancel() {
                            sendResult(caller, planId, listener);
                        }
                    });
                    Bundle bdl = new Bundle();
                    bdl.putString("Message", caller.getActivity().getString(R.string.FTPError));
                    fragment.setArguments(bdl);
                    fragment.show(caller.getActivity().getSupportFragmentManager(), null);
                }
            }
            else {
                // Online, the server work happens in doInBackground.
                new PlanActivationTask(caller, planId, inSilenceMode, origin, listener).execute();
            }
        }
    }

    /**
     * Chains two requests: consume a token, then fetch plan info so the local activation state
     * reflects the server. Only after that does sendResult report. The second request is skipped
     * if the first fails.
     */
    private static void consumeToken(final Caller caller, final String planId, final String origin, final WeakReference<Listener> listener) {
        WebServiceRequest consumeRequest = Session.getConsumeTokenRequest(planId);

        WebServiceAsyncTaskForBaseActivity task = new WebServiceAsyncTaskForBaseActivity(caller.getActivity()) {
            @Override protected void onPostExecute(WebServiceResponse result)
            {
                // A non-zero status is a failure. The current, unchanged state is reported, which
                // normally yields no callback.
                if(result.getStatus() != 0) {
                    Utils.Log.d("Consume Error " + result.getStatus());
                    sendResult(caller, planId, listener);
                    return;
                }

                WebServiceRequest planInfoRequest = Session.getGetPlanInfoRequest(planId);
                WebServiceAsyncTaskForBaseActivity task = new WebServiceAsyncTaskForBaseActivity(caller.getActivity()) {
                    @Override protected void onPostExecute(WebServiceResponse result)
                    {
                        // If the caller's activity is gone, nothing is reported.
                        if(caller.getActivity() != null)
                        {
                            caller.getActivity().runOnUiThread(() -> {
                                // Refreshes the project manager so the cached plan data matches
                                // the new server state before sendResult reads it.
                                if(result.getStatus() == 0) {
                                    ProjectManagerPrivate.Instance().refresh();
                                    caller.getActivity().showProgress(false);
                                } else
                                    Utils.Log.d("Consume Error " + result.getStatus());

                                sendResult(caller, planId, listener);
                            }, true);

                        }
                    }
                };
                task.execute(planInfoRequest);
            }
        };
        task.execute(consumeRequest);
    }

    /**
     * Derives the outcome from the plan's current activation state rather than from any request
     * result. A null caller reports nothing. A plan that is not activated yields CouldNotActivate,
     * which the helper drops, so declining or failing produces no callback.
     */
    private static void sendResult(Caller caller, String planId, WeakReference<Listener> listener) {
        if(caller != null)
        {
            if(Session.isPlanStrictlyActivated(planId))
                onPlanActivationDone(caller, planId, PlanActivationTask.Status.AlreadyActivated, listener);
            else
                onPlanActivationDone(caller, planId, PlanActivationTask.Status.CouldNotActivate, listener);
        }
    }

    /**
     * The returned string is an error message shown by onPostExecute; null means no error dialog.
     * mStatus separately decides whether a callback is sent.
     */
    @Override protected String doInBackground(Void... params)
    {
        // Preparing handlers if needed
        if (Looper.myLooper() == null)
            Looper.prepare();

        // Failure unless a later step says otherwise
        mStatus = PlanActivationTask.Status.CouldNotActivate;

        // Purchase flow without a specific plan. If the product list is empty, the status stays
        // CouldNotActivate and the caller is not notified.
        if (mPlanId == null)
        {
            // Need network
            if (!MPEnvironment.isOnline(mCaller.getActivity()))
                return null;

            // Launch the purchase activity if needed
            // Trying to complete pending purchases
            BillingUtil.INSTANCE.processPendingPurchases();
            if (!Session.getProducts().isEmpty()) {
                Intent intent = new Intent(mCaller.getActivity(), PurchaseActivity.class);
                // mPlanId is null here, so the purchase screen receives a null plan extra.
                intent.putExtra("EXTRA_PLAN", mPlanId);

                // The task is not completed
                mStatus = PlanActivationTask.Status.RequestingActivation;

                // The result listener is registered on the same object that starts the purchase
                // screen, so REQUEST_CODE_PURCHASE returns to it.
                if (mCaller.mActivity != null)
                    mCaller.mActivity.setActivityResultListener(new ActivityResultListener_Activity(mPlanId));
                else if (mCaller.mFragment != null)
                    mCaller.mFragment.setActivityResultListener(new ActivityResultListener_Fragment(mPlanId));
                mCaller.startActivityForResult(intent, REQUEST_CODE_PURCHASE);
            }
            return null;
        }

        // Need network
        if (!MPEnvironment.isOnline(mCaller.getActivity()))
            return null;

        // Update the ID if needed
        if (ProjectManagerPrivate.Instance().IsLocalId(mPlanId))
        {
            // A plan with a local ID is first created on the server in the current workspace, and
            // the returned ID is used from here on.
            NewPlanRequest nPlanRequest = Session.getNewPlanRequest(mPlanId, Session.getCurrentWorkspace().getId());

            WebServiceResponse response = nPlanRequest.getWebServiceResponse();
            // A null response means no reply and shows the generic connection error. A non-zero
            // status shows the server's own message, and the status stays CouldNotActivate.
            if (response == null)
                return mCaller.getActivity().getResources().getString(R.string.FTPError);
            if (response.status != 0)
                return response.message;
            mPlanId = nPlanRequest.getNewPlanId();
        }

        // Trying to complete pending purchases
        BillingUtil.INSTANCE.processPendingPurchases();

        // Get the plan info
        WebServiceResponse response = Session.getGetPlanInfoRequest(mPlanId).getWebServiceResponse();
        if (response == null)
            return mCaller.getActivity().getResources().getString(R.string.FTPError);
        if (response.status != 0)
            return response.message;

        // Option 1: already activated? OK
        if (Session.isPlanStrictlyActivated(mPlanId) && !Paywall.hasSketchPrivilege())
        {
            mStatus = PlanActivationTask.Status.AlreadyActivated;
            return null;
        }

        // Option 2: tokens available? Ask dialog
        if (Session.getAvailableTokens() > 0) {
            if (mInSilenceMode) {
                consumeToken(mCaller, mPlanId, origin, activationListener);
            } else {
                AlertDialogFragment finalAlert = new AlertDialogFragment();
                finalAlert.setListener(new AlertDialogFragment.Listener() {

                    @Override
                    public void onOk() {
                        consumeToken(mCaller, mPlanId, origin, activationListener);
                    }

                    @Override
                    public void onCancel() {
                        sendResult(mCaller, mPlanId, activationListener);
                    }
                });

                Bundle bdl = new Bundle();
                Context ctx = mCaller.getActivity();
                bdl.putString("Message", ctx.getString(R.string.SpendToken));
                bdl.putString("OK", ctx.getString(R.string.Yes));
                bdl.putString("Cancel", ctx.getString(R.string.No));
                finalAlert.setArguments(bdl);

                // doInBackground runs on a worker thread, so the dialog is shown on the UI thread
                // after the progress indicator is hidden.
                mCaller.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCaller.getActivity().showProgress(false);
                        finalAlert.show(mCaller.getActivity().getSupportFragmentManager(), null);
                    }
                }, true);
            }

            mStatus = Status.RequestingActivation;
            return null;
        }

        // Option 3: no token left: prompt the purchase process if products are known
        if (Session.getAvailableTokens() == 0)
        {
            HashMap<String, Product> products = Session.getProducts();
            // Without known products or an attached activity, the task ends silently: no error
            // message, and the status stays CouldNotActivate.
            if (products == null || products.isEmpty() || mCaller.getActivity() == null)
                return null;

            // Prompt purchase process
            Intent intent = new Intent(mCaller.getActivity(), PurchaseActivity.class);
            // Here the extra carries the plan ID, possibly the server ID obtained above.
            intent.putExtra("EXTRA_PLAN", mPlanId);

            // The task is not completed
            mStatus = PlanActivationTask.Status.RequestingActivation;

            if (mCaller.mActivity != null)
                mCaller.mActivity.setActivityResultListener(new ActivityResultListener_Activity(mPlanId));
            else if (mCaller.mFragment != null)
                mCaller.mFragment.setActivityResultListener(new ActivityResultListener_Fragment(mPlanId));
            // The purchase result is delivered later to the listener registered just above.
            mCaller.startActivityForResult(intent, REQUEST_CODE_PURCHASE);
            return null;
        }


        return null;
    }

    /**
     * Requires the caller to have an activity when the task starts, since the progress indicator
     * is shown on it.
     */
    @Override protected void onPreExecute()
    {
        mCaller.getActivity().showProgress(true);
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread. Both the error dialog and the callback depend on state left by
     * doInBackground.
     */
    @Override protected void onPostExecute(String result)
    {
        BaseActivity activity = mCaller.getActivity();
        if (activity != null)
            activity.showProgress(false);

        // Show the error
        if (result != null && activity != null && activity.isUpAndRunning())
        {
            AlertDialogFragment alert = new AlertDialogFragment();
            Bundle bdl = new Bundle();
            bdl.putString("Message", result);
            alert.setArguments(bdl);
            alert.show(mCaller.getActivity().getSupportFragmentManager(), null);
        }

        // Normal done
        if (mStatus != PlanActivationTask.Status.RequestingActivation)
        {
            Utils.Log.d("PlanActivationTask status: " + mStatus.toString());
            onPlanActivationDone(mCaller, mPlanId, mStatus, activationListener);
        }
        super.onPostExecute(result);
    }

    /**
     * The wrapped caller is notified first, then the weak listener. An object that is both caller
     * and listener receives the call twice.
     */
    private static void onPlanActivationDone(Caller caller, String planId, PlanActivationTask.Status status, WeakReference<Listener> listener) {
        // A failed activation is not reported to the listeners
        if (status != PlanActivationTask.Status.CouldNotActivate) {
            caller.onPlanActivationDone(status, planId);

            if(listener != null && listener.get() != null)
                listener.get().onPlanActivationDone(status, planId);
        }
    }

    /**
     * Turns the fragment's purchase-screen result into a callback. It requires the fragment to
     * implement Listener, since it casts directly.
     */
    static class ActivityResultListener_Fragment extends BaseFragment.ActivityResultListener
    {
        private static final long serialVersionUID = 1L;

        String mPlanId;

        ActivityResultListener_Fragment(String planId)
        {
            super();
            mPlanId = planId;
        }

        public void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data)
        {
            // RESULT_OK maps to DidActivate and anything else to CouldNotActivate. The listener is
            // then cleared, so later results are not handled here.
            if (requestCode == REQUEST_CODE_PURCHASE)
            {
                if (resultCode == Activity.RESULT_OK)
                    ((PlanActivationTask.Listener) fragment).onPlanActivationDone(PlanActivationTask.Status.DidActivate, mPlanId);
                else // This case also includes the situation where the user just backed out of the process
                    ((PlanActivationTask.Listener) fragment).onPlanActivationDone(PlanActivationTask.Status.CouldNotActivate, mPlanId);
                fragment.setActivityResultListener(null);
            }
            // A sign-in result always reports CouldNotActivate, and the listener stays registered.
            if (requestCode == REQUEST_CODE_SIGNIN) {
                ((PlanActivationTask.Listener) fragment).onPlanActivationDone(PlanActivationTask.Status.CouldNotActivate, mPlanId);
            }
        }
    }

    /**
     * Activity counterpart. Purchase results are forwarded only if the activity implements
     * Listener; the sign-in branch casts directly.
     */
    static class ActivityResultListener_Activity extends BaseActivity.ActivityResultListener
    {
        private static final long serialVersionUID = 1L;

        String mPlanId;

        ActivityResultListener_Activity(String planId)
        {
            super();
            mPlanId = planId;
        }

        public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data)
        {
            if (requestCode == REQUEST_CODE_PURCHASE)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    if (activity instanceof Listener)
                        ((Listener) activity).onPlanActivationDone(PlanActivationTask.Status.DidActivate, mPlanId);
                }
                else
                {
                    if (activity instanceof Listener)
                        ((Listener) activity).onPlanActivationDone(PlanActivationTask.Status.CouldNotActivate, mPlanId);
                }
                activity.setActivityResultListener(null);
            }
            if (requestCode == REQUEST_CODE_SIGNIN) {
                ((Listener) activity).onPlanActivationDone(PlanActivationTask.Status.CouldNotActivate, mPlanId);
            }
        }
    }
}
