/*
 * Java side of the native AR capture engine for one room: it records wall and door points, feeds
 * camera frames and IMU samples into native fusion, and reports progress through a Listener.
 * Sensor callbacks push data into native buffers on the calling thread, then post the fusion step
 * to a ConcurrentQueue thread; a successful step calls onNativeUpdateAr there. anchorLock
 * serializes point creation, undo and video pushes with OglRenderer's native render. The
 * synchronized methods keep the IMU and video fusion steps from overlapping. A static slot tracks
 * the instance whose native side was created last, and each callback's timings are kept for
 * ArView2d.
 */
package com.evravio.magicplan.core.capture;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.ARSessionMgr;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;

import java.io.File;

public class CaptureManager extends NativeObject {

    static final boolean USE_SYNCHRONIZED = false;

    /**
     * update() does work only for FUSION_IMU and FUSION_VIDEO; FUSION_NONE and FUSION_ALL make it
     * return false.
     */
    public static enum FusionMode {
        FUSION_NONE,
        FUSION_VIDEO,
        FUSION_IMU,
        FUSION_ALL
    }

    public static final int CAPTURE_STATUS_GOOD = 0;
    public static final int CAPTURE_STATUS_TOO_FEW_POINTS = 1;
    public static final int CAPTURE_STATUS_MISSING_FIRST_POINT = 2;
    public static final int CAPTURE_STATUS_NOT_SURE = 3;

    /**
     * The onNative* methods forward to this and do nothing when no listener is set.
     * onNativeUpdateAr from the sensor paths runs on the fusion queue thread, or on the caller of
     * onUpdateImu(double[]).
     */
    public static interface Listener {

        void onNativeUpdateAr();

        void onNativeUndo();

        void onNativeRoomDone();
    }

    static CaptureManager sInstance;
    Room mRoom;
    Listener mListener;

    final boolean mUseSynchronized = USE_SYNCHRONIZED;
    /**
     * The worker thread starts as soon as this field is set; stop() ends it, and work posted after
     * that does not run.
     */
    ConcurrentQueue mFusionQueue = ConcurrentQueue.createConcurrentQueue();

    public CaptureManager() {
    }

    public void setRoom(Room room) {
        mRoom = room;
        setNativeRoom(mRoom);
    }

