/*
 * Base activity for an AR room capture: the user taps to drop corners and door points on a
 * detected floor plane, and the result is written into a native room model. Each frame,
 * handleEvent hit-tests the screen centre, picks a floor plane within a height band below the
 * camera, and then consumes at most one queued tap, whose meta state selects add corner, undo,
 * done or reset. Corners live in two lists that must stay index-aligned, anchors and
 * captureCornerAttributes, plus an anchor-to-attribute map. Accelerometer and magnetometer
 * readings give a compass yaw that is stamped onto each new corner.
 */
package com.evravio.magicplan.ui.arcapture.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.material.snackbar.Snackbar;
import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.NotTrackingException;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.ARCaptureHelper;
import com.evravio.magicplan.core.swig.AnalyticsLogger;
import com.evravio.magicplan.core.swig.BoolVector;
import com.evravio.magicplan.core.swig.CaptureCornerAttribute;
import com.evravio.magicplan.core.swig.CaptureCornerAttributes;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.Vector3d;
import com.evravio.magicplan.core.swig.Vector3dVector;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.arcapture.utils.ARCaptureMessageManager;
import com.evravio.magicplan.ui.arcapture.utils.ARCaptureUtils;
import com.evravio.magicplan.ui.arcapture.utils.ARCoreSession;
import com.evravio.magicplan.ui.arcapture.utils.CameraPermissionHelper;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.core.swig.MapStringString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Subclasses supply the screen geometry, the buttons and message UI, and must call handleEvent
 * with each ARCore frame; the corner lists and plane-tracking state stay owned here.
 */
public abstract class ArBaseCaptureActivity extends HelpBaseActivity implements SensorEventListener {
    /**
     * Tap meta states are bit values so that one int both carries the action and can be
     * bit-tested; only the add-corner test masks bits, and every other test compares for equality.
     */
    public static final int META_STATE_ADD_WALL_CORNER = 1;
    public static final int META_STATE_ADD_DOOR_CORNER = 16;
    /**
     * 1 | 16 = 17, so isAddCornerEvent matches a wall tap (1), a door tap (16) or both bits (17);
     * UNDO 4096, DONE 256 and RESET 65536 share no bit with 17.
     */
    public static final int META_STATE_ADD_CORNER = META_STATE_ADD_WALL_CORNER | META_STATE_ADD_DOOR_CORNER;
    public static final int META_STATE_UNDO = 4096;
    public static final int META_STATE_RESET = 65536;
    public static final int META_STATE_DONE = 256;

    /**
     * Result and intent extra keys; the room is read from EXTRA_ROOM_SERIALIZABLE in onCreate and
     * returned under the same key when falling back to classic capture.
     */
    public static final String EXTRA_ACTION_LAUNCH_MAGICPLAN_CAPTURE_SERIALIZABLE = "launch_magicplan_capture";

    public static final String EXTRA_ROOM_SERIALIZABLE = "room";
    public static final String EXTRA_CATALOGS_BUNDLE = "EXTRA_CATALOGS_BUNDLE";
    public static final String EXTRA_DOORS_CATALOG = "EXTRA_DOORS_CATALOG";
    public static final String EXTRA_WINDOWS_CATALOG = "EXTRA_WINDOWS_CATALOG";
    /**
     * Taps from the UI wait here until handleEvent polls one per call; with a capacity of 16,
     * offer returns false and the tap is dropped once the queue is full.
     */
    protected final ArrayBlockingQueue<MotionEvent> queuedSingleTaps = new ArrayBlockingQueue<>(16);

    private static final String TAG = "ArBaseCaptureActivity";
    protected Snackbar messageSnackbar;
    /**
     * Parallel to captureCornerAttributes: index i of both lists is the same corner, and terminate
     * and updateTransientRoomData reset the capture instead of proceeding when their sizes differ.
     */
    protected final ArrayList<Anchor> anchors = new ArrayList<>();
    protected final HashMap<Anchor, CaptureCornerAttribute> anchorToCaptureCornerAttribute = new HashMap<>();
    protected final CaptureCornerAttributes captureCornerAttributes = new CaptureCornerAttributes();
    /**
     * Native vectors reused by updateTransientRoomData so they are refilled, not reallocated, on
     * each update.
     */
    protected final Vector3dVector shape = new Vector3dVector();
    protected final BoolVector isDoorBeginningList = new BoolVector();
    /**
     * Exposed by reference through getProjectionMatix and getViewMatrix, so whoever renders writes
     * into these same arrays.
     */
    protected final float[] projectionMatrix = new float[16];
    protected final float[] viewMatrix = new float[16];

