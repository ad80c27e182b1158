/*
 * Screen where the user picks a room type and, optionally, a floor, and returns both to the caller
 * as an activity result. onCreate decides the floor: the floor picker is hidden when a filler room
 * or a floor type is passed in. Otherwise the label comes from the intent or from the core floor
 * field's default entry. The plan type from the intent selects the residential or commercial list,
 * and the adapter receives the full list plus a default subset, each as value/label pairs. Tab
 * clicks rebuild both lists, the floor picker's result replaces the floor, and choosing a room
 * sets the result and finishes.
 */
package com.evravio.magicplan.ui.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.RoomTypeInfo;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.adapter.RoomTypeAdapter;
import com.evravio.magicplan.ui.common.interfaces.IRoomTypeSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomTypeActivity extends BaseActivity implements IRoomTypeSelectedListener
{

    public static final int REQUEST_FLOOR_PICKER = 1000;
    /**
     * Used only when the floor list has more than this many entries; shorter lists fall back to
     * the first entry.
     */
    private static final int DEFAULT_FLOOR_INDEX = 3;

    public static final String EXTRA_PLAN_TYPE = "planType";

    @BindView(R.id.floorPickerLayout)
    ConstraintLayout floorPickerLayout;
    @BindView(R.id.floorLabel)
    TextView floorLabel;
    @BindView(R.id.roomTypeRecyclerView)
    RecyclerView roomTypeRecyclerView;

    @BindView(R.id.tabResidential)
    TextView tabResidential;
    @BindView(R.id.tabCommercial)
    TextView tabCommercial;

    @BindView(R.id.roomPickerTabLayout)
    ConstraintLayout roomPickerTabLayout;
    @BindView(R.id.roomTypeRootLayout)
    NestedScrollView roomTypeRootLayout;

    private RoomTypeAdapter adapter;

    private boolean displayAllRoomTypesInOneList = false;

    private FloorType floorType;
    private FieldValueVector floorTypes;
    private boolean isResidential;

    private PMPlanType planType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_type);
        initActionBar(R.string.AddARoom, true);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String roomType = getIntent().getStringExtra("EXTRA_ROOM_OPTION");
        displayAllRoomTypesInOneList = swig.displayAllRoomTypesInOneList();
        // In this branch the floor picker is hidden. floorType is set only if the passed extra
        // deserializes to a non-null value; otherwise it stays null.
        if ((roomType != null && roomType.equals("ROOM_OPTION_FILLER")) || getIntent().hasExtra("EXTRA_FLOOR_TYPE")) {
            floorPickerLayout.setVisibility(View.GONE);
            FloorType type = CoreUtils.deserializeFloorType(getIntent().getSerializableExtra("EXTRA_FLOOR_TYPE"));
            if (type != null) {
                floorType = type;
            }
        }
        else {
            // Only the label is taken from the extra; floorType stays null until the floor picker
            // returns a value.
            if (intent.hasExtra("EXTRA_SELECTED_FLOOR")) {
                floorLabel.setText(intent.getStringExtra("EXTRA_SELECTED_FLOOR"));
            }
            else {
                SymbolManager manager = SymbolManager.get();
                if (manager != null) {

                    Field floorField = manager.getField(swig.getFieldFloor());

                    if (null != floorField) {

                        int appType = PlanIdentification.GetAppMode(PMPlanType.PMPlanTypeNone);

                        if (null != floorField.getFilteredValues(appType, "")) {

                            floorTypes = floorField.getFilteredValues(appType, "");

                            // For example, with 5 floors the entry at index 3 (the fourth) is
                            // preselected; with 3 floors the first entry is used.
                            int floorIndex = floorTypes.size() > DEFAULT_FLOOR_INDEX ? DEFAULT_FLOOR_INDEX : 0;

                            if (floorTypes.size() > 0) {
                                floorLabel.setText(floorTypes.get(floorIndex).fetchName(Localization.LanguageCode()).getSecond());
                                // The floor value must be a numeric string, since it is parsed as
                                // the FloorType enum's integer value.
                                floorType = FloorType.swigToEnum(Integer.parseInt(floorTypes.get(floorIndex).getValue()));
                            }
                            else {
                                floorPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        if (displayAllRoomTypesInOneList) {
            roomPickerTabLayout.setVisibility(View.GONE);
        }

        PMPlanType type = CoreUtils.deserializePlanType(intent.getSerializableExtra(EXTRA_PLAN_TYPE));
        planType = type;
        // A null or commercial plan type leaves isResidential false, so the commercial tab is
        // highlighted.
        isResidential = planType != null && planType.equals(PMPlanType.PMPlanTypeResidential);
        adapter = new RoomTypeAdapter(toRoomTypes(getRoomListByPlanType(planType)), toRoomTypes(getDefaultRoomType(planType)), this);
        roomTypeRecyclerView.setAdapter(adapter);
        updateTabUi();

        initActionBar(R.string.SelectRoomType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The floor changes only on an OK result that carries a floor label. If the floor type
        // extra does not deserialize, it falls back to FloorTypeNone rather than staying null.
        if (requestCode == REQUEST_FLOOR_PICKER && resultCode == RESULT_OK) {
            if (data.hasExtra("EXTRA_SELECTED_FLOOR")) {
                floorLabel.setText(data.getStringExtra("EXTRA_SELECTED_FLOOR"));

                floorType = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_FLOOR_TYPE"));

                if (floorType == null) {
                    floorType = FloorType.FloorTypeNone;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.floorLabel)
    void onFloorPickerClick()
    {
        // The picker opens when the floor list was not loaded here, or when there is more than one
        // floor to choose from.
        if (floorTypes == null || floorTypes.size() > 1) {
            Intent intent = new Intent(this, FloorPickerActivity.class);
            // The floor originally passed to this screen is forwarded, not the one currently shown
            // in the label.
            if (getIntent().hasExtra("EXTRA_SELECTED_FLOOR")) {
                intent.putExtra("EXTRA_SELECTED_FLOOR", getIntent().getStringExtra("EXTRA_SELECTED_FLOOR"));
            }
            startActivityForResult(intent, REQUEST_FLOOR_PICKER);
        }
    }

    @Override
    protected String getAnalyticsScreenName()
    {
        return "CaptureRoomType::Show";
    }

    @Override
    public void onRoomTypeSelected(String roomTypeName)
    {
        logEvent("Room::Added");
        Intent intent = getIntent();
        Intent data = new Intent();
        // EXTRA_FIELD is echoed back unchanged so the caller can tell which field this selection
        // was for.
        if (intent != null && intent.hasExtra("EXTRA_FIELD")) {
            data.putExtra("EXTRA_FIELD", intent.getSerializableExtra("EXTRA_FIELD"));
        }
        data.putExtra("EXTRA_ROOM_TYPE", roomTypeName);
        // floorType can still be null here, for example when the floor label came from the
        // incoming intent.
        data.putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(floorType));
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.tabResidential)
    public void onTabResidentialClick()
    {
        // Clicking the tab that is already active does nothing, so the list is not rebuilt.
        if (!isResidential) {
            isResidential = true;
            planType = PMPlanType.PMPlanTypeResidential;
            adapter.updateRoomList(toRoomTypes(getRoomListByPlanType(planType)), toRoomTypes(getDefaultRoomType(planType)));
            updateTabUi();
        }
    }

    @OnClick(R.id.tabCommercial)
    public void onTabCommercialClick()
    {
        if (isResidential) {
            isResidential = false;
            planType = PMPlanType.PMPlanTypeCommercial;
            adapter.updateRoomList(toRoomTypes(getRoomListByPlanType(planType)), toRoomTypes(getDefaultRoomType(planType)));
            updateTabUi();
        }
    }

    /**
     * The pair holds values first and labels second, matched by index. In the single-list mode the
     * residential entries come first, then the commercial ones. A commercial entry is skipped when
     * its localized label already appears, so if both lists contain an entry labelled Kitchen,
     * only the residential one is kept. The planType argument is ignored in that mode.
     */
    private Pair<List<String>, List<String>> getRoomListByPlanType(PMPlanType planType)
    {
        List<String> roomLabels = new ArrayList<>();
        List<String> roomValues = new ArrayList<>();
        if (displayAllRoomTypesInOneList) {
            FieldValueVector f = getFieldValueVector(PMPlanType.PMPlanTypeResidential);
            for (int i = 0; i < f.size(); i++) {
                roomLabels.add(f.get(i).fetchName(Localization.LanguageCode()).getSecond());
                roomValues.add(f.get(i).getValue());
            }
            f = getFieldValueVector(PMPlanType.PMPlanTypeCommercial);
            for (int i = 0; i < f.size(); i++) {
                if (roomLabels.contains(f.get(i).fetchName(Localization.LanguageCode()).getSecond()) == false) {
                    roomLabels.add(f.get(i).fetchName(Localization.LanguageCode()).getSecond());
                    roomValues.add(f.get(i).getValue());
                }
            }
        }
        else {
            FieldValueVector f = getFieldValueVector(planType);
            for (int i = 0; i < f.size(); i++) {
                roomLabels.add(f.get(i).fetchName(Localization.LanguageCode()).getSecond());
                roomValues.add(f.get(i).getValue());
            }
        }
        return new Pair<>(roomValues, roomLabels);
    }

    private Pair<List<String>, List<String>> getDefaultRoomType(PMPlanType planType)
    {
        FieldValueVector f = getFieldValueVector(planType);
        List<String> defaultRoomLabels = new ArrayList<>();
        List<String> defaultRoomValues = new ArrayList<>();

        // Any plan type other than residential gets the commercial default set.
        List<String> defaultRooms = planType == PMPlanType.PMPlanTypeResidential
                ? Arrays.asList(swig.getPMRoomTypeDiningRoom(), swig.getPMRoomTypeKitchen(), swig.getPMRoomTypeBedroom(), swig.getPMRoomTypeLivingRoom(), swig.getPMRoomTypeBathroom(), swig.getPMRoomTypeBalcony())
                : Arrays.asList(swig.getPMRoomTypePrivateOffice(), swig.getPMRoomTypeSharedOffice(), swig.getPMRoomTypeConferenceRoom(), swig.getPMRoomTypeMeetingRoom());

        // Defaults keep the order of the field's value list, not the order of defaultRooms. Names
        // missing from the field are simply left out.
        for (int i = 0; i < f.size(); i++) {
            FieldValue value = f.get(i);
            if (defaultRooms.contains(value.getValue())) {
                defaultRoomLabels.add(value.fetchName(Localization.LanguageCode()).getSecond());
                defaultRoomValues.add(value.getValue());
            }
        }
        return new Pair<>(defaultRoomValues, defaultRoomLabels);
    }

    /**
     * Pairs each value with the label at the same index, as the adapter takes them.
     */
    private static List<RoomTypeInfo> toRoomTypes(Pair<List<String>, List<String>> valuesAndLabels)
    {
        List<RoomTypeInfo> rooms = new ArrayList<>();
        // Relies on both lists having the same length, which holds because the builders always add
        // a value and its label together.
        for (int i = 0; i < valuesAndLabels.first.size(); i++) {
            rooms.add(new RoomTypeInfo(valuesAndLabels.first.get(i), valuesAndLabels.second.get(i)));
        }
        return rooms;
    }

    @Override
    protected boolean hasActionBarOverlay()
    {
        return false;
    }

    void updateTabUi()
    {
        if (!displayAllRoomTypesInOneList) {
            // A background resource of 0 clears the background of the unselected tab. In
            // single-list mode the tabs are hidden, so nothing is changed.
            tabCommercial.setBackgroundResource(isResidential ? 0 : R.drawable.tab_selected_background);
            tabResidential.setBackgroundResource(isResidential ? R.drawable.tab_selected_background : 0);
        }
    }
}
