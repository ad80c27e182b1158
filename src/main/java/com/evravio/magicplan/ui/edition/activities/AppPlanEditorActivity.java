/*
 * A room-level plan editor screen built on the legacy base editor. Toolbar actions call the native
 * plan editor and then refresh the UI. Other actions open forms, the symbol picker, a
 * wall-elevation copy of this same activity, or photo flows, and their results come back through
 * onActivityResult. A symbol picked in the picker is held in mNextSymbol and inserted once the
 * plan is activated: right away, or on the next onResume through the mActivatePlan and
 * mAddSymbolOnResume flags. The pending symbol survives recreation through the saved-state bundle.
 * Onboarding steps are acknowledged as the matching toolbar actions succeed.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.account.activities.SettingsActivity;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener;
import com.evravio.magicplan.ui.onboarding.interfaces.ITooltipListener;
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements three callback interfaces: activation completion from PlanActivationTask, tooltip
 * visibility for onboarding, and the universal-add panel, which also asks this screen for context
 * such as the selection type, elevation mode and land-survey floors.
 */
public class AppPlanEditorActivity extends LegacyPlanEditorActivity implements PlanActivationTask.Listener, ITooltipListener, IUniversalAddListener
{
    /**
     * Request code for the room info form, which openSelectedAnnotation opens when no symbol is
     * selected. Its result may carry a new floor value and the room's old type, name and label.
     */
    private static final int REQUEST_ROOM_INFO = 1003;

    /**
     * Request code for the sign-in screen, opened when a logged-out user picks a symbol that isn't
     * free. An OK result only sets mActivatePlan, so activation starts on the next onResume.
     */
    public static final int STENCIL_REQUEST_BUY_CODE = 7401;
    /**
     * When a child opened with this code returns RESULT_OK, this screen finishes with RESULT_OK as
     * well, passing the outcome up.
     */
    public static final int REQUEST_FIRST_ASSEMBLY = 7462;
    /**
     * Returned by onAddRoomClick. If a wall-editor child (REQUEST_WALL_EDITOR) finishes with this
     * code, this activity calls onAddRoomClick itself, so the request climbs one more level.
     */
    public static final int RESULT_ADD_ROOM = 9876;
    public static final int REQUEST_FIRST_POST_CAPTURE = 7492;
    public static final int ROOM_DESTROYED = 7496;

    private BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;

    /**
     * Set to true by onSetDiagonal and false by onSetDistanceClick just before
     * onActivateConstraint, so it records which constraint mode was requested last.
     */
    private boolean isSetDiagonal;

    /**
     * Consumed in onResume, where it is cleared before activation starts with the "Symbols"
     * source, so a later resume does not start activation again.
     */
    private boolean mActivatePlan;

    /**
     * Set when activation finishes while the activity is not up and running. onResume then inserts
     * mNextSymbol.
     */
    private boolean mAddSymbolOnResume;

    /**
     * The last symbol returned by the picker, kept across sign-in and activation so it can still
     * be inserted afterwards. It is written to the saved state in serialized form.
     */
    private Symbol mNextSymbol;

