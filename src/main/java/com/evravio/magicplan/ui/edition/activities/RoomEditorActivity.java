/*
 * Hosts the editor for one room of a floor plan, or, when elevation mode is requested, for a
 * single wall of that room. Touches, pans and pinches from the rendering view are converted to
 * view data and forwarded to a RoomEditor. After most edits the code refreshes the screen with
 * updateUi, persists the editor with mRoomEditor.save() and then calls save(), which writes the
 * plan only when the undo stack size has moved. Dimension edits open a picker fragment sliding in
 * from the bottom and then run an asynchronous equalization; while it runs, mUpdatingRoomData
 * suppresses rendering and UI refreshes. Two Handler loops redraw continuously, one while a wire
 * point is selected and one while ad hoc constraints are edited, and must be stopped before
 * leaving. onCreate restores the room, the editor and the pan/zoom state, onPause saves and, when
 * finishing, terminates the editor, and onDestroy disposes its native side.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.app.Activity;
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
import com.evravio.magicplan.core.editor.RoomEditor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.core.swig.SymbolTypeOptions;
import com.evravio.magicplan.core.swig.TouchEvent;
import com.evravio.magicplan.core.symbols.Symbol;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BasePhotoActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.dimensions.fragments.LegacyDimensionsPickerFragment;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.ui.edition.helpers.EditorHelper;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener;
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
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

/**
 * Abstract: subclasses supply onSymbolAdded, openSelectedAnnotation and runCalibration. The
 * activity registers itself as listener of the rendering view, of the RoomEditor and of the
 * toolbars built by EditorToolbarFactory, so most behaviour here is reached through callbacks
 * rather than direct calls.
 */
public abstract class RoomEditorActivity extends BasePhotoActivity implements RoomNeighborhoodView.Listener, RoomEditor.Listener, IEditorToolbarListener, IRoomEditorToolbarListener, BottomSheetListView.OnItemSelectedListener {
    /**
     * Integer codes for kinds of selectable items; the numbering has gaps, and code 9 is declared
     * further down as TYPE_WALL_DELETED.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DOOR = 1;
    public static final int TYPE_WINDOW = 2;
    public static final int TYPE_CORNER = 3;
    public static final int TYPE_FURNITURE = 4;
    public static final int TYPE_PLAN_OBJECT = 5;
    public static final int TYPE_WALL = 6;
    public static final int TYPE_DIMENSION = 7;
    public static final int TYPE_WIRE = 13;
    public static final int TYPE_WIRE_POINT = 14;

    public static final int TYPE_PARTIAL_WALL = 15;
    /**
     * Its result carries a "selectedItem" Integer in onActivityResult: 0 adds a partial wall, any
     * other value splits the room.
     */
    protected static final int REQUEST_CODE_SPLIT_ROOM = 17;

    /**
     * When that activity returns RESULT_OK, the editor is re-initialised from mRoom so that
     * changes made to the walls elsewhere are picked up.
     */
    protected static final int REQUEST_WALL_EDITOR = 1002;
    /**
     * The same key stores the room both in the launching intent and in the saved instance state,
     * and onCreate looks in the saved state first.
     */
    public static final String EXTRA_ROOM = "room";
    public static final String EXTRA_WALL_INDEX = "wallIndex";
    /**
     * Only the presence of this extra matters: onCreate tests hasExtra and never reads its value.
     */
    public static final String EXTRA_ELEVATION_MODE = "EXTRA_ELEVATION_MODE";

    public static final int TYPE_WALL_DELETED = 9;

    /**
     * Holds the same string as EXTRA_WALL_INDEX; onSaveInstanceState writes it only in elevation
     * mode.
     */
    private static final String STATE_WALL_INDEX = "wallIndex";
    /**
     * On RESULT_OK, a boolean "undoForm" extra makes the editor undo the change the form made.
     */
    protected static final int REQUEST_OPEN_ANNOTATION = 1122;
    /**
     * The returned extras carry the chosen Symbol under "symbols"; it is ignored when the
     * plan-activated flag is set.
     */
    protected static final int REQUEST_STENCIL = 5;

    /**
     * Panel for ad hoc constraint editing; while it is visible, toolbarContainer is hidden, and
     * the two are swapped back when editing ends.
     */
    @BindView(R.id.addHocLayout) View addHocLayout;

    /**
     * Nullable because a layout may not contain it; onBackPressed offers the back key to this
     * sheet before handling it itself.
     */
    @BindView(R.id.addWallSheet) @Nullable BottomSheetListView addWallSheet;
    @BindView(R.id.backButtonText) TextView backButtonText;

    @BindView(R.id.onboardingScrim) View onboardingScrim;
    @BindView(R.id.onboardingBottomSheet) ConstraintLayout onboardingBottomSheet;
    @BindView(R.id.onboardingView) OnboardingView onboardingView;
    @BindView(R.id.onboardingButton) ImageView onboardingButton;

    @BindView(R.id.undoButton) View undoButton;
    /**
     * Passed to addWallSheet only in room mode, so the sheet can dim the area behind it.
     */
    @BindView(R.id.scrim) @Nullable View scrim;
    @BindView(R.id.toolbarContainer) ViewGroup toolbarContainer;
    /**
     * These three background controls are nullable; onResume shows visibilityBackgroundButton only
     * when an imported background image exists.
     */
    @BindView(R.id.visibility_background_image_button) @Nullable ImageView visibilityBackgroundImage;
    @BindView(R.id.visibilityBackgroundLabel) @Nullable TextView visibilityBackgroundLabel;
    @BindView(R.id.visibilityBackgroundButton) @Nullable View visibilityBackgroundButton;
    /**
     * Set to true when the room is deleted. In onPause, we do not terminate the room editor then.
     */
    protected boolean mRoomDeleted;
    /**
     * Read from the "unhideUid" intent extra; setUpRoomEditor passes an empty string to the editor
     * when it is absent.
     */
    private String mHiddenUid;
    /**
     * Set when the main dimensions are being entered one after another: it is passed to the picker
     * as "show_next", and while it is set a laser reading selects main dimension 1 instead of
     * starting an equalization.
     */
    protected boolean mMainDimensionsEditionsFlag;
    /**
     * The room being edited; it changes only through setRoom, which also rebinds the view and, if
     * one exists, the editor.
     */
    protected Room mRoom;
    protected Plan mPlan;
    /**
     * Serialized into the saved state and resumed from it, so the undo history and selection
     * survive recreation of the activity.
     */
    protected RoomEditor mRoomEditor;
    protected EditorHelper editorHelper;
    protected RoomNeighborhoodView roomNeighborhoodView;
    /**
     * Set to true while the room data is being updated: rendering and UI updates are skipped.
     */
    protected boolean mUpdatingRoomData = false;
    /**
     * Restored from the saved state; shouldInviteToCalibrate reacts only to the value 1.
     */
    protected int mShowCalibrationWarning = 0;  // 1: need to ask to calibrate.
    /**
     * Taken from the "estimator" extra; it is passed to the view and to double-tap handling, and
     * it stops openRoom from switching to another room.
     */
    protected boolean mIsEstimator = false;
    /**
     * Undo stack size at the last save, used to know whether
     * there is something new to save.
     */
    protected int mSavedUndoStackSize = 0;
    /**
     * Fixed in onCreate before the layout is inflated, because initLayout and setUpRoomEditor both
     * branch on it.
     */
    protected boolean isElevationMode;
    /**
     * With mRunnableWirePoint, forms the redraw loop started by onWirePointSelected; setting the
     * handler to null makes the runnable stop re-posting itself.
     */
    private Handler mHandlerWirePoint;
    private Runnable mRunnableWirePoint;
    /**
     * Created only in room mode by setUpRoomEditor, so it stays null in elevation mode.
     */
    private ImportedBackground mImportedBackground;
    /**
     * The region constraint has been solved, but the measures are not compatible
     */
    protected static final int CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT = 2;

