/*
 * Runs a sensor calibration screen. A looping tutorial video with timed overlay messages plays
 * first. After its first full pass, accelerometer and gyroscope samples are fed to native
 * calibration code on a dedicated looper thread. A UI-thread runnable polls the native stability
 * check every 200 ms and switches between showing the video (unstable) and a progress bar
 * (stable). A native progress value of 101 or -1 stops the sensor thread, sets the done state,
 * shows a success dialog and signals the user three times. mState, mCanProcess and both handlers
 * are shared by the UI and sensor threads, and lifecycle callbacks stop and restart the polling
 * and the sensors.
 */
package com.evravio.magicplan.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.SoundManager;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.util.VoiceOverUtil;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.views.TutorialVideoView;

public class SensorCalibrationActivity extends BaseActivity implements SensorEventListener, TutorialVideoView.OnMessageCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private static final int STATE_STABLE = 0;
    private static final int STATE_UNSTABLE = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_INTERRUPTED = 3;

    /**
     * Starts at -1, which matches no state, so the first poll always reports a change to stable or
     * unstable.
     */
    private int mState = -1;
    private ProgressBar mProgressBar;
    private int mProgressPercentage;
    private ViewGroup mPlay;
    private TutorialVideoView mTutoView;
    private Handler mHandler;
    /**
     * Both arrays hold the latest sample of each sensor. Each event updates one array and passes
     * both to the native code, so the other sensor's values are the last ones seen.
     */
    private double[] mRotRate = new double[3];
    private double[] mAccel = new double[3];
    /**
     * Set true on the sensor thread only after its listeners are registered. onSensorChanged
     * ignores events while this is false, and the back button only leaves while it is false.
     */
    private boolean mCanProcess;
    private Thread mImuThread;
    private Handler mImuThreadHandler;
    /**
     * The video loops, so onCompletion fires on every pass. This flag lets only the first pass
     * start calibration.
     */
    private boolean mVideoPlayedOnce;
    /**
     * Recorded in onPause as whether the play overlay was hidden, that is, whether the user had
     * started the video.
     */
    private boolean mVideoWasPlayingOnPause;
    private AlertDialogFragment alert;
    private boolean mCanShowDialog;

    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle arg0) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(arg0);
        mCanShowDialog = true;
        setContentView(R.layout.activity_sensor_calibration);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mProgressPercentage = 0;

        mAccel[2] = mAccel[1] = mAccel[0] = 0;
        mRotRate[2] = mRotRate[1] = mRotRate[0] = 0;

        // The tutorial video is played from the app's raw resources through an android.resource
        // URI.
        Uri video = Uri.parse("android.resource://" + getPackageName()
                + "/" + R.raw.tuto_sensors_calib);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mPlay = (ViewGroup) findViewById(R.id.play);
        mPlay.setVisibility(View.VISIBLE);
        // Tapping starts the video and hides the overlay. That hidden state is what onPause later
        // reads as "was playing".
        mPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTutoView.start();
                mPlay.setVisibility(View.GONE);
            }
        });

        mTutoView = (TutorialVideoView) findViewById(R.id.tutorialView);
        mTutoView.keepMessagesOnScreen(true);
        mTutoView.setLooping(true);

        // Voice clips are registered for the same three strings that the overlay messages below
        // display.
        VoiceOverUtil.addSpeech(R.string.SensorsCalibrationInvite1, R.raw.voice_sensorcalibrationinvite1);
        VoiceOverUtil.addSpeech(R.string.SensorsCalibrationInvite2, R.raw.voice_sensorcalibrationinvite2);
        VoiceOverUtil.addSpeech(R.string.SensorsCalibrationInvite3, R.raw.voice_sensorcalibrationinvite3);

        // Three timed overlay messages for the invite strings. The dp sizes are converted to
        // pixels for the current screen.
        mTutoView.addMessage(200, DisplayInfoUtil.dpToPx(400), DisplayInfoUtil.dpToPx(80), DisplayInfoUtil.dpToPx(80), R.string.SensorsCalibrationInvite1);
        mTutoView.addMessage(1500, DisplayInfoUtil.dpToPx(400), DisplayInfoUtil.dpToPx(80), DisplayInfoUtil.dpToPx(160), R.string.SensorsCalibrationInvite2);
        mTutoView.addMessage(2060, DisplayInfoUtil.dpToPx(400), DisplayInfoUtil.dpToPx(80), DisplayInfoUtil.dpToPx(240), R.string.SensorsCalibrationInvite3);

        mTutoView.setOnMessageCompleteListener(this);
        mTutoView.setOnCompletionListener(this);
        mTutoView.setOnPreparedListener(this);
        mTutoView.setOnSeekCompleteListener(this);
        mTutoView.setPauseDuration(3000);
        mTutoView.setMessageResourceLayout(R.layout.fragment_calibration_tutorial_4_overlay);
        mTutoView.setUri(video);
    }


    /*
     * Call-back, for each stability state. Can be safely executed from UI thread.
     */
    public void onStabilityStateChanged(int mState) {
        // STABLE hides the video and shows progress. UNSTABLE shows and resets the video. DONE
        // shows a success dialog whose OK returns RESULT_OK. INTERRUPTED returns RESULT_OK at
        // once. The last two do nothing unless isUpAndRunning() returns true. The parameter
        // shadows the field, so the switch uses the passed value.
        switch (mState) {
            case STATE_STABLE:
                mTutoView.pause();
                mTutoView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_UNSTABLE:
                mTutoView.setVisibility(View.VISIBLE);
                mTutoView.reset();
                mProgressBar.setVisibility(View.GONE);
                break;
            case STATE_DONE:
                if (isUpAndRunning()) {
                    mTutoView.pause();
                    AlertDialogFragment af = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.SensorsCalibrationSuccess));
                    af.setArguments(args);
                    af.setListener(new AlertDialogFragment.Listener() {

                        @Override
                        public void onOk() {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    af.show(getSupportFragmentManager(), null);
                }
                break;
            case STATE_INTERRUPTED:
                if (isUpAndRunning()) {
                    mTutoView.pause();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        // After a pause during playback the overlay stays hidden, so the video does not wait for
        // another tap.
        if (!mVideoWasPlayingOnPause)
            mPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Every completed seek restarts playback.
        mTutoView.start();
    }

    @Override
    public void onMessageComplete(TutorialVideoView.OverlayMessage message) {
        // Continues the video after each overlay message, unless it was paused, for example by the
        // stable state.
        if (!mTutoView.isPaused()) {
            mTutoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the first completion starts the polling runnable and the sensor thread. Later loops
        // just keep the flag set.
        if (!mVideoPlayedOnce) {
            mHandler = new Handler();
            mHandler.post(mCalibrationRunnable);
            registerSensorEventsListener();
        }
        mVideoPlayedOnce = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling and sensors after a pause, but only if the video has finished once and
        // calibration has not ended. Before the first completion, onCompletion does this instead.
        if (mVideoPlayedOnce && mState != STATE_DONE && mState != STATE_INTERRUPTED) {
            mHandler = new Handler();
            mHandler.post(mCalibrationRunnable);
            registerSensorEventsListener();
        }
        if (mVideoWasPlayingOnPause) {
            // If the video was playing when paused, it is reset half a second after resuming.
            mTutoView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTutoView.reset();
                }
            }, 500);

        }
    }

    @Override
    protected void onPause() {
        // Stops the video and polling first. Playback state is then taken from the overlay's
        // visibility, before the sensors are stopped.
        mTutoView.reset();
        if (mHandler != null)
            mHandler.removeCallbacks(mCalibrationRunnable);
        mVideoWasPlayingOnPause = mPlay.getVisibility() == View.GONE;
        // In the done and interrupted states the sensors were already stopped when calibration
        // ended.
        if (mState != STATE_DONE && mState != STATE_INTERRUPTED) {
            unregisterSensorEventsListener();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mCanShowDialog = false;
        super.onSaveInstanceState(outState);
    }

    private Runnable mCalibrationRunnable = new Runnable() {

        @Override
        public void run() {
            // A finished run stops polling without rescheduling itself.
            if (mState == STATE_DONE || mState == STATE_INTERRUPTED)
                return;
            // The native stability check runs on the UI thread on each poll. A state change is
            // reported only when the result differs from the current state.
            boolean stable = isStableAndHorizontal();
            if (!stable) {
                if (mState != STATE_UNSTABLE) {
                    mState = STATE_UNSTABLE;
                    onStabilityStateChanged(mState);
                }
            } else if (mState != STATE_STABLE) {
                mState = STATE_STABLE;
                onStabilityStateChanged(mState);
            }
            if (mState != STATE_DONE) {
                // Reschedules itself every 200 ms. onPause removes it from mHandler to stop the
                // loop.
                mHandler.postDelayed(this, 200);
            } else {
                onStabilityStateChanged(mState);
            }
        }
    };

    /**
     * Called with the device model each time the sensor thread is about to start.
     */
    public native void initCalibration(String phoneName);

    /**
     * The boolean tells the native code which sensor produced the sample. Any return value other
     * than 101 or -1 is shown on the progress bar.
     */
    public native int getCalibrationProgress(double accelX, double accelY, double accelZ, double gyroX, double gyroY, double gyroZ, boolean isAccelerometer);

    public native boolean isStableAndHorizontal();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Runs on the sensor thread, because the listeners are registered with that thread's
        // handler. mHandler must exist because the signal pulses below are posted to it.
        if (mCanProcess && mHandler != null) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Converts m/s² to g with the sign flipped. For example, a flat phone reading 9.81
                // on z gives -1.
                mAccel[0] = -event.values[0] / 9.81;
                mAccel[1] = -event.values[1] / 9.81;
                mAccel[2] = -event.values[2] / 9.81;
                mProgressPercentage = getCalibrationProgress(mAccel[0], mAccel[1], mAccel[2], mRotRate[0], mRotRate[1], mRotRate[2], true);
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                mRotRate[0] = event.values[0];
                mRotRate[1] = event.values[1];
                mRotRate[2] = event.values[2];

                mProgressPercentage = getCalibrationProgress(mAccel[0], mAccel[1], mAccel[2], mRotRate[0], mRotRate[1], mRotRate[2], false);
            }
            // 101 or -1 ends calibration. The sensors stop and analytics records "done" or
            // "interrupted", but the UI moves to STATE_DONE in both cases.
            if (mProgressPercentage == 101 || mProgressPercentage == -1) {
                unregisterSensorEventsListener();
                mCanProcess = false;
                Analytics.logEvent("SensorCalibration", "status", mProgressPercentage == -1 ? "interrupted" : "done", "Model", Utils.getDeviceName());
                // mState and the views are changed on the UI thread, not on the sensor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mState = STATE_DONE;
                        onStabilityStateChanged(mState);
                    }
                });

                final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Three 500 ms vibrations at 0, 1000 and 2000 ms, posted to the UI handler.
                // Without a vibrator, a sound plays instead.
                for (int i = 0; i < 3; i++) {
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (v != null && v.hasVibrator()) {
                                v.vibrate(500);
                            } else {
                                SoundManager.playSound(SensorCalibrationActivity.this, R.raw.slop);
                            }
                        }

                    }, i * 1000);
                }
            } else if (mProgressPercentage != 101 && mProgressPercentage != -1) {
                // The field is read when the posted runnable runs, so the bar may show a later
                // value than this event's.
                mProgressBar.post(new Runnable() {

                    @Override
                    public void run() {
                        mProgressBar.setProgress(mProgressPercentage);

                    }
                });
            }
        }
    }

    /**
     * Quitting the looper makes Looper.loop return on the sensor thread, and that thread then
     * unregisters the listeners. mCanProcess is cleared first so that events still queued are
     * ignored.
     */
    private void unregisterSensorEventsListener() {
        mCanProcess = false;
        if (mImuThreadHandler != null) {
            mImuThreadHandler.getLooper().quit();
            mImuThreadHandler = null;
        }
    }

    private void registerSensorEventsListener() {
        initCalibration(Build.MODEL);
        mImuThread = new Thread(new Runnable() {
            private Sensor mAccelerometer;
            private Sensor mGyroscope;

            public void run() {

                // The thread needs its own looper so the handler below can receive sensor
                // callbacks on it.
                Looper.prepare();

                mImuThreadHandler = new Handler();
                // The config period is multiplied by 1,000,000 to get the microseconds that
                // registerListener takes. For example, 0.01 becomes 10000.
                int imuPeriod = (int) (1000000 * ARConfigMgr.Get().getM_imuConfig().getM_period());
                mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // A missing sensor is skipped, and the other one still registers.
                if (mAccelerometer != null) {
                    sensorManager.registerListener(SensorCalibrationActivity.this, mAccelerometer, imuPeriod, mImuThreadHandler);
                }
                mGyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (mGyroscope != null) {
                    sensorManager.registerListener(SensorCalibrationActivity.this, mGyroscope, imuPeriod, mImuThreadHandler);
                }
                // Events are processed only after both registrations have been attempted.
                mCanProcess = true;
                // Blocks until unregisterSensorEventsListener quits this looper. After that, this
                // thread removes every listener of the activity.
                Looper.loop();
                mCanProcess = false;
                sensorManager.unregisterListener(SensorCalibrationActivity.this);
            }
        });
        // Maximum priority keeps sensor delivery from falling behind the UI thread.
        mImuThread.setPriority(Thread.MAX_PRIORITY);
        mImuThread.start();
    }

    /**
     * Leaves without setting a result. Back press calls this with a null view.
     */
    public void onCancel(View v) {
        mTutoView.pause();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while samples are being processed. Otherwise it cancels.
        if(!mCanProcess) {
            onCancel(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
