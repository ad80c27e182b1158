// Stand-in, under Robolectric, for the native core's AR configuration (core.swig.capture.ARConfigJNI;
// libmagicplan is not built here): one plain configuration for every device, a 640x480 camera with a
// 60 degree horizontal field of view (focal lengths in pixels), an IMU sampled every 10 ms and a
// display drawn at 30 frames a second, its view the camera's picture scaled to cover the screen that
// InitConfig is given (the device's own when it is given none, 1x1) and centred on it; what is set is kept.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.swig.capture.ARConfigJNI;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.CameraConfig;
import com.evravio.magicplan.core.swig.capture.DisplayConfig;
import com.evravio.magicplan.core.swig.capture.ImuConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ARConfigJNI.class)
public class ShadowARConfigJNI {
    // Handles: 1 the manager, 2 its camera configuration, 3 its IMU configuration
    private static final long MANAGER = 1, CAMERA = 2, IMU = 3;
    private static double width, height, fovX, fovY, imuPeriod;
    private static int screenWidth, screenHeight;

    static {
        reset();
    }

    @Resetter
    public static void reset() {
        width = 640;
        height = 480;
        fovX = fovY = width / 2 / Math.tan(Math.toRadians(30));
        imuPeriod = 0.01;
        screenWidth = screenHeight = 0;
    }

    @Implementation
    protected static long ARConfigMgr_Get() {
        return MANAGER;
    }

    @Implementation
    protected static boolean ARConfigMgr_InitConfig__SWIG_0(String deviceType, int screenWidth, int screenHeight) {
        ShadowARConfigJNI.screenWidth = screenWidth;
        ShadowARConfigJNI.screenHeight = screenHeight;
        return true;
    }

    @Implementation
    protected static long ARConfigMgr_m_cameraConfig_get(long self, ARConfigMgr self_) {
        return CAMERA;
    }

    @Implementation
    protected static long ARConfigMgr_m_imuConfig_get(long self, ARConfigMgr self_) {
        return IMU;
    }

    @Implementation
    protected static double CameraConfig_m_width_get(long self, CameraConfig self_) {
        return width;
    }

    @Implementation
    protected static void CameraConfig_m_width_set(long self, CameraConfig self_, double value) {
        width = value;
    }

    @Implementation
    protected static double CameraConfig_m_height_get(long self, CameraConfig self_) {
        return height;
    }

    @Implementation
    protected static void CameraConfig_m_height_set(long self, CameraConfig self_, double value) {
        height = value;
    }

    @Implementation
    protected static double CameraConfig_m_fovX_get(long self, CameraConfig self_) {
        return fovX;
    }

    @Implementation
    protected static void CameraConfig_m_fovX_set(long self, CameraConfig self_, double value) {
        fovX = value;
    }

    @Implementation
    protected static double CameraConfig_m_fovY_get(long self, CameraConfig self_) {
        return fovY;
    }

    @Implementation
    protected static void CameraConfig_m_fovY_set(long self, CameraConfig self_, double value) {
        fovY = value;
    }

    @Implementation
    protected static double ImuConfig_m_period_get(long self, ImuConfig self_) {
        return imuPeriod;
    }

    @Implementation
    protected static void ImuConfig_m_period_set(long self, ImuConfig self_, double value) {
        imuPeriod = value;
    }

    @Implementation
    protected static long ARConfigMgr_m_displayConfig_get(long self, ARConfigMgr self_) {
        return 4;
    }

    @Implementation
    protected static int DisplayConfig_m_frameRate_get(long self, DisplayConfig self_) {
        return 30;
    }

    /** Screen width and height, then the view's: a portrait screen shows the camera's picture turned. */
    private static double[] display() {
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        double w = screenWidth > 1 ? screenWidth : metrics.widthPixels, h = screenHeight > 1 ? screenHeight : metrics.heightPixels;
        double pictureWidth = w < h ? height : width, pictureHeight = w < h ? width : height;
        double scale = Math.max(w / pictureWidth, h / pictureHeight);
        return new double[] {w, h, pictureWidth * scale, pictureHeight * scale};
    }

    @Implementation
    protected static double DisplayConfig_m_screenWidth_get(long self, DisplayConfig self_) {
        return display()[0];
    }

    @Implementation
    protected static double DisplayConfig_m_screenHeight_get(long self, DisplayConfig self_) {
        return display()[1];
    }

    @Implementation
    protected static double DisplayConfig_m_viewWidth_get(long self, DisplayConfig self_) {
        return display()[2];
    }

    @Implementation
    protected static double DisplayConfig_m_viewHeight_get(long self, DisplayConfig self_) {
        return display()[3];
    }

    @Implementation
    protected static double DisplayConfig_m_viewHOffset_get(long self, DisplayConfig self_) {
        double[] display = display();
        return display[2] - display[0];
    }

    @Implementation
    protected static double DisplayConfig_m_viewVOffset_get(long self, DisplayConfig self_) {
        double[] display = display();
        return display[3] - display[1];
    }
}