    /**
     * Matches the state value 1 that onAdHocMeasureBroke passes to alertForAdHocMeasures.
     */
    protected static final int CONSTRAINTSTATUS_ADHOCMEASUREBROKEN = 1;

    /**
     * Matches the state value 3 that onAdHocSolvingFailed passes to alertForAdHocMeasures.
     */
    protected static final int CONSTRAINTSTATUS_ADHOCSOLVINGFAILED = 3;


    /**
     * With mRunnableAdHoc, forms the redraw loop started by onActivateConstraint; that runnable
     * re-posts itself unconditionally, so the loop stops only when removeCallbacks is called.
     */
    private Handler mHandlerAdHoc;
    private Runnable mRunnableAdHoc;
    /**In elevation mode, the index of the edited wall*/
    private int wallIndex;
    /**This is to keep track of the selected wall index*/
    private int selectedWallIndex;
    /**This is to keep track of the selected corner index*/
    private int selectedCornerIndex;
    /**Whether the last single tap selected a wall*/
    private boolean hasSingleTappedWall = false;
    /**
     * Cumulative pinch factor since the gesture began, rebuilt by onScale from the per-event
     * factors.
     */
    private float scaleFactor = 1;
    /**
     * Flags that we're currently scrolling
     */
    protected boolean isScrolling = false;

    /**In room editor we add a way to edit the shape of the room. Variable used to know if the user
     * pressed the button, so that the back and exit buttons finish the shape editing first.*/
    protected boolean hasClickedEditShapeButton = false;

    /**
     * Stops the wire-point redraw loop before undoing, because the undo may change what is
     * selected; then refreshes the UI and saves. The local copy shadows the field, and the field
     * is what gets cleared.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.undoButton)
    public void onUndo() {
        logEvent("Room::Undo");
        Handler mHandlerWirePoint = this.mHandlerWirePoint;
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            this.mHandlerWirePoint = null;
        }
        mRoomEditor.undo();
        updateUi();
        mRoomEditor.save();
        save();
    }

    /**
     * Called by addSymbol after the symbol has been added and saved, and before shape editing
     * starts for polygon symbols.
     */
    protected abstract void onSymbolAdded(Symbol symbol);

