package com.welletor.dmd_lib;

/**
 * Receives the JPEG bytes of a picture taken by DMD_Capture2.
 */
public interface JPEGPictureCallback2 {
	void onPictureTaken(byte[] jpegData);
}
