/*
 * Shows an intro screen behind a capturing-mode selector, then runs a room capture. If the capture
 * tutorial is done and IMU calibration is complete, onCreate skips the intro and calls
 * startCapture; otherwise the intro waits for onContinue. startCapture builds a new plan with one
 * room and one floor and launches SonyCaptureActivity, sending the user to IMU calibration first
 * when needed. onActivityResult sets flags that onResume then acts on: it either replays a back
 * press or shows floor selection, and room type selection then saves the plan and opens the
 * assembly screen. EventBus events, registered between onResume and onPause, restart a deferred
 * capture and launch a tutorial that was waiting on help content.
 */
package com.evravio.magicplan.sonyaddon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.capture.FloorSelectionFragment;
import com.evravio.magicplan.capture.RoomTypeAndFloorCallBacks;
import com.evravio.magicplan.ui.capture.fragments.RoomTypeSelectionFragment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.model.PlanHelper;
import com.evravio.magicplan.ui.capture.activities.ImuCalibrationActivity;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.sdk.swig.FloorType;
import com.evravio.magicplan.sdk.swig.swig;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Preferences;
import com.sonymobile.camera.addon.capturingmode.CapturingModeSelector;

import de.greenrobot.event.EventBus;

public class SonyEntryActivity extends HelpBaseActivity implements RoomTypeAndFloorCallBacks {
    /**
     * Passed to the selector when opening it and compared with the selected mode; selecting any
     * other mode finishes this activity.
     */
    private static final String MODE_NAME = "magicplan_camera_app";
    /**
     * Applied to the button while it is pressed and cleared on release.
     */
    private static final int PRESSED_COLOR_FILTER = 0x66000000;

    /**
     * Rebuilt in every onResume and set to null in onPause, so it is null while paused.
     */
    private CapturingModeSelector mCapturingModeSelector;
    private ViewGroup mIntroLayout;
    /**
     * The plan, floor and room are built by startCapture; onActivityResult, onFloorSet and
     * onRoomTypeSet use them without null checks, so startCapture must have run first.
     */
    private Plan mPlan;
    private Floor mFloor;
    private Room mRoom;

    /**
     * Set in onActivityResult, which runs before onResume; onResume acts on each flag once and
     * then clears it.
     */
    private boolean mOnBackPressedOnResume;
    private boolean mShowFloorSelectionFragmentOnResume;
    private ImageView mButton;

    /**
     * Created in onResume only while the intro is visible, and released in onPause.
     */
    private CameraTask mCameraTask;

    /**
     * Static, so it is shared by every instance of this activity; set when capture is requested
     * while the previous capture activity is still running.
     */
    private static boolean mStartCaptureRequested;
    private boolean mTutorialRequested;

