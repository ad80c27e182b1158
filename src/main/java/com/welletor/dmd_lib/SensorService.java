/*
 * Reads motion sensors on a background HandlerThread and delivers either gyroscope-based
 * orientation or accelerometer-plus-magnetometer compass data to a SensorServiceCallback. The
 * constructor starts the thread and probes which sensors exist. It picks gyroscope mode when a
 * gyroscope and a rotation vector sensor exist, otherwise compass mode when an accelerometer and a
 * magnetometer exist, otherwise neither. setUseUncalibratedGyroscope must be called before
 * startService, which registers the shared listener for the chosen mode and retries in compass
 * mode if any gyroscope-mode registration fails. The listener keeps the latest sample of each
 * sensor in fields and calls back once every sensor of the mode has reported, until stopService;
 * releaseResources ends the thread.
 */
package com.welletor.dmd_lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.List;

class SensorService {

    public static String TAG = "DMD_Library";

    /**
     * A looper thread at background priority. Its handler is passed to registerListener, so every
     * sensor event is processed on this thread rather than the caller's. handleMessage returns
     * false, so the thread handles no messages of its own.
     */
    public class SensorDataThread extends HandlerThread implements Handler.Callback {

        /**
         * Assigned by the SensorService constructor only after the thread is started, because
         * getLooper needs a running thread.
         */
        Handler mThreadHandler;

        private SensorDataThread() {
            super("SensorDataThread", Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }

    }

    private SensorDataThread mSensorDataThread;

    private SensorManager mSensorManager;

    private Sensor mSensorGyroscope;
    private Sensor mSensorRotationVector;
    private Sensor mSensorAccelerometer;

    private Sensor mSensorMagneticField;

    /**
     * A 3x3 rotation matrix stored row-major in 9 floats; the quaternion from
     * getQuaternionFromVector is stored w first, in 4 floats.
     */
    private final int ROTATION_MATRIX_DATA_LENGTH = 9;
    private final int QUATERNION_DATA_LENGTH = 4;

    /**
     * Starts at the fastest rate. initializeSensors lowers it to the game rate on single-core
     * devices or when Globals.isNexus5Device() is true.
     */
    private int mSensorDelayMode = SensorManager.SENSOR_DELAY_FASTEST;

    private boolean mHasGyroscope = false;
    private boolean mHasGyroscopeUncalibrated = false;
    private boolean mHasCompass = false;
    /**
     * Gates the listener. It is set only after every registration for a mode succeeds and cleared
     * first thing in stopService.
     */
    private boolean mIsAllowedToTakeValues = false;
    private boolean mIsSensorsStarted = false;

    /**
     * The y component has mGyroYDriftValue subtracted. This array itself is handed to the
     * callback.
     */
    private double[] mGyroscopeData = new double[3];
    /**
     * Only the first three rotation vector values are kept, which the SensorManager helpers accept
     * as a 3-element vector.
     */
    private float[] mRotationVectorData = new float[3];
    /**
     * In gyroscope mode this holds the moving average of the last 30 samples; in compass mode it
     * holds the latest raw sample.
     */
    private float[] mAccelerometerData = new float[3];
    private float[] mMagneticFieldData = new float[3];
    /**
     * Subtracted from the y rate of each gyroscope sample; it stays 0 until setGyroYDriftValue is
     * called.
     */
    private double mGyroYDriftValue;

    /**
     * stopService resets only the gyroscope and rotation vector flags. After a restart, the
     * compass callback can therefore fire on the first new sample, using the other value kept from
     * before.
     */
    private boolean mIsGyroscopeHasData = false;
    private boolean mIsRotationVectorHasData = false;
    private boolean mIsAccelerometerHasData = false;
    private boolean mIsMagneticFieldHasData = false;

    private Context mContext;

    private SensorServiceCallback mSensorServiceCallback;

    /**
     * A ring buffer of 3 axes by 30 samples for the accelerometer moving average.
     * mCalibrationIndex is the slot that the next sample overwrites.
     */
    private int mCalibrationArraySize = 30;
    private float mCalibrationArray[][] = new float[3][mCalibrationArraySize];
    private int mCalibrationIndex = 0;
    private boolean mCalibrationFirstValue = false;