    private boolean mShowActivationOnResume = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps thumbnail.
        // Nothing in this class clears it, so activating the plan while the screen is open does
        // not lift it.
        if (! Session.isPlanActivated(mPlan.getPlanId())) {
            // disable screen capture while the plan isn't activated
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (savedInstanceState != null) {
            // The pending symbol was saved in serialized form, so it is turned back into a Symbol
            // here.
            mNextSymbol = CoreUtils.deserializeSymbol(savedInstanceState.getSerializable("nextSymbol"));
            mShowActivationOnResume = savedInstanceState.getBoolean("showActivationOnResume");
        }

        // The bottom sheet is always attached. The tutorial wiring below needs both
        // shouldDisplayTutorial and a run that is not under tests.
        onboardingView.setBottomSheetBehavior(onboardingBottomSheet);
        if (OnboardingDataManager.shouldDisplayTutorial() && !OnboardingDataManager.INSTANCE.isRunningTests()) {
            onboardingView.setScrim(onboardingScrim);
            onboardingView.setTooltipListener(this);

            if (getIntent().hasExtra("ONBOARDING_SHOULD_DISPLAY")) {
                // Marks the create-square-room step with false as its second argument, unlike the
                // toolbar handlers below, which pass true, and then shows the onboarding view.
                onboardingView.acknowledgeStep("ONBOARDING_CREATE_SQUARE_ROOM", false);
                onboardingView.show();
            }

            updateTooltipVisibility();

            onboardingButton.setOnClickListener(v -> onboardingView.showTipForCurrentStep());
        }

        // The universal-add panel is wired whether or not the tutorial is active.
        universalAddView.setScrim(universalAddScrim);
        universalAddView.setListener(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // needsOptimize is read once, so the early flag and the branch near the end act on the
        // same answer.
        boolean shouldOptimize = mPlanEditor.needsOptimize();
        if (shouldOptimize) {
            mUpdatingRoomData = true; // Don't redraw if we're optimizing prior to redrawing.
        }


        // The flag is cleared before activatePlan is called, so the work runs once per login
        // result.
        if (mActivatePlan) {
            mActivatePlan = false;
            editorHelper.activatePlan(this, mPlan, "Symbols");
        }

        if (mAddSymbolOnResume) {
            // Cleared first for the same reason. A null pending symbol simply drops the deferred
            // insert.
            mAddSymbolOnResume = false;

            if (mNextSymbol != null) {
                addSymbol(mNextSymbol);
            }
        }

        // Returning here also skips the post-capture counter, the UI refresh and the tooltip
        // update.
        if (mRoomDeleted) {
            // This room has been deleted, we don't have anything to refresh here.
            return;
        }

        // The counter rises by one per resume and stops at 3: 0→1, 1→2, 2→3, after which it stays
        // at 3.
        int value = Preferences.getInt(this, "first_post_capture");
        if (value < 3) {
            Preferences.setInt(this, "first_post_capture", value + 1);
        }

        // Run the optimization on the main thread before updating the UI.
        if (shouldOptimize) {
            // onResume already runs on the main thread, where runOnUiThread runs the block at
            // once. The optimization and updateUi therefore finish before updateTooltipVisibility
            // below.
            runOnUiThread(() -> {
                mUpdatingRoomData = true;

                mPlanEditor.optimizeIfNeeded();

                mUpdatingRoomData = false;
                updateUi();
            });
        }
        else {
            updateUi();
        }

        updateTooltipVisibility();
    }

    @Override
    protected String getAnalyticsScreenName()
    {
        // The analytics screen name depends on whether this instance edits a single wall in
        // elevation or the whole room.
        if (isElevationMode) {
            return "EditionWallEditor::Show";
        }

        return "EditionAppRoomEditor::Show";
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // Hide the progress dialog when the activity loses focus.
        showProgress(false);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The key is written only while a symbol is pending, so a restore finds it only in that
        // case.
        if (mNextSymbol != null) {
            outState.putSerializable("nextSymbol", CoreUtils.serializedSymbol(mNextSymbol));
        }

        outState.putBoolean("showActivationOnResume", mShowActivationOnResume);

        super.onSaveInstanceState(outState);
    }


    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // There is no else here, so this request still goes through the checks below and reaches
        // super.onActivityResult.
        if (requestCode == REQUEST_WALL_EDITOR && resultCode == RESULT_ADD_ROOM)
            onAddRoomClick();

        // Request 1432 returning result -2 with a serialized "room" extra replaces the edited room
        // and redraws.
        if (requestCode == 1432 && resultCode == -2 && data != null) {
            setRoom(CoreUtils.deserializeRoom(data.getSerializableExtra("room")));
            updateUi();
        } else if (requestCode == REQUEST_FIRST_ASSEMBLY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // Picker result. A symbol with the wall type option acknowledges the move-wall-item step.
        // If the user is logged out and the symbol is not free, the sign-in screen opens.
        // Otherwise, if the picker reports the plan activated, onPlanActivationDone inserts the
        // symbol. With no data, isFree stays false, so a logged-out user is sent to sign-in.
        if (requestCode == REQUEST_STENCIL && resultCode == Activity.RESULT_OK) {

            boolean isFree = false;

            if (data != null && data.getExtras() != null) {
                mNextSymbol = CoreUtils.deserializeSymbol(data.getExtras().getSerializable("EXTRA_SYMBOL"));
                if (mNextSymbol.getType().hasOption(SymbolType.SymbolTypeWall)) {
                    onboardingView.acknowledgeStep("ONBOARDING_MOVE_WALL_ITEM", true);
                }

                isFree = data.getBooleanExtra(SymbolsPickerActivity.EXTRA_FREE, false);
            }

            if (!Session.isLogged() && !isFree) {
                Intent intent = new Intent(this, RegisterOrLogInActivity.class);
                startActivityForResult(intent, STENCIL_REQUEST_BUY_CODE);
            } else if (data != null && data.getBooleanExtra("com.evravio.magicplan.core.symbols.EXTRA_PLAN_ACTIVATED", false)) {
                onPlanActivationDone(null, mPlan.getPlanId());
            }
        } else if (requestCode == STENCIL_REQUEST_BUY_CODE && resultCode == Activity.RESULT_OK) {
            // Wait for next onResume.
            mActivatePlan = true;
        } else if (requestCode == REQUEST_ROOM_INFO && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("EXTRA_NEW_FLOOR_VALUE")) {
                FloorType newValue = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_NEW_FLOOR_VALUE"));
                // Moves the room to the new floor and re-initializes the editor (see
                // updateRoomWithFloorValue).
                updateRoomWithFloorValue(newValue);
            }

            // If the room type changed while the name stayed the same and there was no label before, clear the label.
            if (data != null && data.hasExtra("EXTRA_OLD_ROOM_TYPE") && data.hasExtra("EXTRA_OLD_ROOM_NAME") && data.hasExtra("EXTRA_OLD_ROOM_LABEL")) {
                String oldRoomType = data.getStringExtra("EXTRA_OLD_ROOM_TYPE");
                String oldRoomName = data.getStringExtra("EXTRA_OLD_ROOM_NAME");
                String oldRoomLabel = data.getStringExtra("EXTRA_OLD_ROOM_LABEL");

                // Example: the type changed from one value to another, the name is unchanged and
                // the old label was empty. The raw label is then set to "".
                if (!mRoom.getRoomType().equals(oldRoomType) && mRoom.getName().equals(oldRoomName) && TextUtils.isEmpty(oldRoomLabel))
                    mRoom.setRawLabel("");
            }
        }

        // super runs last for every request, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPlanActivationDone(final PlanActivationTask.Status status, final String planId)
    {
        // Ignores status and planId and checks the session for the plan of the current room. The
        // symbol is added at once if the activity is up and running, and deferred to onResume
        // otherwise.
        if (isPlanActivated()) {
            if (isUpAndRunning()) {
                if (mNextSymbol != null) {
                    addSymbol(mNextSymbol);
                }
            } else {
                mAddSymbolOnResume = true;
            }
        }
    }


    protected boolean isPlanActivated()
    {
        // The plan id is reached through room, then floor, then plan, rather than through mPlan.
        return Session.isPlanActivated(getRoom().getFloor().getPlan().getPlanId());
    }


    @Override
    protected void runCalibration()
    {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Calibration takes place in the settings screen, opened with the calibration-preferences
        // extra.
        intent.putExtra("EXTRA_CALIBRATION_PREFS", true);
        startActivity(intent);
    }


    @Override
    public void onSymbolAdded(Symbol symbol)
    {
        // Only custom symbols are logged. Other inserts do nothing here.
        if (SymbolManager.isCustom(symbol.getID())) {
            logEvent("Symbol::OnCustomInserted");
        }
    }

    @Override
    protected void openSelectedAnnotation(int selectedIndex, boolean elevationMode)
    {
        // Edit the annotation if the user clicked on it. Edit the room otherwise.
        SymbolInstance selectedSymbol = mPlanEditor.getSelectedSymbolInstance();
        if (selectedSymbol != null) {
            // A selected symbol opens its form under REQUEST_OPEN_ANNOTATION. Otherwise the room
            // form opens under REQUEST_ROOM_INFO, whose result onActivityResult handles.
            Intent intent = FormHelper.INSTANCE.getEditSymbolInRoomFormIntent(this, selectedSymbol, mPlanEditor, mPlan, selectedIndex, elevationMode);
            startActivityForResult(intent, REQUEST_OPEN_ANNOTATION);
        } else {
            Intent intent = FormHelper.INSTANCE.getEditRoomFormIntent(this, mRoom, selectedIndex, elevationMode);
            startActivityForResult(intent, REQUEST_ROOM_INFO);
        }

        startAnimOpenFromRight();
    }


    @Override
    public void onPicturesReceivedFromCamera(ArrayList<String> photos)
    {
        // Only the first photo is used. If the room already has an image file name it is reused,
        // so the new picture overwrites the old one. If the name is empty, a unique "Room-%d.jpg"
        // file is created in the plan's directory.
        if (photos != null && !photos.isEmpty()) {
            File directory = new File(Storage.getPlansDirectory(), mPlan.getName());

            File dest;
            String imageFileName = CoreUtils.getImageFileName(getRoom());
            if (imageFileName.isEmpty()) {
                dest = Utils.generateUniqueFile(directory, "Room-%d.jpg");
            } else {
                dest = new File(directory, imageFileName);
            }
            // The photo is copied, its name is stored on the room, and the plan is saved before
            // the camera's temporary file is deleted and the picture editor opens.
            Utils.copyfile(photos.get(0), dest.getAbsolutePath());

            CoreUtils.setImageFileName(getRoom(), dest.getName());
            CoreUtils.savePlan(mPlan);
            //noinspection ResultOfMethodCallIgnored
            new File(photos.get(0)).delete();

            Intent intent = new Intent(this, RoomPictureEditionActivity.class);
            intent.putExtra("room", CoreUtils.serializedRoom(getRoom()));
            startActivity(intent);

        }
    }

    @Override
    public void onRequestPhotoFromGallery(View buttonGallery)
    {
        // set picture destination
        PlanData plan = mRoom.getFloor().getPlan();
        // The destination is computed the same way as for camera photos and handed to the base
        // class through the button's tag.
        File directory = new File(Storage.getPlansDirectory(), plan.getName());
        String imageFileName = CoreUtils.getImageFileName(mRoom);
        File destination;
        if (imageFileName.isEmpty()) {
            destination = Utils.generateUniqueFile(directory, "Room-%d.jpg");
        } else {
            destination = new File(directory, imageFileName);
        }
        buttonGallery.setTag(destination.getAbsolutePath());

        super.onRequestPhotoFromGallery(buttonGallery);
    }

    @Override
    public void onPicturesReceivedFromGallery(ArrayList<String> photos)
    {
        if (photos != null && !photos.isEmpty()) {
            // Only the file name is recorded. Unlike the camera path, nothing is copied or deleted
            // here.
            File picture = new File(photos.get(0));
            CoreUtils.setImageFileName(mRoom, picture.getName());
            CoreUtils.savePlan(mRoom.getFloor().getPlan());

            Intent intent = new Intent(this, RoomPictureEditionActivity.class);
            intent.putExtra("room", CoreUtils.serializedRoom(getRoom()));
            startActivity(intent);
        }
    }


    @Override
    public void onAddRoomClick()
    {
        setResult(RESULT_ADD_ROOM);
        finish();
    }

    @Override
    public void onAddObjectClick()
    {
        // Logs a wall-level event when a wall is selected, or in elevation mode with nothing
        // selected. Every other case logs a room-level event.
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall ||
                (isElevationMode && mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_None)) {
            logEvent("Wall::ToolbarInsertObject");
        } else {
            logEvent("Room::ToolbarObjectInsertObject");
        }

        // The two type flags are OR-ed, so the picker's filter covers both room and wall symbol
        // types.
        int typeFilter = SymbolType.SymbolTypeRoom.swigValue() | SymbolType.SymbolTypeWall.swigValue();

        Intent intent = new Intent(this, SymbolsPickerActivity.class);
        intent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(getRoom()));
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mPlan));
        // Set from the current selection first, then overridden below in elevation mode.
        intent.putExtra(SymbolsPickerActivity.EXTRA_WALL_SELECTED, mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall);
        // An elevation view edits one wall, so EXTRA_WALL_SELECTED is forced to true whatever the
        // current selection is.
        if (isElevationMode) {
            intent.putExtra("elevation_mode", true);
            intent.putExtra(SymbolsPickerActivity.EXTRA_WALL_SELECTED, true);
        }
        // Symbols are unlocked in the picker only for an activated plan.
        intent.putExtra(SymbolsPickerActivity.EXTRA_SYMBOLS_UNLOCKED, isPlanActivated());
        intent.putExtra(SymbolsPickerActivity.EXTRA_TYPE_FILTER, typeFilter);
        intent.putExtra("EXTRA_CLOSE_ICON", true);

        startActivityForResult(intent, REQUEST_STENCIL);
        startAnimOpenFromBottom();
    }

    @Override
    public void onSelectionInfoClick(int openingTab, boolean willOpenImagePicker, boolean willFocusOnNotes, boolean isFromUniversalAdd) {
        // Drops the last three flags and forwards openingTab as the selected index, with
        // willOpenImagePicker false.
        onSelectionInfoClick(openingTab, false);
    }

    @Override
    public void onSelectionInfoClick(int selectedIndex, boolean willOpenImagePicker) {
        // Acknowledges the statistics step, calls the base onInfo with a null view, then opens the
        // form outside elevation mode.
        onboardingView.acknowledgeStep("ONBOARDING_STATISTICS", true);
        super.onInfo(null);
        openSelectedAnnotation(selectedIndex, false);
    }

    @Override
    public void onSetSizeClick()
    {
        logEvent("Room::ToolbarRoomLW");
        mPlanEditor.selectMainDimension(0);
    }

    @Override
    public void onFreezeOrUnfreezeWallsClick(boolean freezeWalls) {
        // Both branches refresh the UI after the editor call. Only freezing is logged.
        if (freezeWalls) {
            logEvent("Room::ToolbarFreezeWalls");
            mPlanEditor.freezeStructuralElementsSelection();
            updateUi();
        } else {
            mPlanEditor.unfreezeStructuralElementsSelection();
            updateUi();
        }
    }

    @Override
    public void onDuplicateClick()
    {
        logEvent("Room::ToolbarObjectDuplicate");
        mPlanEditor.duplicate();
        updateUi();
    }

    @Override
    public void onSetDistanceClick()
    {
        // Distance mode: the flag is cleared before the shared constraint call.
        isSetDiagonal = false;
        onActivateConstraint(false);
    }


    @Override
    public void onAddCornerClick()
    {
        // The selection type is logged as its numeric value, even when the action is refused
        // below.
        logEvent("Room::AddCorner", "SelectedId", Integer.toString(mPlanEditor.getSelectedItemType().swigValue()));
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            mPlanEditor.addPointFromSelection();

            // The UI is refreshed first, then the editor's save and the activity's save run, and
            // only then is the add-corner step acknowledged.
            updateUi();
            mPlanEditor.save();
            save();

            onboardingView.acknowledgeStep("ONBOARDING_ADD_CORNER", true);
        } else {
            UiUtil.toast(this, R.string.MustSelectWall);
        }
    }

    @Override
    public void onAddWallClick()
    {
        logEvent("Room::AddWall", "SelectedId", Integer.toString(mPlanEditor.getSelectedItemType().swigValue()));
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {
            // The order of the options matters: onItemSelected maps index 0 to a partial wall and
            // any other index to a room split. The icons pair with the options by position.
            String[] addWallOptions = new String[]{getResources().getString(R.string.RoomEditorAddWallMode1),
                    getResources().getString(R.string.RoomEditorAddWallMode3)};
            addWallSheet.setItems(this, getResources().getString(R.string.Toolbar_AddWall), addWallOptions,
                    new int[]{R.drawable.partialwall, R.drawable.icon_split});

            logEvent("EditionAddWallPopup::Show");
        } else {
            UiUtil.toast(this, R.string.MustSelectWall);
        }
    }

    @Override
    public void onItemSelected(int index)
    {
        if (index == 0) {
            addPartialWall();
        } else {
            splitRoom();
        }
    }

    public void addPartialWall()
    {
        // Any Exception or Error from the native call is logged and swallowed, so updateUi still
        // runs.
        runOnMainThread(roomNeighborhoodView, () -> {
            try {
                mPlanEditor.addPartialWallFromSelection();
            } catch (Exception | Error e) {
                Logger.logException(e);
            }

            updateUi();
        });
    }


    public void splitRoom()
    {
        logEvent("Room::ToolbarSplitRoom");
        // No UI refresh is triggered here after the split.
        mPlanEditor.splitRoom();
    }


    @Override
    public void onOpenWallEditorClick()
    {
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Wall) {

            // Opens another instance of this activity in elevation mode for the selected wall's
            // index. A RESULT_ADD_ROOM from it is forwarded by onActivityResult.
            Intent intent = new Intent(this, AppPlanEditorActivity.class);
            intent.putExtra("room", CoreUtils.serializedRoom(mRoom));
            intent.putExtra("wallIndex", mPlanEditor.getSelectedItemIndex());
            intent.putExtra("EXTRA_ELEVATION_MODE", true);
            startActivityForResult(intent, REQUEST_WALL_EDITOR);
        }
    }


    @Override
    public void onRestoreWallClick()
    {
        logEvent("Room::RestoreWall");
        mPlanEditor.restoreSelectedWall();
        updateUi();
    }


    @Override
    public void onWireAddCornerClick()
    {
        logEvent("Floor::ToolbarAddWirePoint");
        mPlanEditor.addWirePoint();
        updateUi();
    }


    @Override
    public void onChangeObjectTypeClick()
    {
        Category category = null;

        // Only a selected door or window maps to a category. Any other selection leaves category
        // null, and nothing opens.
        if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Door) {
            logEvent("Room::DoorType");
            category = SymbolManager.get().getCategory("doors");
        } else if (mPlanEditor.getSelectedItemType() == SelectedItemType.SelectedItemType_Window) {
            logEvent("Room::WindowType");
            category = SymbolManager.get().getCategory("windows");
        }

        if (category != null) {
            Intent intent = new Intent(this, SymbolsPickerActivity.class);
            intent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(mRoom));
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mPlan));
            intent.putExtra(SymbolsPickerActivity.EXTRA_CATEGORY, CoreUtils.serializedCategory(category));
            // Unlike onAddObjectClick, this always flags a wall selection and passes a fixed
            // category, with no type filter.
            intent.putExtra(SymbolsPickerActivity.EXTRA_WALL_SELECTED, true);
            intent.putExtra("EXTRA_CLOSE_ICON", true);

            startActivityForResult(intent, REQUEST_STENCIL);
            startAnimOpenFromBottom();
        }
    }


    @Override
    public void onRotateObjectClick()
    {
        // The orientation is toggled, the UI is refreshed, then both the editor and the activity
        // save.
        mPlanEditor.toggleSelectionOrientation();
        updateUi();
        mPlanEditor.save();
        save();
    }


    @Override
    public void onEditShapeClick()
    {
        // Enters shape editing: the back button now reads as exiting the area, and the toolbar is
        // rebuilt before the redraw.
        hasClickedEditShapeButton = true;
        backButtonText.setText(R.string.Toolbar_exit_area);
        roomNeighborhoodView.startShapeEditing(mPlanEditor);
        updateToolbarUi();
        updateUi();
    }

    @Override
    public void onShapeAddCornerClick()
    {
        roomNeighborhoodView.addCorner(mPlanEditor);
    }

    @Override
    public void onShapeDeleteCornerClick()
    {
        roomNeighborhoodView.deleteCorner(mPlanEditor);
    }

    private void updateRoomWithFloorValue(FloorType newFloor)
    {
        mRoom.changeFloor(newFloor);
        // The new floor's name is recorded as a Crashlytics custom key before the editor is
        // re-initialized.
        FirebaseCrashlytics.getInstance().setCustomKey("room_newFloor", mRoom.getFloor().getName());

        // We need to refresh the plan editor initialized with the new floor.
        mPlanEditor.init(mRoom);
    }

    @Override
    public void onSetDiagonal()
    {
        isSetDiagonal = true;
        // Diagonal mode sets the flag and passes true to the shared constraint call.
        onActivateConstraint(true);
    }

    @Override
    public void updateTooltipVisibility()
    {
        // The button is shown only inside the onboarding plan while onboarding is not being
        // skipped.
        onboardingButton.setVisibility(OnboardingDataManager.INSTANCE.isInOnboardingPlan() && !OnboardingView.getShouldSkipOnboarding() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUniversalAddClick()
    {
        universalAddView.show();
    }

    @Override
    public boolean isElevationMode()
    {
        return isElevationMode;
    }

    @Override
    public boolean isLandSurvey()
    {
        // True only when the room's floor is of the land-survey type.
        return getRoom().getFloor().getFloorType() == FloorType.FloorTypeLandSurvey;
    }

    @NonNull
    @Override
    public SelectedItemType getSelectedItemType()
    {
        return mPlanEditor.getSelectedItemType();
    }

    @Override
    public void onEditClick(int selectedIndex, boolean willOpenImagePicker)
    {
        // Delegates to onEditWallClick with the same index, always passing false, whatever
        // willOpenImagePicker holds.
        onEditWallClick(selectedIndex, false);
    }

    @Override
    public boolean isRoomLevel()
    {
        // This screen always reports room level to the universal-add panel, including in elevation
        // mode.
        return true;
    }
}
