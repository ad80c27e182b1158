/*
 * Runs the floor-level plan editor screen. Toolbar, dialog and editor-listener callbacks change
 * the plan through mPlanEditor, refresh the view with updateUi and save. Room creation, room and
 * object forms, symbol picking and address entry are handed to other activities, and their results
 * come back through onActivityResult, keyed by request code. Several flows span a launch and a
 * later result: newRoomCreationType is stored before room type selection, a picked symbol waits in
 * mNextSymbol until the plan is activated, and option results wait in intents until they are
 * processed on the UI thread. Land survey plans add a grid/map switch, an address prompt, map
 * positioning that ends with a snapshot written to the plan folder, and optional building layout
 * generation; skipAddressFlow stops the address prompt from repeating once it has been declined.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Address;
import com.evravio.magicplan.core.swig.DelegatedEditorOperation;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.Furnitures;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.SelectionMode;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity;
import com.evravio.magicplan.ui.capture.fragments.RoomTypeSelectionFragment;
import com.evravio.magicplan.ui.capture.interfaces.NewRoomCallBacks;
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener;
import com.evravio.magicplan.ui.edition.tasks.UploadCustomSymbolsTask;
import com.evravio.magicplan.ui.onboarding.interfaces.ITooltipListener;
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.plans.activities.GeoLocActivity;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements the activation, new-room, tooltip and universal-add listener interfaces, so plan
 * activation, room option fragments, onboarding and the universal add view call straight back into
 * this activity. onCreate also installs its own editor listener on mPlanEditor.
 */