    /**
     * The state is one of the CONSTRAINTSTATUS values (1 broken, 2 inconsistent, 3 solving
     * failed). OK asks the editor to apply the constraint update for that state, while Cancel
     * undoes the change that triggered the alert.
     */
    private void alertForAdHocMeasures(String message, final int state){
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setListener(new AlertDialogFragment.Listener (){
            @Override
            public void onOk() {
                mRoomEditor.applyConstraintDimensionUpdate(state);
                updateUi();
            }

            @Override
            public void onCancel() {
                mRoomEditor.undo();
                updateUi();
            }

        });
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        bundle.putString("OK", getString(R.string.OK));
        bundle.putString("Cancel", getString(R.string.Cancel));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * The analytics event is logged before trash(), because the selected symbol instance has to be
     * read while it still exists. When trash() returns false, only wire points and corners produce
     * a toast, and other item types fail silently. The UI is refreshed and saved in every case.
     */
    private void deleteObject() {
        SymbolInstance selectedSymbolInstance = mRoomEditor.getSelectedSymbolInstance();
        if (selectedSymbolInstance != null) {
            /**Analytics - User deleted the object.*/
            logEventForMarketing("y4kmey", MarketingAnalyticsImpl.getBundleArgsForSymbol(selectedSymbolInstance.getSymbol()), mRoom);
        }
        if(!mRoomEditor.trash()){
            if(this.mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint)
                UiUtil.toast(this, R.string.CannotDeleteWirePoint);
            else if(this.mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Corner){
                UiUtil.toast(this, R.string.RemovePoint_DeletePartialWallsFirst);
            }
        }
        updateUi();
        mRoomEditor.save();
        save();
    }

    @Override
    public void onDeleteObjectClick() {
        if (mRoomEditor.isSelectedStencilAnnotated()) {
            logEvent("Room::ToolbarObjectDelete");
            // Ask before deleting an object that has annotations
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.DeletingAnnotatedObject));
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> deleteObject());
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else if (mRoomEditor.isConstraintCreationActivated()) {
            // Ask before clearing the constraints being edited
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.AdHocClearConstraintsWarning));
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // Clears and deactivates the constraints, hides the ad hoc panel and rebuilds the
                // bottom toolbar for the current selection.
                mRoomEditor.clearSelectedConstraintsData();
                mRoomEditor.deactivateConstraint();
                addHocLayout.setVisibility(View.GONE);
                updateToolbarUi();
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else {
            deleteObject();
        }
    }

    /**
     * endShapeEditing returns false when the shape cannot be committed; the user then chooses
     * between cancelling the shape and staying. On true the edit-shape mode is left and the UI
     * refreshed.
     */
    private void finishShapeEditing() {
        if (!roomNeighborhoodView.endShapeEditing(mRoomEditor, true)) {
            showShapeEditingExitDialog();
        } else {
            hasClickedEditShapeButton = false;
            updateUi();
        }
    }

    /**
     * Always targets AppRoomEditorActivity. The "estimator" extra is added only when true, and
     * onCreate reads it with a default of false, so leaving it out means non-estimator.
     */
    public static Intent getOpenRoomIntent(BaseActivity activity, Room room, boolean isEstimator) {
        Intent intent = new Intent(activity, AppRoomEditorActivity.class);
        intent.putExtra(EXTRA_ROOM, room);
        if (isEstimator) {
            intent.putExtra("estimator", true);
        }
        return intent;
    }

    /**
     * Stores the current offset and scale as the reference transformation, then asks the view to
     * fit the box from (x1, y1) to (x2, y2) into the view area left free by a dialog of
     * dialogHeight pixels, so the dimension being edited stays visible above the picker.
     */
    private void panAndScale(double x1, double y1, double x2, double y2, int dialogHeight) {
        ScalePanView.Transformation transformation = new ScalePanView.Transformation();
        transformation.mOffsetX = roomNeighborhoodView.getCurrentOffsetX();
        transformation.setOffsetY(roomNeighborhoodView.getCurrentOffsetY());
        transformation.mScaleFactor = roomNeighborhoodView.getCurrentScale();
        roomNeighborhoodView.setOriginalTransformation(transformation);
        this.roomNeighborhoodView.computeNativeBoundingBoxScaleAndOffset(
                roomNeighborhoodView.getWidth(), roomNeighborhoodView.getHeight(),
                x1, y1,
                x2, y2,
                dialogHeight
        );
    }

    /**
     * Requires all four conditions: a pending warning equal to 1, a room not captured with ARKit,
     * a plan that is not the sample plan, and a room captured with the gyroscope.
     */
    private boolean shouldInviteToCalibrate() {
        return this.mShowCalibrationWarning == 1
                && !mRoom.isCapturedWithARKit()
                && !mPlan.isSamplePlan()
                && mRoom.isCapturedWithGyro();
    }


    /**
     * Sets the edited room and passes it to the view and the room editor.
     *
     * @param room the room
     */
    public void setRoom(Room room) {
        // The editor is initialised only if it already exists. In onCreate it is still null at
        // this point, so only the view gets the room, and setUpRoomEditor initialises the editor
        // later.
        mRoom = room;
        roomNeighborhoodView.setShowEstimated(mIsEstimator);
        roomNeighborhoodView.setRoomAndFloor(mRoom, mRoom.getFloor());
        if (this.mRoomEditor != null) {
            this.mRoomEditor.init(mRoom);
        }
    }


    /**
     * Show the shape editing exit confirmation dialog.
     */
    private void showShapeEditingExitDialog() {
        // Exit editing shape dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ExitFreeFormAlertTitleItem));
        builder.setMessage(getResources().getString(R.string.ExitFreeFormAlertMessageItem));
        builder.setPositiveButton(getResources().getString(R.string.ExitFreeForm), (dialog, which) -> {
            mRoomEditor.cancelShape();
            hasClickedEditShapeButton = false;
            updateUi();
            mRoomEditor.save();
            save();
        });
        builder.setNegativeButton(getResources().getString(R.string.ExitFreeFormAlertAction),
                null);
        builder.show();
    }

    public Room getRoom() {
        return mRoom;
    }

    /**
     * There are two layouts handled by this activity: the room editor and, in elevation mode,
     * the wall editor.
     */
    protected void initLayout() {
        // roomNeighborhoodView is looked up directly rather than bound by ButterKnife, and in
        // elevation mode it is a WallEditorView, which the wall navigation methods later cast to.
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
        // The scrim is wired only in room mode; in elevation mode the sheet, if present, gets
        // none.
        if (addWallSheet != null && !isElevationMode) {
            addWallSheet.setScrim(scrim);
        }
    }

    /**
     * Updates the back button text depending on the editing mode
     */
    private void updateBackButtonText() {
        // Priority: elevation mode first, then shape editing (either the edit-shape button or the
        // editor's own shape state), and the room exit text otherwise.
        if (isElevationMode) {
            backButtonText.setText(R.string.Toolbar_exit_wall_editor);
        } else if (hasClickedEditShapeButton || mRoomEditor.isEditingShape()
        ) {
            backButtonText.setText(R.string.Toolbar_exit_area);
        } else {
            backButtonText.setText(R.string.Toolbar_exit_room);
        }
    }

    /**
     * Shows a two-step progress dialog driven through EventBus. The upload itself starts only if
     * the activity's progress bar is not already visible: the ad hoc loop is stopped,
     * Session.uploadCustomSymbols runs on AsyncTask's thread pool, and the completion listener,
     * bound to this activity, hides the progress, posts step 2 and then leaves through
     * onBackPressed whether the task succeeded or not.
     */
    private void uploadCustomSymbolsOnExit() {

        new ProgressDialogWithBus(this).show();
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, getResources().getString(R.string.Cloud_UpdateCustomization_Init)));


        if (!isProgressBarVisible()) {
            showProgress(true);
            if (mHandlerAdHoc != null) mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);

            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, getResources().getString(R.string.Cloud_UploadSymbols)));
                Session.uploadCustomSymbols();
                return null;
            }).addOnCompleteListener(RoomEditorActivity.this, task -> {
                showProgress(false);
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2,null));
                onBackPressed();
            });
        }

    }

    /**
     * @return the view height minus toolbars
     */
    public int getHeightMinusToolbars() {
        // Visible drawing height. For example, a 1920 px view with a 320 px toolbar container
        // gives 1600.
        return roomNeighborhoodView.getHeight() - toolbarContainer.getHeight();
    }

    /**
     * Adds the symbol at the center of the visible area. Polygon symbols start a shape editing instead.
     */
    protected void addSymbol(Symbol symbol) {
        // The centre is taken in view pixels over the area above the toolbars and then converted
        // to metres; with a 1080 px wide view and 1600 px free height, the centre is (540, 800).
        float centerX = roomNeighborhoodView.getWidth() * 0.5f;
        float centerY = getHeightMinusToolbars() * 0.5f;
        PointF positionInMeter = roomNeighborhoodView.getPositionInMeter(new PointF(centerX, centerY));
        SymbolTypeOptions symbolType = symbol.getType();
        // Polygon symbols are not placed as a point. The code after the save starts shape editing
        // at the same screen centre, and the user then draws the corners.
        if (!symbolType.hasOption(SymbolType.SymbolTypePolygon)) {
            mRoomEditor.addSymbol(symbol, positionInMeter.x, positionInMeter.y);
        }
        updateUi();
        mRoomEditor.save();
        save();
        onSymbolAdded(symbol);
        if (symbol.getType().hasOption(SymbolType.SymbolTypePolygon)) {
            roomNeighborhoodView.startNewShapeEditing(mRoomEditor, symbol, centerX, centerY);
            UiUtil.toast(this, R.string.polygon_tooltip_add_object_corner);
        }
    }

    @OnClick(R.id.toolbar_button_exit)
    void onExitClick() {

        // While the edit-shape button mode is active, the exit button only ends shape editing and
        // the editor stays open.
        if (hasClickedEditShapeButton) {
            finishShapeEditing();
            return;
        }

        // Both redraw loops are stopped before leaving, so no runnable keeps invalidating the view
        // after the activity has gone.
        if (mHandlerAdHoc != null) {
            mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
            mHandlerAdHoc = null;
        }
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            mHandlerWirePoint = null;
        }

        setResult(Activity.RESULT_OK);

        // Custom symbols are uploaded before leaving only when the network is available and the
        // session reports a modified file; otherwise the editor is left at once.
        if (Utils.isNetworkAvailable(this)) {
            if (Session.isFileWasModified())
                uploadCustomSymbolsOnExit();
            else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the plan-activated flag is present and true, the returned symbol is not added.
        if (requestCode == REQUEST_STENCIL && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                && !data.getExtras().getBoolean("com.evravio.magicplan.core.symbols.EXTRA_PLAN_ACTIVATED", false)) {
            addSymbol((Symbol) data.getExtras().getSerializable("symbols"));
        } else if (requestCode == REQUEST_OPEN_ANNOTATION && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("undoForm", false)) {
                mRoomEditor.undo();
                updateUi();
            }
        } else if (requestCode == REQUEST_CODE_SPLIT_ROOM) {
            // Runs through runOnUiThread so the progress indicator wraps the operation. Failures
            // while adding a partial wall, including Errors, are logged and do not crash the
            // activity, and the UI is refreshed either way.
            if (data != null) {
                Integer selectedItem = (Integer) data.getSerializableExtra("selectedItem");
                if (selectedItem != null) {
                    // 0: add a partial wall, otherwise split the room
                    runOnUiThread(() -> {
                        showProgress(true);
                        if (selectedItem == 0) {
                            try {
                                mRoomEditor.addPartialWall();
                            } catch (Exception | Error ex) {
                                Logger.logException(ex);
                            }
                        } else {
                            mRoomEditor.onSplitRoom();
                        }
                        updateUi();
                        showProgress(false);
                    }, true);
                }
            }
        } else if (requestCode == REQUEST_WALL_EDITOR && resultCode == Activity.RESULT_OK) {
            mRoomEditor.init(mRoom);
            updateUi();
        }
        // The superclass is called for every request code, including those handled above, so
        // BasePhotoActivity can still process its own results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode and the wall index are read before super.onCreate and initLayout, since both
        // decide which layout and editor setup are used. When restoring, getInt returns 0 if the
        // key was never written, which happens outside elevation mode.
        isElevationMode = getIntent().hasExtra(EXTRA_ELEVATION_MODE);
        // Restore the wall index from the saved state or from the intent
        if (savedInstanceState != null) {
            wallIndex = savedInstanceState.getInt(STATE_WALL_INDEX);
        } else if (getIntent() != null && getIntent().hasExtra(EXTRA_WALL_INDEX)) {
            // A missing index in the intent yields -1; with neither saved state nor the extra,
            // wallIndex keeps its default of 0.
            wallIndex = getIntent().getIntExtra(EXTRA_WALL_INDEX, -1);
        }
        super.onCreate(savedInstanceState);

        initLayout();
        roomNeighborhoodView.setClickable(true);
        roomNeighborhoodView.setListener(this);
        boolean transformationSaved = false;

        /** We have to check if this room editor was called from an estimator.*/
        Intent intent = getIntent();
        if (intent != null && getIntent().getBooleanExtra("estimator", false)) {
            mIsEstimator = true;
        }
        Room savedRoom = null;
        // Restore room and editor
        if (savedInstanceState != null) {
            savedRoom = (Room) savedInstanceState.getSerializable(EXTRA_ROOM);
        }
        if (savedRoom == null) {
            savedRoom = (Room) getIntent().getSerializableExtra(EXTRA_ROOM);
        }
        if (savedRoom != null) {
            setRoom(savedRoom);
        }
        mHiddenUid = getIntent().getStringExtra("unhideUid");

        // A restored activity resumes its deserialized editor instead of initialising a new one,
        // which keeps the undo stack. The saved pan/zoom is re-applied after every layout pass, so
        // a layout does not replace it.
        if (savedInstanceState != null) {
            mShowCalibrationWarning = savedInstanceState.getInt("mShowCalibrationWarning");
            mRoomEditor = (RoomEditor) savedInstanceState.getSerializable("roomEditor");
            setUpRoomEditor(false);
            ScalePanView.Transformation savedTransformation = (ScalePanView.Transformation) savedInstanceState.getSerializable("transformation");
            if (savedTransformation != null) {
                transformationSaved = true;
                roomNeighborhoodView.mTransformation = savedTransformation;
                roomNeighborhoodView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> roomNeighborhoodView.mTransformation = savedTransformation);
            }

        } else {
            setUpRoomEditor(true);
        }

        // Without a saved transformation, use the original one from the intent
        if (!transformationSaved) {
            ScalePanView.Transformation transformation = (ScalePanView.Transformation) getIntent().getSerializableExtra("originalTransformation");
            this.roomNeighborhoodView.setOriginalTransformation(transformation);
        }

        // Requires that a room was found in the saved state or the intent, since getRoom() is
        // dereferenced here.
        mPlan = getRoom().getFloor().getPlan();

        // One marketing event per mode; the identifiers are passed on as they are.
        if (isElevationMode) {
            logEventForMarketing("ip1bsd", null, savedRoom);
        } else {
            logEventForMarketing("kicucf", null, savedRoom);
        }
    }

    /**
     * Creates the room editor if needed and sets it up for the current room and editing mode.
     * <p>
     * This is also called when switching rooms.
     *
     * @param freshStart true if a new editor is being created, false is the editor is resuming.
     */
    protected void setUpRoomEditor(boolean freshStart) {
        if (mRoomEditor == null) {
            mRoomEditor = new RoomEditor();
        }
        if (isElevationMode) {
            this.mRoomEditor.setElevationMode(true);
            this.mRoomEditor.setWallIndex(wallIndex);
        }

        mRoomEditor.lockNative();

        this.mRoomEditor.setHiddenObjectToShowUID(mHiddenUid != null ? mHiddenUid : "");

        if (freshStart) {
            this.mRoomEditor.init(mRoom);
        } else {
            this.mRoomEditor.resume(mRoom);
        }

        if (!isElevationMode) {
            mImportedBackground = new ImportedBackground(mRoom.getFloor().getPlan(), getRoom().getFloorType(), false);
            roomNeighborhoodView.setImportedBackground(mImportedBackground);

        }
        roomNeighborhoodView.setRoomEditor(this.mRoomEditor);
        roomNeighborhoodView.getRenderer().setContext(this);
        mRoomEditor.setListener(this);
    }

    /**
     * Unless the room data is being updated, we refresh the back button text, the undo button,
     * the view and the bottom toolbar UI
     */
    public void updateUi() {
        // Skipped while an equalization or optimization is running; onOptimizeDone and the
        // equalization callbacks clear the flag and call this again.
        if (mUpdatingRoomData) {
            return;
        }
        updateBackButtonText();
        editorHelper.enableUndo(mRoomEditor.hasUndoElements());
        roomNeighborhoodView.invalidate();
        updateToolbarUi();
    }

    @Override
    public boolean allowRendering() {
        return !mUpdatingRoomData;
    }

    /**
     * Update bottom toolbar UI views depending on the mode we're in
     */
    protected void updateToolbarUi() {
        // The toolbar is chosen from the type of the selected item. In edit-shape button mode a
        // freshly built toolbar is always shown; otherwise a toolbar is shown only when neither
        // constraint creation nor shape editing is active, and the container is left empty in
        // those cases.
        SelectedItemType type = mRoomEditor.getSelectedItemType();
        AbstractEditorToolbarView newView = EditorToolbarFactory.getRoomToolbarView(this, mRoomEditor, mRoom, type, isElevationMode, this, this);

        toolbarContainer.removeAllViews();

        if (hasClickedEditShapeButton) {
            newView = EditorToolbarFactory.getRoomToolbarView(this, mRoomEditor, mRoom, type, isElevationMode, this, this);
            toolbarContainer.addView(newView);
        } else if (!mRoomEditor.isConstraintCreationActivated() && !mRoomEditor.isEditingShape()) {
            toolbarContainer.addView(newView);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the room, the whole editor, the pan/zoom and the calibration flag, all of which
        // onCreate reads back; the wall index is added only in elevation mode.
        outState.putSerializable(EXTRA_ROOM, mRoom);
        // Save room editor
        outState.putSerializable("roomEditor", mRoomEditor);
        // Save the current transformation
        outState.putSerializable("transformation", roomNeighborhoodView.mTransformation);
        // Save the calibration warning state
        outState.putInt("mShowCalibrationWarning", mShowCalibrationWarning);
        if (isElevationMode) {
            outState.putInt(STATE_WALL_INDEX, wallIndex);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLongPress(MotionEvent e) {
        // A long press is handled exactly like a double tap.
        onDoubleTap(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The editor returns true only when the double tap changed something, and only then is the
        // result saved. Exceptions and Errors are logged and reported as not handled.
        try {
            PointF pointInView = new PointF(e.getX(), e.getY());
            if (this.mRoomEditor.onDoubleTap(roomNeighborhoodView.getViewData(), pointInView.x, pointInView.y, mIsEstimator)) {
                updateUi();
                mRoomEditor.save();
                save();
                return true;
            }
        } catch (Exception | Error ex) {
            Logger.logException(ex);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Edit-shape button mode is handled first and returns. An open dimensions picker only
        // resets the view zoom and does not stop the rest. The add-wall sheet may then consume the
        // back key; otherwise shape editing asks for confirmation, and only outside it does the
        // activity close.
        if (hasClickedEditShapeButton) {
            finishShapeEditing();
            return;
        }

        // Restore the room view if the dimensions picker is shown
        LegacyDimensionsPickerFragment fragment = (LegacyDimensionsPickerFragment) getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName());
        if (fragment != null) {
            restoreRoomAfterDimensions();
        }

        if (addWallSheet == null || !addWallSheet.onBackPressed()) {
            if (mRoomEditor.isEditingShape()) {
                showShapeEditingExitDialog();
            } else {
                logEvent("Room::ExitEditor");
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        // EventBus registration is paired with onResume, so laser readings reach the activity only
        // while it is in the foreground.
        EventBus.getDefault().unregister(this);
        // The editor is terminated only when the activity is really finishing and the room was not
        // deleted; a failure there is logged so that saving below still runs.
        if (this.isFinishing() && mRoomEditor != null) {
            if (!mRoomDeleted) {
                try {
                    mRoomEditor.terminate();
                } catch (Exception | Error ex) {
                    Logger.logException(ex);
                }
                Preferences.save();
            }
        }
        // Saving runs on every pause, including temporary ones, so edits are persisted even if the
        // process is later killed.
        if (mRoomEditor != null) {
            mRoomEditor.save();
        }
        save();
        roomNeighborhoodView.setShouldRender(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Native resources are released only when finishing, after onPause has already terminated
        // the editor; a configuration change keeps them for the recreated activity.
        super.onDestroy();
        if (mRoomEditor != null && isFinishing()) {
            mRoomEditor.disposeNative();
        }
    }

    @Override
    protected void onResume() {
        // The wire-point redraw loop is restarted if a wire point is still selected, because taps
        // and exits stop it. A failed registration, for example when already registered, is
        // printed and otherwise ignored.
        super.onResume();
        roomNeighborhoodView.setShouldRender(true);
        if (mImportedBackground != null && mImportedBackground.getImage() != null) {
            editorHelper.toggleBackground(this, mImportedBackground.isVisible(), visibilityBackgroundImage, visibilityBackgroundLabel);
            visibilityBackgroundButton.setVisibility(View.VISIBLE);
        }
        if (mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_WirePoint) {
            onWirePointSelected();
        }

        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps redrawing the view while a wire point is selected.
     */
    @Override
    public void onWirePointSelected() {
        // The runnable re-posts itself with a 1 ms delay, so the view is redrawn continuously
        // until mHandlerWirePoint is cleared or its callbacks are removed, as in onSingleTap,
        // onUndo, onExitClick and willBackPress.
        updateUi();
        mHandlerWirePoint = new Handler();
        mRunnableWirePoint = () -> {
            roomNeighborhoodView.invalidate();
            if (mHandlerWirePoint != null) {
                mHandlerWirePoint.postDelayed(mRunnableWirePoint, 1);
            }
        };
        mHandlerWirePoint.post(mRunnableWirePoint);
    }

    /**
     * Invoked through onEditForm when the toolbar asks to edit the selected item's form.
     */
    protected abstract void openSelectedAnnotation();

    @Override
    public void onEditForm() {
        openSelectedAnnotation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSingleTap(MotionEvent e) {
        // Taps arriving while finishing are ignored. Any tap stops the wire-point loop, and
        // onWirePointSelected starts it again if the editor selects a wire point.
        if (isFinishing()) {
            return false;
        }
        if (mHandlerWirePoint != null) {
            mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
            mHandlerWirePoint = null;
        }
        try {
            PointF pointInView = new PointF(e.getX(), e.getY());
            mRoomEditor.onTouch(roomNeighborhoodView.getViewData(), pointInView.x, pointInView.y);
            // During shape editing only the UI is refreshed. Otherwise the ad hoc loop is stopped
            // unless constraint creation is active, the wall or corner index is recorded, and the
            // selection is saved.
            if (!mRoomEditor.isEditingShape()) {
                if (!mRoomEditor.isConstraintCreationActivated()) {
                    if (mHandlerAdHoc != null) mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);
                }
                SelectedItemType type = mRoomEditor.getSelectedItemType();
                if ((isElevationMode && type == SelectedItemType.SelectedItemType_Furniture) || type == SelectedItemType.SelectedItemType_PlanObject) {
                    logEvent("Wall::SelectObject");
                }
                if (type == SelectedItemType.SelectedItemType_Corner) {
                    logEvent("Room::CornerSelected");
                }
                hasSingleTappedWall = type == SelectedItemType.SelectedItemType_Wall;
                if (type == SelectedItemType.SelectedItemType_Wall) {
                    selectedWallIndex = mRoomEditor.getSelectedItemIndex();
                } else if (type == SelectedItemType.SelectedItemType_Corner) {
                    selectedCornerIndex = mRoomEditor.getSelectedItemIndex();
                }

                mRoomEditor.save();
                save();
            }
            updateUi();
            return true;
        } catch (Exception | Error ex) {
            Logger.logException(ex);
        }
        return false;
    }

    /**
     * Called whenever we scroll
     * {@inheritDoc}
     */

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerInteractionState) {
        // A null start or end event is ignored.
        boolean result = false;
        if (e1 == null || e2 == null) {
            return false;
        }

        // Vector from the gesture start to the current point; for example, a start at (100, 200)
        // and a current point at (160, 180) give (60, -20).
        PointF direction = new PointF(e2.getX() - e1.getX(), e2.getY() - e1.getY());
        TouchEvent touchEvent = TouchEvent.TouchEventUndefined;
        // The phase comes from isScrolling together with the event actions: the first event with a
        // down start begins the pan, later move events continue it, and an up action ends it and
        // clears isScrolling; any other combination is passed as undefined.
        if (!isScrolling && e1.getAction() == MotionEvent.ACTION_DOWN) {
            touchEvent = TouchEvent.TouchEventBegan;
            this.isScrolling = true;
        } else if (isScrolling && e2.getAction() == MotionEvent.ACTION_MOVE) {
            touchEvent = TouchEvent.TouchEventChanged;
        } else if (isScrolling && e1.getAction() == MotionEvent.ACTION_UP) {
            touchEvent = TouchEvent.TouchEventEnded;
            this.isScrolling = false;
        }
        PointF pointInView = new PointF(e2.getX(), e2.getY());
        // The editor returns true when the pan moved something. Saving and the toolbar rebuild
        // wait for pointer state 2, so a drag is saved once rather than on every move.
        if (this.mRoomEditor.onPan(roomNeighborhoodView.getViewData(), pointInView.x, pointInView.y, direction.x, direction.y, touchEvent.swigValue())) {
            updateUi();
            result = true;
            // 2: the interaction is over
            if (pointerInteractionState == 2) {
                mRoomEditor.save();
                save();
                updateToolbarUi();
            }
        }
        return result;
    }

    /**
     * Called whenever we scale
     * {@inheritDoc}
     */

    @Override
    public boolean onScale(float scaleFactor, float direction_x, float direction_y, int pointerInteractionState) {
        boolean result = false;
        try {
            // Direction angle in radians from atan2; for example, direction (0, 1) gives about
            // 1.571.
            double theta = Math.atan2(direction_y, direction_x);
            // Scale factor = factor since the beginning of scaling.
            // 0: the interaction starts
            if (pointerInteractionState == 0) {
                this.scaleFactor = scaleFactor;
            } else {
                this.scaleFactor *= scaleFactor;
            }

            result = this.mRoomEditor.onScale(roomNeighborhoodView.getViewData(), this.scaleFactor, theta, 2, pointerInteractionState);

            updateUi();
            // 2: the interaction is over
            if (pointerInteractionState == 2) {
                result = true;
                mRoomEditor.save();
                save();
                updateToolbarUi();
            }
        } catch (Exception | Error ex) {
            Logger.logException(ex);
            return false;
        }
        return result;
    }

    /**
     * Save the plan if the undo stack changed since the last save.
     *
     * @return true if some saving happened.
     */
    public boolean save() {
        // Uses the undo stack size as a change marker: with a stored size of 5 and a current one
        // of 6, the plan is saved and 6 stored. An undo back to 5 differs from 6 and saves again,
        // while two calls in a row with no edit in between save only once.
        int stackSize = mRoomEditor.getUndoStackSize();
        if (stackSize != mSavedUndoStackSize) {
            mSavedUndoStackSize = stackSize;
            Plan plan = getRoom().getFloor().getPlan();
            plan.save();
            return true;
        }
        return false;
    }

    @Override
    protected void sendPhotoAddedAnalytics() {
        // Logs an analytics event for the selected symbol only when one is selected.
        SymbolInstance selectedSymbolInstance = mRoomEditor.getSelectedSymbolInstance();
        if (selectedSymbolInstance != null) {
            logEventForMarketing("7qwlv2", MarketingAnalyticsImpl.getBundleArgsForSymbol(selectedSymbolInstance.getSymbol()), mRoom);
        }
    }

    /**
     * Apply a laser reading to the selected dimension
     *
     * @param event laser event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LaserReadingEvent event) {
        // Whether the picker is open is captured before the reading is applied, so the completion
        // callback knows whether a picker must be popped.
        boolean isDialogVisible = getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName()) != null;
        mRoomEditor.setDimension(event.distance, true, true);

        // When entering the main dimensions in sequence, the reading only moves to main dimension
        // 1, and no equalization or save happens here.
        if (mMainDimensionsEditionsFlag) {
            mRoomEditor.selectMainDimension(1);
            mMainDimensionsEditionsFlag = false;
            return;
        }

        showProgress(true);
        boolean finalIsDialogVisible = isDialogVisible;
        mRoomEditor.equalizeAsync(new RoomEditor.OnEqualizeDoneListener() {
            @Override
            public void onEqualizationStart() {

            }

            @Override
            public void onEqualizationDone(int status) {
                // The callback may arrive after the activity started finishing; nothing is touched
                // then.
                if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // Status 1 means the equalization failed: the reading is undone, and the failure
                // dialog is shown only while the activity is still running.
                if (status == 1) {
                    showProgress(false);
                    // The process failed, undo.
                    mRoomEditor.undo();
                    if (!isUpAndRunning()) {
                        return;
                    }

                    AlertDialogFragment fragment = new AlertDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Message", getString(R.string.EqualizationFailed));
                    fragment.setArguments(bundle);
                    fragment.show(getSupportFragmentManager(), null);

                } else {
                    showProgress(false);
                }

                // The view zoom is reset, the rendering block lifted, the result saved and the
                // picker popped, whatever the status.
                restoreRoomAfterDimensions();

                mUpdatingRoomData = false;
                updateUi();
                mRoomEditor.save();
                save();
                if (finalIsDialogVisible) {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    protected void onSetStencilDimension(final boolean isX) {
        // isX picks the stencil width, otherwise its depth, in metres, as the starting value for
        // the picker.
        double base = isX ? mRoomEditor.getSelectedStencilWidth() : mRoomEditor.getSelectedStencilDepth();
        Bundle bundle = new Bundle();
        bundle.putDouble("valueInMeters", base);
        bundle.putSerializable("setting", Preferences.getUnitAndPrecision());
        bundle.putSerializable("show_next", mMainDimensionsEditionsFlag);
        LegacyDimensionsPickerFragment fragment = (LegacyDimensionsPickerFragment) Fragment.instantiate(this, LegacyDimensionsPickerFragment.class.getName(), bundle);
        fragment.setOnDimensionsChangeListener(new LegacyDimensionsPickerFragment.OnDimensionsChangeListener() {
            @Override
            public void onDimensionUnlocked() {
            }

            @Override
            public void onCancel() {
                if (isDestroyed()) {
                    return;
                }
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onDeleteDimensionConstraint() {
            }

            @Override
            public void onFinished(double newValue, Setting setting, boolean isAdHocAllowed) {
                // The unit and precision chosen in the picker become the stored preference before
                // the value is applied.
                Preferences.setUnitAndPrecision(setting);
                if (isX) {
                    mRoomEditor.setStencilWidth(newValue, isAdHocAllowed);
                } else {
                    mRoomEditor.setStencilDepth(newValue, isAdHocAllowed);
                }
                updateUi();
                mRoomEditor.save();
                save();

                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onNextDimension(double newValue, Setting setting, boolean isAdHocAllowed) {
            }

        });
        // Slides the picker into the bottom container; the picker's callbacks pop it from the back
        // stack when done.
        FragmentsSliderUtil.addFragmentFromBottom(this, fragment, true, true, R.id.bottom_fragment_container);
    }


    @SuppressWarnings("unused")
    public void onSetWallWidth(View view) {
        // Called as an onClick handler from a layout, so the View argument is required but unused.
        mRoomEditor.onSetWallWidth();
    }

    @SuppressWarnings("unused")
    public void onToggleBackground(View view) {
        // New visibility of the background
        boolean isVisible = !mImportedBackground.isVisible();
        mImportedBackground.setVisible(isVisible);
        editorHelper.toggleBackground(this, isVisible, visibilityBackgroundImage, visibilityBackgroundLabel);
        roomNeighborhoodView.invalidate();
    }

    @SuppressWarnings("unused")
    public void onInfo(View view) {
        // Only logs which kind of item the info button was pressed for.
        if (mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            logEvent("Wall::Info");
        } else {
            logEvent("Room::ToolbarObjectInfo");
        }
    }

    @Override
    public void onOpenWallEditor() {
        onOpenWallEditorClick();
    }

    /**
     * @param newView the index of the room to open in the floor
     */
    @Override
    public void openRoom(int newView) {
        Room newRoom = null;

        if (newView > -1) {
            newRoom = mRoom.getFloor().getRoomAt(newView);
        }

        if (newRoom == null) {
            // Close kindly.
            willBackPress();
            finish();
        } else if (newRoom.getNativeObject() != mRoom.getNativeObject() && !mIsEstimator) {
            // The old room's editing is terminated and the current pan/zoom copied before
            // switching, so the new room is framed relative to the previous view.
            mRoomEditor.terminate();
            final ScalePanView.Transformation oldTransformation = new ScalePanView.Transformation(this.roomNeighborhoodView.mTransformation);
            setRoom(newRoom);
            setUpRoomEditor(true);
            roomNeighborhoodView.computeDefaultScaleAndOffset(oldTransformation);
            /**
             * Undo is not allowed across rooms
             */
            mRoomEditor.clearUndoElements();
        }
    }

    /**
     * Restores the default scale and offset of the room view after editing dimensions.
     */
    public void restoreRoomAfterDimensions() {
        /**
         * Retrieve the current transformation, which will be used as the
         * origin scale and offset.
         */
        ScalePanView.Transformation transformation = new ScalePanView.Transformation();
        transformation.mOffsetX = roomNeighborhoodView.getCurrentOffsetX();
        transformation.setOffsetY(roomNeighborhoodView.getCurrentOffsetY());
        transformation.mScaleFactor = roomNeighborhoodView.getCurrentScale();
        roomNeighborhoodView.setEnableToolbarPadding(true);
        roomNeighborhoodView.computeDefaultScaleAndOffset(transformation);
    }

    /**
     * Creates the dimensions picker if none is shown, otherwise updates the open one with the new
     * value and lock state and re-frames the dimension. In both cases the picker reports its
     * height later, so the view can be framed again once it is measured.
     */
    public void processOnDimensionSelected(final int dimensionIndex, final double base, final boolean isUnlocked, final double x1, final double y1, final double x2, final double y2) {
        Bundle bundle = new Bundle();
        bundle.putDouble("valueInMeters", base);
        bundle.putBoolean("locked", isUnlocked);
        bundle.putSerializable("setting", Preferences.getUnitAndPrecision());
        bundle.putSerializable("show_next", mMainDimensionsEditionsFlag);
        // Delete is offered only when the selected item is a constraint.
        bundle.putBoolean("delete", mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Constraint);

        LegacyDimensionsPickerFragment fragment = (LegacyDimensionsPickerFragment) getSupportFragmentManager().findFragmentByTag(LegacyDimensionsPickerFragment.class.getName());
        if (fragment == null) {
            // Toolbar padding is turned off while the picker covers the bottom of the screen;
            // restoreRoomAfterDimensions turns it back on.
            roomNeighborhoodView.setEnableToolbarPadding(false);
            fragment = (LegacyDimensionsPickerFragment) Fragment.instantiate(this, LegacyDimensionsPickerFragment.class.getName(), bundle);
            fragment.setOnDimensionsChangeListener(new LegacyDimensionsPickerFragment.OnDimensionsChangeListener() {
                @Override
                public void onCancel() {
                    // Closes the picker, drops the selection and shows again whichever bottom
                    // panel is current: the ad hoc panel while constraints are being created, the
                    // toolbar otherwise.
                    try {
                        getSupportFragmentManager().popBackStack();
                        mRoomEditor.cancelSelection();
                        restoreRoomAfterDimensions();
                        mMainDimensionsEditionsFlag = false;
                        if (mRoomEditor.isConstraintCreationActivated()) {
                            addHocLayout.setVisibility(View.VISIBLE);
                        } else {
                            toolbarContainer.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDimensionUnlocked() {
                    mRoomEditor.setDimension(base, false, false);
                    mRoomEditor.equalizeAsync(new RoomEditor.OnEqualizeDoneListener() {
                        @Override
                        public void onEqualizationStart() {
                            showProgress(true);
                        }

                        @Override
                        public void onEqualizationDone(int status) {
                            if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed()) {
                                return;
                            }
                            getSupportFragmentManager().popBackStack();
                            restoreRoomAfterDimensions();
                            mMainDimensionsEditionsFlag = false;

                            updateUi();
                            save();
                            showProgress(false);
                        }
                    });

                }

                @Override
                public void onDeleteDimensionConstraint() {
                    deleteObject();
                    getSupportFragmentManager().popBackStack();
                    mRoomEditor.cancelSelection();
                    restoreRoomAfterDimensions();
                    mMainDimensionsEditionsFlag = false;

                    if (mRoomEditor.isConstraintCreationActivated()) {
                        addHocLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinished(double newValue, Setting setting, boolean locked) {
                    Preferences.setUnitAndPrecision(setting);
                    mRoomEditor.setDimension(newValue, true, locked);
                    showProgress(true);
                    if (mRoomEditor.isConstraintCreationActivated()) {
                        addHocLayout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarContainer.setVisibility(View.VISIBLE);
                    }
                    mRoomEditor.equalizeAsync(new RoomEditor.OnEqualizeDoneListener() {
                        @Override
                        public void onEqualizationStart() {
                            mUpdatingRoomData = true;
                        }

                        @Override
                        public void onEqualizationDone(int status) {
                            if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed()) {
                                return;
                            }
                            // Status 1 means failure: the new value is undone, and a toast is
                            // shown only while the activity is still running.
                            if (status == 1) {
                                showProgress(false);
                                // The process failed, undo.
                                mRoomEditor.undo();
                                if (!isUpAndRunning()) {
                                    return;
                                }

                                UiUtil.toast(RoomEditorActivity.this, getString(R.string.EqualizationFailed));
                            } else {
                                showProgress(false);
                            }

                            // The picker is popped and the view restored on success and on failure
                            // alike, and the result is saved.
                            getSupportFragmentManager().popBackStack();
                            restoreRoomAfterDimensions();
                            mUpdatingRoomData = false;
                            mMainDimensionsEditionsFlag = false;
                            updateUi();
                            mRoomEditor.save();
                            save();
                        }
                    });
                }

                @Override
                public void onNextDimension(double newValue, Setting setting, boolean locked) {
                    Preferences.setUnitAndPrecision(setting);
                    mRoomEditor.setDimension(newValue, true, locked);
                    mRoomEditor.selectMainDimension(1);
                    mMainDimensionsEditionsFlag = false;
                }
            });
            // The analytics context carries the room and, when one is selected, the selected
            // symbol.
            LaserConnectedAnalyticsContext context = new LaserConnectedAnalyticsContext(mRoom);
            if (mRoomEditor.getSelectedSymbolInstance() != null) {
                context.setSymbol(mRoomEditor.getSelectedSymbolInstance().getSymbol());
            }
            fragment.setLaserConnectedAnalyticsContext(context);
            FragmentsSliderUtil.addFragmentFromBottom(this, fragment, true, true, R.id.bottom_fragment_container);
        } else {
            // An open picker is reused: only its lock state and value change, and the room is
            // re-framed using the picker's current height.
            fragment.setLocked(isUnlocked);
            fragment.setValueInMeters(base);
            //Update room size with the layout
            panAndScale(x1, y1, x2, y2, fragment.getHeight());
        }

        // Re-frames the dimension once the picker knows its size, since a newly added fragment has
        // no height yet.
        fragment.setOnDialogDimensionsKnownListener(
                (width, height) -> {
                    //Update room size with the layout
                    panAndScale(x1, y1, x2, y2, height);
                }
        );
    }

    @Override
    public void onStitchActivated() {
    }

    @Override
    public void onStitchDeActivated() {

    }


    @Override
    public void onDimensionBroke() {
        // The alert may be requested while the activity is finishing; it is skipped then. Only
        // Cancel has behaviour here, undoing the change that broke the dimension.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setListener(new AlertDialogFragment.Listener (){
            @Override
            public void onCancel() {
                mRoomEditor.undo();
                updateUi();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("Message", getString(R.string.Dimension_Broken_Confirmation));
        bundle.putString("OK", getString(R.string.OK));
        bundle.putString("Cancel", getString(R.string.Cancel));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDimensionFurnitureBroke() {
        onDimensionBroke();
    }

    @Override
    public void onAdHocMeasureBroke() {
        alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), 1);
    }

    @Override
    public void onAdHocMeasureInconsistent() {
        alertForAdHocMeasures(getString(R.string.AdHoc_Incompatible), 2);
    }

    @Override
    public void onAdHocSolvingFailed() {
        alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), 3);
    }

    @Override
    public void onDimensionSelected(int dimensionIndex, double base, boolean unlocked, double x1, double y1, double x2, double y2) {
        logEvent("Wall::Distance");
        addHocLayout.setVisibility(View.GONE);
        if (isElevationMode) {
            logEvent("WallElevation::Distance");
        }
        processOnDimensionSelected(dimensionIndex, base, unlocked, x1, y1, x2, y2);
        if (isElevationMode) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onOptimizeStart() {
        mUpdatingRoomData = true;
    }

    @Override
    public void onOptimizeDone() {
        mUpdatingRoomData = false;
        updateUi();
    }

    /**
     * Runs the calibration
     */
    protected abstract void runCalibration();

    @Override
    public void onEditShapeClick() {
    }

    @Override
    public void onEditWallClick() {
        if (mRoomEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            logEvent("Wall::Info");
        }
        SymbolInstance symbolInstance = mRoomEditor.getCurrentWallSymbolInstance(mRoomEditor);
        if (symbolInstance != null) {
            Intent currentIntent = FormHelper.INSTANCE.getEditSymbolInRoomFormIntent(this, symbolInstance, mRoomEditor);
            currentIntent.putExtra("EXTRA_EDIT_TYPE", "Wall");
            startActivityForResult(currentIntent, REQUEST_OPEN_ANNOTATION);
        }
    }

    @Override
    public void onNextWallClick() {
        logEvent("Wall::Next");
        ((WallEditorView) roomNeighborhoodView).onNextWallClick();
    }

    @Override
    public void onPreviousWallClick() {
        logEvent("Wall::Previous");
        ((WallEditorView) roomNeighborhoodView).onPreviousWallClick();
    }

    /**
     * Activates constraint editing and starts a redraw loop that re-posts itself every 1 ms until
     * its callbacks are removed. The ad hoc panel replaces the toolbar, and diagonal editing hides
     * the delete button.
     */
    public void onActivateConstraint(boolean isDiagonal) {
        mRoomEditor.activateConstraint();
        mHandlerAdHoc = new Handler();
        /**Keeps redrawing the view while the constraints are being edited*/
        mRunnableAdHoc = () -> {
            roomNeighborhoodView.invalidate();
            mHandlerAdHoc.postDelayed(mRunnableAdHoc, 1);
        };
        mHandlerAdHoc.post(mRunnableAdHoc);

        addHocLayout.setVisibility(View.VISIBLE);
        TextView measureLabel = addHocLayout.findViewById(R.id.measureLabel);
        TextView deleteButton = addHocLayout.findViewById(R.id.adHocMeasureDeleteButton);

        if(isDiagonal){
            measureLabel.setText(R.string.Toolbar_editDiagonalDescription);
            deleteButton.setVisibility(View.GONE);
        }else{
            measureLabel.setText(R.string.Toolbar_EditConstraintsDescription);
            deleteButton.setVisibility(View.VISIBLE);
        }

        toolbarContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.addHocMeasureButton)
    void onAdHocMeasureDoneClick() {
        // Ends constraint editing, stops the redraw loop and puts the toolbar back in place of the
        // ad hoc panel.
        mRoomEditor.deactivateConstraint();
        updateUi();
        if (mHandlerAdHoc != null)
            mHandlerAdHoc.removeCallbacks(mRunnableAdHoc);

        addHocLayout.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.adHocMeasureDeleteButton)
    void onAdHocMeasureDeleteClick() {
        // Goes through the same confirmation as the toolbar delete, then shows the toolbar again.
        onDeleteObjectClick();
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    @Override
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
}
