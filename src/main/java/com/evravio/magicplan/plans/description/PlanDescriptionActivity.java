package com.evravio.magicplan.plans.description;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.capture.FloorSelectionFragment;
import com.evravio.magicplan.capture.RoomTypeAndFloorCallBacks;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.util.FragmentsSliderUtil;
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
public class PlanDescriptionActivity extends HelpBaseActivity implements PlanDescriptionCallBacks, NewRoomCallBacks, RoomTypeAndFloorCallBacks {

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

	/** The description's add row: a room on a new floor, of the type picked, made in the room preparation screen. */
	@Override
	public void onAddRoomRequest(Floor floor) {
		Bundle args = new Bundle();
		args.putSerializable("planType", plan.getType());
		args.putSerializable("plan", plan);
		FragmentsSliderUtil.replaceFragment(this, Fragment.instantiate(this, FloorSelectionFragment.class.getName(), args), true, false, R.id.bottom_fragment_container);
	}

	@Override
	public void onFloorSet(int floorValue) {
		getSupportFragmentManager().popBackStack();
		((PlanDescriptionFragment) getSupportFragmentManager().findFragmentById(R.id.plan_description_container)).addFloor(floorValue);
	}

	/** A floor row's Duplicate: the copy, on the floor picked, joins the plan and its list. */
	@Override
	public void onFloorTypeSet(int floorValue, Floor floorToDuplicate) {
		plan.addFloorWithType(plan.duplicateFloor(floorToDuplicate), floorValue);
		plan.save();
		((BaseAdapter) ((ListView) findViewById(R.id.floors)).getAdapter()).notifyDataSetChanged();
	}

	// The floor picker is the only picker this screen shows: no room type or label is asked.
	@Override
	public void onRoomTypeSet(Room room, String roomType) {
	}

	@Override
	public void onCustomRoomLabel(String text) {
	}

	@Override
	public int getRoomFloor() {
		return 0;
	}

	@Override
	public String getRoomType() {
		return null;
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
