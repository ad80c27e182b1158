/*
 * Hosts an interactive editor for one room of a plan, either as a top-down room view or, when the
 * elevation extra is present, as a single-wall elevation view. Gestures from the rendering view
 * are forwarded to a native PlanEditor, and the editor's callbacks come back through an inner
 * listener that redraws, refreshes the toolbar and undo button, and raises dialogs. The room and
 * editor are serialized into the saved state and rebuilt in onCreate, which sets the room before
 * setUpPlanEditor initializes the editor against it. Edits are persisted by save, which writes the
 * plan only when the undo stack size differs from the size at the last write.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.DelegatedEditorOperation;
import com.evravio.magicplan.core.swig.ConstraintEditor_ConstraintStatus;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.core.swig.Point;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.SelectionMode;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.core.swig.TouchEvent;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BasePhotoActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.dimensions.fragments.LegacyDimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.ui.edition.helpers.EditorHelper;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.edition.helpers.ScaleEventHelper;
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper;
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener;
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.ui.edition.models.ScrollEventPosition;
import com.evravio.magicplan.ui.edition.views.UniversalAddView;
import com.evravio.magicplan.ui.edition.views.toolbars.AbstractEditorToolbarView;
import com.evravio.magicplan.ui.edition.views.toolbars.EditorToolbarFactory;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.ui.views.rendering.RoomNeighborhoodView;
import com.evravio.magicplan.ui.views.rendering.ScalePanView;
import com.evravio.magicplan.ui.views.rendering.WallEditorView;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.Executor;

/**
 * Subclasses supply calibration, annotation opening and post-add handling, while this base class
 * owns the editor lifecycle, gesture routing and the dimension picker flow. It serves as the
 * listener for the rendering view, both toolbar interfaces and the add-wall sheet.
 */