    /**
     * Result of the latest centre-screen hit test; it stays null until the camera has tracked at
     * least once, and it is not cleared by reInitOnGLThread.
     */
    protected List<HitResult> hitResults;
    // Track the plane selected for the HitTest in order to high light it
    protected boolean isTrackingPlane = false;
    /**
     * Together with isTrackingPlane, these are rewritten by every didHitAValidPlane call, so they
     * describe the last hit that was checked.
     */
    protected boolean isTrackingPlaneTooClose = false;
    protected boolean isTrackingPlaneTooFar = false;
    protected Room room = null;
    protected ARCaptureHelper captureHelper = new ARCaptureHelper();
    protected ARCaptureMessageManager captureMessageManager = new ARCaptureMessageManager(this);

    protected OnCornerAddedListener onCornerAddedListener = null;
    protected WillRemoveCornerListener willRemoveCornerListener = null;
    protected boolean debugMode = false;
    /**
     * Floor plane last accepted by selectValidPlane; new anchors are created on it, and it is the
     * fallback target when no hit lands on a valid plane.
     */
    protected Plane lastValidTrackedPlane = null;
    /**
     * Set, possibly to null, by every getHitPoseOnFloor call; handleEvent ignores all taps except
     * reset while it is null.
     */
    protected Pose lastHitPoseOnFloor = null;

    /**
     * Height reference for floor acceptance: once set, a plane is only accepted if its centre lies
     * within a threshold of this height, and each accepted plane moves the reference to its own
     * centre.
     */
    protected Pose initialPlanePose = null;

    /**
     * Becomes true once findFloorPlane sees a valid plane, which stops handleEvent from repeating
     * floor initialisation until a reset.
     */
    private boolean isInitialized = false;
    private ARCoreSession arSession = new ARCoreSession();

    private SensorManager sensorManager;
    /**
     * Last raw three-axis readings from each sensor; the rotation matrix is rebuilt from both
     * whenever either one changes.
     */
    private float[] lastAccelerometerData = new float[3];
    private float[] lastMagneticData = new float[3];
    private float[] rMatrix = new float[16];
    private float[] iMatrix = new float[16];
    private float[] mOrientation = new float[3];
    /**
     * Azimuth in radians from SensorManager.getOrientation; addCorner treats exactly 0 as no
     * reading.
     */
    private float lastYaw = 0;
    /**
     * Starts at LOW until the platform reports an accuracy.
     */
    private int lastAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_LOW;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room is only taken from the intent when a subclass has not already set it.
        if (room == null)
            room = (Room) getIntent().getSerializableExtra(EXTRA_ROOM_SERIALIZABLE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureMessageManager.onResume();
        // The compass listener is registered on resume and unregistered in onPause, so yaw only
        // updates while the activity is in the foreground.
        initCompass();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureMessageManager.onPause();
        sensorManager.unregisterListener(this);
    }

    protected abstract void onInitFloorDetected();


    /**
     * Resets all capture state and detaches every anchor so ARCore stops tracking them, then
     * rebuilds the buttons on the UI thread; hitResults and queued taps are left as they are.
     */
    protected void reInitOnGLThread() {
        isInitialized = false;
        isTrackingPlane = false;
        isTrackingPlaneTooClose = false;
        isTrackingPlaneTooFar = false;
        lastValidTrackedPlane = null;
        lastHitPoseOnFloor = null;
        initialPlanePose = null;
        anchorToCaptureCornerAttribute.clear();
        // Detaching before removal releases each anchor's ARCore resources; removing index 0
        // repeatedly empties the list from the front.
        while (anchors.size() > 0) {
            Anchor anchor = anchors.get(0);
            anchor.detach();
            anchors.remove(0);
        }
        captureCornerAttributes.clear();

        reInitUI();
    }

    protected void reInitUI() {
        runOnUiThread(() -> {
            reInitButtons();
        });
    }

    protected abstract void reInitButtons();

