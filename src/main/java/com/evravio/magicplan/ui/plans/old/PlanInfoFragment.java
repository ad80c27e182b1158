/*
 * Shows a statistics screen for one plan. onCreateView inflates the layout, binds the annotated
 * views through ButterKnife and, when the arguments hold a plan id, calls setPlan. setPlan looks
 * the plan up in the PlanManager singleton and has it fill a FloorInformation with totals. It then
 * writes formatted areas, volume, perimeter and counts into the bound TextViews and feeds a flat
 * list of floors and rooms to the RecyclerView. The bound views exist only between onCreateView
 * and onDestroyView, so setPlan must run inside that window.
 */
package com.evravio.magicplan.ui.plans.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorInformation;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanInfoFragment extends BaseFragment {

    /********************
     * Public Constants *
     ********************/
    public static final String EXTRA_PLAN_ID = "plan_id";
    public static final String EXTRA_SHOW_ONBOARDING = "EXTRA_SHOW_ONBOARDING";

    /*******************
     * Private members *
     *******************/
    private PlanData planData;
    /**
     * Returned by ButterKnife.bind and nulled after use, so onDestroyView unbinds at most once (a
     * second unbind throws IllegalStateException).
     */
    private Unbinder unbinder;

    @BindView(R.id.surfaceWithWallsValue)
    TextView surfaceWithWallsValue;
    @BindView(R.id.surfaceWithoutWallsValue)
    TextView surfaceWithoutWallsValue;
    @BindView(R.id.surfaceWithInteriorWallsValue)
    TextView surfaceWithInteriorWallsValue;
    @BindView(R.id.surfaceAboveGradeLivingAreaLabel)
    TextView surfaceAboveGradeLivingAreaLabel;
    @BindView(R.id.surfaceAboveGradeLivingAreaValue)
    TextView surfaceAboveGradeLivingAreaValue;
    @BindView(R.id.surfaceBelowGradeLivingAreaLabel)
    TextView surfaceBelowGradeLivingAreaLabel;
    @BindView(R.id.surfaceBelowGradeLivingAreaValue)
    TextView surfaceBelowGradeLivingAreaValue;
    @BindView(R.id.surfaceLivingAreaLabel)
    TextView surfaceLivingAreaLabel;
    @BindView(R.id.surfaceLivingAreaValue)
    TextView surfaceLivingAreaValue;
    @BindView(R.id.volumeValue)
    TextView volumeValue;
    @BindView(R.id.groundValue)
    TextView groundValue;
    @BindView(R.id.floorsLabel)
    TextView floorsLabel;
    @BindView(R.id.floorsValue)
    TextView floorsValue;
    @BindView(R.id.roomsLabel)
    TextView roomsLabel;
    @BindView(R.id.roomsValue)
    TextView roomsValue;
    @BindView(R.id.officeBedroomLabel)
    TextView officeBedroomLabel;
    @BindView(R.id.officeBedroomValue)
    TextView officeBedroomValue;
    @BindView(R.id.confroomBathroomValue)
    TextView confroomBathroomValue;
    @BindView(R.id.confroomBathroomLabel)
    TextView confroomBathroomLabel;
    @BindView(R.id.windowLabel)
    TextView windowLabel;
    @BindView(R.id.windowValue)
    TextView windowValue;
    @BindView(R.id.doorsLabel)
    TextView doorsLabel;
    @BindView(R.id.doorsValue)
    TextView doorsValue;
    @BindView(R.id.planWallsWithOpeningValue)
    TextView planWallsWithOpeningValue;
    @BindView(R.id.planWallsWithoutOpeningValue)
    TextView planWallsWithoutOpeningValue;
    @BindView(R.id.planDoorsAreaValue)
    TextView planDoorsAreaValue;
    @BindView(R.id.planWindowsAreaValue)
    TextView planWindowsAreaValue;
    @BindView(R.id.floorRoomRecycler)
    RecyclerView floorRoomRecycler;
    @BindView(R.id.statisticsScrollView)
    NestedScrollView nestedScroll;

    public PlanInfoFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logEvent("Statistics::Show");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_old_plan_info, container, false);
        // Binding has to happen before setPlan, which writes straight into the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Without the key nothing is filled in and every view keeps its layout default text.
        if(getArguments().containsKey(EXTRA_PLAN_ID))
            setPlan((String)getArguments().getSerializable(EXTRA_PLAN_ID));
        // Called after setPlan so that planData already refers to the plan just shown.
        logAdjustEvent("lf6yzs", null, planData);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setPlan(String planId) {

        // The returned plan is used without a null check, so planId must be known to PlanManager.
        PlanData plan = PlanManager.Instance().getPlan(planId);

        // FloorInformation is an out-parameter: getFloorInformation fills it, and every total and
        // count below reads from it.
        FloorInformation info = new FloorInformation();
        plan.getFloorInformation(info);

        // The type is compared as a string against PMPlanTypeResidential to choose residential
        // wording (bedrooms, bathrooms) or office wording.
        String planType = plan.identification().getType().toString();

        // Set areas
        planDoorsAreaValue.setText(swig.FormatArea(plan.computeDoorsSurface()));
        planWindowsAreaValue.setText(swig.FormatArea(plan.computeWindowsSurface()));

        // Surface, volume, ground
        surfaceWithWallsValue.setText(swig.FormatArea(info.getSurfaceWithWallsSum()));
        surfaceWithoutWallsValue.setText(swig.FormatArea(info.getSurfaceWithoutWallsSum()));
        surfaceWithInteriorWallsValue.setText(swig.FormatArea(info.getSurfaceWithInteriorWallsSum()));
        volumeValue.setText(swig.FormatVolume(info.getVolumeSum()));
        groundValue.setText(swig.FormatDistance(info.getExteriorPerimeter()));

        // Floors and Rooms
        floorsLabel.setText(getString((plan.getFloorCount() > 1) ? R.string.Floors : R.string.Floor));
        floorsValue.setText(getString(R.string.number_formatter, plan.getFloorCount()));
        roomsLabel.setText(getString((info.getRoomCount() > 1) ? R.string.Rooms : R.string.Room));
        roomsValue.setText(getString(R.string.number_formatter, info.getRoomCount()));
        // Nested choice: residential with 3 gives Bedrooms; a non-residential plan with 1 gives
        // Office.
        officeBedroomLabel.setText(getString(planType.equals(PMPlanType.PMPlanTypeResidential.toString()) ?
                (info.getOfficeOrBedroom() > 1) ? R.string.Bedrooms : R.string.Bedroom :
                (info.getOfficeOrBedroom() > 1) ? R.string.Offices : R.string.Office));
        officeBedroomValue.setText(String.format("%d", info.getOfficeOrBedroom()));
        // Kept as a double because this count may be fractional; the label test is still > 1, so
        // 1.5 picks the plural.
        double statBathConf = info.getConferenceOrBathroom();
        confroomBathroomLabel.setText(getString(planType.equals(PMPlanType.PMPlanTypeResidential.toString()) ?
                ((statBathConf > 1) ? R.string.Bathrooms : R.string.Bathroom) :
                ((statBathConf > 1) ? R.string.ConferenceRooms : R.string.ConferenceRoom)));
        // Whole values pass the % 1 test, so 2.0 is shown through number_formatter as 2, while 1.5
        // goes to formatSimplePercentage instead.
        confroomBathroomValue.setText(statBathConf % 1 == 0 ? getString(R.string.number_formatter, (int) statBathConf)
                : StringUtil.INSTANCE.formatSimplePercentage(statBathConf));

        // Windows and Doors
        windowLabel.setText(getString((info.getWindowCount() > 1 ? R.string.Windows : R.string.Window)));
        windowValue.setText(getString(R.string.number_formatter, info.getWindowCount()));
        // Same > 1 rule as the other counts, choosing between DoorsCAPS and DoorWindow1.
        doorsLabel.setText(getString((info.getDoorCount() > 1 ? R.string.DoorsCAPS : R.string.DoorWindow1)));
        doorsValue.setText(getString(R.string.number_formatter, info.getDoorCount()));

        // Walls Surface
        planWallsWithOpeningValue.setText(swig.FormatArea(plan.computeWallsSurface()));
        planWallsWithoutOpeningValue.setText(swig.FormatArea(plan.computeWallsSurfaceWithoutOpenings()));

        // Living areas
        surfaceAboveGradeLivingAreaLabel.setVisibility(View.VISIBLE);
        surfaceAboveGradeLivingAreaValue.setVisibility(View.VISIBLE);
        surfaceBelowGradeLivingAreaLabel.setVisibility(View.VISIBLE);
        surfaceBelowGradeLivingAreaValue.setVisibility(View.VISIBLE);
        surfaceLivingAreaLabel.setVisibility(View.VISIBLE);
        surfaceLivingAreaValue.setVisibility(View.VISIBLE);

        surfaceAboveGradeLivingAreaValue.setText(swig.FormatArea(info.getAboveGradeLivingArea()));
        surfaceBelowGradeLivingAreaValue.setText(swig.FormatArea(info.getBelowGradeLivingArea()));
        surfaceLivingAreaValue.setText(swig.FormatArea(info.getLivingArea()));

        // Floors and rooms are interleaved: each floor comes first, followed by its rooms. For
        // example, two floors with 3 and 1 rooms give 6 entries.
        List<SymbolInstance> floorAndRooms = new ArrayList<>();

        for(int i = 0; i < plan.getFloorCount(); i++) {
            Floor floor = plan.getFloorAt(i);
            floorAndRooms.add(floor);
            for(int j = 0; j < floor.getRoomCount(); j++)
                floorAndRooms.add(floor.getRoomAt(j));
        }

        // A new layout manager and adapter are installed on every call, so a repeated setPlan
        // replaces the list instead of appending to it.
        LinearLayoutManager recyclerManager = new LinearLayoutManager(getContext());
        floorRoomRecycler.setLayoutManager(recyclerManager);
        floorRoomRecycler.setHasFixedSize(true);
        PlanInfoAdapter adapter = new PlanInfoAdapter(floorAndRooms, plan);
        floorRoomRecycler.setAdapter(adapter);

        // Stored only after all views are filled, so if an earlier step throws, planData keeps its
        // previous value.
        this.planData = plan;

        // Scrolls back to the top so a newly shown plan starts at its first row.
        nestedScroll.fullScroll(View.FOCUS_UP);
    }
}
