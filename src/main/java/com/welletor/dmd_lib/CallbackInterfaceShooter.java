/*
 * Declares twenty-one events with no default bodies, so a host screen must implement every one,
 * even those it ignores.
 */
package com.welletor.dmd_lib;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * What the shooter reports to its host screen. DMD_Capture calls these on the main thread.
 */
public interface CallbackInterfaceShooter {

	void onFinishRelease();

	void onCameraStarted();

	void onCameraStopped();

	void shootingCompleted(boolean success);

	void canceledPreparingToShoot();

	void preparingToShoot();

	void onDirectionUpdated(float angle);

	void onFinishClear();

	void onStartedRotating();

	void onFinishedRotating();

	/**
	 * The values come untyped, so the receiver must cast each one by its key.
	 */
	void compassEvent(HashMap<String, Object> hashMap);

	void photoTaken();

	void takingPhoto();

	void deviceVerticalityChanged(int isVertical);

	void onExposureChanged(DMD_Capture.ExposureMode exposureMode);

	void onRotatorConnected();

	void onRotatorDisconnected();

	void onShotsOriginalImagesReady(String[] paths);

	void shotTakenPreviewReady(Bitmap bitmap);

	void onFinishGeneratingEqui();

	/**
	 * Results arrive as an untyped map, cast per key.
	 */
	void stitchingCompleted(HashMap<String, Object> stitchingResultsParams);
}
