/*
 * Hosts the send-to fragment and passes it the send click, the back key while its web view has
 * history, and purchase results. A successful result for request code 5 refreshes plans, first
 * consuming a token for the fragment's plan when the result asks for it. Once plans arrive, an
 * activated plan moves the fragment on to account selection.
 */
package com.evravio.magicplan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.util.Session;

public class SendToActivity extends BaseActivity
{
	public static final String TAG = "SendToActivity";

	/**
	 * Found in onCreate from R.id.fragment1; the other methods assume it is there.
	 */
	SendToFragment mFragment;

	/**
	 * Kept from the last result that carried data; a null intent leaves the previous value.
	 */
	private boolean mustConsume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendto);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mFragment = (SendToFragment)getSupportFragmentManager().findFragmentById(R.id.fragment1);
	}

	public void onSend(View v) {
		mFragment.onSend(v);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				break;
			default:
				break;
		}

		// Returns true for every item, handled or not.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;

		// Back key navigates inside the web view history first
		if (mFragment.webview != null && keyCode == android.view.KeyEvent.KEYCODE_BACK && mFragment.webview.canGoBack()) {
			mFragment.webview.goBack();
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null)
			mustConsume = (data.getExtras().getBoolean("mustConsume"));

		// refresh the plans list and continue with account selection
		if (requestCode == 5 && resultCode == RESULT_OK && !mustConsume)
		{
			GetPlansAfterPurchase();
		}

		else if (requestCode == 5 && resultCode == RESULT_OK && mustConsume) // consume the token
		{
			Session.ConsumeTokenTask consumeTokenTask = new Session.ConsumeTokenTask (mFragment.mPlan, new Session.OnPlanPurchasedListener() {
				@Override
				public void onSuccess() {
					GetPlansAfterPurchase();
				}

				// If consuming fails, nothing follows and plans are not refreshed.
				@Override
				public void onError (int error)
				{

				}
			});
			consumeTokenTask.execute();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void GetPlansAfterPurchase() {
		// The spinner stays up until plan info arrives.
		showProgress(true);
		Session.GetPlansTask getPlansTask = new Session.GetPlansTask(new Session.OnCloudGetPlansListener()
		{
			@Override
			public void onPlansInfoReceived() {
				showProgress(false);
				if (Session.isPlanActivated(mFragment.mPlan))
					mFragment.SelectAccountAndContinue();
			}
		});
		getPlansTask.execute();
	}
}
