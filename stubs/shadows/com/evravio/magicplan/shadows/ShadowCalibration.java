// Stand-in, under Robolectric, for the native core's calibrations (core.capture.CaptureManager's
// camera calibration, core.capture.CalibrationManager's IMU calibration, the AR session's
// calibration switch in core.swig.capture.ARSessionJNI and the IMU calibration natives of
// ui.capture.activities.ImuCalibrationActivity; libmagicplan is not built here).
// Camera: each preview frame that shows a pattern (not one flat grey) counts as one view; after 15
// views the calibration is done, its focal lengths taken from the AR configuration's camera scaled
// to the frame, and saveArConfig writes them into the hardware file.
// IMU: the device lies still and level; after 50 samples of each sensor the means are kept (the
// gyroscope's bias and the gravity in g); the calibration fails when the gravity is off by 10%.
// User height: the height last saved is kept (none until one is saved or after a reset); while none
// is, the core's default user height (1.70 m) is answered and isUserHeightDone stays false.
// Wall height: the height last set is kept, 2.50 m until one is set; one outside 1.80-5.00 m is refused;
// the oldest posture screen's calibration wall height is the same one.
// Sensor capture: the IMU's accelerometer (as ImuFragment hands it over: negated, in g) gives the
// camera's tilt and its gyroscope, turned about the vertical, the heading; a corner tapped is the floor point the camera looks at from the user's
// height (x, 0, z), or aimed up the ceiling point at the wall height (x, wall height, z), kept in order with its door flag, and answered as created (status 1); undo takes
// the last one off; done hands the points to the core as the AR capture does, when there are three corners: the
// corners (a door's points are none) the room's outline on the floor (x, z), each door's two points a door on the wall
// between them. While a door is begun and not ended the buttons' status is 1 (the corner controls hide). The camera stands at the user's height, turned by that tilt and heading;
// its pitch is that tilt in degrees, above the horizon positive (the capture screen refuses a door then).
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.capture.CaptureManager;
import com.evravio.magicplan.core.swig.CaptureCornerAttribute;
import com.evravio.magicplan.core.swig.CaptureCornerAttributes;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.Vector3d;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.ARSessionJNI;
import com.evravio.magicplan.core.swig.capture.ARSessionMgr;
import com.evravio.magicplan.core.swig.capture.CameraConfig;
import com.evravio.magicplan.core.swig.capture.VideoCalibrationConfig;
import com.evravio.magicplan.ui.capture.activities.ImuCalibrationActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class ShadowCalibration {
    static final int CAMERA_VIEWS = 15;
    static final int IMU_SAMPLES = 50;

    @Implements(ARSessionJNI.class)
    public static class ShadowARSessionJNI {
        static boolean calibrationActivated;

        @Resetter
        public static void reset() {
            calibrationActivated = false;
        }

        @Implementation
        protected static long ARSessionMgr_Get() {
            return 1;
        }

        @Implementation
        protected static boolean ARSessionMgr_Init__SWIG_1(String configFile) {
            return true;
        }

        @Implementation
        protected static long ARSessionMgr_m_videoCalibrationConfig_get(long self, ARSessionMgr self_) {
            return 2;
        }

        @Implementation
        protected static void VideoCalibrationConfig_m_isActivated_set(long self, VideoCalibrationConfig self_, boolean value) {
            calibrationActivated = value;
        }

        @Implementation
        protected static boolean VideoCalibrationConfig_m_isActivated_get(long self, VideoCalibrationConfig self_) {
            return calibrationActivated;
        }

        @Implementation
        protected static void ARSessionMgr_ActivateCalibration(boolean activate) {
            calibrationActivated = activate;
        }
    }

    @Implements(CaptureManager.class)
    public static class ShadowCaptureManager {
        private int views, width, height;
        private final double[] acc = {0, 0, 1};
        private double heading, lastImuTime = Double.NaN;
        private final java.util.List<float[]> corners = new java.util.ArrayList<>();
        private final java.util.List<Boolean> doors = new java.util.ArrayList<>();

        /** ImuFragment hands the acceleration over negated and in g (gravity's pull); acc keeps it as the device reads it (up). */
        @Implementation
        protected void updateImuFrame2(double time, double[] gyro, double[] acceleration) {
            double g = Math.sqrt(acceleration[0] * acceleration[0] + acceleration[1] * acceleration[1] + acceleration[2] * acceleration[2]);
            if (!Double.isNaN(lastImuTime) && g > 0) {
                heading -= (gyro[0] * acceleration[0] + gyro[1] * acceleration[1] + gyro[2] * acceleration[2]) / g * (time - lastImuTime);
            }
            lastImuTime = time;
            for (int i = 0; i < 3; i++) acc[i] = -acceleration[i];
        }

        private int addCorner(boolean door) {
            double g = Math.sqrt(acc[0] * acc[0] + acc[1] * acc[1] + acc[2] * acc[2]);
            double down = acc[2] / g;   // the camera looks along the device's -z
            double y = down < 0 ? ShadowCalibrationManager.wallHeight : 0;   // aimed up: on the ceiling
            double distance = Math.abs(y - ShadowCalibrationManager.getUserHeight())
                    * Math.sqrt(Math.max(0, 1 - down * down)) / Math.max(Math.abs(down), 1e-6);
            corners.add(new float[] {(float) (distance * Math.sin(heading)), (float) y, (float) (distance * Math.cos(heading))});
            doors.add(door);
            return 1;   // created: the capture screen shows Undo
        }

        @Implementation
        protected int nativeCreateWallPoint() {
            return addCorner(false);
        }

        @Implementation
        protected int nativeCreateDoorPoint() {
            return addCorner(true);
        }

        @Implementation
        protected void nativeUndo() {
            if (!corners.isEmpty()) {
                corners.remove(corners.size() - 1);
                doors.remove(doors.size() - 1);
            }
        }

        @RealObject private CaptureManager realManager;

        /** 1 while a door is begun and not ended (an odd number of door points): the capture hides its corner controls. */
        @Implementation
        protected int getButtonsStatus() {
            return java.util.Collections.frequency(doors, true) % 2;
        }

        /**
         * No point: the first is missing; fewer than three corners: the room is not closed. Else the points go to the core as
         * the AR capture's do: the corners its outline, each door's first and last points (door points in turn) a door.
         */
        @Implementation
        protected int done() {
            CaptureCornerAttributes attributes = new CaptureCornerAttributes();
            int walls = 0, doorPoints = 0;
            for (int i = 0; i < corners.size(); i++) {
                CaptureCornerAttribute corner = new CaptureCornerAttribute();
                corner.setFinalPosition(new Vector3d(corners.get(i)[0], corners.get(i)[1], corners.get(i)[2]));
                corner.setIsFirstPointOfDoor(doors.get(i) && doorPoints++ % 2 == 0);
                corner.setIsLastPointOfDoor(doors.get(i) && doorPoints % 2 == 0);
                walls += doors.get(i) ? 0 : 1;
                attributes.add(corner);
            }
            if (corners.isEmpty()) return CaptureManager.CAPTURE_STATUS_MISSING_FIRST_POINT;
            if (walls < 3) return CaptureManager.CAPTURE_STATUS_TOO_FEW_POINTS;
            PMRoom room = realManager.getRoom().toSwig();
            swig.CreateARKitRoom(attributes, room, room.getFloor(), false);
            return CaptureManager.CAPTURE_STATUS_GOOD;
        }

        @Implementation
        protected int getPointCount() {
            return corners.size();
        }

        @Implementation
        protected int getCornersCount() {
            return corners.size();
        }

        @Implementation
        protected float[] getCornerAt(int index) {
            return corners.get(index).clone();
        }

        /** The camera stands at the user's height above the floor's origin. */
        @Implementation
        protected float[] getCameraTranslation() {
            return new float[] {0, (float) ShadowCalibrationManager.getUserHeight(), 0};
        }

        /** The tilt below the horizon, in degrees. */
        private double tilt() {
            double g = Math.sqrt(acc[0] * acc[0] + acc[1] * acc[1] + acc[2] * acc[2]);
            return Math.toDegrees(Math.asin(acc[2] / g));
        }

        /** Its rotation in degrees: the tilt below the horizon, the heading, no roll. */
        @Implementation
        protected float[] getCameraRotation() {
            return new float[] {(float) tilt(), (float) Math.toDegrees(heading), 0};
        }

        /** The tilt in degrees as the capture screen reads it: above the horizon (at the ceiling) positive. */
        @Implementation
        protected double getPitch() {
            return -tilt();
        }

        @Implementation
        protected boolean lastPointIsDoor() {
            return !doors.isEmpty() && doors.get(doors.size() - 1);
        }

        @Implementation
        protected void resetCalibration() {
            views = 0;
        }

        @Implementation
        protected void updateVideoFrame(double videoTimeStamp, int width, int height, byte[] grayImage) {
            if (!ShadowARSessionJNI.calibrationActivated) return;
            this.width = width;
            this.height = height;
            for (int i = 1; i < width * height; i++) {
                if (grayImage[i] != grayImage[0]) {
                    views++;
                    return;
                }
            }
        }

        @Implementation
        protected boolean updateVideoThread() {
            return true;
        }

        /** Each IMU frame moves the camera (its tilt and heading): the capture redraws. */
        @Implementation
        protected boolean updateIMUThread() {
            return true;
        }

        @Implementation
        protected int getCalibrationCounter() {
            return views;
        }

        private double[] focalLengths() {
            CameraConfig camera = ARConfigMgr.Get().getM_cameraConfig();
            return new double[] {camera.getM_fovX() * width / camera.getM_width(), camera.getM_fovY() * height / camera.getM_height()};
        }

        @Implementation
        protected String getCalibrationDump() {
            if (views < CAMERA_VIEWS) return "";
            double[] f = focalLengths();
            return String.format(Locale.US, "width=%d\nheight=%d\nfx=%.3f\nfy=%.3f\ncx=%.3f\ncy=%.3f\n",
                    width, height, f[0], f[1], width / 2.0, height / 2.0);
        }

        /** Called as saveArConfig(viewWidth, viewHeight, model, hardwareFilePath). */
        @Implementation
        protected void saveArConfig(double viewWidth, double viewHeight, String model, String path) throws IOException {
            double[] f = focalLengths();
            try (FileWriter out = new FileWriter(path)) {
                out.write(String.format(Locale.US, "<hardware model=\"%s\" viewWidth=\"%d\" viewHeight=\"%d\">"
                                + "<camera width=\"%d\" height=\"%d\" fx=\"%.3f\" fy=\"%.3f\"/></hardware>\n",
                        model, (int) viewWidth, (int) viewHeight, width, height, f[0], f[1]));
            }
        }
    }

    @Implements(CalibrationManager.class)
    public static class ShadowCalibrationManager {
        static String imuInfo;
        static boolean imuFailed;
        static Double userHeight;
        static final double DEFAULT_USER_HEIGHT = 1.7;   // the core's, answered until one is set

        @Resetter
        public static void reset() {
            imuInfo = null;
            imuFailed = false;
            userHeight = null;
            wallHeight = 2.5;
        }

        static double wallHeight = 2.5;

        @Implementation
        protected static double getWallHeight() {
            return wallHeight;
        }

        @Implementation
        protected static double getMinWallHeight() {
            return 1.8;
        }

        @Implementation
        protected static double getMaxWallHeight() {
            return 5.0;
        }

        @Implementation
        protected static int nativeSetWallHeight(double height, boolean old) {
            if (height > getMaxWallHeight()) return CalibrationManager.WallHeightStatus.WallHeightStatus_TooHigh.ordinal();
            if (height < getMinWallHeight()) return CalibrationManager.WallHeightStatus.WallHeightStatus_TooLow.ordinal();
            wallHeight = height;
            return CalibrationManager.WallHeightStatus.WallHeightStatus_Valid.ordinal();
        }

        @Implementation
        protected static boolean isUserHeightDone() {
            return userHeight != null;
        }

        @Implementation
        protected static double getUserHeight() {
            return userHeight == null ? DEFAULT_USER_HEIGHT : userHeight;
        }

        @Implementation
        protected static void nativeSetUserHeight(double height) {
            userHeight = height;
        }

        @Implementation
        protected static void nativeResetUserHeightCalibration() {
            userHeight = null;
        }

        @Implementation
        protected static boolean isImuCalibrationDone() {
            return imuInfo != null && !imuFailed;
        }

        @Implementation
        protected static boolean isImuCalibrationFailed() {
            return imuFailed;
        }

        @Implementation
        protected static String getImuInfo() {
            return imuInfo == null ? "" : imuInfo;
        }

        @Implementation
        protected static void nativeResetImuCalibration() {
            imuInfo = null;
            imuFailed = false;
        }

        // --- the oldest posture screen's calibration wall height is the wall height kept ---
        @Implementation
        protected static double getCalibrationWallHeight() {
            return wallHeight;
        }

        @Implementation
        protected static void setCalibrationWallHeight(double height) {
            nativeSetWallHeight(height, false);
        }
    }

    @Implements(ImuCalibrationActivity.class)
    public static class ShadowImuCalibrationActivity extends ShadowActivity {
        private final double[] accSum = new double[3], gyroSum = new double[3];
        private final double[] acc = new double[3], gyro = new double[3];
        private int accCount, gyroCount;

        @Implementation
        protected void initCalibration(String model) {
            accCount = gyroCount = 0;
            for (int i = 0; i < 3; i++) accSum[i] = gyroSum[i] = 0;
        }

        @Implementation
        protected synchronized int getCalibrationProgress(double ax, double ay, double az, double gx, double gy, double gz, boolean isAcc) {
            acc[0] = ax; acc[1] = ay; acc[2] = az;
            gyro[0] = gx; gyro[1] = gy; gyro[2] = gz;
            double[] sum = isAcc ? accSum : gyroSum;
            double[] sample = isAcc ? acc : gyro;
            for (int i = 0; i < 3; i++) sum[i] += sample[i];
            if (isAcc) accCount++; else gyroCount++;
            int samples = Math.min(accCount, gyroCount);
            if (samples < IMU_SAMPLES) return samples * 100 / IMU_SAMPLES;
            double gravity = Math.sqrt(accSum[0] * accSum[0] + accSum[1] * accSum[1] + accSum[2] * accSum[2]) / accCount;
            ShadowCalibrationManager.imuFailed = Math.abs(gravity - 1) > 0.1;
            ShadowCalibrationManager.imuInfo = String.format(Locale.US, "gyroBias=%.4f,%.4f,%.4f gravity=%.3f",
                    gyroSum[0] / gyroCount, gyroSum[1] / gyroCount, gyroSum[2] / gyroCount, gravity);
            return 101;
        }

        @Implementation
        protected synchronized boolean isStableAndHorizontal() {
            double level = Math.hypot(acc[0], acc[1]);
            double rate = Math.sqrt(gyro[0] * gyro[0] + gyro[1] * gyro[1] + gyro[2] * gyro[2]);
            return level < 0.05 && Math.abs(Math.abs(acc[2]) - 1) < 0.1 && rate < 0.05;
        }
    }
}