    /**
     * Finishes the capture: refreshes the final corner positions, builds the native room from the
     * attributes, and returns RESULT_OK.
     */
    protected void terminate() {
        // Mismatched list sizes mean corners and attributes no longer correspond, so the capture
        // is reset instead of building a room from them.
        if (anchors.size() != captureCornerAttributes.size()) {
            reInitOnGLThread();
            return;
        }
        logEvent( "ARKitCapture::FinishCapture"  );
        // ARCore may have refined anchor poses since each corner was placed, so the final
        // positions are read fresh just before the room is built.
        updateCornerAttributesPositionsWithAnchors();

        // Following the SWIG convention, the false flag wraps the existing native room and floor
        // without giving these Java wrappers ownership of the native memory.
        PMRoom cPMRoom = new PMRoom(room.getNativeObject(), false);
        Floor cFloor = new Floor(room.getFloor().getNativeObject(), false);
        swig.CreateARKitRoom(captureCornerAttributes,
                cPMRoom,
                cFloor,
                true);

        exit();
    }

    /**
     * Update the world coordinate (final) values in cornerAttributes with
     * the values in vector of anchors.
     */
    private void updateCornerAttributesPositionsWithAnchors() {
        // Assumes captureCornerAttributes holds at least as many entries as anchors; callers
        // either check that the sizes match or rely on addCorner keeping them paired.
        int anchorsSize = anchors.size();
        for (int i = 0; i < anchorsSize; i++) {
            Anchor anchor = anchors.get(i);
            captureCornerAttributes.get(i).setFinalPosition(
                    new Vector3d(anchor.getPose().tx(), anchor.getPose().ty(), anchor.getPose().tz())
            );
        }
    }

