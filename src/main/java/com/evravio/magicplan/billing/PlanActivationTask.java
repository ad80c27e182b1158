package com.evravio.magicplan.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.evravio.magicplan.ui.account.activities.AccountActivity;
import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.sdk.base.BaseFragment;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.sdk.swig.PlanManager;
import com.evravio.magicplan.sdk.util.Product;
import com.evravio.magicplan.util.Session;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import java.util.HashMap;

public class PlanActivationTask extends AsyncTask<Void, Void, String> {
    static final int RequestCode_Purchase = 14031;
    static final int RequestCode_Signin = 14032;

	public enum Status {
		CouldNotActivate, AlreadyActivated, RequestingActivation, DidActivate
	};

	public interface Listener {
		void onPlanActivationDone(Status status, String planId);
	}

    public static void run(BaseActivity caller, String planId) {
        Caller caller1=new Caller();
        caller1.mActivity=caller;
        run(caller1, planId, false);
    }
    public static void run(BaseFragment caller, String planId) {
        Caller caller1=new Caller();
        caller1.mFragment=caller;
        run(caller1, planId, false);
    }
    public static void run(BaseFragment caller, String planId, boolean allowIABForBusinessOnly) {
        Caller caller1=new Caller();
        caller1.mFragment=caller;
        run(caller1, planId, allowIABForBusinessOnly);
    }

