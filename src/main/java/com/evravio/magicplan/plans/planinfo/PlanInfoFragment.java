/*
 * Shows a plan's summary: total surface in the chosen unit system, counts of bedrooms, rooms,
 * bathrooms and windows, the plan date, and an expandable list of floors and symbol categories.
 * onCreateView only links the controls; setPlan fills them, so it must be called after the view
 * exists. setPlan computes the plan statistics and symbol statistics, builds a new adapter from
 * them and expands every group.
 */
package com.evravio.magicplan.plans.planinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evravio.magicplan.basecomponents.BaseFragment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Stats;
import com.evravio.magicplan.core.model.SymbolStats;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

public class PlanInfoFragment extends BaseFragment {

	private ExpandableListView mListView;
	private PlanInfoAdapter mPlanInfoAdapter;
	private TextView mSurface;
	private TextView mBedrooms;
	private TextView mRooms;
	private TextView mBathrooms;
	private TextView mWindow;
	private TextView mDate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is not attached here; the container only supplies layout parameters.
		ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_plan_info, container, false);
		//-------------------------------------
    	//  Link view controls
    	//-------------------------------------
		mSurface = (TextView) mainView.findViewById(R.id.surface);
		mBedrooms = (TextView) mainView.findViewById(R.id.bedrooms);
		mRooms = (TextView) mainView.findViewById(R.id.rooms);
		mBathrooms = (TextView) mainView.findViewById(R.id.bathrooms);
		mDate = (TextView) mainView.findViewById(R.id.date);
		mWindow = (TextView) mainView.findViewById(R.id.windows);
		mListView = (ExpandableListView) mainView.findViewById(R.id.exp_listview);
		
	    return mainView;
	}

	public void setPlan(Plan plan) {
		// Stats gives the room and window counts shown below, and SymbolStats groups the plan's
		// symbols by category for the list.
		Stats stats = plan.getPlanStats();
		SymbolStats symbolsStats = new SymbolStats(plan);

		//-------------------------------------
    	//  Populate info
    	//-------------------------------------
		// Unit system 1 is metric
		boolean metric = Preferences.getUnitSystem() == 1;
		// Surface is taken as square metres and converted for non-metric display, then rounded to
		// a whole number.
		double surface = (metric)? plan.getSurface() :
			plan.getSurface() * Utils.m2Toft2(1);
		String unit = (metric)? getString(R.string.m2) :
			getString(R.string.ft2);
		
		// Update surface
		String s = String.format("%.0f %s", surface, unit); //$NON-NLS-1$
		mSurface.setText(s);
		
		// Update rooms types counts
		mBedrooms.setText(String.format("%d %s", stats.bedrooms, getString(R.string.bedrooms))); //$NON-NLS-1$
		mRooms.setText(String.format("%d %s", stats.rooms, getString(R.string.rooms))); //$NON-NLS-1$
		mBathrooms.setText(String.format("%d %s", stats.bathrooms, getString(R.string.bathrooms))); //$NON-NLS-1$
		mWindow.setText(String.format("%d %s", stats.windows, getString(R.string.windows))); //$NON-NLS-1$
		
		// Update date
		mDate.setText(plan.getDate());
		
		//-------------------------------------
    	//  Populate ExpandableListView
    	//-------------------------------------
		mPlanInfoAdapter = new PlanInfoAdapter(getActivity(), plan, symbolsStats);
		mListView.setAdapter(mPlanInfoAdapter);
		
		// Expand every group
		for (int i = 0; i < mPlanInfoAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}

	}
	
}
