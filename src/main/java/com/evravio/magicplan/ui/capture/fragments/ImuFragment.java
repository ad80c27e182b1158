/*
 * Reads the accelerometer and gyroscope on a dedicated maximum-priority looper thread, remaps axes
 * when activity orientation and display rotation disagree, and feeds samples to the capture
 * manager. onCreate finds the sensors and decides the axis swap, onResume starts the thread and
 * registers at the configured period, and onPause quits its looper, after which the thread
 * unregisters. Accelerometer events only update mAccel; each gyroscope event sends the rotation
 * rate together with the latest acceleration, timed in seconds on the System.nanoTime clock. About
 * every half second the host activity gets roll and pitch on the UI thread.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CaptureManager;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.ui.arcapture.interfaces.ISensorCaptureHost;
import com.evravio.magicplan.ui.base.BaseFragment;

public class ImuFragment extends BaseFragment implements SensorEventListener {
    CaptureManager mCaptureMgr;

    // Sensors
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mGyroscope;

    /**
     * nanoTime of the last roll/pitch notification, used to limit them to one per 0.5 s.
     */
    long mLastImuUpdateNotification;

    public interface IMUUpdateListener {
        void onIMUUpdate(double roll, double pitch);
    }

    /**
     * True when the orientation class does not match the rotation, e.g. a landscape activity on
     * ROTATION_0; x and y are then swapped in both sensors.
     */
    private boolean mNeedLandscapePortraitRotation;


    /**
     * Set true in onResume, so the first gyroscope event after each resume recomputes the clock
     * offset.
     */
    public Boolean mNeedsTimeStampSync;
    public double mSyncTimeStamp;
    double[] mRotRate = new double[3];
    /**
     * Latest acceleration in g with the sign inverted; written by accelerometer events and read
     * when a gyroscope event is sent.
     */
    double[] mAccel = new double[3];
    private float[] mScreenAccelValues = new float[3];
    double mImuTimeStamp;
    double mPastImuTimeStamp;

    private IMUUpdateListener mImuOrientationListener;
    private boolean mCanProcess;
    Thread mImuThread;
    /**
     * volatile because the IMU thread writes it while stopSensors polls it from another thread.
     */
    volatile Handler mImuThreadHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mImuOrientationListener = (IMUUpdateListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null for a missing sensor, and onResume then skips that
        // registration.
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        mPastImuTimeStamp = 0;
        mImuTimeStamp = 0;

        // Switch IMU axes unless the activity orientation matches the display rotation
        mNeedLandscapePortraitRotation = false;
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int mActivityOrientation = getActivity().getResources().getConfiguration().orientation;
        int mScreenOrientation = display.getRotation();

        if (!((mActivityOrientation == Configuration.ORIENTATION_PORTRAIT && mScreenOrientation == Surface.ROTATION_0) ||
                (mActivityOrientation == Configuration.ORIENTATION_PORTRAIT && mScreenOrientation == Surface.ROTATION_180) ||
                (mActivityOrientation == Configuration.ORIENTATION_LANDSCAPE && mScreenOrientation == Surface.ROTATION_90) ||
                (mActivityOrientation == Configuration.ORIENTATION_LANDSCAPE && mScreenOrientation == Surface.ROTATION_270)))

            mNeedLandscapePortraitRotation = true;
        // Passes the same decision to the native config.
        ARConfigMgr.SetNeedLandscapePortraitRotation(mNeedLandscapePortraitRotation);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_imu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        mCaptureMgr = ((ISensorCaptureHost)getActivity()).getCaptureManager();
        super.onResume();
        // start sensors
        // Get IMU frequency from config
        final int imuPeriod = (int) (ARConfigMgr.Get().getM_imuConfig().getM_period() * 1e6);
        mLastImuUpdateNotification = System.nanoTime();

        mImuThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Passing this handler to registerListener makes sensor callbacks run on this
                // thread.
                mImuThreadHandler = new Handler();
                if (mAccelerometer != null)
                    mSensorManager.registerListener(ImuFragment.this, mAccelerometer, imuPeriod, mImuThreadHandler);
                if (mGyroscope != null)
                    mSensorManager.registerListener(ImuFragment.this, mGyroscope, imuPeriod, mImuThreadHandler);
                mCanProcess = true;
                Looper.loop(); // Blocking - Event loop
                mCanProcess = false;
                // Runs only after stopSensors quits the looper.
                mSensorManager.unregisterListener(ImuFragment.this);
            }
        });
        mImuThread.setPriority(Thread.MAX_PRIORITY);
        mNeedsTimeStampSync = true;
        mImuThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSensors();
        mCaptureMgr = null;
    }

    private void stopSensors() {
        mCanProcess = false;
        // Spins until the IMU thread has created its handler, so a pause right after resume still
        // quits that thread's looper.
        while (mImuThreadHandler == null)
            Thread.yield();
        mImuThreadHandler.getLooper().quit();
        mImuThreadHandler = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (!mCanProcess)
            return;

        long now = System.nanoTime();
        // Send IMU angle refresh to GUI at a lower frequency
        if (now - mLastImuUpdateNotification > 500000000) {
            mLastImuUpdateNotification = now;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread because onPause may have cleared it by then.
                    if (mCaptureMgr != null)
                        mImuOrientationListener.onIMUUpdate(mCaptureMgr.getRoll(), mCaptureMgr.getPitch());
                }
            });
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (mNeedLandscapePortraitRotation) {
                // Divided by 9.81 to get g; flat and face up, values[2] ≈ 9.81 gives mAccel[2] ≈
                // -1. Rotated, x becomes -y and y becomes x.
                mAccel[0] = -event.values[1] / 9.81;
                mAccel[1] = event.values[0] / 9.81;
                mAccel[2] = -event.values[2] / 9.81;
            } else {
                mAccel[0] = -event.values[0] / 9.81;
                mAccel[1] = -event.values[1] / 9.81;
                mAccel[2] = -event.values[2] / 9.81;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

            // Local copy, so the null check and the call use the same reference even if onPause
            // clears the field meanwhile.
            CaptureManager captureMgr = mCaptureMgr;
            if (captureMgr != null) {
                if (mNeedLandscapePortraitRotation) {
                    mRotRate[0] = event.values[1];
                    mRotRate[1] = -event.values[0];
                    mRotRate[2] = event.values[2];
                } else {
                    mRotRate[0] = event.values[0];
                    mRotRate[1] = event.values[1];
                    mRotRate[2] = event.values[2];
                }

                if (mNeedsTimeStampSync) {
                    long now2 = System.nanoTime();
                    // Offset between the sensor clock and System.nanoTime(), in seconds
                    mSyncTimeStamp = ((event.timestamp - now2) * 1.0e-9);
                    mNeedsTimeStampSync = false;
                    mPastImuTimeStamp -= mSyncTimeStamp;
                }
                mImuTimeStamp = (event.timestamp * 1.0e-9) - mSyncTimeStamp;
                mPastImuTimeStamp = mImuTimeStamp;

                // Sends only on gyroscope events, paired with whatever acceleration was last
                // stored.
                captureMgr.onUpdateImu(mImuTimeStamp, mRotRate, mAccel);
            }

        }
    }

    //
    // JNI functions
    //
    public native void startSensors(String path_config);
}
