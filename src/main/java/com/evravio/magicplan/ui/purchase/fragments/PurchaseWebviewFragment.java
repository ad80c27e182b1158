/*
 * Shows a PayPal checkout page in a WebView by posting form parameters taken from the fragment's
 * arguments, and tells the host activity when the flow ends. onAttach stores the activity as the
 * callback, and onCreateView configures the WebView and starts the POST. The inner client shows
 * the host's progress indicator while each page loads. When a loading URL names a floor plan page,
 * the client refreshes the plan list through a web service task, and only after that task ends
 * does it call onPaypalPaymentFinished.
 */
package com.evravio.magicplan.ui.purchase.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;

import org.apache.http.util.EncodingUtils;

public class PurchaseWebviewFragment extends BaseFragment {

	private WebView mWebview;
	private PurchaseWebviewFragment.PurchaseWebviewInterface purchaseWebviewInterface;

	public interface PurchaseWebviewInterface {
		void onPaypalPaymentFinished();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_account_plan_purchase_webview, container, false);
		mWebview = (WebView) mainView.findViewById(R.id.webviewPurchase);

		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setSupportZoom(true);
		mWebview.getSettings().setUseWideViewPort(true);
		mWebview.getSettings().setBuiltInZoomControls(false);
		mWebview.setWebViewClient(new CustomWebViewClient());

		// The arguments bundle must hold the PARAMS string, which becomes the request body of the
		// POST below.
		byte[] params = EncodingUtils.getBytes(getArguments().getString("PARAMS"), "BASE64");

		// Debug builds post to the PayPal sandbox, and all other builds post to the live site.
		if (MPApplication.isDebug()) {
			mWebview.postUrl("https://www.sandbox.paypal.com/cgi-bin/webscr", params);
		} else {
			mWebview.postUrl("https://www.paypal.com/cgi-bin/webscr", params);
		}
		return mWebview;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This throws ClassCastException if the host activity does not implement the interface.
		purchaseWebviewInterface = ((PurchaseWebviewFragment.PurchaseWebviewInterface) activity);
	}

	private class CustomWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The progress indicator is touched only while the fragment is attached and the host
			// reports that it is running, and the host is cast to BaseActivity.
			boolean showProgress = getActivity() != null && ((BaseActivity) getActivity()).isUpAndRunning();
			if (showProgress) {
				((BaseActivity) getActivity()).showProgress(true);
			}

			// Reaching the floor plan page ends the payment flow: reload the plans, then notify
			if (url.toLowerCase().contains("floorplan.php".toLowerCase())
					|| url.toLowerCase().contains("floorplans.php".toLowerCase())) {

				WebServiceRequest wsReq = Session.getGetPlansRequest();
				// The callback runs after the request ends, whatever the response holds. Each
				// matching page start launches its own task.
				WebServiceAsyncTask plansTask = new WebServiceAsyncTask() {
					@Override
					protected void onPostExecute(WebServiceResponse webServiceResponse) {
						purchaseWebviewInterface.onPaypalPaymentFinished();
					}
				};
				plansTask.execute(wsReq);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load every navigation itself.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			boolean showProgress = getActivity() != null && ((BaseActivity) getActivity()).isUpAndRunning();
			if (showProgress) {
				((BaseActivity) getActivity()).showProgress(false);
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		logEvent("PurchaseWeb::Show");
	}

	public WebView getWebview() {
		return mWebview;
	}
}
