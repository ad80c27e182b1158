/*
 * Shows the floor types from FloorAdapter below a header row and returns the tapped value either
 * straight to a target fragment through onActivityResult with request code 100, or as the activity
 * result when the fragment closes. onCreate reads the current floor type and the plan from the
 * arguments. onCreateView builds the list, header and adapter, and onViewCreated relies on that
 * adapter to check the current type's row. When a duplicate-floor argument is present and the plan
 * is activated, the header also offers a plan picker that opens PlanSelectionFragment, which sends
 * the chosen plan id and name back through onActivityResult.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.capture.adapters.FloorAdapter;
import com.evravio.magicplan.util.FragmentsSliderUtil;

/**
 * Fragment Floor list.
 */
public class FloorTypeSelectionFragment extends BaseFragment {
    private ListView mListView;
    private FloorAdapter mAdapter;
    private PlanData mPlan;
    /**
     * Stays null until a type is known or tapped, and canCloseFragment then reports
     * RESULT_CANCELED.
     */
    private @Nullable Integer mSelectedFloorType = null;
    /**
     * Starts as the plan's own id and is replaced by the plan picker's result. The adapter removes
     * existing floors only while it equals the plan's id.
     */
    private @Nullable String mSelectedPlanId;
    private @Nullable String mSelectedPlanName;
    private TextView mSelectedPlanTextView;
    /**
     * PlanSelectionFragment sends its result with this same code, so onActivityResult can
     * recognise it.
     */
    public static final int REQUEST_CODE_PLAN_SELECTION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current floor type is read only when a target fragment exists.
            if (getTargetFragment() != null) {
                mSelectedFloorType = CoreUtils.deserializeFloorType(getArguments().getSerializable("EXTRA_FLOOR_TYPE")).swigValue();
            }
            mPlan = CoreUtils.deserializePlanData(getArguments().getSerializable("plan"));
            if (mPlan != null) {
                mSelectedPlanId = mPlan.getPlanId();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSelectedFloorType != null) {
            // The index already counts the header row, so it is used as the ListView position
            // unchanged.
            int index = mAdapter.getSelectedFloorIndex();
            mListView.setSelection(index);
            mListView.setItemChecked(index, true);
            logEvent("CaptureFloorType::Show", "SelectedId", Integer.toString(mSelectedFloorType));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mListView = new ListView(getLifecycleActivity());
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        View header = inflater.inflate(R.layout.fragment_floor_selection_list_header, mListView, false);
        // The plan picker appears only for a duplicate-floor request on a plan activated in the
        // session.
        if (getArguments() != null && getArguments().getSerializable("EXTRA_DUPLICATE_FLOOR") != null && Session.isPlanActivated(mPlan.getPlanId()))
        {
            header.findViewById(R.id.duplicate_into_plan_title).setVisibility(View.VISIBLE);
            View planSelectionLayout = header.findViewById(R.id.duplicate_into_plan_layout);
            mSelectedPlanTextView = header.findViewById(R.id.selected_plan_text_view);
            // The picked name is kept when the view is rebuilt after returning from the picker.
            // Before any pick, the plan's own name is shown.
            mSelectedPlanTextView.setText(mSelectedPlanName == null ? mPlan.getName() : mSelectedPlanName);
            planSelectionLayout.setVisibility(View.VISIBLE);
            planSelectionLayout.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(PlanSelectionFragment.EXTRA_SELECTED_PLAN_ID, mSelectedPlanId);
                PlanSelectionFragment fragment = new PlanSelectionFragment();
                fragment.setArguments(bundle);
                // Setting the target lets the picker call onActivityResult on this fragment
                // directly.
                fragment.setTargetFragment(FloorTypeSelectionFragment.this, REQUEST_CODE_PLAN_SELECTION);
                FragmentsSliderUtil.replaceFragment(getLifecycleActivity(), fragment, true, true, R.id.one_fragment_container);
            });
        }
        mListView.addHeaderView(header);

        // Built with the id current when the view is created. After another plan is picked, the
        // ids differ and all floor types are offered.
        mAdapter = new FloorAdapter(getLifecycleActivity(), mPlan, mSelectedPlanId, mSelectedFloorType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header, so a tap at position 3 reads adapter item 2.
                if (position > 0 && getLifecycleActivity() != null) {
                    // Values must be numeric strings, because parseInt throws otherwise.
                    mSelectedFloorType = Integer.parseInt(mAdapter.getItem(position - 1).getValue());
                    if (getTargetFragment() != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("EXTRA_FLOOR_TYPE", mSelectedFloorType);
                        // The target must recognise request code 100. Popping the back stack then
                        // removes this fragment.
                        getTargetFragment().onActivityResult(100, Activity.RESULT_OK, returnIntent);
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        // Without a target, the tapped type stays in mSelectedFloorType for
                        // canCloseFragment to report.
                        getLifecycleActivity().onBackPressed();
                    }
                }
            }
        });
        return mListView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PLAN_SELECTION && resultCode == Activity.RESULT_OK) {
            mSelectedPlanId = data.getStringExtra(PlanSelectionFragment.EXTRA_SELECTED_PLAN_ID);
            mSelectedPlanName = data.getStringExtra(PlanSelectionFragment.EXTRA_SELECTED_PLAN_NAME);
            // This request comes only from the header picker, which is also where
            // mSelectedPlanTextView is assigned.
            mSelectedPlanTextView.setText(mSelectedPlanName);

        }
    }

    /**
     * Always allows closing. It echoes the duplicate-floor argument and the target plan id back
     * with the chosen floor type.
     */
    @Override
    public boolean canCloseFragment() {
        if (getLifecycleActivity() != null) {
            if (mSelectedFloorType != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("EXTRA_FLOOR_TYPE", mSelectedFloorType);
                returnIntent.putExtra("EXTRA_DUPLICATE_FLOOR", getArguments() != null ? getArguments().getSerializable("EXTRA_DUPLICATE_FLOOR") : null);
                returnIntent.putExtra(PlanSelectionFragment.EXTRA_SELECTED_PLAN_ID, mSelectedPlanId);
                getLifecycleActivity().setResult(Activity.RESULT_OK, returnIntent);
            } else {
                getLifecycleActivity().setResult(Activity.RESULT_CANCELED);
            }
        }
        return true;
    }
}
