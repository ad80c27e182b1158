package com.evravio.magicplan.ui.capture.activities;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.capture.CaptureManager;
import com.evravio.magicplan.core.capture.OglRenderer;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.veskiwi.VesKiwiGLSurfaceView;
import com.evravio.magicplan.ui.arcapture.interfaces.ISensorCaptureHost;
import com.evravio.magicplan.ui.capture.fragments.CameraFragment;
import com.evravio.magicplan.ui.capture.fragments.ImuFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;

/**
 * <p>
 * Defines common code for CaptureActivity and CaptureFrameworkActivity.
 * </p>
 */
@SuppressLint("NewApi")
public abstract class CaptureActivity extends HelpBaseActivity implements CaptureManager.Listener, ImuFragment.IMUUpdateListener, ISensorCaptureHost {
    public static final String EXTRA_ROOM_SERIALIZABLE = "room";
    
    /** Result message for capture: nothing has been done */
    public static final String NONE = "none";

    /** Result message for capture: room has been successfully captured */
    public static final String SUCCESS = "success";

    /** Result message for capture: room has been created, but the capture has been cancelled by user */
    public static final String CANCELLED = "cancelled";

    /** Result message for capture: room has been created, but the capture has been cancelled by user before placing first corner */
    public static final String CANCELLED_BEFORE_1ST_CORNER = "cancelled before first corner";

    /** Debug tag used in logs */
    public static final String TAG = CaptureActivity.class.getSimpleName();

    /** Are we using the android framework for capture or normal app ? */
    boolean frameworkMode = false;

    /** with this flag, we limit the display frame rate to the ar engine frame rate */
    boolean mLastUpdateWasProcessed = true;

    /** Defines the current room being captured. */
    Room mRoom;

    /** Capture manager. */
    protected CaptureManager mCaptureManager;

    /** IMU fragment. */
    ImuFragment mImuFragment;

    /** Camera fragment. */
    protected CameraFragment mCameraFragment;

    /** OPENGL renderer. */
    private OglRenderer mOglRenderer;

    // set when paused, so that the next resume shows the reset dialog
    boolean mResumed;

    // set once the capture has been completed
    boolean mCaptureDone;

    /** OPENGL view. */
    private VesKiwiGLSurfaceView mOglView;

    /** undo button */
    protected Button undoBtn;

    /** done button */
    protected Button doneBtn;

    /** move the phone left or right warning */
    private TextView mRollWarningView;

    /** move closer to the walls warning */
    private TextView mDistanceWarningView;

    long mLastUpdateTime = 0;

    /**
     * The count read here already includes the current capture, because onCreate increments it
     * first. Assistance (hints, wrong-sequence toasts, per-capture analytics) stops once it
     * reaches 4.
     */
    public boolean showAssistance() {
        return Preferences.getInt(this, "captureCount") < 4;
    }

    @Override
    protected boolean manageOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole capture.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        // Runs before the try block and before super.onCreate, so a capture is counted even when
        // creation later fails.
        incrementCaptureCount();
        try {
            super.onCreate(savedInstanceState);
            // Cleared again in onSaveInstanceState. Showing a DialogFragment after state has been
            // saved commits a fragment transaction that the support library rejects.
            mCanShowDialog = true;

            // Created on the UI thread, so the delayed first-corner hint runs there.
            handler = new Handler();

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            setContentView(R.layout.activity_capture);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            undoBtn = findViewById(R.id.buttonUndo);
            doneBtn = findViewById(R.id.buttonDone);
            doorCapture = findViewById(R.id.buttonDoor);
            doorCaptureText = findViewById(R.id.captureDoorText);

            mImuFragment = (ImuFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentImu);
            mCameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentCamera);
            mOglView = findViewById(R.id.oglView);
            // Draws the GL surface above the camera preview surface, so the overlay stays visible.
            mOglView.setZOrderMediaOverlay(true);