    /**
     * Both methods are called on SensorDataThread, not on the thread that created the service.
     */
    public interface SensorServiceCallback {
        void onGyroscopeValueUpdated(double[] gyroscopeData, double[] rotationMatrixData, double[] quaternionData, double[] accelerometerData, float compassHeading);
        void onCompassValueUpdated(double[] accelerometerData, double[] magneticFieldData, float compassHeading);
    }

    /**
     * Without a callback, events are still read and processed, but nothing is delivered.
     */
    public SensorService(Context context) {
        this(context, null);
    }

    public SensorService(Context context, SensorServiceCallback sensorServiceCallback) {

        mContext = context;
        mSensorServiceCallback = sensorServiceCallback;

        mSensorDataThread = new SensorDataThread();
        // start() must come before getLooper(), which needs the thread to be running before it
        // returns the looper.
        mSensorDataThread.start();
        mSensorDataThread.mThreadHandler = new Handler(mSensorDataThread.getLooper(), mSensorDataThread);

        initializeSensors();

    }

    /**
     * Returns early, leaving both modes false, when there is no context or SensorManager; a later
     * startService then marks itself started without registering anything.
     */
    private void initializeSensors() {

        if (mContext == null) return;

        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager == null) return;

        // Scanning the full list tells which sensor types exist at all, before any default sensor
        // is fetched.
        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        boolean hasAccelerometer = false;
        boolean hasGyroscope = false;
        boolean hasMagneticField = false;
        boolean hasRotationVector = false;
        boolean hasGameRotationVector = false;
        boolean hasGyroscopeUncalibrated = false;

        for (Sensor sensor: sensorList) {
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    hasAccelerometer = true;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    hasMagneticField = true;
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    hasGyroscope = true;
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                    hasRotationVector = true;
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    hasGyroscopeUncalibrated = true;
                    break;
                case Sensor.TYPE_GAME_ROTATION_VECTOR:
                    hasGameRotationVector = true;
                    break;
                default:
                    break;
            }
        }

        // Recorded whatever mode is chosen, so setUseUncalibratedGyroscope can check it later.
        this.mHasGyroscopeUncalibrated = hasGyroscopeUncalibrated;

        // Gyroscope mode needs a gyroscope plus either kind of rotation vector sensor.
        if (hasGyroscope && (hasGameRotationVector || hasRotationVector)) {
            if (Globals.getNumCores() == 1 || Globals.isNexus5Device()) {
                mSensorDelayMode = SensorManager.SENSOR_DELAY_GAME;
            }
            this.mHasGyroscope = true;
        }

        if (hasAccelerometer && hasMagneticField) {
            this.mHasCompass = true;
        }

        if (!mHasGyroscope && !mHasCompass) return;

        if (mHasGyroscope) {
            mSensorGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

            // The standard rotation vector is preferred; the game rotation vector is used only
            // when the standard one is absent.
            if (hasRotationVector) {
                mSensorRotationVector = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            } else {
                mSensorRotationVector = mSensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            }

            // The accelerometer is fetched in gyroscope mode as well, to supply the gravity
            // vector.
            mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        } else if (mHasCompass) {
            mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

    }

