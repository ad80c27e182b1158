package com.evravio.magicplan.plans;

import android.view.View;

/**
 * Implemented by the host of NewPlanOptionsFragment: the new-plan button and the plan types the
 * options offer. Each takes the View that was clicked.
 */
public interface NewPlanCallBacks {

	public void onNewPlan(View v);

	public void onNewPlanResidential(View v);

	public void onNewPlanCommercial(View v);
}
