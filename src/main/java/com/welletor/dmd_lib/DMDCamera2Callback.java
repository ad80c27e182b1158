package com.welletor.dmd_lib;

/**
 * DMD_Capture2 calls this once the camera it opened can be used.
 */
public interface DMDCamera2Callback {
	void onCameraReady(boolean isFrontCamera);
}