public class AppAssemblyActivity extends AssemblyActivity implements PlanActivationTask.Listener,
        NewRoomCallBacks, ITooltipListener, IUniversalAddListener {

    public static final String EXTRA_ROOM_TYPE = "EXTRA_ROOM_TYPE";
    public static final String EXTRA_IS_LAND_SURVEY = "AppAssemblyActivity.EXTRA_IS_LAND_SURVEY";
    public static final String EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL = "AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL";
    public static final String EXTRA_CAN_CHANGE_FLOOR_TYPE = "com.evravio.magicplan.edition.EXTRA_CAN_CHANGE_FLOOR_TYPE";
    public static final String EXTRA_ROOM_OPTION = "EXTRA_ROOM_OPTION";
    /**
     * File name of the map snapshot that SaveSnapShotCallable writes under the plan's base path.
     */
    public static final String LANDSURVEY_MAP_FILE_NAME = "landsurvey.jpg";

    /**
     * Request codes given to startActivityForResult. onActivityResult branches on them, so each
     * must stay distinct from the others and from the literal 1122 used for object forms.
     */
    public static final int REQUEST_CODE_ROOM_INFO = 1432;
    public static final int REQUEST_CODE_ADD_ROOM_OPTIONS = 6;
    public static final int REQUEST_CODE_ROOM_TYPE_OPTIONS = 7;
    public static final int REQUEST_CODE_FILL_OPTIONS = 8;
    public static final int REQUEST_CODE_ROOM_TYPE_SELECTION = 9;
    static final int NEW_ROOM = 1;
    static final int EDIT_ROOM = 2;
    private static final int REQUEST_LAND_SURVEY_ADDRESS = 104;
    private static final int REQUEST_LAND_SURVEY_FREE_FORM = 303;
    /**
     * Values kept in newRoomCreationType to remember which creation flow to launch once room type
     * selection returns. They are never sent as request codes.
     */
    private static final int ON_CAPTURE_NEW_ROOM = 100;
    private static final int ON_SQUARE_NEW_ROOM = 101;
    private static final int ON_FREE_FORM_NEW_ROOM = 102;
    private static final int ON_FILLER_NEW_ROOM = 103;

    static final int STENCIL_REQUEST_CODE = 4;
    static final int STENCIL_REQUEST_BUY_CODE = 5;
    private static final int CAMERA_PADDING = 15;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.land_survey_mode_switch)
    LinearLayout switchLayout;
    @BindView(R.id.land_survey_map_background_button)
    ImageView mapButton;
    @BindView(R.id.land_survey_grid_background_button)
    ImageView gridButton;
    @BindView(R.id.onboarding_bottom_sheet)
    ConstraintLayout onboardingBottomSheet;
    private BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    /**
     * Symbol picked in the symbol picker and still waiting to be placed. It survives recreation
     * under the "nextSymbol" saved-state key and is placed once the plan is activated, either at
     * once or on the next onResume.
     */
    private Symbol mNextSymbol;
    /**
     * Room type chosen in the add-room options or in room type selection, and passed to whichever
     * creation flow runs next. It is null when the result carried no room type extra.
     */
    private String mRoomType;
    /**
     * Address marker added by updateMapLocation; onLandSurveyDonePressed removes it before the map
     * snapshot is taken.
     */
    private Marker marker;
    /**
     * Indefinite snackbar shown while the map is being positioned. onBackPressed checks whether it
     * is showing to decide whether to undo before leaving.
     */
    private Snackbar positionMapSnackbar;
    /**
     * Set when the user declines or cancels the address prompt, so showFreeFormForSymbol and the
     * polygon-symbol dialog stop asking again. An explicit map button press or choosing Set
     * Address clears it.
     */
    private boolean skipAddressFlow;
    /**
     * Results from the room-type and fill option screens, held until they are processed on the UI
     * thread and reset to null afterwards. While either is non-null, back presses are ignored on
     * tablets.
     */
    private Intent mRoomTypeOptionIntent;
    private Intent mFillOptionIntent;
    /**
     * Carried across recreation under the "showActivationOnResume" key.
     */
    private boolean mShowActivationOnResume = false;
    /**
     * Set when activation finishes while the activity is not running and a symbol is pending;
     * onResume then places the symbol, and addSymbol clears the flag.
     */
    private boolean mAddSymbolOnResume;
    /**
     * Form session returned alongside the floor form intent in onEditFloorClick.
     */
    private FormSession currentFormSessionPointer;
    /**
     * Cleared the first time the sample-plan warning is shown, so the warning appears at most once
     * per activity instance.
     */
    private boolean shouldShowSamplePlanWarning = true;
    /**
     * One of the ON_* values, set just before room type selection opens; it starts at 0, which
     * matches none of them.
     */
    private int newRoomCreationType;

    /**
     * Opens the 3D view only if the plan has actually become activated. on3DFloorClick passes this
     * listener only through a WeakReference, so this field is what keeps it reachable.
     */
    private PlanActivationTask.Listener activationListenerFor3d = (status, planId) -> {
        if (Session.isPlanActivated(planId)) {
            launch3dView(getPlan(), R.id.fragment_bottom_container);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The editor listener is registered before any plan change further down, so callbacks such
        // as onNeedSave and onPolygonSymbolAdded reach this activity from the start.
        floorEditorListener = new AppAssemblyActivityPlanEditorListener();
        mPlanEditor.registerListener(floorEditorListener);

        // Binding must come before the bound land survey views and the onboarding bottom sheet are
        // used below.
        ButterKnife.bind(this);

        onboardingView.setBottomSheetBehavior(onboardingBottomSheet);

        if (OnboardingDataManager.shouldDisplayTutorial()) {
            onboardingView.setScrim(onboardingScrim);
            onboardingView.setTooltipListener(this);
            onboardingButton.setOnClickListener(view -> onboardingView.showTipForCurrentStep());
        }
        // For a plan that is not activated, the window is marked secure, which blocks screenshots
        // and screen recording of its content.
        if (!Session.isPlanActivated(getPlan().getPlanId()))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Restores the intent saved in onSaveInstanceState, so a recreated activity sees the
        // intent with its one-shot "action" extra already removed.
        if (savedInstanceState != null) {
            Intent i = savedInstanceState.getParcelable("intent");
            if (i != null) {
                setIntent(i);
            }

            mNextSymbol = CoreUtils.deserializeSymbol(savedInstanceState.getSerializable("nextSymbol"));
            mShowActivationOnResume = savedInstanceState.getBoolean("showActivationOnResume");
        }

        // The "action" extra selects a one-shot start-up flow. It is removed from the intent after
        // handling, so recreation does not run it again.
        final String action = (String) getIntent().getSerializableExtra("action");

        if (action != null) {
            // A room created before this screen opened is positioned on the floor, saved and
            // opened in the room editor. If it fails to deserialize, it is still positioned and
            // saved but not opened.
            if (action.equals("onNewRoom")) {
                PMRoom pmroom = CoreUtils.deserializeRoom(getIntent().getSerializableExtra("room"));
                logEventForMarketing("mhzxll", null, pmroom);
                mPlanEditor.positionNewRoomOnFloor();
                save(true);
                if (pmroom != null) {
                    switchToRoomEditor(pmroom);
                }
            } else if (action.equals("com.evravio.magicplan.ui.capture.EXTRA_START_SQUARE_ROOM")) {
                // A square room is created directly. The last room on the floor is taken as the
                // new one, given the type and label from the intent, and opened in
                // AppPlanEditorActivity under EDIT_ROOM, so its result is handled like any room
                // edit.
                mPlanEditor.createRoom();
                mFloorView.computeDefaultScaleAndOffset();
                updateUi();

                if (mFloor.getRoomCount() > 0L) {
                    //edit the new room
                    PMRoom pmRoom = mFloor.getRoomAt(mFloor.getRoomCount() - 1);
                    final String roomType = getIntent().getStringExtra(EXTRA_ROOM_TYPE);
                    String roomLabel = getIntent().getStringExtra("roomLabel");
                    pmRoom.setRoomType(roomType);
                    pmRoom.setRawLabel(roomLabel);
                    logEventForMarketing("mhzxll", null, pmRoom);
                    mPlanEditor.terminate();

                    Intent intentRoom = new Intent(this, AppPlanEditorActivity.class);
                    intentRoom.putExtra("room", CoreUtils.serializedRoom(pmRoom));
                    if (getIntent().hasExtra("ONBOARDING_SHOULD_DISPLAY")) {
                        intentRoom.putExtra("ONBOARDING_SHOULD_DISPLAY", true);
                    }
                    crashlyticsLogPlanRoomCount(pmRoom.getFloor().getPlan());
                    startActivityForResult(intentRoom, AppAssemblyActivity.EDIT_ROOM);
                }
            } else if (action.equals("drawOver") && mFloor.getRoomCount() == 0) {
                showScalingWire();
                editorHelper.hideToolbars();
            }

            Intent intent = getIntent();
            intent.removeExtra("action");
            setIntent(intent);
        }
        // With a land survey address set, the map is shown if a visible imported background image
        // exists, and the grid otherwise. Without an address, an inactive plan prompts for
        // activation. An active plan with no building or terrain layout symbol shows the map when
        // it has a located address, and otherwise prompts for one, offering layout generation only
        // when no building layout exists yet.
        if (isLandSurvey) {
            switchLayout.setVisibility(View.VISIBLE);
            if (hasLandSurveyAddress()) {
                if (mImportedBackground != null && mImportedBackground.getImage() != null &&
                        mImportedBackground.isVisible()) {
                    onMapButtonClick();
                } else {
                    onGridButtonClick();
                }
            } else {
                mFloorView.setShouldComputeScale(false);
                if (!Session.isPlanActivated(getPlan().getPlanId())) {
                    promptUserPlanActivation("Symbols");
                } else if (!hasLayoutSymbol()) {
                    // A latitude or longitude of exactly 0 counts as no location, so a plan at 0,
                    // 0 goes to the address prompt instead of the map.
                    if (hasAddress() && getPlan().location().getLatitude() != 0 && getPlan().location().getLongitude() != 0) {
                        updateMapForAddress(SelectedItemType.SelectedItemType_None);
                    } else {
                        promptLandSurveyAddress(SelectedItemType.SelectedItemType_None, !hasBuildingLayoutSymbol());
                    }
                }
            }
        }

        // An "EXTRA_ROOM" extra selects that room and opens it in the room editor straight away.
        if (getIntent().hasExtra("EXTRA_ROOM")) {
            PMRoom pmRoom = CoreUtils.deserializeRoom(getIntent().getSerializableExtra("EXTRA_ROOM"));
            onEnterRoomClick(pmRoom);
        }

        universalAddView.setScrim(universalAddScrim);
        universalAddView.setListener(this);
    }

    /**
     * Every call overwrites the same custom key, so crash reports carry the room count from the
     * most recent call.
     */
    private void crashlyticsLogPlanRoomCount(PlanData planData) {
        int roomCount = CoreUtils.getPlanRoomCount(planData);
        FirebaseCrashlytics.getInstance().setCustomKey("plan_roomCount", roomCount);
    }

    /**
     * Stores the current intent, the pending symbol in serialized form and the activation flag.
     * onCreate reads the same three keys back, so the key strings must match in both places.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("intent", getIntent());
        if (mNextSymbol != null) {
            outState.putSerializable("nextSymbol", CoreUtils.serializedSymbol(mNextSymbol));
        }
        outState.putBoolean("showActivationOnResume", mShowActivationOnResume);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A pending symbol is placed first. Without one, a land survey plan shows the map for an
        // address with non-zero coordinates, and otherwise asks for an address without offering
        // layout generation.
        if (mAddSymbolOnResume) {
            if (mNextSymbol != null) {
                addSymbol(mNextSymbol);
            } else if (isLandSurvey && hasAddress() && getPlan().location().getLatitude() != 0 && getPlan().location().getLongitude() != 0) {
                updateMapForAddress(SelectedItemType.SelectedItemType_None);
            } else if (isLandSurvey) {
                promptLandSurveyAddress(SelectedItemType.SelectedItemType_None, false);
            }
        }
        // Scale mode survives a pause, so the toolbars are hidden again when the screen returns.
        if (isInSetScaleMode) {
            editorHelper.hideToolbars();
        }

        // Runs on every resume; it returns early for sample plans, debug builds, or once the
        // rating has already been shown.
        rateApplication();
        // EventBus throws when the same subscriber registers twice. The exception is caught and
        // printed so that onResume continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateTooltipVisibility();
    }

    @Override
    protected void onPause() {
        // Pairs with the register call in onResume, so laser readings are received only while this
        // activity is in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With network access and a modified file, a two-step progress dialog starts at step 1 and
        // the custom symbol upload task runs, holding only a weak reference to this activity. In
        // every other case the home press acts as back. Both paths still fall through to super.
        if (item.getItemId() == android.R.id.home) {

            boolean networkAvailable = Utils.isNetworkAvailable(AppAssemblyActivity.this);

            if (networkAvailable) {
                if (Session.isFileWasModified()) {
                    ProgressDialogWithBus progress = new ProgressDialogWithBus(this);
                    progress.show();

                    EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
                    EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1,
                            getResources().getString(R.string.Cloud_UpdateCustomization_Init)));

                    showProgress(true);
                    new UploadCustomSymbolsTask(new WeakReference<>(this)).execute();
                } else {
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds a scale wire to the plan and redraws; the snackbar Done action calls it right after
     * showScalingWire when no building layout was generated.
     */
    private void drawScalingWire() {
        mPlanEditor.addScale();
        updateUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch matches one request code. Branches that read data directly expect the
        // launched screen to return an intent along with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        // Room form result: on RESULT_OK the change becomes an undo step and the editor reloads
        // the floor.
        if (requestCode == REQUEST_CODE_ROOM_INFO) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                mPlanEditor.addUndoState();
                mPlanEditor.init(mFloor);
            }

            if (data != null) {

                // Integer.MAX_VALUE marks that no room index was returned; both follow-up branches
                // need a real index.
                int position = Integer.MAX_VALUE;
                if (data.hasExtra("EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX")) {
                    position = data.getIntExtra("EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX", Integer.MAX_VALUE);
                }

                // A new floor value moves the room at that index to the returned floor type, after
                // which the selection is cleared and the editor reloads the floor.
                if (data.hasExtra("EXTRA_NEW_FLOOR_VALUE") && position != Integer.MAX_VALUE) {
                    FloorType newFloorType = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_NEW_FLOOR_VALUE"));
                    updateRoomWithFloorValue(newFloorType, position);
                    mPlanEditor.resetSelection();
                    mPlanEditor.init(mFloor);
                } else if (data.hasExtra("EXTRA_OLD_ROOM_TYPE") && data.hasExtra("EXTRA_OLD_ROOM_NAME")
                        && data.hasExtra("EXTRA_OLD_ROOM_LABEL") && position != Integer.MAX_VALUE) {
                    // The raw label is reset to empty only if the room type changed, the name is
                    // unchanged and the old label was empty. For example, a bedroom retyped as a
                    // kitchen, with the same name and no old label, loses its raw label.
                    String roomType = data.getStringExtra("EXTRA_OLD_ROOM_TYPE");
                    String roomName = data.getStringExtra("EXTRA_OLD_ROOM_NAME");
                    String roomLabel = data.getStringExtra("EXTRA_OLD_ROOM_LABEL");
                    if (!(mFloor.getRoomAt(position).getRoomType().equals(roomType)) &&
                            mFloor.getRoomAt(position).getName().equals(roomName) && TextUtils.isEmpty(roomLabel)) {
                        mFloor.getRoomAt(position).setRawLabel("");
                    }
                }
            }
            updateUi();
        } else if (requestCode == 1122) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                mPlanEditor.addUndoState();
            }
            updateUi();
        } else if (requestCode == NEW_ROOM) {

            if (resultCode == android.app.Activity.RESULT_OK) {
                // A room returned from capture or free-form creation is positioned and the view
                // rescaled, then saved before the room editor opens. The last room on the floor is
                // taken as the new one.
                mPlanEditor.positionNewRoomOnFloor();
                mFloorView.computeDefaultScaleAndOffset();
                save(true);

                //edit the new room
                PMRoom pmRoom = mFloor.getRoomAt(mFloor.getRoomCount() - 1);

                switchToRoomEditor(pmRoom);

                startPlanAutoSync(getPlan());

                logEventForMarketing("mhzxll", null, pmRoom);
            }
        } else if (requestCode == EDIT_ROOM) {

            // RESULT_ADD_ROOM from the room editor starts adding another room. ROOM_DESTROYED clears
            // the selection. A floor left with no rooms closes this screen.
            if (resultCode == AppPlanEditorActivity.RESULT_ADD_ROOM) {
                //Child wants to add a new room
                onAddRoomClick();
            } else {

                if (resultCode == AppPlanEditorActivity.ROOM_DESTROYED) {
                    mPlanEditor.resetSelection();
                }
                mPlanEditor.init(mFloor);

                startPlanAutoSync(getPlan());

                if (mFloor.getRoomCount() == 0L) {
                    finish();
                }
            }

        } else if (requestCode == STENCIL_REQUEST_CODE) {
            // The floor is read back from the result before resultCode is checked. This branch
            // therefore expects data with an "EXTRA_FLOOR" extra on every result.
            mFloor = CoreUtils.deserializeFloor(data.getExtras().getSerializable("EXTRA_FLOOR"));
            if (resultCode == android.app.Activity.RESULT_OK) {

                // Free symbols are placed at once. A paid symbol without a login opens the login
                // screen under STENCIL_REQUEST_BUY_CODE. For a logged-in user, the symbol is
                // placed through onPlanActivationDone only when the picker reports the plan as
                // activated. mNextSymbol stays set in every case.
                final boolean isFree = data.getBooleanExtra(SymbolsPickerActivity.EXTRA_FREE, false);

                mNextSymbol = CoreUtils.deserializeSymbol(data.getExtras().getSerializable("EXTRA_SYMBOL"));

                if (isFree) {
                    addSymbol(mNextSymbol);
                } else if (!Session.isLogged() && !isFree) {
                    Intent loginIntent = new Intent(this, RegisterOrLogInActivity.class);
                    startActivityForResult(loginIntent, STENCIL_REQUEST_BUY_CODE);
                } else {
                    if (data.getBooleanExtra("com.evravio.magicplan.core.symbols.EXTRA_PLAN_ACTIVATED", false)) {
                        onPlanActivationDone(null, mFloor.getPlan().getPlanId());
                    }
                }
            }
        } else if (requestCode == STENCIL_REQUEST_BUY_CODE && resultCode == RESULT_OK) {
            // Login succeeded, so plan activation starts from the "Symbols" origin while
            // mNextSymbol still holds the picked symbol.
            editorHelper.activatePlan(this, getPlan(), "Symbols");
        } else if (requestCode == REQUEST_CODE_ADD_ROOM_OPTIONS && resultCode == RESULT_OK) {
            // mRoomType is refreshed when either a room type or a filler type came back; with only
            // a filler type present, it becomes null.
            if (data.hasExtra(EXTRA_ROOM_TYPE) || data.hasExtra("EXTRA_FILLER_TYPE")) {
                mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
            }
            if (data.hasExtra("EXTRA_FILLER_TYPE")) {
                // Filler type 0 creates a filler room; any other value creates a filler wall.
                int fillerType = data.getIntExtra("EXTRA_FILLER_TYPE", -1);
                if (fillerType == 0) {
                    launchNewFillerRoomCreation();
                } else {
                    onNewFillerWall();
                }
            } else if (data.hasExtra(EXTRA_ROOM_OPTION)) {
                mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
                // Only "square", "capture" and "freeform" start a creation flow; any other option
                // value does nothing.
                if (data.getStringExtra(EXTRA_ROOM_OPTION).equals("square")) {
                    launchSquareRoomCreation();
                } else if(data.getStringExtra(EXTRA_ROOM_OPTION).equals("capture")) {
                    launchRoomCapture();
                } else if(data.getStringExtra(EXTRA_ROOM_OPTION).equals("freeform")){
                    launchFreeFormRoomCreation();
                }
            }
        } else if (requestCode == REQUEST_CODE_ROOM_TYPE_OPTIONS && resultCode == android.app.Activity.RESULT_OK) {
            // The result is stored and handled through runOnUiThread. The process methods check
            // isUpAndRunning before using it and clear it afterwards.
            mRoomTypeOptionIntent = data;
            runOnUiThread(() -> processRoomTypeRequestOption(), true);
        } else if (requestCode == REQUEST_CODE_FILL_OPTIONS && resultCode == android.app.Activity.RESULT_OK) {
            mFillOptionIntent = data;
            runOnUiThread(() -> processFillRequestOption(), true);
        }else if(requestCode == REQUEST_CODE_ROOM_TYPE_SELECTION && resultCode == RESULT_OK) {
            mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
            // newRoomCreationType was set just before room type selection opened. Its initial 0
            // matches no case, so in that state nothing is launched.
            switch (newRoomCreationType) {
                case ON_CAPTURE_NEW_ROOM:
                    launchRoomCapture();
                    break;
                case ON_SQUARE_NEW_ROOM:
                    launchSquareRoomCreation();
                    break;
                case ON_FREE_FORM_NEW_ROOM:
                    launchFreeFormRoomCreation();
                    break;
                case ON_FILLER_NEW_ROOM:
                    launchNewFillerRoomCreation();
                    break;
            }
        } else if (requestCode == REQUEST_LAND_SURVEY_FREE_FORM && resultCode == RESULT_CANCELED) {
            // Cancelling the land survey free-form editor removes the currently selected item,
            // which is the furniture the editor was opened for.
            cancelLandSurveyFreeForm();
        } else if (requestCode == REQUEST_LAND_SURVEY_ADDRESS) {

            // On OK with non-zero coordinates, the map is shown for positioning. On OK without
            // coordinates, or on cancel, the free-form editor opens when a symbol type came back,
            // and the grid is shown otherwise. Cancel also sets skipAddressFlow, so
            // showFreeFormForSymbol does not prompt again.
            SelectedItemType selectedSymbolType = SelectedItemType.SelectedItemType_None;

            if (data != null && data.hasExtra(EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL)) {
                selectedSymbolType = CoreUtils.deserializeSelectedItemType(data.getSerializableExtra(EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL));
            }

            if (resultCode == RESULT_OK) {
                if (mFloor.getPlan().location().getLatitude() != 0 && mFloor.getPlan().location().getLongitude() != 0) {
                    updateMapForAddress(selectedSymbolType);
                } else if (selectedSymbolType != SelectedItemType.SelectedItemType_None) {
                    showFreeFormForSymbol(selectedSymbolType);
                } else {
                    onGridButtonClick();
                }
            } else {
                skipAddressFlow = true;
                if (selectedSymbolType != SelectedItemType.SelectedItemType_None) {
                    showFreeFormForSymbol(selectedSymbolType);
                } else {
                    onGridButtonClick();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        boolean isTablet = (DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_TABLET);

        // On tablets, back is ignored while a room-type or fill option result is still waiting to
        // be processed.
        if (!isTablet || (mRoomTypeOptionIntent == null && mFillOptionIntent == null)) {

            // While the map positioning snackbar is showing, the last editor change is undone
            // before leaving, and no exit event is logged. A normal exit logs Floor::ExitEditor
            // after super runs.
            if (positionMapSnackbar != null && positionMapSnackbar.isShown()) {
                mPlanEditor.undo();
                super.onBackPressed();
            } else {
                super.onBackPressed();
                logEvent("Floor::ExitEditor");
            }
        }
    }

    //region New Room Capture
    @Override
    public void onCancel() {
        // Pops the new-room option fragment without starting any flow.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSquareRoomRequest() {
        // The option fragment is popped and the creation kind stored, then room type selection
        // opens. Its result in onActivityResult launches the matching flow.
        getSupportFragmentManager().popBackStack();
        newRoomCreationType = ON_SQUARE_NEW_ROOM;
        onRoomTypeSelection();
    }

    @Override
    public void onFreeFormRoomRequest() {
        getSupportFragmentManager().popBackStack();
        newRoomCreationType = ON_FREE_FORM_NEW_ROOM;
        onRoomTypeSelection();
    }

    @Override
    public void onNewFillerRoom() {
        onBackPressed();
        newRoomCreationType = ON_FILLER_NEW_ROOM;
        onRoomTypeSelection();
    }

    @Override
    public void onNewFillerWall() {
        Analytics.logEvent("AddRoom", "Type", "FillerWall");
        // The filler wall goes at the centre of the visible floor area, converted to meters and
        // truncated to whole units. For example, a 1080 px wide view with 1600 px left below the
        // toolbars gives the screen point 540, 800 before conversion.
        PointF pt = mFloorView.getPositionInMeter(new PointF(mFloorView.getWidth() * .5f, getHeightMinusToolbars() * .5f));
        mPlanEditor.createFillerWall((int) pt.x, (int) pt.y);
        updateUi();
    }

    @Override
    public void isInitialized(boolean isInitialized) {
        // Once the editor is ready, an empty floor in a non-land-survey plan starts with a scale
        // wire.
        if (isInitialized) {
            if (mFloor.getRoomCount() == 0 && !isLandSurvey) {
                mPlanEditor.addScale();
                updateUi();
            }
        }
    }
    //endregion

    private void addNewRoom() {
        // A sample plan shows a one-time warning first. Confirming calls addNewRoom again, which
        // now takes the else branch because the flag has been cleared.
        logEvent("Floor::ToolbarAddRoom");
        if (getPlan().isSamplePlan() && shouldShowSamplePlanWarning) {
            shouldShowSamplePlanWarning = false;
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putString("Message", getString(R.string.Walkthrough_NewRoomInSamplePlan));
            bundle.putString("OK", getString(R.string.OK));
            bundle.putString("Cancel", getString(R.string.Cancel));

            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), null);
            fragment.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    addNewRoom();
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            // The add-room options screen receives the plan type, floor type and plan.
            // EXTRA_HAS_ROOMS is set only when the plan already has rooms, and the choice comes
            // back under REQUEST_CODE_ADD_ROOM_OPTIONS.
            Intent amenitiesIntent = new Intent(this, AddRoomOptionsActivity.class);
            amenitiesIntent.putExtra("planType", CoreUtils.serializedPlanType(getPlan().identification().getType()));
            amenitiesIntent.putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(mFloor.getFloorType()));
            amenitiesIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()));
            amenitiesIntent.putExtra("EXTRA_CLOSE_ICON", true);
            if (CoreUtils.getPlanRoomCount(getPlan()) > 0) {
                amenitiesIntent.putExtra("EXTRA_HAS_ROOMS", true);
            }
            startActivityForResult(amenitiesIntent, REQUEST_CODE_ADD_ROOM_OPTIONS);
            startAnimOpenFromBottom();
        }
    }

    private void launchRoomCapture() {
        // Capture and free-form creation both go through PrepareNewRoomActivity, with the real
        // editor intent in EXTRA_NEXT_INTENT and a numeric action, and both return under NEW_ROOM.
        // If there is no AR capture intent, nothing starts.
        Intent captureIntent = getArCaptureIntent();
        if (captureIntent != null) {
            Bundle args = new Bundle();

            args.putParcelable(PrepareNewRoomActivity.EXTRA_NEXT_INTENT, captureIntent);
            args.putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()));
            args.putSerializable("EXTRA_FLOOR", CoreUtils.serializedFloor(getFloor()));
            args.putSerializable("EXTRA_ROOM_TYPE", mRoomType);
            args.putInt(PrepareNewRoomActivity.EXTRA_ACTION, 1426);

            Intent intent = new Intent(AppAssemblyActivity.this, PrepareNewRoomActivity.class);
            intent.putExtras(args);
            startActivityForResult(intent, NEW_ROOM);
        }
    }

    private void launchFreeFormRoomCreation() {
        Intent intent = new Intent(getApplicationContext(), AppFreeFormEditorActivity.class);
        Bundle args = new Bundle();

        args.putParcelable(PrepareNewRoomActivity.EXTRA_NEXT_INTENT, intent);
        args.putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()));
        args.putSerializable("EXTRA_FLOOR", CoreUtils.serializedFloor(getFloor()));
        args.putSerializable("EXTRA_ROOM_TYPE", mRoomType);
        // The current zoom and offsets go along to the free-form editor, and "drawOver" is added
        // when an imported background image exists.
        args.putFloat("floorScale", mFloorView.getCurrentScale());
        args.putFloat("floorOffsetX", mFloorView.getCurrentOffsetX());
        args.putFloat("floorOffsetY", mFloorView.getCurrentOffsetY());
        args.putInt(PrepareNewRoomActivity.EXTRA_ACTION, 642);
        if (mImportedBackground != null && mImportedBackground.getImage() != null) {
            args.putString("drawOver", "drawOver");
        }
        Intent launchIntent = new Intent(AppAssemblyActivity.this, PrepareNewRoomActivity.class);
        launchIntent.putExtras(args);
        startActivityForResult(launchIntent, NEW_ROOM);
    }

    private void launchNewFillerRoomCreation() {
        Analytics.logEvent("AddRoom", "Type", "FillerRoom");
        // The filler room is created at the centre of the visible floor area, computed the same
        // way as for a filler wall.
        PointF pt = mFloorView.getPositionInMeter(new PointF(mFloorView.getWidth() * .5f, getHeightMinusToolbars() * .5f));
        mPlanEditor.createFillerRoom((int) pt.x, (int) pt.y);
        updateUi();
    }

    private void launchSquareRoomCreation() {
        // Unlike the square-room start-up path, only the type is set on the new room and its label
        // is left unchanged. The room count is logged even if no room was created.
        mPlanEditor.createRoom();
        Analytics.logEvent("AddRoom", "Type", "SquareForm");
        mFloorView.computeDefaultScaleAndOffset();
        if (mFloor.getRoomCount() > 0L) {
            //edit the new room
            PMRoom pmRoom = mFloor.getRoomAt(mFloor.getRoomCount() - 1);
            pmRoom.setRoomType(mRoomType);
            switchToRoomEditor(pmRoom);
            logEventForMarketing("mhzxll", null, pmRoom);
        }
        crashlyticsLogPlanRoomCount(mFloor.getPlan());
        updateUi();
    }


    private void processRoomTypeRequestOption() {
        // If the activity is not running, the stored intent is kept. Otherwise option 0 asks for a
        // square room and option 1 for a free-form room; other values or a missing extra do
        // nothing, and the intent is cleared either way.
        if (mRoomTypeOptionIntent != null && isUpAndRunning()) {
            Integer selectedOption = (Integer) mRoomTypeOptionIntent.getSerializableExtra("selectedItem");
            if (selectedOption != null) {
                if (selectedOption == 0) {
                    //user selected square or cube room
                    onSquareRoomRequest();
                } else if (selectedOption == 1) {
                    //user selected free form
                    onFreeFormRoomRequest();
                }
            }
            mRoomTypeOptionIntent = null;
        }
    }

    private void processFillRequestOption() {
        // Same pattern as processRoomTypeRequestOption: option 0 adds a filler room, option 1 adds
        // a filler wall.
        if (mFillOptionIntent != null && isUpAndRunning()) {
            Integer selectedOption = (Integer) mFillOptionIntent.getSerializableExtra("selectedItem");
            if (selectedOption != null) {
                if (selectedOption == 0) {
                    onNewFillerRoom();
                } else if (selectedOption == 1) {
                    onNewFillerWall();
                }
            }
            mFillOptionIntent = null;
        }
    }

    private void onRoomTypeSelection() {
        // Room type selection runs as RoomTypeSelectionFragment inside OneFragmentActivity, with
        // floor type changes turned off. Its result arrives under
        // REQUEST_CODE_ROOM_TYPE_SELECTION.
        Intent intent = new Intent(this, OneFragmentActivity.class);
        intent.putExtra("fragmentClass", RoomTypeSelectionFragment.class);
        intent.putExtra("planType", CoreUtils.serializedPlanType(getPlan().identification().getType()));
        intent.putExtra("com.evravio.magicplan.ui.capture.POPUP_LAYOUT", true);
        intent.putExtra(EXTRA_CAN_CHANGE_FLOOR_TYPE, false);
        intent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getString(R.string.SelectRoom));
        startActivityForResult(intent, REQUEST_CODE_ROOM_TYPE_SELECTION);
        startTransitionFadeIn();
    }

    protected void addSymbol(Symbol symbol) {

        // Clearing the flag first keeps onResume from placing the same symbol a second time. The
        // symbol then goes at the centre of the visible floor area, in meters.
        mAddSymbolOnResume = false;

        float x = mFloorView.getWidth() * .5f;
        float y = getHeightMinusToolbars() * .5f;
        PointF pt = mFloorView.getPositionInMeter(new PointF(x, y));
        mPlanEditor.addSymbol(symbol, pt.x, pt.y);
    }

    public void openSelectedObjectInfo(int position, boolean isLandSurveyReadOnly) {
        // Only a selected furniture or wire has a form, so with nothing selected nothing opens.
        // The form returns under 1122.
        SymbolInstance symbolInstance = mPlanEditor.getSelectedItemFurnitureOrWire();

        if (symbolInstance != null) {
            Intent intent = FormHelper.INSTANCE.getEditSymbolFormIntent(this, symbolInstance, "Object", mFloor.getPlan(), true, position, isLandSurveyReadOnly);
            startActivityForResult(intent, 1122);
        }
    }

    @Override
    public void onAddObjectClick() {
        logEvent("Floor::ToolbarInsertObject");

        // The filter is a bitmask: the floor, room and wall symbol types are OR-ed together, and a
        // land survey plan replaces the mask with the land survey type alone.
        int typeFilter = SymbolType.SymbolTypeFloor.swigValue() | SymbolType.SymbolTypeRoom.swigValue() | SymbolType.SymbolTypeWall.swigValue();
        if (isLandSurvey) {
            typeFilter = SymbolType.SymbolTypeLandSurvey.swigValue();
        }

        Intent intent = new Intent(AppAssemblyActivity.this, SymbolsPickerActivity.class);
        boolean isPlanActivated = Session.isPlanActivated(mFloor.getPlan().getPlanId());
        intent.putExtra(SymbolsPickerActivity.EXTRA_SYMBOLS_UNLOCKED, isPlanActivated);
        intent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(mFloor));
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mFloor.getPlan()));
        intent.putExtra(SymbolsPickerActivity.EXTRA_TYPE_FILTER, typeFilter);
        intent.putExtra("EXTRA_CLOSE_ICON", true);

        startActivityForResult(intent, STENCIL_REQUEST_CODE);
        // The slide-in animation is used only on phones.
        if (!DisplayInfoUtil.isDeviceTablet()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        }
    }

    @Override
    public void onSelectionInfoClick(int openingTab, boolean willOpenImagePicker, boolean willFocusOnNotes, boolean isFromUniversalAdd) {
        // The image picker, notes focus and universal-add flags are dropped; only the tab index
        // reaches the two-argument version.
        onSelectionInfoClick(openingTab, false);
    }

    @Override
    public void onSelectionInfoClick(int position, boolean willOpenImagePicker) {
        onboardingView.acknowledgeStep("ONBOARDING_STATISTICS", true);
        // -1 means no room is selected. In that case a selected furniture or wire opens its object
        // form instead, and with neither selected nothing happens.
        int selectedRoomIndex = mPlanEditor.getSelectedRoomIndex();

        if (selectedRoomIndex != -1) { //edit room
            PMRoom room = mFloor.getRoomAt((int) selectedRoomIndex);
            Intent intent = FormHelper.INSTANCE.getEditRoomFormIntent(this, room, position, false);
            startActivityForResult(intent, REQUEST_CODE_ROOM_INFO);
            startAnimOpenFromRight();
        } else if (mPlanEditor.getSelectedItemFurnitureOrWire() != null) {
            openSelectedObjectInfo(position, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LaserReadingEvent laserReadingEvent) {
        // The picker's presence is checked before the dimension is applied, so it can be closed
        // afterwards if it was open. Each reading sets the dimension, refreshes the view and
        // saves.
        boolean openLaserDialog = (getSupportFragmentManager().findFragmentByTag(DimensionsPickerFragment.class.getName()) != null);
        mPlanEditor.setDimension(laserReadingEvent.distance, true, true);
        updateUi();
        save(true);
        if (openLaserDialog) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {
        // Acts only when the plan is now activated, whatever the status argument says. While the
        // activity is running, a pending symbol is placed, or a land survey plan asks for an
        // address with layout generation. Otherwise only a pending symbol is deferred to onResume.
        if (Session.isPlanActivated(mFloor.getPlan().getPlanId())) {
            if (isUpAndRunning()) {
                if (mNextSymbol != null) {
                    addSymbol(mNextSymbol);
                } else if (isLandSurvey) {
                    promptLandSurveyAddress(SelectedItemType.SelectedItemType_None, true);
                }
            } else {
                if (mNextSymbol != null) {
                    mAddSymbolOnResume = true;
                }
            }
        }
    }

    private void promptUserPlanActivation(final String origin) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onOk() {
                // Starts plan activation for the floor's plan, passing the origin string given to
                // this method.
                PlanActivationTask.run(AppAssemblyActivity.this, getFloor().getPlan().getPlanId(), origin);
            }
        });

        Bundle bundle = new Bundle();
        // The dialog title is the building layout symbol's name, and only if the symbol manager
        // has that symbol.
        if (SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()) != null) {
            bundle.putString("Title", SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()).getName());
        }
        bundle.putString("Message", getString(R.string.MustPurchasePlan));
        bundle.putString("OK", getString(R.string.Yes));
        bundle.putString("Cancel", getString(R.string.No));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Prompts for the land survey address if it is still missing, otherwise opens the
     * free-form editor when a furniture symbol is selected.
     */
    private void showFreeFormForSymbol(SelectedItemType selectedItemType) {
        // Without skipAddressFlow this would loop: the prompt's cancel calls this method, which
        // would open the prompt again.
        if (!hasLandSurveyAddress() && !skipAddressFlow && isLandSurvey) {
            promptLandSurveyAddress(selectedItemType, false);
        } else if (selectedItemType == SelectedItemType.SelectedItemType_Furniture) {
            // The free-form editor gets the selected furniture as EXTRA_ROOM and returns under
            // REQUEST_LAND_SURVEY_FREE_FORM, where only a cancel is handled.
            Intent freeFormRoomIntent = new Intent(AppAssemblyActivity.this, AppFreeFormEditorActivity.class);
            Bundle args = new Bundle();
            args.putParcelable(PrepareNewRoomActivity.EXTRA_NEXT_INTENT, freeFormRoomIntent);
            args.putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()));
            args.putSerializable("EXTRA_ROOM", CoreUtils.serializedSymbolInstance(mPlanEditor.getSelectedItemFurnitureOrWire()));
            args.putSerializable("EXTRA_FLOOR", CoreUtils.serializedFloor(mFloor));
            args.putSerializable("EXTRA_IS_LAND_SURVEY", true);
            args.putSerializable(EXTRA_ROOM_TYPE, mRoomType);
            args.putSerializable("EXTRA_FLOOR_TYPE",
                    CoreUtils.serializedFloorType(mFloor.getFloorType()));
            args.putInt(PrepareNewRoomActivity.EXTRA_ACTION, 642);

            Intent launchIntent = new Intent(AppAssemblyActivity.this, PrepareNewRoomActivity.class);
            launchIntent.putExtras(args);
            startActivityForResult(launchIntent, REQUEST_LAND_SURVEY_FREE_FORM);
        }
    }

    private void setBackgroundScale(double defaultScaleToMoveAround) {
        // The final scale is the background's own default scale multiplied by the editor's factor;
        // for example, 2.0 times 1.5 gives 3.0. Scale mode then ends and its button bar is hidden.
        double finalScale = mImportedBackground.getDefaultScaleForBackGround() * defaultScaleToMoveAround;
        mImportedBackground.setScale((float) finalScale);

        isInSetScaleMode = false;
        updateUi();
        buttonBarScaleWire.setVisibility(View.GONE);
    }

    private void showScalingDimensionPicker() {

        Bundle args = new Bundle();
        // The picker opens from the bottom with the saved unit and precision.
        args.putSerializable("setting", Preferences.getUnitAndPrecision());
        DimensionsPickerFragment fragment = (DimensionsPickerFragment) Fragment.instantiate(this,
                DimensionsPickerFragment.class.getName(), args);
        fragment.setOnDimensionsChangeListener(new DimensionsPickerFragment.OnDimensionsChangeListener() {
            @Override
            public void onDimensionUnlocked() {
            }

            @Override
            public void onFinished(double meters, Setting setting, boolean isFinal) {
                // Only a positive length is applied; its unit setting is saved as the new default
                // and the picker closes. A length of zero or less leaves the picker open and shows
                // a toast.
                if (meters > 0) {
                    Preferences.setUnitAndPrecision(setting);
                    mPlanEditor.setDimension(meters, false, isFinal);
                    getSupportFragmentManager().popBackStack();
                } else {
                    UiUtil.toast(getApplicationContext(), getString(R.string.DrawOverScaleNull));
                }
            }

            @Override
            public void onCancel() {
                // Popping is skipped once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void onDeleteDimensionConstraint() {

            }

            @Override
            public void onNextDimension(double meters, Setting setting, boolean isFinal) {

            }
        });

        // The analytics context also carries the selected symbol when a furniture or wire is
        // selected.
        LaserConnectedAnalyticsContext analyticsContext = new LaserConnectedAnalyticsContext(getFloor());
        if (mPlanEditor.getSelectedItemFurnitureOrWire() != null) {
            analyticsContext.setSymbol(mPlanEditor.getSelectedItemFurnitureOrWire().getSymbol());
        }
        fragment.setLaserConnectedAnalyticsContext(analyticsContext);
        FragmentsSliderUtil.addFragmentFromBottom(this, fragment, true, true, R.id.bottom_fragment_container);
    }

    private boolean hasAddress() {
        // True when any one of city, country, postal code, street or province is non-null and
        // non-empty; an address with only a postal code counts. It stays false without a floor or
        // plan. This is separate from hasLandSurveyAddress, which reads a plan setting.
        boolean hasAddress = false;
        Floor floor = getFloor();
        if (floor != null && getPlan() != null) {
            Address address = getPlan().address();
            hasAddress = address.getCity() != null && !address.getCity().isEmpty()
                    || address.getCountry() != null && !address.getCountry().isEmpty()
                    || address.getPostalCode() != null && !address.getPostalCode().isEmpty()
                    || address.getStreet() != null && !address.getStreet().isEmpty()
                    || address.getProvince() != null && !address.getProvince().isEmpty();
        }
        return hasAddress;
    }

    @OnClick(R.id.land_survey_grid_background_button)
    public void onGridButtonClick() {
        // Grid mode shows the grid and hides the imported background, the land survey map layer,
        // the live map and its type button.
        gridButton.setSelected(true);
        mapButton.setSelected(false);
        mFloorView.setShowGrid(true);
        mImportedBackground.setVisible(false);
        mFloorView.setShowLandSurveyMap(false);
        mapView.setVisibility(View.GONE);
        mapTypeButton.setVisibility(View.GONE);
        updateUi();
    }

    @OnClick(R.id.land_survey_map_background_button)
    public void onMapButtonClick() {
        // Reset so the address prompt can appear again after this explicit map request.
        skipAddressFlow = false;
        if (Session.isPlanActivated(getPlan().getPlanId())) {
            gridButton.setSelected(false);
            mapButton.setSelected(true);
            mFloorView.setShowGrid(false);

            // An existing background image is shown as the map layer. Without one, the live map
            // appears and the address prompt opens, unless a land survey address exists and there
            // is no background object at all.
            if (mImportedBackground != null && mImportedBackground.getImage() != null) {
                mFloorView.setShowLandSurveyMap(true);
                mImportedBackground.setVisible(true);
            } else {
                mapView.setVisibility(View.VISIBLE);
                mapTypeButton.setVisibility(View.VISIBLE);

                if (hasLandSurveyAddress()) {
                    if (hasLandSurveyAddress() && mImportedBackground != null && mImportedBackground.getImage() == null) {
                        promptLandSurveyAddress(SelectedItemType.SelectedItemType_None, false);
                    }
                } else {
                    promptLandSurveyAddress(SelectedItemType.SelectedItemType_None, false);
                }
            }
        } else {
            // An inactive plan cannot switch to the map, so the activation prompt is shown
            // instead.
            promptUserPlanActivation("Symbols");
        }
        updateUi();
    }

    private void generateBuildingLayout() {
        // Places the building layout symbol at the centre of the visible floor area and records it
        // among recent symbols, then asks the editor to generate the layout for its selected item.
        Symbol symbol = SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID());
        SymbolManager.get().addRecentSymbol(symbol, 6);
        float x = mFloorView.getWidth() * .5f;
        float y = getHeightMinusToolbars() * .5f;
        PointF pt = mFloorView.getPositionInMeter(new PointF(x, y));
        mPlanEditor.addSymbol(symbol, pt.x, pt.y);
        mPlanEditor.generateBuildingLayoutForSelectedItem();
    }

    private void updateMapLocation() {
        // The map view is drawn at 60% opacity. Once the map is ready, it is cleared, set to the
        // saved map type, marked at the plan's coordinates and centred at zoom level 15.
        mapView.setAlpha(.6f);
        mapView.getMapAsync(googleMap -> {
            if (googleMap != null) {
                googleMap.clear();
                googleMap.setMapType(Preferences.getMapTypeForGoogleMap());
                LatLng latLng = new LatLng(mFloor.getPlan().location().getLatitude(), mFloor.getPlan().location().getLongitude());
                marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker()));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must choose Set Address or
     * Cancel. The symbol type and layout flag carry through to the address result or to the cancel
     * path.
     */
    private void promptLandSurveyAddress(final SelectedItemType selectedItemType, final boolean shouldGenerateBuildingLayout) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Message", getString(R.string.AddAddressPromptLandSurvey));
        bundle.putString("OK", getString(R.string.SetAddress));
        bundle.putString("Cancel", getString(R.string.Cancel));
        bundle.putBoolean("PARAM_OUTSIDE_CLICK_DISMISS", false);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), null);

        fragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onOk() {
                skipAddressFlow = false;
                Intent geoLocIntent = new Intent(AppAssemblyActivity.this, GeoLocActivity.class);
                geoLocIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mFloor.getPlan()));
                // The selected symbol type travels with the address request, so the result can
                // open the free-form editor for it.
                if (selectedItemType != SelectedItemType.SelectedItemType_None) {
                    geoLocIntent.putExtra(EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL, CoreUtils.serializedSelectedItemType(selectedItemType));
                }
                // When some address fields are already filled, the screen is titled as an address
                // validation.
                if (hasAddress()) {
                    geoLocIntent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getResources().getString(R.string.ValidateAddress));
                }
                geoLocIntent.putExtra(EXTRA_IS_LAND_SURVEY, true);
                startActivityForResult(geoLocIntent, REQUEST_LAND_SURVEY_ADDRESS);
            }

            @Override
            public void onCancel() {
                // Cancel sets skipAddressFlow, then takes one of three paths: back to the grid if
                // the map was showing, building layout generation if it was requested and
                // possible, or otherwise the free-form step for the selected type.
                skipAddressFlow = true;
                if (mapView.getVisibility() == View.VISIBLE) {
                    onGridButtonClick();
                } else if (shouldGenerateBuildingLayout && mPlanEditor.canGenerateBuildingLayout()) {
                    // With a pending picked symbol, the layout is generated from the current
                    // selection; otherwise a new layout symbol is placed first.
                    if (mNextSymbol != null) {
                        mPlanEditor.generateBuildingLayoutForSelectedItem();
                    } else {
                        generateBuildingLayout();
                    }

                    updateUi();
                    toolbarContainer.setVisibility(View.VISIBLE);
                } else {
                    showFreeFormForSymbol(selectedItemType);
                }
            }
        });
    }

    private void cancelLandSurveyFreeForm() {
        mPlanEditor.removeSelectedItem();
    }

    private void onLandSurveyDonePressed(boolean shouldGenerateBuildingLayout, final SelectedItemType selectedItemType) {
        // The marker is removed and progress shown, then the snapshot waits until the map has
        // finished loading. The bitmap is saved on AsyncTask's thread pool, and the completion
        // listener is scoped to this activity. It restores the editor UI, then calls
        // onMapButtonClick to re-enter map mode. Without building layout generation, the free-form
        // step for the selected type runs first.
        mapView.getMapAsync(googleMap -> {
            if (googleMap != null) {
                marker.remove();
                showProgress(true);
                googleMap.setOnMapLoadedCallback(() -> googleMap.snapshot(snapshot -> {
                    Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new SaveSnapShotCallable(snapshot)).addOnCompleteListener(AppAssemblyActivity.this, task -> {
                        showProgress(false);
                        if (!shouldGenerateBuildingLayout) {
                            showFreeFormForSymbol(selectedItemType);
                        }
                        mFloorView.setDisableTouchListener(false);
                        mapButton.setSelected(true);
                        positionMapSnackbar.dismiss();
                        // Pairs with isPositioningMap = true in updateMapForAddress.
                        isPositioningMap = false;
                        switchLayout.setVisibility(View.VISIBLE);
                        toolbarContainer.setVisibility(View.VISIBLE);
                        undoButton.setVisibility(View.VISIBLE);
                        mapView.setVisibility(View.GONE);
                        mapTypeButton.setVisibility(View.GONE);
                        onMapButtonClick();
                    });
                }));
            }
        });
    }

    private boolean hasBuildingLayoutSymbol() {
        // Linear scan of the floor's symbols by ID that returns at the first building layout
        // match.
        Furnitures symbols = getFloor().getSymbols();
        for (int i = 0; i < symbols.size(); i++) {
            if (symbols.get(i).getSymbolID().equals(swig.GetBuildingLayoutSymbolID())) {
                return true;
            }
        }

        return false;
    }

    private boolean hasLayoutSymbol() {
        // Same scan as hasBuildingLayoutSymbol, except that a terrain layout symbol also counts.
        Furnitures symbols = getFloor().getSymbols();
        for (int i = 0; i < symbols.size(); i++) {
            if (symbols.get(i).getSymbolID().equals(swig.GetBuildingLayoutSymbolID()) ||
                    symbols.get(i).getSymbolID().equals(swig.GetTerrainLayoutSymbolID())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLandSurveyAddress() {
        // Reads the plan setting, not the address fields that hasAddress checks.
        return getFloor().getPlan().settings().hasLandSurveyAddress();
    }

    private void onPolygonSymbolAdded(Symbol symbol) {
        // A newly added building layout symbol offers to generate the layout when the editor
        // allows it. Yes first asks for a land survey address if one is still needed; No, and any
        // other polygon symbol, goes to the free-form step for the selected type.
        if (symbol.getID().equals(swig.GetBuildingLayoutSymbolID()) && mPlanEditor.canGenerateBuildingLayout()) {
            final String msg = getString(R.string.GenerateBuildingLayoutFromFloor,
                    mPlanEditor.getBaseFloorName());
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getPlan().getName()).setMessage(msg).setPositiveButton(R.string.Yes,
                    (di, i) -> {
                        if (!hasLandSurveyAddress() && !skipAddressFlow && isLandSurvey) {
                            promptLandSurveyAddress(mPlanEditor.getSelectedItemType(), true);
                        } else {
                            mPlanEditor.generateBuildingLayoutForSelectedItem();
                        }
                    }).setNegativeButton(R.string.No, (di, i) -> {
                showFreeFormForSymbol(mPlanEditor.getSelectedItemType());
            });
            builder.create().show();
        } else {
            showFreeFormForSymbol(mPlanEditor.getSelectedItemType());
        }
    }

    private void updateMapForAddress(SelectedItemType selectedItemType) {
        // The map is shown and floor touches are disabled while the grid switch and undo button
        // are hidden. A building layout is generated only when the editor can generate one, no
        // symbol type is selected and the floor has none yet. The snackbar text depends on that
        // choice.
        updateMapLocation();
        boolean shouldGenerateBuildingLayout = false;
        mapView.setVisibility(View.VISIBLE);
        mapTypeButton.setVisibility(View.VISIBLE);
        mFloorView.setShowGrid(false);
        mFloorView.setDisableTouchListener(true);
        switchLayout.setVisibility(View.GONE);
        undoButton.setVisibility(View.GONE);
        if (mPlanEditor.canGenerateBuildingLayout() && selectedItemType == SelectedItemType.SelectedItemType_None
                && !hasBuildingLayoutSymbol()) {
            shouldGenerateBuildingLayout = true;
        }
        if (shouldGenerateBuildingLayout) {
            generateBuildingLayout();
        }
        final int res = shouldGenerateBuildingLayout ? R.string.AlignMapBuildingLayout : R.string.PositionMapLandSurvey;
        // Add Positioning map snackbar
        positionMapSnackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(res), Snackbar.LENGTH_INDEFINITE);
        positionMapSnackbar.getView().setBackgroundResource(R.color.white);
        boolean finalShouldGenerateBuildingLayout = shouldGenerateBuildingLayout;
        // Done saves the map snapshot. When no building layout was generated, it also enters scale
        // mode and adds a scale wire.
        positionMapSnackbar.setAction(getResources().getString(R.string.Done), view -> {
            onLandSurveyDonePressed(finalShouldGenerateBuildingLayout, selectedItemType);
            if(!finalShouldGenerateBuildingLayout) {
                showScalingWire();
                drawScalingWire();
            }
        });
        positionMapSnackbar.show();
        // Toolbars stay hidden until onLandSurveyDonePressed finishes and restores them.
        isPositioningMap = true;
        toolbarContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateTooltipVisibility() {
        // The onboarding button is shown only inside the onboarding plan when onboarding has not
        // been skipped.
        onboardingButton.setVisibility(OnboardingDataManager.INSTANCE.isInOnboardingPlan()
                && !OnboardingView.getShouldSkipOnboarding()
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShapeAddCornerClick() {
    }

    @Override
    public void onShapeDeleteCornerClick() {
    }

    @Override
    public void onUniversalAddClick() {
        universalAddView.show();
    }

    @Override
    public void onAddRoomClick() {
        logEvent("Floor::ToolbarAddRoom");
        // A sample plan shows the one-time warning here, and addNewRoom runs only after OK. Cancel
        // leaves the flag cleared, so the next tap goes straight to addNewRoom.
        if (getPlan().isSamplePlan() & shouldShowSamplePlanWarning) {
            shouldShowSamplePlanWarning = false;
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putString("Message", getString(R.string.Walkthrough_NewRoomInSamplePlan));
            bundle.putString("OK", getString(R.string.OK));
            bundle.putString("Cancel", getString(R.string.Cancel));

            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), null);
            fragment.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    addNewRoom();
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            addNewRoom();
        }
    }

    /**
     * The user asked for plan rotation
     */
    @Override
    public void onRotateClick() {
        logEvent("Floor::ToolbarRotateFloor");
        // Merge editing is turned off and the view rescaled before rotation starts. The rotate bar
        // stays visible, with the toolbars hidden, until onDoneRotate runs.
        mPlanEditor.disableMergeRoomEditor();

        mFloorView.computeDefaultScaleAndOffset();
        mPlanEditor.onRotateFloor();
        editorHelper.hideToolbars();
        findViewById(R.id.rotateFloorBar).setVisibility(View.VISIBLE);

        updateUi();
    }

    /**
     * User pressed the done button when rotating the floor
     */
    public void onDoneRotate(View view) {
        // Reverses onRotateClick: the toolbars return, the bar is hidden and the editor finishes
        // the rotation.
        editorHelper.showToolbars();
        findViewById(R.id.rotateFloorBar).setVisibility(View.GONE);
        mPlanEditor.terminateFloorRotation();
        updateUi();
    }

    @Override
    public void onEditFloorClick(int position, boolean isLandSurveyReadOnly) {
        // The form session paired with the floor form intent is kept in a field. The form starts
        // without a request code, so onActivityResult receives nothing from it.
        Pair<Intent, FormSession> sessionPair = FormHelper.INSTANCE.getEditFloorFormIntent(this, getFloor().getPlan(), getFloor(), position, isLandSurveyReadOnly);
        currentFormSessionPointer = sessionPair.getSecond();

        startActivity(sessionPair.getFirst());
        startAnimOpenFromRight();
    }

    @Override
    public void on3DFloorClick() {
        // The 3D onboarding step is acknowledged only for a logged-in user with an activated plan.
        open3dFloorPlan(getPlan(), mFloor, R.id.fragment_bottom_container, new WeakReference<>(activationListenerFor3d));
        if (Session.isLogged() && Session.isPlanActivated(getPlan().getPlanId())) {
            onboardingView.acknowledgeStep("ONBOARDING_PLAN_3D", true);
        }
    }

    @Override
    public void onEnterRoomClick(@NotNull PMRoom room) {
        // The room is selected by its index on the floor before the room editor opens.
        mPlanEditor.selectRoom(mFloor.getRoomIndex(room));
        switchToRoomEditor(room);
    }

    /**
     * The user asked for room deletion
     */
    @Override
    public void onDeleteRoomClick() {

        logEvent("Floor::ToolbarRoomDelete");
        mPlanEditor.disableMergeRoomEditor();
        updateUi();

        // The confirmation dialog appears only when a room is selected. On OK, the marketing event
        // reads the room at the selected index before removeSelectedItem runs, while the room is
        // still on the floor.
        if (!isDestroyed() && mPlanEditor.haveRoomSelected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(R.string.Toolbar_delete_room)
                    .setPositiveButton(R.string.OK, (di, i) -> {
                        if (mPlanEditor.getSelectedRoomIndex() >= 0) {
                            logEventForMarketing("l9ob2p", null,
                                    mFloor.getRoomAt((int) mPlanEditor.getSelectedRoomIndex()));
                        }
                        mPlanEditor.removeSelectedItem();
                        crashlyticsLogPlanRoomCount(mFloor.getPlan());
                        updateUi();
                    }).setNegativeButton(R.string.Cancel, null);

            builder.create().show();
        }
    }

    @Override
    public void onDeleteObjectClick() {
        logEvent("Floor::ToolbarRoomDelete");
        mPlanEditor.disableMergeRoomEditor();
        updateUi();

        // Object deletion has no confirmation. A failed removal shows a toast only when the
        // selection was a wire point; other failures show nothing.
        if (!isDestroyed()) {
            boolean didRemoveObject = mPlanEditor.removeSelectedItem();
            if (!didRemoveObject && mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint) {
                UiUtil.toast(this, R.string.CannotDeleteWirePoint);
            }
            updateUi();
        }
    }

    @Override
    public void onWireAddCornerClick() {
        logEvent("Floor::ToolbarAddWirePoint");
        // A corner can be added only while a whole wire is selected.
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wire) {
            mPlanEditor.addWirePoint();
            updateUi();
        }
    }

    private void showScalingWire() {
        // onResume checks this flag to keep the toolbars hidden. The Done button hands the scaling
        // step back to the editor.
        isInSetScaleMode = true;
        buttonBarScaleWire.setVisibility(View.VISIBLE);
        buttonBarScaleWire.findViewById(R.id.doneScaling).setOnClickListener(view -> {
            mPlanEditor.onSetScaleButtonPressed();
        });

        updateUi();
    }

    @Override
    public boolean isElevationMode() {
        // Fixed answers for the floor screen: it is never elevation mode, and isRoomLevel is
        // always false.
        return false;
    }

    @Override
    public boolean isLandSurvey() {
        return isLandSurvey;
    }

    @Override
    @NonNull
    public SelectedItemType getSelectedItemType() {
        return mPlanEditor.getSelectedItemType();
    }

    @Override
    @SuppressWarnings("unused")
    public boolean isRoomLevel() {
        return false;
    }

    @Override
    @SuppressWarnings("unused")
    public void onEditClick(int position, boolean willOpenImagePicker) {
        // Opens the floor form at the given tab, never read-only; the image picker flag is
        // ignored.
        onEditFloorClick(position, false);
    }

    // nothing needs to be done
    public void onReadyForCancelOptimization() { }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        // Only a granted camera permission continues: the fragment is popped, capture is stored as
        // the creation kind and room type selection opens. A denial does nothing here.
        if (requestCode == RequestCode_Permission_Camera && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getSupportFragmentManager().popBackStack();
            newRoomCreationType = ON_CAPTURE_NEW_ROOM;
            onRoomTypeSelection();
        }
    }

    private void rateApplication() {
        // No rating for Sample Plan or in debug mode
        if (getPlan().isSamplePlan() || MPApplication.isDebug()) {
            return;
        }

        // The flag is set before the review flow is requested, so the request happens at most once
        // while preferences are kept, even if it fails.
        boolean didShowRating = Preferences.getBoolean(this, "did_show_rating");
        boolean shouldShowRating = false;

        if (!didShowRating) {

            int planObjectCount = CoreUtils.getPlanObjectCountForRating(getPlan());
            // The rating shows with at least 10 objects, or with at least 2 objects and 3 rooms.
            // For example, 5 objects and 3 rooms qualify, while 5 objects and 2 rooms do not.
            if ((planObjectCount >= 10) || (planObjectCount >= 2 && (CoreUtils.getPlanRoomCount(getPlan()) >= 3)))
                shouldShowRating = true;
        }

        if (shouldShowRating && !isFinishing()) {
            Preferences.setBoolean(this, "did_show_rating", true);
            ReviewManager manager = ReviewManagerFactory.create(this);
            com.google.android.play.core.tasks.Task<ReviewInfo> task = manager.requestReviewFlow();
            // The review flow launches, and the event is logged, only when the review info request
            // succeeds.
            task.addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    logEvent("Account::UserRatedApp");

                    ReviewInfo reviewInfo = task1.getResult();
                    manager.launchReviewFlow(this, reviewInfo);
                }
            });
        }
    }

    /**
     * Runs off the main thread: it writes the snapshot as a JPEG to landsurvey.jpg in the plan's
     * base path, then recycles the bitmap. On an IOException the error is printed and the bitmap
     * is not recycled. call returns null in both cases, so the completion listener in
     * onLandSurveyDonePressed runs either way.
     */
    private class SaveSnapShotCallable implements Callable<Void> {
        private Bitmap bitmap;

        private SaveSnapShotCallable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Void call() {
            try {
                final String filename = getFloor().getPlan().getBasePath() + File.separator + LANDSURVEY_MAP_FILE_NAME;
                BitmapUtil.saveBitmapToFile(bitmap, new File(filename), Bitmap.CompressFormat.JPEG);

                // recycling
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private void updateRoomWithFloorValue(FloorType newFloorType, int position) {
        // Guarded again against the MAX_VALUE sentinel. The Crashlytics key records the name of
        // the room's floor after the change.
        if (position != Integer.MAX_VALUE) {
            PMRoom pmRoom = mFloor.getRoomAt(position);
            pmRoom.changeFloor(newFloorType);
            FirebaseCrashlytics.getInstance().setCustomKey("room_newFloor", pmRoom.getFloor().getName());
        }
    }

    @Override
    protected void sendAdjustAnalytics() {
        Bundle emptyArgs = new Bundle();
        // Symbol details are sent when a furniture or wire with a symbol is selected; otherwise an
        // empty bundle is sent.
        SymbolInstance selectedItem = mPlanEditor.getSelectedItemFurnitureOrWire();
        logEventForMarketing("6em92c",
                selectedItem != null && selectedItem.getSymbol() != null
                        ? MarketingAnalyticsImpl.getBundleArgsForSymbol(selectedItem.getSymbol()) : emptyArgs,
                mFloor);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditionAppAssembly::Show";
    }

    /**
     * Inner class, so each callback reaches this activity's editor, views and save method;
     * onCreate registers one instance with mPlanEditor.
     */
    class AppAssemblyActivityPlanEditorListener extends AssemblyActivityPlanEditorListener {
        @Override
        public void viewOnEditSelectedItem() {
            // Editing the selected item opens its object form on the first tab.
            openSelectedObjectInfo(0, false);
        }

        @Override
        public void onNeedSave() {
            save(false);
        }

        @Override
        public void onPolygonSymbolAdded(Symbol symbol) {
            AppAssemblyActivity.this.onPolygonSymbolAdded(symbol);
        }

        @Override
        public void onImpossibleOperation(final String msg) {
            final AlertDialogFragment fragment = new AlertDialogFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("Message", getString(R.string.MustEnterRoom));
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), null);
        }

        @Override
        public void viewShowResizeController(double defaultScale, double initialSideLength) {
            // The dimension picker supplies the length, and its onFinished sends it back through
            // setDimension.
            showScalingDimensionPicker();
        }

        @Override
        public void viewSetBackgroundScale(double defaultScaleToMoveAround) {
            setBackgroundScale(defaultScaleToMoveAround);
        }

        @Override
        public void onWirePointSelected(SelectionMode selectionMode, int wallLevelDefinedForWire) {
            updateUi();
        }

        @Override
        public boolean onBlockingOperation(final DelegatedEditorOperation operation) {
            // The operation runs on the main thread through mFloorView, followed by a UI refresh;
            // the method always returns true.
            runOnMainThread(mFloorView, () -> {
                operation.run();
                updateUi();
            });

            return true;
        }
    }
}
