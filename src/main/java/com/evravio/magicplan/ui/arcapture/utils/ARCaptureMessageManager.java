package com.evravio.magicplan.ui.arcapture.utils;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.arcapture.activities.ArBaseCaptureActivity;

import java.util.BitSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Gathers warnings from every AR frame into warningStatus. A timer thread turns them into help
 * messages in the activity's popup.
 */
public class ARCaptureMessageManager {

    private final static String TAG = ARCaptureMessageManager.class.getSimpleName();

    // enum of all possible warnings
    enum WarningType {
        NONE,
        CAMERA_PAUSED,
        CAMERA_STOPPED,
        PLANE_NOT_FOUND,
        PLANE_TOO_CLOSE_FROM_CAMERA,
        PLANE_TOO_FAR_FROM_CAMERA,
        LIGHTING_IS_LOW,
        LIGHTING_IS_VERY_LOW,
        COUNT
    }

    // period of the helper update timer, in seconds
    private static float helpEveryInSeconds = 3.0f;
    private Timer mTimer;


    // this field is used to display help message coming from different usecases:
    // - user instruction (aim at your feet etc..)
    // - insights (light very low etc..)
    private BitSet warningStatus = new BitSet(WarningType.COUNT.ordinal());
    private Vector<String> warnings = new Vector<String>(WarningType.COUNT.ordinal());

    /**
     * True while the popup shows this manager's warnings. It may then be overwritten or hidden,
     * but a popup shown by someone else is left alone.
     */
    private boolean showedMessage = false; //known dirtyness

    /**
     * Number of timer ticks during which the current warnings are kept unchanged. 6.0 / 3.0 gives
     * 2 ticks, about 6 seconds.
     */
    private int nbUpdateToSkip = 0;

    private boolean didShowFirstCornerMessage = false;
    private boolean didShowSecondCornerMessage = false;
    /**
     * Sum of |tx| over frames until the activity is initialized. Setting it to -1 afterwards stops
     * the summing.
     */
    private float currentXTranslationSum = 0.0f;

    private ArBaseCaptureActivity activity;

