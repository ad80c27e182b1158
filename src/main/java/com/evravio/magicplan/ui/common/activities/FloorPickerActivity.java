/*
 * Shows the floor names offered by the symbol manager's floor field, lets the user pick one, and
 * returns the choice to the caller as an activity result. onCreate reads the plan, room option and
 * preselected floor from the launching intent, decides whether to hide floor names the plan
 * already uses, and fills the adapter through getFloorList. Tapping the plan label opens a plan
 * picker, and its result in onActivityResult switches selectedPlanId and rebuilds the list. The
 * adapter calls back onFloorTypeSelected, which writes the floor, its serialized type and the plan
 * id into the result and finishes.
 */
package com.evravio.magicplan.ui.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.adapter.FloorPickerAdapter;
import com.evravio.magicplan.ui.common.interfaces.IFloorTypeSelectedListener;

import java.util.ArrayList;

public class FloorPickerActivity extends BaseActivity implements IFloorTypeSelectedListener {
    @BindView(R.id.floorPickerRecycler)
    RecyclerView floorPickerRecycler;
    @BindView(R.id.planLabel)
    TextView planLabel;
    @BindView(R.id.planPickerLayout)
    ViewGroup planPickerLayout;

    public static final String EXTRA_SELECTED_FLOOR = "EXTRA_SELECTED_FLOOR";
    public static final String EXTRA_PLAN = "EXTRA_PLAN";
    public static final String EXTRA_FIELD = "EXTRA_FIELD";
    public static final String EXTRA_DUPLICATE_FLOOR = "EXTRA_DUPLICATE_FLOOR";
    public static final String EXTRA_FLOOR_TYPE = "EXTRA_FLOOR_TYPE";
    public static final int REQUEST_SELECT_PLAN = 1000;

    private FloorPickerAdapter adapter;
    /**
     * Plan read from EXTRA_PLAN, null when that extra is absent; the duplicate-floor branch of
     * onCreate and onActivityResult read it without a null check, so callers sending
     * EXTRA_DUPLICATE_FLOOR must also send EXTRA_PLAN.
     */
    private PlanData currentPlan;
    /**
     * Starts as the passed plan's id, is replaced by the plan picker's answer, and is both
     * returned with the chosen floor and handed to the plan picker as its preselection.
     */
    private String selectedPlanId;

    private String roomOption;

