/*
 * Static bridge to native calibration state: wall height, IMU calibration, user height and user
 * posture pitch corrections. Queries go straight to native code. The Java-bodied setters and
 * resets call their native method first and then Preferences.save(). Calling the native* methods
 * directly, or the plain native setters such as setCalibrationWallHeight, skips that save.
 */
package com.evravio.magicplan.core.capture;

import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.util.Preferences;

import java.io.Serializable;

public class CalibrationManager {
    
    public static enum WallHeightStatus {
        WallHeightStatus_Valid,
        WallHeightStatus_TooHigh,
        WallHeightStatus_TooLow,
        WallHeightStatus_WarningHigh,
        WallHeightStatus_WarningLow;
    }
    
    /**
     * Pairs a raw pitch reading with its correction; an array of these is handed to
     * processUserPosture in one call.
     */
    public static class PitchCorrection implements Serializable {
        private static final long serialVersionUID = 1L;
        
        public double rawPitch;
        public double correction;
    }
    
    public CalibrationManager() {
    }
    
    
    //
    // Wall Height
    //
    public static native void setRoomCeilingHeight(Room room);
    public static native double computeWallHeight(double leftTopX,
                                    double leftTopY,
                                    double rightBottomX,
                                    double rightBottomY);
    
    public static native double getWallHeight();
    public static native double getMinWallHeight();
    public static native double getMaxWallHeight();

    public static WallHeightStatus setWallHeight(double height) {
        return setWallHeight(height, false);
    }

    public static WallHeightStatus setWallHeight(double height, boolean finish) {
        // The native int indexes values(), so it must follow the declaration order (0 = Valid, 1 =
        // TooHigh, 2 = TooLow, 3 = WarningHigh, 4 = WarningLow). Reordering the constants changes
        // every result, and any value outside 0 to 4 throws ArrayIndexOutOfBoundsException before
        // the save runs.
        WallHeightStatus status = WallHeightStatus.values()[nativeSetWallHeight(height, finish)];
        Preferences.save();
        return status;
    }
    /**
     * The second parameter receives the finish flag passed to setWallHeight.
     */
    static native int nativeSetWallHeight(double height, boolean old);


    public static native boolean isImuCalibrationDone();
    public static native boolean isImuCalibrationFailed();
    public static native String getImuInfo();
    public static void resetImuCalibration() {
        nativeResetImuCalibration();
        Preferences.save();
    }
    public static native void nativeResetImuCalibration();
    
    public static native boolean isUserHeightDone();
    public static native double getUserHeight();
    public static void setUserHeight(double height) {
        nativeSetUserHeight(height);
        Preferences.save();
    }
    public static void resetUserHeightCalibration() {
        nativeResetUserHeightCalibration();
        Preferences.save();
    }
    public static native void nativeSetUserHeight(double height);
    public static native void nativeResetUserHeightCalibration();

    //
    // User posture and calibration wall height (the oldest calibration screens)
    //
    public static native boolean isUserPostureCalibrationDone();
    public static native String getUserPostureInfo();
    public static void resetUserPostureCalibration() {
        nativeResetUserPostureCalibration();
        Preferences.save();
    }
    public static native void nativeResetUserPostureCalibration();
    /**
     * Takes the whole batch at once; unlike the resets above, no Preferences.save() follows it.
     */
    public static native void processUserPosture(PitchCorrection[] corrections);
    public static native double getCalibrationWallHeight();
    public static native void setCalibrationWallHeight(double height);
    
}
