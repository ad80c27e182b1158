package com.evravio.magicplan.plans.description;

import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.sdk.model.PlanType;
import com.evravio.magicplan.ui.capture.interfaces.NewRoomCallBacks;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;

/**
 * Hosts the description of a plan: an existing plan handed over as the "plan" extra, or a new plan
 * made in the plan store for the "PlanType" extra (sdk.model.PlanType) of the home screen's
 * new-plan options. The title is the plan's name, or its type for a plan without a name.
 */
public class PlanDescriptionActivity extends HelpBaseActivity implements PlanDescriptionCallBacks, NewRoomCallBacks {

	private Plan plan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plans_description);

		Bundle extras = getIntent().getExtras();
		plan = extras != null ? (Plan) extras.getSerializable("plan") : null;
		if (plan == null) {
			PlanType type = extras != null ? (PlanType) extras.getSerializable("PlanType") : null;
			if (type == null) {
				type = PlanType.PlanTypeResidential;
			}
			// Both enums list none, residential and commercial in that order.
			plan = PlanManager.loadPlan(PlanManager.createPlan(Plan.PlanType.values()[type.ordinal()]));
		}

		String name = plan.getName();
		if (name != null && !name.isEmpty()) {
			setTitle(name);
		} else {
			setTitle(plan.getType() == Plan.PlanType.PMPlanTypeCommercial ? R.string.Commercial : R.string.Residential);
		}

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.plan_description_container, new PlanDescriptionFragment()).commit();
		}
	}

	@Override
	public Plan getPlan() {
		return plan;
	}

	/** The description's add row: a room on a new floor, made in the room preparation screen. */
	@Override
	public void onAddRoomRequest(Floor floor) {
		((PlanDescriptionFragment) getSupportFragmentManager().findFragmentById(R.id.plan_description_container)).addFloor();
	}

	@Override
	public void onCancel() {
		getSupportFragmentManager().popBackStack();
	}

	// The description shows no new-room options, so these requests never come here.
	@Override
	public void onFreeFormRoomRequest() {
	}

	@Override
	public void onSquareRoomRequest() {
	}

	@Override
	public void onNewFillerRoom() {
	}

	@Override
	public void onNewFillerWall() {
	}
}