    ProgressDialog mProgress;
    /**
     * The other request codes here are the literals 1426, used for capture, and 9872, passed to
     * the tutorial launch.
     */
    static final int REQUEST_CODE_IMU_CALIBRATION = 1234;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sony_entry);

        getSupportActionBar().hide();

        mIntroLayout = (ViewGroup) findViewById(R.id.introLayout);
        mButton = (ImageView) findViewById(R.id.button);
        mButton.setOnClickListener(new ModeSelectorButtonClickListener());
        mButton.setOnTouchListener(new ModeSelectorButtonTouchListener());


        // Both a nonzero tutorial flag and completed IMU calibration are needed to skip the intro;
        // otherwise the intro stays until onContinue.
        if (Preferences.getInt(this, "TUTORIAL_CAPTURE_DONE") != 0 && CalibrationManager.isImuCalibrationDone()) {
            mIntroLayout.setVisibility(View.GONE);
            startCapture();
        } else {
            mIntroLayout.setVisibility(View.VISIBLE);
        }
    }


    /** The floor and room type lists go below the action bar shown over them. */
    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        SurfaceView surfaceView = findViewById(R.id.surface);
        ViewGroup container = findViewById(R.id.modeselector_container);
        // A new selector is bound to the container on every resume, replacing the one dropped in
        // onPause.
        mCapturingModeSelector = new CapturingModeSelector(this, container);
        mCapturingModeSelector.setOnModeSelectListener(new MyOnModeSelectListener());
        mCapturingModeSelector.setOnModeFinishListener(new MyOnModeFinishListener());

        // Floor selection takes precedence; the camera preview is set up only while the intro is
        // visible, using the display rotation in degrees.
        if (mShowFloorSelectionFragmentOnResume) {
            getSupportActionBar().show();
            FloorSelectionFragment floorSelectionFragment = new FloorSelectionFragment();
            FragmentsSliderUtil.replaceFragment(this, floorSelectionFragment, false, false, R.id.container);
            mShowFloorSelectionFragmentOnResume = false;
        } else if (mIntroLayout.getVisibility() == View.VISIBLE) {
            mCameraTask = new CameraTask();
            surfaceView.getHolder().addCallback(mCameraTask);
            mCameraTask.setup(getDisplayRotation());
        }

        // Replays the back press a cancelled capture asked for; it runs after the selector is
        // created because onBackPressed dereferences it.
        if (mOnBackPressedOnResume) {
            onBackPressed();
            mOnBackPressedOnResume = false;
        }
    }


    @Override
    protected void onPause() {
        // Unregistered first, so no capture or help events are handled while paused.
        EventBus.getDefault().unregister(this);

        if (mCameraTask != null) {
            mCameraTask.release();
            mCameraTask = null;
        }
        // A pending tutorial request is dropped, so a help event that arrives after the next
        // resume does not launch the tutorial.
        mTutorialRequested = false;
        // The selector is closed and dropped, so the next onResume's new one is the only one.
        if (mCapturingModeSelector != null) {
            if (mCapturingModeSelector.isOpened()) {
                mCapturingModeSelector.close();
                mIntroLayout.setVisibility(View.VISIBLE);
            }
            mCapturingModeSelector = null;
        }
        super.onPause();
    }


    @Override
    protected void onStop() {
        // Dismisses the waiting dialog from onContinue if it is still showing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        super.onStop();
    }


    /**
     * Maps the Surface rotation constant to degrees; for example ROTATION_270 gives 270, and an
     * unknown value falls to the default case and gives 0.
     */
    private int getDisplayRotation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        switch(rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }


    public void startCapture() {
        // Logged on every call, including calls that only redirect to calibration.
        Analytics.logEvent("AddRoom", "type", "SonyAddonCapture");

        // Without calibration no plan is built; the calibration result comes back through
        // onActivityResult and calls startCapture again.
        if (!CalibrationManager.isImuCalibrationDone()) {
            startImuCalibration();
        } else {
            // A new residential plan is created, and its floor is built from the room's floor type
            // so the two agree.
            mPlan = PlanHelper.createNewPlan(SonyEntryActivity.this);
            mPlan.setType(Plan.PlanType.PMPlanTypeResidential);
            mPlan.lockNative();

            mRoom = new Room();
            mRoom.lockNative();
            mRoom.setFloorType(FloorType.FloorType1.swigValue());

            mFloor = new Floor(mRoom.getFloorType());
            mPlan.addFloor(mFloor);

            // On a successful result, onActivityResult adds this activity's own mRoom to mFloor;
            // it does not read a room from the result data.
            Intent intent = new Intent(SonyEntryActivity.this, SonyCaptureActivity.class);
            intent.putExtra("room", mRoom);
            intent.putExtra("floor", mFloor);

            if (!SonyCaptureActivity.isCaptureRunning()) {
                startActivityForResult(intent, 1426);
            }
            else {
                // Capture activity still alive: start again once it reports its destruction
                mStartCaptureRequested = true;
            }
            // The intro is hidden in both branches, including when the start is deferred.
            mIntroLayout.setVisibility(View.GONE);
        }
    }


    public void startImuCalibration() {
        Intent calibIntent = new Intent(SonyEntryActivity.this, ImuCalibrationActivity.class);
        startActivityForResult(calibIntent, REQUEST_CODE_IMU_CALIBRATION);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For a capture result, OK with the cancelled extra replays a back press on resume,
            // and OK without it adds the room and shows floor selection on resume. Any other
            // result code, such as RESULT_CANCELED, restarts capture.
            case 1426:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("cancelled") && data.getBooleanExtra("cancelled", false)) {
                        mOnBackPressedOnResume = true;
                    } else {
                        mFloor.addRoom(mRoom);
                        mShowFloorSelectionFragmentOnResume = true;
                    }
                }
                else {
                    startCapture();
                }
                break;
            // For a tutorial result, cancelling shows the intro again and any other result starts
            // capture.
            case 9872:
                if (resultCode == Activity.RESULT_CANCELED) {
                    mIntroLayout.setVisibility(View.VISIBLE);
                } else {
                    startCapture();
                }
                break;
            case REQUEST_CODE_IMU_CALIBRATION:
                // Cancelling calibration closes this activity, since startCapture would only send
                // the user back to calibration.
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                } else {
                    startCapture();
                }
                break;
            // Unknown request codes also start capture.
            default: startCapture(); break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs the capture start that startCapture deferred while the previous capture activity was
     * alive.
     */
    public void onEvent(SonyCaptureActivity.CaptureDestroyedEvent event) {
        if (mStartCaptureRequested) {
            startCapture();
            mStartCaptureRequested = false;
        }
    }


    public void onContinue(View view) {
        // Disables both intro buttons so further taps cannot start the tutorial or capture a
        // second time.
        view.setEnabled(false);
        view.setClickable(false);

        View cancelIntro = findViewById(R.id.cancel);
        cancelIntro.setClickable(false);
        cancelIntro.setEnabled(false);

        // If the tutorial is not done, it runs first, either now or once help content arrives, and
        // its result (request code 9872) leads to startCapture; otherwise capture starts directly.
        if (Preferences.getInt(this, "TUTORIAL_CAPTURE_DONE") == 0) {
            if (HelpReference.isAvailable()) {
                MPApplication.launchFirstTimeTutorial(this, "tutcapture", "TUTORIAL_CAPTURE_DONE", 9872, false);
            } else {
                // Wait for the help content before launching the tutorial
                mProgress = new ProgressDialog(this);
                mProgress.setIndeterminate(true);
                mProgress.setCancelable(false);
                mProgress.show();
                mProgress.setContentView(R.layout.progress_bar);
                mTutorialRequested = true;
            }
        } else {
            startCapture();
        }
    }


    /**
     * Launches the tutorial that onContinue deferred; when nothing is waiting the event is
     * ignored.
     */
    public void onEvent(HelpReference.HelpAvailableEvent event) {
        if (mTutorialRequested) {
            MPApplication.launchFirstTimeTutorial(this, "tutcapture", "TUTORIAL_CAPTURE_DONE", 9872, false);
        }
    }


    /**
     * Cancel and mode both go through onBackPressed, so an open selector is closed before the
     * activity is left.
     */
    public void onCancel(View view) {
        onBackPressed();
    }


    public void onMode(View view) {
        onBackPressed();
    }


    @Override
    public void onRoomTypeSet(Room room, String roomType) {
        mRoom.setRoomType(roomType);
        mPlan.save();
        Intent intent = new Intent(this, AppAssemblyActivity.class);
        intent.putExtra("floor", CoreUtils.serializedFloor(mFloor.toSwig()));
        intent.putExtra("room", CoreUtils.serializedRoom(mRoom.toSwig()));
        intent.putExtra("action", "onNewRoom");
        startActivity(intent);
        finish();
    }


    @Override
    @SuppressWarnings("deprecation")
    public void onFloorSet(int floorValue) {
        // The floor and the room get the same floor type.
        mFloor.setType(floorValue);
        mRoom.setFloorType(floorValue);

        // The room type list gets the plan type and the chosen floor type as arguments.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            getSupportFragmentManager().popBackStack();

            Bundle bundle = new Bundle();
            bundle.putSerializable("planType", mPlan.getType().getValue());
            bundle.putSerializable("EXTRA_FLOOR_TYPE", floorValue);
            Fragment roomTypeSelectionFragment = Fragment.instantiate(this, RoomTypeSelectionFragment.class.getName(), bundle);
            FragmentsSliderUtil.replaceFragment(this, roomTypeSelectionFragment, true, true, R.id.container);
        }
    }


    @Override
    public int getRoomFloor() {
        // When the room's native object is 0, the basement floor type is returned without reading
        // the room; getRoomType falls back to the "other" type in the same way.
        return mRoom.getNativeObject() == 0 ? FloorType.FloorTypeBasement.swigValue() : mRoom.getFloorType();
    }


    @Override
    public String getRoomType() {
        return mRoom.getNativeObject() == 0 ? swig.getPMRoomTypeOther() : mRoom.getRoomType();
    }


    @Override
    public void onCustomRoomLabel(String text) {
        mRoom.setRoomLabel(text);
    }


    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // With the selector open, Back closes it and shows the intro again instead of leaving.
        if (mCapturingModeSelector.isOpened()) {
            mCapturingModeSelector.close();
            mIntroLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    private class ModeSelectorButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The selector is null while paused, so a click then does nothing; the intro is hidden
            // while the selector is open.
            if (mCapturingModeSelector != null) {
                mIntroLayout.setVisibility(View.GONE);
                mCapturingModeSelector.open(MODE_NAME);
                mButton.clearColorFilter();
            }
        }
    }


    @SuppressWarnings("deprecation")
    private class ModeSelectorButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Forwards the event to the button's own handler so its pressed state updates and taps
            // still reach ModeSelectorButtonClickListener; the tint then follows the pressed
            // state, and returning true consumes the event.
            mButton.onTouchEvent(event);

            if (mButton.isPressed()) {
                mButton.setColorFilter(PRESSED_COLOR_FILTER);
            } else {
                mButton.clearColorFilter();
            }

            return true;
        }
    }


    private class MyOnModeSelectListener implements CapturingModeSelector.OnModeSelectListener {
        /**
         * Choosing this activity's own mode only closes the selector and returns to the intro; any
         * other mode finishes this activity.
         */
        public void onModeSelect(String mode) {
            mCapturingModeSelector.close();
            mIntroLayout.setVisibility(View.VISIBLE);

            if (!SonyEntryActivity.MODE_NAME.equals(mode)) {
                finish();
            }
        }
    }


    private class MyOnModeFinishListener implements CapturingModeSelector.OnModeFinishListener {
        /**
         * When the selector reports the mode finished, this activity finishes too.
         */
        public void onModeFinish() {
            mCapturingModeSelector.close();
            finish();
        }
    }
}
