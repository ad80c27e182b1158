/*
 * Plays a tutorial video, then, after the user taps a start button, runs IMU calibration.
 * Accelerometer and gyroscope samples arrive on a dedicated looper thread and are fed to native
 * code, which returns a progress value. A value outside 0..100 stops the thread, logs analytics,
 * shows a success or failure dialog and gives three alerts one second apart. Meanwhile a
 * main-thread runnable checks every 200 ms whether the device is stable and horizontal. Thread,
 * handler and state changes are guarded by the activity's monitor, and onPause stops both the
 * thread and the polling.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.swig.OverlayMessages;
import com.evravio.magicplan.core.swig.TutorialMgr;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.help.activities.HelpVideoSubtitlesActivity;
import com.evravio.magicplan.util.SoundManager;
import com.evravio.magicplan.util.Utils;

public class ImuCalibrationActivity extends HelpVideoSubtitlesActivity implements SensorEventListener {
	enum State {
		/**
		 * UNKNOWN at start; polling toggles STABLE and UNSTABLE; DONE and INTERRUPTED both stop
		 * polling and sensor handling.
		 */
		UNKNOWN, STABLE, UNSTABLE, DONE, INTERRUPTED
	}

	SensorManager sensorManager;
	/**
	 * Volatile because both the sensor thread and the main thread read and write it.
	 */
	volatile State mState;
	/**
	 * Latest gyroscope and accelerometer readings. Every native call gets both, so it sees the
	 * newest value of the other sensor, or zeros before that sensor's first event.
	 */
	double[] mRotRate = new double[3];
	double[] mAccel = new double[3];
	Thread mImuThread;
	Handler mImuThreadHandler;
	Handler mMainThreadHandler;
	Runnable mCalibrationRunnable;
	/**
	 * Set once the start button is shown and kept across recreation, so subtitles stay silent.
	 */
	boolean mStopSpeaking = false;
	/**
	 * Defers the result dialog to onResume when calibration ends while the activity is not up and
	 * running.
	 */
	boolean mShowCalibMessage = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mStopSpeaking = savedInstanceState.getBoolean("mStopSpeaking", mStopSpeaking);
		}
	}

	@Override
	protected void readParameters() {
		mVideoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tuto_sensors_calib);
		mMessages = new OverlayMessages();
		mMessages.add(new TutorialMgr.OverlayMessage(.2, 1.3, "SensorsCalibrationInvite1"));
		mMessages.add(new TutorialMgr.OverlayMessage(1.5, 0.56, "SensorsCalibrationInvite2"));
		mMessages.add(new TutorialMgr.OverlayMessage(2.06, 1.0, "SensorsCalibrationInvite3"));
		// The done button is also hidden in onResume, so the dialog is the only way out besides
		// back.
		mDoneButtonCanBlink = false;
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("mStopSpeaking", mStopSpeaking);
	}

	/**
	 * Replaces the replay with a centred start button; tapping it swaps in a blinking bold hint
	 * and starts calibration.
	 */
	protected void replayVideo() {
		mStopSpeaking = true;
		final RelativeLayout rl = findViewById(R.id.mainLayout);
		final Button btn = new Button(this);
		btn.setText(getString(R.string.IMUStartCalibration));
		btn.setBackground(getResources().getDrawable(R.drawable.btn_shape));
		btn.setTextSize(24);
		int pad = getResources().getDimensionPixelSize(R.dimen.margin_medium);
		btn.setPadding(pad, pad, pad, pad);
		btn.setTextColor(Color.WHITE);
		final RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl_lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		rl.addView(btn, rl_lp);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rl.removeView(btn);
				TextView moveBackward = new TextView(ImuCalibrationActivity.this);
				String moveBack = getString(R.string.SensorsCalibrationInvite2);
				moveBackward.setText(moveBack);
				SpannableString spanString = new SpannableString(moveBack);
				spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
				moveBackward.setText(spanString);
				moveBackward.setTextSize(24);
				moveBackward.setGravity(Gravity.CENTER);
				int padding = Math.round(getResources().getDimension(R.dimen.default_small_padding));
				moveBackward.setPadding(padding, padding, padding, padding);
				moveBackward.setTextColor(getResources().getColor(R.color.white));
				moveBackward.setBackground((getResources().getDrawable(R.drawable.rounded_button_background_shape_black_80, null)));
				// Fades in over 50 ms after a 500 ms offset and reverses forever, which makes the
				// hint blink.
				Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				alphaAnimation.setDuration(50);
				alphaAnimation.setStartOffset(500);
				alphaAnimation.setRepeatMode(Animation.REVERSE);
				alphaAnimation.setRepeatCount(Animation.INFINITE);
				moveBackward.startAnimation(alphaAnimation);
				rl.addView(moveBackward, rl_lp);
				startCalibration();
			}
		});
	}

	protected void speakSubtitles(final int current, final int total) {
		// Once speaking is stopped, the video resumes after 3 s instead of reading subtitles
		// aloud.
		if (mStopSpeaking) {
			Handler h = new Handler();
			h.postDelayed(mResumeVideo, 3000);
		} else {
			super.speakSubtitles(current, total);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mShowCalibMessage) {
			mShowCalibMessage = false;
			showCalibrationMessage();
		}
		// Created here on the main looper; startCalibration needs it, and onSensorChanged ignores
		// events until it exists.
		mMainThreadHandler = new Handler();
		mDoneButton.setVisibility(View.GONE); //hide done button
	}

	@Override
	public void onPause() {
		super.onPause();
		stopCalibration();
	}

	synchronized void startCalibration() {
		// Allows at most one sensor thread and never restarts after calibration has ended.
		if (mImuThread != null || mState == State.DONE || mState == State.INTERRUPTED)
			return;

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mState = State.UNKNOWN;
		initCalibration(Build.MODEL);
		mCalibrationRunnable = new Runnable() {
			@Override
			public void run() {
				synchronized (ImuCalibrationActivity.this) {
					if (mState == State.DONE || mState == State.INTERRUPTED) {
						return;
					}

					if (isStableAndHorizontal()) {
						if (mState != State.STABLE) {
							mState = State.STABLE;
							onStabilityStateChanged();
						}
					} else {
						if (mState != State.UNSTABLE) {
							mState = State.UNSTABLE;
							onStabilityStateChanged();
						}
					}

					// Reschedules every 200 ms until DONE; stopCalibration removes the pending
					// post.
					if (mState != State.DONE)
						mMainThreadHandler.postDelayed(this, 200);
					else
						onStabilityStateChanged();
				}
			}
		};
		mMainThreadHandler.post(mCalibrationRunnable);
		// sensor events are delivered on a separate looper thread
		mImuThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives this thread a looper so the Handler and the sensor callbacks run here.
				Looper.prepare();
				final Handler handler;
				synchronized (ImuCalibrationActivity.this) {
					// If stopCalibration ran before this point, mImuThread no longer matches and
					// the thread exits without registering listeners.
					if (mImuThread != Thread.currentThread())
						return;
					handler = mImuThreadHandler = new Handler();
				}
				// registerListener takes its sampling period in microseconds, so the configured
				// period is scaled by 1e6, e.g. 0.01 becomes 10000.
				int period = (int) (ARConfigMgr.Get().getM_imuConfig().getM_period() * 1e6);
				Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				if (accelerometer != null) {
					sensorManager.registerListener(ImuCalibrationActivity.this,
							accelerometer,
							period,
							handler);
				}
				Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
				if (gyroscope != null) {
					sensorManager.registerListener(ImuCalibrationActivity.this,
							gyroscope,
							period,
							handler);
				}
				// Blocks until stopCalibration quits this looper; the listeners are then
				// unregistered on this thread.
				Looper.loop();
				sensorManager.unregisterListener(ImuCalibrationActivity.this);
			}
		});
		mImuThread.setPriority(Thread.MAX_PRIORITY);
		mImuThread.start();
	}

	/**
	 * Safe to call repeatedly: it does nothing once mImuThread is null.
	 */
	synchronized void stopCalibration() {
		if (mImuThread != null) {
			if (mCalibrationRunnable != null) {
				mMainThreadHandler.removeCallbacks(mCalibrationRunnable);
				mCalibrationRunnable = null;
			}
			if (mImuThreadHandler != null) {
				mImuThreadHandler.getLooper().quit();
				mImuThreadHandler = null;
			}
			mImuThread = null;
		}
	}

	synchronized void onStabilityStateChanged() {
		if (isUpAndRunning() && !isFinishing()) {
			// Only INTERRUPTED acts here: it finishes with RESULT_OK; the other states change
			// nothing.
			if (mState == State.INTERRUPTED) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mState == State.DONE)
			return;
		if (mState == State.INTERRUPTED)
			return;
		if (mMainThreadHandler == null)
			return;
		int p = 0;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Converts m/s² to g with the sign flipped, e.g. 9.81 on z becomes -1.0. The last
			// argument tells the native side which sensor produced the sample.
			this.mAccel[0] = -event.values[0] / 9.81;
			this.mAccel[1] = -event.values[1] / 9.81;
			this.mAccel[2] = -event.values[2] / 9.81;
			p = getCalibrationProgress(mAccel[0], mAccel[1], mAccel[2], mRotRate[0], mRotRate[1], mRotRate[2], true);
		} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			this.mRotRate[0] = event.values[0];
			this.mRotRate[1] = event.values[1];
			this.mRotRate[2] = event.values[2];
			p = getCalibrationProgress(mAccel[0], mAccel[1], mAccel[2], mRotRate[0], mRotRate[1], mRotRate[2], false);
		}
		// Negative progress is logged as "interrupted" and above 100 as "done"; both set DONE.
		if (p > 100 || p < 0) {
			synchronized (this) {
				// Quits this callback's own looper under the lock; the loop returns after this
				// callback completes.
				stopCalibration();
				mState = State.DONE;
			}

			String status = p < 0 ? "interrupted" : "done";

			Analytics.logEvent("SensorCalibration", "status", status, "Model", Utils.getDeviceName());

			// and tell us once its finished
			if (isUpAndRunning()) {
				showCalibrationMessage();
			} else {
				mShowCalibMessage = true;
			}
			final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Alerts at 0, 1000 and 2000 ms on the main thread: a 500 ms vibration, or a sound
			// when there is no vibrator.
			for (int i = 0; i < 3; i++) {
				mMainThreadHandler.postDelayed(
						new Runnable() {
							@Override
							public void run() {
								if (vibrator == null || !vibrator.hasVibrator()) {
									SoundManager.playSound(ImuCalibrationActivity.this, R.raw.slop);
								} else {
									vibrator.vibrate(500);
								}
							}
						},
						i * 1000);
			}
		}
	}

	private void showCalibrationMessage() {
		// Posted to the UI thread because it can be called from the sensor thread. OK finishes
		// with RESULT_OK whether calibration failed or succeeded.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialogFragment dialog = new AlertDialogFragment();
				dialog.setListener(new AlertDialogFragment.Listener() {

					@Override
					public void onOk() {
						ImuCalibrationActivity.this.setResult(RESULT_OK);
						ImuCalibrationActivity.this.finish();
					}
				});
				Bundle bundle = new Bundle();
				if (CalibrationManager.isImuCalibrationFailed()) {
					bundle.putString("Message", getString(R.string.SensorsCalibrationFailed2));
				} else {
					bundle.putString("Message", getString(R.string.SensorsCalibrationSuccess));
				}
				dialog.setArguments(bundle);
				dialog.show(getSupportFragmentManager(), null);
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public native void initCalibration(String model);

	/**
	 * The caller treats a result within 0..100 as calibration still in progress.
	 */
	public native int getCalibrationProgress(double ax, double ay, double az, double gx, double gy, double gz, boolean acc);

	public native boolean isStableAndHorizontal();

	@Override
	protected String getAnalyticsScreenName() {
		return "CaptureImuCalibration::Show";
	}
}
