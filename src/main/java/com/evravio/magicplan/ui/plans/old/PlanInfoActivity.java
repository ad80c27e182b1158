/*
 * Shows a plan's info screen: it restores a serialized plan from the launching intent, passes its
 * id to the fragment declared in the layout, and makes the action-bar up arrow behave like back.
 */
package com.evravio.magicplan.ui.plans.old;

import android.os.Bundle;
import android.view.MenuItem;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.base.BaseActivity;

public class PlanInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry extras with a serialized plan under "plan"; if there are no
        // extras, getExtras() returns null and this line fails.
        PlanData planData = CoreUtils.deserializePlanData(getIntent().getExtras().getSerializable("plan"));
        // This fragment comes from the layout inflated above, so setContentView must run first.
        PlanInfoFragment fragment = (PlanInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_plan_info);
        fragment.setPlan(planData.getPlanId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports this id.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "PlanInfoStats::Show";
    }
}
