/*
 * Prepares a new room for a plan and starts the chosen room-creation flow, then passes that flow's
 * outcome back to its caller. onCreate reads the plan, floor, room type and next intent from the
 * launch extras and creates an empty room, or restores room and plan from saved state. The first
 * onResume after a fresh creation calls initWithFloorType. That call either asks for a background
 * image to draw over, or calls startNewRoom, which attaches the room to a floor and launches the
 * next intent with mAction as its request code. onActivityResult then finishes the room, asking
 * for storage permission first when needed, or cancels it and takes it off its floor.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.arcapture.models.UnityRoomCreationHelper;
import com.evravio.magicplan.ui.base.BasePhotoActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.activities.FreeFormEditorActivity;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.PermissionUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class PrepareNewRoomActivity extends BasePhotoActivity {
    /**
     * These codes are both the possible mAction values and the request codes passed to
     * startActivityForResult, so onActivityResult can tell which flow returned.
     */
    public static final int REQUEST_CODE_START_DRAW_OVER = 9044;
    public static final int REQUEST_CODE_START_SQUARE_ROOM = 9043;
    public static final int REQUEST_CODE_START_CAPTURE = 1426;
    public static final int REQUEST_CODE_START_FREEFORM = 642;

    // request code of the write storage permission request
    private static final int REQUEST_CODE_WRITE_STORAGE = 3004;

    public static final String EXTRA_NEXT_INTENT = "EXTRA_NEXT_INTENT";
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String EXTRA_START_SQUARE_ROOM = "EXTRA_START_SQUARE_ROOM";
    public static final String EXTRA_START_FREEFORM_ROOM = "EXTRA_START_FREEFORM_ROOM";
    public static final String EXTRA_ROOM_LABEL = "EXTRA_ROOM_LABEL";
    /**
     * Launch-intent keys for the free-form editor's starting view; missing values default to scale
     * 100 and offsets 0.
     */
    public static final String FLOOR_SCALE = "floorScale";
    public static final String FLOOR_OFFSET_X = "floorOffsetX";
    public static final String FLOOR_OFFSET_Y = "floorOffsetY";
    /**
     * Intent supplied by the caller; startNewRoom adds room and floor extras to it before
     * launching it.
     */
    private Intent mNextIntent;
    private int mAction;
    private PMRoom mRoom;
    private PlanData mPlan;
    /**
     * Only carried through saved state here.
     */
    private Intent mPitchData = null;
    /**
     * Set only on a fresh start, so recreation does not launch the creation flow a second time.
     */
    private boolean mInitNewRoomOnce = false;
    private boolean isLandSurvey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base activity sees it during its own setup.
        isNonRotatingActivity = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prefs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launch intent must carry extras; every value below is read from them.
        mNextIntent = getIntent().getExtras().getParcelable(EXTRA_NEXT_INTENT);
        mAction = getIntent().getExtras().getInt(EXTRA_ACTION);
        isLandSurvey = getIntent().hasExtra("EXTRA_IS_LAND_SURVEY");

        Floor floor = CoreUtils.deserializeFloor(getIntent().getExtras().getSerializable("EXTRA_FLOOR"));
        String roomType = (String) getIntent().getExtras().getSerializable("EXTRA_ROOM_TYPE");
        FloorType floorType = CoreUtils.deserializeFloorType(getIntent().getExtras().getSerializable("EXTRA_FLOOR_TYPE"));

        if (savedInstanceState != null) {
            // After recreation the room and plan come from saved state, so changes made since
            // launch are kept.
            mRoom = CoreUtils.deserializeRoom(savedInstanceState.getSerializable("EXTRA_ROOM"));
            mPlan = CoreUtils.deserializePlanData(savedInstanceState.getSerializable("EXTRA_PLAN"));
            mPitchData = savedInstanceState.getParcelable("mPitchData");
        }
        else {
            // The new room is not on any floor yet; startNewRoom attaches it for the free-form and
            // capture flows.
            mRoom = PMRoom.CreateRoom();
            mPlan = CoreUtils.deserializePlanData(getIntent().getExtras().getSerializable("EXTRA_PLAN"));

            // set roomType and floor
            if (roomType != null) {
                mRoom.setRoomType(roomType);
            }
            // A floor's own type beats EXTRA_FLOOR_TYPE: with a floor of type A and an extra of
            // type B, the room gets A.
            FloorType type = (floor != null ? floor.getFloorType() : floorType);
            mRoom.setFloorType(type);

            mInitNewRoomOnce = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mInitNewRoomOnce) {
            // Deferred to onResume so the dialog or next activity starts once this activity is in
            // the foreground.
            initWithFloorType(mRoom.getFloorType());
            mInitNewRoomOnce = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("EXTRA_ROOM", CoreUtils.serializedRoom(mRoom));
        outState.putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(mPlan));
        outState.putParcelable("mPitchData", mPitchData);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent returnIntent = new Intent();
        // Only a successful capture or free-form result produces a finished room.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_START_CAPTURE || requestCode == REQUEST_CODE_START_FREEFORM)) {
            if (Preferences.getBoolean(this, "PREF_SAVE_TO_GALLERY")) {
                // Below Android Q without write permission, the result is parked in fields and
                // permission is requested; otherwise the capture finishes at once with the storage
                // flag true.
                if (!canWriteStorage() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                    this.requestCode = requestCode;
                    this.resultCode = resultCode;
                    this.returnIntent = returnIntent;
                    this.data = data;
                    PermissionUtil.askForPermissions(this, REQUEST_CODE_WRITE_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    onCaptureFinished(requestCode, resultCode, returnIntent, data, true);
                }
            } else {
                onCaptureFinished(requestCode, resultCode, returnIntent, data, false);
            }
        } else if (requestCode == REQUEST_CODE_START_SQUARE_ROOM) {
            setResult(RESULT_OK);
            this.finish();
        } else {
            // Every other case, including a non-OK capture or free-form result, takes the
            // cancellation path.
            onRoomCreationCancelled(requestCode, resultCode, data, returnIntent);
        }
    }

    /**
     * Result waiting for the storage permission answer; Integer fields let null mean nothing is
     * waiting.
     */
    private Intent data;
    private Integer resultCode;
    private Intent returnIntent;
    private Integer requestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (this.requestCode != null && this.resultCode != null) {
                // Permission denial still finishes the capture, with the storage flag false.
                onCaptureFinished(this.requestCode, this.resultCode, this.returnIntent, this.data, canWriteStorage());
            }
            // Cleared in every case, so a later permission answer cannot replay an old result.
            this.requestCode = null;
            this.resultCode = null;
            this.returnIntent = null;
            this.data = null;
        }
    }

    @Override
    public void onPicturesReceived(@Nullable ArrayList<String> filePaths, @NonNull Intent data) {
        super.onPicturesReceived(filePaths, data);

        // Image-picker results from the draw-over prompt arrive here.
        onImagePicked(filePaths, data);
    }

    private void onRoomCreationCancelled(int requestCode, int resultCode, Intent data, Intent returnIntent) {
        // The room goes back to the caller even on cancellation.
        returnIntent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(mRoom));
        setResult(RESULT_CANCELED, returnIntent);

        // Outside the free-form flow the room is taken off its floor, and the crash key's room
        // count is refreshed.
        if (requestCode != REQUEST_CODE_START_FREEFORM) {
            Floor floor = mRoom.getFloor();
            if (floor != null) {
                floor.removeRoom(mRoom);
            }
            crashlyticsLogRoomCount(mPlan);
        }
        mRoom = null;
        finish();
    }

    private void onImagePicked(@Nullable ArrayList<String> filePaths, Intent data) {
        Intent returnIntent = new Intent();
        Floor floor = getFloor(mRoom, mPlan);
        // Only the first picked file is used.
        if (filePaths != null && !filePaths.isEmpty()) {
            String path = filePaths.get(0);
            // The file is named by the floor type's native value: a value of 2 gives
            // basePath/background2.png.
            String finalFilePath = mPlan.getBasePath() + File.separator + "background" + floor.getFloorType().swigValue() + ".png";
            // If the copy fails the method returns without a result, so the activity stays open;
            // after a successful copy the source file is deleted.
            if (Utils.copyfile(path, finalFilePath)) {
                new File(path).delete();
            } else {
                return;
            }

            returnIntent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor));
            returnIntent.putExtra("EXTRA_ACTION", mAction);

            if (data.hasExtra("EXTRA_PHOTOS_PATHS")) {
                returnIntent.putExtra("EXTRA_PHOTOS_PATHS", data.getStringArrayListExtra("EXTRA_PHOTOS_PATHS"));
            }

            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            // A null or empty pick is only logged and the activity stays open.
            Logger.logDebug("Error from ImagePicker");
        }
    }

    public void initWithFloorType(FloorType floorType) {
        ImportedBackground importedBackground = new ImportedBackground(mPlan, floorType);
        // Drops a background image left over for a floor type that has no floor yet, except for
        // land surveys.
        if (importedBackground.getImage() != null && !mPlan.doesFloorExists(floorType) && !isLandSurvey) {
            importedBackground.deleteImage();
        }

        // Draw-over needs a floor that does not exist yet: a missing floor prompts for an image
        // import, and an existing one ends with RESULT_CANCELED.
        if (mAction == REQUEST_CODE_START_DRAW_OVER) {
            Floor floor = getFloorByType(mPlan, floorType);

            if (floor == null) {
                AlertDialogFragment alertFragment = new AlertDialogFragment();
                alertFragment.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {
                        // Any older image for this floor type is removed before the new one is
                        // picked.
                        if (importedBackground.getImage() != null) {
                            importedBackground.deleteImage();
                        }
                        openImagePickerBottomSheet(false, true);
                    }
                });
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.DrawOverStartImport));
                args.putString("OK", getString(R.string.OK));
                alertFragment.setArguments(args);
                alertFragment.show(getSupportFragmentManager(), null);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            startNewRoom();
        }
    }

    private void startNewRoom() {
        // May create the floor and add it to the plan.
        Floor floor = getFloor(mRoom, mPlan);

        //Start FreeForm Room Creation
        if (mAction == REQUEST_CODE_START_FREEFORM) {
            // The room is added before serialization, so the serialized floor passed on already
            // contains it.
            floor.addRoom(mRoom);

            crashlyticsLogRoomCount(mPlan);

            mNextIntent.putExtra(FreeFormEditorActivity.EXTRA_ROOM, CoreUtils.serializedRoom(mRoom));
            if (isLandSurvey) {
                mNextIntent.putExtra("EXTRA_LAND_SURVEY_SYMBOL", getIntent().getSerializableExtra("EXTRA_ROOM"));
            }
            mNextIntent.putExtra(FreeFormEditorActivity.EXTRA_FLOOR, CoreUtils.serializedFloor(floor));
            // Values from the launch intent pass through with their defaults.
            mNextIntent.putExtra(FreeFormEditorActivity.EXTRA_FLOOR_SCALE, getIntent().getFloatExtra(FLOOR_SCALE, 100.0f));
            mNextIntent.putExtra(FreeFormEditorActivity.EXTRA_FLOOR_OFFSET_X, getIntent().getFloatExtra(FLOOR_OFFSET_X, 0.0f));
            mNextIntent.putExtra(FreeFormEditorActivity.EXTRA_FLOOR_OFFSET_Y, getIntent().getFloatExtra(FLOOR_OFFSET_Y, 0.0f));
            mNextIntent.putExtra("FREEFORM_ACTION", true);
            startActivityForResult(mNextIntent, mAction);
        }
        //Start Magic Room Creation
        else if (mAction == REQUEST_CODE_START_CAPTURE) {
            // When this check fails no activity is started and the activity stays open.
            if (DisplayInfoUtil.shouldUseUnityCapture(this)) {
                floor.addRoom(mRoom);

                crashlyticsLogRoomCount(mPlan);

                mNextIntent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(mRoom));
                mNextIntent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor));
                startActivityForResult(mNextIntent, mAction);
            }
        }
        //Start Square Room Creation
        else if (mAction == REQUEST_CODE_START_SQUARE_ROOM) {
            // The plan is saved and the room is not attached to any floor; only its type and raw
            // label are passed on.
            CoreUtils.savePlan(mPlan);
            mNextIntent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(floor));
            mNextIntent.putExtra("EXTRA_ACTION", EXTRA_START_SQUARE_ROOM);
            mNextIntent.putExtra("EXTRA_ROOM_TYPE", mRoom.getRoomType());
            mNextIntent.putExtra("EXTRA_ROOM_LABEL", mRoom.getRawLabel());
            startActivityForResult(mNextIntent, mAction);
        }
    }

    /**
     * Finds the plan's floor matching the room's floor type; a missing land-survey floor comes
     * from getOrCreateLandSurvey, any other missing floor is created and added to the plan.
     */
    public static Floor getFloor(PMRoom room, PlanData plan) {
        Floor floor = getFloorByType(plan, room.getFloorType());

        if (floor == null) {
            if (room.getFloorType() == FloorType.FloorTypeLandSurvey) {
                floor = plan.getOrCreateLandSurvey();
            } else {
                floor = Floor.CreateFloor(room.getFloorType());
                plan.addFloor(floor);
            }
            crashlyticsLogRoomCount(plan);
        }
        return floor;
    }

    /**
     * Linear scan returning the first floor of the given type, or null if none matches.
     */
    private static Floor getFloorByType(PlanData plan, FloorType floorType) {
        for (int i = 0; i < plan.getFloorCount(); i++) {
            Floor floor = plan.getFloorAt(i);
            if (floor.getFloorType() == floorType) {
                return floor;
            }
        }
        return null;
    }

    private static void crashlyticsLogRoomCount(PlanData plan) {
        // Keeps the crash key in step with the plan's current room count.
        FirebaseCrashlytics.getInstance().setCustomKey("plan_roomCount", CoreUtils.getPlanRoomCount(plan));
    }

    private void onCaptureFinished(int requestCode, int resultCode, Intent returnIntent, Intent data, boolean canWriteStorage) {
        // Capture data, when present, is turned into the room's geometry; a failed build takes the
        // cancellation path.
        if (data != null && data.hasExtra("INTENT_UNITY_CAPTURE_JSON")) {
            String json = data.getStringExtra("INTENT_UNITY_CAPTURE_JSON");
            if (!UnityRoomCreationHelper.INSTANCE.createRoomFromJson(this, mRoom, json, canWriteStorage)) {
                onRoomCreationCancelled(requestCode, resultCode, data, returnIntent);
                return;
            }
        }

        // A land-survey room is taken off its floor before being returned.
        if (isLandSurvey) {
            mRoom.getFloor().removeRoom(mRoom);
            crashlyticsLogRoomCount(mPlan);
        } else if (mRoom != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("plan_roomCount", CoreUtils.getPlanRoomCount(mPlan));
        }

        // The finished room goes back to the caller with RESULT_OK.
        returnIntent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(mRoom));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
