package com.evravio.magicplan.plans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;

/**
 * The new-plan options (residential or commercial) that slide up over the home screen; a chosen
 * option goes to the host's NewPlanCallBacks. The cancel button calls the host's onCancelNewPlan
 * through its layout's android:onClick.
 */
public class NewPlanOptionsFragment extends Fragment {

	private NewPlanCallBacks newPlanCallBacks;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement NewPlanCallBacks.
		newPlanCallBacks = (NewPlanCallBacks) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_plans_new_plan_options, container, false);
		view.findViewById(R.id.new_plan_residential).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPlanCallBacks.onNewPlanResidential(v);
			}
		});
		view.findViewById(R.id.new_plan_commercial).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPlanCallBacks.onNewPlanCommercial(v);
			}
		});
		return view;
	}
}
