/*
 * Actions a plan page reports to its host activity, each identified by plan name.
 */
package com.evravio.magicplan.plans.myplans;

public interface MyPlanCallbacks {

	public void onEditPlan(String planName);
	
	public void onDuplicatePlan(String planName);
	
	public void onExportPlan(String planName);
	
	public void onDeletePlan(String planName);
}
