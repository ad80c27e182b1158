/*
 * Runs the home screen: onCreate inflates the layout, highlights the new-plan button and widens
 * the account and settings rows to two thirds of the screen. Click handlers open the account,
 * plans and preferences screens. Tapping new plan clears the highlight and slides up a plan-type
 * options fragment. Picking residential or commercial logs an analytics event with an incremented
 * plan counter, pops that fragment off the back stack and opens the plan description screen with
 * the chosen PlanType extra. Cancel pops the fragment without opening anything.
 */
package com.evravio.magicplan.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evravio.magicplan.ui.account.activities.AccountActivity;
import com.evravio.magicplan.R;
import com.evravio.magicplan.plans.NewPlanCallBacks;
import com.evravio.magicplan.plans.NewPlanOptionsFragment;
import com.evravio.magicplan.plans.description.PlanDescriptionActivity;
import com.evravio.magicplan.plans.myplans.MyPlansActivity;
import com.evravio.magicplan.ui.prefs.activities.PrefsActivity;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.sdk.model.PlanType;
import com.evravio.magicplan.network.CloudRequest;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.ViewHighlighter;

public class HomeActivity extends HelpBaseActivity implements NewPlanCallBacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        LinearLayout myAccount = findViewById(R.id.my_account);
        LinearLayout settings = findViewById(R.id.settings);
        
        // The same key string is passed to unhighlight in onNewPlan, so both calls must keep it
        // identical.
        ViewHighlighter.highlight(findViewById(R.id.new_plan), "HomeActivity.NewPlan", this);

        // Two thirds of the screen width, truncated to whole pixels; for example a 1080-pixel
        // screen gives 712.8, stored as 712.
        int lWidth = (int)(DisplayInfoUtil.getScreenWidth() * 0.66f);
        LinearLayout.LayoutParams lpMyAccount = (LinearLayout.LayoutParams)myAccount.getLayoutParams();
        LinearLayout.LayoutParams lpSettings = (LinearLayout.LayoutParams)settings.getLayoutParams();
        lpMyAccount.width = lWidth;
        lpSettings.width = lWidth;
        // The edited params are set back on each view so the width change takes effect.
        myAccount.setLayoutParams(lpMyAccount);
        settings.setLayoutParams(lpSettings);
        
        // Shows the API domain as a long toast only when it equals the development domain.
        if(CloudRequest.API_DOMAIN.equals("dev.company.example")) {
        	Toast.makeText(this, CloudRequest.API_DOMAIN, Toast.LENGTH_LONG).show();
        }
    }
    
    public void onCancelNewPlan(View v) {
    	getSupportFragmentManager().popBackStack();
    }

    public void myAccount(View v) {
        startActivity(new Intent(this, AccountActivity.class));
    }

    public void onMyPlans(View v) {
        Intent intent = new Intent(this, MyPlansActivity.class);
        startActivity(intent);
    }

    public void settings(View v) {
        startActivity(new Intent(this, PrefsActivity.class));
    }

    @Override
    public void onNewPlanResidential(View v) {
        Analytics.logEvent("NewPlan", "type", "residential", "count",""+Preferences.incrementNewPlansCount(this));
    	// Removes the options fragment added by onNewPlan before leaving for the description
    	// screen.
    	getSupportFragmentManager().popBackStack();

        Intent intent = new Intent(this, PlanDescriptionActivity.class);
        intent.putExtra("PlanType", PlanType.PlanTypeResidential);
        startActivity(intent);
    }

    @Override
    public void onNewPlanCommercial(View v) {
        Analytics.logEvent("NewPlan", "type", "commercial", "count", ""+Preferences.incrementNewPlansCount(this));

        getSupportFragmentManager().popBackStack();

        Intent intent = new Intent(this, PlanDescriptionActivity.class);
        intent.putExtra("PlanType", PlanType.PlanTypeCommercial);
        startActivity(intent);
    }

    @Override
    public void onNewPlan(View v) {
        ViewHighlighter.unhighlight(findViewById(R.id.new_plan), "HomeActivity.NewPlan", this);

        NewPlanOptionsFragment fragment = new NewPlanOptionsFragment();
        FragmentsSliderUtil.addFragmentFromBottom(this, fragment, true, true, R.id.bottom_fragment_container);
    }
}