    protected void exit() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        // The request code and results are ignored; the camera permission is checked directly.
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            UiUtil.toast(this, R.string.CameraPermission);
            if (!CameraPermissionHelper.shouldShowRequestPermissionRationale(this)) {
                // Permission denied with checking "Do not ask again".
                CameraPermissionHelper.launchPermissionSettings(this);
            }
            // Capture cannot run without the camera, so the activity closes after the toast, and
            // possibly after opening the settings screen.
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are dropped by the system when focus is lost, so they are reapplied each
        // time focus returns.
        if (hasFocus) {
            // Standard Android full-screen functionality.
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Marks the capture initialised once selectValidPlane has found a floor, seeding the height
     * reference from that plane's centre.
     */
    protected void findFloorPlane(Frame frame) {
        if (lastValidTrackedPlane != null) {
            // Set on the calling thread before the UI update is posted, so a second frame cannot
            // run initialisation again.
            isInitialized = true;
            initialPlanePose = lastValidTrackedPlane.getCenterPose();

            // Buttons and the subclass callback touch views, so they are posted to the UI thread.
            runOnUiThread(() -> {
                showCornerButton();
                showDoorButton();
                onInitFloorDetected();
            });
        }
    }


    protected abstract void showCornerButton();
    protected abstract void showDoorButton();

    /**
     * Keeps the previous plane when no hit qualifies; with an empty hit list the tracking flags
     * are not updated at all.
     */
    protected void selectValidPlane(Camera camera) {
        // iterate backward from the last hit result
        for (ListIterator<HitResult> it = getHitResults().listIterator(getHitResults().size()); it.hasPrevious();) {
            HitResult hit = it.previous();
            if (didHitAValidPlane(camera, hit)) {
                lastValidTrackedPlane = (Plane) hit.getTrackable();
                break;
            }
        }
    }

    /**
     * Returns whether the hit lies on a tracked plane at floor height, and records why through the
     * three tracking flags; it also moves initialPlanePose when it accepts a plane.
     */
    private boolean didHitAValidPlane(Camera camera, HitResult hit) {
        isTrackingPlane = false;
        isTrackingPlaneTooClose = false;
        isTrackingPlaneTooFar = false;
        if (hit.getTrackable() instanceof Plane && ((Plane) hit.getTrackable()).getTrackingState() == TrackingState.TRACKING) {
            Plane newBestPlane = (Plane) hit.getTrackable();
            // Positive when the plane is below the camera: a camera at y 1.4 over a plane centred
            // at y -0.1 gives 1.5, which must fall strictly between the configured minimum and
            // maximum.
            float distCameraToPlane = camera.getPose().ty() - newBestPlane.getCenterPose().ty();
            // Only accept planes within the allowed height range below the camera.
            if (distCameraToPlane > ARCaptureUtils.getMinDistanceFromCameraToPlane() && distCameraToPlane < ARCaptureUtils.getMaxDistanceFromCameraToPlane()) {
                isTrackingPlane = true;
                // Before floor initialisation there is no reference height, so any plane in the
                // band is accepted; afterwards a jump beyond the threshold rejects it, e.g. a
                // tabletop seen after the floor.
                if (initialPlanePose != null) {
                    if (Math.abs(initialPlanePose.ty() - newBestPlane.getCenterPose().ty()) < ARCaptureUtils.getReasonableThresholdInDeltaFromLastValidPlane()) {
                        this.initialPlanePose = newBestPlane.getCenterPose();
                    } else {
                        isTrackingPlane = false;
                    }
                }
            }else {
                // Both flags are set only when a tracked plane lies outside the band; a rejection
                // for drifting from the reference sets neither.
                isTrackingPlaneTooClose = distCameraToPlane <= ARCaptureUtils.getMinDistanceFromCameraToPlane();
                isTrackingPlaneTooFar = distCameraToPlane >= ARCaptureUtils.getMaxDistanceFromCameraToPlane();
            }
        }
        return isTrackingPlane;
    }


    /**
     * Plane tracking only runs while the camera is tracking, but queued taps are drained every
     * call, so a reset is honoured even while tracking is lost.
     */
    protected void handleEvent(Frame frame, Camera camera) {

        if (camera.getTrackingState() == TrackingState.TRACKING) {
            // The hit test always uses the screen centre, so corners go where the reticle points
            // rather than where the user touched.
            hitResults = frame.hitTest(getCenterX(), getCenterY());
            selectValidPlane(camera);
            if (!isInitialized) {
                findFloorPlane(frame);
            }
        }

        // At most one tap is consumed per frame; the rest wait in the queue for later frames.
        MotionEvent tap = queuedSingleTaps.poll();
        if (tap != null) {
            // Add, undo and done need a floor hit; reset is checked separately below so it works
            // without one.
            if (getLastHitPoseOnFloor() != null) {
                // Checked first and by bitmask, so a tap carrying an add bit is never treated as
                // undo or done.
                if (isAddCornerEvent(tap.getMetaState())) {
                    Pose hit = getPositionToPlaceCorner(tap, frame);
                    if (hit != null) {
                        try {
                            ARCaptureHelper.LastCornerIntention lastCornerIntention = addCorner(tap, hit, onCornerAddedListener);
                            // A duplicate is only reported to the user; addCorner has already
                            // declined to add it.
                            if (lastCornerIntention == ARCaptureHelper.LastCornerIntention.LCI_DUPLICATE_CORNER) {
                                runOnUiThread(() -> ARCaptureUtils.DisplayToast(this, R.string.DuplicateCorner));
                            }
                        } catch (NotTrackingException e) {
                            Logger.logException(e);
                            List<String> listString = new ArrayList<>();
                            listString.add(getString(R.string.ar_error_cannot_detect_floor));
                            showInitOrWarningMessage(listString);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                } else if (isUndoEvent(tap.getMetaState())) {
                    undo(willRemoveCornerListener);
                } else if (isDoneEvent(tap.getMetaState())) {
                    terminate();
                }
            }
            // Kept outside the floor-hit check so a reset queued by resetCapture always runs, even
            // before any floor has been found.
            if (isResetEvent(tap.getMetaState())) {
                reInitOnGLThread();
            }
        }
    }

    /**
     * Extract a position from the Motion event
     * @param tap
     * @param frame
     * @return the pose
     */
    protected Pose getPositionToPlaceCorner(@NonNull MotionEvent tap, Frame frame) {
        // Subclasses can override this to choose another placement; by default the tap's position
        // is ignored and the centre-screen floor hit is used.
        return getHitPoseOnFloor(tap, frame);
    }

    /**
     * Overridable accessor used by every hit-pose lookup here; it may return null before the first
     * tracked frame.
     */
    protected List<HitResult> getHitResults() {
        return hitResults;
    }

    public abstract float getCenterX();
    public abstract float getCenterY();
    public abstract float getScreenWidth();
    public abstract float getScreenHeight();

    protected Anchor getFirstAnchor() {
        return anchors.size() > 0 ? anchors.get(0) : null;
    }

    public Anchor getLastAnchor() {
        return anchors.size() > 0 ? anchors.get(anchors.size() - 1) : null;
    }

    /**
     * Returns null for the first anchor and for an anchor not in the list, since indexOf gives -1.
     */
    public Anchor getPreviousAnchor(Anchor inputanchor) {
        int anchorsSize = anchors.size();
        int idx = anchors.indexOf(inputanchor);
        if (idx <= 0 || idx >= anchorsSize) { return null; }
        else { return anchors.get(idx - 1); }
    }

    public CaptureCornerAttribute getFirstCornerAttribute() {
        return captureCornerAttributes.size() > 0 ? captureCornerAttributes.get(0) : null;
    }

    public CaptureCornerAttribute getLastCornerAttribute() {
        return captureCornerAttributes.size() > 0 ? captureCornerAttributes.get((int) captureCornerAttributes.size() - 1) : null;
    }


    protected Vector3d getVector3dFromAnchor(Anchor anchor) {
        return getVector3dFromAnchor(anchor.getPose());
    }

    protected Vector3d getVector3dFromAnchor(Pose pose) {
        return new Vector3d(pose.tx(), pose.ty(), pose.tz());
    }

    /**
     * The tap is not used; the pose comes from the latest centre hit results.
     */
    Pose getHitPoseOnFloor( MotionEvent tap, Frame frame) {
        return getHitPoseOnFloor(frame.getCamera(), getHitResults());
    }

    /**
     * Will return the HitPose on the floor for the current hit results; the given screen position is not used.
     * @param X
     * @param Y
     * @param frame
     * @return
     */
    public Pose getHitPoseOnFloor(float X, float Y, Frame frame
    ) {
        return getHitPoseOnFloor(frame.getCamera(), getHitResults());
    }

    /**
     * Will return the HitPose for a list of HitResult .
     * If no hit result lies on a valid plane, hit tests the last valid tracked plane instead.
     * @param camera
     * @param locHitResults
     * @return
     */
    public Pose getHitPoseOnFloor(Camera camera, List<HitResult> locHitResults)
    {
        Pose hit = null;
        // Same backward search as selectValidPlane, but it returns the hit pose and leaves
        // lastValidTrackedPlane untouched.
        for (ListIterator<HitResult> it = locHitResults.listIterator(locHitResults.size()); it.hasPrevious();) {
            HitResult hit_it = it.previous();
            if (didHitAValidPlane(camera, hit_it)) {
                hit = hit_it.getHitPose();
                break;
            }
        }
        // Falls back to intersecting the camera view with the last accepted floor plane, so a pose
        // can still be found when the current hits miss every valid plane.
        if (hit == null) {
            if (lastValidTrackedPlane != null) {
                hit = ARCaptureUtils.HitTestOnPlane(ArBaseCaptureActivity.this, camera, lastValidTrackedPlane);
            }
        }
        // Recorded even when null, which turns off tap handling in handleEvent until a later call
        // finds a hit again.
        lastHitPoseOnFloor = hit;
        return hit;
    }

    public Room getRoom() {
        return room;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Add a corner at the position of the pose using a MotionEvent
     @param tap
     @param pose
     */

    protected ARCaptureHelper.LastCornerIntention addCorner(MotionEvent tap, Pose pose, OnCornerAddedListener onCornerAddedListener) {
        // Returns LCI_NONE for a tap without an add bit; otherwise returns whatever the capture
        // helper decided, which may add a corner, flag a duplicate, or finish the capture.
        ARCaptureHelper.LastCornerIntention lastCornerIntention = ARCaptureHelper.LastCornerIntention.LCI_NONE;
        if (isAddCornerEvent(tap.getMetaState())) {

            // Final positions are refreshed first so the helper compares the new point with
            // current anchor positions, not with stale ones.
            updateCornerAttributesPositionsWithAnchors();
            lastCornerIntention = captureHelper.getLastCornerIntention(getCaptureCornerAttributes(), getVector3dFromAnchor(pose));
            if (lastCornerIntention == ARCaptureHelper.LastCornerIntention.LCI_ADD_CORNER) {
                logEvent("ARKitCapture::CornerAdded");
                // The anchor is tied to the current floor plane so it follows ARCore's refinements
                // of that plane.
                Anchor anchor = lastValidTrackedPlane.createAnchor(pose);
                anchors.add(anchor);

                // Create a new corner attribute associated to this corner.
                CaptureCornerAttribute captureCornerAttribute = new CaptureCornerAttribute();
                // Door points come in pairs: a door tap after a corner flagged first-of-door
                // closes that door, and any other door tap opens a new one. Example: door, door,
                // door gives first, last, first.
                if (isAddDoorCornerEvent(tap.getMetaState())) {
                    captureCornerAttribute.setIsLastPointOfDoor(false);

                    CaptureCornerAttribute lastCornerAttribute = getLastCornerAttribute();
                    if (lastCornerAttribute != null) {
                        if (lastCornerAttribute.getIsFirstPointOfDoor()) {
                            captureCornerAttribute.setIsLastPointOfDoor(true);
                            logEvent("ARKitCapture::EndDoor");
                        } else {
                            logEvent("ARKitCapture::BeginDoor");
                        }
                    } else {
                        logEvent("ARKitCapture::BeginDoor");
                    }

                    // A door point is always exactly one of first or last; wall corners keep the
                    // attribute's defaults.
                    captureCornerAttribute.setIsFirstPointOfDoor(
                            !captureCornerAttribute.getIsLastPointOfDoor());
                }else {
                    // Only the first three wall corners get their own analytics event.
                    if (captureCornerAttributes.isEmpty()) {
                        logEvent("ARKitCapture::FirstCornerAdded");
                    }else  if (captureCornerAttributes.size() == 1) {
                        logEvent("ARKitCapture::SecondCornerAdded");
                    } else if (captureCornerAttributes.size() == 2) {
                        logEvent("ARKitCapture::ThirdCornerAdded");
                    }
                }

                captureCornerAttribute.setTimeStamp(new Date().getTime());
                // The yaw is only stored when a reading exists. Accuracy maps as (a - 1) / 2:
                // UNRELIABLE 0 gives -0.5, LOW 1 gives 0, MEDIUM 2 gives 0.5, HIGH 3 gives 1.0.
                if (lastYaw != 0) {
                    captureCornerAttribute.setCompassYaw(lastYaw);

                    // Accuracy is an int 0,1,2,3 according to the status constants in SensorManager;
                    // map it to a yaw accuracy value.

                    captureCornerAttribute.setCompassYawAccuracy((lastAccuracy - 1) / 2.);
                }
                // The attribute is appended in the same call as its anchor, which keeps both lists
                // index-aligned.
                captureCornerAttributes.add(captureCornerAttribute);

                anchorToCaptureCornerAttribute.put(anchor, captureCornerAttribute);

                // The listener is called only after the anchor, attribute and map entry all exist,
                // so it sees a consistent state.
                if (onCornerAddedListener != null) {
                    onCornerAddedListener.onCornerAdded(this, anchor, captureCornerAttribute);
                }
            } else  if (lastCornerIntention == ARCaptureHelper.LastCornerIntention.LCI_FINISH_CAPTURE) {
                // The helper judged the tap to be closing the room, so the capture is completed at
                // once.
                terminate();
            }
        }
        return lastCornerIntention;
    }

    /**
     * Removes the most recent corner from all three collections; it does nothing when there are
     * none. The listener sees the corner before removal and is notified again afterwards.
     */
    protected void undo(WillRemoveCornerListener willRemoveCornerListener) {
        int anchorsSize = anchors.size();
        int idx_c = anchorsSize - 1;
        if (idx_c > -1) {
            Anchor last = anchors.get(idx_c);
            CaptureCornerAttribute attribute = captureCornerAttributes.get(idx_c);
            if (willRemoveCornerListener != null) {
                willRemoveCornerListener.willRemoveCorner(ArBaseCaptureActivity.this, last, attribute);
            }
            // Detached before being dropped from the lists so ARCore stops tracking it.
            last.detach();
            anchorToCaptureCornerAttribute.remove(last);
            // Both lists lose the same index, so they stay aligned.
            captureCornerAttributes.remove(idx_c);
            anchors.remove(idx_c);
            if (willRemoveCornerListener != null) {
                willRemoveCornerListener.hasRemovedCorner(ArBaseCaptureActivity.this);
            }
        }
    }

    /**
     * Copies the current corners into native vectors and asks the capture helper for cover-angle
     * info; on mismatched lists it offers a reset instead.
     */
    protected void updateTransientRoomData()  {
        // Only the dialog runs on the UI thread; pressing OK queues a reset tap rather than
        // resetting directly.
        if (anchors.size() != captureCornerAttributes.size()) {
            // The reset is queued as a reset tap, so handleEvent runs it on the thread that
            // handles taps rather than on the UI thread.
            runOnUiThread(() -> {
                AlertDialogFragment fragment = new AlertDialogFragment();
                fragment.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {
                        resetCapture();
                    }
                });
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.ResetCapture));
                args.putString("OK", getString(R.string.OK));
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), null);
            });
            return;
        }

        // Copy the anchor positions and door flags into the native vectors.
        int anchorsSize = anchors.size();

        // The vectors are cleared and reserved to the corner count, then filled in anchor order so
        // index i of shape and of the door flags describe the same corner before
        // computeCoverAngleInfo reads them.
        isDoorBeginningList.clear();
        isDoorBeginningList.reserve(anchorsSize);

        shape.clear();
        shape.reserve(anchorsSize);

        // Positions are read from the anchors each time because ARCore may have moved them since
        // they were placed.
        for (int i = 0; i < anchorsSize; i++) {
            Anchor anchor = anchors.get(i);
            CaptureCornerAttribute attribute = captureCornerAttributes.get(i);
            final Vector3d pos = new Vector3d(anchor.getPose().tx(), anchor.getPose().ty(), anchor.getPose().tz());
            shape.add(pos);
            isDoorBeginningList.add(attribute.getIsFirstPointOfDoor());
        }

        // Update cover angle
        captureHelper.computeCoverAngleInfo(anchorsSize, shape, isDoorBeginningList);
    }

    /**
     * Builds a synthetic tap at the screen centre whose meta state is META_STATE_RESET, which
     * handleEvent turns into reInitOnGLThread.
     */
    public void resetCapture() {
        MotionEvent tap = MotionEvent.obtain(
                0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_RESET);

        // offer does not block; if 16 taps are already queued, this reset is dropped.
        queuedSingleTaps.offer(tap);
    }

    /**
     * Both sensors are needed because getRotationMatrix combines gravity and the magnetic field.
     */
    private void initCompass() {
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the two sensors registered in initCompass are expected; other types are ignored.
        final int type = event.sensor.getType();
        float[] data;
        if (type == Sensor.TYPE_ACCELEROMETER) {
            data = lastAccelerometerData;
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            data = lastMagneticData;
        } else {
            // we should not be here.
            return;
        }
        // Only x, y and z are copied into the buffer for this sensor type; the other buffer keeps
        // its last reading.
        System.arraycopy(event.values, 0, data, 0, 3);

        // The orientation is rebuilt from the latest reading of both sensors; index 0 of the
        // result is the azimuth around the vertical axis.
        SensorManager.getRotationMatrix(rMatrix, iMatrix, lastAccelerometerData, lastMagneticData);
        SensorManager.getOrientation(rMatrix, mOrientation);

        lastYaw = mOrientation[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Kept for addCorner, which converts it into the yaw accuracy of each new corner.
        lastAccuracy = accuracy;
    }

    /**
     * The dialog is posted to the UI thread, so this may be called from a worker thread. OK leaves
     * for classic capture; any dismissal notifies the listener.
     */
    @WorkerThread
    public void inviteToClassicCapture(ToClassicCaptureOnDismissListener listener) {
        runOnUiThread(() -> {
            Bundle args = new Bundle();
            args.putString("Title", getString(R.string.CaptureFallbackAlertTitle));
            args.putString("Message",
                    getString(R.string.CaptureFallbackAlertMessage));
            args.putString("OK", getString(R.string.OK));
            args.putString("Cancel", getString(R.string.Cancel));

            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setArguments(args);
            dialog.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    super.onOk();
                    switchToOldCapture();
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }

            });
            dialog.show(getSupportFragmentManager(), null);
        }, true);
    }

    /**
     * Returns to the caller with RESULT_CANCELED plus a flag asking it to launch classic capture
     * with the same room, after logging which subclass requested it.
     */
    protected void switchToOldCapture() {
        AnalyticsLogger.EventWithProperties event = new AnalyticsLogger.EventWithProperties();
        event.setEventName( "ARKitCapture::SwitchToOldCapture" );

        MapStringString properties = new MapStringString();
        // getTag lets analytics tell which subclass triggered the fallback.
        properties.put("Caller", getTag());
        event.setProperties(properties);
        AnalyticsLogger.Get().logEventWithProperties(event);

        Intent resultIntent  = new Intent();
        resultIntent.putExtra(EXTRA_ACTION_LAUNCH_MAGICPLAN_CAPTURE_SERIALIZABLE,
                true);
        resultIntent.putExtra(EXTRA_ROOM_SERIALIZABLE, room);

        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * Unlike the invitation, the negative button deletes the room: it finishes with
     * RESULT_CANCELED and no extras, so the caller gets no classic-capture flag.
     */
    public void forceToClassicCaptureWithReason(String title, String message, ToClassicCaptureOnDismissListener listener) {
        runOnUiThread(() -> {
            Bundle args = new Bundle();
            args.putString("Title", title);
            args.putString("Message",
                    message);
            args.putString("OK", getString(R.string.OK));
            args.putString("Cancel", getString(R.string.Delete_Room));

            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setArguments(args);
            dialog.setListener(new AlertDialogFragment.Listener() {
                @Override
                public void onOk() {
                    super.onOk();
                    switchToOldCapture();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }

            });
            dialog.show(getSupportFragmentManager(), null);
        });
    }

    /**
     * Display a message popup.
     */
    public abstract void showMessagePopup(String message);
    public abstract boolean isMessagePopupVisible();
    public abstract void hideMessagePopup();

    /**
     * Uses the standard fallback title and message.
     */
    public void forceToClassicCapture(ToClassicCaptureOnDismissListener listener) {
        forceToClassicCaptureWithReason(getString(R.string.CaptureFallbackAlertTitle),
                getString(R.string.CaptureFallbackAlertMessage),
                listener);
    }

    /**
     * Lets callers react when the fallback dialog closes, whichever button was chosen.
     */
    public interface ToClassicCaptureOnDismissListener {
        void onDismiss();
    }

    /**
     * Only delegates to the superclass; no capture state is rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public abstract String getTag();

    public void setDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    public float[] getProjectionMatix() {
        return projectionMatrix;
    }
    public float[] getViewMatrix() { return viewMatrix; }

    public ARCaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /**
     * Returns the live list, not a copy, so external changes affect the capture directly.
     */
    public ArrayList<Anchor> getAnchors() {
        return anchors;
    }

    public CaptureCornerAttributes getCaptureCornerAttributes() {
        return captureCornerAttributes;
    }

    public HashMap<Anchor, CaptureCornerAttribute> getAnchorToCaptureCornerAttribute() {
        return anchorToCaptureCornerAttribute;
    }

    /**
     * Null until a floor hit is found and again after any lookup that finds none.
     */
    public Pose getLastHitPoseOnFloor() {
        return lastHitPoseOnFloor;
    }

    /**
     * Implemented by subclasses to say whether their AR session can survive a pause.
     */
    public abstract boolean supportsArSessionResume();

    public boolean isTrackingPlane() {
        return isTrackingPlane;
    }

    public boolean isTrackingPlaneTooClose() {
        return isTrackingPlaneTooClose;
    }

    public boolean isTrackingPlaneTooFar() {
        return isTrackingPlaneTooFar;
    }

    public ARCoreSession getARSession() {
        return arSession;
    }

    /**
     * Bitwise test, so it is true for meta states 1, 16 and 17.
     */
    public static boolean isAddCornerEvent(int metaState) {
        return (metaState & META_STATE_ADD_CORNER) != 0;
    }
    /**
     * Exact equality, so a tap carrying both add bits (17) counts as a wall corner.
     */
    public static boolean isAddDoorCornerEvent(int metaState) {
        return (metaState == META_STATE_ADD_DOOR_CORNER);
    }
    public static boolean isAddWallCornerEvent(int metaState) {
        return (metaState == META_STATE_ADD_WALL_CORNER);
    }
    /**
     * Done, reset and undo also use exact equality, so a meta state with any extra bit set matches
     * none of them.
     */
    public static boolean isDoneEvent(int metaState) {
        return (metaState == META_STATE_DONE);
    }
    public static boolean isResetEvent(int metaState) {
        return (metaState == META_STATE_RESET);
    }
    public static boolean isUndoEvent(int metaState) {
        return (metaState == META_STATE_UNDO);
    }

    public abstract void showInitOrWarningMessage(List<String> listString);

    public abstract void onInitialXPositionChanged(float xThin);

    /**
     * Called after a corner's anchor and attribute have both been stored.
     */
    interface OnCornerAddedListener {
        void onCornerAdded(ArBaseCaptureActivity activity, Anchor anchor, CaptureCornerAttribute captureCornerData);
    }

    /**
     * willRemoveCorner runs while the corner is still in the lists, and hasRemovedCorner runs
     * after it has been removed.
     */
    interface WillRemoveCornerListener {
        void willRemoveCorner(ArBaseCaptureActivity activity, Anchor anchor, CaptureCornerAttribute captureCornerData);
        void hasRemovedCorner(ArBaseCaptureActivity activity);
    }

}
