package com.evravio.magicplan.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.evravio.magicplan.network.responses.IabResponse;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.tasks.NetworkTask;
import com.evravio.magicplan.network.tasks.NetworkXMLTask;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.sdk.util.Product;
import com.evravio.magicplan.util.Session;
import com.evravio.magicplan.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Billing {

	private IabHelper mHelper;
	private static Billing instance;
	public Inventory lastInventory;
	private Context context;
	private OnIABSetupListener listener;

	private Map<String,String> map;
	
	public static final int RC_REQUEST = 10001;
	public static final String ACTION_IAB_RESULT = "iab_result";
	public static final String RESULT = "result";
 
	/**
	 * The first caller's context is kept for the life of the instance. Later contexts are ignored.
	 */
	public static synchronized Billing getInstance(Context ctx) {
		if (instance == null) {
			instance = new Billing(ctx);
		}
		return instance;
	}
	
	/**
	 * Builds the instance on a pool thread, then delivers it to the listener on the main thread.
	 */
	public static void getInstanceAsync(final Context context, final OnBillingInstanceReceivedListener l) {

		AsyncTask<Void, Void, Billing> task = new AsyncTask<Void, Void, Billing>() {
			@Override
			protected Billing doInBackground(Void... params) {
				return getInstance(context);
			}
			@Override
			protected void onPostExecute(Billing result) {
				if (l != null) {
					l.onBillingInstanceReceieved(result);
				}
			}
		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
	}
	public interface OnBillingInstanceReceivedListener {
		public void onBillingInstanceReceieved(Billing result);
	}
	
	private Billing(Context ctx) {
		initHelper(ctx);
		context = ctx;
	}
	
	public ArrayList<String> getAllowedProducts(){
		ArrayList<String> allowedProducts = new ArrayList<String>();
		for (Map.Entry<String, Product> entry : Session.getProducts().entrySet()) {
			final Product product = entry.getValue();
			allowedProducts.add(product.getProductName());
		}
		return allowedProducts;
		
	}
	
	public ArrayList<String> getAllowedItemsProducts(){
		ArrayList<String> allowedItemsProducts = new ArrayList<String>();
		for (Map.Entry<String, Product> entry : Session.getProducts().entrySet()) {
			String key=entry.getKey();
			// Items and subscriptions are split on the map key, not on the product name.
			if (!Product.isSubscription(key)){
				final Product product = entry.getValue();
				allowedItemsProducts.add(product.getProductName());
			}
			}
		
		return allowedItemsProducts;
		
	}

	public ArrayList<String> getAllowedSubsProducts(){
		ArrayList<String> allowedSubsProducts = new ArrayList<String>();
		for (Map.Entry<String, Product> entry : Session.getProducts().entrySet()) {
			String key=entry.getKey();
			if (Product.isSubscription(key)){
				final Product product = entry.getValue();
				allowedSubsProducts.add(product.getProductName());
			}
			}
		
		return allowedSubsProducts;
		
	}

	private void initHelper(Context ctx) {
		setHelper(new IabHelper(ctx, ""));
 
		try {

		getHelper().startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Utils.Log.d( "Setup finished.");

				// On failure, the listener is not called and no inventory query is made.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Utils.Log.d( "Problem setting up In-app Billing: " + result);
					return;
				}
				
				// Only a listener that was set before setup finishes is notified.
				if(listener!=null){
					listener.onIABsetup();
				}
				Utils.Log.d("In-app is fully set up");  
				getInventoryAsync();
			}
		});
		} catch(IabHelper.IabAsyncInProgressException e){
			e.printStackTrace();
		}
	}
	
	public interface OnIABSetupListener {
		public abstract void onIABsetup();
	}
	public void setOnIABListener(OnIABSetupListener l) {
		listener =  l;
	}

	/**
	 * Logs a warning and returns an empty string when the key is not in the session products.
	 */
	public String getSKUwithKey(String key) {
		String productName = "";
		if (Session.getProducts().get(key)!=null){
			productName = Session.getProducts().get(key).getProductName();
			
		}else{
			Utils.Log.w(key+" not found in products." );
		}
		return productName;
	}
	
	public void getInventoryAsync() {
		// Does nothing until setup has finished. A query that is already running is only logged.
		if (getHelper().mSetupDone) {
			try {
				
				getHelper().queryInventoryAsync(true, getAllowedItemsProducts(), getAllowedSubsProducts(), mInventoryFinishedListener);
				
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void getInventoryAsync(IabHelper.QueryInventoryFinishedListener l) {
		if (getHelper().mSetupDone) {
			try {
				getHelper().queryInventoryAsync(true, getAllowedItemsProducts(), getAllowedSubsProducts(), l);

			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		}
	}
    // Listener that's called when we finish querying the inventory
    IabHelper.QueryInventoryFinishedListener mInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Utils.Log.d( "Query inventory finished.");
			
	        // Assigned before the failure check, so a failed query also replaces the previous
	        // inventory.
	        lastInventory = inventory;
			
			// Is it a failure?
			if (result.isFailure()) {
				Utils.Log.d("Failed to query inventory: " + result);
				Analytics.logEvent("Purchase::product_unavailable");
				return;
			}
			
			
			Utils.Log.d("Query inventory was successful.");
			if (getAllowedProducts() != null) {
				// Runs on a new thread because processPendingPurchases blocks on network calls and
				// on a latch.
				new Thread (new Runnable() { 
			        public void run() { 
			        	processPendingPurchases(); 
			        } 
			    }).start();
			}
				
			
        }
    };


    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
    		
			Utils.Log.d( "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				Intent intent = new Intent(ACTION_IAB_RESULT);
				intent.putExtra(RESULT, false);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				Analytics.logEvent("Purchase-transaction-result", "result", "failure");
			}
			else {
				verifyPurchaseSignature(purchase, new VerifyPurchaseSignatureListener() {

					public void onPurchaseSignatureVerified() {
						Utils.Log.d("Payload Verified");

						Analytics.logEvent("Purchase-transaction-result", "result", "success");
						
						// Export SKUs are consumed so they can be bought again. Their success
						// broadcast is sent from mConsumeFinishedListener.
						if (purchase.getSku().equals(getSKUwithKey(Product.KEY_EXPORT1())) 
								|| purchase.getSku().equals(getSKUwithKey(Product.KEY_EXPORT10()))) { 
							
							try {
								getHelper().consumeAsync(purchase, mConsumeFinishedListener);
							} catch (IabHelper.IabAsyncInProgressException e) {
								e.printStackTrace();
							}
						}
						else {
							final Intent intent = new Intent(ACTION_IAB_RESULT);
							intent.putExtra(RESULT, true);

							// get plans request, send the intent only in onPostExecute
							Session.WebServiceRequest request = Session.getGetPlansRequest(); 
							// Success is broadcast only after the plans request finishes, so
							// receivers see refreshed plans.
							Session.WebServiceAsyncTask task = new Session.WebServiceAsyncTask() {
								@Override
								protected void onPostExecute(WebServiceResponse result) {
									LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
								};
							};
							task.execute(new Session.WebServiceRequest[]{request});
						
						}
					}

					public void onPurchaseSignatureFailed() {
						Utils.Log.d("Payload Failed");

						Intent intent = new Intent(ACTION_IAB_RESULT);
						intent.putExtra(RESULT, false);
						Analytics.logEvent("Purchase-transaction-result", "result", "failure-invalid-signature");
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					};
				});
			}
    	}
    };
    
    public interface VerifyPurchaseSignatureListener {
    	public void onPurchaseSignatureVerified();
    	public void onPurchaseSignatureFailed();
    }
	
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		Utils.Log.d( "Consumption finished. Purchase: " + purchase + ", result: " + result);

		if (result.isSuccess()) {
			Utils.Log.d( "Consumption successful.");

			//if exports
			if (purchase.getSku().equals(getSKUwithKey(Product.KEY_EXPORT1())) || 
					purchase.getSku().equals(getSKUwithKey(Product.KEY_EXPORT10()))) {
				
				final Intent intent = new Intent(ACTION_IAB_RESULT);
				intent.putExtra(RESULT, true);

				// get plans request, send the intent only in onPostExecute
				Session.WebServiceRequest request = Session.getGetPlansRequest(); 
				Session.WebServiceAsyncTask task = new Session.WebServiceAsyncTask() {
					@Override
					protected void onPostExecute(WebServiceResponse result) {
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					};
				};
				task.execute(new Session.WebServiceRequest[]{request});
				
				
			}
		}
		else {
			// Every failed consume broadcasts false.
			Intent intent =  new Intent(ACTION_IAB_RESULT);
			intent.putExtra(RESULT, false);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}

		Utils.Log.d( "End consumption flow.");
	}
};
	
	/**
	 * Sends each owned, allowed product to the server. The ones it accepts are consumed, then the
	 * method waits for their results. It does nothing before setup or before an inventory exists.
	 */
	public void processPendingPurchases() {


		if (!getHelper().mSetupDone) return;
		if (lastInventory == null) return;
		
		ArrayList<Purchase> purchases = new ArrayList<Purchase>();
		for (String product : getAllowedProducts()) {
			if (lastInventory.hasPurchase(product)) {
				Purchase p = lastInventory.getPurchase(product);
				if (p != null) {
					// This makes a blocking network call, which is why the method runs on its own
					// thread.
					boolean verify = verifyDeveloperPayload(p);
	
					if (verify) {
					    Utils.Log.d( "Payload Verified");
						purchases.add(p);
					}
					else {
					    Utils.Log.d( "Payload Failed");
					}
				}
			}
		}
		if (purchases.size() < 1) {
			return;
		}

		// Counts one step per verified purchase. Any ACTION_IAB_RESULT broadcast, success or
		// failure, counts one step down.
		final CountDownLatch latch = new CountDownLatch(purchases.size());
					
		// register a receiver before sending the requests
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The receiver runs on the main thread, while the waiting thread only blocks in
				// await.
				synchronized (this) {
                    latch.countDown();
				}
			}
		};
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				new IntentFilter(ACTION_IAB_RESULT));

		for (Purchase p : purchases) {
			// Purchases of item type "subs" are never consumed here. Every other verified purchase
			// is.
			if (!p.getItemType().equals("subs")){
				
				try {
					getHelper().consumeAsync(p, mConsumeFinishedListener);
					
				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// Blocks this thread for at most 10 seconds. The receiver is then unregistered whether
			// or not the count reached zero.
			latch.await(10, TimeUnit.SECONDS);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}

		
	}
	
	public void buyPlan(final Activity act, String planID, String product) {
		if (getHelper().mSetupDone) {
			
			if (lastInventory != null) {
				// The existing purchase is only logged. It does not stop a new purchase flow.
				Purchase p = lastInventory.getPurchase(product);
				Utils.Log.d("buyPlan - p:"+p );
			}
			
			Utils.Log.d("buyPlan - launchPurchaseFlow()..." );
			try {
			// planID is passed as the extra data of the purchase. The result comes back under
			// request code RC_REQUEST.
			getHelper().launchPurchaseFlow(act, product, RC_REQUEST,
						mPurchaseFinishedListener, planID);
			} catch (IabHelper.IabAsyncInProgressException e){
				e.printStackTrace();
			}
		}
		else {
			Toast.makeText(getHelper().mContext, "Please connect to your Google account", Toast.LENGTH_SHORT).show();			
		}
	}
	public void buySubscription(final Activity act, String product) {
		
		if (getHelper().mSetupDone) {
			try {
			getHelper().launchSubscriptionPurchaseFlow(act, product, RC_REQUEST,
						mPurchaseFinishedListener, null);
			} catch (IabHelper.IabAsyncInProgressException e){
				e.printStackTrace();
			}
		}
		else {
			Toast.makeText(getHelper().mContext, "Please connect to your Google account", Toast.LENGTH_SHORT).show();			
		}
	}
	
	private void getProductInfos(Purchase p) {
		// Each call replaces the shared map, so the request must be built before the next call.
		map = new HashMap<String, String>();
		
		map.put("itemnumber", p.getSku());
		map.put("orderid", p.getOrderId());
		map.put("itemtype", p.getItemType());
		map.put("token", p.getToken());
		map.put("purchasestate", String.valueOf(p.getPurchaseState()));
		map.put("purchasetime", String.valueOf(p.getPurchaseTime()));
		map.put("payload", p.getDeveloperPayload());
		
		map.put("signeddata", p.getOriginalJson());
		map.put("signature", p.getSignature());
		
		// Reads lastInventory, which must be non-null at this point.
		SkuDetails details = lastInventory.getSkuDetails(p.getSku());
		if (details != null) {
			// The amount is in micros, so a price of 2.99 is sent as 2990000.
			map.put("amount",String.valueOf(details.getPriceAmountMicros()));
			map.put("itemname",details.getTitle());
			map.put("currency",details.getPriceCurrencyCode());
			map.put("price", details.getPrice());
		}
		
	}
	
	private boolean verifyDeveloperPayload(Purchase p) {
	    Utils.Log.d( "Verify Developer Payload Sync");

		// Looper.prepare throws if this thread already has a Looper, so it is only called when
		// there is none.
		if (Looper.myLooper() == null)
			Looper.prepare();
		
		getProductInfos(p);

		Session.WebServiceRequest request = Session.getPurchasePlanRequest(map);
		
		NetworkXMLTask xmlTask = new NetworkXMLTask(IabResponse.class, null);
		Object response = xmlTask.getSynchronously(request.toHttpGet());
		
		if(response instanceof IabResponse){
			IabResponse r = (IabResponse) response;
			// A purchase passes only when status is 0 and memorized transaction is 1. Any other
			// answer, including a response that is not an IabResponse, fails it.
			return r.getStatus() == 0 && r.getMemorizedTransaction() == 1;		
		}
		
		return false;
	}

	private void verifyPurchaseSignature(Purchase p, final VerifyPurchaseSignatureListener l) {
	    Utils.Log.d("Verify Developer Payload Async");
	    
	    getProductInfos(p);
		
		Session.WebServiceRequest request = Session.getPurchasePlanRequest(map);
		
		NetworkXMLTask xmlTask = new NetworkXMLTask(IabResponse.class, new NetworkTask.NetworkTaskCallbacks() {
			
			@Override
			public void onSuccess(Object result) {
				IabResponse r = (IabResponse) result;
				if(l != null){
					// Uses the same acceptance rule as verifyDeveloperPayload. A network error
					// also ends in onPurchaseSignatureFailed.
					if (r.getStatus() == 0 && r.getMemorizedTransaction() == 1) {
						l.onPurchaseSignatureVerified();
					}
					else {
						l.onPurchaseSignatureFailed();
					}
				}
					
			}

			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				if(l != null){
					l.onPurchaseSignatureFailed();
				}
			}
		});
		// The timeout is in milliseconds, so this is 30 seconds.
		xmlTask.setTimeOut(30000);
		xmlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.toHttpGet());
	}

	public IabHelper getHelper() {
		return mHelper;
	}

	public void setHelper(IabHelper mHelper) {
		this.mHelper = mHelper;
	}


}