            mOglRenderer = mOglView.mRenderer;
            mOglRenderer.set2dOverlayActivity(true);
            mDistanceWarningView = findViewById(R.id.distanceWarningText);
            mRollWarningView = findViewById(R.id.rollWarningText);

            // A subclass may already have set mRoom before calling super.onCreate. Only otherwise
            // is it read from the intent extra. If neither provides a room, removeAllPoints below
            // throws and the catch handles it.
            if (mRoom == null)
                mRoom = (Room) this.getIntent().getSerializableExtra(EXTRA_ROOM_SERIALIZABLE);

            // The static init comes before the first CaptureManager is constructed.
            CaptureManager.init(this);
            mCaptureManager = new CaptureManager();

            mCaptureManager.setListener(this);
            mOglRenderer.setCaptureManager(mCaptureManager);

            // Every capture starts from an empty room, cleared before the room is handed to the
            // manager.
            mRoom.removeAllPoints();

            setRoom(mRoom);

            // The torch button is only useful when the device reports a camera flash.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                findViewById(R.id.buttonTorch).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception during creation ends here. The activity, left half set up, is closed
            // once the failure has been reported.
            manageOnCreateFailure(e);
            finish();
        }
    }

    public void manageOnCreateFailure(Exception e) {
        if (MPApplication.isDebug()) e.printStackTrace();
    }

    /**
     * @return current room.
     */
    public Room getRoom() {
        // Reads the room held by the capture manager, not the mRoom field.
        return mCaptureManager.getRoom();
    }

    /**
     * Update the room field to accept capture points.
     */
    public void setRoom(Room room) {
        mRoom = room;
        mCaptureManager.setRoom(mRoom);
    }

    private boolean mCanShowDialog;

    private void showHint(int captionId) {
        if (showAssistance())
            showToast(captionId, Toast.LENGTH_LONG);
    }

    @Override
    public void onIMUUpdate(double roll, double pitch) {
        // Roll at or beyond 30 in either direction counts as tilted unless pitch is below -80. The
        // two warnings exclude each other: the roll warning is not shown while the distance
        // warning is up, and onUpdate does the reverse.
        if (((roll >= 30) || (roll <= -30)) && (pitch >= -80)) {
            if (mDistanceWarningView.getVisibility() == View.VISIBLE)
                return;
            mRollWarningView.setVisibility(View.VISIBLE);
        } else {
            mRollWarningView.setVisibility(View.GONE);
            // The first untilted IMU update while readyToStart is set schedules the first-corner
            // hint.
            if (readyToStart)
                onFirstTimeLandscapeAfterOnCreate();
        }
    }

    /**
     * Shows the first corner hint shortly after the device is first held in landscape.
     */
    public void onFirstTimeLandscapeAfterOnCreate() {
        if (!readyToStart)
            return;
        // readyToStart is cleared when the runnable is posted, so later updates do not post
        // another.
        readyToStart = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHint(R.string.FirstCornerHelp);
                readyToStart = false;
            }
        }, 2000);
    }

    private void incrementCaptureCount() {
        Preferences.setInt(this, "captureCount", Preferences.getInt(this, "captureCount") + 1);
    }

    private boolean readyToStart = true;

    @Override
    public void onResume() {
        if (MPApplication.isDebug())
            Log.v(TAG, "CaptureActivity - onResume()...");
        super.onResume();
        mCanShowDialog = true;
        // The manager starts before the GL view resumes, so the renderer has a running capture to
        // draw.
        mCaptureManager.start();
        mOglView.onResume();
        // mResumed is true only after a pause. onPause has already reset an unfinished capture, so
        // the user is told on return.
        if (mResumed)
            captureResetDialog();
        mResumed = false;
        // A UI runnable dropped while paused would leave this flag false and block every later AR
        // update.
        mLastUpdateWasProcessed = true;
        // Ended in logCaptureResult, either by onPause (NONE) or by a final capture result.
        Analytics.logTimedEvent("CaptureRoomDuration");
    }

    public void captureResetDialog() {
        // Never shown in framework mode, nor after instance state has been saved.
        if (!frameworkMode && mCanShowDialog) {
            AlertDialogFragment fragment = new AlertDialogFragment();

            Bundle args = new Bundle();
            args.putString("Message", getString(R.string.ResetCapture));

            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPause() {
        // An unfinished capture is logged as NONE and reset on every pause. mCaptureDone is set by
        // onDone and onNativeRoomDone, which skips this.
        if (mCaptureDone != true) {
            logCaptureResult(NONE);
            mCaptureManager.reset();
        }
        super.onPause();
        mResumed = true;

        // The renderer is stopped before the GL view pauses, and native resources are released
        // only after it has paused.
        if (isFinishing())
            mOglRenderer.stop();

        mOglView.onPause();

        if (isFinishing())
            destroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mCanShowDialog = false;
        // Stored under the same key as the intent extra.
        outState.putSerializable(EXTRA_ROOM_SERIALIZABLE, mRoom);

        super.onSaveInstanceState(outState);
    }

    /**
     * Stop all stuff prior to leave the capture.
     */
    @Override
    public void destroy() {
        Utils.Log.v("CaptureActivity - destroy()...");
        // A second call finds the manager already nulled and returns, so destroy can run more than
        // once.
        if (mCaptureManager == null) {
            if (MPApplication.isDebug())
                Log.v(TAG, "CaptureActivity - already stopped");
            return;
        } else if (MPApplication.isDebug())
            Log.v(TAG, "CaptureActivity - destroy() rendering stopped");

        // Stop and native disposal happen under the manager's lock, and the field is nulled
        // afterwards. Callers guard on null from then on.
        synchronized (mCaptureManager) {
            mCaptureManager.stop();
            mCaptureManager.disposeNative();
        }
        mCaptureManager = null;
    }

    // /////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////
    // ///////// Native Render Callbacks
    // /////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////

    /**
     * Called by the native part when the room capture is done.
     * <p>
     * The completion is posted to a handler so that it runs outside of the native callback.
     * </p>
     */
    @Override
    public void onNativeRoomDone() {
        // Set before posting, so a pause arriving before the runnable does not log NONE or reset
        // the capture.
        mCaptureDone = true;
        // A no-argument Handler binds to the looper of the calling thread, so this callback must
        // arrive on a looper thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // destroy may have run before the posted runnable executes.
                if (mCaptureManager != null)
                    onDone(null);
            }
        });
    }

    /**
     * Called from native part when drift points have been processed. Just update the display.
     * <p>
     * The UI update is run on the UI thread.
     * </p>
     */
    @Override
    public synchronized void onNativeUpdateAr() {

        // skip until the previous update has been processed on the UI thread
        if (!mLastUpdateWasProcessed) {
            return;
        }

        // Throttles to the configured display frame rate. At 30 fps the minimum gap is 1000 / 30 ≈
        // 33.3 ms, so a call 20 ms after the last one is dropped. A frame rate of 0 gives an
        // infinite gap and drops every update.
        long time = System.currentTimeMillis();
        double frame_rate = ARConfigMgr.Get().getM_displayConfig().getM_frameRate();

        if ((time - mLastUpdateTime) < ((double) 1000 / frame_rate)) {
            return;
        }
        mLastUpdateTime = time;

        // Cleared before posting and set back on the UI thread. At most one onUpdate is queued at
        // a time.
        mLastUpdateWasProcessed = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLastUpdateWasProcessed = true;
                onUpdate();
            }
        });

        // A GL frame is requested only for updates that passed both checks.
        if (mOglView != null) {
            mOglView.requestRender();
        }
    }

    protected void onUpdate() {
        if (mCaptureManager != null) {
            // While the roll warning is visible, this returns early, which also skips
            // updateButtons.
            if (CaptureManager.shouldDisplayDistanceWarning()) {
                if (mRollWarningView.getVisibility() == View.VISIBLE)
                    return;
                // The distance warning is only shown when ceiling capture is not set or
                // deactivated. Otherwise its visibility is left unchanged.
                if (com.evravio.magicplan.core.swig.Preferences.get().isCeilingCaptureActivated()
                        == com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureNotSet
                        || com.evravio.magicplan.core.swig.Preferences.get().isCeilingCaptureActivated()
                        == com.evravio.magicplan.core.swig.Preferences.CeilingCapture.CeilingCaptureDeactivated) {
                    mDistanceWarningView.setVisibility(View.VISIBLE);
                }
            } else {
                mDistanceWarningView.setVisibility(View.INVISIBLE);
            }

            updateButtons();
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the done button, so an unclosed room still gets its
        // confirmation.
        onDone(null);
    }

    /**
     * return capture result to capture caller
     *
     * @param result one of RESULT_OK or RESULT_CANCELED
     */
    public void done(int result) {
        setResult(result);
        finish();
    }

    /**
     * Capture done button has been cliqued.
     *
     * @param view
     *            Done button view.
     */
    public void onDone(View view) {

        // Disabled to block repeated taps. It is re-enabled only when the user resumes from one of
        // the dialogs below.
        doneBtn.setEnabled(false);
        mCaptureDone = true;
        if (MPApplication.isDebug())
            Log.v(TAG, "CaptureActivity - onDone()...");

        // detach the listener so that no status change is reported while done() runs
        mCaptureManager.setListener(null);
        // Status 2 and 1 lead to dialogs. Any other value is treated as a completed room.
        int status = mCaptureManager.done();
        mCaptureManager.setListener(this);

        if (status == 2) { // no wall drawn
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    // Leaving before the first corner still returns RESULT_OK to the caller.
                    logCaptureResult(CANCELLED_BEFORE_1ST_CORNER);
                    done(RESULT_OK);
                }

                @Override
                public void onCancel() {
                    // capture resumed: restore it and re-enable the done button
                    mCaptureManager.restoreRawCapture();
                    mCaptureDone = false;
                    doneBtn.setClickable(true);
                    doneBtn.setEnabled(true);
                }
            });

            Bundle args = new Bundle();
            args.putString("Message", getString(R.string.FirstCorner));
            args.putString("OK", getString(R.string.Done));
            args.putString("Cancel", getString(R.string.ResumeCapture));

            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), null);
        } else if (status == 1) { // room not closed
            Bundle alertArguments = getAlertArgumentsForAbandon();
            // Null arguments mean no confirmation: the unclosed room is cancelled at once.
            if (alertArguments == null)
                done(RESULT_CANCELED);
            else {
                AlertDialogFragment fragment = new AlertDialogFragment();
                fragment.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {
                        logCaptureResult(CANCELLED);
                        done(RESULT_CANCELED);
                    }

                    @Override
                    public void onCancel() {
                        // capture resumed: restore it and re-enable the done button
                        mCaptureManager.restoreRawCapture();
                        mCaptureDone = false;
                        doneBtn.setClickable(true);
                        doneBtn.setEnabled(true);
                    }
                });


                fragment.setArguments(alertArguments);
                fragment.show(getSupportFragmentManager(), null);
            }

        } else { // done
            // The ceiling height is written into mRoom before the result goes back to the caller.
            CalibrationManager.setRoomCeilingHeight(mRoom);
            logCaptureResult(SUCCESS);
            done(RESULT_OK);
        }
    }

    protected Bundle getAlertArgumentsForAbandon() {
        Bundle args = new Bundle();
        args.putString("Message", getString(R.string.FirstCorner));
        args.putString("OK", getString(R.string.Delete_Room));
        args.putString("Cancel", getString(R.string.Cancel));
        return args;
    }

    private void logCaptureResult(String result) {
        Analytics.logEvent("CaptureRoom", "result", result);
        Analytics.endTimedEvent("CaptureRoomDuration");

        int captureCount = Preferences.getInt(this, "captureCount");
        // A per-capture event is sent for the first three counts, e.g. count 2 logs event
        // "Capture2".
        if (captureCount < 4) {
            Analytics.logEvent(String.format("Capture%d", captureCount), "result", result);
        }
    }

    public void onCancel(View view) {
    }

    @Override
    public void finish() {
        if (MPApplication.isDebug())
            Log.v(TAG, "CaptureActivity - finish()...");

        // Profiling data is saved to app storage on every finish, before the activity closes.
        Utils.ProfilingManagerSave(Storage.getStorage(this).getAbsolutePath());

        super.finish();
    }

    public void onHelp(View view) {
        listHelpTopics(getString(R.string.Capture));
    }

    public void onUndo(View view) {
        if (mCaptureManager != null) {
            mCaptureManager.undo();
            // update undo button visibility from the remaining points
            showUndoIfPoints();
        }
    }

    public void onTorch(View view) {
        try {
            // Any failure here (no camera, no flash mode list) is only printed. The icon shows the
            // action the next tap performs.
            Camera camera = mCameraFragment.getCamera();
            Camera.Parameters p = camera.getParameters();
            List<String> flashModes = p.getSupportedFlashModes();
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {// switch flash on
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    Button button = findViewById(R.id.buttonTorch);
                    button.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.ic_flash_off_white_48dp, null), null, null);

                } else if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {// switch flash off
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    Button button = findViewById(R.id.buttonTorch);
                    button.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.ic_flash_on_white_48dp, null), null, null);
                }
                // Applied whenever torch is supported, even if the mode was neither off nor torch
                // and nothing changed.
                camera.setParameters(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageButton doorCapture;
    private TextView doorCaptureText;
    private boolean closeTheLoopShown;

    /**
     * door button
     */
    public void onDoor(View view) {
        if (mCaptureManager != null) {
            // With positive pitch no door point is created. The message depends on whether the
            // last point is already a door.
            if (mCaptureManager.getPitch() > 0) {
                AlertDialogFragment fragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                if (mCaptureManager.lastPointIsDoor()) {
                    args.putString("Message", getString(R.string.DoorCaptureCeiling2));
                } else {
                    args.putString("Message", getString(R.string.DoorCaptureCeiling1));
                }
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), null);
            } else {
                int status = mCaptureManager.createDoorPoint();
                manageCaptureStatus(status);
            }
        }
    }

    /**
     * corner new wall button
     */
    public void onCorner(View view) {
        if (mCaptureManager != null) {
            int status = mCaptureManager.createWallPoint();
            manageCaptureStatus(status);
        }
    }

    /**
     * Set buttons availability.
     */
    public void updateButtons() {
        // Shown at most once per activity, when the closed loop has been processed and assistance
        // still applies.
        if (closeTheLoopShown == false && mCaptureManager.isClosedDriftProcessed() && showAssistance()) {
            closeTheLoopShown = true;
            showHint(R.string.FirstCaptureLastCorner);
        }

        final RelativeLayout cornerLayout = findViewById(R.id.cornerLayout);
        final RelativeLayout doorLayout = findViewById(R.id.doorLayout);

        // Bit flags: 1 or 2 hide the corner controls and switch the door button to its stop state.
        // 4 or 8, or a capture count of 0, hide the door controls. For example, 5 (1|4) hides
        // both.
        int attributes = mCaptureManager.getButtonsStatus();

        if ((attributes & 1) != 0 || (attributes & 2) != 0) {
            cornerLayout.setVisibility(View.INVISIBLE);
            doorCapture.setImageResource(R.drawable.door_shot2);
            doorCaptureText.setText(R.string.Capture_StopDoor);
        } else {
            cornerLayout.setVisibility(View.VISIBLE);
            doorCapture.setImageResource(R.drawable.door_shot);
            doorCaptureText.setText(R.string.Capture_StartDoor);
        }

        if ((attributes & 4) != 0 || (attributes & 8) != 0 || Preferences.getInt(
                this, "captureCount") == 0) {
            doorLayout.setVisibility(View.INVISIBLE);
        } else {
            doorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Manage capture status.
     */
    private void manageCaptureStatus(int status) {
        // Runs before the switch. The cases that call onUndo refresh the button again afterwards.
        showUndoIfPoints();
        switch (status) {
            case 0:// nothing happens, e.g. no tap
                break;

            case 1: // created, Undo should be displayed
                break;
            case 2:// not created, Undo is already displayed; e.g. first tap after capture
                onUndo(null);
                break;

            case 3:// not created, Undo is already displayed
                if (showAssistance())
                    showToast(R.string.WrongSequence_DoNotCloseAWallBeforeStartingADoor, Toast.LENGTH_SHORT);
                break;

            case 4:// not created, Undo is already displayed ; rolledback in capture manager
                if (showAssistance()) {
                    showToast(R.string.WrongSequence_DoNotStartAWallAfterClosingADoor, Toast.LENGTH_SHORT);
                }
                break;

            case 5:// not created, no point with Undo is displayed ; rolledback in capture manager
                onUndo(null);
                if (showAssistance()) {
                    showToast(R.string.DoorTooNarrow, Toast.LENGTH_SHORT);
                }
                break;

            case 6:// not created, no point with Undo is displayed ; rolledback in capture manager
                onUndo(null);
                if (showAssistance()) {
                    showToast(R.string.DuplicateCorner, Toast.LENGTH_SHORT);
                }
                break;

            case 7:// probable point (not created, no point with Undo displayed)
                if (showAssistance())
                    showToast(R.string.ProbableDuplicateCorner, Toast.LENGTH_SHORT);
                break;

            case 8:// no line drawn, Renderer is unlocked
                if (showAssistance())
                    showHint(R.string.SecondCornerHelp);
                break;

            default:// Normal case: 1 wall and Undo is displayed
                break;
        }
    }

    private Toast toast;
    private TextView toastMsg;
    private Handler handler;

    private void showUndoIfPoints() {
        // The undo button is visible only while at least one point exists.
        undoBtn.setVisibility((mCaptureManager.getPointCount() > 0) ? View.VISIBLE : View.GONE);
        onNewCaptureEvent(mCaptureManager.getPointCount());
    }

    /** Told the room's point count each time a point is added or undone. */
    protected void onNewCaptureEvent(int totalPoints) {
    }

    public void showToast(int strId, int duration) {
        // when multiple toasts in row, this keeps a single instance
        if (toast == null) {
            // The toast is built once and reused, so a new message replaces the text shown instead
            // of queueing another toast.
            toast = new Toast(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View toastLayout = inflater.inflate(R.layout.view_toast_like, (ViewGroup) findViewById(R.id.toast_layout_root));
            toastMsg = toastLayout.findViewById(R.id.text);
            toast.setView(toastLayout);
        }
        toastMsg.setText(strId);
        toast.setDuration(duration);
        toast.show();
    }

    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    // /// Overrides for reusability
    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////


    /**
     * Skip the camera image analysis processing, just the display.
     */
    public boolean skipImageAnalysis() {
        // The default is false. The framework subclass returns true.
        return false;
    }

    public void onPreviewCameraFrame(byte[] grayscale, int width, int height) {
    }

    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    // /// Menu management (not used for capture)
    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown during capture.
        return false;
    }

    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    // /// DEBUG
    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////

    public void set2dOverlayActivity(boolean is2dOverlayActivity) {
        mOglRenderer.set2dOverlayActivity(is2dOverlayActivity);
    }

    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////
    // /// Callback
    // ////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public CaptureManager getCaptureManager() {
        // Returns null once destroy has run.
        return mCaptureManager;
    }

    @Override
    public void onNativeUndo() {
        // not used on capture
    }
}