public abstract class LegacyPlanEditorActivity extends BasePhotoActivity implements
        RoomNeighborhoodView.Listener, IEditorToolbarListener, IRoomEditorToolbarListener,
        BottomSheetListView.OnItemSelectedListener {

    public static final String EXTRA_ROOM = "room";
    public static final String EXTRA_ORIGINAL_TRANSFORMATION = "originalTransformation";
    public static final String EXTRA_WALL_INDEX = "wallIndex";
    /**
     * Only the presence of this key is checked, never its value, so any value switches the
     * activity into elevation mode.
     */
    public static final String EXTRA_ELEVATION_MODE = "EXTRA_ELEVATION_MODE";

    private static final String EXTRA_ROOM_EDITOR = "roomEditor";
    private static final String EXTRA_SHOW_CALIBRATION_WARNING = "showCalibrationWarning";
    private static final String EXTRA_TRANSFORMATION = "transformation";
    /**
     * Holds the same string as EXTRA_WALL_INDEX, so onCreate reads the wall index under one key
     * from either the saved bundle or the launching intent.
     */
    private static final String STATE_WALL_INDEX = "wallIndex";

    /**
     * These ints are converted with ConstraintEditor_ConstraintStatus.swigToEnum in
     * alertForAdHocMeasures, so each value selects the native status entry with that number.
     */
    protected static final int CONSTRAINTSTATUS_ADHOCMEASUREBROKEN = 1;
    protected static final int CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT = 2;
    protected static final int CONSTRAINTSTATUS_ADHOCSOLVINGFAILED = 3;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to decide how
     * each returning screen's result is applied.
     */
    protected static final int REQUEST_OPEN_ANNOTATION = 1122;
    protected static final int REQUEST_CODE_SPLIT_ROOM = 17;
    protected static final int REQUEST_WALL_EDITOR = 1002;
    protected static final int REQUEST_STENCIL = 5;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DOOR = 1;
    public static final int TYPE_WINDOW = 2;
    public static final int TYPE_CORNER = 3;
    public static final int TYPE_FURNITURE = 4;
    public static final int TYPE_PLAN_OBJECT = 5;
    public static final int TYPE_WALL = 6;
    public static final int TYPE_DIMENSION = 7;
    public static final int TYPE_WALL_DELETED = 9;
    public static final int TYPE_WIRE = 13;
    public static final int TYPE_WIRE_POINT = 14;
    public static final int TYPE_PARTIAL_WALL = 15;

    /**
     * Panel shown while constraint creation is active, holding the measure label and the done and
     * delete buttons; it is swapped with the toolbar container, never shown together with it.
     */
    @BindView(R.id.addHocLayout)
    View addHocLayout;

    @BindView(R.id.onboardingScrim)
    View onboardingScrim;

    /**
     * Nullable because the inflated layout may not contain the sheet; initLayout and onBackPressed
     * check for null before using it.
     */
    @Nullable
    @BindView(R.id.addWallSheet)
    BottomSheetListView addWallSheet;

    @BindView(R.id.onboardingBottomSheet)
    ConstraintLayout onboardingBottomSheet;

    @Nullable
    @BindView(R.id.scrim)
    View scrim;

    @BindView(R.id.backButtonText)
    TextView backButtonText;
    @BindView(R.id.onboardingButton)
    ImageView onboardingButton;
    @BindView(R.id.toolbarContainer)
    ViewGroup toolbarContainer;
    @BindView(R.id.undoButton)
    View undoButton;
    @BindView(R.id.universalAddScrim)
    View universalAddScrim;
    @BindView(R.id.universalAddView)
    UniversalAddView universalAddView;
    @Nullable
    @BindView(R.id.visibilityBackgroundButton)
    View visibilityBackgroundButton;
    @Nullable
    @BindView(R.id.visibility_background_image_button)
    ImageView visibilityBackgroundImage;
    @Nullable
    @BindView(R.id.visibilityBackgroundLabel)
    TextView visibilityBackgroundLabel;

    @BindView(R.id.onboarding_view)
    OnboardingView onboardingView;

    /**
     * Assigned in initLayout from whichever layout is inflated; in elevation mode it is a
     * WallEditorView, which the wall navigation methods cast to.
     */
    protected RoomNeighborhoodView roomNeighborhoodView;

    protected PMRoom mRoom;
    protected PlanEditor mPlanEditor;
    protected PlanData mPlan;
    protected EditorHelper editorHelper;
    protected TouchEventHelper touchEventHelper;
    protected ScaleEventHelper scaleEventHelper;
    protected boolean isElevationMode;
    /**
     * Set while a dimension value is being applied; updateUi returns early and allowRendering
     * reports false, so the view does not draw or refresh from a room that is mid-update.
     */
    protected boolean mUpdatingRoomData = false;
    // 1: the calibration warning still needs to be shown
    protected int mShowCalibrationWarning = 0;

    /**
     * Read from the "estimator" intent extra; when true the view shows estimated values, double
     * taps are told about it, and viewOpenRoom stays on the current room.
     */
    protected boolean mIsEstimator = false;
    /**
     * Undo stack size at the last plan write; save compares against it to decide whether anything
     * changed.
     */
    protected int mSavedUndoStackSize = 0;
    protected boolean mRoomDeleted;

    private int wallIndex;
    /**
     * Created only outside elevation mode, so it stays null in the wall editor.
     */
    private ImportedBackground mImportedBackground;
    /**
     * While a handler field is set, its runnable redraws the view and reposts itself after one
     * millisecond, keeping the view animating; callers stop a loop by removing the callbacks and,
     * for the wire point loop, by nulling the handler.
     */
    private Handler mHandlerAdHoc, mHandlerWirePoint;
    private Runnable mRunnableAdHoc, mRunnableWirePoint;
    private boolean hasSingleTappedWall = false;
    /**
     * While true, back and exit presses end the shape edit instead of leaving, and updateToolbarUi
     * keeps a toolbar visible.
     */
    protected boolean hasClickedEditShapeButton = false;
    /**
     * UID from the "unhideUid" extra, handed to the editor so that one hidden object is shown.
     */
    private String mHiddenUid;

    protected abstract void runCalibration();
    protected abstract void openSelectedAnnotation(int index, boolean readOnly);
    protected abstract void onSymbolAdded(Symbol symbol);

    /**
     * Restores or builds the room, the editor and the view transformation. The saved bundle wins
     * over the intent for the wall index, the room and the transformation; the editor is created
     * only after the room is known because setUpPlanEditor initializes it against mRoom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logEvent("DebugPlanEditor::onCreate");

        isElevationMode = getIntent().hasExtra(EXTRA_ELEVATION_MODE);
        touchEventHelper = new TouchEventHelper();
        scaleEventHelper = new ScaleEventHelper();

        // On a first launch the index comes from the intent with -1 as the fallback; when neither
        // source has it the field keeps its default of 0.
        if (savedInstanceState != null) {
            wallIndex = savedInstanceState.getInt(STATE_WALL_INDEX);
        } else {
            if (getIntent() != null && getIntent().hasExtra(STATE_WALL_INDEX)) {
                wallIndex = getIntent().getIntExtra(STATE_WALL_INDEX, -1);
            }
        }

        super.onCreate(savedInstanceState);

        initLayout();

        roomNeighborhoodView.setClickable(true);
        roomNeighborhoodView.setListener(this);

        // Stays true unless a saved transformation is restored, in which case the intent's
        // original transformation is not applied.
        boolean computeTransformation = true;
        if (getIntent() != null && getIntent().getBooleanExtra("estimator", false)) {
            mIsEstimator = true;
        }

        // Rooms are looked up in the saved state first so a recreated activity keeps in-progress
        // edits, falling back to the room passed in the intent.
        PMRoom room = null;
        if (savedInstanceState != null) {
            room = CoreUtils.deserializeRoom(savedInstanceState.getSerializable(EXTRA_ROOM));
        }

        if (room == null) {
            room = CoreUtils.deserializeRoom(getIntent().getSerializableExtra(EXTRA_ROOM));
        }

        // At this point mPlanEditor is still null, so setRoom only rebinds the view and references
        // and skips re-initializing an editor.
        if (room != null) {
            setRoom(room);
        }

        mHiddenUid = getIntent().getStringExtra("unhideUid");

        if (savedInstanceState != null) {
            mShowCalibrationWarning = savedInstanceState.getInt(EXTRA_SHOW_CALIBRATION_WARNING);
            // The deserialized editor is reused by setUpPlanEditor, which skips creating a new one
            // but still terminates and re-initializes it against the restored room.
            mPlanEditor = CoreUtils.deserializePlanEditor(savedInstanceState.getSerializable(EXTRA_ROOM_EDITOR));

            setUpPlanEditor();

            ScalePanView.Transformation transformation = (ScalePanView.Transformation) savedInstanceState.getSerializable(EXTRA_TRANSFORMATION);

            if (transformation != null) {
                computeTransformation = false;
                roomNeighborhoodView.mTransformation = transformation;
                // The restored transformation is re-applied after the first layout change of the
                // view, so the restored pan and zoom survive the initial layout pass. The listener
                // then removes itself.
                roomNeighborhoodView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        roomNeighborhoodView.removeOnLayoutChangeListener(this);
                        roomNeighborhoodView.mTransformation = transformation;
                    }
                });

            }
        } else {
            setUpPlanEditor();
        }

        // Applies the pan and zoom passed by the launching screen, which may be absent from the
        // intent.
        if (computeTransformation) {
            final ScalePanView.Transformation originalValue = (ScalePanView.Transformation) getIntent().getSerializableExtra(EXTRA_ORIGINAL_TRANSFORMATION);
            roomNeighborhoodView.setOriginalTransformation(originalValue);
        }

        // The plan is reached through the room's floor, so a room must have been set above or this
        // dereference fails.
        mPlan = getRoom().getFloor().getPlan();

        // Logs a marketing event whose identifier depends on whether the wall editor or the room
        // editor was opened.
        if (isElevationMode) {
            logEventForMarketing("ip1bsd", null, room);
        } else {
            logEventForMarketing("kicucf", null, room);
        }

        // Called last, after setUpPlanEditor has attached the view to the editor, so the editor
        // receives the view's data.
        mPlanEditor.setViewData(roomNeighborhoodView.getViewData());
    }

    /**
     * Inflates the wall editor layout in elevation mode and the room editor layout otherwise, then
     * binds the annotated views; roomNeighborhoodView must be found before ButterKnife binding so
     * the caller can configure it right after.
     */
    protected void initLayout() {
        if (isElevationMode) {
            setContentView(R.layout.activity_wall_editor);
            roomNeighborhoodView = findViewById(R.id.wall_editor_view);
            ((WallEditorView) roomNeighborhoodView).setShowDimensions(true);
        } else {
            setContentView(R.layout.activity_room_editor);
            roomNeighborhoodView = findViewById(R.id.roomview);
        }

        ButterKnife.bind(this);
        editorHelper = new EditorHelper(findViewById(android.R.id.content));


        // The add-wall sheet is wired to its scrim only in room mode and only when the layout
        // provides one.
        if (addWallSheet != null && !isElevationMode) {
            addWallSheet.setScrim(scrim);
        }

        universalAddView.setScrim(universalAddScrim);
    }

    /**
     * Checks run in a fixed order: an active shape edit is finished first and consumes the press;
     * an open dimension picker only has its view scale restored and the press continues; the
     * add-wall sheet may consume it; a native shape edit asks for confirmation; only then does the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        if(hasClickedEditShapeButton){
            finishShapeEditing();
            return;
        }
        final LegacyDimensionsPickerFragment dimensionsPickerFragment = (LegacyDimensionsPickerFragment) getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName());
        if (dimensionsPickerFragment != null) {
            // Does not return, so the same press still goes on to the sheet, shape-edit and exit
            // checks below.
            restoreRoomAfterDimensions();
        }
        if (addWallSheet == null || !addWallSheet.onBackPressed()) {
            if (mPlanEditor.isEditingShape()) {
                showShapeEditingExitDialog();
            } else {
                logEvent("Room::ExitEditor");
                super.onBackPressed();
            }
        }
    }

    /**
     * Stops both redraw loops before leaving; nulling mHandlerWirePoint also stops a wire point
     * runnable already running, since it reposts only while the field is set.
     */
    public void willBackPress() {
        if (mHandlerAdHoc != null) {
            mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
            mHandlerAdHoc = null;
        }
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            mHandlerWirePoint = null;
        }
    }

    /**
     * Saves the room, the editor and the current pan and zoom under the keys onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable(EXTRA_ROOM, CoreUtils.serializedRoom(mRoom));
        outState.putSerializable(EXTRA_ROOM_EDITOR, CoreUtils.serializedPlanEditor(mPlanEditor));
        outState.putSerializable(EXTRA_TRANSFORMATION, roomNeighborhoodView.mTransformation);
        outState.putInt(EXTRA_SHOW_CALIBRATION_WARNING, mShowCalibrationWarning);

        // The wall index is saved only in elevation mode; on restore getInt then yields 0 in room
        // mode.
        if(isElevationMode)
            outState.putInt(STATE_WALL_INDEX, wallIndex);

        super.onSaveInstanceState(outState);
    }

    /**
     * A single listener instance is registered with each editor set up by setUpPlanEditor, so
     * callbacks keep working after room switches.
     */
    Listener mPlanEditorListener = new Listener();

    /**
     * Maps callbacks from the native editor to UI work on the enclosing activity: dialogs,
     * redraws, toolbar refreshes, room switches and opening the dimension picker.
     */
    class Listener extends PlanEditorListener {

        @Override
        public void onImpossibleOperation(String description) {
            AlertDialog.Builder b = new AlertDialog.Builder(LegacyPlanEditorActivity.this);

            b.setMessage(description);
            b.setPositiveButton(android.R.string.ok, null);
            b.show();
        }

        @Override
        public boolean onBlockingOperation(DelegatedEditorOperation bo) {
            // Runs the delegated operation through runOnMainThread with the rendering view and
            // always reports true to the caller.
            runOnMainThread(roomNeighborhoodView, bo::run);
            
            return true;
        }

        @Override
        public void onNeedSave() {
            save();
        }

        @Override
        public void viewUpdateUndoButton() {
            editorHelper.enableUndo(mPlanEditor.hasUndoElements());
        }

        @Override
        public void viewSetNeedsDisplay() {
            roomNeighborhoodView.invalidate();
        }

        @Override
        public void viewUpdateToolbar() { // an edit the core made (a split room) selects something else: its toolbar shows
            updateToolbarUi();
        }

        @Override
        public void onDimensionFurnitureBroke() {
            onDimensionBroke();
        }

        @Override
        public void onDimensionBroke() {
            // The dialog fragment is shown only while the activity and its fragment manager are
            // alive, since showing it on a destroyed manager would fail.
            if (!isFinishing() && !isDestroyed() && !getSupportFragmentManager().isDestroyed()) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                // Cancel undoes the edit that broke the dimension and refreshes; OK keeps the edit
                // as made.
                alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onCancel() {
                        mPlanEditor.undo();
                        updateUi();
                    }
                });

                // The dialog reads its message and button labels from these argument keys.
                Bundle arguments = new Bundle();
                arguments.putString("Message", getString(R.string.Dimension_Broken_Confirmation));
                arguments.putString("OK", getString(R.string.OK));
                arguments.putString("Cancel", getString(R.string.Cancel));
                alertDialogFragment.setArguments(arguments);
                alertDialogFragment.show(getSupportFragmentManager(), null);
            }
        }

        @Override
        public void onAdHocMeasureBroke() {
            // The three ad hoc callbacks share one dialog; "broke" and "solving failed" show the
            // same message but pass different statuses, which decide what OK applies.
            alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), CONSTRAINTSTATUS_ADHOCMEASUREBROKEN);
        }

        @Override
        public void onAdHocMeasureInconsistent() {
            alertForAdHocMeasures(getString(R.string.AdHoc_Incompatible), CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT);
        }

        @Override
        public void onAdHocSolvingFailed() {
            alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), CONSTRAINTSTATUS_ADHOCSOLVINGFAILED);
        }

        @Override
        public void onWirePointSelected(SelectionMode selectionMode, int constraint) {
            // Starts a redraw loop that invalidates the view every millisecond while a wire point
            // is selected, so the selection keeps animating until a tap, undo or exit clears the
            // handler.
            updateUi();
            mHandlerWirePoint = new Handler();
            mRunnableWirePoint = () -> {
                roomNeighborhoodView.invalidate();
                // The null check lets onSingleTap, onUndo, onExitClick and willBackPress end the
                // loop just by clearing the field.
                if (mHandlerWirePoint != null) {
                    mHandlerWirePoint.postDelayed(mRunnableWirePoint, 1);
                }
            };
            mHandlerWirePoint.post(mRunnableWirePoint);
        }

        @Override
        public void viewOpenRoom(int roomIndex) {
            PMRoom room = null;
            // A negative index means there is no room to open, which leads to the finish branch
            // below.
            if (roomIndex > -1) {
                room = mRoom.getFloor().getRoomAt(roomIndex);
            }

            if (null != room) {
                // Two SWIG proxy objects can wrap the same native room, so identity is compared by
                // native pointer instead of by reference.
                if (PMRoom.getCPtr(room) == PMRoom.getCPtr(mRoom)) {
                    // Right room already opened
                    return;
                }

                // In estimator mode the editor stays on the current room and the request is
                // ignored.
                if (!mIsEstimator) {
                    mPlanEditor.terminate();
                    
                    // Snapshots the current pan and zoom before the room changes, then uses it to
                    // compute the new room's default view so the zoom level carries over; undo
                    // history is cleared so undo cannot reach edits made in the previous room.
                    ScalePanView.Transformation transformation = new ScalePanView.Transformation(roomNeighborhoodView.mTransformation);
                    LegacyPlanEditorActivity.this.setRoom(room);
                    setUpPlanEditor();
                    roomNeighborhoodView.computeDefaultScaleAndOffset(transformation);
                    mPlanEditor.clearUndoElements();
                }
            } else {
                // No room to open: stops both redraw loops and closes the editor.
                willBackPress();
                finish();
            }
        }

        /**
         * Hides the ad hoc panel and opens the dimension picker for the tapped dimension without a
         * Next button; in elevation mode it also marks the result OK for the caller.
         */
        @Override
        public void viewOnDimensionSelected(int dimensionIndex, double value, boolean isAnnotated, double bbMinX, double bbMinY, double bbMaxX, double bbMaxY) {
            logEvent("Wall::Distance");
            addHocLayout.setVisibility(View.GONE);

            if (isElevationMode) {
                logEvent("WallElevation::Distance");
            }

            processOnDimensionSelected(dimensionIndex, value, isAnnotated, bbMinX, bbMinY, bbMaxX, bbMaxY, false, -1);

            if(isElevationMode) {
                setResult(RESULT_OK);
            }
        }

        @Override
        public void viewOnMainDimensionSelected(final int dimensionIndex, final int lastDimensionIndex, double value, boolean isAnnotated, double bbMinX, double bbMinY, double bbMaxX, double bbMaxY) {
            // Opens the picker in main-dimension mode; the Next button appears only when
            // lastDimensionIndex is not -1.
            processOnDimensionSelected(dimensionIndex, value, isAnnotated, bbMinX, bbMinY, bbMaxX, bbMaxY, true, lastDimensionIndex);
        }

        @Override
        public void viewOnPreviousWall() {
            // The cast holds only in elevation mode, where the rendering view is a WallEditorView.
            logEvent("Wall::Previous");
            ((WallEditorView) roomNeighborhoodView).onPreviousWallClick();
        }

        @Override
        public void viewOnNextWall() {
            logEvent("Wall::Next");
            ((WallEditorView) roomNeighborhoodView).onNextWallClick();

        }

        @Override
        public void viewOnOpenWallEditor() {
            onOpenWallEditorClick();
        }

        @Override
        public void viewOnEditForm() {
            // Opens the annotation form for the current selection at index 0, in editable mode.
            openSelectedAnnotation(0, false);
        }

        @Override
        public void onRoomInvalidated(PMRoom room) {
            // Rebinds the view and references to the new room object without re-initializing the
            // editor, unlike setRoom.
            updateRoomReferences(room);
        }
    }

    /**
     * Resumes rendering, restores the background toggle state when an imported image exists, and
     * replays the wire point callback so a wire point still selected gets its redraw loop back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logEvent("DebugPlanEditor::onResume");
        roomNeighborhoodView.setShouldRender(true);
        
        if(mImportedBackground != null && mImportedBackground.getImage() != null) {
            editorHelper.toggleBackground(this, mImportedBackground.isVisible(), visibilityBackgroundImage, visibilityBackgroundLabel);
            visibilityBackgroundButton.setVisibility(View.VISIBLE);
        }
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint){
            mPlanEditorListener.onWirePointSelected(SelectionMode.SelectionMode_None,
                    1);
        }
        // EventBus register throws when this subscriber is already registered; that exception is
        // logged and otherwise ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsubscribes from laser readings, saves the editor state and then writes the plan through
     * save, terminating the editor only when the activity is finishing, and stops rendering while
     * hidden.
     */
    @Override
    protected void onPause() {
        logEvent("DebugPlanEditor::onPause");
        EventBus.getDefault().unregister(this);
        if (mPlanEditor != null) {
            mPlanEditor.save();
            if (isFinishing()) {
                mPlanEditor.terminate();
            }
        }

        save();

        roomNeighborhoodView.setShouldRender(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        logEvent("DebugPlanEditor::onStop");
        // Persists preferences such as the unit and precision chosen in the dimension picker.
        Preferences.save();
        super.onStop();
    }

    /**
     * Dispatches returning screens by request code: a picked stencil symbol is added, an
     * annotation form may request an undo, the split dialog chooses between a partial wall and a
     * room split, and the wall editor triggers a reload of the room.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        logEvent("DebugPlanEditor::onActivityResult");

        // A stencil result flagged as having activated a plan does not add a symbol.
        if (requestCode == REQUEST_STENCIL
                && resultCode == RESULT_OK
                && data != null
                && data.getExtras() != null
                && !data.getExtras().getBoolean("com.evravio.magicplan.core.symbols.EXTRA_PLAN_ACTIVATED", false)) {
            // Symbol selected
            addSymbol(CoreUtils.deserializeSymbol(data.getExtras().getSerializable("EXTRA_SYMBOL")));
        } else if (requestCode == REQUEST_OPEN_ANNOTATION
                && resultCode == RESULT_OK
                && data != null) {
            if (data.getBooleanExtra("undoForm", false)) {
                mPlanEditor.undo();
                updateUi();
            }
        } else if (requestCode == REQUEST_CODE_SPLIT_ROOM) {
            if (data != null) {
                // "selectedItem" 0 adds a partial wall from the current selection on the main
                // thread; any other non-null value splits the room; a null value does nothing.
                final Integer species = (Integer) data.getSerializableExtra("selectedItem");
                if (species != null) {
                    if (species == 0) {
                        runOnMainThread(roomNeighborhoodView, () -> {
                            mPlanEditor.addPartialWallFromSelection();
                        });
                    } else {
                        mPlanEditor.splitRoom();
                    }
                }
            }
        } else if (requestCode == REQUEST_WALL_EDITOR) {
            // Re-initializes the editor against mRoom whatever result code the wall editor
            // returned, so its changes show in this view.
            mPlanEditor.terminate();
            mPlanEditor.init(mRoom);
            updateUi();
        } else if (requestCode == REQUEST_WALL_EDITOR && resultCode == RESULT_CANCELED) {
            logEvent("DebugPlanEditor::WALL_EDITOR_ACTIVITY_RESULT_CANCELED");
        } else if (requestCode == REQUEST_WALL_EDITOR) {
            logEvent("DebugPlanEditor::WALL_EDITOR_ACTIVITY_RESULT_ERROR");
        } else {
            logEvent("DebugPlanEditor::UNKNOWN_ACTIVITY_RESULT");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a two-step progress dialog driven by EventBus events, uploads custom symbols on a
     * background pool, then leaves the editor through onBackPressed once the upload task
     * completes.
     */
    private void uploadCustomSymbolsOnExit() {
        new ProgressDialogWithBus(this).show();
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, getResources().getString(R.string.Cloud_UpdateCustomization_Init)));

        if (isProgressBarVisible()) {
            // we already are saving custom objects, so we cannot send an other save request
            return;
        }

        showProgress(true);

        // Stops the ad hoc redraw loop so it does not keep invalidating the view during the
        // upload.
        if (mHandlerAdHoc != null) {
            mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
        }

        // async operation on separate thread
        Executor pool = AsyncTask.THREAD_POOL_EXECUTOR;
        // Tasks.call runs the upload on the executor and records any exception in the task, so the
        // completion listener still runs and the user still leaves the editor after a failed
        // upload.
        Tasks.call(pool, () -> {
             EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, getResources().getString(R.string.Cloud_UploadSymbols)));

            Session.uploadCustomSymbols();
            return null;
        }).addOnCompleteListener(this, task -> {
            showProgress(false);
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
            onBackPressed();
        });
    }

    public PMRoom getRoom() {
        return mRoom;
    }

    /**
     * Applies the estimator flag to the view, swaps the room references and, when an editor
     * already exists, terminates it and initializes it against the new room; during onCreate no
     * editor exists yet, so only references change.
     */
    public void setRoom(final PMRoom room) {
        roomNeighborhoodView.setShowEstimated(mIsEstimator);
        
        updateRoomReferences(room);

        if (mPlanEditor != null) {
            mPlanEditor.terminate();
            mPlanEditor.init(mRoom);
        }
    }

    /**
     * Points mRoom and the rendering view at the given room and its floor; the room must be
     * non-null because its floor is read here.
     */
    private void updateRoomReferences(PMRoom room) {
        mRoom = room;

        roomNeighborhoodView.setRoomAndFloor(mRoom, mRoom.getFloor());
    }

    /**
     * Creates an editor only when none exists, applies elevation settings and the UID to show
     * before init so they take effect on initialization, and terminates before init so repeated
     * calls start from a clean editor. In room mode it also builds the imported background, then
     * attaches the editor to the view and registers the listener.
     */
    protected void setUpPlanEditor() {
        if (mPlanEditor == null) {
            mPlanEditor = PlanEditor.MakeEditorForRoom();
        }

        if(isElevationMode) {
            mPlanEditor.setElevationMode(true);
            mPlanEditor.setWallIndex(wallIndex);
        }

        mPlanEditor.setHiddenObjectToShowUID(mHiddenUid == null ? "" : mHiddenUid);
        mPlanEditor.terminate();
        mPlanEditor.init(mRoom);

        if (!isElevationMode) {
            mImportedBackground = new ImportedBackground(mRoom.getFloor().getPlan(), getRoom().getFloorType().swigValue(), false);
            roomNeighborhoodView.setImportedBackground(mImportedBackground);
        }
        roomNeighborhoodView.setPlanEditor(mPlanEditor);
        roomNeighborhoodView.getRenderer().setContext(this);
        mPlanEditor.registerListener(mPlanEditorListener);
    }

    /**
     * Uses the undo stack size as a dirty marker. For example, with three undo elements and 0
     * recorded, the plan is written and 3 is stored; a second call with three elements returns
     * false without writing; an undo that drops the size to 2 writes again.
     */
    public boolean save() {
        final int currentUndoStackSize = (int) mPlanEditor.getUndoStackSize();
        if (currentUndoStackSize != mSavedUndoStackSize) {
            mSavedUndoStackSize = currentUndoStackSize;
            CoreUtils.savePlan(getRoom().getFloor().getPlan());
            return true;
        }

        return false;
    }

    /**
     * Skipped while a dimension is being applied; otherwise refreshes the back label, the undo
     * button, the drawing and the toolbar, in that order.
     */
    public void updateUi() {
        if (mUpdatingRoomData) {
            return;
        }

        updateBackButtonText();
        editorHelper.enableUndo(mPlanEditor.hasUndoElements());
        roomNeighborhoodView.invalidate();
        updateToolbarUi();
    }

    /**
     * Builds a toolbar for the currently selected item type on every call and clears the container
     * first, so only one toolbar is ever attached. While the edit-shape flag is set a toolbar is
     * always shown; otherwise none is shown during constraint creation or native shape editing.
     */
    protected void updateToolbarUi() {
        final SelectedItemType selectedItemType = mPlanEditor.getSelectedItemType();
        AbstractEditorToolbarView toolbarView = EditorToolbarFactory.getRoomToolbarView(this, mPlanEditor, mRoom, selectedItemType, isElevationMode, this, this);
        toolbarContainer.removeAllViews();

        if (hasClickedEditShapeButton) {
            final AbstractEditorToolbarView editShapeToolbarView = EditorToolbarFactory.getRoomToolbarView(this, mPlanEditor, mRoom, selectedItemType, isElevationMode, this, this);
            toolbarContainer.addView(editShapeToolbarView);
        } else if (!mPlanEditor.getConstraintEditor().isConstraintCreationActivated()
                && !mPlanEditor.isEditingShape()) {
            toolbarContainer.addView(toolbarView);
        }
    }

    /**
     * Elevation mode always gets the wall editor label; otherwise the label depends on whether a
     * shape edit is active.
     */
    private void updateBackButtonText() {
        if (isElevationMode) {
            backButtonText.setText(R.string.Toolbar_exit_wall_editor);
        } else if(hasClickedEditShapeButton || mPlanEditor.isEditingShape() ) {
            backButtonText.setText(R.string.Toolbar_exit_area);
        } else {
            backButtonText.setText(R.string.Toolbar_exit_room);
        }
    }

    /**
     * During a shape edit this ends the edit instead of exiting. Otherwise it stops both redraw
     * loops, marks the result OK, and uploads custom symbols first when the network is available
     * and a file was modified, leaving afterwards either way.
     */
    @OnClick(R.id.exitButton)
    void onExitClick() {
        if(hasClickedEditShapeButton){
            finishShapeEditing();
        } else {

            if (mHandlerAdHoc != null) {
                mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
                mHandlerAdHoc = null;
            }
            if (mHandlerWirePoint != null) {
                mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
                mHandlerWirePoint = null;
            }

            setResult(RESULT_OK);

            if (Utils.isNetworkAvailable(this) && Session.isFileWasModified()) {
                uploadCustomSymbolsOnExit();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Flips the imported background's visibility, updates the button image and label to match, and
     * redraws.
     */
    public void onToggleBackground(final View view) {
        boolean visibility = !mImportedBackground.isVisible();
        mImportedBackground.setVisible(visibility);
        editorHelper.toggleBackground(this, visibility, visibilityBackgroundImage, visibilityBackgroundLabel);
        roomNeighborhoodView.invalidate();
    }

    /**
     * Stops the wire point redraw loop, undoes one step, refreshes, then saves the editor and
     * writes the plan; the write happens because the smaller undo stack no longer matches the
     * recorded size.
     */
    @OnClick(R.id.undoButton)
    public void onUndo() {
        logEvent("Room::Undo");
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            mHandlerWirePoint = null;
        }
        mPlanEditor.undo();
        updateUi();
        mPlanEditor.save();
        save();
    }

    /**
     * Places a new symbol at the centre of the visible area above the toolbars. For example, a
     * 1080 by 1920 view with a 240 pixel toolbar gives the screen point (540, 840), converted to
     * plan meters. Polygon symbols are not placed here; they open shape editing instead.
     */
    protected void addSymbol(final Symbol symbol) {
        final float positionInScreenX = roomNeighborhoodView.getWidth() * 0.50f;
        final float positionInScreenY = getHeightMinusToolbars() * 0.50f;
        final PointF positionInMeter = roomNeighborhoodView.getPositionInMeter(new PointF(positionInScreenX, positionInScreenY));
        if (!symbol.getType().hasOption(SymbolType.SymbolTypePolygon)) {
            mPlanEditor.addSymbol(symbol, positionInMeter.x, positionInMeter.y);
        }
        updateUi();
        mPlanEditor.save();
        save();
        onSymbolAdded(symbol);

        // If the added symbol is a Polygon, launch the shape editing mode
        if(symbol.getType().hasOption(SymbolType.SymbolTypePolygon)){
            roomNeighborhoodView.startNewShapeEditing(mPlanEditor, symbol, 0.f, 0.f);
            UiUtil.toast(this, R.string.polygon_tooltip_add_object_corner);
            updateUi();
        }

    }

    /**
     * Only logs which info event applies, depending on whether a wall is selected.
     */
    public void onInfo(View view) {
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            logEvent("Wall::Info");
        } else {
            logEvent("Room::ToolbarObjectInfo");
        }
    }


    /**
     * Annotated selections need confirmation before deletion; with constraint creation active the
     * button instead offers to clear the constraints and leave constraint mode; anything else is
     * deleted at once.
     */
    @Override
    public void onDeleteObjectClick() {
        if (mPlanEditor.isSelectionAnnotated()) {
            logEvent("Room::ToolbarObjectDelete");
            AlertDialog.Builder b = new AlertDialog.Builder(this);

            b.setMessage(getResources().getString(R.string.DeletingAnnotatedObject));
            b.setPositiveButton(android.R.string.ok, (dialog, which) -> deleteObject());
            b.setNegativeButton(android.R.string.cancel, null);
            b.show();
        } else if (mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);

            b.setMessage(getResources().getString(R.string.AdHocClearConstraintsWarning));
            b.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // Clears and deactivates constraint creation, then swaps the ad hoc panel back for
                // the toolbar.
                mPlanEditor.getConstraintEditor().clearSelectedConstraintsData();
                mPlanEditor.getConstraintEditor().deactivateConstraintCreation();
                addHocLayout.setVisibility(View.GONE);
                toolbarContainer.setVisibility(View.VISIBLE);
                updateToolbarUi();
            });
            b.setNegativeButton(android.R.string.cancel, null);
            b.show();
        } else {
            deleteObject();
        }
    }

    /**
     * Logs the marketing event from the selected symbol before removeSelection runs, while it is
     * still selected. When removal is refused, only wire points and corners get an explanatory
     * toast; the UI is refreshed and saved in every case.
     */
    private void deleteObject() {
        SymbolInstance symbolInstance = mPlanEditor.getSelectedSymbolInstance();
        if (symbolInstance != null) {
            logEventForMarketing("y4kmey", MarketingAnalyticsImpl.getBundleArgsForSymbol(symbolInstance.getSymbol()), mRoom);
        }
        final boolean wasRemoved = mPlanEditor.removeSelection();
        if (!wasRemoved) {
            if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint) {
                UiUtil.toast(this, R.string.CannotDeleteWirePoint);
            } else if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Corner) {
                UiUtil.toast(this, R.string.RemovePoint_DeletePartialWallsFirst);
            }
        }
        updateUi();
        mPlanEditor.save();
        save();
    }

    /**
     * Turns on constraint creation and starts a redraw loop that reposts itself every millisecond
     * until its callbacks are removed. A selected diagonal gets its own description and no delete
     * button; the toolbar is hidden while the ad hoc panel is shown.
     */
    public void onActivateConstraint(boolean isDiagonalSelected) {
        mPlanEditor.getConstraintEditor().activateConstraintCreation();
        mHandlerAdHoc = new Handler();
        mRunnableAdHoc = () -> {
            roomNeighborhoodView.invalidate();
            mHandlerAdHoc.postDelayed(mRunnableAdHoc, 1);
        };
        mHandlerAdHoc.post(mRunnableAdHoc);
        addHocLayout.setVisibility(View.VISIBLE);
        final TextView measureLabel = addHocLayout.findViewById(R.id.measureLabel);
        final TextView deleteButton = addHocLayout.findViewById(R.id.adHocMeasureDeleteButton);
        if (isDiagonalSelected) {
            measureLabel.setText(R.string.Toolbar_editDiagonalDescription);
            deleteButton.setVisibility(View.GONE);
        } else {
            measureLabel.setText(R.string.Toolbar_EditConstraintsDescription);
            deleteButton.setVisibility(View.VISIBLE);
        }
        toolbarContainer.setVisibility(View.GONE);
    }

    /**
     * Leaves constraint creation, refreshes, stops the ad hoc redraw loop and swaps the panel back
     * for the toolbar.
     */
    @OnClick(R.id.adHocMeasureDoneButton)
    void onAdHocMeasureDoneClick() {
        mPlanEditor.getConstraintEditor().deactivateConstraintCreation();
        updateUi();
        if (mHandlerAdHoc != null) {
            mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
        }
        addHocLayout.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Routes through onDeleteObjectClick, so with constraint creation active and an unannotated
     * selection it asks to clear the constraints instead of deleting.
     */
    @OnClick(R.id.adHocMeasureDeleteButton)
    void onAdHocMeasureDeleteClick() {
        onDeleteObjectClick();
    }

    /**
     * Passes the tap to the editor and then reconciles the UI. Returns false when there is no
     * editor, the activity is finishing, or the editor throws; any Exception or Error is logged
     * rather than propagated.
     */
    @Override
    public boolean onSingleTap(final android.view.MotionEvent event) {
        if (mPlanEditor == null || isFinishing()) {
            return false;
        }
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            mHandlerWirePoint = null;
        }
        try {
            PointF touchInScreen = new PointF(event.getX(), event.getY());

            // Captured before the tap so the code can tell whether this tap is what turned
            // constraint creation off.
            boolean wasCreatingConstraint = mPlanEditor.getConstraintEditor().isConstraintCreationActivated();

            mPlanEditor.onSingleTap(touchInScreen.x, touchInScreen.y);

            // Selection handling is skipped while editing a shape.
            if(!mPlanEditor.isEditingShape()) {
                SelectedItemType itemType = mPlanEditor.getSelectedItemType();

                if (!mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
                    if (mHandlerAdHoc != null) {
                        mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
                    }
                    // When the tap itself ended constraint creation, the done handler restores the
                    // toolbar and hides the ad hoc panel.
                    if (wasCreatingConstraint) {
                        onAdHocMeasureDoneClick();
                    }
                }

                if ((isElevationMode && itemType == SelectedItemType.SelectedItemType_Furniture)
                        || (itemType == SelectedItemType.SelectedItemType_PlanObject)) {
                    logEvent("Wall::SelectObject");
                }

                if (itemType == SelectedItemType.SelectedItemType_Corner) {
                    logEvent("Room::CornerSelected");
                }

                hasSingleTappedWall = (itemType == SelectedItemType.SelectedItemType_Wall);

                mPlanEditor.save();
                save();
            }
            updateUi();

            return true;
        } catch (Exception | Error e) {
            Logger.logException(e);

            return false;
        }
    }

    /**
     * A long press is treated exactly like a double tap.
     */
    @Override
    public void onLongPress(final MotionEvent event) {
        onDoubleTap(event);
    }

    /**
     * Saves and refreshes only when the native editor reports the double tap was handled;
     * exceptions and errors are logged and yield false.
     */
    @Override
    public boolean onDoubleTap(final MotionEvent event) {
        if (mPlanEditor == null || isFinishing()) {
            return false;
        }

        boolean result = false;
        try {
            PointF touchInScreen = new PointF(event.getX(), event.getY());

            if (mPlanEditor.onDoubleTap(touchInScreen.x, touchInScreen.y, mIsEstimator)) {
                updateUi();
                mPlanEditor.save();
                save();
                result = true;
            }
        } catch (Exception | Error e) {
            Logger.logException(e);
        }

        return result;
    }

    /**
     * Stores the current pan and zoom as the view's original transformation, then asks the view to
     * fit the given bounding box into its size, shifted by shiftX; both callers pass the dimension
     * picker's height as shiftX.
     */
    private void panAndScale(final double bbMinX,
                             final double bbMinY,
                             final double bbMaxX,
                             final double bbMaxY,
                             final int shiftX) {

        ScalePanView.Transformation initialTransform = new ScalePanView.Transformation();
        initialTransform.mOffsetX = roomNeighborhoodView.getCurrentOffsetX();
        initialTransform.setOffsetY(roomNeighborhoodView.getCurrentOffsetY());
        initialTransform.mScaleFactor = roomNeighborhoodView.getCurrentScale();
        roomNeighborhoodView.setOriginalTransformation(initialTransform);

        roomNeighborhoodView.computeNativeBoundingBoxScaleAndOffset(
                roomNeighborhoodView.getWidth(),
                roomNeighborhoodView.getHeight(),
                bbMinX,
                bbMinY,
                bbMaxX,
                bbMaxY,
                shiftX);
    }

    /**
     * Requires both motion events; the helper turns them into a touch position, a translation and
     * a touch event for the editor's pan. The view refreshes whenever the pan is handled, but the
     * editor and plan are saved and the toolbar rebuilt only when touchCount is 2.
     */
    @Override
    public boolean onScroll(final MotionEvent firstPosition,
                            final MotionEvent secondPosition,
                            final float translationX,
                            final float translationY,
                            final int touchCount) {
        if (mPlanEditor == null || isFinishing()) {
            return false;
        }

        boolean result = false;


        if (firstPosition != null && secondPosition != null) {
            ScrollEventPosition scrollEventPosition = touchEventHelper.onScroll(firstPosition ,secondPosition);
            if (this.mPlanEditor.onPan(
                    scrollEventPosition.getTouchPosition().x,
                    scrollEventPosition.getTouchPosition().y,
                    scrollEventPosition.getTranslation().x,
                    scrollEventPosition.getTranslation().y,
                    scrollEventPosition.getTouchEvent())) {
                updateUi();
                if(touchCount == 2){
                    mPlanEditor.save();
                    save();
                    updateToolbarUi();
                }
                result = true;
            }
        }

        return result;
    }

    /**
     * The helper accumulates the pinch delta into a scale factor passed to the editor with a fixed
     * argument of 2. When touchEventType is 2 the state is saved and the toolbar rebuilt, and the
     * result is forced to true; failures are logged and return false.
     */
    @Override
    public boolean onScale(float scaleDelta, float focalX, float focalY, final int touchEventType) {
        if (mPlanEditor == null || isFinishing()) {
            return false;
        }

        boolean result = false;
        try {
            scaleEventHelper.onScale(scaleDelta, touchEventType);

            result = mPlanEditor.onScale(scaleEventHelper.getScaleFactor(), focalX, focalY, 2, TouchEvent.swigToEnum(touchEventType));
            updateUi();
            if(touchEventType == 2) {
                mPlanEditor.save();
                save();
                updateToolbarUi();
                result = true;
            }
        } catch (Exception | Error e) {
            Logger.logException(e);
            return false;
        }

        return result;
    }

    /**
     * Blocks rendering while mUpdatingRoomData is set so the view never draws a room that is being
     * changed.
     */
    @Override
    public boolean allowRendering() {
        return !mUpdatingRoomData;
    }

    /**
     * Cancel undoes the edit that upset the measures; OK asks the constraint editor to apply the
     * dimension update for the given status, converted from its int code.
     */
    private void alertForAdHocMeasures(String errorMessage, final int constraintStatus) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

        alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onCancel() {
                mPlanEditor.undo();
                updateUi();
            }

            @Override
            public void onOk() {
                mPlanEditor.getConstraintEditor().applyConstraintDimensionUpdate(ConstraintEditor_ConstraintStatus.swigToEnum(constraintStatus));
                updateUi();
            }
        });

        Bundle arguments = new Bundle();
        arguments.putString("Message", errorMessage);
        arguments.putString("OK", getString(R.string.OK));
        arguments.putString("Cancel", getString(R.string.Cancel));
        alertDialogFragment.setArguments(arguments);
        alertDialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the dimension picker, or updates it when it is already shown, for the selected value.
     * A new picker disables toolbar padding and gets its listeners and laser analytics context
     * before sliding in from the bottom; an existing one gets the new lock state and value and
     * pans at once using its known height.
     */
    public void processOnDimensionSelected(final int dimensionIndex,
                                           final double value,
                                           final boolean isAnnotated,
                                           final double bbMinX,
                                           final double bbMinY,
                                           final double bbMaxX,
                                           final double bbMaxY,
                                           final boolean showNext,
                                           final int lastDimensionIndex) {
        final Bundle arguments = new Bundle();
        arguments.putDouble("valueInMeters", value);
        arguments.putBoolean("locked", isAnnotated);
        arguments.putSerializable("setting", Preferences.getUnitAndPrecision());
        // For example, a main dimension with lastDimensionIndex 3 gives true, while a plain
        // selection, which passes false and -1, gives false.
        arguments.putSerializable("show_next", showNext && lastDimensionIndex != -1);
        // The picker offers deletion only when the selection is a constraint.
        arguments.putBoolean("delete", mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Constraint);
        LegacyDimensionsPickerFragment dimensionsPickerFragment = (LegacyDimensionsPickerFragment) getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName());

        if (dimensionsPickerFragment == null) {
            roomNeighborhoodView.setEnableToolbarPadding(false);

            dimensionsPickerFragment = (LegacyDimensionsPickerFragment) Fragment.instantiate(this, LegacyDimensionsPickerFragment.class.getName(), arguments);
            dimensionsPickerFragment.setOnDimensionsChangeListener(new LegacyDimensionsPickerFragment.OnDimensionsChangeListener() {
                // Saves the chosen unit and precision and shows the ad hoc panel or the toolbar
                // again, then applies the value on the main thread. If the editor rejects it, a
                // toast is shown, the block stops when the activity is no longer up, and otherwise
                // the selection is reset before the picker closes.
                @Override
                public void onFinished(final double valueInMeters, final Setting setting, final boolean locked) {
                    Preferences.setUnitAndPrecision(setting);

                    if (mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
                        addHocLayout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarContainer.setVisibility(View.VISIBLE);
                    }

                    runOnMainThread(roomNeighborhoodView, () -> {
                        // Raised before setDimension so updateUi and rendering wait until the
                        // native room has finished changing.
                        mUpdatingRoomData = true;
                        if (!mPlanEditor.setDimension(valueInMeters, true, locked)) {
                            UiUtil.toast(LegacyPlanEditorActivity.this, getString(R.string.EqualizationFailed));
                            if (!isUpAndRunning()) {
                                return;
                            }
                            mPlanEditor.resetSelection();
                        }
                        getSupportFragmentManager().popBackStack();
                        restoreRoomAfterDimensions();
                        mUpdatingRoomData = false;
                        updateUi();
                        mPlanEditor.save();
                        save();
                    });
                }

                // Applies the value and saves like onFinished but keeps the picker open and
                // selects the next main dimension, so values can be entered one after another.
                @Override
                public void onNextDimension(final double valueInMeters, final Setting setting, final boolean locked) {
                    Preferences.setUnitAndPrecision(setting);

                    runOnMainThread(roomNeighborhoodView, () -> {
                        mUpdatingRoomData = true;
                        mPlanEditor.setDimension(valueInMeters, true, locked);
                        mUpdatingRoomData = false;
                        updateUi();
                        mPlanEditor.save();
                        save();
                        mPlanEditor.selectMainDimension(1);
                    });
                }

                // Closes the picker, drops the selection, recomputes dimensions and restores the
                // default view; exceptions during this cleanup are logged and swallowed.
                @Override
                public void onCancel() {
                    try {
                        getSupportFragmentManager().popBackStack();
                        mPlanEditor.resetSelection();
                        mPlanEditor.recomputeDimensions();
                        restoreRoomAfterDimensions();
                        if (mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
                            addHocLayout.setVisibility(View.VISIBLE);
                        } else {
                            toolbarContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Re-applies the value captured when the dimension was selected, with locking
                // turned off, then closes the picker and saves.
                @Override
                public void onDimensionUnlocked() {
                    runOnMainThread(roomNeighborhoodView, () -> {
                        mPlanEditor.setDimension(value, false, false);
                        getSupportFragmentManager().popBackStack();
                        restoreRoomAfterDimensions();
                        updateUi();
                        save();
                    });
                }

                // deleteObject removes the selected constraint and saves; the picker is then
                // closed and the view restored as on cancel.
                @Override
                public void onDeleteDimensionConstraint() {
                    deleteObject();
                    getSupportFragmentManager().popBackStack();
                    mPlanEditor.resetSelection();
                    mPlanEditor.recomputeDimensions();
                    restoreRoomAfterDimensions();
                    if (mPlanEditor.getConstraintEditor().isConstraintCreationActivated()) {
                        addHocLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            LaserConnectedAnalyticsContext context = new LaserConnectedAnalyticsContext(mRoom);

            if (mPlanEditor.getSelectedSymbolInstance() != null) {
                context.setSymbol(mPlanEditor.getSelectedSymbolInstance().getSymbol());
            }

            dimensionsPickerFragment.setLaserConnectedAnalyticsContext(context);
            FragmentsSliderUtil.addFragmentFromBottom(this, dimensionsPickerFragment, true, true, R.id.bottom_fragment_container);
        } else {
            dimensionsPickerFragment.setLocked(isAnnotated);
            dimensionsPickerFragment.setValueInMeters(value);
            // An already open picker has a measured height, so the view can be fitted right away.
            panAndScale(bbMinX, bbMinY, bbMaxX, bbMaxY, dimensionsPickerFragment.getHeight());
        }

        // Set in both branches so the view is fitted again once the picker reports its size.
        dimensionsPickerFragment.setOnDialogDimensionsKnownListener((width, height) -> panAndScale(bbMinX, bbMinY, bbMaxX, bbMaxY, height));
    }

    /**
     * Uses the current pan and zoom as the starting point, re-enables toolbar padding and lets the
     * view compute its default scale and offset from there.
     */
    public void restoreRoomAfterDimensions() {
        ScalePanView.Transformation translation = new ScalePanView.Transformation();
        translation.mOffsetX = roomNeighborhoodView.getCurrentOffsetX();
        translation.setOffsetY(roomNeighborhoodView.getCurrentOffsetY());
        translation.mScaleFactor = roomNeighborhoodView.getCurrentScale();
        roomNeighborhoodView.setEnableToolbarPadding(true);
        roomNeighborhoodView.computeDefaultScaleAndOffset(translation);
    }

    /**
     * All four conditions must hold: the warning is pending, the room was not captured with ARKit,
     * the plan is not a sample, and the room was captured with the gyro.
     */
    private boolean shouldInviteToCalibrate() {
        return mShowCalibrationWarning == 1
                && !mRoom.isCapturedWithARKit()
                && !mPlan.isSamplePlan()
                && mRoom.isCapturedWithGyro();
    }

    /**
     * Looks up the wall point at the editor's current wall index, while the form receives the
     * wallIndex argument; the form opens under REQUEST_OPEN_ANNOTATION so an undo it requests is
     * applied on return. Nothing opens when no point exists at that index.
     */
    @Override
    public void onEditWallClick(int wallIndex, boolean isEstimator) {
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            logEvent("Wall::Info");
        }

        int index = mPlanEditor.getWallIndex();
        Point wall = mRoom.getPointAt(index);
        if(wall != null) {
            Intent editWallIntent = FormHelper.INSTANCE.getEditSymbolInRoomFormIntent(this, wall, mPlanEditor, mPlan, wallIndex, isEstimator);
            editWallIntent.putExtra("EXTRA_EDIT_TYPE", "Wall");
            startActivityForResult(editWallIntent, REQUEST_OPEN_ANNOTATION);
        }
    }

    @Override
    public void onPreviousWallClick() {
        logEvent("Wall::Previous");
        ((WallEditorView) roomNeighborhoodView).onPreviousWallClick();
    }

    @Override
    public void onNextWallClick() {
        logEvent("Wall::Next");
        ((WallEditorView) roomNeighborhoodView).onNextWallClick();
    }

    /**
     * Applies a laser reading as a locked dimension on the main thread. The picker is looked up
     * before posting so it is popped afterwards only if it was open when the reading arrived; a
     * rejected value shows a message dialog, and the block stops there when the activity is no
     * longer up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LaserReadingEvent event) {
        final LegacyDimensionsPickerFragment dimensionsPickerFragment = (LegacyDimensionsPickerFragment) getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName());
        runOnMainThread(roomNeighborhoodView, () -> {
            if (!mPlanEditor.setDimension(event.distance, true, true)) {
                if (!isUpAndRunning()) {
                    return;
                }
                final AlertDialogFragment  alertDialogFragment = new AlertDialogFragment ();
                final Bundle arguments = new Bundle();
                arguments.putString("Message", getString(R.string.EqualizationFailed));
                alertDialogFragment.setArguments(arguments);
                alertDialogFragment.show(getSupportFragmentManager(), null);
            }

            restoreRoomAfterDimensions();
            mUpdatingRoomData = false;
            updateUi();
            mPlanEditor.save();
            save();
            if (dimensionsPickerFragment != null) {
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Logs the photo event only when a symbol instance is selected.
     */
    @Override
    protected void sendPhotoAddedAnalytics() {
        SymbolInstance symbolInstance = mPlanEditor.getSelectedSymbolInstance();
        if (symbolInstance != null) {
            logEventForMarketing("7qwlv2", MarketingAnalyticsImpl.getBundleArgsForSymbol(symbolInstance.getSymbol()), mRoom);
        }
    }

    /**
     * Usable drawing height, for example 1920 minus a 240 pixel toolbar gives 1680.
     */
    public int getHeightMinusToolbars() {
        return roomNeighborhoodView.getHeight() - toolbarContainer.getHeight();
    }

    /**
     * When the view refuses to end the edit, the user is asked whether to discard it; otherwise
     * the edit-shape flag is cleared and the UI refreshed.
     */
    private void finishShapeEditing(){
        if(!roomNeighborhoodView.endShapeEditing(mPlanEditor, true)){
            showShapeEditingExitDialog();
        } else {
            hasClickedEditShapeButton = false;
            updateUi();
        }
    }

    /**
     * The positive button discards the shape in progress, clears the edit-shape flag and saves;
     * the negative button only dismisses the dialog, leaving the edit in progress.
     */
    private void showShapeEditingExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ExitFreeFormAlertTitleItem));
        builder.setMessage(getResources().getString(R.string.ExitFreeFormAlertMessageItem));
        builder.setPositiveButton(getResources().getString(R.string.ExitFreeForm),
                (dialog, which) -> {
                            mPlanEditor.cancelShape();
                            hasClickedEditShapeButton = false;
                            updateUi();
                            mPlanEditor.save();
                            save();
                        });
        builder.setNegativeButton(getResources().getString(R.string.ExitFreeFormAlertAction),
                null);
        builder.show();
    }
}
