package com.evravio.magicplan.ui.arcapture.utils;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.arcapture.activities.ArBaseCaptureActivity;
import com.evravio.magicplan.util.Preferences;

/**
 * ARCore session wrapper
 */
public class ARCoreSession {
    private static final String TAG = "ARCoreSession";

    private ArBaseCaptureActivity activity;
    private Session session;
    private DisplayRotationHelper displayRotationHelper;
    /**
     * Starts true so the first requestInstall may prompt the user. After INSTALL_REQUESTED it is
     * false, so the next call cannot prompt again.
     */
    private boolean mUserRequestedInstall = true;

    /**
     * Create an ARCore session and helper
     * @param activity - The ARCapture Activity
     */
    public void onCreate(ArBaseCaptureActivity activity) {
        this.activity = activity;
        displayRotationHelper = new DisplayRotationHelper(activity);
    }

    /**
     * Called upon resume of the activity. Check to see if Play Services for AR is available
     * It also checks to see if we have camera permissions
     * @return - if ARCore session can be created
     */
    public boolean onResume() {
        // Ensure that Google Play Services for AR and ARCore device profile data are
        // already installed and up to date.
        boolean canResumeArCore = true;
        // Without camera permission no session is created, and this method returns false.
        if (CameraPermissionHelper.hasCameraPermission(activity)) {
            try {
                // The session is created only once and reused on later resumes.
                if (session == null) {
                    // INSTALL_REQUESTED leaves the session null. The install flow pauses the
                    // activity, so onResume runs again and retries.
                    switch (ArCoreApk.getInstance().requestInstall(activity, mUserRequestedInstall)) {
                        case INSTALLED:
                            // Success - Creates a new ARCore session.
                            session = new Session(activity);

                            Config config = new Config(session);
                            if (!session.isSupported(config)) {
                                session.close();
                                session = null;
                                forceExit();
                                break;
                            }
                            session.configure(config);

                            break;
                        case INSTALL_REQUESTED:
                            // Ensures next invocation of requestInstall() will either return
                            // INSTALLED or throw an exception.
                            mUserRequestedInstall = false;
                            break;
                    }
                }
            } catch (UnavailableUserDeclinedInstallationException e) {
                forceExit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Request the camera permission
            CameraPermissionHelper.requestCameraPermission(activity);
        }

        // Every failure path above leaves the session null, which makes the result false.
        if (session == null) {
            canResumeArCore = false;
        }

        // Resumes only when the activity allows it, so a created session may be returned
        // unresumed. CameraNotAvailableException is logged, and the method then returns false.
        if (canResumeArCore && activity.supportsArSessionResume()) {
            try {
                session.resume();
            } catch (CameraNotAvailableException e) {
                e.printStackTrace();
                canResumeArCore = false;
            }
        }

        // The rotation helper is resumed even when no session exists.
        displayRotationHelper.onResume();
        return canResumeArCore;
    }

    /**
     * ARCore can't be used (installation declined or configuration not supported)
     * Switch to Classic Capture Activity
     */
    private void forceExit() {
        // The flag is stored before switching to classic capture.
        Preferences.setBoolean(activity, "use_dark_room_capture", true);
        activity.forceToClassicCaptureWithReason(
                activity.getString(R.string.UserCancelARCoreApkInstall),
                activity.getString(R.string.UserCancelARCoreApkInstallMessage),
                null);
    }

    /**
     * Called from the lifecycle of the activity, pause the arcore session when activity is paused
     */
    public void onPause() {
        // Uses the same condition as onResume, so only a session that could have been resumed is
        // paused.
        if(session != null && activity.supportsArSessionResume()) {
            session.pause();
        }
        displayRotationHelper.onPause();
    }

    /**
     * Called during the activity's life cycle, call the display rotation helper
     * @param width - surface width
     * @param height - surface height
     */
    public void onSurfaceChanged(int width, int height) {
        displayRotationHelper.onSurfaceChanged(width, height);
    }

    /**
     * Called during the lifecycle, check if the display rotation helper needs updating - rotation has changed
     */
    public void updateIfNeeded() {
        displayRotationHelper.updateSessionIfNeeded(getSession());
    }

    public Session getSession() {
        return session;
    }

    public boolean isInvalid() { return session == null; }
    public boolean isValid() { return session != null; }
}
