/*
 * Runs the floor-level plan editor by wrapping a native PlanEditor bound to one Floor, passing
 * FloorView gestures to it, and refreshing the toolbar and the stored plan after each accepted
 * change. onCreate reads the floor from the intent and may restore the editor from saved state,
 * and setFloor then wires editor, view and imported background together. Saving depends on the
 * undo stack size: updateUi writes the plan only when that size differs from the size at the last
 * save. A nested PlanEditorListener turns editor callbacks (merge results, ad-hoc measure
 * conflicts, constraint editor toggles, room switches) into dialogs, toasts and room-editor
 * launches. For land-survey floors, most lifecycle methods also forward to the embedded map view.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.ConstraintEditor_ConstraintStatus;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.TouchEvent;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.helpers.EditorHelper;
import com.evravio.magicplan.ui.edition.helpers.ScaleEventHelper;
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper;
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener;
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.ui.edition.models.ScrollEventPosition;
import com.evravio.magicplan.ui.edition.views.UniversalAddView;
import com.evravio.magicplan.ui.edition.views.toolbars.AbstractEditorToolbarView;
import com.evravio.magicplan.ui.edition.views.toolbars.EditorToolbarFactory;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.rendering.FloorView;
import com.evravio.magicplan.ui.views.rendering.ScalePanView;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.UiUtil;

/**
 * Abstract base that acts as its own gesture, toolbar and bottom-sheet listener; it passes itself
 * to EditorToolbarFactory as the toolbar listeners.
 */
