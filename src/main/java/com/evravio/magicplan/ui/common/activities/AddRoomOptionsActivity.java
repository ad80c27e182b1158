/*
 * Presents the ways to add a room and passes the user's pick back to the caller. onCreate reads
 * the plan and several visibility flags from the launching intent. Some clicks return at once
 * (import draw, filler wall). The others go through selectRoomType, which starts RoomTypeActivity
 * for a result under a request code tied to the option. onActivityResult then tags the returned
 * intent with a short option word and finishes with it as this screen's result. The camera option
 * first passes a permission check, and the filler option opens a bottom sheet whose choice arrives
 * in onItemSelected.
 */
package com.evravio.magicplan.ui.common.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.FillerBottomSheetView;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.util.HashMap;

public class AddRoomOptionsActivity extends BaseActivity implements BottomSheetListView.OnItemSelectedListener {

    /**
     * Key for the chosen option: going to RoomTypeActivity it holds a ROOM_OPTION constant, but in
     * the result sent back to the caller it holds a short word such as "square".
     */
    public static final String EXTRA_ROOM_OPTION = "EXTRA_ROOM_OPTION";
    public static final String ROOM_OPTION_CAPTURE = "ROOM_OPTION_CAPTURE";
    public static final String ROOM_OPTION_SQUARE_ROOM = "ROOM_OPTION_SQUARE_ROOM";
    public static final String ROOM_OPTION_FREEFORM = "ROOM_OPTION_FREEFORM";
    public static final String ROOM_OPTION_FILLER = "ROOM_OPTION_FILLER";
    public static final String ROOM_OPTION_IMPORT_DRAW = "ROOM_OPTION_IMPORT_DRAW";

    /**
     * EXTRA_HAS_EXISTING_BACKGROUND and EXTRA_HAS_ROOMS are tested with hasExtra, so only their
     * presence matters and even a false value hides the import option; EXTRA_HAS_FILLER_ROOM is
     * read as a boolean defaulting to false.
     */
    public static final String EXTRA_HAS_EXISTING_BACKGROUND = "EXTRA_HAS_EXISTING_BACKGROUND";
    /**
     * Written into results, not read from input, to tell the caller which filler entry was chosen.
     */
    public static final String EXTRA_FILLER_TYPE = "EXTRA_FILLER_TYPE";
    public static final String EXTRA_HAS_ROOMS = "EXTRA_HAS_ROOMS";
    public static final String EXTRA_HAS_FILLER_ROOM = "EXTRA_HAS_FILLER_ROOM";
    /**
     * Request codes let onActivityResult tell which option's RoomTypeActivity returned;
     * selectRoomType maps each ROOM_OPTION constant to one and falls back to REQUEST_SQUARE_ROOM
     * for any other string.
     */
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_SQUARE_ROOM = 1002;
    private static final int REQUEST_FREE_FORM = 1003;
    private static final int REQUEST_IMPORT_DRAW = 1004;
    private static final int REQUEST_FILLER = 1005;

    /**
     * When the plan fails to deserialize, selectRoomType and trackRoomCreationMethodPicked both
     * return early, so no option can start a sub-screen.
     */
    private PlanData plan;
    /**
     * Set only from an import-draw result and never left null there, falling back to
     * FloorTypeNone.
     */
    private FloorType floorType;

    @BindView(R.id.scanWithCamera) View scanWithCamera;
    @BindView(R.id.captureSeparator) View captureSeparator;
    @BindView(R.id.squareSeparator) View squareSeparator;
    @BindView(R.id.importDraw) ConstraintLayout importDrawLayout;

    @BindView(R.id.fillerRoom) ConstraintLayout fillerRoomLayout;
    @BindView(R.id.fillerScrim) View fillerScrim;
    @BindView(R.id.fillerBottomSheet) FillerBottomSheetView fillerBottomSheet;