    /**
     * One listener serves every registered sensor and sorts events by sensor type.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // Drops events that arrive before all registrations are done or after stopService.
            if (!mIsAllowedToTakeValues) return;

            if (mHasGyroscope) {
                // Compared with the type of mSensorGyroscope, which is the uncalibrated gyroscope
                // when that was chosen. Only its first three values are copied.
                if (event.sensor.getType() == mSensorGyroscope.getType()) {
                    mIsGyroscopeHasData = true;
                    for (int i = 0; i < mGyroscopeData.length; i++) {
                        mGyroscopeData[i] = event.values[i];
                    }
                    // For example, a y rate of 0.05 with a drift of 0.02 is stored as 0.03.
                    mGyroscopeData[1] -= mGyroYDriftValue;
                } else if (event.sensor.getType() == mSensorRotationVector.getType()) {
                    mIsRotationVectorHasData = true;
                    for (int i = 0; i < mRotationVectorData.length; i++) {
                        mRotationVectorData[i] = event.values[i];
                    }
                }  else if (event.sensor.getType() == mSensorAccelerometer.getType()) {
                    mIsAccelerometerHasData = true;

                    // mCalibrationFirstValue is set by startService, so the first sample fills the
                    // whole history.
                    if (mCalibrationFirstValue) {

                        // Filling every slot with the first sample makes the average start at that
                        // sample instead of ramping up from zero.
                        mCalibrationFirstValue = false;
                        for (int i = 0; i < mCalibrationArraySize; i++) {
                            for (int j = 0; j < 3; j++) {
                                mCalibrationArray[j][i] = event.values[j];
                            }
                        }
                        for (int i = 0; i < 3; i++) {
                            mAccelerometerData[i] = event.values[i];
                        }
                    } else {
                        // Moving average over the last mCalibrationArraySize samples.
                        for (int i = 0; i < 3; i++) {
                            // Adds the new sample's share and removes the oldest sample's share.
                            // Example: with an average of 9.6, new 9.9 and oldest 9.3, the average
                            // becomes 9.6 + 0.6/30 = 9.62.
                            mAccelerometerData[i] += (event.values[i] - mCalibrationArray[i][mCalibrationIndex]) / mCalibrationArraySize;
                            mCalibrationArray[i][mCalibrationIndex] = event.values[i];
                        }
                    }

                    // Advances on every accelerometer sample, the seeding one included.
                    mCalibrationIndex = (mCalibrationIndex + 1) % mCalibrationArraySize;

                }

                // Once all three sensors have reported, the callback fires on each later event
                // from any of them.
                if (mIsGyroscopeHasData && mIsRotationVectorHasData && mIsAccelerometerHasData) {

                    float[] normalizedRotationMatrixData = new float[ROTATION_MATRIX_DATA_LENGTH];
                    float[] normalizedQuaternionData = new float[QUATERNION_DATA_LENGTH];
                    double[] rotationMatrixDataDouble = new double[ROTATION_MATRIX_DATA_LENGTH];
                    double[] quaternionDataDouble = new double[QUATERNION_DATA_LENGTH];
                    double[] accelerometerData = new double[3];

                    // Convert Acceleration Array to unit vector.
                    double dotProduct = 0;
                    for (int i = 0; i < mAccelerometerData.length; i++) {
                        dotProduct += mAccelerometerData[i] * mAccelerometerData[i];
                    }
                    // An all-zero average gives Infinity here and NaN components below.
                    double dotProductRoot = 1 / Math.sqrt(dotProduct);

                    for (int i = 0; i < mAccelerometerData.length; i++) {
                        accelerometerData[i] = dotProductRoot * mAccelerometerData[i];
                    }

                    // Get Rotation Matrix and Quaternion from Rotation Vector.
                    SensorManager.getRotationMatrixFromVector(normalizedRotationMatrixData, mRotationVectorData);
                    SensorManager.getQuaternionFromVector(normalizedQuaternionData, mRotationVectorData);

                    for (int i = 0; i < ROTATION_MATRIX_DATA_LENGTH; i++) {
                        rotationMatrixDataDouble[i] = normalizedRotationMatrixData[i];
                    }

                    for (int i = 0; i < QUATERNION_DATA_LENGTH; i++) {
                        quaternionDataDouble[i] = normalizedQuaternionData[i];
                    }

                    // Transpose the rotation matrix.
                    double temp = rotationMatrixDataDouble[1];
                    // Swaps the pairs (1,3), (2,6) and (5,7), mirroring the off-diagonal entries
                    // across the diagonal.
                    rotationMatrixDataDouble[1] = rotationMatrixDataDouble[3];
                    rotationMatrixDataDouble[3] = temp;

                    temp = rotationMatrixDataDouble[2];
                    rotationMatrixDataDouble[2] = rotationMatrixDataDouble[6];
                    rotationMatrixDataDouble[6] = temp;

                    temp = rotationMatrixDataDouble[5];
                    rotationMatrixDataDouble[5] = rotationMatrixDataDouble[7];
                    rotationMatrixDataDouble[7] = temp;

                    // Overwrites the third column of the transposed matrix (indices 2, 5, 8) with
                    // the normalized gravity vector.
                    if (Globals.APPLY_GYRO_REDUCED_FILTERING_MODE){
                        rotationMatrixDataDouble[2] = accelerometerData[0];
                        rotationMatrixDataDouble[5] = accelerometerData[1];
                        rotationMatrixDataDouble[8] = accelerometerData[2];
                    }

                    if (mSensorServiceCallback != null) {
                        // Entries 6 and 7 of the transposed matrix are entries 2 and 5 of the
                        // original, the same pair compass mode uses. atan2 gives -180 to 180
                        // degrees, so the result lies in [0, 360); for example, -90 gives 450 %
                        // 360 = 90.
                        float compassHeading = (float)(360.0 - Math.toDegrees(Math.atan2(rotationMatrixDataDouble[6], -rotationMatrixDataDouble[7]))) % 360;
                        // The drift was subtracted once, when the gyroscope sample arrived.
                        // The gyroscope array passed here is the live field, reused on every call.
                        // The other arrays are new on each call.
                        mSensorServiceCallback.onGyroscopeValueUpdated(mGyroscopeData, rotationMatrixDataDouble, quaternionDataDouble, accelerometerData, compassHeading);
                    }
                }

            } else if (mHasCompass) {

                // Compass mode compares against fixed sensor types, since it keeps no gyroscope or
                // rotation vector sensors.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                    mIsAccelerometerHasData = true;
                    for (int i = 0; i < mAccelerometerData.length; i++) {
                        mAccelerometerData[i] = event.values[i];
                    }

                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                    mIsMagneticFieldHasData = true;
                    for (int i = 0; i < mMagneticFieldData.length; i++) {
                        mMagneticFieldData[i] = event.values[i];
                    }

                }

                if (mIsAccelerometerHasData && mIsMagneticFieldHasData) {

                    double[] accelerometerData = new double[3];
                    double[] magneticFieldData = new double[3];

                    // Normalize and negate the accelerometer data.
                    double dotProduct = 0;
                    for (int i = 0; i < mAccelerometerData.length; i++) {
                        dotProduct += mAccelerometerData[i] * mAccelerometerData[i];
                    }
                    double dotProductRoot = 1 / Math.sqrt(dotProduct);

                    for (int i = 0; i < mAccelerometerData.length; i++) {
                        accelerometerData[i] = - dotProductRoot * mAccelerometerData[i];
                    }

                    for (int i = 0; i < mMagneticFieldData.length; i++) {
                        // Magnetometer values are passed through raw, without normalizing.
                        magneticFieldData[i] = mMagneticFieldData[i];
                    }

                    float[] rotationMatrix = new float[ROTATION_MATRIX_DATA_LENGTH];
                    float[] inclinationMatrix = new float[ROTATION_MATRIX_DATA_LENGTH];
                    float compassHeading = 0;

                    // Uses the raw float samples rather than the normalized copies. When
                    // getRotationMatrix returns false, the heading stays 0.
                    if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, mAccelerometerData, mMagneticFieldData)) {
                        compassHeading = (float)(360.0 - Math.toDegrees(Math.atan2(rotationMatrix[2], -rotationMatrix[5]))) % 360;
                    }

                    if (mSensorServiceCallback != null) {
                        mSensorServiceCallback.onCompassValueUpdated(accelerometerData, magneticFieldData, compassHeading);
                    }

                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public boolean isUncalibratedGyroscopeSupported() {
        return this.mHasGyroscopeUncalibrated;
    }

    /**
     * Ignored once sensors are started. The uncalibrated gyroscope is chosen only if the device
     * has one; otherwise the calibrated one is restored, but only in gyroscope mode.
     */
    public void setUseUncalibratedGyroscope(boolean useUncalibratedGyroscope) {

        if (mIsSensorsStarted) return;

        if (useUncalibratedGyroscope && isUncalibratedGyroscopeSupported()) {
            mSensorGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
        } else if (mHasGyroscope) {
            mSensorGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }

    }

