package com.evravio.magicplan.plans.description;

import com.evravio.magicplan.core.model.Plan;

/**
 * Implemented by the host of PlanDescriptionFragment: the plan being described.
 */
public interface PlanDescriptionCallBacks {

	public Plan getPlan();
}
