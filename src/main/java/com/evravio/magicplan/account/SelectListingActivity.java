/*
 * Activity that only inflates the select-listing layout when created and adds no logic of its own.
 */
package com.evravio.magicplan.account;

import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;

public class SelectListingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_listing);
	}
}