    /**
     * When true, getFloorList drops floor names that currentPlan already has.
     */
    private boolean shouldFilterFloors;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.string.Floor, true);
        setContentView(R.layout.activity_floor_picker);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_PLAN)) {
            currentPlan = CoreUtils.deserializePlanData(intent.getSerializableExtra(EXTRA_PLAN));
            selectedPlanId = currentPlan.getPlanId();
        }
        if (intent.hasExtra("EXTRA_ROOM_OPTION")) {
            roomOption = intent.getStringExtra("EXTRA_ROOM_OPTION");
        }
        // && binds tighter than ||, so filtering is on for the import-draw room option, or
        // whenever EXTRA_DUPLICATE_FLOOR is present whatever the room option.
        shouldFilterFloors = (roomOption != null && roomOption.equals("ROOM_OPTION_IMPORT_DRAW") || intent.hasExtra(EXTRA_DUPLICATE_FLOOR));

        adapter = new FloorPickerAdapter(this);

        if (intent.hasExtra(EXTRA_SELECTED_FLOOR)) {
            adapter.setSelectedFloor(intent.getStringExtra(EXTRA_SELECTED_FLOOR));
        }
        if (intent.hasExtra(EXTRA_DUPLICATE_FLOOR)) {
            // The plan picker row appears only for a plan the session has activated; the label is
            // set either way so it names the current plan.
            if (Session.isPlanActivated(currentPlan.getPlanId())) {
                planPickerLayout.setVisibility(View.VISIBLE);
            }
            planLabel.setText(currentPlan.identification().getName());
        }
        adapter.setFloorList(getFloorList(shouldFilterFloors));
        floorPickerRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous plan and list in place.
        if (requestCode == REQUEST_SELECT_PLAN && resultCode == Activity.RESULT_OK && data != null) {
            selectedPlanId = data.getStringExtra("EXTRA_SELECTED_PLAN_ID");
            planLabel.setText(data.getStringExtra("EXTRA_SELECTED_PLAN_NAME"));
            // Filtering now follows the target plan and overrides the value set in onCreate:
            // picking the current plan again hides its used floor names, while picking another
            // plan lists every floor.
            shouldFilterFloors = selectedPlanId.equals(currentPlan.getPlanId());
            adapter.setFloorList(getFloorList(shouldFilterFloors));
        }
    }

    /**
     * Returns an empty list when the symbol manager or its floor field is missing. Values are the
     * floor field's entries filtered for the app mode of PMPlanTypeNone with an empty filter
     * string.
     */
    private ArrayList<FieldValue> getFloorList(boolean filterFloors) {
        ArrayList<FieldValue> floorList = new ArrayList<>();

        SymbolManager mgr = SymbolManager.get();
        if (mgr != null) {
            Field f = mgr.getField(swig.getFieldFloor());
            if (f != null) {
                FieldValueVector values = f.getFilteredValues(PlanIdentification.GetAppMode(PMPlanType.PMPlanTypeNone), "");
                ArrayList<String> planFloorNames = new ArrayList<>();
                // planFloorNames stays empty when filtering is off, no plan is loaded or the plan
                // has no floors, and an empty list makes the loop below keep every value.
                if (filterFloors && currentPlan != null) {
                    for (int i = 0; i < currentPlan.getFloorCount(); i++) {
                        planFloorNames.add(currentPlan.getFloorAt(i).getName());
                    }
                }
                for (int i = 0; i < values.size(); i++) {
                    // Each value's name in the current language is matched exactly against the
                    // plan's floor names; with plan floors Ground and Attic and values Ground,
                    // First, Attic, only First is kept.
                    if (planFloorNames.size() > 0) {
                        // Skip floor names the plan already uses
                        String flName = new FieldValue(values.get(i)).fetchName(Localization.LanguageCode()).getSecond();
                        if (!planFloorNames.contains(flName)) {
                            floorList.add(new FieldValue(values.get(i)));
                        }
                    } else {
                        floorList.add(new FieldValue(values.get(i)));
                    }
                }
            }
        }
        return floorList;
    }

    /**************************************************************************
     * IFloorTypeSelectedListener implementation
     **************************************************************************/

    @Override
    public void onFloorTypeSelected(String fieldValue, FloorType floorType) {
        // Reuses the launching intent when there is one, so the result carries every original
        // extra, with EXTRA_SELECTED_FLOOR overwritten by the new choice.
        Intent intent = new Intent();
        if (getIntent() != null) {
            intent = getIntent();
        }
        intent.putExtra(EXTRA_SELECTED_FLOOR, fieldValue);
        intent.putExtra(EXTRA_FLOOR_TYPE, CoreUtils.serializedFloorType(floorType));
        // The plan id is returned only when a plan was passed in, even though selectedPlanId may
        // have been changed by the plan picker.
        if (currentPlan != null)
            intent.putExtra("EXTRA_SELECTED_PLAN_ID", selectedPlanId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onExpandedModeChanged() {
        // The adapter flips its own "See more" row and redraws; the screen has nothing to change.
    }


    @OnClick(R.id.planLabel)
    public void onPlanLabelClick() {
        // The current selection preselects the plan picker; its answer comes back through
        // onActivityResult under REQUEST_SELECT_PLAN.
        Intent intent = new Intent(this, PlanPickerActivity.class);
        intent.putExtra("EXTRA_SELECTED_PLAN_ID", selectedPlanId);
        startActivityForResult(intent, REQUEST_SELECT_PLAN);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "CaptureFloorType::Show";
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }
}
