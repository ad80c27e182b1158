/*
 * Groups the signed-in account's cloud calls as static helpers: each sends the credentials from
 * Preferences with a getplans, newplan or consumetoken request. getplans answers go to the native
 * setSession, which also serves the credit, token and activation queries. Each of the three calls
 * comes both as a blocking ...Sync method for worker threads and as an asynchronous task that
 * reports to a listener. GeneratePlanIdTask can chain into ConsumeTokenTask, handing on the same
 * listener, so the caller hears one final outcome. A few members forward to the Session and
 * request classes of the network package.
 */
package com.evravio.magicplan.util;

import android.os.AsyncTask;
import android.util.Log;

import com.evravio.magicplan.billing.Product;
import com.evravio.magicplan.network.responses.NewPlanResponse;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.CloudRequest;
import com.evravio.magicplan.network.tasks.NetworkStringTask;
import com.evravio.magicplan.network.tasks.NetworkTask;
import com.evravio.magicplan.sdk.network.NetworkXMLTask;

import java.util.HashMap;

public class Session {

	/**
	 * Return whether the user is logged in or not.
	 */
	public static boolean isLogged() {
		String email = Preferences.getEmail();
		String password = Preferences.getPassword();
		// Both values must be non-null and non-empty; an email with an empty password counts as
		// logged out.
		return email != null && password != null && !email.equals("") && !password.equals("");
	}

	/**
	 * Callers here pass the getplans response with 0, or an empty string with -1 when the request
	 * fails.
	 */
	public static native boolean setSession(String xml, int credit_count);

	public static native HashMap<String, Product> getProducts();

	public static native int getCreditCount();

	public static native int getTokenCount();

	public static native int getFreeTokenCount();

	public static native boolean isProductAvailable(String product);

	public static native void setCreditCount(int count);

	/**
	 * Blocks on the calling thread; any result other than a String is stored as an empty session
	 * with -1.
	 */
	public static void getPlansTaskSync() {
		CloudRequest request = CloudRequest.createWithFunction("getplans");
		request.put("email", Preferences.getEmail());
		request.put("password", Preferences.getPassword());
		Object result = new NetworkStringTask(null).getSynchronously(request.toHttpGet());

		if (result instanceof String) {
			setSession((String) result, 0);
		} else {
			setSession("", -1);
		}
	}

	/**
	 * Returns the new id, or null when the call fails or reports a non-zero status; on success the
	 * id and derived URL are written into the plan and saved before returning.
	 */
	public static String generatePlanIdSync(Plan p) {
		String planId = null;

		CloudRequest request = CloudRequest.createWithFunction("newplan");
		request.put("email", Preferences.getEmail()); //$NON-NLS-1$
		request.put("password", Preferences.getPassword()); //$NON-NLS-1$
		request.put("bucket", "plans.example"); //$NON-NLS-1$

		Object result = new NetworkXMLTask(NewPlanResponse.class, null).getSynchronously(request
				.toHttpGet());

		// The instanceof test screens out any other result type, so the cast below holds.
		if (result instanceof NewPlanResponse && ((NewPlanResponse) result).getStatus() == 0) {
			NewPlanResponse response = (NewPlanResponse) result;
			planId = response.plan;
			p.setPlanId(response.plan);
			p.setUrl("http://plans.example/" + response.plan); //$NON-NLS-1$
			p.save();
		}

		return planId;
	}

