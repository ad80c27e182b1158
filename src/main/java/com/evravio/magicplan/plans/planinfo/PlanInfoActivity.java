/*
 * Shows the summary of a plan passed in the intent extras under "plan", by handing it to the info
 * fragment declared in the activity's layout.
 */
package com.evravio.magicplan.plans.planinfo;

import android.os.Bundle;
import android.view.MenuItem;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.core.model.Plan;

public class PlanInfoActivity extends HelpBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_info_old);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    	Plan plan = (Plan) getIntent().getExtras().getSerializable("plan"); //$NON-NLS-1$
    	// The fragment exists only after setContentView inflates the layout, so this lookup and
    	// setPlan must come after it.
    	PlanInfoFragment fragment = (PlanInfoFragment) 
    			getSupportFragmentManager().findFragmentById(R.id.fragment_plan_info);
    	fragment.setPlan(plan);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home goes back; every item, handled or not, is reported as consumed.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}
}