    /**
     * Does nothing while already started. If neither mode is available, no branch runs but the
     * service is still marked started.
     */
    public void startService() {

        if (mIsSensorsStarted) return;

        if (mHasGyroscope) {

            boolean registerSuccess;
            boolean registerSuccess1;
            boolean registerSuccess2;

            // Makes the next accelerometer sample seed the whole moving-average buffer.
            mCalibrationFirstValue = true;

            // Passing the thread's handler makes events arrive on SensorDataThread.
            registerSuccess = mSensorManager.registerListener(mSensorEventListener, mSensorGyroscope, mSensorDelayMode, mSensorDataThread.mThreadHandler);
            registerSuccess1 = mSensorManager.registerListener(mSensorEventListener, mSensorRotationVector, mSensorDelayMode, mSensorDataThread.mThreadHandler);
            registerSuccess2  = mSensorManager.registerListener(mSensorEventListener, mSensorAccelerometer, mSensorDelayMode, mSensorDataThread.mThreadHandler);

            // All or nothing: if any registration fails, the ones that succeeded are undone.
            if (!registerSuccess || !registerSuccess1 || !registerSuccess2) {

                if (registerSuccess) {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensorGyroscope);
                }

                if (registerSuccess1) {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensorRotationVector);
                }

                if (registerSuccess2) {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensorAccelerometer);
                }