    /**
     * Index picked in the filler sheet, following the array order built in onClickFiller: 0 is the
     * room entry, 1 the wall entry; it starts at 0.
     */
    private int fillerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room_options);
        ButterKnife.bind(this);

        plan = CoreUtils.deserializePlanData(getIntent().getSerializableExtra("EXTRA_PLAN"));

        // The visibility checks run in sequence, so later ones override earlier ones: with
        // EXTRA_HAS_FILLER_ROOM false but EXTRA_HAS_ROOMS present, import-draw ends GONE and
        // filler VISIBLE; with EXTRA_IS_FLOOR_SWITCHER present, both end GONE whatever came
        // before.
        if (getIntent().getBooleanExtra(EXTRA_HAS_FILLER_ROOM, false)) {
            fillerRoomLayout.setVisibility(View.VISIBLE);
            importDrawLayout.setVisibility(View.INVISIBLE);
        } else {
            fillerRoomLayout.setVisibility(View.INVISIBLE);
            importDrawLayout.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra(EXTRA_HAS_ROOMS)) {
            importDrawLayout.setVisibility(View.GONE);
            fillerRoomLayout.setVisibility(View.VISIBLE);
        }

        // Camera scanning and its separator are hidden together on devices DisplayInfoUtil reports
        // as not ARCore-compatible.
        if (!DisplayInfoUtil.isARCoreCompatible(this)) {
            scanWithCamera.setVisibility(View.GONE);
            captureSeparator.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("EXTRA_IS_FLOOR_SWITCHER")) {
            squareSeparator.setVisibility(View.GONE);
            importDrawLayout.setVisibility(View.GONE);
            fillerRoomLayout.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra(EXTRA_HAS_EXISTING_BACKGROUND)) {
            importDrawLayout.setVisibility(View.GONE);
        }

        initBottomSheet();
        initActionBar(R.string.Toolbar_AddRoom);
        setToolbarCloseIcon();

    }

    /**
     * Enables the up arrow and sets the title; the close icon is applied here only when
     * EXTRA_CLOSE_ICON is present.
     */
    @Override
    public void initActionBar(int titleId) {
        super.initActionBar(titleId);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("EXTRA_CLOSE_ICON")) {
            setToolbarCloseIcon();
        }
        getSupportActionBar().setTitle(titleId);
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled RoomTypeActivity leaves this screen open
     * for another pick; each branch adds to the returned intent and hands it on as this screen's
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMPORT_DRAW && resultCode == RESULT_OK) {

            floorType = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_FLOOR_TYPE"));
            if (floorType == null) floorType = FloorType.FloorTypeNone;

            launchDrawOverRoomCreation(data);
        } else if (requestCode == REQUEST_SQUARE_ROOM && resultCode == RESULT_OK) {
            launchSquareRoomCreation(data);
        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            launchNewRoomCapture(data);
        } else if (requestCode == REQUEST_FREE_FORM && resultCode == RESULT_OK) {
            launchFreeFormRoomCreation(data);
        } else if (requestCode == REQUEST_FILLER && resultCode == RESULT_OK) {
            // With the two-entry sheet, this path follows a pick of the room entry, so
            // EXTRA_FILLER_TYPE 0 is added to the returned data.
            if (fillerType >= 0) {
                data.putExtra(EXTRA_FILLER_TYPE, fillerType);
            }
            setResult(RESULT_OK, data);
            finish();

        }
    }

    /**
     * The bottom sheet gets first chance at back, so an open sheet is closed instead of the
     * screen; only when it declines does the screen close, with a closing animation when
     * EXTRA_CLOSE_ICON was given.
     */
    @Override
    public void onBackPressed() {
        boolean fillerBottomSheetHandledBackPressed = fillerBottomSheet.onBackPressed();

        if (!fillerBottomSheetHandledBackPressed) {
            super.onBackPressed();
            if (getIntent().hasExtra("EXTRA_CLOSE_ICON")) startAnimCloseToBottom();
        }
    }

    /**
     * Tracking runs before the permission check, so the "camera" pick is recorded even if
     * permission is then denied.
     */
    @OnClick(R.id.scanWithCamera) void onClickScanWithCamera() {
        trackRoomCreationMethodPicked("camera");
        checkPermissionForCapture();
    }

    @OnClick(R.id.squareRoom) void onClickSquareRoom() {
        trackRoomCreationMethodPicked("square");
        selectRoomType(ROOM_OPTION_SQUARE_ROOM);
    }

    @OnClick(R.id.freeForm) void onClickFreeForm() {
        trackRoomCreationMethodPicked("corners");
        selectRoomType(ROOM_OPTION_FREEFORM);
    }

    /**
     * Fills the sheet with two entries, room then wall, in the same order across labels,
     * descriptions and images; the index of the chosen entry comes back through onItemSelected.
     */
    @OnClick(R.id.fillerRoom) void onClickFiller() {

        String[] labels = { getResources().getString(R.string.AddRoomFillerRoomButtonLabel),
                getResources().getString(R.string.AddRoomFillerWallButtonLabel) };
        String[] descriptions = { getResources().getString(R.string.AddRoomFillerRoomButtonDesc),
                getResources().getString(R.string.AddRoomFillerWallButtonDesc) };

        int[] images = { R.drawable.add_room_menu_filler_room, R.drawable.add_room_menu_filler_wall };

        fillerBottomSheet.setItems(this, R.string.InsertAFiller, labels, descriptions, images);
    }

    /**
     * Returns at once with no sub-screen: the launch intent itself, with EXTRA_DRAW_OVER set to
     * true, becomes the result, so the caller gets its own extras back plus that flag.
     */
    @OnClick(R.id.importDraw) void OnClickImportDraw() {
        Intent data = this.getIntent();
        data.putExtra("EXTRA_DRAW_OVER", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Capture continues only when the first result of the camera request is granted; a denial
     * leaves the screen as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case BaseActivity.RequestCode_Permission_Camera: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectRoomType(ROOM_OPTION_CAPTURE);
                }
                return;
            }
        }
    }

    /**
     * Item 1 (wall) returns at once with EXTRA_FILLER_TYPE 1 on the launch intent; any other item
     * goes through RoomTypeActivity as a filler room and comes back under REQUEST_FILLER.
     */
    @Override
    public void onItemSelected(int item) {
        fillerType = item;

        if (fillerType == 1) {
            getIntent().putExtra(EXTRA_FILLER_TYPE, fillerType);
            setResult(RESULT_OK, getIntent());
            finish();
        } else { // Filler room; inserting a wall isn't tracked.
            trackRoomCreationMethodPicked("fill");
            selectRoomType(ROOM_OPTION_FILLER);
        }
    }

    /**
     * Called from onCreate, so the scrim is linked before any click can open the sheet.
     */
    private void initBottomSheet() {
        fillerBottomSheet.setScrim(fillerScrim);
    }

    /**
     * Builds the RoomTypeActivity intent from the plan type and the option, copying the floor
     * type, analytics id, floor-switcher flag and raw plan extra from the launch intent when they
     * are present.
     */
    private void selectRoomType(String roomOption) {
        if (plan == null) return;
        Intent intent = new Intent(this, RoomTypeActivity.class);
        intent.putExtra("planType", CoreUtils.serializedPlanType(plan.identification().getType()));

        intent.putExtra(EXTRA_ROOM_OPTION, roomOption);

        // The floor type is forwarded only outside floor-switcher mode; in that mode the switcher
        // flag is passed instead.
        if (getIntent().hasExtra("EXTRA_FLOOR_TYPE") && !getIntent().hasExtra("EXTRA_IS_FLOOR_SWITCHER")) {
            intent.putExtra("EXTRA_FLOOR_TYPE", getIntent().getSerializableExtra("EXTRA_FLOOR_TYPE"));
        }

        if (getIntent().hasExtra("EXTRA_PLAN_ID_ANALYTICS")) {
            intent.putExtra("EXTRA_PLAN_ID_ANALYTICS", getIntent().getSerializableExtra("EXTRA_PLAN_ID_ANALYTICS"));
        }

        if (getIntent().getBooleanExtra("EXTRA_IS_FLOOR_SWITCHER", false)) {
            intent.putExtra("EXTRA_IS_FLOOR_SWITCHER", true);
        }

        if (getIntent().hasExtra("EXTRA_PLAN")) {
            intent.putExtra("EXTRA_PLAN", getIntent().getSerializableExtra("EXTRA_PLAN"));
        }

        int requestCode;
        switch (roomOption) {
            case ROOM_OPTION_SQUARE_ROOM:
                requestCode = REQUEST_SQUARE_ROOM;
                break;
            case ROOM_OPTION_CAPTURE:
                requestCode = REQUEST_CAPTURE;
                break;
            case ROOM_OPTION_FREEFORM:
                requestCode = REQUEST_FREE_FORM;
                break;
            case ROOM_OPTION_IMPORT_DRAW:
                requestCode = REQUEST_IMPORT_DRAW;
                break;
            case ROOM_OPTION_FILLER:
                requestCode = REQUEST_FILLER;
                break;
            default:
                requestCode = REQUEST_SQUARE_ROOM;
                break;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * These four methods differ only in the option word written to EXTRA_ROOM_OPTION before the
     * RoomTypeActivity result is handed to the caller and the screen finishes.
     */
    private void launchNewRoomCapture(Intent data) {
        data.putExtra(EXTRA_ROOM_OPTION, "capture");
        setResult(RESULT_OK, data);
        finish();
    }

    private void launchSquareRoomCreation(Intent data) {
        data.putExtra(EXTRA_ROOM_OPTION, "square");
        setResult(RESULT_OK, data);
        finish();
    }

    private void launchFreeFormRoomCreation(Intent data) {
        data.putExtra(EXTRA_ROOM_OPTION, "freeform");
        setResult(RESULT_OK, data);
        finish();
    }

    private void launchDrawOverRoomCreation(Intent data) {
        data.putExtra(EXTRA_ROOM_OPTION, "drawover");
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Sends a "Room Method Picked" event with the plan id and method name; nothing is sent when
     * the plan is null.
     */
    private void trackRoomCreationMethodPicked(String method) {
        if (plan == null) return;
        HashMap<String, String> properties = new HashMap<>();
        properties.put("project_id", plan.getPlanId());
        properties.put("method", method);

        Services.getAnalyticsService().track("Room Method Picked", properties);
    }

    /**
     * Goes straight to capture when the camera is already accessible; otherwise asks for CAMERA,
     * and onRequestPermissionsResult resumes the flow if it is granted.
     */
    public void checkPermissionForCapture() {
        if (canAccessCamera()) {
            selectRoomType(ROOM_OPTION_CAPTURE);
        } else {
            askForPermission(this, Manifest.permission.CAMERA, BaseActivity.RequestCode_Permission_Camera);
        }
    }
}
