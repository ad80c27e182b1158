/*
 * Drives panorama capture on Android. initShooter builds the preview layout, the camera wrapper,
 * the sensor service and a one-pixel GL view, and returns the layout to the host. Sensor callbacks
 * feed orientation into the native Core engine; in rotator mode a 10 ms timer that synthesises yaw
 * does this instead. refreshStatus then reads Core's indicators back to decide when to take a
 * photo or finish. Each JPEG is queued in Globals.mListImageItems, and every Core job is requested
 * by setting a flag and calling requestRender, so it runs inside the renderer's onDrawFrame, with
 * results posted back through mHandler and CallbackInterfaceShooter.
 */
package com.welletor.dmd_lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nativesystem.Core;
import com.nativesystem.DMDHDR;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DMD_Capture {

	/**
	 * Radian and degree factors. r2d turns the fake yaw into degrees for the stop test. d2r turns
	 * the rotator's degrees per second into the radians per second held in dfspeed.
	 */
	private static final double r2d = 180 / Math.PI;
	private static final double d2r = Math.PI / 180;

	/**
	 * Static, so one rotator manager is shared by all instances and outlives releaseShooter.
	 * setRotatorSub creates it only while it is null, and every null check below covers the case
	 * where rotator mode was never entered.
	 */
	private static RotatorManager rotatorManager;

	static {
		// Loads the native library once per class load, before any Core or DMDHDR method can be
		// called from this class.
		System.loadLibrary("corenew");
		rotatorManager = null;
	}

	private Context mContext;

	/**
	 * The no-argument form assumes a viewer. With a viewer, mRunnableFinishedGeneratingImage
	 * clears mContext after an export instead of restarting sensors and capture.
	 */
	public DMD_Capture() {
		hasViewer = true;
	}

	public DMD_Capture(boolean isViewer) {
		hasViewer = isViewer;
	}

	/**
	 * The controller is kept even when no manager exists yet, so setRotatorSub can hand it to the
	 * manager it creates later.
	 */
	public void setRotatorController(IDMDRotator externalController) {
		externalRotatorController = externalController;
		if (rotatorManager != null) {
			rotatorManager.setExternalRotator(externalController);
		}
	}

	/**
	 * The speed is stored for setRotatorSub. When a manager already exists, its degrees per second
	 * are read back and converted: e.g. 18 deg/s gives dfspeed 0.314 rad/s and dfstep 0.00314 rad,
	 * the yaw added on each 10 ms fake-gyro tick.
	 */
	public void setRotatorSpeed(VRkitSpeed vRkitSpeed) {
		speed = vRkitSpeed;
		IDMDRotator.DMDRotatorSpeed DMDSpeed = RotatorManager
				.convertSpeedFormat(speed);

		if (rotatorManager != null) {
			rotatorManager.setSpeed(DMDSpeed);
			dfspeed = rotatorManager.getSpeedDegsPerSec() * d2r;
			dfstep = dfspeed * 0.01;
		}

	}

	/**
	 * Switches between handheld and rotator capture and keeps the exposure menu consistent with
	 * it. HDR survives only where DMDHDR allows it in the new mode, and the HDR item is disabled
	 * in handheld mode when handheld HDR is not allowed. The final setHDRStatus call then rewrites
	 * mSelectedExpModeID to 3 if HDR is still on, else to 0, and reports that choice through
	 * onExposureChanged.
	 */
	public void setRotatorMode(boolean isRotatorMode) {
		Globals.isRotatorMode = isRotatorMode;
		if (!Globals.isRotatorMode || !DMDHDR.isHDRSupported())
			mIsShootingHDR = mIsShootingHDR && DMDHDR.handheldHDR();
		if (mQuickActionExp != null) {
			// The mode is captured before the loop because the loop may reset mSelectedExpModeID
			// to 0. The index i walks the radio buttons and containers in the same order as the
			// action items.
			int selected = mSelectedExpModeID;
			int i = 0;
			for (ActionItem actionItem : mQuickActionExp.getListActionItems()) {
				// Fall back to auto exposure when HDR cannot be used
				if (!DMDHDR.isHDRSupported() || !Globals.isRotatorMode && !DMDHDR.handheldHDR()) {
					if (selected == 3)
						mSelectedExpModeID = 0;
				}
				if (actionItem.getActionId() == mSelectedExpModeID) {
					mImageViewExposure.setImageDrawable(actionItem.getImage());
					actionItem.setSelected(true);
				}
				// Select auto exposure instead of HDR when handheld HDR is not allowed
				if (selected == 3 && !Globals.isRotatorMode && !DMDHDR.handheldHDR() && actionItem.getActionId() == 0) {
					actionItem.setSelected(true);
					mQuickActionExp.getListRadioButtons().get(i).setChecked(true);
					mImageViewExposure.setImageDrawable(actionItem.getImage());
				} else if (selected == 3 && !Globals.isRotatorMode && !DMDHDR.handheldHDR()) {
					actionItem.setSelected(false);
					mQuickActionExp.getListRadioButtons().get(i).setChecked(false);
				}

				// Enable the HDR item only where HDR is allowed
				if (actionItem.getActionId() == 3 && !Globals.isRotatorMode && !DMDHDR.handheldHDR()) {
					mQuickActionExp.getListContainers().get(i).setEnabled(false);
					mQuickActionExp.getListRadioButtons().get(i).setEnabled(false);
				} else if (actionItem.getActionId() == 3) {
					mQuickActionExp.getListContainers().get(i).setEnabled(true);
					mQuickActionExp.getListRadioButtons().get(i).setEnabled(true);
				}
				++i;
			}
		}
		setHDRStatus(mIsShootingHDR);
		Core.setRotatorMode(Globals.isRotatorMode);
	}

	public void setCircleDetectionCallback(CircleDetectionCallback callBack) {
		Core.circleCallback = callBack;
	}

	/**
	 * Cancels any earlier timer, then ticks every 10 ms on the timer thread. In rotator mode each
	 * tick feeds gyroData to Core and runs refreshStatus, so the timer replaces the real
	 * gyroscope. Yaw only moves while gyroData[1] is non-zero, which startFakingRotateGyro sets;
	 * between rotations the timer keeps running with zero rates.
	 */
	public void startFakingGyro() {
		stopFakingGyro();

		// Start timer
		gyroUpdate = new Timer();
		gyroUpdate.schedule(new TimerTask() {
			@Override
			public void run() {
				if (Globals.isRotatorMode) {
					synchronized (gyroData) {
						Core.updateGyro(gyroData, rotMatrixData, quatData);
						refreshStatus();
						mDirection = -1;
					}
					// Stops the sweep when the next step would pass -rotationAngle degrees.
					// Example: 8 shots give rotationAngle 45; at dfstep 0.00314 rad the yaw
					// reaches -45 degrees after about 250 ticks, i.e. 2.5 s.
					if ((yaw + dfstep * -1) * r2d >= Globals.rotationAngle * -1) {
						synchronized (gyroData) {
							yaw += dfstep
									* -1
									* ((gyroData[1] != 0) ? 1
											: 0);
						}
					} else {
						// The sweep ends here. Core.forceShoot fires now only if the physical
						// rotation has already reported its end; otherwise stopFakingRotateGyro
						// fires it when that end arrives. Both flags are cleared so the next
						// rotation starts fresh.
						synchronized (gyroData) {
							fakeGyroAccomplished = true;
							stopGyroFaker();
							if (rotatorAccomplished && fakeGyroAccomplished) {
								Core.forceShoot();
								rotatorAccomplished = false;
								fakeGyroAccomplished = false;
							}
						}
						refreshStatus();
					}
				}
			}
		}, 0, 10);

	}

	public void stopFakingGyro() {
		if (gyroUpdate != null) {
			gyroUpdate.cancel();
			gyroUpdate = null;
		}
	}

	/**
	 * Fires the shot only once both the yaw sweep and the rotator's own finish have been seen,
	 * whichever arrives last. Its only caller holds the gyroData lock.
	 */
	private void forceCapture() {
		if (rotatorAccomplished && fakeGyroAccomplished) {
			Core.forceShoot();
			rotatorAccomplished = false;
			fakeGyroAccomplished = false;
		}
	}

	/**
	 * Called when the rotator starts turning. It resets the angles and both completion flags, and
	 * sets the fake yaw rate to -dfspeed, which lets the timer in startFakingGyro begin advancing
	 * yaw.
	 */
	public void startFakingRotateGyro() {
		// Reset rotation matrix to identity
		MatrixOperations.applyIdentity(rotationMatrix);
		synchronized (gyroData) {
			fakeGyroAccomplished = false;
			rotatorAccomplished = false;
			roll = 0;
			pitch = 0;
			yaw = 0;
			gyroData[2] = 0;
			gyroData[1] = dfspeed * -1;
			gyroData[0] = 0;
		}
	}

	/**
	 * Zeroes the rates and angles under the lock. The timer keeps running but adds nothing to yaw
	 * until startFakingRotateGyro sets a rate again.
	 */
	void stopGyroFaker() {
		synchronized (gyroData) {
			gyroData[0] = 0;
			gyroData[1] = 0;
			gyroData[2] = 0;
			yaw = 0;
			pitch = 0;
			roll = 0;
		}
	}

	/**
	 * Called when the rotator reports its turn finished; records that and tries to fire the shot.
	 */
	void stopFakingRotateGyro() {
		synchronized (gyroData) {
			rotatorAccomplished = true;
			forceCapture();
		}
	}

	/**
	 * Stops the viewer GL view; onDrawFrame calls this during release.
	 */
	public void StopRenderer() {
		mViewerGLView.killShi();
	}

	public int setLogo(byte[] logo, float x, float y) {
		return setLogo(logo, x, y, 90.0f, 90.0f);
	}

	/**
	 * Returns 1 when Core accepts the logo and -1 otherwise. The three-argument form passes 90 for
	 * both angles.
	 */
	public int setLogo(byte[] logo, float x, float y, float angleX, float angleY) {
		return Core.setLogo(logo, x, y, angleX, angleY) != 0 ? 1 : -1;
	}

	// 1 for a 4:3 camera unless 16:9 capture is forced, else 0
	private int getAspectType() {
		return !Globals.APPLY_CAPTURE_16_9_ALWAYS
				&& Globals.isRatioNearlyEqual(dmdCapture2.cameraAspect(), 4.0 / 3.0) ? 1 : 0;
	}

	// ----------------------------------------------------------------------
	// ########################## Public methods ###########################
	// ----------------------------------------------------------------------

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ViewGroup initShooter(Context context,
			CallbackInterfaceShooter callbackInterface, int deviceOrientation,
			boolean showYinYang) {
		// Same as the five-argument form, with the camera controls hidden.
		return initShooter(context, callbackInterface, deviceOrientation,
				showYinYang, false);
	}

	public boolean isUltrawideSupported() {
		return dmdCapture2 != null && dmdCapture2.isUltrawideSupported();
	}

	/**
	 * Must be called first, with an Activity as context, since the context is cast to Activity to
	 * reach the display. It creates the camera wrapper, handlers on the main looper, the sensor
	 * service, the views and the location listeners. It sets mIsInit so the first onDrawFrame
	 * initialises Core, and returns the root RelativeLayout for the host to add.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ViewGroup initShooter(Context context,
			CallbackInterfaceShooter callbackInterface, int deviceOrientation,
			boolean showYinYang, boolean showControls) {

		mContext = context;

		mCallbackInterface = callbackInterface;

		// Original shots exported by SaveOriAsyncTask are written to the app's external cache
		// folder.
		mOriFolderName = mContext.getExternalCacheDir().getPath();

		// engineFolder becomes null if the folder cannot be created. Core.init2 receives that
		// null.
		String folder_main = mContext.getExternalFilesDir(null) + "/.dmddata/";
		File f = new File(folder_main);
		if (!f.exists()) {
			if (f.mkdirs()) {
				engineFolder = folder_main;
			} else {
				engineFolder = null;
			}
		} else {
			engineFolder = folder_main;
		}

		if (Globals.isRotatorMode)
			setRotatorSub();

		// Persist the HD value set before initialization
		if (updateHDSharedPref) {
			SharedPreferences prefs = mContext.getSharedPreferences(
					"DMDPref_Library", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("HD_MODE", mIsShootingHD);
			editor.commit();
		}
		// Cleared after the write, so later resolution changes, made once dmdCapture2 exists, are
		// stored only through saveSettings.
		updateHDSharedPref = false;

		// Creating the camera wrapper here also ends the window in which setResolutionHD and
		// setResolutionSD set updateHDSharedPref.
		dmdCapture2 = new DMD_Capture2(mContext, mCamera2Callback);

		UIHandler = new Handler(mContext.getMainLooper());

		fakeSensorUIHandler = new Handler(mContext.getMainLooper());

		// Applies the global resolution. loadSettings below then overwrites mIsShootingHD from the
		// stored preference, so the stored value wins for that field.
		if (!Globals.IS_HD2)
			setResolutionSD();
		else
			setResolutionHD();

		Core.mContext = mContext.getApplicationContext();

		mCallbackInterface = callbackInterface;
		mIsYinYangShown = showYinYang;

		// Always show YinYang when not white-labeled
		if (!Core.isWhiteLabeled()) {
			mIsYinYangShown = true;
		}

		mIsCameraControlsShown = showControls;
		mIsCapturing = false;
		// Loads the exposure mode, HD, HDR and the two remembered flags. The defaults are auto
		// exposure, HD on and HDR off.
		loadSettings();
		dmdCapture2.setCamType(1);

		mSimpleDateFormat = new SimpleDateFormat("yyMMdd_HHmmss");

		// The context must be an Activity; its default display supplies the metrics for the screen
		// size below.
		mDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();

		mDisplayMetrics = new DisplayMetrics();
		mDisplay.getMetrics(mDisplayMetrics);

		mIsAutoFocusSupported = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_AUTOFOCUS);

		// set Globals screen width and height
		if (deviceOrientation == Surface.ROTATION_0
				|| deviceOrientation == Surface.ROTATION_180) {
			// Width and height are swapped for 90 and 270 degree rotation, so SCREEN_WIDTH and
			// SCREEN_HEIGHT keep one meaning. For example, a 1080x2400 display gives an aspect
			// ratio of 2400/1080 ≈ 2.22 either way.
			Globals.SCREEN_WIDTH = mDisplayMetrics.widthPixels;
			Globals.SCREEN_HEIGHT = mDisplayMetrics.heightPixels;
		} else {
			Globals.SCREEN_WIDTH = mDisplayMetrics.heightPixels;
			Globals.SCREEN_HEIGHT = mDisplayMetrics.widthPixels;
		}
		Globals.SCREEN_ASPECT_RATIO = (double) Globals.SCREEN_HEIGHT
				/ (double) Globals.SCREEN_WIDTH;

		// Sensor updates arrive through mSensorServiceCallback, which forwards them to Core and to
		// dmdCapture2.
		mSensorService = new SensorService(context, mSensorServiceCallback);

		mRelativeLayoutPreview = new RelativeLayout(context);
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mRelativeLayoutPreview.setLayoutParams(layoutParams);

		mLinearLayoutIcons = new LinearLayout(context);
		mLinearLayoutIcons.setId(mLinearLayoutIconsID);

		// Tablets get a vertical icon column in the bottom-right corner; phones get a full-width
		// row along the bottom.
		if (Globals.isTablet()) {
			mLinearLayoutIcons.setOrientation(LinearLayout.VERTICAL);

			LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			mLinearLayoutIcons.setLayoutParams(layoutParams2);
		} else {
			mLinearLayoutIcons.setOrientation(LinearLayout.HORIZONTAL);

			LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mLinearLayoutIcons.setLayoutParams(layoutParams2);
		}

		FrameLayout frameLayoutFullScreen = new FrameLayout(mContext);
		// The preview frame always has a 9:16 shape. Screens taller than 16:9 keep the full height
		// and get a wider frame, e.g. 1080x2400 gives 1350x2400. Other screens keep the full
		// width, e.g. 1080x1920 stays 1080x1920.
		int w = Resources.getSystem().getDisplayMetrics().widthPixels;
		int h = Resources.getSystem().getDisplayMetrics().heightPixels;
		boolean is43 = (w < (9 * (double) h) / 16) && (h > (16 * (double) w) / 9);
		FrameLayout.LayoutParams fullScreenLayoutParam;
		if (is43) {
			fullScreenLayoutParam = new FrameLayout.LayoutParams((int) ((9 * (double) h) / 16), h);
		} else {
			fullScreenLayoutParam = new FrameLayout.LayoutParams(w, (int) ((16 * (double) w) / 9));
		}
		dmdCapture2.getCameraPreview().setLayoutParams(fullScreenLayoutParam);
		frameLayoutFullScreen.addView(dmdCapture2.getCameraPreview());
		RelativeLayout.LayoutParams layoutFullScreen = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		frameLayoutFullScreen.setLayoutParams(layoutFullScreen);
		layoutFullScreen.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutFullScreen.addRule(RelativeLayout.CENTER_VERTICAL);
		mRelativeLayoutPreview.addView(frameLayoutFullScreen);

		dmdCapture2.initHDRStuff(mContext, mRelativeLayoutPreview);

		// The viewer GL view is one pixel in size, renders only on requestRender and does not swap
		// buffers. Its renderer mRenderer is where every Core job runs, so all engine calls made
		// there happen on its GL thread.
		mViewerGLView = new ViewerGLView(context, mRenderer);
		LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(1, 1);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mViewerGLView.setLayoutParams(layoutParams3);

		// Manually update GLSurfaceView
		mViewerGLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		mViewerGLView.disableBufferSwap();

		if (mViewerGLView.getParent() == null)
			mRelativeLayoutPreview.addView(mViewerGLView);

		FocalLengthReader.readFocalLength(mIsFrontCamera);

		// mIsInit makes the next onDrawFrame initialise Core. mIsRelease is cleared so that a
		// release requested earlier does not run.
		mIsInit = true;
		mIsRelease = false;

		mYinYangGLView = new YinYangGLView(context);

		mYinYangGLView.setIsGyroscope(mSensorService.hasGyroscope());

		mYinYangGLView.setZOrderOnTop(true);
		mYinYangGLView.setVisibility(mIsYinYangShown ? View.VISIBLE : View.GONE);

		// The banner width is the screen width minus a 6.25% margin on each side. E.g. width 1080
		// gives a margin of 68 and a width of 944, and with scale 1.0 a phone height of round(944
		// × 0.26785714) = 253. The banner sits a quarter of the screen height from the top.
		int yinyangMargin = (int) Math.round((double) Globals.SCREEN_WIDTH
				* 0.0625);

		double yinyangRatio = Globals.isTablet() ? 0.13392857142857142 : 0.26785714285714285;

		int yinyangWidth = Globals.SCREEN_WIDTH - yinyangMargin * 2;
		int yinyangHeight = (int) Math
				.round((double) yinyangWidth * yinyangRatio * Globals.SCALE_YINYANG);

		LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				yinyangWidth, yinyangHeight);
		layoutParams4.topMargin = (int) ((double) Globals.SCREEN_HEIGHT * 0.25);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mYinYangGLView.setLayoutParams(layoutParams4);
		mRelativeLayoutPreview.addView(mYinYangGLView);

		// Add icons
		mRelativeLayoutPreview.addView(mLinearLayoutIcons);

		mLinearLayoutIcons.setFocusable(false);
		mLinearLayoutIcons
				.setVisibility(mIsCameraControlsShown ? View.VISIBLE : View.GONE);

		if (mIsShootingHDR) {
			dmdCapture2.setAutoWhiteBalanceLockStatus(false);
		}

		// The exposure menu stays empty here. initializeExposureControl fills it once the camera
		// is open.
		mExposureManager = new ExposureManager(context);
		mQuickActionExp = new QuickAction(context);
		mQuickActionExp.setTitle(context.getResources().getString(
				Globals.getResourseIdByName(context, "string", "exp")));
		mQuickActionExp.setAnimStyle(3);

		mImageViewExposure = new ImageView(context);
		mImageViewExposure.setOnTouchListener(mOnTouchListenerExposure);
		mImageViewExposure.setId(mImageViewExposureID);
		LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		if (!Globals.isTablet())
			layoutParams11.weight = 1.0f;
		else
			layoutParams11.bottomMargin = 10;

		mImageViewExposure
				.setImageDrawable(context.getResources().getDrawable(
						Globals.getResourseIdByName(context, "drawable",
								"exp_auto")));
		mImageViewExposure.setLayoutParams(layoutParams11);
		// Menu selections go through onExposureItemClicked, the same path the public setExposure
		// methods use.
		mQuickActionExp
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = source.getActionItem(pos);
						onExposureItemClicked(actionItem, pos);
					}
				});

		if (mIsShootingHDR) {
			dmdCapture2.setAutoExposureLockStatus(false);
		}

		mLinearLayoutIcons.addView(mImageViewExposure, 0);

		Globals.ORI_FOLDER_NAME = this.mContext.getString(mContext
				.getApplicationInfo().labelRes);

		// mHandler is bound to the looper of the thread calling initShooter. Every completion
		// Runnable posted from the GL, sensor and timer threads runs there.
		mHandler = new Handler();

		// The image queue is global and created only once; resetCapturing and stitching empty it
		// rather than replacing it.
		if (Globals.mListImageItems == null)
			Globals.mListImageItems = new LinkedList<ImageItem>();

		mProgressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleLarge);
		LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
		mProgressBar.setLayoutParams(layoutParams5);

		// LocationManager location
		mLocationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// A GPS location always replaces the stored one and marks it as GPS. Each one also starts
		// a reverse geocode on the thread pool to refresh the place name.
		mLocationListenerGPS = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				Globals.LOCATION_LONGITUDE = location.getLongitude();
				Globals.LOCATION_LATITUDE = location.getLatitude();
				Globals.LOCATION_ALTITUDE = location.getAltitude();
				Globals.LOCATION_TIME = location.getTime();
				Globals.LOCATION_IS_GPS = true;
				new GetLocationName(context)
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Double[] {
										Globals.LOCATION_LATITUDE,
										Globals.LOCATION_LONGITUDE });
			}

			@Override
			public void onProviderDisabled(String provider) {}

			@Override
			public void onProviderEnabled(String provider) {}

			@Override
			public void onStatusChanged(String provider, int status,
										Bundle extras) {}
		};

		// A network location is used only when there is no GPS location yet, or the stored one is
		// more than two minutes older than the new one. Example: a GPS location at time t blocks a
		// network location at t+90 s but not one at t+150 s. Once that one is taken,
		// LOCATION_IS_GPS is false, so later network locations pass too.
		mLocationListenerNetwork = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// GPS was not valid, get valid location from network
				if (!Globals.LOCATION_IS_GPS
						|| Globals.LOCATION_TIME == 0
						|| location.getTime() - Globals.LOCATION_TIME > 2 * 60 * 1000) {
					Globals.LOCATION_LONGITUDE = location.getLongitude();
					Globals.LOCATION_LATITUDE = location.getLatitude();
					Globals.LOCATION_ALTITUDE = location.getAltitude();
					Globals.LOCATION_TIME = location.getTime();
					Globals.LOCATION_IS_GPS = false;
					new GetLocationName(context)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Double[] {
											Globals.LOCATION_LATITUDE,
											Globals.LOCATION_LONGITUDE });
				}
			}

			@Override
			public void onProviderDisabled(String provider) {}

			@Override
			public void onProviderEnabled(String provider) {}

			@Override
			public void onStatusChanged(String provider, int status,
										Bundle extras) {}
		};

		// Stitch while shooting on multi-core devices
		if (Globals.getNumCores() > 1)
			Globals.IS_STITCH_WHILE_SHOOTING = true;

		return mRelativeLayoutPreview;
	}

	/**
	 * Applies one exposure choice; ids are 0 auto, 1 locked, 2 locked at start and 3 HDR. In
	 * handheld mode without handheld HDR, HDR is rejected: its radio button is unchecked and false
	 * is returned. Otherwise the mode is reported, its radio button becomes the only checked one,
	 * the camera's HDR and AE lock are updated, and the settings are saved.
	 */
	private boolean onExposureItemClicked(ActionItem item, int pos) {
		if (!Globals.isRotatorMode && !DMDHDR.handheldHDR() && item.getActionId() == 3) {
			mQuickActionExp.getListRadioButtons().get(pos).setChecked(false);
			return false;
		}

		if (mCallbackInterface != null) {
			switch (item.getActionId()) {
				case 0:
					mCallbackInterface.onExposureChanged(ExposureMode.AUTO);
					break;
				case 1:
					mCallbackInterface.onExposureChanged(ExposureMode.LOCKED);
					break;
				case 2:
					mCallbackInterface.onExposureChanged(ExposureMode.LOCKED_START);
					break;
				case 3:
					mCallbackInterface.onExposureChanged(ExposureMode.HDR);
					break;
				default:
					mCallbackInterface.onExposureChanged(ExposureMode.AUTO);
					break;
			}
		}

		// Force only one toggle button
		int i = 0;
		for (ActionItem actionItem : mQuickActionExp.getListActionItems()) {
			if (actionItem.getActionId() != item.getActionId()) {
				actionItem.setSelected(false);
				mQuickActionExp.getListRadioButtons().get(i).setChecked(false);
			} else {
				actionItem.setSelected(true);
				mQuickActionExp.getListRadioButtons().get(i).setChecked(true);
			}
			++i;
		}

		// Without a preview, the HDR state is left as it is. With one, HDR is switched off first
		// and turned back on only for id 3, and only when the camera wrapper supports it.
		if (dmdCapture2.hasPreview()) {
			mIsShootingHDR = false;
			dmdCapture2.setHDRStatus(false);

			if (item.getActionId() == 1) {
				dmdCapture2.setAutoExposureLockStatus(item.getActionId() == 1);
			} else if (item.getActionId() == 3) {
				dmdCapture2.setAutoExposureLockStatus(false);
				mIsShootingHDR = isHDRSupported();
				dmdCapture2.setHDRStatus(mIsShootingHDR);
			}
		}

		mImageViewExposure.setImageDrawable(item.getImage());

		mSelectedExpModeID = item.getActionId();
		// The AE lock follows the chosen id even without a preview. Only id 1 locks here; id 2 is
		// locked later by startCapturing.
		dmdCapture2.setAutoExposureLockStatus(mSelectedExpModeID == 1);

		saveSettings();

		// Clearing the remembered choice means mRunnableStartCamera2 replays it only when the
		// click did not go through. That happens when setExposureHDR was rejected, or when the
		// menu had no matching item yet.
		Globals.EXPOSURE_USERCHOISE = -1;
		return true;
	}

	/**
	 * Creates the static manager on first use, with the stored controller, speed and angle, and
	 * derives dfspeed and dfstep from the speed it reports. The delegate is rebound on every call,
	 * so its callbacks act on this instance.
	 */
	private void setRotatorSub() {
		if (rotatorManager == null) {
			rotatorManager = new RotatorManager(mContext);
			rotatorManager.setExternalRotator(externalRotatorController);
			final IDMDRotator.DMDRotatorSpeed DMDSpeed = RotatorManager
					.convertSpeedFormat(speed);
			rotatorManager.setSpeed(DMDSpeed);
			rotatorManager.setAngle(Globals.rotationAngle);

			rotatorManager.prepareForOptions(mContext);

			dfspeed = rotatorManager.getSpeedDegsPerSec() * d2r;
			dfstep = dfspeed * 0.01;
		}

		// Bind UI delegates
		rotatorManager.setDelegate(new RotatorManagerDelegate() {

			@Override
			public void onRotatorConnected() {
				// On connect, dfspeed and dfstep are recomputed from the manager in the same way
				// as in setRotatorSpeed.
				mCallbackInterface.onRotatorConnected();
				if (rotatorManager != null) {
					dfspeed = rotatorManager.getSpeedDegsPerSec() * d2r;
					dfstep = dfspeed * 0.01;
				}
			}

			@Override
			public boolean onRotatorDisconnected() {
				// One re-scan is attempted per disconnect, one second later, and only if rotator
				// mode and allowRescan still hold at that point. stopCamera and prepareFlipMode
				// clear allowRescan to prevent it.
				mCallbackInterface.onRotatorDisconnected();
				// Re-scan with delay
				if (allowRescan)
					UIHandler.postDelayed(new DebugRunnable(12) {
						@Override
						public void run() {
							if (Globals.isRotatorMode && allowRescan) {
								try {
									rotatorManager.startBluetoothConnection();
								} catch (Exception e) {}
							}
						}
					}, 1000);
				return false;
			}

			// The first rotation of a capture runs before shooting starts, so it is not faked.
			// Later rotations start the yaw sweep that the timer feeds to Core between shots.
			@Override
			public void onRotatorStartedRotating() {
				mCallbackInterface.onStartedRotating();
				if (!isFirstRotation) {
					startFakingRotateGyro();
				}
			}

			// After the first rotation, capture begins on the main looper through
			// startShootingSub, unless stopShooting or finishShooting ran in the meantime. Later
			// rotations mark the rotator side as done so the shot can fire.
			@Override
			public void onRotatorFinishedRotating(UUID rotatorID) {
				if (!isFirstRotation) {
					stopFakingRotateGyro();
				}
				mCallbackInterface.onFinishedRotating();
				if (isFirstRotation) {
					UIHandler.post(new DebugRunnable(13) {
						@Override
						public void run() {
							if (!shootingStopped)
								startShootingSub();
						}
					});
				}
				isFirstRotation = false;

			}

			@Override
			public void onRotatorFailedToConnect(
					List<IDMDRotator.DMDRotatorError> errors) {
				Log.e("dmd_lib", errors.toString());
			}
		});
	}

	public int getControlsHeight() {
		if (mIsCameraControlsShown) {
			return mLinearLayoutIcons.getHeight();
		}
		return 0;
	}

	/**
	 * Acts only in rotator mode. It makes sure the manager exists, allows rescans again, connects,
	 * and sets mIsInitFakingGyro so the next frame starts the fake-gyro timer once Core is
	 * initialised.
	 */
	public void setRotator() {
		if (Globals.isRotatorMode) {
			setRotatorSub();
			allowRescan = true;
			try {
				rotatorManager.startBluetoothConnection();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mIsInitFakingGyro = true;
			mViewerGLView.requestRender();
		}
	}

	private void loadSettings() {
		SharedPreferences prefs = mContext.getSharedPreferences(
				"DMDPref_Library", Context.MODE_PRIVATE);

		mSelectedExpModeID = prefs.getInt("EXP_MODE", 0);
		mIsShootingHD = prefs.getBoolean("HD_MODE", true);
		mIsShootingHDR = prefs.getBoolean("HDR_MODE", false);
		mWasShootingHDR = prefs.getBoolean("WAS_HDR_MODE", false);
		mWasShootingHD = prefs.getBoolean("WAS_HD_MODE", false);
	}

	private void saveSettings() {

		// mContext might be null here
		if (mContext == null)
			return;

		// All five values are written together with commit, which writes synchronously on the
		// calling thread.
		SharedPreferences prefs = mContext.getSharedPreferences(
				"DMDPref_Library", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("EXP_MODE", mSelectedExpModeID);
		editor.putBoolean("HD_MODE", mIsShootingHD);
		editor.putBoolean("HDR_MODE", mIsShootingHDR);
		editor.putBoolean("WAS_HDR_MODE", mWasShootingHDR);
		editor.putBoolean("WAS_HD_MODE", mWasShootingHD);
		editor.commit();
	}

	private boolean setHDRMode(boolean enabled) {
		setHDRStatus(enabled);

		return dmdCapture2.setHDRMode(enabled);
	}

	/**
	 * Every Core job runs here, on the GL thread. Callers set a flag and call requestRender. Each
	 * frame first handles init, the fake-gyro start and the focal length, then at most one of
	 * equirectangular export, reset, final stitch or release, since those branches return. A flag
	 * skipped by such a return waits for the next requestRender.
	 */
	private GLSurfaceView2.Renderer mRenderer = new GLSurfaceView2.Renderer() {

		@Override
		public void willDestroy() {}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {}

		// Feeds the remaining queued shots to Core until either the queue or
		// Globals.mNumberCarriedImages runs out. It then finishes the stitch, stores the heading
		// of the first shot and empties the queue. NV21 shots pass width and height; JPEG shots
		// pass the byte length and 0 instead.
		private void stitch(){
			while (Globals.mNumberCarriedImages > 0 && Globals.mListImageItems.size() > 0) {
				ImageItem imageItem;
				synchronized (Globals.mListImageItems) {
					imageItem = Globals.mListImageItems.poll();
				}
				Globals.mNumberCarriedImages--;
				if (imageItem.getImageFormat() == ImageFormat.NV21)
					Core.loadImage(imageItem.getData(), imageItem.getWidth(), imageItem.getHeight(), imageItem.getRoll(), imageItem.getPitch(), imageItem.getYaw1(), imageItem.getYaw2());
				else if (imageItem.getImageFormat() == ImageFormat.JPEG)
					Core.loadImage(imageItem.getData(), imageItem.getData().length, 0, imageItem.getRoll(), imageItem.getPitch(), imageItem.getYaw1(), imageItem.getYaw2());
			}
			Core.finishStitching();
			Globals.LOCATION_FIRST_SHOT_HEADING = Core.getHeading(Globals.LOCATION_FIRST_SHOT_DIRECTION);
			synchronized (Globals.mListImageItems) {
				Globals.mListImageItems.clear();
			}
			Globals.mNumberCarriedImages = 0;
		}

		// 0: first run, 1: same version as before, 2: version changed
		private int getAppStatus(){

			// The current version is stored on every call, so the result describes the change
			// since the previous engine init. If the package lookup fails, -1 and an empty name
			// are stored, and the next call returns 0 again.
			int result = 0;
			int vCodeCurrent = -1;
			String vNameCurrent = "";
			try {
				PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
				vNameCurrent = pInfo.versionName;
				vCodeCurrent = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.getMessage();
			}

			SharedPreferences prefs = mContext.getSharedPreferences(
					"DMDPref_Library", Context.MODE_PRIVATE);
			int vCodePrev = prefs.getInt("CurrentVCode", -1);
			String vNamePrev = prefs.getString("CurrentVName", "");

			if (vNamePrev == null)
				vNamePrev = "";

			boolean firstReopen = vCodePrev == -1 || vNamePrev.equals("");

			SharedPreferences.Editor editor = prefs.edit().putInt("CurrentVCode", vCodeCurrent);
			editor.apply();
			editor = prefs.edit().putString("CurrentVName", vNameCurrent);
			editor.apply();
			editor.commit();

			if (firstReopen)
				result = 0;
			else if (vCodePrev == vCodeCurrent && vNamePrev.equals(vNameCurrent))
				result = 1;
			else
				result = 2;

			return result;
		}

		// Empties the folder recursively but leaves the folder itself in place. Subfolders are
		// emptied before they are deleted, since File.delete removes only empty folders.
		private void deleteRecursively(String folderPath) {
			File dir = new File(folderPath);
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					File child = new File(dir, children[i]);
					if (child.isFile()) {
						child.delete();
					} else if (child.isDirectory()) {
						deleteRecursively(child.getAbsolutePath());
						child.delete();
					}
				}
			}
		}

		@Override
		public void onDrawFrame(GL10 gl) {

			// INIT ENGINE
			if (mIsInit) {

				mIsInit = false;

				try {
					int[] maxSize = new int[1];
					// The query needs the GL context current on this thread; 2048 is used if it
					// throws.
					GLES20.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
					Globals.MAX_TEXTURE = maxSize[0];
				} catch (Exception e) {
					Globals.MAX_TEXTURE = 2048;
				}

				Core.setRotatorMode(Globals.isRotatorMode);

				// Clear engine cache on first run or after a version change
				int appStatus = getAppStatus();
				if ((appStatus == 2 || appStatus == 0) && engineFolder != null)
					deleteRecursively(engineFolder);

				// Core.init2 receives the engine folder, which may be null, and the aspect type
				// from getAspectType.
				Core.init2(Globals.getNCCLevel(), engineFolder, Globals.is8KAllowed(), getAspectType());

				Globals.logWriteLine(mContext, "set: FL=" + Globals.FOCAL_LENGTH);

				Core.setF35(Globals.FOCAL_LENGTH);

				Core.setIsLandscapeShot(Globals.isTablet());
				Core.set();

				// From here on, the sensor callbacks and the fake-gyro path start forwarding data
				// to Core.
				mIsCoreInitialized = true;
			}

			// This will be resolved when coming from the camera screen, giving
			// sometime for GLSurface to be created first
			if (mIsCoreInitialized && Globals.isRotatorMode
					&& mIsInitFakingGyro) {
				// Cleared first, so the timer is started once per setRotator or startCamera
				// request.
				mIsInitFakingGyro = false;
				synchronized (gyroData) {
					gyroData[0] = gyroData[1] = gyroData[2] = 0;
					startFakingGyro();
				}
			}

			// INIT 35mm FOCAL LENGTH IF NEEDED
			if (mIsUpdateF35) {
				mIsUpdateF35 = false;
				// A request made before Core is initialised is dropped, since the init block
				// already passes the focal length.
				if (mIsCoreInitialized) {
					Globals.logWriteLine(mContext, "set: FL=" + Globals.FOCAL_LENGTH);
					Log.e("AMS", "set: FL=" + Globals.FOCAL_LENGTH);
					Core.setF35(Globals.FOCAL_LENGTH);
				}
			}

			// GENERATE EQUI
			if (mIsGenEqui) {
				mIsGenEqui = false;
				// Core.set follows each export. The finished Runnable then runs on mHandler's
				// thread, and the frame ends.
				Core.genEqui(mEquiPath, mEquiHeight, mEquiWidth, mEquiMaxWidth,
						mEquiCenter, mLogoZenith, mLogoNadir, equiSpherical, mFillEqui);
				Core.set();

				mHandler.post(mRunnableFinishedGeneratingImage);
				return;
			}

			if (mIsGenEquiRect || mIsGenEquiRectNonHDR) {

				mIsGenEquiRect = false;
				// The non-HDR variant is checked first and clears both flags; otherwise
				// Core.disableReset is called before genEquiRect.
				if (mIsGenEquiRectNonHDR) {
					mIsGenEquiRectNonHDR = false;
					Core.genEquiRectNonHDR(mEquiPath, mEquiHeight);
				} else {
					Core.disableReset();
					Core.genEquiRect(mEquiPath, mEquiHeight);
				}
				Core.set();
				mHandler.post(mRunnableFinishedGeneratingImage);
				return;
			}

			// RESET
			if (mIsReset) {
				// Core.set performs the engine reset. mFinishedReset then deletes the panorama
				// folder and, for reason 4, starts shooting again.
				mIsReset = false;
				Core.set();
				mHandler.post(mFinishedReset);
				return;
			}

			// BEGIN STITCHING
			if (mIsTellEngineToStartStitching) {
				// Sent once per capture by startCapturing. Core gets mPanoramaPath only when
				// canUseSavePath allows it. This block does not return, so a queued image can be
				// stitched in the same frame.
				mIsTellEngineToStartStitching = false;
				if (Core.canUseSavePath())
					Core.setSavePath(mPanoramaPath);

				Core.beginStitching(Globals.getPanoHeight(),Globals.FOVX_MAX);

			}

			// STITCH CURRENT IMAGE
			if (mIsStitchCurrentImage) {
				// Stitches one queued shot per frame and requests another frame while the queue is
				// not empty, so other flags get frames between images. A shot is taken only while
				// Globals.mNumberCarriedImages is positive, and the counter drops by one with each
				// shot.
				mIsStitchCurrentImage = false;

				if (Globals.mListImageItems != null
						&& Globals.mListImageItems.size() > 0
						&& Globals.mNumberCarriedImages > 0) {
					ImageItem imageItem;
					synchronized (Globals.mListImageItems) {
						imageItem = Globals.mListImageItems.poll();
					}
					Globals.mNumberCarriedImages--;
					if (imageItem.getImageFormat() == ImageFormat.NV21)
						Core.loadImage(imageItem.getData(),
								imageItem.getWidth(), imageItem.getHeight(),
								imageItem.getRoll(), imageItem.getPitch(),
								imageItem.getYaw1(), imageItem.getYaw2());
					else if (imageItem.getImageFormat() == ImageFormat.JPEG)
						Core.loadImage(imageItem.getData(),
								imageItem.getData().length, 0,
								imageItem.getRoll(), imageItem.getPitch(),
								imageItem.getYaw1(), imageItem.getYaw2());
				}

				if (Globals.mListImageItems.size() > 0) {
					mIsStitchCurrentImage = true;
					// Continue stitching
					mViewerGLView.requestRender();
					return;
				}
			}

			// STITCH
			if (mIsStitch) {
				// Loads whatever is still queued, then stores the final horizontal field of view
				// for the stitchingCompleted event.
				stitch();
				Globals.mFovX = Core.getFx();

				mIsStitch = false;
				if (Core.canUseSavePath())
					Core.initMak(mPanoramaPath, false);
				mHandler.post(mFinishedStitching);
				return;
			}

			// Release
			if (mIsRelease) {
				// Release clears Core and stops the renderer. If DMD HDR capture is active,
				// mHandler and mFinishedReleasing are handed to forceStopShooting instead of being
				// posted here.
				mIsRelease = false;
				mIsCoreInitialized = false;
				Core.clear();
				StopRenderer();

				if (dmdCapture2.getIsDMDHDREnabled()) {
					dmdCapture2.forceStopShooting(mHandler, mFinishedReleasing);
				} else {
					mHandler.post(mFinishedReleasing);
				}
				return;
			}
		}
	};

	/**
	 * True until startCamera runs and again after stopCamera. mCamera2Callback ignores a camera
	 * that becomes ready while this is set.
	 */
	private boolean isStoppedCam = true;

	/**
	 * Core picks the shot count for the lens. E.g. 8 shots give 360/8 = 45 degrees per shot, and
	 * the rotator receives that angle too. Switching to or from the ultrawide lens recomputes the
	 * focal length and reopens the camera; other lens changes keep the open camera.
	 */
	public void setLens(int lens) {
		Core.setLens(lens, getAspectType());
		Globals.nbShots = Core.getNBShots();
		Globals.rotationAngle = 360.0f
				/ Globals.nbShots;

		if (rotatorManager != null)
			rotatorManager.setAngle(Globals.rotationAngle);

		int lensUltrawide = Core.getUltrawideLensID();
		boolean ultrawide = lens == lensUltrawide || Globals.lastLensSelected == lensUltrawide;

		dmdCapture2.setUltrawideMode(lens == lensUltrawide);

		if (ultrawide) {
			dmdCapture2.calculateDefaultFocalLength();

			FocalLengthReader.readFocalLength(mIsFrontCamera);
			mIsUpdateF35 = true;
			mViewerGLView.requestRender();
		}

		if (ultrawide) {
			if (dmdCapture2.hasCamera()) {
				dmdCapture2.stopPreview();
				dmdCapture2.setCam(null);
			}
			dmdCapture2.onResume();
		}

		Globals.lastLensSelected = lens;
	}

	/**
	 * Cleared by stopCamera and prepareFlipMode, so a disconnect during teardown does not trigger
	 * a reconnect.
	 */
	private boolean allowRescan = true;

	private static final int mLinearLayoutIconsID = 18;

	/**
	 * Fits the camera preview into the given area. On phones the camera aspect is preview width
	 * over preview height, compared with the area's height over width. Example: a 1920x1080
	 * preview in 1080x2400 gives 1.78 < 2.22, so the height used becomes 1080 × 1.78 = 1920, and
	 * the banner sits a quarter of that from the top. Only the banner uses the reduced size; the
	 * preview layout stays MATCH_PARENT.
	 */
	public void updateCameraUI(int width, int height) {

		// When fragment is recreated, we need new values
		mWidthCamera = width;
		mHeightCamera = height;

		// Camera
		if (!dmdCapture2.hasCamera()) {
			// Without an open camera only the size is stored. mRunnableStartCamera2 calls this
			// method again once the camera is ready.
			return;
		}

		mCameraPreviewSizeWidth = dmdCapture2.getPreviewSize().getWidth();
		mCameraPreviewSizeHeight = dmdCapture2.getPreviewSize().getHeight();
		// Both formats are JPEG, so queued shots reach Core.loadImage through its JPEG branch.
		mCameraPreviewFormat = ImageFormat.JPEG;
		mCameraPictureFormat = ImageFormat.JPEG;

		// Init camera UI
		double cameraAspect = Globals.isTablet() ? ((double) mCameraPreviewSizeHeight / (double) mCameraPreviewSizeWidth)
				: ((double) mCameraPreviewSizeWidth / (double) mCameraPreviewSizeHeight);
		double screenAspect = (double) height / (double) width;

		if (cameraAspect < screenAspect) {
			height = (int) ((double) width * cameraAspect);
		} else if (cameraAspect > screenAspect) {
			width = (int) ((double) height * (1.0 / cameraAspect));
		}

		// Update preview fragment
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mRelativeLayoutPreview.setLayoutParams(layoutParams);

		// Update the banner
		int yinyangMargin = (int) Math.round((double) width
				* 0.0625);

		double yinyangRatio = Globals.isTablet() ? 0.13392857142857142 : 0.26785714285714285;

		int yinyangWidth = width - yinyangMargin * 2;
		int yinyangHeight = (int) Math.round((double) yinyangWidth
				* yinyangRatio * Globals.SCALE_YINYANG);

		LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				yinyangWidth, yinyangHeight);
		layoutParams4.topMargin = (int) ((double) height * 0.25);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mYinYangGLView.setLayoutParams(layoutParams4);
	}

	/**
	 * Resumes capture on first start or after stopCamera. It reconnects the rotator, requests
	 * location updates every 3 s with no distance minimum, and replays the last known GPS
	 * location. When no camera is open, the GL view, sensors and banner are resumed, and Core is
	 * re-initialised if release cleared it. Camera readiness is then reported through
	 * mCamera2Callback.
	 */
	public void startCamera(Context context, int width, int height) {
		mContext = context;
		if (Globals.isRotatorMode) {
			allowRescan = true;
			try {
				rotatorManager.startBluetoothConnection();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("dmd_lib", e.getMessage());
			}
			mIsInitFakingGyro = true;
			mViewerGLView.requestRender();
		}
		isStoppedCam = false;
		mWidthCamera = width;
		mHeightCamera = height;

		try {
			// A failed registration, such as a missing permission or an unknown provider, is
			// swallowed and the stored location stays as it was.
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000L, 0.0f, mLocationListenerGPS);
		} catch (Exception e) {}
		try {
			mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000L, 0.0f, mLocationListenerNetwork);
		} catch (Exception e) {}

		Location lastKnownLocation;
		try {
			lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			e.printStackTrace();
			lastKnownLocation = null;
		} catch (Exception e) {
			lastKnownLocation = null;
		}
		if (lastKnownLocation != null) {
			mLocationListenerGPS.onLocationChanged(lastKnownLocation);
		}

		if (!dmdCapture2.hasCamera()) {
			mIsRelease = false;
			if (!mIsCoreInitialized)
				mIsInit = true;
			mViewerGLView.onResume();
			mIsReportDeviceVertical = true;
			mSensorService.startService();
			mYinYangGLView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			mYinYangGLView.onResume();
		}
		dmdCapture2.onResume();
	}

	/**
	 * Switches between handheld and rotator mode. In rotator mode it first disconnects the rotator
	 * without rescanning and stops the fake gyro. It then aborts any capture, or a pending stitch,
	 * with reason 3, applies the new mode and, if that mode is rotator mode, connects again.
	 */
	public void prepareFlipMode(boolean isRotatorMode) {
		if (Globals.isRotatorMode) {
			allowRescan = false;
			boolean rotatorConnected;
			try {
				rotatorConnected = rotatorManager.isRotatorConnected();
			} catch (Exception e) {
				e.printStackTrace();
				rotatorConnected = false;
			}
			if (rotatorConnected) {
				try {
					rotatorManager.stopBluetoothConnection();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			stopFakingGyro();
		}

		// A final stitch already requested is kept when stitching happens while shooting;
		// otherwise it is cancelled and the progress bar is removed.
		if (!mIsCapturing) {
			if (mIsStitch && !Globals.IS_STITCH_WHILE_SHOOTING) {
				mIsStitch = false;
				resetCapturing(3);
				if (mProgressBar.getParent() != null)
					mRelativeLayoutPreview.removeView(mProgressBar);
			}
		} else {
			resetCapturing(3);
		}

		setRotatorMode(isRotatorMode);
		setRotator();
	}

	/**
	 * Tears down in this order: rotator and fake gyro, any pending camera start, settings,
	 * location and sensors, capture state, then the camera itself, and finally onCameraStopped.
	 */
	public void stopCamera() {
		if (Globals.isRotatorMode) {
			boolean rotatorConnected;
			try {
				rotatorConnected = rotatorManager.isRotatorConnected();
			} catch (Exception e) {
				e.printStackTrace();
				rotatorConnected = false;
			}
			if (rotatorConnected) {
				try {
					allowRescan = false;
					rotatorManager.stopBluetoothConnection();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			stopFakingGyro();
		}

		isStoppedCam = true;
		mHandler.removeCallbacks(mRunnableStartCamera2);
		saveSettings();

		try {
			mLocationManager.removeUpdates(mLocationListenerGPS);
			mLocationManager.removeUpdates(mLocationListenerNetwork);
		} catch (Exception e) {}

		mSensorService.stopService();
		mYinYangGLView.onPause();

		if (!mIsCapturing) {
			if (mIsStitch && !Globals.IS_STITCH_WHILE_SHOOTING) {
				mIsStitch = false;
				resetCapturing(3);
				if (mProgressBar.getParent() != null)
					mRelativeLayoutPreview.removeView(mProgressBar);
			}
		} else {
			resetCapturing(3);
		}

		// The camera is stopped, locked, detached from the preview and released, in that order,
		// before its reference is dropped.
		if (dmdCapture2.hasCamera()) {
			dmdCapture2.stopPreview();
			dmdCapture2.lockCam();
			dmdCapture2.setPreviewCamera(null);
			dmdCapture2.releaseCam();
			dmdCapture2.setCam(null);
		}

		if (mCallbackInterface != null) {
			mCallbackInterface.onCameraStopped();
		}
	}

	// Runnable tagged with an id
	private abstract class DebugRunnable implements Runnable {
		public int id;

		DebugRunnable(int _id) {
			id = _id;
		}
	}

	private Handler mHandler = null;

	// ----------------------------------------------------------------------
	// ########################## Camera ###################################
	// ----------------------------------------------------------------------

	private DMD_Capture2 dmdCapture2;

	/**
	 * Posts the camera start to mHandler. A camera that becomes ready after stopCamera is ignored,
	 * and stopCamera removes a start that is still pending.
	 */
	private DMDCamera2Callback mCamera2Callback = new DMDCamera2Callback() {
		@Override
		public void onCameraReady(boolean isFrontCamera) {

			if (!isStoppedCam) {
				mHandler.postDelayed(mRunnableStartCamera2, 0);
			}

		}
	};

	private int mWidthCamera;
	private int mHeightCamera;
	private RelativeLayout mRelativeLayoutPreview;
	private boolean mIsCameraControlsShown = false;
	private LinearLayout mLinearLayoutIcons;

	private ProgressBar mProgressBar;

	private int mEquiHeight;
	private int mEquiWidth;
	private int mEquiMaxWidth;
	private float mEquiCenter;

	private CallbackInterfaceShooter mCallbackInterface;

	private ExposureManager mExposureManager = null;

	private boolean mIsCanUseCamera;
	/**
	 * True only while idle with the device vertical, as refreshStatus decides; startShooting
	 * refuses to start otherwise.
	 */
	private boolean mIsCanStartShooting;
	private boolean mIsReportDeviceVertical;

	/**
	 * mIsCapturing selects the idle or shooting branch of refreshStatus. mIsTakingPicture blocks a
	 * second photo until the JPEG callback clears it.
	 */
	private boolean mIsCapturing;
	private boolean mIsFirstShot;
	private boolean mIsTakingPicture = false;
	/**
	 * Job flags that mRenderer reads and clears on the GL thread.
	 */
	public boolean mIsGenEqui = false;
	public boolean mIsGenEquiRect = false;
	public boolean mIsGenEquiRectNonHDR = false;
	public boolean mIsReset;
	public boolean mIsRelease;
	public boolean mIsInit;
	public boolean mIsUpdateF35;
	private boolean mIsNotifiedCompassInterference = true;
	private Display mDisplay = null;
	private DisplayMetrics mDisplayMetrics = null;

	private QuickAction mQuickActionExp = null;

	private ImageView mImageViewExposure = null;

	/**
	 * Runs on mHandler when the camera is ready. It confirms that a camera exists, wires it to the
	 * preview, sizes the UI, reloads the focal length and rebuilds the exposure menu. The front
	 * camera forces SD and remembers HD in mWasShootingHD, so the back camera can restore it. On
	 * the back camera, HDR stays on only where DMDHDR allows it.
	 */
	private Runnable mRunnableStartCamera2 = new DebugRunnable(1) {

		@Override
		public void run() {

			// Open camera
			try {
				if (!dmdCapture2.hasCamera())
					throw new IllegalStateException("Camera returned null");

				mIsCanUseCamera = true;
			} catch (Exception e) {
				mIsCanUseCamera = false;
				dmdCapture2.setCam(null);
			}

			// Initialize camera
			if (mIsCanUseCamera) {

				if (mIsCameraControlsShown) {
					mLinearLayoutIcons.setVisibility(View.VISIBLE);
				}
				initCamera();
				updateCameraUI(mWidthCamera, mHeightCamera);

				// Reset default focal length
				dmdCapture2.calculateDefaultFocalLength();
				FocalLengthReader.readFocalLength(mIsFrontCamera);
				mIsUpdateF35 = true;

				mViewerGLView.requestRender();

				// prepare optional functions
				initializeExposureControl(mContext);

				if (mIsFrontCamera) {
					if (mIsShootingHD) {
						setResolutionSD();
						mWasShootingHD = true;
					}
				} else {
					if (mWasShootingHD) {
						setResolutionHD();
						mWasShootingHD = false;
					}
					// HDR is only set up for the back camera
					boolean isCameraAllowedByManufacturer = (Globals.isRotatorMode || DMDHDR
							.handheldHDR()) && DMDHDR.isHDRSupported();

					mIsShootingHDR = mIsShootingHDR
							&& isCameraAllowedByManufacturer;
					dmdCapture2.setHDRStatus(mIsShootingHDR);
				}

				if (mSelectedExpModeID == 1) {
					dmdCapture2.setAutoExposureLockStatus(true);
				}
			}

			// onCameraStarted is reported even when no camera could be used.
			if (mCallbackInterface != null) {
				mCallbackInterface.onCameraStarted();
			}

			// User previous choice for exposure
			if (Globals.EXPOSURE_USERCHOISE != -1) {
				if (Globals.EXPOSURE_USERCHOISE == 0) {
					setExposureAuto();
				} else if (Globals.EXPOSURE_USERCHOISE == 1) {
					setExposureLocked();
				} else if (Globals.EXPOSURE_USERCHOISE == 2) {
					setExposureLockedOnFirst();
				} else if (Globals.EXPOSURE_USERCHOISE == 3) {
					setExposureHDR();
				}
			}

		}
	};

	/**
	 * Prevents mStopCapturingAndStitchRunnable from being posted more than once per capture;
	 * startCapturing resets it.
	 */
	private boolean mHasCalledFinishShooting = false;

	/**
	 * Set to 0 by stopShooting, 3 by the other resets and 4 by restart. Only 4 makes
	 * mFinishedReset start shooting again.
	 */
	private int mResetReason = 0;

	/**
	 * -1 until loadSettings runs; after that 0 auto, 1 locked, 2 locked at start, 3 HDR.
	 */
	private int mSelectedExpModeID = -1;

	private int mCameraPreviewSizeWidth; // Used for finding angle
	private int mCameraPreviewSizeHeight; // Used for finding angle
	private int mCameraPictureSizeWidth;
	private int mCameraPictureSizeHeight;
	private int mCameraPreviewFormat;
	private int mCameraPictureFormat;

	/**
	 * Handles each captured JPEG, and ignores it once shooting is stopped. It tells Core the photo
	 * is ready: exposure 0.0 in continuous mode, the forced exposure time in rotator mode. It then
	 * tags the shot with Core's current roll, pitch and yaws, queues it, and lets refreshStatus
	 * take the next shot. In rotator mode the next rotation is requested while fewer than nbShots
	 * images are shot, but only when a callback is set.
	 */
	private JPEGPictureCallback2 mJPEGPictureCallback2 = new JPEGPictureCallback2() {
		@Override
		public void onPictureTaken(byte[] jpegData) {

			if (shootingStopped) {
				dmdCapture2.forceStopShooting(null, null);
				return;
			}

			// Read exposure
			Core.readExposure(jpegData);

			// Notify core
			if (mIsContinuousShooting) {
				Core.photoReady1(mIsFrontCamera, 0.0);
			} else if (Globals.isRotatorMode) {
				Core.photoReady1(mIsFrontCamera,
						Globals.getForcedExposureTime());
			} else {
				Core.photoReady(mIsFrontCamera);
			}

			ImageItem imageItem = new ImageItem(jpegData, mCameraPictureFormat,
					mCameraPictureSizeWidth, mCameraPictureSizeHeight,
					Core.getr(), Core.getp(), Core.gety1(), Core.gety2());

			// Queue image for stitching
			synchronized (Globals.mListImageItems) {
				Globals.mListImageItems.offer(imageItem);
			}

			// When stitching while shooting, the shot is handed to the GL thread at once;
			// otherwise it waits in the queue for the final stitch.
			if (Globals.IS_STITCH_WHILE_SHOOTING && mIsCapturing) {
				mIsStitchCurrentImage = true;
				mViewerGLView.requestRender();
			}

			mIsTakingPicture = false;

			// Clearly notify we took a picture
			if (mCallbackInterface != null) {
				UIHandler.post(new DebugRunnable(2) {
					public void run() {
						mCallbackInterface.photoTaken();
					}
				});

				if (Globals.isRotatorMode
						&& Globals.mNumberShotImages < Globals.nbShots) {
					try {
						rotatorManager.rotate();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// The serial executor writes the originals one at a time, in capture order.
			if (mIsExportOri) {
				new SaveOriAsyncTask().executeOnExecutor(
						AsyncTask.SERIAL_EXECUTOR, imageItem);
			}

		}
	};

	private boolean mIsExportOri;

	private String mOriFolderName = null;

	private SimpleDateFormat mSimpleDateFormat;

	/**
	 * Stamp of the last exported shot, and how many further shots shared that second; used for the
	 * _n suffix.
	 */
	private String mLastOriStamp = null;
	private int mOriStampCount = 0;

	/**
	 * Writes one original shot as shot-yyMMdd_HHmmss.jpg (with a _n suffix for further shots in
	 * the same second) in the external cache folder and then reports its path through the
	 * callback.
	 */
	private class SaveOriAsyncTask extends AsyncTask<ImageItem, Void, Void> {
		private String filename;

		/**
		 * Runs on the main thread before the write, so the stamp and counter change in submission
		 * order rather than on the background writer. Three shots in one second give
		 * shot-STAMP.jpg, shot-STAMP_1.jpg and shot-STAMP_2.jpg.
		 */
		@Override
		protected void onPreExecute() {
			String stamp = mSimpleDateFormat.format(new Date());
			if (stamp.equals(mLastOriStamp)) {
				mOriStampCount++;
			} else {
				mLastOriStamp = stamp;
				mOriStampCount = 0;
			}
			filename = "shot" + "-" + stamp
					+ (mOriStampCount > 0 ? "_" + mOriStampCount : "")
					+ ".jpg";

			try {
				File fileOriFolder = new File(mOriFolderName);
				if (!fileOriFolder.exists()) {
					fileOriFolder.mkdirs();
				}
			} catch (Exception e) {
				// Avoid crash
			}
		}

		@Override
		protected Void doInBackground(ImageItem... params) {
			ImageItem imageItem = params[0];
			FileOutputStream fos;
			String filenameColor = mOriFolderName + "/" + filename;
			try {
				fos = new FileOutputStream(filenameColor);
				try {
					fos.write(imageItem.getData());
				} finally {
					fos.close();
				}

				// On phones the EXIF orientation is set to 6, the standard value for an image that
				// must be turned 90 degrees clockwise for display; tablets keep the value written
				// by the camera.
				if(!Globals.isTablet()){
					ExifInterface exif = new ExifInterface(filenameColor);
					exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
					exif.saveAttributes();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * The path is reported even if the write failed, since write errors are only printed.
		 */
		@Override
		protected void onPostExecute(Void result) {
			final String[] imageOriPath = { mOriFolderName + "/" + filename, };
			UIHandler.post(new Runnable() {
				public void run() {
					mCallbackInterface.onShotsOriginalImagesReady(imageOriPath);
				}
			});
		}
	}

	private boolean mIsVertical = false;
	private Handler UIHandler = null;

	private Handler fakeSensorUIHandler = null;

	/**
	 * Used only after the first shot's autofocus. It takes the picture if the device is still
	 * vertical, and otherwise ends the capture through finishShooting.
	 */
	private AutoFocusCallback2 mAutoFocusCallback2 = new AutoFocusCallback2() {
		@Override
		public void onAutoFocus(boolean success) {

			if (shootingStopped)
				return;
			mIsFocusing = false;

			if (mIsVertical) {

				if (mCallbackInterface != null) {
					UIHandler.post(new DebugRunnable(3) {
						public void run() {
							mCallbackInterface.takingPhoto();
						}
					});
				}

				dmdCapture2.takePicture(mJPEGPictureCallback2);

			} else {

				finishShooting();

			}
		}
	};

	private boolean mIsFocusing;

	private boolean mIsAutoFocusSupported;

	private Runnable mStopCapturingAndStitchRunnable = new DebugRunnable(4) {
		public void run() {
			finishShooting();
		}
	};

	/**
	 * Runs after the final stitch. It reports the field of view and hides the progress bar. It
	 * then merges location, time in seconds, first-shot heading, place name and HD/HDR tags into
	 * other.txt in the panorama folder, keeping any other keys already stored there.
	 */
	private Runnable mFinishedStitching = new DebugRunnable(5) {
		public void run() {

			if (mCallbackInterface != null) {
				HashMap<String, Object> event = new HashMap<String, Object>();
				event.put(FinishShootingEnum.fovx.name(), Globals.mFovX);
				mCallbackInterface.stitchingCompleted(event);
			}

			// return back to normal
			if (mProgressBar.getParent() != null)
				mRelativeLayoutPreview.removeView(mProgressBar);

			LinkedHashMap<String, String> other = loadLinkedHashMap();
			other.put("longitude", Globals.LOCATION_LONGITUDE + "");
			other.put("latitude", Globals.LOCATION_LATITUDE + "");
			other.put("altitude", Globals.LOCATION_ALTITUDE + "");
			other.put("ctime", (System.currentTimeMillis() / 1000) + "");
			other.put("heading", Globals.LOCATION_FIRST_SHOT_HEADING + "");
			other.put("loc_name", Globals.LOCATION_NAME);
			other.put("loc_desc", Globals.LOCATION_DESCRIPTION);

			if (mIsShootingHDR) {
				other.put("loc_tags", "HDR");
				other.put("HDR", "True");
			}
			if (mIsShootingHD) {
				other.put("HD", "True");
			}

			saveLinkedHashMap(other);
		}
	};

	/**
	 * Deletes the panorama folder in the background after every reset. For reason 4 it then starts
	 * shooting again with the same path, and the reason is cleared in either case.
	 */
	private Runnable mFinishedReset = new DebugRunnable(6) {
		public void run() {
			new DeletePanoFolderAsyncTask()
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { mPanoramaPath });

			if (mResetReason == 4) {
				startShooting(mPanoramaPath);
			}
			mResetReason = 0;
		}
	};

	/**
	 * Pauses and releases the GL view. The remaining resources and views are released only when a
	 * callback is set, which then receives onFinishRelease.
	 */
	private Runnable mFinishedReleasing = new DebugRunnable(7) {
		public void run() {
			mViewerGLView.onPause();
			mViewerGLView.release();
			if (mCallbackInterface != null) {
				mSensorService.releaseResources();
				mViewerGLView.releaseResources();
				dmdCapture2.releaseResources();
				mRelativeLayoutPreview.removeAllViews();
				mCallbackInterface.onFinishRelease();
			}
		}
	};

	/**
	 * Posted when verticality changes or a report is forced; it sends 1 for vertical and 0
	 * otherwise.
	 */
	private Runnable mRunnableUpdateIsVerticalDelegate = new DebugRunnable(8) {
		public void run() {
			if (mCallbackInterface != null) {
				mCallbackInterface
						.deviceVerticalityChanged(mIsDeviceVertical ? 1 : 0);
			}
		}
	};

	/**
	 * Posted by refreshStatus at most once per capture, when Core first reports compass
	 * interference.
	 */
	private Runnable mRunnableReportCompassInterferenceToDelegate = new DebugRunnable(9) {
		public void run() {
			if (mCallbackInterface != null) {
				HashMap<String, Object> event = new HashMap<String, Object>();
				event.put(CompassActionEnum.kDMDCompassInterference.name(), true);
				mCallbackInterface.compassEvent(event);
			}
		}
	};

	/**
	 * Posted on every refreshStatus call. In rotator mode the timer sets mDirection to -1.
	 */
	private Runnable mRunnableUpdateDirection = new DebugRunnable(10) {
		public void run() {
			if (mCallbackInterface != null) {
				mCallbackInterface.onDirectionUpdated(mDirection);
			}
		}
	};

	/**
	 * With a viewer, mContext is cleared after the media scan. After that, saveSettings returns
	 * early until initShooter or startCamera sets it again.
	 */
	private Runnable mRunnableFinishedGeneratingImage = new DebugRunnable(14) {
		public void run() {
			if (mContext != null) {
				new SingleMediaScanner(mContext, mEquiPath);
				if (hasViewer)
					mContext = null;
			}
			if (mCallbackInterface != null) {
				mCallbackInterface.onFinishGeneratingEqui();
				// Without a viewer, capture is re-armed for the next panorama: sensors restart,
				// state resets with reason 3, and the preview background is cleared.
				if (!hasViewer) {
					mSensorService.startService();
					resetCapturing(3);
					dmdCapture2.setBackgroundColor(0);
				}
			}
		}
	};

	private float mDirection;

	private boolean hasViewer;

	private ViewerGLView mViewerGLView;

	/**
	 * True from startShooting until the first rotator turn finishes. That turn comes before
	 * capture and is not faked.
	 */
	private boolean isFirstRotation = true;

	/**
	 * Matrix and accelerometer values are copied as floats into dmdCapture2 in every mode. Core
	 * receives the real gyro data only outside rotator mode. In rotator mode only the rotation
	 * matrix and quaternion are stored here, and the fake-gyro timer passes them to Core.
	 */
	private SensorService.SensorServiceCallback mSensorServiceCallback = new SensorService.SensorServiceCallback() {
		@Override
		public void onGyroscopeValueUpdated(double[] gyroArray,
											double[] rotationMatrix33Array, double[] quatArray,
											double[] accelerometerArray, float direction) {

			if (dmdCapture2 != null) {

				float[] rotationMatrix33FloatArray = { (float) rotationMatrix33Array[0], (float) rotationMatrix33Array[1],
						(float) rotationMatrix33Array[2], (float) rotationMatrix33Array[3], (float) rotationMatrix33Array[4],
						(float) rotationMatrix33Array[5], (float) rotationMatrix33Array[6], (float) rotationMatrix33Array[7],
						(float) rotationMatrix33Array[8]
				};

				dmdCapture2.lastMatrix33 = rotationMatrix33FloatArray.clone();

				float[] accelerometerFloatArray = { (float) accelerometerArray[0], (float) accelerometerArray[1],
						(float) accelerometerArray[2] };

				dmdCapture2.lastAccel3 = accelerometerFloatArray.clone();

			}

			if (mIsCoreInitialized) {
				// wrapper
				rotMatrixData = rotationMatrix33Array.clone();
				quatData = quatArray.clone();
				if (!Globals.isRotatorMode) {
					Core.updateGyro(gyroArray, rotationMatrix33Array,
							quatArray);
					refreshStatus();
					mDirection = direction;
				}
			}
		}

		// Compass data reaches Core in both modes once it is initialised, and gravity replaces the
		// accelerometer copy held by dmdCapture2.
		@Override
		public void onCompassValueUpdated(double[] gravityArray,
										  double[] magneticArray, float direction) {

			if (dmdCapture2 != null) {

				float[] gravityFloatArray = { (float) gravityArray[0], (float) gravityArray[1],
						(float) gravityArray[2] };

				dmdCapture2.lastAccel3 = gravityFloatArray.clone();
			}

			if (mIsCoreInitialized) {
				Core.updateCompass(gravityArray, magneticArray, 1.0);
				refreshStatus();
				mDirection = direction;
			}
		}

	};

	/**
	 * Fake-gyro state: yaw is the swept angle in radians, and gyroData holds the rates sent to
	 * Core. gyroData is final because it is also the lock for this state, taken by the timer, the
	 * rotator callbacks and onDrawFrame.
	 */
	double roll = 0.0;
	double pitch = 0.0;
	double yaw = 0.0;
	float rotationMatrix[] = new float[16];
	double rotMatrixData[] = new double[9];
	final double gyroData[] = new double[3];
	double quatData[] = new double[4];
	Timer mTimerGyro = null;
	Timer gyroUpdate = null;

	private double dfspeed = 0.1 * Math.PI;// Speed of the motor, 0.1Pi

	/**
	 * Yaw added per 10 ms tick, equal to speed × 0.01 s; e.g. 0.314 rad/s gives 0.00314 rad.
	 */
	private double dfstep = dfspeed * 0.01;

	private boolean fakeGyroAccomplished = false;
	private boolean rotatorAccomplished = false;

	boolean requestStop = false;

	private IDMDRotator externalRotatorController = null;

	public static enum VRkitSpeed {
		VRkitSpeed20s, VRkitSpeed40s, VRkitSpeed60s, VRkitSpeed10s, DeviceDefault
	}

	/**
	 * The ordinal is passed to Core.setReducedShots, so reordering these constants changes what
	 * Core receives.
	 */
	public static enum ReducedShots {
		Normal_0_40, Reduced_0_20, Reduced_0_10, Reduced_0_07, Extended_0_60, Extended_0_65, Extended_0_70, Extended_0_75, Extended_0_80
	}

	private VRkitSpeed speed = VRkitSpeed.VRkitSpeed20s;

	/**
	 * @param filePath
	 *            path of output file.
	 * @param equiHeight
	 *            height of equi. width will be auto-generated
	 */
	public void genEquiRectAt(String filePath, int equiHeight) {
		// Stores the export parameters and sets mIsGenEquiRect. onDrawFrame runs the export and
		// posts mRunnableFinishedGeneratingImage. Only the path and the height reach Core in this
		// export.
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = 0;
		mEquiMaxWidth = 0;
		mEquiCenter = -1f;
		mLogoZenith = false;
		mLogoNadir = false;
		mIsGenEquiRect = true;
		equiSpherical = false;
		mViewerGLView.requestRender();
		mFillEqui = false;
	}

	/**
	 * Same as genEquiRectAt but sets the non-HDR flag, which onDrawFrame checks first.
	 */
	public void genEquiRectNonHDRAt(String filePath, int equiHeight) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = 0;
		mEquiMaxWidth = 0;
		mEquiCenter = -1f;
		mLogoZenith = false;
		mLogoNadir = false;
		mIsGenEquiRectNonHDR = true;
		equiSpherical = false;
		mViewerGLView.requestRender();
		mFillEqui = false;
	}

	/**
	 * The genEquiAt overloads differ only in which parameters they accept. Missing ones default to
	 * center -1, no spherical output and no fill. All of them set mIsGenEqui, which the first
	 * export branch of onDrawFrame handles.
	 */
	public void genEquiAt(String filePath, int equiHeight, int equiWidth,
			int equiMaxWidth, boolean logoZenith, boolean logoNadir, boolean equiSpherical) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = equiWidth;
		mEquiMaxWidth = equiMaxWidth;
		mEquiCenter = -1f;
		mLogoZenith = logoZenith;
		mLogoNadir = logoNadir;
		mIsGenEqui = true;
		this.equiSpherical = equiSpherical;
		mViewerGLView.requestRender();
		mFillEqui = false;
	}

	public void genEquiAt(String filePath, int equiHeight, int equiWidth,
						  int equiMaxWidth, boolean logoZenith, boolean logoNadir) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = equiWidth;
		mEquiMaxWidth = equiMaxWidth;
		mEquiCenter = -1f;
		mLogoZenith = logoZenith;
		mLogoNadir = logoNadir;
		mIsGenEqui = true;
		this.equiSpherical = false;
		mViewerGLView.requestRender();
		mFillEqui = false;
	}

	public void genEquiAt(String filePath, int equiHeight, int equiWidth,
			int equiMaxWidth, boolean logoZenith, boolean logoNadir,
			boolean equiSpherical, boolean fillEqui) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = equiWidth;
		mEquiMaxWidth = equiMaxWidth;
		mEquiCenter = -1f;
		mLogoZenith = logoZenith;
		mLogoNadir = logoNadir;
		mIsGenEqui = true;
		this.equiSpherical = equiSpherical;
		mViewerGLView.requestRender();
		mFillEqui = fillEqui;
	}

	public void genEquiAt(String filePath, int equiHeight, int equiWidth,
			int equiMaxWidth, float equiCenter, boolean logoZenith,
			boolean logoNadir, boolean equiSpherical) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = equiWidth;
		mEquiMaxWidth = equiMaxWidth;
		mEquiCenter = equiCenter;
		mLogoZenith = logoZenith;
		mLogoNadir = logoNadir;
		mIsGenEqui = true;
		this.equiSpherical = equiSpherical;
		mViewerGLView.requestRender();
		mFillEqui = false;
	}

	public void genEquiAt(String filePath, int equiHeight, int equiWidth,
			int equiMaxWidth, float equiCenter, boolean logoZenith,
			boolean logoNadir, boolean equiSpherical, boolean fillEqui) {
		mEquiPath = filePath;
		mEquiHeight = equiHeight;
		mEquiWidth = equiWidth;
		mEquiMaxWidth = equiMaxWidth;
		mEquiCenter = equiCenter;
		mLogoZenith = logoZenith;
		mLogoNadir = logoNadir;
		mIsGenEqui = true;
		this.equiSpherical = equiSpherical;
		mViewerGLView.requestRender();
		mFillEqui = fillEqui;
	}

	public boolean canShootHDR() {
		if (dmdCapture2.hasPreview()) {
			return dmdCapture2.isHDRSupported();
		} else {
			return false;
		}
	}

	public boolean isShootingHDR() {
		return mIsShootingHDR;
	}

	/**
	 * HD needs at least two CPU cores.
	 */
	public boolean canShootHD() {
		return Globals.getNumCores() >= 2;
	}

	public boolean isShootingHD() {
		return Globals.IS_HD2;
	}

	/**
	 * HD sets IS_HD2. Before initShooter creates the camera wrapper, updateHDSharedPref is also
	 * set, so initShooter saves the choice.
	 */
	public void setResolutionHD() {
		if (canShootHD()) {
			Globals.IS_HD2 = true;
			Globals.IS_HD = false;
			if (mViewerGLView != null)
				mViewerGLView.requestRender();
			mIsShootingHD = true;
			if (dmdCapture2 == null)
				updateHDSharedPref = true;
		}
	}

	/**
	 * SD turns IS_HD2 off and sets IS_HD only on multi-core devices, so single-core devices end
	 * with both flags off.
	 */
	public void setResolutionSD() {
		if (!canShootHD()) {
			Globals.IS_HD2 = false;
			Globals.IS_HD = false;
		} else {
			Globals.IS_HD2 = false;
			Globals.IS_HD = true;
		}
		if (mViewerGLView != null)
			mViewerGLView.requestRender();
		mIsShootingHD = false;
		if (dmdCapture2 == null)
			updateHDSharedPref = true;
	}

	public void setSafeZoneBounds(double safeZoneRadius, double safeZoneAerial) {
		Core.setSafeZoneBounds(safeZoneRadius, safeZoneAerial);
	}

	public void resetSafeZone() {
		Core.resetSafeZones();
	}

	/**
	 * Returns Core's result for the chosen shot set and, as setLens does, derives the rotation
	 * angle from the new shot count.
	 */
	public boolean setReducedShots(ReducedShots reduceShots) {
		boolean fx180 = Core.setReducedShots(reduceShots.ordinal(), getAspectType());
		Globals.nbShots = Core.getNBShots();
		Globals.rotationAngle = 360.0f
				/ Globals.nbShots;
		if (rotatorManager != null)
			rotatorManager.setAngle(Globals.rotationAngle);
		return fx180;
	}

	/**
	 * Refuses to start unless refreshStatus has seen the device vertical while idle, and, in
	 * rotator mode, unless a manager exists and reports a rotator. Handheld capture starts at
	 * once. In rotator mode the first rotation runs first, and onRotatorFinishedRotating then
	 * starts capture.
	 */
	public boolean startShooting(String panoramaPath) {

		shootingStopped = false;

		boolean isRotatorConnected = false;
		try {
			if (rotatorManager != null)
				isRotatorConnected = rotatorManager.hasRotator();
		} catch (Exception e) {
		}

		if (!mIsCanStartShooting)
			return false;

		if ((rotatorManager == null && Globals.isRotatorMode)
				|| (rotatorManager != null && !isRotatorConnected && Globals.isRotatorMode)) {
			return false;
		}
		mFovX = 360;
		Globals.mNumberCarriedImages = 0;
		Globals.mNumberShotImages = 0;
		mDataFolderPath = panoramaPath;
		if (!Globals.isRotatorMode) {
			return startShootingSub();
		} else {
			isFirstRotation = true;
			try {
				rotatorManager.rotate();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Shared start path. The stored path becomes the save target, and FOVX_MAX is derived from the
	 * requested field of view: 360 unless startShootingWithMaxFovX set another. The camera wrapper
	 * also gets a fresh debug folder named by System.nanoTime.
	 */
	private boolean startShootingSub() {

		mPanoramaPath = mDataFolderPath;

		// It's obligatory to call this function
		Globals.FOVX_MAX = Core.getMaxFovX(mFovX);

		if (dmdCapture2 != null) {
			dmdCapture2.setDebugPath(mContext.getExternalFilesDir(null) + "/"
					+ System.nanoTime() + "/");
		}

		startCapturing();

		return true;
	}

	/**
	 * Runs the same checks as startShooting with a caller-chosen field of view, but tests the
	 * connection with isRotatorConnected instead of hasRotator.
	 */
	public boolean startShootingWithMaxFovX(String panoramaPath, int FovX) {

		shootingStopped = false;

		boolean isRotatorConnected = false;
		try {
			isRotatorConnected = rotatorManager.isRotatorConnected();
		} catch (Exception e) {
		}

		if (!mIsCanStartShooting)
			return false;

		if ((rotatorManager == null && Globals.isRotatorMode)
				|| (rotatorManager != null && !isRotatorConnected && Globals.isRotatorMode)) {
			return false;
		}

		mFovX = FovX;

		Globals.mNumberCarriedImages = 0;
		Globals.mNumberShotImages = 0;
		mDataFolderPath = panoramaPath;
		if (!Globals.isRotatorMode) {
			return startShootingSub();
		} else {
			isFirstRotation = true;
			try {
				rotatorManager.rotate();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Resets with reason 4, so mFinishedReset starts a new capture into mPanoramaPath once the
	 * engine reset is done.
	 */
	public void restart() {
		resetCapturing(4);
	}

	public boolean isTablet() {
		return Globals.isTablet();
	}

	private boolean shootingStopped = false;

	/**
	 * Discards the capture. It stops DMD HDR capture if active, makes late JPEG and autofocus
	 * callbacks return early through shootingStopped, clears the rotator command, and resets with
	 * reason 0, so nothing is stitched.
	 */
	public void stopShooting() {

		if (dmdCapture2 != null && dmdCapture2.getIsDMDHDREnabled()) {
			dmdCapture2.forceStopShooting(null, null);
		}

		shootingStopped = true;

		if (rotatorManager != null)
			rotatorManager.commandID = null;

		isCaptureInProgress = false;

		resetCapturing(0);
	}

	/**
	 * Ends the capture and stitches it if at least two shots were taken; returns whether stitching
	 * started.
	 */
	public boolean finishShooting() {

		if (rotatorManager != null)
			rotatorManager.commandID = null;

		isCaptureInProgress = false;

		shootingStopped = true;

		return stopCapturingAndStitch();
	}

	public enum ShootingIndicatorsEnum {
		pitch, roll, percentage, orientation, fovx
	}

	public enum CompassActionEnum {
		kDMDCompassInterference
	}

	public enum FinishShootingEnum {
		fovx
	}

	/**
	 * P, R, C1 configuration responsible for indicator's status
	 * 
	 * @param kDMDGyroDeviationPitch
	 *            P
	 * @param kDMDGyroDeviationRoll
	 *            R
	 * @param kDMDCapturePercentageAerial
	 *            C1
	 */
	public boolean setIndicatorsLimit(double kDMDGyroDeviationPitch,
			double kDMDGyroDeviationRoll, double kDMDCapturePercentageAerial) {
		return Core.setIndicatorsLimit(kDMDGyroDeviationPitch,
				kDMDGyroDeviationRoll, kDMDCapturePercentageAerial);
	}

	/**
	 * Snapshot of the indicators last stored by refreshStatus, keyed by the ShootingIndicatorsEnum
	 * names.
	 */
	public HashMap<String, Object> getIndicators() {
		HashMap<String, Object> event = new HashMap<String, Object>();

		event.put(ShootingIndicatorsEnum.pitch.name(),
				Globals.INDICATOR_PITCH);
		event.put(ShootingIndicatorsEnum.roll.name(),
				Globals.INDICATOR_ROLL);
		event.put(ShootingIndicatorsEnum.percentage.name(),
				Globals.INDICATOR_PERCENTAGE);
		event.put(ShootingIndicatorsEnum.orientation.name(),
				Globals.INDICATOR_DIRECTION);
		event.put(ShootingIndicatorsEnum.fovx.name(),
				Globals.INDICATOR_FOVX);

		return event;
	}

	/**
	 * Recomputes the default focal length and reads it for the back camera, whichever camera is in
	 * use.
	 */
	public double getFL() {
		if (dmdCapture2 != null) {
			dmdCapture2.calculateDefaultFocalLength();
		}
		FocalLengthReader.readFocalLength(false);
		return Globals.FOCAL_LENGTH;
	}

	/**
	 * @return false if not supported
	 */
	public boolean isHDRSupported() {
		return dmdCapture2 != null && dmdCapture2.isHDRSupported();
	}

	/**
	 * Forces the exposure mode to match HDR: 3 with HDR on, 0 otherwise, with AE lock always off.
	 * It then updates the menu and reports the mode. It needs the menu and callback from
	 * initShooter, and an HDR request is treated as off wherever isHDRSupported is false.
	 */
	private void setHDRStatus(boolean isHDR) {
		isHDR = isHDR && isHDRSupported();

		if (dmdCapture2 == null)
			return;

		if (!isHDR) {
			mSelectedExpModeID = 0;
			dmdCapture2.setAutoExposureLockStatus(false);
			mIsShootingHDR = false;
			dmdCapture2.setHDRStatus(false);
		} else {
			mSelectedExpModeID = 3;
			dmdCapture2.setAutoExposureLockStatus(false);
			mIsShootingHDR = true;
			dmdCapture2.setHDRStatus(true);
		}

		for (int i = 0; i < mQuickActionExp.getListActionItems().size(); ++i) {
			ActionItem ai = mQuickActionExp.getListActionItems().get(i);
			if (ai.getActionId() == mSelectedExpModeID) {
				mImageViewExposure.setImageDrawable(ai.getImage());
				ai.setSelected(true);
				mQuickActionExp.getListRadioButtons().get(i).setChecked(true);

				switch (mSelectedExpModeID) {
					case 0:
						mCallbackInterface.onExposureChanged(ExposureMode.AUTO);
						break;
					case 1:
						mCallbackInterface.onExposureChanged(ExposureMode.LOCKED);
						break;
					case 2:
						mCallbackInterface.onExposureChanged(ExposureMode.LOCKED_START);
						break;
					case 3:
						mCallbackInterface.onExposureChanged(ExposureMode.HDR);
						break;
					default:
						mCallbackInterface.onExposureChanged(ExposureMode.AUTO);
						break;
				}
			} else {
				ai.setSelected(false);
				mQuickActionExp.getListRadioButtons().get(i).setChecked(false);
			}
		}
	}

	/**
	 * @return false if not supported
	 */
	public boolean isExposureSupported() {
		if (dmdCapture2.hasPreview()) {
			return dmdCapture2.isAutoExposureLockSupported();
		} else {
			return false;
		}
	}

	public interface CircleDetectionCallback {
		void onCircleDetectionFinished(int status);
	}

	private boolean mIsShootingHD;
	private boolean mIsShootingHDR;
	private boolean mIsContinuousShooting;

	boolean updateHDSharedPref = false;

	public enum ExposureMode {
		AUTO, LOCKED, LOCKED_START, HDR
	}

	/**
	 * Set whether to shoot continuously
	 * 
	 * @param isContinuousShooting
	 */
	public void setContinuousShooting(boolean isContinuousShooting) {
		mIsContinuousShooting = isContinuousShooting;
	}

	/**
	 * Set whether to stitch image after finish shooting or while shooting
	 * 
	 * @param isStitchAfterShooting
	 */
	public void setStitchingAfterShooting(boolean isStitchAfterShooting) {
		Globals.IS_STITCH_WHILE_SHOOTING = !isStitchAfterShooting;
	}

	/**
	 * If no menu item has the wanted id yet, nothing is applied now and mRunnableStartCamera2
	 * replays the choice when the camera starts.
	 */
	public void setExposureAuto() {
		Globals.EXPOSURE_USERCHOISE = 0;
		int i = 0;
		for (ActionItem ai : mQuickActionExp.getListActionItems()) {
			if (ai.getActionId() == 0) {
				onExposureItemClicked(ai, i);
			}
			i++;
		}
	}

	public void setExposureLocked() {
		Globals.EXPOSURE_USERCHOISE = 1;
		int i = 0;
		for (ActionItem ai : mQuickActionExp.getListActionItems()) {
			if (ai.getActionId() == 1) {
				onExposureItemClicked(ai, i);
			}
			i++;
		}
	}

	public void setExposureLockedOnFirst() {
		Globals.EXPOSURE_USERCHOISE = 2;
		int i = 0;
		for (ActionItem ai : mQuickActionExp.getListActionItems()) {
			if (ai.getActionId() == 2) {
				onExposureItemClicked(ai, i);
			}
			i++;
		}
	}

	public void setExposureHDR() {
		Globals.EXPOSURE_USERCHOISE = 3;
		int i = 0;
		for (ActionItem ai : mQuickActionExp.getListActionItems()) {
			if (ai.getActionId() == 3) {
				onExposureItemClicked(ai, i);
			}
			i++;
		}
	}

	/**
	 * Set original images to be exported
	 */
	public void setExportOriOn() {
		mIsExportOri = true;
	}

	/**
	 * Set original images not to be exported
	 */
	public void setExportOriOff() {
		mIsExportOri = false;
	}

	/**
	 * The release itself runs on the GL thread at the next frame. The rotator delegate is dropped
	 * immediately, so rotator events no longer reach this instance.
	 */
	public void releaseShooter() {
		mIsRelease = true;
		mViewerGLView.requestRender();

		if (Globals.isRotatorMode && rotatorManager != null)
			rotatorManager.setDelegate(null);
	}

	// ----------------------------------------------------------------------
	// ############################# Private methods #######################
	// ----------------------------------------------------------------------

	// ##### Shooter #####

	private View.OnTouchListener mOnTouchListenerExposure = new View.OnTouchListener() {
		boolean isTouchInsideView;

		// Highlights the button on press and clears the highlight if the finger leaves the view.
		// It opens the exposure menu on release only if the finger stayed inside, and it consumes
		// every event.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					isTouchInsideView = true;
					v.setBackgroundColor(mContext.getResources().getColor(
							Globals.getResourseIdByName(mContext, "color", "color_wb_button_touched")));
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (isTouchInsideView) {
						v.setBackgroundColor(0);
						mQuickActionExp.show(v);
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					int eventX = (int) event.getX();
					int eventY = (int) event.getY();

					if (eventX < 0 || eventY < 0 || eventX >= v.getWidth()
							|| eventY >= v.getHeight()) {

						// User moved outside bounds
						v.setBackgroundColor(0);
						isTouchInsideView = false;
					}

				}
			}
			return true;
		}
	};
	private View.OnTouchListener mOnTouchListenerHD = new View.OnTouchListener() {
		boolean isTouchInsideView;

		// Same touch handling as the exposure button, but a release inside toggles between HD and
		// SD; HD is chosen only if canShootHD allows it.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					isTouchInsideView = true;
					v.setBackgroundColor(mContext.getResources().getColor(
							Globals.getResourseIdByName(mContext, "color", "color_wb_button_touched")));
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (isTouchInsideView) {
						v.setBackgroundColor(0);
						if (mIsShootingHD) {
							setResolutionSD();
							mIsShootingHD = false;
						} else {
							if (canShootHD()) {
								setResolutionHD();
								mIsShootingHD = true;
							}
						}
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					int eventX = (int) event.getX();
					int eventY = (int) event.getY();

					if (eventX < 0 || eventY < 0 || eventX >= v.getWidth()
							|| eventY >= v.getHeight()) {

						// User moved outside bounds
						v.setBackgroundColor(0);
						isTouchInsideView = false;
					}

				}
			}
			return true;
		}
	};

	public String mPanoramaPath;

	private String mDataFolderPath = "";
	private String engineFolder = null;

	/**
	 * Requested horizontal field of view in degrees; startShooting resets it to 360.
	 */
	int mFovX = 360;

	private boolean isCaptureInProgress = false;

	private void initCamera() {

		if (!dmdCapture2.hasCamera())
			return;

		dmdCapture2.setBackgroundColor(0);

		// set preview
		dmdCapture2.setPreviewCamera(dmdCapture2.getCam());

	}

	/**
	 * Rebuilds the exposure menu from ExposureManager, and removes the button when AE lock is not
	 * supported. HDR falls back to auto where DMDHDR does not allow it, and the selected mode is
	 * reported. Items are sorted with Collections.sort and added in that order, so index i matches
	 * the menu's containers and radio buttons when the HDR item is enabled or disabled.
	 */
	private void initializeExposureControl(Context appContext) {
		if (mQuickActionExp != null)
			mQuickActionExp.clearAll();
		if (dmdCapture2.isAutoExposureLockSupported()) {
			if (mImageViewExposure.getParent() == null)
				mLinearLayoutIcons.addView(mImageViewExposure, 1);

			List<ActionItem> sortedActionItems = new ArrayList<ActionItem>();
			List<EffectItem> listExposureItems = mExposureManager
					.getListExposureItems();
			for (int i = 0; i < listExposureItems.size(); ++i) {
				EffectItem ei = listExposureItems.get(i);
				ActionItem ai = new ActionItem(ei.getID(), ei.getKey(), ei
						.getText(), ei.getIcon(), ei.getImage());
				ai.setPriority(ei.getPriority());

				// Fall back to auto exposure when HDR cannot be used
				if (!DMDHDR.isHDRSupported() || !Globals.isRotatorMode
						&& !DMDHDR.handheldHDR()) {
					if (mSelectedExpModeID == 3)
						mSelectedExpModeID = 0;
				}
				if (ai.getActionId() == mSelectedExpModeID) {
					mImageViewExposure.setImageDrawable(ai.getImage());
					ai.setSelected(true);
					// Notify the selected mode
					switch (mSelectedExpModeID) {
						case 0:
							if (mCallbackInterface != null) {
								mCallbackInterface
										.onExposureChanged(ExposureMode.AUTO);
							}
							break;
						case 1:
							if (mCallbackInterface != null) {
								mCallbackInterface
										.onExposureChanged(ExposureMode.LOCKED);
							}
							break;
						case 2:
							if (mCallbackInterface != null) {
								mCallbackInterface
										.onExposureChanged(ExposureMode.LOCKED_START);
							}
							break;
						case 3:
							if (mCallbackInterface != null) {
								mCallbackInterface
										.onExposureChanged(ExposureMode.HDR);
							}
							break;
						default:
							if (mCallbackInterface != null) {
								mCallbackInterface
										.onExposureChanged(ExposureMode.AUTO);
							}
							break;

					}
				}
				sortedActionItems.add(ai);
			}
			Collections.sort(sortedActionItems);
			int i = 0;
			for (ActionItem ai : sortedActionItems) {
				mQuickActionExp.addActionItem(ai);

				// Enable the HDR item only where HDR is allowed
				if (ai.getActionId() == 3 && !Globals.isRotatorMode && !DMDHDR.handheldHDR()) {
					mQuickActionExp.getListContainers().get(i).setEnabled(false);
					mQuickActionExp.getListRadioButtons().get(i).setEnabled(false);
				} else if (ai.getActionId() == 3) {
					mQuickActionExp.getListContainers().get(i).setEnabled(true);
					mQuickActionExp.getListRadioButtons().get(i).setEnabled(true);
				}

				++i;
			}
		} else {
			if (mImageViewExposure.getParent() != null)
				mLinearLayoutIcons.removeView(mImageViewExposure);
		}
	}

	/**
	 * Starts a capture. It hides the controls and applies mode 2 (lock AE from the first shot) or
	 * mode 3 (HDR). It then creates the panorama folder, resets counters and flags, starts Core
	 * and asks the GL thread to begin stitching. refreshStatus triggers the photos from then on.
	 */
	private void startCapturing() {

		if (mIsCameraControlsShown) {
			mLinearLayoutIcons.setVisibility(View.GONE);
		}

		if (mSelectedExpModeID != -1 && dmdCapture2.hasPreview()) {
			switch (mSelectedExpModeID) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					dmdCapture2.setAutoExposureLockStatus(true);
					break;
				case 3:
					dmdCapture2.setAutoExposureLockStatus(false);
					mIsShootingHDR = isHDRSupported();
					dmdCapture2.setHDRStatus(mIsShootingHDR);
					break;
			}
		}

		File directory = new File(mPanoramaPath);
		if (!directory.exists()) {
			directory.mkdirs();
		}

		mIsFirstShot = true;

		mIsCapturing = true;
		mIsNotifiedCompassInterference = false;
		mHasCalledFinishShooting = false;

		if(dmdCapture2 != null){
			dmdCapture2.setShootingStopped(false);
		}

		Globals.mNumberCarriedImages = 0;
		Globals.mNumberShotImages = 0;

		Core.startShooting();

		mIsTellEngineToStartStitching = true;

		// Start queue
		mViewerGLView.requestRender();

	}

	/**
	 * Unlocks the mode-2 AE lock, restores automatic 3A and stops capturing. With two or more
	 * shots the view switches to stitching; otherwise the capture is reset with reason 3. The
	 * return value, whether stitching started, is also passed to shootingCompleted.
	 */
	private boolean stopCapturingAndStitch() {
		boolean isStitching = false;

		if (mIsFocusing) {
			mIsFocusing = false;
			dmdCapture2.cancelAutoFocus();
		}

		// Retrieve mode back to normal
		if (mSelectedExpModeID != -1 && dmdCapture2.hasPreview()) {
			switch (mSelectedExpModeID) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					dmdCapture2.setAutoExposureLockStatus(false);
					break;
				case 3:
					break;
			}
		}

		dmdCapture2.setAuto3A();

		mIsCapturing = false;

		if (Globals.mNumberShotImages >= 2) {
			switchView();
			isStitching = true;
		} else {
			resetCapturing(3);
		}

		if (mCallbackInterface != null) {
			mCallbackInterface.shootingCompleted(isStitching);
		}

		return isStitching;
	}

	/**
	 * Aborts the capture and clears the queued shots. The engine reset itself runs on the GL
	 * thread, and mFinishedReset then acts on restartReason.
	 */
	private void resetCapturing(int restartReason) {

		if (mIsFocusing) {
			mIsFocusing = false;
			dmdCapture2.cancelAutoFocus();
		}

		// Retrieve mode back to normal
		if (mSelectedExpModeID != -1 && dmdCapture2.hasPreview()) {
			switch (mSelectedExpModeID) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					dmdCapture2.setAutoExposureLockStatus(false);
					break;
				case 3:
					break;
			}
		}

		mLinearLayoutIcons.setVisibility(mIsCameraControlsShown ? View.VISIBLE : View.GONE);
		dmdCapture2.setAuto3A();

		mResetReason = restartReason;
		mIsCapturing = false;
		mIsTakingPicture = false;
		// Start report to reset device's verticality
		mIsReportDeviceVertical = true;

		// Clear panorama shot images
		Globals.mNumberCarriedImages = 0;
		Globals.mNumberShotImages = 0;
		synchronized (Globals.mListImageItems) {
			Globals.mListImageItems.clear();
		}

		// Reset command
		mIsReset = true;
		mViewerGLView.requestRender();

	}

	/**
	 * Called after every sensor or fake-gyro update. It copies Core's indicators into Globals;
	 * e.g. an angle of 1.5708 rad gives INDICATOR_FOVX 90. It reports direction, verticality and
	 * compass interference through mHandler, then decides the next step of the capture.
	 */
	private void refreshStatus() {

		Globals.INDICATOR_ROLL = Core.getRoll();
		Globals.INDICATOR_PITCH = Core.getPitch();
		Globals.INDICATOR_PERCENTAGE = Core.getPercentage();
		Globals.INDICATOR_DIRECTION = Core.getDirection();
		Globals.INDICATOR_FOVX = (int) Math.round(Core.getangle() * 180.0 / Math.PI);

		mIsVertical = Core.deviceVertical();

		boolean isInterferenceNow = Core.CompassInterference();
		if (isInterferenceNow && !mIsNotifiedCompassInterference) {
			mIsNotifiedCompassInterference = true;
			mHandler.post(mRunnableReportCompassInterferenceToDelegate);
		}

		mHandler.post(mRunnableUpdateDirection);

		if (mIsReportDeviceVertical || mIsVertical != mIsDeviceVertical) {
			mIsReportDeviceVertical = false;
			mIsDeviceVertical = mIsVertical;
			mHandler.post(mRunnableUpdateIsVerticalDelegate);
		}

		// While idle, shooting may start only when the device is vertical.
		if (!mIsCapturing) {

			if (mIsVertical) {
				mIsCanStartShooting = true;
			}

			else {
				mIsCanStartShooting = false;
			}

		}

		// Capturing
		else {


			if(Core.isPreparingToShoot() && mCallbackInterface != null){
				mCallbackInterface.preparingToShoot();
			}

			if(Core.cancelPreparingToShoot() && mCallbackInterface != null){
				mCallbackInterface.canceledPreparingToShoot();
			}

			// Capture ends on compass interference, on reaching Core's maximum field of view, or
			// when the device is horizontal with at least two shots and no picture pending. The
			// stop is posted once, and this update ends here.
			if (isInterferenceNow || Core.getMaxFxReached()
					|| (!mIsTakingPicture && Core.deviceHorizontal() && Globals.mNumberShotImages >= 2)) {

				if (!mHasCalledFinishShooting) {
					mHasCalledFinishShooting = true;
					mHandler.post(mStopCapturingAndStitchRunnable);
				}
				return;
			}

			// Device vertical, we can take picture
			if (Core.canTakePhoto() && !mIsTakingPicture) {
				// mIsTakingPicture stays true until the JPEG callback clears it, so each Core
				// request yields one picture.
				mIsTakingPicture = true;

				if (Globals.IS_CAMERA_CAPTURE) {

					// Only the first shot autofocuses and records the compass direction for the
					// heading; its picture is then taken in mAutoFocusCallback2. Later shots skip
					// focusing.
					if (mIsFirstShot) {

						mIsFirstShot = false;

						Globals.LOCATION_FIRST_SHOT_DIRECTION = mDirection;

						if (mIsAutoFocusSupported) {
							mIsFocusing = true;
							if (dmdCapture2.hasCamera())
								dmdCapture2.autoFocus(mAutoFocusCallback2);

						} else {

							if (mIsVertical) {

								if (mCallbackInterface != null) {
									UIHandler.post(new DebugRunnable(15) {
										public void run() {
											mCallbackInterface.takingPhoto();
										}
									});
								}

								dmdCapture2.takePicture(mJPEGPictureCallback2);

							} else {

								finishShooting();

							}
						}
					} else {

						// Take photo when camera is available

						if (dmdCapture2.hasCamera()) {

							if (mCallbackInterface != null) {
								UIHandler.post(new DebugRunnable(16) {
									public void run() {
										mCallbackInterface.takingPhoto();
									}
								});
							}

							dmdCapture2.takePicture(mJPEGPictureCallback2);

						}

					}

				} else {

					// Without IS_CAMERA_CAPTURE, Core is told about the photo before takePicture
					// is called.
					Core.takingPhoto();

					if (Globals.isRotatorMode) {
						Core.photoReady1(false, Globals.getForcedExposureTime());
					} else {
						Core.photoReady(false);
					}

					// Call listener
					if (mCallbackInterface != null) {
						UIHandler.post(new DebugRunnable(17) {
							public void run() {
								mCallbackInterface.takingPhoto();
							}
						});
					}

					dmdCapture2.takePicture(mJPEGPictureCallback2);

				}

			}
		}

	}

	// Stop sensors, show the progress bar and start the final stitch
	private void switchView() {
		mSensorService.stopService();
		if (hasViewer) {
			mIsCanStartShooting = false;
			mYinYangGLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			if (mProgressBar.getParent() != null)
				mRelativeLayoutPreview.removeView(mProgressBar);
		}
		dmdCapture2.setBackgroundColor(0xff000000);
		// The progress bar is removed before being added again, because addView throws for a view
		// that still has a parent.
		if (mProgressBar.getParent() != null)
			mRelativeLayoutPreview.removeView(mProgressBar);
		mRelativeLayoutPreview.addView(mProgressBar);
		mIsStitch = true;
		mViewerGLView.requestRender();
	}

	private boolean mIsDeviceVertical;
	private boolean mIsFrontCamera = false;
	private boolean mIsYinYangShown;
	private YinYangGLView mYinYangGLView;

	public boolean mIsCoreInitialized;

	private boolean mIsInitFakingGyro = false;

	private LocationManager mLocationManager;

	private LocationListener mLocationListenerNetwork;
	private LocationListener mLocationListenerGPS;

	public boolean mIsStitchCurrentImage;
	public boolean mIsTellEngineToStartStitching;
	public boolean mIsStitch;
	private String mEquiPath;
	private boolean mLogoZenith = true;
	private boolean mLogoNadir = true;

	private boolean equiSpherical = false;

	private boolean mFillEqui = false;

	private boolean mWasShootingHDR;
	private boolean mWasShootingHD;

	private static final int mImageViewExposureID = 11;

	/**
	 * Reverse-geocodes one latitude and longitude on a worker thread, then stores a name and
	 * description in Globals on the main thread. Example: locality A, region B, country C give
	 * name A and description "B, C". Without a locality they give name B and description C; with
	 * only a country, name C and an empty description. No result, or an IOException, leaves both
	 * empty.
	 */
	private class GetLocationName extends AsyncTask<Double, Void, Void> {

		String name = "";
		String description = "";

		Geocoder geoCoder;
		Context context;

		GetLocationName(Context context) {
			this.context = context;
		}

		boolean isNullOrEmpty(String str) {
			return (str == null || str.isEmpty());
		}

		@Override
		protected void onPreExecute() {

			this.geoCoder = new Geocoder(context, Locale.getDefault());
		}

		@Override
		protected Void doInBackground(Double... params) {

			try {

				List<Address> addresses = geoCoder.getFromLocation(params[0],
						params[1], 1);

				if (addresses.size() > 0) {

					String named = addresses.get(0).getLocality();
					String description_s = addresses.get(0).getAdminArea();
					String description_c = addresses.get(0).getCountryName();

					if (!isNullOrEmpty(named)) {
						name = named;
						description = (!isNullOrEmpty(description_s) ? description_s
								+ ", "
								: "")
								+ (isNullOrEmpty(description_c) ? ""
										: description_c);
					} else if (!isNullOrEmpty(description_s)) {

						name = description_s;
						description = (isNullOrEmpty(description_c) ? ""
								: description_c);

					} else if (!isNullOrEmpty(description_c)) {
						name = description_c;

					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Globals.LOCATION_NAME = name;
			Globals.LOCATION_DESCRIPTION = description;
		}

	}

	/**
	 * The map is stored with Java serialization and overwrites other.txt. Write errors are
	 * logged and otherwise ignored.
	 */
	private void saveLinkedHashMap(LinkedHashMap<String, String> lhm) {
		File file = new File(mPanoramaPath + "/other.txt");
		try {

			// false: overwrite instead of appending
			FileOutputStream outputStream = new FileOutputStream(file, false);
			try {
				ObjectOutputStream objectOutput = new ObjectOutputStream(outputStream);
				objectOutput.writeObject(lhm);
				objectOutput.flush();
				objectOutput.close();
			} finally {
				outputStream.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored map, or an empty one if other.txt is missing or cannot be read as a
	 * serialized map, so mFinishedStitching always has a map to add to.
	 */
	@SuppressWarnings("unchecked")
	private LinkedHashMap<String, String> loadLinkedHashMap() {

		File file = new File(mPanoramaPath + "/other.txt");
		if (!file.exists()) {
			return new LinkedHashMap<String, String>();
		}

		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
			try {
				ObjectInputStream objectInput = new ObjectInputStream(inputStream);
				LinkedHashMap<String, String> lhm = (LinkedHashMap<String, String>) objectInput
						.readObject();
				objectInput.close();
				return lhm;
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			return new LinkedHashMap<String, String>();
		}
	}

	/**
	 * Deletes only the files directly inside the folder, then the folder itself. File.delete fails
	 * for a non-empty subfolder, so such a subfolder and its parent remain. A null or missing path
	 * is ignored.
	 */
	private class DeletePanoFolderAsyncTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {

			if (params == null || params[0] == null)
				return null;

			File dir = new File(params[0]);
			if(!dir.exists())
				return null;
			File[] contents = dir.listFiles();

			if (contents != null) {
				for (int i = 0; i < contents.length; i++) {
					File file = contents[i];
					file.delete();
				}
			}

			dir.delete();

			return null;
		}
	}

	/**
	 * Truncates rather than rounds, and keeps the sign only on the degrees. Example: -12.5 gives
	 * mod -0.5 and intPart -12, so minutes (int)(-30) becomes 30 and the result is
	 * "-12/1,30/1,0/1". For 67.456785 the result is "67/1,27/1,24/1".
	 */
	private String decimalToDMS(double decimalCoord) {
		String output, degrees, minutes, seconds;

		// gets the modulus the coordinate divided by one (MOD1).
		// in other words gets all the numbers after the decimal point.
		// e.g. mod = 67.456785 mod = .456785
		//
		// next get the minutes and multiply it by 60
		// in other words 0.456785 * 60 = 27.4071
		double mod = decimalCoord % 1;
		double intPart = decimalCoord - mod;

		minutes = Integer.toString((int) (mod * 60));

		mod = mod * 60;
		mod = mod % 1;
		seconds = Integer.toString((int) (mod * 60));
		if (Integer.parseInt(seconds) < 0)
			seconds = Integer.toString(Integer.parseInt(seconds) * -1);

		if (Integer.parseInt(minutes) < 0)
			minutes = Integer.toString(Integer.parseInt(minutes) * -1);

		degrees = Integer.toString((int) intPart);
		output = degrees + "/1," + minutes + "/1," + seconds + "/1";

		return output;
	}

	private SensorService mSensorService;

	public void setLensSelected(boolean isLensSelected) {
		Globals.isLensSelected = isLensSelected;
	}

	public void printSDKLog() {
		Core.printSDKLog();
	}

	public void setRotatorExtendedTimeoutMode(boolean enabled) {
		Globals.APPLY_ROTATOR_EXTENDED_TIMEOUT_MODE = enabled;
	}

	public void setHDRLegacyMode(boolean enabled) {
		Globals.APPLY_HDR_LEGACY_MODE = enabled;
	}

	public void setHDRProgressiveMode(boolean enabled) {
		Globals.APPLY_HDR_PROGRESSIVE_MODE = enabled;
	}

	public void setUseDefaultFocalLengthMode(boolean enabled) {
		Globals.APPLY_DEFAULT_FOCAL_LENGTH_MODE = enabled;
	}

	public void setReducedGyroFilteringMode(boolean enabled) {
		Globals.APPLY_GYRO_REDUCED_FILTERING_MODE = enabled;
	}

	/**
	 * Makes getAspectType return 0 even for a 4:3 camera, which affects later setLens,
	 * setReducedShots and engine init calls.
	 */
	public void setLegacyCaptureMode(boolean enabled) {
		Globals.APPLY_CAPTURE_16_9_ALWAYS = enabled;
	}

	public boolean isFisheyeLens() {
		return Core.isFisheyeLens();
	}

	public void setHDRPostProcessingStatus(boolean enabled) {
		DMDHDR.setEnablePostProcessing(enabled);
	}

	// Accepts scales between 0.5 and 2.0
	public boolean setYinyangScale(float scale) {
		// Both bounds are inclusive: 0.5 and 2.0 are stored, while 2.01 is refused and the scale
		// is left unchanged. The scale takes effect when the banner is next laid out in
		// initShooter or updateCameraUI.
		if (!(scale > 2.0f) && !(scale < 0.5f)) {
			Globals.SCALE_YINYANG = scale;
			return true;
		}
		return false;
	}

}