                // Fall back to the compass sensors.
                mHasGyroscope = false;
                // The accelerometer was already fetched in gyroscope mode. The recursive call
                // registers compass sensors only if mHasCompass is true; otherwise it just marks
                // the service started.
                mSensorMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                startService();
                return;

            }

            // Values are accepted only after all three registrations have succeeded.
            mIsAllowedToTakeValues = true;

        } else if (mHasCompass) {

            mCalibrationFirstValue = true;

            boolean registerSuccess1 = mSensorManager.registerListener(mSensorEventListener, mSensorAccelerometer, mSensorDelayMode, mSensorDataThread.mThreadHandler);
            boolean registerSuccess2 = mSensorManager.registerListener(mSensorEventListener, mSensorMagneticField, mSensorDelayMode, mSensorDataThread.mThreadHandler);

            if (!registerSuccess1 || !registerSuccess2) {

                if (registerSuccess1) {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensorAccelerometer);
                }

                if (registerSuccess2) {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensorMagneticField);
                }

                // Returns without setting mIsSensorsStarted, so a later call runs the mode checks
                // again.
                mHasCompass = false;

                return;

            }

            mIsAllowedToTakeValues = true;

        }

        mIsSensorsStarted = true;

    }

    public void stopService() {

        if (!mIsSensorsStarted) return;

        // Clearing the gate before unregistering makes events that arrive during teardown get
        // dropped.
        mIsAllowedToTakeValues = false;

        if (mHasGyroscope) {
            mSensorManager.unregisterListener(mSensorEventListener, mSensorGyroscope);
            mSensorManager.unregisterListener(mSensorEventListener, mSensorRotationVector);
            mSensorManager.unregisterListener(mSensorEventListener, mSensorAccelerometer);
        } else if (mHasCompass) {
            mSensorManager.unregisterListener(mSensorEventListener, mSensorAccelerometer);
            mSensorManager.unregisterListener(mSensorEventListener, mSensorMagneticField);
        }

        mIsSensorsStarted = false;

        mIsGyroscopeHasData = false;
        mIsRotationVectorHasData = false;

    }

    public boolean isSensorsStarted() {
        return mIsSensorsStarted;
    }

    public boolean hasGyroscope() {
        return mHasGyroscope;
    }

    /**
     * Applies from the next gyroscope sample onward; the value already stored is not adjusted.
     */
    public void setGyroYDriftValue(double gyroYDriftValue) {
        this.mGyroYDriftValue = gyroYDriftValue;
    }

    /**
     * quitSafely lets messages already queued run before the looper stops, and any exception is
     * swallowed. Listener registrations are left to stopService.
     */
    public void releaseResources() {
        try {
            mSensorDataThread.interrupt();
            mSensorDataThread.quitSafely();
            mSensorDataThread = null;
        } catch (Exception e) {
        }
    }
}