	/**
	 * Blocks for up to the 30000 ms (30 s) timeout and returns true only when the server answers
	 * with status 0.
	 */
	public static boolean consumeTokenSync(Plan p) {
		boolean success = false;

		CloudRequest consumeTokenRequest = CloudRequest.createWithFunction("consumetoken");
		consumeTokenRequest.put("email", Preferences.getEmail());
		consumeTokenRequest.put("password", Preferences.getPassword());
		consumeTokenRequest.put("plan", p.getId());
		consumeTokenRequest.put("product", "export");
		NetworkXMLTask consumeTokenTask = new NetworkXMLTask(WebServiceResponse.class, null);
		consumeTokenTask.setTimeOut(30000);
		Object webResult = consumeTokenTask.getSynchronously(consumeTokenRequest.toHttpGet());

		if (webResult instanceof WebServiceResponse) {
			WebServiceResponse serviceResponse = (WebServiceResponse) webResult;
			if (serviceResponse.getStatus() == 0) {
				// Marking the plan PMPlanCreditNone and saving it keeps a later sync from
				// selecting it again.
				p.setCreditStatus(Plan.PMPlanCredit.PMPlanCreditNone.ordinal());
				p.save();
				success = true;
			}
		}
		// A non-zero status or any other result type returns false and leaves the plan unchanged.
		return success;
	}

	public static boolean isThePlanActivated(String planId, int creditStatus) {
		// A null id becomes an empty string before the native check.
		if (planId == null) {
			planId = "";
		}

		return isPlanActivated(planId, creditStatus);
	}

	public static boolean isPlanActivated(Plan plan) {
		// A null plan counts as not activated.
		return (plan == null) ? false : plan.isActivated();
	}

	private static native boolean isPlanActivated(String id, int creditStatus);

	public static native void setPlanActivated(String id, String url);

	/** Pro rights of the signed-in account: its subscription, as the cloud's session holds it. */
	public static boolean hasSubscriptionPro() {
		return com.evravio.magicplan.network.Session.hasSubscriptionPro();
	}

	/** A plan activated (a token spent on it) carries the pro privileges. */
	public static boolean isPlanActivatedWithProPrivileges(String planId) {
		return com.evravio.magicplan.network.Session.isPlanActivated(planId);
	}

