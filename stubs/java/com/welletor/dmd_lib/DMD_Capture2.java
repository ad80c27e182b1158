// Stand-in for the shooter's Camera2 layer (a device). It "opens" a back camera with a 4:3
// 1600x1200 preview and a 4.25 mm lens on a 5.6x4.2 mm sensor; takePicture answers, on the main
// thread, with a JPEG of the preview (a plain grey frame) and counts the shot in Globals.
package com.welletor.dmd_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;

public class DMD_Capture2 {

	private static final Size PREVIEW_SIZE = new Size(1600, 1200);
	private static final double LENS_FOCAL_LENGTH_MM = 4.25;
	private static final double SENSOR_DIAGONAL_MM = Math.hypot(5.6, 4.2);
	private static final double FULL_FRAME_DIAGONAL_MM = Math.hypot(36, 24);

	private static double focalLength35 = 0;

	public float[] lastMatrix33 = new float[9];
	public float[] lastAccel3 = new float[3];

	private final Context mContext;
	private final DMDCamera2Callback mCallback;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final View mCameraPreview;
	private String mCam;
	private boolean mHasPreview;
	private boolean mShootingStopped;
	private boolean mAutoExposureLock;
	private boolean mAutoWhiteBalanceLock;
	private boolean mUltrawide;
	private String mDebugPath;

	public DMD_Capture2(Context context, DMDCamera2Callback callback) {
		mContext = context;
		mCallback = callback;
		mCameraPreview = new View(context);
	}

	public static double getFocalLength35(boolean isFrontCamera) {
		return focalLength35;
	}

	public void calculateDefaultFocalLength() {
		focalLength35 = LENS_FOCAL_LENGTH_MM * FULL_FRAME_DIAGONAL_MM / SENSOR_DIAGONAL_MM;
	}

	public double cameraAspect() {
		return (double) PREVIEW_SIZE.getWidth() / PREVIEW_SIZE.getHeight();
	}

	public View getCameraPreview() {
		return mCameraPreview;
	}

	public Size getPreviewSize() {
		return PREVIEW_SIZE;
	}

	public void setCamType(int camType) {
	}

	public void initHDRStuff(Context context, RelativeLayout parent) {
	}

	// Opens the back camera if none is open and reports it ready
	public void onResume() {
		if (mCam == null) {
			mCam = "0";
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					mCallback.onCameraReady(false);
				}
			});
		}
	}

	public boolean hasCamera() {
		return mCam != null;
	}

	public String getCam() {
		return mCam;
	}

	public void setCam(String cam) {
		mCam = cam;
	}

	public void setPreviewCamera(String cam) {
		mHasPreview = cam != null;
	}

	public boolean hasPreview() {
		return mHasPreview;
	}

	public void stopPreview() {
		mHasPreview = false;
	}

	public void lockCam() {
	}

	public void releaseCam() {
	}

	public void releaseResources() {
		mCam = null;
		mHasPreview = false;
	}

	public void setBackgroundColor(int color) {
		mCameraPreview.setBackgroundColor(color);
	}

	public void setDebugPath(String path) {
		mDebugPath = path;
	}

	public void setShootingStopped(boolean stopped) {
		mShootingStopped = stopped;
	}

	public void forceStopShooting(Handler handler, Runnable done) {
		mShootingStopped = true;
		if (handler != null && done != null)
			handler.post(done);
	}

	public boolean getIsDMDHDREnabled() {
		return false;
	}

	public boolean isHDRSupported() {
		return false;
	}

	public boolean setHDRMode(boolean enabled) {
		return false;
	}

	public void setHDRStatus(boolean enabled) {
	}

	public boolean isUltrawideSupported() {
		return false;
	}

	public void setUltrawideMode(boolean ultrawide) {
		mUltrawide = ultrawide;
	}

	public boolean isAutoExposureLockSupported() {
		return true;
	}

	public void setAutoExposureLockStatus(boolean locked) {
		mAutoExposureLock = locked;
	}

	public void setAutoWhiteBalanceLockStatus(boolean locked) {
		mAutoWhiteBalanceLock = locked;
	}

	public void setAuto3A() {
		mAutoExposureLock = false;
		mAutoWhiteBalanceLock = false;
	}

	public void autoFocus(final AutoFocusCallback2 callback) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onAutoFocus(true);
			}
		});
	}

	public void cancelAutoFocus() {
	}

	public void takePicture(final JPEGPictureCallback2 callback) {
		if (mCam == null)
			return;
		Bitmap frame = Bitmap.createBitmap(PREVIEW_SIZE.getWidth() / 8, PREVIEW_SIZE.getHeight() / 8,
				Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.GRAY);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		final byte[] jpegData = jpeg.toByteArray();
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				Globals.mNumberShotImages++;
				Globals.mNumberCarriedImages++;
				callback.onPictureTaken(jpegData);
			}
		});
	}
}