public abstract class AssemblyActivity extends HelpBaseActivity implements FloorView.Listener, IEditorToolbarListener,
        IFloorEditorToolbarListener, BottomSheetListView.OnItemSelectedListener {

    public static final String EXTRA_ROOM = "EXTRA_ROOM";
    /**
     * Intent key whose serialized floor is read in onCreate.
     */
    public static final String EXTRA_FLOOR = "floor";
    /**
     * Key under which onSaveInstanceState stores the serialized editor, so a recreated activity
     * reuses it instead of building a new one.
     */
    private static final String EXTRA_FLOOR_EDITOR = "floorEditor";
    private static final String EXTRA_TRANSFORMATION = "transformation";
    /**
     * Preference keys holding how many times the start and end ad-hoc help toasts were shown;
     * AD_HOC_HELP_SHOW_COUNT caps each counter separately.
     */
    private static final String PREFS_AD_HOC_HELP_START = "PREFS_AD_HOC_HELP_START";
    private static final String PREFS_AD_HOC_HELP_END = "PREFS_AD_HOC_HELP_END";
    private static final int AD_HOC_HELP_SHOW_COUNT = 3;

    /**
     * Undo stack size recorded at the last plan write; save compares against it to skip writes
     * when nothing changed.
     */
    protected int mSavedUndoStackSize = 0;
    protected PlanEditor mPlanEditor;
    protected Floor mFloor;
    protected FloorView mFloorView;
    protected ImportedBackground mImportedBackground;

    @BindView(R.id.visibilityBackgroundButton)
    View visibilityBackgroundButton;
    @BindView(R.id.visibilityBackgroundLabel)
    TextView visibilityBackgroundLabel;
    @BindView(R.id.visibility_background_image_button)
    @Nullable
    ImageView visibilityBackgroundImage;
    @BindView(R.id.backButtonText)
    TextView backButtonText;
    @BindView(com.evravio.magicplan.R.id.mapView)
    com.google.android.gms.maps.MapView mapView;
    @BindView(R.id.duplicateBottomSheet)
    BottomSheetListView duplicateBottomSheet;
    @BindView(R.id.toolbarContainer)
    ViewGroup toolbarContainer;
    @BindView(R.id.universalAddView)
    UniversalAddView universalAddView;
    @BindView(R.id.universalAddScrim)
    View universalAddScrim;
    @BindView(R.id.addHocLayout)
    View addHocLayout;
    @BindView(R.id.onboardingButton)
    ImageView onboardingButton;
    @BindView(R.id.onboardingView)
    OnboardingView onboardingView;
    @BindView(R.id.onboardingScrim)
    View onboardingScrim;
    @BindView(R.id.scrim)
    View scrim;
    @BindView(R.id.mapTypeButton)
    ImageView mapTypeButton;
    @BindView(R.id.undoButton)
    View undoButton;

    protected ViewGroup buttonBarScaleWire;

    /**
     * Snapshot of the selected room index, taken after taps, resume and duplication; onScroll
     * compares the live selection against it to decide whether a pan may move the room.
     */
    private int selectedRoomIndex;
    /**
     * When either of these flags is set, updateUi hides the toolbars instead of rebuilding the
     * floor toolbar; isLandSurvey is derived from the floor type in setFloor.
     */
    protected boolean isInSetScaleMode = false;
    protected boolean isLandSurvey = false;
    protected boolean isPositioningMap = false;

    protected EditorHelper editorHelper;
    protected TouchEventHelper touchEventHelper;
    protected ScaleEventHelper scaleEventHelper;

    /**
     * Registered with the editor in setFloor, so callbacks reach this activity only after a floor
     * has been set.
     */
    protected AssemblyActivityPlanEditorListener floorEditorListener = new AssemblyActivityPlanEditorListener();

    /**
     * Bridges native editor events to UI actions; each override runs on whatever thread the editor
     * calls it from.
     */
    class AssemblyActivityPlanEditorListener extends PlanEditorListener {


        public void onStartMergeRoom(int newRoomID) {
            // Passes the new room ID straight back to the editor to carry out the merge.
            mPlanEditor.onMergeRoom(newRoomID);

        }

        public void onFinishMergeRoom(boolean success) {
            // The outcome is always logged, but the failure dialog is skipped when isUpAndRunning
            // reports false.
            Analytics.logEvent("MergeRooms", "status", success ? "success" : "failure");
            if (!success) {
                if (!isUpAndRunning()) {
                    return;
                }
                AlertDialogFragment dialog = new AlertDialogFragment();
                Bundle data = new Bundle();
                data.putString("Message", getString(R.string.CouldNotMergeRooms));
                dialog.setArguments(data);
                dialog.show(getSupportFragmentManager(), null);
            }
        }

        @Override
        public void onPointAnchorSelected() {
            // Shows the end-of-creation help toast, limited by the counter stored under
            // PREFS_AD_HOC_HELP_END.
            displayLandSurveyHelpIfNeeded(R.string.AdHocFirstConstraintCreation_End, PREFS_AD_HOC_HELP_END);
        }

        @Override
        public void onSegmentAnchorSelected() {
            // Segment anchors share the point-anchor help toast and its counter.
            onPointAnchorSelected();
        }

        @Override
        public void onAdHocMeasureBroke() {
            // The integer is passed through unchanged; alertForAdHocMeasures converts it with
            // ConstraintEditor_ConstraintStatus.swigToEnum only if the user confirms.
            alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand),
                    1);
        }

        @Override
        public void onAdHocMeasureInconsistent() {
            alertForAdHocMeasures(getString(R.string.AdHoc_Incompatible),
                    2);

        }

        @Override
        public void onAdHocSolvingFailed() {
            alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand),
                    3);
        }

        @Override
        public void viewOnConstraintEditorEnabled() {
            displayConstraintEditor();
        }

        @Override
        public void viewOnConstraintEditorDisabled() {
            hideConstraintEditor();
        }

        @Override
        public void onSwitchToRoomEditor(int iRoom, boolean isNewRoom) {
            // Opens the room editor for the room at the given index.
            switchToRoomEditor(iRoom);
        }

        @Override
        public void viewOnEnterRoomDoubleTap() {
            logEvent("Floor::EnterRoomDoubleTap");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife binds the annotated views; everything
        // below depends on those bindings.
        setContentView(R.layout.activity_assembly);
        ButterKnife.bind(this);

        editorHelper = new EditorHelper(findViewById(android.R.id.content));
        touchEventHelper = new TouchEventHelper();
        scaleEventHelper = new ScaleEventHelper();

        mFloorView = (FloorView)findViewById(R.id.floorview);
        mFloorView.setClickable(true);
        mFloorView.setShowGrid(true);
        mFloorView.setListener(this);

        // The floor to edit comes from the launching intent.
        Floor floor = CoreUtils.deserializeFloor(getIntent().getSerializableExtra(EXTRA_FLOOR));

        // The editor is restored before setFloor runs because setFloor only creates a new editor
        // when mPlanEditor is null, so the restored undo state is kept.
        if (savedInstanceState != null) {
            mPlanEditor = CoreUtils.deserializePlanEditor(savedInstanceState.getSerializable(EXTRA_FLOOR_EDITOR));
            ScalePanView.Transformation transformation = (ScalePanView.Transformation)savedInstanceState.getSerializable(EXTRA_TRANSFORMATION);
            if (transformation != null) {
                // The restored pan/zoom is assigned from a layout-change listener, so it is
                // applied once the view has been laid out.
                mFloorView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    mFloorView.mTransformation = transformation;
                });
            }
        }

        if (floor != null) {
            setFloor(floor);

            // isLandSurvey is only known after setFloor, so map setup must come after it.
            if (isLandSurvey) {
                logEvent("Floor:LandSurvey");
                // MapView requires its host to forward lifecycle calls, starting with onCreate and
                // the saved state.
                mapView.onCreate(savedInstanceState);
                initializeMap();
                backButtonText.setText(R.string.Toolbar_exit_land_survey);
            }
        }

        buttonBarScaleWire = (ViewGroup) findViewById(R.id.buttonsBarScaleWire);

        duplicateBottomSheet.setScrim(scrim);

        setContextualHelpTitle(R.string.Floor);

        // Builds the initial toolbar from the editor's current selection, so the editor must
        // already exist here.
        displayFloorToolbar();
        logEventForMarketing("q5zyfm", null, floor);
    }

    @Override
    protected void onStart () {
        super.onStart();
        if (isLandSurvey) {
            // The map only receives lifecycle calls on land-survey floors; the same check is
            // repeated in onResume, onPause, onStop, onDestroy and onLowMemory.
            mapView.onStart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the editor and the current view transformation so onCreate can restore both.
        savedInstanceState.putSerializable(EXTRA_FLOOR_EDITOR, CoreUtils.serializedPlanEditor(mPlanEditor));
        savedInstanceState.putSerializable(EXTRA_TRANSFORMATION, mFloorView.mTransformation);
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            // The editor reference is dropped only when the activity is really finishing, not on a
            // configuration change.
            mPlanEditor = null;
        }
        super.onDestroy();
        if (isLandSurvey) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The background toggle is shown only for a non-land-survey floor whose imported
        // background has an image; its icon and label are synced to the stored visibility.
        if (mImportedBackground != null && mImportedBackground.getImage() != null && !isLandSurvey) {
            editorHelper.toggleBackground(this, mImportedBackground.isVisible(), visibilityBackgroundImage, visibilityBackgroundLabel);
            visibilityBackgroundButton.setVisibility(View.VISIBLE);
        }

        // The selection is repaired first so the snapshot of the selected room index matches what
        // the editor now holds.
        mPlanEditor.fixSelection();
        selectedRoomIndex = mPlanEditor.getSelectedRoomIndex();
        updateUi();

        // With a wire point selected, the UI is refreshed a second time.
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint) {
            updateUi();
        }

        if (isLandSurvey) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Resetting to 0 makes the following save write whenever the undo stack is non-empty, e.g.
        // a stack of 3 gives 3 != 0 and a write.
        mSavedUndoStackSize = 0;
        if (isFinishing()) {
            // On finish the editor is terminated before the final save.
            mPlanEditor.terminate();
        }

        save(false);
        if (isFinishing()) {
            // When finishing, image files the plan no longer references are purged and the plan
            // bitmap is regenerated from the saved plan.
            PlanData plan = mFloor.getPlan();
            plan.purgeUnreferencedImageFiles();
            Storage.generatePlanBitmap(plan, this);
        }

        // Undo history is cleared only after the save, so the save still sees the current stack
        // size.
        mPlanEditor.clearUndoElements();

        super.onPause();
        if (isLandSurvey) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isLandSurvey) {
            mapView.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // An open duplicate bottom sheet consumes Back first; only otherwise does the activity
        // handle it.
        boolean consumed = duplicateBottomSheet.onBackPressed();
        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isLandSurvey) {
            mapView.onLowMemory();
        }
    }

    private void initializeMap() {
        // The map is styled from a raw resource, allows every gesture except tilt, shows zoom
        // controls and compass, and cannot zoom out below level 10; exceptions are printed.
        try {
            mapView.getMapAsync(googleMap -> {
                if (googleMap != null) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
                    googleMap.getUiSettings().setAllGesturesEnabled(true);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    googleMap.getUiSettings().setCompassEnabled(true);
                    googleMap.getUiSettings().setTiltGesturesEnabled(false);
                    googleMap.setMinZoomPreference(10f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Floor getFloor() {
        return mFloor;
    }

    /**
     * Reuses an existing (possibly restored) editor and otherwise creates one for the floor.
     */
    public void setFloor(Floor floor) {
        if (mPlanEditor == null) {
            mPlanEditor = PlanEditor.MakeEditorForFloor();
        }
        mFloor = floor;
        // The editor is initialised with the floor before the listener and view data are attached,
        // and only then is it handed to the view.
        mPlanEditor.init(mFloor);
        mPlanEditor.registerListener(floorEditorListener);
        mPlanEditor.setViewData(mFloorView.getViewData());
        mFloorView.setFloor(mFloor);
        mFloorView.getRenderer().setContext(this);
        mFloorView.setPlanEditor(mPlanEditor);
        mFloorView.setToolbarHeight(getResources().getDimensionPixelSize(R.dimen.editor_toolbar_height));
        // The land-survey flag and the imported background are both derived from the floor type,
        // so they change with every call.
        isLandSurvey = mFloor.getFloorType() == FloorType.FloorTypeLandSurvey;
        mImportedBackground = new ImportedBackground(mFloor.getPlan(), mFloor.getFloorType().swigValue(), isLandSurvey);
        mFloorView.setImportedBackground(mImportedBackground);
    }

    public PlanData getPlan() {
        return mFloor.getPlan();
    }

    public void onToggleBackground(View v) {
        // Flips the background visibility, syncs the toggle icon and label, and redraws the floor.
        boolean visible = !mImportedBackground.isVisible();
        mImportedBackground.setVisible(visible);
        editorHelper.toggleBackground(this, visible, visibilityBackgroundImage, visibilityBackgroundLabel);
        mFloorView.invalidate();
    }

    @OnClick(R.id.mapTypeButton) void onClickMapType() {
        // Alternates between normal and satellite; any other map type is reset to normal.
        mapView.getMapAsync(googleMap -> {
            if (googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });
    }

    @OnClick(R.id.backButton) void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.undoButton) void onUndo() {
        logEvent("Floor::Undo");
        // Constraint creation and room merging are turned off before undoing, so the undo acts on
        // the plan rather than on an unfinished measure or merge.
        if (mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
            disableLandSurveyMeasure();
        }
        mPlanEditor.disableMergeRoomEditor();
        mPlanEditor.undo();
        updateUi();
    }

    /**
     * Writes the plan only if the undo stack size changed or forceSave is set, and returns whether
     * it wrote. Example: saved 4, stack 4, forceSave false gives false with no write; stack 5
     * writes, stores 5 and returns true; an undo back to 4 writes again.
     */
    public boolean save(boolean forceSave) {
        int undoStackSize = (int)mPlanEditor.getUndoStackSize();
        if (undoStackSize == mSavedUndoStackSize && !forceSave) {
            return false;
        }
        mSavedUndoStackSize = undoStackSize;
        CoreUtils.savePlan(getPlan());
        return true;
    }

    public void updateUi() {
        // The undo button state is refreshed only when a write happened, since that is when the
        // stack size changed.
        if (save(false))  {
            editorHelper.enableUndo(mPlanEditor.hasUndoElements());
        }
        mFloorView.invalidate();

        // While the floor is rotating, the toolbars are left as they are.
        if (mPlanEditor.isRotatingFloor()) {
            return;
        }

        if (isInSetScaleMode || isPositioningMap) {
            editorHelper.hideToolbars();
        } else {
            displayFloorToolbar();
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent event) {
        // Gestures arriving while finishing are ignored.
        if (isFinishing()) return false;
        boolean result = false;
        try {
            result = mPlanEditor.onSingleTap(event.getX(), event.getY());

            // A handled tap re-snapshots the selected room so a later pan treats it as the room
            // being held.
            if (result) {
                selectedRoomIndex = mPlanEditor.getSelectedRoomIndex();
                updateUi();
                return true;
            }

        } catch (Exception | Error e) {
            Logger.logException(e);
        }

        // Reached when the tap was not handled or threw; either way ad-hoc measuring is switched
        // off.
        disableLandSurveyMeasure();
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean result = false;
        try {
            result = mPlanEditor.onDoubleTap(event.getX(), event.getY());
            if (result) {
                updateUi();
                return true;
            }
        } catch (Exception | Error e) {
            Logger.logException(e);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Any pending merge is cancelled and the device vibrates for 150 ms before the rotation
        // check.
        mPlanEditor.disableMergeRoomEditor();

        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(150);
        }

        if (mPlanEditor.isRotatingFloor()) {
            return;
        }

        // Converts the touch to meters, then looks up the room under it; -1 means no room, and
        // then nothing else happens.
        final PointF touchPoint = mFloorView.getPositionInMeter(new PointF(event.getX(), event.getY()));
        final int roomId = swig.FloorGetRoomAtPosition(mFloor, touchPoint.x, touchPoint.y);

        if (roomId != -1) {
            final PMRoom room = mFloor.getRoomAt(roomId);
            mPlanEditor.selectRoom(roomId);
            switchToRoomEditor(room);
        }
    }

    /**
     * Launches the room editor with request code 2, passing the serialized room and the current
     * transformation.
     */
    public void switchToRoomEditor(PMRoom room) {
        Intent intent = new Intent(this, AppPlanEditorActivity.class);
        intent.putExtra("room", CoreUtils.serializedRoom(room));
        intent.putExtra("originalTransformation", mFloorView.mTransformation);
        OnboardingDataManager onboardingDataManager = OnboardingDataManager.INSTANCE;
        // Onboarding is requested when it is already flagged in this activity's intent, or when
        // the onboarding plan holds exactly one room and is at step 0.
        boolean shouldDisplayOnboarding = onboardingDataManager.isInOnboardingPlan() && CoreUtils.getPlanRoomCount(getPlan()) == 1 && onboardingDataManager.getCurrentStep() == 0;

        if (getIntent().hasExtra("ONBOARDING_SHOULD_DISPLAY") || shouldDisplayOnboarding) {
            intent.putExtra("ONBOARDING_SHOULD_DISPLAY", true);
        }

        startActivityForResult(intent, 2);
    }

    public void switchToRoomEditor(int index) {
        PMRoom room = getFloor().getRoomAt(index);
        switchToRoomEditor(room);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount) {
        // When the remote flag is on, a room can be dragged only if it was selected before the pan
        // began. Example: snapshot index 1 and current selection 3 returns false, so the pan is
        // refused.
        boolean isHoldingRoom = FirebaseRemoteConfig.getInstance().getBoolean(getString(R.string.config_require_tap_to_move));
        boolean sameRoomSelected = mPlanEditor.haveRoomSelected() && selectedRoomIndex == mPlanEditor.getSelectedRoomIndex();

        if (isHoldingRoom && !sameRoomSelected && mPlanEditor.haveRoomSelected()) {
            return false;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        ScrollEventPosition position = touchEventHelper.onScroll(e1, e2);

        try {
            if (mPlanEditor.onPan(position.getTouchPosition().x, position.getTouchPosition().y, position.getTranslation().x,
                    position.getTranslation().y, position.getTouchEvent())) {
                // If the pan changed the selection while the flag is on, the selection is reset
                // instead of refreshing the UI.
                if (isHoldingRoom && mPlanEditor.getSelectedRoomIndex() != selectedRoomIndex) {
                    mPlanEditor.resetSelection();
                } else {
                    updateUi();
                }
                return true;
            }
        } catch (Exception | Error e) { //TODO:exception - this one must be done with care certainly
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onScale(float scaleFactor, float focusX, float focusY, float focusShiftX, float focusShiftY, int touchEvent) {
        boolean result = false;
        try {
            // The helper turns raw factors into an accumulated factor, and that value, not
            // scaleFactor, goes to the editor.
            scaleEventHelper.onScale(scaleFactor, touchEvent);
            result = mPlanEditor.onScale(focusX, focusY,focusShiftX, focusShiftY,
                    2, scaleEventHelper.getScaleFactor(), TouchEvent.swigToEnum(touchEvent));

            if (result) {
                updateUi();
                return true;
            }

        } catch (Exception | Error e) {
            Logger.logException(e);
        }

        return false;
    }

    private void displayFloorToolbar() {
        SelectedItemType selectedItemType = mPlanEditor.getSelectedItemType();
        // The toolbar is rebuilt for the current selection type on every call and the container is
        // cleared; while constraint creation is active the container stays empty.
        final AbstractEditorToolbarView toolbarView = EditorToolbarFactory.getFloorToolbarView(this, mPlanEditor, mFloor, selectedItemType, this, this);
        toolbarContainer.removeAllViews();
        if (!mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
            toolbarContainer.addView(toolbarView);
        }
    }

    @Override
    public void onMergeRoomsClick() {
        // Merge mode is entered in the editor; the rooms are picked afterwards through editor
        // callbacks.
        logEvent("Floor::RoomMerge");
        Logger.logDebug("Start room merge");
        mPlanEditor.enableMergeRoomEditor();
        updateUi();
    }

    private void showRoomDuplicatePicker() {
        // The three entries and icons share indices, matching the positions handled in
        // onItemSelected.
        String[] entries = new String[3];
        entries[0] = getResources().getString(R.string.FloorEditorDuplicateMode1);
        entries[1] = getResources().getString(R.string.FloorEditorDuplicateMode2);
        entries[2] = getResources().getString(R.string.FloorEditorDuplicateMode3);

        int[] entryIcons = new int[3];
        entryIcons[0] = R.drawable.roomduplicate;
        entryIcons[1] = R.drawable.mirroraxisy;
        entryIcons[2] = R.drawable.mirroraxisx;

        duplicateBottomSheet.setItems(this, getResources().getString(R.string.Toolbar_Duplicate), entries, entryIcons);
    }

    @Override
    public void onDuplicateClick() {
        // A selected room gets the duplicate-mode picker; any other item is duplicated directly.
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Room) {
            logEvent("Floor::ToolbarRoomDuplicate");
            showRoomDuplicatePicker();
        } else {
            mPlanEditor.duplicate();
        }
        updateUi();
    }

    @Override
    public void onItemSelected(int position) {
        // Position 0 duplicates as is, 1 duplicates mirrored vertically, and any other position
        // mirrored horizontally; the new selection is then snapshotted so a pan can move the copy.
        if (position == 0) {
            mPlanEditor.duplicate();
        } else if (position == 1) {
            mPlanEditor.duplicateVerticallyMirrored();
        } else {
            mPlanEditor.duplicateHorizontallyMirrored();
        }
        selectedRoomIndex = mPlanEditor.getSelectedRoomIndex();
        updateUi();
    }

    @Override
    public void onSetDistanceClick() {
        onMeasureForLandSurveyClick();
    }

    void displayConstraintEditor() {
        // Refreshes first so the toolbar is removed while constraint creation is active, then
        // shows the start help and the ad-hoc controls.
        updateUi();
        displayLandSurveyHelpIfNeeded(R.string.AdHocFirstConstraintCreation_Start, PREFS_AD_HOC_HELP_START);
        addHocLayout.setVisibility(View.VISIBLE);
    }

    void hideConstraintEditor() {
        updateUi();
        // The toolbars are shown again explicitly, since updateUi does not call showToolbars.
        editorHelper.showToolbars();
        addHocLayout.setVisibility(View.GONE);
    }

    public void onMeasureForLandSurveyClick() {
        mPlanEditor.enableConstraintEditor();
    }

    @OnClick(R.id.adHocMeasureDoneButton) void onAdHocMeasureDoneClick() {
        mPlanEditor.disableConstraintEditor();
    }

    @OnClick(R.id.adHocMeasureDeleteButton) void onAdHocMeasureDeleteClick() {
        // Asks for confirmation; OK clears the selected constraints' data and leaves the
        // constraint editor, Cancel changes nothing.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getResources().getString(R.string.AdHocClearConstraintsWarning));

        alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
            mPlanEditor.getConstraintEditor().clearSelectedConstraintsData();
            mPlanEditor.disableConstraintEditor();
        });

        alert.setNegativeButton(android.R.string.cancel, null);
        alert.show();
    }

    // Display the help 3 times
    private void displayLandSurveyHelpIfNeeded(@StringRes int messageId, String prefsId) {
        // Example: a stored count of 2 shows the toast and stores 3; at 3 the check fails and
        // nothing is shown again for that key.
        int count = Preferences.getInt(this, prefsId);

        if (count < AD_HOC_HELP_SHOW_COUNT) {
            UiUtil.toast(this, messageId);
            Preferences.setInt(this, prefsId, ++count);
        }
    }

    private void disableLandSurveyMeasure() {
        mPlanEditor.disableConstraintEditor();
    }

    private void alertForAdHocMeasures(String message, final int globalConstraintStatus) {
        // OK applies the constraint dimension update with the given status, Cancel undoes the last
        // edit; both refresh the UI.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

        alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onOk() {
                mPlanEditor.getConstraintEditor().applyConstraintDimensionUpdate(ConstraintEditor_ConstraintStatus.swigToEnum(globalConstraintStatus));
                updateUi();
            }

            @Override
            public void onCancel() {
                mPlanEditor.undo();
                updateUi();
            }
        });

        Bundle args = new Bundle();
        args.putString("Message", message);
        args.putString("OK", getString(R.string.OK));
        args.putString("Cancel", getString(R.string.Cancel));
        // Outside-click dismissal is turned off, so the user must choose OK or Cancel.
        args.putBoolean("PARAM_OUTSIDE_CLICK_DISMISS", false);
        alertDialogFragment.setArguments(args);
        alertDialogFragment.show(getSupportFragmentManager(), null);
    }

    public int getHeightMinusToolbars() {
        // Floor view height left after subtracting the toolbar container's height.
        return mFloorView.getHeight() - toolbarContainer.getHeight();

    }

}