	/** The saveprofile web service call, carrying the profile's fields. */
	public static WebServiceRequest getSaveProfileRequest(java.util.Map<String, String> fields) {
		WebServiceRequest request = new WebServiceRequest("saveprofile");
		// Each map entry becomes one query parameter.
		for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
			request.addQueryParameters(field.getKey(), field.getValue());
		}
		return request;
	}

	/** The older layer's name for the web-service request. */
	public static class WebServiceRequest extends com.evravio.magicplan.network.requests.WebServiceRequest {
		public WebServiceRequest(String endpoint) {
			super(endpoint);
		}
	}

	/** The older layer's name for the web-service task. */
	public static class WebServiceAsyncTask extends com.evravio.magicplan.network.tasks.WebServiceAsyncTask {
	}

	public interface OnCloudGetPlansListener {
		void onPlansInfoReceived();
	}

	public interface OnPlanPurchasedListener {
		void onSuccess();

		void onError(int status);
	}

	/**
	 * Base for tasks whose subclass constructor fills in task and request; execute and the other
	 * methods need task set, and execute needs request too.
	 */
	public static class SimpleNetworkTask {
		protected NetworkTask task;
		protected CloudRequest request;

		public void execute() {
			// THREAD_POOL_EXECUTOR lets several tasks run in parallel instead of queuing on
			// AsyncTask's default serial executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.toHttpGet());
		}

		public void cancel() {
			task.cancel(true);
		}

		public boolean isRunningOrPending() {
			// True while the task is PENDING or RUNNING.
			return task.getStatus() != AsyncTask.Status.FINISHED;
		}
	}

	/**
	 * Asynchronous consumetoken call. Status 0 clears the plan's credit and saves it before
	 * onSuccess, a non-zero status is passed to onError, and a thrown error calls onError with 0.
	 */
	public static class ConsumeTokenTask extends NetworkXMLTask {
		private CloudRequest request;
		private Plan plan;

		public ConsumeTokenTask(final Plan plan, final OnPlanPurchasedListener l) {
			super(WebServiceResponse.class, new NetworkTask.NetworkTaskCallbacks() {

				@Override
				public void onSuccess(Object result) {
					// The result is cast to WebServiceResponse, the type given to the superclass.
					if (((WebServiceResponse) result).getStatus() == 0) {
						plan.setCreditStatus(Plan.PMPlanCredit.PMPlanCreditNone.ordinal());
						plan.save();

						if (l != null)
							l.onSuccess();
					} else {
						if (l != null)
							l.onError(((WebServiceResponse) result).getStatus());
					}
				}

				@Override
				public void onError(Throwable t) {
					if (l != null)
						l.onError(0);
				}
			});
			this.plan = plan;

			request = CloudRequest.createWithFunction("consumetoken");
			request.put("email", Preferences.getEmail());
			request.put("password", Preferences.getPassword());
			request.put("plan", plan.getId());
			request.put("product", "export");

		}

		/**
		 * Unlike SimpleNetworkTask, this class is the AsyncTask itself, so execute starts it
		 * directly with the prepared GET.
		 */
		public void execute() {
			executeOnExecutor(THREAD_POOL_EXECUTOR, request.toHttpGet());
		}

	}

	/**
	 * Asynchronous newplan call that sends the plan's name and stores the returned id and URL in
	 * the plan. It then either spends a token or reports success.
	 */
	public static class GeneratePlanIdTask extends SimpleNetworkTask {

		OnPlanPurchasedListener listener;

		public GeneratePlanIdTask(final Plan plan, final boolean consume_token,
				OnPlanPurchasedListener l) {
			listener = l;
			request = CloudRequest.createWithFunction("newplan");
			request.put("email", Preferences.getEmail()); //$NON-NLS-1$
			request.put("password", Preferences.getPassword()); //$NON-NLS-1$
			request.put("bucket", "plans.example"); //$NON-NLS-1$

			request.put("name", plan.getName()); //$NON-NLS-1$

			task = new NetworkXMLTask(NewPlanResponse.class, new NetworkTask.NetworkTaskCallbacks() {

				@Override
				public void onSuccess(Object result) {

					NewPlanResponse planResponse = (NewPlanResponse) result;

					if (planResponse.getStatus() == 0) {
						plan.setPlanId(planResponse.plan);
						plan.setUrl("http://plans.example/" + planResponse.plan); //$NON-NLS-1$
						plan.save();
						// With consume_token the listener is handed to ConsumeTokenTask, so the
						// final onSuccess or onError comes from the token request, not from here.
						if (consume_token) {
							ConsumeTokenTask tokenTask = new ConsumeTokenTask(plan, listener);
							tokenTask.execute();
						} else if (listener != null) {
							listener.onSuccess();
						}
					} else {
						// A non-zero server status goes to the listener; onError below uses 0 for
						// failures that carry no status.
						if (listener != null)
							listener.onError(planResponse.getStatus());
					}
				}

				@Override
				public void onError(Throwable t) {
					if (listener != null)
						listener.onError(0);
				}
			});
			// 30000 ms, i.e. 30 s.
			task.setTimeOut(30000);
		}
	}

	/**
	 * Asynchronous getplans call. The listener hears onPlansInfoReceived after both success and
	 * error, each time after setSession has stored the outcome, so a waiting caller is always
	 * released.
	 */
	public static class GetPlansTask extends SimpleNetworkTask {
		OnCloudGetPlansListener listener;

		public GetPlansTask(OnCloudGetPlansListener l) {
			listener = l;
			request = CloudRequest.createWithFunction("getplans");
			request.put("email", Preferences.getEmail());
			request.put("password", Preferences.getPassword());
			task = new NetworkStringTask(new NetworkTask.NetworkTaskCallbacks() {

				@Override
				public void onSuccess(Object result) {
					setSession((String) result, 0);
					if (listener != null)
						listener.onPlansInfoReceived();
				}

				@Override
				public void onError(Throwable t) {
					Log.e("XXX", "getplans Error");
					// Failure resets the session the same way getPlansTaskSync does, with an empty
					// string and -1.
					setSession("", -1);
					if (listener != null)
						listener.onPlansInfoReceived();
				}
			});

			task.setTimeOut(30000);
		}
	}
}
