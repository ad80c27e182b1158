/*
 * Holds fixed AR capture tuning values behind static getters. It also shows a custom toast near
 * the top of the screen, kept visible by showing it again and again. Finally, it builds a pose
 * where a ray from the screen centre meets a detected ARCore plane. The hit test reads the screen
 * size and matrices from the capture activity, passes camera and plane data to
 * ARCaptureHelper.Intersection, and orients the result like the plane. Calls share no state, since
 * every field is a constant.
 */
package com.evravio.magicplan.ui.arcapture.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.ar.core.Camera;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.ARCaptureHelper;
import com.evravio.magicplan.core.swig.Quaterniond;
import com.evravio.magicplan.core.swig.Vector2f;
import com.evravio.magicplan.core.swig.Vector3d;
import com.evravio.magicplan.core.swig.Vector3f;
import com.evravio.magicplan.ui.arcapture.activities.ArBaseCaptureActivity;

public class ARCaptureUtils {
    /**
     * These constants are read only through the getters below; nothing else in this class uses
     * them directly.
     */
    private static final float maxDistanceFromCameraToPlane = 1.8f;
    private static final float minDistanceFromCameraToPlane = 0.8f;
    private static final float reasonableThresholdInDeltaFromLastValidPlane = 0.04f;
    private static final long magicplanCapureAimAtYourFeetDisplayPeriodInSeconds = 10;
    private static final long magicplanCapureFallbackTimeIntervalInSeconds = 30;
    private static final float lightVeryLowIntensityThreshold = 0.1f;
    private static final float lightLowIntensityThreshold = 0.4f;
    private static final float nearClip = 0.1f;
    private static final float farClip = 100f;

    private static final float strokeDrawDistance = 0.125f;




    public static float getMaxDistanceFromCameraToPlane() { return maxDistanceFromCameraToPlane; }
    public static float getMinDistanceFromCameraToPlane() { return minDistanceFromCameraToPlane; }
    public static float getReasonableThresholdInDeltaFromLastValidPlane() { return reasonableThresholdInDeltaFromLastValidPlane; }
    public static long getMagicplanCapureAimAtYourFeetDisplayPeriodInSeconds() { return magicplanCapureAimAtYourFeetDisplayPeriodInSeconds; }
    public static long getMagicplanCapureFallbackTimeIntervalInSeconds() { return magicplanCapureFallbackTimeIntervalInSeconds; }
    public static float getLightVeryLowIntensityThreshold() { return lightVeryLowIntensityThreshold; }
    public static float getLightLowIntensityThreshold() { return lightLowIntensityThreshold; }
    public static float getNearClip() { return nearClip; }
    public static float getFarClip() { return farClip; }
    public static float getStrokeDrawDistance() { return strokeDrawDistance; }


    /**
     * Precondition: context must be an Activity, or the cast throws ClassCastException. Each call
     * inflates a fresh layout and builds a new Toast, so calls never share views.
     */
    private static void showCustomToast(Context context, @StringRes int messageResId) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_toast_arcapture, null);

        TextView text = layout.findViewById(R.id.message);
        text.setText(messageResId);

        Toast toast = new Toast(context);
        // Pinned to the top edge and pushed 400 pixels down from it.
        toast.setGravity(Gravity.TOP, 0, 400);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Shows the toast at once, then again on each one-second timer tick and at finish. The message
     * stays up for about the 5000 ms window plus the last toast's short duration. No reference to
     * the timer is kept, so once started it runs to the end, and the context must stay a usable
     * Activity for that whole time.
     */
    public static void DisplayToast(Context context, @StringRes int messageResId) {
        showCustomToast(context, messageResId);

        // Re-show the toast every second for 5 seconds to keep it on screen longer
        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {showCustomToast(context, messageResId);}
            public void onFinish() {showCustomToast(context, messageResId);}
        };
        toastCountDown.start();
    }





    /**
     * Builds the camera rotation in (w, x, y, z) order and casts a ray through the activity's
     * centre point using its screen size, projection and view matrices. The ray origin, the
     * plane's centre point and its rotation go to ARCaptureHelper.Intersection.
     */
    public static Pose HitTestOnPlane(ArBaseCaptureActivity activity, Camera camera, Plane plane) {
        Pose pose = camera.getPose();

        Quaterniond cameraRotationQuaterniond = new Quaterniond(pose.qw(), pose.qx(), pose.qy(), pose.qz());

        Vector3f rayOrigin = Ray.GetWorldCoords(new Vector2f(activity.getCenterX(), activity.getCenterY()), activity.getScreenWidth(), activity.getScreenHeight(), activity.getProjectionMatix(), activity.getViewMatrix());
        Vector3d ray0 = new Vector3d(rayOrigin.x(), rayOrigin.y(), rayOrigin.z());

        Vector3d planeNormalPoint = new Vector3d(plane.getCenterPose().tx(), plane.getCenterPose().ty(), plane.getCenterPose().tz());

        Quaterniond planeRotation = new Quaterniond(plane.getCenterPose().qw(), plane.getCenterPose().qx(), plane.getCenterPose().qy(), plane.getCenterPose().qz());

        Vector3d intersection = ARCaptureHelper.Intersection(planeNormalPoint, planeRotation , ray0, cameraRotationQuaterniond);
        // The double intersection coordinates are narrowed to float, and this pose carries
        // translation only.
        Pose hitPose = Pose.makeTranslation((float)intersection.x(), (float)intersection.y(), (float)intersection.z());
        Pose eigenVec = plane.getCenterPose().extractRotation();
        // Composing a pure translation with the plane's rotation-only pose keeps the position at
        // the intersection and gives the result the plane's orientation. For example, a hit on a
        // floor plane yields a pose whose axes match the floor's.
        return hitPose.compose(eigenVec);
    }
}