    public Room getRoom() {
        return mRoom;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public Listener getListener() {
        return mListener;
    }

    public native int getPointCount();

    public native boolean lastPointIsDoor();

    /**
     * Held under anchorLock so a point is never added while a video frame is being pushed or a
     * frame is rendering; the native result is returned unchanged.
     */
    public int createWallPoint() {
        synchronized (anchorLock) {
            return nativeCreateWallPoint();
        }
    }

    private native int nativeCreateWallPoint();

    public int createDoorPoint() {
        synchronized (anchorLock) {
            return nativeCreateDoorPoint();
        }
    }

    private native int nativeCreateDoorPoint();

    public void undo() {
        synchronized (anchorLock) {
            nativeUndo();
        }
    }

    private native void nativeUndo();

    public native boolean isClosedDriftProcessed();

    public native int done();

    void onNativeUndo() {
        if (null != mListener) {
            mListener.onNativeUndo();
        }
    }

    void onNativeRoomDone() {
        if (null != mListener) {
            mListener.onNativeRoomDone();
        }
    }

    void onNativeUpdateAr() {
        if (null != mListener) {
            mListener.onNativeUpdateAr();
        }
    }

    /**
     * Config comes from the hardware XML when the storage path exists with nonzero length, falling
     * back to InitConfig with the device model if that is absent or fails. The user calibrator is
     * set in every case. The result is true only when the session and one config load both
     * succeed.
     */
    public static boolean init(Context context) {

        boolean initOk = true;

        boolean sessionOK = ARSessionMgr.Init(android.os.Build.MODEL);

        File f = Storage.getStorage(context);


        if (f.exists() && f.length() > 0) {
            String hardwareFile = f.toString() + File.separator + MPApplication.HARDWARE_FILE_NAME;
            initOk = ARConfigMgr.InitConfigFromXmlFile(hardwareFile);
        } else {
            initOk = false;
        }

        if (!initOk) {
            initOk = ARConfigMgr.InitConfig(android.os.Build.MODEL, 1, 1);
        }
        setUserCalibrator();

        return initOk && sessionOK;
    }

    public static void setUserCalibrator() {
        final double screenWidth = DisplayInfoUtil.getScreenWidth();
        final double dpi = DisplayInfoUtil.getScreenDensity();
        final double screenHeight = DisplayInfoUtil.getScreenHeight();
        // For example, 1080 x 1920 at 480 gives 2.25 and 4, so the value passed is sqrt(5.0625 +
        // 16), about 4.59.
        final double diagonalSr = (screenWidth / dpi) * (screenWidth / dpi) + (screenHeight / dpi) * (screenHeight / dpi);
        nativeSetUserCalibrator(Math.sqrt(diagonalSr));
    }

    private static native void nativeSetUserCalibrator(double value);

    /**
     * Synchronized on this, like updateVideo and updateImuFrame, so the IMU and video fusion steps
     * never run at the same time as each other or as those calls.
     */
    public synchronized boolean update(FusionMode fusionMode) {

        boolean res = false;
        switch (fusionMode) {
            case FUSION_IMU:
                res = updateIMUThread();
                break;
            case FUSION_VIDEO:
                res = updateVideoThread();
                break;

            default:
                break;
        }
        return res;
    }

    public synchronized void updateVideo() {
        nativeUpdateVideo();
    }

    private native void nativeUpdateVideo();

    public native void start();

    public static native boolean shouldDisplayDistanceWarning();

    @Override
    public void createNative() {
        // Creating a second instance disposes the earlier one's native side before this one's is
        // created and registered.
        if (null != sInstance) {
            Utils.Log.e("Another CaptureManager instance already exists");
            sInstance.disposeNative();
        }
        nativeCreateNative();
        sInstance = this;
    }

    public native void nativeCreateNative();

    @Override
    public void destroyNative() {
        nativeDestroyNative();
        // Clears the slot only if it still points here, so destroying an instance that a newer one
        // replaced leaves the newer one registered.
        if (this == sInstance) {
            sInstance = null;
        }
    }

    native void nativeDestroyNative();

    public native void reset();

    public native void setFocusing(boolean focus);

    public native void nativeStop();

    /**
     * Only ends the fusion queue; Looper.quit drops steps still waiting in it. nativeStop is a
     * separate call and is not made here.
     */
    public void stop() {
        ConcurrentQueue.destroyConcurrentQueue(mFusionQueue);
    }

    native void setNativeRoom(Room room);

    public native void restoreRawCapture();

    //calibration
    public native void resetCalibration();

    public native double getRoll();

    public native double getPitch();

    //corner
    public native float[] getCornerAt(int idx);

    public native int getCornersCount();

    public native int getCalibrationCounter();

    public native String getCalibrationDump();

    public native void saveArConfig(double roll,
                                    double rollOriginal,
                                    String cornerPosition,
                                    String cornerPositionOriginal);

    public native void saveGeneratedArConfig(double roll,
                                             double rollOriginal,
                                             String cornerPosition,
                                             String cornerPositionOriginal,
                                             double generatedRoll,
                                             double generatedRollOriginal);
    
    public native float[] getCameraRotation();

    public native float[] getCameraTranslation();

    public native int getButtonsStatus();


    //
    // Fusion Thread and Buffers
    //
    public native void updateVideoFrame(double videoTimeStamp,
                                        int width,
                                        int height,
                                        byte[] grayImage);

    public native void updateImuFrame2(double videoTimeStamp,
                                       double[] gyro,
                                       double[] acc);

    public synchronized native void updateImuFrame(double[] data);

    public native boolean updateIMUThread();

    public native boolean updateVideoThread();
    
    /**
     * Returns without waiting for fusion: the frame is pushed under anchorLock, then the step is
     * posted. Intra time is this method's own duration and inter time the gap between successive
     * starts; starts at 1000 and 1033 give 33.
     */
    public void onUpdateVideoFrame(double videoTimeStamp,
            final byte[] grayImage, int width, int height) {
        mPrevVideoStartTime = mVideoStartTime;
        mVideoStartTime = SystemClock.uptimeMillis();
        
        synchronized (anchorLock) {
            updateVideoFrame(videoTimeStamp, width, height, grayImage);
        }
        
        mFusionQueue.mHandler.post(new Runnable() {
            public void run() {
                if (update(FusionMode.FUSION_VIDEO)) {
                    onNativeUpdateAr();
                }
            }
        });
        
        mPrevVideoEndTime = mVideoEndTime;
        mVideoEndTime = SystemClock.uptimeMillis();
        mVideoIntraTime = mVideoEndTime - mVideoStartTime;
        mVideoInterTime = mVideoStartTime - mPrevVideoStartTime;
    }
    
    double mPrevImuTimeStamp;
    public void onUpdateImu(final double imuTimeStamp,
            double[] gyro, double[] acc) {
        mPrevImuStartTime = mImuStartTime;
        mImuStartTime = SystemClock.uptimeMillis();
        
        updateImuFrame2(imuTimeStamp, gyro, acc);
        mFusionQueue.mHandler.post(new Runnable() {
            public void run() {
                if (update(FusionMode.FUSION_IMU)) {
                    onNativeUpdateAr();
                }
            }
        });
        
        mPrevImuEndTime = mImuEndTime;
        mImuEndTime = SystemClock.uptimeMillis();
        mImuIntraTime = mImuEndTime - mImuStartTime;
        mImuInterTime = mImuStartTime - mPrevImuStartTime;
        
        // Replaces the uptime-based value just computed with the gap between sensor timestamps
        // times 1000, e.g. 10.005 after 10.000 gives 5. On the first sample the previous stamp is
        // 0, so it equals the whole timestamp times 1000.
        mImuInterTime = (long) ((imuTimeStamp - mPrevImuTimeStamp) * 1000.0);
        mPrevImuTimeStamp = imuTimeStamp;
        
    }
    
    /**
     * Unlike the other overload, this runs the fusion step synchronously, so the listener also
     * runs on the calling thread.
     */
    public void onUpdateImu(double[] data) {
        updateImuFrame(data);
        if (update(FusionMode.FUSION_IMU)) {
            onNativeUpdateAr();
        }
    }

    /**
     * OglRenderer holds this around its native render, so frame pushes, point creation and undo
     * wait for a draw to finish, and the reverse.
     */
    public Object anchorLock = new Object();
    
    
    // Timing values, displayed by ArView2d
    
    long mPrevVideoStartTime = 0;
    long mPrevVideoEndTime = 0;
    long mVideoStartTime = 0;
    long mVideoEndTime = 0;
    long mVideoIntraTime = 0;
    long mVideoInterTime = 0;

    long mPrevImuStartTime = 0;
    long mPrevImuEndTime = 0;
    long mImuStartTime = 0;
    long mImuEndTime = 0;
    long mImuIntraTime = 0;
    long mImuInterTime = 0;
}
