// Stand-in, under Robolectric, for ARCore's device side (com.google.ar.core: its Session, Frame, Camera,
// Plane, HitResult and Anchor wrap libarcore_sdk_c and Google Play Services for AR, which no JVM can load):
// one plain device with AR installed, whose camera tracks at the pose it is given, above one tracked floor
// plane; a hit test meets the floor where the screen point's ray crosses it, and anchors keep their pose.
package com.evravio.magicplan.shadows;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.google.ar.core.Anchor;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ShadowArCore {
    /** The camera's vertical field of view. */
    private static final double VERTICAL_FOV_RADIANS = Math.toRadians(60);

    private static Pose cameraPose = Pose.makeTranslation(0f, 1.4f, 0f);
    private static float floorHeight = 0f;
    private static long nextHandle = 1;

    /** Holds the device so that its camera is at this pose (ARCore's world: y up, the camera looks along -z). */
    public static void setCameraPose(Pose pose) {
        cameraPose = pose;
    }

    private static <T> T create(Class<T> type) {
        T object = ReflectionHelpers.callConstructor(type);
        ReflectionHelpers.setField(object, "nativeHandle", nextHandle++);
        return object;
    }

    /** ARCore's installer (ArCoreApkImpl): AR is installed on this device. */
    @Implements(className = "com.google.ar.core.l", isInAndroidSdk = false)
    public static class ShadowArCoreApkImpl {
        @Implementation
        protected ArCoreApk.InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
            return ArCoreApk.InstallStatus.INSTALLED;
        }
    }

    @Implements(value = Session.class, isInAndroidSdk = false)
    public static class ShadowSession {
        @RealObject private Session realSession;
        private Context context;
        private int viewportWidth;
        private int viewportHeight;
        private final List<Anchor> newAnchors = new ArrayList<>();
        private Plane floor;

        @Implementation
        protected void __constructor__(Context context) {
            this.context = context;
        }

        @Implementation
        protected boolean isSupported(Config config) {
            return true;
        }

        @Implementation
        protected void configure(Config config) {
        }

        @Implementation
        protected void resume() {
        }

        @Implementation
        protected void pause() {
        }

        @Implementation
        protected void setDisplayGeometry(int rotation, int width, int height) {
            viewportWidth = width;
            viewportHeight = height;
        }

        /** The camera's latest image: its pose now, the floor, and the anchors made since the last one. */
        @Implementation
        protected Frame update() {
            if (floor == null) {
                floor = create(Plane.class);
                ShadowPlane plane = Shadow.extract(floor);
                plane.session = this;
            }
            Frame frame = create(Frame.class);
            ShadowFrame shadowFrame = Shadow.extract(frame);
            shadowFrame.session = this;
            shadowFrame.camera = create(Camera.class);
            // What is not stood in below (light estimate, timestamp, matrices) reads ARCore's natives, which answer 0
            ReflectionHelpers.setField(frame, "session", realSession);
            ReflectionHelpers.setField(shadowFrame.camera, "session", realSession);
            ((ShadowCamera) Shadow.extract(shadowFrame.camera)).pose = cameraPose;
            shadowFrame.updatedAnchors = new ArrayList<>(newAnchors);
            newAnchors.clear();
            return frame;
        }

        @Resetter
        public static void reset() {
            cameraPose = Pose.makeTranslation(0f, 1.4f, 0f);
            floorHeight = 0f;
        }

        int[] viewport() {
            if (viewportWidth > 0 && viewportHeight > 0) {
                return new int[] {viewportWidth, viewportHeight};
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new int[] {metrics.widthPixels, metrics.heightPixels};
        }
    }

    @Implements(value = Frame.class, isInAndroidSdk = false)
    public static class ShadowFrame {
        private ShadowSession session;
        private Camera camera;
        private List<Anchor> updatedAnchors = Collections.emptyList();

        @Implementation
        protected Camera getCamera() {
            return camera;
        }

        @Implementation
        protected Collection<Anchor> getUpdatedAnchors() {
            return updatedAnchors;
        }

        /** The floor where the ray through this screen point (a pinhole camera) meets it, if it does. */
        @Implementation
        protected List<HitResult> hitTest(float x, float y) {
            List<HitResult> hits = new ArrayList<>();
            int[] viewport = session.viewport();
            double focal = viewport[1] / 2.0 / Math.tan(VERTICAL_FOV_RADIANS / 2);
            float[] ray = {(float) ((x - viewport[0] / 2.0) / focal), (float) (-(y - viewport[1] / 2.0) / focal), -1f};
            Pose pose = ((ShadowCamera) Shadow.extract(camera)).pose;
            float[] direction = pose.rotateVector(ray);
            if (direction[1] >= 0) {
                return hits;
            }
            float distance = (floorHeight - pose.ty()) / direction[1];
            HitResult hit = create(HitResult.class);
            ShadowHitResult shadowHit = Shadow.extract(hit);
            shadowHit.pose = Pose.makeTranslation(pose.tx() + distance * direction[0], floorHeight, pose.tz() + distance * direction[2]);
            shadowHit.trackable = session.floor;
            hits.add(hit);
            return hits;
        }
    }

    @Implements(value = Camera.class, isInAndroidSdk = false)
    public static class ShadowCamera {
        private Pose pose;

        @Implementation
        protected TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }

        @Implementation
        protected Pose getPose() {
            return pose;
        }

        @Implementation
        protected Pose getDisplayOrientedPose() {
            return pose;
        }
    }

    /** Trackables (here the floor) are tracked; anchors made on them keep their pose. */
    @Implements(className = "com.google.ar.core.TrackableBase", isInAndroidSdk = false)
    public static class ShadowTrackableBase {
        ShadowSession session;

        @Implementation
        protected Anchor createAnchor(Pose pose) {
            Anchor anchor = create(Anchor.class);
            ((ShadowAnchor) Shadow.extract(anchor)).pose = pose;
            session.newAnchors.add(anchor);
            return anchor;
        }
        @Implementation
        protected TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }
    }

    /** The floor: horizontal, tracked, centred under the world origin. */
    @Implements(value = Plane.class, isInAndroidSdk = false)
    public static class ShadowPlane extends ShadowTrackableBase {
        @Implementation
        protected TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }

        @Implementation
        protected Pose getCenterPose() {
            return Pose.makeTranslation(0f, floorHeight, 0f);
        }
    }

    @Implements(value = HitResult.class, isInAndroidSdk = false)
    public static class ShadowHitResult {
        private Pose pose;
        private Trackable trackable;

        @Implementation
        protected Pose getHitPose() {
            return pose;
        }

        @Implementation
        protected Trackable getTrackable() {
            return trackable;
        }
    }

    @Implements(value = Anchor.class, isInAndroidSdk = false)
    public static class ShadowAnchor {
        private Pose pose;
        private TrackingState state = TrackingState.TRACKING;

        @Implementation
        protected Pose getPose() {
            return pose;
        }

        @Implementation
        protected TrackingState getTrackingState() {
            return state;
        }

        @Implementation
        protected void detach() {
            state = TrackingState.STOPPED;
        }
    }

}