    // a null planId only checks for pending and new token purchases
    public static void run(Caller caller, String planId, final boolean allowIABForBusinessOnly) {
        if(planId == null) {
            if(!Session.isLogged()) {
                Intent intent = new Intent(caller.getActivity(), AccountActivity.class);
                caller.startActivityForResult(intent, RequestCode_Signin);
            } else {
                PlanActivationTask task = new PlanActivationTask(caller, null, false);
                task.execute(new Void[0]);
            }
            return;
        }
        if (Session.isPlanActivated(planId) && !Session.hasSubscription()) {
            caller.onPlanActivationDone(Status.AlreadyActivated, planId);
            return;
        }

        if(!Session.isLogged()) {
            Intent intent = new Intent(caller.getActivity(), AccountActivity.class);
            caller.startActivityForResult(intent, RequestCode_Signin);
            return;
        }

        PlanManager planManager = PlanManager.Instance();
        if(planManager.getMeta(planId).getFloorCount() == 0) {
            AlertDialogFragment alert = new AlertDialogFragment();
            final Bundle args = new Bundle();
            args.putString(AlertDialogFragment.PARAM_MESSAGE, caller.getActivity().getString(R.string.ExportEmpty));
            alert.setArguments(args);
            alert.show(caller.getActivity().getSupportFragmentManager(), null);
            return;
        }

        if (!MPEnvironment.isOnline(caller.getActivity())) {
            if (Session.getAvailableTokens() > 0) {
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {
                        Session.creditPlan(planId, false); //Fake add to credited plans and then just send the result back
                        PlanActivationTask.sendResult(caller, planId);
                    }

                    @Override
                    public void onCancel() {
                        PlanActivationTask.sendResult(caller, planId);
                    }
                });
                final Bundle args = new Bundle();
                BaseActivity activity = caller.getActivity();
                args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getString(R.string.SpendToken));
                args.putString(AlertDialogFragment.PARAM_OK, activity.getString(R.string.Yes));
                args.putString(AlertDialogFragment.PARAM_CANCEL, activity.getString(R.string.No));
                alert.setArguments(args);
                alert.show(caller.getActivity().getSupportFragmentManager(), null);
            } else {
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setListener(new AlertDialogFragment.Listener() {

                    @Override
                    public void onOk() {
                        PlanActivationTask.sendResult(caller, planId);
                    }

                    @Override
                    public void onCancel() {
                        PlanActivationTask.sendResult(caller, planId);
                    }
                });
                final Bundle args = new Bundle();
                BaseActivity activity = caller.getActivity();
                args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getString(R.string.FTPError));
                alert.setArguments(args);
                alert.show(caller.getActivity().getSupportFragmentManager(), null);
            }
        } else {
            PlanActivationTask task = new PlanActivationTask(caller, planId, allowIABForBusinessOnly);
            task.execute(new Void[0]);
        }
    }

    Caller mCaller;
    protected String mPlanId;
	protected Status mStatus;
    protected boolean mAllowIABForBusinessOnly;

	PlanActivationTask(Caller caller, String planId, boolean allowIABForBusinessOnly) {
		mCaller = caller;
		mPlanId = planId;
        mAllowIABForBusinessOnly = allowIABForBusinessOnly;
	}

    @Override
    protected String doInBackground(Void... params) {
        if (Looper.myLooper() == null)
            Looper.prepare();

        String result = null;
        mStatus = Status.CouldNotActivate;
        if(mPlanId == null) { //Check for token purchases
            if (MPEnvironment.isOnline(mCaller.getActivity())) {
                Billing billing = Billing.getInstance(mCaller.getActivity());
                billing.processPendingPurchases();

                if(Session.getAvailableTokens() == 0) {
                    HashMap<String, Product> products = Session.getProducts();
                    if (!products.isEmpty()) {
                        Intent intent = new Intent(mCaller.getActivity(), PurchaseActivity.class);
                        intent.putExtra("plan", mPlanId);

                        mStatus = Status.RequestingActivation;
                        if (mCaller.mActivity != null) {
                            mCaller.mActivity.setActivityResultListener(new ActivityResultListener_Activity(mPlanId));
                        }
                        else if (mCaller.mFragment != null) {
                            mCaller.mFragment.setActivityResultListener(new ActivityResultListener_Fragment(mPlanId));
                        }
                        mCaller.startActivityForResult(intent, RequestCode_Purchase);
                    }
                }
            }
        }
        else {
            if (MPEnvironment.isOnline(mCaller.getActivity())) {
                if(com.evravio.magicplan.sdk.model.PlanManager.isLocalId(mPlanId)) { //Plan is local
                    Session.NewPlanRequest newPlanRequest = Session.getNewPlanRequest(mPlanId);
                    WebServiceResponse response = newPlanRequest.getWebServiceResponse();
                    if (response == null) {
                        return mCaller.getActivity().getResources().getString(R.string.FTPError);
                    }

                    if (response.status != 0) {
                        return response.message;
                    }
                    mPlanId = newPlanRequest.getNewPlanId();
                }

                Billing billing = Billing.getInstance(mCaller.getActivity());
                billing.processPendingPurchases();

                Session.WebServiceRequest request = Session.getGetPlanInfoRequest(mPlanId);
                WebServiceResponse response = request.getWebServiceResponse();
                if (response == null) {
                    result = mCaller.getActivity().getResources().getString(R.string.FTPError);
                } else if (response.status != 0) {
                    result = response.message;
                } else if (Session.isPlanActivated(mPlanId) && !Session.hasSubscription()) {
                    mStatus = Status.AlreadyActivated;
                } else if (Session.getAvailableTokens() > 0) {
                    AlertDialogFragment alert = new AlertDialogFragment();
                    alert.setListener(new AlertDialogFragment.Listener() {

                        @Override
                        public void onOk() {
                            Session.WebServiceRequest request = Session.getConsumeTokenRequest(mPlanId);
                            Session.WebServiceAsyncTask task = new Session.WebServiceAsyncTaskForBaseActivity(mCaller.getActivity()) {

                                @Override
                                protected void onPostExecute(WebServiceResponse result) {
                                    if(result.getStatus() == 0) {
                                        Session.WebServiceRequest request = Session.getGetPlanInfoRequest(mPlanId);
                                        Session.WebServiceAsyncTask task = new Session.WebServiceAsyncTaskForBaseActivity(mCaller.getActivity()) {

                                            @Override
                                            protected void onPostExecute(WebServiceResponse result) {
                                                if(result.getStatus() == 0) {
                                                    com.evravio.magicplan.sdk.model.PlanManager.refresh();
                                                    mCaller.getActivity().showProgress(false);
                                                } else {
                                                    Utils.Log.d("Consume Error " + result.getStatus()); //Something went wrong, but continue anyways
                                                }
                                                PlanActivationTask.sendResult(mCaller, mPlanId);
                                            }
                                        };
                                        task.execute(request);
                                    } else {
                                        Utils.Log.d("Consume Error " + result.getStatus()); //Something went wrong, but continue anyways
                                        PlanActivationTask.sendResult(mCaller, mPlanId);
                                    }
                                    
                                }
                            };
                            task.execute(request);
                        }

                        @Override
                        public void onCancel() {
                            PlanActivationTask.sendResult(mCaller, mPlanId);
                        }
                    });

                    final Bundle args = new Bundle();
                    BaseActivity activity = mCaller.getActivity();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getString(R.string.SpendToken));
                    args.putString(AlertDialogFragment.PARAM_OK, activity.getString(R.string.Yes));
                    args.putString(AlertDialogFragment.PARAM_CANCEL, activity.getString(R.string.No));
                    alert.setArguments(args);

                    final AlertDialogFragment finalAlert = alert;
                    mCaller.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCaller.getActivity().showProgress(false);
                            finalAlert.show(mCaller.getActivity().getSupportFragmentManager(), null);
                        }
                    });
                    mStatus = Status.RequestingActivation;
                } else if(Session.getAvailableTokens() == 0) {
                    HashMap<String, Product> products = Session.getProducts();
                    if (!products.isEmpty()) {
                        Intent intent = new Intent(mCaller.getActivity(), PurchaseActivity.class);
                        intent.putExtra("plan", mPlanId);
                        intent.putExtra("allowIABForBusinessOnly", mAllowIABForBusinessOnly);

                        mStatus = Status.RequestingActivation;
                        if (mCaller.mActivity != null) {
                            mCaller.mActivity.setActivityResultListener(new ActivityResultListener_Activity(mPlanId));
                        }
                        else if (mCaller.mFragment != null) {
                            mCaller.mFragment.setActivityResultListener(new ActivityResultListener_Fragment(mPlanId));
                        }
                        mCaller.startActivityForResult(intent, RequestCode_Purchase);
                    }
                }
            }
        }
        return result;
    }
    static void sendResult(Caller caller, String planId)
    {
        if (caller != null) {
            if (Session.isPlanActivated(planId) && !Session.hasSubscription()) {
                caller.onPlanActivationDone(Status.AlreadyActivated, planId);
            } else {
                caller.onPlanActivationDone(Status.CouldNotActivate, planId);
            }
        }
    }
	@Override
	protected void onPreExecute() {
		mCaller.getActivity().showProgress(true);
		super.onPreExecute();
	}
    @Override
    protected void onPostExecute(String result) {
        mCaller.getActivity().showProgress(false);
        if (result != null && mCaller.getActivity().isUpAndRunning()) {
            AlertDialogFragment alert = new AlertDialogFragment();
            final Bundle args = new Bundle();
            args.putString(AlertDialogFragment.PARAM_MESSAGE, result);
            alert.setArguments(args);
            alert.show(mCaller.getActivity().getSupportFragmentManager(), null);
        }
        
        if(mStatus != Status.RequestingActivation) {
            Utils.Log.d("PlanActivationTask status: " + mStatus.toString());
            mCaller.onPlanActivationDone(mStatus, mPlanId);
        }
        
        super.onPostExecute(result);
    }

    private static class Caller {
        BaseActivity mActivity;
        BaseFragment mFragment;

        public BaseActivity getActivity() {
            if (mActivity != null) {
                return mActivity;
            }
            else if (mFragment != null) {
                return (BaseActivity)mFragment.getActivity();
            }
            return null;
        }
        public void onPlanActivationDone(Status status, String planId) {
            if (mActivity != null) {
                if (mActivity instanceof Listener) {
                    ((Listener)mActivity).onPlanActivationDone(status, planId);
                }
            }
            else if (mFragment != null) {
                if (mFragment instanceof Listener) {
                    ((Listener)mFragment).onPlanActivationDone(status, planId);
                }
            }
        }
        public void startActivityForResult(Intent intent, int requestCode) {
            if (mActivity != null) {
                mActivity.startActivityForResult(intent, requestCode);
            }
            else if (mFragment != null) {
                mFragment.startActivityForResult(intent, requestCode);
            }
        }
    }
    static class ActivityResultListener_Fragment extends BaseFragment.ActivityResultListener {
        private static final long serialVersionUID = 1L;
        String mPlanId;

        ActivityResultListener_Fragment(String planId) {
            mPlanId = planId;
        }
        
        @Override
        public void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data) {
            if (requestCode == RequestCode_Purchase) {
                if (resultCode == Activity.RESULT_OK) {
                    ((Listener)fragment).onPlanActivationDone(Status.DidActivate, mPlanId);
                }
                else {
                    ((Listener)fragment).onPlanActivationDone(Status.CouldNotActivate, mPlanId);
                }
                fragment.setActivityResultListener(null);
            }
            if (requestCode == RequestCode_Signin) {
                ((Listener)fragment).onPlanActivationDone(Status.CouldNotActivate, mPlanId);
            }
        }
    }
    static class ActivityResultListener_Activity extends BaseActivity.ActivityResultListener {
        private static final long serialVersionUID = 1L;
        String mPlanId;

        ActivityResultListener_Activity(String planId) {
            mPlanId = planId;
        }
        
        @Override
        public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode == RequestCode_Purchase) {
                if (resultCode == Activity.RESULT_OK) {
                    ((Listener)activity).onPlanActivationDone(Status.DidActivate, mPlanId);
                }
                else {
                    ((Listener)activity).onPlanActivationDone(Status.CouldNotActivate, mPlanId);
                }
                activity.setActivityResultListener(null);
            }
            if (requestCode == RequestCode_Signin) {
                ((Listener)activity).onPlanActivationDone(Status.CouldNotActivate, mPlanId);
            }
        }
    }
}
