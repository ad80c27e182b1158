/*
 * Lists the plan store's plans in a ListView and opens a tapped one in PlanDescriptionActivity.
 * onResume rebuilds two parallel lists each time: planIds, which the click listener reads, and the
 * names the adapter shows, so a row's position indexes both.
 */
package com.evravio.magicplan.plans.myplans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.plans.description.PlanDescriptionActivity;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's plans by name, as the plan store lists them; tapping one opens its description.
 */
public class MyPlansActivity extends HelpBaseActivity {

	private ListView plansList;
	/**
	 * Plan ids in row order, refilled in onResume alongside the names, so row n opens
	 * planIds.get(n).
	 */
	private final List<String> planIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plans_myplans);

		plansList = (ListView) findViewById(R.id.plans_list);
		plansList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openPlan(planIds.get(position));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listed again on each resume, so plans made or removed meanwhile show.
		PlanManager.listPlans();
		planIds.clear();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < PlanManager.getPlansCount(); i++) {
			String planId = PlanManager.getPlanAt(i);
			// A null id is left out of both lists, keeping positions aligned; with ids a, null, c
			// the rows show a and c at positions 0 and 1.
			if (planId != null) {
				planIds.add(planId);
				names.add(PlanManager.getPlanName(planId));
			}
		}
		// A fresh adapter on each resume replaces the previous rows.
		plansList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	public void openPlan(String planId) {
		Intent intent = new Intent(this, PlanDescriptionActivity.class);
		// The whole loaded plan goes as the "plan" extra; PlanDescriptionActivity makes a new plan
		// only when that extra is null.
		intent.putExtra("plan", PlanManager.loadPlan(planId));
		startActivity(intent);
	}
}