    public ARCaptureMessageManager(ArBaseCaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * The null check stops repeated resumes from scheduling twice. The first tick comes after 1 s,
     * then every 3 s, on the Timer thread, which is why UI work goes through runOnUiThread.
     */
    public void onResume() {
        if (mTimer == null) {
            // helper is always updated, this functionality is just about putting
            // the most valuable to display at that moment
            this.mTimer = new Timer();
            this.mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateHelper();
                }
            }, (long)1000f, (long)(helpEveryInSeconds * 1000));
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped and onResume makes a new one.
     */
    public void onPause() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        stopPresentMagicPlanCaptureTimer();
    }

    /**
     * This method is always called, because it is used for two things:
     * - help display (multiple types of help)
     * - state check (save current camera state and important information about ARCore data, light conditions)
     * The help display will be updated from this thread and from user interaction already.
     *
     * @param frame of AR
     */
    public void onARFrameUpdate(Frame frame) {
        // Called for each frame. It only records state, and updateHelper reads that state later
        // from the timer thread.
        final Camera camera = frame.getCamera();
        Pose pose = activity.getLastHitPoseOnFloor();
        boolean hasLastHitPose = pose != null;

        warningStatus.set( WarningType.CAMERA_PAUSED.ordinal(), camera.getTrackingState() == TrackingState.PAUSED);
        warningStatus.set( WarningType.CAMERA_STOPPED.ordinal(), camera.getTrackingState() == TrackingState.STOPPED);

        // The plane warnings only apply when there is no last floor hit pose.
        warningStatus.set( WarningType.PLANE_NOT_FOUND.ordinal(), !hasLastHitPose && !activity.isTrackingPlane() );
        warningStatus.set(WarningType.PLANE_TOO_CLOSE_FROM_CAMERA.ordinal(),
                !hasLastHitPose && activity.isTrackingPlaneTooClose());
        warningStatus.set( WarningType.PLANE_TOO_FAR_FROM_CAMERA.ordinal(),
                !hasLastHitPose && activity.isTrackingPlaneTooFar());

        LightEstimate lightEstimate = frame.getLightEstimate();
        // Low light is ignored once a floor hit pose exists. Very low light is not. Both need a
        // VALID estimate.
        warningStatus.set(WarningType.LIGHTING_IS_LOW.ordinal(),
                !hasLastHitPose && lightEstimate.getState() == LightEstimate.State.VALID &&
                        lightEstimate.getPixelIntensity() < ARCaptureUtils.getLightLowIntensityThreshold());
        warningStatus.set( WarningType.LIGHTING_IS_VERY_LOW.ordinal(),
                lightEstimate.getState() == LightEstimate.State.VALID &&
                        lightEstimate.getPixelIntensity() < ARCaptureUtils.getLightVeryLowIntensityThreshold());

        // A negative value means initialization is done, so no more distance is added.
        if(currentXTranslationSum >= 0) {
            currentXTranslationSum += Math.abs(camera.getDisplayOrientedPose().tx());
        }
    }

    /**
     * Builds the help messages from the current warning status and shows or hides them.
     * Also starts the timer inviting the user to switch to classic capture while no plane is tracked.
     */
    private void updateHelper() {
        if (activity == null || activity.getARSession().isInvalid()) {
            return;
        }

        // nbUpdateToSkip allows to delay the next calls of this method
        // It keeps for instance the ResetCapture message on screen instead of
        // removing it immediately.
        if(nbUpdateToSkip == 0) {
            // empty warnings vector
            warnings.clear();

            // A stopped camera forces the switch to classic capture on every tick while the flag
            // holds.
            if (warningStatus.get(WarningType.CAMERA_STOPPED.ordinal())) {
                forceToSwitchToClassicCapture(); //is there something to display regarding this error ?
            }

            //Display this message is the camera is paused or tracking have not yet found a plan or is to far
            if (warningStatus.get( WarningType.CAMERA_PAUSED.ordinal())
                    || warningStatus.get( WarningType.PLANE_NOT_FOUND.ordinal() )
                    || warningStatus.get( WarningType.PLANE_TOO_FAR_FROM_CAMERA.ordinal() ) ) {
                // Started only if not already running, so the fallback invite comes only after the
                // condition has lasted the full interval. Any clear tick cancels it.
                startPresentMagicPlanCaptureTimer();
            } else {
                stopPresentMagicPlanCaptureTimer();
            }

            if (warningStatus.get( WarningType.PLANE_TOO_FAR_FROM_CAMERA.ordinal() )) {
                warnings.add(activity.getResources().getString(R.string.AimAtYourFeet));
            }

            if (warningStatus.get(WarningType.PLANE_NOT_FOUND.ordinal())) {
                warnings.add(activity.getResources().getString(R.string.KeepDotInside));
                warnings.add(activity.getResources().getString(R.string.AimAtYourFeet));
            }

            if (warningStatus.get(WarningType.PLANE_TOO_CLOSE_FROM_CAMERA.ordinal())) {
                warnings.add(activity.getResources().getString(R.string.DoNotAimAtTables));
            }


            if (warningStatus.get(WarningType.LIGHTING_IS_LOW.ordinal())) {
                warnings.add(activity.getResources().getString(R.string.TurnOnTheLights));
            }

            // Very low light resets the capture and replaces every warning with ResetCapture, held
            // for 2 ticks. The first-corner flag is cleared so the starting message can show
            // again.
            if (warningStatus.get( WarningType.LIGHTING_IS_VERY_LOW.ordinal()) && activity.isInitialized()) {
                activity.resetCapture();

                warnings.clear();
                warnings.add(activity.getResources().getString(R.string.ResetCapture));
                nbUpdateToSkip = (int) Math.floor(6.0 / helpEveryInSeconds);
                // override ResetCapture with Init help message coz capture has started over
                didShowFirstCornerMessage =false;
            }
/*-----------------------------------------------------------------------------
   Guide pour déplacer le point lors de la 1er capture
------------------------------------------------------------------------------*/

            // didShowFirstCornerMessage is here to have one shot initialisation message
            if( !didShowFirstCornerMessage && activity.isInitialized() && activity.getAnchors().size() == 0 && warnings.size() == 0){
                // Shown only when no other warning is pending. The skip count keeps it up for
                // about 6 s.
                didShowFirstCornerMessage=true;
                warnings.add(activity.getResources().getString(R.string.FirstCaptureAimAtCorner));
                nbUpdateToSkip = (int) Math.floor(6.0 / helpEveryInSeconds);
            }


            // didShowSecondCornerMessage is here to have one shot second corner message
            if (!didShowSecondCornerMessage && activity.isInitialized() && activity.getAnchors().size() == 1 && warnings.size() == 0){
                didShowSecondCornerMessage=true;
                warnings.add(activity.getResources().getString(R.string.CaptureSecondCorner));
                nbUpdateToSkip = (int) Math.floor(6.0 / helpEveryInSeconds);
            }


        } else {
            // Keeps the held warnings, but clears a corner message early once the anchor it asks
            // for is placed.
            nbUpdateToSkip = nbUpdateToSkip - 1;

            if (warnings.size() == 1) {
                if (warnings.elementAt(0).equals(activity.getResources().getString(R.string.FirstCaptureAimAtCorner)) && activity.getAnchors().size() > 0) {
                    warnings.clear();
                    nbUpdateToSkip = 0;
                } else if (warnings.elementAt(0).equals(activity.getResources().getString(R.string.CaptureSecondCorner)) && activity.getAnchors().size() > 1) {
                    warnings.clear();
                    nbUpdateToSkip = 0;
                }
            }
        }
        // Show only when there are warnings and the popup is either already ours or not visible.
        if (warnings.size() > 0 && (showedMessage || !activity.isMessagePopupVisible())) {
            showedMessage = true;
            final Vector<String> shownWarnings = new Vector<String>(warnings);
            activity.runOnUiThread(() -> {
                activity.showMessagePopup(join(shownWarnings));
                activity.showInitOrWarningMessage(shownWarnings);
            });

        } else if (warnings.size() == 0 && showedMessage && activity.isMessagePopupVisible()) {
            showedMessage = false;
            activity.runOnUiThread(() -> {
                activity.hideMessagePopup();
            });

        }


        // Let the activity know about the trip distance.
        if(!activity.isInitialized()) {
            // Reports the distance while not initialized. After that, -1 stops further summing.
            activity.runOnUiThread(() -> activity.onInitialXPositionChanged(currentXTranslationSum));
        } else {
            currentXTranslationSum = -1.0f;
        }
    }

    // joins the warnings into one message, one warning per line
    private String join(Vector<String> warnings) {
        // Initial capacity assumes about 60 characters per warning.
        StringBuilder sb = new StringBuilder(warnings.size() * 60);

        for (String warning : warnings) {
            if (sb.length() > 0) {
                sb.append("\n");
            }

            sb.append(warning);
        }
        return sb.toString();
    }

    // invites the user to switch to classic capture if AR capture cannot be used for a while
    private Timer presentMagicPlanCaptureTimer;

    /**
     * One-shot timer. The null check keeps each tick from restarting the countdown.
     */
    private void startPresentMagicPlanCaptureTimer() {
        if (presentMagicPlanCaptureTimer == null) {
            presentMagicPlanCaptureTimer = new Timer();
            presentMagicPlanCaptureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    inviteToSwitchToClassicCapture();
                }
            }, ARCaptureUtils.getMagicplanCapureFallbackTimeIntervalInSeconds() * 1000L);
        }
    }

    private void stopPresentMagicPlanCaptureTimer() {
        if (presentMagicPlanCaptureTimer != null) {
            presentMagicPlanCaptureTimer.cancel();
            presentMagicPlanCaptureTimer = null;
        }
    }

    protected void inviteToSwitchToClassicCapture() {
        // Accepting the invite also stops the timer through the callback.
        activity.inviteToClassicCapture(() -> stopPresentMagicPlanCaptureTimer());
    }

    protected void forceToSwitchToClassicCapture() {
        activity.forceToClassicCapture(()-> stopPresentMagicPlanCaptureTimer());
    }
}
